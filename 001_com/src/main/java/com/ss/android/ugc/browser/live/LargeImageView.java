package com.ss.android.ugc.browser.live;

import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.List;

/**
 * A screen that can show a page's pictures full size: the "gallery" bridge call hands it the
 * images the page names.
 */
public interface LargeImageView {

    /** Shows the images full size, starting at index. */
    void showLargeImage(List<ImageInfo> imageInfoList, int index);

    /** Shows the images with a description under each, starting at index. */
    void showImagePreview(List<ImageModel> previews, List<String> origins, int index, boolean enableDownload);
}
