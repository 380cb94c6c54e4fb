/*
 * Connects AlbumPreviewActivity's view fields and click handlers to the views in its layout, and
 * undoes that in unbind. The constructor looks up each required view by id in the given root,
 * assigns the activity's fields, and attaches debounced click listeners that call sendImage and
 * cancel. It keeps both clickable views so unbind can detach their listeners. Once unbind has run,
 * the target is cleared and a second call throws.
 */
package com.ss.android.chat.message.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
    private AlbumPreviewActivity target;

    private View sendImageView;

    private View cancelView;

    public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity activity) {
        // Uses the window's decor view as the search root, so views anywhere in the content layout
        // can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    public AlbumPreviewActivity_ViewBinding(final AlbumPreviewActivity activity, View source) {
        this.target = activity;
        View view;
        // The send view is both the field and the click source, so it is found once as a View and
        // then cast to TextView.
        activity.mSendImage =
            Utils.castView(view = Utils.findRequiredView(source, R.id.g93, "field 'mSendImage' and method 'sendImage'"),
                R.id.g93, "field 'mSendImage'", TextView.class);
        this.sendImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                activity.sendImage();
            }
        });
        // This id comes from a different R class than the other ids in this binding.
        activity.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.chat.R.id.title, "field \'mTitle\'", TextView.class);
        activity.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.e2p, "field \'mPreviewImage\'", ImageView.class);
        // The cancel view has no field in the activity; it is kept here only so unbind can remove
        // its listener.
        this.cancelView =
            view = Utils.findRequiredView(source, R.id.e6v, "method \'cancel\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                activity.cancel();
            }
        });
    }

    /**
     * Clears the bound views and their click listeners.
     */
    @Override public void unbind() {
        AlbumPreviewActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a repeated unbind reach the exception above.
            this.target = null;
            activity.mSendImage = null;
            activity.mTitle = null;
            activity.mPreviewImage = null;
            this.sendImageView.setOnClickListener(null);
            this.sendImageView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
        }
    }
}
