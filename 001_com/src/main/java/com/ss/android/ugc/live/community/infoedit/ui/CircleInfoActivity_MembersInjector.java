/*
 * Fills a CircleInfoActivity's dependencies from six providers. injectMembers first gives the
 * shared activity helper the Android injector, a lazy view model factory and a lazy block injector
 * map. It then writes the avatar picker, an eager view model factory, the user center and the
 * media repository straight into the activity's own fields. Each static inject method sets one
 * field and can be called on its own, and create builds an injector from the same six providers.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class CircleInfoActivity_MembersInjector implements MembersInjector<CircleInfoActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<AvatarPicker> avatarUploadService;

  private final Provider<IUserCenter> userCenter;

  private final Provider<CommunityMediaRepository> dataCenter;

  public CircleInfoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<AvatarPicker> avatarUploadService,
      Provider<IUserCenter> userCenter,
      Provider<CommunityMediaRepository> dataCenter) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.avatarUploadService = avatarUploadService;
    this.userCenter = userCenter;
    this.dataCenter = dataCenter;
  }

  @Override
  public void injectMembers(CircleInfoActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    // DoubleCheck.lazy wraps the provider so the base class resolves the factory only on first use
    // and then reuses that one value.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    injectAvatarUploadService(instance, avatarUploadService.get());
    // The same provider is also read eagerly here for the activity's own viewModelFactory field.
    // This get() and the lazy wrapper each call the provider, so they hold one instance only if
    // the provider returns the same one every time.
    injectFactory(instance, viewModelFactory.get());
    injectUserCenter(instance, userCenter.get());
    injectDataCenter(instance, dataCenter.get());
  }

  public static void injectAvatarUploadService(CircleInfoActivity instance,
      AvatarPicker avatarUploadService) {
    // The picker from the provider named avatarUploadService is stored as imageChooser.
    instance.imageChooser = avatarUploadService;
  }

  public static void injectDataCenter(CircleInfoActivity instance,
      CommunityMediaRepository dataCenter) {
    // dataCenter fills circleRepository, the same pairing the bulletin fragment's injector uses.
    instance.circleRepository = dataCenter;
  }

  public static void injectFactory(CircleInfoActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserCenter(CircleInfoActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static MembersInjector<CircleInfoActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<AvatarPicker> avatarUploadService,
      Provider<IUserCenter> userCenter,
      Provider<CommunityMediaRepository> dataCenter) {
    return new CircleInfoActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, avatarUploadService, userCenter, dataCenter);
  }
}
