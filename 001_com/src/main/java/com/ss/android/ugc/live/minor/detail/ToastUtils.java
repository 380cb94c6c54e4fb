/*
 * Builds toasts on the application context and shows them through the core hookToast wrapper,
 * ignoring any exception from showing.
 */
package com.ss.android.ugc.live.minor.detail;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    static Toast makeToast(Context context,int resId,int duration){
        return Toast.makeText(context.getApplicationContext(),resId,duration);
    }
    static void showToast(Toast toast){
        try{
            com.ss.android.ugc.core.utils.ToastUtils.hookToast(toast).show();
        }catch (Exception e){

        }
    }
}
