/*
 * Static helpers that render a view into a bitmap and show a box-blurred image in a Fresco drawee
 * view. The singleton returned by inst() holds no state, and the shown class has no instance
 * methods.
 */
package com.ss.android.ugc.live.shortvideo.karaok.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class VideogenUtil {
  private VideogenUtil(){}

  public static final VideogenUtil inst(){
    return SingleTon.SINGLE;
  }

  /**
   * Draws the view onto a new ARGB_8888 bitmap of the given size. The view is not measured or laid
   * out here, so it is drawn at its current layout, and anything beyond the bitmap bounds is
   * clipped.
   */
  public static Bitmap convertViewToBitmap(View view,int bitmapWidth,int bitmapHeight){
    Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    view.draw(canvas);
    return bitmap;
  }

  /**
   * The width and height become the box-blur postprocessor's iteration count and blur radius, not
   * a target size. Any exception while building the request or controller is swallowed, and the
   * view keeps its previous controller.
   */
  public static void loadImage(String filePath, SimpleDraweeView simpleDraweeView,int wdith,int height) {
    try {

      ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(filePath))
          .setPostprocessor(new IterativeBoxBlurPostProcessor(wdith, height))
          .build();
      // Passing the old controller lets Fresco reuse it instead of allocating a new one on each
      // call.
      DraweeController controller = Fresco.newDraweeControllerBuilder()
          .setOldController(simpleDraweeView.getController())
          .setImageRequest(request)
          .build();
      simpleDraweeView.setController(controller);
    } catch (Exception e) {

    }
  }

  /**
   * Holder class: the JVM creates SINGLE once, on the first call to inst(), during class
   * initialisation.
   */
  private static final class SingleTon{
    public static final VideogenUtil SINGLE = new VideogenUtil();
  }

}
