/*
 * A RuntimeTask subtype that adds no members beyond run.
 */
package com.ss.android.ugc.horn;

public interface LancetWeaver extends RuntimeTask {
}
