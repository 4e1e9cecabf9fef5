package gimbal;

import android.bluetooth.BluetoothDevice;

import com.dorratec.protocol.constants.InteractCode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.protocol.FirmwareWriteMessage;
import app.protocol.InteractionMessage;
import app.protocol.LocalInteractMessage;
import app.protocol.UsbCommandMessage;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Stands in for the gimbal (a BLE peripheral, not available here) at the app's BLE seam,
 * RxAndroidBle's {@link RxBleDevice}. It connects on the main thread's next turn (as the BLE stack
 * answers a connect later, never within it) and answers each frame the app writes
 * with a reply built by the app's own codec: a register read ({@link LocalInteractMessage}, or
 * {@link InteractionMessage} for the newer models) gets the register's value, a register write
 * stores the value under its read code (X_W to X_R, as {@link InteractCode} names them; a rotation
 * X_ROTATE_ANGLE_CONTROL sets the axis's angle X_ANGLE_R) and is echoed; a firmware write (USB-wrapped
 * {@link FirmwareWriteMessage}) is kept and acknowledged without its bytes, unless the gimbal
 * refuses firmware; any other frame is echoed as it came, so that requests complete.
 */
public class Gimbal implements RxBleDevice {

    /** Write code to read code, from InteractCode's X_W / X_R pairs. */
    static final Map<Integer, Integer> WRITE_TO_READ = new ConcurrentHashMap<>();

    static {
        try {
            for (Field field : InteractCode.class.getFields()) {
                String name = field.getName();
                // a rotation to an angle sets the axis's angle (X_ROTATE_ANGLE_CONTROL to X_ANGLE_R)
                String read = name.endsWith("_W") ? name.substring(0, name.length() - 2) + "_R"
                        : name.endsWith("_ROTATE_ANGLE_CONTROL") ? name.replace("_ROTATE_ANGLE_CONTROL", "_ANGLE_R") : null;
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && read != null) {
                    try {
                        WRITE_TO_READ.put(field.getInt(null), InteractCode.class.getField(read).getInt(null));
                    } catch (NoSuchFieldException ignored) {
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public final String name;
    public final String macAddress;
    /** Register values by read code. */
    public final Map<Integer, Integer> registers = new ConcurrentHashMap<>();
    /** Firmware chunks written, by chunk index. */
    public final Map<Integer, byte[]> firmware = new java.util.TreeMap<>();
    /** A gimbal that refuses firmware writes acknowledges none. */
    public volatile boolean refusesFirmware;
    /** Every frame the app wrote, in order. */
    public final List<byte[]> written = new ArrayList<>();
    final BehaviorSubject<RxBleConnection.RxBleConnectionState> state =
            BehaviorSubject.createDefault(RxBleConnection.RxBleConnectionState.DISCONNECTED);
    final PublishSubject<byte[]> notifications = PublishSubject.create();

    /**
     * A gimbal of the given model (its position in Model), firmware version (times 100) and
     * production serial (up to 8 characters, read through MAKE_INFO_A..D).
     */
    public Gimbal(String name, String macAddress, int modelCode, int version, String serial) {
        this.name = name;
        this.macAddress = macAddress;
        registers.put(InteractCode.DEVICE_CATEGORY_R, modelCode);
        registers.put(InteractCode.VERSION_R, version);
        registers.put(InteractCode.GET_BATTERY_VOLTAGE, 3700);
        int[] makeInfo = {InteractCode.MAKE_INFO_A, InteractCode.MAKE_INFO_B, InteractCode.MAKE_INFO_C, InteractCode.MAKE_INFO_D};
        for (int i = 0; i < makeInfo.length; i++) {
            int high = 2 * i < serial.length() ? serial.charAt(2 * i) : 0;
            int low = 2 * i + 1 < serial.length() ? serial.charAt(2 * i + 1) : 0;
            registers.put(makeInfo[i], high << 8 | low);
        }
    }

    /** The codes of the register frames written so far, in order. */
    public synchronized List<Integer> writtenCodes() {
        List<Integer> codes = new ArrayList<>();
        for (byte[] frame : written) {
            LocalInteractMessage local = new LocalInteractMessage();
            InteractionMessage message = new InteractionMessage();
            if (local.parse(frame)) {
                codes.add(local.getInteractCode());
            } else if (message.parse(frame)) {
                codes.add(message.getCode());
            }
        }
        return codes;
    }

    /** Sends a frame to the app unasked, as the gimbal's own notifications do. */
    public void notifyApp(byte[] frame) {
        notifications.onNext(frame);
    }

    /** The gimbal goes away (switched off, out of range). */
    public void powerOff() {
        state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
    }

    synchronized void onWrite(byte[] frame) {
        written.add(frame);
        byte[] reply = answer(frame);
        if (reply != null) {
            notifications.onNext(reply);
        }
    }

    int apply(int code, int value) {
        Integer read = WRITE_TO_READ.get(code);
        if (read != null) {
            registers.put(read, value);
            return value;
        }
        return registers.getOrDefault(code, value);
    }

    byte[] answer(byte[] frame) {
        // a firmware write is kept and acknowledged by the same frame without its bytes; it is
        // checked first, as a register frame's loose header would take it
        UsbCommandMessage<FirmwareWriteMessage> write = new UsbCommandMessage<>();
        write.setCommand(new FirmwareWriteMessage());
        if (write.parse(frame)) {
            if (refusesFirmware) {
                return null;
            }
            firmware.put((int) write.getCommand().getOffset(), write.getCommand().getBody().getData());
            write.getCommand().setFirmwareData(new byte[0]);
            return write.toBytes();
        }
        LocalInteractMessage local = new LocalInteractMessage();
        if (local.parse(frame)) {
            LocalInteractMessage reply = new LocalInteractMessage();
            reply.setInteractCode(local.getInteractCode());
            reply.setInteractValue(apply(local.getInteractCode(), local.getInteractValue()));
            return reply.toBytes();
        }
        InteractionMessage message = new InteractionMessage();
        if (message.parse(frame)) {
            message.setValue(apply(message.getCode(), message.getValue()));
            return message.toBytes();
        }
        return frame;
    }

    @Override
    public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
        return state.skip(1);
    }

    @Override
    public RxBleConnection.RxBleConnectionState getConnectionState() {
        return state.getValue();
    }

    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        return Observable.<RxBleConnection>create(emitter -> {
            state.onNext(RxBleConnection.RxBleConnectionState.CONNECTING);
            state.onNext(RxBleConnection.RxBleConnectionState.CONNECTED);
            // As RxAndroidBle does, losing the gimbal ends the connection with an error.
            io.reactivex.disposables.Disposable lost = state
                    .filter(s -> s == RxBleConnection.RxBleConnectionState.DISCONNECTED)
                    .subscribe(s -> emitter.tryOnError(new BleDisconnectedException(macAddress)));
            emitter.setCancellable(() -> {
                lost.dispose();
                if (state.getValue() != RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                    state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
                }
            });
            emitter.onNext(new GimbalConnection(this));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout operationTimeout) {
        return establishConnection(autoConnect);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return null;
    }
}
