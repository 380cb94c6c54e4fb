/*
 * Shows a 300 by 172 dialog with a title and two buttons. prepareContent stores url and title from
 * the arguments Bundle, and bindContent shows that title, so prepareContent has to run first. The
 * first button's listener ends in onSecondButtonClick and so reaches closeListener; the second
 * button's listener ends in onFirstButtonClick and so reaches jumpUrlListener.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class VideoPendantOldUserDialog extends VideoPendantDialogBase {

    private String title;
    private TextView titleView;
    private String url;

    @Override
    protected int getDialogWidth() {
        return 300;
    }

    @Override
    protected int getDialogHeight() {
        return 172;
    }

    @Override
    public int getLayoutID() {
        return R.layout.hks;
    }

    @Override
    protected void prepareContent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            // The iv6 string is used only when the key is absent or maps to null; an empty title
            // is kept as it is.
            title = bundle.getString("title", ResourceUtils.getString(R.string.iv6));
        }
    }

    private Button firstButton;
    private Button secondButton;

    /**
     * Clicks do nothing while the inherited listener is null.
     */
    final void onFirstButtonClick(View view) {
        if (jumpUrlListener != null) {
            jumpUrlListener.onClick(view);
        }
    }

    final void onSecondButtonClick(View view) {
        if (closeListener != null) {
            closeListener.onClick(view);
        }
    }

    @Override
    protected void bindContent(View view) {
        titleView = (TextView) view.findViewById(com.ss.android.ugc.live.R.id.title);
        firstButton = (Button) view.findViewById(R.id.ean);
        secondButton = (Button) view.findViewById(R.id.ecf);
        titleView.setText(title);
        firstButton.setOnClickListener(new VideoPendantOldUserFirstClickListener(this));
        secondButton.setOnClickListener(new VideoPendantOldUserSecondClickListener(this));
    }
}
