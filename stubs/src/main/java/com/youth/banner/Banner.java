// Stand-in for the youth banner library's carousel view (not served by any registry).
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks one ImageView per image, shows only the current one and advances with a delayed
 * main-looper runnable; the real banner pages through a ViewPager, so swiping, indicators and
 * scroll callbacks are absent here.
 */
public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1 && autoPlay) {
                show((current + 1) % pages.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * This setter and the next two ignore their argument and draw no indicator or page transition,
     * where the real banner applies them.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setBannerAnimation(Class<?> transformer) {
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public Banner start() {
        removeAllViews();
        pages.clear();
        current = 0;
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView view = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), view);
            }
            view.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                }
            });
            view.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(view);
        }
        if (!pages.isEmpty() && pageChangeListener != null) {
            pageChangeListener.onPageSelected(0);
        }
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(advance);
        if (autoPlay) {
            handler.postDelayed(advance, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(advance);
    }

    private void show(int position) {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        current = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }
}
