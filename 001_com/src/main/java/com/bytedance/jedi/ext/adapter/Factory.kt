/*
 * Supplies a ViewModelProvider.Factory that ignores the requested class and returns a new private
 * JediViewModel whose state carries no data.
 */
package com.bytedance.jedi.ext.adapter

import android.arch.lifecycle.ViewModelProvider
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State

class Factory : ViewModelProvider.Factory {
    override fun <T : android.arch.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        return ViewModel() as T
    }

    private class ViewModel : JediViewModel<SimpleViewHolderState>() {
        override fun defaultState(): SimpleViewHolderState {
            return SimpleViewHolderState()
        }
    }

    /**
     * A data class needs at least one constructor property, and the Unit field meets that
     * requirement.
     */
    private data class SimpleViewHolderState(val trigger: Unit = Unit) : State
}
