package push;

import com.dorratec.zymediacodec.codecbase.mediarecod.VideoEncoderInputType;

/**
 * What a video push sends and where: encoder input, codec (1 H.265, 0 H.264), size, frame and bit
 * rate, and the peer's address with its port (and a second port for the codec's set-up data).
 */
public class PushConfig {
    public final VideoEncoderInputType inputType;
    public final int encoderType;
    public final int port;
    public final String address;
    public final int backupPort;
    public int width = 1920;
    public int height = 1080;
    public int frameRate = 30;
    public int bitRate = 5000000;

    private PushConfig(VideoEncoderInputType inputType, int encoderType, int port, String address, int backupPort) {
        this.inputType = inputType;
        this.encoderType = encoderType;
        this.port = port;
        this.address = address;
        this.backupPort = backupPort;
    }

    public static PushConfig create(VideoEncoderInputType inputType, int encoderType, int port, String address, int backupPort) {
        return new PushConfig(inputType, encoderType, port, address, backupPort);
    }

    public PushConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public PushConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public PushConfig setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public PushConfig setBitRate(int bitRate) {
        this.bitRate = bitRate;
        return this;
    }

    public String getMimeType() {
        return encoderType == 1 ? "video/hevc" : "video/avc";
    }
}
