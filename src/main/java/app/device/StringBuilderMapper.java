/*
 * Casts the incoming String and then ignores it, returning the builder's contents at the moment
 * apply runs.
 */
package app.device;

public final class StringBuilderMapper implements io.reactivex.functions.Function {
    public final StringBuilder builder;

    public StringBuilderMapper(StringBuilder sb) {
        this.builder = sb;
    }

    @Override
    public final Object apply(Object obj) {
        StringBuilder sb = this.builder;
        String str = (String) obj;
        return sb.toString();
    }
}
