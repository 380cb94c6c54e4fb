/*
 * Shows the current user's QR code card and lets the user retry loading, save it to storage or
 * share it as an image. onCreate picks one of two layouts from an intent flag, binds the views,
 * fills in user details and the QR size, and then asks QrCodeUrlPresenter for the URL. The
 * presenter reports back through onGetQrcodeUrlSuccess or onGetQrcodeUrlFailed, and a visible
 * retry view marks that no code is loaded. Saving and sharing both request storage permission,
 * draw the off-screen share layout into a bitmap and write it to a fixed file name; sharing then
 * passes that file path on to the share service.
 */
package com.ss.android.ugc.live.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.DoubleClickUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.SpecialIdLayout;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.profile.myprofilev2.MineInfoBlock;
import com.ss.android.ugc.live.qrcode.decode.QrCodeUrlPresenter;
import com.ss.android.ugc.live.qrcode.api.QrCodeUrlModel;
import com.ss.android.ugc.live.qrcode.encode.QrBitmapEncoder;
import com.ss.android.ugc.live.qrcode.view.IMyQrcodeView;

import io.reactivex.functions.Consumer;

import java.io.File;

public class MyQrcodeActivity extends BaseActivity implements IMyQrcodeView {

    @BindView(R.id.gy_)
    TextView mRetry;

    @BindView(R.id.fam)
    ImageView mBack;

    @BindView(R.id.fdj)
    ImageView mShare;

    @BindView(R.id.h29)
    HSImageView mAvatar;

    @BindView(R.id.h34)
    TextView mUserName;

    @BindView(R.id.f6y)
    TextView mHotsoonId;

    @BindView(R.id.fd4)
    ImageView mQRCode;

    @BindDimen(R.dimen.bk4)
    protected int mQrcodeHorizontalMargin;
    @BindDimen(R.dimen.bk3)
    protected int mQrcodeLayoutMargin;

    @BindDimen(R.dimen.bl4)
    protected int mQrcodeWidth;
    @BindDimen(R.dimen.bl3)
    protected int mQrcodeHeight;
    @BindView(R.id.gf1)
    RelativeLayout mLayoutSharePic;

    @BindView(R.id.h2d)
    ImageView mAvatarShare;
    @BindView(R.id.h36)
    TextView mUserNameShare;
    @BindView(R.id.f6z)
    TextView mHotsoonIdShare;
    @BindView(R.id.fd5)
    ImageView mQRCodeShare;
    @BindView(R.id.gyj)
    TextView mScanShare;
    @BindView(R.id.gha)
    SpecialIdLayout mSpecialIdTv;
    @BindView(R.id.ghb)
    TextView mSpecialIdTvShare;

    /**
     * Created in onCreate before loadQrcode runs, since loadQrcode calls it directly.
     */
    private QrCodeUrlPresenter qrcodePresenter;

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * Set from the intent before setContentView, because it chooses the layout, the QR size
     * formula and whether the scan and save buttons are wired.
     */
    private boolean isNewBottomNav;

    /**
     * Starts at 0, so the first retry always passes the three second check.
     */
    private long lastRetryTime;
    /**
     * Edge length in pixels for both QR image views and the encoded bitmap; it must be set by
     * bindUserInfo before a load succeeds.
     */
    private int qrcodeSize;
    private Bitmap shareBitmap;
    /**
     * Absolute path of the last written PNG; it is passed to the share callback.
     */
    private String savedQrcodePath;

    private void initPresenter() {
        qrcodePresenter = new QrCodeUrlPresenter(this);
    }

    private void readIntentExtras() {
        // With no intent the flag keeps its false default, so the older layout is used.
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        isNewBottomNav = intent.getBooleanExtra("is_new_bottom_nav", false);
    }


    private void loadQrcode() {
        showLoading();
        qrcodePresenter.getQrcodeUrl();
    }

    private void showLoading() {
        DialogManager.show(this, ResourceUtils.getString(R.string.jdd));
    }

    /**
     * Reached only in the new bottom-nav layout, through bindClickListeners; it logs the event and
     * opens the capture screen when isDoubleClick returns false for this view's id.
     */
    final void onScanClick(View view) {
        if (!DoubleClickUtils.isDoubleClick(view.getId())) {
            MineInfoBlock.easySubmit("scan_qrcode", "my_qrcode", null, "my_tab");
            MyCaptureActivity.enterCaptureActivity(this);
        }
    }

    final void onSaveClick(View view) {
        if (!DoubleClickUtils.isDoubleClick(view.getId())) {
            MineInfoBlock.easySubmit("save_album_click", "my_qrcode", null, "my_tab");
            // A visible retry view means no QR bitmap was set, so there is nothing worth saving
            // yet.
            if (mRetry.getVisibility() != View.VISIBLE) {
                // Copies the avatar as currently drawn into the share card, because the share
                // card's avatar is only set to a placeholder drawable.
                mAvatar.setDrawingCacheEnabled(true);
                this.mAvatarShare.setImageBitmap(mAvatar.getDrawingCache());
                requestPermissionAndSave(true, null);
            }
        }
    }

