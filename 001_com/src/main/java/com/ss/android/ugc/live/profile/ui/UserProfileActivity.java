/*
 * Opens a user's profile screen and hosts the fragment that shows it. The static startActivity
 * overloads all end in one of two builders. Each builder puts the user id and source into an
 * Intent and adds the rest as extras: tracking ids, optional logging flags and, when a User object
 * is given, a summary of the profile. When the activity is created, initFragment reads those
 * extras back with defaults and copies them into a Bundle for UserProfileFragment. That fragment
 * also receives the activity's key presses. Each setContentView call also applies the status bar
 * color and light mode.
 */
package com.ss.android.ugc.live.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.SSActivity;
import com.bytedance.ies.uikit.statusbar.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.ServiceGraph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.core.model.user.UserStats;
import com.ss.android.ugc.live.core.utils.statusbar.StatusBarHelper;

public class UserProfileActivity extends SSActivity {

    /**
     * Robust patch hook: in every method below, PatchProxy.isSupport asks whether a patch is
     * installed for that method, and if so accessDispatch runs the patch instead and the original
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "UserProfileActivity";

    /**
     * These keys name both the Intent extras written by the start helpers and the fragment
     * arguments written in initFragment, so a key must match on both sides.
     */
    public static final String REQUEST_ID= "request_id";
    public static final String USER_ID = "user_id";
    public static final String MEDIA_ID = "media_id";
    public static final String ROOM_ID = "room_id";
    public static final String SOURCE = "source";
    public static final String NICK_NAME = "nick_name";
    public static final String FOLLOWER_COUNT = "follower_count";
    public static final String FOLLOWING_COUNT = "following_count";
    public static final String FIRE = "fire";
    public static final String LOCATION = "location";
    public static final String DIAMOND_OUT = "diamond_out";
    public static final String GENDER = "gender";
    public static final String AGE = "age";
    public static final String BirthdayValid = "birthday_valid";
    public static final String SIGNATURE = "signature";

    public static final String NEW_EVENT_V3_FLAG = "new_event_v3_flag";

    public static final String ENTER_FROM = "enter_from";

    /**
     * Holds the SOURCE extra of the current launch, written in initFragment and possibly null if
     * the caller passed none.
     */
    private String source = "";
    /**
     * Set to the profile fragment in initFragment; stays null if the activity finishes early for a
     * missing user id.
     */
    private KeyDownListener keyDownHandler;

    public static final String FRAGMENT_USER_PROFILE = "userprofilefragment";

    /**
     * Passes -1 for room and media id, the same values initFragment uses when these extras are
     * absent, and an empty request id.
     */
    public static void startActivity(Context context, User user, String source){
        if (PatchProxy.isSupport(new Object[]{context, user, source}, null, changeQuickRedirect, true, 14944, new Class[]{Context.class, User.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, user, source}, null, changeQuickRedirect, true, 14944, new Class[]{Context.class, User.class, String.class}, Void.TYPE);
            return;
        }
        startActivity(context, user, source, -1, -1, "");
    }

    public static void startActivity(Context context, User user, String source, Bundle ex){
        if (PatchProxy.isSupport(new Object[]{context, user, source, ex}, null, changeQuickRedirect, true, 14945, new Class[]{Context.class, User.class, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, user, source, ex}, null, changeQuickRedirect, true, 14945, new Class[]{Context.class, User.class, String.class, Bundle.class}, Void.TYPE);
            return;
        }
        // Same defaults as the three-argument overload, but the optional Bundle is passed through
        // so its logging flags reach the Intent.
        startActivity(context, user, source, -1, -1, "" , ex);
    }

