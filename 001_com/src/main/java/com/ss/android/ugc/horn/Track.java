/*
 * An ExecutorProvider subtype that adds no members of its own.
 */
package com.ss.android.ugc.horn;

public interface Track extends ExecutorProvider {
}
