/*
 * Position message whose body holds an Axis that is set and read straight through;
 * StorySpeedMessage uses the same header type.
 */
package app.protocol;

import com.dorratec.protocol.utils.Axis;
import story.StoryHeader;
import story.StoryPositionBody;

public class StoryPositionMessage extends BaseMessage2<StoryHeader, StoryPositionBody> {

    public StoryPositionMessage() {
        super(new StoryHeader(), new StoryPositionBody());
    }

    @Override
    public String getTag() {
        return "0x01|story位置定点";
    }

    public Axis getAxis() {
        return getBody().getAxis();
    }

    public void setAxis(Axis axis) {
        getBody().setAxis(axis);
    }
}
