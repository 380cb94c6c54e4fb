/*
 * Hook bodies in the Lancet style for Activity, view and fragment methods: This.get() gives the
 * hooked object and Origin.call or callVoid runs the original method, so each hook decides whether
 * its work runs before or after the original. The activity hooks clear dialogs on destroy, check
 * the AppCompat theme before post-create and before content is set, and reset content after
 * creation and after setContentView. The fragment hooks report a NullPointerException from lookup
 * and a "Fragment already added" error from adding, instead of letting them propagate. The
 * onCreateView hooks can create ProgressBar views another way when a quality setting is on.
 */
package com.ss.android.ugc.live.lancet;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ContentFrameLayout;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.monitor.common.util.ensure.EnsureUtils;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.IssueReporter;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.TextureUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

public class ActivityLancet {
    public void onDestroy() {
        // Dialogs tied to the activity are cleared before the original onDestroy runs.
        DialogManager.clearOnActivityDestroyed((Activity) This.get());
        Origin.callVoid();
    }

    public void pullChildren() {
        Origin.callVoid();
        // After the original pullChildren, the android content view is stored into the hooked
        // object's mContent field, but only when it is a ContentFrameLayout.
        View content = ((View) This.get()).findViewById(android.R.id.content);
        if (content instanceof ContentFrameLayout) {
            This.putField(content, "mContent");
        }

    }


    public void onCreate(Bundle bundle) {
        Origin.callVoid();
        ActivityDisableUtils.resetContent((Activity) This.get());
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // The theme is checked before the original onPostCreate runs, and in setContentView before
        // the content is inflated.
        ensureActivityTheme((Activity) This.get());
        Origin.callVoid();
    }

    public void setContentView(int layoutResID) {
        Activity activity = (Activity) This.get();
        ensureActivityTheme(activity);
        Origin.callVoid();
        ActivityDisableUtils.resetContent(activity);
    }

    public void setContentView(View view) {
        Activity activity = (Activity) This.get();
        ensureActivityTheme(activity);
        Origin.callVoid();
        ActivityDisableUtils.resetContent(activity);
    }

    // Reports and replaces an AppCompat activity theme that lacks the required AppCompat attribute.
    public static void ensureActivityTheme(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            TypedArray ta = activity.obtainStyledAttributes(android.support.v7.appcompat.R.styleable.AppCompatTheme);
            // Index 111 of the AppCompatTheme attributes must have a value; the array is recycled
            // on both branches before anything else happens.
            if (!ta.hasValue(111)) {
                ta.recycle();
                IssueReporter.wrongActivityTheme(activity.getClass().getSimpleName());
                activity.setTheme(com.ss.android.ugc.boom.R.style.maz);
            } else {
                ta.recycle();
            }
        }
    }

    public Fragment getFragment(Bundle bundle, String key) {
        Fragment result = null;

        try {
            // A NullPointerException from the original is reported and null is returned, so
            // callers must handle a null fragment.
            result = (Fragment) Origin.call();
        } catch (NullPointerException e) {
            EnsureUtils.ensureNotReachHere(e);
        }

        return result;
    }

    public void addFragment(Fragment fragment, boolean flag) {
        try {
            Origin.callVoid();
        } catch (Throwable e) {
            // Only errors whose message contains "Fragment already added" are reported and
            // swallowed; errors with a null or different message are rethrown.
            if (e.getMessage() == null || !e.getMessage().contains("Fragment already added")) {
                throw e;
            }

            EnsureUtils.ensureNotReachHere(e);
        }

    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The replacement runs only when the setting is on and the tag name is exactly
        // "ProgressBar"; every other view goes through the original inflation.
        return QualitySettingKeys.HOOK_PROGRESS_BAR_CREATE.getValue() && "ProgressBar".equals(name) ? TextureUtils.createProgressBar(context, attrs, 0) : (View) Origin.call();
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return QualitySettingKeys.HOOK_PROGRESS_BAR_CREATE.getValue() && "ProgressBar".equals(name) ? TextureUtils.createProgressBar(context, attrs, 0) : (View) Origin.call();
    }
}
