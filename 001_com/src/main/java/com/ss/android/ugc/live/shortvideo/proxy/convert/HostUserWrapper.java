/*
 * Adapts a host IUser to the bridge IUserInput and gives null-safe defaults when the user is null:
 * null name, 0 for numbers, false for flags and "" for the short id. The pre-upload flag has two
 * sources. I18N builds read and write a local preference. Other builds read the user's preUpload
 * string and write the value through the privacy repository.
 */
package com.ss.android.ugc.live.shortvideo.proxy.convert;

import android.text.TextUtils;

import com.ss.android.ugc.core.PushRecheckDialogConfig;
import com.ss.android.ugc.core.depend.privacy.IUserPrivacyRepository;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.config.PreferenceKeys;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IImageModel;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;

public class HostUserWrapper implements IUserInput {
    private IUser realUser;

    private IImageModel avatarThumb;

    private IUserPrivacyRepository repository;

    public HostUserWrapper(IUser realUser, IUserPrivacyRepository repository) {
        this.realUser = realUser;
        this.repository = repository;
        // The avatar is wrapped once, here. A later change to the user's avatar is not seen
        // through getAvatarThumb, which stays null if there was no avatar at construction.
        if (realUser != null && realUser.getAvatarThumb() != null) {
            this.avatarThumb = new HostImageModelWrapper(realUser.getAvatarThumb());
        }
    }

    @Override
    public IImageModel getAvatarThumb() {
        return avatarThumb;
    }

    @Override
    public String getNickName() {
        return realUser == null ? null : realUser.getNickName();
    }

    @Override
    public long getOldUserId() {
        return realUser == null ? 0 : realUser.getOldUserId();
    }

    @Override
    public long getTotalFansAmount() {
        return realUser == null ? 0 : realUser.getTotalFansCount();
    }

    @Override
    public boolean isEnableGenerateUsefulVote() {
        return realUser != null && realUser.isEnableGenerateUsefulVote();
    }

    @Override
    public boolean isEnableShowCommerceSaleItem() {
        return realUser != null && realUser.isEnableShowCommerceSaleItem();
    }

    @Override
    public boolean isVerified() {
        return realUser != null && realUser.isVerified();
    }

    @Override
    public String getShortId() {
        // The numeric short id becomes its decimal text, for example 123 gives "123".
        return realUser == null ? "" : String.valueOf(realUser.getShortId());
    }

    @Override
    public boolean getPreUpload() {
        if (PushRecheckDialogConfig.I18N) {
            return PreferenceKeys.ENABLE_PREUPLOAD.getValue();
        }
        // Both "1" and "-1" count as enabled, and any other string, including null, counts as
        // disabled. Unlike the other getters, this path needs a non-null realUser.
        return TextUtils.equals(realUser.getPreUpload(), "1") || TextUtils.equals(realUser.getPreUpload(), "-1");
    }

    @Override
    public void setPreUpload(boolean value) {
        if (PushRecheckDialogConfig.I18N) {
            PreferenceKeys.ENABLE_PREUPLOAD.setValue(value);
        } else {
            // true is sent as "1" and false as "0" under the "enable_pre_upload" privacy key.
            int preuploadPrivacy = value ? 1 : 0;
            repository.setPrivacy("enable_pre_upload", String.valueOf(preuploadPrivacy));
        }
    }
}
