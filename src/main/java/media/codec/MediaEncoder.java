/*
 * Wraps an Android MediaCodec encoder in a small state machine that goes from STOP_RELEASE to
 * CONFIGURED to STARTED and back to STOP_RELEASE. Callers call configure2, may call
 * createInputSurface, then call start. Raw data goes in through feedInputBuffer or feedInputBytes,
 * or through a Surface. Callers must call drainOutput again and again; it hands each encoded
 * buffer and each format change to the EncoderCallback. Input ends either by feeding size <= 0 or,
 * for Surface input, through signalEndOfStream. When drainOutput sees the end-of-stream flag it
 * clears running and stops and releases the codec, so configure2 can begin a new cycle.
 */
package media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 媒体编码器.used with MediaMuxerWrapper. 考虑到一般用户的使用习惯<br>
 * <b>编码的数据和写文件可以在相同的线程中也可以在不同的线程.</b><br>
 *
 * 主要为编码服务,请在编码的时候稍微加锁<br>
 * 如果多次调用configureEncoder 创建了多个实例，startCodec，输出数据，停止编码顺序一对应
 */
public class MediaEncoder {

    public final String TAG = "JBaseEncoder";
    public String mimeType;     //保存mimeType作区分
    public MediaCodec codec;

    public final int  STATE_CONFIGURED = 0;
    public final int  STATE_STARTED = 1;
    public final int  STATE_STOP_RELEASE = 2;
    /**
     * Starts at STOP_RELEASE, so configure2 is the only call that does anything on a new instance.
     */
    public  int state = STATE_STOP_RELEASE;
    /**
     * One instance is reused by every drainOutput call and passed straight to the callback, so its
     * fields are only valid until the next drain.
     */
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Each dequeue waits at most 10000 µs (10 ms); the feed and drain loops then retry while
     * running is true.
     */
    public int timeoutUs = 10000;

    public volatile boolean running = true;
    /**
     * Set by drainOutput from the output flags and reset by configure2, so a finished cycle does
     * not end the next one at once.
     */
    public volatile boolean endOfStream = false;
    /**
     * Only signalEndOfStream synchronizes on this object.
     */
    public Object lock = new Object();
    public EncoderCallback callback;
    public interface EncoderCallback {
        /**
         * Runs on the thread calling drainOutput; outputBuffer is handed back to the codec right
         * after this returns, so its bytes must be used or copied before returning.
         */
        void onOutputBuffer(ByteBuffer
        outputBuffer, MediaCodec.BufferInfo
        bufferInfo, boolean endOfStream);

        /**
         * Called with codec.getOutputFormat() each time dequeueOutputBuffer reports
         * INFO_OUTPUT_FORMAT_CHANGED.
         */
        void onFormatChanged(MediaFormat newFormat); //编码器格式返回


    }

    public MediaEncoder(EncoderCallback callback) {
        this.callback = callback;
    }

