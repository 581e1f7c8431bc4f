/*
 * Drives a two-level dropdown element in which the master choice decides which values the slave
 * field offers. bindViews resolves the child views and keeps the needed ones in binding. render
 * styles both fields once, guarded by the bound flag, and attaches a text watcher to each. The
 * master watcher records the picked entry in selectedMasterValue, submits its key, swaps the slave
 * adapter and sets the slave text; the slave watcher then uses selectedMasterValue to find and
 * submit the slave key. Finally render restores a saved master key, which replays that same chain.
 */
package com.quavelia.frontengine.core.elements.fedropdowngroup;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quavelia.frontengine.core.databinding.FeDropdownGroupLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

import java.util.ArrayList;

public class FEDropdownGroupController extends FEElementController {

    /**
     * Entry matching the current master text, or null when the text matches no value. Both
     * watchers share it, and while it is null the slave watcher submits nothing.
     */
    public FEKeyValue selectedMasterValue;
    /**
     * Set only by bindViews once every required view is found; render and the click listeners
     * dereference it, so bindViews must run first.
     */
    public FeDropdownGroupLayoutBinding binding;

    // Resolves the required child views and throws when one of them is missing.
    @Override
    public final void bindViews(FEContentViewModel viewModel, View contentView) {
        // initViews runs before any lookup, so it takes effect even when a required view turns out
        // to be missing.
        initViews(viewModel, contentView);
        // missingId always holds the ID about to be checked, so when a lookup fails the exception
        // below names exactly that view. Each nested check runs only if every earlier one passed.
        int missingId = 2131296364;
        // This view, the other ImageViews and the ConstraintLayout are only checked for presence
        // and are not kept in binding.
        if ((ImageView) ViewBindings.findChildViewById(contentView, 2131296364) != null) {
            missingId = 2131296438;
            if ((ConstraintLayout) ViewBindings.findChildViewById(contentView, 2131296438) != null) {
                missingId = 2131296598;
                if ((ImageView) ViewBindings.findChildViewById(contentView, 2131296598) != null) {
                    missingId = 2131296629;
                    AutoCompleteTextView masterDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(contentView, 2131296629);
                    if (masterDropdown != null) {
                        missingId = 2131296630;
                        TextInputLayout masterInputLayout = (TextInputLayout) ViewBindings.findChildViewById(contentView, 2131296630);
                        if (masterInputLayout != null) {
                            missingId = 2131296631;
                            View masterClickArea = ViewBindings.findChildViewById(contentView, 2131296631);
                            if (masterClickArea != null) {
                                missingId = 2131296789;
                                if ((ImageView) ViewBindings.findChildViewById(contentView, 2131296789) != null) {
                                    missingId = 2131296840;
                                    AutoCompleteTextView slaveDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(contentView, 2131296840);
                                    if (slaveDropdown != null) {
                                        missingId = 2131296842;
                                        TextInputLayout slaveInputLayout = (TextInputLayout) ViewBindings.findChildViewById(contentView, 2131296842);
                                        if (slaveInputLayout != null) {
                                            missingId = 2131296843;
                                            View slaveClickArea = ViewBindings.findChildViewById(contentView, 2131296843);
                                            if (slaveClickArea != null) {
                                                missingId = 2131296940;
                                                if ((ImageView) ViewBindings.findChildViewById(contentView, 2131296940) != null) {
                                                    // Only the two dropdowns, their input layouts and
                                                    // their click areas are kept.
                                                    binding = new FeDropdownGroupLayoutBinding(masterDropdown, masterInputLayout,
                                                            masterClickArea, slaveDropdown, slaveInputLayout, slaveClickArea);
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
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void render(FEElement element) {
        // The cast assumes the element is an FEDropdownGroup; any other type throws
        // ClassCastException.
        FEDropdownGroup dropdownGroup = (FEDropdownGroup) element;
        // When addErrorView reports true nothing else is drawn and bound stays unchanged, so a
        // later render goes through the full setup.
        if (UIHelper.addErrorView(rootView, dropdownGroup.content.errorInfo)) return;

        UIHelper.addDebugLabel(rootView, dropdownGroup);

        // Styling, adapters and listeners are set up only on the first successful render. Later
        // calls skip this block, so the watchers are not attached a second time and one pick does
        // not submit twice.
        if (!bound) {
            contentLayout.setBackgroundColor(FEColor.resolve(dropdownGroup.content.backgroundColor));
            BorderHelper.applyBorders(dropdownGroup.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
            UIHelper.applyPadding(contentLayout, dropdownGroup.content.padding);

            // The master adapter is built once from the master values; only the slave adapter is
            // replaced later.
            FEDropdownGroupAdapter firstItemsAdapter = new FEDropdownGroupAdapter(rootView.getContext(), dropdownGroup.content.master.values);
            firstItemsAdapter.textInfo = dropdownGroup.content.master.textInfo;

            float cornerRadiusMaster = UIHelper.dpToPx(dropdownGroup.content.master.borderRadius, rootView.getContext());
            // A ColorStateList uses the first entry that matches. The focused and unfocused
            // entries together match any state and every entry holds the same resolved border
            // color, so the stroke always shows that one color.
            ColorStateList masterStroke = new ColorStateList(new int[][]{
                    new int[] {android.R.attr.state_active},
                    new int[] {android.R.attr.state_focused},
                    new int[] {-android.R.attr.state_focused},
                    new int[] {android.R.attr.state_hovered},
                    new int[] {-android.R.attr.state_hovered},
                    new int[] {android.R.attr.state_enabled},
                    new int[] {-android.R.attr.state_enabled}
            }, new int[]{
                    FEColor.resolve(dropdownGroup.content.master.borderColor),
                    FEColor.resolve(dropdownGroup.content.master.borderColor),
                    FEColor.resolve(dropdownGroup.content.master.borderColor),
                    FEColor.resolve(dropdownGroup.content.master.borderColor),
                    FEColor.resolve(dropdownGroup.content.master.borderColor),
                    FEColor.resolve(dropdownGroup.content.master.borderColor),
                    FEColor.resolve(dropdownGroup.content.master.borderColor)
            });

            binding.masterInputLayout.setBoxStrokeColorStateList(masterStroke);

            // The same radius goes to all four corners.
            binding.masterInputLayout.setBoxCornerRadii(cornerRadiusMaster, cornerRadiusMaster, cornerRadiusMaster, cornerRadiusMaster);

            // The int cast drops the fraction, so for example 2.75 px becomes a 2 px stroke.
            binding.masterInputLayout.setBoxStrokeWidth((int) UIHelper.dpToPx(dropdownGroup.content.master.borderSize, rootView.getContext()));

            binding.masterInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

            // In dark mode the end icon is also tinted with the border state list; light mode
            // leaves its default tint.
            if (FEColor.isDarkMode()) {
                binding.masterInputLayout.setBoxBackgroundColor(Color.parseColor("#00182c"));
                binding.masterInputLayout.setEndIconTintList(masterStroke);
            } else {
                binding.masterInputLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));
            }

            binding.masterDropdown.setEnabled(true);
            binding.masterDropdown.setTextColor(FEColor.resolve(dropdownGroup.content.master.textInfo.color));
            // Placeholder and chosen text use the same color.
            binding.masterDropdown.setHintTextColor(FEColor.resolve(dropdownGroup.content.master.textInfo.color));
            binding.masterDropdown.setTextAlignment(TextViewHelper.parseAlignment(dropdownGroup.content.master.textInfo.align));
            // The size is given in dp, not sp, so it does not follow the system font scale; the
            // large-font check below changes only the field height.
            binding.masterDropdown.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1.0f * dropdownGroup.content.master.textInfo.size);
            binding.masterDropdown.setTypeface(FontsHelper.getTypeface(dropdownGroup.content.master.textInfo.face, dropdownGroup.content.master.textInfo.weight));
            binding.masterDropdown.setHint(dropdownGroup.content.master.textInfo.placeholder);
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                // With large fonts the field height is fixed at 56 dp converted to pixels,
                // replacing whatever height the layout set.
                binding.masterDropdown.getLayoutParams().height = (int) UIHelper.dpToPx(56, contentLayout.getContext());
            }
            binding.masterDropdown.setAdapter(firstItemsAdapter);

            // The popup list background follows the theme; in dark mode it gets a 1 dp stroke on
            // top of the fill.
            GradientDrawable drawableMaster = new GradientDrawable();
            drawableMaster.setCornerRadius(cornerRadiusMaster);
            if (FEColor.isDarkMode()) {
                drawableMaster.setStroke((int) UIHelper.dpToPx(1, rootView.getContext()), Color.parseColor("#f5f5f5"));
                drawableMaster.setColor(Color.parseColor("#00182c"));
            } else {
                drawableMaster.setColor(Color.parseColor("#f5f5f5"));
            }

            binding.masterDropdown.setDropDownBackgroundDrawable(drawableMaster);

            // The slave popup uses the master's corner radius, not the slave border radius
            // computed further down.
            GradientDrawable drawableSlave = new GradientDrawable();
            drawableSlave.setCornerRadius(cornerRadiusMaster);
            if (FEColor.isDarkMode()) {
                drawableSlave.setStroke((int) UIHelper.dpToPx(1, rootView.getContext()), Color.parseColor("#f5f5f5"));
                drawableSlave.setColor(Color.parseColor("#00182c"));
            } else {
                drawableSlave.setColor(Color.parseColor("#f5f5f5"));
            }

            binding.slaveDropdown.setDropDownBackgroundDrawable(drawableSlave);
            // Tapping the area over the master field opens its popup through DropdownClickListener
            // with index 0.
            binding.masterClickArea.setOnClickListener(new DropdownClickListener(this, 0));

            // The element is stored on the view under this tag, and the watcher reads it back from
            // there when it submits.
            binding.masterDropdown.setTag(2131296501, dropdownGroup);
            // Picking a master value submits it and reloads the slave options.
            binding.masterDropdown.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Matching is by display value, ignoring case, and the first match wins. For
                    // example, with values {key "A", value "Apple"}, the text "apple" picks key
                    // "A".
                    String pickedText = charSequence.toString();
                    FEKeyValue pickedValue = null;
                    for (int i = 0; i < dropdownGroup.content.master.values.size(); i++) {
                        if (dropdownGroup.content.master.values.get(i).value.equalsIgnoreCase(pickedText)) {
                            pickedValue = dropdownGroup.content.master.values.get(i);
                            break;
                        }
                    }

                    // Assigned even when nothing matched, so free text that matches no value
                    // clears the selection and stops slave submissions.
                    selectedMasterValue = pickedValue;

                    if (selectedMasterValue != null) {
                        String pickedKey = pickedValue.key;
                        FEDropdownGroup tagged = (FEDropdownGroup) binding.masterDropdown.getTag(2131296501);
                        // The picked key is written under the parameter name that userAction lists
                        // for "master". submitForm then receives that submit action and the
                        // element's header URI.
                        String masterKey = tagged.content.master.submit.userAction.get("master");

                        tagged.content.master.submit.setParamValue
                                (masterKey, pickedKey);
                        viewModel.submitForm(tagged.content.master.submit, tagged.header.URI);
                    }
                    // The slave lookup runs only after a master pick that matched.
                    if (selectedMasterValue == null) return;

                    OptionsData selectedOptions = null;
                    // Finds the option set whose masterKey equals the picked key, ignoring case.
                    // The first match is used; a key with no set leaves selectedOptions null.
                    for (OptionsData option : dropdownGroup.content.slave.options) {
                        if (option.masterKey.equalsIgnoreCase(selectedMasterValue.key)) {
                            selectedOptions = option;
                            break;
                        }
                    }


                    // A fresh adapter replaces the old one, so the slave popup lists only the
                    // values for this master key, or nothing when no set was found.
                    FEDropdownGroupAdapter secondItemsAdapter = new FEDropdownGroupAdapter(rootView.getContext(), selectedOptions == null ? new ArrayList<>() : selectedOptions.values);
                    secondItemsAdapter.textInfo = dropdownGroup.content.slave.textInfo;
                    binding.slaveDropdown.setAdapter(secondItemsAdapter);
                    // filter=false sets the text without filtering or opening the popup. It still
                    // fires the slave watcher, so the first slave value is submitted. A master
                    // value with no option set leaves the slave empty; the values list must be
                    // non-empty, because get(0) throws on an empty list.
                    binding.slaveDropdown.setText(selectedOptions == null ? "" : selectedOptions.values.get(0).value, false);

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            float cornerRadiusSlave = UIHelper.dpToPx(dropdownGroup.content.slave.borderRadius, rootView.getContext());
            ColorStateList slaveStroke = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_active},
                    new int[]{android.R.attr.state_focused},
                    new int[]{-android.R.attr.state_focused},
                    new int[]{android.R.attr.state_hovered},
                    new int[]{-android.R.attr.state_hovered},
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled}
            }, new int[]{
                    FEColor.resolve(dropdownGroup.content.slave.borderColor),
                    FEColor.resolve(dropdownGroup.content.slave.borderColor),
                    FEColor.resolve(dropdownGroup.content.slave.borderColor),
                    FEColor.resolve(dropdownGroup.content.slave.borderColor),
                    FEColor.resolve(dropdownGroup.content.slave.borderColor),
                    FEColor.resolve(dropdownGroup.content.slave.borderColor),
                    FEColor.resolve(dropdownGroup.content.slave.borderColor)
            });

            binding.slaveInputLayout.setBoxStrokeColorStateList(slaveStroke);
            binding.slaveInputLayout.setBoxCornerRadii(cornerRadiusSlave, cornerRadiusSlave, cornerRadiusSlave, cornerRadiusSlave);
            binding.slaveInputLayout.setBoxStrokeWidth((int) UIHelper.dpToPx(dropdownGroup.content.slave.borderSize, rootView.getContext()));
            binding.slaveInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            if (FEColor.isDarkMode()) {
                binding.slaveInputLayout.setBoxBackgroundColor(Color.parseColor("#00182c"));
                binding.slaveInputLayout.setEndIconTintList(slaveStroke);
            } else {
                binding.slaveInputLayout.setBoxBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            binding.slaveDropdown.setEnabled(true);
            binding.slaveDropdown.setTextColor(FEColor.resolve(dropdownGroup.content.slave.textInfo.color));
            binding.slaveDropdown.setHintTextColor(FEColor.resolve(dropdownGroup.content.slave.textInfo.color));
            binding.slaveDropdown.setTextAlignment(TextViewHelper.parseAlignment(dropdownGroup.content.slave.textInfo.align));
            binding.slaveDropdown.setTypeface(FontsHelper.getTypeface(dropdownGroup.content.slave.textInfo.face, dropdownGroup.content.slave.textInfo.weight));
            binding.slaveDropdown.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1.0f * dropdownGroup.content.slave.textInfo.size);
            binding.slaveDropdown.setHint(dropdownGroup.content.slave.textInfo.placeholder);
            if (TextViewHelper.isLargeFont(contentLayout.getContext())) {
                binding.slaveDropdown.getLayoutParams().height = (int) UIHelper.dpToPx(56, contentLayout.getContext());
            }
            // Index 1 makes the listener open the slave popup.
            binding.slaveClickArea.setOnClickListener(new DropdownClickListener(this, 1));
            binding.slaveDropdown.setTag(2131296501, dropdownGroup);
            // Picking a slave value submits it.
            binding.slaveDropdown.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    FEKeyValue selectedMaster = selectedMasterValue;
                    // Until a master value is picked, slave text changes submit nothing.
                    if (selectedMaster == null) return;
                    String pickedText = charSequence.toString();
                    FEKeyValue pickedValue = null;
                    // The labeled break leaves both loops at the first slave value whose text
                    // matches, ignoring case. Only option sets belonging to the current master key
                    // are searched.
                    search:
                    for (int optionIndex = 0; optionIndex < dropdownGroup.content.slave.options.size(); optionIndex++) {
                        if (dropdownGroup.content.slave.options.get(optionIndex).masterKey.equalsIgnoreCase(selectedMaster.key)) {
                            for (int k = 0; k < dropdownGroup.content.slave.options.get(optionIndex).values.size(); k++) {
                                if (dropdownGroup.content.slave.options.get(optionIndex).values.get(k).value.equalsIgnoreCase(pickedText)) {
                                    pickedValue = dropdownGroup.content.slave.options.get(optionIndex).values.get(k);
                                    break search;
                                }
                            }
                        }
                    }
                    // When no option set belongs to the master key, the search finds nothing, so
                    // the empty text set in that case submits nothing.
                    if (pickedValue != null) {
                        String pickedKey = pickedValue.key;
                        FEDropdownGroup tagged = (FEDropdownGroup) binding.slaveDropdown.getTag(2131296501);
                        // The slave key is written under the parameter name userAction lists for
                        // "slave", then sent the same way as the master pick.
                        String slaveKey = tagged.content.slave.submit.userAction.get("slave");

                        tagged.content.slave.submit.setParamValue
                                (slaveKey, pickedKey);
                        viewModel.submitForm(tagged.content.slave.submit, tagged.header.URI);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Runs after both watchers are attached, so setting the saved text fires the master
            // watcher. That watcher submits the key, loads the slave list and sets the first slave
            // value, which is submitted in turn.
            String restoredValue = viewModel.getFormValue(dropdownGroup.content.master.submit.userAction.get("master"));
            // With no saved value both fields stay empty and show their hints.
            if (!TextUtils.isEmpty(restoredValue)) {
                // The saved value is compared with keys, not display values, ignoring case. The
                // loop does not stop at a match, so with duplicate keys each match sets the text,
                // fires the watcher, and the last one stays.
                for (int i = 0; i < dropdownGroup.content.master.values.size(); i++) {
                    if (dropdownGroup.content.master.values.get(i).key.equalsIgnoreCase(restoredValue)) {
                        binding.masterDropdown.setText(dropdownGroup.content.master.values.get(i).value, false);
                    }
                }
            }
            // Set only at the end, after every listener is attached.
            bound = true;
        }
    }

}
