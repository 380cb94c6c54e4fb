/*
 * Adds a test panel with a text field and a go button. Pressing the button parses the field into
 * an integer id. When the fantasy service from CombinationGraphHolder reports support, the block
 * opens it with that id and the source "test_setting"; otherwise it shows a "Not support" toast.
 * The ButterKnife bind in onViewCreated must happen before any click, since it fills the fields
 * testSchema reads.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.lightblock.LightBlock;

public class FantasyTestBlock extends LightBlock {

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.bny, parent, false);
    }

    @BindView(2131496792) View mSchemaTestView;
    @BindView(2131496791) EditText mSchemaTestEditText;
    @BindView(2131496789) View mSchemaTestGoBtn;

    @Override
    protected void onViewCreated() {
        // Runs after mView exists; before this call the annotated fields are null.
        ButterKnife.bind(this, mView);
    }

    @OnClick({2131496789})
    public void testSchema() {
        // The id stays 0 when the field is empty or unparsable: "abc" and an overflowing
        // "99999999999" both throw inside parseInt and leave it at 0.
        int id = 0;
        if (!TextUtils.isEmpty(mSchemaTestEditText.getText())) {
            try {
                id = Integer.parseInt(mSchemaTestEditText.getText().toString());
            } catch (Exception e) {

            }
        }
        // The service is fetched from the graph twice, once to check support and once to open it.
        if (CombinationGraphHolder.combinationGraph().provideIHotsoonFantasyService().support()) {
            CombinationGraphHolder.combinationGraph().provideIHotsoonFantasyService().openFantasy(getActivity(), id, "test_setting");
        } else {
            IESUIUtils.displayToast(getActivity(), "Not support");
        }
    }
}
