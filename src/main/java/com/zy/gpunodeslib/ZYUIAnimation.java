package com.zy.gpunodeslib;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a native animation handle that groups base animations. A handle of 0 means there is none.
 */
public class ZYUIAnimation {

	private long _once_animation;
	private long _node_animation;
	private boolean _autoRelease;
	public List<ZYUIBaseAnimation> baseAnimations;
	
	public ZYUIAnimation() {
		super();
		_once_animation = 0;
		_node_animation = 0;
		_node_animation = ZYNativeLib.createZYAnimation();
		_autoRelease = true;
		baseAnimations = new ArrayList<ZYUIBaseAnimation>();
	}
	
	public void addBaseAnimation(ZYUIBaseAnimation animation)
	{
		if(animation == null)return;
		baseAnimations.add(animation);
		// autoFetch moves the child's handle into its once slot. After that, the child's release
		// and finalize no longer free it.
		ZYNativeLib.animationAddBaseAnimation(_node_animation, animation.autoFetch());
	}

    /**
     	* \~chinese 取出动画对象
     	* \~english Take out the animation object
     */
	public long autoFetch()
	{
		if(_autoRelease && _node_animation != 0)
		{
			ZYNativeLib.ZYOnce(_node_animation);
			_once_animation = _node_animation;
			_node_animation = 0;	
		}
		if(_once_animation == 0)return _node_animation;
		return _once_animation;
	}
	
	public void autoRelease()
	{
		_autoRelease = true;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
		// Only a handle that was never fetched is freed, and the release is queued as a GL event.
		if(_node_animation != 0)
		{
			ZYUIUtils.queueGLEvent(new Runnable() {
				@Override
				public void run() {
					release();
						
				}});
		}
	}
	
	public long getAnimation()
	{
		// The fetched handle is preferred, so the setters keep working after autoFetch.
		if(_once_animation != 0)return _once_animation;
		return _node_animation;
	}
	
	/**
	 * Returns the first base animation with a matching type, or null if none matches.
	 */
	public ZYUIBaseAnimation getBaseAnimationWithType(int type)
	{
		ZYUIBaseAnimation base = null;
		for(ZYUIBaseAnimation b:baseAnimations)
		{
			if(b._baseType == type) {
				base = b;
				break;
			}
		}
		return base;
	}

    /**
     	* \~chinese 动画离散时间线性化
     	* \~english animation Discrete time linearization
     */
	public void setDiscreteTimeWithLinear() { ZYNativeLib.animationSetDiscreteTimeWithLinear(getAnimation()); }
	
	public boolean isAutoRelease()
	{
		return _autoRelease;
	}
	
	/**
	 * Frees only the unfetched handle and then zeroes it.
	 */
	public void release()
	{
		ZYNativeLib.ZYRelease(_node_animation);
		_node_animation = 0;
	}

    /** 
     	* \~chinese 动画离散时间平滑化,帧时长不固定
     	* \~english Animation discrete time smoothing, frame duration is not fixed.
     */
	public void setDiscreteTimeWithSmoothFunc(float v00,float v01) { ZYNativeLib.animationSetDiscreteTimeWithSmoothFunc(getAnimation(),v00,v01); }

    /** 
     	* \~chinese 动画离散时间平滑化,帧时长固定,非定时器刷新(起始时间和结束时间，fps即删除重复数)
     	* \~english Animation discrete time smoothing, frame duration is fixed, non timer refresh (start time and end time, FPS delete duplicate number).
     */
	public void setDiscreteTimeWithSmoothCoeffDuration(float v00,float v01,float v02) { ZYNativeLib.animationSetDiscreteTimeWithSmoothCoeffDuration(getAnimation(),v00,v01,v02); }

    /**
     	* \~chinese 动画离散时间平滑化,帧时长固定,定时器刷新(刷新时刻,fps即删除重复数)
     	* \~english Animation discrete time smoothing, frame duration determination, timer refresh (refresh time, FPS delete repeat count)
     */
	public void setDiscreteTimeWithSmoothConstDuration(float v00,float v01,float v02) { ZYNativeLib.animationSetDiscreteTimeWithSmoothConstDuration(getAnimation(),v00,v01,v02); }

    /** 
     	* \~chinese 离散时间正弦函数
     	* \~english Discrete time sine function
     */
	public void setDiscreteTimeWithSinFunc(int nType, float v01,float v02) { ZYNativeLib.animationSetDiscreteTimeWithSinFunc(getAnimation(),nType, v01, v02); }

    /** 
     	* \~chinese 动画系统设置默认的离散时间线性化方案
     	* \~english Animation system sets default discrete time linearization scheme
     */
    public void setDiscreteTimeWithDefault() { ZYNativeLib.animationSetDiscreteTimeWithDefault(getAnimation()); }
}
