/*
 * Fills five fields of HashTagShareHelper from providers, despite this class's name. Some provider
 * names differ from the fields they fill, so check the target field before changing a mapping.
 * Every provider except the view-model factory is resolved immediately in injectMembers. The
 * factory is wrapped in DoubleCheck.lazy so it is created on the first get() and then cached.
 */
package com.ss.android.ugc.live.community.widgets.likes;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CommunityFeedInjector implements MembersInjector<HashTagShareHelper> {
  private final Provider<ShareDialogBuilder> shareDialogHelper;
  private final Provider<CommunityMediaRepository> dataCenter;
  private final Provider<IUserCenter> userCenter;
  private final Provider<ViewModelProvider.Factory> viewModelFactory;
  private final Provider<IM> im;

  @Override
  public void injectMembers(HashTagShareHelper instance) {
    injectShareDialogHelper(instance, shareDialogHelper.get());
    injectDataCenter(instance, dataCenter.get());
    injectUserCenter(instance, userCenter.get());
    // Each injected instance gets its own Lazy, so the cached factory is per instance.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    injectIm(instance, im.get());
  }

  public static void injectDataCenter(HashTagShareHelper instance, CommunityMediaRepository dataCenter) {
    // The CommunityMediaRepository from the dataCenter provider is stored in the shareEventBus
    // field.
    instance.shareEventBus = dataCenter;
  }

  public static void injectIm(HashTagShareHelper instance, IM im) {
    // The IM service is stored in the imService field.
    instance.imService = im;
  }

  public static void injectShareDialogHelper(HashTagShareHelper instance,
                                             ShareDialogBuilder shareBuilderFactory) {
    // The ShareDialogBuilder from the shareDialogHelper provider is stored in the
    // shareBuilderFactory field.
    instance.shareBuilderFactory = shareBuilderFactory;
  }

  public static void injectUserCenter(HashTagShareHelper instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectViewModelFactory(HashTagShareHelper instance,
                                            Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores providers only, in the same order that create takes them.
   */
  public CommunityFeedInjector(Provider<ShareDialogBuilder> shareDialogHelper, Provider<CommunityMediaRepository> dataCenter, Provider<IUserCenter> userCenter, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<IM> im) {
    this.shareDialogHelper = shareDialogHelper;
    this.dataCenter = dataCenter;
    this.userCenter = userCenter;
    this.viewModelFactory = viewModelFactory;
    this.im = im;
  }

  /**
   * Static factory returning a new injector typed as MembersInjector.
   */
  public static MembersInjector<HashTagShareHelper> create(  Provider<ShareDialogBuilder> shareDialogHelper,   Provider<CommunityMediaRepository> dataCenter,   Provider<IUserCenter> userCenter,   Provider<ViewModelProvider.Factory> viewModelFactory,   Provider<IM> im) {
    return new CommunityFeedInjector(shareDialogHelper, dataCenter, userCenter, viewModelFactory, im);
  }

}
