/*
 * Shows the subtitle list for the final preview and keeps it in step with playback through a
 * listener. A tap on a row, and a scroll that comes to rest, both report a position to
 * linkStatusListener and move the highlight in the adapter. scrollToPosition lets the owner drive
 * the list from outside. selectedPosition is shared between the two directions: an outside jump
 * records it first, so the later scroll that settles there is not reported back. The subtitle list
 * arrives through the arguments bundle built by newInstance, so the fragment has to be created
 * that way.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.ui.dub.dubshow.DubPagerSnapHelper;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;

import java.io.Serializable;
import java.util.List;

public class SubtitleShowFragment extends BaseFragment<SubtitleShowPresenter> implements
        SubtitleShowConstract.View, ItemClickListener {

    public RecyclerView rv_dub_finalpreview_subtitle;

    public SubtitleFinalShowAdapter adapter;

    /**
     * Set through setLinkStatusListener; it must be set before any tap or scroll settles, because
     * both paths call it directly.
     */
    public OnLinkStatusChangeListener linkStatusListener;
    /**
     * True while the list is dragging or settling and false once it is idle; exposed through
     * isScrolling.
     */
    public boolean scrolling = false;
    /**
     * Last position chosen from outside. -1 means none, so the first settle on any row differs
     * from it and is reported.
     */
    public int selectedPosition = -1;
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    public long currentTime;

    public interface OnLinkStatusChangeListener{
        void onPositionChanged(int position, boolean isFromScroll, boolean isClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_finalpreview_subtitle;
    }

    @Override
    public void initViews(View view) {
        // Reads back the list stored under the same key in newInstance; without those arguments
        // getArguments returns null.
        List<DubSubtitleBean.DataBean> subtitleDatas = (List<DubSubtitleBean.DataBean>) getArguments().getSerializable("subtitleDatas");
        // The scroll listener casts the list's layout manager to LinearLayoutManager, so this
        // custom manager has to be one.
        DubShowActivity.CustomLayoutManager layoutManager = new DubShowActivity.CustomLayoutManager(context);

        adapter = new SubtitleFinalShowAdapter(subtitleDatas);
        // The footer is an extra row after the last subtitle, so adapter positions run one past
        // the end of the data list.
        adapter.addFooterView(View.inflate(getContext(),R.layout.layout_dub_finalpreview_subtitle_footer,null));
        rv_dub_finalpreview_subtitle.setLayoutManager(layoutManager);
        rv_dub_finalpreview_subtitle.setAdapter(adapter);

        DubPagerSnapHelper dubPagerSnapHelper = new DubPagerSnapHelper();
        dubPagerSnapHelper.attachToRecyclerView(rv_dub_finalpreview_subtitle);

        adapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.rl_dub_finalpreview_subtitle) {
                // A tap reports the row and highlights it but leaves selectedPosition unchanged.
                linkStatusListener.onPositionChanged(position,false,true);
                updateHighlight(position);
            }
        });

        rv_dub_finalpreview_subtitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // once scrolling stops, report and highlight the subtitle that settled in view
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                    int position = ((LinearLayoutManager)rv_dub_finalpreview_subtitle.getLayoutManager()).findFirstVisibleItemPosition();
                    // Example: an outside jump to 5 sets selectedPosition to 5. If row 5 is then
                    // first visible, the settle is skipped; if the list settles on row 6 instead,
                    // that row is reported and highlighted.
                    if (selectedPosition != position) {
                        linkStatusListener.onPositionChanged(position,false,true);
                        updateHighlight(position);
                    }
                } else {
                    scrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * Only delegates to the adapter, which redraws every row.
     */
    public final void updateHighlight(int position) {
        adapter.setHighlightPosition(position);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void showSubtitles(DubSubtitleBean message) {
    }

    /**
     * The list is cast to Serializable for the bundle, so callers must pass a list type that
     * implements it or the cast fails.
     */
    public static SubtitleShowFragment newInstance(List<DubSubtitleBean.DataBean> data) {
        SubtitleShowFragment fragment = new SubtitleShowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subtitleDatas",(Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Moves the list at the owner's request. From the progress bar, the move is guarded and also
     * highlights the row. Otherwise the list only scrolls, and the later idle check decides
     * whether to report and highlight.
     */
    public void scrollToPosition(int position,boolean isFromProgressBar) {
        if (isFromProgressBar){
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv_dub_finalpreview_subtitle.getLayoutManager();
            // Skips the call when position is already shown or already selected. selectedPosition is
            // set to position before moving, so a scroll that then settles on position fails the idle
            // check and is not reported back to the listener.
            if (layoutManager.findFirstVisibleItemPosition() != position && selectedPosition != position) {
                selectedPosition = position;
                rv_dub_finalpreview_subtitle.smoothScrollToPosition(position);
                updateHighlight(position);
            }
        }else{
            rv_dub_finalpreview_subtitle.smoothScrollToPosition(position);
        }

    }

    public void setLinkStatusListener(OnLinkStatusChangeListener linkStatusListener) {
        this.linkStatusListener = linkStatusListener;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Lets the owner set the value the idle check compares against, without scrolling the list.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public SubtitleShowPresenter createPresenter() {
        return new SubtitleShowPresenter(this);
    }


}
