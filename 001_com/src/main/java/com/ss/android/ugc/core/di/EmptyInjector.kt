/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.ss.android.ugc.core.di

class EmptyInjector
