/*
 * View model that keeps a local list of stranger chat sessions in sync with a
 * SessionListOperations repository. The constructor subscribes to three repository streams: a full
 * list replaces the sessions, updates merge into them, and deletions remove them by id. After each
 * change, removeListingObservers wraps every session as a type-4 WrapItem and registers a new
 * PagingHelper built on that list. Paging load-more and refreshStrangerList both ask the
 * repository to load sessions, with false and true respectively. The two unread counters read the
 * local list directly.
 */
package com.ss.android.chat.session.stranger;

import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.chat.session.data.IChatSession;
import com.ss.android.chat.session.factory.SessionListUtils;
import com.ss.android.chat.utils.PagingHelper;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;

import java.util.ArrayList;
import java.util.List;

public class StrangerSessionViewModel extends PagingViewModel<WrapItem> {
    /**
     * Only the three private mutators change this list; they modify the same list object in place
     * and never reassign it.
     */
    private final List<IChatSession> strangerSessions = new ArrayList<>();
    public SessionListOperations repository;
    /**
     * Shared by every PagingHelper that removeListingObservers builds, so load-more always goes to
     * the current repository.
     */
    private PagingHelper.PagingCallback listCallback = new PagingHelper.PagingCallback() {
        @Override
        public void onLoadInitial() {
        }

        @Override
        public void onLoadMore() {
            // Passes false, while refreshStrangerList passes true, so the repository can tell a
            // next page from a reload.
            repository.loadSession(false);
        }
    };

    /**
     * Returns the live internal list rather than a copy, so callers see later replacements and
     * removals.
     */
    public List<IChatSession> getStrangerList() {
        return strangerSessions;
    }

    public void refreshStrangerList() {
        repository.loadSession(true);
    }

    /**
     * Sums getUnReadNormalCount over non-null sessions. For sessions with counts 2, 0 and 3, this
     * returns 5.
     */
    public int getUnreadMessageCount() {
        int count = 0;
        for (IChatSession session : strangerSessions) {
            if (session != null) {
                count += session.getUnReadNormalCount();
            }
        }
        return count;
    }

    public void ignoreUnRead() {
        register(repository.markAllSessionRead()
                .subscribe(ignore -> {}, MarkReadErrorIgnorer.INSTANCE));
    }

    /**
     * Builds a new item list from scratch on every call, so the paged list always mirrors
     * strangerSessions, null entries included.
     */
    private void removeListingObservers() {
        List<WrapItem> itemList = new ArrayList<>();

        for (IChatSession session : strangerSessions) {
            itemList.add(new WrapItem(4, session));
        }

        register(new PagingHelper().setCallback(listCallback)
                .setList(itemList)
                .build());
    }

    /**
     * Counts sessions with at least one unread message. For counts 2, 0 and 3, this returns 2,
     * while getUnreadMessageCount returns 5.
     */
    public int getUnreadSessionCount() {
        int counter = 0;
        for (IChatSession session : strangerSessions) {
            if (session != null && session.getUnReadNormalCount() > 0) counter++;
        }
        return counter;
    }

    public void markSessionRead(String sessionId) {
        repository.markSessionRead(sessionId);
    }

    /**
     * Clears the list and adds the new sessions, keeping the same list object, so references from
     * getStrangerList stay valid.
     */
    private void replaceSessions(List<IChatSession> sessions) {
        strangerSessions.clear();
        strangerSessions.addAll(sessions);
        removeListingObservers();
    }

    /**
     * Merges only ChatSessionDetail entries; any other IChatSession in the update is skipped.
     */
    private void applySessionUpdates(List<IChatSession> sessions) {
        for (IChatSession session : sessions) {
            if (session instanceof ChatSessionDetail) {
                SessionListUtils.updateSession(strangerSessions, (ChatSessionDetail) session);
            }
        }
        removeListingObservers();
    }

    private void removeSessionById(String sessionId) {
        SessionListUtils.removeSessionById(strangerSessions, sessionId);
        removeListingObservers();
    }

    /**
     * Marks the session read before asking for the delete. The local entry is removed only when
     * the delete stream emits the id, and errors are ignored.
     */
    public void deleteSession(String sessionId) {
        markSessionRead(sessionId);
        register(repository.deleteSession(sessionId)
                .subscribe(this::removeSessionById, DeleteSessionErrorIgnorer.INSTANCE));
    }

    public StrangerSessionViewModel(SessionListOperations allSession) {
        // Set before the subscriptions below, because their callbacks and listCallback read it.
        repository = allSession;

        register(repository.allSessions()
                .subscribe(this::replaceSessions, AllSessionsErrorIgnorer.INSTANCE));
        register(repository.sessionUpdated()
                .subscribe(this::applySessionUpdates, SessionUpdatedErrorIgnorer.INSTANCE));
        register(repository.sessionDeleted()
                .subscribe(this::removeSessionById, SessionDeletedErrorIgnorer.INSTANCE));
    }
}
