/*
 * Casts its input to Command and returns true whatever the command holds; any other input type
 * fails the cast.
 */
package app.device;

import app.functions.Function2;

public final class AcceptMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        Command messageCommand = (Command) obj;
        return true;
    }
}
