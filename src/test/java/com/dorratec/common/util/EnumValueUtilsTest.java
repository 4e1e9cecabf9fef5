package com.dorratec.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.core.util.Pair;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class EnumValueUtilsTest {

    enum Lens { WIDE, TELE, FRONT }

    /** Gimbal keys step through the options and wrap at either end. */
    @Test
    public void nextAndPreviousWrapAround() {
        assertEquals(Lens.WIDE, EnumValueUtils.next(Lens.FRONT, Lens.values()));
        assertEquals(Lens.FRONT, EnumValueUtils.previous(Lens.WIDE, Lens.values()));
        assertEquals(Lens.TELE, EnumValueUtils.next(Lens.WIDE, Arrays.asList(Lens.values())));
    }

    /** A saved lens the camera can't use falls back to the first supported one. */
    @Test
    public void findSupportedFallsBackToTheFirstEnabledValue() {
        List<Pair<Lens, Boolean>> pairs = EnumValueUtils.toSupportPairs(Lens.values(), null, l -> l != Lens.WIDE);
        assertEquals(Lens.FRONT, EnumValueUtils.findSupported(pairs, Lens.FRONT, l -> l.ordinal()));
        assertEquals(Lens.TELE, EnumValueUtils.findSupported(pairs, Lens.WIDE, l -> l.ordinal()));
        assertNull(EnumValueUtils.indexOf(Lens.WIDE, Arrays.asList(Lens.TELE)));
        assertEquals(Arrays.asList(Lens.TELE, Lens.FRONT), EnumValueUtils.collectEnabled(pairs));
    }
}
