/*
 * Parses a filter definition with ZYFilter.fromJson and checks that its name and adjustment
 * defaults are read, and that each texture's image name is placed under the given folder.
 */
package com.zy.gpunodeslib;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZYFilterTest {
    @Test
    public void filterFromJsonFindsItsImagesUnderItsFolder() {
        ZYFilter filter = ZYFilter.fromJson("fx", "{\"name\":\"glow\",\"setup\":\"s\",\"fragment\":\"f\","
                + "\"adjustments\":[{\"param\":\"amount\",\"defaultValue\":0.5}],"
                + "\"textures\":[{\"samplerName\":\"mask\",\"imageName\":\"a.png\"}]}");
        assertEquals("glow", filter.name);
        assertEquals(0.5f, filter.adjustments.get(0).defaultValue, 0f);
        // The folder and the image name are joined with "/": "fx" and "a.png" give "fx/a.png".
        assertEquals("fx/a.png", filter.textures.get(0).imageName);
    }
}
