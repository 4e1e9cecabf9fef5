/*
 * Maps a type code to a MediaPlayer2. TYPE_SECONDARY gives a SecondaryPlayer; every other value,
 * including TYPE_PRIMARY or an unknown code such as 0, gives a VideoRecorder.
 */
package media.player;

import recorder.VideoRecorder;
import secondary.SecondaryPlayer;

public class PlayerFactory {
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    /**
     * 创建一个视频录制组件
     *
     * @param type 创建的录制类型
     */
    public static MediaPlayer2 createPlayer(int type) {
        if (type != TYPE_SECONDARY) {
            return new VideoRecorder();
        }
        return new SecondaryPlayer();
    }
}
