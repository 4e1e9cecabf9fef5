package message;

/**
 * Item 0x02 of the motion messages: stops the motion; no fields.
 */
public class MotionStopMessage extends MotionMessage<MotionStartMessage.Body> {

    public MotionStopMessage() {
        super(new MotionStartMessage.Body(0x02));
    }

    @Override
    public String getTag() {
        return "0x02|停止运动";
    }
}
