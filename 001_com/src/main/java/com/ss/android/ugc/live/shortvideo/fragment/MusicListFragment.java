/*
 * One page of a music list, given a music kind and a music id and built on BaseMusicListFragment,
 * which provides the adapter, the player presenter and the refresh helper. newInstance stores both
 * values as arguments. initDatas reads them back, creates a MusicListPresenter, asks it for the
 * list and registers with EventBus, while initViews wires the inherited adapter into the
 * RecyclerView and makes this fragment its load-more listener. The presenter answers through
 * musicList (data or null) and noMoreList. When the adapter asks for more, loadMore fetches the
 * next batch only if the presenter says more exists. onDestroyView unregisters from EventBus and
 * pauses and releases the player.
 */
package com.ss.android.ugc.live.shortvideo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.uikit.recyclerview.ListDividerDecoration;
import com.bytedance.ies.uikit.recyclerview.loadmore.LoadMoreListener;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.model.MusicList;
import com.ss.android.ugc.live.shortvideo.presenter.MusicListPresenter;
import com.ss.android.ugc.live.shortvideo.view.IMusicListView;

import de.greenrobot.event.EventBus;

public class MusicListFragment extends BaseMusicListFragment implements
        LoadMoreListener, IMusicListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mListView;
    private String mMusicKind;
    private String mMusicId;
    private MusicListPresenter mMusicListPresenter;
    private int preLast;
    private String TAG = "MusicListFragment";
    /**
     * Starts true and only ever changes to false, in noMoreList.
     */
    private boolean mHasMore = true;

    private static final String KEY_MUSIC_KIND = "music_kind";
    private static final String KEY_MUSIC_ID = "music_id";

    /**
     * Both values go into the arguments Bundle, which the framework keeps, so they are still there
     * if the fragment is recreated.
     */
    public static MusicListFragment newInstance(String musicKind, String musicId) {
        if (PatchProxy.isSupport(new Object[]{musicKind, musicId}, null, changeQuickRedirect, true, 16837, new Class[]{String.class, String.class}, MusicListFragment.class)) {
            return (MusicListFragment) PatchProxy.accessDispatch(new Object[]{musicKind, musicId}, null, changeQuickRedirect, true, 16837, new Class[]{String.class, String.class}, MusicListFragment.class);
        }
        MusicListFragment fragment = new MusicListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MUSIC_KIND, musicKind);
        args.putString(KEY_MUSIC_ID, musicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16838, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16838, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The view itself comes from the base class, using the layout that getResourceLayoutId
        // reports.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getResourceLayoutId() {
        return R.layout.fragment_music_list;
    }

    @Override
    public void initDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16839, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16839, new Class[0], Void.TYPE);
            return;
        }
        // The arguments must be read first, so that mMusicId is set before the fetch below uses
        // it.
        initArguments();
        super.initDatas();
        mMusicListPresenter = new MusicListPresenter(this);
        // The answer comes back asynchronously through musicList or noMoreList, not as a return
        // value.
        mMusicListPresenter.fetchMusicList(mMusicId, 0, 16);
        // The isRegistered check stops a repeated initDatas from registering twice, which
        // greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16840, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16840, new Class[]{View.class}, Void.TYPE);
            return;
        }
        super.initViews(view);
        mListView = (RecyclerView) view.findViewById(R.id.music_list_view);
        // The adapter is inherited and set up by the base class; attaching the listener here makes
        // the adapter call loadMore on this fragment.
        mLocalMusicAdapter.setLoadMoreListener(this);
        mListView.setLayoutManager(new SSLinearLayoutManager(getActivity()));
        mListView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.list_divider));
        mListView.setAdapter(mLocalMusicAdapter);
    }

    private void initArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16841, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16841, new Class[0], Void.TYPE);
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments, kind and id stay null, TAG keeps its default and the fetch is made
        // with a null id.
        if (bundle != null) {
            mMusicKind = bundle.getString(KEY_MUSIC_KIND);
            mMusicId = bundle.getString(KEY_MUSIC_ID);
            // For example, a kind of "hot" gives the tag "MusicListFragmenthot", which keeps log
            // lines from different kinds apart.
            TAG = MusicListFragment.class.getSimpleName() + mMusicKind;
        }

    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16842, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16842, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pauses any playback started in this list and drops the presenter, so music stops once
        // the view is gone.
        if (mMusicPlayPresenter != null) {
            mMusicPlayPresenter.pause();
            mMusicPlayPresenter = null;
        }
    }

    @Override
    public void musicList(MusicList list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 16843, new Class[]{MusicList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 16843, new Class[]{MusicList.class}, Void.TYPE);
        } else if (list == null) {
            if (getActivity() != null && isViewValid()) {
                ToastUtils.displayToast(getActivity(), R.string.music_list_no_network);
            }
        } else {
            // A non-null result whose inner list is null is ignored without any message.
            if (list.getMusicList() != null) {
                Logger.e(TAG, "LIST SIZE:" + list.getMusicList().size());
                // The inherited helper takes the raw list and refreshes the adapter.
                wrapMusicDataAndRefresh(list.getMusicList());
            }
        }
    }

    @Override
    public void noMoreList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16844, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16844, new Class[0], Void.TYPE);
            return;
        }
        Logger.e(TAG, "noMoreList");
        // Only this flag is updated; nothing is sent to the adapter here.
        mHasMore = false;
    }

    @Override
    public void loadMore(boolean canLoadMore) {
        if (PatchProxy.isSupport(new Object[]{new Byte(canLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16845, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(canLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16845, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        Logger.e(TAG, "LOAD MORE....");
        // The decision uses the presenter's own more-data state, so further requests stop once the
        // presenter reports none, and each request uses the same mMusicId as the first fetch.
        if (mMusicListPresenter.isHasMore()) {
            mMusicListPresenter.fetchMoreMusicList(mMusicId);
        }
    }

}
