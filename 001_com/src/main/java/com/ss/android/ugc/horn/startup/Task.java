/*
 * Package-local name for StartupTask that the adapters implement; it adds no members.
 */
package com.ss.android.ugc.horn.startup;

interface Task extends StartupTask {
}
