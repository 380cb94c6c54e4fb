/*
 * Profile block that decides whether the page can run. It needs a user id or an encrypted id,
 * records whether the profile is the signed-in user's, and starts a user search through
 * ProfileViewModel. Results from the view model and later user-center updates for the same
 * encrypted id are pushed into the block's shared data. Another search runs each time
 * "updata_user_info" emits.
 */
package com.ss.android.ugc.live.profile.block;

import android.text.TextUtils;

import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;

import javax.inject.Inject;

public class UserProfileMainBlock extends InjectableBlock2 {

  @Inject IUserCenter userCenter;
  @Inject MinorStatusManager minorControlService;

  @Override public boolean onCreate() {
    super.onCreate();
    // Both ids missing, for example user_id 0 and an empty encryptedId, finishes the block and
    // returns false; one id alone is enough to continue.
    if (getLong("user_id") == 0 && TextUtils.isEmpty(getString("encryptedId"))) {
      finish();
    } else {
      // The current user id comes from the combination graph, not from the injected userCenter; a
      // page opened only by encrypted id has user_id 0 and so is never self unless the current id
      // is also 0.
      final boolean isSelf = getLong("user_id") == GraphProvider.combinationGraph().provideIUserCenter().currentUserId();
      putData("new_user_profile_is_self", isSelf);

      final ProfileViewModel viewModel = getViewModel(ProfileViewModel.class);
      viewModel.error().observe(getActivity(), e -> ApiErrorHelper.handleException(mContext, e));

      viewModel.user().observe(getActivity(), user -> {
        // The encrypted id is filled in from the loaded user only when none was given, so the
        // userCenter filter below can later match updates for this user.
        if (TextUtils.isEmpty(getString("encryptedId")) && user != null) {
          putData("encryptedId", user.getEncryptedId());
        }
        putData(user);
      });

      register(
          userCenter.observerUser()
              .filter(user -> TextUtils.equals(user.getEncryptedId(), getString("encryptedId")))
              .subscribe(this::putData));

      searchUserProfile(viewModel);
      register(getObservable("updata_user_info", Boolean.class).subscribe(aBoolean -> searchUserProfile(viewModel), EmptyConsumer1.instance));
      return true;
    }
    return false;
  }

  /**
   * A null view model skips the search. Each call registers a new subscription to "user_id" that
   * searches with that id and the current encrypted id.
   */
  private void searchUserProfile(ProfileViewModel viewModel) {
    if (viewModel != null) {
      ALogWrapper.d("userProfileFetch", "userProfileApi search");
      register(getObservableNotNull("user_id", Long.class)
          .subscribe(integer -> viewModel.search(integer, getString("encryptedId"))));
    }
  }
}
