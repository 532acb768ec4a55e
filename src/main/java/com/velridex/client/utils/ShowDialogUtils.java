/*
 * Shows a full-width dialog at the bottom of the screen with the caller's background, button image
 * and code text. Tapping the button logs an analytics event chosen by type and then hands wxId to
 * WxUtil.copyWxAndOpen; the close icon only dismisses.
 */
package com.velridex.client.utils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.MvpBaseActivity;
import com.velridex.client.base.fragment.MvpBaseFragment;

/**
 * 数据类型增加的时候，与统计友盟对应
 */

public class ShowDialogUtils {


    /**
     * 1配音群 2范剧gong 3获取课程
     */
    public static void showMyWxInviteDialog(MvpBaseFragment fragment, int type,
                                            @DrawableRes int background,
                                            @DrawableRes int imageresid, final String wxId, String wxCode) {
        // The dialog is shown only when fragment.getActivity() is an MvpBaseActivity; otherwise nothing
        // happens.
        if (fragment.getActivity() instanceof MvpBaseActivity) {
            MvpBaseActivity baseActivity = (MvpBaseActivity) fragment.getActivity();
            Dialog shareDialog = new Dialog(baseActivity, R.style.MyWxInviteDialog);
            View contentView = View.inflate(baseActivity, R.layout.dialog_my_wx_invite, null);
            shareDialog.setContentView(contentView);
            Window window = shareDialog.getWindow();
            // Bottom gravity, MATCH_PARENT width, a colourless ColorDrawable background and zero
            // decor padding let the layout run from edge to edge along the bottom of the screen.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable());
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            shareDialog.show();
            // Closing logs nothing.
            contentView.findViewById(R.id.iv_close).setOnClickListener(v -> shareDialog.dismiss());

            ImageView bg = contentView.findViewById(R.id.iv_bg);
            bg.setImageResource(background);
            ImageView ivWx = contentView.findViewById(R.id.iv_copy_wx);
            ivWx.setImageResource(imageresid);
            TextView tvWx = contentView.findViewById(R.id.tv_wx_num);
            // String.valueOf shows a null wxCode as the text "null".
            tvWx.setText(String.valueOf(wxCode));
            contentView.findViewById(R.id.iv_copy_wx).setOnClickListener(v -> {
                // A type outside 1 to 3 logs no event, but wxId is still copied and opened.
                switch (type) {
                    case 1:
                        MobclickAgent.onEvent(fragment.getContext(), "my_dub_group_wx");
                        break;
                    case 2:
                        MobclickAgent.onEvent(fragment.getContext(), "my_fanju_wx");
                        break;
                    case 3:
                        MobclickAgent.onEvent(fragment.getContext(), "my_get_course_wx");
                        break;
                }
                WxUtil.copyWxAndOpen(baseActivity, wxId);
            });
        }

    }
}
