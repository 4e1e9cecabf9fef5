/*
 * Client-side detail of a failed upload; canceled marks a cancelled one.
 */
package com.dorratec.sdk.oss.exception;

public class ClientError {
    public boolean canceled;
}
