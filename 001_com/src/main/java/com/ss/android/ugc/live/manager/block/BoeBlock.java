/*
 * Debug row that toggles a flag file named ttnet_boe.flag in the app's private files directory and
 * shows the toggle in a checkable text view. At creation the check mark is restored from the
 * preference key debug_use_boe_switch, not from the file. Each click creates or deletes the file,
 * saves the check state under that key and shows a toast asking the user to restart the app.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

import java.io.File;
import java.io.IOException;

public class BoeBlock extends InjectableBlock2 {
    @BindView(R.layout.bq_)
    CheckedTextView boeSwitcher;

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.c24, viewGroup, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        boeSwitcher.setChecked(SharedPrefHelper.from(getContext()).getBoolean("debug_use_boe_switch", false));
    }

    @OnClick(2131493267)
    protected void onClickDesc() {
        File boePathFile;
        Toast makeToast;
        String path = getContext().getFilesDir().getAbsolutePath();
        if (!TextUtils.isEmpty(path)) {
            boePathFile = new File(path + "/ttnet_boe.flag");
            // An unchecked switch leads to creating the file and a checked one to deleting it. If
            // the file already matches, the check mark is left alone, but the preference is still
            // rewritten and the toast still shown.
            if (!boeSwitcher.isChecked()) {
                if (!boePathFile.exists()) {
                    try {
                        boePathFile.createNewFile();
                        boeSwitcher.setChecked(true);
                    } catch (IOException e) {
                    }
                }
            } else if (boePathFile.exists()) {
                boePathFile.delete();
                boeSwitcher.setChecked(false);
            }
            SharedPrefHelper.from(getContext()).putEnd("debug_use_boe_switch", boeSwitcher.isChecked());
            makeToast = ToastHelper2.makeToast(getContext(), "BOE切换成功，请重新启动应用", 0);
            ToastHelper2.showHookedToast(makeToast);
        }
    }
}
