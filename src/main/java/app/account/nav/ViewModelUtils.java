/*
 * Hands out view models from the given activity's ViewModelProvider, so every caller passing the
 * same activity and class gets one shared instance that lives as long as that activity.
 */
package app.account.nav;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Activity-scoped view models, shared by the fragments and dialogs of one activity.
 */
public class ViewModelUtils {

    public static <T extends ViewModel> T getViewModel(@NonNull FragmentActivity activity, @NonNull Class<T> modelClass) {
        return new ViewModelProvider(activity).get(modelClass);
    }

    /**
     * Same lookup as getViewModel, under a shorter name.
     */
    public static <T extends ViewModel> T get(@NonNull FragmentActivity activity, @NonNull Class<T> modelClass) {
        return getViewModel(activity, modelClass);
    }
}
