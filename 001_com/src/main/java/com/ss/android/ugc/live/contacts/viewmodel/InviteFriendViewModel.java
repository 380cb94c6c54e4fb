/*
 * Drives an invite-by-SMS screen over a paged list of selectable contacts. init resets the
 * selected count to zero and loads the contact list. The count is exposed as MutableLiveData so
 * that callers can update it as rows are toggled. sendSms checks that count, collects the selected
 * phone numbers from the listing, and emits a SENDTO intent for the UI to start. Validation
 * failures go out as toast text.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.contacts.model.SelectableContact;
import com.ss.android.ugc.live.contacts.repository.ContactListRepository;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InviteFriendViewModel extends PagingViewModel<SelectableContact> {

    @Inject
    ContactListRepository repository;

    private MutableLiveData<Intent> intentLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> selectedCountLiveData = new MutableLiveData<>();
    private MutableLiveData<String> toastMessageLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> selectedFriendCount() {
        return selectedCountLiveData;
    }

    public LiveData<Intent> startActivityIntent() {
        return intentLiveData;
    }

    public LiveData<String> toastLiveData() {
        return toastMessageLiveData;
    }

    public void init() {
        selectedCountLiveData.postValue(0);
        register(repository.selectContactList(ResourceUtils.getContext()));
    }

    /**
     * Walks the whole loaded listing and returns the phone numbers of selected rows in list order.
     * An empty listing gives an empty list.
     */
    private List<String> removeListingObservers() {
        List<String> selectedPhoneNumList = new ArrayList<>();
        int length = listing().size();

        if (length > 0) {
            for (int i = 0; i < length; i++) {
                SelectableContact item = listing().get(i);
                if (item.isSelected()) {
                    selectedPhoneNumList.add(item.getPhoneNum());
                }
            }
        }
        return selectedPhoneNumList;
    }

    public void sendSms() {
        List<String> selectedPhoneNumList;
        // Unboxes the LiveData value, so the zero posted by init must already have been delivered
        // before this runs.
        int selectedCount = selectedCountLiveData.getValue();
        if (selectedCount == 0) {
            toastMessageLiveData.postValue(ResourceUtils.getString(R.string.kf3));
        } else {
            // The recipient limit is 50. For example, 0 selected shows one toast, 51 shows the
            // limit toast formatted with 50, and 1 to 50 goes on to build the intent.
            int frequency = 50;
            if (selectedCount > frequency) {
                toastMessageLiveData.postValue(ResourceUtils.getString(R.string.kf6, frequency));
            } else {
                selectedPhoneNumList = removeListingObservers();
                String smsBody = PreferenceKeys.SMS_INVITE_TEXT.getValue();
                sendSmsIntent(selectedPhoneNumList, smsBody);
            }
        }

    }

    public void sendToast(String msg) {
        toastMessageLiveData.postValue(msg);
    }

    public InviteFriendViewModel(MembersInjector<InviteFriendViewModel> membersInjector) {
        membersInjector.injectMembers(this);
    }

    private void sendSmsIntent(List<String> selectedPhoneNumList, String smsBody) {
        StringBuilder smsNumbersStr = new StringBuilder();
        smsNumbersStr.append("smsto:");
        // Numbers are joined with semicolons and no trailing separator, so the two numbers A and B
        // give "smsto:A;B".
        for (int i = 0; i < selectedPhoneNumList.size(); i++) {
            smsNumbersStr.append(selectedPhoneNumList.get(i));
            if (i != selectedPhoneNumList.size() - 1) {
                smsNumbersStr.append(";");
            }
        }

        Uri smsToUri = Uri.parse(smsNumbersStr.toString());
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        // Observers receive the intent; it is not started here.
        intentLiveData.postValue(intent);
    }
}
