package app.device;

import com.polidea.rxandroidble2.RxBleConnection;
import com.dorratec.device.Stabilizer;
import com.dorratec.device.internal.Logger;
import com.dorratec.protocol.constants.Model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Objects;

import pe.z_2;

/**
 * Keeps all subscriptions for one Stabilizer in one CompositeDisposable. Subclasses supply
 * onReady, onError and onDisconnected.
 */
public abstract class StabilizerConnector {
    public final Stabilizer device;
    public final CompositeDisposable disposables;
    public PublishSubject<RxBleConnection.RxBleConnectionState> connectionStates;

    public StabilizerConnector(Stabilizer device) {
        // A null device fails here with NullPointerException, before any subscription is made.
        Objects.requireNonNull(device);
        this.device = device;
        this.disposables = new CompositeDisposable();
        this.connectionStates = PublishSubject.create();
    }

    public abstract void onReady();

    public abstract void onError(Throwable error);

    public abstract void onDisconnected();

    /**
     * DISCONNECTED is never forwarded by this method. It calls clearSubscriptions instead, and
     * every other state goes to connectionStates.
     */
    public final void onConnectionState(RxBleConnection.RxBleConnectionState state) {
        if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            clearSubscriptions();
        } else {
            connectionStates.onNext(state);
        }
    }

    public static void dispatchConnectionState(StabilizerConnector connector, RxBleConnection.RxBleConnectionState state) {
        connector.onConnectionState(state);
    }

    /**
     * clearSubscriptions runs before the two new subscriptions are made, so it only acts on
     * earlier ones.
     */
    public void startMonitoring() {
        clearSubscriptions();
        subscribeDisconnect();
        subscribeStateChanges();
    }

    /**
     * Exceptions are printed and swallowed, so callers never see them. Errors still propagate.
     */
    public void clearSubscriptions() {
        try {
            disposables.e();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void subscribeDisconnect() {
        final Disposable d =
                device.connection
                        .disconnectionEvent()
                        .i4(se.a_2.c())
                        .Z1(this::onDisconnected)
                        .e(this::onConnectionState, this::onError);
        disposables.b(d);
    }

    public final void subscribeStateChanges() {
        final Disposable d =
                connectionStates
                        .i4(se.a_2.c())
                        .o2(StabilizerConnector::isNotConnected)
                        .e(this::onStateChanged, this::onError);
        disposables.b(d);
    }

    /**
     * True for every state except CONNECTED, including null.
     */
    public static boolean isNotConnected(RxBleConnection.RxBleConnectionState state) throws Exception {
        return state != RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    /**
     * Gives the same result as isNotConnected without a checked throws clause. Any throwable is
     * rethrown unchanged.
     */
    public static boolean isNotConnectedUnchecked(RxBleConnection.RxBleConnectionState state) {
        try {
            return isNotConnected(state);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Only CONNECTED and DISCONNECTED have an effect. Other states are ignored, and a null state
     * throws NullPointerException in the switch.
     */
    public void onStateChanged(final RxBleConnection.RxBleConnectionState state) {
        switch (state) {
            case CONNECTED:
                onReady();
                break;

            case DISCONNECTED:
                onDisconnected();
                break;

            default:
                break;
        }
    }

    public final void observeModels() {
        final Disposable d =
                modelStream()
                        .s2(this::fetchModels)
                        .f2(this::logModelConnected)
                        .i4(se.a_2.c())
                        .e(new ModelConsumer(this), this::onConnectionFailed);
        disposables.b(d);
    }

    /**
     * Passes only the error and the connection address along. No subscription is changed.
     */
    public void onConnectionFailed(final Throwable error) {
        gh.a_2.z(error, "onConnectionFailed1: %s", device.connection.getAddress());
    }

    public final z_2<Boolean> modelStream() {
        return device
                .getFirmwareVersion()
                .s2(this::resolveDeviceModel)
                .s2(StabilizerConnector::mapBooleanToTrue);
    }

    private pe.e0_2 resolveDeviceModel(Quantity quantity) throws Exception {
        return device.fetchModel();
    }

    /**
     * Either branch returns z_2.t3(true). A null flag throws NullPointerException when it is
     * unboxed.
     */
    public static pe.e0_2 mapBooleanToTrue(Boolean flag) throws Exception {
        if (flag) {
            return z_2.t3(true);
        }

        return z_2.t3(true);
    }

    /**
     * Gives the same result as mapBooleanToTrue without a checked throws clause. Any throwable is
     * rethrown unchanged.
     */
    public static pe.e0_2 mapBooleanToTrueUnchecked(Boolean flag) {
        try {
            return mapBooleanToTrue(flag);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public static z_2 observeModel(
            StabilizerConnector connector, boolean completed) {
        return connector.fetchModels(completed);
    }

    /**
     * Returns device.fetchModel() for both values of checkCompleted.
     */
    public final z_2<Model> fetchModels(boolean checkCompleted) {
        return device
                .fetchModel();
    }

    /**
     * Delegates to logModelConnected with the same model.
     */
    public static void saveModel(StabilizerConnector connector, Model model) {
        connector.logModelConnected(model);
    }

    /**
     * Calls onReady. The model argument is not read.
     */
    public static void notifyReady(StabilizerConnector connector, Model model) {
        connector.onReady();
    }

    private void onModelReady(Model model) throws Exception {
        onReady();
    }

    /**
     * Every call creates one more name subscription and hands it to disposables. The model
     * argument is not read.
     */
    public final void logModelConnected(Model model) {
        Disposable subscription = device.fetchName().f2(this::logConnected).e(new IgnoreNameConsumer(), new IgnoreErrorConsumer());
        disposables.b(subscription);
    }

    /**
     * These four bodies are empty. Whatever name or error is passed in is dropped.
     */
    public static void logString(String name) {
    }

    public static void logError(Throwable value) {
    }

    public static void discardName(String name) throws Exception {
    }

    public static void discardError(Throwable value) throws Exception {
    }

    public static void logConnection(StabilizerConnector connector, String name) {
        connector.logConnected(name);
    }

    /**
     * device.getModel() must not be null, because name() is called on it.
     */
    public final void logConnected(String name) {
        Logger.log(
                "已连接到 %s, MAC=%s, 固件版本=%.02f, 型号=%s, 生产序列号=%s",
                device.getName(),
                device.getMacAddress(),
                device.version.value,
                device.getModel().name(),
                device.ssid);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never throws ClassCastException. The throwable leaves
        // unchanged, and the return type only lets callers write "throw".
        throw (T) thrown;
    }
}
