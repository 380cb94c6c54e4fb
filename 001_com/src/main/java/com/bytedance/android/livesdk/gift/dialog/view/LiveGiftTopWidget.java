/*
 * Runs a widget that, for a repeatable gift, shows a horizontal list of group counts to choose
 * from, and otherwise toggles the login button and first-charge views. onLoad reads a feature
 * flag, sets the first layout from login state, and subscribes to first-charge data and to
 * view-model state. State types 2 and 4 go to updateSelectedPanel, and type 1 goes to
 * resetPanelState. The cached mSelectedPanel and mGiftGroupCountList are shared by the adapter,
 * the scroll listener and the click handler. A click on an item reports the chosen group back to
 * the view model.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.user.PushRecheckDialogConfig;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.live.wallet.model.FirstChargeCheck;
import com.bytedance.android.livesdk.app.dataholder.DataObserver;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.gift.dialog.GiftLogger;
import com.bytedance.android.livesdk.gift.dialog.viewmodel.GiftViewModel;
import com.bytedance.android.livesdk.gift.dialog.viewmodel.GiftViewState;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftGroupCount;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.model.panel.BasePanel;
import com.bytedance.android.livesdk.gift.model.panel.GiftPanel;
import com.bytedance.android.livesdkapi.depend.handler.WeakHandler;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.ss.android.ugc.boom.R;

import java.util.List;

/**
 * First-charge KVData arrives through onChanged as the DataObserver, and mHandler posts back to
 * this widget through WeakHandler.IHandler.
 */
public class LiveGiftTopWidget extends LiveRecyclableWidget implements DataObserver<KVData>, WeakHandler.IHandler {

    /**
     * Edge indicators for the group list: each one is hidden when the first or the last item is
     * reached.
     */
    public View mStartBoard;
    public View mEndBoard;
    private TextView mFirstChargeTitle;
    private View mRightPanel;
    private View mLeftPanel;
    private View mLoginButton;
    private View mActionButton;
    private View mFirstChargeView;
    private HSImageView mFirstChargeIcon;
    private TextView mFirstChargeText;
    private HSImageView mFirstChargeBadge;
    private LinearLayout mFirstChargeContainer;
    private WeakHandler mHandler = new WeakHandler(this);

    public final GiftViewModel mViewModel;
    public RecyclerView mGiftGroupRecyclerView;
    /**
     * Taken from view-model state in updateSelectedPanel and null until then; the adapter treats
     * null as an empty list.
     */
    public List<GiftGroupCount> mGiftGroupCountList;
    /**
     * Replaced on every state of type 2 or 4, even when group counts are disabled, and passed to
     * GiftLogger on each group click.
     */
    public BasePanel mSelectedPanel;
    private GiftGroupAdapter mGiftGroupAdapter;
    /**
     * True when bit value 2 of LIVE_GIFT_PANEL_FUNCTION is set; when false, updateSelectedPanel
     * stops right after caching the panel.
     */
    private boolean mGroupCountEnabled;
    /**
     * Written only by onChanged; resetPanelState uses it to decide whether to hide the
     * first-charge view.
     */
    private boolean mIsFirstCharge;

    /**
     * Reads mGiftGroupCountList straight from the outer widget, so it must be notified whenever
     * that field is replaced.
     */
    class GiftGroupAdapter extends RecyclerView.Adapter<LiveGiftGroupViewHolder> {

        private GiftGroupAdapter() {}

        @Override
        public LiveGiftGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView =  ViewInflaters.getInflater(context)
                    .inflate(R.layout.c2q, null);
            LiveGiftGroupViewHolder holder = new LiveGiftGroupViewHolder(itemView);

            // Sizes in dp, converted to px below and truncated by the int cast; at density 2.0
            // this gives 228, 212, 68 and 32 px.
            int start = 114;
            int end = 106;
            int height = 34;
            int margin = 16;

            int startPxWidth = (int) UIUtils.dip2Px(context, start);
            int endPxWidth = (int) UIUtils.dip2Px(context, end);
            int pxHeight = (int) UIUtils.dip2Px(context, height);
            int pxMargin = (int) UIUtils.dip2Px(context, margin);

