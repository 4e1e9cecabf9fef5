/*
 * All settings live in a ConfirmDialogBuilder that build() hands to the fragment by reference; the
 * fragment reads them only in its lifecycle callbacks, so the builder is not in the arguments and
 * a fragment recreated by the system finds it null and closes itself. onCreate applies
 * cancelability, onCreateDialog the touch-outside rule and show listener, onCreateView the texts,
 * buttons and colours. Button taps run through onAction, while back or a tap outside reaches the
 * cancel listener through onCancel.
 */
package com.dorratec.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import callback.DialogCallback;

/**
 * Dialog with a title, a message and one or two buttons, built with ConfirmDialogBuilder. A
 * button with a listener leaves closing to it unless dismissOnAction is set; a button without a
 * listener just closes the dialog.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * Set only by build(); null after recreation, which onCreate, onCreateView, onCreateDialog and
     * onCancel each check.
     */
    private ConfirmDialogBuilder builder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and the default theme, so the inflated layout supplies the dialog's whole look.
        setStyle(STYLE_NO_FRAME, 0);
        if (builder == null) {
            // Recreated by the system without its builder: there is nothing to show.
            dismissAllowingStateLoss();
            return;
        }
        // With false, back and a tap outside do nothing, so the cancel listener then runs only
        // from the negative button.
        setCancelable(builder.cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zyui_frag_confirm, container, false);
        // Empty layout only; onCreate has already asked for dismissal.
        if (builder == null) {
            return root;
        }
        TextView title = root.findViewById(R.id.tv_title);
        TextView message = root.findViewById(R.id.tv_message);
        TextView positive = root.findViewById(R.id.positive);
        TextView negative = root.findViewById(R.id.negative);
        View close = root.findViewById(R.id.iv_right);

        // Title and message collapse when null or empty, e.g. a dialog with only a message shows
        // no title row.
        setText(title, builder.title);
        setText(message, builder.message);
        // Links in the text (agreements) only react with a movement method.
        for (TextView view : new TextView[]{title, message}) {
            if (view.getText() instanceof Spanned) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        positive.setText(builder.positiveText);
        negative.setText(builder.negativeText);
        // Both buttons go through onAction, which decides from the listener and dismissOnAction
        // whether to close.
        positive.setOnClickListener(v -> onAction(builder.confirmListener));
        negative.setOnClickListener(v -> onAction(builder.cancelListener));
        // setSingleButton(true) or setShowCancel(false) hides the negative button and its divider
        // together, leaving only the positive one.
        int negativeVisibility = builder.singleButton ? View.GONE : View.VISIBLE;
        negative.setVisibility(negativeVisibility);
        root.findViewById(R.id.divider).setVisibility(negativeVisibility);
        close.setVisibility(builder.showClose ? View.VISIBLE : View.GONE);
        // The close icon dismisses without calling any listener; a dismiss does not reach
        // onCancel.
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        // Only dark overrides are set here; the light look comes from the layout as inflated.
        if (builder.dark) {
            root.setBackgroundResource(R.drawable.com_dialog_dark_bg);
            message.setTextColor(root.getContext().getColor(R.color.dialog_color_message_dark));
            positive.setTextColor(root.getContext().getColor(R.color.dialog_color_positive_dark));
            negative.setTextColor(root.getContext().getColor(R.color.dialog_color_negative_dark));
            root.findViewById(R.id.divider).setBackgroundResource(R.drawable.shape_divider_confirm_dark);
        }
        return root;
    }

    /**
     * Hides the view for null or empty text, so no blank space is left in its place.
     */
    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Three cases: no listener closes at once; a listener with dismissOnAction false runs and
     * leaves the dialog open, so it must close it through the dialog it receives; with
     * dismissOnAction true the listener runs, then the dialog closes.
     */
    private void onAction(DialogCallback listener) {
        if (listener != null) {
            listener.onClick(this);
        }
        if (listener == null || builder.dismissOnAction) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Without a builder a plain dialog is returned; onCreate has already asked to dismiss it.
        if (builder != null) {
            // False by default, so a tap outside the dialog does not cancel it unless the builder
            // asked for it.
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            DialogCallback showListener = builder.showListener;
            if (showListener != null) {
                // The show listener receives this fragment, not the Dialog, like the button
                // listeners.
                dialog.setOnShowListener(d -> showListener.onClick(this));
            }
        }
        return dialog;
    }

    /**
     * Back or a tap outside counts as the cancel button.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs only for cancellation, not for dismiss calls; the dialog closes afterwards whatever
        // dismissOnAction says, unlike a tap on the negative button.
        super.onCancel(dialog);
        if (builder != null && builder.cancelListener != null) {
            builder.cancelListener.onClick(this);
        }
    }

    /**
     * Builds and shows a ConfirmDialog. The setters come under several names that do the same.
     */
    public static class ConfirmDialogBuilder {
        /**
         * Used to resolve string resources as the setters are called.
         */
        private final Context context;
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        DialogCallback confirmListener;
        DialogCallback cancelListener;
        DialogCallback showListener;
        /**
         * Defaults: back cancels, a tap outside does not, both buttons show, no close icon, light
         * colours, and buttons with a listener leave the dialog open.
         */
        boolean cancelable = true;
        boolean canceledOnTouchOutside = false;
        boolean singleButton = false;
        boolean dismissOnAction = false;
        boolean showClose = false;
        boolean dark = false;

        /**
         * Button texts start as the confirm and cancel strings; setPositiveButton and
         * negativeButton replace them.
         */
        public ConfirmDialogBuilder(Context context) {
            this.context = context;
            positiveText = context.getString(R.string.confirm);
            negativeText = context.getString(R.string.cancel);
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder title(CharSequence title) {
            return setTitle(title);
        }

        /**
         * The resource is resolved right away, so the builder holds text, not the id.
         */
        public ConfirmDialogBuilder setTitleRes(@StringRes int title) {
            return setTitle(context.getString(title));
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder message(CharSequence message) {
            return setMessage(message);
        }

        public ConfirmDialogBuilder setContent(CharSequence message) {
            return setMessage(message);
        }

        public ConfirmDialogBuilder setMessageRes(@StringRes int message) {
            return setMessage(context.getString(message));
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public ConfirmDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public ConfirmDialogBuilder canceledOnTouchOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        public ConfirmDialogBuilder setSingleButton(boolean single) {
            this.singleButton = single;
            return this;
        }

        public ConfirmDialogBuilder setSingleButton() {
            return setSingleButton(true);
        }

        /**
         * The inverse flag: setShowCancel(false) equals setSingleButton(true).
         */
        public ConfirmDialogBuilder setShowCancel(boolean show) {
            return setSingleButton(!show);
        }

        public ConfirmDialogBuilder setShowClose(boolean show) {
            this.showClose = show;
            return this;
        }

        /**
         * With true, the dialog also closes after a button's listener ran.
         */
        public ConfirmDialogBuilder setDismissOnAction(boolean dismiss) {
            this.dismissOnAction = dismiss;
            return this;
        }

        public ConfirmDialogBuilder setOnConfirmListener(DialogCallback listener) {
            this.confirmListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setConfirmListener(DialogCallback listener) {
            return setOnConfirmListener(listener);
        }

        public ConfirmDialogBuilder onConfirm(DialogCallback listener) {
            return setOnConfirmListener(listener);
        }

        /**
         * Sets text and confirm listener together; a null listener makes the button only close the
         * dialog.
         */
        public ConfirmDialogBuilder setPositiveButton(CharSequence text, DialogCallback listener) {
            this.positiveText = text;
            return setOnConfirmListener(listener);
        }

        public ConfirmDialogBuilder positiveButtonText(CharSequence text, DialogCallback listener) {
            return setPositiveButton(text, listener);
        }

        public ConfirmDialogBuilder setPositiveButton(@StringRes int text, DialogCallback listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public ConfirmDialogBuilder positiveButton(@StringRes int text, DialogCallback listener) {
            return setPositiveButton(text, listener);
        }

        public ConfirmDialogBuilder setConfirmButton(@StringRes int text, DialogCallback listener) {
            return setPositiveButton(text, listener);
        }

        public ConfirmDialogBuilder setConfirmAction(@StringRes int text, DialogCallback listener) {
            return setPositiveButton(text, listener);
        }

        public ConfirmDialogBuilder setOnCancelListener(DialogCallback listener) {
            this.cancelListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setCancelListener(DialogCallback listener) {
            return setOnCancelListener(listener);
        }

        public ConfirmDialogBuilder onCancel(DialogCallback listener) {
            return setOnCancelListener(listener);
        }

        public ConfirmDialogBuilder setCancelAction(DialogCallback listener) {
            return setOnCancelListener(listener);
        }

        /**
         * The cancel listener set here also runs on back or a tap outside, through onCancel.
         */
        public ConfirmDialogBuilder negativeButton(CharSequence text, DialogCallback listener) {
            this.negativeText = text;
            return setOnCancelListener(listener);
        }

        public ConfirmDialogBuilder setOnShowListener(DialogCallback listener) {
            this.showListener = listener;
            return this;
        }

        /**
         * Dark colours, for dialogs over the camera and the dark account screens.
         */
        public ConfirmDialogBuilder setDark(boolean dark) {
            this.dark = dark;
            return this;
        }

        /**
         * Same as setDark(true).
         */
        public ConfirmDialogBuilder applyStyle() {
            return setDark(true);
        }

        /**
         * Keeps the light look, both buttons and the confirm/cancel texts.
         */
        public ConfirmDialogBuilder withDefaults() {
            return this;
        }

        /**
         * The dialog keeps this builder itself, not a copy, so setter calls made on it before the
         * dialog's callbacks run still take effect.
         */
        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.builder = this;
            return dialog;
        }

        /**
         * Skipped once the state is saved, since show commits a fragment transaction, which throws
         * then; the returned dialog is then never shown.
         */
        public ConfirmDialog show(FragmentManager fragmentManager) {
            ConfirmDialog dialog = build();
            if (!fragmentManager.isStateSaved()) {
                dialog.show(fragmentManager, ConfirmDialog.class.getName());
            }
            return dialog;
        }
    }

    /**
     * Same builder under a shorter name; it adds nothing.
     */
    public static class Builder extends ConfirmDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
