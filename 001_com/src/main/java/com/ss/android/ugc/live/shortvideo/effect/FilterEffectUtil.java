/*
 * Converts effect records kept as flat string arrays of triples (effect id, start time, end time)
 * into EffectSegment lists and back, rescales their times and filters them by category. Ids,
 * colors and category keys come from the FilterEffectProvider singleton, so results depend on its
 * last completed load. Every array method reads positions in steps of three.
 */
package com.ss.android.ugc.live.shortvideo.effect;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterEffectUtil {
    private FilterEffectUtil(){}

    /**
     * Parses every entry to int, so an id such as "007" comes back as "7". Each triple becomes one
     * segment whose key goes through getNewEffectId before its color and category are looked up;
     * {"12","0","500"} gives one segment from 0 to 500.
     */
    public static List<EffectSegment> getEffectSegments(String[] effectArr) {
        List<EffectSegment> segments = new ArrayList<>();
        int[] effectIntArr = getEffectIntArr(effectArr);
        for (int index = 0; index < effectIntArr.length; index = index + 3) {
            EffectSegment segment = new EffectSegment();
            String key = FilterEffectProvider.inst().getNewEffectId(String.valueOf(effectIntArr[index]));
            segment.setKey(key);
            segment.setStartTime(effectIntArr[index + 1]);
            segment.setEndTime(effectIntArr[index + 2]);
            segment.setSelectColor(FilterEffectProvider.inst().getColorByKey(key));
            segment.setTypeKey(FilterEffectProvider.inst().getEffectTypeById(key));
            segments.add(segment);
        }
        return segments;
    }

    /**
     * Writes three entries per segment in list order; a null segment leaves its three slots null,
     * and a null or empty list gives an empty array.
     */
    public static String[] getEffectStringArr(List<EffectSegment>segments) {
        String[] arr = new String[0];
        if (segments != null && !segments.isEmpty()) {
            arr = new String[segments.size() * 3];
            for (int index = 0; index < segments.size(); index++) {
                EffectSegment segment = segments.get(index);
                if (segment != null) {
                    arr[index * 3] = segment.getKey();
                    arr[index * 3 + 1] = String.valueOf(segment.getStartTime());
                    arr[index * 3 + 2] = String.valueOf(segment.getEndTime());
                }
            }
        }
        return arr;
    }

    /**
     * Replaces each id with its mEffectIdMap entry, or null when there is none, and divides both
     * times by 1000 with integer division, so "2500" becomes "2". A non-numeric time throws
     * NumberFormatException.
     */
    public static String[] convertOldEffect(String[] arr) {
        String[] newArr;

        if (arr == null || arr.length == 0) {
            newArr = new String[0];
        } else {
            newArr = new String[arr.length];
            Map<String, String> mEffectIdMap = FilterEffectProvider.inst().getmEffectIdMap();
            for (int index = 0; index < arr.length; index = index + 3) {
                newArr[index] = mEffectIdMap.get(arr[index]);
                newArr[index + 1] = String.valueOf((Integer.parseInt(arr[index + 1]) / 1000));
                newArr[index + 2] = String.valueOf((Integer.parseInt(arr[index + 2]) / 1000));
            }
        }
        return newArr;
    }

    /**
     * Keeps the ids and multiplies both times by 1000, so "2" becomes "2000"; this does not
     * restore the fraction lost by convertOldEffect's division.
     */
    public static String[] convertEffect(String[] arr) {
        String[] newArr;

        if (arr == null || arr.length == 0) {
            newArr = new String[0];
        } else {
            newArr = new String[arr.length];
            for (int index = 0; index < arr.length; index = index + 3) {
                newArr[index] = arr[index];
                newArr[index + 1] = String.valueOf(Integer.parseInt(arr[index + 1]) * 1000);
                newArr[index + 2] = String.valueOf(Integer.parseInt(arr[index + 2]) * 1000);
            }
        }
        return newArr;
    }

    /**
     * Joins each triple into "id,start,end"; the integer division drops a trailing incomplete
     * triple, so 7 entries give 2 strings.
     */
    public static String[] convertEffectStrArr(String[] arr) {
        if (arr == null)
            return new String[0];
        String[] newArr = new String[arr.length / 3];
        for (int index = 0; index < newArr.length; index++)
            newArr[index] = arr[index * 3] + "," + arr[index * 3 + 1] + "," + arr[index * 3 + 2];
        return newArr;
    }

    /**
     * Keeps segments whose key resolves to the given category key; keys that were not loaded
     * resolve to "filter".
     */
    public static List<EffectSegment> getFilterEffectSegment(List<EffectSegment> segments, String key) {
        List<EffectSegment> newSegments;
        if (CollectionUtils.isEmpty(segments))
            newSegments = new ArrayList<>();
        else {
            newSegments = new ArrayList<>();
            for (int index = 0; index < segments.size(); index++) {
                String effectKey = segments.get(index).getKey();
                if (FilterEffectProvider.inst().getEffectTypeById(effectKey).equals(key))
                    newSegments.add(segments.get(index));
            }
        }
        return newSegments;
    }

    /**
     * Takes every third entry, so {"5","0","9","6","1","2"} gives {"5","6"}.
     */
    public static String[] getEffectIdsByArr(String[] arr) {
        String[] effectIds;
        if (arr == null || arr.length == 0)
            effectIds = new String[0];
        else {
            effectIds = new String[arr.length / 3];
            int resultIndex = 0;
            int arrIndex = 0;
            while(resultIndex < effectIds.length) {
                effectIds[resultIndex] = arr[arrIndex];
                resultIndex++;
                arrIndex = arrIndex + 3;
            }
        }
        return effectIds;
    }

    /**
     * Keeps whole triples, in input order, whose id's category equals key.
     */
    public static String[] getFilterEffects(String[] result, String key) {
        String[] newArr;
        if(result == null || result.length == 0)
            newArr = new String[0];
        else {
            List<String> filters = new ArrayList<>();
            for (int index = 0; index < result.length; index = index + 3) {
                String effectId = result[index];
                if (FilterEffectProvider.inst().getEffectTypeById(effectId).equals(key)) {
                    filters.add(result[index]);
                    filters.add(result[index + 1]);
                    filters.add(result[index + 2]);
                }
            }
            newArr = new String[filters.size()];
            for (int index = 0; index < filters.size(); index++)
                newArr[index] = filters.get(index);
        }
        return newArr;
    }

    /**
     * Entries that fail to parse are left as 0 instead of ending the conversion.
     */
    public static int[] getEffectIntArr(String[] effectArr) {
        int[] intArr;
        if (effectArr == null || effectArr.length == 0)
            intArr = new int[0];
        else {
            intArr = new int[effectArr.length];
            int index = 0;
            while (index < effectArr.length) {
                try {
                    intArr[index] = Integer.parseInt(effectArr[index]);
                } catch (Exception e) {
                }
                index++;
            }
        }
        return intArr;
    }

    /**
     * Swaps start and end in place on reversed segments and returns the same list; a start of 800
     * with an end of 200 becomes 200 to 800.
     */
    public static List<EffectSegment> reverseModel(List<EffectSegment> segments) {
        //开始时间大于结束时间时交换两者
        for (int index = 0; index < segments.size(); index++) {
            EffectSegment segment = segments.get(index);
            if (segment.getStartTime() > segment.getEndTime()) {
                int endTime = segment.getEndTime();
                segment.setEndTime(segment.getStartTime());
                segment.setStartTime(endTime);
            }
        }
        return segments;
    }

}
