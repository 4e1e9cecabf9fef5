/*
 * Base class whose constructor creates a native action object, passing itself and keeping the
 * returned handle. Subclasses implement the timing and target callbacks. Notifications are sent
 * through that handle, and finalize releases it.
 */
package com.zy.gpunodeslib;

public abstract class ZYAction {
    private long _nativeAction = 0L;

    public ZYAction() {
        _nativeAction = ZYNativeLib.createZYAction(this);
    }

    public abstract void actionDidUpdatedAtTime(float time);

    public abstract void actionWillUpateAtTime(float time);

    @Override
    public void finalize() throws Throwable {
        ZYNativeLib.ZYRelease(_nativeAction);
        super.finalize();
    }

    public final long getNativeAction() {
        return _nativeAction;
    }

    public final void notifyToGenerateTarget() {
        ZYNativeLib.actionNotifyToGenerateTarget(_nativeAction);
    }

    public final void notifyToRemoveTarget(ZYActionTarget target) {
        // Passes the target's native handle, not the Java object, so target must not be null.
        ZYNativeLib.actionNotifyToRemoveTarget(_nativeAction, target.getNativeTarget());
    }

    public abstract void targetDidUpdatedAtTime(ZYActionTarget target, float time);

    public abstract void targetOnGenerateAtTime(ZYActionTarget target, float time);

    public abstract void targetOnRemoveAtTime(ZYActionTarget target, float time);

    public abstract void targetWillUpdateAtTime(ZYActionTarget target, float time);

    public interface ZYActionTarget {
        long getNativeTarget();
    }
}
