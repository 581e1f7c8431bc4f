package com.quavelia.frontengine.core.auth;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;

/**
 * Gson-mapped FEAuth object of a map response: the session a sign-in answer grants. The loader
 * keeps both in the settings, "token" and "newSessionSubmit", which start later sessions.
 */
public class FEAuth {
    @SerializedName("token")
    public String token;
    @SerializedName("newSessionSubmit")
    public FESubmit newSessionSubmit;
}
