/*
 * Dagger Factory that yields the share view model by calling the module's
 * privodeVideoShareViewModel with the current preloadService and shareManager values.
 */
package com.ss.android.ugc.live.main.video.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.player.IPreloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoShareViewModelFactory implements Factory<ViewModel> {
	private final VideoModule.ShareViewModelModule module;
	private final Provider<IPreloadService> preloadService;
	private final Provider<AppVersionProvider> shareManager;

	  public static VideoShareViewModelFactory create(
	                  VideoModule.ShareViewModelModule module,
	                  Provider<IPreloadService> preloadService,
	                  Provider<AppVersionProvider> shareManager) {
	    return new VideoShareViewModelFactory(module, preloadService, shareManager);
	  }

	  @Override
	  public  ViewModel get() {
	    // Each get() reads both providers again and asks the module once more; no caching happens
	    // in this class.
	    return privodeVideoShareViewModel(module,  preloadService.get(),  shareManager.get());
	  }

	  /**
	   * Static path that can be used without a factory instance; checkNotNull throws
	   * NullPointerException with the given message if the module returns null.
	   */
	  public static  ViewModel privodeVideoShareViewModel( VideoModule.ShareViewModelModule module, IPreloadService preloadService, AppVersionProvider shareManager) {
	    return Preconditions.checkNotNull(module.privodeVideoShareViewModel(preloadService, shareManager), "Cannot return null from a non-@Nullable @Provides method");
	  }

	  /**
	   * Stores the module and providers; create is a static shortcut to this constructor.
	   */
	  public VideoShareViewModelFactory(
	      VideoModule.ShareViewModelModule module,
	      Provider<IPreloadService> preloadService,
	      Provider<AppVersionProvider> shareManager) {
	    this.module = module;
	    this.preloadService = preloadService;
	    this.shareManager = shareManager;
	  }
}
