/*
 * Shows a full-screen promotional popup image built from fragment arguments. create() packs the
 * images, corner angle, link, id and name into a Bundle, and onCreate() reads them back.
 * onCreate() dismisses when the arguments or the popup image are missing. onViewCreated() loads
 * the image, sizes the background view to it and loads the close icon. Tapping the image opens the
 * link, and tapping a cancel view only closes; both log an "operate_popup_window" click event with
 * the popup's name and id before dismissing.
 */
package com.ss.android.ugc.live.popup.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.schema.SchemaHelper;

/**
 * 活动弹窗
 */

public class PopupPNGDialog extends SafeDialogFragment {

    @BindView(R.layout.hm1)
    HSImageView cancelButton;
    @BindView(R.layout.hfu)
    ImageView   background;
    ImageModel  popupImage;
    ImageModel  crossImage;
    /**
     * Corner radius in dp, converted to pixels when the image is shown; it is 0 when the argument
     * is absent.
     */
    float       angle;
    String      url;
    String      popupId;
    String      popupName;

    @OnClick({2131493163})
    public void onAction() {
        // An empty or null url still logs the click and dismisses; it only skips opening the
        // scheme.
        if (!TextUtils.isEmpty(url)) {
            SchemaHelper.openScheme(getContext(), url, "");
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "activity", "").putModule("popup").put("action_type", "action")
                .put("name", popupName).put("id", popupId).submit("operate_popup_window");
        dismiss();
    }

    @OnClick({2131493493, 2131496140})
    public void tryCancel(View view) {
        // The id check lets one handler serve several views: the view with id R.id.ed4 is logged
        // as "close", and any other caller is logged as "white".
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "activity", "").putModule("popup").put("action_type", view.getId() == R.id.ed4 ? "close" : "white").put("name", popupName)
                .put("id", popupId).submit("operate_popup_window");
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title black theme makes the dialog cover the screen; onCreateView later makes the
        // window background transparent.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar);
        Bundle bundle = getArguments();
        if (null == bundle) {
            dismiss();
            return;
        }
        popupImage = bundle.getParcelable("popup_image");
        crossImage = bundle.getParcelable("cross_image");
        angle = bundle.getFloat("angle", 0);
        url = bundle.getString("url");
        popupId = bundle.getString("id");
        popupName = bundle.getString("name");
        // Only the popup image is required; every other argument may be absent.
        if (null == popupImage) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        FrescoImages.loadBitmapSynchronized(popupImage, -1, -1, true, new ImageLoadUtils.ImageBitmapCallback() {
            @Override
            public void onFailed(Exception exception) {
                // Uses the state-loss variant because the callback can arrive after the fragment's
                // state was saved, where a plain dismiss() would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                background.setImageBitmap(bitmap);
                CornerUtils.roundCorner(background, ResourceUtils.dp2Px(angle));

                // Keeps the view's width and scales its height to the bitmap's aspect ratio, e.g.
                // a width of 300 px with a 600x400 bitmap gives 300*400/600 = 200 px; a zero-sized
                // bitmap is skipped because its ratio is undefined.
                if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                    background.getLayoutParams().height = (int) (background.getLayoutParams().width * bitmap.getHeight() * 1.0 / bitmap.getWidth());
                }

                // Needed because the layout params were changed in place, which does not trigger a
                // new layout by itself.
                background.requestLayout();
            }
        });
        ImageLoadUtils.loadImage(cancelButton, crossImage, R.drawable.c8o);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            if (null != window) {
                // Colour 0 is fully transparent, so only the rounded image shows instead of the
                // theme's black window.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        // Uses InflaterFactory instead of the supplied inflater, so the quality setting decides
        // which inflater builds the layout.
        return InflaterFactory.createInflater(getContext()).inflate(R.layout.hkt, null);
    }

    /**
     * Use this rather than the constructor: the argument Bundle survives fragment recreation, and
     * its keys must match those read in onCreate.
     */
    public static BaseDialogFragment create(ImageModel popupImage, ImageModel crossImage, float angle, String url, String id, String name) {
        PopupPNGDialog dialog = new PopupPNGDialog();
        Bundle        bundle  = new Bundle();
        bundle.putParcelable("popup_image", popupImage);
        bundle.putParcelable("cross_image", crossImage);
        bundle.putFloat("angle", angle);
        bundle.putString("url", url);
        bundle.putString("id", id);
        bundle.putString("name", name);
        dialog.setArguments(bundle);
        return dialog;
    }
}
