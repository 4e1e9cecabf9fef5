/*
 * Keeps timestamps of camera errors and successes and picks a report type after each error. A
 * normal-parameter error takes priority. Next comes three or more errors since the latest success,
 * then three or more errors in the last 180 ms. A success only stores its time, so the type set by
 * the last error stays until the next error.
 */
package com.dorratec.camplus.ui.camera.logic.camera.error;

import androidx.annotation.Nullable;

import app.advert.StreamUtils;

import java.util.ArrayList;
import java.util.List;

public class Records {

    public List<Long> errorTimestamps = new ArrayList<>();
    public List<Long> successTimestamps = new ArrayList<>();

    @Nullable
    public EReportType reportType;

    /**
     * True only when the second time is strictly later than the first; null counts as not after.
     */
    public static boolean isAfter(long aLong, Long aLong2) {
        if (aLong2 == null) {
            return false;
        }

        return aLong2 - aLong > 0;
    }

    public static boolean isWithinWindow(long end, long duration, Long aLong2) {
        return end - aLong2 <= duration;
    }

    public void recordResult(boolean isError, boolean isNormalError) {
        try {
            long now = System.currentTimeMillis();
            if (isError) {
                errorTimestamps.add(now);
                updateReportType(isNormalError);
            } else {
                successTimestamps.add(now);
            }
        } catch (Exception e) {
            // Any failure while recording is printed and swallowed, so the caller still reads the
            // current type.
            e.printStackTrace();
        }

    }

    public final void updateReportType(boolean isNormalError) {
        if (isNormalError) {
            reportType = EReportType.NORMAL_PARAM_ERROR;
        } else {
            // 自上次成功后连续错误达到 3 次
            long since = countErrorsSinceSuccess();
            if (since >= 3) {
                reportType = EReportType.CONTINUOUS_ERROR;
            } else {
                // 180 毫秒内错误达到 3 次
                long recycle = countErrorsWithin(180);
                if (recycle >= 3) {
                    reportType = EReportType.RECYCLE_COUNT;
                } else {
                    reportType = null;
                }
            }
        }
    }

    public int errorCount() {
        return errorTimestamps.size();
    }

    public final long countErrorsSinceSuccess() {
        // Takes the last success time by skipping all but the final entry, or 0 when there are no
        // successes, so every error with a positive time counts; e.g. successes [100, 200] and
        // errors [150, 210, 220] give 2.
        long found = StreamUtils.toStream(successTimestamps)
                .skip(successTimestamps.size() > 1 ? successTimestamps.size() - 1 : 0)
                .findFirst()
                .orElse((long) 0);
        return StreamUtils.toStream(new ArrayList<Long>(errorTimestamps)).filter(aLong2 -> isAfter(found, aLong2)).count();
    }

    /**
     * Counts errors at most duration ms old against the current time; with end 1000 and duration
     * 180, errors at 820 or later count.
     */
    public final long countErrorsWithin(long duration) {
        long end = System.currentTimeMillis();
        return StreamUtils.toStream(errorTimestamps)
                .filter(aLong -> isWithinWindow(end, duration, aLong))
                .count();
    }

    @Nullable
    public Records.EReportType getReportType() {
        return reportType;
    }

    public enum EReportType {
        NORMAL_PARAM_ERROR,
        CONTINUOUS_ERROR,
        RECYCLE_COUNT;

        public static EReportType[] allValues() {
            return new EReportType[]{
                    NORMAL_PARAM_ERROR,
                    CONTINUOUS_ERROR,
                    RECYCLE_COUNT
            };
        }
    }

}
