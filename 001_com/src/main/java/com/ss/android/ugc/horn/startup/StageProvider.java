/*
 * Names TaskDescriptorRegistry for the stage descriptors and adds no members.
 */
package com.ss.android.ugc.horn.startup;

interface StageProvider extends TaskDescriptorRegistry {
}
