/*
 * A light with a direction that is kept both in the Java direction field and in the native node.
 * Each setter writes the field, pushes the same values to the native node and then refreshes the
 * light's sticker through ZYUIUtils.
 */
package com.zy.gpunodeslib;

import android.graphics.RectF;

public class ZYDirectLight extends ZYLight {
	public Point3F direction;
	
	public void setDirection(float x, float y, float z) {
		this.direction.x = x;
		this.direction.y = y;
		this.direction.z = z;
		ZYNativeLib.directLightSetDirection(this.getNode(), x, y, z);
		ZYUIUtils.updateSticker(this);
	}
	
	public void setDirection(Point3F point) {
		this.direction.x = point.x;
		this.direction.y = point.y;
		this.direction.z = point.z;
		ZYNativeLib.directLightSetDirection(this.getNode(), point.x, point.y, point.z);
		ZYUIUtils.updateSticker(this);
	}
	
	public ZYDirectLight(RectF r) {
		super(r);
		this.direction = null;
	}
	
	@Override
	public long createLightNode(RectF r){
		// Reads the new node's starting direction into a three-float array and copies it into
		// direction.
		long node = ZYNativeLib.createDirectLight();
		
		float[] points = new float[3];
		ZYNativeLib.directLightGetDirection(node, points);
		this.direction = new Point3F(points[0], points[1], points[2]);
		
		return node;
	}

}
