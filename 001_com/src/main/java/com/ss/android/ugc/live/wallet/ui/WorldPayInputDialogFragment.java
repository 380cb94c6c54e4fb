/*
 * Full-screen dialog that asks for an email and hands it to a confirm listener. onCreateView wires
 * three views to onClick. onClick goes through WorldPayInputClickLancet to onClickOriginal and
 * then logs the click. Only the confirm view checks the input. Input that is empty or has no "@"
 * shows a toast and keeps the dialog open.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class WorldPayInputDialogFragment extends DialogFragment implements View.OnClickListener {
    private EditText emailInput;
    /**
     * Set only through newInstance and not saved in the arguments, so a fragment recreated by the
     * system has no listener; onClickOriginal then closes without calling back.
     */
    private WorldPayInputDialogFragment.OnConfirmClickListener confirmListener;
    private Disposable disposable;

    @Override
    public void dismiss() {
        super.dismiss();
        // The disposal runs after super.dismiss(), and only for a disposable that is set and not
        // yet disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String email);
    }



    public static WorldPayInputDialogFragment newInstance(WorldPayInputDialogFragment.OnConfirmClickListener l) {
        WorldPayInputDialogFragment result = new WorldPayInputDialogFragment();
        result.confirmListener = l;
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mi0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (null != window) {
            // getWindow() can return null; in that case the dialog keeps its default size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        WorldPayInputClickLancet.onClickView(this, v);
    }

    public void onClickOriginal(View v) {
        // Example: "a@b" passes the check and reaches the listener; "abc" or an empty field shows
        // the toast and returns before dismissing.
        if (v.getId() == R.id.gtl) {
            String account = emailInput.getText().toString();
            if (TextUtils.isEmpty(account) || !account.contains("@")) {
                ToastUtils.centerToast(getContext(), R.string.lw5);
                return;
            }
            if (confirmListener != null) {
                confirmListener.onConfirmClick(account);
            }
        }
        // Clicks on h62 or gta skip the check and only close the dialog; dismissAllowingStateLoss
        // avoids an exception if the host's state is already saved.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hkb, container, false);
        emailInput = (EditText) view.findViewById(R.id.et0);
        // Forces the width of fl5 to the screen width, overriding the width set by the layout.
        view.findViewById(R.id.fl5).getLayoutParams().width = ResourceUtils.getScreenWidth();
        view.findViewById(R.id.h62).setOnClickListener(this);
        view.findViewById(R.id.gtl).setOnClickListener(this);
        view.findViewById(R.id.gta).setOnClickListener(this);
        return view;
    }
}
