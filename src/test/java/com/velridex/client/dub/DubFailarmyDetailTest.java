/*
 * Opens a dubbing series detail the way the app does, through its start method, and checks what it
 * shows: series texts, one pager page and tab per part, tabs that stick below the title bar when
 * scrolled, and each part's material list. The first part's list fragment is found among the
 * activity's fragments to tap a material, which must start its preview. It then switches parts and
 * opens a second series to check the page count follows the number of parts.
 */
package com.velridex.client.dub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velridex.client.R;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListFragment;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class DubFailarmyDetailTest {

    /** A series with its parts as tabs; a part pages its materials; a material opens its preview. */
    @Test
    public void seriesDetail() {
        // start needs a context to launch from; a bare Activity built by Robolectric serves, with
        // series id 201.
        DubFailarmyDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 201);
        // The intent start issued is picked up and the activity launched from it.
        DubFailarmyDetailActivity detail = AppHost.start(AppHost.nextStarted());
        // The clock moves on before the texts are checked.
        AppHost.idleFor(500);
        AppHost.waitFor(() -> AppHost.texts(detail).contains("放学后"));
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.containsAll(java.util.Arrays.asList("樱花小镇", "转学生在樱花小镇的日常", "第1话", "第2话", "第3话")));
        assertEquals(View.VISIBLE, detail.mCustomSlidingTabLayout.getVisibility());
        // Series 201 has three parts, so three pages.
        assertEquals(3, detail.mViewPager.getAdapter().getCount());
        // scrolled up, the part tabs stick below the title bar
        detail.mStickyNestedScrollLayout.scrollTo(0, 10000);
        // The tabs' top on screen is their top minus the scroll; it equals the title bar's height
        // when they stick right below it.
        assertEquals(detail.llTitle.getHeight(), detail.mCustomSlidingTabLayout.getTop() - detail.mStickyNestedScrollLayout.getScrollY());
        // Back at the top so the first part's rows are laid out again.
        detail.mStickyNestedScrollLayout.scrollTo(0, 0);
        // the first part's materials: cover, length, works count, roles and labels
        assertTrue(texts.containsAll(java.util.Arrays.asList("初次见面", "00:03", "6人", "ハルト", "ユイ", "日常", "初级")));

        // The first list fragment found belongs to the first part, id 301.
        DubFailarmyDetailListFragment part = DubTabTest.find(detail.getSupportFragmentManager().getFragments(), DubFailarmyDetailListFragment.class);
        assertEquals(301, part.failId);
        // The first material's row starts the preview of video 5001.
        part.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        Intent preview = AppHost.nextStarted();
        assertEquals(DubPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(5001, preview.getIntExtra("videoId", 0));

        // another part's tab pages its own materials
        detail.mViewPager.setCurrentItem(2, false);
        AppHost.idleFor(500);
        AppHost.waitFor(() -> AppHost.texts(detail).contains("花火大会"));

        // a series of two parts has a page and a tab for each
        DubFailarmyDetailActivity.start(detail, 202);
        DubFailarmyDetailActivity two = AppHost.start(AppHost.nextStarted());
        // The adapter is set only once the series has loaded.
        AppHost.waitFor(() -> two.mViewPager.getAdapter() != null);
        assertEquals(2, two.mViewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, two.mCustomSlidingTabLayout.getVisibility());
    }
}
