/*
 * Builds a Horn instance. It declares only the build method.
 */
package com.ss.android.ugc.horn;

public interface HornConfig {
    Horn build();
}
