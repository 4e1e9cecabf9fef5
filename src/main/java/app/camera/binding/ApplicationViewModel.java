/*
 * Keeps one application-scoped GuideManager, built from the Application when the view model is
 * created, in a public field for the screens that share it.
 */
package app.camera.binding;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.guide.GuideManager;

public class ApplicationViewModel extends AndroidViewModel {
    @NonNull
    public final GuideManager cameraRepository;

    public ApplicationViewModel(@NonNull Application application) {
        super(application);
        this.cameraRepository = new GuideManager(application);
    }
}
