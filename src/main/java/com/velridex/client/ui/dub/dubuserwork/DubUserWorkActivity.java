/*
 * Shows the dubbing works under one column as a row of tabs with one page per content type.
 * start() puts the title and column type into the intent, and initView reads them back. loadData
 * asks the presenter for play types. showPlayTypes then finds the column whose id matches
 * columnType and builds one list fragment per content type in it, then attaches them to the
 * ViewPager and tab strip. showError shows failures through showMessage.
 */
package com.velridex.client.ui.dub.dubuserwork;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.ui.dub.dubuserwork.userworklist.DubUserWorkListFragment;
import com.velridex.client.widgets.CustomSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class DubUserWorkActivity extends BaseActivity<DubUserWorkPresenter> implements DubUserWorkConstract.View {
    /**
     * These view fields are filled by DubUserWorkActivity_ViewBinding and set to null again when
     * it unbinds.
     */
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public CustomSlidingTabLayout mCustomSlidingTabLayout;
    public ViewPager mViewPager;

    /**
     * Column id matched against each DataBean id in showPlayTypes.
     */
    public int columnType;

    /**
     * The extra keys "title" and "columnType" must match the ones read in initView.
     */
    public static void start(Context mContext, String itemTitle, int itemType) {
        Intent intent = new Intent(mContext, DubUserWorkActivity.class);
        intent.putExtra("title", itemTitle);
        intent.putExtra("columnType", itemType);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        String itemTitle = getIntent().getStringExtra("title");
        // -3 is used when the extra is absent; if no DataBean id equals columnType, contentTypes
        // stays empty and the pager has zero pages.
        columnType = getIntent().getIntExtra("columnType", -3);
        tvTitle.setText(itemTitle);
        ivLeft.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    public void loadData() {
        mPresenter.loadPlayTypes();
    }

    @Override
    public DubUserWorkPresenter createPresenter() {
        return new DubUserWorkPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_user_work;
    }


    @Override
    public void showPlayTypes(DubPlayTypesBean playTypesBean) {
        List<DubPlayTypesBean.DataBean.VideoContentTypesBean> contentTypes = new ArrayList<>();
        for (DubPlayTypesBean.DataBean datum : playTypesBean.getData()) {
            // The loop stops at the first matching id, so later entries with the same id are
            // ignored.
            if (datum.getId() == columnType) {
                contentTypes.addAll(datum.getVideoContentTypes());
                break;
            }
        }
        // Both lists are filled in the same loop, so index i of each refers to the same content
        // type; the tab titles depend on this pairing.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Only onTabSelect logs the analytics event; onTabReselect does nothing.
        mCustomSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MobclickAgent.onEvent(DubUserWorkActivity.this,"home_alldub_more_module_title");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        for (DubPlayTypesBean.DataBean.VideoContentTypesBean contentType : contentTypes) {
            fragments.add(DubUserWorkListFragment.newInstance(contentType.getId(), contentType.getMeaning()));
            titles.add(contentType.getContentTypeName());
        }
        // The adapter returns the fragment instances built above;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });
        // Keeps up to three pages on each side of the current one attached, so switching tabs
        // nearby does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        // Called after setAdapter; the titles array has exactly one entry per page.
        mCustomSlidingTabLayout.setViewPager(mViewPager, titles.toArray(new String[0]));
    }
}
