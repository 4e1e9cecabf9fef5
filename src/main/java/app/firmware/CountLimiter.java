/*
 * Counter that starts at zero and reports once a preset limit has been reached; reset starts it
 * over.
 */
package app.firmware;

/**
 * 计数器. 触发阈值后断言真.
 */
public final class CountLimiter {
    public final int limit;
    public int count;

    public CountLimiter(int limit) {
        this.limit = limit;
    }

    /**
     * Checks before incrementing: with limit 10, calls one to ten return false and the eleventh
     * returns true.
     */
    public boolean tick() {
        boolean ret = this.count >= this.limit;
        this.count++;
        return ret;
    }

    public int getCount() {
        return this.count;
    }

    public void reset() {
        this.count = 0;
    }
}
