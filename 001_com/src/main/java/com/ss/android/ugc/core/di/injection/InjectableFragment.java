/*
 * Fragment base that carries injected Dagger fields and reports its lifecycle to every observer in
 * the InjectorRegistry singleton. Create and pause are dispatched before BaseFragment's handling
 * runs. Resume, destroy view and destroy are dispatched after it, so observers see each of those
 * events only once the superclass has handled it.
 */
package com.ss.android.ugc.core.di.injection;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.widget.ScrollHeightHelper;
import com.ss.android.ugc.core.widget.ScrollHelper;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class InjectableFragment extends BaseFragment
    implements Injectable, ScrollHelper.Config {

  @Inject public ViewModelProvider.Factory viewModelFactory;
  @Inject
  public Map<Class<? extends LightBlock>, Provider<MembersInjector>> blockInjectors;

  @Override public View getScrollableView() {
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    InjectorRegistry.getInstance().dispatchDestroy(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    InjectorRegistry.getInstance().dispatchDestroyView(this);
  }

  @Override
  public void onPause() {
    InjectorRegistry.getInstance().dispatchPause(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    InjectorRegistry.getInstance().dispatchResume(this);
  }

  /**
   * Any exception from the provider lookup or from creating the model is caught and turned into
   * null, so callers must check the result for null.
   */
  public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
    try {
      return ViewModelProviders.of(this, viewModelFactory).get(modelClass);
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    InjectorRegistry.getInstance().dispatchCreate(this);
    super.onCreate(savedInstanceState);
  }

  /**
   * Delegates to ScrollHeightHelper, passing this fragment as the ScrollHelper.Config.
   */
  @Override public int getMinScrollHeightForStatusView() {
    return ScrollHeightHelper.getMinScrollHeightForStatusView(this);
  }
}
