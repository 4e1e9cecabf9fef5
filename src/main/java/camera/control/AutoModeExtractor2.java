/*
 * Extracts the AutoMode stored as the first element of a Pair; any other argument type fails the
 * cast.
 */
package camera.control;

import androidx.core.util.Pair;

import com.dorratec.camplus.ui.camera.model.AutoMode;

import java.util.function.Function;

public final class AutoModeExtractor2 implements Function {
    @Override
    public final Object apply(Object arg) {
        return (AutoMode) ((Pair) arg).first;
    }

}
