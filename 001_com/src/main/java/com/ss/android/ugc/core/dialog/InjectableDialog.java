/*
 * Crash-guarded dialog fragment that receives an injected ViewModelProvider.Factory. It collects
 * the Rx subscriptions passed to register and disposes them all in onDestroy.
 */
package com.ss.android.ugc.core.dialog;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;

import com.ss.android.ugc.core.di.Injectable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * crash保护放在了SafeDialogFragment中
 */
public class InjectableDialog extends SafeDialogFragment implements Injectable {
    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every collected subscription and leaves the container usable for later
        // register calls.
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
