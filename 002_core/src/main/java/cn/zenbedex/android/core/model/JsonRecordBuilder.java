/*
 * Collects typed integer records into one JSONArray and returns it as a string. Each add call
 * picks an entry class from the type code and the argument count. It builds that entry and appends
 * its toJson result right away, so entries appear in the order they were added.
 */
package cn.zenbedex.android.core.model;

import org.json.JSONArray;

public final class JsonRecordBuilder extends JsonSource {
    private JSONArray items = new JSONArray();

    /**
     * pairs must hold at least one value, or pairs[0] throws; Integer.MAX_VALUE in the first slot
     * skips the record, and an unknown type or wrong count is dropped silently.
     */
    public final void add(int type, int... pairs) {
        if (pairs[0] != Integer.MAX_VALUE) {
            JsonPayload item;
            if (type == 0 && pairs.length == 2) {
                item = new IntPair(pairs[0], pairs[1]);
                this.items.put(item.toJson());
            } else if (type == 1 && pairs.length == 5) {
                item = new FiveIntModel(pairs[0], pairs[1], pairs[2], pairs[3], pairs[4]);
                this.items.put(item.toJson());
            } else if (type == 2 && pairs.length == 2) {
                item = new PairModel(pairs[0], pairs[1]);
                this.items.put(item.toJson());
            } else if (type == 3 && pairs.length == 2) {
                item = new DualIntEntry(pairs[0], pairs[1]);
                this.items.put(item.toJson());
            }
        }
    }

    @Override
    public final String toJsonString() {
        return this.items.toString();
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String decodeString(String hex, int key) {
        try {
            int size = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[size];
            for (int i = 0; i < size; i++) {
                int idx = i << 1;
                data[i] = (byte) (("".indexOf(chars[idx]) << 4) | "".indexOf(chars[idx + 1]));
            }
            data[0] = (byte) (((byte) 21) ^ data[0]);
            // Byte 0 is unmasked first and the loop runs downward, so byte 1 chains against the
            // unmasked byte 0 while later bytes use still-masked predecessors; key 50 gives mask
            // 50^48 = 2.
            for (int j = size - 1; j > 0; j--) {
                data[j] = (byte) (data[j] ^ (data[j - 1] ^ (key ^ 48)));
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
