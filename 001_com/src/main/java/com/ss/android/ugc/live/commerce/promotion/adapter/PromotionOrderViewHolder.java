/*
 * Shows one promotion order as a RecyclerView row: cover image, title, pay time, status text and
 * an optional divider. The adapter calls bind with a PromotionDetail, a divider flag and a
 * listener, and bind stores the detail and listener in fields. The click handler set up in the
 * constructor reads those fields at click time, so a click always reports the detail from the most
 * recent successful bind. Status codes from PromotionInfo are mapped to string resources by
 * getStatusTextRes, which throws for any code it does not know.
 */
package com.ss.android.ugc.live.commerce.promotion.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.commerce.promotion.model.PromotionDetail;
import com.ss.android.ugc.live.commerce.promotion.model.PromotionInfo;
import com.ss.android.ugc.live.commerce.util.TimeFormatUtils;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.live.core.model.feed.VideoModel;
import com.ss.android.ugc.live.core.utils.FrescoHelper;

public class PromotionOrderViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.promotion_order_divider)
    View mDivider;
    @Bind(R.id.promotion_order_cover)
    SimpleDraweeView mCoverView;
    @Bind(R.id.promotion_order_title)
    TextView mTitleView;
    @Bind(R.id.promotion_order_time)
    TextView mTimeView;
    @Bind(R.id.promotion_order_status)
    TextView mStatusView;
    @BindDimen(R.dimen.promotion_item_cover_size)
    int mCoverSize;

    /**
     * Set by bind; stays null until the first successful bind, so clicks before then do nothing.
     */
    private OrderClickListener clickListener;

    /**
     * The detail last passed to a successful bind; handed to the listener on click.
     */
    private PromotionDetail promotionDetail;

    public PromotionOrderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                // If a redirect is registered, the click goes to PatchProxy and the listener is
                // not called.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10051, new Class[] { View.class }, Void.TYPE)) {
                  PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10051, new Class[] { View.class }, Void.TYPE);
                } else if (PromotionOrderViewHolder.this.clickListener != null) {
                  PromotionOrderViewHolder.this.clickListener.onPromotionOrderViewHolderClick(promotionDetail);
                }
            }
        });
    }

    /**
     * Fills the row from promotionDetail and records it and clickListener for later clicks.
     * Requires the detail, its media and its promotion info to be non-null; otherwise nothing is
     * changed, and the views and click target keep the values from any earlier bind.
     */
    public void bind(final PromotionDetail promotionDetail, boolean isDividerVisible, OrderClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{promotionDetail, new Byte(isDividerVisible ? (byte) 1 : (byte) 0), clickListener}, this, changeQuickRedirect, false, 10048, new Class[] { PromotionDetail.class, Boolean.TYPE, OrderClickListener.class }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{promotionDetail, new Byte(isDividerVisible ? (byte) 1 : (byte) 0), clickListener}, this, changeQuickRedirect, false, 10048, new Class[] { PromotionDetail.class, Boolean.TYPE, OrderClickListener.class }, Void.TYPE);
          return;
        }
        // Each later step dereferences getMedia() and getPromotionInfo() without checking, which
        // is why all three are checked up front.
        if ((promotionDetail == null) || (promotionDetail.getMedia() == null) || (promotionDetail.getPromotionInfo() == null)) {
            return;
        }
        this.promotionDetail = promotionDetail;
        this.clickListener = clickListener;

        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        mDivider.setVisibility(isDividerVisible ? View.VISIBLE : View.GONE);
        VideoModel video = promotionDetail.getMedia().getVideoModel();
        // The cover is requested as a square of mCoverSize pixels on both sides. When there is no
        // video or thumbnail the image view is left untouched.
        if ((video != null) && (video.getCoverThumbModel() != null)) {
            ImageModel cover = video.getCoverThumbModel();
            FrescoHelper.bindImage(mCoverView, cover, mCoverSize, mCoverSize);
        }

        // Null or empty media text falls back to the default title string.
        mTitleView.setText(
                TextUtils.isEmpty(promotionDetail.getMedia().getText()) ? GlobalContext.getContext().getString(R.string.promotion_video_default_title) : promotionDetail.getMedia().getText());
        // The guard tests the media's create time, but the text shown is the promotion's pay time;
        // when the create time is not positive the time view keeps its previous text.
        if (promotionDetail.getMedia().getCreateTime() > 0) {
            // getPayTime returns a long, so the product is computed in long: 1,500,000,000 × 1000
            // = 1,500,000,000,000 exceeds the int range but fits.
            String payTime = TimeFormatUtils.formatTime(promotionDetail.getPromotionInfo().getPayTime() * 1000);
            mTimeView.setText(GlobalContext.getContext().getString(R.string.promotion_order_time, payTime));
        }

        // An unknown status makes getStatusTextRes throw, and the exception propagates out of bind
        // after the other views have already been updated.
        mStatusView.setText(getStatusTextRes(promotionDetail.getPromotionInfo().getStatus()));
    }

    /**
     * Maps the four PromotionInfo status codes (0 to 3) to string resource ids, for example 2
     * becomes promotion_status_promoting. Any other value throws IllegalStateException rather than
     * returning a fallback.
     */
    private static int getStatusTextRes(int promotionStatus) {
        if (PatchProxy.isSupport(new Object[]{promotionStatus}, null, changeQuickRedirect, true, 10049, new Class[] { Integer.TYPE }, Integer.TYPE)) {
          return ((Integer)PatchProxy.accessDispatch(new Object[]{promotionStatus}, null, changeQuickRedirect, true, 10049, new Class[] { Integer.TYPE }, Integer.TYPE)).intValue();
        }
        switch (promotionStatus) {
            case PromotionInfo.PROMOTION_STATUS_VERIFY_FAILED:
                return R.string.promotion_status_verify_failed;
            case PromotionInfo.PROMOTION_STATUS_VERIFYING:
                return R.string.promotion_status_verifying;
            case PromotionInfo.PROMOTION_STATUS_PROMOTING:
                return R.string.promotion_status_promoting;
            case PromotionInfo.PROMOTION_STATUS_COMPLETE:
                return R.string.promotion_status_complete;
            default:
                throw new IllegalStateException("Unknown promotion status");
        }
    }

    /**
     * Receives the detail bound to the row when the row is clicked.
     */
    public static interface OrderClickListener {
        void onPromotionOrderViewHolderClick(PromotionDetail promotionDetail);
    }
}
