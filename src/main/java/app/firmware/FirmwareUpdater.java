/*
 * Uploads a firmware image to the device in chunks, with acknowledgements and resends for each
 * chunk. upload subscribes onAck to device notifications, then uploadChunks splits the image into
 * 1024-byte chunks numbered from 1 and sends them in blocks, each chunk as a firmware write
 * command with a fresh sequence id. Acknowledgements mark chunk indexes in ackGate for the current
 * round and in ackedIds for the whole run, both under the ackGate lock. Chunks not acknowledged
 * after a round are resent, percentages go to the emitter, and a block still failing after ten
 * attempts ends the upload with IOException.
 */
package app.firmware;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.bytes.SequenceIds;

import app.protocol.FirmwareWriteMessage;
import app.protocol.MessageBody;
import app.protocol.UsbCommandMessage;

import com.dorratec.protocol.message.bl.other.Status;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

public class FirmwareUpdater {

    public final static int PACKET_SIZE = 1024;
    public final static int BLOCK_TIMEOUT_MS = 3000;
    public final static int FIRST_INDEX = 1;

    public final static boolean DEBUG = false;

    @NonNull
    public static Map<Integer, byte[]> splitChunks(int start, int chunkSize, byte[] data) {
        final Map<Integer, byte[]> chunks = new LinkedHashMap<>();
        final ByteBuffer buffer = ByteBuffer.wrap(data);
        while (buffer.hasRemaining()) {
            byte[] bytes = new byte[Math.min(buffer.remaining(), chunkSize)];
            buffer.get(bytes);
            chunks.put(start++, bytes);
        }
        return chunks;
    }

    public static int clampLength(int startRank, int maxRank, int rankCount) {
        //剩余长度与最大段长度取小，已越界时返回0
        int maxSpan = rankCount - startRank;
        // Example: startRank 4001, rankCount 5000 and maxRank 3000 give min(999, 3000) = 999.
        return Math.max(Math.min(maxSpan, maxRank), 0);
    }

    @NonNull
    public static Map<Integer, byte[]> sliceChunks(int start, int count, Map<Integer, byte[]> chunks) {
        final Map<Integer, byte[]> chunkMap = new HashMap<>();
        //包含首尾，共 count+1 个
        for (int i = start; i <= start + count; i++) {
            chunkMap.put(i, chunks.get(i));
        }
        return chunkMap;
    }

    public boolean isValidPacket(byte[] packet) {
        return false;
    }

    @NonNull
    public final UsbCommandMessage buildPacket(int index, byte[] packet) {
        //data
        FirmwareWriteMessage message = new FirmwareWriteMessage();
        message.setOffset((short) index);
        message.setFirmwareData(packet);
        //wrap command
        UsbCommandMessage<FirmwareWriteMessage> usbCommand = new UsbCommandMessage<>();
        usbCommand.setCommand(message);
        usbCommand.setId(SequenceIds.nextAltShortId());
        return usbCommand;
    }

    public final DeviceClient client;
    /**
     * A single message reused for every acknowledgement; each parse overwrites its command.
     */
    public final UsbCommandMessage<FirmwareWriteMessage> requestQueue;
    /**
     * Indexes acknowledged during the whole upload; its size is the count that progress is
     * computed from.
     */
    public final PacketIdTracker ackedIds = new PacketIdTracker();
    /**
     * Indexes acknowledged in the current send round; the gate is closed when the round's wait
     * ends, so later acks are refused.
     */
    public final PacketIdTracker ackGate = new PacketIdTracker();
    public final CountLimiter retryCounter = new CountLimiter(10);
    public int progress;
    public int total = 0;
    public ObservableEmitter<Integer> emitter;

    public FirmwareUpdater(DeviceClient client) {
        this.client = client;
        this.requestQueue = new UsbCommandMessage<>();
        this.requestQueue.setCommand(new FirmwareWriteMessage());
    }

    public final void onStart() {
    }

    public final void onPrepared(byte[] firmware, Map<Integer, byte[]> chunks) {
    }

    public final void onBlockStart(int start, int count, Map<Integer, byte[]> chunks) {
    }

    public final void notifyStage(int progress, Map<Integer, byte[]> chunks) {

    }

    //清理、重置
    public final void reset() {
        this.total = 0;
        this.progress = 0;
        this.retryCounter.reset();
        synchronized (ackGate) {
            this.ackGate.reset();
            this.ackedIds.reset();
        }
    }

    public void setEmitter(ObservableEmitter<Integer> emitter) {
        this.emitter = emitter;
    }

