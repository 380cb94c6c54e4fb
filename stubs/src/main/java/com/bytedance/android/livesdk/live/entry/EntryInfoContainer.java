// Stand-in for the live-stream SDK's EntryInfoContainer.
package com.bytedance.android.livesdk.live.entry;

public class EntryInfoContainer {
}
