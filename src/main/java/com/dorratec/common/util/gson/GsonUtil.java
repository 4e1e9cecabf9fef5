package com.dorratec.common.util.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import appcontext.AppContextHolder;

/**
 * JSON to objects and back with one shared Gson, from strings and from files.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /** The object, or null when the text is empty or not valid JSON for the type. */
    public static <T> T fromJson(Class<T> type, String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> String toJson(Class<T> type, T value) {
        return GSON.toJson(value, type);
    }

    /**
     * Reads a JSON file into an object: from the app's assets when fromAssets is true, else from
     * the file system. Null when the file is missing or not valid JSON for the type.
     */
    public static <T> T readFile(String path, Class<T> type, boolean fromAssets) {
        try (InputStream in = fromAssets
                ? AppContextHolder.getInstance().getContext().getAssets().open(path)
                : Files.newInputStream(Paths.get(path));
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
