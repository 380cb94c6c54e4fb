package com.ss.android.ugc.thermometer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method at whose start the time since lap lapKey is reported under tag with the given
 * message.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MeasureLapBefore {
    String lapKey() default "";

    String message() default "";

    String tag() default "";
}
