/*
 * Delays the base feed start until the fragment is visible to the user or visibility is set to be
 * ignored. The started flag guards it so the base start runs once. Visibility changes from the
 * fragment drive both paths: hiding reports a leave to the repository and then retries start.
 * setStarted lets callers reset or preset that guard.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;

public class FragmentFeedViewModel extends BaseFeedDataViewModel {

    private boolean userVisible;
    private boolean started;
    private boolean ignoreVisible;

    private void startOnce() {
        if (!started) {
            super.start();
            started = true;
        }
    }

    private void leaveFeed() {
        // A leave is reported only for a feed that has already started.
        if (started && feedRepository != null) feedRepository.onLeave();
    }

    public Extra extra() {
        return feedRepository == null ? null : feedRepository.extra();
    }

    @Override
    public void start() {
        if (userVisible || ignoreVisible) {
            startOnce();
        }
    }

    public void setIgnoreVisible(boolean ignoreVisible) {
        this.ignoreVisible = ignoreVisible;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void onFragmentUserVisibleHint(boolean visible) {
        userVisible = visible;
        if (!userVisible) leaveFeed();
        // Start is retried even when hidden, so ignoreVisible can still start the feed.
        start();
    }

    public FragmentFeedViewModel(IFeedRepository repository, FeedDataParams params, IUserCenter userCenter) {
        super(repository, params, userCenter);
    }
}
