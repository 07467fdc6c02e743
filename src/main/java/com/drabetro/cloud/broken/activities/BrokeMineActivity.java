/*
 * Hosts the list of the user's own tips: initView adds one BrokeContentFragment to the container,
 * passing on the intent's menu item and isMyBroke set to true as arguments.
 */
package com.drabetro.cloud.broken.activities;

import android.os.Bundle;
import android.view.View;

import app.broke.tab.BrokeContentFragment;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.xdd.R;

/** The user's own tips: a BrokeContentFragment with isMyBroke. */
public class BrokeMineActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.broke_title_view)).setTitle(R.string.broke_mine);
        // After a configuration change the fragment manager restores the old fragment, so adding
        // only when the container is empty avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.broke_mine_container) == null) {
            Bundle args = new Bundle();
            // The menu item is forwarded unchanged, null if the intent has none.
            args.putSerializable("menuItem", getIntent().getSerializableExtra("menuItem"));
            args.putBoolean("isMyBroke", true);
            BrokeContentFragment fragment = new BrokeContentFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.broke_mine_container, fragment).commit();
        }
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
