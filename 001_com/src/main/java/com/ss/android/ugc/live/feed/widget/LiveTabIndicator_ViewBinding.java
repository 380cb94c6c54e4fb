/*
 * Binds the indicator's rootContainer field to a required LinearLayout found in the source view,
 * and clears it again on unbind.
 */
package com.ss.android.ugc.live.feed.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class LiveTabIndicator_ViewBinding implements Unbinder {
    private LiveTabIndicator target;

    public LiveTabIndicator_ViewBinding(LiveTabIndicator target) {
        // Uses the indicator itself as the view to search.
        this(target, target);
    }

    public LiveTabIndicator_ViewBinding(LiveTabIndicator target, View source) {
        this.target = target;

        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.eju, "field 'rootContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LiveTabIndicator target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootContainer = null;
    }
}
