/*
 * A null Model is written as the code of Model.UNKNOWN; reading back hands the code to Model.from.
 */
package com.dorratec.device.data.local.entity;

import com.dorratec.protocol.constants.Model;

/**
 * Stores a Model as its code.
 */
public class ModelConverter {

    public int modelToInt(Model model) {
        return model == null ? Model.UNKNOWN.getCode() : model.getCode();
    }

    public Model intToModel(int code) {
        return Model.from(code);
    }
}
