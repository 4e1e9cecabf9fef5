package story;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x01 story messages.
 */
public class StoryHeader extends CcsHeaderSettings {

    public StoryHeader() {
        setCommand(0x01);
    }
}
