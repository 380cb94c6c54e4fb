/*
 * Shows the followed-users list for the at-friend picker and gives the adapter its tracking
 * context. onAttach copies the launch arguments into fields. onCreateView then binds the views,
 * and initView creates the view model, derives listType and showMode from those fields and starts
 * loading. initPayload then hands the adapter its tracking data and registers a data observer.
 * That observer scrolls back to the top when an insert covers all of the adapter's data items, and
 * onDestroy unregisters it.
 */
package com.ss.android.ugc.live.at;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.live.at.adapter.AtFriendAdapter;
import com.ss.android.ugc.live.at.vm.AtFriendViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AtFriendFollowFragment extends InjectableFragment {

    public void getList() {
        // Passes the four stored settings to the view model. The method is public, so it can be
        // called again, and each call sends the same stored values.
        viewModel.start(listType, circleId, showMode, keyAtFriends);
    }

    @Override
    public void onDestroy() {
        atUserAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        super.onDestroy();
    }

    public void scrollToTop() {
        if (atUserList.getLayoutManager() != null) {
            // Posting runs the scroll later on the UI thread rather than inside the observer
            // callback. When there is no layout manager, the scroll is skipped.
            atUserList.post(() -> {
                atUserList.scrollToPosition(0);
            });
        }
    }

    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // An insert whose count equals getDataItemCount covers every data item, as on a first
            // load, so the list returns to the top. A page of 20 appended to 40 existing items
            // gives 20 against 60 and leaves the scroll position alone.
            if (itemCount == atUserAdapter.getDataItemCount()) {
                scrollToTop();
            }
        }
    };

    private void initPayload() {
        // Every value is a String. With no arguments, enterFrom and source stay null, and
        // circle_id becomes "0" because circleId keeps its default.
        Map<String, String> data = new HashMap<>();
        data.put("event_page", "at_friend_search");
        data.put("enter_from", enterFrom);
        data.put("source", source);
        data.put("event_module", "atfriend");
        data.put("circle_id", String.valueOf(circleId));
        atUserAdapter.setPayload(data);
        // The observer is registered here and removed only in onDestroy.
        atUserAdapter.registerAdapterDataObserver(adapterDataObserver);
    }

    private void initView() {

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AtFriendViewModel.class);
        atUserAdapter.setViewModel(viewModel);
        atUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        atUserList.setAdapter(atUserAdapter);

        // listType starts at 0 and the first matching rule wins. enterFrom "letter" gives 1
        // whatever atType is; otherwise atType 1 gives 2 and atType 5 gives 3. For example,
        // enterFrom "letter" with atType 5 still yields 1.
        listType = 0;

        if ("letter".equals(enterFrom)) {
            listType = 1;
        } else if (atType == 1) {
            listType = 2;
        } else if (atType == 5) {
            listType = 3;
        }

        // showMode is assigned 1 only for atType 7; any other atType leaves it unassigned here.
        if (atType == 7) {
            showMode = 1;
        }

        // Loading starts only after the view model, listType and showMode are all in place.
        getList();

    }

    public void setShowSearchResult(boolean isShow) {
        atUserAdapter.setShowSearchResult(isShow);
    }

    private AtFriendViewModel viewModel;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Without arguments, every field keeps its Java default: null strings and zero numbers.
        // Bundle getters also return null or 0 for absent keys, so a partial bundle behaves the
        // same way for the missing keys.
        if (getArguments() != null) {
            enterFrom = getArguments().getString("enter_from");
            circleId = getArguments().getLong("circle_id");
            atType = getArguments().getInt("at_type");
            source = getArguments().getString("source");
            keyAtFriends = getArguments().getInt("key_at_friends");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View boomInflate = inflater.inflate(R.layout.byq, container, false);
        ButterKnife.bind(this, boomInflate);
        initView();
        // Both initView and initPayload depend on the fields read in onAttach, which the fragment
        // lifecycle calls before onCreateView.
        initPayload();
        return boomInflate;
    }

    private int keyAtFriends;

    @Inject
    AtFriendAdapter atUserAdapter;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.layout.bnk)
    RecyclerView atUserList;

    private String enterFrom;

    private int listType;
    private int showMode;

    private String source;

    long circleId;
    int atType;
}
