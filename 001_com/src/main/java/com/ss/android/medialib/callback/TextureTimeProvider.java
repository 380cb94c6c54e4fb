/*
 * Library-internal source of a long texture delta time, queried with a boolean flag.
 */
package com.ss.android.medialib.callback;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface TextureTimeProvider {
    long getTextureDeltaTime(boolean flag);
}
