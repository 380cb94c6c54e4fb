/*
 * Routes a click on a social-media account view to UserProfileAccountBlock.onSocialMediaClick,
 * passing the user and social media captured at construction. onClick does not act directly: it
 * hands itself to AccountClickLancet, which calls onClickTwin and then logs the click with
 * ActionLogger.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.SocialMedia;
import com.ss.android.ugc.core.model.user.api.IUser;

final class AccountBlockClickListener implements View.OnClickListener {

    private final UserProfileAccountBlock block;
    private final IUser user;
    private final SocialMedia socialMedia;

    AccountBlockClickListener(UserProfileAccountBlock block, IUser user, SocialMedia socialMedia) {
        this.block = block;
        this.user = user;
        this.socialMedia = socialMedia;
    }

    public void onClickTwin(final View view) {
        block.onSocialMediaClick(user, socialMedia, view);

    }

    @Override  public void onClick(View v){AccountClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,v);}
}
