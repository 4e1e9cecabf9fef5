/*
 * Size control that starts at 1280x720; getWidth and getHeight read the stored Size directly, with
 * no null check.
 */
package app.capture;

import android.util.Size;

import control.ControlBase;

public class PreviewSizeConfig extends ControlBase<Size> {
    public PreviewSizeConfig() {
        //默认的宽高
        this.value = new Size(1280, 720);
    }

    /**
     * 返回 预览 高度
     *
     * @return
     */
    public int getHeight() {
        return this.value.getHeight();
    }

    /**
     * 返回 预览宽度
     *
     * @return
     */
    public int getWidth() {
        return this.value.getWidth();
    }

}
