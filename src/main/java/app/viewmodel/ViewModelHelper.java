/*
 * Builds ViewModelProviders scoped to a fragment's or an activity's ViewModelStore, using either
 * the owner's own factory or one the caller supplies.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Helper to retrieve {@link ViewModelProvider} instances from {@link Fragment}s and {@link FragmentActivity}s.
 */
public class ViewModelHelper {


    @MainThread
    @NonNull
    public static ViewModelProvider fragmentViewModelProvider(@NonNull final Fragment fragment) {
        return new ViewModelProvider(fragment);
    }

    /**
     * A null factory falls back to the fragment's default factory; ViewModels still live in the
     * fragment's own store.
     */
    @MainThread
    @NonNull
    public static ViewModelProvider fragmentViewModelProviderWithFactory(@NonNull final Fragment fragment, @Nullable final ViewModelProvider.Factory factory) {
        final ViewModelProvider.Factory safeFactory = (factory != null) ? factory : fragment.getDefaultViewModelProviderFactory();

        return new ViewModelProvider(fragment.getViewModelStore(), safeFactory);
    }

    @MainThread
    @NonNull
    public static ViewModelProvider activityViewModelProvider(@NonNull final FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }

    /**
     * Uses the same fallback as the fragment form, with the activity's store, so fragments of that
     * activity that ask here share its ViewModels.
     */
    @MainThread
    @NonNull
    public static ViewModelProvider activityViewModelProviderWithFactory(@NonNull final FragmentActivity activity, @Nullable final ViewModelProvider.Factory factory) {
        final ViewModelProvider.Factory safeFactory = (factory != null) ? factory : activity.getDefaultViewModelProviderFactory();
        return new ViewModelProvider(activity.getViewModelStore(), safeFactory);
    }

    /**
     * Adds nothing beyond the AndroidViewModelFactory it extends, which passes the given
     * Application to AndroidViewModel constructors.
     */
    public static class ApplicationViewModelFactory extends ViewModelProvider.AndroidViewModelFactory{

        public ApplicationViewModelFactory(@NonNull Application application) {
            super(application);
        }
    }
}
