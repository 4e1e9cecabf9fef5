package com.dorratec.camera.parameter.preview;

import control.ListControlBase;

/**
 * The flash or torch of the preview.
 */
public class PreviewFlash extends ListControlBase<PreviewFlash.FlashType> {

    public enum FlashType {
        FLASH_OFF, FLASH_ON, FLASH_AUTO, FLASH_TORCH
    }

    public PreviewFlash() {
        value = FlashType.FLASH_OFF;
    }
}
