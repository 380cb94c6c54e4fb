/*
 * Binds a full-width feed card of type 20003 that shows up to three ranked user avatars and a
 * flash icon and opens a page when tapped. The constructor binds views with ButterKnife and
 * injects userCenter, so both are set before the first bind or click. bind checks the item, fills
 * the RoundHeaderListLayout and attaches a click listener. That listener reaches onRankClick
 * through the lancet wrapper, which opens the URL and submits a pm_flashrank event.
 */
package com.ss.android.ugc.live.feed.adapter.flash;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.live.core.utils.ContextUtil;
import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.flash.FlashRankStruct;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FeedFlashAuthorRankViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.layout.i3e) TextView title;
    @BindView(R.layout.i3a) TextView flashNumLeft;
    @BindView(R.layout.tiktok_layout_open_web_authorize) HSImageView flashIcon;
    @BindView(2131496740) RoundHeaderListLayout roundHeaderListLayout;
    @Inject IUserCenter userCenter;
    private FragmentActivity activity;

    @Override
    public boolean fullSpan() {
        return true;
    }

    /**
     * Builds a new three-color list on each call, and this list goes to setUserRoundHeadView along
     * with the avatars.
     */
    private List<Integer> getRankColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(ResourceUtils.getColor(R.color.cs));
        colors.add(ResourceUtils.getColor(R.color.ct));
        colors.add(ResourceUtils.getColor(R.color.cu));
        return colors;
    }


    public FeedFlashAuthorRankViewHolder(View itemView, MembersInjector<FeedFlashAuthorRankViewHolder> injector) {
        super(itemView);
        // Views are bound and userCenter is injected here, so both are ready before bind or
        // onRankClick reads them.
        ButterKnife.bind(this, itemView);
        injector.injectMembers(this);

        activity = ContextUtil.contextToFragmentActivity(itemView.getContext());
    }

    @Override
    public void bind(FeedItem item, int position) {
        // An item that is null, of another type, or not holding a FlashRankStruct hides the whole
        // card and stops binding.
        if (item == null || item.type != 20003 || !(item.object instanceof FlashRankStruct)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        FlashRankStruct struct = (FlashRankStruct) item.object;

        roundHeaderListLayout.setOffsetFactor(1f);
        roundHeaderListLayout.setExtraMargin(ResourceUtils.dp2Px(4));
        int strokeWidth = ResourceUtils.dp2Px(1.5f);

        // Shows at most three users: a list of 5 becomes subList(0, 3), and a list of 2 stays
        // whole. An empty list hides the card, but the listener and icon steps below still run.
        if (!Lists.isEmpty(struct.userList)) {
            roundHeaderListLayout.setUserRoundHeadView(struct.userList
                            .subList(0, Math.min(3, struct.userList.size())),
                    ResourceUtils.dp2Px(32), getRankColors(), strokeWidth);
        } else {
            itemView.setVisibility(View.GONE);
        }
        // Without a URL no new listener is attached during this bind.
        if (!TextUtils.isEmpty(struct.url)) {
            itemView.setOnClickListener(new FeedFlashAuthorRankClickListener(this, struct));
        }

        if (struct.getFlashIcon() != null) {
            FrescoImages.bindImage(flashIcon, struct.getFlashIcon());
        }
    }

    /**
     * Opens the struct's URL through SchemaHelper using the activity resolved in the constructor,
     * then submits pm_flashrank with the current user id on the video page.
     */
    final void onRankClick(FlashRankStruct struct, View view) {
        SchemaHelper.openScheme(activity, struct.url, null);
        V3Utils.newEvent()
                .putEventPage("video")
                .put("user_id", userCenter.currentUserId())
                .submit("pm_flashrank");
    }
}
