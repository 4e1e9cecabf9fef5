/*
 * Mutable three-component float vector with public x, y and z fields. add, substract and cross
 * return new points, while negate and normalize change this point in place. The angle methods
 * return radians, computed as the acos of the dot product divided by the product of the lengths,
 * and return 0 when either vector has zero length. The per-axis angle variants first zero one
 * component of both vectors, so the angle is measured in the plane of the other two axes.
 */
package com.zy.gpunodeslib;

/**
 * Point3F is composed by x,y,z values with 4bytes of float global type.
 */
public class Point3F
{
    public float x = 0.0f;
    public float y = 0.0f;
    public float z = 0.0f;

    public Point3F()
    {}

    public Point3F(float x,float y,float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Convert a float array into Point3F,values order is x,y,z
     * @param values order x,y,z
     */
    public Point3F(float [] values)
    {
        // Reads only the first three elements. A shorter array throws
        // ArrayIndexOutOfBoundsException, and extra elements are ignored.
        this.x = values[0];
        this.y = values[1];
        this.z = values[2];
    }



    public Point3F add(Point3F position)
    {
        float x = this.x + position.x;
        float y = this.y + position.y;
        float z = this.z + position.z;
        return new Point3F(x,y,z);
    }


    public float angleToPoint(Point3F point)
    {
       return  Point3F.makeAngle(this,point);
    }

    /**
     * Example: (1,0,0) and (0,1,0) have a dot product of 0 and both lengths are 1, so the result
     * is acos(0) = π/2.
     */
    static public float makeAngle(Point3F birth, Point3F death)
    {
        float birthLen = birth.length();
        float deathLen = death.length();

        if ((birthLen == 0.0f) || (deathLen == 0.0f))
        {
            return 0.0f;
        }
        return (float)Math.acos((birth.x * death.x + birth.y * death.y + birth.z  * death.z) / (birthLen * deathLen));
    }

    /**
     * axisType 1, 2 or 3 zeroes x, y or z respectively in both vectors; any other value zeroes
     * nothing and gives the full 3D angle. Example: axisType 3 with (1,0,5) and (0,1,5) drops z,
     * leaving (1,0,0) and (0,1,0), so the angle is π/2.
     */
    static public float makeAngleAxis(Point3F birth,Point3F death,int axisType)
    {
        float bx = 0.0f;
        float by = 0.0f;
        float bz = 0.0f;
        float ax = 0.0f;
        float ay = 0.0f;
        float az = 0.0f;
        if (axisType == 1)
        {
            ax = 0.0f;
        }
        else
        {
            ax = birth.x;
        }

        if (axisType == 2)
        {
            ay = 0.0f;
        }
        else
        {
            ay = birth.y;
        }

        if (axisType == 3)
        {
            az = 0.0f;
        }
        else
        {
            az = birth.z;
        }

        if (axisType == 1)
        {
            bx = 0.0f;
        }
        else
        {
            bx = death.x;
        }

        if (axisType == 2)
        {
            by = 0.0f;
        }
        else
        {
            by = death.y;
        }

        if (axisType == 3)
        {
            bz = 0.0f;
        }
        else
        {
            bz = death.z;
        }
        float div = (float)Math.sqrt(ax * ax + ay * ay + az * az) * (float)Math.sqrt(bx * bx + by * by + bz * bz);
        // div is 0 when either vector is zero after projection, for example (0,0,2) with axisType
        // 3, which would otherwise divide by zero.
        if (div == 0.0f)
        {
            return 0.0f;
        }
        return (float)Math.acos(((ax * bx) + (ay * by) + (az * bz)) / div);
    }

    /**
     * Computes the right-handed cross product birth × death, so swapping the arguments negates the
     * result; for example, (1,0,0) × (0,1,0) = (0,0,1).
     */
    static public  Point3F makeCross(Point3F birth, Point3F death)
    {
        return new Point3F(birth.y * death.z - birth.z * death.y,birth.z * death.x - birth.x * death.z,birth.x * death.y - birth.y * death.x);
    }

    static public Point3F pointWith3F(float xpos,float ypos,float zpos)
    {
        return new Point3F(xpos,ypos,zpos);
    }

    public Point3F cross(Point3F point)
    {
        return  makeCross(this,point);
    }

    /**
     * Subtracts in the opposite order from substract, but the sign cancels once the differences
     * are squared.
     */
    public float distance(Point3F point)
    {
        float x = point.x - this.x;
        float y = point.y - this.y;
        float z = point.z - this.z;
        return (float)Math.sqrt(x * x + y * y + z * z);
    }

    public float dot(Point3F point)
    {
        return this.x * point.x + this.y * point.y + this.z * point.z;
    }

    public float length()
    {
        float x = this.x;
        float y = this.y;
        float z = this.z;
        return  (float)Math.sqrt(x * x + y * y + z * z);
    }


    public void negate()
    {
        x = -x;
        y = -y;
        z = -z;
    }

    /**
     * Each flag negates only its own component, so (true,false,false) turns (2,3,4) into (-2,3,4).
     */
    public void negate(boolean negateX,boolean negateY,boolean negateZ)
    {
        x = (negateX?-x:x);
        y = (negateY?-y:y);
        z = (negateZ?-z:z);
    }


    public void normalize()
    {
        float x = this.x;
        float y = this.y;
        float z = this.z;

        float len;

        len = (float)Math.sqrt(x * x + y * y + z * z);
        // Vx=Vx/|V| [Vx: x point component  |V|:Vector length]
        if ((len > 0.0f) && (len != 1.0f))
        {
            x = this.x / len;
            y = this.y / len;
            z = this.z / len;

            this.x = x;
            this.y = y;
            this.z = z;
        }
    }


    /**
     * Returns this minus point as a new Point3F, so a.substract(b) is the vector from b to a.
     */
    public Point3F substract(Point3F point)
    {
        Point3F p = new Point3F(this.x - point.x,this.y - point.y,this.z - point.z);
        return p;
    }

    public float xAngleToPoint(Point3F point)
    {
        // Passes axisType 1, which drops the x component; yAngleToPoint and zAngleToPoint pass 2
        // and 3.
        return Point3F.makeAngleAxis(this,point,1);
    }

    public float yAngleToPoint(Point3F point)
    {
        return Point3F.makeAngleAxis(this,point,2);
    }

    public float zAngleToPoint(Point3F point)
    {
        return Point3F.makeAngleAxis(this,point,3);
    }
}
