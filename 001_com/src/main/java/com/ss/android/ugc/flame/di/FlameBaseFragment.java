/*
 * Abstract base fragment that holds the Dagger-injected view-model factory and the LightBlock
 * injector map, and builds ViewModels scoped to itself from that factory.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.ui.BaseFragment;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public abstract class FlameBaseFragment extends BaseFragment {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public Map<Class<? extends LightBlock>, Provider<MembersInjector>> blockInjectors;

    /**
     * Any Exception raised while obtaining the view model yields null instead of a throw, so
     * callers must null-check the result; Errors still propagate.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClz) {
        try {
            return ViewModelProviders.of(this, viewModelFactory).get(modelClz);
        } catch (Exception e) {
            return null;
        }
    }
}
