package com.velridex.client.ui.recommend;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.AddRedPointEvent;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleActivity;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.recommend.popular.RecommendPopularFragment;
import com.velridex.client.utils.BadgeUtil;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendConstract.View {
    public TabLayout tab_recommend_title;
    public ViewPager vp_recommend_content;
    public TextView tvMessage;
    public ImageView userMsg;
    public RelativeLayout llMessage;
    public ImageView knowCircle;

    public List<BaseFragment> fragments;
    /**
     * initTabs indexes this array by tab position, so it needs at least as many entries as
     * fragments. Tab analytics also match on these exact strings.
     */
    public String[] titles = new String[]{"热门", "最新"};
    public SharedPreferences sharedPreferences;


    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initListener() {

    }

    /**
     * Tab order is fixed: position 0 shows type 1 and position 1 shows type 2.
     */
    public final void initTabs() {
        fragments = new ArrayList<>();
        fragments.add(RecommendPopularFragment.newInstance(1));
        fragments.add(RecommendPopularFragment.newInstance(2));

        vp_recommend_content
                .setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Override
                    @NonNull
                    public BaseFragment getItem(int position) {
                        return fragments.get(position);
                    }
                });
        // The tabs are created from the adapter here, so custom views can only be attached in the
        // loop below, after this call.
        tab_recommend_title.setupWithViewPager(vp_recommend_content);


        tab_recommend_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                View view = tab.getCustomView();

                TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
                if (tv_tab_title != null) {
                    String text = tv_tab_title.getText().toString();

                    // Only the two known titles are logged. Any other text still gets the selected
                    // style.
                    switch (text) {
                        case "热门":
                            MobclickAgent.onEvent(getContext(), "home_table_switc", "热门");
                            break;
                        case "最新":
                            MobclickAgent.onEvent(getContext(), "home_table_switc", "最新");
                            break;
                    }
                }
                setTabStyle(tab, true);

            }

            @Override
            public void onTabUnselected(Tab tab) {
                setTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

        // setTabStyle returns early when a tab has no custom view, so each tab gets one first. Tab
        // 0 then starts with the selected style and the others with the unselected style.
        for (int i = 0; i < tab_recommend_title.getTabCount(); i++) {
            Tab tab = tab_recommend_title.getTabAt(i);
            View item_tab = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_recommend, tab_recommend_title, false);
            TextView tv_tab_title = item_tab.findViewById(R.id.tv_tab_title);
            tv_tab_title.setText(titles[i]);
            if (tab != null) {
                tab.setCustomView(item_tab);
            }
            if (i == 0) {
                setTabStyle(tab, true);
            } else {
                setTabStyle(tab, false);
            }
        }
    }


    /**
     * Events that arrive while logged out are ignored, and the badge keeps its current value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent event) {
        if (MyApplication.isLoggedIn()) {
            presenter.loadMessageCount(1);
        }
    }


    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        // This must be assigned before showNotificationPrompt reads it. initTabs must also run
        // before the prompt, because the prompt is anchored on vp_recommend_content.
        sharedPreferences = getContext().getSharedPreferences("dubbing_japan", Context.MODE_MULTI_PROCESS);
        // The count cached by showMessageCount fills the badges before any network reply arrives.
        int redPoint = (int) SharedPreferenceUtil.get(getContext(), "redPoint", 0);
        BadgeUtil.setBadgeCount(getContext(), redPoint, R.drawable.badge);
        updateMessageBadge(redPoint);
        initTabs();
        showNotificationPrompt();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * 0 hides the badge, and counts above 99 are capped. For example, 42 shows "42" and 150 shows
     * "99+".
     */
    public final void updateMessageBadge(int unreadCnt) {
        if (unreadCnt == 0) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(unreadCnt > 99 ? "99+" : String.valueOf(unreadCnt));
        }
    }


    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }


    @Override
    public void onResume() {
        if (MyApplication.isLoggedIn()) {
            presenter.loadMessageCount(1);
        } else {
            // Logged out, only the in-app badge is cleared. The stored "redPoint" value and the
            // launcher badge are left unchanged.
            updateMessageBadge(0);
        }
        super.onResume();
    }

    /**
     * Called by the view binding for ll_message and know_circle.
     */
    public void onViewClicked(View view) {


        switch (view.getId()) {

            case R.id.know_circle:
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    MobclickAgent.onEvent(getContext(), "home_know_cirle");
                    openActivity(KnowledgeCircleActivity.class);
                }
                break;

            case R.id.ll_message:
                // This is logged before the login check, so taps by logged-out users are counted
                // too. The know_circle event is logged only after login passes.
                MobclickAgent.onEvent(getContext(), "home_message_centre");
                if (MyApplication.checkLoginAndRedirect(getActivity()) && view.getId() == R.id.ll_message) {
                    openActivity(UserMessageActivity.class);

                }
                break;

        }
    }

    // Asks at most twice to turn on notifications when they are disabled
    public final void showNotificationPrompt() {
        // The counter is written before the popup shows, so the prompt appears at most twice
        // across launches. When notifications are enabled, it never appears.
        int notificationCount = sharedPreferences.getInt("notificationCount", 0);
        if (notificationCount < 2 && !NotificationManagerCompat.from(MyApplication.getInstance().getApplicationContext()).areNotificationsEnabled()) {
            notificationCount += 1;
            sharedPreferences.edit().putInt("notificationCount", notificationCount).commit();
            ShowPopWinowUtil.showNotification(this, vp_recommend_content);
        }

    }

    /**
     * Does nothing when the tab is null or its custom view is not a RelativeLayout containing
     * tv_tab_title. The layout params cast requires that the text's parent is a RelativeLayout.
     */
    public final void setTabStyle(Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        TextView text = null;
        View view = tab.getCustomView();

        if (view instanceof RelativeLayout) {

            text = view.findViewById(R.id.tv_tab_title);

        }
        if (text == null) {
            return;
        }

        if (selected) {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.recommend_tab_selector));
            // Selected tabs use size 24 and unselected tabs use size 16. Both keep the same bottom
            // and center rules.
            text.setTextSize(24);
            LayoutParams params = (LayoutParams) text.getLayoutParams();
            params.width = LayoutParams.WRAP_CONTENT;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            text.setLayoutParams(params);
        } else {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.recommend_tab_unselector));
            text.setTextSize(16);
            LayoutParams params = (LayoutParams) text.getLayoutParams();
            params.width = LayoutParams.WRAP_CONTENT;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            text.setLayoutParams(params);
        }
    }

    @Override
    public void showMessageCount(UserMessageCountBean messageCountBean) {
        // One count feeds three places: the in-app badge, the launcher badge and the "redPoint"
        // value that initView reads on the next start.
        int all = messageCountBean.getData().getAll();
        updateMessageBadge(all);
        BadgeUtil.setBadgeCount(getContext(), all, R.drawable.badge);
        SharedPreferenceUtil.put(getActivity(), "redPoint", all);
    }

}
