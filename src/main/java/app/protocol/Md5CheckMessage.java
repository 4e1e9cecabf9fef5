/*
 * Status message that carries a caller-settable MD5 string in its body, plus an OtherStatus read
 * from the body.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.other.OtherStatus;
import common.Md5Body;

public class Md5CheckMessage extends BaseStatusMessage<Md5Body> {

    public Md5CheckMessage() {
        super(new Md5Body());
    }

    @Override
    public String getTag() {
        return "0x01|MD5校验";
    }

    public String getMd5() {
        return getBody().getMd5();
    }

    public OtherStatus getOtherStatus() {
        return getBody().getStatus();
    }

    public void setMd5(String md5) {
        getBody().setMd5(md5);
    }
}
