/*
 * Base for the login fragments. It owns a set of Rx subscriptions that is cleared on destroy,
 * opens the soft keyboard for the subclass's input field on resume and hides it on pause, and
 * builds factories that inflate text rows. Subclasses supply the field and a mob type and may
 * override the default hooks.
 */
package com.ss.android.ugc.login.phone;

import android.arch.core.util.Function;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseLoginFragment extends AbsFragment {
    /**
     * Holds the subscriptions added through addDisposable; clear disposes them and leaves the
     * container usable for later additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected boolean isSkipEnabled() {
        return false;
    }

    protected boolean isPhoneMode() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden through the field's window token, so nothing happens when a
        // subclass returns no field.
        View editText = getEditText();
        if (editText != null) {
            KeyboardUtils.hideKeyboard(getContext(), editText.getWindowToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View editText = getEditText();
        if (editText != null) {
            // Deferred 300 ms through the root view, so the keyboard opens after onResume has
            // returned; getView must be non-null at this point.
            getView().postDelayed(() -> KeyboardUtils.showKeyboard(getContext(), editText), 300L);
        }
    }

    protected abstract EditText getEditText();

    protected abstract String getMobType();

    protected boolean isKeyboardNeeded() {
        return true;
    }

    protected void addDisposable(Disposable d) {
        disposables.add(d);
    }

    protected Function<ViewGroup, View> createItemFactory(final String text) {
        return createItemFactory(text, null);
    }

    protected void onLabelChanged(String label, int position) {

    }

    protected Function<ViewGroup, View> createItemFactory(final String text,
                                                          final View.OnClickListener listener) {
        // Each call inflates a new TextView with the parent's layout params but does not attach
        // it, so the caller adds it; a null listener leaves no click handler set.
        return parent -> {
            TextView textView = (TextView) LoginInflaterUtil.createInflater(ResourceUtils.getContext()).inflate(R.layout.hty, parent, false);
            textView.setText(text);
            if (listener != null) {
                textView.setOnClickListener(listener);
            }
            return textView;
        };
    }
}
