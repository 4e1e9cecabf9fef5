package callback;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A binding's clicks reach the click method it names, with the id of the view's listener. */
@RunWith(RobolectricTestRunner.class)
public class BindingClickListenerTest {

    @Test
    public void eachListenerKindReachesTheMethodTheBindingOverrides() {
        List<String> calls = new ArrayList<>();
        // Like a list binding that routes its back button and its item buttons to two methods.
        class Owner implements ClickCallback.Listener, BindingClickListener.Listener {
            @Override
            public void onClickCallback(int sourceId, View v) {
                calls.add("back" + sourceId);
            }

            @Override
            public void onBindingClick(int sourceId, View v) {
                calls.add("item" + sourceId);
            }
        }
        Owner owner = new Owner();
        View view = new View(ApplicationProvider.getApplicationContext());
        new BindingClickListener(owner, 1).onClick(view);
        new ClickCallback(owner, 4).onClick(view);
        // A plain binding that names only onClick(int, View).
        new BindingClickListener(new BindingClickListener.ClickCallback() {
            @Override
            public void onClick(int sourceId, View v) {
                calls.add("plain" + sourceId);
            }
        }, 2).onClick(view);
        assertEquals(List.of("back1", "item4", "plain2"), calls);
    }
}
