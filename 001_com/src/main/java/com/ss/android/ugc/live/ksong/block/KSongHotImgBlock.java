/*
 * Header image block for the karaoke hot board. It inflates its layout and sizes the image to the
 * full screen width at a fixed height ratio. It then binds the first non-null ImageModel published
 * to the block data. Clicks go through the shared KSongHotImgClickListener, which ends in
 * onImageClick to submit a click event, and each configuration change resizes the image.
 */
package com.ss.android.ugc.live.ksong.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;

public class KSongHotImgBlock extends InjectableBlock2 {
    HSImageView image;
    /**
     * Height as a fraction of screen width: a 1080 px wide screen gives (int)(1080 * 0.37) = 399
     * px.
     */
    private float imageAspectRatio = 0.37F;

    // Stretches the image to the screen width and keeps the fixed aspect ratio.
    private void updateImageHeight() {
        if (this.image != null) {
            android.view.ViewGroup.LayoutParams params = this.image.getLayoutParams();
            // -1 is MATCH_PARENT, and requestLayout below makes the new size take effect.
            params.width = -1;
            int screenWidth = ResourceUtils.getScreenWidth();
            params.height = (int) ((float) screenWidth * this.imageAspectRatio);
            this.image.requestLayout();
        }
    }

    @Override
    protected void onViewCreated() {
        this.image = (HSImageView) this.mView.findViewById(R.id.f8j);
        this.updateImageHeight();
        // take(1) binds only the first image model; later published models do not replace it.
        this.getObservableNotNull(ImageModel.class).take(1L).subscribe((imageModel) -> {
            FrescoImages.bindImage(this.image, imageModel);
        });
        this.image.setOnClickListener(KSongHotImgClickListener.INSTANCE);
        this.getObservable("configuration_changed_event").subscribe((event) -> {
            this.updateImageHeight();
        });
    }


    /**
     * The view argument is not used; the method is package-private and static so the singleton
     * listener can call it without a block instance.
     */
    static final void onImageClick(View view) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "ksong_hot").submit("ksong_hot_top_img_click");
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hsb, container, false);
    }
}
