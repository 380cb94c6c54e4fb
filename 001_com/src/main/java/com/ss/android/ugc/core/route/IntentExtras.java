/*
 * Reads typed values from an Intent's extras and tolerates extras stored as strings or as another
 * type. Each getter looks the key up in the extras Bundle. A String value is parsed with the
 * matching wrapper parser, and any other object is cast to the boxed type. A missing Bundle, a
 * missing or null value, an unparsable string or a mismatched type leaves the caller's default.
 * The intent itself must be non-null, since getExtras is called on it directly.
 */
package com.ss.android.ugc.core.route;

import android.content.Intent;
import android.os.Bundle;

public class IntentExtras {
    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        boolean value = defaultValue;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Bundle.get returns the raw stored object whatever type it was put with, which is
            // what lets each getter accept either a string or a typed value.
            Object obj = bundle.get(key);
            if (obj != null) {
                if (obj instanceof String) {
                    try {
                        // Boolean.parseBoolean does not fail on other text: "TRUE" gives true,
                        // while "yes" or "1" gives false rather than the default.
                        value = Boolean.parseBoolean((String) obj);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // Only a stored Boolean gets through this cast; any other type falls back
                        // to the default.
                        value = (Boolean) obj;
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    /**
     * A string outside -128..127, such as "200", throws NumberFormatException and the default is
     * returned.
     */
    public static byte getByteExtra(Intent intent, String key, byte defaultValue) {
        byte value = defaultValue;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object obj = bundle.get(key);
            if (obj != null) {
                if (obj instanceof String) {
                    try {
                        value = Byte.parseByte((String) obj);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        value = (Byte) obj;
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    public static char getCharExtra(Intent intent, String key, char defaultValue) {
        char value = defaultValue;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object obj = bundle.get(key);
            if (obj != null) {
                if (obj instanceof String) {
                    String s = (String) obj;
                    // Strings count only when exactly one character long: "a" gives 'a', while ""
                    // or "ab" keeps the default.
                    if (s.length() == 1) {
                        value = s.charAt(0);
                    }
                } else {
                    try {
                        value = (Character) obj;
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    public static double getDoubleExtra(Intent intent, String key, double defaultValue) {
        double value = defaultValue;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object obj = bundle.get(key);
            if (obj != null) {
                if (obj instanceof String) {
                    try {
                        value = Double.parseDouble((String) obj);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // The cast is to Double exactly, so a Float or Integer stored under the
                        // key yields the default rather than a widened value.
                        value = (Double) obj;
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    public static float getFloatExtra(Intent intent, String key, float defaultValue) {
        float value = defaultValue;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object obj = bundle.get(key);
            if (obj != null) {
                if (obj instanceof String) {
                    try {
                        value = Float.parseFloat((String) obj);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        value = (Float) obj;
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    /**
     * Example: a String "12" gives 12, while "12.5" or " 12" gives the default, and a stored Long
     * 12L fails the Integer cast and also gives the default.
     */
    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        int value = defaultValue;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object obj = bundle.get(key);
            if (obj != null) {
                if (obj instanceof String) {
                    try {
                        value = Integer.parseInt((String) obj);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        value = (Integer) obj;
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    public static long getLongExtra(Intent intent, String key, long defaultValue) {
        long value = defaultValue;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object obj = bundle.get(key);
            if (obj != null) {
                if (obj instanceof String) {
                    try {
                        value = Long.parseLong((String) obj);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // An Integer extra is not widened: casting it to Long throws
                        // ClassCastException and the default comes back.
                        value = (Long) obj;
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    /**
     * Values outside -32768..32767, like "40000", fail to parse and keep the default.
     */
    public static short getShortExtra(Intent intent, String key, short defaultValue) {
        short value = defaultValue;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object obj = bundle.get(key);
            if (obj != null) {
                if (obj instanceof String) {
                    try {
                        value = Short.parseShort((String) obj);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        value = (Short) obj;
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }
}
