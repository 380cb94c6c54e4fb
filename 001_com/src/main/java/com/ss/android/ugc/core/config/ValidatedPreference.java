/*
 * Adds an optional check to a PreferenceItem: isOk reads the current stored value and passes it to
 * the validator, and a missing validator counts as valid.
 */
package com.ss.android.ugc.core.config;

import android.arch.core.util.Function;

public class ValidatedPreference<T> extends PreferenceItem<T> {
  private final Function<T, Boolean> validator;

  public boolean isOk() {
    // The validator's Boolean is unboxed, so the validator must not return null; each call rereads
    // the value through PreferenceStore.
    return this.validator == null ? true : this.validator.apply(this.getValue()).booleanValue();
  }

  public ValidatedPreference(String key, Class<T> clz, Function<T, Boolean> validator) {
    super(key, clz);
    this.validator = validator;
  }

  public ValidatedPreference(String key, T defaultValue, Function<T, Boolean> validator) {
    super(key, defaultValue);
    this.validator = validator;
  }

  public ValidatedPreference(String sp, String key, Class<T> clz, Function<T, Boolean> validator) {
    super(sp, key, clz);
    this.validator = validator;
  }

  public ValidatedPreference(String sp, String key, T defaultValue, Function<T, Boolean> validator) {
    super(sp, key, defaultValue);
    this.validator = validator;
  }
}
