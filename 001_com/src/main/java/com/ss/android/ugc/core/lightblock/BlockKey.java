package com.ss.android.ugc.core.lightblock;

import com.ss.android.lightblock.LightBlock;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

/**
 * Map key for a block's members injector, keyed by the block class.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@MapKey
public @interface BlockKey {
    Class<? extends LightBlock> value();
}
