/*
 * Converts images between pixel formats through ZYNativeLib: a Bitmap to YUV420 bytes, or a raw
 * pixel ByteBuffer to RGB bytes or a Bitmap. The gpu flag picks the GPU routines when ZYUtils
 * reports the GL side open, and runs them on the GL thread through waitGLEvent when sync is set or
 * queueGLEvent otherwise. Without the GPU, the CPU routines run on the caller's thread when sync
 * is set, or on the ZYAsynTask worker otherwise. Results go to a listener, along with the echoed
 * extTag, on whichever thread did the work, and the plain helpers at the end call the CPU routines
 * directly.
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class ZYConvertFormat {
	/**
	 * Receives the bytes together with the bitmap's width and height, the stride actually used and
	 * the requested type.
	 */
	public interface ZYConvertYUVListener{
		void formatConvertYUVFinishedWidthBytes(byte[] yuvBytes, int width, int stride, int height, int yuvType, long extTag);
	}
	
	/**
	 * The width and height passed here are the scaled output size, not the source size.
	 */
	public interface ZYConvertRGBListener{
		void formatConvertFinishedWithBytes(byte[] imgBytes, int width, int height, int rgbType, long extTag);
	}
	
	public interface ZYConvertFormatListener{
		void formatConvertFinishedWithBitmap(Bitmap bitmap, long extTag);
	}
	
	/**
	 * A stride of 0 or less is replaced by the bitmap width rounded up to a multiple of 4; with a
	 * null listener the conversion still runs but its result is dropped.
	 */
	public static void asyncConvertBitmapToYUV420(final Bitmap bitmap, final int stride, final int type, final byte[] dstBytes, final long extTag, boolean gpu, boolean sync, final ZYConvertYUVListener listener) {
		if (gpu && ZYUtils.isOpen()) {
			if (sync) {
				ZYUtils.waitGLEvent(new Runnable(){

					@Override
					public void run() {
						int dstStride = stride;
						if (dstStride <= 0) {
							// round the width up to a multiple of 4
							if (bitmap.getWidth() % 4 > 0) {
								// For example, width 1918 gives 1918 % 4 = 2, so the stride
								// becomes 1918 + 2 = 1920; width 1920 stays 1920.
								dstStride = bitmap.getWidth() + (4 - bitmap.getWidth() % 4);
							}else{
								dstStride = bitmap.getWidth();
							}
						}
						byte[] imgBytes = ZYNativeLib.gpuConvertBitmapToYUV420(bitmap, dstStride, type, dstBytes);
						if (listener != null) {
							listener.formatConvertYUVFinishedWidthBytes(imgBytes, bitmap.getWidth(), dstStride, bitmap.getHeight(), type, extTag);
						}
					}
					
				});
			}else{
				ZYUtils.queueGLEvent(new Runnable(){

					@Override
					public void run() {
						int dstStride = stride;
						if (dstStride <= 0) {
							if (bitmap.getWidth() % 4 > 0) {
								dstStride = bitmap.getWidth() + (4 - bitmap.getWidth() % 4);
							}else{
								dstStride = bitmap.getWidth();
							}
						}
						byte[] imgBytes = ZYNativeLib.gpuConvertBitmapToYUV420(bitmap, dstStride, type, dstBytes);
						if (listener != null) {
							listener.formatConvertYUVFinishedWidthBytes(imgBytes, bitmap.getWidth(), dstStride, bitmap.getHeight(), type, extTag);
						}
					}
					
				});
			}
		}else{
			// CPU path, taken when gpu is false or the GL side is not open, so a GPU request falls
			// back here.
			if (sync == true) {
				int dstStride = stride;
				if (dstStride <= 0) {
					if (bitmap.getWidth() % 4 > 0) {
						dstStride = bitmap.getWidth() + (4 - bitmap.getWidth() % 4);
					}else{
						dstStride = bitmap.getWidth();
					}
				}
				byte[] imgBytes = cpuConvertBitmapToYUV420(bitmap, dstStride, type, dstBytes);
				if (listener != null) {
					listener.formatConvertYUVFinishedWidthBytes(imgBytes, bitmap.getWidth(), dstStride, bitmap.getHeight(), type, extTag);
				}
			}else{
				// The bitmap is read only when the worker runs this task, so it must stay
				// unchanged until the listener fires.
				ZYAsynTask.addTask(new Runnable(){
					
					@Override
					public void run() {
						int dstStride = stride;
						if (dstStride <= 0) {
							if (bitmap.getWidth() % 4 > 0) {
								dstStride = bitmap.getWidth() + (4 - bitmap.getWidth() % 4);
							}else{
								dstStride = bitmap.getWidth();
							}
						}
						byte[] imgBytes = cpuConvertBitmapToYUV420(bitmap, dstStride, type, dstBytes);
						if (listener != null) {
							listener.formatConvertYUVFinishedWidthBytes(imgBytes, bitmap.getWidth(), dstStride, bitmap.getHeight(), type, extTag);
						}
					}
					
				});
			}
		}
	}
	
	/**
	 * Always runs on the CPU. The reported size is scaled and truncated: width 1281 at scale 0.5
	 * reports w = 640.
	 */
	public static void asyncConvertToRGB(final ByteBuffer buf, final int width, final int stride,  final int height, final int type, final float scale, final int rgbType, final byte[] dstArray, final long extTag, boolean sync, final ZYConvertRGBListener listener) {
		final int w = (int)((float)width * scale);
		final int h = (int)((float)height * scale);
		if (sync == true) {
			// buf.limit() is passed as the input length, so the limit must mark the end of the
			// pixel data.
			byte[] imageBuf = ZYNativeLib.cpuConvertPixelsFormatToRGB(buf, width, stride, height, buf.limit(), type, scale, rgbType, dstArray);
			if (listener != null) {
				listener.formatConvertFinishedWithBytes(imageBuf, w, h, rgbType, extTag);
			}
		}else{
			// buf is read only when the worker runs this task, so its contents and limit must stay
			// as they are until the listener fires.
			ZYAsynTask.addTask(new Runnable(){
				
				@Override
				public void run() {
					byte[] imageBuf = ZYNativeLib.cpuConvertPixelsFormatToRGB(buf, width, stride, height, buf.limit(), type, scale, rgbType, dstArray);
					if (listener != null) {
						listener.formatConvertFinishedWithBytes(imageBuf, w, h, rgbType, extTag);
					}
				}
				
			});
		}
	}
	
	/**
	 * Takes the same four paths as the YUV conversion, but passes stride through as given, with no
	 * rounding.
	 */
	public static void asyncConvertToBitmap(final ByteBuffer buf, final int width, final int stride, final int height, final int type, final float scale, final long extTag,boolean gpu, boolean sync, final ZYConvertFormatListener listener) {
		if (gpu && ZYUtils.isOpen()) {
			if (sync == true) {
				ZYUtils.waitGLEvent(new Runnable(){

					@Override
					public void run() {
						Bitmap image = ZYNativeLib.gpuConvertPixelsFormatToBitmap(buf, width, stride, height, buf.limit(), type, scale);
						if (listener != null) {
							listener.formatConvertFinishedWithBitmap(image, extTag);
						}
					}
					
				});
			}else{
				ZYUtils.queueGLEvent(new Runnable(){

					@Override
					public void run() {
						Bitmap image = ZYNativeLib.gpuConvertPixelsFormatToBitmap(buf, width, stride, height, buf.limit(), type, scale);
						if (listener != null) {
							listener.formatConvertFinishedWithBitmap(image, extTag);
						}
					}
					
				});
			}
		}else{
			if (sync == true) {
				Bitmap image = ZYNativeLib.cpuConvertPixelsFormatToBitmap(buf, width, stride, height, buf.limit(), type, scale);
				if (listener != null) {
					listener.formatConvertFinishedWithBitmap(image, extTag);
				}
			}else{
				ZYAsynTask.addTask(new Runnable(){
					
					@Override
					public void run() {
						Bitmap image = ZYNativeLib.cpuConvertPixelsFormatToBitmap(buf, width, stride, height, buf.limit(), type, scale);
						if (listener != null) {
							listener.formatConvertFinishedWithBitmap(image, extTag);
						}
					}
					
				});
			}
		}
	}
	
	/**
	 * Fills in the same default stride as asyncConvertBitmapToYUV420, so direct callers get the
	 * same layout.
	 */
	public static byte[] cpuConvertBitmapToYUV420(final Bitmap bitmap,int stride, final int type, byte[] dstBytes) {
		if (stride <= 0) {
			if (bitmap.getWidth() % 4 > 0) {
				stride = bitmap.getWidth() + (4 - bitmap.getWidth() % 4);
			}else{
				stride = bitmap.getWidth();
			}
		}
		
		return ZYNativeLib.cpuConvertBitmapToYUV420(bitmap, stride, type, dstBytes);
	}
	
	/**
	 * Runs on the caller's thread and reports no output size; asyncConvertToRGB gives that size as
	 * width and height times scale, truncated.
	 */
	public static byte[] convertToRGBA(final ByteBuffer buf, final int width, final int stride, final int height, final int type, final float scale, final int rgbType, final byte[] dstArray) {
		return ZYNativeLib.cpuConvertPixelsFormatToRGB(buf, width, stride, height, buf.limit(), type, scale, rgbType, dstArray);
	}
	
	public static Bitmap convertToBitmap(final ByteBuffer buf, final int width, final int stride, final int height, final int type, final float scale) {
		return ZYNativeLib.cpuConvertPixelsFormatToBitmap(buf, width, stride, height, buf.limit(), type, scale);
	}
}
