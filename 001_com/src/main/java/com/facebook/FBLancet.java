/*
 * Wraps library methods as Lancet hooks, where each body hands control to the original method
 * through Origin and adjusts what happens around it. getCurrentAccessToken and
 * loadCurrentAccessToken share one flag in ReflectionCache. loadCurrentAccessToken raises the
 * flag, and getCurrentAccessToken triggers a load first whenever the flag is still down. The three
 * void hooks run the original and drop whatever it throws, except that the static one lets a
 * JSONException through.
 */
package com.facebook;

public class FBLancet
{
	public com.facebook.AccessToken getCurrentAccessToken(){
        // The flag is raised only in loadCurrentAccessToken below, so until that has run, every
        // token request forces a load before the original result is returned.
        if (!com.ss.android.ugc.live.lancet.ReflectionCache.isHaveCalledLoadFBToken()) {
            com.ss.android.agilelogger.ALog.d("FBLancet", "!LancetVariable.haveCalledLoadFBToken, so we load");
            AccessTokenManager.getInstance().loadCurrentAccessToken();
        }
        return (com.facebook.AccessToken)me.ele.lancet.base.Origin.call();
    }

    public boolean loadCurrentAccessToken(){
        com.ss.android.agilelogger.ALog.d("FBLancet", "loadCurrentAccessToken");
        // The flag is set before the original runs, so it stays set even if the original throws.
        com.ss.android.ugc.live.lancet.ReflectionCache.setHaveCalledLoadFBToken(true);
        // Origin.call returns an Object, so the result is cast to Boolean and unboxed.
        return ((Boolean)me.ele.lancet.base.Origin.call()).booleanValue();
    }

    public void setFragment(android.support.v4.app.Fragment fragment) {
        try {
            // Any Throwable from the original is discarded, and the caller sees a normal return.
            me.ele.lancet.base.Origin.callVoid();
        }
        catch(Throwable throwable) {
        }
    }

    public void onReceive(android.content.Context context, android.content.Intent intent) {
        try {
            // As in setFragment, a failure in the original receiver body is dropped instead of
            // reaching the caller.
            me.ele.lancet.base.Origin.callVoid();
        }
        catch(Throwable throwable) {
        }
    }

    public static void setAppEventExtendedDeviceInfoParameters(org.json.JSONObject jsonObject, android.content.Context context) throws org.json.JSONException {
        try {
            me.ele.lancet.base.Origin.callVoidThrowOne();
        }
        catch(Throwable throwable) {
            // only JSON errors are passed on, everything else is swallowed
            if((throwable instanceof org.json.JSONException)) {
                throw (org.json.JSONException) throwable;
            }
        }
    }
}
