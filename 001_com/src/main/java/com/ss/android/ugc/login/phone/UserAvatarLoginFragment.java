/*
 * Fills in the avatar variant of the full-screen login screen. It inflates a stub, sets a title
 * and icon chosen by the login scene, and, when the login info carries extra data, loads that
 * user's avatar and then fades the content in 300 ms after binding.
 */
package com.ss.android.ugc.login.phone;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.setting.CoreSettingKeys$$CC;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.SquareImageView;

public class UserAvatarLoginFragment extends FullScreenMainLoginFragment {
    TextView titleText;
    ImageView iconView;
    SquareImageView avatarView;
    ImageView verifiedBadge;
    ViewGroup contentContainer;
    View overlayView;

    @Override
    void initViews(View view) {
        ViewStub ws = view.findViewById(R.id.abo);
        View layoutRoot = ws.inflate();
        titleText = layoutRoot.findViewById(R.id.abt);
        iconView = layoutRoot.findViewById(R.id.b0d);
        avatarView = layoutRoot.findViewById(R.id.aby);
        verifiedBadge = layoutRoot.findViewById(R.id.abu);
        contentContainer = layoutRoot.findViewById(R.id.abq);
        overlayView = layoutRoot.findViewById(R.id.au7);

        // Must run after the views above are bound, because it writes to titleText and iconView
        // and later to the avatar views.
        createLanguageMenu();
    }

    private void playFadeIn() {
        // Both views are made visible first, because an alpha animation alone does not show a view
        // that is gone or invisible.
        contentContainer.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();

        //添加动画
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentContainer, "alpha", 0, 1f);
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(overlayView, "alpha", 0, 1f);
        // The duration set on the AnimatorSet applies to both child animators, so content and mask
        // reach full opacity together after 500 ms.
        animatorSet.setDuration(500);
        //一起执行
        animatorSet.playTogether(contentAnimator, maskAnimator);
        animatorSet.start();
    }

    private void createLanguageMenu() {

        ILogin.LoginInfo loginInfo = loginInfoSource.getLoginInfo();

        // Scenes 2, 3 and 4 use drawable mm, scenes 13 and 33 use ml, and scenes 4 and 33 share
        // string ciz; any other scene shows the setting's default prompt with mm.
        switch (loginInfo.getLoginScene()) {
            case 2:
                titleText.setText(ResourceUtils.getString(R.string.x));
                iconView.setImageResource(R.drawable.mm);
                break;
            case 3:
                titleText.setText(ResourceUtils.getString(R.string.y));
                iconView.setImageResource(R.drawable.mm);
                break;
            case 4:
                titleText.setText(ResourceUtils.getString(R.string.ciz));
                iconView.setImageResource(R.drawable.mm);
                break;
            case 13:
                titleText.setText(ResourceUtils.getString(R.string.cj2));
                iconView.setImageResource(R.drawable.ml);
                break;
            case 33:
                titleText.setText(ResourceUtils.getString(R.string.ciz));
                iconView.setImageResource(R.drawable.ml);
                break;
            default:
                titleText.setText(CoreSettingKeys$$CC.getLoginPromptDefault$$STATIC$$());
                iconView.setImageResource(R.drawable.mm);
                break;
        }


        Bundle bundle = loginInfo.getExtraInfo();

        if (bundle != null) {
            // getLong returns 0 and getString returns null when a key is absent, and both values
            // are passed to getSimpleUser as they are.
            long userId = bundle.getLong("userId");

            String encryptUserId = bundle.getString("encryptedId");

            addDisposable(userRepository.getSimpleUser(userId, encryptUserId)
                    .subscribe(user -> {
                        // The badge is only ever shown here and never hidden, so for unverified
                        // users it keeps whatever visibility the layout gives it.
                        if (user.isHotSoonVerified()) {
                            verifiedBadge.setVisibility(View.VISIBLE);
                        }
                        FrescoImages.bindAvatar(avatarView, user.getAvatarThumb(),
                                avatarSize, avatarSize);
                        // Posted on the avatar view 300 ms after binding is requested; an error
                        // from getSimpleUser skips this step, so the fade-in does not play.
                        avatarView.postDelayed(() -> {
                            playFadeIn();
                        }, 300L);

                    }, throwable -> {
                    }));
        }
    }
}
