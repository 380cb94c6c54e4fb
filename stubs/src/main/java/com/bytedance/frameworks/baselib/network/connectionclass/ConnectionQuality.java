// Stand-in for the network base library's bandwidth classes (not served by any registry).
package com.bytedance.frameworks.baselib.network.connectionclass;

public enum ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
