/*
 * Wraps a matrix object that lives in native code and is referenced only by the long handle `_m`;
 * each method forwards that handle, with its arguments, to a ZYNativeLib call. In-place methods
 * such as add, rotate, scale, inverse and transpose change the native object behind this wrapper.
 * The static create* factories, get* methods returning Matrix4 and the operator* methods wrap a
 * new handle returned by a native call in a new wrapper. Each wrapper owns its handle: release
 * frees it once and zeroes it, and finalize calls release when the wrapper is collected.
 */
package com.zy.gpunodeslib;

import java.security.InvalidParameterException;

public class Matrix4
{
    /**
     * Native handle passed to every ZYNativeLib call; it becomes 0 after release, and later calls
     * then pass 0.
     */
    private long _m = 0L;

    public Matrix4()
    {
        _m = ZYNativeLib.createMatrix3D();
    }

    /**
     * Adopts a handle from a native call and takes ownership of it. Two wrappers built on the same
     * handle would each free it in release.
     */
    public Matrix4(long node)
    {
        _m = node;
    }

    /**
     * A null array falls back to the no-argument native constructor. An array shorter than 16 is
     * rejected before any native call, and a longer one is passed whole.
     */
    public Matrix4(float [] values)
    {
        if ((values != null) && (values.length < 16))
        {
            throw new InvalidParameterException("Matrix3D cannot created with less than 16 float array values");
        }
        if (values == null) {
            _m =  ZYNativeLib.createMatrix3D();
        }
        else {
        _m =  ZYNativeLib.createMatrix3DWithValues(values);
        }
    }

    public void add(float scaler)
    {
      ZYNativeLib.matrix3DAddScaler(_m,scaler);
    }


    /**
     * The operand must be non-null, because its handle is read through getNode; the same holds for
     * multiply, subtract and setMatrix.
     */
    public void add(Matrix4 matrix)
    {
        ZYNativeLib.matrix3DAddMatrix(_m,matrix.getNode());
    }

    @Override
    public Matrix4 clone()
    {
        // The copy gets its own native object and handle, and setMatrix fills it from this one, so
        // releasing either matrix leaves the other intact.
        Matrix4 matrix = new Matrix4();
        matrix.setMatrix(this);
        return matrix;
    }

    /**
     * Copies each point's x, y and z into a three-float array and uses the same native call as
     * createFromVecRotation, with birth as the "from" vector and death as the "to" vector.
     */
    static public Matrix4 createFromPointRotation(Point3F birth, Point3F death)
    {
        float [] fromVec4f = new float[3];
        float [] toVec4f = new float[3];

        fromVec4f[0] = birth.x;
        fromVec4f[1] = birth.y;
        fromVec4f[2] = birth.z;

        toVec4f[0] = death.x;
        toVec4f[1] = death.y;
        toVec4f[2] = death.z;

        long node = ZYNativeLib.createMatrix3DFromTwoVecRotation(fromVec4f,toVec4f);
        return new Matrix4(node);
    }

    static public Matrix4 createFromVecRotation(float [] fromVec4f,float [] toVec4f)
    {
        long node = ZYNativeLib.createMatrix3DFromTwoVecRotation(fromVec4f,toVec4f);
        return new Matrix4(node);
    }

    static public Matrix4 createWithRotation(float rotationAngle,float rotationAxisX,float rotationAxisY,float rotationAxisZ)
    {
          long node = ZYNativeLib.createMatrix3DWithRotation(rotationAngle,rotationAxisX,rotationAxisY,rotationAxisZ);
          return new Matrix4(node);
    }

    static public Matrix4 createWithRotationQuaternion(float [] quaternionVec)
    {
        long node = ZYNativeLib.createMatrix3DWithRotationQuaternion(quaternionVec);
        return new Matrix4(node);

    }
    static public Matrix4 createWithRotationX(float rotationAngle)
    {
        long node = ZYNativeLib.createMatrix3DWithRotationX(rotationAngle);
        return new Matrix4(node);
    }

    static public Matrix4 createWithRotationY(float rotationAngle)
    {
        long node = ZYNativeLib.createMatrix3DWithRotationY(rotationAngle);
        return new Matrix4(node);
    }

