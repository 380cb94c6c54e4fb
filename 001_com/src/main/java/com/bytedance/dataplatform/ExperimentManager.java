/*
 * Answers experiment reads from two SharedPreferences files. refresh replaces the server file with
 * one fetched response, where each key holds a JSON item with val and vid. The local file keeps
 * sticky values, client group vids, layer points and exposed vids under prefixes. init must run
 * first, and until then reads return the caller's default. All state is static and guarded by the
 * class lock, except the network call in refresh.
 */
package com.bytedance.dataplatform;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.dataplatform.source.ExperimentDataSource;
import com.bytedance.dataplatform.source.ExperimentGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;

/**
 * Reads experiment values. Order: a tester's override from the panel, then the AB server's value
 * and the app's server settings (which of the two first depends on libraFirst), then the
 * install's client-side group, then the caller's default. Reading with expose marks the value's
 * group (vid) as seen; the seen vids are handed to the version consumer for event reporting.
 */
public final class ExperimentManager {

    /**
     * refresh calls it without holding the class lock, on its own thread when init starts it.
     */
    public interface Fetcher {
        /** The response body for url, or null when the request failed. */
        String get(String url);
    }

    private static final String KEY_VAL = "val";
    private static final String KEY_VID = "vid";
    /**
     * Prefixes that keep four kinds of local records apart in one file. For example, a sticky
     * value of key foo lives under sticky:foo.
     */
    private static final String PREFIX_STICKY = "sticky:";
    private static final String PREFIX_CLIENT_VID = "vid:";
    private static final String PREFIX_LAYER = "layer:";
    private static final String PREFIX_EXPOSED = "exposed:";

    /**
     * False until libraFirst(true) is called, so by default the app settings are asked before the
     * server values.
     */
    private static boolean libraFirst;
    private static String url;
    private static SettingsProvider settingsProvider;
    private static JsonConverter jsonConverter;
    private static ValueConsumer<String> versionConsumer;
    private static Fetcher fetcher;
    private static SharedPreferences serverValues;
    private static SharedPreferences localValues;
    /**
     * Maps each experiment key to its exposed vid, and init fills it back from the local file. As
     * a LinkedHashMap it keeps reported vids in first-exposure order within a run.
     */
    private static final Map<String, String> exposed = new LinkedHashMap<>();

    /**
     * The view handed to the panel. Its typed read looks only at server values, and its
     * data-source read looks only at client groups, with no panel, sticky or settings step.
     */
    private static final ExperimentCache CACHE = new ExperimentCache() {
        @Override
        public <T> T getValue(String key, Type type, T defaultValue, boolean expose) {
            T value = serverValue(key, type, expose);
            return value == null ? defaultValue : value;
        }

        @Override
        public Object getValue(String key, ExperimentDataSource dataSource, boolean expose) {
            return clientValue(key, dataSource, expose);
        }
    };

    private ExperimentManager() {
    }

    public static synchronized void libraFirst(boolean first) {
        libraFirst = first;
    }

    /**
     * Stores the collaborators and restores exposures under the lock. It then reports the restored
     * vids at once, so the consumer has them before any read.
     */
    public static void init(Application application, String url, boolean fetchNow, SettingsProvider settingsProvider,
                            JsonConverter jsonConverter, ValueConsumer<String> versionConsumer, Fetcher fetcher) {
        synchronized (ExperimentManager.class) {
            ExperimentManager.url = url;
            ExperimentManager.settingsProvider = settingsProvider;
            ExperimentManager.jsonConverter = jsonConverter;
            ExperimentManager.versionConsumer = versionConsumer;
            ExperimentManager.fetcher = fetcher;
            serverValues = application.getSharedPreferences("SP_EXPERIMENT_CACHE", Context.MODE_PRIVATE);
            localValues = application.getSharedPreferences("SP_EXPERIMENT_LOCAL", Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> entry : localValues.getAll().entrySet()) {
                if (entry.getKey().startsWith(PREFIX_EXPOSED)) {
                    exposed.put(entry.getKey().substring(PREFIX_EXPOSED.length()), String.valueOf(entry.getValue()));
                }
            }
            reportVersion();
        }
        ExperimentPanel.init(application, settingsProvider, jsonConverter, CACHE);
        if (fetchNow) {
            new Thread(ExperimentManager::refresh, "experiment-refresh").start();
        }
    }

