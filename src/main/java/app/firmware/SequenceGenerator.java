/*
 * Hands out ids from 1 upward under the class lock; get wraps back to 1, so it never returns
 * 2147483647.
 */
package app.firmware;

/**
 * 序号生成.
 */
public final class SequenceGenerator {
    public static volatile int nextId = 1;

    public SequenceGenerator() {
    }

    public static synchronized int get() {
        if (nextId >= 2147483647) {
            nextId = 1;
        }

        return nextId++;
    }
}
