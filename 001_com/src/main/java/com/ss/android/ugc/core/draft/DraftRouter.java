/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.ss.android.ugc.core.draft;

public interface DraftRouter {
}
