/*
 * Drives the category screen with the helpers of ScreenTestBase. The tests cover the grid built
 * from the bundled database, a tap opening that category's lessons with a sound, back exiting only
 * on a quick second press, the menu and bottom buttons opening their targets, the about page text,
 * and the share text. Each test starts from a fresh activity, and next() reads the intent the
 * activity last started.
 */
package com.zaltedex.reet_exam_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class CategoryActivityTest extends ScreenTestBase {

    @Test
    public void gridShowsEachCategoryWithCountsImageAndBars() {
        CategoryActivity activity = start(CategoryActivity.class);
        assertEquals("रीट परीक्षा", activity.getActionBar().getTitle());
        GridView grid = activity.findViewById(R.id.categorylist);
        // The bundled database holds two categories, the same count AssetDatabaseHelperTest
        // checks.
        assertEquals(2, grid.getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("बाल विकास एवं शिक्षाशास्त्र", text(cell, R.id.catname));
        // The detail joins the category's lesson count and its question count: 2 and 7 here.
        assertEquals("2 अध्याय + 7 प्रश्न", text(cell, R.id.textDetail));
        // resId maps the shown drawable back to its resource id, so the image can be compared by
        // id.
        assertEquals(R.drawable.cat_child, resId(((ImageView) cell.findViewById(R.id.catimg)).getDrawable()));
        // Nothing answered yet: the remaining bar takes the whole row.
        assertEquals(7f, weight(cell, R.id.done), 0);
        assertEquals(0f, weight(cell, R.id.remain), 0);
    }

    @Test
    public void tappingACellOpensItsLessonsWithAClick() {
        CategoryActivity activity = start(CategoryActivity.class);
        GridView grid = activity.findViewById(R.id.categorylist);
        // Position 1 is the second cell, so the intent carries category id 2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = next(activity);
        assertEquals(LessonsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("catid", 0));
        assertTrue(soundPlayed());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        CategoryActivity activity = start(CategoryActivity.class);
        // A first press only shows the toast and leaves the screen open.
        activity.onBackPressed();
        assertEquals("Press again to exit !", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Idling past 2000 ms ends the window, so the next press counts as a first press again and
        // only the press after it finishes.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuAndBottomNavigationOpenAboutAppsAndContact() {
        CategoryActivity activity = start(CategoryActivity.class);
        // The "more apps" item opens a market search; QuestionActivityTest expects a different
        // publisher query on its screen.
        assertMenuOpensAboutAppsAndContact(activity, "market://search?q=pub:sample_dev");

        ViewGroup bottom = activity.findViewById(R.id.bottom_navigation);
        // The three buttons open, in order, the about page, a VIEW intent and mail.
        assertEquals(3, bottom.getChildCount());
        bottom.getChildAt(0).performClick();
        assertEquals(AboutActivity.class.getName(), next(activity).getComponent().getClassName());
        bottom.getChildAt(1).performClick();
        assertEquals(Intent.ACTION_VIEW, next(activity).getAction());
        // With no app to take the mail, a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws, and the
        // mail button turns that into this toast.
        bottom.getChildAt(2).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsThePageItIsGiven() {
        // The "page" extra names the string resource whose text is shown.
        AboutActivity about = start(AboutActivity.class, "page", "about");
        assertEquals(about.getString(R.string.about), text(about.getWindow().getDecorView(), R.id.pagetext));
    }

    @Test
    public void shareCarriesTitleAppNameAndStoreLink() {
        CategoryActivity activity = start(CategoryActivity.class);
        // Screen title, app name, a "Find at" line and the store link, joined by newlines.
        assertEquals("रीट परीक्षा\nREET Exam\n Find at - \n https://play.google.com/store/apps/details?id=com.zaltedex.reet_exam_app",
                shareText(activity));
    }
}
