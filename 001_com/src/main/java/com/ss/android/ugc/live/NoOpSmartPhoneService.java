/*
 * Implements ISmartPhoneService without doing anything: it always reports that it is not
 * initialized, and the init and open calls return with no effect.
 */
package com.ss.android.ugc.live;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.core.ISmartPhoneService;
import com.ss.android.ugc.core.model.SmartPhoneAdModel;

public class NoOpSmartPhoneService implements ISmartPhoneService {

    @Override
    public boolean hasInitSmartPhone() {
        return false;
    }

    @Override
    public void initSmartPhone(Context context) {

    }

    @Override
    public void openSmartPhone(Activity activity, SmartPhoneAdModel smartPhoneAdModel, String s) {

    }
}
