/*
 * Renders a watermark bitmap and writes it out as a PNG scaled to the video's height. A
 * createWaterMark call fills mBitmap and returns this, so save can follow in one chain. The image
 * is either a logo with text drawn over it or an icon with text in a rounded box below. If save
 * runs before any createWaterMark, mBitmap is null and save returns false.
 */
package com.ss.android.ugc.live.shortvideo.watermark;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.vesdk.ag;
import com.ss.android.vesdk.ak;

import java.io.FileOutputStream;
import java.io.IOException;

public class WaterMarkImage {

    private Bitmap mBitmap;

    private Bitmap logoBitmap;
    private Paint mImagePaint;
    private Paint mTextPaint;

    private Canvas canvas;

    /**
     * Scales through a Matrix with separate x and y factors, so the output is w by h up to
     * rounding. For a 420x150 source with w=236 and h=84, the factors are about 0.562 and 0.56.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        float scaleWidth = ((float) w) / bitmap.getWidth();
        float scaleHeight = ((float) h) / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap result = Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return result;
    }

    public boolean save(String savePath, String videoPath, int height) {
        boolean success = false;
        FileOutputStream os = null;
        // Any exception, including a failed open, SDK read or resize, leaves success false. The
        // stream is closed in finally either way.
        try {
            os = new FileOutputStream(savePath);
            // A height of 0 means the caller does not supply it. The VE SDK is set up and the
            // video's info is read into result, and index 1 is taken as the height.
            if (height == 0) {
                int[] result = new int[10];
                // the video height is read from the file when none is given
                ToolsSourceProvider.initDownloadModel();
                ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
                ag.init(EnvUtils.context(), ShortVideoConfig.sDir);

                ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());

                ak.getVideoFileInfo(videoPath, result);
                height = result[1];
            }

            int height2 = mBitmap.getHeight();
            int wdith2 = mBitmap.getWidth();
            // The image is laid out for a reference height of 1280 when the 720p recode setting is
            // 1, otherwise 1024, and is scaled by video height over that value. A 720-high video
            // with the 1280 base gives 0.5625, so 420x150 becomes 236x84 after the int casts.
            int p = ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue().intValue() == 1 ? 1280 : 1024;
            float scale = 1.0f * height / p;
            height2 = (int) (height2 * scale);
            wdith2 = (int) (wdith2 * scale);
            mBitmap = resizeBitmap(mBitmap, wdith2, height2);

            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            success = true;
        } catch (Exception ignored) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {

                }
            }
        }
        return success;
    }

    /**
     * The style picks one of two logo drawables and the text's right margin. The text is sized in
     * sp, and the canvas is a fixed 140 by 50 dp.
     */
    public WaterMarkImage createWaterMark(Context context, String logoText, String style) {
        if (TextUtils.equals(style, "vigo")) {
            // vigo Style
            logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.czz);
        } else {
            // hotsoon style
            logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.czy);
        }
        mImagePaint = new Paint();
        mImagePaint.setAntiAlias(true);
        mImagePaint.setDither(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(UIUtils.sp2px(context, 9));
        mTextPaint.setColor(context.getResources().getColor(R.color.asd));

        Bitmap bitmap = Bitmap.createBitmap(
                (int) UIUtils.dip2Px(context, 140),
                (int) UIUtils.dip2Px(context, 50),
                Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        // image
        canvas.drawBitmap(logoBitmap, 0, 0, mImagePaint);

        // text
        int logoLen = (int) mTextPaint.measureText(logoText);
        int x;
        if (TextUtils.equals(style, "vigo")) {
            // The text is right-aligned to the logo's right edge minus a margin. A 300 px logo,
            // 120 px of text and 9 dp at density 3 give x = 300 - 120 - 27 = 153.
            x = (int) (logoBitmap.getWidth() - logoLen - UIUtils.dip2Px(context, 9));
        } else {
            x = (int) (logoBitmap.getWidth() - logoLen - UIUtils.dip2Px(context, 5));
        }
        canvas.drawText(logoText, x, UIUtils.dip2Px(context, 32), mTextPaint);

        mBitmap = bitmap;
        return this;
    }

    /**
     * Builds the icon-and-label variant from fixed pixel sizes. The icon is scaled to 48x48 and
     * the background strip to 180x48, drawn to the right of the icon. With empty text, only the
     * icon is kept.
     */
    public WaterMarkImage createWaterMark(Context context, String logoText,
                                          int lotusIconId, int watermarkBackgroundId, String type) {

        Resources resources = context.getResources();

        Bitmap decodeLotusIcon = BitmapFactory.decodeResource(resources, lotusIconId, null);

        Bitmap lotusIcon =
                Bitmap.createScaledBitmap(decodeLotusIcon, 48, 48, true);

        Bitmap background = BitmapFactory
                .decodeResource(resources, watermarkBackgroundId, null);

        background = Bitmap
                .createScaledBitmap(background, 180, 48, true);

        if (TextUtils.isEmpty(logoText)) {
            mBitmap = lotusIcon;
        } else {
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setColor(resources.getColor(R.color.ap9));
            float linePos = 0.5f;
            textPaint.setShadowLayer(0, linePos, linePos, R.color.ap9);
            textPaint.setTextSize(18);

            int textWidth = (int) textPaint.measureText(logoText);

            int width = lotusIcon.getWidth() + background.getWidth();
            // The canvas is at least icon plus strip, 228 px, and widens to fit the text plus 40
            // px of padding; 200 px of text gives 240.
            width = Math.max(width, textWidth + 40);

            int height = lotusIcon.getHeight() + 46; // 46为水印文字区域的高度

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            // image
            canvas.drawBitmap(lotusIcon, 0, 0, paint1);
            canvas.drawBitmap(background, 48, 0, paint1);


            Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setColor(resources.getColor(R.color.b9i));


            // With the 48 px icon, the box top is 36 - ascent, 22 px above the text baseline at 58
            // - ascent. Since ascent is negative, both sit lower than those constants.
            RectF rectF = new RectF(8, 2 + lotusIcon.getHeight() - textPaint.ascent() - 14,
                    32 + textWidth, height - 9);    //绘制控件的矩形

            // The radius works out to (92 - (16 - ascent)) / 2 for the 94 px canvas. An ascent of
            // -17 gives 59 / 2, truncated to 29.
            int ry = (int) ((height - 2 - (2 + lotusIcon.getHeight() - textPaint.ascent() - 34)) / 2);
            if (ry <= 0) {
                ry = 10; // 默认圆角值为10
            }
            // 第一个参数：绘制区
            // 第二个参数：X方向上的圆角
            // 第三个参数：Y方向上的圆角
            // 第四个参数: 画笔
            canvas.drawRoundRect(rectF, ry, ry, paint2);

            canvas.drawText(logoText, 20, 10 + lotusIcon.getHeight() - textPaint.ascent(),
                    textPaint);
            mBitmap = bitmap;

        }
        return this;
    }
}
