/*
 * Keeps a clear button's visibility in step with an EditText's text and wires the button to empty
 * the field. The constructor does not register the watcher, so the caller must add it to the
 * EditText for afterTextChanged to run.
 */
package com.ss.android.ugc.core.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.view.View;

/**
 * Shows the clear button only while the field has text, and empties the field when it is tapped.
 */
public class ClearButtonTextWatcher extends SimpleTextWatcher {

    private final View clearButton;

    public ClearButtonTextWatcher(final EditText editText, View clearButton) {
        this.clearButton = clearButton;
        if (clearButton != null) {
            // Sets the starting visibility, since afterTextChanged fires only on later edits; a
            // null EditText hides the button.
            clearButton.setVisibility(editText == null || TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
            clearButton.setOnClickListener(v -> {
                if (editText != null) {
                    // Once this watcher is registered, setting "" fires afterTextChanged, which
                    // then hides the button.
                    editText.setText("");
                }
            });
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (clearButton != null) {
            clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    }
}
