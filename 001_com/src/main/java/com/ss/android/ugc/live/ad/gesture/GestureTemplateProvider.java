/*
 * GestureGuideService whose getters return null for any version and whose init does nothing.
 * Callers must handle a null template or animation. The constructor only stores the context.
 */
package com.ss.android.ugc.live.ad.gesture;

import android.content.Context;

import com.ss.android.ugc.core.ad.GestureGuideService;

public class GestureTemplateProvider implements GestureGuideService {

    private Context context;

    @Override
    public void init() {

    }

    @Override
    public String getGestureTemplate(String version) {
        return null;
    }

    @Override
    public String getGestureGuideAnim(String version) {
        return null;
    }

    public GestureTemplateProvider(Context context) {
        this.context = context;
    }
}
