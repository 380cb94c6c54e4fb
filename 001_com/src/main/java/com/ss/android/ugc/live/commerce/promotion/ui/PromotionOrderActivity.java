/*
 * Shows the current user's promotion orders as a paged list and opens the video promotion screen
 * for a tapped order. initViews reads the launch extras, builds the adapter and loading view,
 * attaches a PromotionOrderPresenter and asks for the first 20 orders at offset 0. The first page
 * comes back through onQueryResult or onQueryError, and later pages through loadMore and then
 * onLoadMoreSuccess or onLoadMoreError. Tapping an order stores its video id and asks
 * PromotionPresenter2 to check the video. The check's callbacks then open VideoPromotionActivity
 * with that stored id or report the error. orderCount (the paging offset) and videoId (carried
 * from click to check result) are the state these callbacks share.
 */
package com.ss.android.ugc.live.commerce.promotion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.mvp.view.QueryView;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.recyclerview.loadmore.LoadMoreListener;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.commerce.promotion.presenter.PromotionOrderPresenter;
import com.ss.android.ugc.live.commerce.promotion.presenter.PromotionPresenter2;
import com.ss.android.ugc.live.commerce.promotion.adapter.PromotionOrderAdapter;
import com.ss.android.ugc.live.commerce.promotion.adapter.PromotionOrderViewHolder;
import com.ss.android.ugc.live.commerce.promotion.view.PromotionListener;
import com.ss.android.ugc.live.commerce.promotion.model.PromotionDetail;
import com.ss.android.ugc.live.commerce.promotion.model.PromotionOrderListData;
import com.ss.android.ugc.live.commerce.promotion.model.VideoCheckStatus;
import com.ss.android.ugc.live.core.api.ApiErrorHandler;
import com.ss.android.ugc.live.core.ui.BaseActivity2;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.core.model.feed.FeedDataKey;

import java.util.List;

