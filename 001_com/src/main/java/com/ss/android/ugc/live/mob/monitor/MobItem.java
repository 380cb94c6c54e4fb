/*
 * One tracking rule parsed from JSON, with a name, an rd and a mob object of expected fields. When
 * mob has exactly one key, it describes an applog v3 event, keyed by event name. When mob has
 * several keys, it describes an Umeng-style event matched by tag and label. isThis decides whether
 * a StatisticLog belongs to this rule, and check validates the log's fields. check throws a
 * MobError listing every wrong value and missing key in one pass. Each field test goes through
 * checkValue, which reads actual values through a ValueLookup over either the log's info map or
 * its extend JSON.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.text.TextUtils;

import com.ss.android.statistic.StatisticLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobItem {
    private String name;
    private String rd;
    private JSONObject mob;

    /**
     * Outcome of one field check. VALUE_ERROR means the value is present but breaks the rule, and
     * KEY_MISS means a rule exists but the log has no value.
     */
    static enum KeyValueError {
        OK,
        VALUE_ERROR,
        KEY_MISS
    }

    public JSONObject getMob() {
        return this.mob;
    }

    public String getName() {
        return this.name;
    }

    public String getRd() {
        return this.rd;
    }

    /**
     * A null or empty mob is neither single-key nor multi-key, so isThis and check both return
     * false for it.
     */
    private boolean hasSingleKey() {
        return mob != null ? mob.length() == 1 : false;
    }

    private boolean hasMultipleKeys() {
        return mob != null ? mob.length() > 1 : false;
    }

    /**
     * Uses the same three fields as equals. org.json JSONObject keeps Object identity equality, so
     * two items are equal only if they share one mob instance.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (mob != null ? mob.hashCode() : 0);
        result = 31 * result + (rd != null ? rd.hashCode() : 0);
        return result;
    }

    /**
     * Maps null to "", so a missing tag or label compares equal to an empty rule value.
     */
    private String stringify(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    /**
     * optString gives "" for a missing name or rd, so getName and getRd never return null.
     * optJSONObject gives null when mob is absent or not an object.
     */
    public MobItem(JSONObject json) {
        name = json.optString("name");
        rd = json.optString("rd");
        this.mob = json.optJSONObject("mob");
    }

    /**
     * The log must be non-null. The result is false when the log's channel does not fit the rule's
     * shape: a multi-key rule needs sendUmeng, and a single-key rule needs sendApplogV3. It is
     * true when validation passes, and the method throws MobError when validation finds errors.
     */
    public boolean check(StatisticLog log) throws MobError{
        boolean result ;
        if (log.sendUmeng() && hasMultipleKeys()) {
            result = validateExtended(log);
        }
        else if (log.sendApplogV3() && hasSingleKey()) {
            result = validateByName(log);
        }
        else {
            result = false;
        }
        return result;
    }
    /**
     * The single-key test comes first, but the two branches cannot both apply, since a mob cannot
     * have one key and more than one at the same time.
     */
    public boolean isThis(StatisticLog log) {
        if (hasSingleKey() && log.sendApplogV3()) {
            return matchEvent(log.name, log);
        }
        if (hasMultipleKeys() && log.sendUmeng()) {
            // For Umeng logs the log name serves as the tag, and the label comes from the info
            // map.
            return matchTags(log.name, log.info.get(com.ss.android.statistic.StatisticConstants.LABEL_TAG));
        }
        return false;
    }

    /**
     * Reads the rule object stored under the log's event name; if there is none, it returns false
     * without throwing. Each rule key is checked against log.info and sorted into errorMap or
     * missKeys. For example, rules {"uid":"int","from":"feed"} with info uid="12a" and no from
     * give errorMap {uid} and missKeys [from].
     */
    private boolean validateByName(StatisticLog log) throws MobError {
        boolean result = false;
        Map<String, Object> errorMap = new HashMap<>();
        List<String> missKeys = new ArrayList<>();
        JSONObject eventRules = mob.optJSONObject(log.name);
        if (eventRules != null) {
            result = true;
            Iterator<String> keyIterator = eventRules.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                Object value = eventRules.opt(key);
                MapValueLookup valueLookup = new MapValueLookup(log.info);
                KeyValueError errorType = checkValue(key, value, valueLookup);
                if (errorType == KeyValueError.VALUE_ERROR) {
                    errorMap.put(key, value);
                }
                else if (errorType == KeyValueError.KEY_MISS) {
                    missKeys.add(key);
                }
            }
            
            // Errors are gathered over all keys first, so one MobError reports them all.
            if (!errorMap.isEmpty() || !missKeys.isEmpty()) {
                throw new MobError.Builder(log, this)
                        .errorValues(errorMap)
                        .missKeys(missKeys)
                        .build();
            }
        }
        
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MobItem mobItem = (MobItem) o;

        if (name != null ? !name.equals(mobItem.name) : mobItem.name != null) return false;
        if (mob != null ? !mob.equals(mobItem.mob) : mobItem.mob != null) return false;
        return rd != null ? rd.equals(mobItem.rd) : mobItem.rd == null;
    }

    /**
     * Checks every mob key except "tag", which matchTags already compared with the log name. The
     * label, value and extend-value keys are read from log.info, and all other keys are read from
     * the JSON stored under EXTEND_JSON_TAG. It returns true only when no key failed, and throws
     * otherwise.
     */
    private boolean validateExtended(StatisticLog log) throws MobError {
        Map<String, Object> valueErrors = new HashMap<>();
        List<String> missKeys = new ArrayList<>();
        
        KeyValueError errorType;
        Iterator<String> keyIterator = mob.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object value = mob.opt(key);
            // the tag is not validated here
            if (TextUtils.equals(key, "tag")) {
                continue;
            }
            if (TextUtils.equals(key, com.ss.android.statistic.StatisticConstants.LABEL_TAG)
                    || TextUtils.equals(key, com.ss.android.statistic.StatisticConstants.VALUE_TAG)
                    || TextUtils.equals(key, com.ss.android.statistic.StatisticConstants.EXTEND_VALUE_TAG)) {
                errorType = checkValue(key, value, new MapValueLookup(log.info));
                if (errorType == KeyValueError.VALUE_ERROR) {
                    valueErrors.put(key, value);
                }
                else if (errorType == KeyValueError.KEY_MISS) {
                    missKeys.add(key);
                }
                continue;
            }
            
            // The info entry must be a JSONObject or null, because any other type fails this cast.
            // A null extend object turns every non-null rule for the remaining keys into KEY_MISS.
            JSONObject extendJson = (JSONObject) log.info.get(com.ss.android.statistic.StatisticConstants.EXTEND_JSON_TAG);
            errorType = checkValue(key, value, new JsonValueLookup(extendJson));
            if (errorType == KeyValueError.VALUE_ERROR) {
                valueErrors.put(key, value);
            }
            else if (errorType == KeyValueError.KEY_MISS) {
                missKeys.add(key);
            }
        }
        
        if (!valueErrors.isEmpty() || !missKeys.isEmpty()) {
            throw new MobError.Builder(log, this)
                    .errorValues(valueErrors)
                    .missKeys(missKeys)
                    .build();
        }
        return true;
    }

    /**
     * Both sides are trimmed before comparing. For example, a rule tag " video " matches log name
     * "video", and a rule with no label matches only a log whose label is missing or blank.
     */
    private boolean matchTags(String tag, Object label) {
        String itemTag = mob.optString("tag");
        String itemLabel = mob.optString(com.ss.android.statistic.StatisticConstants.LABEL_TAG);
        boolean tagEquals = equalsTrimmed(stringify(tag), itemTag);
        boolean labelEquals = equalsTrimmed(stringify(label), itemLabel);
        return tagEquals && labelEquals;
    }

    /**
     * Only the four common event fields decide whether a log matches, and the other rule keys are
     * left to validateByName. A field the rule leaves out gives a null expectation, which
     * checkValue accepts whether or not the log has it.
     */
    private boolean matchEvent(String eventName, StatisticLog log) {
        JSONObject eventJson = mob.optJSONObject(eventName);
        if (eventJson != null) {
            List<String> commonFields = Arrays.asList("event_belong", "event_type", "event_page", "event_module");
            for (String key : commonFields) {
                Object expectedValue = eventJson.opt(key);
                KeyValueError errorType = checkValue(key, expectedValue, new MapValueLookup(log.info));
                if (errorType != KeyValueError.OK) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * null equals only null; otherwise the strings are compared after trimming.
     */
    private boolean equalsTrimmed(String lhs, String rhs) {
        if (lhs == null) {
            return rhs == null;
        }
        //noinspection SimplifiableIfStatement
        if (rhs == null) {
            return false;
        }
        return TextUtils.equals(lhs.trim(), rhs.trim());
    }

    /**
     * A null expectation is OK only if the value is absent or if the rule type is not handled
     * below. The actual value is trimmed before testing. "int" needs one or more digits, so "-1"
     * and "1.5" fail. "string" needs at least one character, so a blank value fails. Any other
     * string must equal the value exactly. An array must contain an element whose toString equals
     * the value, for example ["1","2"] accepts " 2 ". Numbers, booleans and nested objects as
     * expectations accept any present value.
     */
    private KeyValueError checkValue(String key, Object exceptedValue, ValueLookup<String> lookup) {
        Object actualValue = lookup.get(key);
        if (actualValue == null) {
            return exceptedValue == null ? KeyValueError.OK : KeyValueError.KEY_MISS;
        }
        String actualString = actualValue.toString().trim();
        if (exceptedValue instanceof String) {
            String stringType = ((String) exceptedValue).trim();
            switch (stringType) {
                case "int":
                    if (!Pattern.matches("\\d+", actualString)) {
                        return KeyValueError.VALUE_ERROR;
                    }
                    break;
                case "string":
                    if (!Pattern.matches(".+", actualString)) {
                        return KeyValueError.VALUE_ERROR;
                    }
                    break;
                default:
                    if (!TextUtils.equals(actualString, stringType)) {
                        return KeyValueError.VALUE_ERROR;
                    }
            }
        }
        else if (exceptedValue instanceof JSONArray) {
            boolean matched = false;
            JSONArray array = (JSONArray) exceptedValue;
            for (int i = 0; i < array.length(); i++) {
                Object element = array.opt(i);
                String elementString = element.toString();
                if (TextUtils.equals(elementString, actualString)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return KeyValueError.VALUE_ERROR;
            }
        }
        return KeyValueError.OK;
    }

    /**
     * A null map answers null for every key, so every non-null rule reads as a missing key.
     */
    private static class MapValueLookup implements ValueLookup<String> {
        private final Map<String, Object> values;

        private MapValueLookup(Map<String, Object> values) {
            this.values = values;
        }

        @Override
        public Object get(String key) {
            return values == null ? null : values.get(key);
        }
    }

    /**
     * Answers null for a null key or a null JSON object, so checks over a missing extend object
     * report KEY_MISS.
     */
    private static class JsonValueLookup implements ValueLookup<String> {
        private final JSONObject json;

        private JsonValueLookup(JSONObject json) {
            this.json = json;
        }

        @Override
        public Object get(String key) {
            return key == null || json == null ? null : json.opt(key);
        }
    }

    /**
     * Lets checkValue read actual values from either the info map or the extend JSON.
     */
    private interface ValueLookup<Key> {
        Object get(Key key);
    }
}
