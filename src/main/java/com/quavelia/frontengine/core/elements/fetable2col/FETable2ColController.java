/*
 * Fills a two-column table inside a LinearLayout row container. render styles the container, adds
 * a header row, then a divider, then one row per RowData with dividers only between data rows, and
 * marks the controller populated so this happens once. fillRow applies the column width
 * percentage, background, text style and text to both cells of an inflated row, taking index 0 for
 * the left cell and index 1 for the right. addDivider appends a full-width line one pixel tall in
 * the given color.
 */
package com.quavelia.frontengine.core.elements.fetable2col;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

import java.util.ArrayList;

public class FETable2ColController extends FEElementController {
    public LinearLayout rowContainer;

    // Prevents populating the rows more than once
    public boolean populated;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        rowContainer = rootView.findViewById(R.id.row_container);
    }

    @Override
    public final void render(FEElement element) {
        FETable2Col table = (FETable2Col)element;
        // An error view replaces the table, so nothing is built in that case.
        if (UIHelper.addErrorView(rootView, table.content.errorInfo)) return;
        UIHelper.addDebugLabel(rootView, table);

        if (populated) return;

        contentLayout.setBackgroundColor(FEColor.resolve(table.content.backgroundColor));

        BorderHelper.applyBorders(
                table.content.border,
                leftBorder,
                topBorder,
                rightBorder,
                bottomBorder
        );
        UIHelper.applyPadding(contentLayout, table.content.padding);

        // Clears any views already in the container so the header and rows are not appended to old
        // content.
        rowContainer.removeAllViews();

        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly.
        View headerRow = LayoutInflater.from(rootView.getContext()).inflate(R.layout.fe_element_table_2col_row, rowContainer, false);
        fillRow(headerRow, table.content.table.colPercentage, table.content.table.header, table.content.table.headerStyles);
        rowContainer.addView(headerRow);
        
        addDivider(rowContainer, table.content.table.headerLineColor);

        for (final RowData rowData : table.content.table.rows) {
            View row = LayoutInflater.from(rootView.getContext()).inflate(R.layout.fe_element_table_2col_row, rowContainer, false);
            fillRow(row, table.content.table.colPercentage, rowData.values, table.content.table.colStyles);
            rowContainer.addView(row);

            // A divider goes after every row except the last: with 3 rows, indexes 0 and 1 get a
            // divider and index 2 does not, giving 2 dividers.
            if (table.content.table.rows.indexOf(rowData) < table.content.table.rows.size() - 1) {
                addDivider(rowContainer, table.content.table.rowLineColor);
            }

        }

        populated = true;
    }

    /**
     * Each of colPercentage, values and styles must hold at least two entries; the header and data
     * rows pass different value and style lists but share the same percentages.
     */
    public static void fillRow(View row, ArrayList<Integer> colPercentage, ArrayList<String> values, ArrayList<StyleData> styles) {
        TextView colLabel = row.findViewById(R.id.col_0);
        TextView colValue = row.findViewById(R.id.col_1);

        int widthPercent = colPercentage.get(0);
        String value = values.get(0);
        StyleData style = styles.get(0);
        UIHelper.setPercentWidth(colLabel, widthPercent);
        colLabel.setBackgroundColor(FEColor.resolve(style.backgroundColor));
        TextViewHelper.applyTextInfo(colLabel, style.textInfo, false);
        colLabel.setText(value);


        widthPercent = colPercentage.get(1);
        value = values.get(1);
        style = styles.get(1);
        UIHelper.setPercentWidth(colValue, widthPercent);
        colValue.setBackgroundColor(FEColor.resolve(style.backgroundColor));
        TextViewHelper.applyTextInfo(colValue, style.textInfo, false);
        colValue.setText(value);
    }

    public final void addDivider(LinearLayout table, FEColor color) {
        View sep = new View(rootView.getContext());
        sep.setBackgroundColor(FEColor.resolve(color));
        // Height is 1 raw pixel, not dp, so the line stays one pixel thick at every density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        sep.setLayoutParams(params);
        table.addView(sep);
    }
}
