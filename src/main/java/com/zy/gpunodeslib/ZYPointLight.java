/*
 * Point light that keeps a Java copy of its native node's position and reduce value.
 * createLightNode builds the native light and seeds position from its defaults; each setter writes
 * into that copy, sends the value to the native node and asks ZYUIUtils to update the sticker.
 */
package com.zy.gpunodeslib;

import android.graphics.RectF;

public class ZYPointLight extends ZYLight {
    public Point3F position = null;
    public float reduce = 0.0f;

    public void setPosition(float x, float y, float z) {
        this.position.x = x;
        this.position.y = y;
        this.position.z = z;

        ZYNativeLib.pointLightSetPosition(getNode(), x, y, z);

        ZYUIUtils.updateSticker(this);
    }

    /**
     * Copies the components rather than keeping pos, so later changes to pos do not affect the
     * light.
     */
    public void setPosition(Point3F pos) {
        this.position.x = pos.x;
        this.position.y = pos.y;
        this.position.z = pos.z;

        ZYNativeLib.pointLightSetPosition(getNode(), pos.x, pos.y, pos.z);

        ZYUIUtils.updateSticker(this);
    }

    public ZYPointLight(RectF bounds) {
        super(bounds);
    }

    @Override
    public long createLightNode(RectF bounds) {
        long node = ZYNativeLib.createPointLight();

        float[] pos = new float[3];
        ZYNativeLib.pointLightGetPosition(node, pos);
        this.position = new Point3F(pos[0], pos[1], pos[2]);

        return node;
    }

    public void setReduce(float reduce) {
        this.reduce = reduce;

        ZYNativeLib.pointLightSetReduce(getNode(), reduce);

        ZYUIUtils.updateSticker(this);
    }
}
