/*
 * Returns all TaskDescriptors, or one looked up by its name.
 */
package com.ss.android.ugc.horn.startup;

import java.util.Collection;

interface TaskDescriptorRegistry {
    Collection<TaskDescriptor> listAll();

    TaskDescriptor resolve(String name);
}
