/*
 * Computes an adapt height, 47dp or 0, from the screen size and the navigation bar, and publishes
 * it through LiveData. startAdaptFullScreen runs computeScreenMetrics first, which fills the
 * shared screen and bar fields. It then runs updateAdaptResult on the main thread, which reads
 * those fields. Observers get a new adapt height only when it differs from the last published one,
 * and a status bar height only together with a non-zero adapt height.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.VirtualBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DetailAdaptFullScreenViewModel extends RxViewModel {

    /**
     * A value of -1 never matches a computed height, so the first updateAdaptResult always
     * publishes, even a 0.
     */
    private int lastAdaptHeight = -1;
    private MutableLiveData<Integer> adaptResData = new MutableLiveData<>();

    private MutableLiveData<Integer> statusBarHeightData = new MutableLiveData<>();

    public LiveData<Integer> getAdaptRes() {
        return adaptResData;
    }

    public LiveData<Integer> getStatusBarHeight() {
        return statusBarHeightData;
    }

    private int screenHeight;
    private int screenWidth;
    private int virtualBarHeight;
    private boolean miuiVirtualBarHidden;

    public DetailAdaptFullScreenViewModel() {
        adaptResData.setValue(0);
        statusBarHeightData.setValue(0);
    }

    public void startAdaptFullScreen() {
        // Switching to the main thread matters because LiveData.setValue in updateAdaptResult must
        // run there; errors go to NoOpConsumer.INSTANCE.
        register(Observable.just(0)
                        .map(value -> {
                            computeScreenMetrics();
                            return true;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(done -> {
                            updateAdaptResult();
                        }
                        , NoOpConsumer.INSTANCE));

    }

    private void computeScreenMetrics() {
        WindowManager wm = (WindowManager) ResourceUtils.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // getRealMetrics includes the area taken by system bars; an exception falls back
                // to getMetrics, as do releases before JELLY_BEAN_MR1.
                display.getRealMetrics(displayMetrics);
            } catch (Exception e) {
                display.getMetrics(displayMetrics);
            }
        } else {
            display.getMetrics(displayMetrics);
        }
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        miuiVirtualBarHidden = ToolUtils.isMiui() && VirtualBarHelper.isMIUIVirtualBarHide();
        // A hidden MIUI bar counts as height 0, which sends updateAdaptResult into its no-bar
        // branch.
        virtualBarHeight = miuiVirtualBarHidden ? 0 : VirtualBarHelper.getVirtualBarHeight();
    }

    private void updateAdaptResult() {
        int finalAdaptHeight;
        // a virtual bar below 1/19 of the screen height still needs adapting
        double virtualBarLimit = 0.05263157894736842 * screenHeight;
        double aspectRatio = 1.0 * screenWidth / screenHeight;
        final int statusBarHeight = StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext());
        // Example for a 1080 by 2280 screen: the limit is 2280/19 = 120, so a 100px bar gives 47dp
        // and a 150px bar gives 0. No bar gives 47dp because 1080/2280 ≈ 0.47 is at most 0.5,
        // while a 1080 by 1920 screen with no bar gives 0 (ratio 0.5625).
        if (0 < virtualBarHeight && virtualBarHeight < virtualBarLimit) {
            finalAdaptHeight = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 47f);
        } else if (0 == virtualBarHeight || miuiVirtualBarHidden) {
            if (aspectRatio <= 0.5) {
                finalAdaptHeight = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 47f);
            } else {
                finalAdaptHeight = 0;
            }
        } else {
            finalAdaptHeight = 0;
        }
        if (finalAdaptHeight != lastAdaptHeight) {
            lastAdaptHeight = finalAdaptHeight;
            adaptResData.setValue(finalAdaptHeight);
            if (finalAdaptHeight != 0) {
                statusBarHeightData.setValue(statusBarHeight);
            }
        }
    }
}
