/*
 * Plain holder for an album item's audio description, kept as three strings: sound channel,
 * channel format and sample rate. Fields are public and are also reached through getters and
 * through setters that return this for chaining.
 */
package app.album.model;

import java.text.DecimalFormat;

public class AlbumAudioData {

    public String soundChannel;
    public String sampleRate;
    public String channelFormat;
    /**
     * Pattern #.0 gives one decimal place with no forced integer digit, so 0.5 formats as .5.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.0");

    public AlbumAudioData() {
    }

    /**
     * Argument order puts channel format before sample rate, unlike the field order.
     */
    public AlbumAudioData(String soundChannel, String channelFormat, String sampleRate) {
        this.soundChannel = soundChannel;
        this.channelFormat = channelFormat;
        this.sampleRate = sampleRate;
    }

    public String getChannelFormat() {
        return channelFormat;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    public String getSoundChannel() {
        return soundChannel;
    }

    public AlbumAudioData setChannelFormat(String channelFormat) {
        this.channelFormat = channelFormat;
        return this;
    }

    public AlbumAudioData setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public AlbumAudioData setSoundChannel(String soundChannel) {
        this.soundChannel = soundChannel;
        return this;
    }
}
