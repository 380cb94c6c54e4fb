/*
 * Shows a shop entry on a profile when the emitted user carries e-commerce shop info, and opens
 * the shop's URL when the block is tapped. onViewCreated gets the user center and then subscribes
 * twice: the user_id value decides isSelf, and the IUser stream fills the title, shows the block,
 * logs one show event and sets the click listener. onShopClick checks the network, opens the URL
 * and logs a click event. Both events label the viewer to_myself or to_others from isSelf. A user
 * without shop info hides the whole block.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.lightblock.BaseLightBlock;
import com.ss.android.ugc.core.model.user.EnterpriseAccountInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.schema.SchemeRouter;

public class UserProfileShopBlockV2 extends BaseLightBlock {
    @BindView(2131496351)
    TextView shopTitle;
    /**
     * Starts false and is only ever set to true, when the emitted user_id equals the signed-in
     * user's id.
     */
    private boolean isSelf;
    private IUserCenter userCenter;
    /**
     * Keeps the show event to one per block even when IUser emits again.
     */
    private boolean hasReported;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, this.mView);
        userCenter = CombinationGraphHolder.combinationGraph().provideIUserCenter();
        getObservableNotNull("user_id", Long.class).subscribe(
                userId -> {
                    // The Long is unboxed for the comparison; when the ids differ, isSelf keeps
                    // its previous value.
                    if(userCenter.currentUserId() == userId){
                        isSelf = true;
                    }
                },
                throwable -> { });
        register(this.getObservableNotNull(IUser.class)
                .subscribe(
                        (user) -> {
                            // User, commerce info and shop info are each checked because any of
                            // them may be absent; a gap anywhere hides the block.
                            if (user != null && user.getCommerceInfo() != null && user.getCommerceInfo().geteCommerceShopInfo() != null) {
                                final EnterpriseAccountInfo.ECommerceShopInfo info = user.getCommerceInfo().geteCommerceShopInfo();
                                // TextUtils.isEmpty treats null and empty titles alike, and both
                                // fall back to a default string.
                                if (!TextUtils.isEmpty(info.getTitle())) {
                                    this.shopTitle.setText(info.getTitle());
                                } else {
                                    this.shopTitle.setText(ResourceUtils.getString(R.string.lth));
                                }
                                this.mView.setVisibility(View.VISIBLE);
                                if (!hasReported) {
                                    hasReported = true;
                                    // show_type uses isSelf as it stands at this moment, so it
                                    // reads to_myself only if the user_id value arrived before
                                    // this user.
                                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS, "other_profile").putEnterFrom(getString("enter_from")).putSource(getString("source")).putUserId(user.getId())
                                            .put("show_type", isSelf ? "to_myself" : "to_others")
                                            .submit("ta_hotsoon_shop");
                                }
                                // The listener is replaced on each emission, so a tap uses the
                                // latest shop info and user.
                                this.mView.setOnClickListener(view -> onShopClick(info, user, view));
                            } else {
                                this.mView.setVisibility(View.GONE);
                            }

                        },
                        throwable -> { })
        );
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates with an inflater from the block's context instead of the one passed in, and
        // does not attach the view to the parent.
        return LayoutInflater.from(this.getContext()).inflate(R.layout.idr, viewGroup, false);
    }

    final void onShopClick(EnterpriseAccountInfo.ECommerceShopInfo info, IUser user, View view) {
        // Without network only a toast shows; no page opens and no click event is logged.
        if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
            IESUIUtils.displayToast(this.mContext, R.string.k0t);
        } else {

            Context context = this.getContext();
            String url = info.getUrl();
            // The shop URL goes to SchemeRouter with an empty title, and the click event is logged
            // after the open call.
            SchemeRouter.openScheme(context, url, "");

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, "volcano_shop_page")
                    .putUserId(user.getId())
                    .putEnterFrom("other_profile")
                    .putSource("hotsoon_shop")
                    .put("show_type", isSelf ? "to_myself" : "to_others")
                    .submit("hotsoon_shop_click");
        }
    }
}
