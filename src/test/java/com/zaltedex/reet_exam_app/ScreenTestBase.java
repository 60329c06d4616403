/*
 * Base for the Robolectric screen tests: it builds intents from key/value pairs, brings activities
 * up to resumed and drains the main looper, and reads back the intents each action starts. It also
 * has helpers that read views, tap the toolbar's up arrow and menu items, check the shared menu
 * and share behaviour, and read a content row's status straight from the app's database file.
 * hostMedia runs before each test, ahead of any screen, so every MediaPlayer a screen creates is
 * recorded for soundPlayed.
 */
package com.zaltedex.reet_exam_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import util.AppSetup;

/** Starts the screens as the app joins them, on the shipped database. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * JUnit makes a new instance per test, so this holds only the players created during the
     * current test.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void hostMedia() {
        // Every source reports a 100 ms duration and no preparation delay, so players can prepare
        // and start without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The listener is static on ShadowMediaPlayer, and setting it here each test points it at
        // this test's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Extras alternate key and value, e.g. "catid", 1 becomes an int extra named catid.
     */
    static <T extends Activity> T start(Class<T> screen, Object... extras) {
        return open(screen, intent(screen, extras));
    }

    static Intent intent(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // An odd count fails on extras[i + 1], and a value that is neither Integer nor String
        // fails the cast; a null value goes to the String branch.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return intent;
    }

    /** The screen that an intent from another screen opens. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate and resume and makes the window visible; idling
        // then runs work the screen posted to the main thread.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Intent next(Activity activity) {
        // Robolectric removes each intent it returns, so calls read started intents in order and
        // give null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * The cast fails unless the view sits in a LinearLayout.
     */
    static float weight(View row, int id) {
        return ((LinearLayout.LayoutParams) row.findViewById(id).getLayoutParams()).weight;
    }

    boolean soundPlayed() {
        // Only players started and not since paused, stopped or completed count at the moment of
        // the call.
        return players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED);
    }

    /** The toolbar's up arrow, as a person taps it. */
    static void tapUp(Activity activity) {
        // The up arrow has no id, so every ImageButton child of the toolbar is clicked; on a
        // toolbar whose only button is navigation, that is the arrow.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /**
     * Runs the item as though it were chosen, which reaches the activity's menu handling.
     */
    static void tapMenu(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** The options menu opens About, the market and the mail chooser. */
    static void assertMenuOpensAboutAppsAndContact(Activity activity, String market) {
        tapMenu(activity, R.id.about);
        Intent about = next(activity);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("about", about.getStringExtra("page"));
        tapMenu(activity, R.id.apps);
        assertEquals(market, next(activity).getDataString());
        tapMenu(activity, R.id.contact);
        // The contact item starts a chooser, so the mail intent is the one wrapped in
        // EXTRA_INTENT, and only its type is checked.
        assertEquals("message/rfc822", ((Intent) next(activity).getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    /** The text of the share chooser that the share button opens. */
    static String shareText(Activity activity) {
        activity.findViewById(R.id.buttonShare).performClick();
        Intent chooser = next(activity);
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static SQLiteDatabase database() {
        // Opens the file at the app's database path under AppSetup's name, so a test reads what
        // the screens wrote.
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath(AppSetup.getDatabaseName()).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    static Integer status(int contentId) {
        // The id goes in as a bound string argument, and both the cursor and the database close
        // when the block ends.
        try (SQLiteDatabase db = database(); Cursor c = db.rawQuery("SELECT status FROM content WHERE _id=?", new String[]{"" + contentId})) {
            // moveToFirst's result is not checked, so for an id with no row the read below throws.
            c.moveToFirst();
            // A NULL status stays null rather than becoming the 0 that getInt would give.
            return c.isNull(0) ? null : c.getInt(0);
        }
    }
}
