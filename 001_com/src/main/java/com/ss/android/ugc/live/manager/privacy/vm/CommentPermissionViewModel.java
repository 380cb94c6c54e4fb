/*
 * Sends a comment-permission change to PrivacyManager and, only after it succeeds, publishes the
 * accepted value through checkPermissionResult. Errors go to EmptyConsumer, so observers see
 * nothing on failure.
 */
package com.ss.android.ugc.live.manager.privacy.vm;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import io.reactivex.disposables.Disposable;

public class CommentPermissionViewModel extends RxViewModel {

    private MutableLiveData<Integer> checkPermissionResult = new MutableLiveData<>();

    public MutableLiveData<Integer> getCheckPermissionResult() {
        return checkPermissionResult;
    }

    private PrivacyManager privacySettingRepository;

    public CommentPermissionViewModel(PrivacyManager privacySettingRepository) {
        this.privacySettingRepository = privacySettingRepository;
    }

    public void updateCommentPermission(int permission) {
        // The integer is sent under the key comment_restrict as its decimal string, so 2 becomes
        // "2".
        Disposable disposable = privacySettingRepository
                .setPrivacy("comment_restrict",String.valueOf(permission))
                .subscribe(setPrivacy -> {
                    // LiveData.setValue must run on the main thread, so the observable returned by
                    // setPrivacy must deliver its result there.
                    checkPermissionResult.setValue(permission);
                }, EmptyConsumer.INSTANCE);
        register(disposable);
    }

}
