/*
 * Turns SUPPORT-file JSON into enum constants, enum lists and value objects for Gson. Each public
 * nested class is a JsonDeserializer for one target type, built from the package helpers: codes
 * and list for constant lists, array and range for fixed-length numeric arrays, flag for booleans,
 * and presetRow, presetLimitRow and precision for the nested objects. Enum codes go through each
 * enum's from or valueOf, so an unknown code yields that enum's fallback instead of an error. A
 * missing or too-short array throws JsonParseException.
 */
package com.dorratec.protocol.core.entities;

import com.dorratec.protocol.constants.Active;
import com.dorratec.protocol.constants.CameraManufacturer;
import com.dorratec.protocol.constants.ConnectionMethod;
import com.dorratec.protocol.constants.JoystickSpeed;
import com.dorratec.protocol.constants.KeyRedefine;
import com.dorratec.protocol.constants.SceneMode;
import com.dorratec.protocol.constants.Strength;
import com.dorratec.protocol.constants.WorkingMode;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import common.Range;

/**
 * Reads the SUPPORT file's entries into Functions' fields. A constant is given by its code, a
 * list of constants as an array of codes (or one code), a range as [min, max], a flag as 0/1 or
 * a boolean, and an object by the names of its parts.
 */
public class Adapters {

    /**
     * Accepts an array of numbers or a single number, so [1, 2] gives [1, 2] and 2 gives [2];
     * Gson's getAsInt throws for an element that is not a number.
     */
    static List<Integer> codes(JsonElement json) {
        List<Integer> list = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(item.getAsInt());
            }
        } else {
            list.add(json.getAsInt());
        }
        return list;
    }

    /**
     * Keeps one entry per code, with duplicates and order included. Every enum passed here maps an
     * unknown code to its fallback, so CameraManufacturer codes [1, 9] give [CANON, CLOSE].
     */
    static <T> List<T> list(JsonElement json, IntFunction<T> from) {
        List<T> list = new ArrayList<>();
        for (int code : codes(json)) {
            list.add(from.apply(code));
        }
        return list;
    }

    /**
     * A missing key or JSON null reads as false, and true/false is taken as is. Any other
     * primitive goes through getAsInt, so 2 gives true and 0 gives false, while an object or array
     * value throws IllegalStateException from getAsJsonPrimitive.
     */
    static boolean flag(JsonObject json, String name) {
        JsonElement item = json.get(name);
        if (item == null || item.isJsonNull()) {
            return false;
        }
        return item.getAsJsonPrimitive().isBoolean() ? item.getAsBoolean() : item.getAsInt() != 0;
    }

    static JsonArray array(JsonElement json, int size) {
        // Also covers a missing key, since JsonObject.get returns null there; longer arrays pass
        // and their extra items are ignored.
        if (json == null || !json.isJsonArray() || json.getAsJsonArray().size() < size) {
            throw new JsonParseException("expected an array of " + size + ": " + json);
        }
        return json.getAsJsonArray();
    }

    static Range<Integer> range(JsonElement json) {
        // Nothing here checks that the first number is not above the second.
        JsonArray a = array(json, 2);
        return new Range<>(a.get(0).getAsInt(), a.get(1).getAsInt());
    }

    static Preset.Row presetRow(JsonElement json) {
        // The four numbers go to the row in their array order.
        JsonArray a = array(json, 4);
        return new Preset.Row(a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt(), a.get(3).getAsInt());
    }

    static PresetLimit.Row presetLimitRow(JsonElement json) {
        JsonObject o = json.getAsJsonObject();
        // Each of the four keys must hold a [min, max] pair, else array() throws
        // JsonParseException naming the bad value.
        return new PresetLimit.Row(range(o.get("follow")), range(o.get("control")), range(o.get("smooth")), range(o.get("dead")));
    }

    static StoryAttribute.Precision precision(JsonElement json) {
        JsonArray a = array(json, 2);
        // The first item is read as a float and the second as an int, e.g. [0.5, 2].
        return new StoryAttribute.Precision(a.get(0).getAsFloat(), a.get(1).getAsInt());
    }

    /**
     * A single code becomes a constant, and an unknown number gives NONE rather than failing.
     */
    public static class ActiveDeserializer implements JsonDeserializer<Active> {
        @Override
        public Active deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return Active.from(json.getAsInt());
        }
    }

    public static class ConnectionMethodDeserializer implements JsonDeserializer<ConnectionMethod> {
        @Override
        public ConnectionMethod deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return ConnectionMethod.from(json.getAsInt());
        }
    }

    /**
     * Like the other list deserializers, this takes a lone number as a one-item list.
     */
    public static class CameraManufacturersDeserializer implements JsonDeserializer<List<CameraManufacturer>> {
        @Override
        public List<CameraManufacturer> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return list(json, CameraManufacturer::from);
        }
    }

    public static class JoystickSpeedDeserializer implements JsonDeserializer<List<JoystickSpeed>> {
        @Override
        public List<JoystickSpeed> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return list(json, JoystickSpeed::valueOf);
        }
    }

    public static class KeyRedefineDeserializer implements JsonDeserializer<List<KeyRedefine>> {
        @Override
        public List<KeyRedefine> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return list(json, KeyRedefine::from);
        }
    }

    public static class MotorStrengthDeserializer implements JsonDeserializer<List<Strength>> {
        @Override
        public List<Strength> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return list(json, Strength::from);
        }
    }

    public static class SceneModeDeserializer implements JsonDeserializer<List<SceneMode>> {
        @Override
        public List<SceneMode> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return list(json, SceneMode::valueOf);
        }
    }

    public static class WorkingModeDeserializer implements JsonDeserializer<List<WorkingMode>> {
        @Override
        public List<WorkingMode> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return list(json, WorkingMode::from);
        }
    }

    /**
     * A hex string, two digits a byte.
     */
    public static class Hex2String implements JsonDeserializer<byte[]> {
        @Override
        public byte[] deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // Character.digit takes upper and lower case alike, so "0aFF" gives {0x0A, (byte)
            // 0xFF}, the second being -1 as a Java byte.
            String hex = json.getAsString();
            // An empty string passes this check and gives an empty array.
            if (hex.length() % 2 != 0) {
                throw new JsonParseException("odd hex length: " + hex);
            }
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = Character.digit(hex.charAt(2 * i), 16);
                int low = Character.digit(hex.charAt(2 * i + 1), 16);
                if (high < 0 || low < 0) {
                    throw new JsonParseException("not hex: " + hex);
                }
                // The first digit of each pair is the high nibble, so "3c" gives 3 << 4 | 12 = 60.
                bytes[i] = (byte) (high << 4 | low);
            }
            return bytes;
        }
    }

    public static class MoveLineDeserializer implements JsonDeserializer<MoveLine> {
        @Override
        public MoveLine deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            MoveLine line = new MoveLine();
            // Any of the three keys may be missing, in which case flag makes it false.
            line.move = flag(o, "move");
            line.wifi = flag(o, "wifi");
            line.ble = flag(o, "ble");
            return line;
        }
    }

    public static class MoveLimitDeserializer implements JsonDeserializer<MoveLimit> {
        @Override
        public MoveLimit deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            // Arguments go in pitch, roll, yaw order, and a missing axis throws JsonParseException
            // through range().
            return new MoveLimit(range(o.get("pitch")), range(o.get("roll")), range(o.get("yaw")));
        }
    }

    public static class StrengthLimitDeserializer implements JsonDeserializer<StrengthLimit> {
        @Override
        public StrengthLimit deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            return new StrengthLimit(range(o.get("pitch")), range(o.get("roll")), range(o.get("yaw")));
        }
    }

    public static class PresetDeserializer implements JsonDeserializer<List<Preset>> {
        @Override
        public List<Preset> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            List<Preset> presets = new ArrayList<>();
            // The top level must be an array, and each item needs pitch, roll and yaw rows of at
            // least four numbers; the presets keep the array's order.
            for (JsonElement item : json.getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                presets.add(new Preset(presetRow(o.get("pitch")), presetRow(o.get("roll")), presetRow(o.get("yaw"))));
            }
            return presets;
        }
    }

    public static class PresetLimitDeserializer implements JsonDeserializer<PresetLimit> {
        @Override
        public PresetLimit deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            return new PresetLimit(presetLimitRow(o.get("pitch")), presetLimitRow(o.get("roll")), presetLimitRow(o.get("yaw")));
        }
    }

    public static class StoryAttributeDeserializer implements JsonDeserializer<StoryAttribute> {
        @Override
        public StoryAttribute deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            // speed and position default to false when absent, but the precision of each axis is
            // required.
            return new StoryAttribute(flag(o, "speed"), flag(o, "position"),
                    precision(o.get("pitch")), precision(o.get("roll")), precision(o.get("yaw")));
        }
    }

    public static class FineTuningDeserializer implements JsonDeserializer<FineTuning> {
        @Override
        public FineTuning deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            // Unlike the range-based entries, a missing pitch or roll here gives a
            // NullPointerException from get(...).getAsInt() rather than JsonParseException.
            return new FineTuning(o.get("pitch").getAsInt(), o.get("roll").getAsInt());
        }
    }
}
