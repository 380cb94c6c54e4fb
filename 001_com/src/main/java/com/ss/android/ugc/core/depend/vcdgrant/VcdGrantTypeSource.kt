package com.ss.android.ugc.core.depend.vcdgrant

/**
 * The grant a strategy would ask for now, or null for none. Kept in Kotlin so strategies can
 * implement it as a property.
 */
interface VcdGrantTypeSource {
    val vcdGrantType: IVcdGrant.VcdGrantType?
}
