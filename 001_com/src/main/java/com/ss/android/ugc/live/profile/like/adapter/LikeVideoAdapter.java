/*
 * Adapts the shared feed adapter for a liked-videos list. AppConfig2.IS_I18N decides whether the
 * private-feed holder serves as the header or as the placeholder. The adapter also supplies its
 * own empty layout and empty-state text, and fixes the view type at position 3 according to
 * OPT_NEW_PROFILE. setExtra must be called before the empty view binds for the hasAwemeItems text
 * to apply.
 */
package com.ss.android.ugc.live.profile.like.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.profile.feed.privatefeed.adapter.PrivateFeedHeaderViewHolder;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

public class LikeVideoAdapter extends FeedAdapter3 {
    private Extra extra;
    /**
     * Read once when the adapter is constructed, so a later change to the setting does not affect
     * this instance.
     */
    private boolean optNewProfile = QualitySettingKeys.OPT_NEW_PROFILE.getValue();

    @Override
    protected int getEmptyResId() {
        return R.layout.id8;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    @Override
    protected int getDefaultViewType(int position) {
        int viewType;
        // Position 3 gets one of two fixed view types chosen by optNewProfile; every other
        // position defers to FeedAdapter3.
        switch (position) {
            case 3:
                return optNewProfile ? 2131690166 : 2131690165;
            default:
                viewType = super.getDefaultViewType(position);
        }
        return viewType;
    }

    @Override
    protected void onBindHeaderViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast without a check, so this relies on headers coming from
        // createHeaderViewHolder.
        super.onBindHeaderViewHolder2(holder, position);
        ((PrivateFeedHeaderViewHolder) holder).bind(R.string.jon);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // In the international build the header is the private-feed holder; otherwise no header
        // holder is created here and null is returned.
        if (AppConfig2.IS_I18N) {
        return new PrivateFeedHeaderViewHolder(InflaterProvider.create(parent.getContext()).inflate(R.layout.hv5, parent, false));
        } else {
            return null;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(
            ViewGroup parent, final int viewType) {
        // Outside the international build the placeholder slot reuses the private-feed holder, and
        // the footer binding below checks for that holder type.
        if (AppConfig2.IS_I18N) {
            return super.createPlaceholderViewHolder(parent, viewType);
        } else {
            return new PrivateFeedHeaderViewHolder(InflaterProvider.create(parent.getContext()).inflate(R.layout.hv5, parent, false));
        }
    }

    @Override
    protected void onBindFooterViewHolder2(RecyclerView.ViewHolder holder, int position) {
        super.onBindFooterViewHolder2(holder, position);
        // The event is logged and the R.string.ctm text bound only outside the international
        // build, and only when the footer holder is a PrivateFeedHeaderViewHolder.
        if (!AppConfig2.IS_I18N && holder instanceof PrivateFeedHeaderViewHolder) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_like_list").submit("unable_view_toast_show");
            ((PrivateFeedHeaderViewHolder) holder).bind(R.string.ctm);
        }
    }

    @Override
    protected void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindEmptyViewHolder(holder, position);
        // extra is null until setExtra is called. After that, the text in R.id.es6 is replaced
        // only when hasAwemeItems equals 1, and nothing happens if the layout lacks that view.
        if (extra != null && extra.hasAwemeItems == 1) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.es6);
            if (textView != null) {
                textView.setText(R.string.ctl);
            }
        }
    }

    public LikeVideoAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, Lazy<IPreloadService> preloadService,
                            FeedDataManager feedDataManager) {
        super(viewHolderFactories, preloadService, feedDataManager);
    }
}
