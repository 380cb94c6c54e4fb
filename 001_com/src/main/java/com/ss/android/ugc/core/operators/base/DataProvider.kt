/*
 * Supplies a payload map and a string map, each defaulting to a new empty mutable map.
 */
package com.ss.android.ugc.core.operators.base

interface DataProvider{

    fun providePayloadData(): MutableMap<String, Any> = mutableMapOf()

    fun provideStringMapData(): MutableMap<String, String> = mutableMapOf()

}
