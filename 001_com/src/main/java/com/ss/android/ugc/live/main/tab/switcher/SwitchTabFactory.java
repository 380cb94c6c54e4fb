/*
 * Stateless Dagger factory with one shared INSTANCE. Every get() calls the static
 * SwitchTabModule.provideSwitchTab, which makes a new TabSwitcherImpl, and rejects null with a
 * NullPointerException.
 */
package com.ss.android.ugc.live.main.tab.switcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwitchTabFactory implements Factory<TabSwitcher> {
  private static final SwitchTabFactory INSTANCE = new SwitchTabFactory();

  public static SwitchTabFactory create() {
    return INSTANCE;
  }

  @Override
  public TabSwitcher get() {
    return provideSwitchTab();
  }

  public static TabSwitcher provideSwitchTab() {
    return Preconditions.checkNotNull(
        SwitchTabModule.provideSwitchTab(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
