/*
 * Keeps a comment send button in step with the input: the button is enabled and recoloured when
 * the trimmed text is non-empty or the image adapter holds at least one image. The state is
 * computed once in the constructor and again after every text edit, and is also posted to
 * sendEnable for observers. A change in image count alone does not trigger a recompute.
 */
package com.ss.android.ugc.live.widget;

import android.arch.lifecycle.MutableLiveData;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter;

public class CommentInputWatcher implements TextWatcher {
    /**
     * Set with postValue, so observers get the value asynchronously, and only the latest of
     * several quick posts.
     */
    private MutableLiveData<Boolean> sendEnable = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSendEnable() {
        return sendEnable;
    }

    private TextView sendButton;

    private SelectedImageAdapter imageAdapter;

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        hasTyped = false;
    }

    /**
     * Static, so a single flag is shared by every watcher; it is set on the first edit and cleared
     * by the constructor and by finalize.
     */
    private static boolean hasTyped = false;

    private boolean hasImages() {
        return imageAdapter != null && imageAdapter.getImageCount() > 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!hasTyped) {
            hasTyped = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isOkay = (s.toString().trim().length() != 0) || hasImages();
        updateSendButton(isOkay);
    }

    private void updateSendButton(boolean isOkay) {
        sendEnable.postValue(isOkay);
        if (isOkay) {
            sendButton.setTextColor(ResourceUtils.getColor(R.color.ajk));
        } else {
            sendButton.setTextColor(ResourceUtils.getColor(R.color.ahq));
        }
        sendButton.setEnabled(isOkay);
    }

    /**
     * sendButton and imageAdapter are assigned before updateSendButton runs, since both are read
     * there.
     */
    public CommentInputWatcher(EditText editText, TextView sendButton, SelectedImageAdapter imageAdapter) {
        this.sendButton = sendButton;
        this.imageAdapter = imageAdapter;
        boolean isOkay = (editText.getText().toString().trim().length() != 0) || hasImages();
        updateSendButton(isOkay);
        hasTyped = false;
    }
}
