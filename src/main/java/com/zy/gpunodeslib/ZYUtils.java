/*
 * Holds the process-wide ZYGPUCore and routes work onto it. CreateGPUEnviroment builds and starts
 * the core once, and DestroyGPUEnviroment shuts it down and clears the field. While the core
 * exists, the queue and wait helpers post their Runnable to it. With no core, they run the
 * Runnable at once on the caller's thread, print any Exception's stack trace and then log an error
 * line.
 */
package com.zy.gpunodeslib;

public class ZYUtils {

    /**
     * \~chinese ZYGPU 推送队列核心类
     * \~english ZYGPU Push queue core class
     */
    public static ZYGPUCore gpuCore;

    public static boolean eventFinished;
    /**
     * Public and mutable; getFrameworkVersion returns whatever it currently holds.
     */
    public static int frameworkVersion = 2;

    /**
     * \~chinese 创建ZYGPU 环境、开启线程
     * \~english Create ZYGPU environment and start thread
     */
    public static void CreateGPUEnviroment()
    {
        ResourcesUtils.pprintln("ZYUIUtils", "----CreateGPUEviroment ....");
        // A second call while a core exists only logs, so the core is started once.
        if(gpuCore == null) {
            gpuCore = new ZYGPUCore();
            gpuCore.start();
        }
    }

    /**
     * \~chinese 销毁ZYGPU 环境、终止线程
     * \~english Destroy ZYGPU environment, terminate thread
     */
    public static void DestroyGPUEnviroment()
    {
        ResourcesUtils.pprintln("ZYUIUtils", "----DestroyGPUEviroment ....");
        if(gpuCore != null) {
            // The field is cleared after onDestroy, so later queue and wait calls fall back to
            // running inline.
            gpuCore.onDestroy();
            gpuCore = null;
        }
    }

    public static int getFrameworkVersion() {
        return frameworkVersion;
    }

    public static String getNativeLibVersion() {
        return ZYNativeLib.ZYGetNativeLibVersion();
    }

    /**
     * Returns the same native string as getNativeLibVersion.
     */
    public static String getVersion() {
        return ZYNativeLib.ZYGetNativeLibVersion();
    }

    /**
     * Calls makeCurrent on the calling thread, whereas makeCurrent below runs it inside a GPU-core
     * event and waits for it.
     */
    public static void glMakeCurrent()
    {
        if(gpuCore != null)gpuCore.makeCurrent();
    }

    public static boolean isOpen()
    {
        return gpuCore != null ? true: false;
    }

    /**
     * \~chinese 在ZYGPU 线程上同步设置当前上下文
     * \~english Make the context current on the ZYGPU thread and wait
     */
    public static void makeCurrent()
    {
        // Does nothing when no core exists, unlike the queue helpers, which then run their work
        // inline.
        if(gpuCore == null) return;
        gpuCore.waitGPUEvent(new Runnable() {
            @Override
            public void run() {
                gpuCore.makeCurrent();
            }
        });
    }

    /**
     * The three queue helpers differ only in which ZYGPUCore method receives the Runnable; their
     * fallback path is identical.
     */
    public static void queueConsumeGLEvent(Runnable runnable)
    {
        if(gpuCore != null)
        {
            gpuCore.addGPUConsumeEvent(runnable);
        }
        else
        {
            // Only Exception is caught, so an Error propagates and skips the log line; otherwise
            // the error line is logged after the run whether it succeeded or not, and a null
            // Runnable with no core only logs.
            try {
                if(runnable != null)runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ResourcesUtils.pprintln("ZYUtils", "=============ERROR: ZYGPUCore not init!");
        }
    }

    public static void queueGLEvent(Runnable runnable)
    {
        if(gpuCore != null)
        {
            gpuCore.addGPUEvent(runnable);
        }
        else
        {
            try {
                if(runnable != null)runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ResourcesUtils.pprintln("ZYUtils", "=============ERROR: ZYGPUCore not init!");
        }
    }

    /**
     * \~chinese 在ZYGPU 发送一次性事件 (Speedily Push)
     * \~english Send a one-time event on ZYGPU (Speedily Push)
     */
    public static void queueOnceGLEvent(Runnable runnable)
    {
        if(gpuCore != null)
        {
            gpuCore.addGPUOnceEvent(runnable);
        }
        else
        {
            try {
                if(runnable != null)runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ResourcesUtils.pprintln("ZYUtils", "=============ERROR: ZYGPUCore not init!");
        }
    }

    /**
     * \~chinese 在ZYGPU 发送同步事件
     * \~english Send sync events on ZYGPU
     */
    public static void waitGLEvent(Runnable runnable)
    {
        if(gpuCore != null)
        {
            gpuCore.waitGPUEvent(runnable);
        }
        else
        {
            try {
                if(runnable != null)runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ResourcesUtils.pprintln("ZYUtils", "=============ERROR: ZYGPUCore not init!");
        }
    }

    /**
     * The posted Runnable only logs; the purpose is to wait on the sync waitGPUEvent call. Without
     * a core nothing runs and only the error is logged.
     */
    public static void waitGLPendingEvents()
    {
        if(gpuCore != null)
        {
            gpuCore.waitGPUEvent(new Runnable() {
                @Override
                public void run() {
                    ResourcesUtils.pprintln("ZYGPUCore","-----wait pending events.");
                }
            });
        }
        else
        {
            ResourcesUtils.pprintln("ZYUtils", "=============ERROR: ZYGPUCore not init!");
        }
    }
}
