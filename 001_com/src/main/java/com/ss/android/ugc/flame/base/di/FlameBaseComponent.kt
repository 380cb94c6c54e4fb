/*
 * Empty marker interface that the detail, rank and send component interfaces extend as their
 * shared bound.
 */
package com.ss.android.ugc.flame.base.di

interface FlameBaseComponent
