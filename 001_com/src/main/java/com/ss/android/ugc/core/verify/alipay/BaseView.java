/*
 * Base view contract typed by its presenter; it exposes only a Context.
 */
package com.ss.android.ugc.core.verify.alipay;

import android.content.Context;

public interface BaseView<T> {
    Context getContext();
}
