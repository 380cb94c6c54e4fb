/*
 * Exposes a view model factory of type F to its implementer.
 */
package com.bytedance.jedi.arch

import android.arch.lifecycle.ViewModelProvider

interface ViewModelFactoryOwner<F : ViewModelProvider.Factory> {
    val viewModelFactory: F
}
