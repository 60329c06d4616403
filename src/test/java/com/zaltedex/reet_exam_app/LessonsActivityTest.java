/*
 * Drives the lessons screen for a category id passed as an extra. The tests check the header built
 * from the category and one row per lesson, with each row's number, question count and progress
 * weights. They also check that tapping a row opens that lesson's question list at row 0 with a
 * sound. The rest cover the menu, Up through a one-shot interstitial, Home, back, and the share
 * text.
 */
package com.zaltedex.reet_exam_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

public class LessonsActivityTest extends ScreenTestBase {

    @Test
    public void showsCategoryHeaderAndOneRowPerLesson() {
        // catid 1 selects the first category, whose name becomes the action bar title.
        LessonsActivity activity = start(LessonsActivity.class, "catid", 1);
        assertEquals("बाल विकास एवं शिक्षाशास्त्र", activity.getActionBar().getTitle());
        ListView list = activity.findViewById(R.id.categorylist);
        // One header row plus one row per lesson; category 1 has two lessons.
        assertEquals(1 + 2, list.getCount());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("बाल विकास, अधिगम और शिक्षण के सिद्धांत", text(header, R.id.catheaderdetail));
        assertEquals(R.mipmap.cat_child, resId(((ImageView) header.findViewById(R.id.imageView2)).getDrawable()));
        // Position 0 is the header, so position 2 is the second lesson and shows serial 2.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("अधिगम", text(row, R.id.catname));
        assertEquals("2", text(row, R.id.catsno));
        assertEquals("3 वस्तुनिष्ठ प्रश्न", text(row, R.id.textDetail));
        // Nothing has been answered yet, so all three rows sit in the done weight.
        assertEquals(3f, weight(row, R.id.done), 0);
        assertEquals(0f, weight(row, R.id.remain), 0);
    }

    @Test
    public void tappingALessonOpensItsListWithAClick() {
        LessonsActivity activity = start(LessonsActivity.class, "catid", 1);
        ListView list = activity.findViewById(R.id.categorylist);
        // Position 2 gives lesson id 2; the intent also asks for row 0, passes the category on and
        // sets type "content".
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent intent = next(activity);
        assertEquals(QuestionListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("lessonid", 0));
        assertEquals(0, intent.getIntExtra("qunumber", -1));
        assertEquals(1, intent.getIntExtra("catid", 0));
        assertEquals("content", intent.getStringExtra("type"));
        assertTrue(soundPlayed());
    }

    @Test
    public void menuUpBackAndHomeLeadOn() {
        LessonsActivity activity = start(LessonsActivity.class, "catid", 2);
        // Same publisher query as on the category screen.
        assertMenuOpensAboutAppsAndContact(activity, "market://search?q=pub:sample_dev");
        // Up shows the loaded interstitial, whose dismissal opens the categories.
        tapUp(activity);
        Intent up = next(activity);
        assertEquals(CategoryActivity.class.getName(), up.getComponent().getClassName());
        // The category id goes back with the intent.
        assertEquals(2, up.getIntExtra("catid", 0));
        // The ad is used once: the next up opens the categories at once.
        tapUp(activity);
        assertEquals(CategoryActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.buttonHome).performClick();
        assertEquals(CategoryActivity.class.getName(), next(activity).getComponent().getClassName());
        // Home opens the categories but leaves this screen open; back both finishes it and opens
        // the categories.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(CategoryActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void shareCarriesCategoryNameDetailAndStoreLink() {
        LessonsActivity activity = start(LessonsActivity.class, "catid", 2);
        // For category 2: the category name, its detail line and the store link.
        assertEquals("हिंदी भाषा\nव्याकरण और भाषा शिक्षण\n Find at - \n https://play.google.com/store/apps/details?id=com.zaltedex.reet_exam_app",
                shareText(activity));
    }
}
