/*
 * Feeds DeviceViewModel hand-built battery broadcasts and reads back the (charging, percent) pair
 * that it publishes in batteryLevel.
 */
package com.dorratec.common.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceViewModelTest {

    @Test
    public void batteryBroadcastGivesChargingAndPercent() {
        DeviceViewModel model = new DeviceViewModel(ApplicationProvider.<Application>getApplicationContext());
        // Level 30 out of scale 60 is half, so the expected percent is 50. Reporting the raw level
        // would give 30 instead.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 60)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        model.onBatteryChanged(intent);
        assertEquals(Boolean.TRUE, model.batteryLevel.getValue().first);
        assertEquals(Integer.valueOf(50), model.batteryLevel.getValue().second);

        // putExtra replaces only the status on the same intent, so the level and scale still
        // describe 30 of 60, and just the charging flag turns false.
        model.onBatteryChanged(intent.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(Boolean.FALSE, model.batteryLevel.getValue().first);
    }
}
