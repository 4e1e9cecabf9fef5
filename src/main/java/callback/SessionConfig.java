package callback;

/**
 * Settings of a remote session, handed to the transport as they are.
 */
public interface SessionConfig {
}
