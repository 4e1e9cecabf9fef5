/*
 * Encodes frames supplied by an inner EncoderOperations object, which setInputType creates for raw
 * data or a media file, through a surface-input MediaCodec. start runs an EncodeLoop on an RxJava
 * io thread. That loop calls prepareEncoder, which starts the codec, wraps its input surface in an
 * EGL window and points the inner object at a texture renderer's surface. Each pass then has the
 * inner object feed and drain once, draws any new frame into the encoder surface with its
 * timestamp, and drains one encoded buffer while posting callbacks. setHeaderData, setInputType
 * and, for files, setInputDataSource must be called before start.
 */
package media.encoder;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.zymediacodec.codecbase.mediarecod.VideoEncoderInputType;

import codeccallback.CodecCallback;
import codeccore.StoppableTask;
import codeclog.CodecLog;
import egl.TextureRenderer;
import egl.WindowSurface;
import encoderapi.IVideoEncoder;
import encoderapi.InputDataSource;
import encoderbase.BaseVideoEncoder;
import encoderbase.EncoderCallback;
import filedecoder.MediaFileDecoder;
import io.reactivex.disposables.Disposable;
import rawdecoder.BaseSimpleWebViewBinding;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class VideoEncoder extends BaseVideoEncoder<VideoEncoder, EncoderCallback> implements IVideoEncoder<VideoEncoder> {
    /**
     * Null until setInputType creates it; while null, prepareEncoder returns false and
     * putFrameData does nothing.
     */
    public EncoderOperations encoder;
    public EncodeLoop encodeLoop;
    public Disposable disposable;
    public InputDataSource inputSource;
    /**
     * Handed to a RawEncoder at the moment setInputType creates it, so setHeaderData must be
     * called first.
     */
    public byte[] vpsData, spsData, ppsData;
    /**
     * Created in prepareEncoder after the window is current; fillInputBuffer updates and draws its
     * texture into eglWindow.
     */
    public TextureRenderer eglContext;
    public WindowSurface eglWindow;
    /**
     * Set by startCodec when codec.start() throws, and checked by prepareEncoder.
     */
    private boolean codecStartFailed;

    @Override
    public boolean fillInputBuffer(@NonNull MediaCodec codec, int outputBfIdx) throws Exception {
        if (encoder != null) {
            // Each call makes the inner object feed one input and drain at most one output; a
            // non-zero size means there is a frame to draw.
            MediaCodec.BufferInfo bufferInfo = encoder.getBufferInfo();
            if (bufferInfo.size != 0) {
                eglContext.updateTexImage();
                eglContext.drawFrame();
                // The microsecond timestamp becomes the nanoseconds that EGL expects, so 33333 µs
                // becomes 33333000 ns.
                eglWindow.setPresentationTime(bufferInfo.presentationTimeUs * 1000L);
                eglWindow.swapBuffers();
            }
            // Ends the encoder's surface input once the inner side reports end of stream;
            // returning true makes the loop stop calling this method.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                codec.signalEndOfInputStream();
                return true;
            }
        }
        return false;
    }

    @Override
    public VideoEncoder self() {
        return this;
    }

    /**
     * 如果输入源为自定义，可调用此方法填充数据
     */
    @Override
    public VideoEncoder putFrameData(@NonNull byte[] data) {
        if (encoder == null) {
            return self();
        }
        // 4: started
        if (state >= 4) {
            // Frames are dropped while state is below 4; at 4 or above they go to the inner
            // object, whose FileEncoder version ignores them.
            encoder.feedData(data);
        }
        return self();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public VideoEncoder prepare() {
        // Does nothing; preparation happens in prepareEncoder on the loop's thread.
        return self();
    }

    /**
     * 不在 {@link #prepare()} 方法中进行准备
     */
    public final boolean prepareEncoder() {
        if (encoder == null) {
            return false;
        }
        // The surface-input format must be set before super.prepare, and MediaCodec requires
        // createInputSurface after configuring and before start.
        mediaFormat = createSurfaceInputFormat();
        super.prepare();
        Surface encoderInput = mediaCodec.createInputSurface();
        // startCodec only starts the codec when the state passed in is 2.
        startCodec(mediaCodec, state);
        // Fails when the codec is null or when its start threw.
        if (mediaCodec == null || codecStartFailed) {
            return false;
        }
        state = 4;
        eglWindow = new WindowSurface(encoderInput);

        // Binds the window's EGL context to this loop thread before the renderer is created, so
        // its GL work uses that context.
        eglWindow.makeCurrent();

        eglContext = new TextureRenderer();
        encoder.setMimeType(mimeType);
        // The inner object outputs into the renderer's surface, which fillInputBuffer later draws
        // into the encoder's window.
        encoder.setSurface(eglContext.getSurface(), true);
        encoder.prepare();
        // The inner object is prepared and started only after the outer codec runs; for file
        // input, its prepare throws if no data source was set.
        encoder.start();

        return true;
    }

    /**
     * 设置输入源
     */
    @Override
    public VideoEncoder setInputDataSource(InputDataSource source) {
        // Read by FileEncoder.prepare, so it must be set before start when the input type is
        // FILE_DATA.
        this.inputSource = source;
        return self();
    }

    /**
     * 设置数据输入方式
     */
    @Override
    public VideoEncoder setInputType(VideoEncoderInputType inputType) {
        // Any other input type leaves encoder as it was, possibly null.
        switch (inputType) {
            case RAW_DATA:
                encoder = new RawEncoder();
                ((RawEncoder) encoder).setCsdData(vpsData, spsData, ppsData);
                break;
            case FILE_DATA:
                encoder = new FileEncoder();
                break;
            default:
                break;
        }
        return self();
    }

    /**
     * 设置对应的帧头数据
     */
    public void setHeaderData(byte[] vpsData, byte[] spsData, byte[] ppsData) {
        this.vpsData = vpsData;
        this.spsData = spsData;
        this.ppsData = ppsData;
    }

    @Override
    public void release() {
        super.release();
        if (encoder != null) {
            encoder.release();
        }
        // On the loop's thread, where the window's context is current for the renderer's GL
        // objects; the window then lets go of the codec's input surface.
        if (eglContext != null) {
            eglContext.release();
            // Fields are nulled so that a second release skips them.
            eglContext = null;
        }
        if (eglWindow != null) {
            eglWindow.release();
            eglWindow = null;
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public VideoEncoder start() {
        // Each call builds a new loop; any earlier subscription is disposed before the new one is
        // made.
        encodeLoop = new EncodeLoop();
        if (disposable != null) {
            disposable.dispose();
        }
        // The loop runs inside doOnNext on an io thread, so start returns at once, and
        // prepareEncoder and all codec work happen on that thread.
        disposable = Observable.just(encodeLoop).doOnNext(Runnable::run).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
        return self();
    }

    @Override
    public VideoEncoder stop() {
        if (encodeLoop != null) {
            // The loop's while condition reads its stopped flag, so it leaves after the current
            // pass.
            encodeLoop.requestStop();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        // The inner encoder is stopped and released by the loop, on its own thread, when it leaves.
        return super.stop();
    }

    public final void startCodec(MediaCodec codec, final int state) {
        // Reset on every call so a failure from an earlier attempt does not carry over.
        codecStartFailed = false;
        // 2: prepared
        if (state != 2) {
            CodecLog.warn("prepare first");
            return;
        }
        if (codec == null) {
            return;
        }
        try {
            codec.start();
        } catch (Exception e) {
            codecStartFailed = true;
            // The exception is reported and swallowed; callers see the failure only through
            // codecStartFailed.
            notifyError("codec start error", e, -10101);
        }
    }

    /**
     * Runs preparation and encoding on one thread. inputFinished stops feeding once
     * fillInputBuffer returns true. inputEnded stops the loop once draining returns true.
     * startSignaled makes onStart fire once.
     */
    public class EncodeLoop extends StoppableTask {
        public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        public boolean inputEnded;
        public boolean startSignaled;
        public boolean inputFinished;

        @Override
        public void run() {
            if (!prepareEncoder()) {
                return;
            }
            runLoop();
        }

        public final void runLoop() {
            // 4: started, 8: running
            if (VideoEncoder.this.mediaCodec == null || encoder == null || VideoEncoder.this.state != 4) {
                return;
            }
            // runLoop requires state 4, so setting 8 keeps it from running a second time.
            VideoEncoder.this.state = 8;
            try {
                while (!inputEnded && !stopped) {
                    // Blocks here while the encoder is paused.
                    VideoEncoder.this.waitIfPaused();
                    if (!inputFinished) {
                        // Feeding stops for good after end of input, but draining goes on until
                        // drainOutputBuffer returns true.
                        inputFinished = VideoEncoder.this.fillInputBuffer(VideoEncoder.this.mediaCodec, -1);
                    }
                    // Waits up to 1000 µs; INFO_TRY_AGAIN_LATER and other negative codes simply
                    // lead to the next pass.
                    int outputBufIdx = VideoEncoder.this.mediaCodec.dequeueOutputBuffer(bufferInfo, 1000L);
                    if (outputBufIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat newFormat = VideoEncoder.this.mediaCodec.getOutputFormat();
                        CodecLog.debug("encoder format----%s", newFormat);
                        // The format is applied here at once, while the callback is posted to run
                        // later.
                        VideoEncoder.this.onOutputFormatChanged(newFormat);
                        CodecCallback outputCallback = VideoEncoder.this.callback;
                        if (outputCallback != null) {
                            VideoEncoder.this.postCallback(() -> notifyFormat(newFormat));
                        }
                    }
                    if (outputBufIdx >= 0) {
                        // A true result ends the loop after this pass.
                        inputEnded = VideoEncoder.this.drainOutputBuffer(VideoEncoder.this.mediaCodec, outputBufIdx, bufferInfo);
                        // onStart is posted on the first encoded buffer, not when the codec
                        // starts.
                        if (!startSignaled) {
                            startSignaled = true;
                            CodecCallback startCallback = VideoEncoder.this.callback;
                            if (startCallback != null && !stopped) {
                                VideoEncoder.this.postCallback(this::notifyStarted);
                            }
                        }
                        CodecCallback outputCallback = VideoEncoder.this.callback;
                        if (outputCallback != null && !stopped) {
                            // Copied now because bufferInfo is reused by the next dequeue, which
                            // may happen before the posted callback runs.
                            final long outputPtsUs = bufferInfo.presentationTimeUs;
                            final int outputFlags = bufferInfo.flags;
                            VideoEncoder.this.postCallback(() -> VideoEncoder.this.callback.onOutput(outputPtsUs, outputFlags));
                        }
                    }
                }
                // A normal exit or an interrupt releases and posts onStop; other errors release
                // and post an error with -11002.
                VideoEncoder.this.release();
                CodecCallback stopCallback = VideoEncoder.this.callback;
                if (stopCallback != null) {
                    VideoEncoder.this.postCallback(this::notifyStopped);
                }
            } catch (InterruptedException e) {
                VideoEncoder.this.release();
                CodecCallback stopCallback = VideoEncoder.this.callback;
                if (stopCallback != null) {
                    VideoEncoder.this.postCallback(this::notifyStopped);
                }
                // Restores the interrupt flag so the io thread can still see it.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                VideoEncoder.this.notifyError("error on codec running", e, -11002);
                // Marks the loop as finished; this path posts no onStop.
                stopped = true;
                inputEnded = true;
                VideoEncoder.this.release();
            }
        }

        private void notifyStarted() {
            VideoEncoder.this.callback.onStart();
        }

        private void notifyFormat(MediaFormat newFormat) {
            VideoEncoder.this.callback.onFormatChanged(newFormat);
        }

        private void notifyOutput() {
            VideoEncoder.this.callback.onOutput(bufferInfo.presentationTimeUs, bufferInfo.flags);
        }

        private void notifyStopped() {
            VideoEncoder.this.callback.onStop();
        }
    }

    /**
     * Inner source for RAW_DATA input; each getBufferInfo call feeds one input buffer and hands at
     * most one output buffer to the base class.
     */
    public class RawEncoder extends BaseSimpleWebViewBinding
            implements EncoderOperations<BaseSimpleWebViewBinding> {
        public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        public final boolean feedInput() throws Exception {
            return super.fillInputBuffer(mediaCodec, -1);
        }

        public final MediaCodec.BufferInfo drainOutput() throws Exception {
            // Cleared first, so a pass without output returns size 0 and flags 0, which
            // fillInputBuffer reads as no frame and no end of stream.
            bufferInfo.set(0, 0, 0L, 0);
            int outputBufIdx = mediaCodec.dequeueOutputBuffer(bufferInfo, 1000L);
            if (outputBufIdx >= 0) {
                super.drainOutputBuffer(mediaCodec, outputBufIdx, bufferInfo);
            }
            return bufferInfo;
        }

        @Override
        public BaseSimpleWebViewBinding setDataSource(String fromFilePath, AssetFileDescriptor fromFd, Uri fromUri) {
            return null;
        }

        @SuppressLint("MissingSuperCall")
        @Override
        public BaseSimpleWebViewBinding start() {
            // Uses the outer startCodec, so a start failure is reported through the outer
            // encoder's notifyError.
            VideoEncoder.this.startCodec(mediaCodec, state);
            if (mediaCodec == null) {
                return self();
            }
            state = 4;
            return this;
        }

        @Override
        public MediaCodec.BufferInfo getBufferInfo() throws Exception {
            feedInput();
            return drainOutput();
        }

        @Override
        public void release() {
            super.release();
        }
    }

    /**
     * Inner source for FILE_DATA input, built with sync playback switched off; each getBufferInfo
     * call feeds once and renders at most one decoded buffer.
     */
    public class FileEncoder extends MediaFileDecoder
            implements EncoderOperations<MediaFileDecoder> {
        public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        public FileEncoder() {
            setSyncPlayback(false);
        }

        public final boolean feedInput() throws Exception {
            return super.fillInputBuffer(mediaCodec, -1);
        }

        public final MediaCodec.BufferInfo drainOutput() throws Exception {
            // Cleared first, so a pass without output reports size 0 and no end of stream.
            bufferInfo.set(0, 0, 0L, 0);
            int outputBufIdx = mediaCodec.dequeueOutputBuffer(bufferInfo, 1000L);
            if (outputBufIdx >= 0) {
                // The buffer is rendered, which sends the frame toward the surface given in
                // setSurface.
                renderOutputBuffer(mediaCodec, bufferInfo, outputBufIdx);
            }
            return bufferInfo;
        }

        @Override
        public MediaFileDecoder feedData(@NonNull byte[] data) {
            return null;
        }

        @Override
        public MediaFileDecoder prepare() {
            // The file path, descriptor and URI from the source are all passed to setDataSource as
            // they are.
            if (VideoEncoder.this.inputSource == null) {
                throw new IllegalArgumentException("inputDataType:FILE_DATA,setInputDataSource must not be null");
            }
            setDataSource(VideoEncoder.this.inputSource.getFilePath(), VideoEncoder.this.inputSource.getAssetFileDescriptor(), VideoEncoder.this.inputSource.getUri());
            return super.prepare();
        }

        @SuppressLint("MissingSuperCall")
        @Override
        public MediaFileDecoder start() {
            VideoEncoder.this.startCodec(mediaCodec, state);
            if (mediaCodec == null) {
                return self();
            }
            state = 4;
            return this;
        }

        @Override
        public MediaCodec.BufferInfo getBufferInfo() throws Exception {
            feedInput();
            return drainOutput();
        }

        @Override
        public void release() {
            super.release();
        }
    }

    /**
     * The operations that the outer encoder calls on its inner source; getBufferInfo is the
     * per-pass step that feeds and drains once.
     */
    public interface EncoderOperations<T> {

        T setDataSource(String fromFilePath, AssetFileDescriptor fromFd, Uri fromUri);

        T start();

        T prepare();

        MediaCodec.BufferInfo getBufferInfo() throws Exception;

        T feedData(@NonNull byte[] data);

        T setMimeType(String mimeType);

        T setSurface(@Nullable Surface surface, boolean isRecordable);

        void release();

        T stop();
    }
}
