/*
 * Drives the connection lifecycle of one Stabilizer and turns link events into the onReady,
 * onError and onDisconnected callbacks that subclasses implement. startMonitoring clears earlier
 * subscriptions, then watches the connection's disconnection events and the connectionStates
 * subject, whose non-CONNECTED states reach onStateChanged on the main thread. setState with
 * CONNECTED starts observeModels, which reads the firmware version and then the model and calls
 * onReady through ModelConsumer, while logModelConnected fetches the device name to log the
 * connection. Every subscription goes into one CompositeDisposable, and a DISCONNECTED state
 * clears it, ending all of them at once.
 */
package app.device;

import com.polidea.rxandroidble2.RxBleConnection;
import com.dorratec.device.Stabilizer;
import log.Logger;
import com.dorratec.protocol.constants.Model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Objects;

import io.reactivex.Observable;

public abstract class StabilizerConnector {
    /**
     * The Stabilizer whose connection, firmware version, model and name this class reads; the
     * constructor rejects null.
     */
    public final Stabilizer device;
    /**
     * Holds every subscription made here; clearSubscriptions uses clear() rather than dispose(),
     * so the set still accepts new subscriptions afterwards.
     */
    public final CompositeDisposable disposables;
    /**
     * Carries the states from onConnectionState other than DISCONNECTED; a PublishSubject does not
     * replay, so states pushed before subscribeStateChanges runs are lost.
     */
    public PublishSubject<RxBleConnection.RxBleConnectionState> connectionStates;

    public StabilizerConnector(Stabilizer device) {
        // Fails at construction with NullPointerException, because the subscription methods all
        // dereference device.
        Objects.requireNonNull(device);
        this.device = device;
        this.disposables = new CompositeDisposable();
        this.connectionStates = PublishSubject.create();
    }

    /**
     * Called through ModelConsumer on the main thread once a model has been read after CONNECTED.
     */
    public abstract void onReady();

    /**
     * Receives errors from the disconnection and state-change subscriptions; errors while reading
     * the model go to onConnectionFailed instead.
     */
    public abstract void onError(Throwable error);

    /**
     * Runs through doOnDispose whenever the disconnection subscription is disposed, including the
     * clear that a DISCONNECTED state triggers.
     */
    public abstract void onDisconnected();

