package com.dorratec.camplus.data.resource;

/**
 * Loading status of a {@link Resource}.
 */
public enum Status {
    SUCCESS,
    /**
     * Stored data delivered when shouldFetch decided against a network request.
     */
    CACHE,
    ERROR,
    LOADING
}
