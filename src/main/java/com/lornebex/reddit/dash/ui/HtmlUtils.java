package com.lornebex.reddit.dash.ui;

import android.text.Html;
import android.text.SpannableStringBuilder;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Turns the escaped HTML that reddit sends in its *_html fields into styled text.
 */
public class HtmlUtils {

    /**
     * Reddit escapes the markup itself ("&lt;p&gt;"), so it is unescaped once before parsing.
     */
    public static String decodeHtml(String html) {
        return html == null ? null : StringEscapeUtils.unescapeHtml4(html);
    }

    public static SpannableStringBuilder toSpannable(String html) {
        return fromHtml(html);
    }

    public static SpannableStringBuilder format(String escapedHtml) {
        return fromHtml(decodeHtml(escapedHtml));
    }

    /**
     * Trailing line breaks that paragraphs leave behind are cut off.
     */
    public static SpannableStringBuilder fromHtml(String html) {
        if (html == null) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.delete(end, text.length());
    }
}
