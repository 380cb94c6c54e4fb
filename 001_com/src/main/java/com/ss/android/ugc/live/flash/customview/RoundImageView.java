/*
 * Rounds the corners of an image view by erasing the pixels outside each corner's arc after the
 * image is drawn. Corner radii come from the view's styled attributes, and a non-zero uniform
 * radius replaces all four. draw() paints the image into an offscreen layer, then each corner
 * helper builds a closed path covering the area between the square corner and its quarter arc.
 * Each path is filled with a paint that erases what is beneath it, and restoring the layer
 * composites the result onto the real canvas.
 */
package com.ss.android.ugc.live.flash.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ss.android.ugc.live.R;

public class RoundImageView extends AppCompatImageView {

  /**
   * Reused on every draw to avoid allocating: it first holds the layer bounds, then each corner's
   * arc oval, and path is reset before each corner.
   */
  private RectF rect = new RectF();
  private Path path = new Path();
  private Paint paint;
  private float topLeftRadius;
  private float topRightRadius;
  private float bottomLeftRadius;
  private float bottomRightRadius;

  public RoundImageView(Context context) {
    this(context, null);
  }

  public RoundImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Without attributes every radius stays 0, so no corner helper draws anything and the view
    // shows a plain rectangle.
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
      topLeftRadius = a.getDimension(4, 0);
      topRightRadius = a.getDimension(6, 0);
      bottomLeftRadius = a.getDimension(3, 0);
      bottomRightRadius = a.getDimension(5, 0);

      // A non-zero uniform radius overrides the per-corner radii
      float radius = a.getDimension(2, 0);
      if (radius != 0f) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;
      }
      // Returns the TypedArray for reuse; every value is already copied into the fields above.
      a.recycle();
    }

    paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    // DST_OUT erases destination pixels wherever this paint covers them, so the corner paths cut
    // transparency instead of adding colour.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
  }

  // Draws into an offscreen layer, then erases the areas outside each rounded corner
  @Override
  public void draw(Canvas canvas) {
    rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
    // The layer limits the erasing to the image's own pixels; without it DST_OUT would also clear
    // whatever lies under the view, and restore() below merges the layer back.
    canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
    super.draw(canvas);

    drawTopLeftCorner(canvas);
    drawTopRightCorner(canvas);
    drawBottomLeftCorner(canvas);
    drawBottomRightCorner(canvas);

    canvas.restore();
  }

  private void drawTopLeftCorner(Canvas canvas) {
    // Example with radius 10: the path runs (0,10) to (0,0) to (10,0), then arcs on the oval
    // (0,0,20,20) from -90 degrees back 90 degrees to (0,10), enclosing only the sliver outside
    // the curve.
    if (topLeftRadius > 0) {
      path.reset();
      path.moveTo(0, topLeftRadius);
      path.lineTo(0, 0);
      path.lineTo(topLeftRadius, 0);
      rect.set(0, 0, topLeftRadius * 2, topLeftRadius * 2);
      path.arcTo(rect, -90, -90);
      path.close();
      canvas.drawPath(path, paint);
    }
  }

  private void drawTopRightCorner(Canvas canvas) {
    if (topRightRadius > 0) {
      int width = getWidth();
      path.reset();
      path.moveTo(width - topRightRadius, 0);
      path.lineTo(width, 0);
      path.lineTo(width, topRightRadius);
      rect.set(width - topRightRadius * 2, 0, width, topRightRadius * 2);
      // Starts at the oval's right point (width, r) and sweeps back to its top point (width - r,
      // 0), where the path began.
      path.arcTo(rect, 0, -90);
      path.close();
      canvas.drawPath(path, paint);
    }
  }

  private void drawBottomLeftCorner(Canvas canvas) {
    if (bottomLeftRadius > 0) {
      int height = getHeight();
      path.reset();
      path.moveTo(0, height - bottomLeftRadius);
      path.lineTo(0, height);
      path.lineTo(bottomLeftRadius, height);
      rect.set(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height);
      // Starts at the oval's bottom point (r, height) and sweeps forward to its left point (0,
      // height - r), the path's start.
      path.arcTo(rect, 90, 90);
      path.close();
      canvas.drawPath(path, paint);
    }
  }

  private void drawBottomRightCorner(Canvas canvas) {
    if (bottomRightRadius > 0) {
      int height = getHeight();
      int width = getWidth();
      path.reset();
      path.moveTo(width - bottomRightRadius, height);
      path.lineTo(width, height);
      path.lineTo(width, height - bottomRightRadius);
      rect.set(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height);
      // Starts at the oval's right point (width, height - r) and sweeps forward to its bottom
      // point (width - r, height).
      path.arcTo(rect, 0, 90);
      path.close();
      canvas.drawPath(path, paint);
    }
  }
}
