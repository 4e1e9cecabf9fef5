/*
 * Contract for a section that can match, validate, serialize, clear and carry a flag.
 */
package app.protocol;

public interface Frame {
    boolean matches(byte[] bs);

    boolean isValid();

    byte[] toBytes();

    void clear();

    void setFlag(boolean flag);
}
