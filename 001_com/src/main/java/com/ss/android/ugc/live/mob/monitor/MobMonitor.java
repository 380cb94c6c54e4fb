/*
 * Runs a process-wide event monitor and its floating entry button. The static init creates the
 * singleton, which asks the provider for the expected-events JSON; whichever callback fires marks
 * the monitor as initialized. Until then, enqueued events are buffered, and they are flushed
 * through the checker on the next enqueue. A lifecycle callback attaches the shared entry view to
 * each resumed activity's content root while the checker exists. The view is detached again on
 * pause, and a long press hides it.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.statistic.StatisticEvent;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.List;

public class MobMonitor implements MobEventListener {
  public MobItemChecker mobItems;
  private boolean initialized;
  private MobJsonProvider callback;
  private List<StatisticEvent> pendingEvents;

  /**
   * Set once by the static init; the instance methods and the lifecycle callback depend on it not
   * being null.
   */
  public static MobMonitor inst;
  public static View entryView;

  public static MobMonitor inst() {
    return inst;
  }

  boolean isReady() {
    return mobItems != null;
  }

  private void checkEvent(StatisticEvent event) {
    if (mobItems != null) {
      mobItems.check(event);
    }
  }

  public void init(String mobJson) {
    // A failed or null JSON leaves mobItems null, so events are dropped and the entry button is
    // never shown. The monitor still counts as initialized, so buffering stops.
    if (mobJson != null) {
      mobItems = new MobItemChecker(mobJson);
    }
    initialized = true;
  }

  private MobMonitor(MobJsonProvider callback) {
    this.callback = callback;
    pendingEvents = new ArrayList<>();
    // The provider may answer synchronously, inside the constructor, or later; either way init
    // runs from the callback.
    this.callback.getMobJson(new MobJsonCallback() {
      @Override
      public void onFailed(Throwable throwable) {
        init(null);
      }

      @Override
      public void onSuccess(String result) {
        init(result);
      }
    });
  }

  void openMobActivity(Context context) {
    Intent intent = new Intent(context, MobActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override public boolean onEnqueue(StatisticEvent event) {
    if (initialized) {
      // Buffered events are checked only when a new event arrives after initialization, not when
      // init itself runs.
      if (pendingEvents.size() > 0) {
        for (StatisticEvent e : pendingEvents) {
          checkEvent(e);
        }
        pendingEvents.clear();
      }
      checkEvent(event);
    } else {
      pendingEvents.add(event);
    }

    // Both listener methods always return true, whatever the check result.
    return true;
  }

  @Override public boolean onSend(StatisticEvent event, String params) {
    return true;
  }

  public interface MobJsonCallback {
    void onSuccess(String result);

    void onFailed(Throwable throwable);
  }

  public interface MobJsonProvider {
    void getMobJson(MobJsonCallback callback);
  }

  public static void init(Context context, MobJsonProvider callback) {
    if (inst == null) {
      inst = new MobMonitor(callback);
      final Application application = (Application) context.getApplicationContext();
      application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
        boolean entryHidden;

        @Override public void onActivityResumed(Activity activity) {
          // The entry button is not added to MobActivity itself, and once the user long-presses it
          // no activity gets it again.
          if (inst.isReady() && !entryHidden && !(activity instanceof MobActivity)) {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            addEntryView(root);

            // A single view instance is reused across activities, so it has to be detached from
            // any previous parent before addView, which would otherwise throw.
            if (entryView.getParent() != null) {
              ((ViewGroup) entryView.getParent()).removeView(entryView);
            }
            root.addView(entryView);
          }
        }

        private void addEntryView(ViewGroup view) {
          if (entryView == null) {
            entryView = MobLayoutInflaters.createInflater(application).inflate(R.layout.hu1, view, false);
            entryView.findViewById(R.id.esm).setOnClickListener(new EntryClickListener(application));
            // A long press removes the button from the screen and sets entryHidden, which blocks
            // further attachment on resume.
            entryView.findViewById(R.id.esm).setOnLongClickListener((v)->{
              ((ViewGroup)entryView.getParent()).removeView(entryView);
              entryHidden = true;
              return true;
            });
          }
        }

        @Override public void onActivityPaused(Activity activity) {
          if (entryView != null && entryView.getParent() != null) {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            // The view is removed only when it sits in this activity's own root, so pausing
            // another activity leaves it in place.
            if (root == entryView.getParent()) {
              root.removeView(entryView);
            }
          }
        }
      });
    }
  }
}
