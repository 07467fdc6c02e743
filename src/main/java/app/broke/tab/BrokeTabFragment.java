/*
 * Shows the broke tab: once the view is built it requests the broke settings, then the broke menu
 * whether or not the settings arrived, merges that menu with the AppData cache on a worker thread,
 * and passes the result to a Handler that embeds a BrokeContainerFragment. Clicks on the avatar,
 * the publish area and the title bar open BrokeEditActivity or BrokeMineActivity, each first gated
 * by a login prompt; a successful LoginAccountEntity event resumes the action that asked for
 * login. The detached flag, kept by onAttach and onDetach, is checked by both the worker thread
 * and the handler so late results are dropped.
 */
package app.broke.tab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.broken.activities.BrokeEditActivity;
import com.drabetro.cloud.broken.activities.BrokeMineActivity;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.ContentEditEnum;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.xjmty.xdd.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Class: 爆料tab
 */
public class BrokeTabFragment extends BaseFragment {

    /**
     * Index into brokeMenu's list used by the edit and mine screens; it is set only through
     * setPosition and otherwise stays 0, which is the synthetic "latest" entry prepended in
     * fetchMenuInBackground.
     */
    private int position;
    private LinearLayout brokeLayout;
    private ImageView userIcon;
    private TextView titleLeft;
    private LoadingView loadingView;
    /**
     * Null until the handler delivers the merged menu, so menuHoldsPosition blocks both screens
     * before then.
     */
    private BrokeMenuEntity brokeMenu;
    private MenuChildEntity menuChild;

    /**
     * Assigned in initData and used by showFragment to find or add the embedded container.
     */
    private FragmentManager childFragmentManager;

    /**
     * True from a requestBrokeBrand call until its callback runs; it blocks a second request and
     * the retry click while one is in flight.
     */
    private boolean loading = false;


    /**
     * Written by the lifecycle callbacks and read by the worker thread in fetchMenuInBackground
     * and by the handler.
     */
    private boolean detached;
    /**
     * The container last shown; showFragment hides it before showing another, and a BROKE_ADD
     * event reloads it.
     */
    private BaseFragment currentFragment;
    private String pageSource;

    protected void setPosition(int pos) {
        this.position = pos;
    }

