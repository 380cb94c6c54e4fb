/*
 * Butter Knife binding for FeedLocationFragment. The constructor lets the base binding run first,
 * then looks up the surface container and texture view in the source view, failing if either is
 * missing. unbind clears both fields and then the base bindings. A second unbind throws because
 * the stored fragment reference has already been cleared.
 */
package com.ss.android.ugc.live.feed.ui;

import android.view.TextureView;
import android.view.View;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment_ViewBinding;

public class FeedLocationFragment_ViewBinding extends BaseTabFeedFragment_ViewBinding {

    private FeedLocationFragment feedFragment;

    public FeedLocationFragment_ViewBinding(FeedLocationFragment feedFragment, View source) {
        super(feedFragment, source);
        this.feedFragment = feedFragment;
        feedFragment.surfaceContainer = Utils.findRequiredView(source, R.id.gjl, "field 'surfaceContainer'");
        feedFragment.textureView = Utils.findRequiredViewAsType(source, R.id.gjj, "field 'textureView'", TextureView.class);
    }

    @Override
    public void unbind() {
        FeedLocationFragment feedFragment = this.feedFragment;
        if (feedFragment == null) {
            // Fails fast rather than clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.feedFragment = null;
            feedFragment.surfaceContainer = null;
            feedFragment.textureView = null;
            super.unbind();
        }
    }
}
