/*
 * One reflective pass over a named settings class yields panel entities in two rounds. The first
 * reads the SettingKey objects held in its static fields. The second calls each no-argument
 * function marked with SettingPanel while KotlinSettingKt is in collecting mode, then reads back
 * the key, type and default that the call recorded.
 */
package com.ss.android.ugc.core.setting;

import com.bytedance.dataplatform.ExperimentEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ExperimentEntityUtiil {

    private ExperimentEntityUtiil() {
    }

    /**
     * Entities for the panel from a settings holder: its static SettingKey fields, and the
     * SettingPanel functions of a Kotlin settings object, whose key, type and default are read
     * while KotlinSetting is collecting.
     */
    public static Set<ExperimentEntity> getExperimentEntityList(String className) {
        // The LinkedHashSet keeps entities in the order they are found and skips any entity equal
        // to one already added.
        Set<ExperimentEntity> entities = new LinkedHashSet<>();
        Class<?> clazz;
        try {
            // An unknown or unloadable class name gives an empty set instead of an exception.
            clazz = Class.forName(className);
        } catch (Throwable e) {
            return entities;
        }
        for (Field field : clazz.getDeclaredFields()) {
            // Only static fields whose declared type is SettingKey or a subtype are read.
            if (!Modifier.isStatic(field.getModifiers()) || !SettingKey.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                field.setAccessible(true);
                SettingKey<?> key = (SettingKey<?>) field.get(null);
                // Keys with no description are left off the panel.
                if (key == null || key.getDescription() == null) {
                    continue;
                }
                String[] option = key.getOption() == null ? new String[0] : key.getOption();
                entities.add(new ExperimentEntity(key.getName(), key.getType(), key.getDefaultValue(),
                        key.getDescription(), option));
            } catch (Throwable ignored) {
            }
        }
        Object instance = null;
        try {
            // A Kotlin object holds its singleton in a static INSTANCE field; without one,
            // instance stays null and only static annotated functions are used.
            Field instanceField = clazz.getDeclaredField("INSTANCE");
            instance = instanceField.get(null);
        } catch (Throwable ignored) {
        }
        for (Method method : clazz.getDeclaredMethods()) {
            SettingPanel panel = method.getAnnotation(SettingPanel.class);
            if (panel == null || method.getParameterTypes().length != 0) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (!isStatic && instance == null) {
                continue;
            }
            // The collecting flag and the last key, type and default are shared static state, so
            // calls are serialized to keep one call's key from mixing with another's.
            synchronized (ExperimentEntityUtiil.class) {
                try {
                    KotlinSettingKt.setCollecting(true);
                    // Clearing the last key first means a function that records no key adds no
                    // entity, instead of repeating the previous function's key.
                    KotlinSettingKt.setLastKey("");
                    method.setAccessible(true);
                    method.invoke(isStatic ? null : instance);
                    String key = KotlinSettingKt.getLastKey();
                    if (key != null && !key.isEmpty()) {
                        entities.add(new ExperimentEntity(key, KotlinSettingKt.getLastType(),
                                KotlinSettingKt.getLastDefault(), panel.description()));
                    }
                } catch (Throwable ignored) {
                } finally {
                    // The finally block clears the flag even when invoke throws, so it never stays
                    // on past this step.
                    KotlinSettingKt.setCollecting(false);
                }
            }
        }
        return entities;
    }
}
