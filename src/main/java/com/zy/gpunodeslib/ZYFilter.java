/*
 * Wraps a native filter node created from an effect name, from setup and shader sources, from a
 * Gson-parsed JSON description or from an environment and filter name. Node work runs through
 * ZYUIUtils on the GL event queue. Creation, parameter changes, filterImage and setFilterName
 * block until done, while enable, disable, output size and release are only queued. load builds
 * the node from the shader fields, then applies each adjustment's default value and binds each
 * texture image to its sampler. The static helpers turn Pair parameter lists into parallel name
 * and handle arrays for the native calls.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import java.util.List;

public class ZYFilter {
    /**
     * One adjustable float parameter; load sets param on the node to defaultValue.
     */
    public static class AdjustInfo {
        public String param = null;
        public float defaultValue = 1.0f;
        public float minValue = 0.0f;
        public float maxValue = 1.0f;
    }

    /**
     * Binds an image file to a shader sampler; load first prefixes imageName with the filter's
     * path.
     */
    public static class TextureInfo {
        public String samplerName = null;
        public String imageName = null;
    }

    /**
     * Native node handle, 0 until created; release zeroes it on the GL thread.
     */
    private long _node = 0;
    public int tag = 0;
    public String icon = null;
    public String name = null;
    public String effectName = null;
    public String vertex = null;
    public String fragment = null;

    public String setup = null;
    public List<AdjustInfo> adjustments;
    public List<TextureInfo> textures;
    public String path = null;
    /**
     * When true, setParam and setParams call reflushVideo after the change so the new value is
     * shown.
     */
    public boolean nativeInUsed = false;

    /**
     * Carries the result from the GL-thread runnable back to filterImage.
     */
    private Bitmap _tmpFilterBitmap = null;

    public ZYFilter() {

    }

    public ZYFilter(final long node) {
        _node = node;
    }

    /**
     * load only builds a node when both setup and fragment are non-null.
     */
    public ZYFilter(final String setupString, final String vertexString, final String fragmentString) {
        vertex = vertexString;
        fragment = fragmentString;
        setup = setupString;
        load();
    }

    /**
     * Blocks until the GL thread has created the node, so _node is set when the constructor
     * returns.
     */
    public ZYFilter(final String effectName) {
        this.effectName = effectName;
        ZYUIUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                _node = ZYNativeLib.createZYFilterNodeWithEffectName(effectName);
            }
        });
    }

    /**
     * Created directly on the calling thread with no parameters, not through the GL queue.
     */
    public ZYFilter(long environment, String filterName) {
        _node = nativeCreateFilterPrv(environment, filterName, null, null);
    }

    @Override
    public void finalize() throws Throwable {
        // Only queues the release, so the native node is freed later on the GL thread.
        release();
        super.finalize();
    }

    /**
     * Gson fills the public fields, including the adjustments and textures lists, from the JSON.
     * Path is set before load so image names can be resolved against it.
     */
    public static ZYFilter fromJson(String path, String json) {
        Gson gson = new Gson();
        ZYFilter filter = gson.fromJson(json, ZYFilter.class);
        filter.path = path;
        filter.load();
        return filter;
    }

    private void load() {
        // Does nothing once a node exists or when setup or fragment is missing.
        if(_node != 0 || setup == null || fragment == null) {
            return;
        }

        if(textures != null && textures.size() > 0) {
            for (TextureInfo info : textures) {
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(info.imageName)) {
                    // Joins with exactly one slash. Example: path "/fx" or "/fx/" with image
                    // "m.png" both give "/fx/m.png". Empty paths or image names are left
                    // unchanged.
                    if(path.charAt(path.length() - 1) == '/') {
                        info.imageName = path + info.imageName;
                    }
                    else {
                        info.imageName = path + "/" + info.imageName;
                    }
                }
            }
        }

        ZYUIUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                _node = ZYNativeLib.createZYFilterNode(setup, vertex, fragment);
                // Reads the effect name back from the new node, replacing any value that came from
                // the JSON.
                effectName = ZYNativeLib.filterNodeGetEffectName(_node);

                if(adjustments != null) {
                    for (AdjustInfo info : adjustments) {
                        ZYValue vvalue = ZYValue.valueWithFloat(info.defaultValue);
                        ZYNativeLib.filterNodeSetParam(_node, info.param, vvalue.getNode());
                    }
                }

                if(textures != null) {
                    for (TextureInfo info : textures) {
                        // Skips textures with no sampler name or no image.
                        if(info.samplerName != null && !TextUtils.isEmpty(info.imageName)) {
                            ZYValue value = ZYValue.valueWithString(info.imageName);
                            ZYNativeLib.filterNodeSetParam(_node, info.samplerName, value.getNode());
                        }
                    }
                }
            }
        });
    }

    private static native long nativeCreateFilterPrv(long env, String name,  String[] paramNames, long[] paramNodes);
    /**
     * Builds parallel arrays where entry i pairs a name with its value's autoFetch handle; with no
     * params, both arrays are passed as null. Runs on the calling thread.
     */
    public static void nativeSetFilterParams(long node, Pair<String, ZYValue> ... params) {
        String[] paramNames = null;
        long[] paramNodes = null;
        if(params != null && params.length > 0) {
            paramNames = new String[params.length];
            paramNodes = new long[params.length];

            int idx = 0;
            for(Pair<String, ZYValue> p : params) {
                paramNames[idx] = p.first;
                paramNodes[idx] = p.second.autoFetch();
                ++idx;
            }
        }
        nativeFilterSetParamsPrv(node, paramNames, paramNodes);
    }

    private static native void nativeFilterSetParamsPrv(long node, String[] paramNames, long[] paramNodes);
    /**
     * Same array conversion as nativeSetFilterParams, then creates the node and returns its
     * handle.
     */
    public static long nativeCreateFilter(long env, String name, Pair<String, ZYValue> ... params) {
        String[] paramNames = null;
        long[] paramNodes = null;
        if(params != null && params.length > 0) {
            paramNames = new String[params.length];
            paramNodes = new long[params.length];

            int idx = 0;
            for(Pair<String, ZYValue> p : params) {
                paramNames[idx] = p.first;
                paramNodes[idx] = p.second.autoFetch();
                ++idx;
            }
        }
        return nativeCreateFilterPrv(env, name, paramNames, paramNodes);
    }

    public static native void nativeFilterSetFilterName(long ptr, String name);
    public static native void nativeFilterSetEnvironment(long node, long nodePtr);
    public static native void nativeReleaseFilter(long nodePtr);
    public static native String nativeCompileAddProgram(long nodePtr, String name, String strVert, String strFrag);

    /**
     * Only queues the bypass change, so the change is not applied yet when this returns. isEnable
     * waits for pending GL events before reading it.
     */
    public void disable() {
        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.filterNodeSetBypass(_node, true);
            }
        });
    }

    public void enable() {
        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.filterNodeSetBypass(_node, false);
            }
        });
    }

    /**
     * Blocks until the GL thread has filtered the image, then clears the temporary field so it
     * does not keep the bitmap alive.
     */
    public Bitmap filterImage(final Bitmap image) {
        ZYUIUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                _tmpFilterBitmap = ZYNativeLib.filterNodeFilterImage(_node, image);
            }
        });

        Bitmap bitmap = _tmpFilterBitmap;
        _tmpFilterBitmap = null;
        return bitmap;
    }

    public long getNativeFilter() {
        return _node;
    }

    public long getNode() {
        return _node;
    }

    public boolean isEnable() {
        ZYUIUtils.waitGLPendingEvents();

        return !ZYNativeLib.filterNodeIsBypass(_node);
    }

    public void release() {
        // The zero test runs on the calling thread but the handle is zeroed only when the queued
        // runnable runs, so calls made in between still see the old handle.
        if(_node != 0) {
            ZYUIUtils.queueGLEvent(new Runnable() {
                @Override
                public void run() {
                    ZYNativeLib.ZYRelease(_node);
                    _node = 0;
                }
            });
        }
    }

    public void setEnvironment(long env) {
        // Runs on the calling thread, not through the GL queue.
        nativeFilterSetEnvironment(_node, env);
    }

    public void setFilterName(final String name) {
        ZYUIUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                nativeFilterSetFilterName(_node, name);
            }
        });
    }

    public void setForceOutputSize(final int width, final int height) {
        ZYUIUtils.queueGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.filterNodeSetForceOutputSize(_node, width, height);
            }
        });
    }

    /**
     * Waits until the GL thread has applied the value before any video refresh.
     */
    public void setParam(final String param, final ZYValue value) {
        ZYUIUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                ZYNativeLib.filterNodeSetParam(_node, param, value.getNode());
            }
        });

        if(nativeInUsed) {
            ZYUIUtils.reflushVideo();
        }
    }

    /**
     * Waits until every pair has been applied on the GL thread, then refreshes video if the node
     * is in use.
     */
    public void setParams(final Pair<String, ZYValue> ... params) {
        ZYUIUtils.waitGLEvent(new Runnable() {
            @Override
            public void run() {
                nativeSetFilterParams(_node, params);
            }
        });

        if(nativeInUsed) {
            ZYUIUtils.reflushVideo();
        }
    }
}
