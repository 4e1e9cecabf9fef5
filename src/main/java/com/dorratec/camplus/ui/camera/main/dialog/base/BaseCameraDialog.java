/*
 * Base for camera dialogs that hook into activity-scoped view models. After the base binding setup
 * it fetches the shared PrimeViewModel and dismisses itself whenever CameraViewModel.focusTrigger
 * emits through the mirrored LiveData. It also creates its own KeyCommandViewModel, whose key
 * commands pass a filter built from isResumed, wantsKeyCommand and canConsumeKeyCommand. The
 * delivered lists go to KeyCommandHelper with onKeyCommandData as the handler, which leads to
 * handleKeyCommand. Subclasses change which commands they take, and what those commands do, by
 * overriding those methods.
 */
package com.dorratec.camplus.ui.camera.main.dialog.base;

import app.account.nav.ViewModelUtils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.camplus.ui.camera.model.KeyCommand;

import prime.PrimeChecker;
import prime.PrimeViewModel;

import app.advert.StreamUtils;
import app.observe.ObserverFilter;
import app.camera.binding.CameraViewModel;
import app.util.ui.LiveDataLogic;

import logging.Logger2;

import keycommand.KeyCommandHelper;
import keycommand.KeyCommandViewModel;

import command.KeyCommandData;

import navigation.KeyCommandDispatcher;

import org.jetbrains.annotations.NotNull;


import java.util.List;
import java.util.Observable;

public abstract class BaseCameraDialog extends BaseBindingDialog {
    /**
     * Assigned in onBindingCreated; null before that.
     */
    public PrimeViewModel shareViewModel;
    public KeyCommandViewModel viewModel;

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);

        shareViewModel = ViewModelUtils.getViewModel(requireActivity(), PrimeViewModel.class);

        CameraViewModel cameraViewModel = ViewModelUtils.getViewModel(requireActivity(), CameraViewModel.class);
        LiveDataLogic.mirrorLiveDataWithFlag(cameraViewModel.focusTrigger, true)
                .observe(getViewLifecycleOwner(), this::onShowDialogChanged);

        // Scoped to this fragment rather than the activity, so each dialog gets its own instance
        // and its own filter.
        viewModel = new ViewModelProvider(this).get(KeyCommandViewModel.class);
        viewModel.keyCommands.setFilter(new ObserverFilter<KeyCommandData>() {
            // Accepts only while the dialog is resumed and only commands it wants; the reject
            // answer comes from canConsumeKeyCommand, which by default is false only for
            // SHOT_VIDEO.
            @Override
            public boolean accept(Observable observable, KeyCommandData value) {
                return isResumed() && wantsKeyCommand(value.getKeyCommand());
            }

            @Override
            public boolean reject(Observable observable, KeyCommandData value) {
                return canConsumeKeyCommand(value.getKeyCommand());
            }
        });
        viewModel.keyCommands.getLiveData()
                .observe(getViewLifecycleOwner(), this::handleKeyCommands);

    }

    /**
     * The emitted value is not read: any value reaching this observer dismisses the dialog if it
     * is showing.
     */
    private void onShowDialogChanged(Boolean show) {
        dismissIfShowing();
    }

    private void handleKeyCommands(List<KeyCommandData> datas) {
        // KeyCommandHelper gets isHandledCommand as the test and onKeyCommandData as the handler
        // for the delivered list.
        KeyCommandHelper.dispatch(
                datas,
                this::isHandledCommand,
                this::onKeyCommandData
        );

    }

    private Boolean isHandledCommand(KeyCommandData data) {
        return wantsKeyCommand(data.getKeyCommand());
    }

    public boolean hasChildDialogShowing() {
        return PrimeChecker.checkPrimeAccess(getChildFragmentManager());
    }

    /**
     * Overrides must call super, or handleKeyCommand is never reached.
     */
    @CallSuper
    public void onKeyCommandData(KeyCommandData data) {
        handleKeyCommand(data.getKeyCommand());
    }

    private boolean isWantedCommand(KeyCommandData data) {
        return wantsKeyCommand(data.getKeyCommand());
    }

    public boolean wantHandleKeyCommands(
            Observable ignore,
            List<KeyCommandData> datas) {

        // Null, empty or not-resumed input returns false with no side effect. A resumed dialog
        // that wants none of the commands also hides itself: for [X] with wantsKeyCommand(X)
        // false, it calls hideDialog and returns false.
        if (datas != null && !datas.isEmpty()) {
            if (isResumed()) {
                boolean want = StreamUtils.toStream(datas)
                        .filter(this::isWantedCommand)
                        .map(data -> Boolean.TRUE)
                        .findAny()
                        .orElse(Boolean.FALSE);
                if (want) {
                    Logger2.debug("%s, wantHandleKeyCommand, KeyCommands: %s, want: %s",
                            getClass().getSimpleName(), datas, Boolean.TRUE);
                    return true;
                }
                hideDialog();
            }
            Logger2.debug("%s, wantHandleKeyCommand, KeyCommands: %s, want: %s",
                    getClass().getSimpleName(), datas, Boolean.FALSE);
        }

        return false;
    }

    public static Boolean alwaysTrue(KeyCommandData data) {
        return Boolean.TRUE;
    }


    /**
     * SHOT_VIDEO closes the dialog through hideDialog; any other command goes to the focused view
     * as a command, then as navigation, then as focus, in that order.
     */
    public void handleKeyCommand(KeyCommand keyCommand) {
        switch (keyCommand) {
            case SHOT_VIDEO:
                hideDialog();
                break;
            default:
                final View view = requireView().findFocus();

                KeyCommandDispatcher.dispatchCommand(
                        keyCommand,
                        view,
                        this
                );
                KeyCommandDispatcher.dispatchNavigation(keyCommand, view);
                KeyCommandDispatcher.dispatchFocus(keyCommand, view);
                break;
        }
    }

    /**
     * SHOT_VIDEO is added so that it reaches handleKeyCommand and closes the dialog even when
     * KeyCommandDispatcher cannot handle it.
     */
    public boolean wantsKeyCommand(KeyCommand keyCommand) {
        return KeyCommandDispatcher.canHandle(keyCommand) ||
                keyCommand == KeyCommand.SHOT_VIDEO;
    }


    /**
     * Returns false only for SHOT_VIDEO; the screen subclass returns true for every command.
     */
    public boolean canConsumeKeyCommand(KeyCommand keyCommand) {
        return keyCommand != KeyCommand.SHOT_VIDEO;
    }

    /**
     * The dialog's name; a dialog shown more than once at a time gives each instance its own.
     */
    public String getName() {
        return getClass().getSimpleName();
    }


    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
