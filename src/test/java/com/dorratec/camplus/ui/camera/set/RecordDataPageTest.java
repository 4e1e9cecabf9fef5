package com.dorratec.camplus.ui.camera.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.android.CameraView;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.camera.binding.CameraViewModel;

/** The record settings page of the settings screen: a value stepped to is saved. */
@RunWith(RobolectricTestRunner.class)
public class RecordDataPageTest {

    @Test
    public void codecAndVolumeChosenOnThePageAreSaved() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        CameraView cameraView = new CameraView(activity);
        new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new CameraViewModel(cameraView));
            }
        }).get(CameraViewModel.class);

        CameraDataFragment page = new CameraDataFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        page.binding.davEcode.next();
        assertSame(CameraConfig.ECode.values()[page.binding.davEcode.getCurrentPosition()],
                CameraSettings.SingletonHolder.getInstance().getECode());
        page.binding.davVolume.next();
        assertEquals(CameraConfig.Volume.values()[page.binding.davVolume.getCurrentPosition()],
                CameraSettings.SingletonHolder.getInstance().getVolumeLevel());
    }
}
