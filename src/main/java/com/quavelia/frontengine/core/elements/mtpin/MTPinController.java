/*
 * Renders four one-character PIN boxes and submits the PIN once through the view model when all
 * four are filled. bindViews first checks that the layout's views exist and builds the binding. On
 * its first call, render styles and empties the boxes and stores the element on field1's tag. It
 * then chains the boxes with focus-forward watchers and PinKeyListener backspace handlers, and it
 * may post a biometric submit. The submitted flag is shared with PinKeyListener: field4's watcher
 * sets it after submitting, and backspace clears it so that a re-completed PIN is sent again.
 */
package com.quavelia.frontengine.core.elements.mtpin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtPinLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTPinController extends FEElementController {
    /**
     * Set only at the end of bindViews; it stays null if a required view is missing.
     */
    public MtPinLayoutBinding binding;
    // Set once the complete PIN has been submitted, cleared again on backspace.
    public boolean submitted;

    @Override
    public final void render(FEElement element) {
        MTPin mtPin = (MTPin) element;
        // When addErrorView reports true for the content's errorInfo, render returns before the
        // debug label and all box setup.
        if (UIHelper.addErrorView(rootView, mtPin.content.errorInfo)) { return; }

        UIHelper.addDebugLabel(rootView, mtPin);

        // Setup runs only while bound is false. A second pass would add a second TextWatcher to
        // every box and could submit again.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(mtPin.content.backgroundColor));
            BorderHelper.applyBorders(mtPin.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, mtPin.content.padding);
            // One drawable object is the background of all four boxes: the input background
            // colour, an 8 dp corner radius, and in dark mode a 1 dp grey outline.
            GradientDrawable normalState = new GradientDrawable();
            normalState.setColor(FEColor.resolve(mtPin.content.input.backgroundColor));
            normalState.setCornerRadius(UIHelper.dpToPx(8, rootView.getContext()));

            if (FEColor.isDarkMode()) {
                normalState.setStroke((int) UIHelper.dpToPx(1, rootView.getContext()), Color.parseColor("#999999"));
            }

            binding.field1.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field1, mtPin.content.input.textInfo, false);

            binding.field2.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field2, mtPin.content.input.textInfo, false);

            binding.field3.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field3, mtPin.content.input.textInfo, false);

            binding.field4.setBackground(normalState);
            TextViewHelper.applyTextInfo(binding.field4, mtPin.content.input.textInfo, false);

            // The boxes are emptied before linkFields attaches the watchers, so these calls
            // trigger no focus move or submit, and the first render always starts from an empty
            // PIN.
            binding.field1.setText("");
            binding.field2.setText("");
            binding.field3.setText("");
            binding.field4.setText("");

            // field4's watcher reads the element back from this tag to find the submit action and
            // the header URI.
            binding.field1.setTag(R.id.element, element);

            // keyboardType goes to every link. PinKeyListener re-applies it after a backspace, and
            // the watcher checks it for "numericPassword". It must not be null, because
            // equalsIgnoreCase is called on it.
            linkFields(binding.field1, null, binding.field2, mtPin.content.input.textInfo.keyboardType);
            linkFields(binding.field2, binding.field1, binding.field3, mtPin.content.input.textInfo.keyboardType);
            linkFields(binding.field3, binding.field2, binding.field4, mtPin.content.input.textInfo.keyboardType);
            linkFields(binding.field4, binding.field3, null, mtPin.content.input.textInfo.keyboardType);

            // Each box gets the same keyboardType, with "numericPassword" mapped to "numeric" by
            // setKeyboardType.
            setKeyboardType(binding.field1, mtPin.content.input.textInfo.keyboardType);
            setKeyboardType(binding.field2, mtPin.content.input.textInfo.keyboardType);
            setKeyboardType(binding.field3, mtPin.content.input.textInfo.keyboardType);
            setKeyboardType(binding.field4, mtPin.content.input.textInfo.keyboardType);

            binding.overlay.setOnClickListener(new CommonClickListener(11, this));

            // When a biometric override exists and biometrics are enabled in settings, its submit
            // is sent on the first render, before any PIN is typed. It is posted: render runs inside
            // the list's layout, and the page the submit asks for may replace that list's elements.
            if (mtPin.content.biometricOverride != null && FrontEngine.instance.settings.getBoolean("biometrics")){
                // The override's own submit is sent, not content.submit, so no PIN parameter is
                // set on it.
                rootView.post(() -> viewModel.submitForm(mtPin.content.biometricOverride.submit,mtPin.header.URI));
            }
            // With autoFocus, field1 takes focus and the soft keyboard is forced open.
            if (mtPin.content.autoFocus) {
                binding.field1.requestFocus();
                InputMethodManager imm = (InputMethodManager) contentLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
            // Reset together with the setup, so a freshly bound controller can submit once.
            submitted = false;
            bound = true;
        }
    }

    /**
     * "numericPassword", in any letter case, becomes "numeric" before TextViewHelper.setInputType;
     * any other value passes through unchanged. type must not be null. PinKeyListener calls this
     * again after clearing a box.
     */
    public static void setKeyboardType(EditText editText, String type) {
        if (type.equalsIgnoreCase("numericPassword")) {
            type = "numeric";
        }
        TextViewHelper.setInputType(editText, type);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    // Moves focus to the next field after one digit; the last field submits the full PIN once.
    public final void linkFields(EditText current, EditText previous, EditText next, String inputType) {
        // The listener gets this controller so that a backspace can reset submitted.
        current.setOnKeyListener(new PinKeyListener(this, previous, current, inputType));
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (next != null) {
                    // Forward movement needs both focus and exactly one character. Text set into a
                    // box that is not focused does not move focus, and clearing a box to empty
                    // leaves focus where it is.
                    if (current.hasFocus() && s.length() == 1) {
                        if (inputType.equalsIgnoreCase("numericPassword")) {
                            // For numericPassword, a task is posted on the box to run 300 ms
                            // later, before focus moves to the next box.
                            current.postDelayed(new androidx.lifecycle.DeferredTask(3, current), 300L);
                        }
                        next.requestFocus();

                    }
                } else {
                    // Only field4's watcher builds the PIN, joining all four boxes in order. For
                    // example, "4","7","1","9" gives "4719".
                    String pinValue = binding.field1.getText().toString()
                            + binding.field2.getText().toString()
                            + binding.field3.getText().toString()
                            + binding.field4.getText().toString();
                    // Exactly four characters are needed in total. An empty box gives three, and a
                    // box holding two characters gives five; neither is submitted.
                    if (pinValue.length() == 4) {
                        // Only the first complete PIN is sent. Later edits that keep four
                        // characters, such as replacing field4's digit, send nothing until a
                        // backspace resets submitted.
                        if (!submitted) {
                            InputMethodManager imm = (InputMethodManager) contentLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(binding.field4.getWindowToken(), 0);

                            MTPin mtPin = (MTPin) binding.field1.getTag(R.id.element);
                            String inputName = mtPin.content.submit.userAction.get("input");
                            mtPin.content.submit.setParamValue(inputName, pinValue);
                            viewModel.submitForm(mtPin.content.submit, mtPin.header.URI);
                            submitted = true;
                        }
                        // For numericPassword, field4's delayed task is posted on every
                        // four-character edit, including edits where the submit was skipped.
                        if (inputType.equalsIgnoreCase("numericPassword")) {
                            current.postDelayed(new androidx.lifecycle.DeferredTask(3, current), 300L);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void bindViews(FEContentViewModel viewModel, View view) {
        // initViews receives the view model and view first; the lookups below only build the
        // binding.
        initViews(viewModel, view);
        // Looks up every view of the layout and reports the first one that is missing.
        int missingId = 2131296364;
        if (ViewBindings.findChildViewById(view, 2131296364) != null) {
            missingId = 2131296438;
            if (ViewBindings.findChildViewById(view, 2131296438) != null) {
                missingId = 2131296598;
                if (ViewBindings.findChildViewById(view, 2131296598) != null) {
                    missingId = 2131296757;
                    EditText field1 = ViewBindings.findChildViewById(view, 2131296757);
                    if (field1 != null) {
                        missingId = 2131296758;
                        EditText field2 = ViewBindings.findChildViewById(view, 2131296758);
                        if (field2 != null) {
                            missingId = 2131296759;
                            EditText field3 = ViewBindings.findChildViewById(view, 2131296759);
                            if (field3 != null) {
                                missingId = 2131296760;
                                EditText field4 = ViewBindings.findChildViewById(view, 2131296760);
                                if (field4 != null) {
                                    missingId = 2131296763;
                                    View overlay = ViewBindings.findChildViewById(view, 2131296763);
                                    if (overlay != null) {
                                        missingId = 2131296789;
                                        if (ViewBindings.findChildViewById(view, 2131296789) != null) {
                                            missingId = 2131296940;
                                            if (ViewBindings.findChildViewById(view, 2131296940) != null) {
                                                // Only the four input fields and overlay go into the
                                                // binding; the other lookups only check that those
                                                // views are present.
                                                binding = new MtPinLayoutBinding(field1, field2, field3, field4, overlay);
                                                // Returning here skips the throw, so reaching the
                                                // end of the method means some lookup returned null.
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
        // The first absent view's id is turned into its resource name for the message. The
        // exception leaves binding unset.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
