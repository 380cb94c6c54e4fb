// Stand-in for the in-house Retrofit fork's metrics hook (not served by any registry).
package com.bytedance.retrofit2;

public interface IMetricsCollect {
    boolean doCollect();
}
