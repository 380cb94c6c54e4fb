/*
 * Keeps a process-wide map from a widget class to a prepared gift panel widget, created on the
 * first call to inst() using double-checked locking. One mapping is added, at construction.
 * provideGiftWidget returns that same stored instance every time, or null for any other class.
 */
package com.bytedance.android.livesdk.di;

import com.bytedance.android.livesdk.gift.panel.widget.FakeGiftPanelVigoRechargeWidget;
import com.bytedance.android.livesdk.gift.panel.widget.GiftPanelVigoRechargeWidget;
import com.bytedance.ies.sdk.widgets.Widget;

import java.util.WeakHashMap;

public class WidgetCache {
  private static volatile WidgetCache instance;
  /**
   * Keys are Class objects held weakly, so an entry lasts as long as its class stays loaded.
   */
  private final WeakHashMap<Class, Widget> widgets = new WeakHashMap<>();

  private WidgetCache() {
    registerDefaults();
  }

  private void registerDefaults() {
    widgets.put(FakeGiftPanelVigoRechargeWidget.class,  new GiftPanelVigoRechargeWidget());
  }

  public static WidgetCache inst() {
    if (instance == null) {
      synchronized (WidgetCache.class) {
        if (instance == null) {
          instance = new WidgetCache();
        }
      }
    }
    return instance;
  }

  public Widget provideGiftWidget(Class clz) {
    return widgets.get(clz);
  }
}
