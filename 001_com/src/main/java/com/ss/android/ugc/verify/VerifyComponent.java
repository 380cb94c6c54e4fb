/*
 * Declares a Dagger component over CombinationModule that fills the injected fields of the two
 * real-name activities.
 */
package com.ss.android.ugc.verify;

import com.ss.android.ugc.verify.ui.RealNameCheckActivity;
import com.ss.android.ugc.verify.ui.RealNameVerifyActivity;
import com.ss.di.module.CombinationModule;

import dagger.Component;

@Component(
        modules = CombinationModule.class
)
public interface VerifyComponent {
    void inject(RealNameCheckActivity activity);

    void inject(RealNameVerifyActivity activity);
}
