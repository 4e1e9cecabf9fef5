package app.protocol;

/**
 * The Interface MessageHeader.
 */
public interface MessageHeader {

	/**
	 * Validate.
	 *
	 * @param bytes the bytes
	 * @return true, if successful
	 */
	boolean validate(byte[] bytes);

	/**
	 * To bytes.
	 *
	 * @return the byte[]
	 */
	byte[] toBytes();

	/**
	 * Sets the total length.
	 *
	 * @param len the new total length
	 */
	void setTotalLength(int len);

	/**
	 * Clear.
	 */
	void clear();

	/**
	 * Gets the payload length.
	 *
	 * @return the payload length
	 */
	int getPayloadLength();

	/**
	 * Sets the payload length.
	 *
	 * @param payloadLength the new payload length
	 */
	void setPayloadLength(int payloadLength);

	/**
	 * Gets the header length.
	 *
	 * @return the header length
	 */
	int getHeaderLength();

}
