/*
 * On each parameter-change notification, it ignores the arguments and asks RecordUseCase to
 * refresh its estimated recording minutes.
 */
package app.camera.settings;

import control.ParamNotifier;

public final class SaveFlagListener implements ParamNotifier.Listener {
    public final RecordUseCase useCase;

    public SaveFlagListener(RecordUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public final void onChanged(Object obj, int i) {
        useCase.refreshEstimatedMinutes();
    }
}
