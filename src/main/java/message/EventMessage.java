/*
 * Holds the camera and stabilizer state items as nullable fields and converts them to and from
 * JSON through JsonMessage, whose Gson serialization writes the fields that are not null. Setters
 * store each value, and some build a composite form: a two-element float array for a range, an
 * "x,y,lockMode" string for a point, a Pair for a battery and a Size for a resolution. clear
 * resets every item and puts command back to the subclass's fixed name, and parse calls clear
 * before filling. After a plain EventMessage is decoded, newTyped looks up the decoded command in
 * COMMANDS so the payload can be parsed again into the command's own class. clone uses the same
 * lookup plus a JSON round trip.
 */
package message;

import android.util.Size;
import androidx.core.util.Pair;
import com.dorratec.proto.ZYEnumDefine;
import com.dorratec.remoteprotocol.constant.ProtoType;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import command.TakePhotoCommand;

/**
 * The camera and stabilizer state the phone mirrors to its remote peer, one field a state item, and
 * the action the peer is asked for. An unset item stays null and is left out of the payload, which
 * is the JSON form of the set items. A command the peer asks for (take a photo) is its own class,
 * named in the payload's "command" item; decoding gives that class (newTyped).
 */
public class EventMessage extends JsonMessage {
    /** Command names and the classes they stand for. */
    public static final Map<String, Supplier<EventMessage>> COMMANDS = new HashMap<>();

    static {
        // Each entry maps a command name to a constructor, and newTyped looks names up here, so a
        // command class is decoded as its own class only once it is registered in this map.
        COMMANDS.put(TakePhotoCommand.NAME, TakePhotoCommand::new);
    }

    /** The name of this class's command, null for a plain event. */
    private final transient String commandName;
    /**
     * Gson reads and writes this field with the other items, but it skips commandName because that
     * field is transient. clear sets this field back to commandName, and parse may then overwrite
     * it with the name found in the payload.
     */
    private String command;
    private ZYEnumDefine.EventTypeAction eventType;
    private Float exposureBias;
    private Float cameraZoom;
    private String cameraDirection;
    private List<String> cameraLensList;
    private float[] cameraZoomRange;
    private float[] zoomRatioRange;
    private String controlDevice;
    private Long captureTime;
    private Float exposure;
    private float[] exposureRange;
    private String exposurePoint;
    private String focusPoint;
    private String followShootState;
    private Pair<Boolean, Integer> phoneBattery;
    private String captureState;
    private String phoneMode;
    private String phoneOrientation;
    private Size videoTransResolution;
    private Pair<Boolean, Integer> stabilizerBattery;
    private String stabilizerState;
    private String pushState;
    /**
     * Starts as an empty map rather than null, and clear replaces it with a new empty map, so
     * putLong never meets null. An empty map is still an object, so Gson writes it.
     */
    private Map<String, Long> timeLapseParams = new HashMap<>();
    private String meteringMode;
    private Float focusDistance;

    public EventMessage() {
        this(null);
    }

    /**
     * Command subclasses pass their name here, which sets both the transient copy and the
     * serialized command; null makes a plain event.
     */
    protected EventMessage(String commandName) {
        this.commandName = commandName;
        this.command = commandName;
    }

    /** A new, empty message of the class this one's command names (EventMessage when it names none). */
    public EventMessage newTyped() {
        // command holds whatever name the last parse read, so on a freshly decoded plain
        // EventMessage it picks the class to parse into. A payload whose command is
        // TakePhotoCommand.NAME gives a new TakePhotoCommand, while a null or unregistered name
        // gives a plain EventMessage.
        Supplier<EventMessage> type = command == null ? null : COMMANDS.get(command);
        return type == null ? new EventMessage() : type.get();
    }

    public void setEventType(ZYEnumDefine.EventTypeAction eventType) {
        this.eventType = eventType;
    }

    /**
     * Writes the same eventType field as setEventType, so the two calls are interchangeable.
     */
    public void setEventAction(ZYEnumDefine.EventTypeAction eventType) {
        this.eventType = eventType;
    }

    /** Leaves every item unset. */
    public void setDefaults() {
        clear();
    }

    public String getMeteringMode() {
        return meteringMode;
    }

    public Float getFocusDistance() {
        return focusDistance;
    }

    public Float getExposureBias() {
        return exposureBias;
    }

    /**
     * The primitive argument is boxed into the Float field, so no setter can unset an item; only
     * clear returns it to null.
     */
    public void setExposureBias(float exposureBias) {
        this.exposureBias = exposureBias;
    }

    public Float getCameraZoom() {
        return cameraZoom;
    }

    public void setCameraZoom(float cameraZoom) {
        this.cameraZoom = cameraZoom;
    }

    public void setCameraDirection(String cameraDirection) {
        this.cameraDirection = cameraDirection;
    }

