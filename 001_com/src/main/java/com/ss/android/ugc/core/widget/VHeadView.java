/*
 * An avatar image view that paints badge bitmaps over its image. When isV is set, a verified badge
 * goes at the bottom-right of the centred square. At most one role badge, in the priority author,
 * hash manager, mini manager, fans, goes at the bottom centre. Badges are decoded from resource
 * ids during onDraw and cached in fields. Setters redraw only when a value changes, and the
 * resource-id setters also clear the matching cache. setVByImageModel can supply the verified
 * badge instead; the next draw then crops and zooms it to about 28% of the view.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.baseui.R;

/**
 * The view used for show head.
 */
public class VHeadView extends HSImageView {
    private int vResId;
    /**
     * Boxed, but it starts as false and is only assigned primitive booleans, so unboxing it cannot
     * meet null.
     */
    private Boolean isV = false;
    /**
     * True once mBitmapV has been resized, so later draws do not scale it again. It is cleared
     * whenever a new verified bitmap is decoded or loaded.
     */
    public boolean isScale = false;
    public Bitmap mBitmapV;
    private boolean author = false;
    private boolean fans = false;
    private boolean isHashManager = false;
    private boolean isMiniManager = false;
    private int authorResId;
    private Bitmap authorBitmap;
    private int fansResId;
    private Bitmap fansBitmap;
    private int hashManagerResId;
    private int miniManagerResId;
    /**
     * Both manager badges share this cache, and neither manager setter clears it. Whichever
     * manager bitmap is decoded first stays in use.
     */
    private Bitmap managerBitmap;
    private int offsetX;
    /**
     * The four avatar sizes that getScaleForSize recognises, compared by exact pixel equality.
     */
    private static final int SIZE_XS = ResourceUtils.dp2Px(32);
    private static final int SIZE_S = ResourceUtils.dp2Px(40);
    private static final int SIZE_M = ResourceUtils.dp2Px(48);
    private static final int SIZE_L = ResourceUtils.dp2Px(72);
    private ImageModel imageModel;
    /**
     * Set once an ImageModel bitmap has loaded. It sends onDraw down the crop-and-zoom path
     * instead of the size-based scale.
     */
    public boolean mIsLoadByImageModel = false;

    private Paint paint = new Paint();

