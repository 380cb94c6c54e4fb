/*
 * Shows a shop entry on a profile when the published user carries e-commerce shop info, and hides
 * the whole block otherwise. A Media subscription records whether the media's author is the
 * current user. The user subscription reads that flag to tag its show event "to_myself" or
 * "to_others", and openShop reads it again for the click event. If the IUser arrives before any
 * Media, the default false is used. Clicks go through EcommerceShopClickListener, which receives
 * this block together with the shop info and user.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.EnterpriseAccountInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.schema.SchemaHelper;

import io.reactivex.functions.Predicate;

public class UserProfileEcommerceShopBlock extends InjectableBlock2 {

    @BindView(R.id.g23)
    ImageView icon;
    @BindView(R.id.g24)
    TextView title;
    private IUserCenter userCenter;
    /**
     * Written only by the Media subscription and false until that runs.
     */
    private boolean isMyself;

    @Override protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, mView);
        userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        // The filter drops media without an author, so getAuthor() in the subscriber cannot be
        // null.
        getObservableNotNull(Media.class).filter(new Predicate<Media>() {
            @Override public boolean test(Media media) throws Exception {
                return media != null && media.getAuthor() != null;
            }
        }).subscribe(media -> {
            // Without a user center the current id falls back to 0, so isMyself is then true only
            // if the author's id is also 0.
            long userId = userCenter == null ? 0 : userCenter.currentUserId();
            isMyself = media.getAuthor().getId() == userId;
        }, ShopMediaErrorConsumer.INSTANCE);

        getObservableNotNull(IUser.class).subscribe(user -> {
            // Every step of the chain is checked because a missing part at any level means there
            // is no shop to show.
            if (user != null
                    && user.getCommerceInfo() != null
                    && user.getCommerceInfo().geteCommerceShopInfo() != null) {
                EnterpriseAccountInfo.ECommerceShopInfo info = user.getCommerceInfo().geteCommerceShopInfo();
                ImageLoadUtils.loadImage(icon, info.getIcon());
                title.setText(info.getTitle());
                // Visibility is set on each emission, so a later user without a shop hides the
                // block again.
                mView.setVisibility(View.VISIBLE);
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS, "other_profile")
                        .putEnterFrom(this.getString("enter_from"))
                        .putSource(this.getString("source"))
                        .putUserId(user.getId())
                        .put("show_type", isMyself ? "to_myself" : "to_others")
                        .submit("ta_hotsoon_shop");
                // A new listener replaces the previous one on every user update, so a click always
                // uses the latest info and user.
                mView.setOnClickListener(new EcommerceShopClickListener(this, info, user));
            } else {
                mView.setVisibility(View.GONE);
            }
        }, ShopUserErrorConsumer.INSTANCE);
    }

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup group) {
        // Inflates with InflaterProvider's inflater for this context rather than the one passed
        // in.
        return InflaterProvider.createInflater(getContext())
                .inflate(R.layout.idq, group, false);
    }

    /**
     * Called from the click listener; show_type reflects isMyself at the moment of the click.
     */
    final void openShop(EnterpriseAccountInfo.ECommerceShopInfo info, final IUser user, final View v) {
        SchemaHelper.openScheme(getContext(), info.getUrl(), "");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, "volcano_shop_page")
                .putUserId(user.getId())
                .putEnterFrom("other_profile")
                .putSource("hotsoon_shop")
                .put("show_type", isMyself ? "to_myself" : "to_others")
                .submit("hotsoon_shop_click");
    }
}
