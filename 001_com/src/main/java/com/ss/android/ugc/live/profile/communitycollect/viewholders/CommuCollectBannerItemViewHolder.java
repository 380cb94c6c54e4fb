/*
 * Banner row at the top of the collection list. It logs a show event when attached; bind sizes the
 * cover to the banner's aspect ratio, loads its first image and sets a click handler that logs a
 * click event and opens the banner's scheme URL. Items that are not CommuBannerItem leave the row
 * untouched, and a null banner leaves it with only the top margin adjusted.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewholders;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.model.HSBanner;
import com.ss.android.ugc.core.utils.ImageLoader2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.profile.communitycollect.model.CommuBannerItem;
import com.ss.android.ugc.live.profile.communitycollect.model.CollectItem;
import com.ss.android.ugc.live.schema.SchemeRouter;

public class CommuCollectBannerItemViewHolder extends BaseViewHolder<CollectItem> {
    @BindView(R.layout.hu0)
    HSImageView cover;
    Context context;

    public CommuCollectBannerItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Holds the resolved activity, which is later used to open the scheme.
        this.context = ActivityResolver.getActivity(itemView.getContext());
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Logged each time the row is attached to the window, so scrolling it back into view logs
        // it again.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "my_hashtag").putModule("banner").submit("hashtag_gossip_show");
    }

    @Override
    public void bind(CollectItem item, int position) {
        if (item instanceof CommuBannerItem) {
            int height;
            ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
            // The 12dp top margin is applied only when the row sits in a ConstraintLayout.
            if (params instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) params).topMargin = ResourceUtils.dp2Px(12.0f);
                this.itemView.setLayoutParams(params);
            }
            HSBanner banner = ((CommuBannerItem) item).getBanner();
            if (banner != null) {
                if (!Lists.isEmpty(banner.getUrlList())) {
                    // Scale the cover to the banner's aspect ratio across the padded screen width
                    height = (ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(12.0f) * 2) * banner.getHeight() / banner.getWidth();
                    params = this.cover.getLayoutParams();
                    // Layout params are set again only when the height changes, so rebinding the
                    // same banner does not request a new layout.
                    if (height != params.height) {
                        params.height = height;
                        this.cover.setLayoutParams(params);
                    }
                    // Only the first URL in the list is loaded.
                    ImageLoader2.bindImage(this.cover, (String) banner.getUrlList().get(0));
                }
                // The listener is set even when the URL list is empty, so a banner with no image
                // still opens its scheme when tapped.
                this.itemView.setOnClickListener(new CommuBannerClickListener(this, banner));
            }
        }
    }

    final void onBannerClick(HSBanner banner, View view) {
        // The click is logged before navigation starts.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "my_hashtag").putModule("banner").submit("hashtag_gossip_click");
        SchemeRouter.openScheme(this.context, banner.getSchemaUrl(), null);
    }
}
