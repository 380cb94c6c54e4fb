package com.ss.android.ugc.live.tools.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The "zoom up" page transition: a page grows out of the on-screen rectangle of the view that was
 * tapped (a feed cover, an avatar), while its background fades in. The feed also hands the tapped
 * item's cover bitmap over here so the next page can show it at once.
 */
public class ZoomAnimationUtils {
    private static final long ZOOM_DURATION = 300L;

    private static Pair<Long, SoftReference<Bitmap>> sEnterDetailItem;

    /**
     * Where the transition starts: a rectangle in screen coordinates, or, for a custom start, the
     * image urls the page animates itself.
     */
    public static class ZoomInfo implements Parcelable {
        private int screenX;
        private int screenY;
        private int width;
        private int height;
        private boolean custom;
        private List<String> images;

        public ZoomInfo() {
        }

        protected ZoomInfo(Parcel in) {
            screenX = in.readInt();
            screenY = in.readInt();
            width = in.readInt();
            height = in.readInt();
            custom = in.readByte() != 0;
            images = in.createStringArrayList();
        }

        public int getScreenX() {
            return screenX;
        }

        public int getScreenY() {
            return screenY;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images == null ? null : new ArrayList<>(images);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(screenX);
            dest.writeInt(screenY);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeByte((byte) (custom ? 1 : 0));
            dest.writeStringList(images);
        }

        public static final Creator<ZoomInfo> CREATOR = new Creator<ZoomInfo>() {
            @Override
            public ZoomInfo createFromParcel(Parcel in) {
                return new ZoomInfo(in);
            }

            @Override
            public ZoomInfo[] newArray(int size) {
                return new ZoomInfo[size];
            }
        };
    }

    public static ZoomInfo getZoomInfo(View view) {
        return getZoomInfo(view, false);
    }

    /**
     * The view's rectangle on screen. With visibleOnly only the part of the view that is visible
     * counts (e.g. a cover partly scrolled off). A null view gives null.
     */
    public static ZoomInfo getZoomInfo(View view, boolean visibleOnly) {
        if (view == null) {
            return null;
        }
        ZoomInfo info = new ZoomInfo();
        if (visibleOnly) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                info.screenX = rect.left;
                info.screenY = rect.top;
                info.width = rect.width();
                info.height = rect.height();
                return info;
            }
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        info.screenX = location[0];
        info.screenY = location[1];
        info.width = view.getWidth();
        info.height = view.getHeight();
        return info;
    }

    /**
     * Keeps the cover of the item being opened, keyed by its id; only the latest one is kept.
     */
    public static void setEnterDetailItem(Pair<Long, SoftReference<Bitmap>> item) {
        sEnterDetailItem = item;
    }

    /**
     * The cover kept for this item id, or null when another item was kept, or the bitmap is gone.
     */
    public static Drawable getDrawable(long id) {
        Pair<Long, SoftReference<Bitmap>> item = sEnterDetailItem;
        if (item == null || item.first == null || item.first != id || item.second == null) {
            return null;
        }
        Bitmap bitmap = item.second.get();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /**
     * Scales and moves view so that it covers the start rectangle, then animates it to its own
     * place and size. Gives null (and does nothing) when there is no usable start or the view has
     * not been laid out.
     */
    public static ViewPropertyAnimator startZoomUpAnim(ZoomInfo info, View view, Animator.AnimatorListener listener) {
        if (info == null || view == null || view.getWidth() <= 0 || view.getHeight() <= 0
                || info.getWidth() <= 0 || info.getHeight() <= 0) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX((float) info.getWidth() / view.getWidth());
        view.setScaleY((float) info.getHeight() / view.getHeight());
        view.setTranslationX(info.getScreenX() - location[0]);
        view.setTranslationY(info.getScreenY() - location[1]);
        ViewPropertyAnimator animator = view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0)
                .translationY(0)
                .setDuration(ZOOM_DURATION)
                .setListener(listener);
        animator.start();
        return animator;
    }

    /**
     * Sets background on view and steps its alpha through alphas (0-255) over the zoom's duration.
     */
    public static void startBackgroundAlphaAnim(View view, final Drawable background, int[] alphas) {
        if (view == null || background == null || alphas == null || alphas.length == 0) {
            return;
        }
        background.setAlpha(alphas[0]);
        view.setBackground(background);
        ValueAnimator animator = ValueAnimator.ofInt(alphas);
        animator.setDuration(ZOOM_DURATION);
        animator.addUpdateListener(animation -> background.setAlpha((Integer) animation.getAnimatedValue()));
        animator.start();
    }
}
