/*
 * Base activity whose Dagger fields are set by AndroidInjection in onCreate. It hands out the
 * injected DispatchingAndroidInjector through androidInjector(), the HasAndroidInjector hook.
 */
package com.ss.android.ugc.core.di.injection;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.ui.BaseActivity;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class InjectableActivity extends BaseActivity
    implements HasAndroidInjector{

  @Inject DispatchingAndroidInjector<Object> androidInjector;
  @Inject protected Lazy<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
  @Inject protected Lazy<ViewModelProvider.Factory> viewModelFactory;

  @Override public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  /**
   * Resolves the lazy map on the first call and returns the same map after that. Calling it before
   * onCreate has injected the fields throws a NullPointerException.
   */
  public Map<Class<? extends LightBlock>, Provider<MembersInjector>> getBlockInjectors() {
    return blockInjectors.get();
  }

  public ViewModelProvider.Factory getViewModelFactory() {
    return viewModelFactory.get();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the fields are already set when BaseActivity's
    // onCreate runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }
}
