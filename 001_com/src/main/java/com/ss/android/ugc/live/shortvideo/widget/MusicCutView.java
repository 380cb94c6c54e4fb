/*
 * Draws the waveform strip behind the cut handle in four layers: a faint background, the waveform
 * tinted faint white across the full width, the same waveform in solid white from the handle
 * onward, and a dark mask over the recorded part. MusicCutLayout drives it through updateGrayArea
 * (handle x) and updateRecordedStatus (minimum handle x). Each stores a pixel bound and
 * invalidates. setWavBitmap builds both tinted copies from one source bitmap and falls back to a
 * bundled drawable when given null.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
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

public class MusicCutView extends View {

	private Paint greyBgPaint;
	private Paint greyMaskPaint;

	private RectF bgRect;
	private RectF clipRect;
	private RectF whiteRect;
	private RectF greyRect;

	private float top;

	private float pxDip4;
	private int white;
	private int white16;

	private int stopX;
	private int targetRight;
	private float margin;

	private Bitmap wavFormGray;
	private Bitmap wavFormWhite;

	private Bitmap defaultWavBitmap;

	/**
	 * Static, so shared by every instance; recycleBitmaps recycles whatever it holds.
	 */
	private static List<Bitmap> bitmapList;

	public MusicCutView(Context context) {
		super(context);
		init();
	}

	public MusicCutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MusicCutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * A recycled bitmap cannot be drawn, so after this call setWavBitmap must supply new bitmaps
	 * before the view draws again.
	 */
	public void recycleBitmaps(){
		recycleBitmap(wavFormGray);
		recycleBitmap(wavFormWhite);
		recycleBitmap(defaultWavBitmap);
		if (!CollectionUtils.isEmpty(bitmapList)) {
			for (int i = 0; i < bitmapList.size(); i++) {
				recycleBitmap(bitmapList.get(i));
			}
		}
	}

	private void init() {
		bgRect = new RectF();
		greyRect = new RectF();
		whiteRect = new RectF();
		clipRect = new RectF();
		greyBgPaint = new Paint();
		greyMaskPaint = new Paint();

		white = ContextCompat.getColor(getContext(), R.color.b9j);
		// Alpha 40 of 255 gives the faint white; the mask below uses alpha 224 of the grey colour.
		white16 = Color.argb(40, Color.red(white), Color.green(white),
				Color.blue(white));

		int greyColor = ContextCompat.getColor(getContext(), R.color.ar6);
		int black224 = Color.argb(224, Color.red(greyColor),
				Color.green(greyColor), Color.blue(greyColor));

		greyBgPaint.setColor(white16);
		greyMaskPaint.setColor(black224);

		top = dip2Px(getContext(), 5);

		pxDip4 = dip2Px(getContext(), 4.7f);

		margin = dip2Px(getContext(), 12);

		// Passing null makes setWavBitmap decode the default drawable at construction.
		setWavBitmap(defaultWavBitmap);
	}

	private void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
	}



	public void updateGrayArea(int x) {
		// 右侧白色部分起点
		stopX = (int) (x + dip2Px(getContext(), 22));
		invalidate();
	}


	public void setWavBitmap(Bitmap defaultWavBitmap) {
		if(defaultWavBitmap == null){
			this.defaultWavBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ccz);
		}else{
			this.defaultWavBitmap = defaultWavBitmap;
		}
		wavFormGray = getMixSrcInBitmap(this.defaultWavBitmap, white16);
		wavFormWhite = getMixSrcInBitmap(this.defaultWavBitmap, white);
		invalidate();
	}

	public static float dip2Px(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return dip * density + 0.5f;
	}


	public static final int getScreenWidth(Context context) {
		int width = 0;
		if (context != null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if (dm != null) {
				width = dm.widthPixels;
			}
		}
		return width;
	}

	public void updateRecordedStatus(int targetX) {
		// Reverses the layout's handle offset to get the recorded width in view pixels. With
		// nothing recorded at density 3, -29 - 36.5 + 66.25 truncates to 0, so no mask is drawn.
		targetRight = (int) (targetX - dip2Px(getContext(), 12) + dip2Px(
				getContext(), 44) / 2);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int height = getMeasuredHeight();
		int width = getMeasuredWidth();

		bgRect.left = 0;
		bgRect.right = width;
		bgRect.top = 0;
		bgRect.bottom = height;

		canvas.drawRect(bgRect, greyBgPaint);

		canvas.save();

		float bottom = height - pxDip4;

		greyRect.top = top;
		greyRect.bottom = bottom;
		greyRect.left = 0;
		greyRect.right = width;

		// Both waveform draws scale the bitmap into this same rectangle, so the white copy lines
		// up with the grey one and only the clip decides how much of it shows.
		clipRect = greyRect;
		canvas.clipRect(greyRect);
		canvas.drawBitmap(wavFormGray, null, clipRect, null);
		canvas.restore();

		canvas.save();

		whiteRect.top = top;
		whiteRect.bottom = bottom;
		whiteRect.left = stopX - margin;
		whiteRect.right = width;

		canvas.clipRect(whiteRect);
		canvas.drawBitmap(wavFormWhite, null, clipRect, null);
		canvas.restore();

		canvas.save();
		// The mask is drawn last and unclipped, so it darkens both waveform layers.
		canvas.drawRect(0, 0, targetRight, height, greyMaskPaint);
		canvas.restore();
		canvas.save();
	}

	/**
	 * SRC_IN keeps each source pixel's alpha but replaces its colour, giving a one-colour
	 * silhouette in a new ARGB_8888 bitmap of the same size.
	 */
	private Bitmap getMixSrcInBitmap(Bitmap bitmap, int color) {
		bitmapList = new ArrayList<Bitmap>();

		Paint paint = new Paint();
		ColorFilter colorFilter = new PorterDuffColorFilter(color,
				PorterDuff.Mode.SRC_IN);
		paint.setColorFilter(colorFilter);

		Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(grayBitmap);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return grayBitmap;
	}
}
