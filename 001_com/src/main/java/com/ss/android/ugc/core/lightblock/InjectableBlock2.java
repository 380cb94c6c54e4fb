/*
 * Base for blocks that are member-injected from the manager's injector map and that look up view
 * models in their fragment or activity. When the block manager is a GestureBlock, onCreate finds
 * the injector for getInjectorKey and injects the block before the base onCreate runs. Reusable
 * views are handed to the activity's ViewStoreModel when the view is destroyed.
 */
package com.ss.android.ugc.core.lightblock;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;

import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.core.vm.ReusableView;
import com.ss.android.ugc.core.vm.ViewStoreModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public class InjectableBlock2 extends XmlBlock {
    /**
     * Key into the injector map. It defaults to the runtime class; a subclass can return another
     * class to use that class's injector.
     */
    public Class<?> getInjectorKey() {
        return getClass();
    }

    @Override
    public String blockName() {
        return getClass().getSimpleName();
    }

    /**
     * Stops gesture detection for the rest of the current touch gesture until the next
     * ACTION_DOWN. It has no effect under other managers.
     */
    public void disableGesutre() {
        if (blockManager instanceof GestureBlock) {
            ((GestureBlock) blockManager).gestureDisabled = true;
        }
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Only blocks that implement ReusableView and opt in have their view stored, in the store
        // scoped to the activity.
        if (this instanceof ReusableView && ((ReusableView) this).enableReuseView()) {
            ViewStoreModel viewStoreModel = getViewModelActivity(ViewStoreModel.class);
            if (viewStoreModel != null) {
                viewStoreModel.storeView((ReusableView) this);
            }
        }
    }

    @Override
    public boolean onCreate() {
        if (blockManager instanceof GestureBlock) {
            Provider<MembersInjector> mi = ((GestureBlock) blockManager).blockInjectors.get(getInjectorKey());
            // A class without an injector is left uninjected without an error.
            if (mi != null) {
                mi.get().injectMembers(this);
            }
        }
        return super.onCreate();
    }

    public <T extends ViewModel> T getViewModelActivity(Class<T> cls) {
        T v = null;
        try {
            // Uses the activity's default factory; any failure returns null, so callers must
            // check.
            v = ViewModelProviders.of(getActivity()).get(cls);
        } catch (Exception e) {

        }
        return v;
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        T v = null;
        try {
            // Scoped to the fragment when the block has one, else to the activity, using the
            // factory stored in the manager data; errors return null.
            v = getFragment() == null ? ViewModelProviders.of(getActivity(), getData(ViewModelFactory.class)).get(cls) :
                    ViewModelProviders.of(getFragment(), getData(ViewModelFactory.class)).get(cls);
        } catch (Exception e) {

        }
        return v;
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls, ViewModelProvider.Factory factory) {
        T v = null;
        try {
            // Same scoping, with a factory supplied by the caller.
            v = getFragment() != null ? ViewModelProviders.of(getFragment(), factory).get(cls) :
                    ViewModelProviders.of(getActivity(), factory).get(cls);
        } catch (Exception e) {

        }
        return v;
    }

}