    static public Matrix4 createWithRotationZ(float rotationAngle)
    {
        long node = ZYNativeLib.createMatrix3DWithRotationZ(rotationAngle);
        return new Matrix4(node);
    }

    static public Matrix4 createWithScale(float scaleX,float scaleY,float scaleZ)
    {
        long node = ZYNativeLib.createMatrix3DWithScale(scaleX,scaleY,scaleZ);
        return new Matrix4(node);
    }

    static public Matrix4 createWithTranslation(float offsetX,float offsetY,float offsetZ)
    {
        long node = ZYNativeLib.createMatrix3DWithTranslation(offsetX,offsetY,offsetZ);
        return new Matrix4(node);
    }

    static public Matrix4 createWithVecRotation(float [] from,float [] to)
    {
        long node = ZYNativeLib.creatematrix3DWithVecRotation(from,to);
        return new Matrix4(node);
    }

    /**
     * The three output arrays are filled by the native call, and its boolean result is returned
     * unchanged.
     */
    public boolean decompose(float [] translate4f,float [] rotate4f,float [] scale3f)
    {
        return ZYNativeLib.matrix3DDecompose(_m,translate4f,rotate4f,scale3f);
    }

    public float determinant()
    {
        return ZYNativeLib.matrix3DDeterminant(_m);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        release();
    }

    /**
     * A 0 handle from the native call is returned as null, not wrapped. getNegated and
     * getTransposed wrap their handle without this check.
     */
    public Matrix4 getInversed()
    {
        long node = ZYNativeLib.matrix3DGetInversed(_m);
        if (node != 0L)
        {
            return new Matrix4(node);
        }
        else
        {
            return null;
        }
    }

    public Matrix4 getNegated()
    {
        long node = ZYNativeLib.matrix3DGetNegated(_m);
        return new Matrix4(node);
    }

    public long getNode()
    {
        return _m;
    }

    public void getRotation(float [] rotate4f)
    {
        ZYNativeLib.matrix3DGetRotation(_m,rotate4f);
    }

    public void getScale(float [] scale3f)
    {
        ZYNativeLib.matrix3DGetScale(_m,scale3f);
    }

    public void getTranslation(float [] translate4f)
    {
        ZYNativeLib.matrix3DGetTranslation(_m,translate4f);
    }

    /**
     * Allocates a fresh 16-element array on each call; the overload below writes into an array the
     * caller supplies.
     */
    public float [] getValues()
    {
        float [] values = new float [16];
        ZYNativeLib.matrix3DGetValues(_m,values);
        return values;
    }

    public void getValues(float [] values)
    {
        // Rejects a null array or one shorter than 16 before the native call can write into it.
        if ((values == null) || (values.length < 16))
        {
            throw new InvalidParameterException("Matrix3D should not get less than 16 float array values");
        }
        ZYNativeLib.matrix3DGetValues(_m,values);
    }

    public Matrix4 getTransposed()
    {
        long node = ZYNativeLib.matrix3DGetTransposed(_m);
        return new Matrix4(node);
    }


    /**
     * Inverts in place and returns the native success flag, whereas getInversed leaves this matrix
     * unchanged.
     */
    public boolean inverse()
    {
        return ZYNativeLib.matrix3DInverse(_m);
    }

    public boolean isIdentity()
    {
        return ZYNativeLib.matrix3DIsIdentity(_m);
    }

    /**
     * The input point is not modified. Its coordinates are copied into an array, the native call
     * maps that array in place, and the result is read back into a new Point3F.
     */
    public Point3F mapPoint(Point3F point)
    {
        float [] v3 = new float[3];
        v3[0] = point.x;
        v3[1] = point.y;
        v3[2] = point.z;
        ZYNativeLib.matrix3DMapPoint(_m,v3);
        return new Point3F(v3[0],v3[1],v3[2]);
    }

    public void multiply(Matrix4 matrix4)
    {
        ZYNativeLib.matrix3DMultiply(_m,matrix4.getNode());
    }

    public void multiplyScale(float factor)
    {
        ZYNativeLib.matrix3DMultiplyScale(_m,factor);
    }

    public void negate()
    {
        ZYNativeLib.matrix3DNegate(_m);
    }

