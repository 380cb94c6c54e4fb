/*
 * A closed result type whose shown cases are Empty and Success2.
 */
package com.ss.android.ugc.live.ac.utils.view

sealed class Outcome<out T>
