/*
 * Converts an HTML string into a SpannableStringBuilder. A TagSoup parser set to the shared HTML
 * schema feeds SAX events into an HtmlToSpannedConverter, and the converter's builder is then
 * adjusted so every paragraph span ends on a usable boundary.
 */
package com.quavelia.frontengine.core.util.common.htmlhelper;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ParagraphStyle;
import android.text.style.URLSpan;
import android.view.View;

import java.io.IOException;
import java.io.StringReader;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class HtmlHelper {

    public interface ImageGetter {
        public Drawable getDrawable();
    }

    public interface TagHandler {
        public void handleTag();
    }

    public interface SpanCallback {
        public Object getSpan();
    }

    @SuppressLint("ParcelCreator")
    public static class DefensiveURLSpan extends URLSpan {

        /**
         * Swallows the exception thrown when no activity can open the link, so tapping it then
         * does nothing instead of crashing.
         */
        public @Override final void onClick(View widget) {
            try {
                super.onClick(widget);
            } catch (ActivityNotFoundException e) {
            }
        }

        public DefensiveURLSpan(String url) {
            super(url);
        }
    }

    public static class HtmlParser {
        /**
         * One schema instance is built once and set on each new parser.
         */
        public static final HTMLSchema schema = new HTMLSchema();
    }

    /**
     * Returns null for null input; setup and parse failures surface as an unchecked
     * RuntimeException that wraps the cause.
     */
    public static SpannableStringBuilder fromHtml(Context context, String source) {
        SpannableStringBuilder converted = null;
        if (source == null) {
            converted = null;
        } else {

            Parser parser = new Parser();
            try {
                parser.setProperty(Parser.schemaProperty, HtmlParser.schema);
            } catch (SAXNotRecognizedException e) {
                throw new RuntimeException(e);
            } catch (SAXNotSupportedException e) {
                throw new RuntimeException(e);
            }
            HtmlToSpannedConverter converter =
                    new HtmlToSpannedConverter(context, source, parser);
            // The reader is the one held by the converter, and the converter must be set as its
            // content handler before parse so it receives the events.
            XMLReader reader = converter.xmlReader;
            reader.setContentHandler(converter);
            try {
                reader.parse(new InputSource(new StringReader(source)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            } catch (SAXException e) {
                throw new RuntimeException(e);
            }
            converted = converter.spannableBuilder;
            int len = converted.length();
            // A paragraph span whose text ends in two newlines loses the last one, e.g. a span
            // [0,5) over "abc\n\n" becomes [0,4); if that empties it, as a span [2,3) in "a\n\n",
            // it is removed, otherwise it is set again with SPAN_PARAGRAPH.
            for (Object span : converted.getSpans(0, len, ParagraphStyle.class)) {
                int start = converted.getSpanStart(span);
                int end = converted.getSpanEnd(span);
                if (end - 2 >= 0 && converted.charAt(end - 1) == '\n' &&
                        converted.charAt(end - 2) == '\n') {
                    end--;
                }
                if (end == start) {
                    converted.removeSpan(span);
                } else {
                    converted.setSpan(span, start, end, Spanned.SPAN_PARAGRAPH);
                }
            }
        }

        return converted;
    }
}
