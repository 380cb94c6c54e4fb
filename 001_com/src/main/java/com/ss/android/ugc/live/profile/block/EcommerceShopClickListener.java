/*
 * Click listener that holds a shop info and a user fixed at construction and passes them, with the
 * clicked view, to the block's openShop. onClick does not open the shop itself: it goes through
 * ViewClickLancet, which calls openShopClick first and then logs the view click.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.EnterpriseAccountInfo;
import com.ss.android.ugc.core.model.user.api.IUser;

final class EcommerceShopClickListener implements View.OnClickListener {
    private final UserProfileEcommerceShopBlock block;
    private final EnterpriseAccountInfo.ECommerceShopInfo shopInfo;
    private final IUser user;

    /* package */ EcommerceShopClickListener(UserProfileEcommerceShopBlock block, EnterpriseAccountInfo.ECommerceShopInfo shopInfo, IUser user) {
        this.block = block;
        this.shopInfo = shopInfo;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.onClickView(this, view);
    }

    /**
     * Must stay public because ViewClickLancet calls it from outside this class.
     */
    public void openShopClick(View view) {
        block.openShop(shopInfo,user,view);
    }
}
