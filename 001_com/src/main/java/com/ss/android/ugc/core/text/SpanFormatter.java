package com.ss.android.ugc.core.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills Java-style format specifiers inside a CharSequence while keeping the spans of the template
 * and of Spanned arguments.
 */
public class SpanFormatter {
    /**
     * Groups: 1 is an explicit "n$" index or "<" (or empty), 2 is flags, width and precision, 3 is
     * the conversion or a two-letter t/T conversion.
     */
    public static final Pattern FORMAT_SEQUENCE = Pattern.compile(
                    "%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    /**
     * <p> Formats spanned string with support of spans. The same as
     * {@link android.text.TextUtils#expandTemplate} but only "%[argument_index$]x" where 'x' is 's', 'd' or other
     * common Java string templates (but 't') works.
     * <p>When any argument is Spanned&lt;T&gt;, this template will preserve the span in context.
     * @param locale Locale used to format non-span template value. e.g. number
     * @param seq the source spanned string sequence with span-able variables
     * @param args argument value for the templates.
     * @return the spanned string with values assigned to the template
     */
    public static SpannedString format(Locale locale, CharSequence seq, Object... args) {
        // Builder is edited in place, so offsets shift after every replacement.
        SpannableStringBuilder spannedBuilder = new SpannableStringBuilder(seq);
        for (int searchFrom = 0, argIndex = -1; searchFrom < spannedBuilder.length(); ) {
            // A new matcher is made on each pass because the previous replacement changed the text
            // under it.
            Matcher matcher = FORMAT_SEQUENCE.matcher(spannedBuilder);
            if (!matcher.find(searchFrom)) {
                break;
            }
            int innerArgIndex;
            int innerArgStart = matcher.start();
            int innerArgEnd = matcher.end();
            String argument_index = matcher.group(1);
            String modifier = matcher.group(2);
            String argument_type = matcher.group(3);
            CharSequence substitute = null;
            // "%%" and "%n" use no argument and leave argIndex unchanged.
            if (argument_type.equals("%")) {
                substitute = "%";
            } else if (argument_type.equals("n")) {
                substitute = "\n";
            } else {
                // Ordinary specifiers count up from 0 because argIndex starts at -1. "%<" reuses
                // the last ordinary index, so a "%<" before any ordinary specifier reads args[-1]
                // and throws.
                if (argument_index.equals("")) {
                    innerArgIndex = ++argIndex;
                } else if (argument_index.equals("<")) {
                    innerArgIndex = argIndex;
                } else {
                    // "n$" is one-based. "%2$s" reads args[1]. Explicit indexes do not move
                    // argIndex. An index past args.length throws ArrayIndexOutOfBoundsException.
                    innerArgIndex = Integer.parseInt(argument_index.substring(0, argument_index.length() - 1)) - 1;
                }
                Object arg = args[innerArgIndex];
                // Spans survive only for Spanned arguments of %s. In that case the modifier (such
                // as width) is ignored. Every other case goes through String.format and returns
                // plain text.
                if (argument_type.equals("s") && arg instanceof Spanned) {
                    substitute = (Spanned)arg;
                } else {
                    substitute = String.format(locale, "%" + modifier + argument_type, arg);
                }
            }
            spannedBuilder.replace(innerArgStart, innerArgEnd, substitute);
            // Scanning resumes after the inserted text, so a "%s" inside an argument is never
            // expanded. Example: "%s got %d" with ("a", 3) gives "a got 3".
            searchFrom = innerArgStart + substitute.length();
        }
        return new SpannedString(spannedBuilder);
    }

    /** Equivalent to calling {@link #format(Locale, CharSequence, Object...)} with the
     * default Locale fetched from {@link Locale#getDefault()}
     * @seealso format(Locale, CharSequence, Object...)
     */
    public static SpannedString format(CharSequence seq, Object... args) {
        return format(Locale.getDefault(), seq, args);
    }
}
