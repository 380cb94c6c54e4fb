/*
 * Creates FrequencyDialogFragment subclasses through their no-arg constructors and attaches a
 * FrequencyControl keyed "frequency_dialog_" plus the scene name, configured from the scene's
 * current setting. Both overloads return null when instantiation throws.
 */
package com.ss.android.ugc.live.dialog

object FrequencyDialogFactory {
    inline fun <reified T:FrequencyDialogFragment>createFragment(scene: Scene): T? {
        var fragment: T? = null
        val frequencyControl = FrequencyControl("frequency_dialog_${scene.name}", scene.SETTING.value)
        try {
            fragment = T::class.java.newInstance()
        } catch (e: Exception) {

        }
        fragment?.frequencyControl = frequencyControl
        return fragment
    }


    /**
     * Same steps as the reified version but takes the class explicitly, since reified inline
     * functions cannot be called from Java.
     */
    fun <T: FrequencyDialogFragment>createFragment(scene: Scene, clazz: Class<T>): T? {
        var fragment: T? = null
        val frequencyControl = FrequencyControl("frequency_dialog_${scene.name}", scene.SETTING.value)
        try {
            fragment = clazz.newInstance()
        } catch (e: Exception) {

        }
        fragment?.frequencyControl = frequencyControl
        return fragment
    }
}
