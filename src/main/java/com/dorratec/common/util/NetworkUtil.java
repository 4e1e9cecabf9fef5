/*
 * Reads network state from the active network's capabilities and from the WifiManager. Most
 * methods take a context, but isWifi and isWifiAvailable get theirs from AppContextHolder.
 */
package com.dorratec.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

import java.util.Locale;

import appcontext.AppContextHolder;

/**
 * The phone's network state: any connection, Wi-Fi, the phone's own hotspot, its Wi-Fi address.
 */
public class NetworkUtil {

    /**
     * Null when the service is missing or there is no active network, and callers then report no
     * connection.
     */
    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    private static WifiManager wifi(Context context) {
        // The manager comes from the application context, not directly from the context passed in.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // Any active network that claims internet access counts, whether it runs over Wi-Fi,
        // mobile or another transport, and the capability does not prove the internet is actually
        // reachable.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // True only when the active network runs over Wi-Fi, so Wi-Fi that is switched on but not
        // in use gives false.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** The active connection is Wi-Fi. */
    public static boolean isWifi() {
        return isWifiConnected(AppContextHolder.getInstance().getContext());
    }

    /** Wi-Fi is switched on. */
    public static boolean isWifiAvailable() {
        WifiManager wm = wifi(AppContextHolder.getInstance().getContext());
        return wm != null && wm.isWifiEnabled();
    }

    /** The phone's own hotspot is on (asked through the hidden WifiManager.isWifiApEnabled). */
    public static boolean isHotspotAvailable(Context context) {
        WifiManager wm = wifi(context);
        if (wm == null) return false;
        try {
            // A failure to find or call the method, or a null result, counts as off.
            Object on = WifiManager.class.getMethod("isWifiApEnabled").invoke(wm);
            return Boolean.TRUE.equals(on);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /** The phone's Wi-Fi IPv4 address as a dotted string, or null when it has none. */
    @SuppressWarnings("deprecation")
    public static String getIpAddress(Context context) {
        WifiManager wm = wifi(context);
        if (wm == null || wm.getConnectionInfo() == null) return null;
        int ip = wm.getConnectionInfo().getIpAddress();
        // Zero means the Wi-Fi connection has no address yet.
        if (ip == 0) return null;
        // The int holds the lowest octet first, so 0x0100A8C0 gives 192.168.0.1.
        return String.format(Locale.US, "%d.%d.%d.%d",
                ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }
}
