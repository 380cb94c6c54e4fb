/*
 * Pairs an uploader that accepts a local photo path with a view that receives the uploaded URI or
 * the exception.
 */
package com.ss.android.ies.userverify.contract;

import com.ss.android.ugc.core.model.user.AvatarUri;

public class AvatarUploadContract {

    public interface AvatarUploadView {
        void onAvatarUploadSuccess(AvatarUri avatarUri);

        void onAvatarUploadFailed(Exception e);
    }

    public interface AvatarUploader {
        void uploadPhoto(String path);
    }
}
