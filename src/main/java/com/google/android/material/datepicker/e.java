package com.google.android.material.datepicker;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.fecontactpicker.FEContactPickerController;
import com.quavelia.frontengine.core.elements.fecontactpicker.IndexedCustomStatement;
import com.quavelia.frontengine.core.elements.feitemtwoicon.FEItemTwoIcon;
import com.quavelia.frontengine.core.elements.feitemtwoicon.FEItemTwoIconController;
import com.quavelia.frontengine.core.elements.fetexttwo.FETextTwo;
import com.quavelia.frontengine.core.elements.fetexttwo.FETextTwoController;
import com.quavelia.frontengine.core.elements.fetextwithbutton.FETextWithButton;
import com.quavelia.frontengine.core.elements.fetextwithbutton.FETextWithButtonController;
import com.quavelia.frontengine.core.main.FrontEngine;

/**
 * Click listener shared by several elements; kind selects what a click does, and target must be
 * the controller that kind expects.
 */
public final class e implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public e(int kind, Object target) {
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
                FrontEngine.instance.activityModel.startActivityForResult2(intent, 1001, new IndexedCustomStatement(0, target));
                return;
            }
            case 3: {
                // Each icon of an FEItemTwoIcon carries the element and its own submit.
                FEItemTwoIcon element = (FEItemTwoIcon) view.getTag(R.id.element_holder);
                FESubmit submit = (FESubmit) view.getTag(R.id.image_submit);
                ((FEItemTwoIconController) target).viewModel.submitForm(submit, element.header.URI);
                return;
            }
            case 4: {
                // Each label of an FETextTwo carries the element and its own submit.
                FETextTwo element = (FETextTwo) view.getTag(R.id.fe_horizontal_checkers_tag);
                FESubmit submit = (FESubmit) view.getTag(R.id.button_submit_tag);
                ((FETextTwoController) target).viewModel.submitForm(submit, element.header.URI);
                return;
            }
            case 5: {
                // The image of an FETextWithButton carries the element and the image's submit.
                FETextWithButton element = (FETextWithButton) view.getTag(R.id.fe_element_tag_id);
                FESubmit submit = (FESubmit) view.getTag(R.id.fe_element_is_submitted);
                ((FETextWithButtonController) target).viewModel.submitForm(submit, element.header.URI);
                return;
            }
        }
    }
}
