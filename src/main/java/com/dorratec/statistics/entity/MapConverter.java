/*
 * Room type converters that store EventEntity's two parameter map types as JSON text and rebuild
 * them, one pair of methods per map type. For example, a map holding a=1 is stored as {"a":1}.
 * Room picks the method by its parameter and return types.
 */
package com.dorratec.statistics.entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MapConverter {
    @TypeConverter
    public String intParamsMap2String(HashMap<String, Integer> integerParams) {
        return new Gson().toJson(integerParams);
    }

    @TypeConverter
    public HashMap<String, Integer> string2IntParamsMap(String s) {
        return new Gson().fromJson(s, new TypeToken<HashMap<String, Integer>>(){}.getType());
    }

    @TypeConverter
    public HashMap<String, String> string2StringParamsMap(String s) {
        return new Gson().fromJson(s, new TypeToken<HashMap<String, String>>(){}.getType());
    }

    @TypeConverter
    public String stringParamsMap2String(HashMap<String, String> stringParams) {
        return new Gson().toJson(stringParams);
    }
}
