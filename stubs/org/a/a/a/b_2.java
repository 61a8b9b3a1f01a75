package org.a.a.a;

/** Stand-in for commons-lang3 StringEscapeUtils (obfuscated name): a(String) = unescapeHtml4. */
@SuppressWarnings("deprecation")
public class b_2 {
    public static String a(String input) {
        return org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(input);
    }
}
