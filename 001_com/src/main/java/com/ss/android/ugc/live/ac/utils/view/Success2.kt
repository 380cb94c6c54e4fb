/*
 * The Outcome case that carries a loaded value in data.
 */
package com.ss.android.ugc.live.ac.utils.view

class Success2<T>(val data: T) : Outcome<T>()
