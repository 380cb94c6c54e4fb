/*
 * Shows one local image full-screen and tells the caller whether the user chose to send it. A
 * caller uses startPreview, which passes the file path under the "preview" extra and starts this
 * screen for a result. onCreate reads that path, keeps it in previewPath and loads it into the
 * image view. sendImage returns the same path under the "path" extra with RESULT_OK, while cancel
 * and the back key return RESULT_CANCELED with no data.
 */
package com.ss.android.chat.message.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ImageLoadUtils;

public class AlbumPreviewActivity extends BaseActivity {
    /**
     * Path read from the launching intent. It stays null if onCreate found no intent, and
     * sendImage then returns a null "path".
     */
    private String previewPath;

    @OnClick(2131492926)
    public void cancel() {
        // 0 is Activity.RESULT_CANCELED, so the caller's onActivityResult sees a cancel with no
        // data.
        setResult(0);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(0);
        super.onBackPressed();
    }

    @OnClick(2131493267)
    public void sendImage() {
        Intent data = new Intent();
        data.putExtra("path", previewPath);
        // -1 is Activity.RESULT_OK; the caller reads the chosen file from the "path" extra.
        setResult(-1, data);
        finish();
    }

    @BindView(R.layout.bq_) TextView mSendImage;
    @BindView(R.layout.hkm) TextView mTitle;
    @BindView(R.layout.bmg) ImageView mPreviewImage;

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.chat.message.image.AlbumPreviewActivity", "onCreate", true);
        super.onCreate(bundle);
        setContentView(R.layout.hfw);

        // Binding must come after setContentView so the views exist; until then the three view
        // fields are null.
        ButterKnife.bind(this);

        mTitle.setText(R.string.iwi);

        mSendImage.setText(R.string.kfb);
        mSendImage.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Without an intent, the title and send button still show but no image is loaded.
        if (intent == null) {
            // The closing trace is repeated on this early return so the opening trace for onCreate
            // is always paired.
            ActivityAgent.onTrace("com.ss.android.chat.message.image.AlbumPreviewActivity", "onCreate", false);
            return;
        }
        previewPath = intent.getStringExtra("preview");
        ImageLoadUtils.loadSdcardImage(mPreviewImage, previewPath);
        ActivityAgent.onTrace("com.ss.android.chat.message.image.AlbumPreviewActivity", "onCreate", false);
    }

    public static void startPreview(Activity activity, String previewPath) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra("preview", previewPath);

        // The result comes back to the given activity's onActivityResult under request code 2.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.chat.message.image.AlbumPreviewActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.chat.message.image.AlbumPreviewActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.chat.message.image.AlbumPreviewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
