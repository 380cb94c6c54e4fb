/*
 * Turns sticker views into bitmaps and saves bitmaps as sticker image files.
 * createInfoStickerBitmap measures the view when needed, paints a background chosen by sticker
 * type onto an ARGB_8888 canvas and draws the view over it. bitmapToPath writes a bitmap to a
 * fixed file under ToolFileIniter.rootDir(). Only when that write succeeds does it copy the file
 * into the effect directory as single.png. The overload that takes consumers does the same work on
 * the io scheduler and hands the result to the main thread.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.io.IOUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InfoStickerBitmapUtils {
    /**
     * 将文件复制为 effectPath 目录下的 single.png
     */
    private static void copySingleFile(String effectPath, String path) {
        IOUtils.copyFile(path, effectPath + "/single.png");
    }

    /**
     * The return value reflects only the write of the bitmap. The copy into effectIdDir runs after
     * a successful write, and its outcome does not change what is returned.
     */
    public static boolean bitmapToPath(Bitmap bitmap, String effectIdDir) {
        String filPath = ToolFileIniter.rootDir() + "temp_info_sticker.png";
        boolean result = ShortVideoConfig.bitmap2File(filPath, bitmap);
        if (result) {
            InfoStickerBitmapUtils.copySingleFile(effectIdDir, filPath);
        }
        return result;
    }

    /**
     * Runs the synchronous bitmapToPath once on Schedulers.io() and delivers its single Boolean to
     * onComplete on the Android main thread. An exception thrown by that work reaches onError
     * instead. Disposing the returned Disposable stops delivery of the result.
     */
    public static Disposable bitmapToPath(Bitmap bitmap, String effectIdDir, Consumer<Boolean> onComplete, Consumer<Throwable> onError) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> flowableEmitter) throws Exception {
                        flowableEmitter.onNext(bitmapToPath(bitmap, effectIdDir));
                        flowableEmitter.onComplete();
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onComplete,onError);
    }

    /**
     * Returns null when view is null. A type that matches no branch, including a null type, yields
     * a bitmap with nothing drawn on it.
     */
    public static Bitmap createInfoStickerBitmap(SPInfoStickerType spInfoStickerType, boolean isBlack, View view, int width, int height) {
        if (view == null) {
            return null;
        }
        if (spInfoStickerType == SPInfoStickerType.LOCATION || spInfoStickerType == SPInfoStickerType.CAPTION) {
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the view reports its own content
            // size. VOTE and CHAT skip this step and rely on whatever measurement the view already
            // has.
            view.measure(0, 0);
        }
        // If either dimension is 0, both are replaced by the measured size. For example, width 300
        // with height 0 uses the measured width and height, not 300. Bitmap.createBitmap throws if
        // a dimension is still 0 after this.
        if (width == 0 || height == 0) {
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmap);
        // The canvas state is saved before the background is drawn and restored before the view
        // draws, so the view is painted on top of the filled area.
        canvas.save();

        if (spInfoStickerType == SPInfoStickerType.CAPTION) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(view.getResources().getColor(R.color.awy));
            canvas.drawRect(new RectF(0, 0, width, height), paint);
            canvas.restore();
            view.draw(canvas);
        } else if (spInfoStickerType == SPInfoStickerType.LOCATION) {
            paint.setStyle(Paint.Style.FILL);
            // Black at alpha 32 out of 255, drawn as a rounded rectangle whose corners use a 16dp
            // radius converted through UIUtils.dip2Px.
            paint.setColor(Color.argb(32, 0, 0, 0));
            canvas.drawRoundRect(new RectF(0, 0, width, height), UIUtils.dip2Px(view.getContext(), 16f),
                    UIUtils.dip2Px(view.getContext(), 16f), paint);
            canvas.restore();
            // Only this branch lays the view out to the bitmap size before drawing. The other
            // branches draw with the view's existing layout.
            view.layout(0, 0, width, height);
            view.draw(canvas);
        } else if (spInfoStickerType == SPInfoStickerType.VOTE || spInfoStickerType == SPInfoStickerType.CHAT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(view.getResources().getColor(R.color.awy));
            canvas.drawRect(new RectF(0, 0, width, height), paint);
            canvas.restore();
            view.draw(canvas);
        }

        return bitmap;
    }

}
