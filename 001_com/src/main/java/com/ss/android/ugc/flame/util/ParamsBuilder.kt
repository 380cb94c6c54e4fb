/*
 * Fluent key-value builder; build returns the live dataMap itself, so later put calls still change
 * it.
 */
package com.ss.android.ugc.flame.util

public class ParamsBuilder {
    public val dataMap = mutableMapOf<String,Any>()
    public fun build():Map<String,Any>{
        return dataMap
    }
    public fun put(key:String,data:Any):ParamsBuilder{
        dataMap.put(key,data)
        return this
    }
}
