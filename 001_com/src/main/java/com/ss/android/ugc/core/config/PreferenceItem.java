/*
 * Describes one stored setting: the preference file name, the key, the value type and the default.
 * getValue, setValue and commitValue pass the item itself to PreferenceStore, which picks the
 * storage call from the type. Items built without a file name use "live-app-core".
 */
package com.ss.android.ugc.core.config;

import java.lang.reflect.Type;

public class PreferenceItem<T> {
  private String key;
  private T defaultValue;

  public T getDefaultValue() {
    return defaultValue;
  }

  public String spName;

  public String getName() {
    return key;
  }

  private Type type;

  public Type getType() {
    return type;
  }

  public T getValue() {
    return PreferenceStore.getValue(this);
  }

  public void commitValue(T value) {
    PreferenceStore.commitValue(this, value);
  }

  public void setValue(T value) {
    PreferenceStore.setValue(this, value);
  }

  /**
   * The type comes from the default's runtime class, so defaultValue must be non-null; for
   * example, a default of 5 gives Integer.class.
   */
  public PreferenceItem(String key, T defaultValue) {
    this("live-app-core", key, defaultValue.getClass(), defaultValue);
  }

  public PreferenceItem(String key, Type type) {
    this("live-app-core", key, type, null);
  }

  public PreferenceItem(String sp, String key, T defaultValue) {
    this(sp, key, defaultValue.getClass(), defaultValue);
  }

  public PreferenceItem(String sp, String key, Type type) {
    this(sp, key, type, null);
  }

  public PreferenceItem(String key, Type type, T defaultObject) {
    this("live-app-core", key, type, defaultObject);
  }

  /**
   * Every other constructor ends here. A null default for a numeric or Boolean type is replaced
   * below, so PreferenceStore can unbox the default without a null check; Short gets an Integer 0,
   * which matches PreferenceStore reading Short as an int.
   */
  public PreferenceItem(String sp, String key, Type type, T defaultObject) {
    this.spName = sp;
    this.key = key;
    this.defaultValue = defaultObject;
    this.type = type;
    // primitive wrapper types fall back to a zero/false default
    if (defaultObject == null) {
      if (this.type == Integer.class || this.type == Short.class) {
        defaultValue = (T) Integer.valueOf(0);
      } else if (this.type == Long.class) {
        defaultValue = (T) Long.valueOf(0);
      } else if (this.type == Double.class) {
        defaultValue = (T) Double.valueOf(0);
      } else if (this.type == Float.class) {
        defaultValue = (T) Float.valueOf(0);
      } else if (this.type == Boolean.class) {
        defaultValue = (T) Boolean.valueOf(false);
      }
    }
  }
}
