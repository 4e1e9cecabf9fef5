/*
 * Holds an optional LutWrapper as its value; null, the starting state, is what hasLut reports as
 * false.
 */
package settings;

import control.ControlBase;

public class LutSetting extends ControlBase<LutSetting.LutWrapper>
{
    public LutSetting() {
        value = null;
    }

    public boolean hasLut()
    {
        return null != value;
    }


    /**
     * Pairs a file path with a float level; both fields are public and can be changed after
     * construction.
     */
    public static class LutWrapper
    {
        public String path;
        public float level;

        public LutWrapper(String mLutFilePath, float mLutLevel) {
            path = mLutFilePath;
            level = mLutLevel;
        }

        @Override
        public String toString() {
            // Labels the fields mLutFilePath and mLutLevel rather than path and level.
            return "LutWrapper{" +
                    "mLutFilePath='" + path + '\'' +
                    ", mLutLevel=" + level +
                    '}';
        }
    }


}
