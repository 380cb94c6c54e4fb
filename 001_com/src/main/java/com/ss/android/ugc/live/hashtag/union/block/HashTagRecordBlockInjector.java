/*
 * Fills three fields of HashTagRecordBlock from providers: userCenter, schemeRouter and
 * commentDialogHelper. create builds the injector from the three providers. injectMembers takes
 * one value from each provider per call and assigns them in that order through static setters,
 * which can also be called on their own.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashTagRecordBlockInjector implements MembersInjector<HashTagRecordBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<UrlSchemeHandler> helperProvider;

  private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

  public HashTagRecordBlockInjector(Provider<IUserCenter> userCenterProvider,
      Provider<UrlSchemeHandler> helperProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    this.userCenterProvider = userCenterProvider;
    this.helperProvider = helperProvider;
    this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
  }

  public static MembersInjector<HashTagRecordBlock> create(
      Provider<IUserCenter> userCenterProvider, Provider<UrlSchemeHandler> helperProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    return new HashTagRecordBlockInjector(userCenterProvider, helperProvider, vigoUpdateHelperProvider);
  }

  @Override
  public void injectMembers(HashTagRecordBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
    injectHelper(instance, helperProvider.get());
    injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
  }

  public static void injectUserCenter(HashTagRecordBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Although named for the helper provider, this setter stores a UrlSchemeHandler into
   * schemeRouter.
   */
  public static void injectHelper(HashTagRecordBlock instance, UrlSchemeHandler schemeRouter) {
    instance.schemeRouter = schemeRouter;
  }

  /**
   * The VigoUpdateHelper goes into the field named commentDialogHelper, so the field name and the
   * type do not match.
   */
  public static void injectVigoUpdateHelper(HashTagRecordBlock instance,
      VigoUpdateHelper commentDialogHelper) {
    instance.commentDialogHelper = commentDialogHelper;
  }
}
