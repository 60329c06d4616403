/*
 * Robolectric tests of the question list screen, each opened through ScreenTestBase with lesson 1,
 * category 1, type "content" and a starting question number, reading the rows from the shipped
 * database. The tests check the titles and rows, the scroll position a start number gives, the
 * intent a row tap starts, the menu, up, home and back navigation, and the share text. Each action
 * is followed by next(), which reads the intent that action started.
 */
package com.zaltedex.reet_exam_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class QuestionListActivityTest extends ScreenTestBase {

    /**
     * Only qunumber varies between tests; the other extras pick the lesson, category and content
     * rows that every assertion below expects.
     */
    static QuestionListActivity list(int qunumber) {
        return start(QuestionListActivity.class, "lessonid", 1, "catid", 1, "type", "content", "qunumber", qunumber);
    }

    @Test
    public void showsOneRowPerContentRowWithHeadOrContentAndTick() {
        QuestionListActivity activity = list(0);
        assertEquals("बाल विकास के सिद्धांत", activity.getActionBar().getTitle());
        View screen = activity.getWindow().getDecorView();
        assertEquals("बाल विकास एवं शिक्षाशास्त्र (Obj. Qu.)", text(screen, R.id.textView5));
        assertEquals("(बाल विकास के सिद्धांत)", text(screen, R.id.textView6));
        ListView list = activity.findViewById(R.id.categorylist);
        assertEquals(4, list.getCount());
        // A null convertView makes the adapter inflate a fresh row, so the check does not depend
        // on which rows the ListView has laid out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("विकास का अर्थ", text(first, R.id.catname));
        assertEquals("1", text(first, R.id.catsnoid));
        // A Drawable cannot be compared directly, so the resource it was made from is compared
        // instead.
        assertEquals(R.drawable.ic_tick, resId(((ImageView) first.findViewById(R.id.tick)).getDrawable()));
        // An empty head and the "no" head both fall back to the decoded content.
        assertEquals("संज्ञानात्मक विकास का सिद्धांत किसने दिया?", text(list.getAdapter().getView(2, null, list), R.id.catname));
        assertEquals("बाल्यावस्था की आयु क्या मानी जाती है?", text(list.getAdapter().getView(3, null, list), R.id.catname));
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void opensScrolledToQunumberAndTappingARowOpensThatQuestion() {
        QuestionListActivity activity = list(2);
        ListView list = activity.findViewById(R.id.categorylist);
        // On a short screen the list starts at the row it was given.
        assertEquals(2, list.getFirstVisiblePosition());
        // After the scroll, child 0 is the view at position 2; the last argument is the row id
        // handed to the click listener.
        list.performItemClick(list.getChildAt(0), 2, 3);
        Intent intent = next(activity);
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("qunumber", -1));
        assertEquals(1, intent.getIntExtra("lessonid", 0));
        assertEquals(1, intent.getIntExtra("catid", 0));
        assertEquals("content", intent.getStringExtra("type"));
        // The list's cursor still reads from the database after the tap.
        assertTrue(activity.database.isOpen());
    }

    @Test
    public void menuUpBackAndHomeLeadOn() {
        QuestionListActivity activity = list(0);
        // Besides About and the mail chooser, this checks that the apps item opens this market
        // search string.
        assertMenuOpensAboutAppsAndContact(activity, "market://search?q=pub:sample_dev");
        tapUp(activity);
        Intent up = next(activity);
        assertEquals(LessonsActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(1, up.getIntExtra("catid", 0));
        activity.findViewById(R.id.buttonHome).performClick();
        // The started intent is opened as a real screen, so the test checks that home lands on the
        // category's lesson list, titled with the category name.
        assertEquals("बाल विकास एवं शिक्षाशास्त्र", open(LessonsActivity.class, next(activity)).getActionBar().getTitle());
        // Back starts a screen that carries catid 1, not only a finish.
        activity.onBackPressed();
        assertEquals(1, next(activity).getIntExtra("catid", 0));
    }

    @Test
    public void shareCarriesListTitleLessonAndStoreLink() {
        // Expected text: header title, lesson name and the store link, joined by newlines.
        assertEquals("बाल विकास एवं शिक्षाशास्त्र (Obj. Qu.)\nबाल विकास के सिद्धांत\n Find at - \n https://play.google.com/store/apps/details?id=com.zaltedex.reet_exam_app",
                shareText(list(0)));
    }
}
