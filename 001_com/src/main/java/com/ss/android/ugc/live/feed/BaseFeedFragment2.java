/*
 * Reports which page tab this fragment shows to the realtime toast service. onResume reports the
 * opening tab once, while the first-load flag is still set. After that, a report goes out only
 * when a realtime message has arrived and the fragment is both resumed and visible to the user.
 * The pending flag, the first-load flag and the current tab are shared by all these callbacks, so
 * the order of resume, visibility and message events decides what is sent.
 */
package com.ss.android.ugc.live.feed;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;

import io.reactivex.functions.Consumer;

public abstract class BaseFeedFragment2 extends InjectableFragment {
    /**
     * Set by each non-null realtime message and cleared only after a report is sent.
     */
    protected boolean hasPendingTabUpdate;
    public String currentPageTab = "default";
    protected boolean isFirstLoad = true;

    protected String getPageTab() {
        return "default";
    }

    protected void reportCurrentPageTab() {
        GraphProvider.combinationGraph().provideIRealtimeToastService().sendCurrentPageTab(this.currentPageTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.initPageTab(this.getPageTab());
    }

    protected void observeRealtimeMessages() {
        register(GraphProvider.combinationGraph().provideIRealtimeToastService().observerRealtimeMsg().subscribe(new Consumer<Pair>() {
            public void accept(Pair pair) throws Exception {
                if (pair != null) {
                    BaseFeedFragment2.this.hasPendingTabUpdate = true;
                    BaseFeedFragment2.this.refreshPageTabIfVisible();
                }

            }
        }));
    }

    protected void refreshPageTabIfVisible() {
        this.updateCurrentPageTab();
        // A message that arrives while the fragment is hidden stays pending until a later
        // visibility change meets all four conditions.
        if (!this.isFirstLoad && this.getUserVisibleHint() && this.isResumed() && this.hasPendingTabUpdate) {
            this.reportCurrentPageTab();
            this.hasPendingTabUpdate = false;
        }

        // Cleared even when nothing was reported, so a setUserVisibleHint call before the first
        // onResume makes initPageTab skip its report.
        this.isFirstLoad = false;
    }

    protected void updateCurrentPageTab() {
        if (this.getUserVisibleHint() && this.isResumed()) {
            this.currentPageTab = this.getPageTab();
        } else {
            this.currentPageTab = "default";
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.refreshPageTabIfVisible();
    }

    protected void initPageTab(String openTab) {
        if (this.isFirstLoad) {
            this.currentPageTab = openTab;
            this.reportCurrentPageTab();
            this.isFirstLoad = false;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.observeRealtimeMessages();
    }
}
