/*
 * Each test starts the repository's LUT type load against the local server rule, keeps the
 * returned LiveData observed, and then polls it while draining the main looper until it settles.
 * The status it settles on, and the first label, are then checked.
 */
package com.dorratec.camplus.data.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dorratec.camplus.data.camera.lut.LutRepository;
import com.dorratec.camplus.data.database.model.LutType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.AppServer;
import server.LocalServer;

/**
 * A server-backed list (the LUT catalogue's types) is fetched, stored, and handed to
 * its screen from the store, loading first and then done; a server error ends in an error.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkBoundResourceTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void fetchedRowsAreStoredThenShown() throws Exception {
        // The test expects the first type's label to match the folder segment of this served path.
        local.serve("lut/Warm/Amber.cube", "LUT_3D_SIZE 2");
        LiveData<Resource<List<LutType>>> types = LutRepository.getInstance().loadLutType();
        // A no-op observer keeps the LiveData active; LiveData only runs work tied to activation
        // while it has an active observer.
        types.observeForever(value -> { });
        // Polls up to 500 times with 10 ms sleeps, about five seconds. Idling the main looper on
        // each pass delivers values posted to it, since Robolectric runs main-looper tasks only
        // when told to.
        for (int i = 0; i < 500 && (types.getValue() == null || types.getValue().status != Status.SUCCESS); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Status.SUCCESS, types.getValue().status);
        assertEquals("Warm", types.getValue().data.get(0).getLabel());
    }

    @Test
    public void serverErrorEndsInError() throws Exception {
        // Only the list route fails here, with status 500, so the load has no good response to
        // store.
        local.server.route("GET", "lut/all", req -> new AppServer.Raw(500, "down"));
        LiveData<Resource<List<LutType>>> types = LutRepository.getInstance().loadLutType();
        types.observeForever(value -> { });
        // Unlike the loop above, this one stops on any non-loading status, so a wrong outcome such
        // as SUCCESS is still caught by the assertion instead of timing out.
        for (int i = 0; i < 500 && (types.getValue() == null || types.getValue().status == Status.LOADING); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Status.ERROR, types.getValue().status);
    }
}
