/*
 * Renders a six-field MAC address editor and submits what the user types. bindViews calls
 * initViews and builds the binding. On its first full pass, render styles the container and
 * fields, prefills the fields from the stored form value, tags field1 with the element, and chains
 * the fields with key and text listeners. Typing two characters moves focus forward, and backspace
 * clears and focuses the previous field. When an edit in the last field leaves all six holding
 * twelve characters in total, the keyboard is hidden and the joined value is submitted through the
 * view model, using the element read back from field1's tag.
 */
package com.quavelia.frontengine.core.elements.mtmac;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtMacLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

/**
 * A controller for MTMac element
 */
public class MTMacController extends FEElementController {

    /**
     * Binds the ViewBinding with the element's layout file for easy fetching of UI elements
     */
    public MtMacLayoutBinding binding;

    /**
     * initViews runs before binding, because render and the text watchers use viewModel and binding.
     */
    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        binding = MtMacLayoutBinding.bind(rootView);
    }

    /**
     * Each UI views rendering is handled herein
     *
     * @param element FEElement which is allocated by this Controller class
     */
    @Override
    public final void render(FEElement element) {
        MTMac mtMac = (MTMac) element;

        if (UIHelper.addErrorView(rootView, mtMac.content.errorInfo)) return;

        UIHelper.addDebugLabel(rootView, mtMac);

        if (bound) return;

        // The element-level colour fills the container; each field gets its own background below.
        contentLayout.setBackgroundColor(FEColor.resolve(mtMac.content.backgroundColor));

        BorderHelper.applyBorders(
                mtMac.content.border,
                leftBorder,
                topBorder,
                rightBorder,
                bottomBorder
        );

        UIHelper.applyPadding(contentLayout, mtMac.content.padding);

        // This one GradientDrawable instance becomes the background of all six fields.
        GradientDrawable field = new GradientDrawable();
        field.setColor(FEColor.resolve(mtMac.content.input.backgroundColor));
        // An 8 dp corner radius is converted to pixels for the current screen density.
        field.setCornerRadius(UIHelper.dpToPx(8.0f, rootView.getContext()));

        // A 1 dp grey outline is added only in dark mode.
        if (FEColor.isDarkMode()) {
            field.setStroke((int) UIHelper.dpToPx(1.0f, rootView.getContext()), Color.parseColor("#999999"));
        }

        binding.field1.setBackground(field);
        // The false flag applies the text info to the field as plain, non-HTML text.
        TextViewHelper.applyTextInfo(binding.field1, mtMac.content.input.textInfo, false);
        binding.field2.setBackground(field);
        TextViewHelper.applyTextInfo(binding.field2, mtMac.content.input.textInfo, false);
        binding.field3.setBackground(field);
        TextViewHelper.applyTextInfo(binding.field3, mtMac.content.input.textInfo, false);
        binding.field4.setBackground(field);
        TextViewHelper.applyTextInfo(binding.field4, mtMac.content.input.textInfo, false);
        binding.field5.setBackground(field);
        TextViewHelper.applyTextInfo(binding.field5, mtMac.content.input.textInfo, false);
        binding.field6.setBackground(field);
        TextViewHelper.applyTextInfo(binding.field6, mtMac.content.input.textInfo, false);

        // The form key comes from the submit action's "input" entry; the watcher submits under the
        // same key, so prefill and submit use one form value.
        String uaInput = viewModel.getFormValue(mtMac.content.submit.userAction.get("input"));

        // Only a value of exactly twelve characters is split, e.g. "A1B2C3D4E5F6" gives "A1", "B2"
        // and so on through "F6". A null, empty, 11- or 13-character value clears all six fields.
        // No text watchers are attached yet at this point, so prefilling neither moves focus nor
        // submits.
        if (TextUtils.isEmpty(uaInput) || uaInput.length() != 12) {
            binding.field1.setText("");
            binding.field2.setText("");
            binding.field3.setText("");
            binding.field4.setText("");
            binding.field5.setText("");
            binding.field6.setText("");
        } else {
            binding.field1.setText(uaInput.substring(0, 2));
            binding.field2.setText(uaInput.substring(2, 4));
            binding.field3.setText(uaInput.substring(4, 6));
            binding.field4.setText(uaInput.substring(6, 8));
            binding.field5.setText(uaInput.substring(8, 10));
            binding.field6.setText(uaInput.substring(10, 12));
        }

        // The watcher reads this tag at submit time to reach the element's submit action and
        // header.
        binding.field1.setTag(R.id.MT_MAC, mtMac);

        // field1 has no previous field and field6 has no next field, so only field6's watcher can
        // submit.
        linkFocus(binding.field1, null, binding.field2);
        linkFocus(binding.field2, binding.field1, binding.field3);
        linkFocus(binding.field3, binding.field2, binding.field4);
        linkFocus(binding.field4, binding.field3, binding.field5);
        linkFocus(binding.field5, binding.field4, binding.field6);
        linkFocus(binding.field6, binding.field5, null);

        configureInput(binding.field1, mtMac.content.input.textInfo.keyboardType);
        configureInput(binding.field2, mtMac.content.input.textInfo.keyboardType);
        configureInput(binding.field3, mtMac.content.input.textInfo.keyboardType);
        configureInput(binding.field4, mtMac.content.input.textInfo.keyboardType);
        configureInput(binding.field5, mtMac.content.input.textInfo.keyboardType);
        configureInput(binding.field6, mtMac.content.input.textInfo.keyboardType);

        // Tapping the divider puts focus in the first field.
        binding.divider.setOnClickListener(v ->
                binding.field1.requestFocus()
        );

        bound = true;
    }

    /**
     * Handles the configuration of the input fields
     *
     * @param field        the input field to configure
     * @param keyboardType keyboard type required for the input field
     */
    public static void configureInput(EditText field, String keyboardType) {
        // "numeric" in any letter case selects the phone input class; anything else, including
        // null or empty, gives plain text.
        if (TextUtils.isEmpty(keyboardType) || !keyboardType.equalsIgnoreCase("numeric"))
            field.setInputType(InputType.TYPE_CLASS_TEXT);
        else
            field.setInputType(InputType.TYPE_CLASS_PHONE);

        // Every field shows a Done action on the soft keyboard.
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Handles the interaction of the mac address editor fields
     *
     * @param input          input field listener
     * @param previousField  previous input field
     * @param nextField      next input field
     */
    public final void linkFocus(EditText input,
                                EditText previousField,
                                EditText nextField) {
        // Handle backspace clearing and moving to previous field
        input.setOnKeyListener(new BackspaceClearListener(previousField, 0));

        // Handle typing and moving to the next field
        // and handle submit when last field is filled
        input.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged acts; these two callbacks are required by TextWatcher and stay
            // empty.
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nextField != null) {
                    // Focus moves only when the length is exactly two, so text that jumps from one
                    // to three characters does not advance.
                    if (s.length() == 2) {
                        nextField.requestFocus();
                    }
                } else {
                    // Only the last field's watcher reaches here. It checks the total length of
                    // all six fields, not each field, so any split summing to twelve submits, and
                    // each later edit of field6 that keeps twelve submits again.
                    String macAddress = binding.field1.getText().toString() +
                            binding.field2.getText().toString() +
                            binding.field3.getText().toString() +
                            binding.field4.getText().toString() +
                            binding.field5.getText().toString() +
                            binding.field6.getText().toString();

                    // Check if the MAC address is completely filled
                    if (macAddress.length() == 12) {
                        // Hide the keyboard
                        InputMethodManager imm = (InputMethodManager) contentLayout.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Flags 0 also closes a keyboard that was shown explicitly.
                        imm.hideSoftInputFromWindow(binding.field4.getWindowToken(), 0);

                        // Trigger submit action
                        MTMac mtMac = (MTMac) binding.field1.getTag(R.id.MT_MAC);
                        String key = mtMac.content.submit.userAction.get("input");
                        // The joined twelve-character value is stored under the form key before
                        // submitForm sends the action with the element's header URI.
                        mtMac.content.submit.setParamValue(key, macAddress);
                        viewModel.submitForm(mtMac.content.submit, mtMac.header.URI);
                    }
                }
            }
        });
    }
}