    public VHeadView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public VHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public VHeadView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs each read returns its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VHeadView);
        vResId = a.getResourceId(2, com.ss.android.ugc.boom.R.drawable.cv2);
        isV = a.getBoolean(1, false);

        //check honor persons
        authorResId = a.getResourceId(0, com.ss.android.ugc.boom.R.drawable.d01);
        // All four role badges read attribute index 0. If it is set, all four use that one
        // resource; otherwise each keeps its own default drawable.
        hashManagerResId = a.getResourceId(0, com.ss.android.ugc.boom.R.drawable.czd);
        miniManagerResId = a.getResourceId(0, com.ss.android.ugc.boom.R.drawable.cx7);
        fansResId = a.getResourceId(0, com.ss.android.ugc.boom.R.drawable.czv);

        a.recycle();
    }

    public VHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public VHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * For internal use only
     */
    void setState(int resId, boolean isV, int authorResId) {
        // Unlike the public setters, this neither redraws nor clears mBitmapV or authorBitmap, so
        // an already decoded badge stays in use.
        this.vResId = resId;
        this.isV = isV;
        this.authorResId = authorResId;
    }

    public void setVAble(boolean b) {
        if (this.isV.booleanValue() != b) {
            isV = b;
            invalidate();
        }
    }

    public void setAuthor(boolean author) {
        if (this.author != author) {
            this.author = author;
            invalidate();
        }
    }

    public void setAuthorResId(int authorResId) {
        if (this.authorResId != authorResId) {
            this.authorResId = authorResId;
            // Drops the cached bitmap so the next draw decodes the new resource.
            authorBitmap = null;
            invalidate();
        }
    }

    public void setFans(boolean fans) {
        if (this.fans != fans) {
            this.fans = fans;
            invalidate();
        }
    }

    public void setIsHashManager(boolean isHashManager) {
        if (this.isHashManager != isHashManager) {
            this.isHashManager = isHashManager;
            invalidate();
        }
    }

    public void setIsMiniManager(boolean isMiniManager) {
        if (this.isMiniManager != isMiniManager) {
            this.isMiniManager = isMiniManager;
            invalidate();
        }
    }

    public void setVResId(int resId) {
        if (this.vResId != resId) {
            this.vResId = resId;
            mBitmapV = null;
            invalidate();
        }
    }

    public void setVByImageModel(final ImageModel model) {
        // Compares by reference: the same model object is ignored, while an equal but distinct
        // object loads again.
        if (model != null && model != imageModel) {
            imageModel = model;
            FrescoImages.loadBitmapSynchronized(model, 0, 0, false, new ImageLoadUtils.ImageBitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // On success, isScale is cleared so the next draw crops and zooms the new
                    // bitmap. A failure leaves the current badge in place.
                    mIsLoadByImageModel = true;
                    isScale = false;
                    mBitmapV = bitmap;
                    invalidate();
                }

                @Override
                public void onFailed(Exception e) {
                }
            });
        }
    }

    /**
     * Returns -1 for any size other than the four listed. onDraw treats that as no scaling, and it
     * also ignores 1. Example: a 48dp avatar gets 0.8, so a 50-pixel badge becomes 40 pixels.
     */
    private float getScaleForSize(int size) {
        float scale = -1;
        if (size == SIZE_XS) {
            scale = 0.6f;
        } else if (size == SIZE_S) {
            scale = 0.7f;
        } else if (size == SIZE_M) {
            scale = 0.8f;
        } else if (size == SIZE_L) {
            scale = 1.f;
        }
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isV || author || isHashManager || isMiniManager || fans) {
            int width = getWidth();
            int height = getHeight();
            // Badges are placed within the square of side size, then the verified badge is shifted
            // by half of the extra length on the longer axis.
            int size = Math.min(width, height);

            int posX = 0, posY = 0;
            if (isV) {
                // Decoding only happens when no bitmap is cached, including after setVResId clears
                // it. A null decode leaves nothing to draw this frame.
                if (mBitmapV == null) {
                    Bitmap bitmapV = BitmapFactory.decodeResource(getResources(), vResId);
                    isScale = false;
                    if (bitmapV != null) {
                        mBitmapV = bitmapV;
                    }
                }
                if (mBitmapV != null) {

                    float scale = getScaleForSize(size);

                    // Example: a 144x144 view with an ImageModel badge zooms it to (int)(144 *
                    // 0.2777778) = 40 pixels square.
                    if (!isScale && mIsLoadByImageModel && width > 0 && height > 0) {
                        mBitmapV = zoomBitmap(mBitmapV, (int) (width * 0.2777778f), (int) (height * 0.2777778f));
                        isScale = true;
                    } else if (scale > 0 && scale < 1 && !isScale) {
                        mBitmapV = scaleBitmap(mBitmapV, scale, scale);
                        isScale = true;
                    }

                    // Example: size 144, a 40-pixel badge and an offset of 0 put the badge at
                    // (104, 104).
                    posX = size - mBitmapV.getWidth() - offsetX;
                    posY = size - mBitmapV.getHeight();

                    // Example: width 200 and height 144 give size 144, and posX grows by (200 -
                    // 144) / 2 = 28.
                    if (width > height) {
                        posX += (width - height) / 2;
                    } else {
                        posY += (height - width) / 2;
                    }

                    canvas.drawBitmap(mBitmapV, posX, posY, paint);
                }
            }

            // Role badges are centred horizontally within the square with their bottom on the
            // square's bottom edge. Unlike the verified badge, they get no shift for a view that
            // is not square.
            if (author) {
                if (authorBitmap == null) {
                    Bitmap bitmapAuthor = BitmapFactory.decodeResource(getResources(), authorResId);
                    if (bitmapAuthor != null) {
                        authorBitmap = bitmapAuthor;
                    }
                }
                if (authorBitmap != null) {
                    posX = (size - authorBitmap.getWidth()) / 2;
                    posY = size - authorBitmap.getHeight();
                    canvas.drawBitmap(authorBitmap, posX, posY, paint);
                }
            } else if (isHashManager) {
                if (managerBitmap == null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), hashManagerResId);
                    if (b != null) {
                        managerBitmap = b;
                    }
                }
                if (managerBitmap != null) {
                    posX = (size - managerBitmap.getWidth()) / 2;
                    posY = size - managerBitmap.getHeight();
                    canvas.drawBitmap(managerBitmap, posX, posY, paint);
                }
            } else if (isMiniManager) {
                if (managerBitmap == null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), miniManagerResId);
                    if (b != null) {
                        managerBitmap = b;
                    }
                }
                if (managerBitmap != null) {
                    posX = (size - managerBitmap.getWidth()) / 2;
                    posY = size - managerBitmap.getHeight();
                    canvas.drawBitmap(managerBitmap, posX, posY, paint);
                }
            } else if (fans) {
                if (fansBitmap == null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), fansResId);
                    if (b != null) {
                        fansBitmap = b;
                    }
                }
                if (fansBitmap != null) {
                    posX = (size - fansBitmap.getWidth()) / 2;
                    posY = size - fansBitmap.getHeight();
                    canvas.drawBitmap(fansBitmap, posX, posY, paint);
                }
            }
        }
    }

    /**
     * Centre-crops origin to the aspect ratio newWidth:newHeight, then scales the crop so its
     * width becomes newWidth. Example: 100x50 with a 40x40 target. The source ratio 2 exceeds 1,
     * so the crop is 50x50 at x 25, the scale is 0.8, and the result is 40x40.
     */
    public Bitmap zoomBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();

        int cropWidth;
        int cropHeight;

        float scaleH = newWidth * 1.0f / newHeight;

        float originScaleH = width * 1.0f / height;

        // A source wider than the target keeps its full height and trims the sides; otherwise it
        // keeps its full width and trims the top and bottom. The arithmetic is integer.
        if (originScaleH > scaleH) {
            cropHeight = height;
            cropWidth = cropHeight * newWidth / newHeight;

        } else {
            cropWidth = width;
            cropHeight = cropWidth * newHeight / newWidth;

        }

        //剪切中间部分
        int startX = 0, startY = 0;
        if (width > cropWidth) {
            startX = (width - cropWidth) / 2;
        }
        if (height > cropHeight) {
            startY = (height - cropHeight) / 2;
        }
        Matrix matrix = new Matrix();
        // The scale comes from width alone. Because the crop already has the target ratio, the
        // height comes out near newHeight, up to integer rounding.
        float scale = newWidth * 1.0f / cropWidth;
        matrix.postScale(scale, scale);
        if (cropWidth >= 0 && cropHeight >= 0) {//判断分辨率不小于0
            //按比例将裁剪部分缩放到指定的分辨率上
            Bitmap bitmap = Bitmap.createBitmap(origin, startX, startY, cropWidth, cropHeight, matrix, false);
            // The source is recycled once the cropped copy exists, so callers must drop any other
            // reference to it; onDraw stores the return value in its place.
            origin.recycle();
            origin = bitmap;
        }

        return origin;
    }

    /**
     * Scales the whole bitmap by sx and sy with filtering, and leaves origin unrecycled. Example:
     * scale 0.7 turns 50x50 into 35x35.
     */
    private Bitmap scaleBitmap(Bitmap origin, float sx, float sy) {
        Matrix matrix = new Matrix();
        int width = origin.getWidth();
        int height = origin.getHeight();
        matrix.postScale(sx, sy);

        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }
}
