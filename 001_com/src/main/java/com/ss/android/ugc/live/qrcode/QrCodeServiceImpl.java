/*
 * Implements IQrCode by handing decoding to a QrDecoder and encoding to QrBitmapEncoder. Scanning
 * opens either a fragment or an activity, depending on the caller's context.
 */
package com.ss.android.ugc.live.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.nav.IQrCode;
import com.ss.android.ugc.live.qrcode.decode.QrDecoder;
import com.ss.android.ugc.live.qrcode.encode.QrBitmapEncoder;

public class QrCodeServiceImpl implements IQrCode {
    /**
     * One decoder instance is kept and reused for every decode call.
     */
    private QrDecoder decoder = new QrDecoder();

    @Override
    public String decodeQrcode(Bitmap bitmap) {
        return decoder.syncDecodeQRCode(bitmap);
    }

    @Override
    public void scan(Context context) {
        if (context instanceof FragmentActivity) {
            PreQrcodeScanFragment.show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            // Any other context, including an Activity that is not a FragmentActivity, starts
            // PreQrcodeScanActivity instead. NEW_TASK is required when an activity is started from
            // a non-Activity context.
            Intent intent = new Intent(context, PreQrcodeScanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public Bitmap encodeAsBitmap(String content, int size) {
        Bitmap bitmap = null;
        try {
            // size is passed as the encoder's second argument, which it uses as both width and
            // height. Any exception, such as a WriterException, leaves the result null.
            bitmap = QrBitmapEncoder.encodeAsBitmap(content, size);
        } catch (Exception e){

        }
        return bitmap;
    }

}
