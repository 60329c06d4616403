/*
 * Lists the lessons of one category, given by the catid extra, under a header showing that
 * category's detail text and image, with a progress row for each lesson. Tapping a lesson opens
 * QuestionListActivity on its content rows. onCreate opens the asset database, reads the sound
 * flag, the category row and the lesson query, and starts loading an interstitial ad. The up
 * button returns through openCategories: it shows the ad first if one has loaded, and the ad's
 * callbacks then start CategoryActivity once the ad closes or fails to show. The database, cursor
 * and click sound are released in onDestroy.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adapter.ObjectiveCategoryAdapter;
import app.db.AssetDatabaseHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.AppSetup;

public class LessonsActivity extends AppCompatActivity {
    public static final String DATABASE_NAME = AppSetup.getDatabaseName();
    public SQLiteDatabase database;
    public AssetDatabaseHelper dbHelper;
    public MediaPlayer mpButton;
    public ObjectiveCategoryAdapter adapter;
    public Toolbar toolbar;
    /**
     * Read from the catid extra in onCreate; it filters the lesson query, maps taps to lesson ids
     * and is passed on to the next screens.
     */
    public int catId;
    public int lessonId;
    public String title;
    public String detail;
    public int soundEnabled;
    /**
     * Set when a load succeeds and cleared when loading fails or the ad is shown, so
     * openCategories only shows an ad that has not been displayed yet.
     */
    public InterstitialAd interstitialAd;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new AppSetup(this).setup(this);
        // getExtras() returns null for an intent without extras, so this screen has to be started
        // with catid set, as CategoryActivity does.
        catId = getIntent().getExtras().getInt("catid");

        dbHelper = new AssetDatabaseHelper(this, DATABASE_NAME);
        database = dbHelper.openDatabase();
        Cursor cursor = database.rawQuery("SELECT status  FROM voice LIMIT 1", null);
        cursor.moveToFirst();
        soundEnabled = cursor.getInt(0);
        cursor.close();
        // Expects one category row for catId; moveToFirst is not checked, so an id with no row
        // makes getString throw.
        String sqlSelectcat = "select catname, catdetail,catimg  from category WHERE _id=" + catId;
        Cursor c = database.rawQuery(sqlSelectcat, null);
        c.moveToFirst();
        String catname = c.getString(0);
        getSupportActionBar().setTitle(catname);
        String catdetail = c.getString(1);
        String catimg = c.getString(2);
        title = catname;
        detail = catdetail;
        c.close();
        TextView textView5 = findViewById(R.id.textView5);
        textView5.setText(catname);
        textView5.setVisibility(View.GONE);
        TextView textView6 = findViewById(R.id.textView6);
        textView6.setVisibility(View.GONE);
        mpButton = MediaPlayer.create(LessonsActivity.this, R.raw.next);
        ListView catlist = findViewById(R.id.categorylist);
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.cat_header, catlist, false);
        ImageView catimageView = viewGroup.findViewById(R.id.imageView2);
        TextView headerTitle = viewGroup.findViewById(R.id.catheaderdetail);
        headerTitle.setText(catdetail);
        // catimg holds a mipmap resource name; getIdentifier returns 0 when no mipmap of that name
        // exists in this package.
        int id = getResources().getIdentifier(catimg, "mipmap", getPackageName());
        catimageView.setImageResource(id);
        // Added as a non-selectable header, which takes list position 0 and shifts every lesson
        // row down by one.
        catlist.addHeaderView(viewGroup, null, false);
        // One row per lesson in catId. The subquery counts content rows and sums their status per
        // lesson, giving totalqu and tscore, and lessons with no content get nulls from the LEFT
        // JOIN. The lesson id is selected both as _id, the column a cursor adapter needs, and as
        // catid.
        String sqlSelectLessons = "SELECT lesson._id, lesson._id AS catid, lesson.lesson_name AS catnamea,lesson_img,SUM(con.cid) AS totalqu, \n"
                + "SUM(con.sumcon) AS tscore FROM lesson \n"
                + "LEFT JOIN (SELECT content.lessonid as lid, COUNT(*) AS cid, SUM(content.status) AS sumcon  from content   GROUP BY content.lessonid) AS con ON (lesson._id=con.lid) WHERE lesson.catid="
                +catId +" GROUP BY lesson._id";
        Cursor lessonCursor = database.rawQuery(sqlSelectLessons, null);
        adapter = new ObjectiveCategoryAdapter(this, R.layout.onelesson, lessonCursor, 0);
        catlist.setAdapter(adapter);
        catlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Subtracts one for the header, so tapping the first lesson (position 1) reads
                // offset 0. Rows of this query must come back in the same order as the adapter's
                // lessons.
                String mGetLessonidSql = "select lesson._id  from lesson WHERE lesson.catid=" + catId +"  LIMIT 1 OFFSET " + (position - 1);
                Cursor mLessonidCursor = database.rawQuery(mGetLessonidSql, null);
                mLessonidCursor.moveToFirst();
                lessonId = mLessonidCursor.getInt(0);
                mLessonidCursor.close();
                Intent intent = new Intent(LessonsActivity.this, QuestionListActivity.class);
                intent.putExtra("lessonid", lessonId);
                // Opens the list at its first row; the content value becomes the table that
                // QuestionListActivity reads.
                intent.putExtra("qunumber", 0);
                intent.putExtra("catid", catId);
                intent.putExtra("type", "content");
                if (soundEnabled == 1) {
                    mpButton.start();
                }

                LessonsActivity.this.startActivity(intent);
            }
        });
        loadInterstitialAd();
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
    public void sendFeedback() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(LessonsActivity.this, "There are no email " + "clients installed.", Toast.LENGTH_SHORT).show();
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
                openCategories();
                return true;
                default:
                return super.onOptionsItemSelected(item);
            }        }
        /**
         * Opens a chooser to share the title, detail and the app's store link.
         */
        public void sharenow(View share) {

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareText = title + "\n" + detail + "\n Find at - \n https://play.google.com/store/apps/details?id=" + getPackageName() ;
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(shareIntent, "How do you want to share?"));
        }
        public void openCategories() {
        // Show Ad if loaded otherwise go to next activity
        if (interstitialAd != null) {
            // When an ad is shown, navigation happens in its dismiss or show-failure callback, not
            // here.
            interstitialAd.show(LessonsActivity.this);
        } else {
            Intent intent = new Intent(LessonsActivity.this, CategoryActivity.class);
            intent.putExtra("catid", catId);
            LessonsActivity.this.startActivity(intent);
        }
    }
        /**
         * Goto Home
         */
        public void gohome(View toast) {
            // Starts CategoryActivity without extras and leaves this activity on the back stack.
            Intent intent = new Intent(LessonsActivity.this, CategoryActivity.class);
            this.startActivity(intent);
        }
        @Override
        public void onBackPressed() {
        // super finishes this screen, and CategoryActivity is then started explicitly as well.
        super.onBackPressed();
        Intent intent = new Intent(LessonsActivity.this, CategoryActivity.class);
        this.startActivity(intent);
    }

        /**
         * Load Interstitial Ad's code
         */
        public void loadInterstitialAd() {
        String adUnitId = LessonsActivity.this.getResources().getString(R.string.int_ad_unit_id);
        // Initialization and the ad load are both started here; the load does not wait for
        // onAdsInitialized to run.
        MobileAds.initialize(this, status -> onAdsInitialized(status));
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Only a successful load stores the ad; the content callback set below decides
                // where the user goes after it is shown.
                LessonsActivity.this.interstitialAd = ad;
                // Set Content Callback
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Go to next activity
                        Intent intent = new Intent(LessonsActivity.this, CategoryActivity.class);
                        intent.putExtra("catid", catId);
                        LessonsActivity.this.startActivity(intent);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Go to next activity
                        Intent intent = new Intent(LessonsActivity.this, CategoryActivity.class);
                        intent.putExtra("catid", catId);
                        LessonsActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once the ad is on screen, so a later up press navigates directly
                        // instead of showing the same ad again.
                        interstitialAd = null;
                    }
                });
            }
        });
    }
    // Nothing to do once initialization completes.
    public static void onAdsInitialized(InitializationStatus status) {}

    /**
     * Frees the click sound, the list's cursor and the database when the screen goes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mpButton.release();
        // The adapter's cursor is the lesson query from onCreate; the header view holds no cursor.
        adapter.getCursor().close();
        dbHelper.close();
    }
}
