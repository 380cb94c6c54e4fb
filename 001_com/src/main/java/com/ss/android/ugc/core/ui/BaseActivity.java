/*
 * Adds hook lists to an activity so other code can take part in back presses, key events and
 * activity results, and ties RxJava disposables to its lifetime. Back and key hooks are inserted
 * at the head of their lists and run newest first until one returns true, while result hooks all
 * run after super. Status bar styling runs after each setContentView override so that the content
 * root exists, and getIntent rewraps the launch intent through SmartRouter.
 */
package com.ss.android.ugc.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.ActivityTransUtils;
import com.bytedance.ies.uikit.base.SSActivity;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base Activity, 封装一些基本功能
 */
public class BaseActivity extends SSActivity implements
        OnBackPressed.Host {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private List<OnBackPressed.Hook> mOnBackPressedHooks = new ArrayList<>();
    /**
     * A HashSet: adding the same hook twice keeps one entry, and the order of calls is not fixed.
     */
    private Set<ActivityResultHook> mActivityResultHooks = new HashSet<>();
    private List<DispatchKeyEventHook> dispatchKeyEventHooks = new ArrayList<>();

    /**
     * Subclasses override this and the two isNeed flags to steer intIESStatusBarMode.
     */
    public int getStatusBarColorId() {
        return R.color.ajk;
    }

    protected boolean isNeedChangeStatusBarColor() {
        return true;
    }

    protected boolean isNeedChangeStatusBarLightMode() {
        return true;
    }

    public void addActivityResultHook(ActivityResultHook resultHook) {
        if (resultHook != null) {
            mActivityResultHooks.add(resultHook);
        }
    }

    public void addDispatchKeyHook(DispatchKeyEventHook hook) {
        dispatchKeyEventHooks.add(0, hook);
    }

    @Override
    public void addOnBackPressedHook(OnBackPressed.Hook hook) {
        // Inserting at index 0 makes the latest hook the first to be asked in onBackPressed.
        mOnBackPressedHooks.add(0, hook);
    }

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    public void finish() {
        // Plays the exit animation chosen by mActivityAnimType before the activity finishes.
        ActivityTransUtils.finishActivityAnim(this, mActivityAnimType);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // clear disposes every registered Disposable so streams stop delivering to a destroyed
        // activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        Intent i = intent;
        // The wrapped intent is stored with setIntent, so later calls start from it rather than
        // from the original.
        if (i != null && !SmartRouter.isSmartIntent(i)) {
            i = SmartRouter.smartIntent(i);
            setIntent(i);
        }
        return i;
    }

    @Override
    public void onBackPressed() {
        // The first hook that returns true consumes the press, and the default handling is
        // skipped.
        for (OnBackPressed.Hook hook : mOnBackPressedHooks) {
            if (hook.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public void intIESStatusBarMode() {
        if (StatusBarUtils2.isCanChangeStatusBar()) {
            if (isNeedChangeStatusBarColor()) {
                // getRootView is the first child of the content frame, so this needs the content
                // view already set.
                StatusBarUtils2.setStatusBarColor(this, getRootView(this), getWindowsFlags(),
                        getStatusBarColorId());
            }
            if (isNeedChangeStatusBarLightMode()) {
                StatusBarUtils2.statusBarLightMode(this);
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        for (DispatchKeyEventHook dispatchKeyEventHook : dispatchKeyEventHooks) {
            if (dispatchKeyEventHook.onDispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isLaunchActivity(Intent intent) {
        return Intent.ACTION_MAIN.equals(intent.getAction()) && intent.getCategories() != null
                && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER);
    }

    @Override
    public void removeOnBackPressedHook(OnBackPressed.Hook hook) {
        mOnBackPressedHooks.remove(hook);
    }

    public void removeActivityResultHook(ActivityResultHook resultHook) {
        if (resultHook != null) {
            mActivityResultHooks.remove(resultHook);
        }
    }

    public void removeDispatchKeyHook(DispatchKeyEventHook hook) {
        dispatchKeyEventHooks.remove(hook);
    }

    /**
     * Disposables registered here are disposed in onDestroy.
     */
    protected void register(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * 延迟执行任务，Activity结束后不再执行
     *
     * @param runnable UI线程有待执行的任务
     * @param delay 延迟时间
     */
    public void postDelayed(final Runnable runnable, final long delay) {
        // isFinishing is checked both before posting and again when the task runs, so a task whose
        // delay ends after finishing has begun is dropped; with no root view nothing is posted.
        if (!isFinishing()) {
            final View root = getRootView(this);
            if (root != null) {
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            runnable.run();
                        }
                    }
                }, delay);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        intIESStatusBarMode();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        intIESStatusBarMode();
    }

    public View getRootView(Activity activity) {
        // Ignores its argument and returns null when the content frame has no child yet.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hooks see the result only after the superclass has handled it.
        for (ActivityResultHook hook : mActivityResultHooks) {
            hook.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface DispatchKeyEventHook {
        boolean onDispatchKeyEvent(KeyEvent event);
    }

    public interface ActivityResultHook {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

}
