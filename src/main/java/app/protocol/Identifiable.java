/*
 * Lets a message expose and set a numeric id, such as the Byte id of SyncDataMessage.
 */
package app.protocol;

public interface Identifiable<T extends Number> {
    T getId();

    void setId(T id);
}
