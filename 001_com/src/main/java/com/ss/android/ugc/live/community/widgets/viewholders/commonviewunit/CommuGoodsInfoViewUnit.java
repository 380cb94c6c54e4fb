/*
 * View unit for a goods entry on a media cell. bind() only stores the media and makes the goods
 * text open the commerce buy flow on click, logging a click event first. The show event is logged
 * separately through mocShowEvent, which can run without a bind because it stores the media
 * itself. Both trackers use the first goods entry and compare the current user with the author to
 * tell self views from others.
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
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoCommodity;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.community.util.CommodityTracker;
import com.ss.android.ugc.live.community.util.CommuConstants;

public class CommuGoodsInfoViewUnit extends BaseViewUnit<Media> {
    @BindView(R.layout.hs0)
    TextView descGoods;
    @BindView(R.layout.hs1)
    ImageView goodsImage;
    private Media media;
    private Context context;

    public CommuGoodsInfoViewUnit(Context context, ViewGroup parent) {
        super(context, parent);
        ButterKnife.bind(this, contentView);
        // A null context leaves the field null, and that null is what gotoBuy receives later.
        if (context != null) {
            this.context = ActivityResolver.getActivity(context);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.be4;
    }

    private void trackCommodityClick() {
        IUserCenter userCenter = CombinationGraphHolder.combinationGraph().provideIUserCenter();
        String enterFrom;
        // The detail flag is read with no default and unboxed, so it must be present in the unit's
        // data before a click.
        if ((Boolean) getData(CommuConstants.IS_FROM_DETAIL)) {
            enterFrom = "cell_detail";
        } else {
            enterFrom = "circle_aggregation";
        }
        String userType;
        // Ids are compared with ==, which for primitive longs tests equal values; a viewer
        // clicking their own goods logs "to myself".
        if (userCenter.currentUser().getId() == media.author().getId()) {
            userType = "to myself";
        } else {
            userType = "to others";
        }

        // The same string fills both enter-from arguments; only the first goods entry is logged
        // and it must be a VideoCommodity, so the goods list must not be empty.
        CommodityTracker.INSTANCE.commodityClick(enterFrom, enterFrom,
                "cell",
                media.id,
                userCenter.currentUser().getId(),
                String.valueOf(((VideoCommodity) media.getGoodsInfos().get(0)).getId()),
                userType,
                media.getMoment().getId());
    }

    private void bindGoodsClick(Media item) {
        // Kept in the field because trackCommodityClick reads the media from there, not from a
        // parameter.
        media = item;
        // The lambda captures item, so each click buys the media from the last bind even if
        // mocShowEvent has since replaced the field.
        descGoods.setOnClickListener(v -> onGoodsClick(item, v));
    }

    final void onGoodsClick(Media item, View v) {
        // Logging runs before the buy flow, so the event is recorded even if navigation leaves the
        // screen.
        trackCommodityClick();
        buyGoods(item);
    }

    private void buyGoods(Media item) {
        CombinationGraphHolder.combinationGraph().provideICommerceService().gotoBuy(context,
                item, null);
    }

    @Override
    public void bind(Media item, int position) {
        bindGoodsClick(item);
    }

    public void mocShowEvent(Media media, boolean isDetail) {
        // Replaces the stored media, so later click tracking also reports this media.
        this.media = media;
        trackCommodityShow(isDetail);
    }

    private void trackCommodityShow(boolean isDetail) {
        IUserCenter userCenter = CombinationGraphHolder.combinationGraph().provideIUserCenter();
        String enterFrom;
        // The detail flag comes from the caller here, while click tracking reads it from the
        // unit's data.
        if (isDetail) {
            enterFrom = "cell_detail";
        } else {
            enterFrom = "circle_aggregation";
        }
        String userType;
        if (userCenter.currentUser().getId() == media.author().getId()) {
            userType = "to myself";
        } else {
            userType = "to others";
        }

        CommodityTracker.INSTANCE.commodityShow(enterFrom, enterFrom,
                "cell",
                media.id,
                userCenter.currentUser().getId(),
                String.valueOf(((VideoCommodity) media.getGoodsInfos().get(0)).getId()),
                userType,
                media.getMoment().getId());
    }
}