    /**
     * These ids exist only in the new layout, so this runs only on that branch of onCreate.
     */
    private void bindClickListeners() {
        findViewById(R.id.b_1).setOnClickListener(this::onScanClick);
        findViewById(R.id.b9z).setOnClickListener(this::onSaveClick);
    }

    @OnClick(R.id.gy_)
    public void onRetryClick() {
        final long current = System.currentTimeMillis();
        // Ignore retries within three seconds of the previous one
        if (current - lastRetryTime > 3000) {
            lastRetryTime = current;
            // Hidden before loading so that only onGetQrcodeUrlFailed can show it again.
            mRetry.setVisibility(View.GONE);
            loadQrcode();
        }
    }

    @OnClick(R.id.fam)
    public void onBackClick() {
        finish();
    }

    private void showShareDialog() {
        GraphProvider.combinationGraph()
            .provideIShareDialogHelper()
            .build(this, null)
            .setShareDialogEventListener(item -> {
                // Null items and items that cannot share are ignored, and no event is logged for
                // them.
                if (item != null && item.canShare()) {
                    shareToPlatform(item);
                    submitShareEvent(item);
                }
            })
            .addAction(ShareAction.SAVE, () -> {
                requestPermissionAndSave(true, null);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "my_qrcode")
                    .putModule("toast")
                    .put("platform", "")
                    .submit("save_my_qrcode");
            })
            .show();
    }


    @OnClick(R.id.fdj)
    public void onShareClick() {
        // Same guard as saving: sharing needs a loaded QR code, and the avatar is copied into the
        // share card before the dialog opens.
        if (mRetry.getVisibility() != View.VISIBLE) {
            mAvatar.setDrawingCacheEnabled(true);
            this.mAvatarShare.setImageBitmap(mAvatar.getDrawingCache());
            showShareDialog();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "my_qrcode")
                .putModule("top_tab")
                .submit("share_qrcode");
        }
    }

    private void submitShareEvent(IShareItem item) {
        // Items without a dot name are shared but not logged.
        if (!TextUtils.isEmpty(item.getDotName())) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "my_qrcode")
                .putModule("toast")
                .put("platform", item.getDotName())
                .submit("share_qrcode_to");
        }
    }

    private void bindShareInfo() {
        final IUser user = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        final String hotsoonIdDesc = getResources().getString(R.string.jic) + user.getShortId();
        mHotsoonIdShare.setText(hotsoonIdDesc);
        mUserNameShare.setText(user.getNickName());
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.kdr));
        // Colours the characters at indices 2 through 6 of the scan hint string; the string must
        // be at least 7 characters long.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aje)), 2, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mScanShare.setText(spannableString);
    }

    private void bindUserInfo() {
        mAvatarShare.setImageResource(R.drawable.cx6);
        mAvatar.setImageResource(R.drawable.cx6);
        final IUser user = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        final String hotsoonIdDesc = getResources().getString(R.string.jic) + user.getShortId();
        mHotsoonId.setText(hotsoonIdDesc);
        // A special id replaces the numeric id line on both the screen and the share card;
        // otherwise only the on-screen id is shown again.
        if (!TextUtils.isEmpty(user.getSpecialId())) {
            mSpecialIdTv.setText(user.getSpecialId());
            mSpecialIdTvShare.setText(String.format(ResourceUtils.getString(R.string.kom), user.getSpecialId()));
            mSpecialIdTvShare.setVisibility(View.VISIBLE);
            mSpecialIdTv.setVisibility(View.VISIBLE);
            mSpecialIdTv.playLightAnim();

            mHotsoonId.setVisibility(View.GONE);
            mHotsoonIdShare.setVisibility(View.GONE);
        } else {
            mSpecialIdTv.setVisibility(View.GONE);
            mHotsoonId.setVisibility(View.VISIBLE);
        }

        mUserName.setText(user.getNickName());
        // Measured size may still be 0 here because onCreate runs before the first layout pass.
        FrescoImages.bindAvatar(mAvatar, user.getAvatarThumb(), mAvatar.getMeasuredWidth(), mAvatar.getMeasuredHeight());

        if (isNewBottomNav) {
            // Example: a 1080 px screen at density 3 gives 63 dp = 189 px, so the size is 1080 -
            // 378 = 702.
            qrcodeSize = (int) (UIUtils.getScreenWidth(this) - 2 * UIUtils.dip2Px(this, 63.0f));
        } else {
            // Example: with margins of 40 and 20 px, a 1080 px screen gives 1080 - 120 = 960.
            qrcodeSize = UIUtils.getScreenWidth(this) - (mQrcodeHorizontalMargin + mQrcodeLayoutMargin) * 2;
        }
        mQRCode.setMinimumHeight(qrcodeSize);
        mQRCode.setMinimumWidth(qrcodeSize);
        mQRCodeShare.setMinimumHeight(qrcodeSize);
        mQRCodeShare.setMinimumWidth(qrcodeSize);
    }

    private void shareToPlatform(IShareItem item) {
        // Saves without a toast and then shares the written file's path; the toast is shown only
        // while the view is still valid.
        requestPermissionAndSave(false, (path) -> {
            GraphProvider.combinationGraph().provideShare().shareImageAndText(this,
                item.getKey(), path, null, false, null,
                () -> {
                    if (isViewValid()) {
                        IESUIUtils.displayToast(this, R.string.jqj);
                    }
                });
        });

    }

    @Override
    public void onGetQrcodeUrlSuccess(QrCodeUrlModel payload) {
        if (isViewValid()) {
            try {
                // Encodes at qrcodeSize and then scales to exactly qrcodeSize square, without
                // filtering, so the modules keep sharp edges.
                Bitmap bitmap = QrBitmapEncoder.encodeAsBitmap(payload.getQrcodeUrl(), qrcodeSize);
                Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, qrcodeSize, qrcodeSize, false);
                mQRCode.setImageBitmap(resultBitmap);
                mQRCodeShare.setImageBitmap(resultBitmap);
                mRetry.setVisibility(View.GONE);
            } catch (Exception e) {
                // An encoding error takes the same path as a network failure and shows the retry
                // view.
                onGetQrcodeUrlFailed(e);
            }
            // The loading dialog is dismissed whether encoding succeeded or failed.
            DialogManager.dismiss(this);
        }
    }

    @Override
    public void onGetQrcodeUrlFailed(Exception e) {
        if (isViewValid()) {
            mRetry.setVisibility(View.VISIBLE);
            DialogManager.dismiss(this);
        }
    }

    private Bitmap captureViewAsBitmap(ViewGroup viewGroup) {
        // UNSPECIFIED lets the off-screen share layout take its natural size, and layout at the
        // origin makes it drawable without being attached.
        viewGroup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        viewGroup.layout(0, 0, viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());

        viewGroup.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache rather than a separate copy.
        Bitmap bitmap = viewGroup.getDrawingCache();
        return bitmap;
    }

    private void requestPermissionAndSave(boolean showToast, Consumer<String> action) {
        PermissionRequest.with(this).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... permissions) {
                doSaveToLocal(showToast, action);
            }

            // Denial does nothing, so neither the file nor the share callback is produced.
            @Override
            public void onPermissionDenied(String... permissions) {

            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public void doSaveToLocal(boolean showToast, Consumer<String> action) {
        shareBitmap = captureViewAsBitmap(mLayoutSharePic);

        File dir = StorageFileUtils.getExternalQrcodeDir();
        // With no external directory, nothing is written and the action is never called.
        if (dir != null) {
            savedQrcodePath = dir.getAbsolutePath() + File.separator + "hsqrcode.png";
            // Any previous file with the fixed name is removed first, so each save replaces it.
            if (StorageFileUtils.checkFileExists(savedQrcodePath)) {
                StorageFileUtils.removeFile(savedQrcodePath);
            }
            boolean saveResult = BitmapUtils.saveBitmapToSD(shareBitmap, dir.getAbsolutePath(), "hsqrcode.png");

            if (showToast) {
                IESUIUtils.displayToast(this, saveResult ? getString(R.string.kde) : getString(R.string.kd9));
                // Adds the file to the gallery only in the toast path, which means a user save and
                // not a share.
                if (StorageFileUtils.checkFileExists(savedQrcodePath)) {
                    StorageFileUtils.saveImageToGallery(this.getApplicationContext(), new File(dir, "hsqrcode.png"));
                }
            }

            if (action != null) {
                // The path is passed even if saveBitmapToSD returned false.
                RxUtils.accept(action, savedQrcodePath);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        // Only the new layout has the scan and save buttons that bindClickListeners looks up.
        if (isNewBottomNav) {
            setContentView(R.layout.bmq);
            bindClickListeners();
        } else {
            setContentView(R.layout.hcn);
        }

        // Must run before bindUserInfo and bindShareInfo, which use the bound fields and
        // dimensions.
        ButterKnife.bind(this);

        // Sets qrcodeSize, which the success callback of loadQrcode depends on.
        bindUserInfo();

        initPresenter();

        bindShareInfo();

        loadQrcode();

        V3Utils.newEvent(V3Utils.TYPE.PV, "video", "my_qrcde")
            .putIf("enter_from", "my_tab", ignored -> isNewBottomNav)
            .submit("my_qrcode");
    }
}
