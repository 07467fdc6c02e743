/*
 * Shows the signed-in member's collections in a list or grid. initData reads the type argument,
 * initView picks the adapter and layout manager for that type, and afterViewInit requests the
 * collected items for the member and hands them to the adapter. Tapping any row opens the news
 * detail screen for that item.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.adapters.CollectsVideoAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.xdd.R;

/** A page of "my collections": the signed-in member's collected content (type 1) or videos (type 2). */
public class CollectsListFragment extends BaseFragment {
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_VIDEO = 2;

    private int type;
    private BaseQuickAdapter<NewItem, BaseViewHolder> adapter;

    /**
     * The type travels in the arguments bundle, so it survives the fragment being recreated.
     */
    public static CollectsListFragment newInstance(int type) {
        CollectsListFragment fragment = new CollectsListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collects_list_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is null when the fragment was made without newInstance, and this line then
        // throws.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = findView(R.id.recycler_view);
        // Videos show in a three-column grid with their own item layout; every other type,
        // TYPE_CONTENT included, falls back to a one-column text list.
        if (type == TYPE_VIDEO) {
            adapter = new CollectsVideoAdapter(R.layout.collects_video_item);
            recyclerView.setLayoutManager(new GridLayoutManager(currentActivity, 3));
        } else {
            adapter = new BaseQuickAdapter<NewItem, BaseViewHolder>(R.layout.collects_text_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, NewItem item) {
                    holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_desc, item.getSource());
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(currentActivity));
        }
        // The listener reads the item from the adapter at click time, so it follows the list set
        // later in onSuccess.
        adapter.setOnItemClickListener((a, v, position) -> ActivityUtils.startNewsDetailActivity(
                currentActivity, new Intent(), new Bundle(), adapter.getItem(position), true));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        AccountEntity account = AccountUtils.getAccountEntity(currentActivity);
        // Without a signed-in account no request is made and the list stays empty.
        if (account == null) {
            return;
        }
        // Only page 1, with 20 items, is requested; nothing here loads later pages.
        CTMediaCloudRequest.getInstance().requestCollectList(account.getMemberid(), type, 1, 20,
                MenuListEntity.class, new CmsSubscriber<MenuListEntity>(currentActivity) {
                    @Override
                    public void onSuccess(MenuListEntity entity) {
                        // setList replaces any earlier data rather than appending to it.
                        adapter.setList(entity.getList().getLists());
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }
}
