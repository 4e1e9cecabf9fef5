package message;

import com.dorratec.protocol.utils.Axis;

/**
 * Item 0x04 of the motion messages: subscribes to one axis, named as in AxisMoveMessage.
 */
public class AxisSubscribeMessage extends MotionMessage<AxisMoveMessage.Body> {

    public AxisSubscribeMessage() {
        super(new AxisMoveMessage.Body(0x04));
    }

    @Override
    public String getTag() {
        return "0x04|订阅轴";
    }

    public void setAxis(Axis axis) {
        getBody().axis = axis;
    }
}
