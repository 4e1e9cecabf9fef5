/*
 * Holds one native base-animation handle and mirrors its timing settings in public fields. The
 * constructor gets the handle from createBaseAnimation, which returns 0 here and is overridden by
 * subclasses to build a real one. autoFetch passes the handle on once through ZYOnce and moves it
 * from _node_base_animation to _once_animation. getAnimation returns whichever of the two is set,
 * so the setters reach the same native object before and after fetching. finalize queues a
 * GL-thread release only while the handle is still unfetched.
 */
package com.zy.gpunodeslib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZYUIBaseAnimation {
	
	/**
	 * Handle after autoFetch has passed it on; ZYRelease is never called on it in this class, and
	 * setAnimation simply clears it.
	 */
	private long _once_animation;
	private long _node_base_animation;
	private boolean _autoRelease;
	/** Animation Type {@link ZYBaseAnimationType} */
	public int _baseType = ZYBaseAnimationType.ZYBaseAnimationTypeUnknown;
	/** Starting time, default is 0 */
	public float startTime = 0;
	/** duration */
	public float duration = 0;
	/** time Func Type */
	public int timeFuncType = 0;
	/** How many times the animation is repeated. */
	public int repeatCount = 0;
	/** Animation repeat duration. */
	public float repeatDuration = 0;
	/** true if the animation should be discarded after it has been run, default is false */
	public boolean removedOnCompletion = false;
	/** Plays back the animation in the opposite direction so that it ends where it started. */
	public boolean autoreverses = false;

 	public ZYUIBaseAnimation() {
		super();
		_once_animation = 0;
		_node_base_animation = 0;
		// The field initializers, including the one for _baseType, have already run, so a subclass
		// override that sets _baseType keeps its value.
		_node_base_animation = createBaseAnimation();
		_autoRelease = true;
	}

	/**
	 * Returning 0 means a plain instance owns no native object and every setter forwards 0 to the
	 * native call.
	 */
	public long createBaseAnimation() { return 0; }
	
	/**
	 * Example: with handle H, the first call runs ZYOnce(H), sets _once_animation to H and clears
	 * _node_base_animation; later calls skip the block and return H again. _autoRelease starts
	 * true and autoRelease only sets it true.
	 */
	public long autoFetch()
	{
		if(_autoRelease && _node_base_animation != 0)
		{
			ZYNativeLib.ZYOnce(_node_base_animation);
			_once_animation = _node_base_animation;
			_node_base_animation = 0;	
		}
		if(_once_animation == 0)return _node_base_animation;
		return _once_animation;
	}

	public void autoRelease()
	{
		_autoRelease = true;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
		if(_node_base_animation != 0)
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
		if(_once_animation != 0)return _once_animation;
		return _node_base_animation;
	}
	
	public void setAnimation(long node)
	{
		// Passing the handle already held releases nothing; a different handle causes the old one
		// to be released before the new one is adopted. Clearing _once_animation makes
		// getAnimation return the new node.
		if(_node_base_animation != 0 && _node_base_animation != node)
		{
			ZYNativeLib.ZYRelease(_node_base_animation); 
			_node_base_animation = 0;
		}
		_once_animation = 0;
		_node_base_animation = node;
	}

	public boolean isAutoRelease()
	{
		return _autoRelease;
	}
	
	public void release()
	{
		// Releases only the unfetched handle; after autoFetch this field is 0 and that 0 is what
		// gets passed.
		ZYNativeLib.ZYRelease(_node_base_animation);
		_node_base_animation = 0;
	}

	/**
	 * Each setter stores the value in the public field, then forwards it to whichever handle
	 * getAnimation returns; writing the public field directly skips the native object.
	 */
	public void setAutoreverses(boolean autoreverses) {
		this.autoreverses = autoreverses;
		ZYNativeLib.baseAnimationSetAutoreverses(getAnimation(),autoreverses);
	}

	public void setDuration(float duration) {
		this.duration = duration;
		ZYNativeLib.baseAnimationSetDuration(getAnimation(),duration);
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
		ZYNativeLib.baseAnimationSetRepeatCount(getAnimation(),repeatCount);
	}

	public void setRepeatDuration(float repeatDuration) {
		this.repeatDuration = repeatDuration;
		ZYNativeLib.baseAnimationSetRepeatDuration(getAnimation(),repeatDuration);
	}

	public void setStartTime(float startTime) {
		this.startTime = startTime;
		ZYNativeLib.baseAnimationSetStartTime(getAnimation(),startTime);
	}

	public void setTimeFuncType(int type) {
		timeFuncType = type;
		ZYNativeLib.baseAnimationSetTimeFuncType(getAnimation(),type);
	}

	/**
	 * Source-only annotation used as a holder of int constants for _baseType.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface  ZYBaseAnimationType {
		int ZYBaseAnimationTypeUnknown = -1; /// None
		int ZYBaseAnimationTypeProperty = 0; /// Property
		int ZYBaseAnimationTypeGif = 1;  /// Gif
		int ZYBaseAnimationTypePath = 2; /// Path
		int ZYBaseAnimationTypeKeyframe = 3; /// Keyframe
	}
}
