/*
 * loadData drives a LoadingView through its states: it shows loading, asks the server for page 1
 * of 20 channels, then shows empty, content or failed according to the result. afterViewInit
 * triggers the first load, and the failed state's click handler runs loadData again.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.OnDemandAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.DemandListEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.xdd.R;

/** On-demand channels in two columns; argument "isTV" picks television or radio. */
public class OnDemandFragment extends BaseFragment {
    private boolean isTV;
    private OnDemandAdapter adapter;
    private LoadingView loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_demand;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing arguments or a missing key leave isTV false.
        isTV = getArguments() != null && getArguments().getBoolean("isTV", false);
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(currentActivity, 2));
        adapter = new OnDemandAdapter(currentActivity);
        recyclerView.setAdapter(adapter);
        loadingView = findView(R.id.loadingView);
        loadingView.setFailedClickListener(this::loadData);
    }

    @Override
    protected void afterViewInit() {
        loadData();
    }

    private void loadData() {
        // Every call, a retry included, first switches back to the loading state.
        loadingView.showLoading();
        CTMediaCloudRequest.getInstance().requestDemandList(isTV, 1, 20, DemandListEntity.class,
                new CmsSubscriber<DemandListEntity>(currentActivity) {
                    @Override
                    public void onSuccess(DemandListEntity entity) {
                        // A null or empty list shows the empty state and leaves the grid
                        // untouched.
                        if (entity.getList() == null || entity.getList().isEmpty()) {
                            loadingView.showEmpty();
                            return;
                        }
                        adapter.appendToList(entity.getList());
                        // The content state is shown only after the rows are in the adapter.
                        loadingView.showContent();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message is not shown; tapping the failed view retries
                        // through loadData.
                        loadingView.showFailed();
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }
}
