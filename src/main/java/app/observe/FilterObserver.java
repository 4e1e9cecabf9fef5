/*
 * Combines the typed update callback with the accept and reject filter in one listener type.
 */
package app.observe;

public interface FilterObserver<T> extends TypedObserver<T>, ObserverFilter<T> {
}
