/*
 * Shows a slider dialog for one camera parameter (ISO, shutter or white balance), chosen by the
 * shared CameraViewModel's paramTypeLive. The user can drag the rule view, send key commands, or
 * tap the switch view to toggle auto mode. On binding creation, initBinding fetches the
 * activity-scoped view model and observeViewModel subscribes to it. Each change of parameter type
 * removes the previous use case's observers and binds listeners and observers to the new one. Auto
 * mode state dims and disables the slider, and value updates move the slider index unless a drag
 * is in progress.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraUiHelper;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraDialog;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamType;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.widget.RuleView;

import app.camera.binding.CameraViewModel;
import app.binding.BindingAdapters;
import app.databinding.CameraParamsDialogBinding;
import camera.control.AutoModeParam;
import listener.ViewClickListener;
import logging.Logger2;

import java.util.List;

public class CameraParamsDialog extends BaseCameraDialog {
	public CameraParamsDialogBinding binding;

	public CameraViewModel viewModel4;
	/**
	 * Type whose use case is currently observed; it stays null until paramTypeLive first emits, so
	 * onCurrentParamTypeChanged checks it before removing old observers.
	 */
	public CameraParamType currentParamType;

	/**
	 * While auto mode is on, the switch shows selected, the slider is disabled, the container
	 * fades to 0.3 alpha and the title hides. For any mode other than AUTO_MODE the current UI
	 * value is pushed back to the slider.
	 */
	private void onAutoModeChanged(AutoModeParam<?, ?, ?> useCase, AutoMode autoMode) {
		binding.switchView.setSelected(!useCase.isAutoModeOff());
		binding.ruleView.setEnabled(useCase.isAutoModeOff());
		binding.container.setAlpha(useCase.isAutoModeOff() ? 1.0f : 0.3f);
		binding.titleText.setVisibility(BindingAdapters.toVisibility(useCase.isAutoModeOff()));
		if (autoMode != AutoMode.AUTO_MODE)
			updateUseCaseValue(useCase, useCase.getUiValueLiveData().getValue());
	}

	/**
	 * Null values are ignored. The title text always updates, but the slider position is left
	 * alone during a drag so a programmatic setValue does not fight the user's finger.
	 */
	public final void updateUseCaseValue(AutoModeParam<?, ?, ?> useCase, Object value) {
		if (value == null)
			return;

		binding.titleText.setText(CameraUiHelper.getValueString(null, value));
		if (binding.ruleView.isDragging())
			return;

		int index = useCase.getUiValueIndex();
		Logger2.debug("getValueLiveData: %s, %s", value, index);
		binding.ruleView.setValue(index);
	}

	private void updateValueCount(List values) {
		binding.ruleView.setValueCount(values.size());
	}

	/**
	 * Old observers must go before currentParamType is replaced; otherwise the previous use case
	 * would keep writing into the same shared views.
	 */
	private void onCurrentParamTypeChanged(CameraParamType t) {
		if (currentParamType != null)
			removeUseCaseObservers(getUseCaseForType(currentParamType));
		currentParamType = t;
		bindUseCaseListeners(getUseCaseForType(t));
	}

	private void updateFocusHighlight(Boolean show) {
		if (show)
			binding.switchView.setForeground(getResources().getDrawable(R.drawable.shape_rectangle_white_1_corner_3_stroke, null));
		else
			binding.switchView.setForeground(null);
	}

	@Override
	public void handleKeyCommand(KeyCommand command) {
		// Parameter-specific keys only apply while that parameter type is selected
		switch (command) {
			case PARAMS_ISO_PREVIOUS:
			case PARAMS_ISO_NEXT:
				if (!isCurrentParamType(CameraParamType.TYPE_ISO)) return;
				break;
			case PARAMS_SHUTTER_PREVIOUS:
			case PARAMS_SHUTTER_NEXT:
				if (!isCurrentParamType(CameraParamType.TYPE_SEC)) return;
				break;
			case PARAMS_WB_PREVIOUS:
			case PARAMS_WB_NEXT:
				if (!isCurrentParamType(CameraParamType.TYPE_WB)) return;
				break;
		}

		// Stepping only happens while auto mode is off and moves the active index by one, e.g.
		// from 4 to 3 for previous or 4 to 5 for next.
		switch (command) {
			case PARAMS_ACTIVE_PREVIOUS:
			case PARAMS_ISO_PREVIOUS:
			case PARAMS_SHUTTER_PREVIOUS:
			case PARAMS_WB_PREVIOUS:
				if (getActiveUseCase().isAutoModeOff()) {
					getActiveUseCase().selectValueByIndex(getActiveUseCase().getUiValueIndex() - 1);
				}
				break;
			case MENU_ITEM_LAST:
			case DPAD_LEFT:
				if (getActiveUseCase().isAutoModeOff()) {
					getActiveUseCase().selectValueByIndex(getActiveUseCase().getUiValueIndex() - 1);
				}
				break;
			case PARAMS_ACTIVE_NEXT:
			case PARAMS_ISO_NEXT:
			case PARAMS_SHUTTER_NEXT:
			case PARAMS_WB_NEXT:
				if (getActiveUseCase().isAutoModeOff()) {
					getActiveUseCase().selectValueByIndex(getActiveUseCase().getUiValueIndex() + 1);
				}
				break;
			case DPAD_RIGHT:
			case MENU_ITEM_NEXT:
				if (getActiveUseCase().isAutoModeOff()) {
					getActiveUseCase().selectValueByIndex(getActiveUseCase().getUiValueIndex() + 1);
				}
				break;
			// Clicking the switch routes the key through the same refreshAutoMode listener that
			// touch uses.
			case DPAD_OK:
				binding.switchView.performClick();
				break;
			case BACK:
				dismissDialog();
				break;
			default:
				super.handleKeyCommand(command);
		}
	}

	@Override
	public boolean wantsKeyCommand(KeyCommand command) {
		switch (command) {
			// Parameter switching commands are not taken by this dialog
			case PREVIOUS_PARAMS:
			case NEXT_PARAMS:
			case ISO_PARAMS:
			case SHUTTER_PARAMS:
			case WB_PARAMS:
				return false;

			// All eight stepping commands are claimed even when their type is not selected;
			// handleKeyCommand then drops the mismatched ones.
			case PARAMS_ACTIVE_PREVIOUS:
			case PARAMS_ACTIVE_NEXT:
			case PARAMS_ISO_PREVIOUS:
			case PARAMS_ISO_NEXT:
			case PARAMS_SHUTTER_PREVIOUS:
			case PARAMS_SHUTTER_NEXT:
			case PARAMS_WB_PREVIOUS:
			case PARAMS_WB_NEXT:
				return true;

			default:
				return super.wantsKeyCommand(command);
		}
	}

	@Override
	public boolean canConsumeKeyCommand(KeyCommand command) {
		switch (command) {
			// Parameter switching commands are not consumed by this dialog
			case PREVIOUS_PARAMS:
			case NEXT_PARAMS:
			case ISO_PARAMS:
			case SHUTTER_PARAMS:
			case WB_PARAMS:
				return false;

			default:
				return super.canConsumeKeyCommand(command);
		}
	}

	/**
	 * The rule view and switch listeners are replaced on each call, so only the latest use case
	 * drives them.
	 */
	public final void bindUseCaseListeners(AutoModeParam<?, ?, ?> useCase) {
		binding.ruleView.setOnValueChangedListener(new RuleView.OnRuleListener() {
			@Override
			public void onDragStart() {
				// Dragging forces manual mode and pauses incoming value calls until onDragStop,
				// while sliderDragging tells the view model a drag is in progress.
				useCase.selectAutoMode(AutoMode.OFF);
				useCase.setReceiveCallValue(false);
				viewModel4.sliderDragging.postValue(true);
			}

			@Override
			public void onValueChanged(int value) {
				useCase.selectValueByIndex(value);
			}

			@Override
			public void onDragStop() {
				useCase.setReceiveCallValue(true);
				viewModel4.sliderDragging.postValue(false);
			}
		});

		binding.switchView.setOnClickListener((ViewClickListener) v -> useCase.refreshAutoMode());

		// These observers are tied to the view lifecycle owner, which is the same owner
		// removeUseCaseObservers clears on a type change.
		useCase.getAutoModeLiveData().observe(getViewLifecycleOwner(), c -> onAutoModeChanged(useCase, c));
		useCase.getValuesLiveData().observe(getViewLifecycleOwner(), this::updateValueCount);
		useCase.getUiValueLiveData().observe(getViewLifecycleOwner(), new Observer<Object>() {
			// The first value is always shown; later ones only while auto mode is off
			public boolean firstCall = true;
			@Override
			public void onChanged(Object o) {
				if (firstCall || useCase.isAutoModeOff()) {
					firstCall = false;
					updateUseCaseValue(useCase, o);
				}
			}
		});
	}

	public AutoModeParam<?, ?, ?> getActiveUseCase() {
		return getUseCaseForType(currentParamType);
	}

	/**
	 * Maps each parameter type to its use case on the shared view model; any other type gives
	 * null.
	 */
	public AutoModeParam<?, ?, ?> getUseCaseForType(CameraParamType t) {
		switch (t) {
			case TYPE_ISO:
				return viewModel4.isoModel;
			case TYPE_SEC:
				return viewModel4.shutterModel;
			case TYPE_WB:
				return viewModel4.whiteBalanceModel;
			default:
				return null;
		}
	}

	@Override
	public void onBindingCreated(ViewDataBinding binding) {
		super.onBindingCreated(binding);

		// initBinding must run first because observeViewModel uses both the binding and
		// viewModel4.
		initBinding(binding);
		observeViewModel();
	}

	public final void initBinding(ViewBinding binding) {
		this.binding = (CameraParamsDialogBinding) binding;
		// Scoping to the activity means this dialog shares the same CameraViewModel instance as
		// the camera screen.
		viewModel4 = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
	}

	public final void observeViewModel() {
		viewModel4.paramTypeLive.observe(getViewLifecycleOwner(), this::onCurrentParamTypeChanged);
		viewModel4.getShowFocusLive().observe(getViewLifecycleOwner(), this::updateFocusHighlight);
		// Click sounds on the switch follow the not-capturing state.
		viewModel4.notCapturingLive.observe(getViewLifecycleOwner(), binding.switchView::setSoundEffectsEnabled);
	}

	public final boolean isCurrentParamType(CameraParamType type) {
		// Reads the live value directly rather than the currentParamType field.
		return viewModel4.paramTypeLive.getValue() == type;
	}

	@Override
	public int getLayoutId() {
		return R.layout.camera_params_dialog;
	}

	/**
	 * Removing by owner also drops the anonymous first-call observer, so a later rebind starts
	 * with a fresh firstCall flag and shows its first value.
	 */
	public final void removeUseCaseObservers(AutoModeParam<?, ?, ?> useCase) {
		useCase.getAutoModeLiveData().removeObservers(getViewLifecycleOwner());
		useCase.getValuesLiveData().removeObservers(getViewLifecycleOwner());
		useCase.getUiValueLiveData().removeObservers(getViewLifecycleOwner());
	}
}
