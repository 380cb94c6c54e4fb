/*
 * Shows up to three comment picture thumbnails in a row and opens a full-screen gallery when one
 * is tapped. bindImages stores the picture list, sets slot visibility by count and loads the
 * thumbnails. Each click handler opens the gallery at its slot index, using the stored list and
 * the on-screen bounds of this container's children, then notifies an optional listener.
 * bindImages must run with a non-empty list before a tap can open anything, because the gallery
 * reads the stored list. The whole container is hidden in the I18N build or when the list is null
 * or empty.
 */
package com.ss.android.ugc.live.detail.comment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentPicContainer extends LinearLayout {
    /**
     * These three slots are filled by ButterKnife.bind in setupView, which every constructor
     * calls.
     */
    @BindView(2131496213)
    HSImageView imageView1;
    @BindView(2131496214)
    HSImageView imageView2;
    @BindView(2131496215)
    HSImageView imageView3;
    /**
     * Optional; when it is null, a tap still opens the gallery and only the callback is skipped.
     */
    private OnItemClickListener clickListener;
    /**
     * Set only by bindImages when given a non-empty list; until then it is null.
     */
    private List<PicTextModel.SinglePicModel> pictures;

    public CommentPicContainer(Context context) {
        super(context);
        setupView(context);
    }

    public CommentPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public CommentPicContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    /**
     * The gallery opens before the listener is told which slot was tapped.
     */
    @OnClick({R.id.hju})
    public void onClickPic1() {
        openGallery(0);
        if (clickListener != null)
            clickListener.onItemClick(0);
    }

    @OnClick({R.id.hjv})
    public void onClickPic2() {
        openGallery(1);
        if (clickListener != null)
            clickListener.onItemClick(1);
    }

    @OnClick({R.id.hjw})
    public void onClickPic3() {
        openGallery(2);
        if (clickListener != null)
            clickListener.onItemClick(2);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inflates the layout into this view and binds the image slots, so they exist before
     * bindImages is called.
     */
    private void setupView(Context context) {
        inflate(context, R.layout.hgp, this);
        ButterKnife.bind(this);
    }

    /**
     * Returns null instead of throwing when the index is past the end or the entry is null. For
     * example, with two pictures, index 2 gives null.
     */
    private ImageModel thumbImageAt(int index) {
        return pictures.size() > index && pictures.get(index) != null
            ? pictures.get(index).getThumbImage() : null;
    }

    /**
     * Returns one Rect per child in screen coordinates, in child order. A null child adds an empty
     * Rect so indices stay aligned. For example, a 300x300 child at screen point (100, 400) gives
     * Rect(100, 400, 400, 700).
     */
    private ArrayList<Rect> collectChildRects(ViewGroup vg) {
        ArrayList<Rect> rects = new ArrayList<>();
        if (vg != null) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child == null) {
                    rects.add(new Rect());
                } else {
                    int height = child.getMeasuredHeight();
                    int width = child.getMeasuredWidth();
                    int[] loc = new int[2];
                    child.getLocationOnScreen(loc);
                    rects.add(new Rect(loc[0], loc[1], loc[0] + width, loc[1] + height));
                }
            }
        }
        return rects;
    }

    private void openGallery(int position) {
        // Only an ArrayList opens the gallery; a null list or any other List type makes a tap do
        // nothing here.
        if (pictures instanceof ArrayList) {
            ArrayList<ImageModel> thumbImages = new ArrayList<ImageModel>();
            ArrayList<ImageModel> realImages = new ArrayList<>();
            // Both image lists keep the same order and length as pictures, so position indexes all
            // of them alike.
            for (int i = 0; i < pictures.size(); ++i) {
                PicTextModel.SinglePicModel pic = pictures.get(i);
                thumbImages.add(pic.getThumbImage());
                realImages.add(pic.getRealImage());
            }
            SmartRouter.buildRoute(getContext(), "//image/gallery")
                .withParam("thumbs", thumbImages)
                .withParam("images", realImages)
                .withParam("thumb_rects", collectChildRects(this))
                .withParam("position", position)
                .open();
        }
    }

    public void bindImages(List<PicTextModel.SinglePicModel> picList) {

        // In I18N the container is hidden before any check on picList, and pictures is left
        // unchanged.
        if (AppConfig2.IS_I18N) {
            setVisibility(GONE);
            return;
        }
        if (picList == null || picList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.pictures = picList;
        final int size = picList.size();
        // Unused slots are INVISIBLE rather than GONE, so they still take their space and the
        // shown thumbnails keep their size and place.
        if (size == 1) {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(INVISIBLE);
            imageView3.setVisibility(INVISIBLE);
            FrescoImages.bindImage(imageView1, thumbImageAt(0), 300, 300);
        } else if (size == 2) {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(INVISIBLE);
            FrescoImages.bindImage(imageView1, thumbImageAt(0), 300, 300);
            FrescoImages.bindImage(imageView2, thumbImageAt(1), 300, 300);
        } else {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
            FrescoImages.bindImage(imageView1, thumbImageAt(0), 300, 300);
            FrescoImages.bindImage(imageView2, thumbImageAt(1), 300, 300);
            FrescoImages.bindImage(imageView3, thumbImageAt(2), 300, 300);
        }
    }

    /**
     * Receives the tapped slot index, from 0 to 2.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }
}
