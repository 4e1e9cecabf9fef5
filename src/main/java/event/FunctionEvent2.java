package event;

/**
 * One function event carried by an ExecuteFunctionEvent: the key code it stands for.
 */
public class FunctionEvent2 {
    public final int id;

    public FunctionEvent2(int id) {
        this.id = id & 0xFFFF;
    }

    public int getId() {
        return id;
    }
}
