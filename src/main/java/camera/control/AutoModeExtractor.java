/*
 * Function that takes an androidx Pair and returns its first element cast to AutoMode.
 */
package camera.control;

import androidx.core.util.Pair;

import com.dorratec.camplus.ui.camera.model.AutoMode;

import java.util.function.Function;

public final class AutoModeExtractor implements Function {
    
    public /* synthetic */ AutoModeExtractor() {
    }

    
    @Override public final Object apply(Object obj) {
        return (AutoMode) ((Pair) obj).first;
    }
}
