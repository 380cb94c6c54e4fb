/*
 * Shows a clear button while an EditText has text and hides it when the text is empty. The
 * constructor also wires the button to empty the field. Both views are held weakly, and visibility
 * updates only once text changes after the watcher is registered.
 */
package com.ss.android.ugc.live.tools.hashtag.util;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * 设置 Edittext 文本消失
 * 文本有内容时显示 clearView 控件
 */
public class TextClearWatcher extends SimpleTextWatcher {
	private final WeakReference<EditText> editText;
	private final WeakReference<View> clearView;

	static final void clearText(EditText editText, View clearView) {
		// Setting empty text fires afterTextChanged, which hides the clear view if this watcher is
		// registered on the field.
		editText.setText("");
	}

	public TextClearWatcher(EditText editText, View clearView) {
		this.editText = new WeakReference<>(editText);
		this.clearView = new WeakReference<>(clearView);
		clearView.setOnClickListener(new ClearClickListener(editText));
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Skips the update once the clear view has been garbage collected.
		if (s == null || clearView == null || clearView.get() == null) {
			return;
		}

		if (s.length() == 0) {
			clearView.get().setVisibility(View.GONE);
		} else {
			clearView.get().setVisibility(View.VISIBLE);
		}
	}
}
