// Stand-in for the router library's generated field injector (not served by any registry).
package com.bytedance.router.autowire;

public interface ISyringe {
    void inject(Object target);
}