    /**
     * Fetches the values from the AB server and replaces the stored ones. Blocks on the network,
     * so callers run it off the main thread.
     */
    public static void refresh() {
        Fetcher currentFetcher;
        String currentUrl;
        // Fetcher and url are copied under the lock, so the slow request runs without blocking
        // readers.
        synchronized (ExperimentManager.class) {
            currentFetcher = fetcher;
            currentUrl = url;
        }
        if (currentFetcher == null || TextUtils.isEmpty(currentUrl)) {
            return;
        }
        String body = currentFetcher.get(currentUrl);
        // An empty body counts as a failed request, and the stored values stay.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(body).optJSONObject("data");
            if (data == null) {
                return;
            }
            // Clearing in the same editor drops keys absent from the new response. Items that are
            // not JSON objects are skipped.
            SharedPreferences.Editor editor = serverValues.edit().clear();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject item = data.optJSONObject(key);
                if (item != null) {
                    editor.putString(key, item.toString());
                }
            }
            editor.apply();
        } catch (JSONException ignored) {
            // a malformed response keeps the values fetched before
        }
    }

    public static <T> T getExperimentValue(String key, Type type, T defaultValue, boolean sticky, boolean expose) {
        return getExperimentValue(key, type, defaultValue, sticky, expose, null);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getExperimentValue(String key, Type type, T defaultValue, boolean sticky,
                                                        boolean expose, ExperimentDataSource dataSource) {
        if (localValues == null) {
            return defaultValue;
        }
        T value = ExperimentPanel.getPanelValue(key, type);
        if (value != null) {
            return value;
        }
        // A stored sticky value is returned on every later read without asking any source, and
        // without exposing.
        if (sticky) {
            String stored = localValues.getString(PREFIX_STICKY + key, null);
            if (stored != null) {
                return parse(stored, type);
            }
        }
        // Only server and client values mark exposure. A value from settings never does.
        if (libraFirst) {
            value = serverValue(key, type, expose);
            if (value == null) {
                value = settingsProvider.getValue(key, type, null);
            }
        } else {
            value = settingsProvider.getValue(key, type, null);
            if (value == null) {
                value = serverValue(key, type, expose);
            }
        }
        // Client groups are the last source tried, and only when the caller passes a data source.
        if (value == null && dataSource != null) {
            value = (T) clientValue(key, dataSource, expose);
        }
        if (value == null) {
            return defaultValue;
        }
        // Strings are stored raw and other values as JSON, matching how parse reads them back for
        // the same type.
        if (sticky) {
            localValues.edit().putString(PREFIX_STICKY + key,
                    value instanceof String ? (String) value : jsonConverter.object2Json(value)).apply();
        }
        return value;
    }

    /** The vid of the group that the experiment's value came from, once it was exposed; else null. */
    public static synchronized String getExposureInfo(String key) {
        return exposed.get(key);
    }

    private static synchronized <T> T serverValue(String key, Type type, boolean expose) {
        String stored = serverValues == null ? null : serverValues.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject item = new JSONObject(stored);
            Object raw = item.opt(KEY_VAL);
            if (raw == null || raw == JSONObject.NULL) {
                return null;
            }
            // For String type the raw text is kept. Otherwise a raw string is quoted into a JSON
            // string literal so the converter can parse it, so abc becomes "abc", while numbers
            // and objects pass as their JSON text.
            T value = type == String.class || !(raw instanceof String)
                    ? parse(String.valueOf(raw), type) : parse(JSONObject.quote((String) raw), type);
            // Exposure is recorded only after the value has parsed. An item without a vid exposes
            // nothing.
            if (expose) {
                expose(key, item.optString(KEY_VID, null));
            }
            return value;
        } catch (JSONException e) {
            return null;
        }
    }

    private static synchronized Object clientValue(String key, ExperimentDataSource<?> dataSource, boolean expose) {
        if (dataSource == null || localValues == null) {
            return null;
        }
        ExperimentGroup<?> group;
        // The first read picks a group and stores its vid. Later reads look that vid up, so the
        // install keeps its group across runs.
        String vid = localValues.getString(PREFIX_CLIENT_VID + key, null);
        if (vid == null) {
            group = dataSource.pick(layerPoint(dataSource.getLayer()));
            // When pick gives no group, an empty vid is stored, so later reads go through find
            // instead of picking again.
            localValues.edit().putString(PREFIX_CLIENT_VID + key, group == null ? "" : group.getVid()).apply();
        } else {
            group = dataSource.find(vid);
        }
        if (group == null) {
            return null;
        }
        if (expose) {
            expose(key, group.getVid());
        }
        return group.getValue();
    }

    /** This install's fixed point in [0, 1) for a layer; experiments of one layer split on it. */
    private static double layerPoint(String layer) {
        String name = PREFIX_LAYER + layer;
        // -1 marks a missing point, since nextFloat is never negative. Experiments that share a
        // layer reuse one draw.
        float point = localValues.getFloat(name, -1f);
        if (point < 0f) {
            point = new Random().nextFloat();
            localValues.edit().putFloat(name, point).apply();
        }
        return point;
    }

    private static void expose(String key, String vid) {
        // Empty vids and repeats are ignored, so exposing vid 7 twice for one key reports once.
        if (TextUtils.isEmpty(vid) || vid.equals(exposed.get(key))) {
            return;
        }
        exposed.put(key, vid);
        localValues.edit().putString(PREFIX_EXPOSED + key, vid).apply();
        reportVersion();
    }

    private static void reportVersion() {
        if (versionConsumer != null) {
            // Joins the distinct vids with commas, so exposures {a=1, b=2, c=1} give "1,2". It
            // always runs with the class lock held.
            versionConsumer.accept(TextUtils.join(",", new LinkedHashSet<>(exposed.values())));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String json, Type type) {
        // String targets get the text unchanged, and other types go through jsonConverter.
        if (type == String.class) {
            return (T) json;
        }
        return jsonConverter.parseObject(json, type);
    }
}
