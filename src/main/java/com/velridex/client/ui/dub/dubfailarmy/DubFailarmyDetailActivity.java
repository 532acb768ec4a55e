/*
 * Shows the detail page for one dub group, opened by id through start. initView reads the id,
 * wires the close button and a sticky-scroll listener that restyles the title bar, and sizes the
 * header once layout has run. loadData asks the presenter for the group, which answers through
 * showDetail or showError. showDetail builds one pager page per video part and fills in the
 * header. The view fields are filled by the companion binding class.
 */
package com.velridex.client.ui.dub.dubfailarmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.tu.loadingdialog.LoadingDialog;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListFragment;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.StatusBarUtil;
import com.velridex.client.widgets.CustomSlidingTabLayout;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class DubFailarmyDetailActivity extends BaseActivity<DubFailarmyDetailPresenter> implements DubFailarmyDetailConstract.View {

    public LoadingDialog loadingDialog;
    /**
     * Holds the last sticky state seen, so the listener restyles the title bar only when the state
     * actually flips.
     */
    public boolean isSticky = false;
    /**
     * Extra key written by start and read back by readIntentExtras.
     */
    private static final String PARAM_FAIL_ID = "faildId";
    public ImageView ivCover;
    public ImageView ivCancel;
    public TextView tvTitle;
    public TextView tvPlayCount;
    public TextView tvDesc;
    public RelativeLayout rlTitle;
    public CustomSlidingTabLayout mCustomSlidingTabLayout;
    public ViewPager mViewPager;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public LinearLayout llTitle;
    public View mTopView;

    /**
     * Stays 0 when the intent carries no extras, and that 0 is then sent to the presenter.
     */
    public int dubFailarmyId;

    public static void start(Context context, int dubFailarmyId) {
        Intent intent = new Intent(context, DubFailarmyDetailActivity.class);
        intent.putExtra(PARAM_FAIL_ID, dubFailarmyId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(this);
        readIntentExtras();
        loadingDialog = createLoadingDialog();
        ivCancel.setOnClickListener(v -> finish());
        mStickyNestedScrollLayout.setOnStickyChangeListener(isSticky -> {
            // Repeated callbacks with an unchanged state return early. The listener type expects a
            // return value, so null is returned on both paths.
            if (this.isSticky == isSticky) {
                return null;
            }
            this.isSticky = isSticky;
            // Alpha 255 makes the bar opaque white once sticky; alpha 0 makes it fully transparent
            // over the cover.
            llTitle.setBackgroundColor(Color.argb(isSticky ? 255 : 0, 255, 255, 255));
            if (isSticky) {
                setStatusBarDarkMode(true);
                tvTitle.setTextColor(Color.parseColor("#0e0e0e"));
                ivCancel.setImageResource(R.drawable.close_b191013);
            } else {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.transparent));
                tvTitle.setTextColor(Color.parseColor("#ffffff"));
                ivCancel.setImageResource(R.drawable.tanchuangclose_190809);
            }
            return null;
        });
        //设置标题区域高度=屏幕宽度*0.41333333
        llTitle.post(() -> {
            // The work is posted so that llTitle has been measured first. By the time it runs, the
            // activity may be finishing or the binding may have nulled the views, so those cases
            // are skipped.
            if (isFinishing() || rlTitle == null || mTopView == null) {
                return;
            }
            // For example, a 1080 px wide screen gives 1080 × 0.41333333 ≈ 446.4, which is cast to
            // 446 px.
            float height = DensityUtils.getScreenWidth(this) * 0.41333333F;
            ViewGroup.LayoutParams layoutParams = rlTitle.getLayoutParams();
            layoutParams.height = (int) height;
            rlTitle.setLayoutParams(layoutParams);

            // The top spacer takes the header space not covered by the title bar. With a 446 px
            // header and a 150 px title bar it gets 296 px; it goes negative if the title bar is
            // taller than the header.
            int topHeight = (int) (height - llTitle.getMeasuredHeight());
            ViewGroup.LayoutParams topLayoutParams = mTopView.getLayoutParams();
            topLayoutParams.height = topHeight;
            mTopView.setLayoutParams(topLayoutParams);
            // 吸顶的标签栏停在标题栏下面
            mStickyNestedScrollLayout.setNavOffset(-llTitle.getMeasuredHeight());
        });
    }

    public final void readIntentExtras() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            dubFailarmyId = arguments.getInt(PARAM_FAIL_ID);
        }
    }

    public StickyNestedScrollLayout getStickyNestedScrollLayout() {
        return mStickyNestedScrollLayout;
    }

    /**
     * The dialog can be dismissed by the back key or by a touch outside it.
     */
    public final LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .setMessage("Loading...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void loadData() {
        // The result arrives asynchronously through showDetail or showError.
        presenter.loadFailarmy(dubFailarmyId);
    }

    @Override
    public DubFailarmyDetailPresenter createPresenter() {
        return new DubFailarmyDetailPresenter(this);
    }

    /**
     * Null or empty parts leave the pager without an adapter. With one part, it gets the only page
     * and the tab strip is hidden. With two or more, every part gets a page and the tabs show.
     */
    public final void setupTabs(DubFailarmysBean.DataBean data) {
        // Data must be non-null here; the presenter only calls showDetail after checking getData()
        // is not null.
        List<DubFailarmysBean.DataBean.VideoPartsBean> videoParts = data.getVideoParts();
        if (videoParts == null || videoParts.isEmpty()) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        if (videoParts.size() < 2) {
            DubFailarmysBean.DataBean.VideoPartsBean videoPartsBean = videoParts.get(0);
            fragments.add(DubFailarmyDetailListFragment.newInstance(videoPartsBean.getId(), videoPartsBean.getMeaning()));
            titles.add(videoPartsBean.getPart());
            mCustomSlidingTabLayout.setVisibility(View.GONE);
        } else {
            for (DubFailarmysBean.DataBean.VideoPartsBean videoPartsBean : videoParts) {
                fragments.add(DubFailarmyDetailListFragment.newInstance(videoPartsBean.getId(), videoPartsBean.getMeaning()));
                titles.add(videoPartsBean.getPart());
            }
            mCustomSlidingTabLayout.setVisibility(View.VISIBLE);
        }
        // The fragments are all created up front and the adapter hands back those same instances.
        // With this behaviour flag only the visible page reaches the resumed state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        // Titles were added in the same order as the fragments, so tab i selects page i.
        mCustomSlidingTabLayout.setViewPager(mViewPager, titles.toArray(new String[0]));
    }

    @Override
    public void showDetail(BaseDataT<DubFailarmysBean.DataBean> dataBeanBaseDataT) {
        // The dialog is dismissed before the tabs are built, so it closes even if building fails.
        loadingDialog.dismiss();
        DubFailarmysBean.DataBean data = dataBeanBaseDataT.getData();
        setupTabs(data);

        tvTitle.setText(data.getTitle());
        tvDesc.setText(data.getDesc());
        tvPlayCount.setText("0次配音");
        ImageLoader.from(this).loadImage(ivCover, data.getBackImg());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_failarmy;
    }
}
