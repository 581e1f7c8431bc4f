/*
 * Checks that FECache.parseMapResponse turns one map answer into typed pages, navigations and
 * elements. The answer is built from the page files under stubs/apiserver/pages, and pageFile
 * fills each file's placeholders first. The test joins the main page's pages, its first navigation
 * and the elements of every listed file into that answer. It then looks each element up by URI,
 * compares its class name with the JSON type, and checks its Gson content with assertHolds.
 */
package com.quavelia.frontengine.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.util.json.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FECacheTest {

    /**
     * These files' FEElements are gathered into the answer, and together they must cover the 45
     * distinct element types counted at the end.
     */
    private static final String[] PAGE_FILES = {"api/login/init", "api/login", "api/main", "api/card", "api/left",
            "api/recommendation", "api/offers", "api/inputs", "api/sent"};

    /** A page file of the stand-in server with its placeholders filled, as the server answers it. */
    private static JsonObject pageFile(String path) throws IOException {
        String template = new String(Files.readAllBytes(Paths.get("stubs/apiserver/pages", path + ".json")), StandardCharsets.UTF_8);
        // The placeholders are filled in order. A {{now:...}} becomes a Unix time one minute
        // ahead, so a clock at 1000000 s gives 1000060. {{lines}} becomes an empty array, and any
        // placeholder still left becomes 7, which the last replaceAll can no longer apply to the
        // first two.
        String filled = template.replaceAll("\\{\\{now:[^}]*}}", String.valueOf(System.currentTimeMillis() / 1000L + 60))
                .replace("{{lines}}", "[]").replaceAll("\\{\\{[^}]*}}", "7");
        return com.google.gson.JsonParser.parseString(filled).getAsJsonObject();
    }

    @Test
    public void anAnswerWithEveryElementTypeIsCachedAsThoseElementClassesWithTheirContent() throws IOException {
        // initGson runs before anything is parsed, so JsonParser.gson, which serialises the
        // elements below, is ready.
        JsonParser.initGson();
        FECache cache = new FECache();
        // Each list starts empty, so index 0 below is the first page or navigation parsed from
        // this answer.
        cache.navigations = new ArrayList<>();
        cache.pages = new ArrayList<>();
        cache.elements = new ArrayList<>();

        JsonObject main = pageFile("api/main");
        JsonArray navigations = new JsonArray();
        // Only the first navigation goes in, so navigations.get(0) below must be MTTopNavigation.
        navigations.add(main.getAsJsonArray("FENavigations").get(0));
        JsonArray elements = new JsonArray();
        for (String path : PAGE_FILES) {
            elements.addAll(pageFile(path).getAsJsonArray("FEElements"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("mapVersion", "42");
        answer.add("FEPages", main.get("FEPages"));
        answer.add("FENavigations", navigations);
        answer.add("FEElements", elements);

        cache.parseMapResponse(answer.toString());

        // mapVersion is static on FECache, so it is read from the class after the parse.
        assertEquals("42", FECache.mapVersion);
        assertEquals("main@/api/main", cache.pages.get(0).header.URI);
        assertEquals("main.profile@/api/main", cache.pages.get(0).content.elementsURI.get(0));
        assertEquals("MTTopNavigation@MTTopNavigation", cache.navigations.get(0).header.URI);
        // Navigation content is compared as raw JSON. Element content is instead checked through
        // assertHolds after Gson serialises the element back.
        assertEquals(navigations.get(0).getAsJsonObject().get("content"), cache.navigations.get(0).content);
        Set<String> types = new HashSet<>();
        for (JsonElement json : elements) {
            JsonObject header = json.getAsJsonObject().getAsJsonObject("header");
            FEElement element = cache.findElement(header.get("URI").getAsString());
            String type = header.get("type").getAsString();
            assertEquals(type, element.getClass().getSimpleName());
            // Serialising the element again and requiring it to hold every given value shows that
            // each JSON field reached a field of the class.
            assertHolds(type, json.getAsJsonObject().get("content"), JsonParser.gson.toJsonTree(element).getAsJsonObject().get("content"));
            types.add(type);
        }
        assertEquals(45, types.size());
    }

    /** Every value the JSON gives is in what Gson filled (the classes may hold more fields). */
    private static void assertHolds(String where, JsonElement given, JsonElement filled) {
        // Walks the given tree. Objects need every key present in the filled object, arrays need
        // equal length and matching items by index, and leaves must be equal. Given {"a":[1]}, a
        // filled {"a":[1],"b":2} passes, while a filled {"a":[]} fails the size check at where.a.
        if (given.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : given.getAsJsonObject().entrySet()) {
                String path = where + "." + entry.getKey();
                assertTrue(path, filled.isJsonObject() && filled.getAsJsonObject().has(entry.getKey()));
                assertHolds(path, entry.getValue(), filled.getAsJsonObject().get(entry.getKey()));
            }
        } else if (given.isJsonArray()) {
            assertEquals(where, given.getAsJsonArray().size(), filled.getAsJsonArray().size());
            for (int i = 0; i < given.getAsJsonArray().size(); i++) {
                assertHolds(where + "[" + i + "]", given.getAsJsonArray().get(i), filled.getAsJsonArray().get(i));
            }
        } else {
            assertEquals(where, given, filled);
        }
    }
}
