/*
 * Casts the incoming byte array and then ignores it, returning the writer's lastPayload field as
 * it stands when apply runs, not the bytes just received.
 */
package app.device;

public final class ReadModelMapper implements io.reactivex.functions.Function {
    public final CharacteristicWriter writer;

    public ReadModelMapper(CharacteristicWriter characteristicWriter) {
        this.writer = characteristicWriter;
    }

    @Override
    public final Object apply(Object obj) {
        CharacteristicWriter characteristicWriter = this.writer;
        byte[] bytes = (byte[]) obj;
        return characteristicWriter.lastPayload;
    }
}
