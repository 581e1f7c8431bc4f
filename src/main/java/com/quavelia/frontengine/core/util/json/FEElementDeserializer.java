/*
 * Turns a JSON element object into the concrete FEElement subclass named by its header. The "type"
 * string inside the "header" object is matched against a fixed set of names, and the whole object
 * is then mapped by the Gson context onto the chosen class. An unknown or missing type name yields
 * null rather than an exception, while a header that is absent or is not an object does throw.
 */
package com.quavelia.frontengine.core.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.feactionlink.FEActionLink;
import com.quavelia.frontengine.core.elements.febutton.FEButton;
import com.quavelia.frontengine.core.elements.fecarousel.FECarousel;
import com.quavelia.frontengine.core.elements.fecheckbox.FECheckbox;
import com.quavelia.frontengine.core.elements.fecontactpicker.FEContactPicker;
import com.quavelia.frontengine.core.elements.fedatepicker.FEDatePicker;
import com.quavelia.frontengine.core.elements.fedatepickerinterval.FEDatePickerInterval;
import com.quavelia.frontengine.core.elements.fedropdown.FEDropdown;
import com.quavelia.frontengine.core.elements.fedropdowngroup.FEDropdownGroup;
import com.quavelia.frontengine.core.elements.feimage.FEImage;
import com.quavelia.frontengine.core.elements.feimagebutton.FEImageButton;
import com.quavelia.frontengine.core.elements.feitemtwoicon.FEItemTwoIcon;
import com.quavelia.frontengine.core.elements.felangpicker.FELangPicker;
import com.quavelia.frontengine.core.elements.feline.FELine;
import com.quavelia.frontengine.core.elements.feprogressbar.FEProgressBar;
import com.quavelia.frontengine.core.elements.feradiobuttongroup.FERadioButtonGroup;
import com.quavelia.frontengine.core.elements.feredirect.FERedirect;
import com.quavelia.frontengine.core.elements.feswitch.FESwitch;
import com.quavelia.frontengine.core.elements.fetable2col.FETable2Col;
import com.quavelia.frontengine.core.elements.fetable4col.FETable4Col;
import com.quavelia.frontengine.core.elements.fetext.FEText;
import com.quavelia.frontengine.core.elements.fetextinput.FETextInput;
import com.quavelia.frontengine.core.elements.fetexttwo.FETextTwo;
import com.quavelia.frontengine.core.elements.fetextwithbutton.FETextWithButton;
import com.quavelia.frontengine.core.elements.fetimepicker.FETimePicker;
import com.quavelia.frontengine.core.elements.mtaccountbalancedetails.MTAccountBalanceDetails;
import com.quavelia.frontengine.core.elements.mtaccountbalancedetailslandline.MTAccountBalanceDetailsLandline;
import com.quavelia.frontengine.core.elements.mtaccountbalancemoney.MTAccountBalanceMoney;
import com.quavelia.frontengine.core.elements.mtaddoncarousel.MTAddOnCarousel;
import com.quavelia.frontengine.core.elements.mtaddoncarousel2.MTAddOnCarousel2;
import com.quavelia.frontengine.core.elements.mtbigoffer.MTBigOffer;
import com.quavelia.frontengine.core.elements.mtcountrypicker.MTCountryPicker;
import com.quavelia.frontengine.core.elements.mtdarkmodeswitch.MTDarkModeSwitch;
import com.quavelia.frontengine.core.elements.mtgradienttitle.MTGradientTitle;
import com.quavelia.frontengine.core.elements.mtitemwithbutton.MTItemWithButton;
import com.quavelia.frontengine.core.elements.mtmac.MTMac;
import com.quavelia.frontengine.core.elements.mtotp.MTOtp;
import com.quavelia.frontengine.core.elements.mtpin.MTPin;
import com.quavelia.frontengine.core.elements.mtprofile.MTProfile;
import com.quavelia.frontengine.core.elements.mtroundbutton.MTRoundButton;
import com.quavelia.frontengine.core.elements.mtsmalloffer.MTSmallOffer;
import com.quavelia.frontengine.core.elements.mtsmalloffer2.MTSmallOffer2;
import com.quavelia.frontengine.core.elements.mtswitch2col.MTSwitch2Col;
import com.quavelia.frontengine.core.elements.mttelenorforyou.MTTelenorForYou;
import com.quavelia.frontengine.core.elements.mtwhitebutton.MTWhiteButton;

import java.lang.reflect.Type;

/**
 * Package-private; JsonParser registers one instance for the FEElement type when it builds its
 * Gson.
 */
class FEElementDeserializer implements JsonDeserializer<FEElement> {

