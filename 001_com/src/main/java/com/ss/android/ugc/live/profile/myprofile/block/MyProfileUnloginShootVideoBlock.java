/*
 * Offers a button that opens the short-video recorder. Binding wires the R.id.gfk view's click to
 * handleGuideClick. That method ignores repeat taps within 1000 ms, then requests the record
 * screen through the ShortVideoClient taken from the combined graph, launched from the block's
 * activity.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.lightblock.BaseViewBlock;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ClickUtils2;

public class MyProfileUnloginShootVideoBlock extends BaseViewBlock {

    @BindView(R.id.gfk)
    View shootVideo;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxz, container, false);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, getView());

    }

    @OnClick(R.id.gfk)
    public void handleGuideClick() {
        // This check is keyed on the view id and comes on top of the debouncing listener set in
        // the binding.
        if (ClickUtils2.isDoubleClick(R.id.gfk, 1000L)) {
            return;
        }
        // The object returned by CombinationGraphHolder.graph() must implement ShortVideoGraph, or
        // this cast throws ClassCastException.
        ShortVideoClient shortVideoClient = ((ShortVideoGraph) CombinationGraphHolder.graph()).shortVideoClient();
        // The request sets max recording time 15000, enter source 1 and module "bottom_tab". All
        // three callbacks are empty, so success, failure and check error codes get no handling
        // here.
        shortVideoClient.requestEnterVideoRecordActivity()
                .setMaxRecordingTime(15000L)
                .setEnterSource(1)
                .setEventModule("bottom_tab")
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                    @Override
                    public void onEnterSuccess() {
                    }

                    @Override
                    public void onEnterFailed() {
                    }

                    @Override
                    public void onCheckFailed(int errorCode) {
                    }
                })
                .apply(getActivity());
    }

}
