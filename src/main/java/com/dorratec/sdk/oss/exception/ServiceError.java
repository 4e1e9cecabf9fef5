/*
 * The OSS server's error reply for a failed upload, kept in OssException.serviceError.
 */
package com.dorratec.sdk.oss.exception;

public class ServiceError {
    public int statusCode;
    public String message;
    public String errorCode;
    public String requestId;
    public String hostId;
    public String rawMessage;
    public String partNumber;
    public String partEtag;
}
