/*
 * Gives a task's identifier, whether it may repeat, and its predecessor names.
 */
package com.ss.android.ugc.horn.startup;

import java.util.Set;

interface TaskDescriptor {
    String identifier();

    boolean repeatable();

    Set<String> happenAfter();
}