public class PromotionOrderActivity extends BaseActivity2 implements QueryView<PromotionOrderListData>, LoadMoreListener, PromotionOrderViewHolder.OrderClickListener, PromotionListener {
    /**
     * Every method passes this field and its own index to PatchProxy; when dispatch is chosen,
     * that method's own body is skipped entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the same string that startActivity and initViews write out literally, so a change to
     * the key has to be made in all three places.
     */
    public static final String EXTRA_PROMOTION_STATU = "com.ss.android.ugc.live.commerce.PROMOTION_STATUS";
    private FeedDataKey feedDataKey;
    private String detailEvent;
    /**
     * Read with a default of -1 when the extra is absent; it is only sent along in analytics
     * events.
     */
    private int promotionStatus;
    /**
     * Running total of orders received so far, used as the offset of the next page request.
     */
    private int orderCount;
    /**
     * Taken from the server's extra block on each page; it decides whether the adapter shows its
     * load-more footer.
     */
    private boolean hasMore;
    private PromotionPresenter2 promotionStatusChecker;
    private PromotionOrderPresenter promotionOrderPresenter;
    private PromotionOrderAdapter adapter;
    /**
     * Set when an order is tapped and read later in onPromotionVideoCheckSuccess; it is -1 until
     * the first tap.
     */
    private long videoId;
    /**
     * These four fields are filled by the generated view binder during onCreate and set back to
     * null when it unbinds.
     */
    @Bind(R.id.promotion_order_list)
    RecyclerView mOrderListView;
    @Bind(R.id.promotion_order_list_status)
    LoadingStatusView mLoadingStatusView;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.v_divider)
    View mTitleBarDividerView;

    public static void startActivity(Context context, FeedDataKey feedDataKey, String detailEvent, int promotionStatus) {
        // Robust hot-fix hook: when a patch is loaded it replaces this method's body.
        if (PatchProxy.isSupport(new Object[]{context, feedDataKey, detailEvent, Integer.valueOf(promotionStatus)}, (Object)null, changeQuickRedirect, true, 10107, new Class[]{Context.class, FeedDataKey.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, feedDataKey, detailEvent, Integer.valueOf(promotionStatus)}, (Object)null, changeQuickRedirect, true, 10107, new Class[]{Context.class, FeedDataKey.class, String.class, Integer.TYPE}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, PromotionOrderActivity.class);
            // These extra keys must match the ones initViews reads back; the feed key is read
            // there with getParcelableExtra.
            intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_TYPE", feedDataKey);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_EVENT", detailEvent);
            intent.putExtra("com.ss.android.ugc.live.commerce.PROMOTION_STATUS", promotionStatus);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10108, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10108, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The content view must be set before ButterKnife.bind, which looks the views up in
            // it, and initViews must come after binding because it uses the bound views.
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_promotion_order);
            ButterKnife.bind(this);
            this.initViews();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10109, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10109, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // Pairs with the attachView call in initViews.
            this.promotionOrderPresenter.detachView();
        }
    }

    @OnClick(2131296444)
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10110, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10110, new Class[0], Void.TYPE);
        } else {
            // The back button simply reuses the system back behaviour.
            this.onBackPressed();
        }
    }

    @Override
    public void onLoadMoreError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 10111, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 10111, new Class[]{Exception.class}, Void.TYPE);
        } else if (this.isViewValid()) {
            this.adapter.showLoadMoreError();
            ApiErrorHandler.handleException(this, e);
        }
    }

    @Override
    public void onLoadMoreSuccess(PromotionOrderListData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 10112, new Class[]{PromotionOrderListData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 10112, new Class[]{PromotionOrderListData.class}, Void.TYPE);
        } else if (this.isViewValid()) {
            // The loading footer is cleared before the new page is examined, even if the page
            // turns out to be empty.
            this.adapter.resetLoadMoreState();
            if (data != null) {
                // hasMore is updated even when the page has no order list, but in that case the
                // footer setting is left as it was.
                this.hasMore = data.getExtra().isHasMore();
                PromotionOrderListData.PromotionOrderList promotionOrderList = data.getOrderList();
                if (promotionOrderList != null && promotionOrderList.getOrderInfos() != null) {
                    List<PromotionDetail> list = promotionOrderList.getOrderInfos();
                    // Example: after a first page of 20 and a second of 15, orderCount is 35, and
                    // the next loadMore asks for 20 orders starting at 35.
                    this.orderCount += list.size();
                    this.adapter.addData(list);
                    this.adapter.setShowFooter(this.hasMore);
                }
            }
        }
    }

    @Override
    public void onQueryResult(PromotionOrderListData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 10113, new Class[]{PromotionOrderListData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 10113, new Class[]{PromotionOrderListData.class}, Void.TYPE);
        } else if (this.isViewValid()) {
            // The loading indicator is cleared before choosing between the empty state and filling
            // the list.
            this.mLoadingStatusView.reset();
            if (data == null) {
                this.mLoadingStatusView.showEmpty();
            } else {
                this.hasMore = data.getExtra().isHasMore();
                if (data.getOrderList() != null && data.getOrderList().getOrderInfos() != null) {
                    List<PromotionDetail> list = data.getOrderList().getOrderInfos();
                    this.orderCount += list.size();
                    // setData replaces the adapter's contents, unlike addData in
                    // onLoadMoreSuccess, which appends.
                    this.adapter.setData(list);
                    this.adapter.setShowFooter(this.hasMore);
                } else {
                    this.mLoadingStatusView.showEmpty();
                }
            }
        }
    }

    @Override
    public void onQueryError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 10114, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 10114, new Class[]{Exception.class}, Void.TYPE);
        } else if (this.isViewValid()) {
            // A failed first load shows the empty state and also puts the adapter's footer into
            // its error state.
            this.mLoadingStatusView.reset();
            this.mLoadingStatusView.showEmpty();
            this.adapter.showLoadMoreError();
            ApiErrorHandler.handleException(this, e);
        }
    }

    @Override
    public void loadMore(boolean isError) {
        // The boolean is boxed as a Byte of 1 or 0 only for the patch arguments.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isError ? (byte)1 : 0)}, this, changeQuickRedirect, false, 10115, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isError ? (byte)1 : 0)}, this, changeQuickRedirect, false, 10115, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Page size 20, offset by the number of orders already loaded.
            boolean isLoading = this.promotionOrderPresenter.executeLoadMore(20, this.orderCount);
            // The loading footer is shown only when the presenter reports that it started a
            // request.
            if (isLoading) {
                this.adapter.showLoadMoreLoading();
            }
        }
    }

    @Override
    public void onPromotionOrderViewHolderClick(PromotionDetail promotionDetail) {
        if (PatchProxy.isSupport(new Object[]{promotionDetail}, this, changeQuickRedirect, false, 10116, new Class[]{PromotionDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{promotionDetail}, this, changeQuickRedirect, false, 10116, new Class[]{PromotionDetail.class}, Void.TYPE);
        } else if (promotionDetail != null && promotionDetail.getMedia() != null && promotionDetail.getPromotionInfo() != null) {
            this.videoId = promotionDetail.getMedia().getId();
            // A checker is created here only if none exists yet.
            if (this.promotionStatusChecker == null) {
                this.promotionStatusChecker = new PromotionPresenter2(this);
            }

            // The activity was passed to the checker as its listener, so the outcome comes back
            // through onPromotionVideoCheckSuccess or onPromotionVideoCheckFailed.
            this.promotionStatusChecker.checkVideoPromotionStatus(this.videoId);
            // Click analytics event carrying the tapped video id and the status passed in at
            // launch.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "promote_order").putModule("video").put("video_id", this.videoId).put("status", this.promotionStatus).submit("to_promote_cell_click");
        }
    }

    @Override
    public void onPromotionVideoCheckSuccess(VideoCheckStatus videoCheckStatus) {
        if (PatchProxy.isSupport(new Object[]{videoCheckStatus}, this, changeQuickRedirect, false, 10117, new Class[]{VideoCheckStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoCheckStatus}, this, changeQuickRedirect, false, 10117, new Class[]{VideoCheckStatus.class}, Void.TYPE);
        } else if (this.isViewValid()) {
            // A successful call with no status shows a generic unknown-error toast instead of
            // opening the next screen.
            if (videoCheckStatus == null) {
                ToastUtils.displayToast(this, R.string.ss_error_unknown);
            } else {
                // Uses the videoId saved at tap time, so if several orders are tapped before a
                // result arrives, the id of the last tap is used.
                VideoPromotionActivity.startActivity(this, this.videoId, this.feedDataKey, this.detailEvent, videoCheckStatus, "hit_headline");
            }

        }
    }

    @Override
    public void onPromotionVideoCheckFailed(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 10118, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 10118, new Class[]{Exception.class}, Void.TYPE);
        } else if (this.isViewValid()) {
            // The error is handed to the shared API error handler; the list state is left
            // untouched.
            ApiErrorHandler.handleException(this, e);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10119, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10119, new Class[0], Void.TYPE);
        } else {
            // If there is no intent, feedDataKey and detailEvent stay null and promotionStatus
            // stays 0, not -1.
            if (this.getIntent() != null) {
                this.feedDataKey = (FeedDataKey)this.getIntent().getParcelableExtra("com.ss.android.ugc.live.intent.extra.DETAIL_TYPE");
                this.detailEvent = this.getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.DETAIL_EVENT");
                this.promotionStatus = this.getIntent().getIntExtra("com.ss.android.ugc.live.commerce.PROMOTION_STATUS", -1);
            }

            // The paging offset starts at zero, so the first request below covers orders 0 to 19.
            this.orderCount = 0;
            this.videoId = -1L;
            this.mTitleView.setText(R.string.promotion_order_title);
            this.mTitleBarDividerView.setVisibility(View.VISIBLE);
            // The activity serves as both the adapter's order-click listener and its load-more
            // listener.
            this.adapter = new PromotionOrderAdapter(this.feedDataKey, this.detailEvent, this);
            this.adapter.setLoadMoreListener(this);
            SSLinearLayoutManager lm = new SSLinearLayoutManager(this);
            this.mOrderListView.setLayoutManager(lm);
            this.mOrderListView.setAdapter(this.adapter);
            // The default loading view is given a progress bar sized from the app's list dimension
            // resource.
            LoadingStatusView.Builder builder = LoadingStatusView.Builder.createDefaultBuilder(this).setUseProgressBar(GlobalContext.getContext().getResources().getDimensionPixelSize(R.dimen.default_list_progressbar_size));
            this.mLoadingStatusView.setBuilder(builder);
            // The loading state stays visible until onQueryResult or onQueryError resets it.
            this.mLoadingStatusView.showLoading();
            this.promotionOrderPresenter = new PromotionOrderPresenter();
            // The view is attached before execute so that it is in place when the first page
            // result comes back.
            this.promotionOrderPresenter.attachView(this);
            this.promotionOrderPresenter.execute(20, this.orderCount);
            this.promotionStatusChecker = new PromotionPresenter2(this);
            // Page-view analytics event sent once per creation, with the launch status.
            V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "promote_order").put("enter_from", "promote_detail").put("status", this.promotionStatus).submit("promote_order_show");
        }
    }
}
