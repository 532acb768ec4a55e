/*
 * Binds the detail screen's views to KnowledgeDetailActivity for ButterKnife. The constructor
 * finds each required view in source by id, casts it to the field's type, stores it on the target,
 * and sends debounced clicks on the left icon to onViewClicked. unbind reverses this and may run
 * only once, after the constructor.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dreamliner.rvhelper.OptimumRecyclerView;
import com.velridex.client.R;

public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null so a second unbind call
     * throws.
     */
    public KnowledgeDetailActivity target;

    /**
     * Holds the same view as target.ivLeft, so unbind can still remove its click listener after
     * the activity's field is nulled.
     */
    public View ivLeftView;

    @UiThread
    public KnowledgeDetailActivity_ViewBinding(final KnowledgeDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so the layout must contain
        // every bound id.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the
        // rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        // findRequiredViewAsType throws if the view is missing or is not of the given class, so
        // layout types and field types must match.
        target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDetailActivity target = this.target;
        // On a second call target is already null, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.rvCommentList = null;

        // Removing the listener releases the anonymous class's reference to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

    }
}
