/*
 * Wires LargeImageFragment's two views and their listeners to the inflated layout and removes them
 * in unbind. Clicks on the container and on the image both call disappear. A long press on the
 * image calls showOptions, whose return value decides whether the press is consumed. Both views
 * are kept here so unbind can detach every listener it set, and after unbind a second call throws.
 */
package com.ss.android.chat.message.image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.image.photodraweeview.PhotoDraweeView;
import com.ss.android.ugc.boom.R;

public class LargeImageFragment_ViewBinding implements Unbinder {
    private LargeImageFragment target;

    private View largeContainerView;

    private View largeImageView;

    public LargeImageFragment_ViewBinding(final LargeImageFragment fragment, View source) {
        this.target = fragment;
        View view;
        fragment.largeContainer =
            view = Utils.findRequiredView(source, R.id.eem, "field 'largeContainer' and method 'disappear'");
        this.largeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                fragment.disappear();
            }
        });
        this.largeImageView =
            view = Utils.findRequiredView(source, R.id.eel, "field 'largeImage', method 'disappear', and method 'showOptions'");
        // The image is first looked up as a plain View and then cast, so the same object serves as
        // the field and carries both listeners.
        fragment.largeImage = Utils.castView(view, R.id.eel, "field 'largeImage'", PhotoDraweeView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                fragment.disappear();
            }
        });
        // Unlike the two clicks, the long-click listener is not debounced.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View clicked) {
                return fragment.showOptions();
            }
        });
    }

    @Override public void unbind() {
        LargeImageFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first makes a second unbind throw above.
            this.target = null;
            fragment.largeContainer = null;
            fragment.largeImage = null;
            this.largeContainerView.setOnClickListener(null);
            this.largeContainerView = null;
            this.largeImageView.setOnClickListener(null);
            // Both listeners on the image are removed, matching the two set in the constructor.
            this.largeImageView.setOnLongClickListener(null);
            this.largeImageView = null;
        }
    }
}
