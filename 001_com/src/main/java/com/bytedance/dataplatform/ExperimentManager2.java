/*
 * Backs the experiment debug panel. init stores the settings provider, cache, JSON converter and a
 * private preferences file in static fields. The static helpers then read and write per-key JSON
 * overrides from those fields. Groups of entities and custom fragment factories are collected in
 * static lists, and getExperimentsFragment turns them into titled fragments.
 * getExperimentEntityValue and getDescription resolve a value from the same ordered sources. init
 * must run before reset, updateLocal, parseObject and the value and description methods, because
 * they dereference these fields without checks.
 */
package com.bytedance.dataplatform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import com.bytedance.dataplatform.panel.ExperimentActivity;
import com.bytedance.dataplatform.panel.ExperimentListFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExperimentManager2 implements ExperimentPanel.PanelHost {
    /**
     * Static and shared by all instances, so the last init call replaces the previous
     * configuration.
     */
    private volatile static SettingsProvider settingsProvider;
    private volatile static ExperimentCache cache;
    private volatile static JsonConverter jsonConverter;
    private volatile static SharedPreferences preferences;
    /**
     * Gates only getPanalValue. getExperimentEntityValue and getDescription read local overrides
     * whether or not the panel is enabled.
     */
    private static boolean panelEnabled;
    /**
     * Insertion order is kept, and it decides the order of the pairs that getExperimentsFragment
     * returns.
     */
    private static List<Pair<String, Set<ExperimentEntity>>> entitySets = new ArrayList<>();
    private static List<Pair<String, ExperimentPanel.PanelFragmentFactory>> singleFragments = new ArrayList<>();

    ExperimentManager2() {

    }

    /**
     * Removes every local override at once, so all entities fall back to the settings, the cache
     * or their defaults.
     */
    public static void reset() {
        preferences.edit().clear().apply();
    }

    /**
     * Fragments are created fresh on each call. All entity groups come first, then the single
     * fragments, each in registration order.
     */
    public static List<Pair<String, Fragment>> getExperimentsFragment() {
        List<Pair<String, Fragment>> data = new ArrayList<>();
        for (Pair<String, Set<ExperimentEntity>> pair : entitySets) {
            data.add(new Pair<String, Fragment>(pair.first, ExperimentListFragment.newInstance(pair.second)));
        }
        for (Pair<String, ExperimentPanel.PanelFragmentFactory> pair : singleFragments) {
            data.add(new Pair<>(pair.first, pair.second.create()));
        }
        return data;
    }

    @Override
    public void init(Application application, SettingsProvider settingsProvider, JsonConverter jsonConverter, ExperimentCache cache) {
        ExperimentManager2.jsonConverter = jsonConverter;
        ExperimentManager2.settingsProvider = settingsProvider;
        ExperimentManager2.cache = cache;
        // Overrides are stored as JSON strings keyed by the experiment key.
        ExperimentManager2.preferences = application.getSharedPreferences("SP_EXPERIMENT_PANEL_CACHE", Context.MODE_PRIVATE);

    }

    @Override
    public void enableExperimentPanel(boolean enable) {
        panelEnabled = enable;
    }

    public static String object2Json(Object data) {
        return jsonConverter.object2Json(data);
    }

    @Override
    public void show(Context context) {
        Intent intent = new Intent(context, ExperimentActivity.class);
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Resolution order: local override, then settings provider, then the cache's server value,
     * then the cache's client data source, then the entity default. For example, with no override,
     * no settings value and a server value of true, the result is true.
     */
    public static Object getExperimentEntityValue(ExperimentEntity entity) {
        String json = preferences.getString(entity.getKey(), null);
        // An empty stored string is treated the same as no override.
        if (!TextUtils.isEmpty(json)) {
            return parseObject(json, entity.getType());
        }
        Object value = settingsProvider.getValue(entity.getKey(), entity.getType(), null);
        if (value == null) {
            value = cache.getValue(entity.getKey(), entity.getType(), null, false);
        }
        if (value == null) {
            value = cache.getValue(entity.getKey(), entity.getClientDataSource(), false);
        }
        return value == null ? entity.getDefaultValue() : value;
    }

    /**
     * Follows the same source order as getExperimentEntityValue and labels which source supplied
     * the value. A local override is shown in red and a default in gray. The settings and cache
     * values are left uncolored.
     */
    public static CharSequence getDescription(ExperimentEntity entity) {
        SpannableStringBuilder description = new SpannableStringBuilder();
        description.append("[ ");
        // The span starts after the "[ " prefix, so the bracket itself is never colored.
        int length = description.length();
        String json = preferences.getString(entity.getKey(), null);

        if (!TextUtils.isEmpty(json)) {
            description.append(" local:").append(json);
            description.setSpan(new ForegroundColorSpan(0xffff0000), length, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Object value = settingsProvider.getValue(entity.getKey(), entity.getType(), null);
            if (value != null) {
                description.append(" settings:").append(jsonConverter.object2Json(value));
            } else {
                value = cache.getValue(entity.getKey(), entity.getType(), null, false);
                if (value != null) {
                    description.append(" ab server:").append(jsonConverter.object2Json(value));
                } else {
                    value = cache.getValue(entity.getKey(), entity.getClientDataSource(), false);
                    if (value != null) {
                        description.append("ab client:").append(jsonConverter.object2Json(value));
                    } else {
                        description.append(" default:").append(entity.getDefaultValue() == null ? "null" : jsonConverter.object2Json(entity.getDefaultValue()));
                        description.setSpan(new ForegroundColorSpan(0xff888888), length, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        description.append(" ]");

        // Exposure info, the entity description and each non-empty option string are added on
        // their own lines after the closing bracket.
        String exposureInfo = ExperimentManager.getExposureInfo(entity.getKey());
        if (!TextUtils.isEmpty(exposureInfo)) {
            description.append("\nexposureInfo:").append(exposureInfo);
        }
        if (!TextUtils.isEmpty(entity.getDescription())) {
            description.append("\n").append(entity.getDescription());
        }
        String[] options = entity.getOption();
        if (options != null) {
            for (String add : options) {
                if (!TextUtils.isEmpty(add)) {
                    description.append("\n").append(add);
                }
            }
        }
        return description;
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String str, Type targetType) {
        // A String target returns the stored text unchanged, so a plain string override does not
        // need to be quoted JSON.
        if (targetType == String.class) {
            return (T) str;
        }
        return jsonConverter.parseObject(str, targetType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getPanalValue(String key, Type type) {
        T value = null;
        if (panelEnabled) {
            String json = preferences.getString(key, null);
            if (!TextUtils.isEmpty(json)) {
                value = parseObject(json, type);
            }
        }
        return value;
    }

    public static void updateLocal(String key, String data) {
        // A null or empty value deletes the override instead of storing an empty string.
        if (TextUtils.isEmpty(data)) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, data).apply();
        }
    }

    @Override
    public void add(String name, Set<ExperimentEntity> entitySet) {
        Set<ExperimentEntity> target = null;
        for (Pair<String, Set<ExperimentEntity>> pair : entitySets) {
            // The loop does not break, so the last pair with a matching name is used.
            target = TextUtils.equals(pair.first, name) ? pair.second : target;
        }
        if (target == null) {
            target = new HashSet<>();
            entitySets.add(new Pair<>(name, target));
        }
        target.addAll(entitySet);
    }

    @Override
    public void addSingleFragment(String title, ExperimentPanel.PanelFragmentFactory factory) {
        // The first factory registered for a title wins, and later registrations with the same
        // title are ignored.
        for (Pair<String, ExperimentPanel.PanelFragmentFactory> pair : singleFragments) {
            if (TextUtils.equals(pair.first, title)) {
                return;
            }
        }
        singleFragments.add(new Pair<>(title, factory));
    }

    public static boolean filter(ExperimentEntity entity, String filter) {
        // Only the filter is lowercased. The entity text is compared as it is, so " Feed " matches
        // the key "feed_style" but not "Feed_style". A null filter becomes "", which matches every
        // key.
        filter = filter == null ? "" : filter.trim().toLowerCase();
        if (entity.getKey().contains(filter)) {
            return true;
        }
        if (entity.getDescription().contains(filter)) {
            return true;
        }
        if (entity.getOption() == null) {
            return false;
        }

        // Options are checked only after the key and the description fail to match. Empty option
        // strings are skipped.
        for (String value : entity.getOption()) {
            if (!TextUtils.isEmpty(value) && value.contains(filter)) {
                return true;
            }
        }
        return false;
    }
}
