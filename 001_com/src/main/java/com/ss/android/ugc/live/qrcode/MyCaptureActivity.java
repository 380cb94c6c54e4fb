/*
 * QR code scanning screen with two input paths. For live scanning, the layout's
 * DecoratedBarcodeView is driven by a CaptureManager that receives the launch intent, saved state
 * and every lifecycle callback. For gallery scanning, a tap requests storage permission, opens an
 * image picker, and decodes the picked bitmap on a TaskManager worker. The worker's result returns
 * to the UI thread, which closes the loading dialog and finishes with SCAN_RESULT and enter_from
 * "gallery_qrcode". enterCaptureActivity is the static entry point, and it launches the scanner
 * only for a logged-in user.
 */
package com.ss.android.ugc.live.qrcode;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.util.thread.TaskManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.qrcode.decode.QrDecoder;
import com.ss.android.ugc.live.qrcode.view.CaptureManager;
import com.ss.android.ugc.live.qrcode.view.DecoratedBarcodeView;

import java.util.concurrent.Callable;

public class MyCaptureActivity extends BaseActivity
{
    /**
     * Request code for picking an image from the gallery.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.fam)
    ImageView mBtnBack;

    @BindView(R.layout.hoi)
    TextView mBtnGallery;

    /**
     * Created in onCreate and used from the worker thread in decodeQrcode.
     */
    private QrDecoder decoder;

    private CaptureManager captureManager;

    private DecoratedBarcodeView barcodeView;

    /**
     * When true, a finished gallery decode only dismisses the dialog and leaves this activity open
     * without a result.
     */
    public boolean canceled;