    /**
     * typeOfT is not consulted, and the target class comes only from the header; for
     * {"header":{"type":"FEButton"},...} the switch picks FEButton.class and the same object is
     * mapped onto FEButton.
     */
    @Override
    public final FEElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws if the element is not a JSON object, e.g. an array or a bare
        // string.
        JsonObject jsonObject = json.getAsJsonObject();
        // JsonObject.get returns null when "header" is absent, and the chained call then throws a
        // NullPointerException; a header that is not an object throws IllegalStateException.
        JsonObject header = jsonObject.get("header").getAsJsonObject();
        // A header without "type" leaves this null and falls through to the null return at the
        // end.
        JsonElement type = header.get("type");
        // Stays null only on paths that return before it is used.
        Class elementClass = null;
        if (type != null) {
            // Names are compared exactly and case-sensitively, and the 45 labels are distinct, so
            // their order does not matter; "fetext", or "FEText" with a trailing space, reaches
            // the default branch.
            switch (type.getAsString()) {
                // Some names are prefixes of others, as with MTAccountBalanceDetails further down;
                // exact matching keeps them apart, so a landline header never becomes the plain
                // details class.
                case "MTAccountBalanceDetailsLandline":
                    elementClass = MTAccountBalanceDetailsLandline.class;
                    break;
                case "MTSwitch2Col":
                    elementClass = MTSwitch2Col.class;
                    break;
                // The 2-column and 4-column tables are separate classes, chosen by the digit in
                // the name.
                case "FETable2Col":
                    elementClass = FETable2Col.class;
                    break;
                case "FETable4Col":
                    elementClass = FETable4Col.class;
                    break;
                case "FERedirect":
                    elementClass = FERedirect.class;
                    break;
                // FETextTwo is matched apart from FEText, FETextInput and FETextWithButton; each
                // needs its own exact label.
                case "FETextTwo":
                    elementClass = FETextTwo.class;
                    break;
                case "MTAccountBalanceMoney":
                    elementClass = MTAccountBalanceMoney.class;
                    break;
                case "FEDropdown":
                    elementClass = FEDropdown.class;
                    break;
                // A class is found only through its own case here; there is no reflection or
                // package lookup by name.
                case "FEContactPicker":
                    elementClass = FEContactPicker.class;
                    break;
                case "FECarousel":
                    elementClass = FECarousel.class;
                    break;
                case "FETextInput":
                    elementClass = FETextInput.class;
                    break;
                // FEDatePicker and FEDatePickerInterval map to different classes, as do FEDropdown
                // and FEDropdownGroup.
                case "FEDatePicker":
                    elementClass = FEDatePicker.class;
                    break;
                case "MTAccountBalanceDetails":
                    elementClass = MTAccountBalanceDetails.class;
                    break;
                case "FETimePicker":
                    elementClass = FETimePicker.class;
                    break;
                case "MTGradientTitle":
                    elementClass = MTGradientTitle.class;
                    break;
                case "MTSmallOffer":
                    elementClass = MTSmallOffer.class;
                    break;
                case "MTCountryPicker":
                    elementClass = MTCountryPicker.class;
                    break;
                case "FEImage":
                    elementClass = FEImage.class;
                    break;
                case "FEProgressBar":
                    elementClass = FEProgressBar.class;
                    break;
                case "FEDropdownGroup":
                    elementClass = FEDropdownGroup.class;
                    break;
                // MTAddOnCarousel and MTAddOnCarousel2 are distinct types because the suffix is
                // part of the name; the same holds for MTSmallOffer and MTSmallOffer2.
                case "MTAddOnCarousel":
                    elementClass = MTAddOnCarousel.class;
                    break;
                case "MTProfile":
                    elementClass = MTProfile.class;
                    break;
                case "MTMac":
                    elementClass = MTMac.class;
                    break;
                case "MTOtp":
                    elementClass = MTOtp.class;
                    break;
                case "MTPin":
                    elementClass = MTPin.class;
                    break;
                case "FETextWithButton":
                    elementClass = FETextWithButton.class;
                    break;
                case "FEImageButton":
                    elementClass = FEImageButton.class;
                    break;
                case "MTItemWithButton":
                    elementClass = MTItemWithButton.class;
                    break;
                // Each branch only picks a class and reads no other header field, so each subclass
                // gets the same raw object to map.
                case "FEButton":
                    elementClass = FEButton.class;
                    break;
                case "FEActionLink":
                    elementClass = FEActionLink.class;
                    break;
                case "FECheckbox":
                    elementClass = FECheckbox.class;
                    break;
                case "MTDarkModeSwitch":
                    elementClass = MTDarkModeSwitch.class;
                    break;
                case "FERadioButtonGroup":
                    elementClass = FERadioButtonGroup.class;
                    break;
                case "FESwitch":
                    elementClass = FESwitch.class;
                    break;
                case "MTAddOnCarousel2":
                    elementClass = MTAddOnCarousel2.class;
                    break;
                case "MTBigOffer":
                    elementClass = MTBigOffer.class;
                    break;
                case "MTWhiteButton":
                    elementClass = MTWhiteButton.class;
                    break;
                case "FEItemTwoIcon":
                    elementClass = FEItemTwoIcon.class;
                    break;
                case "FEDatePickerInterval":
                    elementClass = FEDatePickerInterval.class;
                    break;
                case "MTRoundButton":
                    elementClass = MTRoundButton.class;
                    break;
                case "FELangPicker":
                    elementClass = FELangPicker.class;
                    break;
                case "MTSmallOffer2":
                    elementClass = MTSmallOffer2.class;
                    break;
                case "MTTelenorForYou":
                    elementClass = MTTelenorForYou.class;
                    break;
                // FELine and FEText are ordinary entries; no name falls back to them as a default.
                case "FELine":
                    elementClass = FELine.class;
                    break;
                case "FEText":
                    elementClass = FEText.class;
                    break;
                // Any name not listed, including that of an FEElement subclass with no case here,
                // returns null instead of throwing, so a caller cannot tell an unknown type from a
                // missing one.
                default: {
                    return null;
                }
            }
            // This call does not come back here, because the deserializer is registered for
            // FEElement exactly, not for its hierarchy. The whole object, header included, is
            // passed on, so the subclass can read its header too. elementClass is non-null here,
            // since every unmatched type has already returned.
            return context.deserialize(jsonObject, elementClass);
        }
        // Reached only when the header has no "type" member.
        return null;
    }

    /**
     * Keeps no state, so the single instance JsonParser registers serves every element.
     */
    public FEElementDeserializer() {
    }
}
