/*
 * Declares a class with no fields, methods or constructors.
 */
package camera.control;

public class EmptyBase {
}
