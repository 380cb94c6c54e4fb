/*
 * A method annotation naming a constraint by identifier, with optional variants. It is kept in
 * class files, not at runtime.
 */
package com.ss.android.ugc.horn.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ConstrainDescription {
    String identifier();

    String[] variants() default {};
}
