package model;

import message.Message2;

/**
 * A status message sent to a remote peer as it is.
 */
public abstract class StatusMessage extends Message2 {
}
