/*
 * Dagger map key marking a method or field whose ViewModel binding joins a multibound map.
 */
package com.ss.android.ugc.core.di.multibinding;

import android.arch.lifecycle.ViewModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

@Documented
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@MapKey
public @interface ViewModelKey {
    // The ViewModel class used as that map entry's key.
    Class<? extends ViewModel> value();
}
