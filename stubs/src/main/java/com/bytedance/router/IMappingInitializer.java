// Stand-in for the router library's generated-mapping interface (not served by any registry).
package com.bytedance.router;

import java.util.Map;

public interface IMappingInitializer {
    void init(Map<String, String> mapping);
}
