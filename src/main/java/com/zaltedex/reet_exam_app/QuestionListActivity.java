/*
 * Lists the rows of one lesson from a table chosen by the type extra, under a title naming the
 * category and the kind of list, and opens QuestionActivity on the tapped row. onCreate reads
 * type, catid, lessonid and an optional qunumber from the intent, then looks up the category and
 * lesson names. It binds the rows to DecodedContentAdapter and scrolls to qunumber. Up, back and
 * gohome all return to LessonsActivity with the same catid. The database, cursor and click sound
 * live until onDestroy.
 */
package com.zaltedex.reet_exam_app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adapter.DecodedContentAdapter;
import app.db.AssetDatabaseHelper;
import util.AppSetup;

public class QuestionListActivity extends AppCompatActivity {
    public static final String DATABASE_NAME = AppSetup.getDatabaseName();
    public SQLiteDatabase database;
    public AssetDatabaseHelper dbHelper;
    public MediaPlayer mpButton;
    public DecodedContentAdapter adapter;
    public Toolbar toolbar;
    public int lessonId;
    public int catId;
    public String title;
    public String detail;
    public int soundEnabled;
    /**
     * Used both as the table name in the row query and to pick the title suffix, so it must name a
     * table with lessonid and status columns.
     */
    public String type;
    /**
     * Row to scroll to when the list opens; it stays 0 when the qunumber extra is absent.
     */
    public int questionNumber;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new AppSetup(this).setup(this);
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        catId = extras.getInt("catid");
        lessonId = extras.getInt("lessonid");
        this.questionNumber = 0;
        if (getIntent().hasExtra("qunumber")) {
            this.questionNumber = extras.getInt("qunumber");
        }
        dbHelper = new AssetDatabaseHelper(this, DATABASE_NAME);
        database = dbHelper.openDatabase();
        Cursor cursor = database.rawQuery("SELECT status  FROM voice LIMIT 1", null);
        cursor.moveToFirst();
        soundEnabled = cursor.getInt(0);
        cursor.close();
        String sqlSelectcat = "select catname, catdetail  from category WHERE _id=" + catId;
        Cursor c = database.rawQuery(sqlSelectcat, null);
        c.moveToFirst();
        String catname = c.getString(0);
        c.close();
        String cattitle;
        // type must be present, since equals is called on it. extraqu, ncertqu and notes get their
        // own suffixes, and any other value, including content from LessonsActivity, is labelled
        // as objective questions. For a category named History with type notes, the title reads
        // History (Notes).
        if (type.equals("extraqu")) {
            cattitle = catname + " (Extra Qu.)";
        } else {
            if (type.equals("ncertqu")) {
                cattitle = catname + " (NCERT Qu)";
            } else {
                if (type.equals("notes")) {
                    cattitle = catname + " (Notes)";
                } else {
                    cattitle = catname + " (Obj. Qu.)";
                }
            }
        }
        mpButton = MediaPlayer.create(QuestionListActivity.this, R.raw.next);
        ListView catlist = findViewById(R.id.categorylist);
        // Only lesson_name (index 1) is used. The action bar shows the lesson name, while
        // textView5 and textView6 show the suffixed category title and the lesson in brackets.
        String sqlSelectLessonName = "SELECT _id,lesson_name  FROM lesson WHERE _id=" + lessonId;
        Cursor cCatName = database.rawQuery(sqlSelectLessonName, null);
        cCatName.moveToFirst();
        String lessonName = cCatName.getString(1);
        cCatName.close();
        getSupportActionBar().setTitle(lessonName);
        title = cattitle;
        detail = lessonName;
        TextView textView5 = findViewById(R.id.textView5);
        textView5.setText(cattitle);
        TextView textView6 = findViewById(R.id.textView6);
        textView6.setText("(" + lessonName + ")");
        // coalesce gives rows with a null status the value -1 under statusreal, so the adapter can
        // tell them apart from a status of 0.
        String sqlSelectRows = "SELECT *, coalesce(status, -1) AS statusreal FROM " + type + "  WHERE lessonid= " + lessonId;
        Cursor rowCursor = database.rawQuery(sqlSelectRows, null);
        adapter = new DecodedContentAdapter(this, R.layout.onepoint, rowCursor, 0);
        catlist.setAdapter(adapter);
        // This list has no header view, so questionNumber is a row index directly: 0 is the first
        // row.
        catlist.setSelection(this.questionNumber);
        catlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                Intent intent = new Intent(QuestionListActivity.this, QuestionActivity.class);
                intent.putExtra("lessonid", lessonId);
                // The tapped position is passed on as qunumber, the same row index this screen
                // uses for setSelection.
                intent.putExtra("qunumber", position);
                intent.putExtra("catid", catId);
                intent.putExtra("type", type);
                if (soundEnabled == 1) {
                    mpButton.start();
                }
                QuestionListActivity.this.startActivity(intent);
            }
        });
    } // onCreate end
    public void openAppStore() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:sample_dev"));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
        }
    }
    public void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        intent.putExtra("page", "about");
        this.startActivity(intent);
    }
    public void openLessons() {
        Intent intent = new Intent(this, LessonsActivity.class);
        intent.putExtra("catid", catId);
        startActivity(intent);
    }
    public void sendFeedback() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(QuestionListActivity.this, "There are no email " + "clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.about:
                    openAbout();
                return true;
                case R.id.apps:
                    openAppStore();
                return true;
                case R.id.contact:
                    sendFeedback();
                return true;
                case android.R.id.home:
                // app icon in action bar clicked; go home
                openLessons();
                return true;
                default:
                return super.onOptionsItemSelected(item);
            }        }

        /**
         * Goto Lessons
         */
        public void gohome(View toast) {
            Intent intent = new Intent(QuestionListActivity.this, LessonsActivity.class);
            intent.putExtra("catid", catId);
            this.startActivity(intent);

        }
        @Override
        public void onBackPressed() {
        // super finishes this screen, and LessonsActivity is then started with catid, which it
        // reads from its extras in onCreate.
        super.onBackPressed();
        Intent intent = new Intent(QuestionListActivity.this, LessonsActivity.class);
        intent.putExtra("catid", catId);
        this.startActivity(intent);
    }
    /**
     * Opens a chooser to share the title, detail and the app's store link.
     */
    public void sharenow(View share) {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        //  Add data to the intent, the receiving app will decide
        //  what to do with it.

        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareText = title + "\n" + detail + "\n Find at - \n https://play.google.com/store/apps/details?id=" + getPackageName() ;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(shareIntent, "How do you want to share?"));
    }

    /**
     * Frees the click sound, the list's cursor and the database when the screen goes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mpButton.release();
        // The adapter's cursor is the row query from onCreate; the smaller lookups were already
        // closed there.
        adapter.getCursor().close();
        dbHelper.close();
    }
}
