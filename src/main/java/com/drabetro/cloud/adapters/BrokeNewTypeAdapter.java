/*
 * Binds each menu item to a label whose text is the item's name and whose background and text
 * color follow its select flag.
 */
package com.drabetro.cloud.adapters;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.xjmty.xdd.R;

public class BrokeNewTypeAdapter extends BaseQuickAdapter<BrokeMenuEntity.BrokeMenuItem, BaseViewHolder> {

    public BrokeNewTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokeMenuEntity.BrokeMenuItem item) {
        TextView textView =  helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Both branches set the background and the color, so a recycled view never keeps the
        // previous item's style. To move the highlight, the caller must change the flags and
        // refresh the adapter.
        if(item.isSelect()){
            textView.setBackgroundResource(R.drawable.broke_item_bg);
            textView.setTextColor(Color.WHITE);
        }else {
            textView.setBackgroundResource(R.drawable.broke_no_item_bg);
            textView.setTextColor(Color.parseColor("#878B8F"));
        }
    }

}
