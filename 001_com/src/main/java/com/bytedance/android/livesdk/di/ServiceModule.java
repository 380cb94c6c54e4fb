package com.bytedance.android.livesdk.di;

/**
 * A {@link ServiceLocator.ServiceModule} under the name that widget binders use.
 */
public interface ServiceModule<T> extends ServiceLocator.ServiceModule<T> {
}
