/*
 * Setting key that, once its inherited lookup yields a value, returns that same object for the
 * life of the instance.
 */
package com.ss.android.ugc.core.setting;

public class InvariantSettingKey<T> extends SettingKey<T> {

    private T curValue;

    /**
     * 缓存首次取到的非空值，之后即使切换debug模式，返回的值也不会变化
     * @return
     */
    @Override
    public T getValue() {
        // While the lookup keeps returning null, each call retries it.
        if (curValue == null) {
            curValue = super.getValue();
        }

        return curValue;
    }

    public InvariantSettingKey(String name, Class<T> clazz) {
        super(name, clazz);
    }

    public InvariantSettingKey(String name, T defaultValue) {
        super(name, defaultValue);
    }
}
