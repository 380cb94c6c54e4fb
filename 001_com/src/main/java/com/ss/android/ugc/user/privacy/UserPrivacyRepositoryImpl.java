/*
 * Sends privacy settings through UserPrivacyApi and unwraps each response to its data field.
 */
package com.ss.android.ugc.user.privacy;

import com.ss.android.ugc.core.depend.privacy.IUserPrivacyRepository;
import com.ss.android.ugc.core.depend.privacy.UserPrivacyApi;

import dagger.Lazy;

import io.reactivex.Single;

public class UserPrivacyRepositoryImpl implements IUserPrivacyRepository {
  private Lazy<UserPrivacyApi> userPrivacyApi;

  public UserPrivacyRepositoryImpl(Lazy<UserPrivacyApi> userPrivacyApi) {
    this.userPrivacyApi = userPrivacyApi;
  }

  @Override
  public Single<Object> setPrivacy(String permissionName, String permissionValue) {
    // Lazy defers creating the API until the first call; a null data field fails the Single, since
    // RxJava 2 map rejects null.
    return userPrivacyApi.get().setPrivacy(permissionName, permissionValue).map(res -> res.data);
  }
}
