/*
 * Contract for changing privacy settings and the comment push switch, each change emitting a
 * string result as an Observable.
 */
package com.ss.android.ugc.live.manager.privacy;

import io.reactivex.Observable;

public interface PrivacyManager {
    Observable<String> updateCommentPush(boolean show);

    Observable<String> setPrivacy(String key, String value);

    Observable<String> setPrivacy(String key, boolean open);
}
