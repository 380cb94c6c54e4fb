/*
 * Declares how to pick a photo or an avatar from an Activity or an AbsFragment, and how to upload
 * an image from a file path. The many start overloads differ only in extra arguments: category,
 * event type, or an output size given as outputX and outputY. Every method reports its result
 * through AvatarCallback.
 */
package com.ss.android.ugc.core.avatar;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.core.model.user.AvatarUri;

/**
 * 头像选择工具类
 */
public interface AvatarPicker {

    void startChoosePhoto(Activity activity, AvatarCallback callback, String input);

    void startChoosePhoto(Activity activity, AvatarCallback callback, String input, String category);

    void startChooseAvatar(Activity activity, AvatarCallback callback, String input);

    void startChooseAvatar(Activity activity, AvatarCallback callback, String input, String category);

    void startChooseAvatar(Activity activity, AvatarCallback callback, String input, String category, String eventType);

    void startChoosePhoto(AbsFragment fragment, AvatarCallback callback, String input);

    void startChooseAvatar(AbsFragment fragment, AvatarCallback callback, String input);

    void startChooseAvatar(AbsFragment fragment, AvatarCallback callback, String input, String category);

    /**
     * Same as the Activity avatar overloads, with outputX and outputY placed before input and
     * category.
     */
    void startChooseAvatar(Activity activity, AvatarCallback callback, int outputX, int outputY, String input, String category);

    void startChooseAvatar(Activity activity, AvatarCallback callback, int outputX, int outputY, String input, String category, String eventType);

    /**
     * Uploads the image at imagePath and reports through callback; the second overload also takes
     * a category.
     */
    void uploadAvatar(AvatarCallback callback, String imagePath);

    void uploadAvatar(AvatarCallback callback, String imagePath, String category);

    void onDestroy();

    boolean hookActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Receives the outcome: onSuccess carries the resulting AvatarUri, onFail the Exception, and
     * onCancel carries no data.
     */
    interface AvatarCallback {
        void onSuccess(AvatarUri avatarUri);

        void onFail(Exception e);

        void onCancel();
    }
}
