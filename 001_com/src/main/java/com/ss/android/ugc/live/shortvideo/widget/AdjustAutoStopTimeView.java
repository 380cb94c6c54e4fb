/*
 * Draws a music-track strip in one of two modes chosen by drawType. When drawType is 22, it draws
 * a row of 84 thin indicator bars plus a mask. In any other mode, it draws a waveform bitmap
 * tinted three ways and clipped into grey, white, masked and pink regions. Callers push positions
 * through updateLineStatus, updateGrayArea, updateRecordedStatus and updateCurMoveDistance. Each
 * update stores a pixel boundary (stopX, targetRight, trulyMoveStart) and calls invalidate, so
 * onDraw reads only fields. The tinted bitmaps are built once from a source waveform by
 * setWavBitmap and freed by recycleBitmaps.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.List;

public class AdjustAutoStopTimeView extends View {

    private Paint linePaint;
    private int white;
    private int white16;
    /**
     * Count of bars, taken from the right end, that onDraw dims when drawType is 22; set by
     * updateLineStatus.
     */
    private int unCheckedLineCount;
    /**
     * Horizontal gap between bars, derived in init from the screen width rather than the view
     * width.
     */
    private float lineGap;
    private float unCheckedDistance;
    private Paint greyBgPaint;
    private Bitmap wavFormGray;
    private Bitmap wavFormPink;
    private Bitmap wavFormWhite;
    private Bitmap defaultWavBitmap;
    private Paint greyMaskPaint;
    private int hsG488;
    private RectF greyRect;
    private RectF bgRect;
    private RectF whiteRect;
    private RectF pinkRect;
    /**
     * Right edge of the grey mask and the left edge of the pink region; set by
     * updateRecordedStatus.
     */
    private int targetRight;
    private static List<Bitmap> bitmapList;
    private RectF clipRect;
    private int height;
    private int width;
    /**
     * Right boundary source for the white region; onDraw clips white at stopX minus 12dp.
     */
    private int stopX;

    private int translationX;
    /**
     * Width of the pink region; it starts at 90 until updateCurMoveDistance replaces it.
     */
    private int curMoveDistance = 90;
    private int trulyMoveStart;

    private float curStartTop;
    private float curStartRight;
    private float curStartBottom;
    private float curStartLeft;
    private RectF whiteTmpRect;

    private long musicCutStartTime;
    private long musicTotalDuration;

    /**
     * onDraw draws bars only when this is 22; every other value, including the initial 11, takes
     * the waveform path.
     */
    private int drawType = 11;

    /**
     * Frees the four waveform bitmaps and any in bitmapList; the view cannot draw the waveform
     * again until setWavBitmap rebuilds them.
     */
    public void recycleBitmaps() {
        recycleBitmap(wavFormGray);
        recycleBitmap(wavFormPink);
        recycleBitmap(wavFormWhite);
        recycleBitmap(defaultWavBitmap);
        if (CollectionUtils.isEmpty(bitmapList)) {
            return;
        }
        for (int i =0; i < bitmapList.size(); i++) {
            recycleBitmap(bitmapList.get(i));
        }
    }

    private void init() {
        greyRect = new RectF();
        bgRect = new RectF();
        whiteRect = new RectF();
        pinkRect = new RectF();
        clipRect = new RectF();
        whiteTmpRect = new RectF();
        greyBgPaint = new Paint();
        greyMaskPaint = new Paint();
        linePaint = new Paint();

        // white16 keeps white's RGB with alpha 40 of 255, and hsG488 keeps grey34's RGB with alpha
        // 224.
        white = ContextCompat.getColor(getContext(), R.color.b9j);
        white16 = Color.argb(40, Color.red(white), Color.green(white), Color.blue(white));
        int grey34 = ContextCompat.getColor(getContext(), R.color.ar6);
        hsG488 = Color.argb(224, Color.red(grey34), Color.green(grey34), Color.blue(grey34));
        greyBgPaint.setColor(white16);
        greyMaskPaint.setColor(hsG488);
        linePaint.setColor(Color.parseColor("#ffffff"));
        // The 84 bars of 1.5dp share the screen width minus 12dp per side across 83 gaps. For
        // example, at width 1080 and density 3: (1080 - 73 - 84*5.0) / 83 = 587/83 ≈ 7.07px.
        lineGap = (1.0f * (getScreenWidth(getContext()) -
                dip2Px(getContext(), 12) * 2 - dip2Px(getContext(), 1.5f) * 84) / 83);
        // defaultWavBitmap is still null here, so this loads the bundled waveform resource and
        // builds the tinted copies.
        setWavBitmap(defaultWavBitmap);
    }

    public void setDrawType(int type) {
        this.drawType = type;
    }

    public void setMusicCutStartTime(long musicCutStartTime) {
        this.musicCutStartTime = musicCutStartTime;
    }

    public void setMusicTotalDuration(long musicTotalDuration) {
        this.musicTotalDuration = musicTotalDuration;
    }

    public AdjustAutoStopTimeView(Context context) {
        this(context, null);
    }


    private void recycleBitmap(Bitmap bm) {
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
            // Requests a collection after each recycle, so recycleBitmaps may request up to four
            // or more.
            System.gc();
        }
    }

    public final static int getScreenWidth(Context context) {
        int width = 0;
        // Returns 0 when the context or its metrics are null; callers then divide by a negative or
        // zero span.
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                width = dm.widthPixels;
            }
        }
        return width;
    }

    /**
     * 根据长度距离计算对应的指示器格子
     */
    public int getLineCountByDistance(float distance) {
        // 两边各留12dp的空白
        return (int) (84 * distance /
                (getScreenWidth(getContext()) - 2 * dip2Px(getContext(), 12)));
    }

    public void updateGrayArea(int leftX) {
        // 22dp is half of the 44dp indicator, so stopX is the indicator's centre.
        stopX = (int) (leftX + dip2Px(getContext(), 22));
        invalidate();
    }

    /**
     * 设置音轨的背景
     * @param bitmap 传空时使用默认音轨
     */
    public void setWavBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            // Replaces only the reference; the previously held bitmap is not recycled here.
            defaultWavBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ccz);
        } else {
            defaultWavBitmap = bitmap;
        }
        if(defaultWavBitmap != null){
            wavFormGray = getMixSrcInBitmap(defaultWavBitmap, white16);
            wavFormPink = getMixSrcInBitmap(defaultWavBitmap, Color.parseColor("#ffcac2"));
            wavFormWhite = getMixSrcInBitmap(defaultWavBitmap, white);
        }
    }

    /**
     *
     * @param leftX 当前指示器的起点
     */
    public void updateRecordedStatus(int leftX) {
        // Converts the indicator's left edge into the strip's coordinates: subtract the 12dp side
        // margin and add half the 44dp indicator.
        targetRight = (int) (leftX  - dip2Px(getContext(), 12)
                + dip2Px(getContext(), 44) / 2.0f);
        invalidate();
    }

    /**
     * 拼接多个bitmap
     */
    public static Bitmap concatBitmap(List<Bitmap> listBitmap) {
        if (listBitmap == null || listBitmap.size() == 0) {
            return null;
        }
        // 获得每一个bitmap的起始位置
        int[] bitmapWidth = new int[listBitmap.size()];
        // Each entry records the x offset where that bitmap starts. For example, widths 100 and 50
        // give offsets 0 and 100 and a total of 150.
        int totalWitdh = 0;
        for (int i = 0; i < listBitmap.size(); i++) {
            bitmapWidth[i] = totalWitdh;
            totalWitdh = totalWitdh + listBitmap.get(i).getWidth();
        }
        // The result takes its height from the first bitmap only; taller later bitmaps are cut off
        // at the bottom.
        Bitmap newBitmap = Bitmap.createBitmap(totalWitdh,
                listBitmap.get(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        for (int i = 0; i < bitmapWidth.length; i++) {
            canvas.drawBitmap(listBitmap.get(i), bitmapWidth[i], 0, null);
        }
        return newBitmap;
    }

    public void updateLineStatus(int leftX) {
        // Pixels from the indicator centre to the strip's right end. For example, leftX 300 at
        // density 3 gives 1080 - 73 - (300 - 36.5 + 66.25) = 677.25, which is about 56 bars.
        unCheckedDistance = getScreenWidth(getContext()) -
                dip2Px(getContext(), 12) * 2 -
                (leftX - dip2Px(getContext(), 12) + dip2Px(getContext(), 44) / 2.0f);
        unCheckedLineCount = getLineCountByDistance(unCheckedDistance);
        stopX = (int) (leftX + dip2Px(getContext(), 22));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn, not even the background, until all three tinted bitmaps exist.
        if (wavFormGray == null || wavFormPink == null || wavFormWhite == null) {
            return;
        }
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        bgRect.left = 0;
        bgRect.right = width;
        bgRect.top = 0;
        bgRect.bottom = height;
        canvas.drawRect(bgRect, greyBgPaint);
        canvas.save();
        if(drawType == 22) {
            for (int i = 0; i < 84; i++) {
                // The first and last bars are fully transparent. Bars from index 84 -
                // unCheckedLineCount up to 82 use alpha 40, and the rest are opaque.
                if (i == 0  || i == 83) {
                    linePaint.setAlpha(0);
                } else if (i >= 84 - unCheckedLineCount && i < 83) {
                    linePaint.setAlpha(40);
                } else {
                    linePaint.setAlpha(255);
                }
                curStartLeft = (i * (lineGap + dip2Px(getContext(), 1.5f)) + 0);
                curStartRight = curStartLeft + dip2Px(getContext(), 1.5f);
                // Each bar is 6dp tall and centred in a 48dp-high band, independent of the
                // measured height.
                curStartTop = dip2Px(getContext(), 48) / 2.0f - dip2Px(getContext(), 6) / 2.0f;
                curStartBottom = curStartTop + dip2Px(getContext(), 6);
                whiteTmpRect.left = curStartLeft;
                whiteTmpRect.top = curStartTop;
                whiteTmpRect.right = curStartRight;
                whiteTmpRect.bottom = curStartBottom;
                canvas.drawRoundRect(whiteTmpRect, 4, 4, linePaint);
            }
            canvas.drawRect(0, 0, targetRight, dip2Px(getContext(), 48), greyMaskPaint);
        } else {
            float top = dip2Px(getContext(), 5);
            float bottom = height - dip2Px(getContext(), 4.7f);
            // A later cut start shifts the waveform left. For example, start 3000 of 15000 with
            // width 900 gives translationX -180, so the grey region extends to 1080.
            translationX = (int) (musicCutStartTime * (-1.0f) / musicTotalDuration * width);

            //灰色部分
            greyRect.top = top;
            greyRect.bottom = bottom;
            greyRect.left = 0;
            //灰色部分右侧长度随着startTime增加而延长
            greyRect.right = width - translationX;
            // clipRect now refers to greyRect itself, so the white and pink passes draw the bitmap
            // into the same destination and only their clip differs.
            clipRect = greyRect;

            //灰色部分
            canvas.clipRect(greyRect);
            canvas.drawBitmap(wavFormGray, null, clipRect, null);
            // Each save and restore pair keeps one region's clip from narrowing the next region's
            // clip.
            canvas.restore();
            canvas.save();

            //白色部分
            whiteRect.top = top;
            whiteRect.bottom = bottom;
            whiteRect.left = 0 ;
            whiteRect.right = stopX   - dip2Px(getContext(), 12);
            canvas.clipRect(whiteRect);
            canvas.drawBitmap(wavFormWhite, null, clipRect, null);
            canvas.restore();
            canvas.save();

            //遮罩
            canvas.drawRect(0, 0, targetRight, height, greyMaskPaint);
            canvas.restore();
            canvas.save();
            pinkRect.top = top;
            pinkRect.bottom = bottom;
            pinkRect.left = targetRight ;
            // The pink region runs from targetRight to trulyMoveStart plus curMoveDistance; if
            // that end is left of targetRight, the clip is empty.
            pinkRect.right = trulyMoveStart + curMoveDistance;
            canvas.clipRect(pinkRect);
            canvas.drawBitmap(wavFormPink, null, clipRect, null);
        }
    }

    public AdjustAutoStopTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static float dip2Px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 for rounding but returns a float, so results carry the extra half pixel. For
        // example, 12dp at density 3 is 36.5.
        return (dpValue * scale + 0.5f);
    }

    /**
     * 更新粉色部分的范围
     * @param distance 粉色部分的长度
     * @param translationX 粉色部分起点相对targetRight的偏移
     */
    public void updateCurMoveDistance(int distance, int translationX) {
        curMoveDistance = distance;
        // The start is stored in absolute strip coordinates, so a later updateRecordedStatus does
        // not move it until this is called again.
        trulyMoveStart = (targetRight + translationX);
        invalidate();
    }

    /**
     * 用SRC_IN模式把bitmap染成指定颜色
     */
    private Bitmap getMixSrcInBitmap(Bitmap bitmap, int color) {
        // Each call replaces bitmapList with a new empty list, which recycleBitmaps later reads.
        bitmapList = new ArrayList<>();

        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and replaces its colour, so the waveform's shape is
        // drawn in the single given colour.
        ColorFilter filter = new PorterDuffColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        Bitmap dstbmp = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstbmp);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return dstbmp;
    }

    public AdjustAutoStopTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All paints, rects and bitmaps are created here, and every constructor chains to this
        // one.
        init();
    }

    /**
     * 把bitmap缩放到指定宽高
     */
    public static Bitmap resizeBitmap(Bitmap src, int newWidth, int newHeight) {
        // Scales each axis independently, so the aspect ratio is not preserved. For example,
        // 200x100 to 100x100 gives factors 0.5 and 1.0. The final true enables filtering.
        float scaleWidth = newWidth / (float) src.getWidth();
        float scaleHeight = newHeight / (float) src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix,
                true);
        return resizeBmp;
    }
}
