/*
 * Empty interface; implementing it adds no methods or behavior.
 */
package com.ss.android.medialib.coexist;

public interface MarkerInterface {
}
