/*
 * Dagger members injector that fills a FlashSendFragment's dependencies from four providers. The
 * constructor and create only store the providers, and nothing is resolved until injectMembers
 * runs. Each injectMembers call asks every provider for a value once. It passes the view-model
 * factory and block injector map to the shared InjectableFragmentMembersInjector helpers and
 * writes userCenter and share straight onto the fragment's fields.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FlashReceiveDialogMembersInjector
    implements MembersInjector<FlashSendFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
      blockInjectors;

  private final Provider<IUserCenter> userCenter;

  private final Provider<Share> share;

  /**
   * Each call resolves all four providers anew, so whether two fragments get the same instances
   * depends on the providers, not on this class.
   */
  @Override
  public void injectMembers(FlashSendFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    injectUserCenter(instance, userCenter.get());
    injectShare(instance, share.get());
  }

  /**
   * Assigns the field directly with whatever value is given, null included, and is also the step
   * injectMembers runs last.
   */
  public static void injectShare(FlashSendFragment instance, Share share) {
    instance.share = share;
  }

  /**
   * Assigns the field directly with whatever value is given, null included, and runs just before
   * injectShare in injectMembers.
   */
  public static void injectUserCenter(FlashSendFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<FlashSendFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<IUserCenter> userCenter, Provider<Share> share) {
    return new FlashReceiveDialogMembersInjector(viewModelFactory, blockInjectors, userCenter,
        share);
  }

  public FlashReceiveDialogMembersInjector(
      Provider<ViewModelProvider.Factory>  viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>  blockInjectors,
      Provider<IUserCenter>  userCenter, Provider<Share> share) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.userCenter = userCenter;
    this.share = share;
  }
}
