/*
 * Drives the question screen for lesson 1 of category 1 through the extras the lesson list sends,
 * with qunumber picking a row from 0. The tests check content rows against question rows, and that
 * only the first option tap scores and saves a status. They then trace how saved statuses show as
 * ticks and progress on the list, lessons and category screens. Further tests follow Next and Back
 * carrying running counts to the result screen, sounds released on stop and made again on return,
 * a voice setting that later screens keep, and menu, share, Up and back.
 */
package com.zaltedex.reet_exam_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

public class QuestionActivityTest extends ScreenTestBase {

    /**
     * score and noscore are the running right and wrong counts that Next passes on.
     */
    static QuestionActivity question(int qunumber, int score, int noscore) {
        return start(QuestionActivity.class, "lessonid", 1, "catid", 1, "type", "content",
                "qunumber", qunumber, "score", score, "noscore", noscore);
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE.
     */
    static int visibility(QuestionActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void firstRowIsAContentPageWithImageAndNoBackButton() {
        // Row 0 is a content row: the content layout shows and the question layout is gone.
        QuestionActivity activity = question(0, 0, 0);
        View screen = activity.getWindow().getDecorView();
        assertEquals("बाल विकास के सिद्धांत", activity.getActionBar().getTitle());
        // The shown number is qunumber plus one, so row 0 reads No.-1.
        assertEquals(" (Obj. Qu.) No.-1", text(screen, R.id.qunum));
        assertEquals(View.VISIBLE, visibility(activity, R.id.content_layout));
        assertEquals(View.GONE, visibility(activity, R.id.qu_layout));
        assertEquals("विकास का अर्थ", text(screen, R.id.content_head));
        assertEquals("विकास जीवन भर चलने वाली निरंतर प्रक्रिया है।", text(screen, R.id.content));
        assertEquals(R.drawable.img_growth, resId(((ImageView) activity.findViewById(R.id.content_img)).getDrawable()));
        // The first row has nowhere to go back to.
        assertEquals(View.GONE, visibility(activity, R.id.buttonBack));
        assertEquals(View.VISIBLE, visibility(activity, R.id.buttonNext));
        // Lesson 1 has four rows, so with nothing answered the weights are 4 and 0.
        assertEquals(4f, weight(screen, R.id.done), 0);
        assertEquals(0f, weight(screen, R.id.remain), 0);
    }

    @Test
    public void questionsHideTheNoMarkersAndShowBackAndNextByPlace() {
        // Row 2 is a question with three options, so the fourth button is hidden while both Back
        // and Next show.
        QuestionActivity three = question(2, 0, 0);
        assertEquals(View.VISIBLE, visibility(three, R.id.qu_layout));
        assertEquals(View.GONE, visibility(three, R.id.content_layout));
        assertEquals("संज्ञानात्मक विकास का सिद्धांत किसने दिया?", text(three.getWindow().getDecorView(), R.id.qu));
        assertEquals("पावलव", ((Button) three.findViewById(R.id.optc)).getText().toString());
        assertEquals(View.GONE, visibility(three, R.id.optd));
        assertEquals(View.VISIBLE, visibility(three, R.id.buttonBack));
        assertEquals(View.VISIBLE, visibility(three, R.id.buttonNext));

        // Row 3 is the last row, and it has a fourth option.
        QuestionActivity last = question(3, 0, 0);
        assertEquals(View.GONE, visibility(last, R.id.qu_head));
        assertEquals(View.VISIBLE, visibility(last, R.id.optd));
        assertEquals(View.VISIBLE, visibility(last, R.id.buttonBack));
        // Nothing has been answered here either, yet the weights read 1 and 3 instead of row 0's 4
        // and 0, so this bar moves with the row's position.
        assertEquals(1f, weight(last.getWindow().getDecorView(), R.id.done), 0);
        assertEquals(3f, weight(last.getWindow().getDecorView(), R.id.remain), 0);
    }

    @Test
    public void aRightAnswerTurnsGreenDisablesAllAndSavesStatusOne() {
        // On row 1, option B is the right answer.
        QuestionActivity activity = question(1, 0, 0);
        Button right = activity.findViewById(R.id.optb);
        right.performClick();
        assertEquals(R.drawable.custom_button_qu_green, resId(right.getBackground()));
        for (int id : new int[]{R.id.opta, R.id.optb, R.id.optc, R.id.optd}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        // The running right count shows 1 after the tap.
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.right));
        // A status of 1 is saved for the tapped row only; the next row stays null.
        assertEquals(Integer.valueOf(1), status(2));
        assertNull(status(3));
        assertTrue(soundPlayed());
    }

    @Test
    public void onlyTheFirstTapScores() {
        QuestionActivity activity = question(1, 0, 0);
        Button wrong = activity.findViewById(R.id.opta);
        // A wrong tap turns only that button red and disables it, leaves the others usable and
        // saves status 0.
        wrong.performClick();
        assertEquals(R.drawable.custom_button_qu_red, resId(wrong.getBackground()));
        assertFalse(wrong.isEnabled());
        assertTrue(activity.findViewById(R.id.optb).isEnabled());
        assertEquals(Integer.valueOf(0), status(2));
        // Later taps change nothing, even on the right option: the counts stay 0 and 1, and the
        // saved 0 stays.
        activity.findViewById(R.id.optb).performClick();
        activity.findViewById(R.id.optc).performClick();
        View screen = activity.getWindow().getDecorView();
        assertEquals("0", text(screen, R.id.right));
        assertEquals("1", text(screen, R.id.wrong));
        assertEquals(Integer.valueOf(0), status(2));
    }

    @Test
    public void savedStatusShowsAsTicksAndProgress() {
        // Row 1 is answered right and row 2 wrong, so the list shows a plain tick, a green tick, a
        // wrong tick and a plain tick.
        question(1, 0, 0).findViewById(R.id.optb).performClick();
        question(2, 1, 0).findViewById(R.id.optb).performClick();

        ListView list = QuestionListActivityTest.list(0).findViewById(R.id.categorylist);
        int[] ticks = {R.drawable.ic_tick, R.drawable.ic_tickgreen, R.drawable.ic_tickwrong, R.drawable.ic_tick};
        for (int i = 0; i < ticks.length; i++) {
            ImageView tick = list.getAdapter().getView(i, null, list).findViewById(R.id.tick);
            assertEquals(ticks[i], resId(tick.getDrawable()));
        }
        ListView lessons = start(LessonsActivity.class, "catid", 1).findViewById(R.id.categorylist);
        View lesson = lessons.getAdapter().getView(1, null, lessons);
        // Only rows saved as right move into the remain weight; the wrong answer still counts with
        // unanswered rows, so lesson 1 reads 3 and 1 and category 1 goes from 7 and 0 to 6 and 1.
        assertEquals(3f, weight(lesson, R.id.done), 0);
        assertEquals(1f, weight(lesson, R.id.remain), 0);
        GridView grid = start(CategoryActivity.class).findViewById(R.id.categorylist);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(6f, weight(cell, R.id.done), 0);
        assertEquals(1f, weight(cell, R.id.remain), 0);
    }

    @Test
    public void nextCarriesTheCountsAndOnTheLastRowAppearsLateAndShowsTheResult() {
        // Each pass taps Next, opens the next screen from the intent it sent and taps B, walking
        // rows 1 to 3.
        QuestionActivity activity = question(0, 0, 0);
        // B is right on rows 1 and 3, wrong on row 2.
        for (int row = 1; row <= 3; row++) {
            activity.findViewById(R.id.buttonNext).performClick();
            activity = open(QuestionActivity.class, next(activity));
            activity.findViewById(R.id.optb).performClick();
        }
        // After an answer on the last row, Next is hidden and shows only after a second of main
        // looper time.
        assertEquals(View.GONE, visibility(activity, R.id.buttonNext));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, visibility(activity, R.id.buttonNext));
        activity.findViewById(R.id.buttonNext).performClick();
        // The counts carried from screen to screen arrive as 2 right and 1 wrong.
        View result = open(ResultActivity.class, next(activity)).getWindow().getDecorView();
        assertEquals("2", text(result, R.id.right));
        assertEquals("1", text(result, R.id.wrong));
        // Back from row 3 asks for row 2.
        activity.findViewById(R.id.buttonBack).performClick();
        assertEquals(2, next(activity).getIntExtra("qunumber", -1));
    }

