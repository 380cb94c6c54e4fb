/*
 * View helpers: setViewVisibility skips calls that would not change the state or that pass a value
 * other than VISIBLE, INVISIBLE or GONE, and arrayUnique drops duplicate strings from an array.
 */
package com.bytedance.sdk.open.aweme.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewUtils {

    private static boolean isValidVisibility(int visibility) {
        return View.VISIBLE == visibility || View.GONE == visibility || View.INVISIBLE == visibility;
    }

    public static String[] arrayUnique(String[] array) {
        try {
            if (array == null || array.length <= 0) {
                return array;
            }

            // HashSet order is unspecified, so {"b","a","b"} may come back as {"a","b"} or
            // {"b","a"}; a null or empty array is returned as given, and so is the input if
            // copying throws.
            List<String> list = new ArrayList<>(Arrays.asList(array));
            Set<String> set = new HashSet<>(list);

            return set.toArray(new String[]{});
        } catch (Exception e) {
            return array;
        }
    }

    /**
     * 避免不必要的visibility切换
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }
}
