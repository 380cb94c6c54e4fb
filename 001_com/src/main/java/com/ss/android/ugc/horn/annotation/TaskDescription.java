/*
 * A type annotation for a task. Only stage is required. track defaults to "immediate", name and
 * deadline default to empty, and both lists default to empty.
 */
package com.ss.android.ugc.horn.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface TaskDescription {
    String name() default "";

    String stage();

    String track() default "immediate";

    String[] constrains() default {};

    String[] runAfterTasks() default {};

    String deadline() default "";
}
