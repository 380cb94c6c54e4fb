package cn.zenbedex.android.core.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class JsonListModel extends JsonSource {
    public List records = new ArrayList();

    @Override
    public final String toJsonString() {
        JSONArray array = new JSONArray();
        for (TaggedRecord record : (List<TaggedRecord>) records) {
            array.put(record.toJson());
        }
        return array.toString();
    }

    // Decodes pairs of characters into bytes, then undoes a chained XOR keyed by secret.
    public static String decodeString(String s, int secret){

        try{
            int resultLength = s.length()/2;
            char[] chars = s.toCharArray();
            byte[] result = new byte[resultLength];
            for(int i=0;i<resultLength;i++){
                result[i] = (byte) (("".indexOf(chars[2*i])<<4)|"".indexOf(chars[i*2+1]));
            }
            byte secretByte = (byte) (secret ^ 0x33);
            result[0] ^= 0x76;
            byte xorValue = result[0];
            for(int i=1;i<resultLength;i++){
                byte tmp = result[i];
                result[i]^=xorValue;
                result[i]^=secretByte;
                xorValue = tmp;
            }
            return new String(result, "");
        }catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
