// Stand-in for the live-stream SDK's CommerceEntryParams.
package com.bytedance.android.livesdkapi.commerce;

public class CommerceEntryParams {
}
