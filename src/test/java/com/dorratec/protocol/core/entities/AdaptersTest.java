package com.dorratec.protocol.core.entities;

import static org.junit.Assert.assertEquals;

import com.dorratec.protocol.constants.WorkingMode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.util.Arrays;
import org.junit.Test;

public class AdaptersTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(MoveLimit.class, new Adapters.MoveLimitDeserializer())
            .create();

    @Test
    public void limitsAndModesAreReadFromTheSupportFile() {
        MoveLimit limit = gson.fromJson("{\"pitch\":[-30,60],\"roll\":[-10,10],\"yaw\":[-90,90]}", MoveLimit.class);
        assertEquals(Integer.valueOf(-30), limit.pitch.min);
        assertEquals(Integer.valueOf(90), limit.yaw.max);
        assertEquals(Arrays.asList(WorkingMode.F, WorkingMode.L),
                new Adapters.WorkingModeDeserializer().deserialize(JsonParser.parseString("[2,0]"), null, null));
    }

    @Test(expected = JsonParseException.class)
    public void aRangeWithOneBoundIsRefused() {
        gson.fromJson("{\"pitch\":[-30],\"roll\":[-10,10],\"yaw\":[-90,90]}", MoveLimit.class);
    }
}
