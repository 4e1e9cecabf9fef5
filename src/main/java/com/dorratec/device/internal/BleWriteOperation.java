/*
 * Runs a queued BLE request that writes an encoded message to a characteristic. When the message
 * expects a reply, it waits for matching incoming bytes and decodes them back into the same
 * message object. The queue worker subscribes through toObservable, where Single.zip runs the
 * write and the read together. Once the write ends, a flag opens accept to matching bytes, and
 * write then hands those bytes to the pending read. Timeout and retry come from WriteOptions, and
 * the worker is released once the Single ends by any path.
 */
package com.dorratec.device.internal;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.RxBleConnection;

import app.firmware.BleUuids;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import observer.Observers;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Observable;

import app.protocol.Frame;
import protocol.MessageBody;
import app.protocol.MessageHeader;

import app.queue.ObservableByteSink;
import queue.QueueWorker;

import task.PriorityTask;

import trace.PacketTracer;

public class BleWriteOperation<T extends MessageBody<? extends MessageHeader, ? extends Frame>>
        implements ObservableByteSink<T, byte[]> {

    public final Single<RxBleConnection> connection;
    public final T target;
    public final Priority priority;
    public final UUID characteristicUuid;
    public final WriteOptions options;
    /**
     * Carries a single reply: write emits the bytes and then completes the subject.
     */
    public final PublishSubject<byte[]> subject;
    /**
     * Turns true once the write Single ends, whether it succeeded or failed, and is never reset.
     */
    public final AtomicBoolean released;
    /**
     * Copied from expectsResponse; it decides both whether a reply is awaited and whether received
     * bytes are traced.
     */
    public final boolean logging;

    public BleWriteOperation(Single<RxBleConnection> connection, T target, WriteOptions options, UUID characteristic, Priority priority) {
        this.released = new AtomicBoolean(false);
        this.subject = PublishSubject.create();
        this.connection = connection;
        this.priority = priority;
        this.characteristicUuid = characteristic;
        this.options = options;
        this.target = target;
        this.logging = target.expectsResponse();
    }

    /**
     * Only accepts data after the request was sent and when it matches the target.
     */
    @Override
    public boolean accept(@NonNull byte[] data) {
        return released.get() && target.matches(data);
    }

    @Override
    public Observable<T> toObservable(QueueWorker worker) {
        return Observable.create(new ObservableOnSubscribe<T>() {

            @SuppressLint("All")
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                io.reactivex.functions.Action clearFlag = new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        worker.release();
                    }
                };

                // The encoded message is what gets written and, when no reply is expected, also
                // the value that is decoded back into the target.
                byte[] messageId = target.encode();
                // The zip keeps the read result, because ResponseSelector returns the second
                // value. The timeout covers the write and the read together, and each retry
                // resubscribes to both, so the request is sent again.
                emitter.setDisposable((DisposableSingleObserver) Single.zip(
                        writeRequest(messageId),
                        readWithLogging(messageId),
                        createCombiner())
                        .timeout(options.timeout, options.timeUnit)
                        .retry(options.retryCount)
                        .doOnError(e -> handleError(e))
                        .map(bytes -> applyBody(bytes))
                        .doFinally(clearFlag)
                        .subscribeWith(new Observers.EmitterObserver(emitter)));
            }

            private T applyBody(byte[] bytes) throws Exception {
                return applyPayload(target, bytes);
            }

            private void handleError(Throwable throwable) throws Exception {
                logError(throwable);
            }
        });
    }

    /**
     * The flag is set in doFinally, so replies are accepted after a failed write as well as after
     * a successful one.
     */
    public final Single<byte[]> writeRequest(byte[] messageId) {
        return CharacteristicWriter
                .writeAsync(connection, characteristicUuid, messageId)
                .doFinally(() -> markActive())
                .doOnSuccess(bytes -> logSent(bytes))
                .doOnError(t -> logSendError(t));
    }

    private void markActive() throws Exception {
        released.set(true);
    }

    private void logSent(byte[] bytes) throws Exception {
        PacketTracer.traceBytes(this, bytes, "SEND");
    }

    private void logSendError(Throwable throwable) throws Exception {
        PacketTracer.traceError(this, throwable, "SEND");
    }

    @Override
    public void write(byte[] bytes) {
        // A completed PublishSubject ignores further items, so only the first call's bytes can
        // reach the read.
        subject.onNext(bytes);
        subject.onComplete();
    }

    public final Single<byte[]> readWithLogging(byte[] messageId) {
        return deferReceive(messageId)
                .doOnSuccess(bytes -> logReceived(bytes))
                .doOnError(t -> logReceiveError(t));
    }

    public final Single<byte[]> deferReceive(byte[] messageId) {
        // Deferring chooses the source at subscription time rather than when the zip is built.
        return Single.defer(() -> receiveResponse(messageId));
    }

    private void logReceived(byte[] bytes) throws Exception {
        if (logging) {
            PacketTracer.traceBytes(this, bytes, "RECV");
        }
    }

    private void logReceiveError(Throwable throwable) throws Exception {
        if (logging) {
            PacketTracer.traceError(this, throwable, "RECV");
        }
    }

    // Waits for the reply when one is expected, otherwise echoes the sent bytes
    private SingleSource receiveResponse(byte[] messageId) throws Exception {
        if (logging) {
            // PublishSubject does not replay, so this read only sees a reply passed to write after
            // it subscribes.
            return subject.firstOrError();
        } else {
            return Single.just(messageId);
        }
    }

    /**
     * Clears the target first, then decodes into it in place; the returned value is that same
     * instance.
     */
    public final T applyPayload(T target, byte[] data) {
        clearTarget(target).decode(data);
        return target;
    }

    public final T clearTarget(T target) {
        target.clear();
        return target;
    }

    public final void logError(Throwable throwable) {
        PacketTracer.traceError(this, throwable, "");
    }

    public final io.reactivex.functions.BiFunction<byte[], byte[], byte[]> createCombiner() {
        return new ResponseSelector();
    }

    public static class Builder<T extends MessageBody<? extends MessageHeader, ? extends Frame>> {
        public final Single<RxBleConnection> connection;
        public final T target;
        /**
         * Defaults are the service UUID, the default WriteOptions and normal priority, and each
         * can be overridden before build.
         */
        public UUID uuid = BleUuids.SERVICE_UUID;
        public WriteOptions options = WriteOptions.DEFAULT;
        public Priority priority = Priority.NORMAL;

        public Builder(Single<RxBleConnection> connectionStream, T target) {
            this.connection = connectionStream;
            this.target = target;
        }

        public Builder<T> setUuid(UUID uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder<T> setOptions(WriteOptions options) {
            this.options = options;
            return this;
        }

        public Builder<T> setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public BleWriteOperation<T> build() {
            return new BleWriteOperation<>(this.connection, this.target, this.options, this.uuid, this.priority);
        }
    }

    @Override
    public int compareTo(PriorityTask<?> o) {
        // Higher priority values sort first: with this task at 1 and o at 5 the result is 4, so
        // this task comes after o.
        return o.getPriority().priority - getPriority().priority;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public String name() {
        // The task name comes from the message's tag.
        return target.getTag();
    }
}
