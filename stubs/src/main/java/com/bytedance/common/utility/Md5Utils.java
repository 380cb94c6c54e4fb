// Stand-in for the common utility library's MD5 helper (not served by any registry).
package com.bytedance.common.utility;

public class Md5Utils extends DigestUtils {
}
