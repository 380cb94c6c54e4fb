/*
 * Dagger MembersInjector for ShareDialogFragment. injectMembers pulls the view-model factory and
 * block-injector map through InjectableFragmentMembersInjector, then stores a MediaSaver in the
 * save field. Each call fetches fresh values from the providers.
 */
package com.ss.android.ugc.live.main.video;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.download.MediaSaver;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class VideoFragmentMembersInjector implements MembersInjector<ShareDialogFragment> {
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
	private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
	/**
	 * Supplies the MediaSaver written into ShareDialogFragment.save.
	 */
	private final Provider<MediaSaver> saveProvider;

	  public static  MembersInjector<ShareDialogFragment> create(
	                  Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
	                  Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
	                  Provider<MediaSaver> saveProvider) {
	    return new VideoFragmentMembersInjector(
	        viewModelFactoryProvider, blockInjectorsProvider, saveProvider);
	  }

	  @Override
	  public  void injectMembers(ShareDialogFragment instance) {
	    // Unlike the activity injector, the factory and map are obtained eagerly with get() rather
	    // than wrapped in DoubleCheck.lazy.
	    InjectableFragmentMembersInjector.injectViewModelFactory(
	       instance,  viewModelFactoryProvider.get());
	    InjectableFragmentMembersInjector.injectBlockInjectors(
	       instance,  blockInjectorsProvider.get());
	    injectSave(instance,  saveProvider.get());
	  }

	  /**
	   * Static setter that writes save directly and can be used without an injector instance.
	   */
	  public static void injectSave(ShareDialogFragment instance, MediaSaver save) {
	    instance. save = save;
	  }

	  /**
	   * Keeps the three providers; create delegates here with the same arguments.
	   */
	  public VideoFragmentMembersInjector(
	      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
	      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
	      Provider<MediaSaver> saveProvider) {
	    this.viewModelFactoryProvider = viewModelFactoryProvider;
	    this.blockInjectorsProvider = blockInjectorsProvider;
	    this.saveProvider = saveProvider;
	  }
}
