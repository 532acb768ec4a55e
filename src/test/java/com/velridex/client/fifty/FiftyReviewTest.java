/*
 * Exercises the smart review screen, its two pages and the practice it opens in review mode. Three
 * kana are recorded as studied through the API, and the drawer picks the question type. The review
 * page's button then starts a practice that this test runs itself from the started intent,
 * answering the first question wrong. The review activity is paused while the practice runs and
 * resumed afterwards, as a device would return to it, so each page reloads its counts. The
 * mistakes page then holds the one wrong answer, and reviewing it with a right answer clears it.
 */
package com.velridex.client.fifty;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.velridex.client.R;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordPracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewActivity;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.velridex.client.fifty.Fifty.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The smart review, and the practice in review mode that it opens. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiftyReviewTest {

    /**
     * Kept so the review can be paused and resumed around each practice it opens.
     */
    private ActivityController<FiftyReviewActivity> controller;
    private FiftyReviewActivity review;

    /**
     * Page 0 is the review page and page 1 the mistakes page.
     */
    private FiftyReviewFragment page(int i) {
        return (FiftyReviewFragment) review.fragments.get(i);
    }

    /** Taps the page's button and answers the practice it opens (the first answer as given). */
    private FiftyWordPracticeActivity practise(int page, boolean firstRight) {
        // The start is caught with a poll because the intent may only follow a request.
        click(page(page).tvCommit);
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null);
        controller.pause();
        FiftyWordPracticeActivity p = AppHost.start(next[0]);
        // The practice gets its questions in the intent's errorData extra, so their number sets
        // how many answers are given.
        FiftyWordPracticeBean questions = (FiftyWordPracticeBean) next[0].getSerializableExtra("errorData");
        for (int i = 0; i < questions.getData().size(); i++) {
            FiftyPracticeTest.answer(p, i > 0 || firstRight);
            // A wrong answer does not move on by itself, so the next button is tapped; right
            // answers move on after about a second.
            if (i == 0 && !firstRight) click(p.tvNext);
            else AppHost.idleFor(1000);
        }
        return p;
    }

    /**
     * Gives the practice time to finish, then returns to the review so it reloads its numbers.
     */
    private void back() {
        AppHost.idleFor(1000);
        controller.resume();
        AppHost.idleFor(500);
    }

    private static void study(int... kana) {
        // Records each kana id as studied for the signed-in user and waits for every answer in
        // turn.
        for (int id : kana) Fifty.fetch(FiftyApiFactory.recordUserStudy(id));
    }

    @Test
    public void reviewAndMistakes() {
        Fifty.mediaPlays();
        AppHost.login();
        study(1, 2, 3);
        controller = Robolectric.buildActivity(FiftyReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FiftyReviewActivity.class)).setup();
        review = controller.get();
        // Waits for both pages and for the count of three studied kana to be shown.
        AppHost.waitFor(() -> review.fragments.size() == 2 && "已学习(3%)".equals(page(0).tvLearnNum.getText().toString()));
        assertEquals("已复习(0%)", page(0).tvFinishNum.getText().toString());
        // the drawer's question types: "发音-假名" asks with the sound and answers with the kana
        click(review.tvRight);
        Fifty.frames(review, 1000);
        assertTrue(review.drawerLayout.isDrawerOpen(Gravity.END));
        // Drawer row 2 selects the "发音-假名" type, which the activity reports as question type "3".
        click(review.rvRightTop.getLayoutManager().findViewByPosition(2));
        assertEquals("发音-假名", review.tvRight.getText().toString());
        assertEquals("3", review.getQuestionType());
        // The drawer closes by sliding, which moves only while frames are drawn.
        Fifty.frames(review, 1000);
        assertFalse(review.drawerLayout.isDrawerOpen(Gravity.END));

        // start review: the studied kana, one wrong answer
        FiftyWordPracticeActivity p = practise(0, false);
        assertEquals(3, p.practiceBean.getData().size());
        // That type asks with a sound, so every question is type 5 or 6.
        for (FiftyWordPracticeBean.DataBean q : p.practiceBean.getData()) assertTrue(q.getType() == 5 || q.getType() == 6);
        assertEquals("您已完成复习", ShadowToast.getTextOfLatestToast());
        back();
        AppHost.waitFor(() -> "已复习(100%)".equals(page(0).tvFinishNum.getText().toString()));
        // the answer given wrong is among the mistakes
        click(review.tvChangeError);
        assertEquals(1, review.vpReview.getCurrentItem());
        // One of the three answers was wrong and the other two were right.
        AppHost.waitFor(() -> "错题数1(0%)".equals(page(1).tvFinishNum.getText().toString()));
        assertEquals("正确题数2(0%)", page(1).tvLearnNum.getText().toString());

        // review the mistake: it is the one answered wrong, and a right answer clears it
        p = practise(1, true);
        assertEquals(1, p.practiceBean.getData().size());
        back();
        AppHost.waitFor(() -> "错题数0(0%)".equals(page(1).tvFinishNum.getText().toString()));
        // Clearing the mistake raises the right count to 3.
        assertEquals("正确题数3(1%)", page(1).tvLearnNum.getText().toString());
        assertEquals("你还没有错题哦，继续保持呀", page(1).tvTips.getText().toString());
        // redrawn on each return, the ring holds only its latest three arcs (a new one is the fourth)
        assertEquals(3, page(1).sbFinish.addSeries(new SeriesItem.Builder(0).build()));
        // with no mistakes there is nothing to review
        click(page(1).tvCommit);
        // With no mistakes nothing is started and no loading popup stays up.
        assertNull(AppHost.nextStarted());
        assertFalse(page(1).loadingPopup.isShowing());
        click(review.tvChangeReview);
        assertEquals(0, review.vpReview.getCurrentItem());
    }
}
