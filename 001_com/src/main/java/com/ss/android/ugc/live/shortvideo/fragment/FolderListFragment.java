/*
 * A vertical list of local image folders, filled from the LocalImgManager singleton. When the view
 * is created, the fragment finds the RecyclerView, gives it a layout manager and a
 * FolderListAdapter, and registers itself as the manager's folder listener before it asks for
 * folder data. The manager answers through onGetData, which passes the list to the adapter only
 * while the view is still valid. onDestroyView unregisters the listener, so the singleton stops
 * calling back into a fragment whose view is gone.
 */
package com.ss.android.ugc.live.shortvideo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.adapter.FolderListAdapter;
import com.ss.android.ugc.live.shortvideo.manager.LocalImgManager;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;

import java.util.List;

public class FolderListFragment extends AbsFragment implements LocalImgManager.OnGetDataListener<List<FolderInfo>> {

    public static final String TAG = "folder_list";
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView mListView;
    private FolderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16832, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16832, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // initView must run before initViewPager, because the second method uses the mListView
        // that the first one looks up.
        View v = inflater.inflate(R.layout.fragment_music_list, null);
        initView(v);
        initViewPager();
        return v;
    }

    private void initView(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16833, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16833, new Class[]{View.class}, Void.TYPE);
        } else {
            mListView = (RecyclerView) v.findViewById(R.id.music_list_view);
        }
    }

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16834, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16834, new Class[0], Void.TYPE);
            return;
        }
        // Vertical and not reversed, so the first folder appears at the top.
        SSLinearLayoutManager mLayoutManager = new SSLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(mLayoutManager);
        // The listener is registered and the adapter is created before getFolderInfos is called. A
        // result that comes back straight away therefore still reaches onGetData and finds an
        // adapter to fill.
        LocalImgManager.getInstance().addGetFolderInfosListener(this);
        adapter = new FolderListAdapter(getContext());
        mListView.setAdapter(adapter);

        // The result is not returned here; it arrives through onGetData.
        LocalImgManager.getInstance().getFolderInfos();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16835, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // After this the singleton no longer holds the fragment, so later folder results are not
        // delivered to it.
        LocalImgManager.getInstance().removeGetFolderInfosListener(this);
    }

    @Override
    public void onGetData(List<FolderInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 16836, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 16836, new Class[]{List.class}, Void.TYPE);
        } else if (!isViewValid() || adapter == null) {
            return;
        } else {
            // The list is passed to the adapter exactly as the manager delivered it.
            adapter.setData(list);
        }
    }
}
