/*
 * Hosts the vertical folder list. When its view is created, it registers with LocalImgManager for
 * folder results, attaches a FolderListAdapter and requests the folders using the application
 * context. Results arrive in onGetData and reach the adapter only while the view is still valid.
 * onDestroyView unregisters, so later results no longer reach this fragment.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.album.chooser.LocalImgManager;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

public class FolderListFragment extends AbsFragment implements LocalImgManager.OnGetDataListener<List<FolderInfo>> {

    private RecyclerView mListView;
    private FolderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.hnw, null);
        initView(view);
        initViewPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalImgManager.getInstance().removeGetFolderInfosListener(this);
    }

    /**
     * The listener is added before getFolderInfos is requested, so the result already has a
     * registered receiver when the request starts.
     */
    private void initViewPager() {
        SSLinearLayoutManager layoutManager = new SSLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        LocalImgManager.getInstance().addGetFolderInfosListener(this);
        adapter = new FolderListAdapter(getContext());
        mListView.setAdapter(adapter);
        LocalImgManager.getInstance().getFolderInfos(EnvUtils.graph().getLiveStreamService().getApplicationContext());
    }

    private void initView(View view) {
        mListView = view.findViewById(R.id.ftu);
    }


    @Override
    public void onGetData(List<FolderInfo> result) {
        if (isViewValid() && adapter != null) {
            adapter.setData(result);
        }
    }
}
