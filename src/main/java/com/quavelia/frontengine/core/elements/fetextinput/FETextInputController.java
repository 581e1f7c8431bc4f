/*
 * Binds and renders a text input element and turns each edit into a form submission. bindViews
 * checks that every required child view exists, throws if one is absent, and keeps the edit text,
 * label and input layout in a binding. render styles the views once and seeds the field from the
 * view model's stored form value. It then attaches a watcher that writes every change into the
 * submit action's parameters and submits it through the view model. It can also start the engine's
 * SMS reader, with this controller wrapped as its callback.
 */
package com.quavelia.frontengine.core.elements.fetextinput;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavelia.frontengine.core.databinding.FeTextinputLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.fecontactpicker.IndexedCustomStatement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FETextInputController extends FEElementController {
    public FeTextinputLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // Each required view is looked up in turn; missingId names the one that was not found
        int missingId = 2131296364;
        // The nesting stops at the first absent view. missingId is updated before each lookup, so
        // the thrown message names exactly that view.
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                missingId = 2131296581;
                TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131296581);
                if (editText != null) {
                    missingId = 2131296592;
                    TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131296592);
                    if (label != null) {
                        missingId = 2131296598;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                            missingId = 2131296789;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                missingId = 2131296910;
                                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131296910);
                                if (inputLayout != null) {
                                    missingId = 2131296940;
                                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                        // Only these three views go into the binding. render
                                        // reaches the content layout and border views through the
                                        // base controller's fields instead.
                                        binding = new FeTextinputLayoutBinding(editText, label, inputLayout);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name for the message, and the exception aborts binding.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement element) {
        FETextInput textInput = (FETextInput) element;
        // An error payload short-circuits rendering before any styling, the debug label or the
        // watcher is applied.
        if (UIHelper.addErrorView(this.rootView, textInput.content.errorInfo)){
            return;
        }
        UIHelper.addDebugLabel(this.rootView, element);
        // Without this guard a second render would add another TextWatcher, and each keystroke
        // would then submit twice.
        if(!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(textInput.content.backgroundColor));
            BorderHelper.applyBorders(textInput.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, textInput.content.padding);
            // label
            TextViewHelper.applyTextInfo(binding.label, textInput.content.label.textInfo, false);
            // label
            binding.editText.setHint(textInput.content.label.textInfo.text);
            // userAction maps "input" to the form key under which the view model stores this
            // field's value. The watcher uses the same key when it writes edits back.
            String value = this.viewModel.getFormValue(textInput.content.submit.userAction.get("input"));
            // The text is set before the watcher is attached below, so restoring the stored value
            // does not trigger a submission.
            binding.editText.setText(value);
            // input
            binding.inputLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));
            binding.editText.setTextColor(FEColor.resolve(textInput.content.input.textInfo.color));
            // The size becomes a float in dp through COMPLEX_UNIT_DIP. A size of 14 renders as 14
            // dp and does not follow the system font scale.
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textInput.content.input.textInfo.size * 1F);
            binding.editText.setTextAlignment(TextViewHelper.parseAlignment(textInput.content.input.textInfo.align));
            // setHint keeps only the latest value, so this placeholder replaces the hint taken
            // from the label text above.
            binding.editText.setHint(textInput.content.input.textInfo.placeholder);
            binding.editText.setTypeface(FontsHelper.getTypeface(textInput.content.input.textInfo.face, textInput.content.input.textInfo.weight));
            // border
            binding.editText.getBackground().setColorFilter(Color.parseColor("#a4a4a4"), PorterDuff.Mode.SRC_ATOP);
            // action
            TextViewHelper.setInputType(binding.editText, textInput.content.input.textInfo.keyboardType);
            // IME_ACTION_DONE makes the keyboard show a done action rather than moving focus to
            // another field.
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The element is stored as the view's tag, and the watcher reads it back from the view
            // when each change happens.
            binding.editText.setTag(textInput);
            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {}
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change copies the full current text into the submit parameters under
                    // the form key. It then submits the form with this element's header URI, so
                    // typing three characters makes three submissions.
                    FETextInput tagged = (FETextInput) binding.editText.getTag();
                    String key = tagged.content.submit.userAction.get("input");
                    tagged.content.submit.setParamValue(key, binding.editText.getText().toString());
                    viewModel.submitForm(tagged.content.submit, tagged.header.URI);
                }
            });
            // SMS auto-read
            if (textInput.content.input.smsRead) {
                // When smsRead is set, the engine-wide SMS reader is started and its callback is
                // set to an IndexedCustomStatement wrapping this controller.
                FrontEngine.instance.smsReader.start();
                FrontEngine.instance.smsReader.setCallback(new IndexedCustomStatement(1, FETextInputController.this));
            }
            // large font
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                // With a large system font the field gets a fixed height of 56 dp, converted to
                // pixels for the layout params.
                binding.editText.getLayoutParams().height = (int) UIHelper.dpToPx(56, contentLayout.getContext());
            }
            bound = true;
        }
    }
}
