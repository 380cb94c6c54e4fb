/*
 * Shows an entry item that, when tapped, logs a karaoke click and asks the short video client to
 * open its karaoke screen from the current activity. The block is created only when the
 * ENABLE_MUSIC_ITEM setting is 1. Each time "fragment_fragment_return" fires while the item is
 * visible, it reports a show event. Its whole view is hidden whenever "minor_control" emits true.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import io.reactivex.functions.Consumer;

public class MyProfileKSoneBlock extends InjectableBlock2 {

    @BindView(2131495108) View kSongCellItem;

    /**
     * Returns true only for a setting value of exactly 1; any other value returns false.
     */
    @Override public boolean onCreate() {
        return SettingKeys2.ENABLE_MUSIC_ITEM.getValue() == 1;
    }

    private void reportKSongShow() {
        if (kSongCellItem != null) {
            // Only a visible item is counted as shown.
            if (kSongCellItem.getVisibility() == View.VISIBLE) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "my_profile")
                        .putModule("karaoke")
                        .submit("karaoke_show");
            }
        }
    }

    @OnClick(2131495108) public void handleKsong() {
        // The click is logged before the request, so it is counted even if entering fails; the
        // entrance callbacks do nothing.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, "my_profile")
                .putModule("my_profile")
                .submit("karaoke_take_click");
        ((ShortVideoGraph) GraphProvider.graph())
                .shortVideoClient()
                .requestEnterKaraokActivity()
                .setSource("my_profile")
                .setCallback(
                        new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                            @Override public void onEnterSuccess() {

                            }

                            @Override public void onEnterFailed() {

                            }

                            @Override public void onCheckFailed(int code) {
                            }
                        }).apply(getActivity());
    }

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // Errors from this stream are ignored; unlike the subscription below, this one is not
        // passed to register.
        getObservable("fragment_fragment_return").subscribe(o -> {
                    reportKSongShow();
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) {
                    }
                }
        );
        // true hides the block with GONE, and false shows it again.
        register(getObservable("minor_control", Boolean.class).subscribe(it -> {
            getView().setVisibility(it ? View.GONE : View.VISIBLE);
        }));
    }

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxp, container, false);
    }

}
