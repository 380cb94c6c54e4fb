// Stand-in for the ies api library's c, the same parser under another name (not served by any registry).
package com.bytedance.ies.api;

public class c extends JsonParser {
}
