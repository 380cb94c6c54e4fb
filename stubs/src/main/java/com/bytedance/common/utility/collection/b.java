// Stand-in for the common utility library's collection checks under their short name (not served by any registry).
package com.bytedance.common.utility.collection;

public class b extends CollectionUtils {
}
