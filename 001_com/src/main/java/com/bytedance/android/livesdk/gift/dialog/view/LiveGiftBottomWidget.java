/*
 * Bottom bar of the gift panel, with a horizontally scrolling tab strip built from the gift pages
 * in view-model state and a balance area. The balance area shows either an XG coin count, a
 * diamond count or a charge prompt. State type 1 rebuilds the tabs and then the balance, types 2
 * and 4 refresh only the balance, and the wallet and XG coin observers also refresh it. A
 * successful PropManager prop-list sync marks the prop tab (type 5) with a red dot. A tab click
 * asks the view model to change tab rather than editing the tab list directly. onUnload removes
 * every observer and the listener that onLoad registered.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.GiftCountFormatter;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.gift.PropManager;
import com.bytedance.android.livesdk.gift.dialog.GiftDialogLogger;
import com.bytedance.android.livesdk.gift.dialog.viewmodel.GiftViewModel;
import com.bytedance.android.livesdk.gift.dialog.viewmodel.PushRecheckDialogConfig;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftBottomWidget extends LiveRecyclableWidget implements View.OnClickListener,
        PropManager.SyncPropListListener {
    /**
     * Holds the pageType of the selected page as set by buildTabs; a click on a tab of this type
     * sends nothing.
     */
    public int mCurrentSelectedTab;
    /**
     * mStartBoard and mEndBoard are edge views, each visible only while the strip is not scrolled
     * fully to its end.
     */
    public View mEndBoard;
    /**
     * The adapter reads this list directly, so every rebuild must be followed by
     * notifyDataSetChanged.
     */
    public final List<GiftTab> mGiftTabDataList = new ArrayList<>();
    public RecyclerView mRecyclerView;
    public GiftViewModel mViewModel;
    public View mStartBoard;
    private View mRechargeIcon;
    private GiftTabAdapter mTabAdapter;
    private View mChargeLayout;
    private TextView mBalanceText;
    private View mDiamondIcon;
    /**
     * Carries a prop red-dot request from a prop sync into later buildTabs calls until a rebuild
     * finds the prop tab (type 5) selected.
     */
    private boolean mNeedShowPropRedDot;
    /**
     * True while the balance text shows XG coin; charge clicks are ignored then.
     */
    private boolean mIsShowingXgCoin;

    /**
     * Display data for one tab; type holds the page's pageType.
     */
    class GiftTab {
        String title;
        int type;
        boolean showRedDot;
        boolean selected;

        private GiftTab() {
        }
    }

    class GiftTabAdapter extends RecyclerView.Adapter<GiftTabViewHolder> {

        @Override
        public int getItemCount() {
            return LiveGiftBottomWidget.this.mGiftTabDataList.size();
        }

        private GiftTabAdapter() {
        }

        /**
         * Returns 0 for the first position, 2 for the last and 1 for the rest. Example: four tabs
         * give 0, 1, 1, 2. A single tab counts as first and gets 0.
         */
        @Override
        public int getItemViewType(int i) {
            int i2 = 0;
            if (i == 0) {
                return 0;
            }
            if (i != getItemCount() - 1) {
                i2 = 1;
            }
            return i2 != 0 ? 1 : 2;
        }

        @Override
        public void onBindViewHolder(GiftTabViewHolder giftTabViewHolder, int i) {
            giftTabViewHolder.bindView(LiveGiftBottomWidget.this.mGiftTabDataList.get(i));
        }

        @Override
        public GiftTabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Margins depend on the view type, so a holder is only reused for tabs of the same
            // type. The first tab gets a 16 dp start margin and the last a 50 dp end margin, while
            // middle tabs keep the layout's margins.
            View inflate = GiftPanelInflaterProvider.createInflater(LiveGiftBottomWidget.this.context).inflate(R.layout.c3p, null);
            View findViewById = inflate.findViewById(R.id.aqq);
            if (findViewById.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById.getLayoutParams();
                if (i == 0) {
                    layoutParams.leftMargin = (int) UIUtils.dip2Px(LiveGiftBottomWidget.this.context, 16.0f);
                    layoutParams.setMarginStart((int) UIUtils.dip2Px(LiveGiftBottomWidget.this.context, 16.0f));
                } else if (i == 2) {
                    layoutParams.rightMargin = (int) UIUtils.dip2Px(LiveGiftBottomWidget.this.context, 50.0f);
                    layoutParams.setMarginEnd((int) UIUtils.dip2Px(LiveGiftBottomWidget.this.context, 50.0f));
                }
                findViewById.setLayoutParams(layoutParams);
            }
            return new GiftTabViewHolder(inflate);
        }
    }

    class GiftTabViewHolder extends RecyclerView.ViewHolder {
        private GiftTabTextView tabView;

        /**
         * A null tab leaves the holder unchanged. Gravity 48 is Gravity.TOP, and selected tabs use
         * colour gg while others use gf. A new click listener is created on each bind so it
         * captures the tab currently shown.
         */
        public void bindView(GiftTab giftTab) {
            if (giftTab != null) {
                this.tabView.setGravity(48);
                this.tabView.setText(giftTab.title);
                this.tabView.setTextColor(giftTab.selected ? LiveGiftBottomWidget.this.context.getResources().getColor(R.color.gg) : LiveGiftBottomWidget.this.context.getResources().getColor(R.color.gf));
                this.tabView.toggleRedDot(giftTab.showRedDot);
                this.tabView.setTextSize(14.0f);
                this.itemView.setOnClickListener(new GiftTabClickListener(this, giftTab));
            }
        }

        public GiftTabViewHolder(View view) {
            super(view);
            this.tabView = (GiftTabTextView) view.findViewById(R.id.aqq);
        }

        /**
         * Clicking the already-selected tab does nothing; otherwise the selection changes only
         * through the view model, followed by action 6, and the local selected flags are left as
         * they are.
         */
        final void onTabClick(GiftTab giftTab, View view) {
            int i = giftTab.type;
            if (i != LiveGiftBottomWidget.this.mCurrentSelectedTab) {
                LiveGiftBottomWidget.this.mViewModel.updateSelectedTab(i);
                LiveGiftBottomWidget.this.mViewModel.sendAction(6, false);
            }
        }
    }

    /**
     * A failed sync leaves tabs and red dots unchanged.
     */
    @Override
    public void onSyncPropListFailed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.c2n;
    }

    public LiveGiftBottomWidget(GiftViewModel giftViewModel) {
        this.mViewModel = giftViewModel;
    }

    @Override
    public void onInit(Object[] objArr) {
        this.mRecyclerView = (RecyclerView) findViewById(R.id.bcc);
        this.mBalanceText = (TextView) findViewById(R.id.b7s);
        this.mDiamondIcon = findViewById(R.id.agl);
        this.mChargeLayout = findViewById(R.id.af8);
        this.mStartBoard = findViewById(R.id.bba);
        this.mEndBoard = findViewById(R.id.al_);
        this.mRechargeIcon = findViewById(R.id.b7p);
    }

    @Override
    public void onLoad(Object[] objArr) {
        this.mTabAdapter = new GiftTabAdapter();
        // Keeps up to 16 tab views cached off-screen, so scrolling back does not rebind them.
        this.mRecyclerView.setItemViewCacheSize(16);
        this.mRecyclerView.setAdapter(this.mTabAdapter);
        // 0 is the horizontal orientation, with no reversed layout.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        // With a null config the first display cannot show XG coin; it shows diamonds or the
        // charge prompt based on wallet and login.
        updateBalance(null);
        this.mViewModel.observeStateChange(this, state -> onStateChanged(state));
        this.mViewModel.observeWallet((count, state) -> updateBalance(state));
        this.mViewModel.observeXgCoin(state -> updateBalance(state));
        this.mChargeLayout.setOnClickListener(this);
        PropManager.inst().registerSyncPropListListener(this);
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // The callback's parameters are reused to hold the first and last completely
                // visible positions. Example: with 6 tabs and positions 1 to 4 fully visible, both
                // edge views show. With no tabs, both positions are -1, so the end view hides and
                // the start view shows.
                if (LiveGiftBottomWidget.this.mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) LiveGiftBottomWidget.this.mRecyclerView.getLayoutManager();
                    i = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    i2 = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    LiveGiftBottomWidget.this.mStartBoard.setVisibility(i == 0 ? 8 : 0);
                    LiveGiftBottomWidget.this.mEndBoard.setVisibility(i2 == LiveGiftBottomWidget.this.mGiftTabDataList.size() - 1 ? 8 : 0);
                }
            }
        });
    }

    /**
     * A null config is ignored, and types other than 1, 2 and 4 are dropped.
     */
    private void onStateChanged(PushRecheckDialogConfig pushRecheckDialogConfig) {
        if (pushRecheckDialogConfig != null) {
            switch (pushRecheckDialogConfig.mStateType) {
                case 1:
                    updateTabs(pushRecheckDialogConfig);
                    return;
                case 2:
                case 4:
                    updateBalance(pushRecheckDialogConfig);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * A tab-show event is logged only when the current tab has a non-empty event name; the balance
     * is refreshed after the tab rebuild.
     */
    private void updateTabs(PushRecheckDialogConfig pushRecheckDialogConfig) {
        List<GiftPage> giftPageList = pushRecheckDialogConfig.getGiftPageList();
        GiftPage currentTab = pushRecheckDialogConfig.getCurrentTab();
        if (!(currentTab == null || TextUtils.isEmpty(currentTab.eventName))) {
            GiftDialogLogger.logTabShow(currentTab.eventName, this.dataCenter.get("data_room", null));
        }
        buildTabs(giftPageList, currentTab);
        this.mTabAdapter.notifyDataSetChanged();
        updateBalance(pushRecheckDialogConfig);
    }

    /**
     * Wallet diamonds and login state are read fresh on each call. The priority is XG coin if the
     * config asks for it, then the charge prompt if there are no diamonds or no login, otherwise
     * the diamond count. Example: logged in with 0 diamonds gives the charge text with the diamond
     * icon gone. Size unit 1 is TypedValue.COMPLEX_UNIT_DIP.
     */
    private void updateBalance(PushRecheckDialogConfig pushRecheckDialogConfig) {
        long availableDiamonds = ServiceLocator.getService(IWalletService.class).walletCenter().getAvailableDiamonds();
        boolean isLogin = ServiceLocator.getService(IUserService.class).user().isLogin();
        this.mIsShowingXgCoin = false;
        if (pushRecheckDialogConfig != null && pushRecheckDialogConfig.needShowXgCoin()) {
            this.mBalanceText.setText(GiftCountFormatter.getGiftChineseCountDetail(pushRecheckDialogConfig.getXgCoin()));
            this.mBalanceText.setTextColor(this.context.getResources().getColor(R.color.gd));
            this.mBalanceText.setTextSize(1, 14.0f);
            this.mDiamondIcon.setBackgroundResource(R.drawable.a_o);
            this.mDiamondIcon.setVisibility(0);
            this.mIsShowingXgCoin = true;
            this.mRechargeIcon.setVisibility(8);
        } else if (availableDiamonds <= 0 || !isLogin) {
            this.mBalanceText.setText(R.string.ttlive_title_charge);
            this.mBalanceText.setTextColor(this.context.getResources().getColor(R.color.ge));
            this.mBalanceText.setTextSize(1, 14.0f);
            this.mDiamondIcon.setVisibility(8);
            this.mRechargeIcon.setVisibility(0);
        } else {
            this.mBalanceText.setText(GiftCountFormatter.getGiftChineseCountDetail(availableDiamonds));
            this.mBalanceText.setTextColor(this.context.getResources().getColor(R.color.gd));
            this.mBalanceText.setTextSize(1, 16.0f);
            this.mDiamondIcon.setVisibility(0);
            this.mDiamondIcon.setBackgroundResource(R.drawable.dki);
            this.mRechargeIcon.setVisibility(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Action 11 is sent on every resume, not only the first.
        this.mViewModel.sendAction(11, true);
    }

    @Override
    public void onUnload() {
        // Undoes each registration made in onLoad: state, wallet and XG coin observers and the
        // prop-list listener.
        this.mViewModel.removeObservers(this);
        this.mViewModel.removeWalletObserver();
        this.mViewModel.removeXgCoinObserver();
        PropManager.inst().unregisterSyncPropListListener(this);
    }

    @Override
    public void onClick(View view) {
        GiftBottomClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    public void LiveGiftBottomWidget__onClick$___twin___(View view) {
        // Action 10 is sent only for the charge area, and not while XG coin is shown.
        if (view.getId() == R.id.af8 && !this.mIsShowingXgCoin) {
            this.mViewModel.sendAction(10, false);
        }
    }

    @Override
    public void onSyncPropListSuccess(List<Prop> list) {
        if (PropManager.inst().hasTodayExpireProp()) {
        }
        // Marks only the first type-5 tab and sets the flag so later rebuilds keep the dot. Only
        // the data changes here, and the visible dot follows when that item is next bound. With no
        // type-5 tab, nothing is changed.
        if (PropManager.inst().isNeedShowPropRedPoint()) {
            for (GiftTab giftTab : this.mGiftTabDataList) {
                if (giftTab.type == 5) {
                    giftTab.showRedDot = true;
                    this.mNeedShowPropRedDot = true;
                    return;
                }
            }
        }
    }

    /**
     * An empty or null page list yields one selected default tab of type 1 and leaves
     * mCurrentSelectedTab as it was. A null current page falls back to the first page. Pages that
     * are null or have display false get no tab.
     */
    private void buildTabs(List<GiftPage> list, GiftPage giftPage) {
        this.mGiftTabDataList.clear();
        if (Lists.isEmpty(list)) {
            GiftTab giftTab = new GiftTab();
            giftTab.type = 1;
            giftTab.selected = true;
            giftTab.title = this.context.getString(R.string.ttlive_live_gift);
            this.mGiftTabDataList.add(giftTab);
            return;
        }
        if (giftPage == null) {
            giftPage = list.get(0);
        }
        this.mCurrentSelectedTab = giftPage.pageType;
        for (GiftPage giftPage2 : list) {
            if (giftPage2 != null && giftPage2.display) {
                GiftTab giftTab2 = new GiftTab();
                giftTab2.title = giftPage2.pageName;
                giftTab2.selected = giftPage2.pageType == giftPage.pageType;
                giftTab2.type = giftPage2.pageType;
                // If the prop page is selected, the pending dot is cleared in PropManager and
                // locally on the first displayed page, so no tab gets a dot. Example: with pages
                // of types 1 and 5 and type 1 selected, the type-5 tab gets the dot.
                if (this.mNeedShowPropRedDot) {
                    if (this.mCurrentSelectedTab == 5) {
                        PropManager.inst().clearPropRedPoint();
                        this.mNeedShowPropRedDot = false;
                    } else if (giftPage2.pageType == 5) {
                        giftTab2.showRedDot = true;
                    }
                }
                this.mGiftTabDataList.add(giftTab2);
            }
        }
    }
}
