/*
 * Builds the header shown above a follower list by filling one container ViewGroup with child
 * views derived from a FollowerExtra. hasFollowerHeader lets callers decide up front whether an
 * Extra carries any header content. genHolder inflates the container through
 * FollowerHeaderInflater and keeps the FollowListViewModel, which bind hands to the fan-pool and
 * follower-list sub-holders. bind reads the sort listener from setNotifyToTop, so set it before
 * bind if the sort row should receive it.
 */
package com.ss.android.ugc.live.follower.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ad.splash.utils.ListUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.flame.span.PositiveLongParser;
import com.ss.android.ugc.live.follower.model.FollowerListResponse;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModel;

public class FollowerHeaderViewHolder extends BaseViewHolder2<FollowerListResponse.FollowerExtra>{

    /**
     * Compared by reference in bind; when it is the same object as the incoming item, bind leaves
     * the children untouched.
     */
    FollowerListResponse.FollowerExtra boundItem;
    FollowListViewModel viewModel;
    private SortChangeListener notifyToTopListener;

    /**
     * Returns this so the call can be chained after genHolder.
     */
    public FollowerHeaderViewHolder setNotifyToTop(SortChangeListener notifyToTopListener){
        this.notifyToTopListener = notifyToTopListener;
        return this;
    }

    /**
     * Returns false for null or non-FollowerExtra input and true for any organization; for other
     * users, any one of a non-empty influence URL, a non-empty stats list or present week
     * statistics is enough.
     */
    public static boolean hasFollowerHeader(Extra extra) {
        if (extra == null || !(extra instanceof FollowerListResponse.FollowerExtra)) {
            return false;
        }
        FollowerListResponse.FollowerExtra followerExtra = (FollowerListResponse.FollowerExtra) extra;
        if (followerExtra.isOrg()) {
            return true;
        }
        return !TextUtils.isEmpty(followerExtra.getFansInfluenceSchemaUrl()) || ListUtils.isNotEmpty(followerExtra.getFollowerStatsList()) || followerExtra.getFollowWeekStatistics() != null;
    }

    public FollowerHeaderViewHolder(View containerView, FollowListViewModel viewModel) {
        super(containerView);
        this.viewModel = viewModel;
    }

    public static FollowerHeaderViewHolder genHolder(ViewGroup parent,FollowListViewModel viewModel) {
        View createView = FollowerHeaderInflater.createInflater(parent.getContext()).inflate(R.layout.hpy, parent, false);
        return new FollowerHeaderViewHolder(createView, viewModel);
    }

    @Override
    public void bind(FollowerListResponse.FollowerExtra item, int position) {
        if (boundItem != item) {
            ViewGroup header = (ViewGroup) itemView;
            // Children are cleared before rebuilding so a changed item never stacks onto the
            // previous item's views.
            header.removeAllViews();
            if (item != null) {
                if (!item.isOrg() && !TextUtils.isEmpty(item.getFansInfluenceSchemaUrl())) {
                    FansPoolViewHolder poolViewHolder = FansPoolViewHolder.genHolder(header,viewModel);
                    poolViewHolder.bind(item.getFansInfluenceSchemaUrl(), 0);
                    header.addView(poolViewHolder.itemView);
                }
                if (!item.isOrg() && ListUtils.isNotEmpty(item.getFollowerStatsList())) {
                    FollowerListViewHolder followerListViewHolder = FollowerListViewHolder.genHolder(header, viewModel);
                    followerListViewHolder.bind(item.getFollowerStatsList(), 0);
                    header.addView(followerListViewHolder.itemView);
                }
                if (item.isOrg()) {
                    OrganizationFansViewHolder organizationFansViewHolder = OrganizationFansViewHolder.genHolder(header);
                    organizationFansViewHolder.bind(item, 0);
                    header.addView(organizationFansViewHolder.itemView);
                }
                // The hint row is added only when at least one of the three rows above was added,
                // and it is told whether the item is an organization.
                if(header.getChildCount() != 0){
                    FollowerHintViewHolder followerHintViewHolder = FollowerHintViewHolder.genHolder(header);
                    followerHintViewHolder.bind(item.isOrg(),0);
                    header.addView(followerHintViewHolder.itemView);
                }

                // The weekly card needs both week statistics and a non-zero page type from the
                // experiment; it is inflated without a parent, so addView gives it the header's
                // default layout params.
                if(item.getFollowWeekStatistics() != null && ExperimentConfigs.followFansPageType(true) != 0) {
                    View followFansCardView = FollowerHeaderInflater.createInflater(itemView.getContext()).inflate(R.layout.bsk,null);
                    header.addView(followFansCardView);
                    FansCardViewHolder followFansCardHolder = new FansCardViewHolder(followFansCardView);
                    followFansCardHolder.bind(item.getFollowWeekStatistics(), position);
                }
                // Because && binds tighter than ||, this reads as eid-match OR (uid-match AND
                // experiment non-zero): a matching encrypted id adds the sort row even when the
                // page type is 0.
                if(GraphProvider.combinationGraph()
                        .provideIUserCenter()
                        .currentEncryptedId()
                        .equals(item.getCurrentAuthorEid()) ||
                        GraphProvider.combinationGraph()
                                .provideIUserCenter().currentUserId()
                                == PositiveLongParser.parsePositiveLongValueString(item.getCurrentAuthorUid())&&
                                ExperimentConfigs.followFansPageType(true) != 0){
                    View sortFlowFansView = FollowerHeaderInflater.createInflater(itemView.getContext()).inflate(R.layout.brb,null);
                    // Full width and a fixed height of 32dp, converted to pixels.
                    header.addView(sortFlowFansView,ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2Px(32.0F));
                    FollowFansSortViewHolder flowFansSortViewHolder= new FollowFansSortViewHolder(sortFlowFansView,notifyToTopListener);
                    flowFansSortViewHolder.bind("",position);
                }
            }
        }
    }

    /**
     * Plain LayoutInflater.from, which FollowerHeaderInflater falls back to when the hook setting
     * is off or cannot be read.
     */
    static LayoutInflater createInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
