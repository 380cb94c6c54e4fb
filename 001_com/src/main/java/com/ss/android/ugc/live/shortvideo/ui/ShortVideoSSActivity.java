/*
 * Base activity for the short video screens. It ties RxJava disposables to the activity's life,
 * holding audio focus while resumed and reporting how long the page stayed visible. Setting
 * content also styles the status bar and turns off slide-to-finish. Subclasses tune this through
 * overridable hooks: status bar color and light mode, slide finish and audio focus. Intents
 * started for a result first get pass-through values copied in by IntentUtil.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.uikit.base.SSActivity;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoResourceLoader;
import com.ss.android.ugc.live.shortvideo.util.DisposableUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.IntentUtil;
import com.ss.android.ugc.live.shortvideo.util.ShortVideoStatusBarUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ShortVideoSSActivity extends SSActivity {
    static {
        // Runs once when the class loads, before any instance inflates vector resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public Context mContext;
    /**
     * Filled by register and registerInterface, and cleared in onDestroy.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String eventPage = null;
    /**
     * Holds the timestamp of the last onResume in milliseconds, not a duration; onPause subtracts
     * it from the current time.
     */
    private long pageDuration = 0L;

    protected boolean isNeedChangeStatusBarColor() {
        return true;
    }

    protected boolean isNeedChangeStatusBarLightMode() {
        return true;
    }

    public int getStatusBarColorId() {
        return R.color.auk;
    }

    protected boolean isEnableSlideFinish() {
        return false;
    }

    protected boolean isEnableAduioFocus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every registered Disposable.
        compositeDisposable.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isEnableAduioFocus()) AudioFocusUtils.returnFocus();
        //页面停留时间计算
        long curPageDuration = System.currentTimeMillis() - pageDuration;
        // For example, resumed at 10,000 ms and paused at 70,000 ms gives 60,000 ms.
        upPageDuration(curPageDuration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isEnableAduioFocus()) AudioFocusUtils.gainFocus();
        pageDuration = System.currentTimeMillis();
    }

    public void intIESStatusBarMode() {
        // Nothing changes unless the live stream service allows status bar changes. The two hooks
        // then pick color and light mode separately.
        if (EnvUtils.graph().getLiveStreamService().isCanChangeStatusBar()) {
            if (isNeedChangeStatusBarColor()) {
                ShortVideoStatusBarUtil.setStatusBarColor(this, getRootView(this), getWindowsFlags(), getStatusBarColorId());
            }
            if (isNeedChangeStatusBarLightMode()) {
                ShortVideoStatusBarUtil.statusBarLightMode(getWindow());
            }
        }
    }

    public void setEventPage(String eventPage) {
        this.eventPage = eventPage;
    }

    public String getEventPage() {
        return eventPage;
    }

    /**
     * Returns its argument so a call can be wrapped inline and still kept for disposal.
     */
    public Disposable register(Disposable disposable) {
        compositeDisposable.add(disposable);
        return disposable;
    }

    /**
     * Null entries are skipped.
     */
    public void detachPresenter(Presenter... presenters) {
        for (Presenter presenter : presenters) {
            if (presenter != null) {
                presenter.detachView();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so injected fields are set before subclass
        // code that follows its own super call.
        EnvUtils.graph().inject(this);
        mContext = this;
        ShortVideoResourceLoader.inst();
    }

    protected <T> T registerInterface(T origin) {
        // Passes this::register as the callback, so disposables handed to it by the proxy join
        // compositeDisposable and are disposed in onDestroy.
        return DisposableUtil.createProxy(origin, this::register);
    }

    public View getRootView(Activity context) {
        // Looks in this activity's own content frame and returns its first child. That child is
        // null before a content view is set, and the cast fails if it is not a ViewGroup.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView so that getRootView can find the new layout.
        intIESStatusBarMode();
        if (!isEnableSlideFinish()) {
            EnvUtils.graph().getLiveStreamService().disableSlide(this);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        intIESStatusBarMode();
        if (!isEnableSlideFinish()) {
            EnvUtils.graph().getLiveStreamService().disableSlide(this);
        }
    }

    public void setTranslucent(Activity activity) {
        // The translucent status flag needs KitKat; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup rootView = (ViewGroup) getRootView(activity);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }

    private void upPageDuration(long pageDuration) {
        // Reports only if eventPage is set and the duration is nonzero and at most 3,600,000 ms
        // (one hour). A two-hour stay is not sent.
        if (!TextUtils.isEmpty(eventPage) && pageDuration != 0 && pageDuration <= 1000 * 60 * 60) {
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, eventPage).put("stay_duration",
                    pageDuration).submit("page_stay_duration", EnvUtils.graph().getLogService());
        }
    }

    public void setViewListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Both startActivityForResult overloads copy pass-through values into the intent before
        // launching.
        IntentUtil.checkAndCopyPassThroughValue(this, intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        IntentUtil.checkAndCopyPassThroughValue(this, intent);
        super.startActivityForResult(intent, requestCode, options);
    }

}
