/*
 * A dialog that shows a tip text from the video shooting configuration, with a button that simply
 * dismisses it. If the configured text is empty, a bundled string resource is shown instead.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;

public class LongClickModeDialog extends BaseShareVideoDialog {

    private TextView mEnsure;
    private TextView mModeText;

    public LongClickModeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hu0;
    }

    @Override
    protected void initViews() {
        mEnsure = findViewById(R.id.gui);
        mModeText = findViewById(R.id.gwa);
        mEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ActionLogger.onViewClick(v, false);
            }
        });

        String text = ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getFirstTiggerTips();
        // TextUtils.isEmpty also treats a null value as empty, so a missing tip falls back to the
        // resource as well.
        if (TextUtils.isEmpty(text)) {
            text = getContext().getResources().getString(R.string.jye);
        }
        mModeText.setText(text);
    }
}
