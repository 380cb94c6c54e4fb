/*
 * Receives ExperimentManager's comma-joined exposed vids, at init and on each new exposure.
 */
package com.bytedance.dataplatform;

public interface ValueConsumer<T> {
    void accept(T value);
}
