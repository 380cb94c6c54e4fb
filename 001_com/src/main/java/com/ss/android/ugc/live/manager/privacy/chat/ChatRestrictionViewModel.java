/*
 * Holds the chat restriction options shown by ChatRestrictionActivity and applies the user's pick.
 * The constructor builds two options from the current user's stored value; selectRestrictionType
 * marks the chosen option, posts the list, sends the value to PrivacyManager and, on success,
 * writes it to the current user through IUserCenter.
 */
package com.ss.android.ugc.live.manager.privacy.chat;

import android.arch.lifecycle.MutableLiveData;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import java.util.ArrayList;
import java.util.List;

public class ChatRestrictionViewModel extends RxViewModel {

    private PrivacyManager allowSettingRepository;
    private MutableLiveData<List<RestrictionOption>> restrictionList = new MutableLiveData<>();
    /**
     * Last type passed to selectRestrictionType; starts at 0, so the first pick of 1 or 2 always
     * goes through.
     */
    private int restrictionType;
    private IUserCenter userCenter;


    public MutableLiveData<List<RestrictionOption>> getListObservable() {
        return restrictionList;
    }

    private void saveRestrictionType() {
        // Uses restrictionType as it is when the request finishes, which is the latest pick if
        // another came in meanwhile.
        IUser user = userCenter.currentUser();
        user.setChatRestriction(restrictionType);
        userCenter.update(user);
    }

    private void loadRestrictionOptions() {
        List<RestrictionOption> list = new ArrayList<>();

        RestrictionOption optionAllow = new RestrictionOption(
                ResourceUtils.getString(R.string.iln), 1);
        RestrictionOption optionBlock = new RestrictionOption(
                ResourceUtils.getString(R.string.jze), 2);

        // A stored value of 2 selects the second option and 1 the first; any other value, for
        // example 0, leaves both unselected.
        int chatRestriction = userCenter.currentUser().getChatRestriction();
        if (chatRestriction == 2) {
            optionBlock.setSelected(true);
        } else if (chatRestriction == 1) {
            optionAllow.setSelected(true);
        }
        list.add(optionAllow);
        list.add(optionBlock);

        // setValue must run on the main thread, so the view model has to be built there.
        restrictionList.setValue(list);
    }

    private void showUpdateError(Throwable throwable) {
        IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.kpy);
    }

    public void selectRestrictionType(int type) {
        if (restrictionType != type) {
            List<RestrictionOption> list = restrictionList.getValue();
            for (int i = 0; i < list.size(); i++) {
                RestrictionOption item = list.get(i);
                // A type matching no option, for example 3, leaves every option unselected.
                if (item.getType() == type) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
            // postValue delivers later on the main thread, and the observer gets the same mutated
            // list instance.
            restrictionList.postValue(list);

            // Stored before the request, so a repeat tap on the same type is ignored even while
            // the request is pending or after it fails.
            restrictionType = type;
            // Sends the type as a string, e.g. 2 becomes "2"; ignoreElements keeps only completion
            // or error, and the disposable is handed to register when subscribed.
            allowSettingRepository.setPrivacy("ichat_restrict_type", String.valueOf(type))
                    .ignoreElements()
                    .doOnSubscribe(d -> this.register(d))
                    .subscribe(
                            () -> saveRestrictionType(),
                            throwable -> showUpdateError(throwable));
        }
    }

    public ChatRestrictionViewModel(PrivacyManager allowSettingRepository,
            IUserCenter userCenter) {
        this.allowSettingRepository = allowSettingRepository;
        this.userCenter = userCenter;
        // Needs userCenter set, so it runs after both assignments.
        loadRestrictionOptions();
    }
}
