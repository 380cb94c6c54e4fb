/*
 * Shows either the friends page or the interest page, depending on the is_find_friend extra.
 * onCreate binds the views and runs parseIntent, initViewModel and initViews, then starts the view
 * model. A single payload map holds the analytics labels and is shared by the adapter and the
 * header holders built in initViews. onActivityResult handles the return from account binding
 * (request 1001) and QR scan results; scan results go to QrCodeTabPresenter, which receives this
 * activity as its IQrcodeTabView. Each onStart asks PopupCenter for a popup for the find-friend
 * scene.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.ContactAuthViewHolder;
import com.ss.android.ugc.live.contacts.adapter.FindFriendAdapter;
import com.ss.android.ugc.live.contacts.adapter.TopTabViewHolder;
import com.ss.android.ugc.live.contacts.model.ContactAccessState;
import com.ss.android.ugc.live.contacts.util.AccountBindDialogs;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.profile.invite.InviteRedPointViewModel;
import com.ss.android.ugc.live.qrcode.decode.QrCodeTabPresenter;
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemaHelper;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class FindFriendActivity extends InjectableActivity implements IQrcodeTabView {
    @Inject FindFriendAdapter adapter;
    @BindView(2131496555) RecyclerView recyclerView;
    @BindView(R.layout.hsf) LinearLayout contentLayout;
    @BindView(2131497122) LoadingStatusView loadingStatusView;
    @BindView(2131496802) ImageView searchIv;
    @BindView(2131497368) TextView title;
    @Inject IUserCenter userCenter;
    /**
     * true selects the friends page and false the interest page; it drives the title, the search
     * icon, the analytics page name and whether the view model asks for new recommendations.
     */
    private boolean isFindFriend;
    private String source;
    private String enterFrom;
    private FindFriendViewModel viewModel;
    private String page;
    /**
     * Shared by reference with the adapter and both header holders, and filled in parseIntent
     * before any of them receive it.
     */
    Map<String, String> payload = new HashMap<>();
    private boolean isFromSearch;
    private TopTabViewHolder topTabHolder;
    private ContactAuthViewHolder contactAuthHolder;
    @Inject MinorStatusManager teenModeManager;

    @Inject ViewModelProvider.Factory factory;
    @Inject ILogin login;
    /**
     * initViewModel's helpers look up holder factories here by integer key; a missing key returns
     * null and the chained get() would throw.
     */
    @Inject Map<Integer, Provider<ViewHolderFactory>> viewHolderProviders;
    private InviteRedPointViewModel inviteRedPointViewModel;

    @OnClick({2131493147})
    public void onBack() {
        finish();
    }

    @OnClick({2131496802})
    public void onSearchClick() {
        SmartRouter.buildRoute(this, "//search/result/v2").open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IntentIntegrator returns null when the request is not its scan request, which routes
        // other codes to the final branch.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Return from account binding: a repeat_bind_error extra shows the bind-failure dialog;
        // otherwise auth info is queried again with argument 2.
        if (requestCode == 1001) {
            if (data != null && data.getBooleanExtra("repeat_bind_error", false)) {
                AccountBindDialogs.showFailBindAccountDlg(login, this, false, false, null);
            } else {
                viewModel.queryFriendAuthInfo(2);
            }
        } else if (result != null) {
            // Posted to the title view's queue so the scan result is handled after this callback
            // returns; mQrcodeTabPresenter is set in initViewModel during onCreate.
            title.post(new Runnable() {
                @Override
                public void run() {
                    mQrcodeTabPresenter.handleScanResult(result.getContents(), data, FindFriendActivity.this);
                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void qrcodeNotFound() {
        IESUIUtils.displayToast(this, getString(R.string.k_m));
    }

    @Override
    public void notValidQrcode(boolean isScanError) {
        IESUIUtils.displayToast(this, getString(isScanError ? R.string.k7h : R.string.iuv));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription is bound to STOP, so a popup that arrives after the activity stops is
        // not shown, and a new request is made on every start; errors are ignored.
        PopupCenter.inst().getPopupModel(PopupScene.FIND_FRIEND).compose(RxUtils.<PopupModel>bindUntilEvent(this, LifecycleEvent.STOP))
                .subscribe(new Consumer<PopupModel>() {
                    @Override
                    public void accept(PopupModel popupModel) {
                        PopupCenter.inst().showWebviewPopup(FindFriendActivity.this.getSupportFragmentManager(),popupModel);
                    }
                }, throwable -> {
                    // popup errors are ignored
                });
    }

    public QrCodeTabPresenter mQrcodeTabPresenter;
    private boolean isNewBottomNav;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     * new_recommend_num, is_from_search and is_new_bottom_nav are not set here, so parseIntent
     * uses their defaults.
     */
    public static void startActivity(Context context, String enterFrom, String source,boolean isFindFriend) {
        Intent intent = new Intent(context, FindFriendActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("is_find_friend", isFindFriend);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.FindFriendActivity", "onCreate", true);
        super.onCreate(bundle);
        setContentView(R.layout.hd6);
        // Views are bound before init because initViewModel attaches the adapter to recyclerView
        // and initViews fills contentLayout.
        ButterKnife.bind(this);
        init();
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.FindFriendActivity", "onCreate", false);
    }

    private void init() {
        // parseIntent must come first, because the payload and isFindFriend are handed to the
        // adapter and holders afterwards; start() runs last, after every observer is attached.
        parseIntent();
        initViewModel();
        initViews();
        viewModel.start();
    }

    private void initViewModel() {
        mQrcodeTabPresenter = new QrCodeTabPresenter(this);
        adapter.setPayload(payload);
        adapter.isFindFriend(isFindFriend);
        viewModel = ViewModelProviders.of(this, factory).get(FindFriendViewModel.class);
        adapter.setViewModel(viewModel);
        recyclerView.setAdapter(adapter);
        // Loading shows the spinner, while success and failure both reset the status view. Every
        // change, null included, is reported to FeedStatReporter under a scene name ending in the
        // flag, for example find_friend_true.
        viewModel.refreshStat().observe(this, stat -> {
            if (stat != null) {
                if (stat.isLoading()) {
                    loadingStatusView.showLoading();
                } else if (stat.isSuccess()) {
                    loadingStatusView.reset();
                } else if (stat.isFailed()) {
                    loadingStatusView.reset();
                }
            }
            FeedStatReporter.onRefreshStatChange(this, stat, HotsoonUserScene.Profile.API, "find_friend_" + isFindFriend);
        });
        // contactAuthHolder is created later, in initViews; LiveData delivers to this observer
        // only once the activity is at least started, which is after init has finished.
        viewModel.friendAuthInfo().observe(this, contactViewState -> contactAuthHolder.bind(contactViewState));
        // The initial auth query, with argument 0, runs only on the friends page.
        if(isFindFriend){
            viewModel.queryFriendAuthInfo(0);
        }
        viewModel.networkThrowable().observe(this, e -> ApiErrorHelper.handleException(this, e));
        // Read-contacts permission changes are passed to onReadContactsChanged to refresh the
        // contact-auth header.
        register(viewModel.onReadContactsChanged().subscribe(this::onReadContactsChanged));
    }

    private void parseIntent() {
        // Extras are read only when an intent exists; otherwise strings stay null, flags stay
        // false and new_recommend_num stays 0.
        int new_recommend_num = 0;
        Intent intent = getIntent();
        if (intent != null) {
            this.source = intent.getStringExtra("source");
            this.enterFrom = intent.getStringExtra("enter_from");
            this.isFindFriend = intent.getBooleanExtra("is_find_friend", false);
            new_recommend_num = intent.getIntExtra("new_recommend_num", 0);
            this.isFromSearch = intent.getBooleanExtra("is_from_search", false);
            this.isNewBottomNav = intent.getBooleanExtra("is_new_bottom_nav", false);
        }
        this.page = isFindFriend ? "friends_page" : "interest_page";
        if (isFindFriend) {
            // The page-view event's enter_from is my_tab when is_new_bottom_nav is true and
            // my_profile otherwise, and it carries the recommend count.
            V3Utils.newEvent(V3Utils.TYPE.PV, "video", page).putEnterFrom(isNewBottomNav ? "my_tab" : "my_profile").put("new_recommend_num", new_recommend_num).submit("friends_page_show");
            EventLogger.onEvent(this, this.source, "show");
        }
        this.payload.put("event_page", page);
        this.payload.put("enter_from", enterFrom);
        this.payload.put("source", source);
        payload.put("event_module", "recommend");
    }

    private void initViews() {
        // The top-tab header with the invite red point is built only when IS_I18N is false.
        if(!AppConfig2.IS_I18N){
            topTabHolder = (TopTabViewHolder) viewHolderProviders.get(2131690344).get().create(contentLayout, payload);
            topTabHolder.bind(null, 0);
            inviteRedPointViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(InviteRedPointViewModel.class);
            topTabHolder.setInviteClickLitener(()->{
                inviteRedPointViewModel.onClick();
            });
            // When the red point is reported shown, it is displayed and onShow is called; null or
            // false does nothing.
            inviteRedPointViewModel.redPoint().observe(this,(isShown)->{
                if(isShown != null && isShown){
                    topTabHolder.showRedPoint();
                    inviteRedPointViewModel.onShow();
                }
            });

            contentLayout.addView(topTabHolder.getView());
        }

        // The contact-auth header is added after the top tab, so it follows it inside
        // contentLayout.
        contactAuthHolder = (ContactAuthViewHolder) viewHolderProviders.get(2131690113).get().create(contentLayout, payload);
        contentLayout.addView(contactAuthHolder.getView());

        // Search stays visible only on the friends page when currentStatusOpen() is false and the
        // page was not opened from search; for example isFindFriend true with isFromSearch true
        // still hides it through the later check.
        if (isFindFriend) {
            title.setText(R.string.ja7);
            searchIv.setVisibility(View.VISIBLE);
            viewModel.setNeedNewRecommend(true);
            if (teenModeManager.currentStatusOpen()) {
                searchIv.setVisibility(View.GONE);
            }
        } else {
            title.setText(R.string.jku);
            searchIv.setVisibility(View.GONE);
            viewModel.setNeedNewRecommend(false);
        }
        if (isFromSearch) {
            searchIv.setVisibility(View.GONE);
        }

        // Empty and error views are null, so the status view only shows a progress bar, sized by a
        // dimension resource, while loading.
        loadingStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this)
                .setEmptyView(null)
                .setErrorView(null)
                .setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.bea)));
    }

    @Override
    public void jumpByUrlOrScheme(String url) {
        SchemaHelper.openScheme(this, url, null);
    }

    /**
     * Takes the holder's current auth state, sets the native-contact flag from the permission
     * result and rebinds so the header shows it.
     */
    public void onReadContactsChanged(boolean granted) {
        ContactAccessState authInfo = contactAuthHolder.getFriendAuthInfo();
        authInfo.setNativeContactAuth(granted);
        contactAuthHolder.bind(authInfo);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.FindFriendActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.FindFriendActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.FindFriendActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
