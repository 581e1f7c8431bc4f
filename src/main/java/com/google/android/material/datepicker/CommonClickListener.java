package com.google.android.material.datepicker;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.fecontactpicker.FEContactPickerController;
import com.quavelia.frontengine.core.elements.fecontactpicker.IndexedCustomStatement;
import com.quavelia.frontengine.core.elements.mtotp.MTOtpController;
import com.quavelia.frontengine.core.elements.mtpin.MTPinController;
import com.quavelia.frontengine.core.elements.mtprofile.MTProfileClickListener;
import com.quavelia.frontengine.core.elements.mtprofile.MTProfileController;
import com.quavelia.frontengine.core.elements.mtsmalloffer.MTSmallOffer;
import com.quavelia.frontengine.core.main.FrontEngine;

import me.cyverix.mneselfcare.ui.card.CardContentView;
import me.cyverix.mneselfcare.ui.chat.ChatContentView;

/**
 * Click listeners, chosen by kind. target is the element's controller, or for 18 and 19
 * the app's card and chat sheets.
 */
public final class CommonClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public CommonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Contact picker icon: the picked number comes back through IndexedCustomStatement
                // index 0, which fills the input.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                FrontEngine.instance.activityModel.startActivityWithResultCallback(intent, 1001, new IndexedCustomStatement(0, target));
                return;
            }
            case 3: {
                // Each icon of an FEItemTwoIcon carries the element and its own submit.
                submitTagged(view, R.id.element_holder, R.id.image_submit);
                return;
            }
            case 4: {
                // Each label of an FETextTwo carries the element and its own submit.
                submitTagged(view, R.id.fe_horizontal_checkers_tag, R.id.button_submit_tag);
                return;
            }
            case 5: {
                // The image of an FETextWithButton carries the element and the image's submit.
                submitTagged(view, R.id.fe_element_tag_id, R.id.fe_element_is_submitted);
                return;
            }
            case 6: {
                // MTAccountBalanceDetails info icon: the selected tab's submit.
                submitTagged(view, R.id.info_model, R.id.submit_model);
                return;
            }
            case 7: {
                // MTAccountBalanceDetailsLandline info icon: the selected tab's submit.
                submitTagged(view, R.id.customData, R.id.submitData);
                return;
            }
            case 10: {
                // MTOtp divider: focus the first field and open the keyboard.
                EditText field = ((MTOtpController) target).binding.field1;
                field.requestFocus();
                showKeyboard(field);
                return;
            }
            case 11: {
                // MTPin overlay: focus the first empty field, or the last one when all are filled.
                MTPinController controller = (MTPinController) target;
                EditText field = controller.binding.field4;
                if (TextUtils.isEmpty(controller.binding.field1.getText())) {
                    field = controller.binding.field1;
                } else if (TextUtils.isEmpty(controller.binding.field2.getText())) {
                    field = controller.binding.field2;
                } else if (TextUtils.isEmpty(controller.binding.field3.getText())) {
                    field = controller.binding.field3;
                }
                field.requestFocus();
                showKeyboard(field);
                return;
            }
            case 12: {
                // MTProfile avatar: a dialog to pick a new picture or to remove the stored one.
                MTProfileController controller = (MTProfileController) target;
                AppCompatDialog dialog = new AppCompatDialog(view.getContext());
                dialog.setContentView(R.layout.mt_profile_dialog_layout);
                dialog.findViewById(R.id.pick_image_button).setOnClickListener(new MTProfileClickListener(controller, dialog, 0));
                dialog.findViewById(R.id.remove_image_button).setOnClickListener(new MTProfileClickListener(controller, dialog, 1));
                dialog.show();
                return;
            }
            case 14: {
                // MTSmallOffer row: the element's own submit.
                MTSmallOffer element = (MTSmallOffer) view.getTag(R.id.tag_fe_element);
                ((FEElementController) target).viewModel.submitForm(element.content.submit, element.header.URI);
                return;
            }
            case 15: {
                // MTSmallOffer2: the submit of the tapped offer.
                submitTagged(view, R.id.tag_fe_element, R.id.tag_fe_submit);
                return;
            }
            case 16:
            case 17: {
                // MTTelenorForYou picture, message and close icon; MTWhiteButton container.
                submitTagged(view, R.id.view_model_holder, R.id.submit_holder);
                return;
            }
            case 18:
                // The card sheet's close button collapses it.
                ((CardContentView) target).collapseSheet();
                return;
            case 19:
                // The chat sheet's close button hides it.
                ((ChatContentView) target).hide();
                return;
        }
    }

    /** Submits the submit tagged on the view for the element tagged on it, through the controller's view model. */
    private void submitTagged(View view, int elementTag, int submitTag) {
        FEElement element = (FEElement) view.getTag(elementTag);
        ((FEElementController) target).viewModel.submitForm((FESubmit) view.getTag(submitTag), element.header.URI);
    }

    private static void showKeyboard(EditText field) {
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
