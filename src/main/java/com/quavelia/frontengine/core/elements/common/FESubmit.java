/*
 * Gson model of a form submission: an action string, a user-action map, an optional dialog popup
 * and key/value params that the two accessors read and write.
 */
package com.quavelia.frontengine.core.elements.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class FESubmit {

    @SerializedName("submitAction")
    public String submitAction;

    @SerializedName("userAction")
    public HashMap<String, String> userAction;

    @SerializedName("dialogPopup")
    public FEDialogPopup dialogPopup;

    @SerializedName("params")
    public ArrayList<FESubmitParam> params;

    /**
     * Matches keys case-insensitively and returns the first hit, or an empty string when none
     * matches; params must be non-null.
     */
    public final String getParamValue(String key) {
        for (FESubmitParam param : params) {
            if (param.key.equalsIgnoreCase(key)) {
                return param.value;
            }
        }
        return "";
    }

    /**
     * Updates the first case-insensitive match and keeps its stored key spelling; otherwise
     * appends a new param.
     */
    public final void setParamValue(String key, String value) {
        for (FESubmitParam param : params) {
            if (param.key.equalsIgnoreCase(key)) {
                param.value = value;
                return;
            }
        }
        FESubmitParam param = new FESubmitParam();
        param.key = key;
        param.value = value;
        params.add(param);
    }

}
