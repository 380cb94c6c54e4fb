/*
 * Process-wide registry of lifecycle observers for InjectableFragment. The fragment calls the
 * package-private dispatch methods from its lifecycle callbacks. Each dispatch method calls the
 * matching observer method on every registered observer, in insertion order, synchronously on the
 * calling thread.
 */
package com.ss.android.ugc.core.di.injection;

import java.util.ArrayList;
import java.util.List;

public class InjectorRegistry {

  private static InjectorRegistry instance;
  /**
   * Null observers are ignored on add and remove. Duplicates are kept, so an observer added twice
   * is called twice per event, and removeObserver drops only its first occurrence.
   */
  private List<LifecycleObserver2> observers = new ArrayList<>();

  private InjectorRegistry() {
  }

  public static InjectorRegistry getInstance() {
    if (instance == null) {
      synchronized (InjectorRegistry.class) {
        if (instance == null) {
          instance = new InjectorRegistry();
        }
      }
    }
    return instance;
  }

  public void addObserver(LifecycleObserver2 observer2) {
    if (observer2 != null) {
      this.observers.add(observer2);
    }
  }

  public void removeObserver(LifecycleObserver2 observer2) {
    if (observer2 != null) {
      this.observers.remove(observer2);
    }
  }

  void dispatchCreate(InjectableFragment fragment) {
    // Observers must not add or remove observers during a dispatch, because the for-each loop over
    // the ArrayList would then throw ConcurrentModificationException.
    for (LifecycleObserver2 o : observers) {
      o.onCreate(fragment);
    }
  }

  void dispatchResume(InjectableFragment fragment) {
    for (LifecycleObserver2 o : observers) {
      o.onResume(fragment);
    }
  }

  void dispatchPause(InjectableFragment fragment) {
    for (LifecycleObserver2 o : observers) {
      o.onPause(fragment);
    }
  }

  void dispatchDestroyView(InjectableFragment fragment) {
    for (LifecycleObserver2 o : observers) {
      o.onDestroyView(fragment);
    }
  }

  void dispatchDestroy(InjectableFragment fragment) {
    for (LifecycleObserver2 o : observers) {
      o.onDestroy(fragment);
    }
  }

  public interface LifecycleObserver2 {

    void onCreate(InjectableFragment fragment);

    void onPause(InjectableFragment fragment);

    void onResume(InjectableFragment fragment);

    void onDestroyView(InjectableFragment fragment);

    void onDestroy(InjectableFragment fragment);
  }
}
