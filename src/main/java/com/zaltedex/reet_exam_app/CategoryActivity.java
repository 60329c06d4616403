/*
 * Shows the app's top screen: a grid of categories read from the bundled SQLite database, each
 * with its lesson count and question progress. Tapping a category opens LessonsActivity for it.
 * onCreate opens the database through AssetDatabaseHelper and reads the sound flag from the voice
 * table. It then binds the category query's cursor to ProgressCategoryAdapter and wires the grid,
 * the bottom navigation and the options menu to shared about, store and feedback actions. The
 * database, the adapter's cursor and the click sound stay open for the activity's life and are
 * released in onDestroy; back must be pressed twice within two seconds to leave.
 */
package com.zaltedex.reet_exam_app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.adapter.ProgressCategoryAdapter;
import app.db.AssetDatabaseHelper;
import util.AppHelper;
import util.AppSetup;

public class CategoryActivity extends AppCompatActivity {
    /**
     * Resolved once when the class loads, so every instance of this screen opens the same database
     * file.
     */
    public static final String DATABASE_NAME = AppSetup.getDatabaseName();
    public SQLiteDatabase database;
    public AssetDatabaseHelper dbHelper;
    public MediaPlayer mpButton;
    public ProgressCategoryAdapter categoryAdapter;
    public Toolbar toolbar;
    public int catId;
    public String title;
    public String detail;
    /**
     * Copied from voice.status in onCreate; only the value 1 makes taps play the click sound.
     */
    public int soundEnabled;
    /**
     * Set by a first back press and cleared by exitRunnable; while it is true, the next back press
     * finishes the screen.
     */
    public boolean exitPending = false;
    public Handler handler = new Handler();

    /**
     * Posted with a 2000 ms delay by onBackPressed, so a second press after that window counts as
     * a first press again.
     */
    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };

    @Override
    public void onBackPressed() {
        // Second press inside the window: the pending reset is cancelled before leaving, so it
        // cannot run after the activity has gone.
        if (exitPending) {
            handler.removeCallbacks(exitRunnable);
            handler = null;
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Press again to exit !", Toast.LENGTH_SHORT).show();
            handler.postDelayed(exitRunnable, 2000);
        }
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_cat);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String name = getString(R.string.app_name_hindi);
        getSupportActionBar().setTitle(name);
        title = name;
        detail = getString(R.string.app_name);
         new AppSetup(this).setup(this);

        dbHelper = new AssetDatabaseHelper(this, DATABASE_NAME);
        database = dbHelper.openDatabase();

        // Only the first row is read, and moveToFirst is not checked, so the voice table needs at
        // least one row or getInt throws.
        Cursor cursor = database.rawQuery("SELECT status  FROM voice LIMIT 1", null);
        cursor.moveToFirst();
        soundEnabled = cursor.getInt(0);
        cursor.close();

        TextView textView5 = findViewById(R.id.textView5);
        textView5.setVisibility(View.GONE);
        mpButton = MediaPlayer.create(CategoryActivity.this, R.raw.next);

        GridView catlist = findViewById(R.id.categorylist);
        // One row per category. The LEFT JOINs keep categories without lessons, the subquery
        // counts content rows (cid) and sums their status (sumcon) per lesson, and the outer query
        // totals these per category. For a category with lesson A (3 rows, status sum 2) and
        // lesson B (5 rows, sum 1), this gives totallesson 2, totalqu 8 and tscore 3. A category
        // with no lessons yields totallesson 0 and null totals.
        String sqlSelectcat = "SELECT  lesson._id, category._id AS catid,catimg, category.catname AS catname,COUNT(lesson._id) AS totallesson,\n"
                + "SUM(con.cid) AS totalqu, SUM(con.sumcon) AS tscore FROM category \n"
                + "LEFT JOIN lesson  ON (category._id=lesson.catid) \n"
                + "LEFT JOIN (SELECT content.lessonid as lid, COUNT(*) AS cid, SUM(content.status) AS sumcon  from content   GROUP BY content.lessonid) AS con ON (lesson._id=con.lid) \n"
                + "GROUP BY category._id";
        Cursor c = database.rawQuery(sqlSelectcat, null);
        // The cursor stays open while the grid uses it and is closed in onDestroy.
        categoryAdapter = new ProgressCategoryAdapter(this, R.layout.onecat, c, 0);
        catlist.setAdapter(categoryAdapter);
        catlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                Intent intent = new Intent(CategoryActivity.this, LessonsActivity.class);
                // Maps the tapped grid position to a category id by skipping that many rows of
                // category, so position 0 takes the first row; the grid's row order and this
                // query's row order have to agree.
                String getCatidSql = "select category._id  from category  LIMIT 1 OFFSET " + position;
                Cursor mCatidCursor = database.rawQuery(getCatidSql, null);
                mCatidCursor.moveToFirst();
                catId = mCatidCursor.getInt(0);
                mCatidCursor.close();
                intent.putExtra("catid", catId);
                CategoryActivity.this.startActivity(intent);
                if (soundEnabled == 1) {
                    mpButton.start();
                }
            }
        });
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        // Routes the bottom bar to the same three actions that the options menu uses.
        bottomNavigation.setOnItemSelectedListener(this::onBottomNavItemSelected);
        showAds();
    } // on createend

   /**
    * Returning false leaves the tapped item unselected in the bottom bar, so the bar acts as a set
    * of buttons, not tabs.
    */
   public final boolean onBottomNavItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.about) {
        openAbout();
    } else if (itemId == R.id.apps) {
        openAppStore();
    } else if (itemId == R.id.contact) {
        sendFeedback();
    }
    return false;
}

    public void openAppStore() {
        // The market URI needs an installed store app; with none, startActivity throws
        // ActivityNotFoundException and a toast is shown instead.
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
    // The message/rfc822 type asks the chooser for mail apps; the recipient comes from the email
    // string resource.
    i.setType("message/rfc822");
    i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
    i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
    i.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
    try {
        startActivity(Intent.createChooser(i, "Send mail..."));
    } catch (ActivityNotFoundException ex) {
        Toast.makeText(CategoryActivity.this, "There are no email " + "clients installed.", Toast.LENGTH_SHORT).show();
    }
}
        /**
     * Runs the helper; any failure is ignored.
     */
    public void showAds() {
        try {
            AppHelper adHelper = new AppHelper(this);
            adHelper.show();
        }catch (Exception e) {
            // Do nothing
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
            // Same actions as onBottomNavItemSelected, but returns true to mark the item handled;
            // any other item goes to the superclass.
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
                default:
                return super.onOptionsItemSelected(item);
            }        }
        /**
         * Opens a chooser to share the title, detail and the app's store link.
         */
        public void sharenow(View share) {

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // Three lines: the title and detail, set in onCreate to the two app name strings, then
            // a store link built from this app's package name.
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
        // Each release relies on onCreate having set the field; the adapter's cursor is the
        // category query opened there.
        mpButton.release();
        categoryAdapter.getCursor().close();
        dbHelper.close();
    }
}