    public static void startActivity(Context context, User user, String source, long roomId, long mediaId, String requestId){
        if (PatchProxy.isSupport(new Object[]{context, user, source, new Long(roomId), new Long(mediaId), requestId}, null, changeQuickRedirect, true, 14946, new Class[]{Context.class, User.class, String.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, user, source, new Long(roomId), new Long(mediaId), requestId}, null, changeQuickRedirect, true, 14946, new Class[]{Context.class, User.class, String.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // A null Bundle means no NEW_EVENT_V3_FLAG or ENTER_FROM extras, so the fragment sees
        // false and null for them.
        startActivity(context, user, source, roomId, mediaId, requestId, null);
    }

    public static void startActivity(Context context, User user, String source,
                                     long roomId, long mediaId, String requestId, Bundle ex){
        if (PatchProxy.isSupport(new Object[]{context, user, source, new Long(roomId), new Long(mediaId), requestId, ex}, null, changeQuickRedirect, true, 14947, new Class[]{Context.class, User.class, String.class, Long.TYPE, Long.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, user, source, new Long(roomId), new Long(mediaId), requestId, ex}, null, changeQuickRedirect, true, 14947, new Class[]{Context.class, User.class, String.class, Long.TYPE, Long.TYPE, String.class, Bundle.class}, Void.TYPE);
            return;
        }
        // A null user or context starts nothing and gives no error to the caller.
        if (user != null && context != null) {
            AppComponent appComponent = (AppComponent) ServiceGraph.graph();
            // The target activity class comes from the app's UI router, not from this class, so
            // the screen that opens may be a different Activity.
            Intent intent = new Intent(context, appComponent.uirouter().getAction(4));
            intent.putExtra(USER_ID, user.getId());
            intent.putExtra(SOURCE, source);
            intent.putExtra(MEDIA_ID, mediaId);
            intent.putExtra(REQUEST_ID, requestId);
            intent.putExtra(ROOM_ID, roomId);

            // Only these two keys are copied from the optional Bundle. Any other entries in it are
            // ignored.
            if (ex != null) {
                intent.putExtra(NEW_EVENT_V3_FLAG, ex.getBoolean(NEW_EVENT_V3_FLAG, false));
                intent.putExtra(ENTER_FROM, ex.getString(ENTER_FROM, ""));
            }

            // Copies the profile summary after the ids, so the fragment can fill its header from
            // the Intent alone.
            putUserExtras(user, intent);
            context.startActivity(intent);
        }
    }

    public static void startActivity(Context context, long userId, String source){
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId), source}, null, changeQuickRedirect, true, 14948, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(userId), source}, null, changeQuickRedirect, true, 14948, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Id-only launch: no User is available, so no summary extras are set and initFragment
        // falls back to zeros, false and nulls for them.
        startActivity(context, userId, source, null);
    }

