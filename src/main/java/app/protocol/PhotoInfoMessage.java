/*
 * Wi-Fi message where the caller picks a PhotoInfoNumber and the body returns photo info as a
 * string.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.wifi.device.PhotoInfoNumber;
import device.PhotoInfoBody;

public class PhotoInfoMessage extends WifiMessage<PhotoInfoBody> {

    public PhotoInfoMessage() {
        super(new PhotoInfoBody());
    }

    public String getPhotoInfo() {
        return getBody().getPhotoInfo();
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public PhotoInfoMessage setPhotoInfoNumber(PhotoInfoNumber number) {
        getBody().setNumber(number);
        return this;
    }
}
