/*
 * Drives the main screen's dub tab end to end: it switches to the tab, waits for texts the server
 * supplies, then reads DubFragment's fields and its child fragments. From there it checks the tab
 * strip, the first content type's paged series grid, a tap on a series, a second tab, and the
 * login gate in front of the wish pool. Every step that needs a fragment uses the static find
 * helper to pick it out of a fragment manager's list.
 */
package com.velridex.client.dub;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.velridex.client.R;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.ui.dub.DubFragment;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubplaytyps.DubPlayTypesFragment;
import com.velridex.client.ui.dub.dubplaytyps.typelist.DubPlayTypesListFragment;
import com.velridex.client.ui.dub.dubwishpool.DubWishPoolActivity;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class DubTabTest {

    /** The dub tab loads play types, content types and series pages; a series opens its detail; the wish pool asks for login. */
    @Test
    public void dubTab() {
        // Clicking rb_dub and idling lets the fragment transaction and the first requests run. The
        // waitFor below then needs texts from both the tab strip and the grid.
        MainActivity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_dub).performClick();
        AppHost.idleFor(500);
        AppHost.waitFor(() -> AppHost.texts(main).contains("边看边学") && AppHost.texts(main).contains("樱花小镇"));
        DubFragment dub = find(main.getSupportFragmentManager().getFragments(), DubFragment.class);
        // Three children in ll_tab_container means one tab view for each play type the server
        // sent.
        assertEquals(3, dub.ll_tab_container.getChildCount());
        assertTrue(AppHost.texts(main).containsAll(java.util.Arrays.asList("爱上配音", "声优集", "动漫", "日剧")));

        // the first content type's series grid pages 12 at a time; the 13th comes with load-more
        DubPlayTypesFragment types = (DubPlayTypesFragment) dub.fragments.get(0);
        DubPlayTypesListFragment anime = find(types.getChildFragmentManager().getFragments(), DubPlayTypesListFragment.class);
        assertEquals(11, anime.categoryId);
        List<DubFailarmysBean.DataBean> series = anime.adapter.getData();
        assertEquals(12, series.size());
        // Scrolling to the last adapter position asks for the next page. series is the adapter's
        // own list, so the waitFor sees it grow from 12 to 13.
        anime.mRecyclerView.scrollToPosition(anime.adapter.getItemCount() - 1);
        AppHost.waitFor(() -> series.size() == 13);
        assertEquals("小镇侦探", series.get(12).getTitle());

        // a series opens its detail with its id
        anime.mRecyclerView.scrollToPosition(0);
        AppHost.idleFor(100);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the grid is scrolled back and idled first.
        anime.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        Intent detail = AppHost.nextStarted();
        assertEquals(DubFailarmyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("faildId", 0));

        // another play type's tab shows its own page
        LinearLayout second = (LinearLayout) dub.ll_tab_container.getChildAt(1);
        second.performClick();
        assertEquals(1, dub.mViewPager.getCurrentItem());
        // Inside each tab view, the third child marks the selected tab: it is VISIBLE on the
        // tapped tab and INVISIBLE on the first.
        assertEquals(View.VISIBLE, second.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, ((LinearLayout) dub.ll_tab_container.getChildAt(0)).getChildAt(2).getVisibility());

        // the wish pool asks for login first
        dub.tvWishPool.performClick();
        assertEquals(OneLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // The same tap is made twice. Logged out it starts OneLoginActivity; after AppHost.login
        // the next started screen is the wish pool.
        AppHost.login();
        dub.tvWishPool.performClick();
        assertEquals(DubWishPoolActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /**
     * Returns the first fragment that is an instance of type, cast to that type. If none matches,
     * it throws AssertionError with the simple class name, so the test fails with that message
     * instead of a NullPointerException later.
     */
    static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
