/*
 * Shows a swipeable pager of report-category pages with a header holding a horizontal row of
 * category labels, a tab indicator and a drop-down menu button, and keeps all of them on the same
 * selected index. Menu data must be passed in through setMenuData before initView runs, because
 * initView hands it to the pager adapter and builds the header only when the menu list has items.
 * Page changes travel from the tab indicator into PageChangeListener, which updates the parent
 * tab's position, the per-item select flags and the label row. Menu updates arrive over EventBus
 * and either replace the whole list or just move to a position.
 */
package app.broke.tab;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.broke.adapter.BrokePagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.cloud.adapters.BrokeNewTypeAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.EBBrokeMenuEntity;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.broken.views.BrokeMenuPopup;
import com.drabetro.cloud.views.SlideViewPager;
import com.cmstopcloud.librarys.utils.BgTool;
import com.viewpagerindicator.TabPageIndicator;
import com.xjmty.xdd.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BrokeContainerFragment extends BaseFragment {
    private View locationLine;
    private RelativeLayout dragLayout;
    private TextView dragIcon;
    private View headerView;
    private ViewStub headerStub;
    private TabPageIndicator tabIndicator;
    private SlideViewPager viewPager;
    private BrokePagerAdapter pagerAdapter;
    /**
     * Set only through setMenuData; its list is shared by the pager adapter, the label adapter and
     * the drop-down popup, and the select flag on its items marks the current page.
     */
    private BrokeMenuEntity menuEntity;
    private NewsBrokeSettingItem settingItem;
    private RecyclerView recyclerView;
    private BrokeNewTypeAdapter typeAdapter;
    private List<BrokeMenuItem> menuItems = new ArrayList<>();
    /**
     * Index of the shown page, handed to the drop-down popup so it can mark that entry.
     */
    private int currentPosition = 0;

    @Override
    protected void afterViewInit() {
        // Registers the method named EBBrokeMenuUpdate for EBBrokeMenuEntity events; onDestroy
        // unregisters it, so updates reach this fragment only while it exists.
        EventBus.getDefault().register(this, "EBBrokeMenuUpdate", EBBrokeMenuEntity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        locationLine = findView(R.id.popwindow_location_line);
        viewPager = findView(R.id.broke_containerpager);
        headerStub = findView(R.id.broke_container_header);

        pagerAdapter = new BrokePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Relies on setMenuData having been called first; otherwise the adapter gets nulls.
        pagerAdapter.setData(menuEntity, settingItem);
        // The header is inflated from the stub only when there is at least one menu item; with no
        // items the label row, tab indicator and label adapter stay unset.
        if (menuEntity != null && menuEntity.getList().size() > 0) {
            headerView = headerStub.inflate();
            setupHeader(headerView);
        }
        // Matches setupHeader, which flags item 0 as selected.
        currentPosition = 0;
    }

    /**
     * Installed on the tab indicator in setupHeader; only onPageSelected does work.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ((BrokeTabFragment) getParentFragment()).setPosition(position);
            // Exactly one item ends up selected: for position 2 of 4 the flags become false,
            // false, true, false; the label row is then redrawn and scrolled so the chosen label
            // is in view.
            for (int i = 0; i < menuEntity.getList().size(); i++) {
                if (i == position) {
                    menuEntity.getList().get(i).setSelect(true);
                } else {
                    menuEntity.getList().get(i).setSelect(false);
                }
            }
            typeAdapter.notifyDataSetChanged();
            currentPosition = position;
            recyclerView.scrollToPosition(currentPosition);

        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_frag_dragView) {
            // The popup is placed below locationLine, using its top edge in screen coordinates.
            Rect rect = new Rect();
            locationLine.getGlobalVisibleRect(rect);
            // A new popup is built on every click, so it always gets the current list and
            // position.
            BrokeMenuPopup menuPopup = new BrokeMenuPopup(menuEntity.getList(), rect.top, currentActivity,currentPosition);
            if (!menuPopup.isShowing()) {
                menuPopup.show(locationLine);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broke_container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupHeader(View headerView) {
        dragIcon = findView(headerView, R.id.mfragedragview);
        dragLayout = findView(headerView, R.id.rl_frag_dragView);
        dragLayout.setOnClickListener(this);
        BgTool.setTextColorAndIcon(currentActivity, dragIcon, R.string.text_icon_drop_down);
        dragIcon.setBackgroundColor(getResources().getColor(R.color.transparent));


        // The indicator is looked up in the inflated header, not in the fragment root.
        tabIndicator = headerView.findViewById(R.id.indicator);

        typeAdapter = new BrokeNewTypeAdapter(R.layout.broke_item_type_xml);
        recyclerView = findView(R.id.broke_item_recycle);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Every label gets a left gap of DIMEN_11DP in pixels and no bottom gap.
        recyclerView.addItemDecoration(
            new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.DIMEN_11DP), 0));
        recyclerView.setAdapter(typeAdapter);
        // A tapped label moves the tab indicator, which drives the pager; the resulting selection
        // comes back through PageChangeListener to update the flags and the row.
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter,
                                    View view, int position) {
                tabIndicator.setCurrentItem(position);
            }
        });
        typeAdapter.notifyDataSetChanged();
        // Item 0 is flagged before the list is handed to the adapter, so the first label shows as
        // selected.
        if (menuEntity.getList().size() > 0) {
            menuEntity.getList().get(0).setSelect(true);
            typeAdapter.setList(menuEntity.getList());
        }

        if (secondNavIsTop && topTitleHeight != -1) {
            // Full width; the height follows the top title bar when the second nav sits on top.
            this.headerView
                .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topTitleHeight));
        }
        tabIndicator.setTop(secondNavIsTop);
        // The indicator is bound to the pager before the listener is set, and from then on it
        // relays page changes to PageChangeListener.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new PageChangeListener());
    }

    /** Forwards to the page being shown. */
    @Override
    public void reloadData() {
        // The pager may not have a current page yet, in which case nothing is reloaded.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
            pagerAdapter.getCurrentFragment().reloadData();
        }
    }

    public void setMenuData(BrokeMenuEntity menuEntity, NewsBrokeSettingItem settingItem) {
        this.menuEntity = menuEntity;
        this.settingItem = settingItem;
    }

    /**
     * Type 1 replaces the menu list and rebuilds everything; type 2 only jumps to a position; any
     * other type is ignored.
     */
    public void EBBrokeMenuUpdate(EBBrokeMenuEntity entity) {
        switch (entity.type) {
            case 1:
                if (entity.lists != null) {
                    // The list is replaced first so the pager adapter, label row and indicator are
                    // all rebuilt from the new items; the indicator is refreshed before moving, so
                    // the target tab exists.
                    menuEntity.setList(entity.lists);
                    pagerAdapter.setData(menuEntity, settingItem);
                    typeAdapter.setList(menuEntity.getList());
                    tabIndicator.notifyDataSetChanged();
                    tabIndicator.setCurrentItem(entity.position);
                    // The pager does not report a page it already shows.
                    new PageChangeListener().onPageSelected(entity.position);
                }
                break;
            case 2:
                tabIndicator.setCurrentItem(entity.position);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the same fixed left and bottom offsets, in pixels, on every item, the first one
     * included.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceLeft;
        private int spaceBottom;

        public SpaceItemDecoration(int left, int bottom) {
            spaceLeft = left;
            spaceBottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spaceLeft;
            outRect.bottom = spaceBottom;
        }
    }
}
