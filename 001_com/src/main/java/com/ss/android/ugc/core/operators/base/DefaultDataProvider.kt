/*
 * Concrete DataProvider that keeps both empty-map defaults and is open for subclassing.
 */
package com.ss.android.ugc.core.operators.base

open class DefaultDataProvider : DataProvider{

}
