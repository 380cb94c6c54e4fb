package cn.zenbedex.android.core.net;

import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class HttpPoster {

    /**
     * 将参数编码后拼接到URL上，并通过请求体提交数据
     */
    public static String postWithParams(String urlStr, Map params, byte[] body) throws UnsupportedEncodingException, MalformedURLException {

        StringBuilder str = new StringBuilder();
        Iterator iter = params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (entry.getValue() != null) {
                str.append((String) entry.getKey()).append(decodeString("", 27)).append(URLEncoder.encode((String) entry.getValue(), decodeString("", 111))).append(decodeString("", 18));
            }
        }

        if (str.length() > 0)
            str.deleteCharAt(str.length() - 1);

        URL url = new URL(urlStr + decodeString("", 97) + str.toString());

        return postToUrl(url, body, decodeString("", 39));
    }

    private static String postToUrl(URL url, byte[] body, String contentType) {
        HttpURLConnection con;
        InputStream is;
        OutputStream os;

        BufferedReader reader;

        try {

            con = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);

            con.setRequestProperty(decodeString("", 120), contentType);
            con.setConnectTimeout(10000);
            con.setReadTimeout(5000);
            con.setDoOutput(true);

            con.setRequestMethod(decodeString("", 96));

            os = con.getOutputStream();
            os.write(body);
            os.flush();

            if (con.getResponseCode() == 200) {
                is = con.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is, decodeString("", 83)));
                String line;
                StringBuilder result = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                is.close();
                os.close();

                return result.toString();
            } else {
                String err = decodeString("", 27) + con.getResponseCode();
                LogUtil.err(err);
                return err;
            }

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static  String decodeString(String strIn, int key) {
        try {
            int hex_length = strIn.length() / 2;
            char[] hex_char = strIn.toCharArray();
            byte[] bytes = new byte[hex_length];

            for (int i = 0; i < hex_length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(hex_char[pos]) << 4 | "".indexOf(hex_char[pos + 1])));
            }

            byte key1 = (byte) (key ^ 0x55);
            bytes[0] = (byte) (bytes[0] ^ (byte) 0x4b);

            byte key2 = bytes[0];
            int i;

            // 每个字节与前一个原始字节及key1异或
            for (i = 1; i < hex_length; i++) {
                byte current = bytes[i];
                bytes[i] = (byte) (key2 ^ bytes[i] ^ key1);
                key2 = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 不经包装直接抛出原异常（包括受检异常）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
