/*
 * Hosts the review screen: a two-page pager of review fragments plus an end-side drawer that lists
 * question types. initView fills the drawer list and asks the presenter for the user's practice
 * record. When the record arrives, showUserPractice builds one fragment of type 1 and one of type
 * 2 from the same record and turns swiping off, so pages change only through the header buttons
 * handled in onViewClicked. The drawer choice is kept in selectedType, which colors the list, sets
 * the header label and is read back through getQuestionType by the type-1 fragment when it starts
 * a review.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseAudioActivity;
import com.velridex.client.base.adapter.MyPagerAdapter;
import com.velridex.client.base.fragment.MvpBaseFragment;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.widgets.CustomViewPager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FiftyReviewActivity extends BaseAudioActivity<FiftyReviewPresenter> implements FiftyReviewConstract.View {

    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public CustomViewPager vpReview;
    public RecyclerView rvRightTop;
    public LinearLayout leftLayout;
    public DrawerLayout drawerLayout;
    public TextView tvRight;
    public TextView tvChangeReview;
    public TextView tvChangeError;

    /**
     * Order matters: getQuestionType turns the index picked here into the code sent with a review
     * request, so reordering or inserting entries changes what is requested.
     */
    public List<String> typeOptions = Arrays.asList("随机题型", "平假-片假", "发音-假名", "假名-发音", "假名-罗马音");
    /**
     * Holds -1 until the list's first bind of position 0 claims it; after that it holds an index
     * into typeOptions.
     */
    public int selectedType = -1;

    public List<MvpBaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftyreview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        rvRightTop.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText("智能复习");
        tvChangeReview.setVisibility(View.INVISIBLE);
        rvRightTop.setAdapter(new CommonAdapter<String>(this, R.layout.item_fifty_review_right_rv, typeOptions) {
            @Override
            public void convert(ViewHolder holder, String typeOption, final int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                // On the first bind, position 0 is highlighted and stored as the selection, so the
                // first entry is the default without the user tapping it.
                if (selectedType == -1) {
                    if (position == 0) {
                        tvContent.setTextColor(Color.parseColor("#ff6699"));
                        selectedType = position;
                    } else {
                        tvContent.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    if (position == selectedType) {
                        tvContent.setTextColor(Color.parseColor("#ff6699"));
                    } else {
                        tvContent.setTextColor(Color.parseColor("#333333"));
                    }
                }

                tvContent.setText(typeOption);
                // position is the final parameter captured for this bind. Tapping stores it, shows
                // the option text on the header button, rebinds every row so the highlight moves,
                // then closes the drawer.
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedType = position;
                        tvRight.setText(typeOption);
                        notifyDataSetChanged();
                        drawerLayout.closeDrawers();

                    }
                });
            }
        });
        // The reply arrives in showUserPractice, which builds the pages.
        presenter.getUserPractice();
    }


    @Override
    public FiftyReviewPresenter createPresenter() {
        return new FiftyReviewPresenter(this);
    }

    @Override
    public void showResult(BaseData baseData) {

    }

    @Override
    public void showUserPractice(UserPracticeBean bean) {
        // Both pages get the same record, and the int picks what each fragment shows: 1 for study
        // and review progress, 2 for mistakes and correct answers.
        fragments.add(FiftyReviewFragment.newInstance(bean, 1));
        fragments.add(FiftyReviewFragment.newInstance(bean, 2));
        MyPagerAdapter viewPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments);
        vpReview.setAdapter(viewPagerAdapter);
        // With paging off the user can't swipe; only the setCurrentItem calls in onViewClicked
        // move between the two pages.
        vpReview.setPagingEnabled(false);
        vpReview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the button that jumps to page 1 and the question-type picker, which
                // only page 0's review reads. Page 1 shows only the button back to page 0.
                // initView already hid tvChangeReview to match page 0 before any page change.
                if (position == 0) {
                    tvChangeReview.setVisibility(View.INVISIBLE);
                    tvChangeError.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvChangeReview.setVisibility(View.VISIBLE);
                    tvChangeError.setVisibility(View.INVISIBLE);
                    tvRight.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void showStudyProgress(UserPracticeBean bean) {

    }

    @Override
    public void showPracticeData(FiftyWordPracticeBean bean) {

    }

    @Override
    public void showToast(String s) {
        showShortToast(s);
    }

    @Override
    public void showWarning(String s) {

    }

    @Override
    public void showTip(String s) {

    }

    @Override
    public void showError(String s) {

    }

    /**
     * Click target for the four views wired in the view binding. tv_right toggles the drawer: it
     * checks the end side and opens the drawer through leftLayout.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Each page switch logs an analytics event before moving; tv_change_review leads to
            // page 0 and tv_change_error to page 1.
            case R.id.tv_change_review:
                MobclickAgent.onEvent(this,"fiftysound_review_mistakes");
                vpReview.setCurrentItem(0);
                break;
            case R.id.tv_change_error:
                MobclickAgent.onEvent(this,"fiftysound_review_mistakes");
                vpReview.setCurrentItem(1);
                break;
            case R.id.tv_right:
                MobclickAgent.onEvent(this,"fiftysound_review_questiontypes");
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(leftLayout);
                }
                break;
            default:
                break;
        }
    }

    // Maps the selected list position to the question type code; positions 2 and 3 are swapped
    public String getQuestionType(){
        String type ;
        // Traced: nothing chosen (-1) gives "0", position 0 gives "0", position 4 gives "4", and
        // position 2 gives "3".
        if(selectedType==-1){
            type="0";
        }else if(selectedType==2){
            type="3";
        }else if(selectedType==3){
            type="2";
        }else {
            type =selectedType+"";
        }
        return type;
    }
}
