package com.dorratec.device.data.remote.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Production information sent to the server as a JSON body: one entry per device.
 */
public class AppProductionList {
    public List<Object> list = new ArrayList<>();
}
