package app.camera.settings;

import param.MediaRepository;

public final class IntSaveListener implements MediaRepository.MediaQueryListener {
    public final RecordUseCase useCase;

    public IntSaveListener(RecordUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public final void onChanged(Object obj, int i) {
        useCase.onParamChanged();
    }
}
