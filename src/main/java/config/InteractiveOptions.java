package config;

/**
 * Settings of an InteractiveClient: the largest datagram it reads and how long a read waits
 * before it looks whether the channel was closed.
 */
public class InteractiveOptions {
    public int bufferSize = 64 * 1024;
    public int readTimeoutMs = 500;
}
