/*
 * Shows a dialog fragment for a denied permission that the user cannot cancel. Its positive button
 * opens the system app-details settings screen for this app, and its negative button removes the
 * dialog. Callers store string resource ids and a message through the chained setters.
 * onCreateView inflates and wires the views, and every onResume pushes the stored texts into them
 * and sizes the window. showFragment and removeFragment find the dialog in a FragmentManager by a
 * tag equal to the runtime class's simple name, so showing again reuses an already added dialog of
 * the same class instead of adding a second one.
 */
package com.dorratec.permission.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.permission.R;

public class DeniedPermissionDialog extends DialogFragment {
    /**
     * String resource id for the title, read only in updateTexts, so a value set after the dialog
     * is shown takes effect at the next onResume.
     */
    @StringRes
    public int titleRes;
    /**
     * Plain text rather than a resource id, set directly into the message view; it defaults to
     * empty so the view shows nothing until setMessage is called.
     */
    public String message = "";

    @StringRes
    public int positiveRes;
    @StringRes
    public int negativeRes;

    /**
     * These view fields stay null until onCreateView has run bindViews, which is why updateTexts
     * checks each one before use.
     */
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        View view = inflater.inflate(R.layout.permission_frag_confirm, container, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View v) {
        titleView = v.findViewById(R.id.tv_title);
        messageView = v.findViewById(R.id.tv_message);
        positiveButton = v.findViewById(R.id.positive);
        negativeButton = v.findViewById(R.id.negative);

        // Back press and outside touches cannot dismiss the dialog, so the user has to pick one of
        // the two buttons.
        this.setCancelable(false);

        positiveButton.setOnClickListener(this::openAppSettings);
        negativeButton.setOnClickListener(this::dismissDialog);
    }

    /**
     * The setters only store values and return this for chaining; none of them touches the views.
     */
    public DeniedPermissionDialog setTitleRes(@StringRes int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public DeniedPermissionDialog setNegativeRes(int negativeRes) {
        this.negativeRes = negativeRes;
        return this;
    }

    public DeniedPermissionDialog setPositiveRes(int positiveRes) {
        this.positiveRes = positiveRes;
        return this;
    }

    public DeniedPermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void onResume() {
        // Texts are reapplied on every resume, so values changed while the dialog was hidden still
        // appear when it returns.
        super.onResume();
        updateTexts();
        applyWindowLayout();
    }

    public final void applyWindowLayout() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from DensityUtil.dpToPx(300) and the height wraps the content. The
        // transparent color replaces the default dialog window background.
        params.width = DensityUtil.dpToPx(300.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.com_color_transparent);
    }

    public void showFragment(FragmentManager manager) {
        // A destroyed FragmentManager cannot run transactions, so the call does nothing then.
        // Other failures during the transaction are caught and printed.
        if (manager == null || manager.isDestroyed()) {
            return;
        }
        try {
            String tag = getFragmentTag();
            Fragment fragment = manager.findFragmentByTag(tag);
            // If no fragment holds the tag, showNow adds this instance and commits synchronously.
            // Otherwise the fragment already registered under the tag is shown, and it may be a
            // different object of the same class.
            if (fragment == null) {
                super.showNow(manager, getFragmentTag());
            } else {
                manager.beginTransaction().show(fragment).commitNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes whatever fragment carries this class's tag, not necessarily this instance, and
     * commits synchronously so it is gone when the call returns.
     */
    public void removeFragment(FragmentManager manager) {
        if (manager == null || manager.isDestroyed()) {
            return;
        }
        try {
            String tag = getFragmentTag();
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                manager.beginTransaction()
                        .remove(fragment)
                        .commitNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getFragmentTag() {
        // For example, this class yields "DeniedPermissionDialog", while a subclass yields its own
        // simple name, so each subclass gets a separate tag.
        Class<?> cls = DeniedPermissionDialog.this.getClass();
        return cls.getSimpleName();
    }

    public final void updateTexts() {
        Context context = getContext();
        if (context == null) {return;}
        Resources resources = context.getResources();

        if (titleView != null) {
            // titleRes, positiveRes and negativeRes stay 0 when their setters were never called,
            // and that value is passed to ResourceUtil.getString as is.
            titleView.setText(ResourceUtil.getString(resources, titleRes));
        }
        if (messageView != null) {
            messageView.setText(message);
        }

        if (positiveButton != null) {
            positiveButton.setText(ResourceUtil.getString(resources, positiveRes));
        }

        if (negativeButton != null) {
            negativeButton.setText(ResourceUtil.getString(resources, negativeRes));
        }
    }

    private void openAppSettings(View view) {
        try {
            Context context = getContext();
            // The context is captured before removal because getContext returns null once the
            // fragment is detached. The settings screen is opened with a "package" URI built from
            // the app's package name.
            removeFragment(getParentFragmentManager());
            if (context != null) {
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", context.getPackageName(), null));

                intent.addFlags(0);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog(View view) {
        try {
            // getParentFragmentManager throws if the fragment is no longer associated with a
            // manager; the catch keeps the click from crashing.
            removeFragment(getParentFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
