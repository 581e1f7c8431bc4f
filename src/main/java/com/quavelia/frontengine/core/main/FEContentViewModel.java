/*
 * Contract for a content screen: submit a form for an element URI, read named form values, and
 * show an error message.
 */
package com.quavelia.frontengine.core.main;

import com.quavelia.frontengine.core.elements.common.FESubmit;

public interface FEContentViewModel {
    void submitForm(FESubmit submit, String elementUri);
    String getFormValue(String name);
    void showError(String message);
}
