package com.ss.android.ugc.core.di;

/**
 * A class that can be injected with members injector in Dagger.
 */
public interface Injectable {
}
