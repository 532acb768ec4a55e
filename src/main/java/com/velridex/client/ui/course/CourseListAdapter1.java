/*
 * Feeds a RecyclerView whose row type depends only on position: 0 is the header, the last position
 * is the more row, and the rest are courses read straight from the data. The header owns two
 * ViewPagers backed by FragmentStatePagerAdapters, built once in the constructor over liveVideos
 * and midBanners. Each setter refills its list, notifies its pager adapter, then redraws the
 * header through a payload change. needRefreshBanner decides whether that notify rebuilds every
 * page or keeps the existing ones.
 */
package com.velridex.client.ui.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.course.CourseListData;
import com.velridex.client.module.course.LiveVideoData;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.ui.course.midbanner.MidBannerFragment;
import com.velridex.client.ui.course.topbanner.TopBannerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程页列表：第一项是直播课和中间 banner 两组轮播，最后一项是“更多公开课”，中间是公开课。
 * 数据首尾各有一个空的占位条目（CourseFragment.showCourseList），所以位置就是数据下标。
 */
public class CourseListAdapter1 extends BaseAdapter<CourseListData.DataBean.ListBean, BaseViewHolder> {
    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder and bindView.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_MORE = 2;

    /**
     * The pager adapters read these lists on every getCount and getItem call. Any change must
     * therefore be followed by that pager adapter's notifyDataSetChanged, as the setters do, or
     * ViewPager fails on the count mismatch.
     */
    public List<LiveVideoData.DataBean> liveVideos = new ArrayList<>();
    public List<MidBannerData.DataBean> midBanners = new ArrayList<>();
    public FragmentStatePagerAdapter livePagerAdapter;
    public FragmentStatePagerAdapter midPagerAdapter;
    /**
     * 为 true 时，下次设置轮播数据会重建所有页面（如退出登录后，直播课的报名状态要重新显示）
     */
    public boolean needRefreshBanner = false;

    public CourseListAdapter1(Fragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        // Pages live in the host fragment's child FragmentManager, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach resumed.
        livePagerAdapter = new FragmentStatePagerAdapter(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return liveVideos.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return TopBannerFragment.newInstance(liveVideos.get(position));
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes ViewPager destroy and recreate every page on the next
                // notifyDataSetChanged. POSITION_UNCHANGED keeps the page fragments already
                // created, so they go on showing the data they were built with.
                return needRefreshBanner ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;
            }
        };
        midPagerAdapter = new FragmentStatePagerAdapter(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return midBanners.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return MidBannerFragment.newInstance(midBanners.get(position));
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return needRefreshBanner ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;
            }
        };
    }

    public void setNeedRefreshBanner(boolean needRefreshBanner) {
        this.needRefreshBanner = needRefreshBanner;
    }

    /**
     * A null response or null list leaves midBanners empty, and the header then hides this pager.
     * needRefreshBanner is left set here, so when a rebuild is flagged, both pagers rebuild only
     * if this runs before setLiveVideoData, which clears the flag.
     */
    public void setMidBannerData(MidBannerData midBannerData) {
        midBanners.clear();
        if (midBannerData != null && midBannerData.getData() != null) {
            midBanners.addAll(midBannerData.getData());
        }
        midPagerAdapter.notifyDataSetChanged();
        notifyHeaderChanged();
    }

    public void setLiveVideoData(LiveVideoData liveVideoData) {
        liveVideos.clear();
        if (liveVideoData != null && liveVideoData.getData() != null) {
            liveVideos.addAll(liveVideoData.getData());
        }
        livePagerAdapter.notifyDataSetChanged();
        // Cleared after the live pager's notify, which therefore still saw POSITION_NONE; later
        // notifies keep the existing pages.
        needRefreshBanner = false;
        notifyHeaderChanged();
    }

    /**
     * 带 payload 刷新，列表头沿用原来的 ViewHolder（两个轮播 adapter 只能挂在一个 ViewPager 上）
     */
    public final void notifyHeaderChanged() {
        // With no items there is no position 0 to update.
        if (getItemCount() > 0) {
            notifyItemChanged(0, "header");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five entries, 0 is the header, 1 to 3 are courses and 4 is the more row;
        // with one entry, the only row is the header.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position == getItemCount() - 1 ? TYPE_MORE : TYPE_COURSE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The pager adapters are attached only when the header holder is created, never in
            // bindView, so rebinding does not reset the pagers to their first page.
            HeaderViewHolder holder = new HeaderViewHolder(inflateItemView(R.layout.item_course_header, parent), getItemClickListener());
            holder.vpLive.setAdapter(livePagerAdapter);
            holder.vpMidBanner.setAdapter(midPagerAdapter);
            return holder;
        }
        if (viewType == TYPE_MORE) {
            View view = inflateItemView(R.layout.item_course_more, parent);
            BaseViewHolder holder = new BaseViewHolder(view, getItemClickListener());
            // Only the load-more image takes clicks, with the holder as its listener; course rows
            // use layout_item the same way.
            view.findViewById(R.id.iv_loadmore).setOnClickListener(holder);
            return holder;
        }
        View view = inflateItemView(R.layout.item_course_list, parent);
        BaseViewHolder holder = new BaseViewHolder(view, getItemClickListener());
        view.findViewById(R.id.layout_item).setOnClickListener(holder);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // An empty list hides its pager.
            headerHolder.vpLive.setVisibility(liveVideos.isEmpty() ? View.GONE : View.VISIBLE);
            headerHolder.vpMidBanner.setVisibility(midBanners.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (viewType == TYPE_COURSE) {
            CourseListData.DataBean.ListBean item = getItem(position);
            View itemView = holder.itemView;
            // Binds a course row: the cover through Glide, then title, player count and teacher.
            // The count is turned into a String because TextView.setText with a bare int would
            // treat it as a string resource id.
            Glide.with(itemView.getContext()).load(item.getCoverUrl()).into((ImageView) itemView.findViewById(R.id.iv_video_pic));
            ((TextView) itemView.findViewById(R.id.tv_video_title)).setText(item.getCoverTitle());
            ((TextView) itemView.findViewById(R.id.tv_player_count)).setText("" + item.getPeopleCount());
            ((TextView) itemView.findViewById(R.id.tv_video_teacher)).setText(item.getAuthor());
        }
    }

    /**
     * 列表头：直播课轮播和中间 banner 轮播
     */
    public static class HeaderViewHolder extends BaseViewHolder {
        public ViewPager vpLive;
        public ViewPager vpMidBanner;

        public HeaderViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            vpLive = view.findViewById(R.id.vp_course_live);
            vpMidBanner = view.findViewById(R.id.vp_course_mid_banner);
        }
    }
}