    /**
     * Sends one message and blocks until a callback fires or 200 ms pass, whichever comes first.
     * The outcome is not checked here, because delivery is judged later from acknowledgements. An
     * interrupt restores the thread's flag.
     */
    public final void sendAndWait(MessageBody msg) {
        //写固件
        final CountDownLatch latch = new CountDownLatch(1);
        this.client.send(msg, false, new DeviceClient.Callback<MessageBody>() {
            @Override
            public void onError(Throwable throwable) {
                latch.countDown();
            }

            @Override
            public void onSuccess(MessageBody response) {
                latch.countDown();
            }
        });
        try {
            latch.await(200, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    public final void updateProgress(int sent) {
        ObservableEmitter<Integer> emitter = this.emitter;
        if (emitter != null && !emitter.isDisposed()) {
            // Rounds the share of acknowledged chunks: 3 of 8 gives 37.5, emitted as 38. An
            // unchanged percentage is not emitted again.
            int percent = Math.round(sent * 1.0F / total * 100.0F);
            if (percent == progress) {
                return;
            }
            progress = percent;
            emitter.onNext(percent);
            // At 100 the stream completes and the emitter is dropped, so later calls only clear it
            // again.
            if (progress >= 100) {
                emitter.onComplete();
                setEmitter(null);
            }
            return;
        }
        setEmitter(null);
    }

    /**
     * An acknowledgement is the device's firmware write frame for a chunk, parsed into
     * requestQueue: without an error status its offset is the chunk index, taken while the block's
     * gate is open and counted towards the progress.
     */
    public final void onAck(byte[] packet) {
        FirmwareWriteMessage ack = requestQueue.getCommand();
        if (!requestQueue.parse(packet) || ack.getStatus() != Status.STATUS_NONE) {
            return;
        }
        int id = ack.getOffset();
        boolean fresh;
        int acked;
        synchronized (ackGate) {
            // Short-circuit: an index counts for the whole run only if the open gate took it as
            // new this round, so repeats within a round or acks after closing leave progress
            // alone.
            fresh = ackGate.add(id) && ackedIds.add(id);
            acked = ackedIds.size();
        }
        if (fresh) {
            updateProgress(acked);
        }
    }

    public void upload(final byte[] firmware) throws IOException {
        // Subscribing before the first chunk is sent keeps early acknowledgements; the finally
        // block disposes the subscription even when a block fails.
        Disposable acks = client.observeNotifications().subscribe(this::onAck, Throwable::printStackTrace);
        try {
            uploadChunks(firmware);
        } finally {
            acks.dispose();
        }
    }

    public final void uploadChunks(final byte[] firmware) throws IOException {
        reset();
        final Map<Integer, byte[]> chunks = splitChunks(1, PACKET_SIZE, firmware);
        this.total = chunks.size();
        onPrepared(firmware, chunks);
        // Each block covers startRank through startRank+count, so the next start skips count+1:
        // with 5000 chunks the blocks are 1 to 3001 and 3002 to 5000.
        for (int startRank = 1; startRank <= total; ) {
            // A count of 0 is a block of one chunk (the last), not past the end: the loop bounds that.
            final int count = clampLength(startRank, BLOCK_TIMEOUT_MS, total);
            retryCounter.reset();
            Map<Integer, byte[]> block = sliceChunks(startRank, count, chunks);
            onBlockStart(startRank, count, block);
            sendBlock(block);
            startRank += count + 1;
        }
        onStart();
    }

    public final void sendBlock(Map<Integer, byte[]> block) throws IOException {

        // tick turns true on the eleventh attempt since the block began, because uploadChunks
        // resets the counter for each block.
        if (retryCounter.tick()) { //超过重试上限，与设备失联
            throw new IOException("Write firmware package failed.");
        }
        notifyStage(1, block);
        // Reopening and emptying the gate starts a new round, so only acks for this send are
        // counted.
        synchronized (ackGate) {
            ackGate.reset();
        }
        for (Map.Entry<Integer, byte[]> entry : block.entrySet()) {
            sendAndWait(buildPacket(entry.getKey(), entry.getValue()));
        }
        // Leaves 300 ms for late acknowledgements before the gate closes.
        SystemClock.sleep(300);
        // Closing under the lock keeps onAck from adding an id between the close and the removal
        // loop, so each removed chunk was acknowledged in this round.
        synchronized (ackGate) {
            ackGate.setClosed(true);
            for (Integer ackedId : ackGate.getIds()) {
                block.remove(ackedId);
            }
        }
        notifyStage(2, block);
        //还存在未收到ACK的包，发起重发
        if (!block.isEmpty()) {
            sendBlock(block);
        }
    }
}
