/*
 * Inflates layout_title through DataBindingUtil with the application context and checks the
 * binding it returns. The binding is a RightTextBinding, and its title view carries the layout's
 * tv_title id. Texts set on the binding reach the title and right label only once
 * executePendingBindings runs.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.stacam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DataBindingUtil binds layout_title through the app's mapper; the bound texts reach its views. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarBindingTest {

    @Test
    public void boundTitleReachesTheViewOnExecutePendingBindings() {
        Context context = ApplicationProvider.getApplicationContext();
        // Inflated with no parent and attachToParent false, so the root view is not attached
        // anywhere.
        TitleBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_title, null, false);
        assertTrue(binding instanceof RightTextBinding);
        assertEquals(R.id.tv_title, binding.titleView.getId());

        binding.setTitleText("Album");
        binding.setRightText("Edit");
        // The setters only queue the change: until the pending bindings run, the title view still
        // shows an empty text.
        assertEquals("", binding.titleView.getText().toString());
        binding.executePendingBindings();

        assertEquals("Album", binding.titleView.getText().toString());
        assertEquals("Edit", binding.rightLabel.getText().toString());
    }
}
