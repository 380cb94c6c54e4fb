/*
 * Holds annotation types, such as the toast scene marker, that tag int parameters and are kept at
 * source level only.
 */
package com.ss.android.download.api.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseConstants {

    // toast 使用场景
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastScene {}

}