    /**
     * A logged-in user gets the scanner through IntentIntegrator, with this class as the capture
     * activity and the beep off. Anyone else is sent to login with a prompt string, and the
     * scanner is not opened.
     */
    public static void enterCaptureActivity(FragmentActivity activity) {
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
            new IntentIntegrator(activity)
                    .setCaptureActivity(MyCaptureActivity.class)
                    .setBeepEnabled(false)
                    .initiateScan();
        } else {
            //登录
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(19).promptMsg(ResourceUtils.getString(R.string.js6)).build();
            ILogin login = GraphProvider.combinationGraph().provideILogin();
            login.login(activity, null, loginInfo);
        }
    }

    private void initExtras() {

    }

    @OnClick(R.id.fam)
    public void onBackClick() {
        finish();
    }

    private void initDecoder() {
        decoder = new QrDecoder();
    }

    private void showLoadingDialog() {
        DialogManager.show(this, ResourceUtils.getString(R.string.j54));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.MyCaptureActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Order matters here. initBarcodeView calls setContentView, which CaptureManager needs for
        // its view, and ButterKnife.bind must follow so the clickable views already exist.
        barcodeView = initBarcodeView();
        captureManager = new CaptureManager(this, barcodeView);
        // The launch intent and any saved state configure the capture manager before decode starts
        // it scanning.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        ButterKnife.bind(this);
        initExtras();
        // The decoder exists only after this line, so a gallery decode cannot start before
        // onCreate completes.
        initDecoder();
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.MyCaptureActivity", "onCreate", false);
    }

    @Override
    protected void onResume()
    {
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.MyCaptureActivity", "onResume", true);
        super.onResume();
        // Resume, pause and destroy are forwarded so the capture manager follows the activity's
        // lifecycle.
        captureManager.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.MyCaptureActivity", "onResume", false);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The state saved here comes back to initializeFromIntent when the activity is recreated.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The barcode view gets the first chance at each key; default handling runs only when it
        // returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    protected DecoratedBarcodeView initBarcodeView()
    {
        setContentView(R.layout.hy1);
        // The cast assumes R.id.fuk in layout hy1 is a DecoratedBarcodeView.
        return (DecoratedBarcodeView) findViewById(R.id.fuk);
    }

    @OnClick(R.id.egb)
    public void onGalleryClick()
    {
        // Nothing happens on denial. On grant, the picker opens and a click event is logged.
        PermissionRequest.with(this).request(new PermissionCallback() {
            @Override
            public void onPermissionDenied(String... permissions)
            {
            }

            @Override
            public void onPermissionsGrant(String... permissions)
            {
                selectFromGallery();
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "scan_qrcode").putModule("top_tab").submit("gallery_qrcode");
            }
        }, "android.permission.READ_EXTERNAL_STORAGE");
    }

    public void selectFromGallery()
    {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_PICK);
        }
        intent.setType("image/*");
        // The literal 1 equals REQUEST_PICK_IMAGE, so the picked image comes back to that branch
        // of onActivityResult.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.gyu)
    public void showQrcode()
    {
        // Logs the click and then opens MyQrcodeActivity on top of this one, which stays open.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "scan_qrcode").putModule("bottom_tab").submit("show_my_qrcode");
        Intent i = new Intent(MyCaptureActivity.this, MyQrcodeActivity.class);
        startActivity(i);
    }

    private void decodeInBackground(final Bitmap bitmap)
    {
        // The dialog is shown on the UI thread before the task is queued. decodeQrcode's UI
        // runnable dismisses it, as does the failure path in onActivityResult.
        showLoadingDialog();
        // The callable returns null, and the decoded text is delivered through runOnUiThread
        // instead.
        TaskManager.inst().commit(new Callable() {
            @Override
            public Object call() throws Exception
            {
                decodeQrcode(bitmap);
                return null;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 decodes a picked image. Request code 2 forwards a SCAN_RESULT carried in
        // the returned intent.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A cancelled pick leaves the scanner running.
                if (resultCode == RESULT_OK) {
                    try {
                        // A null data intent throws here, and the outer catch dismisses the dialog
                        // and finishes.
                        Uri uri = data.getData();
                        try {
                            // The image is first decoded straight from the content stream. If
                            // opening the stream throws, the file path is looked up in MediaStore
                            // and decoded from disk instead.
                            decodeInBackground(BitmapFactory.decodeStream(getContentResolver().openInputStream(uri)));
                        } catch (Exception e) {
                            String[] proj = {MediaStore.Images.Media.DATA};

                            // 好像是android多媒体数据库的封装接口，具体的看Android文档
                            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                            // 获得图片路径所在列的索引值
                            int column_index = cursor.getColumnIndex(proj[0]);
                            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                            cursor.moveToFirst();
                            // 最后根据索引值获取图片路径
                            String path = cursor.getString(column_index);
                            // A null cursor, missing column or empty result throws before or here,
                            // so control goes to the outer catch.
                            cursor.close();
                            Bitmap bitmap = getQrCodeBitmap(path);
                            decodeInBackground(bitmap);
                        }
                    } catch (Exception e) {
                        // The dialog may already be showing if decodeInBackground ran first. No
                        // result is set before finish, so the caller receives RESULT_CANCELED.
                        DialogManager.dismiss(this);
                        finish();
                    }
                }
                break;
            case 2:
                // Without data, the activity finishes and sets no result.
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_RESULT", data.getStringExtra("SCAN_RESULT"));
                    intent.putExtra("enter_from", "gallery_qrcode");
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 4000x3000 image takes
     * 24,000,000 bytes rather than 48,000,000. No downsampling is applied.
     */
    public static Bitmap getQrCodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * Runs on the TaskManager worker and blocks in syncDecodeQRCode. The UI work is posted only
     * while isViewValid holds.
     */
    public void decodeQrcode(final Bitmap bitmap) {
        final String result =  decoder.syncDecodeQRCode(bitmap);
        if (isViewValid()) {
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    DialogManager.dismiss(MyCaptureActivity.this);
                    // canceled is read on the UI thread right before the result is set and the
                    // activity finishes.
                    if(!canceled) {
                        Intent intent = new Intent();
                        intent.putExtra("SCAN_RESULT", result);
                        intent.putExtra("enter_from", "gallery_qrcode");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean isFocused) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.qrcode.MyCaptureActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(isFocused);
    }
}
