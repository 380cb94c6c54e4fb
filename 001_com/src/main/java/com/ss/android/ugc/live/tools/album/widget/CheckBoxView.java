/*
 * Draws a fixed 32dp round selection badge: a white ring around a translucent black disc. Once the
 * box is checkable, the disc is filled white and topped with a red bold number (NUM) or a scaled
 * bitmap (PIC). The paints, the bitmap and a reusable Rect are built once in the constructor, and
 * onDraw reads drawType, checkable and checkNum on each draw. setBoxCheckable and setCheckNum
 * request a redraw, while setDrawType only stores the type for the next draw. onMeasure forces an
 * exact square whatever the parent's constraints.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ss.android.ugc.boom.R;

public class CheckBoxView extends View {

  private Paint borderPaint;
  private Paint checkedPaint;
  private Paint backgroundPaint;
  private TextPaint numberPaint;
  private Paint bitmapPaint;
  /**
   * Circle diameter in dp. onDraw resets it on every draw: 20 for NUM and 28 for any other type,
   * including a null drawType.
   */
  private int circleSize = 20;
  private boolean checkable;
  private int checkNum;
  private Bitmap bitmap;
  private Rect bounds;

  public enum DrawType {
    PIC,
    NUM
  }

  private DrawType drawType;

  private void initPaints() {
    borderPaint = new Paint();
    borderPaint.setAntiAlias(true);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(dip2Px(getContext(), 2));
    borderPaint.setColor(Color.WHITE);

    checkedPaint = new Paint();
    checkedPaint.setAntiAlias(true);
    checkedPaint.setStyle(Paint.Style.FILL);
    checkedPaint.setColor(Color.WHITE);

    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setColor(Color.BLACK);
    // Alpha 0x3d keeps the black inner disc translucent, so whatever lies beneath the view shows
    // through.
    backgroundPaint.setAlpha(0x3d);

    //init text Paint
    numberPaint = new TextPaint();
    numberPaint.setAntiAlias(true);
    numberPaint.setTextSize(sp2px(getContext(), 14));
    numberPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    numberPaint.setColor(Color.RED);

    bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);
  }

  public void setDrawType(DrawType drawType) {
    this.drawType = drawType;
  }

  public void setBoxCheckable(boolean checkable) {
    this.checkable = checkable;
    invalidate();
  }

  public void setCheckNum(int num) {
    // Setting a number also makes the box checkable, so the white fill and the number appear on
    // the next draw.
    checkable = true;
    checkNum = num;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (drawType == DrawType.NUM) {
      this.circleSize = 20;
    } else {
      this.circleSize = 28;
    }
    // All circles are centered at half of 32dp. With density 3, dip2Px(32) is 96.5, so the center
    // is 48.25px and a 20dp ring has a radius of 30.25px.
    canvas.drawCircle(
        CheckBoxView.dip2Px(getContext(), 32) / 2,
        CheckBoxView.dip2Px(getContext(), 32) / 2,
        CheckBoxView.dip2Px(getContext(), circleSize) / 2, borderPaint);
    // The inner disc uses circleSize minus 2dp, so its radius is 1dp smaller and reaches exactly
    // the inner edge of the 2dp stroke, which is centered on the outer radius.
    canvas.drawCircle(
        CheckBoxView.dip2Px(getContext(), 32) / 2,
        CheckBoxView.dip2Px(getContext(), 32) / 2,
        CheckBoxView.dip2Px(getContext(), circleSize - 2) / 2, backgroundPaint);
    if (checkable) {
      // When checked, a white fill of the full outer radius covers the translucent disc.
      canvas.drawCircle(CheckBoxView.dip2Px(getContext(), 32) / 2,
          CheckBoxView.dip2Px(getContext(), 32) / 2,
          CheckBoxView.dip2Px(getContext(), circleSize) / 2,
          checkedPaint);
      if (drawType == DrawType.NUM) {
        String text = String.valueOf(checkNum);
        float textWidth = numberPaint.measureText(text);//计算字符长度
        int x = (int) (canvas.getWidth() - textWidth) / 2;
        // ascent is negative, so subtracting both descent and ascent and then halving puts the
        // middle of the text at the vertical center of the view.
        int y =
            (int) (canvas.getHeight() - numberPaint.descent() - numberPaint.ascent()) / 2;
        canvas.drawText(text, x, y, numberPaint);
      } else if (drawType == DrawType.PIC) {
        // (32 - circleSize) / 2 is integer division in dp. It gives 2dp for the 28dp PIC size, so
        // the bitmap fills a 28dp square centered in the 32dp view.
        bounds.left = (int) CheckBoxView.dip2Px(getContext(), (32 - circleSize) / 2);
        bounds.top = (int) CheckBoxView.dip2Px(getContext(), (32 - circleSize) / 2);
        bounds.right = (int) (bounds.left + CheckBoxView.dip2Px(getContext(), circleSize));
        bounds.bottom = (int) (bounds.top + CheckBoxView.dip2Px(getContext(), circleSize));
        canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);
      }
    }
  }

  public CheckBoxView(Context context) {
    this(context, null);
  }

  public CheckBoxView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CheckBoxView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
    // Decoded once per instance and reused on every PIC draw.
    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coc);
    bounds = new Rect();
  }
  /**
   * dip转px
   */
  public static float dip2Px(Context context, float dpVal) {
    float scale = context.getResources().getDisplayMetrics().density;
    // The added 0.5f rounds when callers cast to int. With density 2, 32dp becomes 64.5, which is
    // cast to 64.
    return dpVal * scale + 0.5f;
  }

  /**
   * sp转px
   */
  public static float sp2px(Context context, float spVal) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
        context.getResources().getDisplayMetrics());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Both dimensions are forced EXACTLY to 32dp, so layout params cannot resize the view and the
    // fixed-center math in onDraw stays valid.
    super.onMeasure(MeasureSpec.makeMeasureSpec((int) dip2Px(getContext(), 32), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec((int) dip2Px(getContext(), 32), MeasureSpec.EXACTLY));
  }
}