    public final void onConnectionState(RxBleConnection.RxBleConnectionState state) {
        // DISCONNECTED tears down every subscription instead of being forwarded, so
        // connectionStates never receives it from this method; every other state goes to the
        // subject.
        if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            clearSubscriptions();
        } else {
            connectionStates.onNext(state);
        }
    }

    /**
     * The link's state, as the device reports it: once it is CONNECTED the model is read from the
     * device (observeModels, which calls onReady); every state then goes to onConnectionState.
     */
    public void setState(RxBleConnection.RxBleConnectionState state) {
        // Each CONNECTED starts another observeModels subscription, and it is added before the
        // state itself is dispatched.
        if (state == RxBleConnection.RxBleConnectionState.CONNECTED) {
            observeModels();
        }
        onConnectionState(state);
    }

    /**
     * Forwards to connector.onConnectionState, with the same DISCONNECTED handling.
     */
    public static void dispatchConnectionState(StabilizerConnector connector, RxBleConnection.RxBleConnectionState state) {
        connector.onConnectionState(state);
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicate subscriptions; if a
     * disconnection watcher was already running, disposing it calls onDisconnected before the new
     * watchers start.
     */
    public void startMonitoring() {
        clearSubscriptions();
        subscribeDisconnect();
        subscribeStateChanges();
    }

    public void clearSubscriptions() {
        // Any exception thrown while disposing the set is printed and swallowed, so callers such
        // as onConnectionState carry on.
        try {
            disposables.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void subscribeDisconnect() {
        // Events are handled on the Android main thread; disposing this subscription, as
        // clearSubscriptions does, runs onDisconnected through doOnDispose.
        final Disposable d =
                device.connection
                        .disconnectionEvent()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnDispose(this::onDisconnected)
                        .subscribe(this::onConnectionState, this::onError);
        disposables.add(d);
    }

    public final void subscribeStateChanges() {
        // Only states other than CONNECTED pass the filter, and they reach onStateChanged on the
        // main thread.
        final Disposable d =
                connectionStates
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .filter(StabilizerConnector::isNotConnected)
                        .subscribe(this::onStateChanged, this::onError);
        disposables.add(d);
    }

    /**
     * The throws clause matches io.reactivex.functions.Predicate, whose test method may throw.
     */
    public static boolean isNotConnected(RxBleConnection.RxBleConnectionState state) throws Exception {
        return state != RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    public static boolean isNotConnectedUnchecked(RxBleConnection.RxBleConnectionState state) {
        // Rethrows anything from isNotConnected unchecked through sneakyThrow, so callers need no
        // throws clause.
        try {
            return isNotConnected(state);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public void onStateChanged(final RxBleConnection.RxBleConnectionState state) {
        switch (state) {
            case CONNECTED:
                onReady();
                break;

            case DISCONNECTED:
                onDisconnected();
                break;

            // CONNECTING, DISCONNECTING and any other state are ignored.
            default:
                break;
        }
    }

    public final void observeModels() {
        // modelStream emits true after reading the firmware version and then the model. Each true
        // is flatMapped to a new fetchModels call, so fetchModel runs twice per firmware version.
        // Each Model is passed to logModelConnected, and ModelConsumer then calls onReady on the
        // main thread. Errors go to onConnectionFailed.
        final Disposable d =
                modelStream()
                        .flatMap(this::fetchModels)
                        .doOnNext(this::logModelConnected)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ModelConsumer(this), this::onConnectionFailed);
        disposables.add(d);
    }

    public void onConnectionFailed(final Throwable error) {
        // Logs the connection address and the error; it does not call onError.
        android.util.Log.e("StabilizerConnector", "onConnectionFailed1: " + device.connection.getAddress(), error);
    }

    public final Observable<Boolean> modelStream() {
        // Emits true once for each model that fetchModel emits per firmware version; the last
        // flatMap drops the Model value.
        return device
                .getFirmwareVersion()
                .flatMap(this::resolveDeviceModel)
                .flatMap(model -> mapBooleanToTrue(Boolean.TRUE));
    }

    /**
     * The firmware Quantity is not used; its arrival only starts device.fetchModel().
     */
    private io.reactivex.ObservableSource resolveDeviceModel(Quantity quantity) throws Exception {
        return device.fetchModel();
    }

    /**
     * Either branch returns Observable.just(true). A null flag throws NullPointerException when it is
     * unboxed.
     */
    public static io.reactivex.ObservableSource mapBooleanToTrue(Boolean flag) throws Exception {
        if (flag) {
            return Observable.just(true);
        }

        return Observable.just(true);
    }

    /**
     * Unchecked wrapper around mapBooleanToTrue; a NullPointerException from a null flag passes
     * through sneakyThrow unchanged.
     */
    public static io.reactivex.ObservableSource mapBooleanToTrueUnchecked(Boolean flag) {
        try {
            return mapBooleanToTrue(flag);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Static form of fetchModels for callers that hold only the connector.
     */
    public static Observable observeModel(
            StabilizerConnector connector, boolean completed) {
        return connector.fetchModels(completed);
    }

    public final Observable<Model> fetchModels(boolean checkCompleted) {
        return device
                .fetchModel();
    }

    /**
     * Hands the model to logModelConnected, which fetches and logs the device name rather than
     * storing the model.
     */
    public static void saveModel(StabilizerConnector connector, Model model) {
        connector.logModelConnected(model);
    }

    /**
     * Calls onReady on the connector; the model argument is not passed on.
     */
    public static void notifyReady(StabilizerConnector connector, Model model) {
        connector.onReady();
    }

    private void onModelReady(Model model) throws Exception {
        onReady();
    }

    public final void logModelConnected(Model model) {
        // The logging runs in doOnNext, and the no-op handlers then drop the name and any error;
        // because an error handler is given, a failed fetch does not go to RxJava's global error
        // handler. The subscription is tracked, so a DISCONNECTED state cancels a fetch still in
        // flight.
        Disposable subscription = device.fetchName().doOnNext(this::logConnected).subscribe(StabilizerConnector::discardName, StabilizerConnector::discardError);
        disposables.add(subscription);
    }

    public static void logString(String name) {
    }

    public static void logError(Throwable value) {
    }

    /**
     * No-op onNext for logModelConnected, since logging already happened in doOnNext.
     */
    public static void discardName(String name) throws Exception {
    }

    /**
     * No-op error handler for logModelConnected.
     */
    public static void discardError(Throwable value) throws Exception {
    }

    /**
     * Forwards to connector.logConnected.
     */
    public static void logConnection(StabilizerConnector connector, String name) {
        connector.logConnected(name);
    }

    public final void logConnected(String name) {
        // Logs the device's name, MAC address, version value with two decimals, model enum name
        // and ssid field through Logger.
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
        throw (T) thrown;
    }
}
