/*
 * Click listener for a clear button bound to one EditText. Each click goes through
 * ViewClickLancet, which empties the field and then logs the click.
 */
package com.ss.android.ugc.live.tools.hashtag.util;

import android.view.View;
import android.widget.EditText;

final class ClearClickListener implements View.OnClickListener {
    private final EditText editText;

    ClearClickListener(EditText editText) {
        this.editText = editText;
    }

    public void clearText(View clearView) {
        TextClearWatcher.clearText(editText, clearView);
    }

    @Override
    public void onClick(View paramView) {
        ViewClickLancet.onClickView(this, paramView);
    }

}
