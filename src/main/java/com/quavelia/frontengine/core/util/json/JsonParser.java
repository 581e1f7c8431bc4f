package com.quavelia.frontengine.core.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.reflect.TypeToken;
import com.quavelia.frontengine.core.elements.common.FEElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one shared Gson with FEElementDeserializer registered; each public method builds it on
 * first use.
 */
public class JsonParser {
    public static Gson gson;

    public static void initGson() {
        // The Gson is built only on the first call; every later call reuses it.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.j = true;
            gsonBuilder.i = false;

            // Register the element deserializer for FEElement
            FEElementDeserializer deserializer = new FEElementDeserializer();
            Map instanceCreators = gsonBuilder.instanceCreators;
            if (deserializer instanceof InstanceCreator) {
                instanceCreators.put(FEElement.class, (InstanceCreator) deserializer);
            }
            List factories = gsonBuilder.factories;
            // Registering for the exact FEElement type leaves concrete subclasses to Gson's
            // reflective adapter, which is what keeps FEElementDeserializer from recursing.
            factories.add(TreeTypeAdapter.f(new TypeToken<>(FEElement.class), deserializer));
            if ((Object) deserializer instanceof TypeAdapter) {
                factories.add(TypeAdapters.newFactory(new TypeToken<>(FEElement.class), (TypeAdapter) (Object) deserializer));
            }

            // Build the Gson instance from the builder's state
            List hierarchyFactories = gsonBuilder.hierarchyFactories;
            // The extra 3 slots hold the date factory and the two SQL date factories without a
            // resize.
            List allFactories = new ArrayList<>(factories.size() + hierarchyFactories.size() + 3);
            allFactories.addAll(factories);
            // The list is reversed so the most recently registered factory is tried first.
            // Hierarchy factories are appended after all exact-type ones, so an exact FEElement
            // adapter wins over any hierarchy adapter.
            Collections.reverse(allFactories);
            List reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
            Collections.reverse(reversedHierarchyFactories);
            allFactories.addAll(reversedHierarchyFactories);

            boolean sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES;
            int dateStyle = gsonBuilder.dateStyle;
            int timeStyle = gsonBuilder.timeStyle;
            // 2 is DateFormat.DEFAULT: date adapters are only added for explicit styles
            if (dateStyle != 2 && timeStyle != 2) {
                TypeAdapterFactory dateFactory = DefaultDateTypeAdapter.DateType.DATE.createAdapterFactory(dateStyle, timeStyle);
                TypeAdapterFactory sqlFactory = null;
                TypeAdapterFactory sqlSecondFactory = null;
                if (sqlTypesSupported) {
                    sqlFactory = SqlTypesSupport.c.createAdapterFactory(dateStyle, timeStyle);
                    sqlSecondFactory = SqlTypesSupport.b.createAdapterFactory(dateStyle, timeStyle);
                }
                allFactories.add(dateFactory);
                if (sqlTypesSupported) {
                    allFactories.add(sqlFactory);
                    allFactories.add(sqlSecondFactory);
                }
            }

            gson = new Gson(gsonBuilder.excluder, gsonBuilder.fieldNamingPolicy,
                    new HashMap<>(instanceCreators), gsonBuilder.i, gsonBuilder.j, gsonBuilder.k,
                    gsonBuilder.longSerializationPolicy, new ArrayList<>(factories),
                    new ArrayList<>(hierarchyFactories), allFactories,
                    gsonBuilder.objectToNumberStrategy, gsonBuilder.numberToNumberStrategy,
                    new ArrayList<>(gsonBuilder.reflectionFilters));
        }
    }

    /**
     * Any exception returns null, so null means either JSON null or a failed parse, and the cause
     * is lost.
     */
    public static Object fromJsonElement(JsonElement jsonElement, Class classOfT) {
        initGson();
        Object object = null;
        try {
            object = gson.fromJson(jsonElement, classOfT);
        } catch (Exception e) {
        }
        return object;
    }

    public static Object fromJson(Class classOfT, String json) {
        initGson();
        Object object = null;
        try {
            Object parsed = gson.fromJson(json, new TypeToken<>(classOfT));
            object = Primitives.a(classOfT).cast(parsed);
        } catch (Exception e) {
        }
        return object;
    }

    public static Object fromJsonType(String json, Type typeOfT) {
        initGson();
        Object object = null;
        try {
            object = gson.fromJson(json, new TypeToken<>(typeOfT));
        } catch (Exception e) {
        }
        return object;
    }

    /**
     * This returns null when serialisation throws, and the exception is dropped.
     */
    public static String toJson(Object object) {
        initGson();
        String json = null;
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
        }
        return json;
    }

}
