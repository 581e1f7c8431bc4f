/*
 * Renders six one-character boxes for a one-time code and submits the code through the view model
 * once all six are filled. bindViews has to run before render, because render and the watchers
 * read binding, viewModel and the base views. On its first render the controller styles every box,
 * stores the element on field1's tag, and chains the boxes so that one typed character moves focus
 * forward. The watcher on field6 joins all six texts and, at exactly six characters, hides the
 * keyboard and submits. The inherited bound flag keeps this setup from running twice.
 */
package com.quavelia.frontengine.core.elements.mtotp;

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

import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtMacLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.fecontactpicker.IndexedCustomStatement;
import com.quavelia.frontengine.core.elements.mtmac.BackspaceClearListener;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTOtpController extends FEElementController {
    /**
     * Set by bindViews; it stays null until then, and render dereferences it.
     */
    public MtMacLayoutBinding binding;

    @Override
    public final void render(FEElement element) {
        // The element must be an MTOtp; any other type makes this cast throw ClassCastException.
        MTOtp mtOtp = (MTOtp) element;
        // When addErrorView reports true for the content's errorInfo, render returns before the
        // debug label and all box setup.
        if (UIHelper.addErrorView(rootView, mtOtp.content.errorInfo)) { return; }

        UIHelper.addDebugLabel(rootView, mtOtp);

        // Later renders still reach addDebugLabel but skip this block, so listeners are not
        // attached twice. addTextChangedListener keeps earlier watchers, so a repeated linkFields
        // would stack a second watcher and a second submit on each box.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(mtOtp.content.backgroundColor));
            BorderHelper.applyBorders(mtOtp.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, mtOtp.content.padding);
            // One drawable object becomes the background of all six boxes: the input background
            // colour, an 8 dp corner radius, and in dark mode a 1 dp grey outline.
            GradientDrawable normalState = new GradientDrawable();
            normalState.setColor(FEColor.resolve(mtOtp.content.input.backgroundColor));
            normalState.setCornerRadius(UIHelper.dpToPx(8, rootView.getContext()));

            if (FEColor.isDarkMode()) {
                normalState.setStroke((int) UIHelper.dpToPx(1, rootView.getContext()), Color.parseColor("#999999"));
            }

            binding.field1.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field1, mtOtp.content.input.textInfo, false);

            binding.field2.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field2, mtOtp.content.input.textInfo, false);

            binding.field3.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field3, mtOtp.content.input.textInfo, false);

            binding.field4.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field4, mtOtp.content.input.textInfo, false);

            binding.field5.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field5, mtOtp.content.input.textInfo, false);

            binding.field6.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field6, mtOtp.content.input.textInfo, false);

            // The element is kept on field1's tag under R.id.element; field6's watcher reads it
            // back at submit time to get the submit action and the header URI.
            binding.field1.setTag(R.id.element, element);

            // Each box gets its previous and next neighbour. field1 has no previous box for
            // backspace, and field6 has no next box, which makes its watcher the one that
            // assembles and submits the code.
            linkFields(binding.field1, null, binding.field2);
            linkFields(binding.field2, binding.field1, binding.field3);
            linkFields(binding.field3, binding.field2, binding.field4);
            linkFields(binding.field4, binding.field3, binding.field5);
            linkFields(binding.field5, binding.field4, binding.field6);
            linkFields(binding.field6, binding.field5, null);

            // All six boxes take the same keyboardType from the input's textInfo.
            setKeyboardType(binding.field1, mtOtp.content.input.textInfo.keyboardType);
            setKeyboardType(binding.field2, mtOtp.content.input.textInfo.keyboardType);
            setKeyboardType(binding.field3, mtOtp.content.input.textInfo.keyboardType);
            setKeyboardType(binding.field4, mtOtp.content.input.textInfo.keyboardType);
            setKeyboardType(binding.field5, mtOtp.content.input.textInfo.keyboardType);
            setKeyboardType(binding.field6, mtOtp.content.input.textInfo.keyboardType);

            binding.divider.setOnClickListener(new CommonClickListener(10, this));

            // With autoFocus, field1 takes focus and the soft keyboard is forced open.
            if (mtOtp.content.autoFocus) {
                binding.field1.requestFocus();
                InputMethodManager imm = (InputMethodManager) contentLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
            // With smsRead, the engine-wide smsReader is started and given a callback that holds
            // this controller.
            if (mtOtp.content.input.smsRead){
                FrontEngine.instance.smsReader.start();
                FrontEngine.instance.smsReader.setCallback(new IndexedCustomStatement(2,this));
            }
            // Set last, so a render that returned at the error check leaves the whole setup for a
            // later render.
            bound = true;
        }
    }

    @Override
    public final void bindViews(FEContentViewModel viewModel, View view) {
        initViews(viewModel, view);
        // The binding comes from the same view that initViews received.
        binding = MtMacLayoutBinding.bind(view);
    }

    /**
     * Only "numeric", in any letter case, selects TYPE_CLASS_PHONE, a dial-pad keyboard. Null,
     * empty or any other value, such as "number", falls back to plain text. Every box gets the
     * Done action either way.
     */
    public static void setKeyboardType(EditText editText, String type) {
        if (TextUtils.isEmpty(type) || !type.equalsIgnoreCase("numeric")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else { editText.setInputType(InputType.TYPE_CLASS_PHONE); }
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    // Moves focus to the next field after one character; the last field submits the full code.
    public final void linkFields(EditText current, EditText previous, EditText next) {
        // Backspace handling goes to BackspaceClearListener with the previous box, which is null
        // for field1.
        current.setOnKeyListener(new BackspaceClearListener(previous, 1));
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For boxes 1 to 5 the watcher only moves focus, and only when the box holds
                // exactly one character. Deleting to empty (length 0) or pasting two characters
                // does not advance.
                if (next != null) {
                    if (s.length() == 1) { next.requestFocus(); }
                } else {
                    // Only field6's watcher builds the code, joining all six boxes in order. For
                    // example, "1","2","3","4","5","6" gives "123456".
                    String otpValue = binding.field1.getText().toString()
                            + binding.field2.getText().toString()
                            + binding.field3.getText().toString()
                            + binding.field4.getText().toString()
                            + binding.field5.getText().toString()
                            + binding.field6.getText().toString();
                    // Submission needs exactly six characters in total. One empty box leaves five
                    // and blocks it, and so does a box holding two characters, which pushes the
                    // total past six.
                    if (otpValue.length() == 6) {
                        InputMethodManager imm = (InputMethodManager) contentLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // All boxes sit in one window, so field4's window token closes the
                        // keyboard for the whole form.
                        imm.hideSoftInputFromWindow(binding.field4.getWindowToken(), 0);

                        MTOtp mtOtp = (MTOtp) binding.field1.getTag(R.id.element);
                        // The submit's userAction map names the parameter under the key "input".
                        // The code is stored under that name, and then submitForm sends the submit
                        // with the element header's URI.
                        String inputName = mtOtp.content.submit.userAction.get("input");
                        mtOtp.content.submit.setParamValue(inputName, otpValue);
                        viewModel.submitForm(mtOtp.content.submit, mtOtp.header.URI);
                    }
                }
            }
        });
    }
}
