/*
 * Each load call replaces the previous source, so a resource id and uris never coexist. The other
 * builder calls only record options, and into applies them. Drawee views get the hierarchy options
 * and a controller over every request. A plain ImageView gets only the scale type, the placeholder
 * and the first request, decoded through the pipeline. Rounding, border and the controller
 * listener only take effect on drawee views. Resize applies on both paths.
 */
package com.ss.android.ugc.core.utils.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.ugc.core.model.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads an image into an ImageView through Fresco: from a url, a file, a resource or the urls of an
 * image model (the first one that loads wins), with scale type, placeholder, rounding and resize.
 */
public class FrescoLoader {

    private final Context context;
    /**
     * Image sources in the order they are tried; this is empty when nothing loadable was given.
     */
    private final List<Uri> uris = new ArrayList<>();
    /**
     * A drawable id to load, where 0 means none; it is cleared by every uri-based load.
     */
    private int resId;
    private int placeholderResId;
    private ImageView.ScaleType scaleType;
    private ControllerListener controllerListener;
    private boolean roundAsCircle;
    private float cornersRadius;
    private int borderColor;
    private float borderWidth;
    private int resizeWidth;
    private int resizeHeight;

    protected FrescoLoader(Context context) {
        this.context = context;
    }

    public static FrescoLoader with(Context context) {
        return new FrescoLoader(context);
    }

    public FrescoLoader load(String url) {
        uris.clear();
        // Loading a url drops an earlier resource, and an empty url leaves no source at all.
        resId = 0;
        if (!TextUtils.isEmpty(url)) {
            uris.add(Uri.parse(url));
        }
        return this;
    }

    public FrescoLoader load(Uri uri) {
        uris.clear();
        resId = 0;
        if (uri != null) {
            uris.add(uri);
        }
        return this;
    }

    public FrescoLoader load(File file) {
        return load(file == null ? null : Uri.fromFile(file));
    }

    public FrescoLoader load(int resId) {
        uris.clear();
        this.resId = resId;
        return this;
    }

    /**
     * Keeps the model's url order and skips empty urls, so a model whose urls are all empty loads
     * nothing.
     */
    public FrescoLoader load(ImageModel model) {
        uris.clear();
        resId = 0;
        if (model != null && model.getUrls() != null) {
            for (String url : model.getUrls()) {
                if (!TextUtils.isEmpty(url)) {
                    uris.add(Uri.parse(url));
                }
            }
        }
        return this;
    }

    public FrescoLoader placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    public FrescoLoader actualScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public FrescoLoader controllerListener(ControllerListener listener) {
        this.controllerListener = listener;
        return this;
    }

    public FrescoLoader roundAsCircle() {
        this.roundAsCircle = true;
        return this;
    }

    public FrescoLoader cornersRadius(float radius) {
        this.cornersRadius = radius;
        return this;
    }

    public FrescoLoader border(int color, float width) {
        this.borderColor = color;
        this.borderWidth = width;
        return this;
    }

    public FrescoLoader resize(int width, int height) {
        this.resizeWidth = width;
        this.resizeHeight = height;
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        if (view instanceof GenericDraweeView) {
            intoDrawee((GenericDraweeView) view);
        } else {
            intoImageView(view);
        }
    }

    /**
     * The resource, if any, becomes one more source with the res scheme and the id as path, placed
     * after the uris. Resizing is used only when both sizes are positive, so resize(0, 300)
     * decodes at full size.
     */
    private ImageRequest[] buildRequests() {
        List<Uri> sources = new ArrayList<>(uris);
        if (resId != 0) {
            sources.add(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build());
        }
        ImageRequest[] requests = new ImageRequest[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(sources.get(i));
            if (resizeWidth > 0 && resizeHeight > 0) {
                builder.setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight));
            }
            requests[i] = builder.build();
        }
        return requests;
    }

    private void intoDrawee(GenericDraweeView view) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (hierarchy != null) {
            if (scaleType != null) {
                hierarchy.setActualImageScaleType(toFrescoScaleType(scaleType));
            }
            if (placeholderResId > 0) {
                hierarchy.setPlaceholderImage(placeholderResId);
            }
            RoundingParams rounding = null;
            // A circle takes precedence over a corner radius when both are set.
            if (roundAsCircle) {
                rounding = RoundingParams.asCircle();
            } else if (cornersRadius > 0) {
                rounding = RoundingParams.fromCornersRadius(cornersRadius);
            }
            if (borderWidth > 0) {
                // A border with no rounding still needs rounding params to carry it, so default
                // params are created with just the border.
                if (rounding == null) {
                    rounding = new RoundingParams();
                }
                rounding.setBorder(borderColor, borderWidth);
            }
            if (rounding != null) {
                hierarchy.setRoundingParams(rounding);
            }
        }
        ImageRequest[] requests = buildRequests();
        // With no sources the hierarchy options still apply but the current controller, and so the
        // current image, is left in place.
        if (requests.length == 0) {
            return;
        }
        // Passing the old controller lets Fresco reuse it for the view.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setFirstAvailableImageRequests(requests);
        if (controllerListener != null) {
            builder.setControllerListener(controllerListener);
        }
        view.setController(builder.build());
    }

    private void intoImageView(final ImageView view) {
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        // A resource with no uris is set directly on the view, without the pipeline or the
        // placeholder.
        if (resId != 0 && uris.isEmpty()) {
            view.setImageResource(resId);
            return;
        }
        if (placeholderResId > 0) {
            view.setImageResource(placeholderResId);
        }
        // Only requests[0] is fetched on this path.
        ImageRequest[] requests = buildRequests();
        if (requests.length == 0) {
            return;
        }
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(requests[0], context);
        // The immediate UI-thread executor runs the callbacks on the main thread, so
        // setImageBitmap is called there.
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The pipeline's bitmap is only valid during this callback, because its
                    // reference is closed afterwards, so a copy is set instead; a null config
                    // falls back to ARGB_8888.
                    view.setImageBitmap(bitmap.copy(bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), false));
                }
            }

            // On failure the placeholder, if one was set, stays shown.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private static ScalingUtils.ScaleType toFrescoScaleType(ImageView.ScaleType type) {
        switch (type) {
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            // MATRIX is the only ImageView scale type without a case, and like CENTER_CROP it maps
            // to CENTER_CROP.
            case CENTER_CROP:
            default:
                return ScalingUtils.ScaleType.CENTER_CROP;
        }
    }
}
