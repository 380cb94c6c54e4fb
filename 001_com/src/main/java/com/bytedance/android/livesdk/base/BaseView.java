/*
 * Marker interface with no methods, used to bound BasePresenter's view type.
 */
package com.bytedance.android.livesdk.base;

public interface BaseView {
}
