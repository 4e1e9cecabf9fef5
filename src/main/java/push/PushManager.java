/*
 * Runs one video push at a time through a shared instance. prepare builds a surface-input encoder,
 * start launches a daemon thread that drains encoded output to UDP, and stop ends that thread,
 * then stops and releases the codec and surface. The sender field is the run token: the drain loop
 * continues only while it names its own thread, so clearing it ends the loop. Calls go prepare,
 * then start.
 */
package push;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import logging.Logger2;

/**
 * Pushes video to a peer: frames drawn into the encoder's input surface are encoded and each
 * encoded unit goes to the peer as UDP datagrams (at most 60 KB each); the codec's set-up data
 * goes to the second port.
 */
public class PushManager {
    /**
     * A 150,000-byte unit goes out as 61,440 + 61,440 + 27,120 bytes.
     */
    public static final int MAX_DATAGRAM = 60 * 1024;

    /**
     * The one shared instance is created when this holder class is first used.
     */
    public static class SingletonHolder {
        public static final PushManager instance = new PushManager();

        public static PushManager getInstance() {
            return instance;
        }
    }

    @Nullable
    public PushListener errorListener;
    @Nullable
    public PushConfig config;
    @Nullable
    public MediaCodec encoder;
    @Nullable
    public Surface inputSurface;
    /**
     * Set by start and cleared by stop or a send failure; volatile so the drain thread sees the
     * clearing and leaves its loop.
     */
    @Nullable
    public volatile Thread sender;

    public void setErrorListener(@Nullable PushListener listener) {
        errorListener = listener;
    }

    /**
     * An earlier push stops first. A codec the device lacks is reported with code -1.
     */
    public synchronized void prepare(PushConfig config) {
        stop();
        this.config = config;
        // The surface colour format makes the encoder read frames from createInputSurface, not
        // byte buffers; an I-frame interval of 1 asks for a key frame each second.
        MediaFormat format = MediaFormat.createVideoFormat(config.getMimeType(), config.width, config.height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType(config.getMimeType());
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            encoder = codec;
        } catch (IOException | RuntimeException e) {
            // A codec that fails in configure or createInputSurface is released and the fields
            // stay null, so a later start does nothing.
            if (codec != null) {
                codec.release();
            }
            encoder = null;
            inputSurface = null;
            notifyError("编码器初始化失败", e, -1);
        }
    }

    @Nullable
    public Surface getInputSurface() {
        return inputSurface;
    }

    public synchronized void start() {
        MediaCodec codec = encoder;
        PushConfig pushConfig = config;
        // With no prepared encoder, or with a push already running, start returns without starting
        // a second sender.
        if (codec == null || pushConfig == null || sender != null) {
            return;
        }
        codec.start();
        Thread thread = new Thread(() -> drain(codec, pushConfig), "push");
        thread.setDaemon(true);
        // sender is set before the thread starts, so the first loop check already finds its own
        // thread.
        sender = thread;
        thread.start();
    }

    private void drain(MediaCodec codec, PushConfig pushConfig) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try (DatagramSocket socket = new DatagramSocket()) {
            InetAddress address = InetAddress.getByName(pushConfig.address);
            while (sender == Thread.currentThread()) {
                // Waits up to 10 ms for output; a negative index (timeout or change notice) goes
                // back to the run check.
                int index = codec.dequeueOutputBuffer(info, 10_000);
                if (index < 0) {
                    continue;
                }
                ByteBuffer buffer = codec.getOutputBuffer(index);
                // The unit is copied out so the codec buffer is released before the slower network
                // sends.
                byte[] unit = new byte[info.size];
                if (buffer != null) {
                    buffer.position(info.offset);
                    buffer.get(unit);
                }
                codec.releaseOutputBuffer(index, false);
                // Units flagged as codec config go to backupPort; every other unit goes to port.
                int port = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 ? pushConfig.backupPort : pushConfig.port;
                for (int from = 0; from < unit.length; from += MAX_DATAGRAM) {
                    int length = Math.min(MAX_DATAGRAM, unit.length - from);
                    socket.send(new DatagramPacket(unit, from, length, address, port));
                }
            }
        } catch (IOException | IllegalStateException e) {
            // Only the thread still owning the run reports, so a failure after stop has cleared
            // sender ends silently.
            if (sender == Thread.currentThread()) {
                sender = null;
                notifyError("推流发送失败", e, 1);
            }
        }
    }

    public synchronized void stop() {
        Thread thread = sender;
        // Clearing sender first makes the drain loop exit; the join waits at most 500 ms before
        // the codec is stopped.
        sender = null;
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        MediaCodec codec = encoder;
        encoder = null;
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                Logger2.warn("push stop:%s", e.getMessage());
            }
            codec.release();
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    /**
     * The listener is read once, so a concurrent setErrorListener(null) cannot empty it between
     * the check and the call.
     */
    private void notifyError(String message, Throwable error, int code) {
        Logger2.e("%s:%s", message, error);
        PushListener listener = errorListener;
        if (listener != null) {
            listener.onError(message, error, code);
        }
    }
}
