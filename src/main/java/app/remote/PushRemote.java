/*
 * Streams the display render to the remote device's address. startPush configures the shared
 * PushManager (encoder type from supportH265, frame size, 30 fps, BIT_RATE), puts its input
 * surface in a SurfaceTarget, adds that target to the DisplayRender and then starts the manager.
 * stopPush removes the target and stops the manager. A push error restarts the stream through
 * startPush while connected, unless the error code is -1. Changes to supportH265 and the push size
 * only take effect on the next startPush.
 */
package app.remote;

import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.dorratec.renderengine.business.display.DisplayRender;
import com.dorratec.zymediacodec.codecbase.mediarecod.VideoEncoderInputType;

import push.PushConfig;
import push.PushListener;
import push.PushManager;

import connection.RemoteStateBase;
import connection.RemoteInfo;

import render.SurfaceTarget;

import app.dispatch.RemoteController;

import logging.Logger2;

public class PushRemote extends RemoteStateBase {

    /**
     * Cleared by startPush and set by stopPush.
     */
    public boolean stopped;
    /**
     * Target attached to the display render; replaced on each startPush and not cleared by
     * stopPush.
     */
    public SurfaceTarget surfaceRender;

    public boolean supportH265 = false;

    /**
     * Bits per second handed to setBitRate, that is 5 Mbps.
     */
    public static final int BIT_RATE = 5000000;
    public static final int PUSH_PORT = 6020;
    public static final int BACKUP_PORT = 7020;

    /**
     * The same width and height size both the encoder and the SurfaceTarget, so the two stay
     * matched.
     */
    public int pushVideoWidth = 1920;
    public int pushVideoHeight = 1080;

    public PushRemote(RemoteInfo remoteInfo) {
        super(remoteInfo);
        getStateInfo().setPushState("Enable");
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        // Asks the local device whether the connected device can take H.265; startPush reads the
        // result later.
        if (connected) {
            supportH265 = RemoteController.SingletonHolder.getInstance().getLocalDevice()
                    .supportsH265(getDevice());
            Logger2.debug("VtPush supportH265 = %s", supportH265);
        } else {
            supportH265 = false;
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public void startPush(DisplayRender displayRender) {
        // Returns before stopped is touched, so isStopped keeps its previous value.
        if (displayRender == null) return;
        stopped = false;
        // stopped is already false here, so with an empty address isStopped reports false although
        // nothing was prepared.
        if (TextUtils.isEmpty(getAddress())) return;
        PushManager.SingletonHolder.getInstance().setErrorListener(new PushListener() {
            @Override
            public void onError(@Nullable String message, @Nullable Throwable error, int errorCode) {
                if (isConnected()) {
                    // Code -1 ends without a restart. Any other code detaches the old target and
                    // runs startPush again, which builds a new config and surface.
                    if (-1 == errorCode) {
                        // no need to retry
                    } else {
                        // Removes the stale target first, so the render does not keep drawing into
                        // the surface of the failed session.
                        if (surfaceRender != null) {
                            displayRender.removeRenderTarget(surfaceRender);
                        }
                        startPush(displayRender);
                    }
                }
            }
        });
        // Encoder type 1 when supportH265 is true, otherwise 0.
        int videoEncoderType = supportH265 ? 1 : 0;
        PushConfig builder = PushConfig.create(VideoEncoderInputType.SURFACE_INPUT, videoEncoderType, PUSH_PORT, getAddress(), BACKUP_PORT);
        builder.setWidth(pushVideoWidth).setHeight(pushVideoHeight).setFrameRate(30).setBitRate(BIT_RATE);
        PushManager.SingletonHolder.getInstance().prepare(builder);
        // The input surface is requested after prepare, so it belongs to the configuration just
        // built.
        Surface surface = PushManager.SingletonHolder.getInstance().getInputSurface();
        surfaceRender = new SurfaceTarget(surface, false, null);
        surfaceRender.setWidth(pushVideoWidth);
        surfaceRender.setHeight(pushVideoHeight);

        // Attached before start so that frames reach the encoder as soon as it runs.
        displayRender.addRenderTarget(surfaceRender, null);
        PushManager.SingletonHolder.getInstance().start();
        Logger2.debug("VtPushStart:" + getAddress() + ", mPushVideoWidth = " + pushVideoWidth + ", mPushVideoHeight = " + pushVideoHeight);
    }

    public void stopPush(DisplayRender displayRender) {
        stopped = true;
        // surfaceRender is null if startPush never got past its early returns.
        if (surfaceRender != null) {
            displayRender.removeRenderTarget(surfaceRender);
        }
        PushManager.SingletonHolder.getInstance().stop();

        Logger2.debug("VtPushStop");
    }

    /**
     * Affects only the next startPush; a running stream keeps its size.
     */
    public void setPushVideoWidth(int pushVideoWidth) {
        this.pushVideoWidth = pushVideoWidth;
    }

    public void setPushVideoHeight(int pushVideoHeight) {
        this.pushVideoHeight = pushVideoHeight;
    }

    public int getPushVideoWidth() {
        return pushVideoWidth;
    }

    public int getPushVideoHeight() {
        return pushVideoHeight;
    }
}
