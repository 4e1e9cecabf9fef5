/*
 * Retrofit Callback base holding a NetCallback; subclasses turn responses into calls on it, and
 * NetworkBoundResource sets it before enqueueing.
 */
package com.dorratec.camplus.data.resource;

import com.dorratec.net.BaseEntity;
import com.dorratec.net.NetCallback;

import retrofit2.Callback;

public abstract class ResourceCallback<T extends BaseEntity> implements Callback<T> {

    public NetCallback<T> callback;

    public NetCallback<T> getCallback() {
        return callback;
    }

    public void setCallback(NetCallback<T> callback) {
        this.callback = callback;
    }

}
