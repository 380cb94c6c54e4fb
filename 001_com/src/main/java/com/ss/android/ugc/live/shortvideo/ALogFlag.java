/*
 * Marker annotation without members; SOURCE retention keeps it out of runtime reflection.
 */
package com.ss.android.ugc.live.shortvideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ALogFlag {
}
