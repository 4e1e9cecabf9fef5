package com.dorratec.android;

import app.capture.control.RecordFpsSizeConfig;
import app.capture.control.RecordStabilizeConfig;

/**
 * The recording parameters of a camera: size and frame rates, and stabilisation.
 */
public interface RecordSource {

    RecordFpsSizeConfig getRecordSize();

    RecordStabilizeConfig getRecordStabilize();
}
