/*
 * A sub-code 0x01 item carrying the value to set; setCcsParams fills the id and value before
 * toBytes.
 */
package ccs;

/**
 * Sets a CCS parameter (sub-code 0x01).
 */
public class CcsParamsBody extends CcsItemBody {

    public CcsParamsBody() {
        super(0x01);
    }

    public String getParams() {
        return text;
    }

    public void setCcsParams(short ccsId, String value) {
        this.ccsId = ccsId;
        this.text = value;
    }
}
