/*
 * Screen shown when scanning cannot use the camera: the user picks an image from the gallery, a QR
 * code is decoded from it off the main thread, and the decoded text is returned to the caller as
 * this activity's result. A gallery tap launches the picker with request code 1, onActivityResult
 * resolves the picked image to a file path and a Bitmap, decodeInBackground shows a loading dialog
 * and hands decodeQrcode to TaskManager, and decodeQrcode posts back to the UI thread to dismiss
 * the dialog and finish with RESULT_OK. The decoder is built in onCreate, so it exists before any
 * picker result arrives. The static entry point starts this screen for result with request code 2
 * only when a user is logged in, and otherwise opens the login flow.
 */
package com.ss.android.ugc.live.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.qrcode.decode.QrDecoder;

import java.util.concurrent.Callable;

public class NoCameraPermissionActivity extends BaseActivity {
    /**
     * SDK level that picks the gallery intent: below 19 ACTION_GET_CONTENT is used, at 19 or above
     * ACTION_PICK.
     */
    private static final Integer KITKAT_SDK_VERSION = 19;

    @BindView(R.id.fam)
    ImageView mBtnBack;
    @BindView(R.id.egb)
    TextView mBtnGallery;
    /**
     * Set by initDecoder during onCreate; decodeQrcode reads it on the worker thread.
     */
    private QrDecoder qrDecoder;
    /**
     * Read on the UI thread after decoding: when true, the loading dialog is still dismissed but
     * no result is set and the activity stays open.
     */
    public boolean canceled;

    @OnClick(R.id.fam)
    public void onBackClick() {
        finish();
    }

    private void initDecoder() {
        qrDecoder = new QrDecoder();
    }

    private void showLoading() {
        DialogManager.show(this, ResourceUtils.getString(R.string.j54));
    }

    @OnClick(R.id.egb)
    public void onGalleryClick() {
        openGallery();
        // Logged after the picker is launched, with module top_tab, separating it from the
        // bottom_tab event in showQrcode.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "scan_qrcode").putModule("top_tab").submit("gallery_qrcode");
    }

    @OnClick(R.id.gyu)
    public void showQrcode() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "scan_qrcode").putModule("bottom_tab").submit("show_my_qrcode");

        // Plain start with no request code, so this screen gets no result back from it.
        startActivity(new Intent(this, MyQrcodeActivity.class));
    }

    private void openGallery() {
        // 使用打开本地图库
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < KITKAT_SDK_VERSION) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_PICK);
        }
        intent.setType("image/*");
        // Request code 1 must match the case handled in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void decodeInBackground(final Bitmap bitmap) {
        // Shown before the task is submitted so the dialog covers the whole decode; decodeQrcode
        // dismisses it on the UI thread.
        showLoading();
        TaskManager.inst().commit(new Callable() {
            @Override
            public Object call() throws Exception {
                decodeQrcode(bitmap);
                return null;
            }
        });
    }

    public void decodeQrcode(final Bitmap bitmap) {
        // Runs on the TaskManager worker thread and blocks until decoding returns; UI work is
        // skipped entirely when isViewValid is false.
        final String result = qrDecoder.syncDecodeQRCode(bitmap);
        if (isViewValid()) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    DialogManager.dismiss(NoCameraPermissionActivity.this);
                    if (!canceled) {
                        Intent intent = new Intent();
                        // The caller reads SCAN_RESULT for the decoded text and enter_from to know
                        // the code came from the gallery.
                        intent.putExtra("SCAN_RESULT", result);
                        intent.putExtra("enter_from", "gallery_qrcode");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.NoCameraPermissionActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbq);
        ButterKnife.bind(this);
        initDecoder();
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.NoCameraPermissionActivity", "onCreate", false);
    }

    public static void enterNoCameraPermissionActivity(FragmentActivity activity) {
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
            // Request code 2 lets the calling activity tell this screen's result apart in its own
            // onActivityResult.
            activity.startActivityForResult(new Intent(activity, NoCameraPermissionActivity.class), 2);
        } else {
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(19).promptMsg(ResourceUtils.getString(R.string.js6)).build();
            // In this branch the screen is not started; only the login prompt is shown.
            GraphProvider.combinationGraph().provideILogin().login(activity, null, info);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A cancelled pick returns early and leaves this screen open for another try.
                if (resultCode != Activity.RESULT_OK) return;
                try {
                    Uri selectedImage = data.getData();
                    // The picked content URI is turned into a file path by querying the MediaStore
                    // DATA column and reading the first row.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    decodeInBackground(bitmap);
                } catch (Exception e) {
                    // Any failure while resolving or decoding the image closes the dialog and the
                    // screen without setting a result.
                    DialogManager.dismiss(this);
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.NoCameraPermissionActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.NoCameraPermissionActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean isWindowFocused) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.NoCameraPermissionActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(isWindowFocused);
    }


}
