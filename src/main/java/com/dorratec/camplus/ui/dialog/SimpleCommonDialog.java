/*
 * Shows a configurable confirm dialog. A Builder collects title, content, check box, button texts,
 * listeners and layout options, and build() copies the behaviour and size options into the
 * dialog's fields while keeping the Builder for its texts. When the dialog is shown, bindView sets
 * up the data binding, typefaces and focusability, and onViewCreated pushes the texts into
 * DialogViewModel and styles the content view. onResume then sizes the window through
 * applyWindowLayout. With rotation enabled, sizing waits for the first layout pass and runs again
 * on each rotation change. With key events enabled, commands from KeyCommandViewModel either
 * dismiss the dialog on BACK or go to KeyCommandDispatcher for the focused view.
 */
package com.dorratec.camplus.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.common.util.DensityUtil;

import callback.DialogCallback;

import java.util.List;
import java.util.Observable;

import keycommand.KeyCommandViewModel;

import navigation.KeyCommandDispatcher;
import app.binding.BindingAdapters;

import command.KeyCommandData;

import app.databinding.SimpleCommonDialogBinding;
import app.observe.ObserverFilter;
import dialog.DialogViewModel;

public class SimpleCommonDialog extends BaseNavigationDialog {
    public SimpleCommonDialogBinding binding;
    public DialogViewModel viewModel;
    /**
     * The default width is 300 dp converted to pixels; the Builder constructor replaces it only
     * when Builder.width is nonzero.
     */
    public int width = DensityUtil.dpToPx(300.0F);
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;
    public boolean enableRotate, respondKeyEvent;
    public boolean titleBold, negativeBold, positiveBold, contentBold = true;
    public boolean negativeDismiss, positiveDismiss;
    public Builder builder;
    public CompoundButton.OnCheckedChangeListener checkListener;
    public DialogCallback positiveListener, negativeListener;

    public static class Builder {
        public String title;
        public String content;
        public String checkBoxText;
        public String negativeText;
        public String positiveText;
        public boolean scroll;

        /**
         * -1 means unset for each of these three, so onViewCreated leaves the content view's own
         * height, color and gravity in place.
         */
        public int tvHeight = -1, tvColor = -1, tvGravity = -1;
        /**
         * Set by setTextColor, so any color it is given, opaque white included, is applied.
         */
        public boolean tvColorSet;
        /**
         * Zero, the default, keeps the dialog's own defaults of 300 dp wide and WRAP_CONTENT high.
         */
        public int width, height;
        public boolean isEnableRotate;
        public boolean titleBold, positiveBold, negativeBold, contentBold;
        /**
         * Only negativeDismiss starts as true; positiveDismiss stays false unless a
         * setPositiveButton overload runs, and the two-argument overload passes true.
         */
        public boolean positiveDismiss, negativeDismiss = true;
        public boolean respondKeyEvent;
        public boolean checkBoxInLeft;
        public CompoundButton.OnCheckedChangeListener checkListener;
        public DialogCallback positiveListener, negativeListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setTitleBold(boolean titleBold) {
            this.titleBold = titleBold;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentBold(boolean contentBold) {
            this.contentBold = contentBold;
            return this;
        }

        public Builder setScroll(boolean scroll) {
            this.scroll = scroll;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.tvColor = textColor;
            this.tvColorSet = true;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.tvGravity = gravity;
            return this;
        }

        public Builder setTvHeight(int tvHeight) {
            this.tvHeight = tvHeight;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.isEnableRotate = enableRotate;
            return this;
        }

        /**
         * The two-argument form always dismisses the dialog on click.
         */
        public Builder setNegativeButton(String negativeText, DialogCallback negativeListener) {
            return setNegativeButton(negativeText, true, negativeListener);
        }

        public Builder setNegativeButton(String negativeText, boolean dismiss, DialogCallback negativeListener) {
            this.negativeListener = negativeListener;
            this.negativeText = negativeText;
            this.negativeDismiss = dismiss;
            return this;
        }

        public Builder setNegativeBold(boolean negativeBold) {
            this.negativeBold = negativeBold;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogCallback positiveListener) {
            return setPositiveButton(positiveText, true, positiveListener);
        }

        public Builder setPositiveButton(String positiveText, boolean dismiss, DialogCallback positiveListener) {
            this.positiveListener = positiveListener;
            this.positiveText = positiveText;
            this.positiveDismiss = dismiss;
            return this;
        }

        public Builder setPositiveBold(boolean positiveBold) {
            this.positiveBold = positiveBold;
            return this;
        }

        public Builder setRespondKeyEvent(boolean respondKeyEvent) {
            this.respondKeyEvent = respondKeyEvent;
            return this;
        }

        public Builder setCheckBox(String checkBoxText, CompoundButton.OnCheckedChangeListener listener) {
            this.checkBoxText = checkBoxText;
            this.checkListener = listener;
            return this;
        }

        public Builder setCheckBoxInLeft(String checkBoxText, boolean boxInLeft, CompoundButton.OnCheckedChangeListener listener) {
            this.checkBoxText = checkBoxText;
            this.checkBoxInLeft = boxInLeft;
            this.checkListener = listener;
            return this;
        }

        public SimpleCommonDialog build() {
            return new SimpleCommonDialog(this);
        }
    }