    public void setCameraLensList(List<String> cameraLensList) {
        this.cameraLensList = cameraLensList;
    }

    /**
     * Stored as the two-element array [min, max] without checking their order; setExposureRange
     * builds its pair the same way.
     */
    public void setCameraZoomRange(float min, float max) {
        cameraZoomRange = new float[]{min, max};
    }

    public void setZoomRatioRange(float min, float max) {
        zoomRatioRange = new float[]{min, max};
    }

    public void setControlDevice(String controlDevice) {
        this.controlDevice = controlDevice;
    }

    public void setCaptureTime(long captureTime) {
        this.captureTime = captureTime;
    }

    public Float getExposure() {
        return exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setExposureRange(float lower, float higher) {
        exposureRange = new float[]{lower, higher};
    }

    /** The point as "x,y,lockMode". */
    public void setExposurePoint(float x, float y, String lockMode) {
        // Float.toString forms each coordinate, so x 0.5, y 0.25 and lockMode "lock" give
        // "0.5,0.25,lock"; a null lockMode is written as "null".
        exposurePoint = x + "," + y + "," + lockMode;
    }

    public String getExposurePoint() {
        return exposurePoint;
    }

    public String getFocusPoint() {
        return focusPoint;
    }

    /** The point as "x,y,lockMode". */
    public void setFocusPoint(float x, float y, String lockMode) {
        focusPoint = x + "," + y + "," + lockMode;
    }

    public void setFollowShootState(String followShootState) {
        this.followShootState = followShootState;
    }

    public Pair<Boolean, Integer> getPhoneBattery() {
        return phoneBattery;
    }

    /**
     * Stored as a Pair of the charging flag and the level, in that order; setStabilizerBattery
     * uses the same layout.
     */
    public void setPhoneBattery(boolean charging, int level) {
        phoneBattery = Pair.create(charging, level);
    }

    public String getCaptureState() {
        return captureState;
    }

    public void setCaptureState(String captureState) {
        this.captureState = captureState;
    }

    public String getPhoneMode() {
        return phoneMode;
    }

    public void setPhoneMode(String phoneMode) {
        this.phoneMode = phoneMode;
    }

    public String getPhoneOrientation() {
        return phoneOrientation;
    }

    public void setPhoneOrientation(String phoneOrientation) {
        this.phoneOrientation = phoneOrientation;
    }

    public Size getVideoTransResolution() {
        return videoTransResolution;
    }

    public void setVideoTransResolution(int width, int height) {
        videoTransResolution = new Size(width, height);
    }

    public Pair<Boolean, Integer> getStabilizerBattery() {
        return stabilizerBattery;
    }

    public void setStabilizerBattery(boolean charging, int level) {
        stabilizerBattery = Pair.create(charging, level);
    }

    public void setStabilizerState(String stabilizerState) {
        this.stabilizerState = stabilizerState;
    }

    public void setPushState(String pushState) {
        this.pushState = pushState;
    }

    public Map<String, Long> getTimeLapseParams() {
        return timeLapseParams;
    }

    /**
     * Adds an entry to the time-lapse map; a repeated key replaces the earlier value.
     */
    public void putLong(String key, long value) {
        timeLapseParams.put(key, value);
    }

    @Override
    public ProtoType getProtoType() {
        return ProtoType.EVENT;
    }


    @Override
    public void clear() {
        // Resets command to the subclass's name rather than to null, so a cleared TakePhotoCommand
        // still names its command. Because parse clears first, any item missing from the JSON
        // keeps the value set here.
        command = commandName;
        eventType = null;
        exposureBias = null;
        cameraZoom = null;
        cameraDirection = null;
        cameraLensList = null;
        cameraZoomRange = null;
        zoomRatioRange = null;
        controlDevice = null;
        captureTime = null;
        exposure = null;
        exposureRange = null;
        exposurePoint = null;
        focusPoint = null;
        followShootState = null;
        phoneBattery = null;
        captureState = null;
        phoneMode = null;
        phoneOrientation = null;
        videoTransResolution = null;
        stabilizerBattery = null;
        stabilizerState = null;
        pushState = null;
        timeLapseParams = new HashMap<>();
        meteringMode = null;
        focusDistance = null;
    }

    @Override
    public EventMessage clone() {
        // newTyped picks the copy's class from command, so a TakePhotoCommand clones to a
        // TakePhotoCommand. The copy is then filled by parsing this object's own JSON rather than
        // by copying fields, and if that parse fails the copy is left cleared.
        EventMessage copy = newTyped();
        copy.parse(toBytes());
        return copy;
    }

    @Override
    public String toString() {
        // Gives the same JSON text as the payload bytes, so each call serializes the whole
        // message.
        return new String(toBytes(), StandardCharsets.UTF_8);
    }
}