            // Middle items (type 1) keep their inflated layout params; the first item (type 0)
            // gets 106dp by 34dp and the last item (type 2) gets 114dp by 34dp.
            if (viewType != 1) {
                if (viewType == 0) {
                    ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(endPxWidth, pxHeight);
                    holder.itemView.setLayoutParams(layoutParams1);
                } else if (viewType == 2) {
                    ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(startPxWidth, pxHeight);
                    holder.itemView.setLayoutParams(layoutParams2);
                }

                // outer margin for the first and last item
                View mStrokeView = itemView.findViewById(R.id.aq7);
                // The margin is applied only when the stroke view sits in a ConstraintLayout; both
                // the absolute and the relative margin fields are set on the outer side of the
                // edge item.
                if (mStrokeView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams linearLayoutParams1 = (ConstraintLayout.LayoutParams) mStrokeView.getLayoutParams();
                    if (viewType == 0) {
                        linearLayoutParams1.leftMargin = pxMargin;
                        linearLayoutParams1.setMarginStart(pxMargin);
                    } else if (viewType == 2) {
                        linearLayoutParams1.rightMargin = pxMargin;
                        linearLayoutParams1.setMarginEnd(pxMargin);
                    }
                    mStrokeView.setLayoutParams(linearLayoutParams1);
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(LiveGiftGroupViewHolder liveGiftGroupViewHolder, int position) {
            // With a null list getItemCount is 0, so binding is not normally reached.
            if ( mGiftGroupCountList != null)  {
                liveGiftGroupViewHolder.bindView( mGiftGroupCountList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            if ( mGiftGroupCountList != null ) {
                 return  mGiftGroupCountList.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: a list of 4 gives types 0, 1, 1, 2. A single-item list gives type 0,
            // because position 0 is checked first, so it gets only the start-side margin.
            int itemStart = 0;
            int itemNormal = 1;
            int itemEnd = 2;
            int result = itemNormal;
            if ( mGiftGroupCountList != null) {
                if ( position == 0) {
                    result = itemStart;
                } else if ( position ==  mGiftGroupCountList.size() -1) {
                    result = itemEnd;
                }
            }
            return result;
        }

    }

    /**
     * Binds one GiftGroupCount: the stroke shows whether it is selected, plus the formatted count
     * and an optional group label.
     */
    class LiveGiftGroupViewHolder extends RecyclerView.ViewHolder {

        private GradientStrokeView mStrokeView;
        private TextView mCountText;
        private TextView mGroupText;

        public void bindView(GiftGroupCount groupCount) {
            if ( groupCount != null ) {
                mStrokeView.setShowStroke(groupCount.getSelected());

                mCountText.setText(context.getString(R.string.ttlive_live_gift_prop_num, groupCount.groupCount));

                // An empty or null label hides the label view and centres the count instead.
                boolean noGroupText = TextUtils.isEmpty(groupCount.groupText);

                if (!noGroupText)  {
                    mGroupText.setVisibility(View.VISIBLE);
                    mGroupText.setText(String.valueOf(groupCount.groupText));
                } else {
                    mGroupText.setVisibility(View.GONE);
                }

                // Holders are recycled, so both branches rewrite the bottom constraint. Without a
                // label the count is pinned to the parent's top and bottom, which centres it
                // vertically. With a label the bottom constraint is cleared (-1), so the count
                // sits at the top and leaves room below.
                if ( mCountText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mCountText.getLayoutParams();
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    if (noGroupText) {
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    } else {
                        params.bottomToBottom = -1;
                    }

                    mCountText.setLayoutParams(params);
                }

                // The listener is set again on every bind so that a recycled view reports the
                // groupCount it currently shows.
                itemView.setOnClickListener(
                        (v) -> {
                            onGroupClick(groupCount, v);
                        }
                );
            }
        }

        public LiveGiftGroupViewHolder(View itemView) {
            super(itemView);
            mStrokeView = (GradientStrokeView) itemView.findViewById(R.id.aq7);
            mCountText = (TextView) itemView.findViewById(R.id.aq9);
            mGroupText = (TextView) itemView.findViewById(R.id.aqa);
        }

        /**
         * Logs the choice with the room read from dataCenter and the cached panel, stores the
         * selection in the view model, then sends action 12.
         */
        final void onGroupClick(GiftGroupCount groupCount, View v) {
            GiftLogger.logSelectedGroup(dataCenter.get("data_room", null), mSelectedPanel, groupCount.groupCount);
            mViewModel.updateSelectedGroup(groupCount);
            mViewModel.sendAction(12, false);
        }
    }

    /**
     * All gift state comes through this view model; the reference never changes.
     */
    public LiveGiftTopWidget(final GiftViewModel viewModel) {
        this.mViewModel = viewModel;
    }


    @Override
    public int getLayoutId() {
        return com.ss.android.ugc.boom.R.layout.c2s;
    }

    @Override
    public void onInit(Object... objects) {
        mLeftPanel = findViewById(R.id.aqc);
        mRightPanel = findViewById(R.id.aq8);
        mGiftGroupRecyclerView = (RecyclerView) findViewById(R.id.aq_);
        mLoginButton = findViewById(R.id.bk_);
        mStartBoard = findViewById(R.id.bba);
        mEndBoard = findViewById(R.id.al_);
        mActionButton = findViewById(R.id.age);
        mFirstChargeView = findViewById(R.id.bma);
        mFirstChargeTitle = (TextView) findViewById(R.id.bmb);
        mFirstChargeIcon = (HSImageView) findViewById(R.id.b3z);
        mFirstChargeText = (TextView) findViewById(R.id.b42);
        mFirstChargeBadge = (HSImageView) findViewById(R.id.b41);
        mFirstChargeContainer = (LinearLayout) findViewById(R.id.azb);
    }

    @Override
    public void onLoad(Object... objects) {
        // Example: a value of 3 gives 3 & 2 == 2, which enables group counts; a value of 1
        // disables them.
        Integer flag =  LiveConfigSettingKeys.LIVE_GIFT_PANEL_FUNCTION.getValue();
        mGroupCountEnabled = (flag & 2) == 2;

        // Logged-in users start with the right panel and login button hidden; logged-out users get
        // hideAllViews, which also shows the first-charge view.
        if (ServiceLocator.getService(PushRecheckDialogConfig.class).user().isLogin()) {
            resetPanelState( null);
        } else {
            hideAllViews();
        }
        // First-charge changes for this room go to onChanged.
        dataCenter.observe("data_first_charge_in_room", this::onChanged);
        mLoginButton.setOnClickListener(view -> this.onLoginClick(view));

        mGiftGroupAdapter = new GiftGroupAdapter();
        mGiftGroupRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        // Each new GiftViewState is passed to onStateChanged, which ignores null states.
        mViewModel.observeStateChange(this, state -> LiveGiftTopWidget.this.onStateChanged(state));
        mGiftGroupRecyclerView.setAdapter( mGiftGroupAdapter);
        // Sets the edge indicators from the items that are completely visible. Example: with 5
        // items where 0 to 3 are fully visible, the start board is hidden and the end board shown.
        // If no item is fully visible, both positions are -1, so both boards show.
        mGiftGroupRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ( mGiftGroupRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                            mGiftGroupRecyclerView.getLayoutManager();
                    int startPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int endPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    mStartBoard.setVisibility((startPosition == 0 ? View.GONE : View.VISIBLE));
                    mEndBoard.setVisibility(endPosition == mGiftGroupCountList.size() - 1 ? View.GONE : View.VISIBLE);
                }
            }
        });

        mActionButton.setOnClickListener(view -> onActionClick(view));
    }

    @Override
    public void onUnload() {
        // Only the wallet observer is removed from the view model here.
        mViewModel.removeWalletObserver();
    }

    final void onLoginClick(View v) {
        mViewModel.login(context);
    }

    final void onActionClick(View v) {
        // Sends action 2 to the view model with false.
        mViewModel.sendAction(2, false);
    }

    private void onStateChanged(GiftViewState session) {
        if(session == null) return;
        boolean isLogin = ServiceLocator.getService(PushRecheckDialogConfig.class).user().isLogin();
        boolean isShowSend = mLoginButton.getVisibility() == View.VISIBLE;
        // Types 2 and 4 refresh the group selector, type 1 resets the panels, and every other type
        // is ignored.
        switch(session.mStateType) {
            case 2:
            case 4:
                updateSelectedPanel(session);
                break;
            case 1:
                // the delayed reset is switched off
                if (false) {
                    mHandler.postDelayed(() -> resetPanelState(session), 2000);
                } else {
                    resetPanelState(session);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Caches the selected panel and then decides between the group selector and the reset layout.
     */
    private void updateSelectedPanel(GiftViewState session) {
        mSelectedPanel = session.getSelectedPanel();

        if (!mGroupCountEnabled || mSelectedPanel == null) {
            return;
        }

        // A selected panel that is not a GiftPanel has no group counts, so the strip is reset.
        if (!(mSelectedPanel instanceof GiftPanel)) {
            resetPanelState(session);
            return;
        }

        Gift gift = null;

        // The gift comes either directly from the panel object or from a Prop that wraps it; any
        // other object leaves it null, which leads to a reset.
        if (mSelectedPanel.getObj() instanceof Gift) {
            gift = (Gift) mSelectedPanel.getObj();
        } else if (mSelectedPanel.getObj() instanceof Prop) {
            gift = ((Prop) mSelectedPanel.getObj()).gift;
        }

        mGiftGroupCountList = session.getGiftGroupCountList();
        // The selector appears only for a repeatable gift with a non-empty count list whose type
        // is not 5; otherwise the panels are reset.
        if (gift != null && gift.isRepeat() && !Lists.isEmpty(mGiftGroupCountList)
                && gift.getType() != 5) {
            // Sets the edge boards from which end is selected before any scroll happens. Example:
            // in a list of 3 with the middle item selected, both boards show.
            if (mGiftGroupCountList.get(0).getSelected()) {
                mStartBoard.setVisibility(View.GONE);
                mEndBoard.setVisibility(View.VISIBLE);
            } else if (mGiftGroupCountList.get(mGiftGroupCountList.size() - 1).getSelected()) {
                mStartBoard.setVisibility(View.VISIBLE);
                mEndBoard.setVisibility(View.GONE);
            } else {
                mStartBoard.setVisibility(View.VISIBLE);
                mEndBoard.setVisibility(View.VISIBLE);
            }

            // Scrolls to the first selected item; if none is selected, the list stays where it is.
            for (int i = 0; i < mGiftGroupCountList.size(); i++) {
                GiftGroupCount info = mGiftGroupCountList.get(i);
                if (info != null && info.getSelected()) {
                    mGiftGroupRecyclerView.scrollToPosition(i);
                    break;
                }
            }

            // Rebinds the whole list, because the list in state may be a new instance.
            mGiftGroupAdapter.notifyDataSetChanged();

            // Switches to the selector layout: login, left and first-charge views are hidden and
            // the right panel is shown.
            mLoginButton.setVisibility(View.GONE);
            mLeftPanel.setVisibility(View.GONE);
            mFirstChargeView.setVisibility(View.GONE);
            mRightPanel.setVisibility(View.VISIBLE);
            refreshFirstCharge(false);

        } else {
            resetPanelState(session);
        }
    }

    /**
     * Hides the group selector and login button and leaves mLeftPanel unchanged. The first-charge
     * view is hidden only when mIsFirstCharge is set.
     */
    private void resetPanelState(GiftViewState session) {
        mRightPanel.setVisibility(View.GONE);
        mLoginButton.setVisibility(View.GONE);
        if (mIsFirstCharge) {
            mFirstChargeView.setVisibility(View.GONE);
            refreshFirstCharge(true);
        }
    }

    /**
     * Despite the name, this shows the first-charge view while hiding the login button and both
     * panels.
     */
    private void hideAllViews() {
        mLoginButton.setVisibility(View.GONE);
        mFirstChargeView.setVisibility(View.VISIBLE);
        mLeftPanel.setVisibility(View.GONE);
        mRightPanel.setVisibility(View.GONE);
    }

    @Override
    public void onChanged(KVData value) {
        if (value == null) {
            return;
        }

        switch (value.getKey()) {
            case "data_first_charge_in_room":
                FirstChargeCheck entrance = (FirstChargeCheck) value.getData();
                // When there is no first-charge offer, the first-charge view is shown again, but
                // only if its container is already visible. When there is an offer, the view is
                // hidden, but only if it is currently shown.
                if (entrance == null || !entrance.isFirstCharge()) {
                    mIsFirstCharge = false;
                    if (mFirstChargeContainer.getVisibility() == View.VISIBLE) {
                        refreshFirstCharge(false);
                        mFirstChargeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIsFirstCharge = true;
                    if (mFirstChargeView.getVisibility() == View.VISIBLE) {
                        mFirstChargeView.setVisibility(View.GONE);
                        refreshFirstCharge(true);
                    }
                }

                break;
            default:
                break;
        }
    }

    private void refreshFirstCharge(boolean showRecharge) {
    }

    @Override
    public void handleMsg(Message msg) {
    }
}
