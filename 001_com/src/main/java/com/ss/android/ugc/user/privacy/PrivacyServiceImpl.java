/*
 * Changes a privacy permission of the current user in two steps. The value is encoded as a string
 * and sent through IUserPrivacyRepository; when that succeeds, the same key and raw value go to
 * the user center's updater, whose callback completes the returned Single.
 */
package com.ss.android.ugc.user.privacy;

import com.ss.android.ugc.core.depend.privacy.IPrivacyService;
import com.ss.android.ugc.core.depend.privacy.IUserPrivacyRepository;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrivacyServiceImpl implements IPrivacyService {
  private IUserCenter userCenter;
  private IUserPrivacyRepository privacyRepository;

  public PrivacyServiceImpl(IUserCenter userCenter, IUserPrivacyRepository privacyRepository) {
    this.userCenter = userCenter;
    this.privacyRepository = privacyRepository;
  }

  /**
   * Encodes true as "1", false as "0", an Integer or Long as decimal text (42L gives "42") and
   * null as the empty string; any other type throws.
   */
  private <T> String toPermissionString(T permissionValue) {
    if (permissionValue == null) {
      return "";
    } else if (permissionValue.getClass() == Boolean.class) {
      return (Boolean) permissionValue ? "1" : "0";
    } else if (permissionValue.getClass() == Integer.class || permissionValue.getClass() == Long.class) {
      return String.valueOf(permissionValue);
    }
    throw new IllegalArgumentException("permissionValue type not match");
  }

  private <T> Single<IUser> applyPermissionUpdate(String permissionName, T permissionValue) {
    return Single.create(emitter ->
        userCenter.getUserUpdater(userCenter.currentUserId())
            .update(permissionName, permissionValue)
            .applyUpdate(SingleEmitterCallback.create(emitter)));
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> Single<IUser> updatePermission(String permissionName, T permissionValue) {
    // The encoding runs while the chain is built, so an unsupported value type throws from
    // updatePermission itself rather than through the Single.
    return privacyRepository.setPrivacy(permissionName, toPermissionString(permissionValue))
        .flatMap(result -> {
          // A repository result that is a Throwable is turned into an error, so the local update
          // is skipped.
          if (result instanceof Throwable) {
            return Single.error((Throwable) result);
          }
          return applyPermissionUpdate(permissionName, permissionValue);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
