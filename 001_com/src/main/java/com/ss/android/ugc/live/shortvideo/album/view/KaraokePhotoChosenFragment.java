/*
 * Photo-picking grid for a karaoke work. It reads the folder id, count limits and work models from
 * its arguments, shows a 3-column grid fed by LocalImgManager in pages of 30, and overlays a
 * hidden FolderListFragment that setCurrentMode shows or hides. Each loaded page goes both to
 * LocalImgAdapter and to MediaSelectManager's shared photo list, and isLoading keeps at most one
 * page request in flight. Switching folders drops the old listener, clears the grid and restarts
 * loading at offset 0. Selection counts that the adapter reports through onMediaNumChange are
 * forwarded to a PublishSubject that the host supplies.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.album.adapter.LocalImgAdapter;
import com.ss.android.ugc.live.shortvideo.album.chooser.IMediaChooser;
import com.ss.android.ugc.live.shortvideo.album.chooser.IPhotoFileView;
import com.ss.android.ugc.live.shortvideo.album.chooser.LocalImage;
import com.ss.android.ugc.live.shortvideo.album.chooser.LocalImgManager;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaChooserDispatcher;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.album.chooser.OnMediaNumChangedListener;
import com.ss.android.ugc.live.shortvideo.album.chooser.fragment.FolderListFragment;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;
import com.ss.android.ugc.live.shortvideo.model.GridSpacingItemDecoration;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class KaraokePhotoChosenFragment extends AbsFragment implements
        LoadMoreRecyclerViewAdapter.ILoadMore,
        IMediaChooser, LocalImgManager.OnGetDataListener<List<LocalImage>>,
        OnMediaNumChangedListener {

    private RecyclerView mPhotoList;
    private LocalImgAdapter localImgAdapter;
    /**
     * Set when a loadImg request is issued and cleared in onGetData; loadMore ignores calls while
     * it is set.
     */
    private boolean isLoading;

    private IPhotoFileView mPhotoFileView;
    private LinearLayout mBottomContainer;

    // 1 shows the folder list, 2 hides it
    private int currentMode = 2;
    private FolderListFragment folderListFragment;

    /**
     * Null until setCountSubject is called; counts reported before then are dropped.
     */
    private PublishSubject<Integer> countSubject;

    /**
     * Keys both the LocalImgManager listener registration and every load request; it is
     * "all_piv_id" when the arguments carry no folder id.
     */
    private String folderId;

    private String videoPath;
    /**
     * Defaults of 3 and 9 apply only when the arguments lack mic_count or max_count.
     */
    private int minCount = 3;
    private int maxCount = 9;

    @Inject
    IFrescoHelper iFrescoHelper;

    private WorkModel workModel;
    private KaraokeWorkModel mKaraokeWorkModel;

    private ProgressBar progress;

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Redraws every cell when the fragment returns, so the cells reflect the shared selection
     * state in MediaSelectManager.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (localImgAdapter != null){
            localImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Calls LocalImgManager.clear and leaves the dispatcher before the base teardown, so chooser
     * broadcasts stop reaching this fragment.
     */
    @Override
    public void onDestroyView() {
        LocalImgManager.getInstance().clear();
        MediaChooserDispatcher.inst().removeMediaChooser(this);
        super.onDestroyView();
    }


    /**
     * isLoading is set before the first request, so a loadMore fired early cannot issue a second
     * request for offset 0. The grid uses 3 columns with 4dp spacing and no outer edge spacing.
     */
    private void initViewPager() {
        localImgAdapter = new LocalImgAdapter(getContext(), workModel, mKaraokeWorkModel, this);
        LocalImgManager.getInstance().addLoadImgListener(folderId,this);
        SSGridLayoutManager gridLayoutManager = new SSGridLayoutManager(getContext(), 3);
        mPhotoList.addItemDecoration(new GridSpacingItemDecoration(3, (int) UIUtils.dip2Px(getContext(), 4f), false));
        mPhotoList.setLayoutManager(gridLayoutManager);
        mPhotoList.setAdapter(localImgAdapter);
        localImgAdapter.setLoadMoreListener(this);
        isLoading = true;
        LocalImgManager.getInstance().loadImg(EnvUtils.graph().getLiveStreamService().getApplicationContext(), folderId, 30, 0);
    }


    /**
     * Without arguments, the host activity is finished and the fields keep their defaults. The
     * keys read here must match those written in newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }
        folderId = getArguments().getString("floder_id", "all_piv_id");
        minCount = getArguments().getInt("mic_count", 3);
        maxCount = getArguments().getInt("max_count", 9);
        workModel =
                (WorkModel) getArguments().getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
        mKaraokeWorkModel = (KaraokeWorkModel) getArguments().getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
    }

    /**
     * initView must run before initViewPager, because initViewPager uses mPhotoList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ho5, null);
        initView(view);
        initViewPager();
        MediaChooserDispatcher.inst().addMediaChooser(this);
        return view;
    }

    /**
     * The folder list is added already hidden into container ejl under the tag "folder_list",
     * matching the initial mode 2. Each new view adds its own FolderListFragment.
     */
    private void initView(View view) {
        mPhotoList = view.findViewById(R.id.fzx);
        folderListFragment = new FolderListFragment();
        FragmentUtil.safeCommit(getChildFragmentManager().beginTransaction()
                .add(R.id.ejl, folderListFragment, "folder_list").hide(folderListFragment));
        progress = view.findViewById(R.id.b6_);
    }

    /**
     * Forwards unselection to the adapter when one exists, so the matching cell updates.
     */
    @Override
    public void onImageUnSelect(LocalImage image) {
        if (localImgAdapter != null){
            localImgAdapter.unselectImg(image);
        }
    }

    @Override
    public void onLocalImageSelect(LocalImage image) {

    }

    /**
     * Folder clicks that reach this chooser through the dispatcher do nothing here; switching
     * happens only through folderChange.
     */
    @Override
    public void onFolderChange(FolderInfo folderInfo) {

    }

    /**
     * Relays the adapter's count to the host's subject, if one has been set.
     */
    @Override
    public void onMediaNumChange(int mediaNum) {
        if (countSubject != null) {
            countSubject.onNext(mediaNum);
        }
    }

    public void setCountSubject(PublishSubject<Integer> countSubject) {
        this.countSubject = countSubject;
    }

    public void setPhotoFileView(IPhotoFileView photoFileView){
        this.mPhotoFileView = photoFileView;
    }

    public void setWorkModel(WorkModel workModel) {
        this.workModel = workModel;
    }

    /**
     * A host activity that implements IPhotoFileView is picked up automatically; otherwise
     * setPhotoFileView supplies one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IPhotoFileView) {
            mPhotoFileView = (IPhotoFileView) context;
        }
    }

    /**
     * isLoading is cleared even for an empty result or a destroyed view, so a later loadMore can
     * request again. The progress bar hides only after a non-empty page arrives.
     */
    @Override
    public void onGetData(List<LocalImage> result) {
        if (isViewValid() && !Lists.isEmpty(result)) {
            localImgAdapter.addData(result);
            MediaSelectManager.addPhotoList(result);
            progress.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    /**
     * The offset is the adapter's current item count: after two full pages it requests
     * loadImg(..., 30, 60).
     */
    @Override
    public void loadMore(boolean forCycle) {
        if (!isLoading) {
            isLoading = true;
            LocalImgManager.getInstance().loadImg(EnvUtils.graph().getLiveStreamService().getApplicationContext(), folderId, 30, localImgAdapter.getBasicItemCount());
        }
    }

    /**
     * Does nothing when the id is unchanged. Otherwise it drops the listener for the old id before
     * changeFolder registers one for the new id.
     */
    public void folderChange(FolderInfo folderInfo) {
        if (!TextUtils.equals(folderInfo.getId(), folderId)) {
            LocalImgManager.getInstance().remveLoadImgListener(folderId);
            LocalImgManager.getInstance().remveLoadImgListener(folderId);
            changeFolder(folderInfo);
        }
    }

    /**
     * Acts only when the mode changes and the fragment is added. Mode 1 shows the folder list and
     * mode 2 hides it, each with custom animations. Any other value commits nothing but is still
     * stored as currentMode.
     */
    public void setCurrentMode(int currentMode) {
        if (this.currentMode != currentMode && this.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.c3, R.anim.c5);
            switch (currentMode) {
                case 1:
                    FragmentUtil.safeCommit(transaction.show(folderListFragment));
                    break;
                case 2:
                    FragmentUtil.safeCommit(transaction.hide(folderListFragment));
                    break;
                default:
                    break;
            }
            this.currentMode = currentMode;
        }
    }

    /**
     * Writes the argument keys that onCreate reads back, including the "floder_id" and "mic_count"
     * spellings.
     */
    public static KaraokePhotoChosenFragment newInstance(String floderId,
                                                      int micCount, int maxCount, WorkModel workModel, KaraokeWorkModel karaokeWorkModel) {
        KaraokePhotoChosenFragment fragment = new KaraokePhotoChosenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("floder_id", floderId);
        bundle.putInt("mic_count", micCount);
        bundle.putInt("max_count", maxCount);
        bundle.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);
        bundle.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", karaokeWorkModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * folderId is updated only when the adapter exists, and the listener is then registered under
     * that id. isLoading is set before the fresh request starts at offset 0.
     */
    private void changeFolder(FolderInfo folderInfo) {
        if (localImgAdapter != null){
            folderId = folderInfo.getId();
            localImgAdapter.clearData();
            localImgAdapter.resetLoadMoreState();
        }
        if (mPhotoList != null){
            mPhotoList.scrollToPosition(0);
        }
        isLoading = true;
        LocalImgManager.getInstance().addLoadImgListener(folderId, this);
        LocalImgManager.getInstance().loadImg(EnvUtils.graph().getLiveStreamService().getApplicationContext(), folderId, 30, 0);
    }

}
