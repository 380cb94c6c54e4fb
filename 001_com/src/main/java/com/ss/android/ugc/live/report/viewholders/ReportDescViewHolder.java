/*
 * View holder for the free-text description field of a report. bind caps input at 100 characters,
 * sends every change to the activity-scoped ReportViewModel as the extra description and shows an
 * "n/100" counter. When an edit would push the text past 10 lines, it restores the trimmed text
 * from before the change.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;

public class ReportDescViewHolder extends RecyclerView.ViewHolder {

    public EditText editDesc;
    public TextView inputLength;
    public ReportViewModel reportViewModel;
    /**
     * Snapshot of the text taken before each change; afterTextChanged uses it to roll back an edit
     * that goes past the line limit.
     */
    public String descText;

    public EditText getInputView() {
        return editDesc;
    }

    /**
     * Call once per holder, because each call adds another TextWatcher. reportViewModel must be
     * non-null, which needs a FragmentActivity context, or onTextChanged throws.
     */
    public void bind() {
        editDesc.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
        editDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                descText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String desc = s.toString();
                reportViewModel.setExtraDesc(desc);
                // The LengthFilter already keeps the text at 100 characters or fewer, so the
                // counter updates on every change; for example, 42 characters shows "42/100".
                if (desc.length() <= 100) {
                    inputLength.setText(desc.length() + "/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself while it resets the text so that setText does not
                // re-enter these callbacks, and it adds itself back at the end.
                editDesc.removeTextChangedListener(this);
                if (editDesc.getLineCount()>10) {
                    // The rollback is skipped when the earlier text was empty or only whitespace,
                    // which leaves the over-long text in place.
                    if (!TextUtils.isEmpty(descText)
                            && descText.trim().length() > 0) {
                        editDesc.setText(descText.trim());
                        // In right-to-left layouts the cursor goes to index 0; otherwise it goes
                        // after the last character of the restored text.
                        if (RTLUtil.isAppRTL(itemView.getContext())) {
                            editDesc.setSelection(0);
                        } else {
                            editDesc.setSelection(descText.trim().length());
                        }
                    }
                }
                editDesc.addTextChangedListener(this);
            }
        });
    }

    public ReportDescViewHolder(View itemView, ViewModelProvider.Factory factory) {
        super(itemView);
        // The view model is shared at activity scope only when the context is a FragmentActivity;
        // otherwise it stays null.
        if (itemView.getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) itemView.getContext();
            reportViewModel = ViewModelProviders
                    .of(activity, factory).get(ReportViewModel.class);
        }
        editDesc = (EditText) itemView.findViewById(R.id.er6);
        inputLength = (TextView) itemView.findViewById(R.id.g7q);
    }
}
