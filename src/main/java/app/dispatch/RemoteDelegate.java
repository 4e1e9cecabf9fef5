package app.dispatch;

/**
 * Base of the transports RemoteManager delegates to.
 */
public abstract class RemoteDelegate implements RemoteTransport {
}
