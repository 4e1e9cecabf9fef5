package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.stacam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The title bar binding maps the views of layout_title and shows its bound texts. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarBindingTest {

    @Test
    public void boundTitleReachesTheViewOnExecutePendingBindings() {
        Context context = ApplicationProvider.getApplicationContext();
        View root = LayoutInflater.from(context).inflate(R.layout.layout_title, null, false);
        TitleBarBinding binding = new RightTextBinding(null, root);
        assertSame(root, binding.getRoot());
        assertEquals(R.id.tv_title, binding.titleView.getId());

        binding.setTitleText("Album");
        binding.setRightText("Edit");
        assertEquals("", binding.titleView.getText().toString());
        binding.executePendingBindings();

        assertEquals("Album", binding.titleView.getText().toString());
        assertEquals("Edit", binding.rightLabel.getText().toString());
    }
}
