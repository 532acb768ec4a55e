/*
 * Opens the column works screen for one column, the way another screen would. It checks the
 * column's content-type tabs, the first tab's newest-first grid of ten, and how a row drops its
 * labels when its work arrives without them. A tapped work is handed to the works pager through a
 * sticky DubWorkListDataEvent, and the pager then pages on through the same column until all 22
 * works are loaded, each once.
 */
package com.velridex.client.dub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubuserwork.DubUserWorkActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.velridex.client.dub.DubPreviewTest.shows;
import static com.velridex.client.dub.DubPreviewTest.until;
import static org.junit.Assert.assertEquals;

@RunWith(HostRunner.class)
public class DubUserWorkTest {

    /** A column's content types as tabs, each paging its works; a work opens the works pager there, which pages on. */
    @Test
    public void columnWorks() {
        // A bare Robolectric Activity acts as the caller. The Intent that start sends is taken
        // back with nextStarted and then launched for real.
        DubUserWorkActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "爱上配音", 1);
        DubUserWorkActivity column = AppHost.start(AppHost.nextStarted());
        until(() -> shows(column, "爱上配音", "动漫", "日剧", "两位客人"));
        assertEquals(2, column.mViewPager.getAdapter().getCount());

        // the first content type's works, newest first, ten to a page
        RecyclerView grid = column.mViewPager.getChildAt(0).findViewById(R.id.mRecyclerView);
        @SuppressWarnings("unchecked")
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> works =
                ((com.chad.library.adapter.base.BaseQuickAdapter<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean, ?>) grid.getAdapter()).getData();
        assertEquals(10, works.size());
        for (int i = 1; i < works.size(); i++) {
            // Each createTime is compared with the one before it, so equal times pass and any
            // increase fails.
            assertEquals(true, works.get(i - 1).getCreateTime() >= works.get(i).getCreateTime());
        }
        // a work whose material has no labels shows none of those its row showed before
        ViewGroup labels = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mFlowLayout);
        assertEquals(true, labels.getChildCount() > 0);
        // labels was read before the rebind. It only reports 0 if the rebind reuses the same row
        // view, which rebindWithout arranges by removing the item animator.
        DubWorkListTest.rebindWithout(grid, works, 0, "videoLabels");
        assertEquals(0, labels.getChildCount());

        // a work opens the works pager at it, and the pager pages on through the same column
        View cell = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_content);
        int tapped = works.get(1).getId();
        cell.performClick();
        // The tap leaves its list as a sticky event. The pager reads it after it starts; the test
        // reads it here first.
        DubWorkListDataEvent event = EventBus.getDefault().getStickyEvent(DubWorkListDataEvent.class);
        assertEquals(2, event.getLoadType());
        assertEquals(11, event.getListId());
        DubFailarmyWorkListActivity pager = AppHost.follow();
        AppHost.idleFor(300);
        assertEquals(tapped, pager.getCurrentWork().getId());
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> paged = pager.getWorkAdapter().getData();
        // page after page to the column's end (22 works), none twice
        for (int size = 10; size < 22; size += 10) {
            int before = size;
            pager.mRecyclerView.scrollToPosition(paged.size() - 1);
            until(() -> paged.size() > before);
        }
        assertEquals(22, paged.size());
        // Counting distinct ids catches a page that was fetched twice, which a size check alone
        // would miss.
        assertEquals(22, paged.stream().map(w -> w.getId()).distinct().count());
    }
}
