/*
 * A single shared Outcome meaning no data; Nothing lets it fit any Outcome<T>.
 */
package com.ss.android.ugc.live.ac.utils.view

object Empty : Outcome<Nothing>()
