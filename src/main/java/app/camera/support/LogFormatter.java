/*
 * Formats one log entry as fixed-width text for the file printer that CameraLogger configures. The
 * header holds the timestamp, the tag padded or cut to TAG_WIDTH, and a one-letter level from
 * LEVEL_NAMES. Message lines after the first are indented by INDENT so they start under the first
 * line's text.
 */
package app.camera.support;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class LogFormatter implements camlog.LogFormat {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final int TIME_WIDTH = 19;

    public static final int TAG_WIDTH = 30;

    /**
     * 19 time chars, one space, 30 tag chars, two spaces, one level letter and two more spaces add
     * up to 55, the column where message text begins.
     */
    public static final int HEADER_WIDTH = 55;

    public static HashMap<Integer, String> LEVEL_NAMES = new HashMap<Integer, String>();
    public static char[] filledChars(int num, char ch) {
        // num must not be negative; format only passes TAG_WIDTH minus a length already checked to
        // be at most TAG_WIDTH.
        char[] tempChar = new char[num];
        for (int i = 0; i < tempChar.length; i++) {
            tempChar[i] = ch;
        }
        return tempChar;
    }
    public static final String INDENT = new String( filledChars(HEADER_WIDTH, ' '));
    @NonNull
    @Override
    //i: priority
    public String format(int i, @NonNull String s, @NonNull String s2,  @Nullable String s3,@Nullable  String s4,@Nullable  String s5,@Nullable  Integer num) {
        StringBuilder stri = new StringBuilder();
        String Time1;
        // SimpleDateFormat keeps internal state and is not thread-safe, so the shared instance is
        // locked while formatting.
        synchronized (DATE_FORMAT) {
            Time1 = DATE_FORMAT.format(new Date());
        }
        // A caller-supplied s4 is used as given. Otherwise a 3-char tag gets 27 spaces of padding,
        // and a 40-char tag becomes its first 27 chars plus "...", giving 30 chars either way.
        if (s4 == null) {
            if (s.length() <= TAG_WIDTH) {
                int min = TAG_WIDTH - s.length();
                s4 = s.concat( new String(filledChars(min, ' ')));
            } else {
                s4 = s.substring(0, TAG_WIDTH - 3) + "...";
            }
        }
        // A priority missing from LEVEL_NAMES yields null, which the concatenation prints as the
        // text null.
        s3 = LEVEL_NAMES.get(i);
        String[] split =  s2.split("\n" );
        // split drops trailing empty strings, so a message made only of newlines gives an empty
        // array, and the check then writes an empty first line.
        stri.append(Time1+' '+ s4 + "  " + s3 + "  " + (split.length > 0 ? split[0] : "")+'\n');
        if(split.length>1){
            for(int k=1;k<split.length;k++){
                String msg = split[k];
                stri.append(INDENT);
                stri.append(msg);
                stri.append('\n');
            }
        }
        return stri.toString();
    }
    static {
        LEVEL_NAMES.put(Log.INFO, "I");
        LEVEL_NAMES.put(Log.VERBOSE, "V");
        LEVEL_NAMES.put(Log.DEBUG, "D");
        LEVEL_NAMES.put(Log.WARN, "W");
        LEVEL_NAMES.put(Log.ERROR, "E");
        LEVEL_NAMES.put(Log.ASSERT, "A");
    }
}
