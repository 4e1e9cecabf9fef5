package com.zy.gpunodeslib;

/**
 * A video clip on an editor's timeline: its file, the span it takes on the timeline (seconds),
 * its playback speed and the transitions into and out of it.
 */
public class ZYVideo {
    public String path;
    public float startTime;
    public float endTime;
    public float speed = 1.0f;
    public String inTransitionName;
    public String outTransitionName;
    public float transitionDuration;
    /** The node the projection made for this clip; 0 until it is added. */
    public long node;

    public ZYVideo(String path, float startTime, float endTime) {
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** Whether the clip covers the timeline time (both ends included). */
    public boolean containsTime(float time) {
        return time >= startTime && time <= endTime;
    }
}
