/*
 * An empty class whose private constructor keeps other code from creating instances.
 */
package com.ss.android.ugc.live.detail.factory

class DetailModuleHolder private constructor()
