/*
 * Hosts either a TV fragment or a broadcast fragment, picked from the launching intent. initData
 * reads the "type", "newType" and "entity" extras. initView then picks the fragment and title, and
 * puts a currentTab value and the other two extras into the fragment's arguments before placing it
 * in fl_content.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.BroadcaseMainFragment;
import com.drabetro.cloud.fragments.TVMainFragment;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.xdd.R;

public class TvBroadcastActivity extends BaseActivity {

    private int type;
    private MenuChildEntity entity;
    private boolean newType;
    @Override
    protected int getLayoutId() {
        return R.layout.act_tv_broadcast;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type",0);
        newType = getIntent().getBooleanExtra("newType",false);
        // If the extra is missing, entity is null and is passed on to the fragment unchanged.
        entity= (MenuChildEntity) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        Bundle bundle = new Bundle();
        Fragment fragment;
        // A "type" of 0, which is also the default when the extra is missing, gives TV with
        // currentTab 1; any other value gives broadcast with currentTab 2.
        if (type == 0){
            fragment = new TVMainFragment();
            titleView.setTitleText(getString(R.string.television));
            bundle.putInt("currentTab", 1);
        }else {
            fragment = new BroadcaseMainFragment();
            titleView.setTitleText(getString(R.string.broadcast));
            bundle.putInt("currentTab", 2);
        }
        bundle.putBoolean("newType",newType);
        bundle.putSerializable("entity",entity);
        // Arguments have to be attached before the transaction is committed.
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment fl_content already holds; commit only schedules the
        // change and does not apply it at once.
        transaction.replace(R.id.fl_content,fragment);
        transaction.commit();
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }
}
