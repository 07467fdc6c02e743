/*
 * Binds video items into tiles sized for a two-column grid. Each tile's width is the screen width
 * minus a 15dp dimen, divided by two, and its height is 1.5 times the width. One params object
 * sizes both the tile and its thumbnail. Glide shows default_video while the thumbnail loads, and
 * the view count is formatted by formatCount.
 */
package com.drabetro.cloud.adapters;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.core.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.xdd.R;

import java.text.DecimalFormat;

public class VideoAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    public VideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Counts below 10000 are shown as they are. Larger counts are shown in ten-thousands with one
     * decimal and a "w" suffix: 23456 gives "2.3w".
     */
    private String formatCount(int count) {
        if (count < 10000) {
            return "" + count;
        } else {
            return new DecimalFormat("#.0").format(count / 10000.0) + "w";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewItem item) {
        ImageView ivThumb = helper.findView(R.id.iv_thumb);
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvLookNum = helper.findView(R.id.tv_look_num);
        RelativeLayout rlLayout = helper.findView(R.id.rl_layout);

        // Example: a 1080 px screen with a 45 px dimen gives (1080-45)/2 = 517 px wide after
        // truncation, and 517*3/2 = 775 px high.
        int width = (int)((ScreenUtils.getScreenWidth(getContext())-getDimenPx(15))/2f);
        int height = width*3/2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        rlLayout.setLayoutParams(params);
        // Both views receive the same params object, so ivThumb must also sit in a RelativeLayout,
        // and a later change to one view's params changes the other as well.
        ivThumb.setLayoutParams(params);
        Glide.with(getContext()).load(item.getThumb())
                .placeholder(R.drawable.default_video)
                .into(ivThumb);
        tvTitle.setText(item.getTitle());
        tvLookNum.setText(getContext().getResources().getString(R.string.watch_num) + formatCount(item.getPv()));
    }

    /**
     * Looks up a dimen named "DIMEN_<dp>DP" by name. A missing dimen makes the lookup throw, the
     * error is printed, and the method returns 0, so the width then uses the whole screen.
     */
    protected int getDimenPx(int dp) {
        Resources resources = getContext().getResources();
        int dimenId = resources.getIdentifier("DIMEN_" + dp + "DP", "dimen", getContext().getPackageName());
        int dimension = 0;
        try {
            dimension = resources.getDimensionPixelSize(dimenId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimension;
    }

}
