/*
 * Shows the saved singer-search keywords in a list and lets the user search one again, delete one,
 * or clear them all. The fragment is the callback target of the adapter, and every action is
 * passed to the view model. The list changes only when the view model's LiveData emits, either the
 * full history or a single removed key. A tapped keyword is added to the history again and, if the
 * host activity implements OnHistorySearchCallback, passed to it and logged as a click event.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KSongSearchHistoryAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.vm.KaraokeSingerSearchViewModel;

import javax.inject.Inject;

public class SingerSearchHistoryFragment extends InjectableFragment implements KSongSearchHistoryAdapter.KSongSearchAdapterCallback {
    private KSongSearchHistoryAdapter adapter;
    private RecyclerView mRecyclerView;
    private KaraokeSingerSearchViewModel mViewModel;
    private String tabSource;
    @Inject
    IUserCenter userCenter;
    /**
     * Must run after initView, because both observers call methods on the adapter.
     */
    private void initData() {
        mViewModel = ViewModelProviders.of(this).get(KaraokeSingerSearchViewModel.class);
        mViewModel.getSingerHistoryLiveData().observe(this, strings -> adapter.refreshData(strings));
        mViewModel.getRemovedKeyLiveData().observe(this, s -> adapter.removeItem(s));
        // Starts the first fill of the list through the history LiveData observed above.
        mViewModel.loadHistoryWords();
    }
    @Override
    public void onRemoveAllCallback() {
        // Only the positive button clears the history; the negative button just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.crq)
                .setPositiveButton(R.string.kls, (dialogInterface, i) -> {
                    mViewModel.removeAllHistoryWords();
                })
                .setNegativeButton(R.string.kik, (dialogInterface, i) -> {

                })
                .create();
        dialog.show();
    }
    /**
     * Lets the host record a keyword. The call is ignored while there is no valid view, since
     * mViewModel is only set in onCreateView.
     */
    public void addSearchWords(String keys) {
        if(!isViewValid()) {
            return;
        }
        mViewModel.addHistoryWords(keys);
    }
    private OnHistorySearchCallback onHistorySearchCallback;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the field stays null and a tapped keyword
        // only updates the history.
        if(context instanceof OnHistorySearchCallback) {
            onHistorySearchCallback = (OnHistorySearchCallback) context;
        }
    }
    public interface OnHistorySearchCallback {
        void onSearch(String values);
    }

    public static SingerSearchHistoryFragment newInstance(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE",source);
        SingerSearchHistoryFragment fragment = new SingerSearchHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fhy);
        adapter = new KSongSearchHistoryAdapter(getContext(),this);
        mRecyclerView.setLayoutManager(new SSLinearLayoutManager(getContext(),RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    public void onRemoveOneCallBack(int position,String values) {
        // The row is removed later, when the view model emits the removed key.
        mViewModel.removeHistoryWords(values);
    }

    @Override
    public void onClickItemCallBack(int position,String values) {
        if(!isViewValid()) {
            return;
        }
        // Empty keywords are ignored; others move up in the history by being added again.
        if (!TextUtils.isEmpty(values)) {
            mViewModel.addHistoryWords(values);
            if (onHistorySearchCallback != null) {
                onHistorySearchCallback.onSearch(values);
                // The event is logged only when a host callback exists. It reads the current user
                // id from the injected user center.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_search_input")
                        .put("search_content", values)
                        .put("source", "history")
                        .put("user_id",userCenter.currentUserId())
                        .put("tab_source",tabSource)
                        .submit("karaoke_search_request_send");
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's params are not resolved against the
        // container.
        View vView = inflater.inflate(R.layout.bzp, null);
        if(getArguments() != null) {
            // The tab source is read here rather than in onCreate, so it is refreshed each time
            // the view is built.
            tabSource = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
        initView(vView);
        initData();
        return vView;
    }
}
