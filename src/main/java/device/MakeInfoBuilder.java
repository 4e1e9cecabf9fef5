package device;

import app.device.Command;

/**
 * Joins the replies of the make-info registers (MAKE_INFO_A to D) into text: each reply value holds
 * two characters, high byte first; zero bytes are padding and are left out.
 */
public class MakeInfoBuilder {
    private final StringBuilder text = new StringBuilder();

    public void append(Command reply) {
        int value = reply.getValue();
        for (int shift = 8; shift >= 0; shift -= 8) {
            char c = (char) (value >>> shift & 0xff);
            if (c != 0) {
                text.append(c);
            }
        }
    }

    public String build() {
        return text.toString();
    }
}
