/*
 * Records each camera result in a Records instance; the first time that instance yields a report
 * type, sends a crash report and error log naming the type and swaps in empty records.
 */
package com.dorratec.camplus.ui.camera.logic.camera.error;

import crash.CrashReporter;

import logging.Logger2;

public class ErrorReporter {


    public Records records = new Records();
    public boolean hasReported;

    public void reportError(boolean isError, boolean isNormalError) {
        Records r = this.records;
        r.recordResult(isError, isNormalError);
        Records.EReportType reportType = r.getReportType();
        // Nothing in this class clears hasReported, so each instance reports at most once.
        if (!this.hasReported && reportType != null) {
            hasReported = true;
            Throwable exception = new Throwable("发生了用户体验很不好的事情, 请关注相机参数: " + reportType);
            CrashReporter.report(exception);
            Logger2.error(exception);
            this.records = new Records();
        }
    }
}
