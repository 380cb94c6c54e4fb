/*
 * Dagger map key that lets functions contribute ViewModel bindings to a map keyed by class.
 */
package com.ss.android.ugc.live.tools.dagger

import android.arch.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
