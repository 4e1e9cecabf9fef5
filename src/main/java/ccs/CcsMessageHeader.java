package ccs;

/**
 * Header of the CCS camera-control messages; their type is the header's command byte.
 */
public class CcsMessageHeader extends CcsHeaderSettings {

    public void setType(int type) {
        setCommand(type);
    }
}
