package com.bytedance.android.livesdk.di;

/**
 * Says how {@link ServiceLocator} provides one service: the instance it was given.
 */
public class ModuleBuilder<T> {
    private T instance;
    private boolean singleton;

    public ModuleBuilder<T> provideWith(T instance) {
        this.instance = instance;
        return this;
    }

    public ModuleBuilder<T> asSingleton() {
        this.singleton = true;
        return this;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public T get() {
        return instance;
    }
}
