package com.bytedance.jedi.arch

/**
 * Whatever a subscription's callbacks run on: a view, a widget, a view holder.
 */
interface IReceiver
