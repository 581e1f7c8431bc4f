/*
 * Builds and styles the view for one FEContactPicker element. bindViews must run first: it checks
 * that each required child view exists and stores five of them in binding, which render,
 * InputTextWatcher and IndexedCustomStatement then read. render styles the label and both input
 * fields from the element's content once, guarded by the inherited bound flag. It also prefills
 * the input from the view model's form value and wires the picker icon and an InputTextWatcher
 * that submits the form on each text change. The element is kept as a keyed tag on the input so
 * the watcher can reach it.
 */
package com.quavelia.frontengine.core.elements.fecontactpicker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.CommonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavelia.frontengine.core.databinding.FeContactPickerLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FEContactPickerController extends FEElementController {

    /**
     * Null until bindViews finishes; render and the watcher dereference it, so calling them before
     * bindViews throws.
     */
    public FeContactPickerLayoutBinding binding;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        // look up every view of the layout; the first missing id is reported
        int id = 2131296364;
        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            id = 2131296435;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, 2131296435);
            if (editText != null) {
                id = 2131296438;
                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296438) != null) {
                    id = 2131296563;
                    ImageView pickerIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296563);
                    if (pickerIcon != null) {
                        id = 2131296581;
                        TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131296581);
                        if (inputEditText != null) {
                            id = 2131296592;
                            TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131296592);
                            if (labelTextView != null) {
                                id = 2131296598;
                                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296598) != null) {
                                    id = 2131296789;
                                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296789) != null) {
                                        id = 2131296910;
                                        TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131296910);
                                        if (inputLayout != null) {
                                            id = 2131296940;
                                            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296940) != null) {
                                                // Only the views read later go into the binding; the
                                                // other looked-up views are required to exist but
                                                // are not kept.
                                                binding = new FeContactPickerLayoutBinding(editText, pickerIcon,
                                                        inputEditText, labelTextView, inputLayout);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing id into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement feElement) {
        FEContactPicker el = (FEContactPicker) feElement;
        // When addErrorView reports true, the element shows an error in place of its content and
        // nothing below runs.
        if (UIHelper.addErrorView(rootView, el.content.errorInfo))
            return;
        UIHelper.addDebugLabel(rootView, el);

        // Styling and listeners are attached once per controller. Later render calls only redo the
        // error check and debug label, so content changes on a re-render are not reapplied and
        // listeners are never added twice.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(el.content.backgroundColor));
            BorderHelper.applyBorders(el.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, el.content.padding);
            TextViewHelper.applyTextInfo(binding.labelTextView, el.content.label.textInfo,false);
                // The form value is looked up by the key stored under "input" in the submit
                // action. Because the watcher is added only at the end of this block, setting the
                // text here does not trigger a submit.
                String toSet = viewModel.getFormValue(el.content.submit.userAction.get("input"));
                binding.inputEditText.setText(toSet);
            binding.inputLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));

            binding.inputEditText.setTextColor(FEColor.resolve(el.content.input.textInfo.color));
            // Unlike editText below, the input's text size is fixed at 14sp and does not follow
            // textInfo.size.
            binding.inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.inputEditText.setTextAlignment(TextViewHelper.parseAlignment(el.content.input.textInfo.align));
            binding.inputEditText.setHint(el.content.input.textInfo.placeholder);
            binding.inputEditText.setTypeface(FontsHelper.getTypeface(el.content.input.textInfo.face,el.content.input.textInfo.weight));
            binding.inputEditText.getBackground().setColorFilter(Color.parseColor("#a4a4a4"), PorterDuff.Mode.SRC_ATOP);

            binding.editText.setTextColor(FEColor.resolve(el.content.input.textInfo.color));
            // textInfo.size is multiplied by 1.0f so it is passed as a float size in sp.
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, el.content.input.textInfo.size * 1.0f);
            binding.editText.setTextAlignment(TextViewHelper.parseAlignment(el.content.input.textInfo.align));
            binding.editText.setHint(el.content.input.textInfo.placeholder);
            binding.editText.setTypeface(FontsHelper.getTypeface(el.content.input.textInfo.face,el.content.input.textInfo.weight));
            binding.editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

            // With a large system font the input gets a fixed height of 56dp, converted to pixels,
            // so the text has room.
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                binding.inputEditText.getLayoutParams().height = (int) UIHelper.dpToPx(56f, contentLayout.getContext());
            }

            binding.editText.setTag(el);
            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // White rounded background for the input: borderRadius and borderSize are dp values
            // converted to pixels, and the stroke uses the resolved borderColor.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.WHITE);
            shape.setCornerRadius(UIHelper.dpToPx(el.content.input.borderRadius, rootView.getContext()));
            shape.setStroke((int) UIHelper.dpToPx(el.content.input.borderSize, rootView.getContext()), FEColor.resolve(el.content.input.borderColor));

            // Replaces the input's background drawable with the rounded shape built above.
            binding.inputEditText.setBackground(shape);

            // keyed tag holding the element for the input watcher
            binding.inputEditText.setTag(2131296501, el);
            // The listener gets index 1 and this controller.
            binding.pickerIcon.setOnClickListener(new CommonClickListener(1, this));
            // Added after setText above. From here on every change to the input text, whether
            // typed or set in code, submits the form.
            binding.inputEditText.addTextChangedListener(new InputTextWatcher(this));
            // Marks styling as done so later render calls skip this block.
            bound = true;
        }

    }
}
