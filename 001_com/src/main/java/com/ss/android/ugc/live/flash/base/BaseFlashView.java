/*
 * Abstract base that keeps view state for each instance: views stored by integer key, a sparse
 * array of init flags, and a public isInit flag.
 */
package com.ss.android.ugc.live.flash.base;

import android.util.SparseArray;
import android.view.View;

import com.ss.android.ugc.core.config.AppConfig2;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFlashView {

    protected Map<Integer, View> views = new HashMap<>();

    protected SparseArray<Boolean> initFlags = new SparseArray<>();

    public boolean isInit = false;

    /**
     * Reads AppConfig2.IS_I18N on each call instead of caching it.
     */
    protected boolean isI18n() {
        return AppConfig2.IS_I18N;
    }
}
