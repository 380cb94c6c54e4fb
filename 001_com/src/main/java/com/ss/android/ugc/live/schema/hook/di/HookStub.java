/*
 * Empty class that HookModule includes; it contributes no bindings.
 */
package com.ss.android.ugc.live.schema.hook.di;

public class HookStub {
}
