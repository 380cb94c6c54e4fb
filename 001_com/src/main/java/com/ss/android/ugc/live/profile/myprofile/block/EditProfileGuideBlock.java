/*
 * Shows a banner that asks the user to complete their profile, driven by the user object the block
 * observes. On each emitted user it counts how many of city, signature and gender are set and
 * reads when the banner was last closed. The banner shows only when at most one field is set and
 * the last close is old enough. The close button hides the banner and stores the current time in
 * seconds for the next check to read; the edit button logs a click and opens the profile editor.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class EditProfileGuideBlock extends InjectableBlock2 {
    @BindView(R.id.aby)
    HSImageView avatarIv;
    @BindView(R.id.equ)
    TextView editBtn;
    @BindView(R.id.egu)
    ImageView closeBtn;

    /**
     * Limits the show event to one per block instance, even when the user stream emits several
     * times.
     */
    private boolean bannerShown;
    /**
     * Latest user from the stream, passed on by dismiss when it saves the close time.
     */
    private IUser user;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // Stays hidden until the first user arrives, so the banner never appears before the check
        // has run.
        mView.setVisibility(View.GONE);
        getObservableNotNull(IUser.class).subscribe(user -> {
            this.user = user;
            // Example: a set city, an empty signature and gender 0 give a count of 1, so the
            // banner is wanted; any two filled fields give 2 and hide it.
            boolean needEdit = countCompletedFields(user) <= 1;
            // Seconds, to match the unit saveDismissTime stores. The window is 60*60*24*30 =
            // 2,592,000 seconds; with no saved close time the default of -1 makes the difference
            // larger than that, so the banner can show.
            long currentSec = System.currentTimeMillis() / 1000;
            // show at most once every 30 days after the last dismiss
            if (needEdit && (currentSec - getDismissTime(user)) >= 60 * 60 * 24 * 30) {
                mView.setVisibility(View.VISIBLE);
                // Binds the avatar at 90 by 90 on every emission that qualifies.
                FrescoImages.bindAvatar(avatarIv, user.getAvatarMedium(), 90, 90);
                if (!bannerShown) {
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, "my_profile").submit("complete_profile_banner_show");
                    bannerShown = true;
                }
            } else {
                // Also hides the banner again when a later user update fills enough fields or the
                // last close falls inside the window.
                mView.setVisibility(View.GONE);
            }
        }, throwable -> { });
    }

    /**
     * Hides the banner at once and records the close time, which keeps it hidden on later checks
     * until the window has passed.
     */
    @OnClick(R.id.egu)
    public void dismiss() {
        mView.setVisibility(View.GONE);
        saveDismissTime(user);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "my_profile")
                .put("icon_name", "exit")
                .submit("complete_profile_banner_click");
    }

    @OnClick(R.id.equ)
    public void gotoEdit() {
        // Drops a repeated tap on the edit button before any logging or navigation happens.
        if (!ClickGuard.isDoubleClick(R.id.equ)) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "my_profile")
                    .put("icon_name", "edit")
                    .submit("complete_profile_banner_click");
            EditProfileActivity.newInstance(getContext());
        }
    }

    /**
     * Reads the last close time, in seconds, stored under a fixed key, or -1 when none has been
     * saved.
     */
    private Long getDismissTime(IUser user) {
        String prefix = "profile_edit_guide";
        return new PreferenceItem<>(prefix, -1L).getValue();
    }

    /**
     * Writes the current time in seconds under the same key that getDismissTime reads.
     */
    private void saveDismissTime(IUser user) {
        String prefix = "profile_edit_guide";
        new PreferenceItem<>(prefix, -1L).setValue(System.currentTimeMillis() / 1000);
    }

    /**
     * Counts one each for a non-empty city, a non-empty signature and a gender value above zero,
     * so the result is between 0 and 3.
     */
    private int countCompletedFields(IUser user) {
        int count = TextUtils.isEmpty(user.getCity()) ? 0 : 1;
        if (!TextUtils.isEmpty(user.getSignature())) {
            count++;
        }
        if (user.getGender() > 0) {
            count++;
        }
        return count;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.c0s, parent, false);
    }
}
