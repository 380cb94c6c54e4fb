/*
 * Declares an empty internal object with no members here.
 */
package com.ss.android.ugc.core.jedi

internal object JediPlaceholder
