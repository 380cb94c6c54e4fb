/*
 * A debug row for typing a scheme string and opening it. onViewCreated binds the views, and
 * clicking the go button passes the text to SchemaHelper.openScheme with the block's context and a
 * null third argument.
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

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class SchemaTestBlock extends InjectableBlock2 {

    @BindView(R.id.gaj)
    View mSchemaTestView;

    @BindView(R.id.gai)
    EditText mSchemaTestEditText;

    @BindView(R.id.gag)
    View mSchemaTestGoBtn;


    @Override
    protected void onViewCreated() {
        // Without this bind, testSchema would dereference a null mSchemaTestEditText.
        ButterKnife.bind(this, mView);
    }



    @OnClick(R.id.gag)
    public void testSchema() {
        // Empty input is ignored, so pressing the button with a blank field does nothing.
        if(!TextUtils.isEmpty(mSchemaTestEditText.getText())){
            String schema=mSchemaTestEditText.getText().toString();
            SchemaHelper.openScheme(mContext,schema+"",null);
        }
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i1n, container, false);
    }

}
