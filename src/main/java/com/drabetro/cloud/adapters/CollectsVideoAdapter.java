/*
 * Binds collected video items into tiles sized for a three-column grid. Each tile's width is the
 * screen width minus a 4dp dimen, divided by three, and its height is scaled from the width. The
 * thumbnail is loaded through Glide, and the view count is formatted by formatCount.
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

public class CollectsVideoAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    public CollectsVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Counts below 10000 are shown as they are, as are negative ones. Larger counts are shown in
     * ten-thousands with one decimal and a "w" suffix: 12345 gives "1.2w" and 10000 gives "1.0w".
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

        // Example: a 1080 px screen with a 12 px dimen gives (1080-12)/3 = 356 px wide, and
        // 356*166/124 = 476 px high after truncation.
        int width = (int)((ScreenUtils.getScreenWidth(getContext())-getDimenPx(4))/3f);
        int height = width*166/124;
        // A new params object has no margins, so any margins set on rl_layout in the layout file
        // are replaced.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        rlLayout.setLayoutParams(params);
        Glide.with(getContext()).load(item.getThumb())
                .into(ivThumb);
        tvTitle.setText(item.getTitle());
        tvLookNum.setText(getContext().getResources().getString(R.string.watch_num) + formatCount(item.getPv()));
    }

    /**
     * Looks up a dimen named "DIMEN_<dp>DP" by name. If no such dimen exists, the identifier is 0,
     * the lookup throws, and the method returns 0.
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
