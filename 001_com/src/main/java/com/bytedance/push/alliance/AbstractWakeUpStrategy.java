/*
 * Wakes installed partner apps by starting their services, querying their content providers and,
 * in narrower cases, launching their activities, then reports each attempt and its outcome through
 * AllianceEventReporter. Subclasses decide when to wake and implement start(); they call wakeUp
 * with a partner and a strategy code. wakeUp fans out to one loop per component kind. Each loop
 * emits one "try" event and then hands each list entry to a per-component method. That method
 * builds the request, tags it with the fixed digest and this app's package and label, and reports
 * success or failure.
 */
package com.bytedance.push.alliance;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Logger;
import com.ss.android.message.util.ToolUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Base for wake-up strategies; holds the context used for every intent, query and report, and
 * leaves scheduling to subclasses through start().
 */
public abstract class AbstractWakeUpStrategy {


    protected final Context mContext;

    AbstractWakeUpStrategy(Context context) {
        mContext = context;
    }

    /**
     * Emits one keep_alive_try event for the whole activity list, then one failure event per
     * missing entry or one outcome per activity from startPartnerActivity; a null or empty list
     * produces a single failure and no launches.
     */
    private void wakeUpByActivities(Partner partner, int strategy) {
        String packName = partner != null ? partner.packageName : "unknown_package_name";
        String partnerName = partner != null ? partner.partnerName : "unknown_partner_name";
        AllianceEventReporter.reportKeepAliveTry(mContext, packName, partnerName, strategy, "start_activity");
        if (partner == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, "unknown_package_name", "unknown_partner_name", strategy, "start_activity", "unknown_component_name", "partner is null");
            return;
        }

