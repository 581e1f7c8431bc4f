/*
 * List adapter that draws each FEKeyValue row from the fe_dropdowngroup_item_simple layout,
 * showing the entry's display value styled by the shared textInfo; the key is not shown.
 */
package com.quavelia.frontengine.core.elements.fedropdowngroup;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;
import com.quavelia.frontengine.core.elements.common.FETextInfo;
import com.quavelia.frontengine.core.util.common.FontsHelper;

import java.util.ArrayList;
import java.util.List;

public class FEDropdownGroupAdapter extends ArrayAdapter<FEKeyValue> {

    public FETextInfo textInfo;
    public final ArrayList items;

    /**
     * The list must be an ArrayList, because the constructor casts it; the same list backs both
     * the superclass and the items field.
     */
    public FEDropdownGroupAdapter(Context context, List<FEKeyValue> items) {
        super(context, R.layout.fe_dropdowngroup_item_simple, items);
        this.items = (ArrayList) items;
    }

    @NonNull
    @Override
    public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled rows are reused and a new row is inflated only when none is offered; styling is
        // reapplied on every call, and textInfo must be assigned before the list is drawn since it
        // is read without a check.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fe_dropdowngroup_item_simple, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.BasicTextView);


        textView.setTextColor(FEColor.resolve(textInfo.color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 1f * textInfo.size);
        textView.setTypeface(FontsHelper.getTypeface(textInfo.face, textInfo.weight));
        // A maxLines of zero or less leaves the row's own line limit unchanged; longer text is cut
        // with an ellipsis at the end.
        if (textInfo.maxLines > 0) textView.setMaxLines(textInfo.maxLines);

        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(getItem(position).value);

        return convertView;
    }

}