    private MenuEntity menuEntity;
    /**
     * Stays null when the settings request fails or returns null; the container and the mine
     * screen receive it as is.
     */
    private NewsBrokeSettingItem settingItem;
    private AccountEntity account;
    private boolean inSecondMenu = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and the
     * message's what code is not inspected.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment may have been detached after the background thread's check.
            if (detached) return;
            // The menu is published here, on the main thread, only once it is complete.
            brokeMenu = (BrokeMenuEntity) msg.obj;
            showFragment();
        }
    };

    private void showFragment() {
        // Looking the container up by tag means a second delivery reuses it instead of stacking
        // another; only a newly created container receives the menu, so an existing one keeps its
        // earlier menu and is just reloaded.
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        BaseFragment fragment = (BaseFragment) childFragmentManager.findFragmentByTag(BrokeContainerFragment.class.getName());
        if (fragment == null) {
            fragment = new BrokeContainerFragment();
            brokeMenu.setPageSource(pageSource);
            //传入爆料设置
            ((BrokeContainerFragment) fragment).setMenuData(brokeMenu,settingItem);
        }
        if (!fragment.isAdded()) {
            beginTransaction.add(R.id.brokentab_content, fragment, BrokeContainerFragment.class.getName());
        }
        if (currentFragment == null) {
            beginTransaction.show(fragment);
        } else {
            beginTransaction.hide(currentFragment).show(fragment);
        }
        // The handler can run after the activity has saved its state, where a plain commit would
        // throw IllegalStateException.
        beginTransaction.commitAllowingStateLoss();
        currentFragment = fragment;
        fragment.reloadData();
    }

    /**
     * 合并缓存的menu，合并原则是，取消了的栏目要被全部去除
     */
    private List<BrokeMenuEntity.BrokeMenuItem> mergeMenuList(BrokeMenuEntity brokeMenu) {
        // Example: cache [A, B, C] and response [B, D]; the first loop leaves [B], the second
        // appends D, giving [B, D]. Cached order is kept and new items go to the end; membership
        // uses BrokeMenuItem.equals.
        List<BrokeMenuEntity.BrokeMenuItem> requestMenu = brokeMenu != null ? brokeMenu.getList() : null;
        List<BrokeMenuEntity.BrokeMenuItem> localMenu = AppData.getInstance().getBrokeMenu(currentActivity);
        // An empty response leaves the cache untouched and returns it, which may itself be null.
        if (requestMenu == null || requestMenu.size() == 0) {
            return localMenu;
        }
        if (localMenu == null || localMenu.size() == 0) {
            AppData.getInstance().setBrokeMenu(currentActivity, requestMenu);
            return requestMenu;
        }
        //第一步，删除本地缓存中与请求到的数据中不同的项
        for (int i = localMenu.size() - 1; i >= 0; i--) {
            BrokeMenuEntity.BrokeMenuItem item = localMenu.get(i);
            if (!requestMenu.contains(item)) {
                localMenu.remove(i);
            }
        }
        //第二步，添加新的栏目进入缓存中
        for (int i = 0; i < requestMenu.size(); i++) {
            BrokeMenuEntity.BrokeMenuItem item = requestMenu.get(i);
            if (!localMenu.contains(item)) {
                localMenu.add(item);
            }
        }
        // The merged list is persisted before the synthetic "latest" item is prepended, so that
        // item never reaches the cache.
        AppData.getInstance().setBrokeMenu(currentActivity, localMenu);
        return localMenu;
    }

    /**
     * The merge reads and writes the AppData cache, so it is kept off the main thread. The
     * finished menu is handed to the handler, which publishes it and shows the fragment on the main
     * thread.
     */
    private void fetchMenuInBackground(final BrokeMenuEntity requestMenu) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BrokeMenuEntity brokeMenu = requestMenu;
                // A null response becomes an empty entity so the merge falls back to the cache.
                if (brokeMenu == null) {
                    brokeMenu = new BrokeMenuEntity();
                }
                List<BrokeMenuEntity.BrokeMenuItem> brokeMenuList = mergeMenuList(brokeMenu);
                // When both response and cache are empty the list would be null, and add(0, item)
                // below needs a real list.
                if (brokeMenuList == null) {
                    brokeMenu.setList(new ArrayList<BrokeMenuEntity.BrokeMenuItem>());
                } else {
                    brokeMenu.setList(brokeMenuList);
                }
                // getString below needs the fragment to be attached, so a detached fragment stops
                // here.
                if (detached) return;
                //添加最新爆料
                BrokeMenuEntity.BrokeMenuItem item = brokeMenu.new BrokeMenuItem();
                // The synthetic entry sits at index 0, shifting every merged item up by one; id
                // "-1" marks it.
                item.setId("-1");
                item.setName(getString(R.string.broke_latest));
                brokeMenu.getList().add(0, item);
                handler.obtainMessage(1, brokeMenu).sendToTarget();
            }
        }).start();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initData runs before initView, so the arguments and account read here are ready for the
        // title and avatar.
        childFragmentManager = getChildFragmentManager();
        // Registers afterLogin for LoginAccountEntity events and onEventMainThread for
        // ContentEditEnum events. The registrations are removed in onDestroy.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
        EventBus.getDefault().register(this, "onEvent", ContentEditEnum.class);

        // The title falls back from the "entity" child menu to "menuEntity"; "isInSecondMenu"
        // defaults to false.
        if (getArguments() != null) {
            menuChild = (MenuChildEntity) getArguments().getSerializable("entity");
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
            pageSource = getArguments().getString("pageSource");
            inSecondMenu = getArguments().getBoolean("isInSecondMenu", false);
        }
        account = AccountUtils.getAccountEntity(currentActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broketab_new;
    }

    @Override
    protected void initView(View view) {
        loadingView = findView(R.id.loading_view);
        // The retry refetches the settings too, then the menu, and is ignored while a menu request
        // is still running.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                if (!loading) {
                    loadingView.startLoading();
                    loadSettingData();
                }
            }
        });

        brokeLayout = findView(R.id.ll_to_broke);
        userIcon = findView(R.id.iv_user_icon);
        brokeLayout.setOnClickListener(this);
        userIcon.setOnClickListener(this);

        // With no logged-in account a local placeholder drawable is shown; afterLogin swaps in the
        // thumbnail later.
        if (account != null) {
            Glide.with(currentActivity).load(account.getThumb()).into(userIcon);
        } else {
            Glide.with(currentActivity).load(R.drawable.icon_head).into(userIcon);
        }

        RelativeLayout titleLayout = findView(R.id.broke_publish_btn);
        titleLayout.setOnClickListener(this);

        initTitleBar();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Clearing the flag lets a reattached fragment accept results again.
        detached = false;
    }

    @Override
    public void onClick(View v) {
        // The edit entry asks for login with ADDNEWSBROKE and the mine entries with MYNEWSBROKE;
        // the back arrow replays a back key down event to the host activity.
        switch (v.getId()) {
            case R.id.ll_to_broke:
                if (!checkLogin(true))
                    break;
                openBrokeEdit();
                break;
            case R.id.iv_user_icon:
            case R.id.title_right:
                if (!checkLogin(false))
                    break;
                openBrokeMine();
                break;
            case R.id.title_left:
                currentActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
        }
    }

    /**
     * 判断登陆状态
     *
     * @param isAddItem true,我要爆料;false，我的爆料
     */
    private boolean checkLogin(final boolean isAddItem) {
        // When not logged in it returns false at once and shows a dialog; the requested action is
        // resumed only by afterLogin, through the login type passed to the login screen.
        if (AccountUtils.isLogin(currentActivity)) {
            return true;
        }
        DialogUtils.getInstance(currentActivity).createAlertDialog(null,
                getString(R.string.please_login),
                getString(R.string.login),
                null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        ActivityUtils.startLoginActivity(currentActivity,
                                isAddItem ? LoginType.ADDNEWSBROKE : LoginType.MYNEWSBROKE);
                    }
                }).show();
        return false;
    }

    public void afterLogin(LoginAccountEntity loginAccountEntity) {
        // A failed login changes nothing. After success the pending screen still depends on
        // menuHoldsPosition, so if the menu has not loaded yet the action is dropped without
        // notice.
        if (loginAccountEntity.isSuccess) {
            account = AccountUtils.getAccountEntity(currentActivity);
            if (account != null) {
                Glide.with(currentActivity).load(account.getThumb()).into(userIcon);
            }
            if (loginAccountEntity.loginType == LoginType.ADDNEWSBROKE) {
                openBrokeEdit();
            } else if (loginAccountEntity.loginType == LoginType.MYNEWSBROKE) {
                openBrokeMine();
            }
        }
    }

    /** Nothing opens until the menu has loaded and holds the item at position. */
    private boolean menuHoldsPosition() {
        // Example: a list of [latest, X, Y] has size 3, so positions 0 to 2 pass and position 3
        // fails.
        return brokeMenu != null && position < brokeMenu.getList().size();
    }

    private void openBrokeEdit() {
        if (!menuHoldsPosition()) return;
        Intent detailIntent = new Intent(currentActivity, BrokeEditActivity.class);
        Bundle bundle = new Bundle();
        // The edit screen gets the whole menu plus the index, and the selected item separately.
        bundle.putSerializable("menuEntity", brokeMenu);
        bundle.putInt("pos", position);
        // position indexes brokeMenu's list, which was checked above. Index 0 is the synthetic
        // "latest" entry.
        bundle.putSerializable("menuItem", brokeMenu.getList().get(position));
        detailIntent.putExtras(bundle);
        currentActivity.startActivity(detailIntent);
        AnimationUtil.setActivityAnimation(currentActivity, 5);
    }

    private void openBrokeMine() {
        if (!menuHoldsPosition()) return;
        Intent detailIntent = new Intent(currentActivity, BrokeMineActivity.class);

        detailIntent.putExtra("menuItem", brokeMenu.getList().get(position));
        // Passed even when null, if the settings request failed.
        detailIntent.putExtra("settingsEntity", settingItem);
        detailIntent.putExtra("pageSource", pageSource);

        currentActivity.startActivity(detailIntent);
        AnimationUtil.setActivityAnimation(currentActivity, 5);
    }

    private void initTitleBar() {
        int template = TemplateManager.getTemplates(currentActivity);
        // Templates 5 and above use a white bar with dark text; lower ones use the second gradient
        // theme color with white text.
        int backgroundColor = template >= 5 ? Color.WHITE : TemplateManager.getGradientThemeColor(currentActivity)[1];
        int textColor = template >= 5 ? getResources().getColor(R.color.color_333333) : Color.WHITE;

        View titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(backgroundColor);

        titleLeft = findView(R.id.title_left);
        titleLeft.setOnClickListener(this);
        titleLeft.setTextColor(textColor);
        // The back icon follows the same template split, tinted to match the text color.
        if (template >= 5) {
            BgTool.setTextColorAndIcon(currentActivity, titleLeft, R.string.text_icon_back);
        } else {
            BgTool.setTextBgIcon(currentActivity, titleLeft, R.string.txicon_top_back_48, R.color.color_ffffff);
        }

        TextView title_middle = findView(R.id.title_middle);
        title_middle.setTextColor(textColor);
        title_middle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.DIMEN_17DP));
        // The child menu's name wins when it is non-empty; otherwise the parent menu's name is
        // used.
        String title = "";
        if (menuChild != null && !TextUtils.isEmpty(menuChild.getName())) {
            title = menuChild.getName();
        } else if (menuEntity != null){
            title = menuEntity.getName();
        }
        title_middle.setText(title);

        TextView titleRight = findView(R.id.title_right);
        // The right title is fully configured but starts hidden, so its click route only works if
        // something makes it visible.
        titleRight.setVisibility(View.GONE);
        titleRight.setText(R.string.broke_mine);
        titleRight.setTextColor(textColor);
        titleRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleRight.setOnClickListener(this);

        // On the home activity there is nothing to go back to, so the arrow is hidden but keeps
        // its space.
        if (ActivityUtils.isHomeActivity(currentActivity)) {
            titleLeft.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void afterViewInit() {
        // Starts the request chain: settings first, then menu.
        loadingView.startLoading();
        loadSettingData();
    }

    /**
     * 加载爆料-爆料设置请求
     */
    private void loadSettingData() {
        CTMediaCloudRequest.getInstance().requestBrokeSettingData(NewsBrokeSettingItem.class, new CmsSubscriber<NewsBrokeSettingItem>(currentActivity) {
            @Override
            public void onSuccess(NewsBrokeSettingItem newsBrokeSettingItem) {
                // A null settings result keeps whatever settingItem already holds.
                if (newsBrokeSettingItem != null) {
                    settingItem = newsBrokeSettingItem;
                }
                loadData();
            }

            @Override
            public void onFailure(String msg) {
                // A failed settings request still loads the menu, leaving settingItem unchanged.
                loadData();
            }
        });
    }

    private void loadData() {
        // Guards against overlapping menu requests from retries or repeated settings callbacks.
        if (loading)
            return;
        loading = true;
        CTMediaCloudRequest.getInstance().requestBrokeBrand(BrokeMenuEntity.class, new CmsSubscriber<BrokeMenuEntity>(currentActivity) {
            @Override
            public void onSuccess(BrokeMenuEntity brokeMenu) {
                // The loading view stops here, before the merge and before the container is shown
                // by the handler.
                loading = false;
                loadingView.stopLoading();
                // fetchMenuInBackground merges the response with the cache and prepends the
                // "latest" entry; the handler then replaces the field wholesale.
                fetchMenuInBackground(brokeMenu);
            }

            @Override
            public void onFailure(String msg) {
                // Clearing the flag lets the failed view's retry click start a new request.
                loading = false;
                ToastUtils.show(currentActivity, msg);
                loadingView.showLoadFailed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both EventBus registrations made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    public void onEventMainThread(ContentEditEnum contentEdit) {
        // Only a BROKE_ADD event refreshes the shown container; it is ignored before any container
        // has been shown.
        if (contentEdit == ContentEditEnum.BROKE_ADD) {
            if (currentFragment != null) {
                currentFragment.reloadData();
            }
        }
    }
}
