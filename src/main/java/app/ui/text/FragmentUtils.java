/*
 * Static helpers for fragments: refreshing each RefreshableFragment held by a FragmentManager, and
 * resolving string and string-array resources from a Context, Resources, View or Fragment. The
 * refresh path walks a manager's fragments, goes one level down into attached NavHostFragments,
 * filters with AwareFragmentPredicate and calls refresh on each match. The View and Fragment
 * string overloads take their Context and delegate to the Context or Resources forms, which hand
 * the lookup to ResourceStrings.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.advert.StreamUtils;
import ui.RefreshableFragment;
import resources.ResourceStrings;

import java.util.List;
import java.util.stream.Stream;

public class FragmentUtils {
    // region Refreshable Fragment

    /**
     * Check if the Fragment is refreshable
     */
    public static boolean isRefreshable(Fragment fragment) {
        return fragment instanceof RefreshableFragment;
    }

     /**
     * Fetch the child fragments of a given Fragment
     */
    public static Stream childFragments(Fragment fragment) {
        // Only the direct children held by the fragment's child manager are included, not deeper
        // descendants.
        return StreamUtils.toStream(fragment.getChildFragmentManager().getFragments());
    }

    public static void refresh(Fragment fragment) {
        // The cast throws ClassCastException for a fragment that is not a RefreshableFragment, so
        // callers filter first, as refreshAll does.
        RefreshableFragment aware = (RefreshableFragment)fragment;
        aware.refresh();
    }

    /**
     * Check if the fragment is a NavHostFragment attached to a host.
     */
    public static boolean isNavHostWithHost(Fragment fragment) {
        // getHost is null while the fragment is detached, and in that state
        // getChildFragmentManager throws, so this check guards the flatMap in refreshFragments.
        return (fragment instanceof NavHostFragment) && (fragment.getHost() != null);
    }

    /**
     * Refresh every refreshable fragment of the stream.
     * @param stream the fragments, may be null
     */
    public static void refreshAll(Stream<? extends Fragment> stream) {
        if (stream == null) { return; }
        stream.filter(new AwareFragmentPredicate()).forEach(f -> refresh((Fragment) f));
    }

    public static void refreshFragments(FragmentManager fragmentManager) {
        if (fragmentManager == null) { return; }
        // Children inside attached NavHostFragments are refreshed first, then the top-level
        // fragments. A NavHostFragment itself is refreshed only if it also implements
        // RefreshableFragment, and levels below its direct children are not visited.
        List<Fragment> fragments = fragmentManager.getFragments();

        // Fragments nested in attached NavHostFragments
        refreshAll(StreamUtils.toStream(fragments)
                .filter(fmt -> isNavHostWithHost((Fragment)fmt))
                .flatMap(fmt -> StreamUtils.toStream(fmt.getChildFragmentManager().getFragments())));

        // Top level fragments
        refreshAll(StreamUtils.toStream(fragments));
    }
    // region String resources

    public static String getString(@NonNull Context context, @StringRes int resId, int... formatResId) {
        Resources resources = context.getResources();
        // A null or empty format-id array means there are no arguments, so the plain string is
        // returned. Otherwise each id is resolved to a string first. For example, a template id
        // with two format ids passes the two resolved strings as the template's two format
        // arguments, in the order given.
        if ((formatResId == null) || (formatResId.length == 0)) {
            return ResourceStrings.getString(resources, resId);
        }
        else {
            String[] formats = new String[formatResId.length];
            for (int i = 0; i < formatResId.length; i++) formats[i] = ResourceStrings.getString(resources, formatResId[i]);
            return ResourceStrings.getFormattedString(resources, resId, formats);
        }
    }

    public static String getString(@NonNull View view, @StringRes int resId, int... formatResId) {
        Context context = view.getContext();
        return getString(context, resId, formatResId);
    }

    public static String getString(@NonNull Fragment fragment, @StringRes int resId, int... formatResId) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        Context context = fragment.requireContext();
        return getString(context, resId, formatResId);
    }

    @NonNull
    public static String getString(@NonNull Context context, @StringRes int resId) {
        return ResourceStrings.getString(context.getResources(), resId);
    }

    @NonNull
    public static String getString(@NonNull Context context, @StringRes int resId, Object... formatArgs) {
        // Unlike the int... overloads, these pass the arguments straight to the formatter without
        // resolving them as resource ids.
        return ResourceStrings.getFormattedString(context.getResources(), resId, formatArgs);
    }

    @NonNull
    public static String getString(@NonNull Resources resources, @StringRes int resId) {
        return ResourceStrings.getString(resources, resId);
    }

    @NonNull
    public static String getString(@NonNull Resources resources, @StringRes int resId, Object... formatArgs) {
        return ResourceStrings.getFormattedString(resources, resId, formatArgs);
    }

    @NonNull
    public static String getString(@NonNull View view, @StringRes int resId) {
        return getString(view.getContext(), resId);
    }

    @NonNull
    public static String getString(@NonNull View view, @StringRes int resId, Object... formatArgs) {
        return getString(view.getContext(), resId, formatArgs);
    }

    @NonNull
    public static String getString(@NonNull Fragment fragment, @StringRes int resId) {
        return getString(fragment.requireContext(), resId);
    }

    @NonNull
    public static String getString(@NonNull Fragment fragment, @StringRes int resId, Object... formatArgs) {
        return getString(fragment.requireContext(), resId, formatArgs);
    }

    // region String Array

    public static String[] getStringArray(@NonNull Context context, @ArrayRes int resId) {
        return ResourceStrings.getStringArray(context.getResources(), resId);
    }

    public static String[] getStringArray(@NonNull Resources resources, @ArrayRes int resId) {
        return ResourceStrings.getStringArray(resources, resId);
    }

    public static String[] getStringArray(@NonNull View view, @ArrayRes int resId) {
        return getStringArray(view.getContext(), resId);
    }

    public static String[] getStringArray(@NonNull Fragment fragment, @ArrayRes int resId) {
        // Has the same attachment requirement as the Fragment getString overloads, through
        // requireContext.
        return getStringArray(fragment.requireContext(), resId);
    }

    // endregion String Array

    public static boolean isRefreshableFragment(Fragment fragment) {
        // Gives the same result as isRefreshable and AwareFragmentPredicate for the same fragment.
        return fragment instanceof RefreshableFragment;
    }
}
