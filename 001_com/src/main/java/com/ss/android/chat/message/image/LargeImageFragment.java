/*
 * Full-screen dialog that shows one ImageModel in a zoomable view and lets the user save it to
 * storage. newInstance stores the model in the arguments, and onCreateView inflates and binds the
 * views. onViewCreated reads the model back, makes a single tap dismiss, and loads the image,
 * passing its size on success or showing a fallback drawable on failure. A long press on the image
 * opens an options list whose first item asks for storage permission, downloads the model's first
 * URL as a bitmap, writes it as a JPEG into the external app directory and asks the media scanner
 * to index it. Clicks on the container or the image also dismiss.
 */
package com.ss.android.chat.message.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.ss.android.image.photodraweeview.PhotoDraweeView;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class LargeImageFragment extends SafeDialogFragment {

    @BindView(R.layout.hcw) PhotoDraweeView largeImage;
    @BindView(R.layout.hcx) View largeContainer;

    /**
     * Set only in onViewCreated from the arguments. It stays null when no model was passed, and
     * the save option then does nothing.
     */
    public ImageModel mImageModel;

    /**
     * Bound to two views; both clicks just dismiss the dialog.
     */
    @OnClick({2131492969, 2131492968}) public void disappear() {
        dismiss();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns true so the long press is consumed and no click follows it.
     */
    @OnLongClick(2131492968) public boolean showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Only item 0 is acted on; choosing any other item just closes the list.
        String[] arrays = getContext().getResources().getStringArray(R.array.dy);
        builder.setItems(arrays, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                case 0:
                    PermissionRequest.with(LargeImageFragment.this.getActivity())
                        .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                            @Override protected String getPermissionMessage(Activity activity,
                                String... permissions) {
                                return activity.getResources().getString(R.string.ix7);
                            }

                            @Override protected String getPermissionTitle(Activity activity, String... permissions) {
                                return activity.getResources().getString(R.string.ix9);
                            }
                        })
                        .request(new PermissionCallback() {
                            @Override public void onPermissionDenied(String... strings) {
                            }

                            @Override public void onPermissionsGrant(String... strings) {
                                // A null model shows nothing. A null or empty URL list, or an
                                // empty first URL, shows the same error toast.
                                if (mImageModel != null) {
                                    List<String> urls = mImageModel.getUrls();
                                    if (urls != null && !urls.isEmpty()) {
                                        // Only the first URL is tried; the other URLs are never
                                        // used as fallbacks.
                                        String url = urls.get(0);
                                        if (TextUtils.isEmpty(url)) {
                                            IESUIUtils.displayToast(getContext(), R.string.iwf);
                                        } else {
                                            FrescoImages.downloadImage(url, new BaseBitmapDataSubscriber() {
                                                @Override
                                                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                                    ToastUtils.centerToast(getContext(), R.string.iwj);
                                                }

                                                // A null bitmap, a missing app directory and any
                                                // exception while writing all lead to the same
                                                // failure toast.
                                                @Override protected void onNewResultImpl(Bitmap bitmap) {
                                                    if (bitmap == null) {
                                                        ToastUtils.centerToast(getContext(), R.string.iwj);
                                                        return;
                                                    }
                                                    try {
                                                        File imageSaveDir = StorageFileUtils.getExternalAppDir();
                                                        if (imageSaveDir == null) {
                                                            ToastUtils.centerToast(getContext(), R.string.iwj);
                                                            return;
                                                        }

                                                        // The file name is the current time in milliseconds,
                                                        // e.g. 1700000000000.jpg, so saves in different
                                                        // milliseconds don't collide.
                                                        String path =
                                                            imageSaveDir.getAbsolutePath() + File.separator + System
                                                                .currentTimeMillis() + ".jpg";
                                                        File file = new File(path);
                                                        OutputStream outputStream = new FileOutputStream(file);
                                                        // 100 is the highest JPEG quality setting.
                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                                                        // Flush and close come before the existence check so
                                                        // the whole image is on disk when it is checked.
                                                        outputStream.flush();
                                                        outputStream.close();

                                                        // The scan broadcast is sent only when the file is
                                                        // found, but the success toast below shows either
                                                        // way.
                                                        if (StorageFileUtils.checkFileExists(path)) {
                                                            // ask the media scanner to index the saved image
                                                            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                                                            getContext().sendBroadcast(new Intent(Intent
                                                                .ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                                        }

                                                        ToastUtils.centerToast(getContext(), R.string.iwk);
                                                    } catch (Exception e) {
                                                        ToastUtils.centerToast(getContext(), R.string.iwj);
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        IESUIUtils.displayToast(getContext(), R.string.iwf);
                                    }
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        // Touching outside the options list dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the theme R.style.m6z.
        setStyle(0, R.style.m6z);
    }

    public static LargeImageFragment newInstance(ImageModel model) {
        LargeImageFragment fragment = new LargeImageFragment();
        Bundle args = new Bundle();
        // The model is stored as a Parcelable in the arguments, so it is still available when the
        // fragment is recreated.
        args.putParcelable("key_image_model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.mImageModel = arguments.getParcelable("key_image_model");
            // Without a model, no image is loaded and no single-tap listener is set.
            if (this.mImageModel != null) {

                largeImage.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                    @Override public boolean onDoubleTapEvent(MotionEvent e) {
                        return false;
                    }

                    @Override public boolean onDoubleTap(MotionEvent e) {
                        return false;
                    }

                    // A confirmed single tap is reported only after the detector has ruled out a
                    // double tap, and it dismisses the dialog.
                    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                        LargeImageFragment.this.dismiss();
                        return true;
                    }
                });

                ImageLoadUtils.ImageLoadListener imageLoadListener = new ImageLoadUtils.ImageLoadListener() {
                    @Override public void onLoadStarted(ImageModel model) {
                    }

                    @Override public void onLoadFailed(ImageModel model, Exception e) {
                        largeImage.setActualImageResource(R.drawable.bzt);
                    }

                    @Override public void onLoadSuccess(ImageModel model, int w, int h) {
                        // Passes the loaded image's width and height to the view so it can lay out
                        // and scale the image.
                        largeImage.update(w, h);
                    }
                };
                FrescoImages
                    .bindImage(largeImage, this.mImageModel, null, 0, 0, null, imageLoadListener, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hg2, container, false);
        // Binding right after inflating sets the fields before onViewCreated uses largeImage.
        ButterKnife.bind(this, view);
        return view;
    }
}
