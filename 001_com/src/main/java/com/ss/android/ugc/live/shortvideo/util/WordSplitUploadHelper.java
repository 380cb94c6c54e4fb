/*
 * Watches an EditText and records each chunk of text appended at its end as a separate piece, to
 * be reported later joined by spaces. Any deletion, or any insertion before the end, clears the
 * pieces and blocks reporting until resetState runs. resetState runs when the text becomes empty
 * or when onPerformUploadMoniter declines to report. The watcher registered in the constructor
 * feeds onTextChanged, which compares the new text with lastString to find the appended chunk.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bytedance.common.utility.Lists;

import java.util.ArrayList;
import java.util.List;

public class WordSplitUploadHelper {
    private String lastString = "";
    /**
     * False once any edit other than appending has happened; stays false until resetState.
     */
    private boolean isCanUploadMoniter = true;
    private List<String> uploadSpliteWords = new ArrayList<>();

    public void resetState() {
        lastString = "";
        isCanUploadMoniter = true;
        uploadSpliteWords.clear();
    }

    /**
     * Field initializers run before this body, so mTextWatcher already exists when it is
     * registered.
     */
    public WordSplitUploadHelper(EditText editText) {
        resetState();
        editText.addTextChangedListener(mTextWatcher);
    }

    /**
     * Reports only when appending was the only kind of edit and at least one piece was recorded;
     * otherwise it resets instead. A report leaves the state untouched, so a later call can report
     * the same pieces again.
     */
    public void onPerformUploadMoniter(WordSpliteSuccessListenr validateHandler) {
        if (isCanUploadMoniter == false) {
            resetState();
            return;
        }

        if (Lists.isEmpty(uploadSpliteWords)) {
            resetState();
            return;
        }

        if (validateHandler != null) {
            StringBuilder sb = new StringBuilder();

            // Pieces ["ab", "cd"] become "ab cd".
            for (int i = 0; i < uploadSpliteWords.size(); i++) {
                if (i == 0) {
                    sb.append(uploadSpliteWords.get(i));
                } else {
                    sb.append(" " + uploadSpliteWords.get(i));
                }
            }
            validateHandler.spliteWordsMoniterString(sb.toString());
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            WordSplitUploadHelper.this.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                resetState();
            }
        }
    };


    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String tempStr = "" + s;
        // More characters removed than inserted counts as a deletion.
        if (before > count) {
            //sub the string
            isCanUploadMoniter = false;
            uploadSpliteWords.clear();
        } else {
            //add the string
            if (start >= lastString.length()) {
                int foundIndex = 0;
                // foundIndex ends just after the first occurrence of the last piece. If a piece is
                // no longer in the text, reporting is blocked and the scan stops at the previous
                // piece's end.
                for (String str : uploadSpliteWords) {
                    if (tempStr.indexOf(str) == -1) {
                        isCanUploadMoniter = false;
                        break;
                    }

                    foundIndex = tempStr.indexOf(str);
                    foundIndex += str.length();
                }

                if (foundIndex <= tempStr.length()) {
                    // The text after that point becomes the new piece: with "ab" recorded and the
                    // text now "abcd", foundIndex is 2 and "cd" is added.
                    String upString = tempStr.substring(foundIndex);
                    uploadSpliteWords.add(upString);
                }

                if (TextUtils.isEmpty(s)) {
                    resetState();
                }
                lastString = tempStr;
            } else {
                //midle add string
                isCanUploadMoniter = false;
                uploadSpliteWords.clear();
            }
        }
    }





    public interface WordSpliteSuccessListenr {
        void spliteWordsMoniterString(String upString);
    }

}
