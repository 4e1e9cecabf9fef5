/*
 * Wraps one native value handle and records in _type which kind it holds: float, int, point, size,
 * rect, color, string, byte data, 3D point, matrix or native object. Each public constructor or
 * static factory picks the native creator by its Java argument types. The typed getters read back
 * through getNode without checking _type. autoFetch hands the handle on once via ZYOnce and parks
 * it in _once, while release and finalize act only on the still-owned _value.
 */
package com.zy.gpunodeslib;

import android.graphics.PointF;
import android.graphics.RectF;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZYValue {

	public static class Point3F {

		public float x;
		public float y;
		public float z;

		public Point3F(float _x, float _y, float _z) {
			x = _x;
			y = _y;
			z = _z;
		}

		public static Point3F pointWith3F(float _x,float _y,float _z)
		{
			return new Point3F(_x,_y,_z);
		}
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface ZYValueType {
		int TypeFloat = 0;
		int TypeInteger = 1;
		int TypePoint = 2;
		int TypeSize = 3;
		int TypeRect = 4;
		int TypeColor = 5;
		int TypeData = 6;
		int TypeString = 7;
		int TypeObject = 8;
		int TypePoint3F = 9;
		int TypeMatrix3 = 10;
		int TypeMatrix4 = 11;
	}

	/**
	 * Handle after autoFetch; getNode prefers it and release ignores it.
	 */
	private long _once;
	private long _value;
	private boolean _autoRelease;
	public int _type;
	
	/**
	 * Overloads are picked by argument type: new ZYValue(5) makes a TypeInteger value and new
	 * ZYValue(5f) makes a TypeFloat one.
	 */
	public ZYValue(float var) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypeFloat;
		_value = ZYNativeLib.createZYValueWithFloat(var);
	}

	public ZYValue(int var) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypeInteger;
		_value = ZYNativeLib.createZYValueWithInteger(var);
	}
	
	public ZYValue(float v0,float v1,float v2,float v3) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypeColor;
		_value = ZYNativeLib.createZYValueWithColor(v0,v1,v2,v3);
	}
	
	public ZYValue(RectF rect) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypeFloat;
		float x=0,y=0,width=0,height=0;
		// Converts edges to origin and size, e.g. RectF(10, 20, 110, 70) becomes x 10, y 20, width
		// 100, height 50; a null rect gives all zeros.
		if(rect!=null){x=rect.left;y=rect.top;width=rect.right - rect.left;height=rect.bottom - rect.top;}
		_type = ZYValueType.TypeRect;
		_value = ZYNativeLib.createZYValueWithRect(x,y,width,height);
	}

	/**
	 * Two ints make a size while two floats make a point, so new ZYValue(1, 2) is TypeSize but
	 * valueWithTwoFloat(1, 2) is TypePoint.
	 */
	public ZYValue(int width,int height) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypeSize;
		_value = ZYNativeLib.createZYValueWithSize(width,height);
	}

	public ZYValue(PointF point) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypePoint;
		// A null point becomes (0, 0) rather than failing; the Point3F constructor does the same
		// with (0, 0, 0).
		if(point == null){_value = ZYNativeLib.createZYValueWithPoint(0,0);}
		else{_value = ZYNativeLib.createZYValueWithPoint(point.x,point.y);}
	}

	public ZYValue(float x,float y) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypePoint;
		_value = ZYNativeLib.createZYValueWithPoint(x,y);
	}

	public ZYValue(Point3F point3F) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypePoint3F;
		if(point3F == null){_value = ZYNativeLib.createZYValueWith3FPoint(0,0,0);}
		else{_value = ZYNativeLib.createZYValueWith3FPoint(point3F.x, point3F.y, point3F.z);}
	}

	public ZYValue(float x,float y,float z) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypePoint3F;
		_value = ZYNativeLib.createZYValueWith3FPoint(x,y,z);
	}

	public ZYValue(String text) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypeString;
		_value = ZYNativeLib.createZYValueWithString(text);
	}

	public ZYValue(byte[] data) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_type = ZYValueType.TypeData;
		// data.length is read before the native call, so a null array throws NullPointerException
		// here.
		_value = ZYNativeLib.createZYValueWithData(data,data.length);
	}

	/**
	 * Adopts a handle a factory has already created, for the kinds without a public constructor:
	 * matrices and native objects.
	 */
	private ZYValue(long node,int type) {
		super();
		_once = 0;
		_value = 0;
		_autoRelease = true;
		_value = node;
		_type = type;
	}
	
	public long autoFetch()
	{
		// One-time handover: with handle V, the first call runs ZYOnce(V), moves V to _once and
		// returns it; later calls return V without calling ZYOnce again.
		if(_autoRelease && _value != 0)
		{
			ZYNativeLib.ZYOnce(_value);
			_once = _value;
			_value = 0;	
		}
		if(_once == 0)return _value;
		return _once;
	}
	
	public void autoRelease()
	{
		_autoRelease = true;
	}
	
	public byte[] bytesValue()
	{
		return ZYNativeLib.valueGetDataValue(getNode());
	}
	
	/**
	 * Like every typed getter, this passes getNode to the native reader without comparing _type,
	 * so the caller must know which kind the value holds.
	 */
	public float[] colorValue()
	{
		return ZYNativeLib.valueGetColorValue(getNode());
	}
	
	/**
	 * Unlike the animation classes, this calls release directly on the finalizer thread instead of
	 * queueing a GL event; after autoFetch, _value is 0 when release runs.
	 */
	@Override
	public void finalize() throws Throwable { 
		release();
		super.finalize();  
	}  
	
	public float floatValue()
	{
		return ZYNativeLib.valueGetFloatValue(getNode());
	}
	
	/**
	 * Returns the fetched handle if autoFetch has run, otherwise the owned one, so the getters
	 * keep working after handover.
	 */
	public long getNode()
	{
		if(_once != 0)return _once;
		return _value;
	}
	
	public int intValue()
	{
		return ZYNativeLib.valueGetIntValue(getNode());
	}
	
	public boolean isAutoRelease()
	{
		return _autoRelease;
	}
	
	public float[] matrix3Value()
	{
		return ZYNativeLib.valueGetMatrix3Value(getNode());
	}
	
	public float[] matrix4Value()
	{
		return ZYNativeLib.valueGetMatrix4Value(getNode());
	}

	public long nativeObjectValue()
	{
		return ZYNativeLib.valueGetNativeObject(getNode());
	}

	public Object objectValue()
	{
		return ZYNativeLib.valueGetObjectValue(getNode());
	} 
	
	public float[] point3fValue()
	{
		return ZYNativeLib.valueGet3FPointValue(getNode());
	}

	public float[] pointValue()
	{
		return ZYNativeLib.valueGetPointValue(getNode());
	}
	
	public float[] rectValue()
	{
		return ZYNativeLib.valueGetRectValue(getNode());
	}
	
	private void release()
	{
		ZYNativeLib.ZYRelease(_value);
		_value = 0;
	}

	public float[] sizeValue()
	{
		return ZYNativeLib.valueGetSizeValue(getNode());
	}

	public String stringValue()
	{
		return ZYNativeLib.valueGetStringValue(getNode());
	}

	public static ZYValue valueWith3F(float x,float y,float z)
	{
		return new ZYValue(x,y,z);
	}
	
	public static ZYValue valueWithColor(float r,float g,float b,float a)
	{
		return new ZYValue(r,g,b,a);
	}
	
	public static ZYValue valueWithFloat(float var)
	{
		return new ZYValue(var);
	}
	
	public static ZYValue valueWithInt(int var)
	{
		return new ZYValue(var);
	}

    	public static ZYValue valueWithIntColor(int argb)
    	{
      	  	// Unpacks an ARGB int into 0–1 floats in r, g, b, a order; e.g. 0x80FF0000 gives r
      	  	// 1.0, g 0, b 0, a 128/255 ≈ 0.502. Masking with 0xff discards the sign bits that >>
      	  	// copies in for negative ints.
      	  	return new ZYValue(((argb >> 16) & 0xff) / 255.0f,((argb >> 8) & 0xff) / 255.0f,(argb & 0xff) / 255.0f,((argb >> 24) & 0xff) / 255.0f);
    	}
    
	public static ZYValue valueWithMatrix3(float[] matrix3)
	{
		// The array is handed to the native creator without any length check in Java.
		long node = ZYNativeLib.createZYValueWithMatrix3(matrix3);
		return new ZYValue(node,ZYValueType.TypeMatrix3);
	}
	
	public static ZYValue valueWithMatrix4(float[] matrix4)
	{
		long node = ZYNativeLib.createZYValueWithMatrix4(matrix4);
		return new ZYValue(node,ZYValueType.TypeMatrix4);
	}

	public static ZYValue valueWithNativeObject(long node)
	{
		long cnode = ZYNativeLib.createZYValueWithNativeObject(node);
		return new ZYValue(cnode,ZYValueType.TypeObject);
	}

	public static ZYValue valueWithNativeObjectAndRelease(long node,boolean bRelease)
	{
		// bRelease goes straight to the native creator; on the Java side, the returned handle is
		// wrapped exactly as in valueWithNativeObject.
		long cnode = ZYNativeLib.createZYValueWithNativeObjectAndRelease(node,bRelease);
		return new ZYValue(cnode,ZYValueType.TypeObject);
	}
	
	public static ZYValue valueWithPoint(PointF point)
	{
		return new ZYValue(point);
	}

	public static ZYValue valueWithPoint3F(Point3F point)
	{
		return new ZYValue(point);
	}

	public static ZYValue valueWithRect(RectF rect)
	{
		return new ZYValue(rect);
	}
	
	public static ZYValue valueWithSize(int width,int height)
	{
		return new ZYValue(width,height);
	}
	
	public static ZYValue valueWithString(String text)
	{
		return new ZYValue(text);
	}
	
	public static ZYValue valueWithTwoFloat(float v0,float v1)
	{
		return new ZYValue(v0,v1);
	}
}
