/*
 * Chooses between two data sources for the mention-friend screen: the international
 * recent-contacts repository or the at-friend repository. start records the choice in useI18n, and
 * search then routes queries to that same source, so start should run before search. Flame and
 * flash checks always go to the at-friend repository and report through its showFlame data.
 */
package com.ss.android.ugc.live.at.vm;

import android.arch.lifecycle.LiveData;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.at.repository.IAtFriendRepository;
import com.ss.android.ugc.live.at.repository.RecentContactsRepository;

public class AtFriendViewModel extends PagingViewModel<WrapItem> {
    private IAtFriendRepository repository;
    private RecentContactsRepository i18nRepository;
    private boolean useI18n;

    {
        // This default holds until start runs, so a search made earlier follows the build flag
        // alone.
        this.useI18n = AppConfig2.IS_I18N;
    }

    public IAtFriendRepository atFriendRepository() {
        return this.repository;
    }

    public LiveData<Boolean> showFlameLiveData() {
        return this.repository.getShowFlame();
    }

    public void checkFlame(String userId) {
        this.register(this.repository.isShowFlame(userId));
    }

    public void checkFlash(long userId) {
        this.register(this.repository.isShowFlash(userId));
    }

    public void search(String query) {
        if (this.useI18n) {
            this.register(this.i18nRepository.build(query));
        } else {
            this.register(this.repository.build(query));
        }
    }

    public AtFriendViewModel(IAtFriendRepository repository, RecentContactsRepository i18nRepository) {
        this.repository = repository;
        this.i18nRepository = i18nRepository;
    }

    public void start(int pageType, long instance, int initType, int i18nSceneId) {
        // The international source is used only when the build flag is set and the scene id is not
        // 2. Scene 2 falls back to the at-friend list even in international builds.
        if (AppConfig2.IS_I18N && i18nSceneId != 2) {
            this.register(this.i18nRepository.query(initType));
            this.useI18n = true;
        } else {
            // Once the full list has loaded, building with an empty keyword registers the
            // unfiltered sectioned list; load errors are dropped.
            this.register(this.repository.getAtFriendsList(pageType, instance).subscribe(wrapItem -> {
                this.register(this.repository.build(""));
            }, AtListErrorHandler.instance));
            this.useI18n = false;
        }

    }
}
