/*
 * Binds short-video items into full-page ItemViewHolder rows. For each item, convert shows the
 * comment, interaction and title views, picks the like and collect icons and count texts from the
 * is_digged and is_collected flags, and fills in the comment and view counts. It then queues the
 * video URL with PreloadManager at the holder's adapter position and loads the thumbnail. The URL
 * is also kept on the holder, so onViewDetachedFromWindow can cancel that preload when the page
 * scrolls away.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.app.core.video.PreloadManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.tiktok.component.TikTokView;
import com.xjmty.xdd.R;

import java.text.DecimalFormat;
import java.util.List;

public class TikTokVideoAdapter extends BaseQuickAdapter<NewItem, TikTokVideoAdapter.ItemViewHolder> {
    private Context context;
    int playingPosition = -1;
    boolean autoPlay = true;

    public TikTokVideoAdapter(Context context, int layoutResId, List<NewItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Example: 9999 gives "9999" and 15678 gives "1.6w". Counts of 10000 and above are shown in
     * ten-thousands with one decimal.
     */
    private String formatCount(int count) {
        if (count < 10000) {
            return "" + count;
        } else {
            return new DecimalFormat("#.0").format(count / 10000.0) + "w";
        }
    }

    @Override
    protected void convert(final ItemViewHolder helper, final NewItem item) {
        helper.getView(R.id.ll_comment).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_interaction).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_titles).setVisibility(View.VISIBLE);
        // Only a value of exactly 1 counts as liked; any other value shows the not-liked icon.
        if (item.getIs_digged()==1){
            //点赞
            Glide.with(context).load(R.drawable.tiktoklike_like).into((ImageView)helper.getView(R.id.iv_like));
        }else {
            //点赞
            Glide.with(context).load(R.drawable.tiktoklike_not).into((ImageView)helper.getView(R.id.iv_like));
        }
        //收藏
        if (item.getIs_collected()==1){
            Glide.with(context).load(R.drawable.tiktok_is_collection).into((ImageView)helper.getView(R.id.iv_collection));
            TextView txtCollectionNum = helper.getView(R.id.txt_collection_num);
            txtCollectionNum.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            // Once the user has collected the item, a stored count of 0 is shown as "1", so a
            // collected item never reads 0.
            if (item.getCollection() == 0){
                helper.setText(R.id.txt_collection_num,  "" + formatCount(item.getCollection()+1));
            }else {
                helper.setText(R.id.txt_collection_num,  "" + formatCount(item.getCollection()));
            }
        }else {
            Glide.with(context).load(R.drawable.tiktok_colliction).into((ImageView)helper.getView(R.id.iv_collection));
            // With no collections, the label text is shown instead of 0.
            if (item.getCollection() == 0){
                helper.setText(R.id.txt_collection_num, context.getResources().getString(R.string.collect));
            }else {
                helper.setText(R.id.txt_collection_num,  "" + formatCount(item.getCollection()));
            }
            // Both branches set the text color, so a recycled holder never keeps an earlier color.
            TextView txtCollectionNum = helper.getView(R.id.txt_collection_num);
            txtCollectionNum.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }

        //赞
        if (item.getIs_digged()==1){
            TextView txtLikeNum = helper.getView(R.id.txt_like_num);
            txtLikeNum.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            // A stored like count of 0 on a liked item is shown as "1", the same rule as for
            // collections.
            if (item.getDigg() == 0){
                helper.setText(R.id.txt_like_num,  "" + formatCount(item.getDigg()+1));
            }else {
                helper.setText(R.id.txt_like_num,  "" + formatCount(item.getDigg()));
            }
        }else {
            // A not-liked item with no likes shows the thumb_up label instead of a count.
            if (item.getDigg() == 0){
                helper.setText(R.id.txt_like_num,  context.getResources().getString(R.string.thumb_up));
            }else {
                helper.setText(R.id.txt_like_num,   formatCount(item.getDigg()));
            }
            TextView txtLikeNum = helper.getView(R.id.txt_like_num);
            txtLikeNum.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }
        helper.setText(R.id.tv_titles , item.getTitle());

        //评论数
        if (item.getComments() == 0) {
            helper.setText(R.id.txt_comment_num,     context.getResources().getString(R.string.comment));
        } else {
            helper.setText(R.id.txt_comment_num,  "" + formatCount(item.getComments()));
        }
        //观看数
        helper.getView(R.id.look_num).setVisibility(item.getPv()<=0?View.GONE:View.VISIBLE);
        // Only counts above 10000 are shortened: 25000 shows "2.5" followed by the ten_thousand
        // and watch strings, while exactly 10000 falls into the else branch and shows "10000"
        // followed by the watch string.
        if (item.getPv() > 10000) {
            helper.setText(R.id.look_num, formatTenThousand(item.getPv()) + context.getResources().getString(R.string.ten_thousand) + context.getResources().getString(R.string.watch));
        } else {
            helper.setText(R.id.look_num, item.getPv()+context.getResources().getString(R.string.watch));
        }
        // TextUtils.isEmpty is true for both null and "", so a missing URL is stored as "" and
        // neither holder.video nor the item's video is ever null.
        if (!TextUtils.isEmpty(item.getVideo())) {
            PreloadManager.getInstance(context).addPreloadTask(item.getVideo(), helper.getAdapterPosition());
        } else {
            item.setVideo("");
        }
        // The video is saved on the holder so onViewDetachedFromWindow can cancel this item's
        // preload even after the list has changed.
        helper.video = item.getVideo();
        Glide.with(context).load(item.getThumb()).placeholder(android.R.color.black).into(helper.thumbView);

    }

    /**
     * Cancels the preload for the URL this holder last bound, whether or not the list has changed
     * since.
     */
    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        PreloadManager.getInstance(holder.itemView.getContext())
                .removePreloadTask(holder.video);
    }

    /**
     * Tagging itemView with its holder lets code that has only the view get the holder back.
     * thumbView is found inside tikTokView rather than itemView, so iv_thumb must belong to the
     * TikTokView's own layout, and tiktok_View must exist in the row or the lookup fails.
     */
    public class ItemViewHolder extends BaseViewHolder {
        public FrameLayout videoContainer;
        public TikTokView tikTokView;
        public ImageView thumbView;
        public TextView openView;
        public String video;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            videoContainer = itemView.findViewById(R.id.video_container);
            tikTokView = itemView.findViewById(R.id.tiktok_View);
            thumbView = tikTokView.findViewById(R.id.iv_thumb);
            openView = itemView.findViewById(R.id.tv_open);
        }
    }

    /**
     * Always prints one decimal and at least one integer digit, using float division: 12345 gives
     * "1.2" and 25000 gives "2.5". The caller adds the unit text.
     */
    public String formatTenThousand(int count) {
        return new DecimalFormat("0.0").format(count / 10000f);
    }
}
