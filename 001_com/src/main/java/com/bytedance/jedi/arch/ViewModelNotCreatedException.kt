package com.bytedance.jedi.arch

/**
 * Thrown by [assertionFactory] when a store is asked for a view model that nobody created there.
 */
class ViewModelNotCreatedException(modelClass: Class<*>? = null) :
        IllegalStateException("ViewModel ${modelClass?.name} has not been created")
