/*
 * Shows the signed-in user's karaoke song history, built on the common list fragment. The enter
 * source travels in the arguments bundle and is read in onCreate, before the view is built, so the
 * adapter receives it as its tab source. loadFirstData then binds a load-history presenter and
 * requests the first page, but only for logged-in users. A long press asks for confirmation, then
 * removes the song through a lazily created history presenter, drops it from the adapter and logs
 * a karaoke_delete_music event. onDetach releases both presenters.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.app.AlertDialog;
import android.os.Bundle;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter.KSongHistoryPresenter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter.KSongLoadHistoryPresenter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.net.KSongHistoryCaseNet;

import javax.inject.Inject;

public class KSongHistoryFragment extends KSongCommonListFragment
        implements KSongMusicCommonListAdapter.OnItemLongClickListener<Music> {

    @Inject
    IUserCenter userCenter;

    @Inject
    ILiveStreamService liveStreamService;

    /**
     * Read from the arguments in onCreate; it stays null when no arguments were set.
     */
    private String source;

    private KSongLoadHistoryPresenter kSongLoadHistoryPresenter;

    private KSongHistoryPresenter kSongHistoryPresenter;

    @Override
    protected int getAdapterType() {
        return 3;
    }

    @Override
    protected String getMusicSource() {
        return "karaoke_music_history";
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    protected String getEnterFrom() {
        return getMusicSource();
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    private void initArguments() {
        if (getArguments() != null) {
            this.source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Either presenter may be null: the history presenter exists only after a first removal,
        // and the load presenter only after loadFirstData has run.
        if (kSongHistoryPresenter != null) {
            kSongHistoryPresenter.detachView();
        }
        if (kSongLoadHistoryPresenter != null) {
            kSongLoadHistoryPresenter.unBindView();
        }
        if (adapter != null) {
            adapter.removeOnItemLongClickListener(this);
        }
    }

    @Override
    protected void loadFirstData() {
        adapter.addOnItemLongClickListener(this);
        kSongLoadHistoryPresenter = new KSongLoadHistoryPresenter(new KSongHistoryCaseNet(liveStreamService));
        kSongLoadHistoryPresenter.bindView(this);
        // When the user is logged out no request is sent, so the list stays empty and the empty
        // view stays hidden.
        if (userCenter.isLogin()) {
            // 1: refresh request
            kSongLoadHistoryPresenter.sendRequest(1, MusicApi.getIesDefaultRequestCount(), offset);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so source is already set when onCreateView calls
        // getSource() for the adapter.
        initArguments();
        super.onCreate(savedInstanceState);
    }

    /**
     * Each load-more asks for one page starting at the current offset, for example 20 after the
     * first refresh.
     */
    @Override
    public void loadMore( boolean fromHistory) {
        // 4: load-more request
        kSongLoadHistoryPresenter.sendRequest(4, MusicApi.getIesDefaultRequestCount(), offset);
    }

    private void removeHistory(Music music) {
        if (music != null) {
            if (kSongHistoryPresenter == null) {
                kSongHistoryPresenter = new KSongHistoryPresenter(new KSongHistoryCaseNet(liveStreamService));
            }

            kSongHistoryPresenter.removeHistory(music.getMid());
            // Removes the row locally right after handing the id to the presenter, without waiting
            // for a reply in this method.
            adapter.removeItem(music);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,"karaoke_music_library")
                    .putModule("karaoke_music_history")
                    .put("value", music.getMid())
                    .submit("karaoke_delete_music");
        }
    }

    /**
     * The callback is stored on the field, not in the bundle, so it is not restored if the system
     * recreates the fragment from its arguments.
     */
    public static KSongHistoryFragment newInstance(String source, IKaraokeFragment.IEnterRecordCallBack enterRecordCallBack) {
        Bundle bundle = new Bundle();
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        KSongHistoryFragment f = new KSongHistoryFragment();
        f.enterRecordCallBack = enterRecordCallBack;
        f.setArguments(bundle);
        return f;
    }

    @Override
    public boolean onItemLongClick(int position, Music item) {
        // Deletion happens only from the positive button; the negative button just dismisses the
        // dialog.
        AlertDialog alertDialog = new AlertDialog
                .Builder(getContext())
                .setTitle(getString(R.string.ku6))
                .setMessage(String.format(getString(R.string.cou), item.getMusicName()))
                .setPositiveButton(R.string.ckl, (dialogInterface, i) -> removeHistory(item))
                .setNegativeButton(R.string.ckj, (dialogInterface, i) -> {
                })
                .create();
        alertDialog.show();
        return false;
    }
}
