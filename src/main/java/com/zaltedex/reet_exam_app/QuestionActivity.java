/*
 * Shows one row of a lesson's questions or notes and lets the user pick among up to four options.
 * The row comes from the table named by the "type" extra, at the position given by "qunumber".
 * Next and Back each start a fresh copy of this activity with the index moved by one and the
 * running right and wrong counts passed along as extras; Next on the last row leads to
 * ResultActivity instead. The first pick on a row stores a status of 1 or 0 in that row, and the
 * sound switch is kept in the voice table. onCreate opens the database and creates the sounds that
 * onStop releases and onRestart creates again.
 */
package com.zaltedex.reet_exam_app;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.UnsupportedEncodingException;

import util.AppSetup;

import app.db.AssetDatabaseHelper;

public class QuestionActivity extends AppCompatActivity {

    /**
     * Resolved once when the class loads and used to open the asset database in onCreate.
     */
    public static final String dbName = AppSetup.getDatabaseName();
    public SQLiteDatabase database;
    public AssetDatabaseHelper dbHelper;
    /**
     * backSound is created from the same raw clip as nextSound. All four players are released in
     * onStop and created again in onRestart.
     */
    public MediaPlayer rightSound, wrongSound, nextSound, backSound;
    public TextView tvWrong, rightCountView;
    /**
     * One ContentValues reused by every option handler; each put replaces the single "status"
     * entry before the update runs.
     */
    public ContentValues statusValues;
    public Button optionA, optionB, optionC, optionD;
    public ImageButton nextbutton;
    public ImageButton buttonBack;
    public ImageButton buttonShare;
    public Toolbar toolbar;
    /**
     * Hold the row's head and text as Base64 at first, then as decoded UTF-8 text once onCreate
     * has decoded them; sharenow shares these decoded values.
     */
    public String contentHead, contentText;
    public int lessonID;
    /**
     * Rows left from this index on: with 10 rows at index 3 this is 7.
     */
    public int remainingCountInt;
    public int questionCountInt;
    /**
     * Zero-based position of the shown row within the lesson's rows; it is passed as the query
     * OFFSET.
     */
    public int questionIndex;
    public int rightCountPlus;
    public int wrongCountPlus;
    public int categoryID;
    public int questionID;
    public String typeExtra;
    /**
     * True until the first wrong pick on this row, so only the first pick can change a counter or
     * the stored status.
     */
    public boolean canScore;
    /**
     * 1 means sounds play and any other value means muted; the value is read from the voice table
     * and the toggle writes it back.
     */
    public int soundStatus;
    /**
     * Posted on the last row so the next button, which leads to the result, appears after a delay.
     */
    public Runnable showNextButton = new Runnable() {
        @Override
        public void run() {
            nextbutton.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Makes the back button visible when run.
     */
    public Runnable showBackButton = new Runnable() {
        @Override
        public void run() {
            buttonBack.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent quOn = new Intent(this, QuestionListActivity.class);
        quOn.putExtra("type", typeExtra);
        quOn.putExtra("catid", categoryID);
        quOn.putExtra("lessonid", lessonID);
        quOn.putExtra("qunumber", questionIndex);
        startActivity(quOn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // AppSetup is set up before any view or database work below.
        new AppSetup(this).setup(this);

        // Every key read here is written by the Next and Back handlers below; a key that is absent
        // reads as 0 for ints.
        Bundle extras = getIntent().getExtras();
        typeExtra = extras.getString("type");
        categoryID = extras.getInt("catid");
        lessonID = extras.getInt("lessonid");
        questionIndex = extras.getInt("qunumber");
        rightCountPlus = extras.getInt("score");
        wrongCountPlus = extras.getInt("noscore");
        canScore = true;
        Log.e(getClass().toString(), "Score Top : " + rightCountPlus);
        Log.e(getClass().toString(), "noscore Top : " + wrongCountPlus);
        LinearLayout contentLayout = findViewById(R.id.content_layout);
        LinearLayout questionLayout = findViewById(R.id.qu_layout);
        final TextView questionLabel = findViewById(R.id.qunum);
        tvWrong = findViewById(R.id.wrong);
        rightCountView = findViewById(R.id.right);
        TextView tvContentHead = findViewById(R.id.content_head);
        TextView tvContent = findViewById(R.id.content);
        ImageView img_con = findViewById(R.id.content_img);
        TextView tvQuHead = findViewById(R.id.qu_head);
        TextView tvQu = findViewById(R.id.qu);
        ImageView img_qu = findViewById(R.id.qu_img);
        optionA = findViewById(R.id.opta);
        optionB = findViewById(R.id.optb);
        optionC = findViewById(R.id.optc);
        optionD = findViewById(R.id.optd);
        nextbutton = findViewById(R.id.buttonNext);
        buttonBack = findViewById(R.id.buttonBack);
        buttonShare = findViewById(R.id.buttonShare);
        dbHelper = new AssetDatabaseHelper(this, dbName);
        database = dbHelper.openDatabase();
        // Only the first voice row is read, while the toggle below always writes the row with _id
        // 1.
        final Cursor getVoice = database.rawQuery("SELECT status  FROM voice LIMIT 1", null);
        getVoice.moveToFirst();
        soundStatus = getVoice.getInt(0);
        getVoice.close();
        // The lesson name becomes the toolbar title; the cursor must have a row, or getString
        // fails.
        Cursor getLessonName = database.rawQuery("SELECT _id,lesson_name  FROM lesson WHERE _id=" + lessonID, null);
        getLessonName.moveToFirst();
        String lesson_name = getLessonName.getString(1);
        getLessonName.close();
        getSupportActionBar().setTitle(lesson_name);
        final ImageButton voice = findViewById(R.id.voice);
        final int voice1 = R.drawable.sound;
        final int voice0 = R.drawable.mute;
        if (soundStatus == 1) {
            voice.setImageResource(voice1);
        } else {
            voice.setImageResource(voice0);
        }
        // The right and wrong counters are shown only for the "content" table and hidden for all
        // other types.
        if (typeExtra.equals("content")) {
            rightCountView.setVisibility(View.VISIBLE);
            tvWrong.setVisibility(View.VISIBLE);
        } else {
            rightCountView.setVisibility(View.GONE);
            tvWrong.setVisibility(View.GONE);
        }

        // Each tap flips soundStatus between 1 and 0, stores it, and swaps the icon, so the choice
        // carries over to later screens.
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues values = new ContentValues();
                if (soundStatus == 1) {
                    values.put("status", 0);
                    database.update("voice", values, "_id=1", null);
                    voice.setImageResource(voice0);
                    soundStatus = 0;
                } else {
                    values.put("status", 1);
                    database.update("voice", values, "_id=1", null);
                    voice.setImageResource(voice1);
                    soundStatus = 1;
                }
            }
        });

        // typeExtra is used as the table name, and OFFSET picks one row of this lesson; with
        // questionIndex 2 the third matching row is read. Columns are read by position: 0 id, 1
        // layout type, 2 head, 3 text, 4 image name, 5 to 8 options, 9 answer letter, 10 answer
        // info.
        final Cursor getQu = database.rawQuery("SELECT * from "
                + typeExtra + " WHERE lessonid=" + lessonID + " LIMIT 1 OFFSET " + questionIndex, null);
        getQu.moveToFirst();
        questionID = getQu.getInt(0);
        String layoutType = getQu.getString(1);
        contentHead = getQu.getString(2);
        contentText = getQu.getString(3);
        String image1 = getQu.getString(4);
        String qu = getQu.getString(5);
        String qu1 = getQu.getString(6);
        String qu2 = getQu.getString(7);
        String qu3 = getQu.getString(8);
        final String answer = getQu.getString(9);
        final String answerInfo = getQu.getString(10);
        // Columns 11 and 12 are read but their values are dropped.
        getQu.getString(11);
        getQu.getInt(12);
        // The head, text, options and answer info are stored as Base64; the image name and the
        // answer letter are used as stored, with no decoding.
        byte[] data1 = Base64.decode(contentHead, Base64.DEFAULT);
        byte[] data2 = Base64.decode(contentText, Base64.DEFAULT);
        byte[] data4 = Base64.decode(qu, Base64.DEFAULT);
        byte[] data5 = Base64.decode(qu1, Base64.DEFAULT);
        byte[] data6 = Base64.decode(qu2, Base64.DEFAULT);
        byte[] data7 = Base64.decode(qu3, Base64.DEFAULT);
        byte[] data8 = Base64.decode(answerInfo, Base64.DEFAULT);

        // If UTF-8 were not supported, the fields would keep their Base64 text and that raw text
        // would be shown.
        try {

            contentHead = new String(data1, "UTF-8");
            contentText = new String(data2, "UTF-8");
            qu = new String(data4, "UTF-8");
            qu1 = new String(data5, "UTF-8");
            qu2 = new String(data6, "UTF-8");
            qu3 = new String(data7, "UTF-8");
            // The decoded answer info is built and then dropped.
            new String(data8, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        statusValues = new ContentValues();
        // The label prefix follows the table type, and any type not named here counts as objective
        // questions.
        if (typeExtra.equals("extraqu")) {
            questionLabel.setText(" (Extra Qu.)"
                    + " No.-" + questionID);
        } else if (typeExtra.equals("ncertqu")) {
            questionLabel.setText(" (NCERT Qu)"
                    + " No.-" + questionID);
        } else if (typeExtra.equals("notes")) {
            questionLabel.setText(" (Notes)"
                    + " No.-" + questionID);
        } else {
            questionLabel.setText(" (Obj. Qu.)"
                    + " No.-" + questionID);
        }
        // A layout type of "qu" shows the question layout; any other value shows the content
        // layout. Both layouts are filled below with the same head, text and image.
        if (layoutType.equals("qu")) {
            contentLayout.setVisibility(View.GONE);
            questionLayout.setVisibility(View.VISIBLE);
        } else {
            questionLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        // Compared after decoding, so the head is hidden when its decoded text equals one of these
        // three marker strings.
        if (contentHead.equals("no") || contentHead.equals("") || contentHead.equals("MA==")) {
            tvContentHead.setVisibility(View.GONE);
        } else
            tvContentHead.setText(contentHead);

        tvContent.setText(contentText);
        // The image column holds a drawable resource name, which is looked up at run time in this
        // package.
        if (image1.equals("no") || image1.equals("MA==")) {
            img_con.setVisibility(View.GONE);
        } else
            img_con.setImageResource(getResources().getIdentifier(image1, "drawable", getPackageName()));

        // The question layout tests only for "no", unlike the content layout above.
        if (contentHead.equals("no")) {
            tvQuHead.setVisibility(View.GONE);
        } else
            tvQuHead.setText(contentHead);
        tvQu.setText(contentText);
        if (image1.equals("no")) {
            img_qu.setVisibility(View.GONE);
        } else img_qu.setImageResource(getResources().
                getIdentifier(image1, "drawable", getPackageName()));
        // Each option button is hidden when its decoded text matches a marker, so a row can offer
        // fewer than four choices.
        if (qu.equals("no") || qu.equals("") || qu.equals("MA==")) {
            optionA.setVisibility(View.GONE);
        } else
            optionA.setText(qu);
        if (qu1.equals("no") || qu1.equals("") || qu1.equals("MA==")) {
            optionB.setVisibility(View.GONE);
        } else
            optionB.setText(qu1);
        if (qu2.equals("no") || qu2.equals("") || qu2.equals("MA==")) {
            optionC.setVisibility(View.GONE);
        } else
            optionC.setText(qu2);
        if (qu3.equals("no") || qu3.equals("") || qu3.equals("MA==")) {
            optionD.setVisibility(View.GONE);
        } else
            optionD.setText(qu3);

        getQu.close();
        // The players are created in onCreate and again in onRestart.
        rightSound = MediaPlayer.create(QuestionActivity.this, R.raw.right);
        wrongSound = MediaPlayer.create(QuestionActivity.this, R.raw.wrong);
        nextSound = MediaPlayer.create(QuestionActivity.this, R.raw.next);
        backSound = MediaPlayer.create(QuestionActivity.this, R.raw.next);
        // Counts all rows of this lesson in the same table; the count sets the progress bar and
        // decides when Next leads to the result.
        Cursor getCount = database.rawQuery("SELECT COUNT(*) AS qucount FROM "
                + typeExtra + " WHERE lessonid= " + lessonID, null);
        getCount.moveToFirst();
        questionCountInt = getCount.getInt(0);
        getCount.close();
        // This statement helps to show the score
        rightCountView.setText("" + rightCountPlus);
        tvWrong.setText("" + wrongCountPlus);
        // Example: 10 rows at index 3 leave 7.
        remainingCountInt = questionCountInt - questionIndex;
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, questionIndex
        );
        LinearLayout.LayoutParams remainingParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, remainingCountInt
        );

        // With MATCH_PARENT sizes a larger weight gives a smaller bar, hence the crossed weights
        LinearLayout doneBar = findViewById(R.id.done);
        LinearLayout remainingBar = findViewById(R.id.remain);
        // Continuing the example, the done bar gets weight 7 and the remaining bar weight 3, so
        // the done bar takes the smaller share.
        doneBar.setLayoutParams(remainingParams);
        remainingBar.setLayoutParams(doneParams);
        final Animation clickZoom = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        // Options B, C and D work the same way. A right pick marks the button green and disables
        // all four options, so no more picks are possible. A wrong pick disables and marks only
        // that button, so the user can try again.
        optionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answer.equals("a")) {
                    optionA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right, 0, 0, 0);
                    optionA.setBackgroundResource(R.drawable.custom_button_qu_green);
                    optionA.setEnabled(false);
                    optionB.setEnabled(false);
                    optionC.setEnabled(false);
                    optionD.setEnabled(false);
                    if (soundStatus == 1) {
                        rightSound.start();
                    }
                    // Only a right pick made before any wrong one counts: it adds 1 and stores
                    // status 1 for this row id.
                    if (canScore) {
                        rightCountPlus = rightCountPlus + 1;
                        rightCountView.setText("" + rightCountPlus);
                        rightCountView.startAnimation(clickZoom);

                        statusValues.put("status", 1);
                        database.update(typeExtra, statusValues
                                , "_id=" + questionID, null);
                    }
                    Log.e(getClass().toString(), "Score Bottom : " + rightCountPlus);
                } else {
                    // On the first wrong pick this adds 1 to the wrong count, stores status 0 and
                    // blocks later scoring, so a later right pick only turns its button green.
                    if (canScore) {
                        wrongCountPlus = wrongCountPlus + 1;
                        canScore = false;
                        tvWrong.setText("" + wrongCountPlus);
                        tvWrong.startAnimation(clickZoom);

                        statusValues.put("status", 0);
                        database.update(typeExtra, statusValues
                                , "_id=" + questionID, null);
                    }
                    if (soundStatus == 1) {
                        wrongSound.start();
                    }
                    optionA.setEnabled(false);
                    optionA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wrong, 0, 0, 0);
                    optionA.setBackgroundResource(R.drawable.custom_button_qu_red);
                    Log.e(getClass().toString(), "Score Bottom : " + rightCountPlus);
                }
            }
        });
        optionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answer.equals("b")) {
                    optionB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right, 0, 0, 0);
                    optionB.setBackgroundResource(R.drawable.custom_button_qu_green);
                    optionA.setEnabled(false);
                    optionB.setEnabled(false);
                    optionC.setEnabled(false);
                    optionD.setEnabled(false);
                    if (soundStatus == 1) {
                        rightSound.start();
                    }
                    if (canScore) {
                        statusValues.put("status", 1);
                        database.update(typeExtra, statusValues
                                , "_id=" + questionID, null);
                        rightCountPlus = rightCountPlus + 1;
                        rightCountView.setText("" + rightCountPlus);
                        rightCountView.startAnimation(clickZoom);
                    }
                    Log.e(getClass().toString(), "Score Bottom : " + rightCountPlus);
                } else {
                    if (canScore) {
                        statusValues.put("status", 0);
                        database.update(typeExtra, statusValues
                                , "_id=" + questionID, null);
                        wrongCountPlus = wrongCountPlus + 1;
                        tvWrong.setText("" + wrongCountPlus);
                        tvWrong.startAnimation(clickZoom);
                    }

                    if (soundStatus == 1) {
                        wrongSound.start();
                    }
                    optionB.setEnabled(false);
                    optionB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wrong, 0, 0, 0);
                    optionB.setBackgroundResource(R.drawable.custom_button_qu_red);
                    // Here canScore is cleared after the counting block, which has the same effect
                    // as clearing it inside the block.
                    canScore = false;
                    Log.e(getClass().toString(), "Score Bottom : " + rightCountPlus);
                }
            }
        });
        optionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answer.equals("c")) {
                    optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right, 0, 0, 0);
                    optionC.setBackgroundResource(R.drawable.custom_button_qu_green);
                    optionA.setEnabled(false);
                    optionB.setEnabled(false);
                    optionC.setEnabled(false);
                    optionD.setEnabled(false);
                    if (soundStatus == 1) {
                        rightSound.start();
                    }
                    if (canScore) {
                        statusValues.put("status", 1);
                        database.update(typeExtra, statusValues
                                , "_id=" + questionID, null);
                        rightCountPlus = rightCountPlus + 1;
                        rightCountView.setText("" + rightCountPlus);
                        rightCountView.startAnimation(clickZoom);
                    }
                    Log.e(getClass().toString(), "Score Bottom : " + rightCountPlus);
                } else {
                    if (canScore) {
                        statusValues.put("status", 0);
                        database.update(typeExtra, statusValues
                                , "_id=" + questionID, null);
                        wrongCountPlus = wrongCountPlus + 1;
                        tvWrong.setText("" + wrongCountPlus);
                        tvWrong.startAnimation(clickZoom);
                    }
                    if (soundStatus == 1) {
                        wrongSound.start();
                    }
                    optionC.setEnabled(false);
                    optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wrong, 0, 0, 0);
                    optionC.setBackgroundResource(R.drawable.custom_button_qu_red);
                    canScore = false;
                    Log.e(getClass().toString(), "Score Bottom : " + rightCountPlus);
                }
            }
        });
        optionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answer.equals("d")) {
                    optionD.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right, 0, 0, 0);
                    optionD.setBackgroundResource(R.drawable.custom_button_qu_green);
                    optionA.setEnabled(false);
                    optionB.setEnabled(false);
                    optionC.setEnabled(false);
                    optionD.setEnabled(false);
                    if (soundStatus == 1) {
                        rightSound.start();
                    }
                    if (canScore) {
                        statusValues.put("status", 1);
                        database.update(typeExtra, statusValues
                                , "_id=" + questionID, null);
                        rightCountPlus = rightCountPlus + 1;
                        rightCountView.setText("" + rightCountPlus);
                        rightCountView.startAnimation(clickZoom);
                    }
                    Log.e(getClass().toString(), "Score Bottom : " + rightCountPlus);
                } else {
                    if (canScore) {
                        statusValues.put("status", 0);
                        database.update(typeExtra, statusValues
                                , "_id=" + questionID, null);
                        wrongCountPlus = wrongCountPlus + 1;
                        tvWrong.setText("" + wrongCountPlus);
                        tvWrong.startAnimation(clickZoom);
                    }
                    if (soundStatus == 1) {
                        wrongSound.start();
                    }
                    optionD.setEnabled(false);
                    optionD.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wrong, 0, 0, 0);
                    optionD.setBackgroundResource(R.drawable.custom_button_qu_red);
                    canScore = false;
                    Log.e(getClass().toString(), "Score Bottom : " + rightCountPlus);
                }
            }
        });
        // This is the last row: with 10 rows, index 9 gives 10 <= 10. Next is hidden at first and
        // shown after a delay; there it leads to the result.
        if (questionCountInt <= questionIndex + 1) {
            // Hidden first and revealed by showNextButton about one second later.
            nextbutton.setVisibility(View.GONE);
            nextbutton.postDelayed(showNextButton, 1000);
        }
        // remainingCountInt is 0 when the index equals the row count.
        if (remainingCountInt == 0) {
            nextbutton.setVisibility(View.GONE);
        }
        // A new activity is started with index + 1 and the current counts. Example: index 4 with
        // right 3 and wrong 1 starts index 5 with those same counts.
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextQu;
                // This is true only on the last row, where the next screen is the result instead
                // of another question.
                if (questionCountInt <= questionIndex + 1) {
                    nextQu = new Intent(getBaseContext(), ResultActivity.class);

                    nextbutton.setVisibility(View.GONE);
                } else {
                    nextQu = new Intent(getBaseContext(), QuestionActivity.class);
                }

                nextQu.putExtra("lessonid", lessonID);
                nextQu.putExtra("catid", categoryID);
                nextQu.putExtra("score", rightCountPlus);
                nextQu.putExtra("noscore", wrongCountPlus);
                nextQu.putExtra("type", typeExtra);
                nextQu.putExtra("qunumber", questionIndex + 1);

                if (soundStatus == 1) {
                    nextSound.start();
                }

                startActivity(nextQu);
            }
        });
        // The first row, at index 0, has no earlier row, so Back is hidden.
        if (questionIndex < 1) {
            buttonBack.setVisibility(View.GONE);
        }

        if (remainingCountInt == 0) {
            buttonBack.setVisibility(View.GONE);
        }
        // Back works like Next but passes index - 1 and plays backSound. The counts go along
        // unchanged, so a row that is answered again adds to them again.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent prevQu;
                if (questionCountInt <= questionIndex - 1) {
                    prevQu = new Intent(getBaseContext(), ResultActivity.class);
                    buttonBack.setVisibility(View.GONE);
                } else {
                    prevQu = new Intent(getBaseContext(), QuestionActivity.class);
                }
                prevQu.putExtra("lessonid", lessonID);
                prevQu.putExtra("catid", categoryID);
                prevQu.putExtra("score", rightCountPlus);
                prevQu.putExtra("noscore", wrongCountPlus);
                prevQu.putExtra("type", typeExtra);
                prevQu.putExtra("qunumber", questionIndex - 1);
                if (soundStatus == 1) {
                    backSound.start();
                }

                startActivity(prevQu);
            }
        });
        /*** Get Screen Size and aligned image **/
        int width = getResources().getDisplayMetrics().widthPixels;
        // Both images are set to the full screen width with a height that follows their content,
        // and they are drawn centred without scaling.
        img_con.setLayoutParams(new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT));
        img_qu.setLayoutParams(new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT));
        img_con.setScaleType(ImageView.ScaleType.CENTER);
        img_qu.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Each Next or Back leaves this screen on the stack, so its sounds are released while it is
     * stopped and made again when it comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        rightSound.release();
        wrongSound.release();
        nextSound.release();
        backSound.release();
    }

    /**
     * Makes the players again so the sound calls in the click handlers have live players once the
     * screen returns.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        rightSound = MediaPlayer.create(this, R.raw.right);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        nextSound = MediaPlayer.create(this, R.raw.next);
        backSound = MediaPlayer.create(this, R.raw.next);
    }

    /**
     * Closes the helper only when the activity is destroyed, so the database opened in onCreate
     * stays usable for the toggle and the option handlers until then.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.apps:
                openAppMarket();
                return true;
            case R.id.about:
                openAbout();
                return true;
            case R.id.contact:
                sendFeedback();
                return true;
            // The Up arrow goes to the question list with the same extras as the back key.
            case android.R.id.home:
                openQuestionList();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the type, category, lesson and current index so the list can show this lesson's
     * table.
     */
    public void openQuestionList() {
        Intent quOn = new Intent(this, QuestionListActivity.class);
        quOn.putExtra("catid", categoryID);
        quOn.putExtra("type",typeExtra);
        quOn.putExtra("qunumber", questionIndex);
        quOn.putExtra("lessonid",lessonID);
        startActivity(quOn);
    }

    public void openAbout() {
        Intent about = new Intent(this, AboutActivity.class);
        about.putExtra("page", "about");
        startActivity(about);
    }

    /**
     * Opens the store search through a market URI and shows a toast when no app can handle it.
     */
    public void openAppMarket() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:example_publisher"));
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The message/rfc822 type limits the chooser to mail apps, and the address comes from the
     * email string resource.
     */
    public void sendFeedback() {
        final Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
        feedbackIntent.setType("message/rfc822");
        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        feedbackIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(feedbackIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The View argument is not read. The shared text is the decoded head and text of this row,
     * followed by a store link built from the package name.
     */
    public void sharenow(View v) {
        Intent sharenowIntent = new Intent(Intent.ACTION_SEND);
        sharenowIntent.setType("text/plain");
        sharenowIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharenowIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharenowIntent.putExtra(Intent.EXTRA_TEXT, contentHead + "\n" +
                contentText +
                "\n Find at - \n https://play.google.com/store/apps/details?id="
                + getPackageName());
        startActivity(Intent.createChooser(sharenowIntent, "How do you want to share?"));
    }

}
