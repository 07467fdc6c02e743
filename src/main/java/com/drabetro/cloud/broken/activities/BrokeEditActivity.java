/*
 * Lets the user write a new tip under the menu item from the intent and send it to the server.
 * onClick checks that both fields are filled, then calls requestBrokeAdd with the item id, the
 * signed-in member id if there is one, and the trimmed title and content; the subscriber handles
 * the reply.
 */
package com.drabetro.cloud.broken.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.ContentEditEnum;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.xdd.R;

import de.greenrobot.event.EventBus;

/** The form for a tip in "menuItem"; on success posts ContentEditEnum.BROKE_ADD and closes. */
public class BrokeEditActivity extends BaseActivity {
    private BrokeMenuItem menuItem;
    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuItem = (BrokeMenuItem) getIntent().getSerializableExtra("menuItem");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.broke_title_view)).setTitleText(getString(R.string.broke_add) + " · " + menuItem.getName());
        titleEdit = findView(R.id.broke_edit_title);
        contentEdit = findView(R.id.broke_edit_content);
        // Only the submit button uses this listener, so onClick needs no view id check.
        findView(R.id.broke_edit_submit).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (title.isEmpty() || content.isEmpty()) {
            ToastUtils.show(this, getString(R.string.broke_input_empty));
            return;
        }
        // With no signed-in account the request still goes out, with a null member id.
        AccountEntity account = AccountUtils.getAccountEntity(this);
        CTMediaCloudRequest.getInstance().requestBrokeAdd(menuItem.getId(), account != null ? account.getMemberid() : null,
                title, content, BrokeItem.class, new CmsSubscriber<BrokeItem>(this) {
                    @Override
                    public void onSuccess(BrokeItem item) {
                        // The event carries no item data; subscribers only learn that a tip was
                        // added.
                        EventBus.getDefault().post(ContentEditEnum.BROKE_ADD);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(BrokeEditActivity.this, msg);
                    }
                });
    }
}
