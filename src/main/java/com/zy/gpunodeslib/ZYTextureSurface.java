/*
 * Pairs a GL texture with an Android SurfaceTexture and a Surface, so that frames drawn into the
 * Surface arrive in that texture. One constructor builds everything on the calling thread, which
 * must already have a current GL context. The other puts creation in a Runnable handed to the
 * render's waitGPUEvent. Width and height are kept in Java fields and passed to
 * setDefaultBufferSize only when both are positive. release tears down the Surface, then the
 * SurfaceTexture, then the texture.
 */
package com.zy.gpunodeslib;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

public class ZYTextureSurface {

	/**
	 * One-element array because ZYGenTexture and glDeleteTextures are both given an array; index 0
	 * holds the texture name, and 0 means none or already released.
	 */
	private int[] _textureID;
	private int mWidth;
	private int mHeight;
	private SurfaceTexture mSurfaceTexture = null;
	private Surface mSurface = null;
	private SurfaceTexture.OnFrameAvailableListener mListener = null;
	
	public ZYTextureSurface(int width,int height)
	{
		_textureID = new int[1];
		mWidth = width;
		mHeight = height;
		ZYNativeLib.ZYGenTexture(_textureID,1);
		
		// The SurfaceTexture is bound to the id written into _textureID[0], so the texture must be
		// generated before this line.
		mSurfaceTexture = new SurfaceTexture(_textureID[0]);
		// A size of 0 or less in either dimension skips setDefaultBufferSize and keeps whatever
		// default the SurfaceTexture has.
		if(width > 0 && height > 0)
			mSurfaceTexture.setDefaultBufferSize(mWidth, mHeight);
		mSurface = new Surface(mSurfaceTexture);	
	}

	public ZYTextureSurface(ZYGPURender render,int width,int height)
	{
		_textureID = new int[1];
		mWidth = width;
		mHeight = height;
		// Creation happens inside this Runnable, so mSurfaceTexture and mSurface stay null, and
		// getSurface returns null, until it has run; the GPU core's context is made current first
		// so the texture is generated in it.
		render.waitGPUEvent(new Runnable(){
            @Override
            public void run() 
            {
                if(ZYUtils.gpuCore != null)ZYUtils.gpuCore.makeCurrent();
                ZYNativeLib.ZYGenTexture(_textureID,1);
                mSurfaceTexture = new SurfaceTexture(_textureID[0]);
                if(width > 0 && height > 0)
                    mSurfaceTexture.setDefaultBufferSize(width, height);
                mSurface = new Surface(mSurfaceTexture);
            }
		});
	}
	
	public int getHeight() {
		return mHeight;
	}

	public Surface getSurface() {
		return mSurface;
	}

	public int getWidth() {
		return mWidth;
	}

	/**
     	* \~chinese 设置帧可用通知回调
     	* \~english Set frame available notification callback
     	*/
	public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener)
	{
        	mListener = listener;
        	// If the SurfaceTexture does not exist yet, the listener is only stored in mListener
        	// and is not attached.
        	if(mSurfaceTexture != null)mSurfaceTexture.setOnFrameAvailableListener(listener);
	}

	/**
	 	* \~chinese 设置纹理大小
	 	* \~english Set texture size
	 	*/
	public void setTextureSize(int width,int height)
	{
		// Non-positive sizes are ignored entirely, e.g. setTextureSize(0, 720) keeps the old width
		// and height.
		if(width > 0 && height > 0)
        	{
				mWidth = width;
				mHeight = height;
                if(mSurfaceTexture != null)mSurfaceTexture.setDefaultBufferSize(mWidth, mHeight);
        	}
    	}

	/**
	 	* Releases the Surface, the SurfaceTexture and the GL texture; call it on the GL thread.
	 	*/
	public void release()
	{
		if(mSurface != null)mSurface.release();
		if(mSurfaceTexture != null)mSurfaceTexture.release();
		// Zeroing the id and nulling the references after the guards makes a second release call
		// do nothing.
		if(_textureID[0] != 0)GLES20.glDeleteTextures(1,_textureID,0);
		mSurface = null;
		mSurfaceTexture = null;
		_textureID[0] = 0;
	}
}
