package wifi;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x17 Wi-Fi and hotspot messages; they add nothing to the common header.
 */
public class WifiHeader extends CcsHeaderSettings {
}
