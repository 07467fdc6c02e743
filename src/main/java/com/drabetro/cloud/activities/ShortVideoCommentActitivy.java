/*
 * Shows the parent's comment list as a bottom-anchored panel instead of a full screen. initView
 * first runs the parent setup and then adjusts on top of it. It swaps the normal title bar for the
 * popup title and sizes the window to the full screen width and three quarters of the screen
 * height, with no dimming. It keeps the system bars hidden by reapplying immersive flags on every
 * visibility change. It also restyles the back icon, the input bar and the voice, input and emoji
 * views; getLoadImageRes supplies the drawable the parent asks for.
 */
package com.drabetro.cloud.activities;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.app.core.utils.ScreenUtils;

import com.drabetro.cloud.helper.StatusBarHelper;
import com.cmstopcloud.librarys.utils.BgTool;
import com.xjmty.xdd.R;

public class ShortVideoCommentActitivy extends NewCommentListActitivy {

    @Override
    protected void initView() {
        // The parent's setup runs first, and every step below only changes views and window
        // settings that it has already built.
        super.initView();
        titleLayout.setVisibility(View.GONE);
        popupTitleLayout.setVisibility(View.VISIBLE);
        /*popupwindow*/
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        // Whenever the system bars change visibility, for example when the user swipes them in,
        // the hide flags are applied again so the panel goes back to full screen.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int uiOptions;
                        // Immersive sticky hiding exists only from KitKat on, so older releases
                        // fall back to low-profile mode, which leaves the bars in place but
                        // dimmed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            uiOptions= View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        }else{
                            uiOptions= View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        }
                        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        // The integer division happens before the multiply, so any remainder is dropped: a 1920 px
        // or a 1921 px screen both give 1920/4*3 = 1440 px.
        lp.height = ScreenUtils.getScreenHeight(this)/4*3;
        window.setAttributes(lp);
        //去背景遮盖
        window.setDimAmount(0f);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE,true);
        //头部
        int iconTextSize = getResources().getDimensionPixelSize(R.dimen.DIMEN_20DP);
        int marginEdge15 = getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
        BgTool.setTextColorAndIcon(this,backView, R.string.text_icon_back, R.color.color_222222,true);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize);
        /*评论*/
        LinearLayout linearLayout = findView(R.id.comment_floor_inner_layout);
        // The cast needs the inner layout's parent to be a RelativeLayout, or it throws
        // ClassCastException; the bar gets a fixed 50dp height and its margins are cleared.
        RelativeLayout.LayoutParams inputBarParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        inputBarParams.height=getResources().getDimensionPixelSize(R.dimen.DIMEN_50DP);
        inputBarParams.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(inputBarParams);
        linearLayout.setPadding(marginEdge15, 0, marginEdge15, 0);
        linearLayout.setBackgroundResource(R.drawable.shape_top_line_dedede);

        // voiceView, commentInputView and emojiView must each sit directly in a LinearLayout for
        // these casts to succeed.
        LinearLayout.LayoutParams voiceParams = (LinearLayout.LayoutParams)voiceView.getLayoutParams();
        voiceParams.setMargins(0, 0, 0, 0);
        voiceView.setLayoutParams(voiceParams);
        BgTool.setTextColorAndIcon(this,voiceView, R.string.text_icon_five_voice, R.color.color_222222,true);

        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams)commentInputView.getLayoutParams();
        inputParams.leftMargin = marginEdge15;
        commentInputView.setLayoutParams(inputParams);
        commentInputView.setTextColor(getResources().getColor(R.color.color_aaaaaa));
        commentInputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.DIMEN_12DP));
        commentInputView.setText(R.string.comment_write_desc);

        BgTool.setTextColorAndIcon(this,emojiView, R.string.text_icon_five_emoji, R.color.color_222222,true);
        emojiView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize);
        LinearLayout.LayoutParams emojiParams = (LinearLayout.LayoutParams)emojiView.getLayoutParams();
        emojiParams.setMargins(0, 0, 0, 0);
        emojiView.setLayoutParams(emojiParams);
    }


    @Override
    protected int getLoadImageRes() {
        return R.drawable.five_load_sofa;
    }

}
