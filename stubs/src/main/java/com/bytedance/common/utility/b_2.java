// Stand-in for the common utility library's MD5 helpers under their short name (not served by any registry).
package com.bytedance.common.utility;

public class b_2 extends DigestUtils {
}