    /**
     * Copies options into the dialog's own fields but keeps the builder, because onViewCreated and
     * bindView still read its texts and content-view settings.
     */
    public SimpleCommonDialog(Builder builder) {
        this.builder = builder;
        negativeListener = builder.negativeListener;
        positiveListener = builder.positiveListener;
        checkListener = builder.checkListener;
        if (builder.width != 0) width = builder.width;
        if (builder.height != 0) height = builder.height;
        enableRotate = builder.isEnableRotate;
        titleBold = builder.titleBold;
        negativeBold = builder.negativeBold;
        positiveBold = builder.positiveBold;
        contentBold = builder.contentBold;
        positiveDismiss = builder.positiveDismiss;
        negativeDismiss = builder.negativeDismiss;
        respondKeyEvent = builder.respondKeyEvent;
    }

    /**
     * Leaves builder null, so bindView and onViewCreated dismiss the dialog as soon as it is
     * created.
     */
    public SimpleCommonDialog() {

    }

    /**
     * Forwards to the Builder's check listener only when one was set.
     */
    public final void notifyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkListener != null) {
            checkListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public DialogViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Given to the binding as its callback; each method forwards to the matching handle method on
     * the enclosing dialog.
     */
    public class ButtonClickHandler {

        public void onNegativeClick() {
            handleNegativeClick();
        }

        public void onPositiveClick() {
            handlePositiveClick();
        }
    }

    public KeyCommandViewModel keyEventViewModel;

    /**
     * Returns false only for an invalid command, so the caller moves on to the next one. BACK
     * dismisses the dialog. Every other valid command goes to the focused view in three passes:
     * command, navigation, then focus.
     */
    public final boolean handleKeyCommand(KeyCommand command) {
        if (!command.validCommand) return false;
        if (command == KeyCommand.BACK) {
            dismissAllowingStateLoss();
            return true;
        }
        View focused = requireView().findFocus();
        KeyCommandDispatcher.dispatchCommand(command, focused, this);
        KeyCommandDispatcher.dispatchNavigation(command, focused);
        KeyCommandDispatcher.dispatchFocus(command, focused);
        return true;
    }

    /**
     * Handles at most one command per update, because the loop stops at the first valid command
     * and skips invalid ones before it. For the list [invalid, BACK, another], only BACK runs.
     */
    private void handleKeyEvents(List<KeyCommandData> keyCommandList) {
        for (KeyCommandData keyCommandData : keyCommandList) {
            if (handleKeyCommand(keyCommandData.getKeyCommand())) {
                break;
            }
        }
    }

    /**
     * Observation is tied to the view lifecycle, so it ends with the view. The 100 ms delay moves
     * focus to the confirm button after the view has settled. The method needs binding and
     * keyEventViewModel, which bindView and onAttach set first.
     */
    public final void observeKeyEvents() {
        if (!respondKeyEvent) return;
        keyEventViewModel.keyCommands.getLiveData().observe(getViewLifecycleOwner(), this::handleKeyEvents);
        binding.confirmButton.postDelayed(this::focusPositiveButton, 100L);
    }

    private void focusPositiveButton() {
        BindingAdapters.requestFocus(binding.confirmButton);
    }

    /**
     * Dismisses before calling the listener. With dismiss off, the dialog stays open unless the
     * listener closes it.
     */
    public final void handleNegativeClick() {
        if (negativeDismiss) {
            dismissAllowingStateLoss();
        }
        if (negativeListener != null) {
            negativeListener.onClick(this);
        }
    }

    /**
     * Uses the same order as handleNegativeClick: dismiss first, then the listener.
     */
    public final void handlePositiveClick() {
        if (positiveDismiss) {
            dismissAllowingStateLoss();
        }
        if (positiveListener != null) {
            positiveListener.onClick(this);
        }
    }

    public final void applyWindowLayout() {
        // Does nothing before the dialog and its window exist.
        if (getDialog() == null || getDialog().getWindow() == null)
            return;
        // Together with setCancelable(false) in onViewCreated, a touch outside the dialog does not
        // close it.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // A transparent window background lets only the layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (enableRotate) {
            int orientation = getScreenRotation();
            // Rotation values 0 and 2 count as vertical, and the window then swaps width and
            // height. Example: width 900 px and height 600 px give a window 600 wide and 900 tall.
            boolean vertical = orientation == 0 || orientation == 2;
            int rotation = vertical ? -90 : 0;
            if (vertical) {
                layoutParams.width = height;
                layoutParams.height = width;
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            //Rotate dialog layout
            View view = getView();
            if (view == null) return;
            view.setRotation(rotation);
            // The view keeps the unswapped size, and the -90 degree rotation makes it appear
            // height wide and width tall.
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            view.setLayoutParams(view.getLayoutParams());
            if (vertical) {
                // The rotation turns the view about its centre at (width/2, height/2), while the
                // window centre is at (height/2, width/2), and this shift moves one onto the
                // other. With width 900 and height 600, translation is 300 - 450 = -150, so X is
                // -150 and Y is +150.
                int translation = height / 2 - width / 2;
                view.setTranslationX(translation);
                view.setTranslationY(-translation);
            } else {
                // Clears any shift left from an earlier vertical layout.
                view.setTranslationX(0);
                view.setTranslationY(0);
            }
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both view models are scoped to this dialog fragment, so their lifetime follows the
        // dialog.
        viewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        keyEventViewModel = new ViewModelProvider(this).get(KeyCommandViewModel.class);
        // accept returns whether the dialog is visible, so commands that arrive while it is hidden
        // are not accepted; reject always returns true.
        keyEventViewModel.keyCommands.setFilter(new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(Observable observable, KeyCommandData data) {
                return isVisible();
            }

            @Override
            public boolean reject(Observable observable, KeyCommandData data) {
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Fullscreen flags keep the dialog window from showing the status bar.
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        // A rotating dialog waits for the layout pass below, because the translation math needs a
        // real pixel height rather than WRAP_CONTENT (-2).
        if (!enableRotate) {
            applyWindowLayout();
        }
        requireView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (enableRotate) {
                    // Replaces WRAP_CONTENT with the measured height once, and later layouts reuse
                    // that pixel value.
                    if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        height = requireView().getHeight();
                    }
                    applyWindowLayout();
                }
                if (respondKeyEvent && builder.positiveText != null) {
                    // The confirm button takes focus only when key events are handled and a
                    // positive button text exists.
                    binding.confirmButton.requestFocus();
                }
                // The listener removes itself, so this work runs once per onResume, and each
                // resume adds a new listener.
                requireView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog created without a Builder has nothing to show and closes at once.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        viewModel.setTitle(builder.title);
        viewModel.setContentText(builder.content);
        viewModel.setCheckBoxText(builder.checkBoxText);
        viewModel.setNegativeText(builder.negativeText);
        viewModel.setPositiveText(builder.positiveText);
        viewModel.setScroll(builder.scroll);

        if (builder.tvHeight != -1) {
            binding.content.setHeight(builder.tvHeight);
        }
        // The color is applied when the setter was used, or when the field was assigned directly
        // with any value other than -1.
        if (builder.tvColorSet || builder.tvColor != -1) {
            binding.content.setTextColor(builder.tvColor);
        }
        if (builder.tvGravity != -1) {
            binding.content.setGravity(builder.tvGravity);
        }
        // Back presses cannot cancel the dialog, so it closes through its buttons or a BACK key
        // command instead.
        setCancelable(false);
    }

    @Override
    public void onRotationChanged(int rotation) {
        if (enableRotate) {
            applyWindowLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_common_dialog;
    }

    @Override
    public void bindView(ViewDataBinding dataBinding) {
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        // binding must be set before observeKeyEvents below, which posts to binding.confirmButton.
        binding = (SimpleCommonDialogBinding) dataBinding;
        binding.setCallback(new ButtonClickHandler());
        binding.setViewModel(viewModel);
        Typeface bold = Typeface.defaultFromStyle(Typeface.BOLD);
        Typeface normal = Typeface.defaultFromStyle(Typeface.NORMAL);
        binding.title.setTypeface(titleBold ? bold : normal);
        binding.cancelButton.setTypeface(negativeBold ? bold : normal);
        binding.confirmButton.setTypeface(positiveBold ? bold : normal);
        binding.content.setTypeface(contentBold ? bold : normal);
        // Lets long content scroll inside its TextView.
        binding.content.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (builder.positiveText != null) {
            // The confirm button is the default focus only when a positive text was given.
            binding.confirmButton.setFocusedByDefault(true);
        }
        // Both buttons can take focus only in key-event mode.
        binding.confirmButton.setFocusable(respondKeyEvent);
        binding.cancelButton.setFocusable(respondKeyEvent);
        observeKeyEvents();
    }
}
