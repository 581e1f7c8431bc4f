/*
 * Builds styled text while the TagSoup parser streams SAX events into it. startElement chooses,
 * per tag, the character spans, the paragraph span, the newlines and any end action, pushes the
 * element and records where its text begins. characters appends text with whitespace collapsed.
 * endElement pops the innermost element, runs its end action, sets its character spans, appends
 * its newlines, then sets its paragraph span. Because inner elements close first, their spans are
 * set before their parents'. Tags without a case still get spans from their style attribute.
 */
package com.quavelia.frontengine.core.util.common.htmlhelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import androidx.appcompat.content.res.AppCompatResources;

import com.quavelia.frontengine.core.util.common.ImageHelper;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.XMLReader;

import java.util.ArrayList;

/**
 * SAX handler that builds styled text from the events of the TagSoup parser. Each open element
 * remembers where its text starts; at its end tag the spans it stands for are set over that text.
 * Paragraph elements end in a blank line, which HtmlHelper.fromHtml trims from their spans.
 */
public class HtmlToSpannedConverter implements ContentHandler {

    /**
     * Relative sizes for h1 to h6, indexed by the heading digit minus one, so h1 is 1.5 times the
     * text size and h6 the normal size.
     */
    private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};

    /**
     * Read only when loading an image registered by key.
     */
    public final Context context;
    public final XMLReader xmlReader;
    /**
     * The output. Every recorded start index points into it, and the shown code only appends to
     * it, so those indexes stay valid.
     */
    public final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

    // Elements still open, innermost last.
    private final ArrayList<OpenElement> openElements = new ArrayList<>();

    /**
     * One unclosed element: where its text begins and what to set or append when its end tag
     * arrives.
     */
    private static class OpenElement {
        /**
         * Builder length after startElement added any leading newlines, so spans start at the
         * element's own text.
         */
        int start;
        // Newlines that end the element's block; 0 for inline elements.
        int newlines;
        // Character spans, set over the element's text before the closing newlines.
        final ArrayList<HtmlHelper.SpanCallback> spans = new ArrayList<>();
        // Paragraph span, set over the whole block including its closing newlines.
        HtmlHelper.SpanCallback paragraph;
        // Runs at the end tag, before any span is set.
        HtmlHelper.TagHandler onEnd;
    }

    /**
     * Stores the context and parser; the output starts empty.
     */
    public HtmlToSpannedConverter(Context context, String source, Parser parser) {
        this.context = context;
        this.xmlReader = parser;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Lower-casing makes tags match case-insensitively, so <P> and <p> take the same case.
        String tag = localName.toLowerCase();
        // Every start tag pushes an element, unknown tags included, so start and end events stay
        // paired on the stack.
        OpenElement element = new OpenElement();
        switch (tag) {
            // The line break is appended by the end action, when the br element ends.
            case "br":
                element.onEnd = () -> spannableBuilder.append('\n');
                break;
            // A paragraph is set off by a blank line on both sides: "a<p>b</p>c" gives
            // "a\n\nb\n\nc".
            case "p":
                startBlock(element, 2, attributes);
                break;
            // These only start a new line, with no blank line between blocks.
            case "div":
            case "ul":
            case "ol":
                startBlock(element, 1, attributes);
                break;
            // Each item gets a BulletSpan over its line, newline included. Items of ol are
            // bulleted too, as no numbering is added.
            case "li":
                startBlock(element, 1, attributes);
                // Set after startBlock, so it replaces any alignment taken from the style or align
                // attribute; the same holds for blockquote.
                element.paragraph = () -> new BulletSpan();
                break;
            case "blockquote":
                startBlock(element, 2, attributes);
                element.paragraph = () -> new QuoteSpan();
                break;
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                startBlock(element, 2, attributes);
                // The digit after "h" picks the size: "h3" gives '3' - '1' = 2, so 1.3. It is held
                // in a final local so the lambda can capture it.
                final float size = HEADING_SIZES[tag.charAt(1) - '1'];
                element.spans.add(() -> new RelativeSizeSpan(size));
                element.spans.add(() -> new StyleSpan(Typeface.BOLD));
                break;
            case "b":
            case "strong":
                element.spans.add(() -> new StyleSpan(Typeface.BOLD));
                break;
            case "i":
            case "em":
            case "cite":
            case "dfn":
                element.spans.add(() -> new StyleSpan(Typeface.ITALIC));
                break;
            case "u":
                element.spans.add(() -> new UnderlineSpan());
                break;
            case "s":
            case "strike":
            case "del":
                element.spans.add(() -> new StrikethroughSpan());
                break;
            case "big":
                element.spans.add(() -> new RelativeSizeSpan(1.25f));
                break;
            case "small":
                element.spans.add(() -> new RelativeSizeSpan(0.8f));
                break;
            case "sup":
                element.spans.add(() -> new SuperscriptSpan());
                break;
            case "sub":
                element.spans.add(() -> new SubscriptSpan());
                break;
            case "tt":
                element.spans.add(() -> new TypefaceSpan("monospace"));
                break;
            // The color attribute adds a text colour when it parses, and a non-empty face adds a
            // typeface family.
            case "font":
                addColorSpan(element, attributes.getValue("", "color"), false);
                final String face = attributes.getValue("", "face");
                if (!TextUtils.isEmpty(face)) {
                    element.spans.add(() -> new TypefaceSpan(face));
                }
                break;
            // An a without href adds no span but is still pushed, so its end tag stays paired.
            case "a":
                final String href = attributes.getValue("", "href");
                if (href != null) {
                    element.spans.add(() -> new HtmlHelper.DefensiveURLSpan(href));
                }
                break;
            // The image is inserted at the start tag, before any text inside the element; an
            // unknown src inserts nothing.
            case "img":
                final String src = attributes.getValue("", "src");
                // src is only looked up among registered images, never fetched.
                addImage(() -> getRegisteredDrawable(src));
                break;
            default:
                break;
        }
        // A style attribute works on any tag, so <span style="color:red"> is coloured though span
        // has no case above.
        addStyleSpans(element, attributes.getValue("", "style"));
        // Taken after startBlock's leading newlines, so block spans begin at the block's own text,
        // not at the separator.
        element.start = spannableBuilder.length();
        openElements.add(element);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // An end event with nothing open is ignored instead of removing from an empty list.
        if (openElements.isEmpty()) {
            return;
        }
        // The innermost element is closed; this relies on the parser reporting end tags in nesting
        // order.
        OpenElement element = openElements.remove(openElements.size() - 1);
        // Runs before end is measured, so text it appends, such as br's newline, lies inside the
        // element's range.
        if (element.onEnd != null) {
            element.onEnd.handleTag();
        }
        int end = spannableBuilder.length();
        // An element with no text, such as <b></b>, gets no character spans.
        if (end > element.start) {
            for (HtmlHelper.SpanCallback span : element.spans) {
                spannableBuilder.setSpan(span.getSpan(), element.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Only block elements append closing newlines. These fall outside the character spans but
        // inside the paragraph span.
        if (element.newlines > 0) {
            appendNewlines(element.newlines);
            // The paragraph span reaches through the closing newline: after "a", "<li>x</li>"
            // makes "a\nx\n" with the BulletSpan over "x\n".
            if (element.paragraph != null && spannableBuilder.length() > element.start) {
                spannableBuilder.setSpan(element.paragraph.getSpan(), element.start, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Whitespace runs become one space, and none is added at the start of a line.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        // The chunk is collected first, so whitespace decisions can look at what it already holds.
        StringBuilder text = new StringBuilder();
        for (int i = start; i < start + length; i++) {
            char c = ch[i];
            // Only these four characters count as whitespace; a non-breaking space, for one, is
            // kept as it is.
            if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
                // The previous character is the last one of this chunk, else the end of the
                // output. At the very start it counts as a newline, so leading whitespace is
                // dropped.
                char previous;
                if (text.length() > 0) {
                    previous = text.charAt(text.length() - 1);
                } else if (spannableBuilder.length() > 0) {
                    previous = spannableBuilder.charAt(spannableBuilder.length() - 1);
                } else {
                    previous = '\n';
                }
                // A space follows only a visible character: "a \n b" gives "a b", and whitespace
                // right after a block's newline is dropped.
                if (previous != ' ' && previous != '\n') {
                    text.append(' ');
                }
            } else {
                text.append(c);
            }
        }
        spannableBuilder.append(text);
    }

    /**
     * Separates the block from earlier text now and records the same count to append at its end.
     * The style's text-align wins over the align attribute. "center" maps to ALIGN_CENTER and
     * "right" or "end" to ALIGN_OPPOSITE. Any other value, such as "left" or "justify", maps to
     * ALIGN_NORMAL.
     */
    private void startBlock(OpenElement element, int newlines, Attributes attributes) {
        appendNewlines(newlines);
        element.newlines = newlines;
        String align = getStyleValue(attributes.getValue("", "style"), "text-align");
        if (align == null) {
            align = attributes.getValue("", "align");
        }
        if (align != null) {
            final Layout.Alignment alignment = align.equalsIgnoreCase("center") ? Layout.Alignment.ALIGN_CENTER
                    : align.equalsIgnoreCase("right") || align.equalsIgnoreCase("end") ? Layout.Alignment.ALIGN_OPPOSITE
                    : Layout.Alignment.ALIGN_NORMAL;
            element.paragraph = () -> new AlignmentSpan.Standard(alignment);
        }
    }

    /**
     * Ends the text with at least count newlines; empty text gets none.
     */
    private void appendNewlines(int count) {
        int length = spannableBuilder.length();
        // Nothing is added at the very beginning, so a leading block makes no empty first line.
        if (length == 0) {
            return;
        }
        // Newlines already at the end count toward the total, so nested blocks don't stack blank
        // lines: "a\n" with count 2 gets one more, giving "a\n\n".
        int existing = 0;
        while (existing < count && existing < length && spannableBuilder.charAt(length - 1 - existing) == '\n') {
            existing++;
        }
        for (int i = existing; i < count; i++) {
            spannableBuilder.append('\n');
        }
    }

    /**
     * A null style yields no spans, since every lookup returns null. Only the exact values
     * "underline", "line-through" and "bold" take effect, so a numeric weight such as 700 adds
     * nothing.
     */
    private void addStyleSpans(OpenElement element, String style) {
        addColorSpan(element, getStyleValue(style, "color"), false);
        addColorSpan(element, getStyleValue(style, "background-color"), true);
        String decoration = getStyleValue(style, "text-decoration");
        if ("underline".equalsIgnoreCase(decoration)) {
            element.spans.add(() -> new UnderlineSpan());
        } else if ("line-through".equalsIgnoreCase(decoration)) {
            element.spans.add(() -> new StrikethroughSpan());
        }
        if ("bold".equalsIgnoreCase(getStyleValue(style, "font-weight"))) {
            element.spans.add(() -> new StyleSpan(Typeface.BOLD));
        }
    }

    /**
     * A null or unreadable colour adds no span.
     */
    private void addColorSpan(OpenElement element, String value, boolean background) {
        final Integer color = parseColor(value);
        if (color == null) {
            return;
        }
        if (background) {
            element.spans.add(() -> new BackgroundColorSpan(color));
        } else {
            element.spans.add(() -> new ForegroundColorSpan(color));
        }
    }

    /**
     * Reads one property of an inline style such as "color: red; text-align: center".
     */
    private static String getStyleValue(String style, String property) {
        if (style == null) {
            return null;
        }
        // The first declaration whose name matches, ignoring case, wins: "color: red; color: blue"
        // gives "red".
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            // colon > 0 skips declarations without a name, such as ": red".
            if (colon > 0 && declaration.substring(0, colon).trim().equalsIgnoreCase(property)) {
                return declaration.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /**
     * Named colors come from ColorUtils; other values are parsed as "#rrggbb" or "#aarrggbb". An
     * unknown value gives null.
     */
    private static Integer parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // The value is lower-cased first, so "Red" and "RED" find the same entry.
        Integer named = (Integer) ColorUtils.namedColors.get(value.toLowerCase());
        if (named != null) {
            return named;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on text it can't read, and that
            // case gives null.
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Puts the image in place of an object character; an image that can't be had adds nothing.
     */
    private void addImage(HtmlHelper.ImageGetter getter) {
        // The getter runs at once, during the start tag.
        Drawable drawable = getter.getDrawable();
        if (drawable == null) {
            return;
        }
        int start = spannableBuilder.length();
        // U+FFFC is the one character the ImageSpan draws over.
        spannableBuilder.append('\uFFFC');
        spannableBuilder.setSpan(new ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Looks up a "#key" image registered with FrontEngine.registerImage, at its own size.
     */
    private Drawable getRegisteredDrawable(String src) {
        // Without a src or a registry there is no image.
        if (src == null || ImageHelper.resourceIds == null) {
            return null;
        }
        // src is lower-cased before the lookup, so "#Logo" and "#logo" find the same entry.
        Integer resId = (Integer) ImageHelper.resourceIds.get(src.toLowerCase());
        if (resId == null) {
            return null;
        }
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable != null) {
            // ImageSpan draws the drawable within its bounds, so they are set here to its
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Position information is not needed, as spans use builder offsets.
     */
    @Override
    public void setDocumentLocator(Locator locator) {
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
    }

    @Override
    public void endPrefixMapping(String prefix) {
    }

    /**
     * Ignorable whitespace adds nothing; only characters() appends text.
     */
    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
    }

    @Override
    public void processingInstruction(String target, String data) {
    }

    /**
     * A skipped entity adds no text to the output.
     */
    @Override
    public void skippedEntity(String name) {
    }
}
