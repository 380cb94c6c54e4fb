/*
 * Shows a web page inside a dialog, turns the rendered page into a JPEG saved to the pictures
 * folder and the gallery, and hands that file to a share platform the user picks from a horizontal
 * list. The static share method fills plain fields and adds the dialog. onViewCreated loads the
 * url into a child browser fragment. When the page finishes without error, a delayed task draws
 * the WebView into mWebViewBitmap, checks the storage permission and calls createImage, which
 * writes the file and calls doShare. Picking a platform sets shareletType and also calls doShare.
 * The first share callback sets pendingDismiss, so the next onResume closes the dialog, runs
 * doneCallback and logs success, while tryCancel closes it, runs cancelCallback and logs failure.
 */
package com.ss.android.ugc.share.image;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.PermissionUtils;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.browser.live.hybrid.PopupEventLogger;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.IShareScreenShotDialog;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.utils.DisplayUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.InterceptionFrameLayout;
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ShareImgDialog extends SafeDialogFragment implements IShareScreenShotDialog {
    @BindView(R.layout.bq7)
    TextView shareTitle;
    @BindView(R.layout.hfw)
    View powerShare;
    @BindView(R.layout.hht)
    RecyclerView shareThird;
    @BindView(R.layout.br6)
    InterceptionFrameLayout webContainer;
    @BindView(R.layout.hfz)
    View progress;
    @BindView(R.layout.bns)
    View loading;
    /**
     * Full-page capture from getViewBitmap; createImage recycles it once compressed and sets the
     * field to null after every save attempt.
     */
    public Bitmap mWebViewBitmap;
    private String title;
    private String url;
    private String enterFrom;
    private String source;
    private String mediaType;
    /**
     * Absolute path of the saved JPEG, or null when nothing was written or the write failed;
     * doShare passes it to the share service as it is.
     */
    private String imagePath;
    /**
     * Main-thread handler for the padding task; onStop and the share failure callback clear
     * everything queued on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable cancelCallback;
    private Runnable doneCallback;
    /**
     * Set by the share service's first callback and consumed in onResume, so the dialog closes and
     * reports success only once the fragment is resumed.
     */
    private boolean pendingDismiss = false;
    /**
     * Set when the page fails to load, so a later onPageFinished skips the reveal and the capture.
     */
    public boolean isError = false;
    /**
     * The platform the user picked; while it is null doShare does nothing, so the createImage path
     * shares only if a platform was already chosen.
     */
    public IShareItem shareletType;
    /**
     * Filled from the offsetX and offsetY passed to share; adjustWebContainerPadding uses only
     * their height-to-width ratio and adds no padding if either is zero or negative.
     */
    public int realWidth;
    public int realHeight;

    /**
     * Pads webContainer so the page area matches the realWidth by realHeight aspect ratio; posting
     * to mainHandler defers the width and height reads to a later main-thread message instead of
     * doing them during onViewCreated.
     */
    private void adjustWebContainerPadding() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (realWidth > 0 && realHeight > 0) {
                    float heightWidthRatio = realHeight * 1.0f / realWidth;
                    // Ratios above 1.8, such as 1080 by 2340 (about 2.17), get only a 20dp top
                    // padding, and interception is set to false.
                    if (heightWidthRatio > 1.8) {
                        webContainer.setPadding(0, DisplayUtils.dp2Px(20.0f), 0, 0);
                        webContainer.setInterception(false);
                    } else if (webContainer.getHeight() > webContainer.getWidth() * heightWidthRatio) {
                        // Container taller than the ratio needs, so the spare height is split top
                        // and bottom. Example: ratio 1920/1080 ≈ 1.778 in a 1000 by 2000 px
                        // container needs 1777.8 px, so topRemain = (2000 − 1777.8) / 2 = 111.
                        int topRemain = (int) ((webContainer.getHeight() - webContainer.getWidth() * heightWidthRatio) / 2.0f);
                        webContainer.setPadding(0, topRemain, 0, topRemain);
                    } else {
                        // Container too short, so it keeps 20dp top and bottom and narrows the
                        // width instead. Example with 20dp = 60 px, ratio 1.778 and a 1000 by 1500
                        // container: usable height 1380 gives width ≈ 776, so leftRemain = (1000 −
                        // 776) / 2 ≈ 111.
                        int leftRemain = (int) ((webContainer.getWidth() - (webContainer.getHeight() - DisplayUtils.dp2Px(20.0f) * 2) / heightWidthRatio) / 2.0f);
                        webContainer.setPadding(leftRemain, DisplayUtils.dp2Px(20.0f), leftRemain, DisplayUtils.dp2Px(20.0f));
                    }
                }
            }
        });
    }

    /**
     * Event logs use "video" when no media type was given or it is empty.
     */
    private String getMediaType() {
        return TextUtils.isEmpty(mediaType) ? "video" : mediaType;
    }

    @Override
    public void onStop() {
        // Drops any padding task still queued so it cannot touch views after the fragment stops.
        mainHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Requests external storage write permission and calls createImage only on grant; on denial it
     * shows the failure toast and cancels the dialog, and the two Runnables only log the
     * permission prompt events.
     */
    public void createImageWithPermissionCheck() {
        PermissionRequest.with(getActivity()).noPermissionBefore(new Runnable() {
            @Override
            public void run() {
                PopupEventLogger.onEventV3Show("android.permission.WRITE_EXTERNAL_STORAGE", null);
            }
        }).grantPermissionNow(new Runnable() {
            @Override
            public void run() {
                PopupEventLogger.onEventV3Click("android.permission.WRITE_EXTERNAL_STORAGE", true, null);
            }
        }).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... permission) {
                createImage();
            }

            @Override
            public void onPermissionDenied(String... permission) {
                ToastUtils.centerToast(getContext(), R.string.jqj);
                tryCancel();
                PopupEventLogger.onEventV3Click("android.permission.WRITE_EXTERNAL_STORAGE", false, null);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before dismissing, so a later resume cannot close, run doneCallback
        // or log success a second time.
        if (pendingDismiss) {
            pendingDismiss = false;
            dismiss();
            if (doneCallback != null) {
                doneCallback.run();
            }
            V3Utils.newEvent(V3Utils.TYPE.SHOW, getMediaType(), "img_share").putModule("share").putEnterFrom(enterFrom).put("source", source).put("share_platform", shareletType != null ? shareletType.getDotName() : "").put("is_success", 1).submit("universal_img_share");
        }
    }

    /**
     * Closes the dialog, runs cancelCallback and logs the share with is_success 0; it is bound to
     * the cancel view and also used by the back key and several failure paths.
     */
    @OnClick({2131493254})
    public void tryCancel() {
        dismiss();
        if (cancelCallback != null) {
            cancelCallback.run();
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, getMediaType(), "img_share").putModule("share").putEnterFrom(enterFrom).put("source", source).put("share_platform", shareletType != null ? shareletType.getDotName() : "").put("is_success", 0).submit("universal_img_share");
    }

    /**
     * Returns without saving or sharing unless storage permission is held and a bitmap was
     * captured. It writes the bitmap as a JPEG at quality 85, adds the file to the gallery and
     * then calls doShare(null) whether or not the write succeeded.
     */
    public synchronized void createImage() {
        if (PermissionUtils.hasPermissions(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (mWebViewBitmap != null) {
                try {
                    File directory = StorageFileUtils.getExternalPictureDir();
                    String dirPath = "";
                    if (directory != null) {
                        dirPath = directory.getAbsolutePath();
                    }
                    // A millisecond timestamp keeps file names distinct between captures.
                    String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                    String filePath = dirPath + File.separator + fileName;
                    File imageFile = new File(filePath);
                    FileOutputStream out = new FileOutputStream(imageFile);
                    mWebViewBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    out.flush();
                    out.close();
                    // Bitmap memory is released right after compression; the field itself is
                    // cleared below in both outcomes.
                    mWebViewBitmap.recycle();
                    imagePath = imageFile.getAbsolutePath();
                    // Only a file that exists on disk is added to the gallery.
                    if (StorageFileUtils.checkFileExists(filePath)) {
                        StorageFileUtils.saveImageToGallery(DisplayUtils.getContext(), new File(filePath));
                    }
                } catch (Exception e) {
                    // A failed write leaves imagePath null; doShare below still runs with that
                    // null path.
                    imagePath = null;
                    ToastUtils.centerToast(getContext(), R.string.jqj);
                    tryCancel();
                }
                mWebViewBitmap = null;
                // The item is null here, so doShare takes the platform from shareletType and never
                // treats this call as a save.
                doShare(null);
            }
        }
    }

    /**
     * The degrade settings and the platform list are accepted but ignored; each of these methods
     * returns this so calls on IShareScreenShotDialog can be chained.
     */
    @Override
    public IShareScreenShotDialog qqDegrade(int resId) {
        return this;
    }

    @Override
    public IShareScreenShotDialog weiXinDegrade(int resId) {
        return this;
    }

    @Override
    public IShareScreenShotDialog weiXinMomentDegrade(int resId) {
        return this;
    }

    @Override
    public IShareScreenShotDialog qZoneDegrade(int resId) {
        return this;
    }

    @Override
    public IShareScreenShotDialog sharePlatformList(List<String> integers) {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.m83);
        // All state comes from fields set by share rather than from arguments, so a dialog
        // recreated from saved state has none of it and cancels at once.
        if (savedInstanceState != null) {
            tryCancel();
        }
    }

    /**
     * Renders the full scrolled content of the WebView into one RGB_565 bitmap (2 bytes per pixel,
     * no alpha), then shrinks it to at most about 500000 pixels; the WebView is left scrolled to
     * the top.
     */
    public Bitmap getViewBitmap(WebView wv) {
        // Full content height in screen pixels, content height times zoom scale; it becomes the
        // bitmap height.
        int maxMem = (int) (wv.getContentHeight() * wv.getScale());
        int width = wv.getWidth();
        int height = wv.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, maxMem, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        int yDis = maxMem;
        // Draw the page one viewport at a time, from the bottom up
        while (yDis > 0) {
            // Each pass moves up one viewport, and the last partial step clamps to 0. Example:
            // viewport 800 and content 2000 draw passes at 1200, 400 and 0.
            if (yDis < height) {
                yDis = 0;
            } else {
                yDis -= height;
            }
            canvas.save();
            // Limits each pass to the band from yDis to yDis + height, the part of the page the
            // WebView shows at that scroll position, so passes do not overwrite each other's rows.
            canvas.clipRect(0, yDis, width, yDis + height);
            wv.scrollTo(0, yDis);
            wv.draw(canvas);
            canvas.restore();
        }
        // Scale down so the image holds at most 500000 pixels
        if (width * maxMem > 500000.0f) {
            // Scaling both axes by the square root keeps the aspect ratio while cutting the area
            // to 500000. Example: 1080 by 2000 is 2160000 pixels, ratio √(500000 / 2160000) ≈
            // 0.481, giving about 519 by 962; the unscaled bitmap is recycled once the copy
            // exists.
            float ratio = (float) Math.sqrt(500000.0f / (width * maxMem));
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            Bitmap zoomBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            bmp.recycle();
            bmp = zoomBmp;
        }
        return bmp;
    }

    /**
     * Called with the picked item from the list and with null from createImage. It logs the
     * platform click and, for any item but ShareAction.SAVE, passes imagePath to the share service
     * under shareletType's key; a missing image only adds a toast, and the share call still goes
     * ahead with a null path.
     */
    public void doShare(final IShareItem item) {
        if (shareletType != null) {
            if (imagePath == null) {
                ToastUtils.centerToast(getContext(), R.string.k8a);
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, getMediaType(), "img_share").putModule("popup").putEnterFrom(enterFrom).put("source", source).put("platform", shareletType != null ? shareletType.getDotName() : "").submit("universal_img_share_click");
            // A save needs no platform share because createImage already added the image to the
            // gallery, so the dialog just closes.
            if (item == ShareAction.SAVE) {
                ToastUtils.centerToast(getContext(), R.string.jqi);
                dismiss();
                return;
            }
            GraphProvider.combinationGraph().provideShare().shareImageAndText(getActivity(), shareletType.getKey(), imagePath, null, false, new Runnable() {
                @Override
                public void run() {
                    // The close is deferred to onResume, so the dialog stays open until this
                    // fragment is resumed.
                    ShareImgDialog.this.pendingDismiss = true;
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // Failure path: clears queued work and any pending close, keeps the dialog
                    // open and logs is_success 0 without running cancelCallback.
                    ShareImgDialog.this.mainHandler.removeCallbacksAndMessages(null);
                    ShareImgDialog.this.pendingDismiss = false;
                    ToastUtils.centerToast(ShareImgDialog.this.getContext(), R.string.jqj);
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, ShareImgDialog.this.getMediaType(), "img_share").putModule("share").putEnterFrom(ShareImgDialog.this.enterFrom).put("source", ShareImgDialog.this.source).put("share_platform", ShareImgDialog.this.shareletType != null ? ShareImgDialog.this.shareletType.getDotName() : "").put("is_success", 0).submit("universal_img_share");
                }
            });
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saving needs mounted external storage; without it the dialog cancels before any view
        // setup.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastUtils.centerToast(getContext(), R.string.ly1);
            tryCancel();
            return;
        }
        // Outside taps and the default cancel are turned off, so closing goes through tryCancel or
        // the share flows instead of a silent cancel.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts only to key code 4 (back) with action 1 (up), so each press cancels once;
                // every other key event is passed on.
                if (keyCode != 4 || event.getAction() != 1) {
                    return false;
                }
                ShareImgDialog.this.tryCancel();
                return true;
            }
        });
        if (!TextUtils.isEmpty(title)) {
            shareTitle.setText(title);
            shareTitle.setVisibility(0);
        }
        shareThird.setLayoutManager(new SSLinearLayoutManager(getContext(), 0, false));
        // The platform list comes from the share service's "other" list; a click stores the item
        // in shareletType before doShare reads it.
        shareThird.setAdapter(new SimpleRecyclerAdapter<IShareItem>(getContext(), GraphProvider.combinationGraph().provideShare().getShareList("other")) {
            @Override
            public int getLayoutResId(int viewType) {
                return R.layout.hrh;
            }

            @Override
            public void onItemClick(SimpleViewHolder2 holder, IShareItem item, int position) {
                ShareImgDialog.this.shareletType = item;
                ShareImgDialog.this.doShare(item);
            }

            @Override
            public void convert(SimpleViewHolder2 viewHolder, IShareItem model, int pos) {
                if (model != null) {
                    int iconRes = model.getResId();
                    // A positive resource id is a local icon; otherwise the icon is loaded through
                    // Fresco from the item's image model.
                    if (iconRes > 0) {
                        viewHolder.setImageResource(R.id.get, iconRes);
                    } else {
                        FrescoImages.bindImage((HSImageView) viewHolder.getView(R.id.get), model.getImageModel());
                    }
                    viewHolder.setText(R.id.gev, model.getDisplayName());
                    // Margins give 24dp before the first item, 16dp between items and 24dp after
                    // the last; with a single item only the first-item rule applies.
                    if (pos == 0) {
                        ((ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams()).setMargins(DisplayUtils.dp2Px(24.0f), 0, 0, 0);
                    } else if (pos == getItemCount() - 1) {
                        ((ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams()).setMargins(DisplayUtils.dp2Px(16.0f), 0, DisplayUtils.dp2Px(24.0f), 0);
                    } else {
                        ((ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams()).setMargins(DisplayUtils.dp2Px(16.0f), 0, 0, 0);
                    }
                }
            }
        });
        // Loads the url into a child browser fragment in the web container; state loss is allowed
        // because a recreated dialog cancels itself anyway.
        FragmentTransaction childTransaction = getChildFragmentManager().beginTransaction();
        final IESBrowserFragment browserFragment = new IESBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        browserFragment.setArguments(bundle);
        childTransaction.replace(R.id.geq, browserFragment);
        childTransaction.commitAllowingStateLoss();
        browserFragment.setOnPageLoadListener(new AbstractBrowserFragment.PageLoadListener() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {
                // A page that already failed is never captured. On success the progress view hides
                // and the page and share row animate in; the capture waits 1000 ms, and any
                // exception during capture or the permission request shows the failure toast and
                // cancels.
                if (view != null && !isError) {
                    progress.setVisibility(8);
                    powerShare.setVisibility(0);
                    webContainer.setVisibility(0);
                    webContainer.setAnimation(AnimationUtils.loadAnimation(DisplayUtils.getContext(), R.anim.ch));
                    powerShare.setAnimation(AnimationUtils.loadAnimation(DisplayUtils.getContext(), R.anim.c9));
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mWebViewBitmap = getViewBitmap(browserFragment.getWebView());
                                createImageWithPermissionCheck();
                            } catch (Exception e) {
                                ToastUtils.centerToast(ShareImgDialog.this.getContext(), R.string.jqj);
                                ShareImgDialog.this.tryCancel();
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onPageReceivedError(int errorCode) {
                // Cancels and marks the error, so a later onPageFinished from this load neither
                // reveals nor captures the page.
                ToastUtils.centerToast(ShareImgDialog.this.getContext(), R.string.kpt);
                ShareImgDialog.this.tryCancel();
                isError = true;
            }
        });
        adjustWebContainerPadding();
        // Logs that the dialog was shown, with media type, enter source and source.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, getMediaType(), "img_share").putModule("share").putEnterFrom(enterFrom).put("source", source).submit("universal_img_share_show");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent using the inflater from ShareInflaterFactory; ButterKnife then
        // fills the view fields and the cancel click through ShareImgDialog_ViewBinding.
        View dialogView = ShareInflaterFactory.createInflater(getContext()).inflate(R.layout.hku, null);
        ButterKnife.bind(this, dialogView);
        loading.setAnimation(AnimationUtils.loadAnimation(DisplayUtils.getContext(), R.anim.bx));
        return dialogView;
    }

    /**
     * Builds the dialog, adds it under the tag "share_dialog" and returns it even when adding
     * throws; that exception is dropped and the dialog never shows. offsetX and offsetY become
     * realWidth and realHeight, and the callbacks are kept for onResume and tryCancel.
     */
    public static IShareScreenShotDialog share(FragmentManager fragmentActivity, String title1, String url1, int offsetX, int offsetY, String enterFrom1, String source1, String mediaType1, Runnable doneCallback2, Runnable cancelCallback2) {
        ShareImgDialog dialog = new ShareImgDialog();
        dialog.cancelCallback = cancelCallback2;
        dialog.doneCallback = doneCallback2;
        dialog.title = title1;
        dialog.url = url1;
        dialog.enterFrom = enterFrom1;
        dialog.source = source1;
        dialog.mediaType = mediaType1;
        dialog.realWidth = offsetX;
        dialog.realHeight = offsetY;
        try {
            FragmentTransaction ft = fragmentActivity.beginTransaction();
            ft.add(dialog, "share_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        return dialog;
    }
}
