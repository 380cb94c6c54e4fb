/*
 * Formats phone numbers for display and input: grouping digits with spaces, masking the middle of
 * an 11-digit number, and stripping non-digits. The two format overloads that take a gap split
 * text into fixed-size or listed-size groups. The other methods either test for exactly 11 digits
 * or rebuild the string from its digits.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberFormatter {
    public static String phone(String phone) {
        // Groups of 3, 4 and 4, so "13812345678" becomes "138 1234 5678".
        return format(phone, " ", 3, 4, 4);
    }

    public static String format(String phone) {
        if (Pattern.compile("\\d{11}").matcher(phone).matches()) {
            return TimeFormatUtils.format("%s %s %s", phone.substring(0, 3), phone.substring(3, 7), phone.substring(7, 11));
        }
        return phone;
    }

    public static String formatV2(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (Pattern.compile("\\d{11}").matcher(phone).matches()) {
            // The middle four digits are masked: "13812345678" becomes "138 **** 5678". Any other
            // non-empty string is returned unchanged.
            return TimeFormatUtils.format("%s %s %s", phone.substring(0, 3), "****", phone.substring(7, 11));
        }
        return phone;
    }

    public static String getNumberOfPhone(String text) {
        Pattern pattern = Pattern.compile("\\d");
        Matcher matcher = pattern.matcher(text);
        StringBuilder phone = new StringBuilder();
        // Keeps every digit in order, so "+86 138-1234" becomes "861381234".
        while (matcher.find()) {
            phone.append(matcher.group());
        }
        return phone.toString();
    }

    public static String getFormatPhoneInput(String text) {
        Pattern pattern = Pattern.compile("\\d");
        Matcher matcher = pattern.matcher(text);
        StringBuilder phone = new StringBuilder();
        while (matcher.find()) {
            phone.append(matcher.group());
        }
        // Spaces go after the third and seventh digits. The second insert uses index 8 because the
        // first space has already shifted the text. "1381234" gives "138 1234" and "13812345678"
        // gives "138 1234 5678". Three or fewer digits, or more than eleven, get no spaces.
        if (phone.length() > 3) {
            if (phone.length() <= 7) {
                phone.insert(3, ' ');
            } else if (phone.length() <= 11) {
                phone.insert(3, ' ');
                phone.insert(8, ' ');
            }
        }
        return phone.toString();
    }


    public static String format(String text, String gap, int index) {
        int length = text.length();
        int start = 0, end = 0;
        StringBuilder sb = new StringBuilder();
        while (true) {
            // Cuts groups of index characters, so "abcdefg" with "-" and 3 gives "abc-def-g".
            end = Math.min(start + index, length);
            sb.append(text.substring(start, end));
            if (end == length) {
                break;
            } else {
                sb.append(gap);
            }
            start = end;
        }
        if (end < length - 1) {
            sb.append(text.substring(end));
        }
        return sb.toString();
    }

    public static String format(String text, String gap, int... values) {
        int length = text.length();
        int start = 0, end = 0;
        StringBuilder sb = new StringBuilder();
        for (int i : values) {
            end = Math.min(start + i, length);
            sb.append(text.substring(start, end));
            if (end == length) {
                break;
            } else {
                sb.append(gap);
            }
            start = end;
        }
        // Text longer than the listed groups keeps its rest after one more gap: "13812345678901"
        // with 3, 4, 4 gives "138 1234 5678 901". Shorter text just stops early: "13812" gives
        // "138 12".
        if (end < length) {
            sb.append(text.substring(end));
        }
        return sb.toString();
    }
}
