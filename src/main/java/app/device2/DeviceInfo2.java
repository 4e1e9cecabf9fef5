/*
 * Gathers device details as plain strings: a formatted timestamp, the current network kind, the
 * CPU hardware name and the SIM operator name. Each method is static and stands alone, with no
 * shared state. The network and operator lookups query Android system services through the given
 * context. The CPU lookup reads /proc/cpuinfo and falls back to Build fields. The CPU and operator
 * lookups catch their errors and return a fallback string.
 */
package app.device2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorratec.common.util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import log.Logger;

public class DeviceInfo2 {
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    public static String formatTime(long currentMs) {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe; it uses the
        // default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        return format.format(new Date(currentMs));
    }

    /* 2/3/4/5/5G */
    public static String getNetworkType(Context context) {
        // Stays "UnKnown" when no network is up, or when the mobile subtype matches none of the
        // cases below.
        String strNetworkType = "UnKnown";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Mobile is checked first, and a connecting link already counts, so a link that is still
        // coming up gets its generation label.
        if (mobileNetInfo != null && mobileNetInfo.isConnectedOrConnecting()) {
            int networkType = mobileNetInfo.getSubtype();
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    strNetworkType = "2G";//2G
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS://3g
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    strNetworkType = "3G";//3G
                    break;
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    strNetworkType = "IWLAN";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case 19: // LTE_CA, not public in the SDK
                    strNetworkType = "4G";
                    break;
                case TelephonyManager.NETWORK_TYPE_NR://5g
                    strNetworkType = "5G";//5G
                    break;
            }
        }
        // Wi-Fi overrides any mobile label, but only when fully connected; with LTE and Wi-Fi both
        // up the result is "WIFI".
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            strNetworkType = "WIFI";//WIFI
        }

        return strNetworkType;
    }

    //获取设备CPU架构
    public static String getCpuHardware() {
        StringBuilder builder = new StringBuilder();
        // A Linux text file made of "key : value" lines.
        File cpuInfoFile = new File("/proc/cpuinfo");
        if (cpuInfoFile.exists()) {
            BufferedReader cpuReader = null;
            try {
                cpuReader = new BufferedReader(new FileReader(cpuInfoFile));
                String line;
                while ((line = cpuReader.readLine()) != null) {
                    // Only the first line containing "Hardware" is used; the loop stops there even
                    // if that line has no value, which leaves the builder empty.
                    if (line.contains("Hardware")) {
                        int pos = line.indexOf(":");
                        // Needs a colon with at least one character after it, so "Hardware : abc"
                        // yields "abc" and "Hardware :" yields nothing.
                        if (pos >= 0 && pos < line.length() - 1) {
                            builder.append(line.substring(pos + 1).trim());
                        }
                        break;
                    }
                }
            } catch (IOException e) {
                Logger.error(e, "getCPUInfo %s", e.getMessage());
            } finally {
                // The reader may still be null here if opening the file failed.
                IoUtils.closeQuietly(cpuReader);
            }
        }
        // Fallback for a missing file, a read error or an empty Hardware value: Build.HARDWARE
        // followed by the first supported ABI in brackets, such as "xyz(arm64-v8a)".
        if (builder.length() == 0) {
            builder.append(Build.HARDWARE);
            if (Build.SUPPORTED_ABIS.length > 0) {
                builder.append("(");
                builder.append(Build.SUPPORTED_ABIS[0]);
                builder.append(")");
            }
        }
        return builder.toString();
    }

    //获取设备运营商
    public static String getOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperatorName = tm.getSimOperatorName();
            // The three short codes are matched case-insensitively and mapped to fixed display
            // names; any other non-empty name is returned as it is.
            if ("CMCC".equalsIgnoreCase(simOperatorName)) {
                return "中国移动";
            } else if ("CTCC".equalsIgnoreCase(simOperatorName)) {
                return "中国电信";
            } else if ("CUCC".equalsIgnoreCase(simOperatorName)) {
                return "中国联通";
            }
            if (!TextUtils.isEmpty(simOperatorName)) {
                return simOperatorName;
            }
        } catch (Exception e) {
        }
        // Returned for a null or empty operator name, and for any exception thrown while getting
        // or querying the TelephonyManager.
        return "none";
    }
}
