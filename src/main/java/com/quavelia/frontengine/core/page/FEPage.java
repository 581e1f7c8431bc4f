/*
 * Page data that Gson fills from header, content and submits. Equality and hash use header.URI
 * alone, compared with case, so pages with the same URI count as one in sets and lists. getSubmit
 * instead matches keys ignoring case and returns the first match, or null.
 */
package com.quavelia.frontengine.core.page;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.common.FEHeader;

import java.util.ArrayList;

public class FEPage {
    @SerializedName("header")
    public FEHeader header;

    @SerializedName("content")
    public FEPageContent content;

    @SerializedName("submits")
    public ArrayList<FEPageSubmit> submits;

    public FEPageSubmit getSubmit(String key)
    {
        for(FEPageSubmit submit: submits)
        {
            if(submit.key.equalsIgnoreCase(key))
            {
                return submit;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        if(object == null) return false;
        return ((FEPage)object).header.URI.equals(header.URI);
    }

    @Override
    public final int hashCode() {
        return header.URI.hashCode();
    }

}
