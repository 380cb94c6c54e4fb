/*
 * An empty interface, extended by ExecutableTask and HornTask.
 */
package com.ss.android.ugc.horn;

public interface Trigger {
}
