package com.bytedance.jedi.arch

/**
 * Finds the [MiddlewareBinding] of a view model class: the class named after the model with
 * "MiddlewareBinding" appended, in the model's package; null when there is none.
 */
object MiddlewareBindingFactory {
    @Suppress("UNCHECKED_CAST")
    fun <S : State, VM : JediViewModel<S>> create(modelClass: Class<VM>): MiddlewareBinding<S, VM>? =
            try {
                Class.forName(modelClass.name + "MiddlewareBinding").newInstance() as? MiddlewareBinding<S, VM>
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: ReflectiveOperationException) {
                null
            }
}
