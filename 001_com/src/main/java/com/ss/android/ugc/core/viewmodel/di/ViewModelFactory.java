/*
 * Creates ViewModels for the lifecycle library from a map of classes to providers. create looks up
 * the exact class first. If that fails, it takes the first map entry whose key is a subtype of the
 * requested class, so the map's iteration order decides the winner when several match. An unknown
 * class raises IllegalArgumentException, and any exception from a provider is rethrown wrapped in
 * a RuntimeException.
 */
package com.ss.android.ugc.core.viewmodel.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // fall back to the first registered subclass of the requested type
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) throw new IllegalArgumentException("unknown model class " + modelClass);
        try {
            // Unchecked cast: it relies on the provider returning an instance of the requested
            // class or of a subtype.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
