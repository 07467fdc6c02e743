/*
 * Turns a tip menu into ViewPager pages, one BrokeContentFragment per menu item, each given its
 * menu item and the shared setting item as serializable arguments. setData replaces the items, and
 * because getItemPosition returns POSITION_NONE, every existing page is dropped and rebuilt.
 * setPrimaryItem tracks the page on screen so callers can reach it through getCurrentFragment.
 */
package app.broke.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.broke.tab.BrokeContentFragment;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;

import java.util.ArrayList;
import java.util.List;

/** One BrokeContentFragment per menu item. */
public class BrokePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds its own copy of the menu's entries, so the pages change only when setData runs again.
     */
    private final List<BrokeMenuItem> items = new ArrayList<>();
    private NewsBrokeSettingItem settingItem;
    private BaseFragment currentFragment;

    public BrokePagerAdapter(FragmentManager fm) {
        // Only the page on screen is moved to the resumed state; its neighbours stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(BrokeMenuEntity menu, NewsBrokeSettingItem settingItem) {
        items.clear();
        // A null menu leaves zero pages.
        if (menu != null) {
            items.addAll(menu.getList());
        }
        this.settingItem = settingItem;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putSerializable("menuItem", items.get(position));
        args.putSerializable("settingsEntity", settingItem);
        BrokeContentFragment fragment = new BrokeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

    /** Pages are made anew after setData. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Every page object must be a BaseFragment or this cast throws; until the first call,
        // getCurrentFragment returns null.
        currentFragment = (BaseFragment) object;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }
}
