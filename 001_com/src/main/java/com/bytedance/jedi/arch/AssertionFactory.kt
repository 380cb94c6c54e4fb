@file:JvmName("AssertionFactoryKt")
package com.bytedance.jedi.arch

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

/**
 * Factory that creates nothing: a store lookup through it finds an existing view model or throws
 * [ViewModelNotCreatedException].
 */
val assertionFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw ViewModelNotCreatedException(modelClass)
    }
}
