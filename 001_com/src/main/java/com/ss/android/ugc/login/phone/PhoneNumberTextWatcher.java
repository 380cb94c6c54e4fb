/*
 * Keeps a phone field formatted as the user types by rewriting the text through LoginUtils and
 * moving the cursor to a matching position.
 */
package com.ss.android.ugc.login.phone;

import android.text.TextUtils;
import android.widget.EditText;

import com.ss.android.ugc.login.util.LoginUtils;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

public class PhoneNumberTextWatcher extends SimpleTextWatcher {
    private final EditText editText;

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String formattedPhone = LoginUtils.getFormatPhoneInput(s.toString());
        // Text that is already formatted ends here. This is also what stops the setText below from
        // looping, because the second callback sees formatted text.
        if(TextUtils.equals(formattedPhone, s.toString())) {
            try {
                final int selectionStart = editText.getSelectionStart();
                // 光标前为空格时，将光标前移一位
                if (selectionStart > 0 && s.charAt(selectionStart - 1) == ' ') {
                    editText.setSelection(selectionStart - 1);
                }
            } catch (Exception ignored) {
            }

            return;
        }
        editText.setText(formattedPhone);
        // The cursor goes after the formatted form of everything up to the end of the edit. For
        // example, start 3 and count 1 give changeEnd 4, so the first four characters are
        // formatted.
        int changeEnd = Math.min(s.length(), start + count);
        String number = LoginUtils.getFormatPhoneInput(s.toString().substring(0, changeEnd));
        editText.setSelection(number.length());
    }
}
