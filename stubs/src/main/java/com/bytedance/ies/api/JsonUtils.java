// Stand-in for the ies api library's JsonUtils, the same parser under another name (not served by any registry).
package com.bytedance.ies.api;

public class JsonUtils extends JsonParser {
}
