package com.dorratec.device.internal;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.RxBleConnection;

import app.firmware.BleUuids;

import io.reactivex.observers.e_2;
import io.reactivex.subjects.PublishSubject;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import observer.Observers;

import pe.b0_2;
import pe.c0_2;
import pe.i0;
import pe.o0_2;
import pe.z_2;

import app.protocol.Frame;
import protocol.MessageBody;
import app.protocol.MessageHeader;

import app.queue.ObservableByteSink;
import queue.QueueWorker;

import task.PriorityTask;

import trace.PacketTracer;

public class BleWriteOperation<T extends MessageBody<? extends MessageHeader, ? extends Frame>>
        implements ObservableByteSink<T, byte[]> {

    public final i0<RxBleConnection> connection;
    public final T target;
    public final Priority priority;
    public final UUID characteristicUuid;
    public final WriteOptions options;
    public final PublishSubject<byte[]> subject;
    public final AtomicBoolean released;
    public final boolean logging;

    public BleWriteOperation(i0<RxBleConnection> connection, T target, WriteOptions options, UUID characteristic, Priority priority) {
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
    public z_2<T> toObservable(QueueWorker worker) {
        return z_2.y1(new c0_2<T>() {

            @SuppressLint("All")
            @Override
            public void subscribe(b0_2<T> emitter) throws Exception {
                ve.a_2 clearFlag = new ve.a_2() {
                    @Override
                    public void run() throws Exception {
                        worker.release();
                    }
                };

                byte[] messageId = target.encode();
                emitter.setDisposable((e_2) i0.K1(
                        writeRequest(messageId),
                        readWithLogging(messageId),
                        createCombiner())
                        .j1(options.timeout, options.timeUnit)
                        .Z0(options.retryCount)
                        .Y(e -> handleError(e))
                        .z0(bytes -> applyBody(bytes))
                        .W(clearFlag)
                        .i(new Observers.EmitterObserver(emitter)));
            }

            private T applyBody(byte[] bytes) throws Exception {
                return applyPayload(target, bytes);
            }

            private void handleError(Throwable throwable) throws Exception {
                logError(throwable);
            }
        });
    }

    public final i0<byte[]> writeRequest(byte[] messageId) {
        return CharacteristicWriter
                .writeAsync(connection, characteristicUuid, messageId)
                .W(() -> markActive())
                .b0(bytes -> logSent(bytes))
                .Y(t -> logSendError(t));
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
        subject.onNext(bytes);
        subject.onComplete();
    }

    public final i0<byte[]> readWithLogging(byte[] messageId) {
        return deferReceive(messageId)
                .b0(bytes -> logReceived(bytes))
                .Y(t -> logReceiveError(t));
    }

    public final i0<byte[]> deferReceive(byte[] messageId) {
        return i0.I(() -> receiveResponse(messageId));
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
    private o0_2 receiveResponse(byte[] messageId) throws Exception {
        if (logging) {
            return subject.r2();
        } else {
            return i0.x0(messageId);
        }
    }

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

    public final ve.c_2<byte[], byte[], byte[]> createCombiner() {
        return new ResponseSelector();
    }

    public static class Builder<T extends MessageBody<? extends MessageHeader, ? extends Frame>> {
        public final i0<RxBleConnection> connection;
        public final T target;
        public UUID uuid = BleUuids.SERVICE_UUID;
        public WriteOptions options = WriteOptions.DEFAULT;
        public Priority priority = Priority.NORMAL;

        public Builder(i0<RxBleConnection> connectionStream, T target) {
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
        return o.getPriority().priority - getPriority().priority;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public String name() {
        return target.getTag();
    }
}
