package ccs;

/**
 * Reads a CCS parameter's current value (sub-code 0x02).
 */
public class CcsCurrentValue extends CcsItemBody {

    public CcsCurrentValue() {
        super(0x02);
    }

    public String getValue() {
        return text;
    }
}
