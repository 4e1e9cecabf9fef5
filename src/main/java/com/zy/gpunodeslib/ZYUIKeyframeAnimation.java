package com.zy.gpunodeslib;

import android.graphics.Bitmap;

import java.util.List;

public class ZYUIKeyframeAnimation extends ZYUIBaseAnimation {

	public ZYUIKeyframeAnimation() {
		super();
	}

    	/**
     	* \~chinese 把key frames 图片加入动画。 key frames 图片保存在 component 中
     	* \~english Add the key frames image to the animation. Key frames image save in component
     	*/
	public void addKeyframeWithImageNameArray(final List<String> array)
	{
        	// A null list is ignored. Names are added in list order.
        	if(array == null) return;
        	for(String str:array)
		{
            		ZYNativeLib.keyframeAnimationAddKeyFrameWithImageName(getAnimation(),str);
        	}
    	}
    
	public void addKeyframeWithName(String name)
    	{
        	if(name == null)return;
        	ZYNativeLib.keyframeAnimationAddKeyFrameWithImageName(getAnimation(),name);
    	}
    
    	/**
     	* \~chinese 用当前 GL Context 使用的内存加入动画
     	* \~english Using the memory used by the current GL Context plus animation
     	*/
    	public void addKeyframeWithBitmap(final Bitmap bitmap)
    	{
        	// getAnimation is read when the GL event runs, not when this method is called.
        	ZYUIUtils.queueGLEvent(new Runnable() {
         		@Override
         		public void run() {
                 		ZYNativeLib.keyframeAnimationAddKeyFrameWithBitmap(getAnimation(), bitmap);
         		}});
    	}
    
    	/**
     	* \~chinese 创建zyAnimation对象，由申请对象
     	* \~english Create zyAnimation objects, consisting of the application objects
     	*/
    	@Override
    	public long createBaseAnimation()
    	{
        	// Setting _baseType here is kept, because the superclass field initializers have
        	// already run when the superclass constructor calls this method.
        	_baseType = ZYBaseAnimationType.ZYBaseAnimationTypeKeyframe;
        	return ZYNativeLib.createZYKeyframeAnimation();
    	}
    
	@Override
	public void autoRelease() {
		super.autoRelease();
	}
    
    	public void clear()
    	{
        	// The handle is captured now, so the queued clear targets it even if the handle
        	// changes before the event runs.
        	final long handle = getAnimation();
        	ZYUIUtils.queueGLEvent(new Runnable() {
            		@Override
            		public void run() {
                 		ZYNativeLib.keyframeAnimationClear(handle);
             		}});
    	}
    
	@Override
	public boolean isAutoRelease() {
		return super.isAutoRelease();
	}

	@Override
	public void release() {
		// Key frames are cleared on the GL thread, after queued events, before the handle is released.
		ZYUIUtils.queueGLEvent(new Runnable() {
			@Override
			public void run() {
				ZYNativeLib.keyframeAnimationClear(getAnimation());
				ZYUIKeyframeAnimation.super.release();
			}});
	}
}
