/*
 * Finds a drawable resource id by name for a package. It first reads the static field of that
 * package's R.drawable class through reflection, and after that a reflective method lookup that is
 * resolved at most once. Ids found are cached per drawable name in static maps, and the drawable
 * class is cached per R class name. -1 means no id was found.
 */
package com.bytedance.flutter.defaultimage;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class d {
    /**
     * Ids from the method-lookup path, keyed by drawable name alone.
     */
    private static HashMap<String, Integer> cachedDrawableIds = new HashMap<>();
    /**
     * Ids read from R.drawable fields, keyed by drawable name alone.
     */
    private static HashMap<String, Integer> cachedLookupIds = new HashMap<>();
    /**
     * R class name mapped to its nested drawable class.
     */
    private static HashMap<String, Class> resourceClassCache = new HashMap<>();
    private static Class resolvedClass;
    private static Method getDrawableIdMethod;
    /**
     * Set before the lookup is tried, so a failed lookup is not retried and the class and method
     * fields stay null.
     */
    private static boolean lookupAttempted = false;

    public static int getDrawableId(String packageName, String name) {
        int id = findDrawableId(packageName, name);
        if (id > 0) {
            // 使用R资源查找id
            return id;
        } else {
            // 使用反射机制查找id
            if (cachedDrawableIds.containsKey(name)) {
                return cachedDrawableIds.get(name);
            } else {
                if (!lookupAttempted) {
                    try {
                        lookupAttempted = true;
                        resolvedClass = Class.forName("com.bytedance.flutter.defaultimage.d");
                        getDrawableIdMethod = resolvedClass.getMethod("getDrawableId", String.class);
                    } catch (Exception e) {

                    }
                }
                if (resolvedClass != null && getDrawableIdMethod != null) {
                    try {
                        int drawableId = (int) getDrawableIdMethod.invoke(resolvedClass);
                        // Only positive ids are cached; any other value is returned and looked up
                        // again on the next call.
                        if (drawableId > 0) {
                            cachedDrawableIds.put(name, drawableId);
                        }
                        return drawableId;
                    } catch (Exception e) {

                    }
                }
                return -1;
            }
        }
    }

    private static int findDrawableId(String packageName, String name) {
        if (cachedLookupIds.containsKey(name)) {
            return cachedLookupIds.get(name);
        }

        // An empty package or name gives -1 and nothing is cached.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(name)) {
            String rClassName = packageName + ".R";
            Class drawableClass = null;
            if (resourceClassCache.containsKey(rClassName)) {
                drawableClass = resourceClassCache.get(rClassName);
            } else {
                try {
                    // Scans the nested classes of R for one named "drawable". If R is missing or
                    // has none, nothing is cached and the scan repeats on the next call.
                    Class<?>[] subclasses = Class.forName(rClassName).getDeclaredClasses();
                    for (Class<?> subclass : subclasses) {
                        if (subclass != null) {
                            if ("drawable".equals(subclass.getSimpleName())) {
                                drawableClass = subclass;
                                resourceClassCache.put(rClassName, drawableClass);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
            if (drawableClass != null) {
                try {
                    // The field is static, so the argument given to getInt is ignored; a missing
                    // field falls through to -1.
                    int resourceId = drawableClass.getField(name).getInt(drawableClass);
                    cachedLookupIds.put(name, resourceId);
                    return resourceId;
                } catch (Exception e) {

                }
            }
        }
        return -1;
    }
}
