/*
 * Shows one banner from its arguments: an image, an optional learner count, and a tap that logs an
 * analytics event and opens a web page. newInstance stores the banner under the "midData" key and
 * initView reads it back, so the fragment has to be built through newInstance. onCreateView binds
 * the widget fields with ButterKnife and onDestroyView releases them.
 */
package com.velridex.client.ui.course.midbanner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.ui.web.WebViewActivity;

public class MidBannerFragment  extends BaseFragment<MidBannerPresenter> implements MidBannerConstract.View {
    public ImageView ivTopbanner;
    public TextView tvPeopleCount;
    public LinearLayout rlPeopleCount;
    public ImageView ivPeople;
    public Unbinder unbinder;
    public MidBannerData.DataBean bannerData;

    /**
     * The banner is serialized into the argument bundle under the same key initView reads.
     */
    public static MidBannerFragment newInstance(MidBannerData.DataBean bannerData) {
        Bundle args = new Bundle();
        args.putSerializable("midData",bannerData);
        MidBannerFragment fragment = new MidBannerFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public MidBannerPresenter createPresenter() {
        return new MidBannerPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_midbanner;
    }

    @Override
    public void initData() {

    }
    @Override
    public void initView(android.view.View view) {
        bannerData = (MidBannerData.DataBean) getArguments().getSerializable("midData");
        Glide.with(this)
                .load(bannerData.getImgUrl())
                .into(ivTopbanner);
        // A count of zero hides the whole count row; otherwise a count of 120, for example, reads
        // "120人已学" and the person icon is tinted white.
        if (bannerData.getParticipation() == 0){
            rlPeopleCount.setVisibility(android.view.View.GONE);
        }else {
            tvPeopleCount.setText(bannerData.getParticipation() + "人已学");
            ivPeople.setColorFilter(Color.parseColor("#ffffff"));
        }
        ivTopbanner.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The banner id is sent as the event value, then the jump URL opens with a fixed
                // title and share texts.
                MobclickAgent.onEvent(getContext(), "course_banner",""+bannerData.getId());
                WebViewActivity.start(getContext(), bannerData.getJumpUrl(), "定制学习", true, true,"这里有一份日语进阶课程，你肯定需要！","在晨星外语课堂高效学习，N3~N1快速进阶。");
            }
        });
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the layout, since ButterKnife looks the
        // widgets up in that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the widget references set in onCreateView; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }
}
