/*
 * Walks a list of permission groups one at a time. request starts at index 0 with empty granted
 * and denied lists. Each answered prompt sorts its group by a fresh self-permission check and then
 * opens the next group's prompt from inside the listener. Each group gets its own
 * EasyPermissionHelp builder configured from showRationale, showTip and the optional
 * descriptionProvider. The same two lists are carried through the chain and handed to the callback
 * once the index passes the end.
 */
package helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorratec.permission.EasyPermissionHelp;
import com.dorratec.permission.Permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.PermissionListener;

/**
 * Asks for several permission groups, one after the other, through {@link EasyPermissionHelp};
 * when the last one is answered the callback gets the granted and denied groups, then onSuccess
 * if all were granted, otherwise onFailed.
 */
public class PermissionRequest {
    /**
     * Fixed-size list backed by the varargs array; its order is the order of the prompts.
     */
    public final List<Permission> permissions;
    /** Whether a denied group shows the dialog leading to the settings. */
    public boolean showRationale = true;
    /** Whether the tip dialog explaining the request shows beside the system prompt. */
    public boolean showTip = true;
    public DescriptionProvider descriptionProvider;

    /**
     * With no arguments the list is empty, and request reports empty results and onSuccess at
     * once.
     */
    public PermissionRequest(Permission... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public void request(FragmentManager fragmentManager, Callback callback) {
        // Fresh lists on each call keep results from an earlier request out of this one.
        requestNext(fragmentManager, 0, new ArrayList<>(), new ArrayList<>(), callback);
    }

    private void requestNext(FragmentManager fragmentManager, int index, ArrayList<Permission> granted,
                             ArrayList<Permission> denied, Callback callback) {
        // End of the chain: with three groups, the listener of the group at index 2 calls in with
        // index 3 and stops here.
        if (index >= permissions.size()) {
            callback.onResult(granted, denied);
            // Success needs no denied group, so an empty permission list also succeeds.
            if (denied.isEmpty()) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
            return;
        }
        Permission permission = permissions.get(index);
        // With no provider, null is passed as the description.
        String description = descriptionProvider == null ? null : descriptionProvider.getDescription(permission);
        EasyPermissionHelp.Builder builder = new EasyPermissionHelp.Builder(permission, description);
        // The denied and the permanently denied dialogs both follow the one flag.
        builder.deniedDialogEnabled = showRationale;
        builder.permanentDeniedDialogEnabled = showRationale;
        builder.tipDialogEnabled = showTip;
        builder.callback = new PermissionListener() {
            // Guards against onDenied and onFinish both firing for one prompt, which would sort
            // the group twice and start the next step twice.
            public boolean answered;

            @Override
            public void onDenied() {
                onAnswered();
            }

            @Override
            public void onFinish() {
                onAnswered();
            }

            private void onAnswered() {
                if (answered) {
                    return;
                }
                answered = true;
                // The context comes from the helper fragment found by its tag; when that fragment
                // is gone the context is null, and isGranted counts the group as denied.
                Fragment helper = fragmentManager.findFragmentByTag(EasyPermissionHelp.FRAGMENT_TAG);
                Context context = helper == null ? null : helper.getContext();
                (isGranted(context, permission) ? granted : denied).add(permission);
                // Recursing from the callback means prompts never overlap: the next one opens only
                // after this one has been answered.
                requestNext(fragmentManager, index + 1, granted, denied, callback);
            }
        };
        builder.show(fragmentManager);
    }

    /**
     * A group counts as granted only if every permission in it is granted; a group with an empty
     * PERMISSIONS array counts as granted.
     */
    public static boolean isGranted(Context context, Permission permission) {
        if (context == null) {
            return false;
        }
        for (String name : permission.PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface DescriptionProvider {
        String getDescription(Permission permission);
    }

    public interface Callback {
        void onResult(ArrayList<Permission> grantedList, ArrayList<Permission> deniedList);

        void onFailed();

        void onSuccess();
    }
}
