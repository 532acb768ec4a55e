/*
 * Hosts the main screen: a view pager of five tab fragments kept in step with a radio group, a
 * home popup shown at most about once per hour, and a double-press back exit. onCreate requests a
 * set of permissions with empty callbacks. loadData compares the time saved under AD_HOME_TIME
 * with now and, when it is over an hour apart, asks the presenter for popup data. onWindowLoaded
 * shows the first entry as a full-screen dialog once its image loads, then saves the current time.
 * Fragment order must match the radio button order, because selectTab maps a position to the
 * group's child at that index.
 */
package com.velridex.client.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.module.main.GetWindowBean;
import com.velridex.client.ui.course.CourseFragment;
import com.velridex.client.ui.dub.DubFragment;
import com.velridex.client.ui.fiftytones.FiftyTonesFragment;
import com.velridex.client.ui.my.MyFragment;
import com.velridex.client.ui.recommend.RecommendFragment;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.PermissionHelper;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainConstract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R.id.rg_group)
    public RadioGroup rg_group;

    /**
     * Time of the last back press in ms, starting at 0, so the first press only shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        initViewPager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both callbacks are empty, so granting or refusing does not change what this screen does.
        PermissionHelper.runOnPermissionGranted(this, () -> {
                }, () -> {
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.MANAGE_DOCUMENTS,
                Manifest.permission.MANAGE_OWN_CALLS);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onWindowLoaded(GetWindowBean getWindowBean) {
        // A null bean or an empty list shows nothing; only the first entry is used.
        if (getWindowBean != null) {
            if (getWindowBean.getData() != null && getWindowBean.getData().size() > 0) {
                GetWindowBean.DataBean dataBean = getWindowBean.getData().get(0);
                Dialog dialog=new Dialog(this);
                View dialogView = View.inflate(this, R.layout.dialog_main_ad, null);
                dialog.setContentView(dialogView);
                ImageView ivAd = dialogView.findViewById(R.id.iv_ad);
                ImageView ivClose = dialogView.findViewById(R.id.iv_close);
                RelativeLayout rlContent = dialogView.findViewById(R.id.rl_content);
                // Forwards image taps to the container, so both open the same web page and close
                // the dialog.
                ivAd.setOnClickListener(v -> rlContent.performClick());
                rlContent.setOnClickListener(v -> {
                    WebViewActivity.start(this, dataBean.getJumpUrl(), getResources().getString(R.string.app_name), true, true, null, null);
                    dialog.dismiss();
                });
                ivClose.setOnClickListener(v -> dialog.dismiss());
                // The dialog is shown only after the image arrives, so no empty popup appears; if
                // it never arrives, AD_HOME_TIME is not updated and a later loadData may request
                // again.
                Glide.with(this).load(dataBean.getImageUrl()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivAd.setImageDrawable(resource);
                        // Skips showing on a finishing activity, since a dialog needs that
                        // activity's live window.
                        if(!isFinishing()){
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height=WindowManager.LayoutParams.MATCH_PARENT;
                            window.setBackgroundDrawable(null);
                            window.getDecorView().setPadding(0,0,0,0);
                            window.setAttributes(layoutParams);
                            dialog.show();
                            // Saved only when the popup is actually shown, so the hourly limit
                            // counts from the last display.
                            SharedPreferenceUtil.put(MainActivity.this,"AD_HOME_TIME",System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }

    public final void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RecommendFragment.newInstance());
        fragmentList.add(FiftyTonesFragment.newInstance());
        fragmentList.add(DubFragment.newInstance());
        fragmentList.add(CourseFragment.newInstance());
        fragmentList.add(MyFragment.newInstance());
        // With this behaviour only the current fragment is resumed; the overrides below add
        // explicit show and hide transactions.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The fragments are created once up front, so each position always returns the
                // same instance.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @NonNull
            @Override
            public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
                // super adds or reattaches the fragment; the extra transaction makes it visible
                // again after a hide in destroyItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                Fragment fragment = (Fragment) object;
                // Hides the fragment instead of calling super, so the adapter does not remove it.
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        });
        // Runs before the listener is set, so the initial check does not trigger onCheckedChanged.
        selectTab(0);
        rg_group.setOnCheckedChangeListener(this);
    }

    /**
     * Also called from onCheckedChanged; checking an id that is already checked does not fire the
     * listener again, so the two do not loop.
     */
    public void selectTab(int position) {
        mViewPager.setCurrentItem(position, false);
        // position must be a valid child index of rg_group; otherwise getChildAt returns null and
        // this throws.
        int checkId = rg_group.getChildAt(position).getId();
        rg_group.check(checkId);
    }

    @Override
    public void loadData() {
        // The default 0 means never shown, giving a huge difference, so the popup is requested.
        // For example, last shown 30 minutes ago gives 1,800,000 ms, not above 3,600,000, so no
        // request is made. Math.abs also treats a saved time more than an hour in the future as
        // due.
        long lastTime = (long) SharedPreferenceUtil.get(this, "AD_HOME_TIME", 0L);
        long delTime = System.currentTimeMillis() - lastTime;
        if (Math.abs(delTime) > 3600000) {
            presenter.loadWindow();
        }
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a second press 1500 ms after the first exits; one at 2500 ms shows the toast
        // again and restarts the window.
        if (currentTimeMillis - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = currentTimeMillis;
            showShortToast("再按一次退出");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids with no case are ignored.
        switch (checkedId) {
            case R.id.rb_recommend:
                selectTab(0);
                break;
            case R.id.rb_fifty_tones:
                selectTab(1);
                break;
            case R.id.rb_dub:
                selectTab(2);
                break;
            case R.id.rb_course:
                selectTab(3);
                break;
            case R.id.rb_my:
                selectTab(4);
                break;
        }
    }
}
