/*
 * Drives the kana practice screen as a user would, checking each question's prompt, counter, topic
 * and options before it picks an answer. The shared answer helper reads the activity's current
 * question from practiceBean and questionIndex, taps an option whose correctness matches the
 * wanted result, and commits it when the options are sounds. FiftyReviewTest reuses that helper.
 * One test covers a single kana, where a wrong answer leads back to studying that kana and right
 * answers finish the screen. The other covers a whole row, with a leave confirmation, a
 * consolidate-or-next choice after a wrong answer and the final score popup.
 */
package com.velridex.client.fifty;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velridex.client.R;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordPracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyWordEdit.FiftyWordEditFragment;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.utils.MyMediaPlayerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static com.velridex.client.fifty.Fifty.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The practice, for one kana and for a whole row (review mode: FiftyReviewTest). */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FiftyPracticeTest {

    /**
     * Expected prompt text indexed by question type 1 to 8; index 0 is never used, and types 3 and
     * 4, 5 and 6, and 7 and 8 share a prompt.
     */
    private static final String[] PROMPTS = {"", "请根据平假名选择正确的片假名", "请根据片假名选择正确的平假名",
            "请根据假名选择正确的发音", "请根据假名选择正确的发音", "请根据发音选择正确的假名", "请根据发音选择正确的假名",
            "请根据假名选择正确的罗马音", "请根据假名选择正确的罗马音"};

    private static Intent practice() {
        return new Intent(RuntimeEnvironment.getApplication(), FiftyWordPracticeActivity.class);
    }

    /** Checks the question shown, then picks a right or a wrong option as a user would. */
    static void answer(FiftyWordPracticeActivity p, boolean right) {
        // Lets the next question bind and its option rows lay out before they are read.
        AppHost.idleFor(100);
        FiftyWordPracticeBean.DataBean question = p.practiceBean.getData().get(p.questionIndex);
        int type = question.getType();
        assertEquals(PROMPTS[type], p.tvDesc.getText().toString());
        // The title counts from one, so the first of four questions reads "1/4".
        assertEquals((p.questionIndex + 1) + "/" + p.practiceBean.getData().size(), p.tvTitle.getText().toString());
        // Types 5 and 6 ask with a sound: the question text is hidden and the shared player has
        // loaded the topic as its source.
        if (type == 5 || type == 6) {
            assertEquals(View.GONE, p.tvQuestion.getVisibility());
            assertEquals(DataSource.toDataSource(question.getTopic()), shadowOf(MyMediaPlayerUtil.getMediaPlayer()).getDataSource());
        } else {
            assertEquals(question.getTopic(), p.tvQuestion.getText().toString());
        }
        List<FiftyWordPracticeBean.DataBean.OptionsBean> options = question.getOptions();
        assertEquals(4, options.size());
        // Keeps the first option whose correctness equals the wanted result; at least one must
        // match, or the lookup of position -1 below finds no row.
        int pick = -1;
        for (int i = 0; i < options.size(); i++) {
            View row = p.rvOptions.getLayoutManager().findViewByPosition(i);
            TextView text = row.findViewById(R.id.tv_options);
            boolean sound = options.get(i).getOption().contains(".mp3");
            // An option whose text contains ".mp3" is a sound, so its label is hidden and its text
            // is not compared.
            assertEquals(sound ? View.GONE : View.VISIBLE, text.getVisibility());
            if (!sound) assertEquals(options.get(i).getOption(), text.getText().toString());
            if (options.get(i).isIsCorrect() == right && pick == -1) pick = i;
        }
        click(p.rvOptions.getLayoutManager().findViewByPosition(pick).findViewById(R.id.rl_options_all));
        // Types 3 and 4 answer with sounds: tapping an option plays it from a Uri and shows the
        // commit button, and only the commit counts as the answer.
        if (type == 3 || type == 4) {
            // a sound option is heard first, then committed
            assertEquals(DataSource.toDataSource(p, android.net.Uri.parse(options.get(pick).getOption())),
                    shadowOf(MyMediaPlayerUtil.getMediaPlayer()).getDataSource());
            assertEquals(View.VISIBLE, p.tvCommit.getVisibility());
            click(p.tvCommit);
        }
        // Lets the screen react to the answer before the caller checks the result.
        AppHost.idleFor(100);
    }

    @Test
    public void oneKana() {
        Fifty.mediaPlays();
        AppHost.login();
        // Row 2's detail; index 1 is that row's second kana, き, as checked below.
        FiftyWordDetailBean.DataBean ki = Fifty.fetch(FiftyApiFactory.getWordDetail(2)).getData().get(1);
        // as the row study's "练习" opens it
        FiftyWordPracticeActivity p = AppHost.start(practice().putExtra("wordId", ki.getId())
                .putExtra("lineId", ki.getHierarchyId()).putExtra("wordIndex", 1).putExtra("title", "か"));
        AppHost.waitFor(() -> p.practiceBean != null);
        assertEquals(4, p.practiceBean.getData().size());
        // A one-kana practice holds four questions, all about that kana.
        for (FiftyWordPracticeBean.DataBean q : p.practiceBean.getData()) assertEquals(ki.getId(), q.getWordId());

        // a wrong answer sends the user back to study that kana
        answer(p, false);
        // The wrong answer's return to study is started only after a delay, so a full second
        // passes first.
        AppHost.idleFor(1000);
        Intent back = AppHost.nextStarted();
        assertEquals(FiftyWordStudyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("id", -1));
        assertEquals(1, back.getIntExtra("wordIndex", -1));
        // wordIndex 1 makes the study open on き rather than on the row's first kana; isBack 1
        // marks a return from practice.
        assertEquals(1, back.getIntExtra("isBack", 0));
        // which shows き and records it, not the row's first kana
        FiftyWordStudyActivity study = AppHost.start(back);
        AppHost.waitFor(() -> study.detailBean != null);
        assertEquals(" ki ", ((FiftyWordEditFragment) study.fragments.get(0)).tvShowWord.getText().toString());
        // The study record is sent without blocking, so the server is polled until き shows as
        // studied, while the row's first kana stays unstudied.
        AppHost.waitFor(() -> Fifty.fetch(FiftyApiFactory.getWordDetail(2)).getData().get(1).isStudy());
        assertFalse(Fifty.fetch(FiftyApiFactory.getWordDetail(2)).getData().get(0).isStudy());
        // The practice stays open behind the study screen, and its next button carries on with the
        // second question.
        assertEquals(View.VISIBLE, p.tvNext.getVisibility());
        click(p.tvNext);
        // right answers move on by themselves; after the last the practice is reported and closes
        for (int i = 1; i < 4; i++) {
            answer(p, true);
            // the answered rows drawn again (a scroll, a refresh) count the answer no second time
            p.adapter.notifyDataSetChanged();
            AppHost.idleFor(1000);
        }
        // One wrong and three right answers give 3.
        assertEquals(3, p.correctCount);
        AppHost.waitFor(p::isFinishing);
    }

    @Test
    public void rowTest() {
        Fifty.mediaPlays();
        AppHost.login();
        // as the row study's "go test" offer opens it
        FiftyWordPracticeActivity p = AppHost.start(practice().putExtra("lineId", 1));
        AppHost.waitFor(() -> p.practiceBean != null);
        // Row 1 without a wordId gives five questions.
        assertEquals(5, p.practiceBean.getData().size());

        // leaving before the end asks first
        click(p.ivLeft);
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        click(ask.getContentView().findViewById(R.id.tv_back_right));
        // The popup's tv_back_right button closes the popup and keeps the practice open.
        assertTrue(!ask.isShowing() && !p.isFinishing());

        // a wrong answer offers "consolidate" (back to the row study) or "next"
        answer(p, false);
        assertEquals(View.VISIBLE, p.tvFailed.getVisibility());
        assertEquals(View.VISIBLE, p.tvNext.getVisibility());
        click(p.tvFailed);
        Intent back = AppHost.nextStarted();
        assertEquals(FiftyWordStudyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("id", -1));
        // The consolidate intent carries the row id, 1, and isBack 1; no wordIndex is checked
        // here.
        assertEquals(1, back.getIntExtra("isBack", 0));
        click(p.tvNext);
        // The first question was answered wrong, so only questions 2 to 5 remain.
        for (int i = 1; i < 5; i++) {
            answer(p, true);
            AppHost.idleFor(1000);
        }
        // the score is sent and the result shows
        AppHost.idleFor(1000);
        PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(result.isShowing());
        assertEquals("共5题", ((TextView) result.getContentView().findViewById(R.id.tv_practice_total)).getText().toString());
        // Five questions with one wrong give "共5题" and "答对4题"; the done button finishes the
        // practice.
        assertEquals("答对4题", ((TextView) result.getContentView().findViewById(R.id.tv_practice_correct)).getText().toString());
        click(result.getContentView().findViewById(R.id.tv_practice_done));
        assertTrue(p.isFinishing());
    }
}
