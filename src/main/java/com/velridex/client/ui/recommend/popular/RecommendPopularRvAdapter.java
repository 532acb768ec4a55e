/*
 * Binds the rows built by the presenter to views: section titles, video cards, per-section refresh
 * rows and one ad row. Each item type number maps to its own layout in the constructor. convert
 * fills each row by type and registers child views for click events instead of handling clicks
 * itself. The ad row holds a pager fed by the inner banner adapter, which is created on the first
 * ad bind and kept in bannerAdapter.
 */
package com.velridex.client.ui.recommend.popular;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.FormatUtils;
import com.velridex.client.widgets.AutoViewPager;
import com.velridex.client.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecommendPopularRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Pager adapter of the ad row, created on the first ad bind and reused afterwards.
     */
    public ADBannerViewPagerAdapter bannerAdapter;

    /**
     * convert casts items of types 0, 1 and 3 to the title, video and ad classes, so each item's
     * getItemType must agree with these numbers.
     */
    public RecommendPopularRvAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_recommend_popular_title);
        addItemType(2, R.layout.include_recommend_popular_refresh);
        addItemType(1, R.layout.item_recommed_video_detail);
        addItemType(3, R.layout.item_recommed_small_ad);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        Context context = helper.itemView.getContext();
        switch (item.getItemType()) {
            case 1:
                PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean bean =
                        (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) item;
                String videoCoverImageUrl = bean.getVideoCoverImageUrl();
                // without a cover image, a frame of the video is used as thumbnail
                String finalUrl = TextUtils.isEmpty(videoCoverImageUrl) ? bean.getUserVideoUrl() +
                        "?vframe/jpg/offset/1" : videoCoverImageUrl;
                // Cover gets 3 dp rounded corners, with the default video drawable passed for both
                // fallback images.
                ImageLoader.from(helper.itemView.getContext())
                        .loadRoundedImage(helper.getView(R.id.iv_video_detail_cover), finalUrl,
                                DensityUtils.dip2px(context, 3), R.drawable.default_video, R.drawable.default_video);
                // Play and comment counts go through FormatUtils.numFormatToWan, and the comment
                // count gets the 条 suffix.
                helper.setText(R.id.tv_video_detail_play_num, FormatUtils.numFormatToWan(bean.getPlayNum()));
                helper.setText(R.id.tv_video_detail_comment, FormatUtils.numFormatToWan(bean.getCommentCount()) + "条");
                helper.setText(R.id.tv_video_detail_title, bean.getTitle());
                helper.setText(R.id.iv_video_detail_author, bean.getUser().getNickName());
                ImageLoader.from(helper.itemView.getContext())
                        .loadCircleImage(helper.getView(R.id.iv_video_detail_headimg), bean.getUser().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
                helper.addOnClickListener(R.id.ll_content);
                FlowLayout flowLayout = helper.getView(R.id.mFlowLayout);
                List<String> labels = new ArrayList<>();
                // Keeps only the first three label names; the loop still walks the remaining
                // labels but skips them.
                for (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoLabelsBean
                        videoLabelsBean : bean.getVideoLabels()) {
                    if (labels.size() < 3) {
                        labels.add(videoLabelsBean.getName());
                    }
                }
                flowLayout.setLabels(labels);
                break;
            case 2:
                // The refresh row only registers its button for clicks; it shows no item data.
                helper.addOnClickListener(R.id.ll_refresh);
                break;
            case 0:
                helper.setText(R.id.tv_title, ((PopularVideoBean.TypeTitle) item).getTitle());
                // Registers ll_all_dub for clicks alongside showing the section title.
                helper.addOnClickListener(R.id.ll_all_dub);
                break;
            case 3:

                List<PopularVideoBean.DataBean.HomeSmallBean> homeSmall =
                        ((PopularVideoBean.DataBean.ADBean) item).getHomeSmall();
                AutoViewPager mAutoViewPager = helper.getView(R.id.mAutoViewPager);
                // The pager is sized and given an adapter only when it has none yet or
                // bannerAdapter is unset; later binds keep the existing adapter and the items from
                // its first bind.
                if (null == mAutoViewPager.getAdapter() || bannerAdapter == null) {
                    LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mAutoViewPager.getLayoutParams());
                    int screenWidth = DensityUtils.getScreenWidth(context);
                    // banner height is a fixed ratio of the screen width
                    params.height = (int) (screenWidth * 0.10294118F);
                    mAutoViewPager.setLayoutParams(params);
                    bannerAdapter = new ADBannerViewPagerAdapter(homeSmall);
                    mAutoViewPager.setAdapter(bannerAdapter);
                }
                break;
        }
    }

    /**
     * Pages the ad items; each page is an inflated image view whose click logs an analytics event
     * and opens the item's target URL in WebViewActivity with the app name as title.
     */
    public class ADBannerViewPagerAdapter extends PagerAdapter {
        public List<PopularVideoBean.DataBean.HomeSmallBean> bannerItems;

        private ADBannerViewPagerAdapter(List<PopularVideoBean.DataBean.HomeSmallBean> bannerItems) {
            this.bannerItems = bannerItems;
        }

        // more than one banner pages endlessly
        @Override
        public int getCount() {
            return bannerItems.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so a page matches its key
            // only by identity.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            // Positions wrap around the list: with 3 items, position 7 shows item 7 % 3 = 1.
            PopularVideoBean.DataBean.HomeSmallBean homeSmallBean =
                    bannerItems.get(position % (bannerItems.size()));
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommed_small_ad_detail,
                    container, false);
            String imageUrl = homeSmallBean.getImageUrl();
            ImageLoader.from(container.getContext())
                    .loadImage(page.findViewById(R.id.iv_ad), imageUrl);
            page.findViewById(R.id.iv_ad).setOnClickListener(v -> {
                String url = homeSmallBean.getGotoUrl();
                // Logs the home_clockin event with the target URL before opening the page.
                MobclickAgent.onEvent(context, "home_clockin", url);
                WebViewActivity.start(
                        context, url, context.getResources().getString(R.string.app_name), true, true, null, null);
            });
            // The page must be added to the container here; destroyItem removes the same view when
            // the pager drops it.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NotNull Object object) {
            container.removeView((View) object);
        }
    }
}
