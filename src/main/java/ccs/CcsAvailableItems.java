package ccs;

/**
 * Reads the values a CCS parameter accepts (sub-code 0x03).
 */
public class CcsAvailableItems extends CcsItemBody {

    public CcsAvailableItems() {
        super(0x03);
    }

    public String getItems() {
        return text;
    }
}
