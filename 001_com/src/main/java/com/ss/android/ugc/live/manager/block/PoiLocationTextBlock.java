/*
 * Lets the user enter a location text that is kept in the "ss_poi" preferences under
 * "test_location". When the view is created, the views are bound, the saved text is restored and a
 * watcher is added that shows the clear icon only while the field holds text. onPoiSet writes the
 * current text back, or deletes the key when the field is empty.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.profile.edit.SimpleTextWatcher;

public class PoiLocationTextBlock extends InjectableBlock2 {
    @BindView(R.id.g0j)
    EditText locationView;
    @BindView(R.id.g0k)
    ImageView clearView;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding must come before restoreSavedLocation, which uses locationView and clearView.
        ButterKnife.bind(this, mView);
        restoreSavedLocation();

    }

    private void restoreSavedLocation() {
        String poi = SharedPrefHelper.from(getContext(),"ss_poi")
                .getString("test_location", "");
        if(!TextUtils.isEmpty(poi)){
            locationView.setText(poi);
        }

        // The watcher is added after setText, so restoring saved text does not run it, and
        // clearView keeps its layout visibility until the first edit.
        locationView.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence text, int s, int start, int before) {
                if(TextUtils.isEmpty(text)){
                    clearView.setVisibility(View.GONE);
                }else{
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.g0l)
    public void onPoiSet(){
        String text = locationView.getText().toString();
        // An empty field removes the key instead of storing "", so the next restore finds nothing
        // and leaves the field blank.
        if(TextUtils.isEmpty(text)){
            SharedPrefHelper.from(getContext(), "ss_poi")
                    .remove("test_location")
                    .end();
        }else {
            SharedPrefHelper.from(getContext(), "ss_poi")
                    .putEnd("test_location", text);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2g, container, false);
    }
}
