/*
 * Turns an EventEntity into one flat JSON object with every parameter map entry placed beside the
 * regular fields. It first serializes the entity without the two maps, reads the result back as a
 * generic map, then lays the string and integer parameters over it.
 */
package com.dorratec.statistics.entity;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Type;
import java.util.HashMap;

public class EventEntityJsonSerializer implements JsonSerializer<EventEntity> {
    @Override
    public JsonElement serialize(EventEntity src, Type typeOfSrc, JsonSerializationContext context) {
        // This inner Gson has no EventEntity adapter registered, so it uses plain reflection and
        // does not call back into this serializer.
        String json = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return TextUtils.equals(f.getName(), "stringParameterMap") ||
                                TextUtils.equals(f.getName(), "integerParameterMap");
                    }
                })
                .create()
                .toJson(src);
        // LONG_OR_DOUBLE keeps whole numbers such as a time zone of 8 as 8 instead of the default
        // 8.0.
        HashMap<String, Object> objectMap = new GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create()
                .fromJson(json, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType());
        // Order matters: string parameters replace entity fields with the same key, and integer
        // parameters then replace both.
        objectMap.putAll(src.getStringParameterMap());
        objectMap.putAll(src.getIntegerParameterMap());
        return context.serialize(objectMap);
    }
}
