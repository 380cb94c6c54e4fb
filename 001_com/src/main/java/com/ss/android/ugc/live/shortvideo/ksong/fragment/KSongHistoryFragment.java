/*
 * Karaoke history list: it loads the signed-in user's song history page by page through
 * KSongLoadHistoryPresenter, using the shared list behaviour from KSongCommonListFragment. A long
 * press asks for confirmation and then deletes the song through KSongHistoryPresenter, removes it
 * from the adapter and logs a delete event. onCreate injects and reads the arguments before
 * calling super, so the base class finds the dialog helper ready. The presenters are released in
 * onDetach.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import android.app.AlertDialog;
import android.os.Bundle;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.api.MusicApi;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.ksong.list.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongHistoryCaseNet;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongHistoryPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongLoadHistoryPresenter;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import javax.inject.Inject;

public class KSongHistoryFragment extends KSongCommonListFragment implements KSongMusicCommonListAdapter.OnItemLongClickListener<Music> {
    private String source;
    /**
     * Created in loadFirstData and used again by loadMore, so loadMore depends on the first load
     * having run.
     */
    private KSongLoadHistoryPresenter kSongLoadHistoryPresenter;
    /**
     * Created lazily on the first delete and detached in onDetach if it exists.
     */
    private KSongHistoryPresenter kSongHistoryPresenter;


    @Override
    protected int getAdapterType() {
        return 3;
    }

    @Override
    protected String getMusicSource() {
        return "karaoke_music_history";
    }

    @Inject
    ProgressDialogHelper progressDialogHelper;

    @Override
    protected ProgressDialogHelper getPeogressDialogHelper() {
        return progressDialogHelper;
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
            // Stored only when arguments exist; otherwise source stays null.
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (kSongHistoryPresenter != null) {
            kSongHistoryPresenter.detachView();
        }
        if (kSongLoadHistoryPresenter != null) {
            kSongLoadHistoryPresenter.unBindView();
        }
        if (adapter != null) {
            adapter.removeOnItemLongClickListener(KSongHistoryFragment.this);
        }
    }

    @Override
    protected void loadFirstData() {
        // The long-press listener is registered here, because the adapter only exists once
        // initData runs.
        adapter.addOnItemLongClickListener(this);
        kSongLoadHistoryPresenter = new KSongLoadHistoryPresenter(new KSongHistoryCaseNet());
        kSongLoadHistoryPresenter.bindView(this);
        // Signed-out users send no request, so the list stays empty and no result callback runs.
        if (EnvUtils.liveStreamService().isLogin()) {
            kSongLoadHistoryPresenter.sendRequest(1, MusicApi.getIesDefaultRequestCount(), offset);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, because the base onCreate reads
        // progressDialogHelper through getPeogressDialogHelper.
        EnvUtils.graph().inject(this);
        initArguments();
        super.onCreate(savedInstanceState);


    }

    @Override
    public void loadMore(boolean isLatest) {
        // Uses the offset kept by the base class, which grows by one page count after each
        // load-more result.
        kSongLoadHistoryPresenter.sendRequest(4, MusicApi.getIesDefaultRequestCount(), offset);
    }

    private void removeHistory(Music music) {
        if (music != null) {
            if (kSongHistoryPresenter == null) {
                kSongHistoryPresenter = new KSongHistoryPresenter(new KSongHistoryCaseNet());
            }
            // The server delete is sent and the row is removed locally right away, without waiting
            // for a reply.
            kSongHistoryPresenter.removeHistory(music.getMid());
            adapter.removeItem(music);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                    .putModule("karaoke_music_history")
                    .put("value", music.getMid())
                    .submit("karaoke_delete_music");
        }

    }

    /**
     * The callback is assigned directly to the field, not stored in the Bundle, so it is lost if
     * the system recreates the fragment from its arguments.
     */
    static public KSongHistoryFragment newInstance(String mVideoEnterSource, IKaraokFragment.IEnterRecordCallBack enterRecordCallBack) {
        Bundle arguments = new Bundle();
        arguments.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", mVideoEnterSource);
        KSongHistoryFragment fragment = new KSongHistoryFragment();
        fragment.enterRecordCallBack = enterRecordCallBack;
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean onItemLongClick(int pos, Music object) {
        // The confirm button deletes the song; the cancel button only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.ku6))
                .setMessage(String.format(getString(R.string.jlw), object.getMusicName()))
                .setPositiveButton(R.string.kij, (dialog, which) -> removeHistory(object))
                .setNegativeButton(R.string.kii, (dialog, which) -> {
                })
                .create().show();
        // Returns false to the adapter's long-click listener contract.
        return false;
    }
}
