/*
 * Drives the kana row study screen end to end: each test signs a user in, starts
 * FiftyWordStudyActivity with a row id and title, waits for its detail data and then acts on its
 * views. Assertions read state straight from the activity's fields and its two page fragments. The
 * first test checks the five kana buttons, the shown kana, the sound on the shared
 * MyMediaPlayerUtil player and the server's studied count. The second drives the toolbar's
 * recording, tracing, practice and share actions, and the third finishes a row and accepts the
 * offer to test it. Activities the screen starts are only read from the application's queue
 * through AppHost.nextStarted, never launched.
 */
package com.velridex.client.fifty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velridex.client.R;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordPracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyWordEdit.FiftyWordEditFragment;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.widgets.SignatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static com.velridex.client.fifty.Fifty.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Studying one row of kana. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiftyWordStudyTest {

    /**
     * Set by open() and read by every helper below, so open() must run first in each test.
     */
    private FiftyWordStudyActivity study;

    /** The row study as the study list opens it. */
    private FiftyWordStudyActivity open(int rowId, String title) {
        Fifty.mediaPlays();
        AppHost.login();
        study = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FiftyWordStudyActivity.class)
                .putExtra("id", rowId).putExtra("title", title));
        // The screen fills detailBean asynchronously and the assertions read it, so this waits for
        // it; the short idle then lets view updates posted after the load run.
        AppHost.waitFor(() -> study.detailBean != null);
        AppHost.idleFor(100);
        return study;
    }

    /**
     * The player's current data source as a string, so it can be compared with
     * DataSource.toDataSource(...) built from either an audio URL or a recorded file's Uri.
     */
    private String playing() {
        return shadowOf(MyMediaPlayerUtil.getMediaPlayer()).getDataSource().toString();
    }

    /**
     * Index 0 is the page that holds tvShowWord, ivTriangle1 and ivDisplay, and index 1 the second
     * page; the cast throws if the activity keeps another fragment type there.
     */
    private FiftyWordEditFragment page(int i) {
        return (FiftyWordEditFragment) study.fragments.get(i);
    }

    /**
     * Clicks every child whose text equals the title, so a duplicate title is clicked twice and an
     * unknown one does nothing; every child must be a TextView or the cast throws.
     */
    private void tool(String title) {
        for (int i = 0; i < study.fbToolbar.getChildCount(); i++) {
            TextView item = (TextView) study.fbToolbar.getChildAt(i);
            if (title.equals(item.getText().toString())) click(item);
        }
    }

    /**
     * The signed-in user's vocabulary count from the server's study plan; tests poll it with
     * waitFor because the screen reports studied kana asynchronously.
     */
    private static int studied() {
        return Fifty.fetch(FiftyApiFactory.getUserStudyPlan()).getData().getVocabularyCount();
    }

    @Test
    public void kanaShowPlayAndCountAsStudied() {
        // Row 2, titled か, holds か to こ, so button i shows labels[i] and matches kana.get(i).
        open(2, "か");
        List<FiftyWordDetailBean.DataBean> kana = study.detailBean.getData();
        String[] labels = {"か", "き", "く", "け", "こ"};
        int[] buttons = {R.id.rb_word1, R.id.rb_word2, R.id.rb_word3, R.id.rb_word4, R.id.rb_word5};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], ((RadioButton) study.findViewById(buttons[i])).getText().toString());
        }
        // the first kana: its pages, picture text, tip and sound, and it is recorded as studied
        assertEquals(" ka ", page(0).tvShowWord.getText().toString());
        assertEquals(View.VISIBLE, page(0).ivTriangle1.getVisibility());
        assertEquals(View.VISIBLE, page(1).ivTriangle2.getVisibility());
        assertTrue(study.tvMemory.getText().toString().contains("か"));
        assertEquals(kana.get(0).getPronounceSkill(), study.tvReadSkill.getText().toString());
        // Opening a row already plays its first kana, so no tap is needed before this check.
        assertEquals(DataSource.toDataSource(kana.get(0).getAudioUrl()).toString(), playing());
        assertNotNull(study.nicePllayer.getThumbImageView());
        // The first kana counts as studied with no tap at all.
        AppHost.waitFor(() -> studied() == 1);

        // picking another kana shows and plays it, and records it
        click(study.findViewById(R.id.rb_word3));
        AppHost.idleFor(100);
        // Button 3 is index 2, so the page shows く's romaji and the player switches to
        // kana.get(2)'s audio.
        assertEquals(" ku ", page(0).tvShowWord.getText().toString());
        assertTrue(study.tvMemory.getText().toString().contains("く"));
        assertEquals(DataSource.toDataSource(kana.get(2).getAudioUrl()).toString(), playing());
        assertTrue(MyMediaPlayerUtil.getMediaPlayer().isPlaying());
        AppHost.waitFor(() -> studied() == 2);
        // tapping it again plays it again; the server counts it once
        AppHost.idleFor(1000);
        click(study.findViewById(R.id.rb_word3));
        assertTrue(MyMediaPlayerUtil.getMediaPlayer().isPlaying());
        assertEquals(2, studied());

        // katakana
        click(study.findViewById(R.id.rb_katakana));
        // The katakana switch flips the pager to page 1 and relabels the buttons while keeping the
        // chosen kana, so く becomes ク; hiragana flips back to page 0.
        assertEquals(1, study.vpInput.getCurrentItem());
        assertEquals("カ", ((RadioButton) study.findViewById(R.id.rb_word1)).getText().toString());
        assertTrue(study.tvMemory.getText().toString().contains("ク"));
        click(study.findViewById(R.id.rb_hiragana));
        assertEquals(0, study.vpInput.getCurrentItem());
        assertEquals("か", ((RadioButton) study.findViewById(R.id.rb_word1)).getText().toString());
    }

    @Test
    public void toolbarRecordsTracesAndOpensPractice() {
        open(1, "あ");
        // play before any recording
        tool("播放");
        assertEquals("您当前还没有录音，请录音后重试", ShadowToast.getTextOfLatestToast());
        // record, stop, play it back
        tool("录音");
        assertTrue(study.isRecording);
        // 1.5 s of looper time gives the recorder a take before the second tap stops it; the
        // take's path is kept in recordPaths[0].
        AppHost.idleFor(1500);
        tool("录音");
        assertFalse(study.isRecording);
        String take = study.recordPaths[0];
        assertFalse(take.isEmpty());
        tool("播放");
        // Playback opens the take through its file Uri, with the activity as the context.
        assertEquals(DataSource.toDataSource(study, Uri.parse(take)).toString(), playing());
        assertTrue(study.isPlaying);
        // The take ends within 1000 ms of looper time, which clears isPlaying.
        AppHost.idleFor(1000);
        assertFalse(study.isPlaying);

        // tracing: the pad shows on both pages, keeps the strokes, and is emptied when it closes
        tool("编辑");
        SignatureView pad = page(0).svUsersign;
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertEquals(View.VISIBLE, page(1).svUsersign.getVisibility());
        assertEquals(View.GONE, page(0).ivDisplay.getVisibility());
        // Down at (10,10), a move to (60,60) and up at (90,90), 10 ms apart, draw one stroke
        // inside the 100×100 area that inked() scans.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 90, 0));
        assertTrue(inked(pad));
        // A second tap on the same tool closes the pad, shows ivDisplay again and wipes the
        // strokes.
        tool("编辑");
        assertEquals(View.GONE, pad.getVisibility());
        assertEquals(View.VISIBLE, page(0).ivDisplay.getVisibility());
        assertFalse(inked(pad));

        // practice for the kana shown
        tool("练习");
        Intent practice = AppHost.nextStarted();
        assertEquals(FiftyWordPracticeActivity.class.getName(), practice.getComponent().getClassName());
        // Practice starts at the kana on screen (index 0, あ) and passes the row id given to open()
        // as lineId.
        assertEquals(study.detailBean.getData().get(0).getId(), practice.getIntExtra("wordId", -1));
        assertEquals(1, practice.getIntExtra("lineId", -1));

        // share
        click(study.findViewById(R.id.iv_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertNotNull(share.getContentView().findViewById(R.id.tv_share_wx));
        share.dismiss();
    }

    @Test
    public void backAfterTheWholeRowOffersTheRowTest() {
        // Row 8 has only three kana, so two of the five buttons are INVISIBLE, which keeps their
        // slots in the layout.
        open(8, "や");
        // (や row: や, ゆ, よ and two empty places)
        assertEquals(View.INVISIBLE, study.findViewById(R.id.rb_word2).getVisibility());
        // や counts as studied on opening; visiting ゆ (button 3) and よ (button 5) completes the
        // row, so the back arrow shows the offer popup.
        click(study.findViewById(R.id.rb_word3));
        click(study.findViewById(R.id.rb_word5));
        click(study.findViewById(R.id.iv_left));
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        assertEquals("真棒！你已学完や行", ((TextView) offer.getContentView().findViewById(R.id.tv_back_title)).getText().toString());
        // The right button starts practice for the whole row with lineId and title but no wordId,
        // so getIntExtra falls back to -1; the study screen then finishes.
        click(offer.getContentView().findViewById(R.id.tv_back_right));
        Intent test = AppHost.nextStarted();
        assertEquals(FiftyWordPracticeActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(8, test.getIntExtra("lineId", -1));
        assertEquals("や", test.getStringExtra("title"));
        assertEquals(-1, test.getIntExtra("wordId", -1));
        assertTrue(study.isFinishing());
    }

    /** Whether the pad has any of the pen's orange on it. */
    private static boolean inked(SignatureView pad) {
        // A pad that was never laid out measures 0, so at least 100×100 pixels are drawn, which
        // covers the stroke's points.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(pad.getWidth(), 100), Math.max(pad.getHeight(), 100), Bitmap.Config.ARGB_8888);
        // Only the strokes are drawn, so a background of the same colour cannot count as ink; the
        // pad keeps no background afterwards.
        pad.setBackground(null);
        pad.draw(new Canvas(bitmap));
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only an exact opaque ARGB match counts, so blended or translucent pixels are
                // ignored.
                if (bitmap.getPixel(x, y) == 0xffffa200) return true;
            }
        }
        return false;
    }
}
