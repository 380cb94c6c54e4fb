/*
 * Dialog fragment base that holds an injected view model factory and block injector map. It
 * collects the disposables passed to AppDialogFragment's register hook into one
 * CompositeDisposable.
 */
package com.ss.android.ugc.core.di.injection;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.di.Injectable;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class InjectableDialog extends AppDialogFragment
    implements Injectable {

  private final CompositeDisposable disposables = new CompositeDisposable();
  @Inject public ViewModelProvider.Factory viewModelFactory;
  @Inject
  public Map<Class<? extends LightBlock>, Provider<MembersInjector>> blockInjectors;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // clear disposes every registered subscription but leaves the composite usable, so a later
    // register still adds to it. Unlike InjectableFragment, this class sends no InjectorRegistry
    // events.
    disposables.clear();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void register(Disposable disposable) {
    disposables.add(disposable);
  }
}
