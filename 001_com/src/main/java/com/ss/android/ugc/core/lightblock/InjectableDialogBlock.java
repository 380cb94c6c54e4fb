/*
 * Dialog block with the same member injection, view reuse and view model lookup as
 * InjectableBlock2.
 */
package com.ss.android.ugc.core.lightblock;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;

import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.core.vm.ReusableView;
import com.ss.android.ugc.core.vm.ViewStoreModel;

public class InjectableDialogBlock extends DialogBlock {

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Blocks that implement ReusableView and opt in have their view stored in the activity's
        // ViewStoreModel after it is destroyed.
        if (this instanceof ReusableView && ((ReusableView) this).enableReuseView()){
            ViewStoreModel viewStoreModel = getViewModelActivity(ViewStoreModel.class);
            if (viewStoreModel != null) {
                viewStoreModel.storeView((ReusableView) this);
            }
        }
    }


    @Override
    public boolean onCreate() {
        // Unlike InjectableBlock2, the injector is keyed by the runtime class only. Any exception,
        // including a missing injector, is swallowed, and the block carries on uninjected.
        if (blockManager instanceof GestureBlock) {
            try {
                ((GestureBlock) blockManager).blockInjectors.get(getClass()).get().injectMembers(this);
            } catch (Exception e) {

            }

        }
        return super.onCreate();
    }

    public <T extends ViewModel> T getViewModelActivity(Class<T> cls) {
        T v = null;
        try {
            // Returns null instead of throwing when the lookup fails.
            v = ViewModelProviders.of(getActivity()).get(cls);
        } catch (Exception e) {

        }
        return v;
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        T v = null;
        try {
            // Fragment scope when there is a fragment, else activity scope, using the manager's
            // stored ViewModelFactory.
            v = getFragment() == null ? ViewModelProviders.of(getActivity(), getData(ViewModelFactory.class)).get(cls) :
                    ViewModelProviders.of(getFragment(), getData(ViewModelFactory.class)).get(cls);
        } catch (Exception e) {

        }
        return v;
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls, ViewModelProvider.Factory factory) {
        T v = null;
        try {
            // Same scoping with a factory supplied by the caller; errors give null.
            v = getFragment() != null ? ViewModelProviders.of(getFragment(), factory).get(cls) :
                    ViewModelProviders.of(getActivity(), factory).get(cls);
        } catch (Exception e) {

        }
        return v;
    }
}
