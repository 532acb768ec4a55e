/*
 * Tests the fifty-tones tab of the home screen: its study plan counts, the row last opened, the
 * progress event it posts to the home page, and the pages its entries open, signed out and signed
 * in. openTab builds MainActivity, switches to the tab and throws away the intents started at
 * launch, so that nextStarted afterwards returns only what a tap opened. In the study test the
 * main activity is paused while the list and the study screen are followed, then resumed so the
 * tab reloads its counts.
 */
package com.velridex.client.fifty;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.FiftyTonesProgressEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewActivity;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListActivity;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleActivity;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.velridex.client.fifty.Fifty.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fifty-tones tab of the home screen. */
@RunWith(HostRunner.class)
public class FiftyTonesTabTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Leaves main and controller set for the rest of the test.
     */
    private MainActivity openTab() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        click(main.findViewById(R.id.rb_fifty_tones));
        AppHost.idleFor(500);
        // the permission requests the home screen makes on start
        while (AppHost.nextStarted() != null) ;
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** What the home page hears of the tab's progress. */
    public static class Progress {
        FiftyTonesProgressEvent event;

        @Subscribe
        public void on(FiftyTonesProgressEvent event) {
            this.event = event;
        }
    }

    @Test
    public void studyInTheRowCountsOnTheTab() {
        AppHost.login();
        openTab();
        // Before any study, all 104 kana remain and none are learned.
        AppHost.waitFor(() -> "104".equals(text(R.id.tv_remian_num)));
        assertEquals("0", text(R.id.tv_learned_num));

        // study: the list, a row, two kana of it
        click(main.findViewById(R.id.rl_study));
        // Pausing the home screen as it is left lets the resume below reload the tab.
        controller.pause();
        FiftyStudyListActivity list = AppHost.follow();
        RecyclerView rows = list.findViewById(R.id.rv_study_list);
        // All 27 rows and at least a second child are needed, since child 1 is the か row.
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 27 && rows.getChildCount() > 1);
        click(rows.getChildAt(1));
        FiftyWordStudyActivity study = AppHost.follow();
        AppHost.waitFor(() -> study.detailBean != null);
        // Opening the row studies its first kana, and rb_word2 studies the second, so two kana are
        // counted.
        click(study.findViewById(R.id.rb_word2));
        AppHost.idleFor(1000);

        // back on the tab, the plan counts them and shows the row last opened, and tells the home page
        Progress progress = new Progress();
        // Registered before the resume so the event posted as the tab reloads is kept.
        EventBus.getDefault().register(progress);
        controller.resume();
        AppHost.waitFor(() -> "2".equals(text(R.id.tv_learned_num)));
        assertEquals("2", text(R.id.tv_learn_num));
        // Remaining is 104 minus the two learned, which is 102.
        assertEquals("102", text(R.id.tv_remian_num));
        assertEquals("清音-か行", text(R.id.tv_learn_current));
        assertEquals(2, progress.event.getLearnedCount());
        assertEquals("か行", progress.event.getTitle());
        assertEquals("清音", progress.event.getType());

        // signing out resets the tab
        EventBus.getDefault().post(new ExitLoginEvent());
        assertEquals("0", text(R.id.tv_learned_num));
        assertEquals("104", text(R.id.tv_remian_num));
        // After sign-out the tab shows no learned kana and falls back to the first row, as when
        // signed out from the start.
        assertEquals("清音-あ行", text(R.id.tv_learn_current));
    }

    @Test
    public void pagesOpenAndLoginIsAskedFor() {
        openTab();
        // logged out: no plan, the first row
        assertEquals("104", text(R.id.tv_remian_num));
        assertEquals("清音-あ行", text(R.id.tv_learn_current));
        click(main.findViewById(R.id.rl_help));
        Intent help = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // Help and translate open the web view even when signed out.
        assertTrue(help.getStringExtra("url").endsWith("static/50share/intro.html"));
        click(main.findViewById(R.id.rl_translate));
        assertTrue(AppHost.nextStarted().getStringExtra("url").endsWith("static/50share/translate.html"));
        // Signed out, study, review and the knowledge circle each open the one-key login screen
        // instead.
        for (int id : new int[]{R.id.rl_study, R.id.rl_review, R.id.tv_fifty_know_circle}) {
            click(main.findViewById(id));
            assertEquals(OneLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        }
        // Once signed in, the same taps open the review and the knowledge circle.
        AppHost.login();
        click(main.findViewById(R.id.rl_review));
        assertEquals(FiftyReviewActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.tv_fifty_know_circle));
        assertEquals(KnowledgeCircleActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
