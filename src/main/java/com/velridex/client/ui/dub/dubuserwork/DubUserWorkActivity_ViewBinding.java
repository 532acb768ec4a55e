/*
 * Assigns each view field of DubUserWorkActivity by looking up its id under the source view.
 * findRequiredViewAsType stops binding at once when a view is missing or has the wrong type.
 * unbind sets every bound field and the target reference to null, and a second call throws
 * IllegalStateException.
 */
package com.velridex.client.ui.dub.dubuserwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomSlidingTabLayout;

public class DubUserWorkActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which the guard in unbind relies on.
     */
    public DubUserWorkActivity target;

    @UiThread
    public DubUserWorkActivity_ViewBinding(DubUserWorkActivity target, View source) {
        this.target = target;

        // The quoted field description is used only to build the error message when the lookup
        // fails.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CustomSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DubUserWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call hits the guard
        // above.
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.mCustomSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
