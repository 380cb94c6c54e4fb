/*
 * Binds a goods entry under a media item. Tapping the goods description reports a commodity click
 * and then opens the purchase flow through the commerce service, and mocShowEvent reports a show
 * on request. Both reports label the event by whether the current user is the media's author. They
 * send the id of the first goods entry, cast to VideoCommodity, and the media's circle id, so the
 * media needs an author, a circle and at least one goods entry.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoCommodity;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.analytics.CommodityEventTracker;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;

public class CircleGoodsInfoViewUnit extends BaseViewUnit<Media> {

    @BindView(R.layout.hrb)
    TextView descGoods;

    @BindView(R.layout.hrc)
    ImageView goodsImage;

    /**
     * Holds the activity resolved from the constructor context, or stays null when that context
     * was null. It is passed to the purchase flow.
     */
    private Context context;
    private Media media;
    private TrackingParams mocHelper;

    @Override
    public int getLayoutId() {
        return R.layout.bpl;
    }

    private void trackCommodityShow() {
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        // Defaults to "to others" and switches to "to myself" only when the current user's id
        // equals the author's id.
        String ownerLabel = "to others";
        if (userCenter.currentUser().getId() == media.author().getId()) {
            ownerLabel = "to myself";
        }
        CommodityEventTracker.INSTANCE.commodityShow(
                mocHelper.getEnterFrom(),
                mocHelper.getPage(),
                "cell",
                media.id,
                userCenter.currentUser().getId(),
                String.valueOf(((VideoCommodity) media.getGoodsInfos().get(0)).getId()),
                ownerLabel,
                media.getCircle().getId()
        );
    }

    private void trackCommodityClick() {
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        String ownerLabel = "to others";
        if (userCenter.currentUser().getId() == media.author().getId()) {
            ownerLabel = "to myself";
        }
        CommodityEventTracker.INSTANCE.commodityClick(
                mocHelper.getEnterFrom(),
                mocHelper.getPage(),
                "cell",
                media.id,
                userCenter.currentUser().getId(),
                String.valueOf(((VideoCommodity) media.getGoodsInfos().get(0)).getId()),
                ownerLabel,
                media.getCircle().getId()
        );
    }

    /**
     * Stores the media first, because the tracker reads it from the field instead of from a
     * parameter.
     */
    public void mocShowEvent(Media media) {
        this.media = media;
        trackCommodityShow();
    }

    private void bindMedia(final Media media) {
        this.media = media;
        // The listener captures this bind's media. The click is tracked before the purchase flow
        // opens.
        descGoods.setOnClickListener(view -> onGoodsClick(media, view));
    }

    final void onGoodsClick(Media media, View view) {
        trackCommodityClick();
        gotoBuy2(media);
    }

    private void gotoBuy2(Media media){
        GraphProvider.combinationGraph().provideICommerceService().gotoBuy(context, media, null);
    }

    @Override
    public void bind(final Media media, final int position) {
        bindMedia(media);
    }

    public CircleGoodsInfoViewUnit(Context context, ViewGroup parent, TrackingParams mocHelper) {
        super(context, parent);
        ButterKnife.bind(this, contentView);
        // Resolves the activity from the passed context, and skips this when the context is null.
        if(context != null)
            this.context = ActivityUtils.getActivity(context);
        this.mocHelper = mocHelper;
    }
}
