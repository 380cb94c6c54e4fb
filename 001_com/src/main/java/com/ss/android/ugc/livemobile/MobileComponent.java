/*
 * Declares the injection component for the phone-number screens, drawing on CombinationModule and
 * OneStepBindModule. Each inject overload takes one screen and fills its injected members. The
 * overload is chosen by the screen's static type, and a screen type with no overload here cannot
 * be injected through this component.
 */
package com.ss.android.ugc.livemobile;

import com.ss.android.ugc.live.di.mobile.OneStepBindModule;
import com.ss.android.ugc.livemobile.ui.BindPhoneDialogFragment;
import com.ss.android.ugc.livemobile.ui.BindPhoneFragment;
import com.ss.android.ugc.livemobile.ui.CheckMobileFragment;
import com.ss.android.ugc.livemobile.ui.IdFragment;
import com.ss.android.ugc.livemobile.ui.MobileActivity;
import com.ss.android.ugc.livemobile.ui.OneStepBindFragment;
import com.ss.android.ugc.livemobile.ui.OneStepBindGuideDialog;
import com.ss.android.ugc.livemobile.ui.PhoneVerifyFragment;
import com.ss.di.combination.CombinationModule;

import dagger.Component;

@Component(
    modules = {
        CombinationModule.class,
        OneStepBindModule.class
    }
)
public interface MobileComponent {
    void inject(MobileActivity mobileActivity);

    void inject(OneStepBindFragment oneStepBindFragment);

    void inject(OneStepBindGuideDialog oneStepBindGuideDialog);

    void inject(PhoneVerifyFragment phoneVerifyFragment);

    void inject(IdFragment idFragment);

    void inject(BindPhoneDialogFragment bindPhoneDialogFragment);

    void inject(BindPhoneFragment bindPhoneFragment);

    void inject(CheckMobileFragment mobileFragment);
}
