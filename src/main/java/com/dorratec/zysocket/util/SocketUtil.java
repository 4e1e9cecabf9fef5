package com.dorratec.zysocket.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Socket helpers of the remote link.
 */
public class SocketUtil {

    /**
     * The IPv4 addresses of this phone's interfaces that are up, loopback left out. Empty when the
     * interfaces cannot be read.
     */
    public static List<String> getLocalAddresses() {
        List<String> addresses = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        addresses.add(address.getHostAddress());
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return addresses;
        }
        return addresses;
    }

    /**
     * The port of an address written "host:port".
     *
     * @throws IllegalStateException when the address has no valid port
     */
    public static int getPort(String address) {
        int colon = address.lastIndexOf(':');
        try {
            int port = Integer.parseInt(address.substring(colon + 1));
            if (colon > 0 && port > 0 && port <= 0xFFFF) {
                return port;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new IllegalStateException("no port in address: " + address);
    }
}
