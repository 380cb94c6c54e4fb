/*
 * Links a clear button to an EditText: clicking the button empties the field and logs the click,
 * and each text change hides the button when the field is empty and shows it otherwise. Visibility
 * updates reach the button through a weak reference. afterTextChanged runs only once this watcher
 * has been added to the EditText.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.ss.android.ugc.core.analytics.ActionLogger;

import java.lang.ref.WeakReference;

public class TextClearWatcher extends TextWatcherAdapter {
    private final WeakReference<EditText> editRef;
    private final WeakReference<View> clearViewRef;

    @Override
    public void afterTextChanged(Editable s) {
        // Once the clear view has been garbage collected, text changes no longer affect anything.
        if (s != null && clearViewRef != null && clearViewRef.get() != null) {
            if (s.length() == 0) {
                clearViewRef.get().setVisibility(View.GONE);
            } else {
                clearViewRef.get().setVisibility(View.VISIBLE);
            }
        }
    }

    public TextClearWatcher(EditText edit, View clearView) {
        this.editRef = new WeakReference<>(edit);
        this.clearViewRef = new WeakReference<>(clearView);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this watcher is registered, emptying the text triggers afterTextChanged,
                // which then hides the clear view.
                edit.setText("");
                ActionLogger.onViewClick(v, false);
            }
        });
    }
}
