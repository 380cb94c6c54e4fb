/*
 * Shows the friends found on one platform, chosen by the friend_type extra, where 1 means phone
 * contacts. onCreate binds the views and then runs parseIntent, initViewModel, initAdapter and
 * subscribeUploadResult in that order. For contacts the address book may be uploaded first behind
 * a non-cancelable dialog, and the friend query then runs from the upload-result subscriber. Other
 * types query at once. A shared progress dialog follows the view model's refresh state, and the
 * bottom invite button either shares or opens an invite route depending on the type.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.adapter.ContactListAdapter;
import com.ss.android.ugc.live.contacts.model.FriendPlatform;
import com.ss.android.ugc.live.contacts.viewmodel.ContactsFriendViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ContactsFriendActivity extends InjectableActivity {

    @Inject ViewModelProvider.Factory factory;
    @Inject Share share;
    @Inject ContactListAdapter contactsAdapter;
    @BindView(2131495489) RecyclerView recyclerView;
    @Inject ContactsUploadManager contactsRepository;
    @BindView(R.layout.bor) View back;
    @BindView(2131497368) TextView title;
    ContactsFriendViewModel viewModel;
    /**
     * Platform code; 1 is the default here and in parseIntent, only 1 can trigger a contacts
     * upload, and 3 switches the invite button to sharing.
     */
    private int friendType = 1;
    /**
     * Count passed by the caller; 0 combined with allowUploadContact forces a fresh contacts
     * upload in checkContactsUpload.
     */
    private int friendCount;
    private FriendPlatform friendPlatform;
    @BindView(R.layout.ifq) TextView buttonTv;
    @BindView(R.layout.hij) View bottomLayout;
    /**
     * Analytics labels copied into the adapter payload; getStringExtra returns null for an absent
     * extra, so enterFrom can become null despite this empty default.
     */
    private String enterFrom = "";
    private String page = "";
    private String source = "";

    @OnClick({2131493147})
    public void onBackClick() {
        finish();
    }

    @OnClick({2131495078})
    public void onInviteClick() {
        // For type 3 the invite text is shared through the messenger channel, and nothing happens
        // when that channel is unavailable; every other type opens the invite route.
        if (friendType == 3) {
            if (share.checkShareAvailable(this, "messenger")) {
                share.shareImageAndText(this, "messenger", null, PreferenceKeys.FACEBOOK_INVITE_TEXT.getValue(), false, null, null);
            }
        } else {
            startActivity(SmartRouter.buildRoute(this, "//invite/friend").buildIntent());
        }
    }

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity", "onCreate", true);
        super.onCreate(bundle);
        setContentView(R.layout.hbi);
        // Views must be bound before init because parseIntent already sets the bottom layout's
        // visibility and the button text.
        ButterKnife.bind(this);
        init();
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity", "onCreate", false);
    }

    private void init() {
        // Order matters: parseIntent sets friendType, friendPlatform and the labels the later
        // steps read, and the view model must exist before initAdapter observes it and before
        // checkContactsUpload can query.
        parseIntent();
        initViewModel();
        initAdapter();
        subscribeUploadResult();
    }

    private void subscribeUploadResult() {
        // Overwrites the page label from parseIntent, but the payload map built in initViewModel
        // already holds the earlier string, so the adapter keeps that one.
        page = friendPlatform.getUmengPage();
        checkContactsUpload();
        // On true the query waits the configured delay before it runs; on false the dialog is
        // dismissed and the query runs immediately, so the list is fetched whatever the upload
        // outcome. Either path dismisses the dialog shown in checkContactsUpload.
        register(contactsRepository.uploadContactResult().subscribe(new Consumer<Boolean>() {
            @Override public void accept(final Boolean b) throws Exception {
                if (!isViewValid()) {
                    return;
                }
                if (b) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override public void run() {
                            // Rechecked because the activity may have been finished during the
                            // delay.
                            if (!isViewValid()) {
                                return;
                            }
                            DialogManager.dismiss(ContactsFriendActivity.this);
                            viewModel.queryFriends(friendType, friendPlatform.getUrlPath());
                        }
                    }, SettingKeys2.QUERY_CONTACT_DELAY_MILLISECOND.getValue().intValue());
                } else {
                    DialogManager.dismiss(ContactsFriendActivity.this);
                    viewModel.queryFriends(friendType, friendPlatform.getUrlPath());
                }
            }
        }, throwable -> {
            // upload errors are ignored
        }));
    }

    private void initAdapter() {
        recyclerView.setAdapter(contactsAdapter);
        title.setText(friendPlatform.getTitle());
        // LOADING shows the shared progress dialog and any other non-null state dismisses it; null
        // is ignored.
        viewModel.refreshStat().observe(this, new Observer<NetworkStat>() {
            @Override
            public void onChanged(@Nullable NetworkStat stat) {
                if (stat != null) {
                    if (stat == NetworkStat.LOADING) {
                        DialogManager.show(ContactsFriendActivity.this);
                    } else {
                        DialogManager.dismiss(ContactsFriendActivity.this);
                    }
                }
            }
        });
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Missing extras fall back to type 1 and a count of 0.
        this.friendType = intent.getIntExtra("friend_type", 1);
        this.friendCount = intent.getIntExtra("friend_count", 0);
        this.enterFrom = intent.getStringExtra("enter_from");
        friendPlatform = FriendPlatform.getFriendPlatform(friendType);
        // For types other than 1, 2 and 3, page and source keep their empty defaults.
        if (friendType == 1) {
            this.page = "contact";
            this.source = "contact";
        } else if (friendType == 2) {
            this.page = "weibo_friends_page";
            this.source = "weibo";
        } else if (friendType == 3) {
            this.page = "facebook";
            this.source = "facebook";
        }
        String text = intent.getStringExtra("invite_button_text");
        // The invite bar is shown only for non-empty button text; null and an empty string both
        // hide it.
        if (TextUtils.isEmpty(text)) {
            this.bottomLayout.setVisibility(View.GONE);
        } else {
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.buttonTv.setText(text);
        }
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, factory).get(ContactsFriendViewModel.class);
        contactsAdapter.setViewModel(viewModel);
        // page, enterFrom and source are read into the map now, so parseIntent must have set them;
        // show_contact_icon is added only for phone contacts.
        Map<String, String> payload = new HashMap<>();
        payload.put("event_page", page);
        payload.put("enter_from", enterFrom);
        payload.put("source", source);
        payload.put("event_module", "recommend");
        payload.put("label", "contacts");
        if (friendType == 1) {
            payload.put("show_contact_icon", "show");
        }
        contactsAdapter.setPayload(payload);
    }

    private void checkContactsUpload() {
        if (friendType == 1) {
            // contacts are uploaded first when never uploaded or when no friends were counted yet
            boolean isNotUpload = !contactsRepository.hasUploadContacts();
            // Example: hasUploadContacts true, friendCount 0 and allowUploadContact true make
            // isEmptyResult true, so the contacts are uploaded again; with friendCount 5 the list
            // is queried directly.
            boolean isEmptyResult = this.friendCount == 0 && contactsRepository.allowUploadContact();
            if (isNotUpload || isEmptyResult) {
                // The dialog cannot be cancelled during the upload; the upload-result subscriber
                // dismisses it before querying.
                DialogManager.show(this);
                DialogManager.setCanceled(this, false);
                contactsRepository.uploadContacts();
            } else {
                viewModel.queryFriends(friendType, friendPlatform.getUrlPath());
            }
        } else {
            viewModel.queryFriends(friendType, friendPlatform.getUrlPath());
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
