/*
 * Adapter for a profile's published-video grid, built on FeedAdapter3. getViewType reduces each
 * FeedItem to a content type, and getDefaultViewType maps that type to a view-type key, using the
 * isMySelf and optNewProfile flags for ordinary videos. Header, footer, placeholder and empty
 * slots get their own holders. The header reads the room and flag stored by the setters, and the
 * footer shows footerResId. The setters only store values, so they take effect only on rows bound
 * afterwards.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.profile.feed.privatefeed.adapter.PrivateFeedHeaderViewHolder;
import com.ss.android.ugc.live.profile.viewholders.ProfileLivePlayViewHolder;
import com.ss.android.ugc.live.widget.FirstVideoGuideView;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

public class PublishVideoAdapter extends FeedAdapter3 {
    private boolean isMySelf;
    private int footerResId = R.string.csr;
    private Room livingRoom;
    private boolean fromMediaFeedLiveRoom = false;
    /**
     * Read once at construction; later changes to the setting do not alter this adapter's view
     * types.
     */
    private boolean optNewProfile = QualitySettingKeys.OPT_NEW_PROFILE.getValue();

    public PublishVideoAdapter(Map<Integer, Provider<ViewHolderFactory>> factories, Lazy<IPreloadService> preloadServiceLazy, FeedDataManager feedDataManager) {
        super(new FeedItemDiffCallback(), factories, preloadServiceLazy, feedDataManager);
    }

    @Override
    protected int getEmptyResId() {
        return R.layout.idm;
    }

    public void setFromMediaFeedLiveRoom(boolean fromMediaFeedLiveRoom) {
        this.fromMediaFeedLiveRoom = fromMediaFeedLiveRoom;
    }

    public void setLivingRoom(Room livingRoom) {
        this.livingRoom = livingRoom;
    }

    /**
     * Every pair counts as different, so DiffUtil never matches old and new items and handles each
     * update as removals plus insertions.
     */
    private static class FeedItemDiffCallback extends DiffUtil.ItemCallback<FeedItem> {

        @Override
        public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
            return false;
        }
    }

    /**
     * Selects the own-profile keys in getDefaultViewType and allows the guide view in
     * createEmptyViewHolder.
     */
    public void setMySelf(boolean mySelf) {
        this.isMySelf = mySelf;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ProfileLivePlayViewHolder) {
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ProfileLivePlayViewHolder) {
        }
    }

    /**
     * Rebinds only position getItemCount() - 1, so it relies on the footer being the last item;
     * passing the current id does nothing.
     */
    public void updateFooter(int footerResId) {
        if (this.footerResId != footerResId) {
            this.footerResId = footerResId;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    protected int getViewType(FeedItem feedItem) {
        if (null == feedItem) {
            return getPlaceholderViewType();
        }
        int type = feedItem.type;
        // Only type 3 is refined: a native ad becomes 5, and a media with mediaType 5 becomes
        // 9012, which then maps to 2131689809. Other types pass through unchanged.
        switch (type) {
            case 3:
                Media media = (Media) feedItem.item;
                if (media.isNativeAd()) {
                    type = 5;
                } else if (media.mediaType == 5) {
                    type = 9012;
                }
                break;
        }
        return getDefaultViewType(type);
    }

    @Override
    protected int getDefaultViewType(int contentType) {
        switch (contentType) {
            case 3:
                // The own profile gets 2131691464 with the new profile option and 2131691463
                // without it; other profiles get 2131691466 or 2131691465 in the same way.
                return isMySelf ? optNewProfile ? 2131691464 : 2131691463 : optNewProfile ? 2131691466 : 2131691465;
            case 9012:
                return 2131689809;
            case 22222:
                return 2131691469;
            case 22223:
                return 2131690728;
        }
        return super.getDefaultViewType(contentType);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and the header always comes from the factory stored under
        // 2131690727. If that entry is missing, get returns null and this call throws.
        return factories.get(2131690727).get().create(parent);
    }

    @Override
    protected void onBindFooterViewHolder2(RecyclerView.ViewHolder holder, int position) {
        super.onBindFooterViewHolder2(holder, position);
        // Outside I18N, PrivateFeedHeaderViewHolder footers log a show event on every bind and
        // then display footerResId.
        if (!AppConfig2.IS_I18N) {
            if (holder instanceof PrivateFeedHeaderViewHolder) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_publish_list").submit("unable_view_toast_show");
                PrivateFeedHeaderViewHolder headerViewHolder = (PrivateFeedHeaderViewHolder) holder;
                headerViewHolder.bind(footerResId);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup parent, int viewType) {
        // Non-I18N builds inflate hv5 into a PrivateFeedHeaderViewHolder, the class the footer
        // binding checks for.
        if (AppConfig2.IS_I18N) {
            return super.createPlaceholderViewHolder(parent, viewType);
        }else{
            LayoutInflater inflater =  LayoutInflaterProvider.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.hv5, parent, false);
            return new PrivateFeedHeaderViewHolder(view);
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Live play headers get the stored room and flag; other BaseViewHolder2 headers are bound
        // with no data at position 0.
        if (holder instanceof ProfileLivePlayViewHolder) {
            ((ProfileLivePlayViewHolder) holder).bind(livingRoom, position);
            ((ProfileLivePlayViewHolder) holder).setFromMediaFeedLiveRoom(fromMediaFeedLiveRoom);
        } else if(holder instanceof BaseViewHolder2) {
            ((BaseViewHolder2) holder).bind(null, 0);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int placeHolderViewType) {
        // Only the user's own profile with ENABLE_VIDEO_UGC_ENTRANCE equal to 1 swaps the empty
        // state for a FirstVideoGuideView.
        if (isMySelf && CoreSettingKeys.ENABLE_VIDEO_UGC_ENTRANCE.getValue() == 1) {
            FirstVideoGuideView guideView = new FirstVideoGuideView(parent.getContext());
            guideView.addToMyProfile();
            return new PagingAdapter3.PlaceholderViewHolder(guideView);
        }
        return super.createEmptyViewHolder(parent, placeHolderViewType);
    }

    @Override
    protected void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder2) {
            FeedItem feedItem = getItem(position);
            // Type 22222 items are bound with null data; all others get the FeedItem, which may
            // itself be null.
            if (feedItem != null && feedItem.type == 22222) {
                ((BaseViewHolder2) holder).bind(null, position);
            } else {
                ((BaseViewHolder2) holder).bind(feedItem, position);
            }
            BaseViewHolder2 baseViewHolder2 = (BaseViewHolder2) holder;
            // Full-span holders stretch across the grid, and onViewAttachedToWindow runs after
            // every bind, not only when the holder is attached.
            if (baseViewHolder2.fullSpan()) {
                setFullSpan(holder);
            }
            baseViewHolder2.onViewAttachedToWindow();
        }
    }
}
