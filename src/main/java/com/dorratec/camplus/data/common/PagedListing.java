/*
 * Bundles a paged-data stream, its network-state stream and two callbacks, so a consumer can
 * observe pages and loading status together.
 */
package com.dorratec.camplus.data.common;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

public class PagedListing<T> {
    public LiveData<PagedList<T>> pagedList;
    public LiveData<PagingRequestHelper.NetworkState> networkState;

    public RefreshAction refresh;
    public RefreshAction retry;

    public PagedListing(LiveData<PagedList<T>> pagedList, LiveData<PagingRequestHelper.NetworkState> networkState, RefreshAction refresh, RefreshAction retry) {
        this.pagedList = pagedList;
        this.networkState = networkState;
        this.refresh = refresh;
        this.retry = retry;
    }


    /**
     * The only method takes no arguments and returns nothing, so the same type serves for both
     * refresh and retry.
     */
    public interface RefreshAction {
        void load();
    }
}
