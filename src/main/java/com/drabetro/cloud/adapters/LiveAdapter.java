/*
 * Binds live items into item_live rows. Each row loads a disk-cached thumbnail, binds the top and
 * bottom views from the item, and shows the item's live state through ActivityUtils.setLiveState.
 * The thumbnail is then resized to the screen width minus 30dp at a fixed 145dp height. The row
 * layout is fixed by the no-argument constructor.
 */
package com.drabetro.cloud.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.core.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.xjmty.xdd.R;

public class LiveAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NewItem item) {
        ImageView thumb = helper.getView(R.id.thumb);
        Glide.with(getContext()).load(item.getThumb()).diskCacheStrategy(DiskCacheStrategy.ALL).into(thumb);
        FiveNewsItemTopView topView = helper.getView(R.id.top_view);
        FiveNewsItemBottomView bottomView = helper.getView(R.id.bottom_view);
        topView.bindData(item);
        bottomView.bindData(null, item, null);
        LinearLayout liveLayout = helper.getView(R.id.live_state_layout);
        ImageView liveIcon = helper.getView(R.id.live_state_icon);
        TextView liveMsg = helper.getView(R.id.live_state_view);
        ActivityUtils.setLiveState(getContext(), item, liveLayout, liveIcon, liveMsg);
        // The cast requires thumb's parent in item_live to be a RelativeLayout. The params are
        // changed in place and then set again, so the view lays itself out with the new size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumb.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_30DP);
        // The height does not depend on the width, so the thumbnail's aspect ratio changes with
        // screen width: a 1080 px screen at 3x density gives 990 by 435 px.
        layoutParams.height = ScreenUtils.dp2px(getContext(),145);
        thumb.setLayoutParams(layoutParams);
    }

    public LiveAdapter() {
        super(R.layout.item_live);
    }
}