    /**
     * 配置MediaCodec
     *
     * @param mimeType       mimeType
     * @param format         MediaFormat
     * @param surfaceTexture surfaceTexture (recorder) 录制的时候才需要
     * @throws IOException              IO
     * @throws IllegalArgumentException
     */
    public void configure2(String mimeType, MediaFormat format, Surface surfaceTexture) throws IOException, IllegalArgumentException {
        // In any other state the call only logs and returns without throwing, and the existing
        // codec is kept.
        if(state==STATE_STOP_RELEASE) {
            this.mimeType = mimeType;
            // An IOException from codec creation propagates with state still STOP_RELEASE.
            codec = MediaCodec.createEncoderByType(mimeType);
            try {
                // On a RuntimeException the codec is released and nulled before rethrowing, so
                // state stays STOP_RELEASE and configure2 can be retried.
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (RuntimeException e) {
                codec.release();
                codec = null;
                throw e;
            }
            // MediaCodec only accepts setInputSurface between configure and start, which is why it
            // sits here.
            if (surfaceTexture != null) {
                codec.setInputSurface(surfaceTexture);
                //surfaceTexture需要手动从另外的线程渲染。
            }
            state = STATE_CONFIGURED;
            running = true;
            endOfStream = false;
        }else{
            Log.e(TAG, "mimeType: "+mimeType+"   configureEncoder, CODEC_STATE!=CODEC_STATE_STOP_RELEASE, CODEC_STATE: " + state);
        }
    }
    /**
     * createInputSurface 要先于startCodec配置 <br>
     * <b>注意在录制的线程中使用GLES20.glFinish();去确保每一帧送到了Surface</b><br>
     * 返回的Surface 手动用于GLES上下文绘制
     *
     * @return Surface
     */
    @Nullable
    public  Surface createInputSurface(){
        // Only valid in CONFIGURED, that is after configure2 and before start; every other case
        // returns null.
        if(codec!=null&& state==STATE_CONFIGURED) {
            return codec.createInputSurface();
        }else{
            Log.e(TAG, "mimeType:  "+mimeType+"  please call it before startCodec after configureEncoder. mediaCodec = null or CODEC_STATE: " + state);
            return null;
        }
    }

    /**
     * 写入被编码的数据
     *
     * @param buffer   buffer
     * @param size     size
     * @param timeUs 时间戳
     */
    public void feedInputBuffer(ByteBuffer buffer, int size,  long timeUs) {
        if(codec!=null&& state==STATE_STARTED) {
            //获取输入缓存的index
            while (running) {
                // Blocks the caller, 10 ms per try, until the codec frees an input buffer; if
                // another thread clears running first, the data is dropped without notice.
                int inputBufferIndex = codec.dequeueInputBuffer(timeoutUs);
                if (inputBufferIndex >= 0) {
                    //获取MediaCodec的输入缓冲区，里面放的是原始编码的数据(pcm或者yuv)
                    ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferIndex);
                    // Resets position and limit so the copy starts at offset 0 of the codec
                    // buffer.
                    inputBuffer.clear(); //必须调用
                    inputBuffer.put(buffer);
                    // Size 0 or less queues an empty buffer flagged end of stream, which is how
                    // buffer-mode input ends.
                    if (size <= 0) {
                        codec.queueInputBuffer(inputBufferIndex, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        codec. queueInputBuffer(inputBufferIndex, 0, size, timeUs, 0);
                    }
                    // Exactly one input buffer is queued per call.
                    break;
                } else if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.i(TAG, "mimeType: "+mimeType+"  INFO_TRY_AGAIN_LATER");
                } else {
                    Log.e(TAG, "mimeType: "+mimeType+"  dequeueInputBuffer error, error input index: " + inputBufferIndex);
                }
            }

        }else{
            Log.e(TAG, "mimeType: "+mimeType+"   inputData, mediaCodec can not be null. or CODEC_STATE: " + state);
        }
    }
    /**
     * 写入被编码的数据
     *
     * @param data     data
     * @param size     size
     * @param timeUs   时间戳
     */
    public void feedInputBytes(byte [] data, int size,  long timeUs) {
        if(codec!=null&& state==STATE_STARTED) {
            //获取输入缓存的index
            while (running) {
                int inputBufferIndex = codec.dequeueInputBuffer(timeoutUs);
                if (inputBufferIndex >= 0) {
                    // With null data or size <= 0 nothing is copied; for example
                    // feedInputBytes(null, 0, t) just queues the end-of-stream buffer.
                    if (data != null && size > 0) {
                        //获取MediaCodec的输入缓冲区，里面放的是原始编码的数据(pcm或者yuv)
                        ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferIndex);
                        inputBuffer.clear(); //必须调用
                        // Copies data[0..size), so size must fit both the array and the codec
                        // buffer's capacity, or put throws.
                        inputBuffer.put(data, 0, size);
                    }
                    if (size <= 0) {
                        codec.queueInputBuffer(inputBufferIndex, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        codec. queueInputBuffer(inputBufferIndex, 0, size, timeUs, 0);
                    }
                    break;
                } else if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.i(TAG, "mimeType: "+mimeType+"  INFO_TRY_AGAIN_LATER");
                } else {
                    Log.e(TAG, "mimeType: "+mimeType+"  dequeueInputBuffer error, error input index: " + inputBufferIndex);
                }
            }

        }else{
                Log.e(TAG, "mimeType: "+mimeType+"   inputData, mediaCodec can not be null. or CODEC_STATE: " + state);
        }
    }

    /**
     * 输出被编码的数据,需要循环调用，否则MediaCodec的OutputBuffer会满 <br>
     *  如果不使用编码器了，可以调用通过返回值是否结束循环.方便调用端不用加锁。
     *  方便调用端在循环中执行自己需要的操作(sleep, counter等)
     * @return 如果有结束标记，返回true,否则返回false
     */
    public boolean drainOutput(OutputCounter outputCounter,boolean countAsTrue) {
        if (codec != null&&state==STATE_STARTED) {
            // Loops until one real output buffer is handled or running is cleared; timeouts and
            // format or buffer-change signals just go round again.
            while (running) {
                int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
                if (outputBufferIndex >= 0) {
                    boolean isEndOfStream = ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0); //是否停止.

                    ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufferIndex);

                    //回调数据
                    if (callback != null&&bufferInfo.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                        callback.onOutputBuffer(outputBuffer, bufferInfo, isEndOfStream);
                    }
                    Log.i(TAG, "==mimeType: "+mimeType+" outputData ,  buffer size: " + bufferInfo.size+" flag:"+bufferInfo.flags+"  pts:"+bufferInfo.presentationTimeUs);
                    codec.releaseOutputBuffer(outputBufferIndex, false); //释放buffer
                    endOfStream = isEndOfStream;

                    if (endOfStream) {
                        Log.e(TAG, "mimeType: "+mimeType+"   EndOfStream.");
                    }
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.i(TAG, "mimeType: "+mimeType+" outputData , MediaCodec.INFO_TRY_AGAIN_LATER ");
                    //  计数器累加
                    if(countAsTrue){
                        // Every 10 ms empty poll adds one to the counter chosen by countAsTrue, so
                        // outputCounter must be non-null whenever a timeout can happen.
                        outputCounter.emptyTrueCount++;
                    }else{
                        outputCounter.emptyFalseCount++;
                    }
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    Log.i(TAG, "mimeType: "+mimeType+" outputData , MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");
                    if (callback != null) {
                        callback.onFormatChanged(codec.getOutputFormat());
                    }
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.i(TAG, "mimeType: "+mimeType+"  outputData , MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
                } else {
                    Log.e(TAG, "mimeType: "+mimeType+"  outputData , error outputIndex: " + outputBufferIndex);
                }
            }
        } else {
            Log.e(TAG, "" +mimeType+" outputData, mediaCodec can not be null. or CODEC_STATE: " + state);
            // Not started means nothing is drained; after an end-of-stream release the next call
            // lands here, so true is returned only once per cycle.
            return false;
        }

        //如果编码已经结束了，关闭。
        if (endOfStream) {
            //关闭编码器，线程不结束可以重新开启编码，返回值为true即可。
            // Clearing running before release makes any feed loop still spinning on another thread
            // exit. configure2 sets it back to true.
            running = false;
            stopAndRelease();
        }

        return endOfStream;
    }

    /**
     * 多线程一定要加锁!!!!
     */
    public void signalEndOfStream() {
        synchronized(lock){
            if (codec != null&&state==STATE_STARTED) {
                // signalEndOfInputStream applies to Surface input; buffer input ends through
                // feeding size <= 0 instead.
                codec.signalEndOfInputStream();
                Log.i(TAG, "mimeType: "+mimeType+"  sendStreamEof ");
            } else {
                Log.e(TAG, "mimeType: "+mimeType+"   sendStreamEof , mediaCodec can not be null. or CODEC_STATE: " + state);
            }
        }

    }

    /**
     * 开始编码
     */
    public void start() {
        // Only moves CONFIGURED to STARTED; every feed and drain method needs STARTED.
        if(codec!=null&&state==STATE_CONFIGURED) {
            codec.start();
            state = STATE_STARTED;
        }else{
            Log.e(TAG, "mimeType:  "+ mimeType+"  encoder startCodec , mediaCodec can not be null. or CODEC_STATE: " + state);
        }

    }
    /**
     * 关闭编码器
     */
    public final void stopAndRelease() {
        // Acts when CONFIGURED or STARTED. stop is called only when STARTED; release in both.
        if (codec != null&&state!=STATE_STOP_RELEASE) {
            if (state==STATE_STARTED) {
                codec.stop();
            }
            codec.release();
            // Nulling codec and returning to STOP_RELEASE is what lets configure2 create a fresh
            // codec.
            codec = null;
            state = STATE_STOP_RELEASE;
            Log.i(TAG, "mimeType: "+mimeType+"  stop "
                    + (true ? " and  release." : ""));
        } else {
            Log.e(TAG, "mimeType: "+mimeType+"  stopAndReleaseCodec , mediaCodec can not be null. or CODEC_STATE: " + state);
        }


    }
    /**
     * Plain counters filled by drainOutput with no synchronization; the caller reads and resets
     * them.
     */
    public static class OutputCounter{
        public int emptyFalseCount = 0;
        public int  emptyTrueCount = 0;
    }
}
