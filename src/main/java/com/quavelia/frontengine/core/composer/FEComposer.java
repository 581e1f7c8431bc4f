package com.quavelia.frontengine.core.composer;

import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.quavelia.frontengine.core.cache.FECacheResponse;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.fetext.FEText;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;
import com.quavelia.frontengine.core.util.json.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static helpers that turn a cache response into a page and build request JSON from that page's
 * submits.
 */
public class FEComposer {

    /**
     * Collects the value of the nextPageURI submit of the page, if the page has one.
     *
     * @return list with the next page URI, or an empty list
     */
    public static ArrayList<String> collectNextPageUris(FEPage fePage) {
        ArrayList<String> nextPageStrings = new ArrayList<>();
        // Expects submits to be non-null; resolvePage sets an empty list when it is null. The
        // result holds zero or one URI because the loop stops at the first match.
        for (FEPageSubmit submit: fePage.submits) {
            if (submit.key.equalsIgnoreCase("nextPageURI")) {
                nextPageStrings.add(fePage.getSubmit("nextPageURI").value);
                break;
            }
        }

        return nextPageStrings;
    }

    /**
     * Resolves the FEPage from the cache response and fills its elements in the order of its element URIs.
     * @return FEPage fePage, or null when the response holds no page
     */
    public static FEPage resolvePage(final FECacheResponse result) {
        // Only the first page is used; a null or empty page list yields null.
        if (result.pages == null || result.pages.size() == 0) return null;
        FEPage fePage = result.pages.get(0);
        if (fePage.submits == null)
            fePage.submits = new ArrayList<>();

        //create null placeholder(FEText) array with the elements in the resolved page json
        FEElement[] extractedElements = new FEElement[fePage.content.elementsURI.size()];
        //and then populate remaining elements according to the matching positions
        for (int i = 0; i < fePage.content.elementsURI.size(); i++) {
            // Each position is filled from the elements whose header URI equals this URI exactly.
            // If several match, the last one wins. result.elements must be non-null whenever the
            // page lists any URI.
            String uri = fePage.content.elementsURI.get(i);
            for (int j = 0; j < result.elements.size(); j++) {

                FEElement element = result.elements.get(j);
                // Null entries are skipped, and elements with no header can never match.
                if (element == null) continue;
                if (element.header != null && uri.compareTo(element.header.URI) == 0)
                    extractedElements[i] = element;
            }
            // Unmatched URIs get an FEText error element, so the list has no nulls and its size
            // equals elementsURI. For example, URIs [a, b, c] with only a and c cached give [a,
            // error(b), c].
            if (extractedElements[i] == null) {
                extractedElements[i] = FEText.createError(fePage.content.elementsURI.get(i));
            }
        }
        //finaly, create ArrayList object from the result extractedElements array
        fePage.content.elements = new ArrayList<>(Arrays.asList(extractedElements));

        return fePage;
    }

    /**
     * Creates JsonObject representation of the page params listed in the page's postParams submit.
     * @return JsonObject
     */
    public static JsonObject buildPostParams(FEPage fePage) {
        JsonObject postParams = new JsonObject();
        // The postParams submit value is a JSON list of mappings from a page submit key
        // (FEParamKey) to an output name (requestKey).
        FEPageSubmit postParamsSubmit = fePage.getSubmit("postParams");
        if (postParamsSubmit != null) {
            ArrayList<FEPostKeyValue> mappings = (ArrayList<FEPostKeyValue>) JsonParser.fromJsonType(postParamsSubmit.value, new TypeToken<ArrayList<FEPostKeyValue>>() {}.getType());
            for(FEPostKeyValue kv: mappings) {
                // Mappings whose submit is not on the page add no key.
                FEPageSubmit requestSubmit = fePage.getSubmit(kv.FEParamKey);
                if (requestSubmit != null) {
                    try{
                        // A null submit value is written as JSON null. A repeated requestKey
                        // replaces the earlier entry, so the last mapping wins.
                        postParams.add(kv.requestKey, requestSubmit.value == null ? JsonNull.INSTANCE : new JsonPrimitive(requestSubmit.value));
                    } catch (Exception e) {

                    }
                }
            }
        }

        return postParams;
    }

    /**
     * Creates JsonObject representation of the submit params listed in the given
     * key mappings.
     * @return JsonObject
     */
    public static JsonObject buildPostParamsJson(FEPage fePage, String requestParams) {
        JsonObject postParams = new JsonObject();

        // A null or empty mapping string returns an empty object without parsing.
        if (TextUtils.isEmpty(requestParams)) return postParams;

        // For example, a mapping with FEParamKey "a" and requestKey "b", plus a page submit "a"
        // with value "1", yields {"b":"1"}.
        ArrayList<FEPostKeyValue> mappings = (ArrayList<FEPostKeyValue>) JsonParser.fromJsonType(requestParams, new TypeToken<ArrayList<FEPostKeyValue>>() {}.getType());
        for (FEPostKeyValue kv: mappings) {
            FEPageSubmit requestSubmit = fePage.getSubmit(kv.FEParamKey);
            if (requestSubmit != null) {
                try {
                    postParams.add(kv.requestKey, requestSubmit.value == null ?
                            JsonNull.INSTANCE : new JsonPrimitive(requestSubmit.value));

                } catch (Exception e) {

                }
            }
        }
        return postParams;
    }
}
