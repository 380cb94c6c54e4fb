/*
 * Marker interface that adds nothing to EventReceiver; LifecycleOperator implements it.
 */
package com.ss.android.ugc.core.operators.base

interface ChildEventReceiver : EventReceiver
