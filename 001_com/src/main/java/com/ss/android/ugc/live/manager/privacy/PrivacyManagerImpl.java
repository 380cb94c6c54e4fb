/*
 * Tracks whether the privacy policy has been accepted, using the stored dialog status, a
 * multi-process shared preference read by other processes, and a BehaviorSubject that replays the
 * latest value to observers. allowPrivacy(true) stores status 2, writes the multi-process marker,
 * sends a broadcast and reports an event; every allowPrivacy call then emits true and sets the
 * in-memory flag.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.content.Context;
import android.content.Intent;

import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.EventRecord;
import com.ss.android.ugc.core.analytics.EventUploader;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.basegraph.GraphFacade;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicBoolean;

public class PrivacyManagerImpl implements PrivacyPolicyManager {

    private AtomicBoolean allowedFlag = new AtomicBoolean();

    /**
     * Seeded in the constructor with whether the status is already 2, so each new subscriber
     * receives a current value at once.
     */
    private BehaviorSubject<Boolean> privacyEventSubject = BehaviorSubject.create();

    public static boolean interceptPrivacyApiBefore() {
        return false;
    }

    @Override
    public Observable<Boolean> observeAllowPrivacyEvent() {
        return privacyEventSubject;
    }

    private void saveAllowedToMultiProcess() {
        Context context = ResourceUtils.getContext();
        // The marker 0x01 is the value isPrivacyAllowedMultiProcess compares against; a missing
        // key reads as 0x00, meaning not allowed.
        MultiProcessSharedProvider.getMultiprocessShared(context).edit().putInt("privacy_allowed_in_multi_process", 0x01).apply();
    }

    @Override
    public boolean isPrivacyAllowedMultiProcess() {
        Context context = ResourceUtils.getContext();
        return MultiProcessSharedProvider.getMultiprocessShared(context).getInt("privacy_allowed_in_multi_process", 0x00) == 0x01;
    }

    // Status 2 is stored once the user has accepted the privacy policy
    @Override
    public boolean isPrivacyDialogShow(){
        return PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.getValue()!=2;
    }

    public PrivacyManagerImpl() {
        privacyEventSubject.onNext(PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.getValue() == 2);
    }

    @Override
    public boolean isPrivacyAllowed() {
        // While interceptPrivacyApiBefore returns false this answers true at once; otherwise a set
        // allowedFlag answers without locking, and only then is the status read under the lock,
        // with a 2 cached in allowedFlag.
        if (!interceptPrivacyApiBefore()) {
            return true;
        } else if (allowedFlag.get()) {
            return true;
        } else {
            synchronized (this) {
                if (PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.getValue() == 2) {
                    allowedFlag.set(true);
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public void allowPrivacy(boolean isPrivacyAllowed) {
        if(isPrivacyAllowed) {
            PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.setValue(2);
            saveAllowedToMultiProcess();
            GraphFacade.depends().context().sendBroadcast(new Intent("com.ss.android.ugc.live.intent.action.privacy.policy.allowed"));
            EventUploader.report(EventRecord.buildPrivacyPolicyEvent(GraphProvider.combinationGraph().context(), "private_popup_click", "video"), null);
        }
        // Emitted and flagged even for false, so observers see true although no status was stored.
        privacyEventSubject.onNext(true);
        allowedFlag.set(true);
    }
}
