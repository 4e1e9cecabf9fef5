package app.protocol;

import com.dorratec.protocol.message.usb.DataType;
import com.dorratec.protocol.message.usb.LenType;
import com.dorratec.protocol.message.usb.media.MediaType;
import media.UsbMediaBody;

/**
 * usb媒体操作指令.
 */
public class UsbMediaRmpMessage extends BaseUsbMessage<UsbMediaBody> {

	/**
	 * Instantiates a new usb media rmp message.
	 */
	public UsbMediaRmpMessage() {
		super(new UsbMediaBody());
		// Media frames use a little-endian header, a 4-byte length field and a 10-byte payload.
		// This differs from the 2-byte, 8-byte layout of the USB command frames.
		getHeader().setBigEndian(false);
		getHeader().setDataType(DataType.MEDIA);
		getHeader().setLenType(LenType.BIT_4);
		getHeader().setPayloadLength(10);
		getBody().setEnabled(false);
		// No setId call here, so the sequence number stays at the header default, and parseFrom
		// matches replies against that value.
		setResponse(false);
	}

	/**
	 * Gets the payload.
	 *
	 * @return the payload
	 */
	public byte[] getPayload() {
		return getBody().getPayload();
	}

	/**
	 * Gets the volume.
	 *
	 * @return the volume
	 */
	public int getVolume() {
		// All media fields live in the body; these accessors pass values through without checking
		// or converting them.
		return getBody().getVolume();
	}

	/**
	 * Gets the position.
	 *
	 * @return the position
	 */
	public int getPosition() {
		return getBody().getPosition();
	}

	/**
	 * Gets the media type.
	 *
	 * @return the media type
	 */
	public MediaType getMediaType() {
		return getBody().getMediaType();
	}

	/**
	 * Gets the duration.
	 *
	 * @return the duration
	 */
	public int getDuration() {
		return getBody().getDuration();
	}

	/**
	 * Gets the bitrate.
	 *
	 * @return the bitrate
	 */
	public int getBitrate() {
		return getBody().getBitrate();
	}

	/**
	 * Gets the channel.
	 *
	 * @return the channel
	 */
	public int getChannel() {
		return getBody().getChannel();
	}

	/**
	 * Checks if is playing.
	 *
	 * @return true, if is playing
	 */
	public boolean isPlaying() {
		return getBody().isPlaying();
	}

	/**
	 * Sets the payload.
	 *
	 * @param payload the new payload
	 */
	public void setPayload(byte[] payload) {
		getBody().setPayload(payload);
	}

	/**
	 * Sets the volume.
	 *
	 * @param volume the new volume
	 */
	public void setVolume(int volume) {
		getBody().setVolume(volume);
	}

	/**
	 * Sets the position.
	 *
	 * @param position the new position
	 */
	public void setPosition(int position) {
		getBody().setPosition(position);
	}

	/**
	 * Sets the media type.
	 *
	 * @param mediaType the new media type
	 */
	public void setMediaType(MediaType mediaType) {
		getBody().setMediaType(mediaType);
	}

	/**
	 * Sets the duration.
	 *
	 * @param duration the new duration
	 */
	public void setDuration(int duration) {
		getBody().setDuration(duration);
	}

	/**
	 * Sets the bitrate.
	 *
	 * @param bitrate the new bitrate
	 */
	public void setBitrate(int bitrate) {
		getBody().setBitrate(bitrate);
	}

	/**
	 * Sets the channel.
	 *
	 * @param channel the new channel
	 */
	public void setChannel(int channel) {
		getBody().setChannel(channel);
	}

	/**
	 * Sets the playing.
	 *
	 * @param playing the new playing
	 */
	public void setPlaying(boolean playing) {
		getBody().setPlaying(playing);
	}

	@Override
	public boolean parse(byte[] bytes) {
		// Only delegates; the inherited header and length checks apply unchanged.
		return super.parse(bytes);
	}

	@Override
	public String getTag() {
		return "USB|RMP";
	}
}
