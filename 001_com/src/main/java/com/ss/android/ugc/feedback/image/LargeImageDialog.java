/*
 * Shows a full-screen, swipeable set of zoomable images in a ViewPager. Callers set the images,
 * and optionally a loader, a thumbnail binder and a bitmap cache, before the dialog is shown. On
 * show, refreshImages binds the list to the adapter and jumps to the pending position. Each page
 * takes its bitmap from the memory cache or asks ImageLoader2 for it. The bitmap comes back
 * through onImageLoaded, matched by image uri, and progress comes through publishProgress, the
 * WeakHandler and handleMsg, matched by image key. The download button saves the current page's
 * image on the IO thread pool.
 */
package com.ss.android.ugc.feedback.image;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.imageview.imagezoom.ImageViewTouch;
import com.bytedance.ies.uikit.viewpager.ImageViewTouchViewPager;
import com.ss.android.common.lib.EventReporter;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.image.ImageBinder;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.image.ImageLoaderCallback;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.util.MemoryCache;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LargeImageDialog extends Dialog implements WeakHandler.IHandler, IDownloadPublisher<String>, ImageLoader2.ImageLoadListener {
    /**
     * Holds the views and the bound image for one page and is stored as that page view's tag.
     * Other methods find it again by scanning the pager's children.
     */
    class ImageViewHolder {
        ImageInfo image;
        /**
         * Produced by imageNames.getImageName from the image's mKey; handleMsg compares progress
         * keys against it, so it stays null when mKey is null and no progress is shown.
         */
        String imageKey;
        boolean pending;
        View hintView;
        ProgressBar progressBar;
        TextView progressText;
        ImageViewTouch zoomImageView;
        ImageView placeholderView;
        ImageInfo thumbImage;

        public ImageViewHolder() {
        }

        /**
         * Runs once for each inflated view, since recycled views reuse their holder. Clicks on
         * both the page root and the zoom view dismiss the dialog. The hint and progress views
         * start hidden until bindHolder shows them.
         */
        public void init(View view, boolean useFitToWidth) {
            view.setOnClickListener(closeClickListener);
            this.progressBar = (ProgressBar) view.findViewById(R.id.g26);
            this.progressText = (TextView) view.findViewById(R.id.g2h);
            this.hintView = view.findViewById(R.id.g8_);
            UIUtils.setViewVisibility(this.hintView, 8);
            this.zoomImageView = (ImageViewTouch) view.findViewById(R.id.ezt);
            this.placeholderView = (ImageView) view.findViewById(R.id.gn2);
            if (useFitToWidth) {
                this.zoomImageView.setFitToWidth(true);
            }
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, which makes the zoom view draw with a
            // software layer.
            ViewCompat.setLayerType(this.zoomImageView, 1, null);
            this.progressBar.setVisibility(8);
            this.zoomImageView.setMyOnClickListener(closeClickListener);
            // A double tap is only reported here as a "zoom_in" event.
            this.zoomImageView.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
                @Override
                public void onDoubleTap() {
                    LargeImageDialog.this.onEvent("zoom_in");
                }
            });
        }
    }

    /**
     * Keeps its own copy of the image list and a pool of detached page views. instantiateItem
     * takes views from the pool and destroyItem returns them to it.
     */
    class ImagePagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        /**
         * createView reads the dialog's images list by position, not this copy. Both lists must
         * therefore have the same contents whenever pages are built, which refreshImages ensures.
         */
        final List<ImageInfo> images = new ArrayList();
        final LinkedList<View> recycledViews = new LinkedList();

        ImagePagerAdapter(Context context) {
            this.inflater = UiHelper.getInflater(context);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the page view itself, so a plain identity check is enough.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE (-2) while the list is empty makes the pager destroy every
            // page on notifyDataSetChanged. refreshImages and onStop rely on this to drop old
            // pages.
            return this.images.isEmpty() ? -2 : super.getItemPosition(object);
        }

        /**
         * Removes the image reference so findHolderByUrl and progress matching no longer point at
         * a recycled page, and clears the zoom view's image.
         */
        void clearHolder(View view) {
            if (view != null) {
                ImageViewHolder holder;
                Object tag = view.getTag();
                if (tag instanceof ImageViewHolder) {
                    holder = (ImageViewHolder) tag;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    holder.image = null;
                    holder.imageKey = null;
                    holder.zoomImageView.clear();
                }
            }
        }

        void setImages(List<ImageInfo> imageList) {
            this.images.clear();
            if (imageList != null) {
                this.images.addAll(imageList);
            }
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        /**
         * Returns null outside 0..size-1, so callers with a stale or -1 position get nothing
         * instead of an exception.
         */
        public ImageInfo getItem(int position) {
            if (position < 0 || position >= this.images.size()) {
                return null;
            }
            return (ImageInfo) this.images.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Takes the most recently recycled view, because destroyItem adds views to the front
            // of the pool.
            View view = createView(position, this.recycledViews.size() > 0 ? (View) this.recycledViews.removeFirst() : null, container);
            container.addView(view);
            return view;
        }

        /**
         * The url is an image's mUri. If no attached page shows that uri, for example because it
         * was scrolled away, the result is dropped.
         */
        void showLoadedImage(String url, Object bitmap) {
            showImage(findHolderByUrl(url), bitmap);
        }

        /**
         * A null bitmap is treated as a failure: the image is hidden, download is disabled, a
         * toast is shown and a "fail" event is reported. A non-null object that is not a Bitmap
         * updates the views but sets no image.
         */
        void showImage(ImageViewHolder holder, Object bitmap) {
            if (holder != null) {
                holder.progressBar.setVisibility(8);
                holder.progressText.setVisibility(8);
                if (bitmap == null) {
                    holder.zoomImageView.setVisibility(8);
                    LargeImageDialog.this.safelySetViewEnabled(LargeImageDialog.this.downloadButton, false);
                    UiHelper.show(UiHelper.makeText(LargeImageDialog.this.context, R.string.jji, 0));
                    EventReporter.onEvent(LargeImageDialog.this.context, "image", "fail");
                    return;
                }
                holder.zoomImageView.setVisibility(0);
                // The thumbnail placeholder is hidden once the full image is available.
                holder.placeholderView.setVisibility(8);
                LargeImageDialog.this.safelySetViewEnabled(LargeImageDialog.this.downloadButton, true);
                if (bitmap instanceof Bitmap) {
                    holder.zoomImageView.setImageBitmap((Bitmap) bitmap);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null) {
                View view = (View) object;
                container.removeView(view);
                // The view goes into the pool before its holder is cleared, so the next
                // instantiateItem can reuse it.
                this.recycledViews.addFirst(view);
                clearHolder(view);
            }
        }

        /**
         * Reuses the holder from a recycled view's tag, and inflates and initializes a new one
         * only when no view is given. A thumbnail is matched by the same position when the
         * thumbnail list is long enough: with 3 images and 2 thumbnails, position 2 gets none.
         */
        View createView(int position, View view, ViewGroup container) {
            ImageViewHolder holder;
            if (view == null) {
                holder = new ImageViewHolder();
                view = this.inflater.inflate(R.layout.hom, container, false);
                holder.init(view, LargeImageDialog.this.fitToWidth);
                view.setTag(holder);
            } else {
                holder = (ImageViewHolder) view.getTag();
            }
            ImageInfo image = (ImageInfo) LargeImageDialog.this.images.get(position);
            holder.pending = false;
            holder.image = image;
            holder.imageKey = null;
            if (LargeImageDialog.this.thumbImages == null || LargeImageDialog.this.thumbImages.size() < position + 1) {
                holder.thumbImage = null;
            } else {
                holder.thumbImage = (ImageInfo) LargeImageDialog.this.thumbImages.get(position);
            }
            if (image.mKey != null) {
                holder.imageKey = LargeImageDialog.this.imageNames.getImageName(image.mKey);
            }
            bindHolder(holder);
            return view;
        }

        /**
         * Tries three sources in order: the memory cache, then a failure state when there is no
         * loader, then a thumbnail placeholder plus a background load. Download stays disabled
         * until showImage gets a bitmap.
         */
        void bindHolder(ImageViewHolder holder) {
            holder.zoomImageView.setVisibility(8);
            // A missing image or uri leaves the page empty, with no progress and no failure
            // message.
            if (holder.image == null || holder.image.mUri == null) {
                holder.progressBar.setVisibility(8);
                return;
            }
            holder.progressBar.setVisibility(0);
            holder.progressBar.setProgress(0);
            holder.progressText.setVisibility(0);
            holder.progressText.setText("");
            Bitmap found = null;
            LargeImageDialog.this.safelySetViewEnabled(LargeImageDialog.this.downloadButton, false);
            if (LargeImageDialog.this.bitmapCache != null) {
                found = (Bitmap) LargeImageDialog.this.bitmapCache.get(holder.image.mUri);
            }
            if (found != null) {
                showImage(holder, found);
            } else if (LargeImageDialog.this.imageLoader == null) {
                // Without a loader the page goes straight to the failure path of showImage.
                showLoadedImage(holder.image.mUri, null);
            } else {
                if (LargeImageDialog.this.thumbImageLoader == null || holder.thumbImage == null) {
                    UIUtils.setViewVisibility(holder.placeholderView, 8);
                } else {
                    UIUtils.setViewVisibility(holder.placeholderView, 0);
                    holder.placeholderView.setImageDrawable(null);
                    LargeImageDialog.this.thumbImageLoader.bindImage(holder.placeholderView, holder.thumbImage, false);
                }
                // mUri is the name key and mUrlList the url list. The bitmap arrives later through
                // onImageLoaded, and progress through publishProgress.
                LargeImageDialog.this.imageLoader.loadImage(holder.image.mUri, holder.image.mUrlList);
            }
        }

        /**
         * Only pages currently attached to the pager are searched, and the first one whose image
         * uri equals url is returned.
         */
        ImageViewHolder findHolderByUrl(String url) {
            if (LargeImageDialog.this.viewPager == null || StringUtils.isEmpty(url)) {
                return null;
            }
            int childCount = LargeImageDialog.this.viewPager.getChildCount();
            for (int index = 0; index < childCount; index++) {
                Object tag = LargeImageDialog.this.viewPager.getChildAt(index).getTag();
                ImageViewHolder holder = tag instanceof ImageViewHolder ? (ImageViewHolder) tag : null;
                if (holder != null && holder.image != null && url.equals(holder.image.mUri)) {
                    return holder;
                }
            }
            return null;
        }
    }

    // Click handling runs through DismissClickLancet, which logs the click afterwards.
    class CloseClickListener implements View.OnClickListener {
        public void performClick(View view) {
            LargeImageDialog.this.dismiss();
        }

        @Override
        public void onClick(View view) {
            DismissClickLancet.onClickView(this, view);
        }
    }

    // Click handling runs through DownloadClickLancet, which logs the click afterwards.
    class DownloadClickListener implements View.OnClickListener {
        public void performClick(View view) {
            LargeImageDialog.this.saveCurrentImage();
            LargeImageDialog.this.onEvent("download");
        }

        @Override
        public void onClick(View view) {
            DownloadClickLancet.onClickView(this, view);
        }
    }

    /**
     * Wraps this dialog as the message target, so progress reports are sent as messages and
     * handled by handleMsg.
     */
    final WeakHandler progressHandler;
    final Context context;
    /**
     * Keyed by image uri, and setImage seeds it. setCache can replace it or set it to null, and
     * bindHolder skips the lookup when it is null.
     */
    MemoryCache<String, Bitmap> bitmapCache;
    /**
     * Stays -1 until the first page change; onPageChanged uses the previous value to find the page
     * that was left.
     */
    int currentPosition;
    View downloadButton;
    final boolean fitToWidth;
    ImageLoader2 imageLoader;
    final ImageLoaderCallback imageNames;
    final List<ImageInfo> images;
    final View.OnClickListener closeClickListener;
    /**
     * The page to select on the next refreshImages; it is reset to -1 afterwards, whether or not
     * it was in range.
     */
    int pendingPosition;
    TextView pageIndicator;
    private boolean showPageNumber;
    ImageViewTouchViewPager viewPager;
    ImageBinder thumbImageLoader;
    ImagePagerAdapter adapter;
    final List<ImageInfo> thumbImages ;
    final long zoomDuration;
    final int maxProgressLimit;
    final int maxProgress;

    /**
     * Empties both image lists and notifies the adapter so pages are dropped, then clears the zoom
     * images of pages still attached. Showing again displays nothing unless setImageList or
     * setImage is called first.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.viewPager != null) {
            this.images.clear();
            this.adapter.setImages(this.images);
            this.adapter.notifyDataSetChanged();
            int childCount = this.viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                Object tag = this.viewPager.getChildAt(i).getTag();
                ImageViewHolder holder;
                if (tag instanceof ImageViewHolder) {
                    holder = (ImageViewHolder) tag;
                } else {
                    holder = null;
                }
                if (holder != null && holder.image != null && holder.image.mUri != null) {
                    holder.zoomImageView.clear();
                }
            }
        }
    }

    public void setCache(MemoryCache<String, Bitmap> cache) {
        this.bitmapCache = cache;
    }

    public void setImageLoader(ImageLoader2 loader) {
        this.imageLoader = loader;
    }

    public void setShowPageNumber(boolean show) {
        this.showPageNumber = show;
    }

    public void setThumbImageLoader(ImageBinder thumbImageLoader) {
        this.thumbImageLoader = thumbImageLoader;
    }

    public LargeImageDialog(Context context, ImageLoaderCallback imageNames) {
        this(context, imageNames, false);
    }

    /**
     * Uses a no-title-bar theme. Both positions start at -1, page numbers are on, and a fresh
     * memory cache is created.
     */
    public LargeImageDialog(Context context, ImageLoaderCallback imageNames, boolean fitToWidth) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.zoomDuration = 300;
        this.maxProgressLimit = 100;
        this.maxProgress = 99;
        this.progressHandler = new WeakHandler(this);
        this.images = new ArrayList();
        this.thumbImages = new ArrayList();
        this.pendingPosition = -1;
        this.currentPosition = -1;
        this.showPageNumber = true;
        this.closeClickListener = new CloseClickListener();
        this.context = context;
        this.imageNames = imageNames;
        this.fitToWidth = fitToWidth;
        this.bitmapCache = new MemoryCache<>();
    }

    public void onEvent(String tag) {
        EventReporter.onEvent(this.context, "image", tag);
    }

    public void setImage(String url) {
        setImage(url, null, null);
    }

    public void setImage(String url, String imageName) {
        setImage(url, imageName, null);
    }

    /**
     * Builds a one-image list, or an empty one when url is null, and selects position 0. A given
     * bitmap is cached under the url so bindHolder shows it without loading; an empty url is not
     * cached.
     */
    public void setImage(String url, String imageName, Bitmap bitmap) {
        List<ImageInfo> imageList = new ArrayList();
        if (url != null) {
            imageList.add(new ImageInfo(url, imageName));
        }
        setImageList(imageList, 0);
        if (bitmap != null && !StringUtils.isEmpty(url)) {
            this.bitmapCache.put(url, bitmap);
        }
    }

    /**
     * Copies the list, so later changes to the caller's list do not affect the dialog. The
     * position only takes effect on the next refreshImages, and only if it is within range.
     */
    public void setImageList(List<ImageInfo> urls, int position) {
        this.images.clear();
        if (urls != null) {
            this.images.addAll(urls);
        }
        this.pendingPosition = position;
    }

    /**
     * A null list leaves the previous thumbnails in place, unlike setImageList, which clears the
     * images even for null.
     */
    public void setThumbImageList(List<ImageInfo> urls) {
        if (urls != null) {
            this.thumbImages.clear();
            this.thumbImages.addAll(urls);
        }
    }

    @Override
    public void onImageLoaded(String key, Object bitmap) {
        if (isShowing() && this.adapter != null) {
            this.adapter.showLoadedImage(key, bitmap);
        }
    }

    @Override
    public void publishProgress(int progress, String key) {
        Message msg = this.progressHandler.obtainMessage(257);
        msg.arg1 = progress;
        msg.obj = key;
        this.progressHandler.sendMessage(msg);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 257 && this.viewPager != null && this.adapter != null) {
            int progress = msg.arg1;
            String key = msg.obj instanceof String ? (String) msg.obj : null;
            if (key != null && isShowing()) {
                if (progress < 0) {
                    progress = 0;
                }
                if (progress >= 100) {
                    progress = 99;
                }
                int childCount = this.viewPager.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    Object tag = this.viewPager.getChildAt(index).getTag();
                    ImageViewHolder holder;
                    if (tag instanceof ImageViewHolder) {
                        holder = (ImageViewHolder) tag;
                    } else {
                        holder = null;
                    }
                    if (holder != null && key.equals(holder.imageKey)) {
                        holder.progressBar.setProgress(progress);
                        holder.progressText.setText(progress + "%");
                    }
                }
            }
        }
    }

    public void reload() {
    }

    /**
     * Accepts null, since downloadButton is null before onCreate, and calls setEnabled only when
     * the state actually changes.
     */
    public void safelySetViewEnabled(View view, boolean enabled) {
        if (view != null && view.isEnabled() != enabled) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Only builds the views and the adapter here. The images are bound later in onShow through
     * refreshImages, so lists set between creation and showing are used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hol);
        setCancelable(true);
        this.downloadButton = findViewById(R.id.gac);
        this.pageIndicator = (TextView) findViewById(R.id.fyf);
        this.viewPager = (ImageViewTouchViewPager) findViewById(R.id.f8d);
        this.adapter = new ImagePagerAdapter(this.context);
        this.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LargeImageDialog.this.onPageChanged(position);
            }
        });
        this.viewPager.setAdapter(this.adapter);
        this.downloadButton.setOnClickListener(new DownloadClickListener());
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                LargeImageDialog.this.refreshImages();
            }
        });
    }

    /**
     * Setting an empty list first makes getItemPosition return -2, so every old page is destroyed
     * before the new list is bound. Then the pager jumps to the pending position without
     * animation: with 5 images and pendingPosition 2, page 3 is shown as "3/5".
     */
    void refreshImages() {
        if (this.viewPager != null) {
            this.adapter.setImages(null);
            this.adapter.notifyDataSetChanged();
            this.adapter.setImages(this.images);
            this.adapter.notifyDataSetChanged();
            int count = this.adapter.getCount();
            if (this.pendingPosition >= 0 && this.pendingPosition < count) {
                this.viewPager.setCurrentItem(this.pendingPosition, false);
            }
            // Updated directly, which also covers the case where the current item does not change
            // and so no page-change event updates it.
            updatePageNumber(this.viewPager.getCurrentItem());
            this.pendingPosition = -1;
            // The download button is hidden when the list is empty.
            if (count > 0) {
                this.downloadButton.setVisibility(0);
            } else {
                this.downloadButton.setVisibility(8);
            }
        }
    }

    /**
     * The key is the MD5 of the page's uri, the same hashing ImageLoader2.loadImage applies to the
     * uri it receives as name key. The save runs on the IO pool, and no result is reported back
     * here.
     */
    void saveCurrentImage() {
        if (this.viewPager != null) {
            int position = this.viewPager.getCurrentItem();
            ImageInfo image = this.adapter.getItem(position);
            if (image != null) {
                final String url = image.mUri;
                if (!StringUtils.isEmpty(url)) {
                    final String key = DigestUtils.md5Hex(url);
                    GlobalThreadPools.io().submit(new Runnable() {
                        public void run() {
                            LargeImageDialog.this.imageNames.saveCacheToSdcard(LargeImageDialog.this.context, key, url);
                        }
                    });
                }
            }
        }
    }

    /**
     * Matches holders to the previous and current images by reference. The first selection, where
     * currentPosition is -1, and a previous page without a drawable both skip the zoom reset.
     */
    void onPageChanged(int position) {
        if (this.viewPager != null) {
            updatePageNumber(position);
            int lastPosition = this.currentPosition;
            this.currentPosition = position;
            if (lastPosition >= 0 && lastPosition < this.adapter.getCount()) {
                ImageInfo lastImage = this.adapter.getItem(lastPosition);
                ImageInfo currentImage = this.adapter.getItem(position);
                if (lastImage != null && currentImage != null) {
                    int count = this.viewPager.getChildCount();
                    ImageViewHolder lastHolder = null;
                    ImageViewHolder currentHolder = null;
                    for (int index = 0; index < count; index++) {
                        Object tag = this.viewPager.getChildAt(index).getTag();
                        ImageViewHolder holder;
                        if (tag instanceof ImageViewHolder) {
                            holder = (ImageViewHolder) tag;
                        } else {
                            holder = null;
                        }
                        if (holder != null) {
                            if (holder.image == lastImage) {
                                lastHolder = holder;
                            }
                            if (holder.image == currentImage) {
                                currentHolder = holder;
                            }
                        }
                    }
                    // Reset the zoom of the page that was left.
                    currentHolder = (lastHolder == null || lastHolder.zoomImageView.getDrawable() == null) ? null : lastHolder;
                        if (currentHolder != null) {
                        // Scales back to 1.0 with a duration argument of 300.
                        currentHolder.zoomImageView.zoomTo(1.0f, 300.0f);
                    }
                }
            }
        }
    }

    /**
     * Shows a one-based "page/count" text: position 0 of 4 gives "1/4". The text is empty when the
     * position is out of range or the list is empty. When page numbers are off, the text is left
     * unchanged.
     */
    void updatePageNumber(int position) {
        if (this.adapter != null && this.pageIndicator != null && this.showPageNumber) {
            int count = this.adapter.getCount();
            int page = position + 1;
            String pageText = "";
            if (page <= 0 || page > count || count <= 0) {
                pageText = "";
            } else {
                pageText = page + "/" + count;
            }
            this.pageIndicator.setText(pageText);
        }
    }
}
