package app.feedback.nav;

import com.dorratec.camplus.data.common.PagedListing;

import functions.Mapper;

// Maps a listing to its network state.
public final class CommonDataSecondFieldFunction implements Mapper {
    @Override
    public final Object invoke(Object obj) {
        // Any input that is not a PagedListing throws ClassCastException.
        return ((PagedListing) obj).networkState;
    }
}
