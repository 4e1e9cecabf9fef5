/*
 * Static shortcuts over Jetpack Navigation. Each finds a NavController from a view or a fragment,
 * then either navigates or goes up. Navigation can be by action id, by action id with an argument
 * bundle, or by NavDirections. View variants use Navigation.findNavController, which searches the
 * view and its parents and throws IllegalStateException when no controller is found. Fragment
 * variants use NavHostFragment.findNavController, which searches the fragment hierarchy instead.
 */
package navigation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

public class NavigationUtils {
    public static void navigate2(View view, int actionId) {
        NavController navController = Navigation.findNavController(view);
        navController.navigate(actionId);
    }

    public static void navigateWithArgs(View view, int actionId, Bundle args) {
        NavController navController = Navigation.findNavController(view);
        navController.navigate(actionId, args);
    }

    public static void navigateTo(View view, NavDirections navDirections) {
        NavController navController = Navigation.findNavController(view);
        navController.navigate(navDirections);
    }

    public static void navigateFragment(Fragment fragment, int actionId) {
        NavHostFragment.findNavController(fragment).navigate(actionId);
    }

    public static void navigateFragmentWithArgs(Fragment fragment, int actionId, Bundle args) {
        NavHostFragment.findNavController(fragment).navigate(actionId, args);
    }

    public static void navigateFragmentTo(Fragment fragment, NavDirections navDirections) {
        NavHostFragment.findNavController(fragment).navigate(navDirections);
    }

    /**
     * Returns false when navigateUp could not move anywhere, for example at the start destination
     * of the graph.
     */
    public static boolean navigateUp2(View view) {
        NavController navController = Navigation.findNavController(view);
        return navController.navigateUp();
    }

    /**
     * Same result as navigateUp2, but the controller is found from the fragment rather than from a
     * view.
     */
    public static boolean navigateUpFragment(Fragment fragment) {
        return NavHostFragment.findNavController(fragment).navigateUp();
    }
}
