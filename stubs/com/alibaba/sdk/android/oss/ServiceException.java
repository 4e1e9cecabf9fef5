// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here): only the members the app calls.
package com.alibaba.sdk.android.oss;

/**
 * An error answer of the OSS server: its HTTP status and body.
 */
public class ServiceException extends Exception {
    private final int statusCode;
    private final String rawMessage;

    public ServiceException(int statusCode, String rawMessage) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return String.valueOf(statusCode);
    }

    public String getRequestId() {
        return null;
    }

    public String getHostId() {
        return null;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public String getPartNumber() {
        return null;
    }

    public String getPartEtag() {
        return null;
    }
}
