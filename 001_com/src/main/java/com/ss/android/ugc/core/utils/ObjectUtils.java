package com.ss.android.ugc.core.utils;

import java.util.Arrays;

/**
 * Object 工具类
 *
 */

public class ObjectUtils {

    /**
     * 私有构造方法
     */
    private ObjectUtils() {
    }

    /**
     * 多个对象计算 HashCode
     *
     * @param objects 对象的数组
     * @return int HashCode
     */
    public static int hash(Object... objects) {
        // Order-sensitive; a null array hashes to 0.
        return Arrays.hashCode(objects);
    }

    /**
     * 通用判断对象是否 null 的方法
     *
     * @param obj 调用的对象
     * @return boolean 当不是空时返回 true
     */
    public static boolean nonNull(Object obj) {
        return obj != null;
    }

    /**
     * 获取非空的对象
     *
     * @param obj1 对象1
     * @param obj2 对象2
     * @param <T>  对象的泛型
     * @return T 第一个不是 null 的对象
     */
    public static <T> T getOrDefault(T obj1, T obj2) {
        // Returns obj2 even when it is also null.
        return obj1 != null ? obj1 : obj2;
    }

    /**
     * 判断两个对象是否相等
     *
     * @param obj1 第一个对象
     * @param obj2 第二个对象
     * @return boolean 返回两个对象是否相等
     */
    public static boolean equals(Object obj1, Object obj2) {
        // Two nulls are equal; otherwise obj1.equals decides.
        return obj1 == obj2 || obj1 != null && obj1.equals(obj2);
    }
}
