/*
 * Settings row for the language screen. The label is its own string followed by a second string
 * drawn in another colour, and a click starts LanguageShowActivity.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.manager.language.LanguageShowActivity;

public class SetLanguageBlock
        extends InjectableBlock2
{
    @BindView(2131497302)
    TextView textView;

    @Override
    protected void onViewCreated()
    {
        ButterKnife.bind(this, this.mView);

        this.textView.setText(R.string.jn_);

        String languageText = getContext().getResources().getString(R.string.d1v);
        // Joins label and language text so the span can cover only the tail. For example, a
        // 5-character label and 3-character language text give length 8 and a span from 5 to 8.
        SpannableString spanString = new SpannableString(this.textView.getText().toString() + languageText);
        int len = spanString.length();
        ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor(R.color.ai6));
        // The start is computed back from the end, so it stays correct whatever the label's
        // length.
        spanString.setSpan(span, len - languageText.length(), len, 34);

        this.textView.setText(spanString);
    }

    @OnClick({2131497294})
    protected void onClickDesc()
    {
        // Starts the activity with the hosting activity as context.
        getActivity().startActivity(new Intent(getActivity(), LanguageShowActivity.class));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.i2c, parent, false);
    }
}
