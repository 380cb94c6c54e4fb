// Stand-in for the router library's extra (de)serializer (not served by any registry).
package com.bytedance.router.autowire;

import java.lang.reflect.Type;

public interface ISerializationService {
    <T> T parseObject(String input, Type type);

    String toJson(Object instance);
}
