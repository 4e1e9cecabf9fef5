package com.dorratec.sdk.oss.exception;

/**
 * A failed upload. exceptionType tells where: 1 getting the STS grant, 2 the client (clientError),
 * 3 the OSS server (serviceError); other failures keep 0.
 */
public class OssException extends Exception {
    public int exceptionType;
    public ClientError clientError;
    public ServiceError serviceError;

    public OssException(String message, Throwable cause) {
        super(message, cause);
    }
}
