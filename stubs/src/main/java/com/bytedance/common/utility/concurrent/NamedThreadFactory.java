// Stand-in for the common utility library's named thread factory (not served by any registry).
package com.bytedance.common.utility.concurrent;

public class NamedThreadFactory extends SimpleThreadFactory {
    public NamedThreadFactory(String name, boolean daemon) {
        super(name, daemon);
    }
}
