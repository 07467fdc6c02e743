/*
 * Supplies collection pages to a ViewPager: the page count and titles come from the items list,
 * while each page's content depends only on its position.
 */
package com.drabetro.cloud.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.CollectsListFragment;

import java.util.ArrayList;
import java.util.List;

/** One page per tab item: page 0 the collected content, page 1 the collected videos. */
public class CollectsPagerAdapter extends FragmentPagerAdapter {
    private List<NewItem> items = new ArrayList<>();

    public CollectsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewItem> items) {
        // The list is stored as given, not copied; FragmentPagerAdapter keeps the pages it has
        // already made, so only the count and titles follow new data.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets the content type; every later position, not just 1, gets the video type.
        return CollectsListFragment.newInstance(position == 0 ? CollectsListFragment.TYPE_CONTENT : CollectsListFragment.TYPE_VIDEO);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
