/*
 * Shows the comments of one content item. initData reads the content id from the intent. initView
 * finds the title bar, back, voice, input and emoji views and sets up a list whose rows show each
 * comment's nickname and text. afterViewInit requests the comments and fills the list; an empty
 * result shows a placeholder image, and a failed request shows its message in a toast.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.CommentListEntity.CommentItem;
import com.drabetro.cloud.entities.CommentListEntity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.xdd.R;

/** The comment list of one content (extra "contentid"), with a title bar and a comment input bar. */
public class NewCommentListActitivy extends BaseActivity {
    /**
     * Protected, so subclasses can reach the title bar and input bar views.
     */
    protected View titleLayout, popupTitleLayout;
    protected TextView backView, voiceView, commentInputView, emojiView;
    /**
     * Null when the intent carries no contentid extra.
     */
    private String contentId;
    private BaseQuickAdapter<CommentItem, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.new_comment_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contentId = getIntent().getStringExtra("contentid");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(R.string.comment);
        titleLayout = titleView;
        popupTitleLayout = findView(R.id.popup_title_layout);
        backView = findView(R.id.comment_back);
        // The back view is the only one given this activity as its click listener, so onClick
        // handles only it.
        backView.setOnClickListener(this);
        voiceView = findView(R.id.comment_voice);
        commentInputView = findView(R.id.comment_input);
        emojiView = findView(R.id.comment_emoji);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // In collects_text_item rows, tv_title holds the nickname and tv_desc the comment text.
        adapter = new BaseQuickAdapter<CommentItem, BaseViewHolder>(R.layout.collects_text_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CommentItem item) {
                holder.setText(R.id.tv_title, item.getNickname()).setText(R.id.tv_desc, item.getContent());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        // Passes contentId with the fixed values 1 and 20; the subscriber is tied to this
        // activity.
        CTMediaCloudRequest.getInstance().requestCommentList(contentId, 1, 20, CommentListEntity.class,
                new CmsSubscriber<CommentListEntity>(this) {
                    @Override
                    public void onSuccess(CommentListEntity entity) {
                        // setList replaces the list's contents rather than appending to them.
                        adapter.setList(entity.getList());
                        if (adapter.getData().isEmpty()) {
                            ImageView emptyImage = findView(R.id.iv_empty);
                            // getLoadImageRes lets a subclass choose another empty-state image.
                            emptyImage.setImageResource(getLoadImageRes());
                            emptyImage.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(NewCommentListActitivy.this, msg);
                    }
                });
    }

    /** The image shown when the content has no comments. */
    protected int getLoadImageRes() {
        return R.drawable.broke_no_item_bg;
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; any other view reaching here is ignored.
        if (v == backView) {
            finish();
        }
    }
}
