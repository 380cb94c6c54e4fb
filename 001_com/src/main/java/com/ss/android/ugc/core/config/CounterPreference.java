/*
 * Integer preference whose add and minus read the stored value and write it back one higher or one
 * lower, asynchronously, through PreferenceStore.setValue.
 */
package com.ss.android.ugc.core.config;

public class CounterPreference extends PreferenceItem<Integer> {
  public void add() {
    this.setValue(Integer.valueOf(this.getValue().intValue() + 1));
  }

  public void minus() {
    this.setValue(Integer.valueOf(this.getValue().intValue() - 1));
  }

  public CounterPreference(String key, Integer defaultValue) {
    super(key, defaultValue);
  }

  public CounterPreference(String sp, String key, Integer defaultValue) {
    super(sp, key, defaultValue);
  }
}
