/*
 * Binds each NewItem to a tab label that shows its title, colored by its select flag;
 * SixCollectsNewsActivity uses it as the label row above its pager.
 */
package com.drabetro.cloud.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.xdd.R;

public class CollectsTypeAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    public CollectsTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, NewItem item) {
        TextView textView =  helper.getView(R.id.tv_name);
        textView.setText(item.getTitle());
        // The color is set in both branches, so recycled labels always reflect the item's current
        // flag.
        if(item.isSelect()){
            textView.setTextColor(Color.parseColor("#3775F6"));
        }else {
            textView.setTextColor(Color.parseColor("#757575"));
        }
    }

}
