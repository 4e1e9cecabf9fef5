/*
 * Speed message with the same StoryHeader as StoryPositionMessage, but with a body whose Axis is
 * read and set straight through.
 */
package app.protocol;

import com.dorratec.protocol.utils.Axis;
import story.StoryHeader;
import story.StorySpeedBody;

public class StorySpeedMessage extends BaseMessage2<StoryHeader, StorySpeedBody> {

    public StorySpeedMessage() {
        super(new StoryHeader(), new StorySpeedBody());
    }

    @Override
    public String getTag() {
        return "0x02|STORY控制速度";
    }

    public Axis getAxis() {
        return getBody().getAxis();
    }

    public void setAxis(Axis axis) {
        getBody().setAxis(axis);
    }
}
