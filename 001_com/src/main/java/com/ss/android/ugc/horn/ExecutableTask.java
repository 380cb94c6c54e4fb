/*
 * A Trigger subtype that declares no members of its own.
 */
package com.ss.android.ugc.horn;

public interface ExecutableTask extends Trigger {
}
