/*
 * Checks the list of kana rows: its three sections with their headers, the radio buttons that jump
 * to a section and follow the scroll, a row's play button, and opening a row's study. Row data
 * comes from the activity's studyData, and positions in the RecyclerView match indexes in that
 * list, so the two are used together throughout. The media player is shared through
 * MyMediaPlayerUtil, so its data source shows which row is playing.
 */
package com.velridex.client.fifty;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListActivity;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import static com.velridex.client.fifty.Fifty.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list of kana rows. */
@RunWith(HostRunner.class)
public class FiftyStudyListTest {

    @Test
    public void rowsInSectionsPlayAndOpen() throws Exception {
        Fifty.mediaPlays();
        AppHost.login();
        FiftyStudyListActivity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FiftyStudyListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_study_list);
        // Waits for the data and for at least one row to be laid out, since rows are read by child
        // index below.
        AppHost.waitFor(() -> list.studyData != null && rows.getChildCount() > 0);
        assertTrue(list.loadingPopup != null && !list.loadingPopup.isShowing());
        // Data index 1 is the か row; at the top of the list it is also child 1.
        FiftyTonesBean.DataBean ka = list.studyData.getData().get(1);
        assertEquals("か行", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // sections: 清音 rows 0-10, 浊音 11-15, 拗音 16-26, one sticky header each
        assertEquals(27, list.adapter.getItemCount());
        // Each section's first position; the trailing 27, the item count, lets section s end at
        // first[s + 1] - 1.
        int[] first = {0, 11, 16, 27};
        for (int s = 0; s < 3; s++) {
            assertEquals(new String[]{"清音", "浊音", "拗音"}[s], list.studyData.getData().get(first[s]).getToneType());
            // A section's first and last rows share a header id, so one sticky header covers the
            // section.
            assertEquals(list.adapter.getHeaderId(first[s]), list.adapter.getHeaderId(first[s + 1] - 1));
            // The last row of the section before has a different id, so a new header starts at the
            // boundary.
            if (s > 0) assertNotEquals(list.adapter.getHeaderId(first[s] - 1), list.adapter.getHeaderId(first[s]));
        }

        // the radios jump to their section
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        // rb_vibrant jumps to the 浊音 section, whose first row is が at position 11.
        click(list.findViewById(R.id.rb_vibrant));
        AppHost.idleFor(100);
        assertEquals(11, layout.findFirstVisibleItemPosition());
        assertEquals("が", list.studyData.getData().get(layout.findFirstVisibleItemPosition()).getName());
        // and follow the scroll
        rows.smoothScrollToPosition(22);
        AppHost.idleFor(3000);
        assertTrue(((RadioButton) list.findViewById(R.id.rb_bend)).isChecked());
        rows.smoothScrollToPosition(2);
        AppHost.idleFor(3000);
        assertTrue(((RadioButton) list.findViewById(R.id.rb_square)).isChecked());
        // a scroll that settles partway into a section checks its radio and stays where it is
        layout.scrollToPositionWithOffset(13, 0);
        // A one-pixel scroll makes the list settle at row 13, inside 浊音, without being snapped to
        // the section's start.
        rows.smoothScrollBy(0, 1);
        AppHost.idleFor(1000);
        assertTrue(((RadioButton) list.findViewById(R.id.rb_vibrant)).isChecked());
        assertEquals(13, layout.findFirstVisibleItemPosition());

        // a row's play button plays the row
        click(list.findViewById(R.id.rb_square));
        AppHost.idleFor(100);
        ImageView play = rows.getChildAt(1).findViewById(R.id.iv_play);
        click(play);
        MediaPlayer player = MyMediaPlayerUtil.getMediaPlayer();
        assertEquals(DataSource.toDataSource(ka.getAudioUrl()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // While it plays, the button shows an animation.
        assertTrue(play.getDrawable() instanceof AnimationDrawable);
        AppHost.idleFor(1000);
        // The sound lasts 500 ms under the host, so after a second the button shows its still
        // image again.
        assertEquals(R.drawable.small3_190805, shadowOf(play.getDrawable()).getCreatedFromResId());

        // tapping the row opens its study, and the home tab will show it
        click(rows.getChildAt(1));
        Intent open = AppHost.nextStarted();
        assertEquals(FiftyWordStudyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ka.getId(), open.getIntExtra("id", -1));
        assertEquals("か", open.getStringExtra("title"));
        // The row is saved as "section-row" under lastLearnLine, which the home tab reads.
        assertEquals("清音-か行", SharedPreferenceUtil.get(list, "lastLearnLine", ""));
    }
}
