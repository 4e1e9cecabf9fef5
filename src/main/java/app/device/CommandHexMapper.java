/*
 * An RxJava function that ignores its input and returns the wrapped chain's hex string. The string
 * reflects the chain's commands at the moment apply runs.
 */
package app.device;

import io.reactivex.functions.Function;

public final class CommandHexMapper implements Function {
    public final CommandChain chain;

    public CommandHexMapper(final CommandChain commandChain) {
        this.chain = commandChain;
    }

    @Override
    public final Object apply(final Object o) {
        return this.chain.toHexString();
    }
}
