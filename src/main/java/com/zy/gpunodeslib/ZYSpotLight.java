/*
 * Spot light that mirrors its native node's position, direction, inner and outer angle and reduce
 * value in public fields. createLightNode creates the native light and reads each of these back,
 * so the fields start equal to the native defaults. Each setter updates its field, sends the value
 * to the native node, then calls ZYUIUtils.updateSticker so the change is drawn.
 */
package com.zy.gpunodeslib;

import android.graphics.RectF;

public class ZYSpotLight extends ZYLight {
    public Point3F position = null;
    public Point3F direction = null;
    public float innerAngle;
    public float outerAngle;
    public float reduce;

    /**
     * The setters write into the existing direction and position objects, which createLightNode
     * creates; the Point3F overloads copy components instead of keeping the argument.
     */
    public void setDirection(float x, float y, float z) {
        this.direction.x = x;
        this.direction.y = y;
        this.direction.z = z;

        ZYNativeLib.spotLightSetDirection(getNode(), x, y, z);

        ZYUIUtils.updateSticker(this);
    }

    public void setPosition(float x, float y, float z) {
        this.position.x = x;
        this.position.y = y;
        this.position.z = z;

        ZYNativeLib.spotLightSetPosition(getNode(), x, y, z);

        ZYUIUtils.updateSticker(this);
    }

    public void setDirection(Point3F dir) {
        this.direction.x = dir.x;
        this.direction.y = dir.y;
        this.direction.z = dir.z;

        ZYNativeLib.spotLightSetDirection(getNode(), dir.x, dir.y, dir.z);

        ZYUIUtils.updateSticker(this);
    }

    public void setPosition(Point3F pos) {
        this.position.x = pos.x;
        this.position.y = pos.y;
        this.position.z = pos.z;

        ZYNativeLib.spotLightSetPosition(getNode(), pos.x, pos.y, pos.z);

        ZYUIUtils.updateSticker(this);
    }

    public ZYSpotLight(RectF bounds) {
        super(bounds);
    }

    @Override
    public long createLightNode(RectF bounds) {
        long node = ZYNativeLib.createSpotLight();

        // The native getters fill caller-supplied three-element arrays in x, y, z order.
        float[] pos = new float[3];
        ZYNativeLib.spotLightGetPosition(node, pos);
        this.position = new Point3F(pos[0], pos[1], pos[2]);

        float[] dir = new float[3];
        ZYNativeLib.spotLightGetDirection(node, dir);
        this.direction = new Point3F(dir[0], dir[1], dir[2]);


        this.innerAngle = ZYNativeLib.spotLightGetInnerAngle(node);
        this.outerAngle = ZYNativeLib.spotLightGetOuterAngle(node);
        this.reduce = ZYNativeLib.spotLightGetReduce(node);

        return node;
    }

    /**
     * Angles are passed through unchanged; nothing here checks the order of the inner and outer
     * angle.
     */
    public void setInnerAngle(float innerAngle) {
        this.innerAngle = innerAngle;

        ZYNativeLib.spotLightSetInnerAngle(getNode(), innerAngle);

        ZYUIUtils.updateSticker(this);
    }

    public void setOuterAngle(float outerAngle) {
        this.outerAngle = outerAngle;

        ZYNativeLib.spotLightSetOuterAngle(getNode(), outerAngle);

        ZYUIUtils.updateSticker(this);
    }

    public void setReduce(float reduce) {
        this.reduce = reduce;

        ZYNativeLib.spotLightSetReduce(getNode(), reduce);

        ZYUIUtils.updateSticker(this);
    }
}
