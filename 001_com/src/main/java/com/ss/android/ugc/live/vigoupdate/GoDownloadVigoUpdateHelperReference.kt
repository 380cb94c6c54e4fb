/*
 * Exposes VigoUpdateDialogFragment's vigoUpdateHelper as a mutable Kotlin property reference bound
 * to one fragment instance. get and set cast the stored receiver to the fragment and read or write
 * the property directly. name, owner and signature describe the property for reflection. Passing
 * null to set fails the cast.
 */
package com.ss.android.ugc.live.vigoupdate

import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class GoDownloadVigoUpdateHelperReference(fragment: VigoUpdateDialogFragment) : MutablePropertyReference0(fragment) {
    override val name: String
        get() = "vigoUpdateHelper"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(VigoUpdateDialogFragment::class.java)

    override fun getSignature(): String =
        "getVigoUpdateHelper()Lcom/ss/android/ugc/live/vigoupdate/helper/VigoUpdateHelper;"

    override fun get() = (receiver as VigoUpdateDialogFragment).vigoUpdateHelper

    override fun set(value: Any?) {
        (receiver as VigoUpdateDialogFragment).vigoUpdateHelper = value as VigoUpdateHelper
    }
}
