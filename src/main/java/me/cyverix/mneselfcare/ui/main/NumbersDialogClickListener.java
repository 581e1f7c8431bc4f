/*
 * Builds a full-screen translucent dialog that lists the numbers of an MTNavigationNumbers entry,
 * and handles taps inside it. One class plays two roles by mode. In mode 0 it is attached to the
 * opener and data holds the navigation. Each row gets a new instance in mode 1 whose data is the
 * dialog itself, so data changes meaning with mode. Picking a row closes the dialog and forwards
 * that number's submit to the root controller. A separate close view dismisses through
 * MainClickListener, and a dismiss listener restores the arrow icon.
 */
package me.cyverix.mneselfcare.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public final class NumbersDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final MainContentView contentView;
    public final Object data;

    public NumbersDialogClickListener(MainContentView mainContentView, Object data, int mode) {

        this.mode = mode;

        this.contentView = mainContentView;

        this.data = data;
    }

    // Mode 0 opens the numbers dialog, any other mode handles a click on a number row.
    @Override
    public final void onClick(View view) {

        switch (this.mode) {

            case 0: {

                Context context = contentView.activity;
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

                dialog.setContentView(2131492921);

                MTNavigationNumbers navigation = (MTNavigationNumbers) this.data;

                // With more than six numbers, the scroll area is fixed at 300 dp so the list
                // scrolls; six or fewer keep the layout's own height.
                if (navigation.numbers.size() > 6) {
                    ((ConstraintLayout.LayoutParams) ((ScrollView) dialog.findViewById(2131296718)).getLayoutParams()).height = (int) UIHelper.dpToPx(
                        300.0F, context
                    );
                }

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                LinearLayout list = dialog.findViewById(2131296841);

                for (final NumberData item : navigation.numbers) {

                    View row = inflater.inflate(2131493061, list, false);

                    // Theme mode 0 picks the first value of each pair for row background, number
                    // colour and title colour; any other mode picks the second.
                    int selectedColor = ContextCompat.getColor(context, FEColor.themeMode == 0 ? 2131100462 : 2131099703);

                    row.setBackgroundColor(selectedColor);

                    TextView title = row.findViewById(2131296904);

                    TextView number = row.findViewById(2131296717);

                    number.setText(item.msisdn);

                    int textColor = Color.parseColor(FEColor.themeMode == 0 ? "#000000" : "#ededed");

                    number.setTextColor(textColor);

                    title.setText(item.title);

                    title.setTypeface(FontsHelper.getTypeface("default2", "bold"));

                    int titleColor = Color.parseColor(FEColor.themeMode == 0 ? "#662e8f" : "#f5b01a");

                    title.setTextColor(titleColor);

                    list.addView(row);

                    View line = row.findViewById(2131296612);

                    int resolvedLineColor = FEColor.resolve(item.lineColor);

                    line.setBackgroundColor(resolvedLineColor);

                    // The row carries its NumberData as tag, which the mode 1 instance reads back
                    // on click.
                    row.setTag(item);

                    row.setOnClickListener(new NumbersDialogClickListener(contentView, dialog, 1));
                }

                // Type 4 falls to MainClickListener's default branch, so this view only dismisses
                // the dialog.
                dialog.findViewById(2131296824).setOnClickListener(new MainClickListener(4, dialog));

                dialog.setOnDismissListener(new MainDialogDismissListener(contentView));

                dialog.show();

                // The icon is swapped after show, and MainDialogDismissListener swaps it back
                // however the dialog closes.
                int openIcon = 2131230841;

                contentView.binding.arrowImage.setImageResource(openIcon);

                break;
            }
            default: {

                NumberData number = (NumberData) view.getTag();

                Dialog dialog = (Dialog) this.data;

                // The dialog closes even when the chosen number has no submit.
                dialog.dismiss();

                FESubmit submit = number.submit;
                if (submit != null) {
                    // Choosing a number resets the toolbar selection to index 0 before the submit
                    // is handled against the current page.
                    contentView.selectedToolbar = 0;
                    contentView.rootController.handleDialogPopup(
                        submit,
                        contentView.currentPage,
                        "MTNavigationNumbers@MTNavigationNumbers",
                        "main"
                    );
                }

                break;
            }
        }
    }
}
