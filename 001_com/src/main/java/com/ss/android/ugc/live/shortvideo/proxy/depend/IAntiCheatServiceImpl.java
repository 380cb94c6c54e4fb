/*
 * Adapts the shortvideo anti-cheat interface to the host. Sensor collection, reporting and
 * encryption go to the injected IAntiSpam. The bind-phone dialog and the current activity come
 * from CombinationGraphHolder. The error checks inspect the exception they are given. The
 * robot-verify methods do nothing or return false.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bytedance.ies.api.exceptions.ApiException;
import com.ss.android.ugc.core.tips.helper.MediaTipsHelper;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IAntiCheatService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class IAntiCheatServiceImpl implements IAntiCheatService {
    /**
     * The host anti-spam component that encrypt, report, startSensor and stopSensor delegate to.
     */
    private IAntiSpam realAnitSpam;

    @Override
    public void robotVerifyMarkSourceFromVideo(String eventName, String videoId) {
    }

    @Override
    public FragmentActivity getCurrentFragmentActivity() {
        // Returns null when no activity is current or when it is not a FragmentActivity, so
        // callers must check for null before using it for fragments.
        Activity activity = CombinationGraphHolder.depends().activityMonitor().currentActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Override
    public boolean isRobotVerifyException(Exception e) {
        return false;
    }

    @Override
    public void setRobotVerifySource(String scrEve) {
    }

    @Override
    public Observable<Boolean> startBindPhoneDialogFragment(FragmentManager fragmentManager, String fromPage, String fromLabel) {
        // Returns the host mobile manager's Observable unchanged; the meaning of its Boolean is
        // set by that manager.
        return CombinationGraphHolder.combinationGraph().provideIMobileManager().startBindPhoneDialogFragment(fragmentManager, fromPage, fromLabel);
    }

    @Inject
    public IAntiCheatServiceImpl(IAntiSpam realAnitSpam) {
        this.realAnitSpam = realAnitSpam;
    }

    @Override
    public String encrypt(String string) {
        return realAnitSpam.encrypt(string);
    }

    @Override
    public boolean shouldShowBindPhone(Exception e) {
        return MediaTipsHelper.shouldShowBindPhone(e);
    }

    @Override
    public void stopSensor(Context context) {
        realAnitSpam.stopCollect(context);
    }

    /**
     * True for exactly four error codes, 1104, 1105, 10030 and 10031; any other value, including
     * 0, gives false.
     */
    private boolean isSafeVerifyCode(int code) {
        return code == 1104 || code == 1105 || code == 10030 || code == 10031;
    }

    @Override
    public boolean shouldShowSafeVerifyCode(Exception exception) {
        // Only an ApiException supplies an error code here; any other exception type, and null,
        // yields false.
        if (exception instanceof ApiException) {
            return isSafeVerifyCode(((ApiException) exception).getErrorCode());
        }
        return false;
    }

    @Override
    public void report(Context context, String scene) {
        realAnitSpam.report(context, scene);
    }

    @Override
    public void startSensor(Context context, String scene) {
        realAnitSpam.startCollect(context, scene);
    }
}
