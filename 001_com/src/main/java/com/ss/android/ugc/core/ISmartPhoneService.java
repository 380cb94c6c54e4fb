/*
 * Contract for a smart-phone ad service: report whether it is initialised, initialise it with a
 * Context, and open it from an Activity for an ad model.
 */
package com.ss.android.ugc.core;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.core.model.SmartPhoneAdModel;

public interface ISmartPhoneService {
    boolean hasInitSmartPhone();

    void initSmartPhone(Context context);

    void openSmartPhone(Activity activity, SmartPhoneAdModel smartPhoneAdModel, String s);
}
