package com.dorratec.device.entities;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.device.PtzPoint;

/**
 * A recorded path of gimbal positions, uploaded to the stabilizer as a JSON file
 * (FileType.PATHSHOT).
 */
public class PathShot {
    public List<PtzPoint> points = new ArrayList<>();

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
