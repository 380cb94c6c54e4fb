/*
 * Row at the end of the collection list that opens the full collection screen. bind attaches a
 * click listener, and openCollectPage routes to the collect page without a banner and with a title
 * from a string resource; CommuCollectActivity reads both through the same extra keys.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewholders;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.profile.communitycollect.CommuCollectActivity;
import com.ss.android.ugc.live.profile.communitycollect.model.CollectItem;

public class CommuCheckMoreHashViewHolder extends BaseViewHolder<CollectItem> {
    FragmentActivity activity;
    @BindView(R.layout.hsf)
    RelativeLayout container;
    @BindView(2131496647)
    ImageView rightArrow;
    @BindView(2131495938)
    TextView title;

    public CommuCheckMoreHashViewHolder(View itemView) {
        super(itemView);
        // Resolved from the item view's context; the route is opened from this activity.
        this.activity = ActivityResolver.getActivity(itemView.getContext());
    }

    @Override
    public void bind(CollectItem item, int position) {
        // A new listener is created on each bind; the item itself is not used.
        this.itemView.setOnClickListener(new CommuCheckMoreClickListener(this));
    }

    final void openCollectPage(View view) {
        // Passing false for WITH_BANNER makes the opened screen build its fragment without a
        // banner.
        SmartRouter.buildRoute(this.activity, "//community/collect").withParam(CommuCollectActivity.WITH_BANNER, false).withParam("title", ResourceUtils.getString(R.string.juh)).open();
    }
}
