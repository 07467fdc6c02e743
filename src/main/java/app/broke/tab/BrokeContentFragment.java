/*
 * Shows one category's reports as a pull-to-refresh list with a header, loading them from the
 * server in pages of 15. A pull-down or the first load asks for page 1 and replaces the rows,
 * while scrolling to the end asks for currentPage as long as fewer than totalPages pages are
 * loaded. isRequesting lets only one request run at a time, and every result goes through
 * onRequestFinished, which stops the spinners, records whether more data exists and stores the
 * refresh time. reloadData, called from the container, refreshes only when the stored time is
 * stale. In the "my reports" mode requests carry the signed-in member id and the header is hidden.
 */
package app.broke.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.broken.activities.BrokeDetailActivity;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.BrokeItemEntity;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.broken.views.BrokeHeaderView;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.xjmty.xdd.R;

import app.broke.adapter.BrokeItemAdapter;
import app.utils.ReadRecordUtils;

public class BrokeContentFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>,
        BaseRecyclerAdapter.OnItemClickListener {
    private PullToRefreshRecyclerView refreshLayout;
    private RecyclerViewWithHeaderFooter recyclerView;
    private BrokeHeaderView headerView;
    private BrokeItemAdapter listAdapter;
    /**
     * Blocks overlapping requests; cleared in onRequestFinished on success and failure alike.
     */
    private boolean isRequesting = false;
    /**
     * Set by reloadData and cleared when a request finishes, so repeated reloads during a running
     * refresh start nothing new.
     */
    private boolean isLoading;
    /**
     * Seconds since the epoch; 0 means never refreshed. Persisted under refreshTimeKey, which
     * every instance shares.
     */
    private long lastRefreshTime = 0;
    /**
     * Next page to ask for; 1 means nothing has been loaded yet.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * Recomputed on every refresh from the total the server reports.
     */
    private int totalPages;
    private LoadingView loadingView;
    private BrokeMenuItem menuItem;
    private NewsBrokeSettingItem settingItem;
    private final String refreshTimeKey = "broke_refresh_time";
    private boolean isMyBroke = false;
    private String memberId = null;

    @Override
    protected void afterViewInit() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keys "menuItem", "settingsEntity" and "isMyBroke" are read here; with no arguments the
        // menu item stays null and the request sends "-1".
        Bundle args = getArguments();
        if (args != null) {
            this.menuItem = (BrokeMenuItem) args.getSerializable("menuItem");
            this.settingItem = (NewsBrokeSettingItem) args.getSerializable("settingsEntity");
            this.isMyBroke = args.getBoolean("isMyBroke");
        }
    }

    @Override
    protected void initView(View view) {
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                lastRefreshTime = 0;
                // A new request starts only when none is running.
                if (!isRequesting) {
                    loadingView.showLoading();
                    requestData(true, 1);
                }
            }
        });

        refreshLayout = findView(R.id.pull_to_recyclerview);
        refreshLayout.setPullLoadEnabled(false);
        refreshLayout.setScrollLoadEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = refreshLayout.getRefreshableView();

        // The header view is wrapped in a LinearLayout before being added to the list.
        LinearLayout header = new LinearLayout(currentActivity);
        headerView = new BrokeHeaderView(currentActivity);
        header.addView(headerView);

        recyclerView.addHeaderView(header);


        listAdapter = new BrokeItemAdapter(currentActivity,settingItem ,isMyBroke);
        listAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(listAdapter);

        lastRefreshTime = XmlUtils
                .getInstance(currentActivity)
                .getKeyLongValue(refreshTimeKey, 0);

        if(refreshLayout != null) {
            // The stored time is in seconds while the formatter is given milliseconds, as in
            // saveRefreshTime.
            String label = TimerUtils.formatFreshDateTime(lastRefreshTime*1000);
            refreshLayout.setLastUpdatedLabel(label);
        }
        loadingView.showLoading();
        // The first load runs through the pull-refresh control, whose callback onPullDownToRefresh
        // asks for page 1.
        refreshLayout.doPullRefreshing(true, 50);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broke_content;
    }

    /**
     * On failure data is null and the more-data flag stays as it was; the refresh time is saved in
     * either case.
     */
    private void onRequestFinished(BrokeItemEntity data) {
        isRequesting = false;
        isLoading =false;
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.onPullUpRefreshComplete();
        if (data != null) {
            if (!data.isNextpage()) {
                refreshLayout.setHasMoreData(false);
            } else {
                refreshLayout.setHasMoreData(true);
            }
        }
        saveRefreshTime();
    }

    /**
     * 获取memberid,只有在我的曝料时调用
     */
    private String getMemberId() {
        if (memberId != null)
            return memberId;
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        if (accountEntity != null) {
            memberId = accountEntity.getMemberid();
        }
        return memberId;
    }

    private void requestData(final boolean isRefresh, final int page) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        if (isMyBroke) {
            memberId = getMemberId();
        }
        // Without a menu item the id "-1" is sent.
        String menuId = menuItem != null ? menuItem.getId() : "-1";
        CTMediaCloudRequest.getInstance().requestBrokeData(page, pageSize, menuId, memberId, isMyBroke, BrokeItemEntity.class,
                new CmsSubscriber<BrokeItemEntity>(currentActivity) {
                    @Override
                    public void onSuccess(BrokeItemEntity data) {
                        onRequestFinished(data);
                        if (!isMyBroke) {
                            headerView.setMenuItem(menuItem);
                        } else {
                            headerView.setVisibility(View.GONE);
                        }

                        if (isRefresh) {
                            // Ceiling of total over pageSize: a total of 31 gives 31 / 15 = 2 with
                            // remainder 1, so 3 pages; a total of 30 gives exactly 2.
                            totalPages = data.getTotal() % pageSize == 0 ? data.getTotal() / pageSize : data.getTotal() / pageSize + 1;
                            // A refresh replaces the old rows, also when it comes back empty.
                            listAdapter.clear();
                            if (data.getList() != null && data.getList().size() > 0) {
                                // Loading page 1 with rows sets currentPage to 2, so the next
                                // load-more asks for page 2.
                                currentPage = page + 1;
                                listAdapter.appendToList(data.getList());
                                loadingView.showContent();
                            } else {
                                // An empty refresh starts paging over.
                                currentPage = page;
                                // In the "my reports" mode the header is GONE, so an empty result
                                // shows the empty state; otherwise the visible header still counts
                                // as content.
                                if(headerView.getVisibility()==View.VISIBLE) {
                                    loadingView.showContent();
                                } else {
                                    loadingView.showEmpty();
                                }
                            }
                        } else {
                            // A load-more with no rows leaves currentPage as it was; whether more
                            // can be loaded comes from isNextpage in onRequestFinished.
                            if (data.getList() != null && data.getList().size() > 0) {
                                currentPage = page + 1;
                                listAdapter.appendToList(data.getList());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        onRequestFinished(null);
                        ToastUtils.show(BrokeContentFragment.this.currentActivity, msg);
                        // A failed load-more only ends the load; the rows already shown stay.
                        if (isRefresh) {
                            loadingView.showFailed();
                        }
                    }
                });
    }

    private void requestFirstPage() {
        requestData(true, 1);
    }

    private void saveRefreshTime() {
        final String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds, while the label is built from milliseconds.
        lastRefreshTime = System.currentTimeMillis()/1000;
        XmlUtils.getInstance(currentActivity).saveKey(refreshTimeKey, lastRefreshTime);
        refreshLayout.setLastUpdatedLabel(label);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        requestFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // currentPage - 1 is the number of pages loaded: with totalPages 3 and currentPage 3, 2 <
        // 3 asks for page 3; the next try has currentPage 4, 3 < 3 fails, and the end-of-data
        // branch runs.
        if (currentPage > 1) {
            if (currentPage - 1 < totalPages) {
                requestData(false, currentPage);
            } else {
                // Ends the load without a request: both spinners stop, the list is marked as
                // having no more data and a toast is shown.
                isRequesting = false;
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshComplete();
                refreshLayout.setHasMoreData(false);
                ToastUtils.show(currentActivity, currentActivity.getString(R.string.dataisover));
            }
        } else {
            // With nothing loaded yet, a load-more falls back to fetching the first page.
            requestFirstPage();
        }
    }

    @Override
    public void itemClick(int position, View view) {
        BrokeItem entity = listAdapter.getItem(position);
        // Without a network nothing is opened and only a toast is shown.
        if (AppUtil.isNetworkAvailable(currentActivity)) {
            ReadRecordUtils.markRead(currentActivity, view, entity.getReportid());
            Intent intent = new Intent(currentActivity, BrokeDetailActivity.class);
            // The item is tagged with the menu id before it is passed on, and pageSource joins the
            // menu's page source and the item title with "/".
            entity.setBrand_id(menuItem.getId());
            intent.putExtra("entity", entity);
            intent.putExtra("settingsEntity", settingItem);
            intent.putExtra("isMyBroke", isMyBroke);
            intent.putExtra("pageSource", menuItem.getPageSource()+"/"+entity.getTitle());
            currentActivity.startActivity(intent);
            AnimationUtil.setActivityAnimation(currentActivity, 0);
        } else {
            ToastUtils.show(currentActivity, currentActivity.getString(R.string.nonet));
        }
    }

    @Override
    public void reloadData() {
        // Skipped while a reload is already running or before the view exists.
        if(refreshLayout != null && !isLoading) {
            long now = System.currentTimeMillis() / 1000;
            // Refresh only if never refreshed or the last refresh is older than five minutes
            if(now - lastRefreshTime > 300 || lastRefreshTime == 0) {
                isLoading = true;
                refreshLayout.doPullRefreshing(true,50);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
