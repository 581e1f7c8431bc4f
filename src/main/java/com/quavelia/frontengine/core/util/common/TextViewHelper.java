/*
 * Maps element text settings onto Android text views: alignment names, input types, and a full
 * FETextInfo style.
 */
package com.quavelia.frontengine.core.util.common;

import android.content.Context;
import android.content.res.Configuration;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FETextInfo;
import com.quavelia.frontengine.core.util.common.htmlhelper.HtmlHelper;

public class TextViewHelper {

    public static int parseAlignment(String align)
    {
        // align must not be null. "left" and "right" map to text start and end, which follow
        // layout direction, so in a right-to-left locale "left" aligns right; any other value
        // centers.
        if(align.equalsIgnoreCase("left")) return View.TEXT_ALIGNMENT_TEXT_START;
        else if(align.equalsIgnoreCase("right")) return View.TEXT_ALIGNMENT_TEXT_END;
        else return View.TEXT_ALIGNMENT_CENTER;
    }

    public static boolean isLargeFont(Context context)
    {
        Configuration configuration = context.getResources().getConfiguration();
        // True only when the user's font scale is above 1.0: 1.15 gives true, 1.0 gives false.
        return configuration.fontScale > 1f;
    }

    public static void setInputType(EditText editText, String type)
    {
        // A null, empty or unrecognized type falls back to plain text; names match ignoring case.
        if(TextUtils.isEmpty(type))
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            return;
        }
        else if(type.equalsIgnoreCase("numeric"))
        {
            // "numeric" uses the phone keypad class, not the number class.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            return;
        }
        else if(type.equalsIgnoreCase("numericPassword"))
        {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            return;
        }
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public static void applyTextInfo(TextView textView, FETextInfo textInfo, boolean html)
    {
        if(html)
        {
            textView.setText(HtmlHelper.fromHtml(textView.getContext(), textInfo.text));
        }else
        {
            textView.setText(textInfo.text);
        }
        textView.setTextColor(FEColor.resolve(textInfo.color));
        // Size is in dip, which does not follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textInfo.size);
        textView.setTextAlignment(parseAlignment(textInfo.align));
        textView.setTypeface(FontsHelper.getTypeface(textInfo.face, textInfo.weight));
        // A maxLines of 0 or less leaves the view's existing limit in place, while ellipsizing at
        // the end is always set.
        if(textInfo.maxLines > 0)
        {
            textView.setMaxLines(textInfo.maxLines);
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
