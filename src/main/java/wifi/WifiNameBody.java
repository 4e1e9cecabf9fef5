package wifi;

import java.nio.charset.StandardCharsets;

/**
 * Body of the Wi-Fi name item (0x10): the name as UTF-8, filling the rest of the body.
 */
public class WifiNameBody extends WifiBody {
    private String name = "";

    @Override
    protected int getCode() {
        return 0x10;
    }

    @Override
    protected byte[] encodeItem() {
        return name.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected boolean decodeItem(byte[] data) {
        name = new String(data, StandardCharsets.UTF_8);
        return true;
    }

    @Override
    public void clear() {
        name = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
