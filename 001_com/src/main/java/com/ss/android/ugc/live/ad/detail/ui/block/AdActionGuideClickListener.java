/*
 * Singleton click listener; onClick hands off to ViewClickTracer, which first calls delegateClick,
 * forwarding the view to AdActionGuideBlock.noopClick, and then logs the click.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

final class AdActionGuideClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE;

    static {
        INSTANCE = new AdActionGuideClickListener();
    }

    private AdActionGuideClickListener() {
    }

    public void delegateClick(final View view) {
        AdActionGuideBlock.noopClick(view);
    }

    @Override
    public void onClick(final View view) {
        ViewClickTracer.trackClick(this, view);
    }
}
