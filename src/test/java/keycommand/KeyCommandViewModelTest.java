/*
 * Builds two KeyCommandViewModels that share the static SOURCE and checks which one's LiveData a
 * published key lands in, before and after the newer one is cleared.
 */
package keycommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Observable;

import app.observe.ObserverFilter;
import command.KeyCommandData;

/** A gimbal key goes to the newest screen that accepts it; screens below it don't see it. */
@RunWith(RobolectricTestRunner.class)
public class KeyCommandViewModelTest {

    /**
     * Builds a filter whose accept answers with the given flag and whose reject always answers
     * true; the test passes true, so both screens would accept.
     */
    private static ObserverFilter<KeyCommandData> filter(boolean accept) {
        return new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(Observable o, KeyCommandData arg) {
                return accept;
            }

            @Override
            public boolean reject(Observable o, KeyCommandData arg) {
                return true;
            }
        };
    }

    @Test
    public void newestScreenTakesTheCommand() {
        KeyCommandViewModel camera = new KeyCommandViewModel();
        KeyCommandViewModel dialog = new KeyCommandViewModel();
        camera.keyCommands.setFilter(filter(true));
        dialog.keyCommands.setFilter(filter(true));

        KeyCommandViewModel.SOURCE.publish(new KeyCommandData(KeyCommand.DPAD_OK));
        // Received commands arrive as a list, and index 0 is the one just published.
        assertEquals(KeyCommand.DPAD_OK, dialog.keyCommands.getLiveData().getValue().get(0).getKeyCommand());
        // The camera model was built first, so its LiveData has no value at all while the dialog
        // holds the key.
        assertNull(camera.keyCommands.getLiveData().getValue());

        // Once the dialog is gone, the camera screen gets the next key.
        dialog.onCleared();
        KeyCommandViewModel.SOURCE.publish(new KeyCommandData(KeyCommand.BACK));
        assertEquals(KeyCommand.BACK, camera.keyCommands.getLiveData().getValue().get(0).getKeyCommand());
        camera.onCleared();
    }
}
