/*
 * Injects dependencies into activities and their support fragments as they are created. init
 * registers app-wide lifecycle callbacks, and each new activity goes through handleActivity.
 * handleActivity injects the activity through Dagger and, for a FragmentActivity, hooks fragment
 * attachment on its support fragment manager. Attached fragments go either to WidgetInjector or to
 * Dagger's support injection. Both inject paths wrap the Dagger call in a systrace section and in
 * Thermometer.measureFunction, labelled with the class's simple name.
 */
package com.ss.android.ugc.live.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bytedance.widget.Widget;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.live.app.inject.WidgetInjector;
import com.ss.android.ugc.thermometer.Thermometer;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

public class ActivityInjector {

  public static void init(Application app) {
    // Only onActivityCreated does work, so each activity is injected once at creation, including
    // when it is recreated from saved state.
    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        handleActivity(activity);
      }

      @Override
      public void onActivityStarted(Activity activity) {

      }

      @Override
      public void onActivityResumed(Activity activity) {

      }

      @Override
      public void onActivityPaused(Activity activity) {

      }

      @Override
      public void onActivityStopped(Activity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  public static void handleActivity(Activity activity) {
    // Both branches inject the same way. An activity that is neither HasAndroidInjector nor
    // Injectable is not injected, but it still gets the fragment hook below.
    if (activity instanceof HasAndroidInjector) {
      injectActivity(activity);
    } else if (activity instanceof Injectable) {
      injectActivity(activity);
    }
    if (activity instanceof FragmentActivity) {
      ((FragmentActivity) activity).getSupportFragmentManager()
          .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
              if (f instanceof Widget) {
                WidgetInjector.setup((Widget) f);
              } else if (f instanceof Injectable) {
                ActivityInjector.injectFragment(f);
              }
            }
          }, true);
    }
  }

  private static void injectActivity(Activity activity) {
    // android.os.Trace exists only from API 18, so begin and end are guarded by the same check to
    // keep the sections paired.
    if (Build.VERSION.SDK_INT >= 18) {
      Trace.beginSection(activity.getClass().getSimpleName() + "-injectActivity");
    }
    Thermometer.measureFunction(() -> {
      AndroidInjection.inject(activity);
    }, "launch-profile", activity.getClass().getSimpleName() + "-injectActivity", null);
    if (Build.VERSION.SDK_INT >= 18) {
      Trace.endSection();
    }
  }

  public static void injectFragment(Fragment fragment) {
    if (Build.VERSION.SDK_INT >= 18) {
      Trace.beginSection(fragment.getClass().getSimpleName() + "-injectFragment");
    }
    Thermometer.measureFunction(() -> {
      AndroidSupportInjection.inject(fragment);
    }, "launch-profile", fragment.getClass().getSimpleName() + "-injectFragment", null);
    if (Build.VERSION.SDK_INT >= 18) {
      Trace.endSection();
    }
  }

}
