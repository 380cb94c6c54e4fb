/*
 * Resolves experiment values for the app: each value named by an ABTestVar comes from the
 * "sp_live_setting" preferences, unless LocalTestSwitch is open and a local override exists in
 * "local_ab_prefs". The same enum also builds settings-screen Preference widgets that write or
 * clear those overrides. Their summaries show how the local, server and default values compare.
 * Every method first asks PatchProxy whether to dispatch the call elsewhere, and if so returns
 * that result instead of running its own body.
 */
package com.ss.android.ugc.live.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.live.utils.LocalTestSwitch;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ABTest {

    /**
     * Redirect handle passed to each PatchProxy check in ABTest's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static ABTest sInstance = null;
    /**
     * Both preference files are opened during class initialization, so GlobalContext.getContext()
     * must already return a context the first time ABTest is touched.
     */
    private final static SharedPreferences liveSettingPrefs = GlobalContext.getContext()
            .getSharedPreferences("sp_live_setting", Context.MODE_PRIVATE);
    private final static SharedPreferences localAbPrefs = GlobalContext.getContext()
            .getSharedPreferences("local_ab_prefs", Context.MODE_PRIVATE);
    /**
     * Value types the preference generator handles; filled in the constructor, and getSupportType
     * returns this same set.
     */
    private Set<Class<?>> supportTypes = new HashSet<>();

    private ABTest() {
        supportTypes.add(Boolean.class);
        supportTypes.add(Integer.class);
    }

    public static ABTest getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7933, new Class[0], ABTest.class)) {
            return (ABTest) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7933, new Class[0], ABTest.class);
        } else {
            // Double-checked locking: the outer test skips the lock once the instance exists, and
            // the inner test keeps two racing threads from both constructing one.
            if (sInstance == null) {
                synchronized (ABTest.class) {
                    if (sInstance == null) {
                        sInstance = new ABTest();
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * Resolved through getIntValue, so the result may be a local override; with nothing stored
     * anywhere it is the enum default 0.
     */
    public int getFeedDefaultPositionType() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7934, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7934, new Class[0], Integer.TYPE)).intValue() : getIntValue(ABTestVar.FEED_DEFAULT_POSITION_TYPE);
    }

    private boolean getBooleanValue(ABTestVar abTestVar) {
        if (PatchProxy.isSupport(new Object[]{abTestVar}, this, changeQuickRedirect, false, 7935, new Class[]{ABTestVar.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{abTestVar}, this, changeQuickRedirect, false, 7935, new Class[]{ABTestVar.class}, Boolean.TYPE)).booleanValue();
        } else {
            // The override wins only when both conditions hold; otherwise the stored server value
            // or the enum default applies. Example: with the switch open and true stored locally
            // the result is true even if the server file says false; with the switch closed the
            // local file is ignored.
            return isLocalSettingOpen() && localAbPrefs.contains(abTestVar.getName()) ? localAbPrefs.getBoolean(abTestVar.getName(),
                    (boolean) abTestVar.getDefaultValue()) :
                    getBoolean(abTestVar.getName(), (boolean) abTestVar.getDefaultValue());
        }
    }

    private int getIntValue(ABTestVar abTestVar) {
        if (PatchProxy.isSupport(new Object[]{abTestVar}, this, changeQuickRedirect, false, 7936, new Class[]{ABTestVar.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{abTestVar}, this, changeQuickRedirect, false, 7936, new Class[]{ABTestVar.class}, Integer.TYPE)).intValue();
        } else {
            // Same rule for integers: with the switch open and 2 stored locally the result is 2;
            // with the switch closed and the server file holding 1 it is 1; with nothing stored it
            // is the enum default. The default is cast to Integer, so the constant's default must
            // be one.
            return isLocalSettingOpen() && localAbPrefs.contains(abTestVar.getName()) ? localAbPrefs.getInt(abTestVar.getName(),
                    (Integer) abTestVar.getDefaultValue()) :
                    getInt(abTestVar.getName(), (Integer) abTestVar.getDefaultValue());
        }
    }

    /**
     * Reads only the server file and ignores overrides; getSummury uses it for the server side.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return PatchProxy.isSupport(new Object[]{key, new Byte(defValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7937, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Byte(defValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7937, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue() : liveSettingPrefs.getBoolean(key, defValue);
    }

    private int getInt(String key, int defValue) {
        return PatchProxy.isSupport(new Object[]{key, new Integer(defValue)}, this, changeQuickRedirect, false, 7938, new Class[]{String.class, Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(defValue)}, this, changeQuickRedirect, false, 7938, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue() : liveSettingPrefs.getInt(key, defValue);
    }

    /**
     * Checks the server file only, so a key present only as a local override still counts as
     * absent.
     */
    public boolean has(String key) {
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 7939, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 7939, new Class[]{String.class}, Boolean.TYPE)).booleanValue() : liveSettingPrefs.contains(key);
    }

    private boolean isLocalSettingOpen() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7940, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7940, new Class[0], Boolean.TYPE)).booleanValue() : LocalTestSwitch.isOpen();
    }

    public Set<Class<?>> getSupportType() {
        return this.supportTypes;
    }

    /**
     * Drops every local override at once; apply updates the in-memory values at once and writes to
     * disk in the background.
     */
    public void clearLocalSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7941, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7941, new Class[0], Void.TYPE);
        } else {
            localAbPrefs.edit().clear().apply();
        }
    }

    /**
     * One constant per experiment, giving its preference key, a description shown under the
     * summary, its value type and the default used when no file holds the key. The type must be
     * Boolean or Integer and the default must match it, because the getters cast it.
     */
    public enum ABTestVar {
        // TODO 更新 ABTest 时修改此处
        FEED_DEFAULT_POSITION_TYPE("feed_default_position_type",
                "首次进入app定位的tab.\n* 0: 视频,同城定位上一次\n* 1: 视频, 同城，关注定位上一次\n* 2: 强制定位到 首页-视频",
                Integer.class, 0);

        /**
         * Redirect handle for the enum's own PatchProxy checks.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        
        private String mName;
        private String mDescription;
        private Class<?> mType;
        private Object mDefaultValue;

        ABTestVar(String name, String description, Class<?> type, Object defaultValue) {
            mName = name;
            mDescription = description;
            mType = type;
            mDefaultValue = defaultValue;
        }

        String getName() {
            return mName;
        }

        String getDescription() {
            return mDescription;
        }

        public Class<?> getType() {
            return mType;
        }

        Object getDefaultValue() {
            return mDefaultValue;
        }

        public Preference generatePreference(Context context, final ABTest abTest) {
            if (PatchProxy.isSupport(new Object[]{context, abTest}, this, changeQuickRedirect, false, 7944, new Class[]{Context.class, ABTest.class}, Preference.class)) {
                return (Preference) PatchProxy.accessDispatch(new Object[]{context, abTest}, this, changeQuickRedirect, false, 7944, new Class[]{Context.class, ABTest.class}, Preference.class);
            } else {
                Preference preference;
                // Boolean variables get a three-choice list; the entry labels also serve as the
                // values handed to the change listener.
                if (mType == Boolean.class) {
                    final ListPreference listPreference = new ListPreference(context);
                    listPreference.setTitle(mName);
                    listPreference.setSummary(getSummury(abTest));
                    listPreference.setEntries(new CharSequence[]{BOOLEAN_OPTION_TRUE, BOOLEAN_OPTION_FALSE, BOOLEAN_OPTION_CLEAR});
                    listPreference.setEntryValues(new CharSequence[]{BOOLEAN_OPTION_TRUE, BOOLEAN_OPTION_FALSE, BOOLEAN_OPTION_CLEAR});
                    listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            if (PatchProxy.isSupport(new Object[]{preference, newValue}, this, changeQuickRedirect, false, 7946, new Class[]{Preference.class, Object.class}, Boolean.TYPE)) {
                                return ((Boolean) PatchProxy.accessDispatch(new Object[]{preference, newValue}, this, changeQuickRedirect, false, 7946, new Class[]{Preference.class, Object.class}, Boolean.TYPE)).booleanValue();
                            } else {
                                // Choosing clear removes the override, so the server value or the
                                // default applies again.
                                if (BOOLEAN_OPTION_TRUE.equals(newValue)) {
                                    localAbPrefs.edit().putBoolean(mName, true).apply();
                                } else if (BOOLEAN_OPTION_FALSE.equals(newValue)) {
                                    localAbPrefs.edit().putBoolean(mName, false).apply();
                                } else if (BOOLEAN_OPTION_CLEAR.equals(newValue)) {
                                    localAbPrefs.edit().remove(mName).apply();
                                }
                                listPreference.setSummary(getSummury(abTest));
                                // Returning false tells the Preference framework not to persist
                                // the choice itself; the value lives only in local_ab_prefs, and
                                // the summary is refreshed by hand just above.
                                return false;
                            }
                        }
                    });
                    preference = listPreference;
                } else {
                    // Any type other than Boolean or Integer fails here, when the screen is built,
                    // not when the value is read.
                    if (mType != Integer.class) {
                        throw new IllegalArgumentException("Only support type of Boolean/Integer");
                    }

                    final EditTextPreference editTextPreference = new EditTextPreference(context);
                    editTextPreference.setTitle(mName);
                    editTextPreference.setSummary(getSummury(abTest));
                    editTextPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            if (PatchProxy.isSupport(new Object[]{preference, newValue}, this, changeQuickRedirect, false, 7947, new Class[]{Preference.class, Object.class}, Boolean.TYPE)) {
                                return ((Boolean) PatchProxy.accessDispatch(new Object[]{preference, newValue}, this, changeQuickRedirect, false, 7947, new Class[]{Preference.class, Object.class}, Boolean.TYPE)).booleanValue();
                            } else {
                                try {
                                    // try set value
                                    if (TextUtils.isEmpty(newValue.toString())) {
                                        localAbPrefs.edit().remove(mName).apply();
                                    } else {
                                        int newInt = Integer.parseInt(newValue.toString());
                                        localAbPrefs.edit().putInt(mName, newInt).apply();
                                    }
                                    editTextPreference.setSummary(getSummury(abTest));

                                } catch (NumberFormatException e) {
                                    Toast.makeText(
                                            GlobalContext.getContext(),
                                            String.format(Locale.getDefault(), "Illegal value of %s : %s", mName, newValue),
                                            Toast.LENGTH_SHORT
                                    ).show();

                                }

                                // False again, so the EditTextPreference never stores the typed
                                // text in its own preferences.
                                return false;
                            }
                        }
                    });
                    preference = editTextPreference;
                }

                return preference;
            }
        }

        /**
         * Builds an opening bracket, a colored segment starting at colorStart, a closing bracket
         * with a newline, then the description. The local side is the effective value from
         * getBooleanValue or getIntValue; the server side is the server-file value or the default.
         */
        private CharSequence getSummury(ABTest abTest) {
            if (PatchProxy.isSupport(new Object[]{abTest}, this, changeQuickRedirect, false, 7945, new Class[]{ABTest.class}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{abTest}, this, changeQuickRedirect, false, 7945, new Class[]{ABTest.class}, CharSequence.class);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();

                builder.append("[ ");
                int colorStart = builder.length();

                String localValue = null;
                String serverValue = null;

                if (mType == Boolean.class) {
                    localValue = String.valueOf(abTest.getBooleanValue(this));
                    serverValue = String.valueOf(abTest.getBoolean(getName(), (boolean) getDefaultValue()));
                } else if (mType == Integer.class) {
                    localValue = String.valueOf(abTest.getIntValue(this));
                    serverValue = String.valueOf(abTest.getInt(getName(), (int) getDefaultValue()));
                }

                // Red when an override is stored and the effective value differs from the server
                // value; with LocalTestSwitch closed, both getters read the server file too, so
                // the two sides match. Gray marks a key missing from the server file: with nothing
                // stored anywhere, FEED_DEFAULT_POSITION_TYPE shows default:0. Otherwise the plain
                // server value is shown.
                if (localAbPrefs.contains(mName) && !TextUtils.equals(localValue, serverValue)) {
                    builder.append(" local:").append(localValue).append(" server:").append(serverValue);
                    builder.setSpan(
                            new ForegroundColorSpan(Color.RED), colorStart, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!abTest.has(mName)) {
                    builder.append(" default:").append(localValue);
                    builder.setSpan(new ForegroundColorSpan(Color.GRAY),
                            colorStart, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.append(" server:").append(serverValue);
                }

                builder.append(" ]\n");
                return builder.append(mDescription);
            }
        }

        /**
         * These serve as both the labels and the values of the Boolean list; the change listener
         * matches the chosen value against them with equals.
         */
        private static final String BOOLEAN_OPTION_TRUE = "true";
        private static final String BOOLEAN_OPTION_FALSE = "false";
        private static final String BOOLEAN_OPTION_CLEAR = "clear";
    }
}
