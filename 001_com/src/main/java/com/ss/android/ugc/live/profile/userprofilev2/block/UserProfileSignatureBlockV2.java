/*
 * Profile block that shows the user's signature in an expandable text view with clickable
 * mentions, rebinding whenever the IUser observable emits. An empty signature hides the view;
 * otherwise bindSignature sizes the view, sets the text and mention spans, and sends a mention
 * show event at most once per block instance.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofilev2.widget.ExpandOrCloseTextView;

public class UserProfileSignatureBlockV2 extends InjectableBlock2 {
    private boolean mentionShowTracked;

    @BindView(2131497906) ExpandOrCloseTextView mUserSignature;

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);

        register(getObservableNotNull(IUser.class).subscribe(user -> bindSignature(user), throwable -> { }));
    }

    private void bindSignature(IUser user) {
        if (!TextUtils.isEmpty(user.getSignature())) {

            // Available width is the screen width minus 48dp on I18N builds or 32dp elsewhere; a
            // 1080px screen at density 3 without I18N gives 1080 minus 96, so 984px.
            final int width = (int) (UIUtils.getScreenWidth(getContext()) - UIUtils.dip2Px(getContext(), AppConfig2.IS_I18N ? 48.0F : 32.0F));
            mUserSignature.setVisibility(View.VISIBLE);
            mUserSignature.initWidth(width);
            mUserSignature.setMaxLines(2);
            mUserSignature.setText(user.getSignature());
            // Tapping a mention opens that user's profile by id and encrypted id, with empty
            // tracking fields, and logs a click.
            mUserSignature.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                @Override
                public void onClick(View widget, TextExtraStruct struct) {
                    UserProfileActivity.startActivity(mContext, struct.getUserId(), struct.getEncryptUserId(), "", "", "", "");
                    V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventPage("other_profile").submit("pm_otprofile_mention_click");
                }
            });
            mUserSignature.setSpanColor(ResourceUtils.getColor(R.color.ad_));
            mUserSignature.setPosition(user.getAtUsers(), 0);
            mUserSignature.setTextExtraList(user.getAtUsers());
            mUserSignature.setMovementMethod(MentionMovementMethod.getInstance());
            // Returning true consumes long presses, so the view gets no default long-press
            // handling.
            mUserSignature.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    return true;
                }
            });
            // A transparent highlight keeps a tapped mention span from being tinted.
            mUserSignature.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
            // Copies the text the view holds now, after setText and the mention setup above.
            mUserSignature.setCloseText(mUserSignature.getText());
            // mentionShowTracked latches after the first signature with at least one mention, so
            // later emissions don't resend the show event.
            if (user.getAtUsers() != null && !user.getAtUsers().isEmpty() && !mentionShowTracked) {
                V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW).putEventPage("other_profile").submit("pm_otprofile_mention_show");
                mentionShowTracked = true;
            }
        } else {
            mUserSignature.setVisibility(View.GONE);
        }
    }

    /**
     * The layout is chosen by OPT_NEW_PROFILE; both must contain the signature view that the
     * binding looks up as required.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (QualitySettingKeys.OPT_NEW_PROFILE.getValue()) {
            return inflater.inflate(R.layout.c6i, parent, false);
        } else {
            return inflater.inflate(R.layout.ids, parent, false);
        }
    }
}
