/*
 * Builds a view model by reflection. It picks the first public constructor whose only parameter
 * accepts the CameraView instance, and otherwise uses the public no-argument constructor. Any
 * reflection failure is rethrown as IllegalArgumentException.
 */
package factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.android.CameraView;

import java.lang.reflect.Constructor;

/**
 * Creates the camera screen's view models, handing the CameraView to those whose constructor
 * takes one; the others are built with no arguments.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final CameraView cameraView;

    public ViewModelFactory(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // getConstructors lists public constructors only.
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // isInstance is false for a null cameraView, so a null view always falls through
                // to the no-argument constructor.
                if (types.length == 1 && types[0].isInstance(cameraView)) {
                    return modelClass.cast(constructor.newInstance(cameraView));
                }
            }
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }
}
