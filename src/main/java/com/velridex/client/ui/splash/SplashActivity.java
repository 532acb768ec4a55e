/*
 * Shows a five-page image guide in a ViewPager. The button on the last page records that the guide
 * was seen and moves on to MainActivity. The adapter inflates one page per drawable id, and the
 * indicator view is tied to the same pager so that it follows swipes.
 */
package com.velridex.client.ui.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.base.presenter.MvpPresenter;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.widgets.SplashIndicatorView;

public class SplashActivity extends BaseActivity {

    public ViewPager mViewPager;
    public SplashIndicatorView mSplashIndicatorView;

    /**
     * Page order and count come from this array, and its last entry is the page that shows the
     * start button.
     */
    public int[] guideImageIds = new int[]{
            R.drawable.splash_first,
            R.drawable.splash_second,
            R.drawable.splash_third,
            R.drawable.splash_fourth,
            R.drawable.splash_fifth};

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem returned, because that page view is
                // also the adapter's key object.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return guideImageIds.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                View view = LayoutInflater.from(SplashActivity.this)
                        .inflate(R.layout.activity_spalsh_item, container, false);
                ImageView mImage = view.findViewById(R.id.iv_bg);
                mImage.setImageResource(guideImageIds[position]);

                View tv_begin = view.findViewById(R.id.tv_begin);
                // With five images, only position 4 shows the button and every other page hides
                // it.
                tv_begin.setVisibility(position == guideImageIds.length - 1 ? View.VISIBLE : View.GONE);
                tv_begin.setOnClickListener(v -> {
                    // The preference is written before MainActivity opens; the guide then closes, so
                    // back from home leaves the app.
                    SharedPreferenceUtil.put(SplashActivity.this, "SPLASH_VERSION", 1);
                    jumpToActivity(MainActivity.class);
                });

                // The adapter must add the page to the container itself before returning it, or
                // the pager shows nothing for that position.
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // An identity check is enough because instantiateItem returns the page view itself
                // as the key.
                return view == object;
            }
        });
        mSplashIndicatorView.setViewPager(mViewPager);
    }

    @Override
    public void initViews() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

}
