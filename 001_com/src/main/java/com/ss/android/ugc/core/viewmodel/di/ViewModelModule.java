/*
 * Dagger module with three bindings: AndroidViewModel in the ViewModel map under its own class
 * key, a MembersInjector in the block map under LightBlock, and a ViewModelProvider.Factory built
 * over the ViewModel map.
 */
package com.ss.android.ugc.core.viewmodel.di;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.lightblock.BlockKey;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class ViewModelModule {
    @Provides
    @IntoMap
    @ViewModelKey(AndroidViewModel.class)
    public ViewModel provideViewModel(Application application) {
        // Each provision creates a new AndroidViewModel that holds the application.
        return new AndroidViewModel(application);
    }

    @BlockKey(LightBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideBlock() {
        // Returns null, so the null check in the generated BlockProviderFactory.provideBlock
        // throws when this binding is requested.
        return null;
    }

    @Provides
    public ViewModelProvider.Factory provideViewModelFactory(final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return new ViewModelFactory(creators);
    }
}
