/*
 * Debug row for setting the host that events are sent to. The edit text starts empty. The user
 * types a host or opens the capture screen through onScan. The text is saved through
 * EventSendHostHelper, either by clicking the OK view or by one of the editor actions checked in
 * setupEditor.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.qrcode.MyCaptureActivity;

public class EventSendHostBlock extends InjectableBlock2 {

    @BindView(R.layout.c5j)
    EditText mEventHostEditText;
    @BindView(R.layout.c5l)
    View mEventHostOkBtn;
    @BindView(R.layout.c1g)
    View mEventHostView;

    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.i1m, viewGroup, false);
    }

    @OnClick({2131495265})
    public void onScan() {
        MyCaptureActivity.enterCaptureActivity(getActivity());
    }

    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        setupEditor();
    }

    private void setupEditor(){
        mEventHostEditText.setText("");
        mEventHostEditText.setOnEditorActionListener((TextView t, int actionId, KeyEvent event) -> {
            boolean isConsumed=false;
            // Only action ids 6 and 0 save and consume the event. Returning false for any other id
            // leaves it to the editor's normal handling.
            if(actionId != 6 && actionId != 0) {
                isConsumed = false;
            } else {
                saveEventHost();
                isConsumed = true;
            }
            return isConsumed;
        });
    }

    @OnClick(2131494879)
    public void saveEventHost() {
        // The null check skips saving when the field is not bound.
        if(mEventHostEditText != null) {
            String host = mEventHostEditText.getEditableText().toString();
            EventSendHostHelper.setEventSendHost(this.getActivity(), host);
        }
    }
}