    @Test
    public void aStoppedScreenReleasesItsSoundsAndMakesThemAgainOnItsReturn() {
        // The intent carries only lessonid, type and qunumber.
        ActivityController<QuestionActivity> screen = Robolectric.buildActivity(QuestionActivity.class,
                intent(QuestionActivity.class, "lessonid", 1, "type", "content", "qunumber", 1)).setup();
        QuestionActivity activity = screen.get();
        // The players are taken now, so they can still be checked after the screen replaces them.
        MediaPlayer[] sounds = {activity.rightSound, activity.wrongSound, activity.nextSound, activity.backSound};
        // Stopping releases all four players, leaving each in the END state.
        screen.pause().stop();
        for (MediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
        // After the return, the old right-answer player stays ended while a tap still plays a
        // sound, so new players were made.
        screen.restart().start().resume();
        activity.findViewById(R.id.optb).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds[0]).getState());
        assertTrue(soundPlayed());
    }

    @Test
    public void voiceButtonFlipsTheSettingThatLaterScreensKeep() {
        QuestionActivity activity = question(1, 0, 0);
        ImageButton voice = activity.findViewById(R.id.voice);
        assertEquals(R.drawable.sound, resId(voice.getDrawable()));
        // Muting swaps the icon and silences the answer sound.
        voice.performClick();
        assertEquals(R.drawable.mute, resId(voice.getDrawable()));
        activity.findViewById(R.id.optb).performClick();
        assertFalse(soundPlayed());

        // A new screen opens already muted, so the setting outlives the screen; tapping the icon
        // again restores sound.
        QuestionActivity later = question(2, 0, 0);
        assertEquals(R.drawable.mute, resId(((ImageButton) later.findViewById(R.id.voice)).getDrawable()));
        later.findViewById(R.id.opta).performClick();
        assertFalse(soundPlayed());
        ((ImageButton) later.findViewById(R.id.voice)).performClick();
        assertEquals(R.drawable.sound, resId(((ImageButton) later.findViewById(R.id.voice)).getDrawable()));
    }

    @Test
    public void menuShareBackAndUp() {
        QuestionActivity activity = question(1, 0, 0);
        // This screen expects a different publisher query than the category and lessons screens.
        assertMenuOpensAboutAppsAndContact(activity, "market://search?q=pub:example_publisher");
        // The question label, the question text and the store link, joined by newlines.
        assertEquals("प्रश्न 1\nविकास की दिशा किस क्रम में होती है?\n Find at - \n https://play.google.com/store/apps/details?id=com.zaltedex.reet_exam_app",
                shareText(activity));
        // Up opens the question list at the current row, with the same lesson and type.
        tapUp(activity);
        Intent up = next(activity);
        assertEquals(QuestionListActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(1, up.getIntExtra("qunumber", -1));
        assertEquals(1, up.getIntExtra("lessonid", 0));
        assertEquals("content", up.getStringExtra("type"));
        // Back finishes the screen and reopens the list at the same row.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, next(activity).getIntExtra("qunumber", -1));
    }
}