    public Matrix4 operatorAdd(Matrix4 matrix4)
    {
        long node = 0L;

        // A null operand yields a copy rather than this instance, so the caller always owns a
        // separate matrix; operatorMultiply and opertatorSubtract follow the same pattern.
        if (matrix4 == null)
        {
            return clone();
        }
        node = ZYNativeLib.matrix3DOperatorAdd(_m,matrix4.getNode());

        return new Matrix4(node);
    }

    public Matrix4 operatorMultiply(Matrix4 matrix4)
    {
        long node = 0L;

        if (matrix4==null)
        {
            return clone();
        }

        node = ZYNativeLib.matrix3DOperatorMultiply(_m,matrix4.getNode());

        return new Matrix4(node);
    }

    public Matrix4 opertatorSubtract(Matrix4 matrix4)
    {
        long node = 0L;

        if (matrix4==null)
        {
            return clone();
        }

        node = ZYNativeLib.matrix3DOpertatorSubtract(_m,matrix4.getNode());

        return new Matrix4(node);
    }

    /**
     * Frees the native object only if a handle is held, then zeroes the handle so that repeated
     * calls and finalize skip the free.
     */
    public void release()
    {
        if (_m != 0L)
        {
            ZYNativeLib.ZYClassRelease(_m);
            _m = 0L;
        }
    }

    public void remap(int x, int y, int z)
    {
        ZYNativeLib.matrix3DRemap(_m, x, y, z);
    }

    public void remapRotations(int x, int y, int z)
    {
        ZYNativeLib.matrix3DRemapRotations(_m, x, y, z);
    }

    public void rotate(float angle,float x, float y, float z)
    {
        ZYNativeLib.matrix3DRotate(_m, angle,x, y, z);
    }

    /**
     * The rotated result goes into dest's native object, so dest must be a non-null, live matrix.
     */
    public void rotate(Point3F p , float angle,Matrix4 dest)
    {
        ZYNativeLib.matrix3DRotateAxisTo(getNode(), p.x, p.y, p.z, angle,dest.getNode());
    }

    public void rotate(Point3F p , float angle)
    {
        ZYNativeLib.matrix3DRotateAxis(getNode(), p.x, p.y, p.z, angle);
    }

    public void rotateX(float angle)
    {
        ZYNativeLib.matrix3DRotateX(_m, angle);
    }

    public void rotateY(float angle)
    {
        ZYNativeLib.matrix3DRotateY(_m, angle);
    }

    public void rotateZ(float angle)
    {
        ZYNativeLib.matrix3DRotateZ(_m, angle);
    }

    public void scale(float factor)
    {
        ZYNativeLib.matrix3DScale(_m, factor);
    }

    public void scaleXYZ(float x,float y,float z)
    {
        ZYNativeLib.matrix3DScaleXYZ(_m, x,y,z);
    }

    public void setIdentity()
    {
        ZYNativeLib.matrix3DSetIdentity(_m);
    }

    public void setMatrix(Matrix4 matrix4)
    {
        ZYNativeLib.matrix3DSetMatrix(_m, matrix4.getNode());
    }

    public void setValues(float [] values)
    {
        ZYNativeLib.matrix3DSetValues(_m, values);
    }

    public void setZero()
    {
        ZYNativeLib.matrix3DSetZero(_m);
    }

    public void subtract(Matrix4 matrix4)
    {
        ZYNativeLib.matrix3DSubtract(_m, matrix4.getNode());
    }

    public void swapRule()
    {
        ZYNativeLib.matrix3DMapSwapRule(_m);
    }

    public void swapRuleForAxis(int axis)
    {
        // An axis above 2 is reduced modulo 3, so 4 becomes 1 and 5 becomes 2. Values from 0 to 2
        // and negative values are passed on unchanged.
        if (axis > 2)
        {
            axis = axis % 3;
        }
        ZYNativeLib.matrix3DSwapRuleForAxis(_m, axis);
    }

    /**
     * Unlike mapPoint, the caller's array is handed directly to the native call.
     */
    public void transformPoint(float [] values)
    {
        ZYNativeLib.matrix3DTransformPoint(_m, values);
    }

    public void translate(float x, float y, float z)
    {
        ZYNativeLib.matrix3DTranslate(_m, x, y, z);
    }

    public void transpose()
    {
        ZYNativeLib.matrix3DTranspose(_m);
    }
}
