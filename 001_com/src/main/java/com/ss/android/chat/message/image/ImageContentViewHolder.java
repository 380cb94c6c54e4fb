/*
 * Binds an image chat message, plain or encrypted, into one image view and lets a tap open it full
 * size. Both bind entry points first put a local file URI ahead of the model's URLs. With no URLs
 * the fixed failure image is shown. Otherwise the view is sized from the model's dimensions
 * against a 190 dp bound, the image is loaded through FrescoImages, and a click listener is
 * attached that opens LargeImageFragment. A failed load falls back to the same failure image.
 */
package com.ss.android.chat.message.image;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.chat.model.EncryptedImageMessage;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Found in the item view in the constructor; every bind, size change and failure fallback
     * draws into this view.
     */
    HSImageView imageView;

    public ImageContentViewHolder(View view) {
        super(view);
        imageView = (HSImageView) view.findViewById(R.id.f8c);
    }

    /**
     * Replaces any size set by an earlier bind, so the failure drawable always shows at 140 by 140
     * dp whatever image was there before.
     */
    public void setFailureImage(HSImageView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ResourceUtils.dp2Px(140.0f);
        layoutParams.height = ResourceUtils.dp2Px(140.0f);
        view.setLayoutParams(layoutParams);
        view.setImageResource(R.drawable.bzt);
    }

    /**
     * The fragment is shown only when the item view's context is an Activity; otherwise the tap
     * does nothing visible.
     */
    final void showLargeImage(ImageModel imageModel, View view) {
        LargeImageFragment newInstance = LargeImageFragment.newInstance(imageModel);
        if (this.itemView.getContext() instanceof Activity) {
            FragmentActivity fragmentActivity = (FragmentActivity) this.itemView.getContext();
            newInstance.show(fragmentActivity.getSupportFragmentManager(), "large_image");
        }
    }

    /**
     * Unlike the ChatImageData overload, this one has no null check, so getImageModel must return
     * a model here.
     */
    public void bindContentView(EncryptedImageMessage encryptedImageMessage, View view) {
        ImageModel imageModel = encryptedImageMessage.getImageModel();
        addLocalPathToUrls(imageModel, encryptedImageMessage.getLocalPath());
        if (CollectionUtils.isEmpty(imageModel.urls)) {
            setFailureImage(this.imageView);
        } else {
            bindImageSize(imageModel, view);
        }
    }

    private void addLocalPathToUrls(ImageModel imageModel, String localPath) {
        List<String> urls = imageModel.getUrls();
        if (urls == null) {
            urls = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                Uri fromFile = Uri.fromFile(file);
                if (fromFile != null) {
                    urls.add(0, fromFile.toString());
                }
            }
        }
        imageModel.setUrls(urls);
    }

    private void bindImageSize(ImageModel imageModel, View view) {
        int width = imageModel.getWidth();
        int height = imageModel.getHeight();
        // If either dimension is zero or negative, the view is not resized or loaded and no click
        // listener is attached, so it keeps whatever it showed before.
        if (width > 0 && height > 0) {
            // The result array holds the width at index 0 and the height at index 1, scaled
            // against the 190 dp bound given in pixels.
            int[] realWidthAndHeight = ImageSizeUtils.SizeCalculator.getRealWidthAndHeight(width, height, ResourceUtils.dp2Px(190.0f));
            int realWidth = realWidthAndHeight[0];
            int realHeight = realWidthAndHeight[1];
            ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
            layoutParams.width = realWidth;
            layoutParams.height = realHeight;
            this.imageView.setLayoutParams(layoutParams);
            // Only the failure callback does anything. It swaps in the failure image, which also
            // resets the view to 140 dp square.
            FrescoImages.bindImage(this.imageView, imageModel, realWidth, realHeight, new ImageLoadUtils.ImageLoadListener() {
                @Override
                public void onLoadStarted(ImageModel imageModel) {
                }

                @Override
                public void onLoadFailed(ImageModel imageModel, Exception exc) {
                    ImageContentViewHolder.this.setFailureImage(ImageContentViewHolder.this.imageView);
                }

                @Override
                public void onLoadSuccess(ImageModel imageModel, int loadedWidth, int loadedHeight) {
                }
            });
            // The listener goes on the view passed in, not on imageView, so a tap anywhere on that
            // view opens the large image.
            view.setOnClickListener(new ImageClickListener(this, imageModel));
        }
    }

    /**
     * A null model binds nothing and leaves the view as it was.
     */
    public void bindContentView(ChatImageData chatImageData, View view) {
        ImageModel imageModel = chatImageData.getImageModel();
        if (imageModel != null) {
            addLocalPathToUrls(imageModel, chatImageData.getLocalPath());
            if (CollectionUtils.isEmpty(imageModel.getUrls())) {
                setFailureImage(this.imageView);
            } else {
                bindImageSize(imageModel, view);
            }
        }
    }
}
