/*
 * Bridges record-volume callbacks to two LiveData levels. The listener registered in
 * attachListeners stores the left and right values in plain fields, and a TaskUtil timer created
 * with the object publishes them from its onNext. onReset cancels that timer, after which nothing
 * in this class posts again.
 */
package app.camera.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.common.util.TaskUtil;

import app.capture.control.RecordSizeSelection;
import app.util.ui.LiveDataUtils;

import camera.control.CameraComponent;

public class VolumeMeterViewModel extends CameraComponent {
    public MutableLiveData<Integer> leftLevelLive =new MutableLiveData<>();
    public  MutableLiveData<Integer> rightLevelLive=new MutableLiveData<>();

    /**
     * -1 means no reading yet; the timer skips a channel until its first value arrives, so
     * observers see no value before then.
     */
    public int leftLevel=-1,rightLevel=-1;
    public TaskUtil.CountDownTask mTimer=TaskUtil.schedule(500L, 150L, new TaskUtil.TimerCallback() {
        @Override
        public void onNext(Long value) {
            // postIfChanged avoids re-posting an unchanged level on every tick.
            if(leftLevel>-1)
            LiveDataUtils.postIfChanged(leftLevelLive, leftLevel);
            if(rightLevel>-1)
            LiveDataUtils.postIfChanged(rightLevelLive,rightLevel);
        }

        @Override
        public void onComplete() {

        }
    });

    public VolumeMeterViewModel(CameraSet cam) {
        super(cam);
    }

    /**
     * Only the pair is used: width is the left channel and height is the right. The level argument
     * is ignored.
     */
    private void updateLevels(RecordSizeSelection.SizeHolder sh,int level){
        leftLevel=sh.width;
        rightLevel=sh.height;
    }



    @Override
    public void attachListeners(CameraSet cam) {
        cam.getRecordVolume().addListener((sh,level)->updateLevels( sh, level));
    }
    @Override
    public void onReset() {
        TaskUtil.cancel(mTimer);
    }

    public LiveData<Integer> getLeftLevel() {
        return leftLevelLive;
    }

    public LiveData<Integer> getRightLevel() {
        return rightLevelLive;
    }
}