        List<Partner.PartnerActivity> activities = partner.activityList;
        if (activities == null || activities.isEmpty()) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "start_activity", "unknown_component_name", "partner.activityList is null or empty");
            return;
        } else {
            int size = activities.size();
            for (int i = 0; i < size; i++) {
                Partner.PartnerActivity activity = activities.get(i);
                // Null entries are reported and skipped, so one bad entry does not stop the
                // remaining activities from being tried.
                if (activity != null) {
                    startPartnerActivity(partner, strategy, activity);
                } else {
                    AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "start_activity", "unknown_component_name", "partner.activity is null");
                }

            }
        }


    }

    /**
     * Same shape as the activity loop, but the try event uses method "service" while the
     * per-component outcomes use "start_service" and "bind_service".
     */
    private void wakeUpByServices(Partner partner, int strategy) {
        String packName = partner != null ? partner.packageName : "unknown_package_name";
        String partnerName = partner != null ? partner.partnerName : "unknown_partner_name";
        AllianceEventReporter.reportKeepAliveTry(mContext, packName, partnerName, strategy, "service");
        if (partner == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, "unknown_package_name", "unknown_partner_name", strategy, "service", "unknown_component_name", "partner is null");
            return;
        }

        List<Partner.PartnerService> services = partner.serviceList;
        if (services == null || services.isEmpty()) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "service", "unknown_component_name", "partner.serviceList is null or empty");
            return;
        } else {
            int size = services.size();
            for (int i = 0; i < size; i++) {
                Partner.PartnerService service = services.get(i);
                // Each entry may produce two outcome events, one for starting and one for binding,
                // because startPartnerService checks both flags independently.
                if (service != null) {
                    startPartnerService(partner, strategy, service);
                } else {
                    AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "service", "unknown_component_name", "partner.service is null");
                }
            }
        }


    }

    /**
     * Same shape as the other loops, with method "query_provider" for both the try event and the
     * per-provider outcomes.
     */
    private void wakeUpByProviders(Partner partner, int strategy) {

        String packName = partner != null ? partner.packageName : "unknown_package_name";
        String partnerName = partner != null ? partner.partnerName : "unknown_partner_name";
        AllianceEventReporter.reportKeepAliveTry(mContext, packName, partnerName, strategy, "query_provider");

        if (partner == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, "unknown_package_name", "unknown_partner_name", strategy, "query_provider", "unknown_component_name", "partner is null");
            return;
        }

        List<Partner.PartnerProvider> providers = partner.providerList;
        if (providers == null || providers.isEmpty()) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "query_provider", "unknown_component_name", "partner.providerList is null or empty");
            return;
        } else {
            int size = providers.size();
            for (int i = 0; i < size; i++) {
                Partner.PartnerProvider provider = providers.get(i);
                if (provider != null) {
                    queryPartnerProvider(partner, strategy, provider);
                } else {
                    AllianceEventReporter.reportKeepAliveTryFailed(mContext, "unknown_package_name", "unknown_partner_name", strategy, "query_provider", "unknown_component_name", "partner.provider is null");
                }
            }
        }


    }

    /**
     * Does nothing unless the partner is non-null, installed, and SelfChecker.isSelf does not
     * match it, so an app never wakes itself. Services run first, then providers, and activities
     * run last and only under further conditions.
     */
    void wakeUp(Partner partner, int strategy) {
        if (partner != null && ToolUtils.isInstalledApp(mContext, partner.packageName)) {
            if (!SelfChecker.isSelf(mContext, partner.packageName)) {
                // Strategy 1 is logged as radical and any other value as conservative; the code
                // only passes the value on to reports otherwise.
                String s = 1 == strategy ? "RadicalStrategy " : "ConservativeStrategy ";
                DateFormat dateTimeInstance = DateFormat.getDateTimeInstance();
                Logger.d("alliance", s + partner.partnerName + " wakeup at = " + dateTimeInstance.format(new Date(System.currentTimeMillis())));
                //wake up service
                wakeUpByServices(partner, strategy);
                //wakeup provider
                wakeUpByProviders(partner, strategy);

                // Activities are launched only while this app is not in the foreground; if it is,
                // the method ends after services and providers.
                if (ToolUtils.isApplicationForeground(mContext, mContext.getPackageName())) {
                    return;
                }
                // On API levels above 28 the activity step is skipped entirely; only API 28 and
                // below reach wakeUpByActivities.
                if (Build.VERSION.SDK_INT > 28) {
                    return;
                }
                wakeUpByActivities(partner, strategy);
            }
        }
    }

    /**
     * Launches one partner activity when its start flag is set and reports either success or the
     * thrown exception. The entry needs a name or an action; with both empty nothing is started. A
     * null partner only reports a failure and falls through to the end.
     */
    private void startPartnerActivity(Partner partner, int strategy, Partner.PartnerActivity activity) {

        if (partner == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, "unknown_package_name", "unknown_partner_name", strategy, "start_activity", "unknown_component_name", "partner is null");
        } else if (activity == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "start_activity", "unknown_component_name", "partner.activity is null");
            return;
        } else if (TextUtils.isEmpty(activity.name) && TextUtils.isEmpty(activity.action)) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "start_activity", "unknown_component_name", "partner.activity.name and partner.activity.action are empty");
            return;
        } else if (activity.start) {
            // Starts true and is cleared only by the catch, so success is reported exactly when
            // startActivity does not throw.
            boolean success = true;
            Intent intent = new Intent();
            // The action may be null when only the name is given; the package restriction still
            // applies.
            intent.setAction(activity.action);
            intent.setPackage(partner.packageName);

            // The explicit class is set only when both package and name are non-empty, otherwise
            // the intent resolves by action within the partner package.
            if (!TextUtils.isEmpty(partner.packageName) && !TextUtils.isEmpty(activity.name)) {
                intent.setClassName(partner.packageName, activity.name);
            }

            //add md5
            String md5 = DigestUtils.md5Hex("com.bytedance.push.alliance");
            if (!TextUtils.isEmpty(md5)) {
                intent.putExtra("md5", md5);
            }

            //add push partner info in intent
            intent.putExtra(partner.sourcePackageKey, mContext.getPackageName());

            //add push partner name
            ApplicationInfo applicationInfo = mContext.getApplicationInfo();
            CharSequence name = applicationInfo.loadLabel(mContext.getPackageManager());
            String partnerInApp = name.toString();
            intent.putExtra(partner.sourceNameKey, partnerInApp);
            // NEW_TASK is needed because mContext need not be an Activity; starting an activity
            // from another context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
            } catch (Throwable e) {
                success = false;
                AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "start_activity", activity.name, e.toString());
            }

            if (success) {
                AllianceEventReporter.reportKeepAliveTrySuccess(mContext, partner.packageName, partner.partnerName, strategy, "start_activity", activity.name);
            }
        } else {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "start_activity", activity.name, "partner.activity.start is off");
        }

    }


    /**
     * Sends one query to a partner's provider when its query flag is set; the provider's reply is
     * not read, only whether the call throws. The authority field is parsed as a whole URI and the
     * sender package, label and digest are appended as query parameters.
     */
    private void queryPartnerProvider(Partner partner, int strategy, Partner.PartnerProvider partnerProvider) {

        if (partner == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, "unknown_package_name", "unknown_partner_name", strategy, "query_provider", "unknown_component_name", "partner is null");
            return;
        } else if (partnerProvider == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "query_provider", "unknown_component_name", "partner.provider is null");
            return;
        } else if (TextUtils.isEmpty(partnerProvider.authority)) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "query_provider", "unknown_component_name", "partner.provider.authority is empty");
            return;
        } else if (partnerProvider.query) {
            boolean success = false;
            try {
                ApplicationInfo applicationInfo = mContext.getApplicationInfo();
                CharSequence name = applicationInfo.loadLabel(mContext.getPackageManager());
                String packageName = mContext.getPackageName();
                String partnerInApp = name.toString();

                //add md5
                String md5 = DigestUtils.md5Hex("com.bytedance.push.alliance");
                // A null or empty digest becomes an empty string so the md5 parameter is still
                // appended.
                if (TextUtils.isEmpty(md5)) {
                    md5 = "";
                }
                Uri build = Uri.parse(partnerProvider.authority).buildUpon().
                        appendQueryParameter(partner.sourcePackageKey, packageName).
                        appendQueryParameter(partner.sourceNameKey, partnerInApp).
                        appendQueryParameter("md5", md5).
                        build();
                // The cursor is closed at once; reaching the provider is the goal and its rows are
                // ignored.
                Cursor query = mContext.getContentResolver().query(build, null, null, null, null);
                if (query != null) {
                    query.close();
                }
                success = true;
            } catch (Throwable e) {
                success = false;
                AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "query_provider", partnerProvider.authority, e.toString());
            }
            if (success) {
                AllianceEventReporter.reportKeepAliveTrySuccess(mContext, partner.packageName, partner.partnerName, strategy, "query_provider", partnerProvider.authority);
            }
        } else {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "query_provider", partnerProvider.authority, "partner.provider.query is off");
        }

    }

    /**
     * Handles start and bind separately for one service entry: each is attempted only when its own
     * flag is set, each gets its own intent and its own success or failure event, and a failure in
     * starting does not prevent binding.
     */
    private void startPartnerService(Partner partner, int strategy, Partner.PartnerService partnerService) {

        if (partner == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, "unknown_package_name", "unknown_partner_name", strategy, "service", "unknown_component_name", "partner is null");
            return;
        }

        if (partnerService == null) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "service", "unknown_component_name", "partner.service is null");
            return;
        }

        // An entry needs a name or an action to be addressable; with both empty neither start nor
        // bind is tried.
        if (TextUtils.isEmpty(partnerService.name) && TextUtils.isEmpty(partnerService.action)) {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "service", "unknown_component_name", "partner.service.name and partner.service.action are empty");
            return;
        }

        if (partnerService.startService) {
            boolean success = false;
            try {
                Intent intent = new Intent();
                intent.setAction(partnerService.action);
                intent.setPackage(partner.packageName);

                if (!TextUtils.isEmpty(partner.packageName) && !TextUtils.isEmpty(partnerService.name)) {
                    intent.setClassName(partner.packageName, partnerService.name);
                }

                //add md5
                String md5 = DigestUtils.md5Hex("com.bytedance.push.alliance");
                if (!TextUtils.isEmpty(md5)) {
                    intent.putExtra("md5", md5);
                }

                //add push partner info in intent
                intent.putExtra(partner.sourcePackageKey, mContext.getPackageName());

                //add push partner name
                ApplicationInfo applicationInfo = mContext.getApplicationInfo();
                CharSequence name = applicationInfo.loadLabel(mContext.getPackageManager());
                String partnerInApp = name.toString();
                intent.putExtra(partner.sourceNameKey, partnerInApp);

                // success becomes true only after startService returns without throwing; a null
                // return is not checked.
                mContext.startService(intent);
                success = true;

            } catch (Throwable e) {
                success = false;
                AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "start_service", partnerService.name, e.toString());
            }

            if (success) {
                AllianceEventReporter.reportKeepAliveTrySuccess(mContext, partner.packageName, partner.partnerName, strategy, "start_service", partnerService.name);
            }
        } else {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "start_service", partnerService.name, "partner.service.startService is off");
        }


        // Runs regardless of the start outcome above.
        if (partnerService.bindService) {
            boolean success = false;
            try {
                Intent intent = new Intent();
                intent.setAction(partnerService.action);
                intent.setPackage(partner.packageName);

                if (!TextUtils.isEmpty(partner.packageName) && !TextUtils.isEmpty(partnerService.name)) {
                    intent.setClassName(partner.packageName, partnerService.name);
                }

                //add md5
                String md5 = DigestUtils.md5Hex("com.bytedance.push.alliance");
                if (!TextUtils.isEmpty(md5)) {
                    intent.putExtra("md5", md5);
                }

                //add push partner info in intent
                intent.putExtra(partner.sourcePackageKey, mContext.getPackageName());

                //add push partner name
                ApplicationInfo applicationInfo = mContext.getApplicationInfo();
                CharSequence name = applicationInfo.loadLabel(mContext.getPackageManager());
                String partnerInApp = name.toString();
                intent.putExtra(partner.sourceNameKey, partnerInApp);

                // The connection receives the intent and the application context, so the binding
                // is tied to the application rather than to a short-lived context.
                ServiceConnection serviceConnection = new IntentServiceConnection(intent, true, mContext.getApplicationContext());
                // BIND_AUTO_CREATE asks the system to create the partner service if it is not
                // running, which is what makes binding a wake-up path.
                mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

                success = true;

            } catch (Throwable e) {
                success = false;
                AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "bind_service", partnerService.name, e.toString());
            }

            if (success) {
                AllianceEventReporter.reportKeepAliveTrySuccess(mContext, partner.packageName, partner.partnerName, strategy, "bind_service", partnerService.name);
            }
        } else {
            AllianceEventReporter.reportKeepAliveTryFailed(mContext, partner.packageName, partner.partnerName, strategy, "bind_service", partnerService.name, "partner.service.bindService is off");
        }


    }


    /**
     * Implemented by subclasses to begin their own wake-up schedule.
     */
    abstract void start();
}
