/*
 * Shows one ranking banner: an icon, a title, up to three user avatars with ranked borders, and a
 * click that opens the ranking's URL. The constructor binds the views through the generated binder
 * and keeps the root view. bind then fills the views from a Ranking and replaces the root's click
 * listener on each call, so one holder can be rebound to new data.
 */
package com.ss.android.ugc.live.feed.banner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.model.live.RankUser;
import com.ss.android.ugc.live.core.model.live.Ranking;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.core.utils.UrlUtils;

import java.util.List;

public class BannerRankingViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View rootView;
    @Bind(R.id.rank_icon)
    SimpleDraweeView iconView;
    @Bind(R.id.rank_title)
    TextView titleView;
    @Bind({R.id.avatar_0, R.id.avatar_1, R.id.avatar_2})
    List<SimpleDraweeView> avatars;

    /**
     * Border drawables are indexed by avatar slot: gold for slot 0, silver for slot 1 and bronze
     * for slot 2.
     */
    private final int[] avatarBorderResIds;

    public BannerRankingViewHolder(View itemView) {
        // This runs the generated binder, so iconView, titleView and avatars are set before bind
        // uses them.
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        avatarBorderResIds = new int[]{
                R.drawable.bg_avatar_golden_border,
                R.drawable.bg_avatar_silver_border,
                R.drawable.bg_avatar_bronze_border
        };
    }


    public void bind(final Ranking ranking) {
        if (PatchProxy.isSupport(new Object[]{ranking}, this, changeQuickRedirect, false, 12249, new Class[]{Ranking.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ranking}, this, changeQuickRedirect, false, 12249, new Class[]{Ranking.class}, Void.TYPE);
            return;
        }
        AppComponent appComponent = (AppComponent) AppGraphHolder.graph();
        FrescoHelper.bindImage(iconView, ranking.getIcon(), appComponent.frescoListenerFactory());
        titleView.setText(ranking.getName());
        rootView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12251, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12251, new Class[]{View.class}, Void.TYPE);
                } else {
                    AppComponent appComponent = (AppComponent) AppGraphHolder.graph();
                    // The URL is turned into a URI that carries the ranking name and is handed to
                    // the schema manager with the clicked view's context. A click_ranking event
                    // labelled feed is then logged.
                    appComponent.schemaManager().handle(view.getContext(), UrlUtils.httpUrl2Uri(ranking.getUrl(), ranking.getName()));
                    appComponent.getMobClick().onEvent(view.getContext(), "click_ranking", "feed");
                }

            }
        });
        // Users fill the trailing slots. With three slots and one user, emptyStart is 2, so slots
        // 0 and 1 turn invisible and slot 2 shows user 0. A null list gives 3 and hides every
        // slot. More than three users gives 0, and only the first three are shown.
        int emptyStart = Math.max(0, avatars.size() - (ranking.getUserList() == null ? 0 : ranking.getUserList().size()));
        for (int i = 0; i < avatars.size(); i++) {
            SimpleDraweeView avatar = avatars.get(i);
            if (i < emptyStart) {
                // INVISIBLE, unlike GONE, still takes up layout space.
                avatar.setVisibility(View.INVISIBLE);
            } else {
                avatar.setVisibility(View.VISIBLE);
                if (i < avatarBorderResIds.length) {
                    avatar.setBackgroundResource(avatarBorderResIds[i]);
                }
                FrescoHelper.bindImage(avatar, ((RankUser) ranking.getUserList().get(i - emptyStart)).getAvatar(), appComponent.frescoListenerFactory());
            }
        }
    }
}
