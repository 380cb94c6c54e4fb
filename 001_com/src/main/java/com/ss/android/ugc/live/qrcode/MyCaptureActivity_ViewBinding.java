/*
 * Binds views to MyCaptureActivity in the ButterKnife style. The constructor finds three required
 * views by id, stores the back and gallery views in the activity's fields, and attaches debouncing
 * click listeners that call onBackClick, onGalleryClick and showQrcode. The single-argument
 * constructor searches the window's decor view, so the content view must be set first, which
 * onCreate does. unbind clears the activity's fields and every listener, and a second unbind
 * throws because target is already null.
 */
package com.ss.android.ugc.live.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyCaptureActivity_ViewBinding implements Unbinder {
    private MyCaptureActivity target;
    /**
     * The bound views are kept so unbind can remove their click listeners.
     */
    private View backView;
    private View galleryView;
    private View showQrcodeView;

    public MyCaptureActivity_ViewBinding(MyCaptureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCaptureActivity_ViewBinding(final MyCaptureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if R.id.fam is missing, and the description string names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.fam, "field 'mBtnBack' and method 'onBackClick'");
        target.mBtnBack = Utils.castView(view, R.id.fam, "field 'mBtnBack'", ImageView.class);
        this.backView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so one tap invokes the target
        // method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.egb, "field 'mBtnGallery' and method 'onGalleryClick'");
        target.mBtnGallery = Utils.castView(view, R.id.egb, "field 'mBtnGallery'", TextView.class);
        this.galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGalleryClick();
            }
        });
        // This view is not stored in the activity because no field is bound to it, only the
        // showQrcode handler.
        view = Utils.findRequiredView(source, R.id.gyu, "method 'showQrcode'");
        this.showQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showQrcode();
            }
        });

    }

    @Override
    public void unbind() {
        MyCaptureActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBtnBack = null;
            target.mBtnGallery = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.galleryView.setOnClickListener(null);
            this.galleryView = null;
            this.showQrcodeView.setOnClickListener(null);
            this.showQrcodeView = null;
        }
    }
}
