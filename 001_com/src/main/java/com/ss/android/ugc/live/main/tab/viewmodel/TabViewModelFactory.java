/*
 * ViewModelProvider.Factory that builds the tab view models from dependencies handed to its
 * constructor. create tests the requested class against FeedTabViewModel, FollowTabViewModel and
 * MainViewModel in that order. It passes each the subset of stored services it takes and rejects
 * any other class.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.experiment.ExperimentService;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;

public class TabViewModelFactory implements ViewModelProvider.Factory {

    private TabRepository tabRepository;
    private TabListComparator<TabItem> tabComparator;
    private IUserCenter userCenter;
    private TabShowService tabShowService;
    private TabSwitcher tabSwitcher;
    private MinorStatusManager minorStatusManager;
    private ExperimentService userExperiment;

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        RxViewModel model;
        // isAssignableFrom also matches supertypes, so order matters: a request for any supertype
        // that FeedTabViewModel shares with the others is answered by this first branch.
        if (modelClass.isAssignableFrom(FeedTabViewModel.class)) {
            model = new FeedTabViewModel(tabRepository, tabComparator, this.userCenter, tabShowService, tabSwitcher, minorStatusManager, userExperiment);
        } else if (modelClass.isAssignableFrom(FollowTabViewModel.class)) {
            model = new FollowTabViewModel(tabRepository);
        } else if (modelClass.isAssignableFrom(MainViewModel.class)) {
            model = new MainViewModel(this.userCenter);
        } else {
            // Any class not matched above ends here, so a new view model needs its own branch to
            // be created.
            throw new IllegalArgumentException("unknown model " + modelClass.getName());
        }
        // The unchecked cast holds for the branch taken, because the model built is the requested
        // class or a subtype of it.
        return (T) model;
    }

    /**
     * Stores the references as given, with no copying or null checks. create reads them on every
     * call, so each new model shares these same instances.
     */
    public TabViewModelFactory(TabRepository tabRepository, TabListComparator<TabItem> tabComparator, IUserCenter userCenter, TabShowService tabShowService, TabSwitcher tabSwitcher, MinorStatusManager minorStatusManager, ExperimentService userExperiment) {
        this.tabRepository = tabRepository;
        this.tabComparator = tabComparator;
        this.userCenter = userCenter;
        this.tabShowService = tabShowService;
        this.tabSwitcher = tabSwitcher;
        this.minorStatusManager = minorStatusManager;
        this.userExperiment = userExperiment;
    }

}
