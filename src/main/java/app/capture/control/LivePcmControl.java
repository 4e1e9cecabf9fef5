/*
 * Carries the latest chunk of raw PCM audio bytes together with the sample rate, channel count and
 * bit depth that describe it; the format fields are set separately and nothing ties them to the
 * bytes.
 */
package app.capture.control;

import control.ControlBase;

public class LivePcmControl extends ControlBase<LivePcmControl.PcmChunk> {

    public int sampleRate;
    public int channels;
    public int bits;

    public int getBits() {
        return bits;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public void set(PcmChunk data) {
        // Null is dropped, so the last chunk stays in place.
        if (data == null) {
            return;
        }
        super.set(data);
    }

    public void pushData(byte[] data) {
        if (data == null) {
            return;
        }
        // Wraps the array without copying it, at offset 0 and with a monotonic nanoTime stamp
        // rather than wall-clock time.
        super.set(new PcmChunk(data, 0, System.nanoTime()));
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;

    }

    public static class PcmChunk {
        public byte[] data;
        public int offset;
        public long timestamp;

        public PcmChunk(byte[] data, int offset, long nanoTime) {
            this.data = data;
            this.offset = offset;
            this.timestamp = nanoTime;
        }
    }

    @Override
    public String toString() {
        return "LivePcm{" +
                "mSampleRate=" + sampleRate +
                ", mChannels=" + channels +
                ", mBits=" + bits +
                '}';
    }
}
