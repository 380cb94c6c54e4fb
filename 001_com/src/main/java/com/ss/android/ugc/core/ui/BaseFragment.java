package com.ss.android.ugc.core.ui;

import com.bytedance.ies.uikit.base.AbsFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base Fragment: the uikit fragment's state (active, destroyed, view valid) plus work started
 * through register(), which is disposed when the fragment is destroyed.
 */
public class BaseFragment extends AbsFragment {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void register(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }
}
