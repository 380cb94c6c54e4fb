/*
 * Dagger members injector that fills three fields of a JediCommentItemViewHolder. The constructor,
 * or create, stores the providers, and injectMembers calls get on each one in turn. It sets the
 * view model factory through JediViewHolderMembersInjector, then the user center and the account
 * verifier through its own public static setters.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JediCommentItemViewHolderInjector
        implements MembersInjector<JediCommentItemViewHolder> {
  private final Provider<ViewModelFactory> viewModelFactory;

  private final Provider<IUserCenter> userCenter;

  private final Provider<AccountVerifier> safeVerifyCodeService;

  /**
   * Providers are stored as given; nothing is fetched until injectMembers runs.
   */
  public JediCommentItemViewHolderInjector(Provider<ViewModelFactory> viewModelFactory,
      Provider<IUserCenter> userCenter, Provider<AccountVerifier> safeVerifyCodeService) {
    this.viewModelFactory = viewModelFactory;
    this.userCenter = userCenter;
    this.safeVerifyCodeService = safeVerifyCodeService;
  }

  public static MembersInjector<JediCommentItemViewHolder> create(
      Provider<ViewModelFactory> viewModelFactory, Provider<IUserCenter> userCenter,
      Provider<AccountVerifier> safeVerifyCodeService) {
    return new JediCommentItemViewHolderInjector(viewModelFactory, userCenter, safeVerifyCodeService);
  }

  @Override
  public void injectMembers(JediCommentItemViewHolder instance) {
    // The view model factory is set by a shared jedi view holder helper, so this class has no
    // setter for it.
    com.ss.android.ugc.core.jedi.JediViewHolderMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // The steps run in sequence, so a throwing provider leaves the later fields unset.
    injectUserCenter(instance, userCenter.get());
    injectSafeVerifyCodeService(instance, safeVerifyCodeService.get());
  }

  /**
   * Assigns the field directly with no null check; a null argument leaves safeVerifyCodeService
   * null.
   */
  public static void injectSafeVerifyCodeService(JediCommentItemViewHolder instance,
      AccountVerifier safeVerifyCodeService) {
    instance.safeVerifyCodeService = safeVerifyCodeService;
  }

  public static void injectUserCenter(JediCommentItemViewHolder instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
