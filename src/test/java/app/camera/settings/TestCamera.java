/*
 * Implements CameraSet with a dynamic proxy so the settings tests run without a device. The
 * handler sorts each call by method name and return type. applySettings requests are kept in
 * requests, other void methods are logged by name in calls, and the Object methods answer by
 * identity. Every other getter returns a parameter object from params, made by reflection on first
 * use and reused afterwards. The constructor seeds the parameter types that reflection cannot
 * build.
 */
package app.camera.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.android.CameraSet;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.capture.control.RecordTimer;
import request.AfModeRequest;
import settings.SwitchSetting;

/**
 * A camera for the settings tests: each getter of CameraSet gives one parameter object of its
 * declared type (made on first use, then kept), and every request sent is kept in order.
 */
final class TestCamera {

    /**
     * Every request passed to applySettings, oldest first; last() reads the newest.
     */
    final List<AfModeRequest> requests = new ArrayList<>();
    /**
     * Getter results keyed by method name, so repeated calls to one getter return the same object
     * and changes made through it stay visible.
     */
    final Map<String, Object> params = new HashMap<>();
    /** The commands called (startRecord, stopRecord), in order. */
    final List<String> calls = new ArrayList<>();
    final CameraSet cameraSet = (CameraSet) Proxy.newProxyInstance(CameraSet.class.getClassLoader(),
            new Class<?>[]{CameraSet.class}, (proxy, method, args) -> {
                // applySettings is matched by name before the void check, so it is kept as a
                // request and never logged in calls.
                switch (method.getName()) {
                    case "applySettings":
                        requests.add((AfModeRequest) args[0]);
                        return null;
                    // Without these cases hashCode would reach the default branch, where int has
                    // no constructor, create returns null and unboxing the result would fail.
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "TestCamera";
                    default:
                        if (method.getReturnType() == void.class) {
                            calls.add(method.getName());
                            return null;
                        }
                        // computeIfAbsent stores nothing when create returns null, so a getter
                        // whose type has no usable constructor keeps returning null.
                        return params.computeIfAbsent(method.getName(), n -> create(method.getReturnType()));
                }
            });

    /**
     * Walks the public constructors in the order reflection lists them and uses the first one that
     * takes no arguments or only a Context. A Context parameter gets Robolectric's application
     * context. If no constructor fits, it returns null.
     */
    private static Object create(Class<?> type) {
        try {
            for (Constructor<?> c : type.getConstructors()) {
                if (c.getParameterCount() == 0) return c.newInstance();
                if (c.getParameterCount() == 1 && c.getParameterTypes()[0] == Context.class) {
                    return c.newInstance((Context) ApplicationProvider.getApplicationContext());
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    TestCamera() {
        // the parameters without a plain constructor
        params.put("getRecordTime", new RecordTimer(new Handler(Looper.getMainLooper())));
        params.put("getBeautySwitch", new SwitchSetting(0));
    }

    /**
     * Throws IndexOutOfBoundsException if no request has been applied yet.
     */
    AfModeRequest last() {
        return requests.get(requests.size() - 1);
    }
}
