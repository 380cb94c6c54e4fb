package com.ss.android.ugc.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a declaration whose naming the style check lets pass (server field names, data classes).
 */
@Retention(RetentionPolicy.CLASS)
public @interface IgnoreStyleCheck {
}
