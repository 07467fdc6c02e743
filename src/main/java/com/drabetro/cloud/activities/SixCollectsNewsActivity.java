/*
 * Shows a collections screen with two tabs: a horizontal row of labels above a swipeable pager.
 * initData builds the shared items list, and initView then passes that list to both
 * CollectsPagerAdapter and CollectsTypeAdapter, so both read the same NewItem objects and the same
 * select flags. Tapping a label passes its position straight to the pager as a page index, so both
 * adapters must keep the items in the same order. When a page is selected, the flags are rewritten
 * and the label row is redrawn to match.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.cloud.adapters.CollectsPagerAdapter;
import com.drabetro.cloud.adapters.CollectsTypeAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import app.broke.tab.BrokeContainerFragment;
import com.drabetro.cloud.views.SlideViewPager;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.xdd.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SixCollectsNewsActivity extends BaseActivity {

    private SlideViewPager viewPager;
    private CollectsPagerAdapter pagerAdapter;
    private RecyclerView recyclerView;
    private CollectsTypeAdapter typeAdapter;
    /**
     * Selection state is kept in the NewItem objects themselves, not in either adapter.
     */
    private List<NewItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.six_aty_collects;
    }

    /**
     * initView hands this list to both adapters, so it must be filled before then. The first entry
     * starts selected to match page 0, which the pager shows first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        NewItem newItem1 = new NewItem();
        newItem1.setTitle("内容");
        newItem1.setSelect(true);
        items.add(newItem1);
        NewItem newItem2 = new NewItem();
        newItem2.setTitle("视频");
        items.add(newItem2);

    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(R.string.my_collect);

        viewPager = findView(R.id.broke_containerpager);
        pagerAdapter = new CollectsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(items);
        recyclerView = findViewById(R.id.recycler_view);
        typeAdapter = new CollectsTypeAdapter(R.layout.broke_item_type_xml);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new BrokeContainerFragment.SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.DIMEN_11DP), 0));
        recyclerView.setAdapter(typeAdapter);
        // The highlight is not changed here. It follows from onPageSelected, which the pager calls
        // once the page changes.
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // setList is followed by a full refresh, so every label is drawn with its current select
        // flag.
        typeAdapter.setList(items);
        typeAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The loop rewrites every flag so that exactly one item stays selected. With two
                // items and position 1, item 0 becomes false and item 1 becomes true.
                for (int i = 0; i < items.size(); i++) {
                    if (i != position) {
                        items.get(i).setSelect(false);
                    } else {
                        items.get(i).setSelect(true);
                    }
                }

                // Each adapter reads the flags only when it binds, so without this refresh the old
                // label would stay highlighted.
                typeAdapter.notifyDataSetChanged();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
