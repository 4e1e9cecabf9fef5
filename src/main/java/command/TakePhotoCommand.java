package command;

import message.EventMessage;

/**
 * The remote's request to take a photo; the answer names the lens it was taken with.
 */
public class TakePhotoCommand extends EventMessage {
    public static final String NAME = "takePhoto";

    private String lens;

    public TakePhotoCommand() {
        super(NAME);
    }

    public String getLens() {
        return lens;
    }

    public void setLens(String lens) {
        this.lens = lens;
    }
}