    public static void startActivity(Context context, long userId, String source , Bundle ex){
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId), source, ex}, null, changeQuickRedirect, true, 14949, new Class[]{Context.class, Long.TYPE, String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(userId), source, ex}, null, changeQuickRedirect, true, 14949, new Class[]{Context.class, Long.TYPE, String.class, Bundle.class}, Void.TYPE);
            return;
        }
        // An id of zero or below starts nothing. Room id, media id and request id are not set
        // here, so initFragment reads -1, -1 and null.
        if (context != null && userId > 0) {
            AppComponent appComponent = (AppComponent) ServiceGraph.graph();
            Intent intent = new Intent(context, appComponent.uirouter().getAction(4));
            intent.putExtra(USER_ID, userId);
            intent.putExtra(SOURCE, source);

            if (ex != null) {
                intent.putExtra(NEW_EVENT_V3_FLAG, ex.getBoolean(NEW_EVENT_V3_FLAG, false));
                intent.putExtra(ENTER_FROM, ex.getString(ENTER_FROM, ""));
            }

            context.startActivity(intent);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14950, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14950, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs before setContentView, and setContentView must run before initFragment because the
        // fragment is placed into R.id.fragment_container from that layout.
        requestDisableOptimizeViewHierarchy();
        setContentView(getLayoutResource());
        initFragment();
    }

    public int getLayoutResource() {
        return R.layout.activity_normal_base;
    }

    @Override public void setStatusBarColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14951, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14951, new Class[0], Void.TYPE);
        } else {
            StatusBarUtils.setTranslucent(this);
        }
    }

    @Override public boolean useImmerseMode() {
        return false;
    }

    private void initFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14952, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14952, new Class[0], Void.TYPE);
            return;
        }
        final Intent intent = getIntent();
        // Missing numeric extras default to -1. Only the user id is checked, and the others go to
        // the fragment as they are.
        long mUserId = intent.getLongExtra(USER_ID, -1);
        long mMediaId = intent.getLongExtra(MEDIA_ID, -1);
        String mRequestId = intent.getStringExtra(REQUEST_ID);
        long mRoomId = intent.getLongExtra(ROOM_ID, -1);
        // The auto-follow flag has no constant here and is read and written under this literal
        // key, so both places must keep the same string.
        boolean mAutoFollow = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW", false);
        String enterFrom = intent.getStringExtra(ENTER_FROM);

        boolean newEventV3Flag = intent.getBooleanExtra(NEW_EVENT_V3_FLAG, false);

        source = intent.getStringExtra(SOURCE);

        // No USER_ID extra gives -1, so the activity closes with no fragment. An id of 0 still
        // passes this check.
        if (mUserId < 0) {
            finish();
            return;
        }
        UserProfileFragment userProfileFragment =
            new UserProfileFragment();
        Bundle args = new Bundle();
        args.putLong(USER_ID, mUserId);
        args.putString(SOURCE, source);
        args.putLong(MEDIA_ID, mMediaId);
        args.putLong(ROOM_ID, mRoomId);
        if (!TextUtils.isEmpty(REQUEST_ID)) {
            args.putString(REQUEST_ID, mRequestId);
        }
        args.putString(ENTER_FROM, enterFrom);
        args.putBoolean(NEW_EVENT_V3_FLAG, newEventV3Flag);

        args.putBoolean("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW", mAutoFollow);
        // Adds the profile summary from putUserExtras, so the fragment's arguments hold everything
        // the Intent carried.
        putProfileExtras(intent, args);

        userProfileFragment.setArguments(args);
        // The assignment compiles only because UserProfileFragment implements KeyDownListener.
        // From here on, key presses go to the fragment first.
        keyDownHandler = userProfileFragment;
        // replace() with a tag lets the fragment be looked up by FRAGMENT_USER_PROFILE.
        // commitAllowingStateLoss lets the commit go ahead even if the activity state was already
        // saved.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, userProfileFragment, FRAGMENT_USER_PROFILE)
            .commitAllowingStateLoss();
    }

    /**
     * Reads each summary extra with a fixed default. For example, a launch by id alone gives a
     * follower count of 0, a gender of 0, birthday_valid false and null strings.
     */
    private void putProfileExtras(Intent intent, Bundle args) {
        if (PatchProxy.isSupport(new Object[]{intent, args}, this, changeQuickRedirect, false, 14953, new Class[]{Intent.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, args}, this, changeQuickRedirect, false, 14953, new Class[]{Intent.class, Bundle.class}, Void.TYPE);
            return;
        }
        args.putString(NICK_NAME, intent.getStringExtra(NICK_NAME));
        args.putInt(FOLLOWER_COUNT, intent.getIntExtra(FOLLOWER_COUNT, 0));
        args.putInt(FOLLOWING_COUNT, intent.getIntExtra(FOLLOWING_COUNT, 0));
        args.putLong(FIRE, intent.getLongExtra(FIRE, 0));
        args.putString(LOCATION, intent.getStringExtra(LOCATION));
        args.putInt(GENDER, intent.getIntExtra(GENDER, 0));
        args.putString(AGE, intent.getStringExtra(AGE));
        args.putBoolean(BirthdayValid, intent.getBooleanExtra(BirthdayValid, false));
        args.putLong(DIAMOND_OUT, intent.getLongExtra(DIAMOND_OUT, 0));
        args.putString(SIGNATURE, intent.getStringExtra(SIGNATURE));
    }

    /**
     * Mirrors putProfileExtras: each key written here is read there under the same key.
     */
    private static void putUserExtras(User user, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{user, intent}, null, changeQuickRedirect, true, 14954, new Class[]{User.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, intent}, null, changeQuickRedirect, true, 14954, new Class[]{User.class, Intent.class}, Void.TYPE);
            return;
        }
        intent.putExtra(NICK_NAME, user.getNickName());
        intent.putExtra(FIRE, user.getFanTicketCount());
        intent.putExtra(LOCATION, user.getCity());
        intent.putExtra(GENDER, user.getGender());
        intent.putExtra(AGE, user.getAgeLevelDescription());
        intent.putExtra(BirthdayValid, user.isBirthdayValid());
        intent.putExtra(SIGNATURE, user.getSignature());
        UserStats userStats = user.getStats();
        // A User without stats leaves out all three counters, and the receiving side then reads 0
        // for follower, following and diamond counts.
        if (userStats != null) {
            intent.putExtra(FOLLOWER_COUNT, userStats.getFollowerCount());
            intent.putExtra(FOLLOWING_COUNT, userStats.getFollowingCount());
            intent.putExtra(DIAMOND_OUT, userStats.getDiamondConsumedCount());
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14955, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14955, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        }
        // With no listener, or when the fragment returns true, the key goes to the normal Activity
        // handling. When the fragment returns false, that handling is skipped and false is
        // returned, so default behavior such as closing on back does not run.
        return keyDownHandler == null || keyDownHandler.onKeyDown(keyCode, event)?super.onKeyDown(keyCode, event):false;
    }

    /**
     * Implemented by the hosted fragment. The return value decides whether the activity goes on to
     * its default key handling.
     */
    public interface KeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    @Override public int showToastType() {
        return 0;
    }

    // StatusBar
    @Override public void setContentView(final int layoutResID) {
        // Both setContentView overrides apply the status bar settings after the content is set,
        // because getRootView needs the inflated view.
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 14956, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 14956, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.setContentView(layoutResID);
        // Runs after super.setContentView, so the root view lookup sees the new layout.
        intIESStatusBarMode();
    }

    @Override public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14957, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 14957, new Class[]{View.class}, Void.TYPE);
            return;
        }
        super.setContentView(view);
        // Same order as the layout-id overload, for content given as a ready-made View.
        intIESStatusBarMode();
    }

    public void intIESStatusBarMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14958, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14958, new Class[0], Void.TYPE);
            return;
        }
        // Nothing changes unless the helper reports that the status bar can be changed. The color
        // and light mode are then set independently, each controlled by its own flag method.
        if (StatusBarHelper.isCanChangeStatusBar()) {
            if (isNeedChangeStatusBarColor()) {
                // The color applied is getStatusBarColorId, white in this class. Both flag methods
                // return true, so color and light mode are both set whenever the helper allows it.
                StatusBarHelper.setStatusBarColor(this, getRootView(this), getWindowsFlags(), getStatusBarColorId());
            }
            if (isNeedChangeStatusBarLightMode()) {
                StatusBarHelper.StatusBarLightMode(this);
            }
        }
    }

    public View getRootView(Activity activityContext) {
        if (PatchProxy.isSupport(new Object[]{activityContext}, this, changeQuickRedirect, false, 14959, new Class[]{Activity.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activityContext}, this, changeQuickRedirect, false, 14959, new Class[]{Activity.class}, View.class);
        } else {
            // Returns the first child of the window's content frame, which is the root of the
            // layout passed to setContentView.
            return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
    }

    /**
     * A resource id, not a color value. The status bar helper receives this id along with the root
     * view and window flags.
     */
    public int getStatusBarColorId() {
        return R.color.white;
    }

    // StatusBar
    public boolean isNeedChangeStatusBarLightMode() {
        // Returning false here would keep the light status bar mode from being applied in
        // intIESStatusBarMode.
        return true;
    }

    public boolean isNeedChangeStatusBarColor() {
        // Returning false here would skip the color change, while light mode would still follow
        // its own flag.
        return true;
    }
}
