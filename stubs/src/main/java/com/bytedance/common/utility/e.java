// Stand-in for the common utility library's list helpers under their short name (not served by any registry).
package com.bytedance.common.utility;

public class e extends Lists {
}
