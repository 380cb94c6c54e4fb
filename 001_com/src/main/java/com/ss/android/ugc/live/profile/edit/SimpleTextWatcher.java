/*
 * Supplies empty before- and after-change callbacks, so subclasses only have to implement
 * onTextChanged.
 */
package com.ss.android.ugc.live.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    public SimpleTextWatcher() {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
