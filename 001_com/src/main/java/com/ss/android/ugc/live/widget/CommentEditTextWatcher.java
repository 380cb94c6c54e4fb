package com.ss.android.ugc.live.widget;

import android.arch.lifecycle.MutableLiveData;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter;

/**
 * Watches the comment input and publishes whether sending is possible: the trimmed text is not
 * empty, or at least one image is picked. The comment block observes getSendEnable and enables its
 * send button from it.
 */
public class CommentEditTextWatcher implements TextWatcher {
    private final SelectedImageAdapter imageAdapter;
    private final MutableLiveData<Boolean> sendEnable = new MutableLiveData<>();

    public CommentEditTextWatcher(EditText editText, View sendView, SelectedImageAdapter imageAdapter) {
        this.imageAdapter = imageAdapter;
    }

    public MutableLiveData<Boolean> getSendEnable() {
        return sendEnable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasText = s != null && !TextUtils.isEmpty(s.toString().trim());
        boolean hasImage = imageAdapter != null && imageAdapter.getImageCount() > 0;
        sendEnable.setValue(hasText || hasImage);
    }
}
