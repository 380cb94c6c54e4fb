package com.ss.android.ugc.core.setting;

import com.bytedance.dataplatform.ExperimentManager;

import java.lang.reflect.Type;

/**
 * 保存各设置名和转换类型的映射关系
 *
 * 使用姿势：
 * public interface SettingKeys {
 * SettingKey<Boolean> OPEN_SETTING = new SettingKey<>("open_setting", false);
 * }
 * 使用：SettingKeys.OPEN_SETTING.getValue()
 * @param <T> 设置的类型，支持基本类型(参考{@link SettingUtil#getValue(String, String, Type, Object)}，非标准类型请用{@link #typeToken(Type)}
 */
public class SettingKey<T> {

    /**
     * The name is used both as the experiment key and as the JSON key in SettingCache groups.
     */
    private final String name;
    private T defaultValue;
    private Type type;
    private T debugValue;
    private String description;
    private String[] option;

    public String getName() {
        return name;
    }

    Type getType() {
        return type;
    }

    String getDescription() {
        return description;
    }

    T getDefaultValue() {
        return defaultValue;
    }

    String[] getOption() {
        return option;
    }

    /**
     * debug模式下返回debugValue，否则通过ExperimentManager取值
     */
    public T getValue() {
        // In debug mode, only the value given to panel() is used; a key that was never given one
        // returns null.
        return SettingUtil.isDebugMode() ? debugValue
            : ExperimentManager
                .getExperimentValue(name, type, defaultValue, false, true);
    }

    /**
     * 非标准类型时（如{@link java.util.List}）,需要在new的时候调用该函数
     */
    public SettingKey<T> typeToken(Type type) {
        // Needed for generic types such as List<String>, because the constructor can only record a
        // raw class.
        this.type = type;
        return this;
    }

    /**
     * 配置项
     * @param name 配置项名称
     * @param type 类型
     */
    public SettingKey(String name, Class<T> type) {
        this.name = name;
        // defaultValue stays null with this constructor unless a subclass supplies one.
        this.type = type;
    }

    /**
     * 配置项
     * @param name 配置项名称
     * @param defaultValue 默认值
     */
    public SettingKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        // defaultValue must be non-null. The type is its runtime class, so a generic default loses
        // its element type unless typeToken is used.
        this.type = defaultValue.getClass();
    }

    /**
     * 设置DEV AB实验面板配置信息
     * @param description 该配置的描述
     * @param debugValue 该配置在DEV开启下的值
     * @param option debugValue为枚举时，对应的含义
     * @return 当前配置项
     */
    public SettingKey<T> panel(String description, T debugValue, String... option) {
        // Returns this for chaining; with no option arguments, option is an empty array.
        this.description = description;
        this.debugValue = debugValue;
        this.option = option;
        return this;
    }
}
