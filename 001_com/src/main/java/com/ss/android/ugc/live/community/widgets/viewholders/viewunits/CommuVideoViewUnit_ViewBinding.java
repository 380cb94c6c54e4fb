/*
 * Binds the views of a CommuVideoViewUnit to its fields by resource id and wires debounced click
 * listeners: the mute view calls clickMute and the play view calls play. The clickable views are
 * kept so unbind can remove their listeners. unbind clears the target's view fields and throws if
 * it is called a second time.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CommuVideoViewUnit_ViewBinding implements Unbinder {
    private CommuVideoViewUnit target;
    private View muteClickView;
    private View playClickView;

    public CommuVideoViewUnit_ViewBinding(final CommuVideoViewUnit target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.h5t, "field 'videoView'", TextureView.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'coverView'", HSImageView.class);
        // The same view is both stored in muteView and kept as a click source, and is cast to
        // ImageView for the field.
        view = Utils.findRequiredView(source, R.id.h5g, "field 'muteView' and method 'clickMute'");
        target.muteView = Utils.castView(view, R.id.h5g, "field 'muteView'", ImageView.class);
        muteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMute();
            }
        });
        view = Utils.findRequiredView(source, R.id.h5j, "field 'playView' and method 'play'");
        target.playView = view;
        playClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        target.loadingView = Utils.findRequiredView(source, R.id.h5d, "field 'loadingView'");
    }

    @Override
    public void unbind() {
        CommuVideoViewUnit target = this.target;
        // The target is cleared first, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.coverView = null;
        target.muteView = null;
        target.playView = null;
        target.loadingView = null;

        // Listeners are removed so the views no longer hold a reference back to the target.
        muteClickView.setOnClickListener(null);
        muteClickView = null;
        playClickView.setOnClickListener(null);
        playClickView = null;
    }
}
