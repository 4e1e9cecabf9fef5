/*
 * Feeds camera frames into a native node projection on a shared GPU thread and fans them out to
 * duplicate record targets, a record surface and a capture surface. The constructor creates the
 * native projection handle on the GPU thread. Most setters then send native calls through
 * waitGPUEvent, which blocks, or addGPUEvent, which only queues. getInputSurface builds a
 * texture-backed SurfaceTexture whose frame callback queues a GPU event; that event latches the
 * frame, copies it to each duplicate target and passes texture, transform matrix and rotation code
 * to the native editor. onDestroy releases the surfaces, destroys the projection on the GPU thread
 * and leaves _render null.
 */
package com.zy.gpunodeslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ZYCameraEditor implements ZYProjection {
    /**
     * The annotation types act only as holders for parameter-key string constants: their fields
     * are implicitly public static final, and SOURCE retention keeps the annotation itself out of
     * the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DoubleMixParams{
	String factor = "factor";
    }
    public static final String DoubleMixEffectName = "doublemix";
    public static final String DoubleMaxEffectName = "doublemax";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelColorParams{
	String rgbaAjustment = "rgbaAdjustment";
	String grayAdjust = "grayAdjust";
    }
    public static final String ChannelColorEffectName = "ChannelColor";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SingleColorParams{
	String color = "color";
    }
    public static final String SingleColorEffectName = "SingleColor";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Lut3dParams{
	String lutTexture = "lutTexture";
	String lutSize ="lutSize";
	String intensity = "intensity";
    }
    public static final String Lut3dEffectName = "lut3d";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageCurveParams{
	String inputImageTexture2 = "inputImageTexture2";
    }
    public static final String ImageCurveEffectName = "LutCurve";


    @Retention(RetentionPolicy.SOURCE)
    public @interface FalseColorParams{
	String useGrayColor = "useGrayColor";
	String mapImageTexture="mapImageTexture";
    }
    public static final String FalseColorEffectName = "FalseColor";

    @Retention(RetentionPolicy.SOURCE)
    public @interface FalseColorThreshParams{
	String thresholds = "thresholds";
    }
    public static final String FalseColorThreshEffectName = "FalseColorThresh";

    @Retention(RetentionPolicy.SOURCE)
    public @interface FocusPeakingParams{
	String edgeStrength = "edgeStrength";
	String edgeColor="edgeColor";
    }
    public static final String FocusPeakingEffectName = "FocusPeaking";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ZebraParams{
	String thresholds = "thresholds";
	String quadDimension = "quadDimension";
	String useGrayColor = "useGrayColor";
	String inputImageTexture2 = "inputImageTexture2";
    }
    public static final String ZebraEffectName = "Zebra";

    @Retention(RetentionPolicy.SOURCE)
    public @interface HighlightClippingParams{
	String thresholds = "thresholds";
	String useGrayColor = "useGrayColor";
    }
    public static final String HighlightClippingEffectName = "HighlightClipping";

    /**
     * Set by onPause and cleared by onResume.
     */
    private boolean mPausing = false;
    /**
     * Shared GPU core taken from ZYUtils.gpuCore; set to null by onDestroy, and the frame callback
     * fetches the global core again if it finds this null.
     */
    private ZYGPUCore _render = null;
    /**
     * Native projection handle; 0 until the constructor's GPU event has run and again after
     * onDestroy.
     */
    private long _nodeProjection = 0;

    public interface CameraCallBack{
	public void editorInitDone();
    }

	
    public Context mContext = null;

	

    /**
     * Carries a native result out of a GPU runnable; it is read only after waitGPUEvent returns,
     * so the call must block for the value to be valid.
     */
    private boolean _nativeBooleanReturn=false;
    /**
     * When true, the frame callback still latches each frame but skips all processing.
     */
    private boolean mStop = false;

    private boolean _destroyFlag = false;
    private CameraCallBack mInitCallBack = null;

    /**
     * Record surfaces that receive the raw camera texture on every frame; lookups match them by
     * Surface identity.
     */
    private List<ZYRecordSurface> sourceDupTargets = new ArrayList<>();
    private List<ZYGPUFilter> filters = new ArrayList<>();
    /**
     * With cameraAutoSwapDimension the preview size is landscape (long side as width) and the
     * render size is the same size transposed to portrait.
     */
    private int renderWidth = 0;
    private int renderHeight = 0;
    private int displayWidth = 0;
    private int displayHeight = 0;
    private int previewWidth=0;
    private int previewHeight=0;


    private ZYGPUDisplay mDisplay= null;

    private ZYRecordSurface mRecordSurface = null;
    private boolean _allowOutput = false;
    /**
     * Filled by getTransformMatrix on the GPU thread; both the preview path and the capture path
     * write it.
     */
    private float[] mCameraTransformMatrix=new float[16];

    /**
     * One-element array so ZYGenTexture can write the generated id into it.
     */
    private int[] inputTextureID = new int[1];
    private SurfaceTexture mInputSurfaceTexture=null;
    private Surface mInputSurface=null;

    /**
     * Last camera frame time in milliseconds (SurfaceTexture nanoseconds divided by 1e6); reflush
     * replays it.
     */
    private float cameraTime=0;


    private int[] captureInputTextureID = new int[1];
    private SurfaceTexture mCaptureInputSurfaceTexture=null;
    private Surface mCaptureInputSurface=null;
    private ZYCaptureSurface mCaptureSurface = null;

    private float captureTime=0;

    /**
     * Set true when a capture frame is rendered; finishCapturing clears it.
     */
    private boolean mFrameOnCapturing = false;
    private int mDropCount=0;

    public String _lutName = null;
    public float _lutStrength = 1.0f;
    public String _effectName = null;
    public int _rotation=0;

    /**
     * Native rotation code derived by updateInputRotation and passed with each input texture.
     */
    public int _intputRotation=0;
    public int _recordRotation=0;
    public int _captureRotation=0;
    public int _surfaceRotation=0;


    /**
     * Normalized rectangle; the default covers the whole frame.
     */
    public RectF _scaleRect = new RectF(0,0,1,1);
    public boolean cameraAutoSwapDimension = true;

    public int mSensorRotation = 0;
    public int mScreenRotation = 0;

    private long _inputFrameCount = 0;

    private long[] mTempFramebuffers= new long[1];

    JAFilter mDisplayFilter = null;

    /**
     * 构造一个编辑器，参数应当传应用的全局context
     * @param context
     */
    public ZYCameraEditor(@NonNull Context context){
	// Order matters: the GPU environment and editor registration come first, then the static
	// context values that getDPI, getGPUNodesPackageName and getAssetsPath return, then native
	// context setup, and last the projection creation on the GPU thread.
	ZYCameraEditorUtils.CreateGPUEnviroment();
	ZYCameraEditorUtils.openCameraEditor(this);

	mContext = context;
	nativeContext = context;
	mPackageName=context.getPackageName();
	mApkPath = context.getApplicationInfo().sourceDir;

	ResourcesUtils.InitResourcesUtils(mContext);
	ZYNativeLib.ZYSetNativeContext(context,context.getAssets());

	_render = ZYUtils.gpuCore;
	inputTextureID[0]=0;

	_render.setGLRenderer(new ZYGPUCore.ZYGLRenderer() {
	    @Override
	    public void surfaceDidUpdated(Object view) {
		ResourcesUtils.pprintln("ZYCameraEditor","-----window did updated.");
	    }
	});

		// Blocking, so _nodeProjection is non-zero by the time the constructor returns.
		_render.waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				_nodeProjection = ZYNativeLib.createCameraEditor();
				ZYNativeLib.nodeProjectionSetEditor(_nodeProjection, ZYCameraEditor.this);
				ZYNativeLib.ZYGPUViewSetRecordType(null, 1);
			}
		});
	ZYCameraEditorUtils.openCameraEditor(this);

	}

	/**
	 * 此方法会阻塞线程
	 * @param surface
	 */
	public void addSourceDupTarget(Surface surface){

	// The identity check makes a repeated call with the same Surface a no-op.
	for(ZYRecordSurface recordSurface:sourceDupTargets){
	    if(recordSurface.getSurface()==surface){
		return;
	    }
	}
		// Blocks until the record surface has been created, started and added on the GPU thread.
		waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				ZYRecordSurface recordSurface = new ZYRecordSurface(surface);
				recordSurface.startRecord();
				sourceDupTargets.add(recordSurface);
			}
		});
}
    /**
     * If the Surface is already a target, only its output size is updated; otherwise a new started
     * target with that size is added on the GPU thread, blocking.
     */
    public void addSourceDupTarget(final Surface surface, final int width, final int height){
	for(ZYRecordSurface recordSurface:sourceDupTargets){
	    if(recordSurface.getSurface()==surface){
		recordSurface.setOutputSize(width,height);
		return;
	    }
	}
	waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYRecordSurface recordSurface = new ZYRecordSurface(surface);
		recordSurface.startRecord();
		recordSurface.setOutputSize(width,height);
		sourceDupTargets.add(recordSurface);
	    }
	});
    }
    /**
     * 构造一个编辑器，参数应当传应用的全局context
     * @param context
     * @param callBack
     */
	public ZYCameraEditor(@NonNull Context context, CameraCallBack callBack){
		ZYCameraEditorUtils.CreateGPUEnviroment();
		ZYCameraEditorUtils.openCameraEditor(this);
		mContext = context;
		nativeContext = context;
		mPackageName=context.getPackageName();
		mApkPath = context.getApplicationInfo().sourceDir;
		ResourcesUtils.InitResourcesUtils(mContext);
		ZYNativeLib.ZYSetNativeContext(context,context.getAssets());

		_render = ZYUtils.gpuCore;
		inputTextureID[0]=0;
		_render.setGLRenderer(new ZYGPUCore.ZYGLRenderer() {
			@Override
			public void surfaceDidUpdated(Object view) {
				ResourcesUtils.pprintln("ZYCameraEditor","-----window did updated.");
			}
		});
		// With a callback, the projection is created asynchronously and editorInitDone runs on the
		// GPU thread afterwards; until then getProjection returns 0. Without one, construction
		// blocks as in the single-argument constructor.
		mInitCallBack = callBack;
		if(callBack!=null){

			_render.addGPUEvent(new Runnable() {
				@Override
				public void run() {
					_nodeProjection = ZYNativeLib.createCameraEditor();
					ZYNativeLib.nodeProjectionSetEditor(_nodeProjection, ZYCameraEditor.this);
					ZYNativeLib.ZYGPUViewSetRecordType(null, 1);
					mInitCallBack.editorInitDone();
				}
			});

			}
			else{
				_render.waitGPUEvent(new Runnable() {
					@Override
					public void run() {
						_nodeProjection = ZYNativeLib.createCameraEditor();
						ZYNativeLib.nodeProjectionSetEditor(_nodeProjection, ZYCameraEditor.this);
						ZYNativeLib.ZYGPUViewSetRecordType(null, 1);
					}
				});
			}
		ZYCameraEditorUtils.openCameraEditor(this);

	}

	private static String mPackageName;
	private static String mApkPath;
	private static Object createGPUView(int superX,int superY,int width, int height){
		return null;
	}

    private static float dpiScale = 0;
    private static Context nativeContext = null;
    /**
     * Lazily caches the display density. Without a context it returns 1 and caches nothing, so a
     * later call with a context can still compute it; e.g. a density of 2.75 is cached and
     * returned from then on, even after onDestroy clears nativeContext.
     */
    private static float getDPI(){
	Context context = nativeContext;
	if(dpiScale == 0){
	    if(context != null){
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		float dpi = metric.density;
		dpiScale = dpi;
	    }else {
		return 1;
	    }
	}
	return dpiScale;
    }
    private static String getGPUNodesPackageName(){
	return  mPackageName;
    }

    private static String getAssetsPath(){
	return mApkPath;
    }

    private void finishCapturing() {
		mFrameOnCapturing = false;
		ResourcesUtils.pprintln("ZYCameraEditor", "-----finish capture pic.");
	}


    private float[] getSizeScaleFactor(){
	return new float[]{1,1};
    }
    private float getScaleFactor(){
	return 1;
    }

    private void resizeWithFrame(int x,int y, int w, int h){
	ResourcesUtils.pprintln("ZYVideoEditor","resizeWithFrame");
    }
    private int[]getFrame(){
	// Origin is fixed at 0,0; width and height come from getDisplaySize, evaluated once for each.
	int[] frame = {0,0,(int)getDisplaySize().getWidth(),(int)getDisplaySize().getHeight()};
	ResourcesUtils.pprintln("ZYVideoEditor","frame[0,0,"+frame[2]+","+frame[3]+"]");
	return frame;
    }

    private boolean getIsDataOutputRegister(){
	return false;
    }

    @Override
    public long getProjection() {
	return _nodeProjection;
    }

    @Override
    public ZYGPUCore getRender() {
	return _render;
    }

    @Override
    public boolean renderSizeShouldChanged() {
	// Reports whether setRenderSize swaps dimensions into portrait.
	return  cameraAutoSwapDimension;
    }

    @Override
    public Size getRenderSize() {
	return new Size(renderWidth,renderHeight);
    }

    @Override
    public Size getDisplaySize() {
	// Fallback order: the display view's surface size, then the stored display size if both sides
	// are non-zero, then the render size.
	if(mDisplay!=null){
	    return mDisplay.getSurfaceSize();
	}
	if(displayWidth!=0&&displayHeight!=0){
	    return new Size(displayWidth,displayHeight);
	}
	return new Size(renderWidth,renderHeight);
    }

    @Override
    public Size getNativeFrameSize() {
	return null;
    }

    @Override
    public void addGPUEvent(Runnable runnable) {
	if(_render!=null){
	    _render.addGPUEvent(runnable);
	}else {
	    ResourcesUtils.pprintln("ZYCameraEditor","===error:camera editor has been destroyed.");
	}

    }

    @Override
    public void waitGPUEvent(Runnable runnable) {
	if(_render !=null){
	    _render.waitGPUEvent(runnable);
	}else {
	    ResourcesUtils.pprintln("ZYCameraEditor","===error:camera editor has been destroyed.");
	}

    }

    @Override
    public boolean isStarting() {
	return false;
    }

    @Override
    public ZYGPUDisplay getDisplay() {
	return mDisplay;
    }


    @Override
    public void setDisplay(ZYGPUDisplay view) {
	// Only logs; the display is still replaced while a record surface exists.
	if(mRecordSurface!=null&&view!=null){
	    ResourcesUtils.pprintln("ZYCameraEditor","WARNING: set displayView when record data.");
	}
	mDisplay = view;
	if(view!=null){
	    view.setProjection(this);
	    Size s = view.getSurfaceSize();
	    ResourcesUtils.pprintln("ZYVideoEditor","setDisplay surface size ["+s.getWidth()+","+s.getHeight()+"]");
	}
	// Runs for a null view too, so clearing the display also clears it on the render and rebinds
	// the native editor.
	_render.setDisplayView(view);
	_render.addGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.nodeProjectionSetEditor(getProjection(),ZYCameraEditor.this);
	    }
	});
	if(view==null){
	    return;
	}
	// Adopts the view's surface size as display size, and also as render size when none has been
	// set yet.
	Size size = view.getSurfaceSize();
	if(size!=null){
	    setDisplaySize((int)size.getWidth(),(int)size.getHeight());
	    if(renderWidth==0||renderHeight==0){
		setRenderSize((int)size.getWidth(),(int)size.getHeight());
	    }
	}
    }

    @Override
    public void uiInvalidate() {

    }

    @Override
    public void setRenderSize(int width, int height) {
	// Example: (1080,1920) or (1920,1080) both give preview 1920x1080 and render 1080x1920;
	// without auto-swap both sizes equal the input.
	if(cameraAutoSwapDimension){
	    previewWidth = Math.max(width,height);
	    previewHeight = Math.min(width,height);
	    renderWidth = previewHeight;
	    renderHeight = previewWidth;
	}else{
	    previewWidth = width;
	    previewHeight = height;
	    renderWidth = width;
	    renderHeight = height;
	}

	// Blocking push of the preview size to native, then the input SurfaceTexture buffer is resized
	// to match if it exists.
	waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.ZYSetOutputResolution(null,previewWidth,previewHeight);

	    }
	});
	if(mInputSurfaceTexture!=null){
	    mInputSurfaceTexture.setDefaultBufferSize(previewWidth,previewHeight);
	}
    }

    @Override
    public void setDisplaySize(int width, int height) {
	displayWidth = width;
	displayHeight = height;
	// Render size falls back to the display size only while unset; nothing is sent to native here.
	if(renderWidth==0||renderHeight==0){
	    renderWidth = displayWidth;
	    renderHeight = displayHeight;
	}
    }

    @Override
    public boolean isDestroyed() {
	return _destroyFlag;
    }

    public void setPreviewSize(int width,int height){
	setRenderSize(width,height);
    }

    public int getPreviewWidth(){
	return previewWidth;
    }
    public int getPreviewHeight(){
	return previewHeight;
    }

    public int getWidth(){return renderWidth;}
    public int getHeight(){return renderHeight;}

    public ZYCaptureSurface getCaptureSurface() {
	return mCaptureSurface;
    }
    //使用传入的surface初始化
    public void initCaptureSurfaceWithSurface(final Surface surface){
	if(surface == null){
	    throw new NullPointerException();
	}
	if(mCaptureSurface == null){
		waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				mCaptureSurface = new ZYCaptureSurface(surface);
				// Capture surfaces here are created with real-time presentation off.
				mCaptureSurface._presentRealTime = false;
			}
		});
	}else{
	    if(surface != mCaptureSurface.getSurface()){
			if (mCaptureSurface != null) {
				mCaptureSurface.release();
				mCaptureSurface = null;
			}
			waitGPUEvent(new Runnable() {
				@Override
				public void run() {
					mCaptureSurface = new ZYCaptureSurface(surface);
					mCaptureSurface._presentRealTime = false;
				}
			});
	    }
	}
    }

    public void initCaptureSurfaceWithListener(ZYRecordSurface.ImageReadingListener listener){
	// Only a capture surface backed by a Surface is dropped; an existing listener-based one (null
	// Surface) is kept, and its readingListener is left unchanged.
	if(mCaptureSurface!=null){
	    if(mCaptureSurface.getSurface()!=null){
		mCaptureSurface.release();
		mCaptureSurface = null;
	    }
	}
	if(mCaptureSurface==null) {
	    mCaptureSurface = ZYCaptureSurface.captureSurfaceWithSurface(null);
	    mCaptureSurface.readingListener = listener;
	}
    }

    public Surface getCaptureInputSurface(){
	// The local copy guards the check against a concurrent onDestroy nulling _render.
	ZYGPUCore render = _render;
	if(render==null){
	    throw new NullPointerException("ERROR: get inputSurface before GPU not init.");
	}
	// Created once and reused; the texture and SurfaceTexture are made on the GPU thread with its
	// context current, and the call blocks until done.
	if(mCaptureInputSurface==null){
		captureInputTextureID[0]=0;
		waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				_render.makeCurrent();
				ZYNativeLib.ZYGenTexture(captureInputTextureID,1);
				if(captureInputTextureID[0]>0){
					mCaptureInputSurfaceTexture = new SurfaceTexture(captureInputTextureID[0]);
					if(previewWidth>0&&previewHeight>0){
						mCaptureInputSurfaceTexture.setDefaultBufferSize(previewWidth,previewHeight);
					}
					mCaptureInputSurface = new Surface(mCaptureInputSurfaceTexture);
				}else{
					ResourcesUtils.pprintln("ZYCameraEditor","----ERROR: create capture texture failded.");
				}
			}
		});

	    mCaptureInputSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
		@Override
		public void onFrameAvailable(SurfaceTexture surfaceTexture) {
		    ResourcesUtils.pprintln("ZYCameraEditor","------capture frame on available");
		    // Each available capture frame queues two GPU events in order; the second does the
		    // capture render.
		    addGPUEvent(new Runnable() {
			@Override
			public void run() {
				ResourcesUtils.pprintln("ZYCameraEditor","-----prepare filter capture picture.");

			}
		    });
			addGPUEvent(new Runnable() {
				@Override
				public void run() {

					// Frames are ignored until both the capture SurfaceTexture and the capture
					// surface exist.
					if(mCaptureInputSurfaceTexture==null||mCaptureSurface==null){
						return;
					}
					mFrameOnCapturing = true;
					_render.makeCurrent();

					// updateTexImage can throw, for example once the SurfaceTexture is released;
					// the event is then abandoned.
					try {
						mCaptureInputSurfaceTexture.updateTexImage();
					}catch (Exception e){
						return;
					}
					mCaptureInputSurfaceTexture.getTransformMatrix(mCameraTransformMatrix);
					long timestamp = mCaptureInputSurfaceTexture.getTimestamp();
					// Nanoseconds to milliseconds, e.g. 33,000,000 ns gives 33.0; a float holds
					// about seven significant digits, so large timestamps lose sub-millisecond
					// precision.
					captureTime = timestamp/1E6f;

					int w = previewWidth;
					int h = previewHeight;
					// Sensor rotation of 90 or 270 transposes the size, e.g. preview 1920x1080 is
					// passed as 1080x1920.
					if(mSensorRotation==90||mSensorRotation==270){
						w = previewHeight;
						h = previewWidth;
					}

					// Renders into the capture surface with capture enabled and display disabled,
					// then restores the editor's own context and turns the flags back so later
					// preview frames go to the display again.
					mCaptureSurface.makeCurrent();
					ZYNativeLib.ZYGPUViewSetRecordType(null,1);
					ZYNativeLib.cameraEditorAllowCapture(getProjection(),true);
					ZYNativeLib.nodeProjectionDisplay(getProjection(),false);
					ZYNativeLib.cameraEditorSetInputMatrix(getProjection(),mCameraTransformMatrix);
					ZYNativeLib.cameraEditorInputTextureWithRotation(getProjection(),captureInputTextureID[0],w,h,_intputRotation,captureTime);
					remakeCurrent();
					ZYNativeLib.cameraEditorAllowCapture(getProjection(),false);
					ZYNativeLib.nodeProjectionDisplay(getProjection(),true);
				}
			});

		}
	    });
	}

	return mCaptureInputSurface;
    }

    public Surface getInputSurface(){
	ZYGPUCore render = _render;
	if(render==null){
	    throw new NullPointerException("ERROR: get inputSurface before GPU not init.");
	}
	// Created once and reused; texture generation runs on the GPU thread with its context current
	// and blocks until done.
	if(mInputSurface==null){
	    inputTextureID[0]=0;
	    render.waitGPUEvent(new Runnable() {
		@Override
		public void run() {
			ResourcesUtils.pprintln("ZYCameraEditor","create input texture ...");
		    _render.makeCurrent();
		    ZYNativeLib.ZYGenTexture(inputTextureID,1);
		    if(inputTextureID[0]!=0){
			mInputSurfaceTexture = new SurfaceTexture(inputTextureID[0]);
			if(previewWidth>0&&previewHeight>0){
			    mInputSurfaceTexture.setDefaultBufferSize(previewWidth,previewHeight);
			}
			mInputSurface = new Surface(mInputSurfaceTexture);
		    }else{
			ResourcesUtils.pprintln("ZYCameraEditor","----ERROR: create texture failded.");
		    }

		}
	    });
	    mInputSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
		@Override
		public void onFrameAvailable(SurfaceTexture surfaceTexture) {
		    // When stopped, the frame is still latched with updateTexImage so the SurfaceTexture
		    // queue keeps draining, but nothing is rendered.
		    if(mStop){
			try {
			    surfaceTexture.updateTexImage();
			}catch (Exception e){

			}
			return;
		    }
		    ResourcesUtils.pprintln("ZYCameraEditor","------frame on available");

		    boolean pause = mPausing;
		    double t = System.nanoTime()/1e9;
			if(_render == null){
				_render = ZYUtils.gpuCore;
				if(_render == null){
					ResourcesUtils.pprintln("ZYCameraEditor","ERROR: render is null, ZYCameraEditor has been destroyed?");
					return;
				}
			}
		    {
			mDropCount=0;


			boolean didCanRecord = true;
			// All or nothing: if any duplicate target cannot record when the frame arrives, every
			// target skips this frame.
			for(ZYRecordSurface recordSurface:sourceDupTargets){
			    boolean canRecord = recordSurface.canRecord();
				if(!canRecord){
					didCanRecord = false;
				}
			}
			final boolean finalDidCanRecord = didCanRecord;
			_render.addGPUEvent(new Runnable() {
			    @Override
			    public void run() {
				if(mInputSurfaceTexture!=null){
				    _render.makeCurrent();

				    try {
					mInputSurfaceTexture.updateTexImage();
				    }catch (Exception e){
					return;
				    }
				    // Matrix and timestamp are read after updateTexImage so they describe the
				    // frame just latched.
				    mInputSurfaceTexture.getTransformMatrix(mCameraTransformMatrix);
				    long timestamp = mInputSurfaceTexture.getTimestamp();
				    cameraTime = timestamp/1E6f;
				    // canRecord is checked again on the GPU thread; a target records only if it is
				    // ready now and every target was ready at callback time.
				    for(ZYRecordSurface recordSurface:sourceDupTargets){
				        boolean canRecord = recordSurface.canRecord();
				        if(canRecord &&finalDidCanRecord) {
							recordSurface.recordCameraTexture(inputTextureID[0], previewWidth, previewHeight, mCameraTransformMatrix, _intputRotation, cameraTime);
						}else{
							recordSurface.skipFrame();
						}
					}

				    ResourcesUtils.pprintln("ZYCameraEditor","----update texture width="+renderWidth+" height="+renderHeight);
				    // The input matrix is set before the texture is submitted so the native render
				    // uses this frame's transform.
				    ZYNativeLib.cameraEditorSetInputMatrix(getProjection(),mCameraTransformMatrix);
				    double c = ZYNativeLib.ZYGetCPUTime();
					ZYNativeLib.cameraEditorInputTextureWithRotation(getProjection(),inputTextureID[0],previewWidth,previewHeight,_intputRotation,cameraTime);
					ResourcesUtils.pprintln("ZYCamera","consue time="+(ZYNativeLib.ZYGetCPUTime()-c)+", allow="+isRecording());
					_inputFrameCount++;
				}
			    }

			});
		    }
		    double t1 = System.nanoTime()/1e9;
		    ResourcesUtils.pprintln("ZYCameraEditor","------availble callback time="+(t1-t));


		}
	    });

	    // Resizes the buffer again once the listener is attached, when a preview size is known.
	    if(previewWidth>0&&previewHeight>0){
		mInputSurfaceTexture.setDefaultBufferSize(previewWidth,previewHeight);
	    }
	}


	return mInputSurface;
    }

    /**
     * 开始输出数据
     */
    public void start(){
	// Only clears the flag the frame callback checks; surfaces are untouched.
	mStop=false;
   }

    public void stop(){
    mStop=true;
    }

	public void addSourceDupRecordSurface(ZYRecordSurface surface){
    	// Added on the calling thread without a duplicate check and without being started.
    	if(surface!=null){
			sourceDupTargets.add(surface);
    	}

	}

	public void removeSourceDupRecordSurface(ZYRecordSurface surface){
    	// Only removes it from the list; the surface is neither stopped nor released.
    	sourceDupTargets.remove(surface);
	}
    /**
     * 停止录制
     */
    public void stopRecording(){
	// Stops the record surface, then disables native recording, blocking until done.
	if(mRecordSurface!=null){
	    mRecordSurface.stopRecord();
	}
	waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.cameraEditorAllowRecord(getProjection(), false);
	    }
	});
    }
    /**
     * 开始录制视频数据，此方法会阻塞线程
     * @param surface
     *
     */
    public void startRecording(Surface surface){
	// Synchronized on the editor; the steps block in order: record type, record surface setup,
	// start, then native record and display enabled.
	synchronized (this){

	    _render.waitGPUEvent(new Runnable() {
		@Override
		public void run() {
		    ZYNativeLib.ZYGPUViewSetRecordType(null,1);
		}
	    });
	    initRecordSurface(surface);


		if(mRecordSurface!=null){
			mRecordSurface.startRecord();
		}
		waitGPUEvent(new Runnable() {
		@Override
		public void run() {
			ZYNativeLib.cameraEditorAllowRecord(getProjection(), true);
			ZYNativeLib.nodeProjectionDisplay(getProjection(),true);
		}
	});

	}

	}

		public void startSourceDupTarget(Surface surface){
			// Identity lookup; unknown surfaces are ignored.
			for(ZYRecordSurface recordSurface:sourceDupTargets){
				if(recordSurface.getSurface()==surface){
					recordSurface.startRecord();
					return;
				}
			}

		}

		public void stopSourceDupTarget(Surface surface){
			for(ZYRecordSurface recordSurface:sourceDupTargets){
				if(recordSurface.getSurface()==surface){
					recordSurface.stopRecord();
					return;
				}
			}
	}


	public void removeAllSourceDupRecordSurface(){
	// Stops and releases each target on the calling thread, unlike removeSourceDupTarget, which
	// releases on the GPU thread.
	for(ZYRecordSurface recordSurface:sourceDupTargets){
		recordSurface.stopRecord();
		recordSurface.release();
	}
	sourceDupTargets.clear();
	}

    public void initRecordSurface(Surface surface){

	// A null surface throws; the same Surface as the current one is a no-op, so a new record size
	// does not apply until a different Surface is given.
	if(surface==null){
	    throw new NullPointerException();
	}
	if(mRecordSurface == null){
		waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				mRecordSurface = new ZYRecordSurface(surface);
				mRecordSurface._presentRealTime = false;
				// Both record dimensions must be positive to be used, e.g. setRecordSize(1280,720)
				// gives 1280x720, while (0,720) falls back to the preview size.
				if(mRecordWidth>0&&mRecordHeight>0){
					mRecordSurface.setOutputSize(mRecordWidth,mRecordHeight);
				}else{
					mRecordSurface.setOutputSize(previewWidth,previewHeight);
				}
			}
		});

	}else{
	    if(surface != mRecordSurface.getSurface()){
			if (mRecordSurface != null) {
				mRecordSurface.release();
				mRecordSurface = null;
			}
			waitGPUEvent(new Runnable() {
				@Override
				public void run() {
					mRecordSurface = new ZYRecordSurface(surface);
					mRecordSurface._presentRealTime = false;
					if(mRecordWidth>0&&mRecordHeight>0){
					mRecordSurface.setOutputSize(mRecordWidth,mRecordHeight);
					}else{
						mRecordSurface.setOutputSize(previewWidth,previewHeight);
					}
				}
			});
	    }
	}
    }

	public boolean hasRecordSurface(){
		if(mRecordSurface!=null){
			return true;
		}
		return false;
	}


    public ZYRecordSurface getRecordSurface() {
	// Logs and throws NullPointerException when no record surface exists; hasRecordSurface checks
	// first.
	if(mRecordSurface==null){
	    ResourcesUtils.pprintln("ZYVideoEditor","ERROR: Record surface has not created");
	    throw new NullPointerException();
	}
	return mRecordSurface;
    }

	public ZYRecordSurface getSourceDupRecordSurface(Surface surface) {
		for(ZYRecordSurface recordSurface:sourceDupTargets){
			if(recordSurface.getSurface()==surface){
				return recordSurface;
			}
		}
		return null;
	}

	public boolean isRecording(){
		// Reads the field once so a concurrent release nulling it cannot break the check.
		ZYRecordSurface recordSurface = mRecordSurface;
		if(recordSurface!=null){
			return recordSurface.mStartRecord;
		}
		return false;
	}


	@Override
	public void displayViewOnResize(int width, int height) {

    }


    @Override
    public void onPause(){
	// Pauses the render before the flag is set.
	ZYGPUCore render = _render;
	if(render!=null){
	    render.onPause();
	}
	mPausing=true;
	}
    @Override
    public void onResume(){
	ZYGPUCore render = _render;
	if(render!=null){
	    render.onResume();
	}
	mPausing = false;
	// After resuming, reflush re-renders using the last camera time.
	reflush();
	}
    @Override
    public void onDestroy(){
	// Repeat calls return at once, as does a call with no render.
	if(_destroyFlag==true){
	    return;
	}
	if(_render==null){
	    return;
	}
	// Java-side surfaces go first; each input-surface release deletes its texture on the GPU
	// thread while _render is still set.
	releaseInputSurface();
	releaseCaptureInputSurface();
	releaseCaptureSurface();
	releaseRecordSurface();
	_render.setGLRenderer(null);
	ZYCameraEditorUtils.closeCameraEditor(this);

	ZYAsynTask.close();
	mPackageName=null;
	mApkPath=null;
	nativeContext = null;
	mContext=null;
	// Blocking native teardown: duplicate targets are stopped and released on the GPU thread, then
	// the projection is destroyed and its handle zeroed.
	waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		for(ZYRecordSurface surface:sourceDupTargets){
		    surface.stopRecord();
		    surface.gpuThreadRelease();
		}
		sourceDupTargets.clear();
		ZYNativeLib.ZYGPUViewStop(null);
		ZYNativeLib.nodeProjectionDestroy(_nodeProjection);
		_nodeProjection = 0;
		ResourcesUtils.pprintln("ZYCameraEditor","====== GPUNodes native destory done =====");
	    }
	});
	// From here on _render is null, so methods that use it without a check must not be called.
	_render = null;

		_destroyFlag=true;
		ResourcesUtils.pprintln("ZYCameraEditor","====== ZYCameraEditor destory done =====");

	}

    @Override
    public void reflush(){
		// Re-runs the native editor with the last camera frame time.
		_render.addGPUEvent(new Runnable() {
			@Override
			public void run() {
				ZYNativeLib.cameraEditorReflush(getProjection(),cameraTime);
			}
		});
	}
	public void setNeedDisplay() {
		ResourcesUtils.pprintln("ZYCameraEditor","setNeedDisplay");
		ZYGPUCore render = _render;
		if(render==null){
			requestRender();
		}else {
			// With a live render it swaps buffers directly.
			render.swapBuffers();
		}

	}

	@Override
	public void requestRender() {
    	ZYGPUCore render = _render;
    	if(render!=null){
    		render.requestRender();

	}
	}


    @Override
    public boolean isAllowDataOutput() {
	return  false;
    }

    // Maps screen rotation (relative to the sensor) to the native input rotation code.
    private void updateInputRotation(){
	// Example: screen -90 becomes 270; with a 270 sensor it maps to (360-270)%360=90, giving code
	// 1. Screen 180 gives 7, and a value such as 45 that is not a multiple of 90 falls to 0.
	int screenRotate = mScreenRotation;
	if(mScreenRotation<0){
	    screenRotate +=360;
	}
	screenRotate = screenRotate%360;
	if(mSensorRotation==270){
	    screenRotate = (360-screenRotate)%360;
	}
	switch (screenRotate){
	    case 0:
		_intputRotation=0;
		break;
	    case 90:
		_intputRotation=1;
		break;
	    case 180:
		_intputRotation=7;
		break;
	    case 270:
		_intputRotation=2;
		break;
	    default:
		_intputRotation=0;
		break;
	}
    }

    public void setSensorRotation(int rotation){
	mSensorRotation = rotation;
	updateInputRotation();
    }

    //0:0度，1：90，2：270
    public void setInputRotation(int rotation){
	// Sent straight to native, blocking; _intputRotation, which each frame still passes, is not
	// changed.
	_render.waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.cameraEditorSetInputRotation(getProjection(),rotation);
	    }
	});

    }

    public void setRecordRotation(int rotation){
	// Cached and pushed to native, blocking.
	_recordRotation=rotation;
	_render.waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.cameraEditorSetRecordRotation(getProjection(),rotation);
	    }
	});

    }

    public void setCaptureRotation(int rotation){
	_captureRotation=rotation;
	_render.waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.cameraEditorSetCaptureRotation(getProjection(),rotation);
	    }
	});

    }



    public void setScreenRotation(int rotation){
	// Recomputes the input rotation code; nothing is sent to native until the next frame.
	mScreenRotation = rotation;
	updateInputRotation();

    }
    public void setSurfaceRotation(int rotation){
	// Only stored.
	_surfaceRotation=rotation;
    }

    private int mRecordWidth = 0;
    private int mRecordHeight = 0;
    /**
     * Applied only when initRecordSurface next creates a record surface.
     */
    public void setRecordSize(int width, int height){
	mRecordWidth = width;
	mRecordHeight = height;
    }


    public boolean set3dLut(final String lutname) {
	_lutName = lutname;
	_nativeBooleanReturn = false;
	// Blocks so the native result is in _nativeBooleanReturn before it is returned; the current
	// strength is reapplied to the new table.
	_render.waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		_nativeBooleanReturn = ZYNativeLib.cameraEditorSet3DLut(getProjection(),lutname);
		ZYNativeLib.cameraEditorSetLutStrength(getProjection(),_lutStrength);
	    }
	});
	return _nativeBooleanReturn;
    }

    public void remove3dLut(){
	_lutName = null;
	// Strength is reset to 1.0, so a later set3dLut starts at full strength.
	_lutStrength = 1.0f;
	_render.waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.cameraEditorSet3DLut(getProjection(),null);
		ZYNativeLib.cameraEditorSetLutStrength(getProjection(),_lutStrength);
	    }
	});
    }

    public void setLutStrength(float val){
	// Clamps to [0,1], e.g. 1.5 becomes 1.0 and -0.2 becomes 0.
	if(val<0){
	    val = 0;
	}
	if(val>1.0f){
	    val = 1.0f;
	}
	_lutStrength = val;
	_render.waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.cameraEditorSetLutStrength(getProjection(),_lutStrength);
	    }
	});
    }

    public void updateFaces(final List<RectF> rects){
	// Queued, not blocking; the list is copied to an array only when the event runs, so the
	// caller's later changes before then are seen, and a null list passes null.
	_render.addGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		RectF[] rs = null;
		if(rects!=null){
		    rs = new RectF[rects.size()];
		    rects.toArray(rs);
		}
		ZYNativeLib.cameraEditorDrawRects(getProjection(),rs);
	    }
	});
    }

    public void setCameraEffect(final String name){
	_effectName = name;
		_render.waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				ZYNativeLib.cameraEditorSetEffect(getProjection(), name);
			}
		});
	}


	public void setCameraEffectAndParams(@NonNull final String name, final Pair<String, ZYValue>... params){
	_effectName = name;
		// The effect is selected first, then each parameter's value node is applied, all in one
		// GPU event.
		_render.waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				ZYNativeLib.cameraEditorSetEffect(getProjection(), name);
				if(params!=null&&params.length>0) {
					for (Pair<String,ZYValue> pair : params) {
						ZYNativeLib.cameraEditorSetEffectParamValue(getProjection(),pair.first, pair.second.getNode());
					}
				}
			}
		});
	}

	public void setCameraEffectAndValue(final String effectName, final String name, final ZYValue val){
		_render.waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				// Unlike setCameraEffect, this does not update _effectName.
				ZYNativeLib.cameraEditorSetEffect(_nodeProjection, effectName);
				ZYNativeLib.cameraEditorSetEffectParamValue(getProjection(), name, val.getNode());
			}
		});
	}

	public void setCameraEffectValue(final String name, final ZYValue val){
		_render.waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				ZYNativeLib.cameraEditorSetEffectParamValue(getProjection(), name, val.getNode());
			}
		});
	}


	public void setCameraEffectInputImage(final String name, final Bitmap image, final boolean extendMode){
		_render.waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				ZYNativeLib.cameraEditorSetEffectImageParam(getProjection(), name, image,extendMode);
			}
		});
	}

	public float getEffectParamFloatValue(String name){
	// Runs on the calling thread; with no projection yet it only logs and still calls native with
	// handle 0.
	if(getProjection()==0){
	    ResourcesUtils.pprintln("ZYCameraEditor","-----ERROR: get effect params value too early before projection created.");
	}
	return ZYNativeLib.cameraEditorGetEffectParamFloatValue(getProjection(),name);
	}

    public void removeCameraEffect(){
	_effectName = null;
	_render.waitGPUEvent(new Runnable() {
	    @Override
	    public void run() {
		ZYNativeLib.cameraEditorSetEffect(getProjection(),null);
	    }
	});
    }


    public void setScaleRect(RectF rect){
	_scaleRect = rect;
	// Converts to origin plus size, e.g. (0.1,0.2,0.9,0.8) becomes x 0.1, y 0.2, width 0.8, height
	// 0.6; called on the calling thread.
	ZYNativeLib.cameraEditorSetScaleRect(getProjection(),rect.left,rect.top,rect.right-rect.left,rect.bottom-rect.top);
    }


    public void addFilter(final ZYGPUFilter filter){
		// The Java list changes at once, while the native add is only queued.
		filters.add(filter);
		_render.addGPUEvent(new Runnable() {
			@Override
			public void run() {
				ZYNativeLib.cameraEditorAddFilter(getProjection(),filter.getNode());
			}
		});
	}

	public void removeFilter(final ZYGPUFilter filter){
		filters.remove(filter);
		_render.addGPUEvent(new Runnable() {
			@Override
			public void run() {
				ZYNativeLib.cameraEditorRemoveFilter(getProjection(),filter.getNode());
			}
		});
    }

    public void addFilterWithTag(ZYGPUFilter filter, int tag){
	filter.setTag(tag);
	addFilter(filter);
    }

	public void removeFilterWithTag(int tag){
		// Iterates over a copy because removeFilter removes from filters, which would break
		// iterating the list itself.
		ArrayList<ZYGPUFilter> temp = new ArrayList<>();
		temp.addAll(filters);
		for(ZYGPUFilter filter:temp){
			if(filter.tag==tag) {
				removeFilter(filter);
			}
		}
		temp.clear();
	}



    public boolean addGLProgram(final String name, final String fragmShader, final String vexShader){
	_nativeBooleanReturn = false;
		// Blocks so the native result is set before it is returned.
		_render.waitGPUEvent(new Runnable() {
			@Override
			public void run() {

				_nativeBooleanReturn = ZYNativeLib.cameraEditorAddGLProgram(getProjection(), name, fragmShader, vexShader);

			}
		});
	return _nativeBooleanReturn;
	}


	public void removeSourceDupTarget(final Surface surface){
		if(sourceDupTargets.size()==0){
			return;
		}
	// Finds the first matching target on the GPU thread, removes it, then stops and releases it
	// there.
	waitGPUEvent(new Runnable() {
		@Override
		public void run() {
			for(int i=0;i<sourceDupTargets.size();i++){
				ZYRecordSurface recordSurface = sourceDupTargets.get(i);
				if(recordSurface.getSurface()==surface){
					sourceDupTargets.remove(i);
					recordSurface.stopRecord();
					recordSurface.gpuThreadRelease();
					break;
				}
			}
		}
	});

	}

	public void inputImage(final Bitmap bitmap){
		// The framebuffer is built on the calling thread and released at the end of the GPU event
		// in every case.
		final ZYFramebuffer buffer = new ZYFramebuffer(bitmap);
		boolean didCanRecord = true;
		for(ZYRecordSurface recordSurface:sourceDupTargets){
			boolean canRecord = recordSurface.canRecord();
			if(!canRecord){
					didCanRecord = false;
			}
		}
		final boolean finalDidCanRecord = didCanRecord;
		_render.addGPUEvent(new Runnable() {
			@Override
			public void run() {

				// Requires the camera input SurfaceTexture, whose timestamp is used; the image
				// goes only to duplicate targets that pass the same all-or-nothing check as camera
				// frames, not to the native editor.
				if(mInputSurfaceTexture!=null){
					_render.makeCurrent();
					long timestamp = mInputSurfaceTexture.getTimestamp();
					cameraTime = timestamp/1E6f;
					double consumeT = ZYNativeLib.ZYGetCPUTime();
					for(ZYRecordSurface recordSurface:sourceDupTargets){
						boolean canRecord = recordSurface.canRecord();
						if(canRecord &&finalDidCanRecord) {
							int w = recordSurface.sWidth;
							if(w==0){
								w = previewWidth;
							}
							int h = recordSurface.sHeight;
							if(h==0){
								h = previewHeight;
							}
							recordSurface.recordFramebuffer(buffer);
						}else{
							recordSurface.skipFrame();
						}
					}
					ResourcesUtils.pprintln("ZYCamera","consue time="+(ZYNativeLib.ZYGetCPUTime()-consumeT)+", allow="+isRecording());
					_inputFrameCount++;
				}
				buffer.release();
			}

		});


	}





	public void remakeCurrent(){
	    ZYGPUCore render = _render;
	    if(render != null){
	    	render.makeCurrent();
	    }
    }



	@Override
	public void makeCurrent(){
	// Re-registers the editor, then makes the projection current on the GPU thread, blocking.
	ZYCameraEditorUtils.openCameraEditor(this);
	    waitGPUEvent(new Runnable() {
		@Override
		public void run() {
		    ZYNativeLib.nodeProjectionMakeCurrent(getProjection());
		}
	    });

    }


	public void makeRecord(){
		ZYRecordSurface surface = mRecordSurface;
		if(surface!=null){
			surface.makeCurrent();
		}
	}


	public void releaseCaptureInputSurface(){
	    if(mCaptureInputSurface!=null){
		// The listener is detached first so no new capture events are queued; the texture is
		// deleted on the GPU thread before the Surface and SurfaceTexture are released.
		mCaptureInputSurfaceTexture.setOnFrameAvailableListener(null);
		waitGPUEvent(new Runnable() {
		    @Override
		    public void run() {
			GLES20.glDeleteTextures(1,captureInputTextureID,0);
			captureInputTextureID[0]=0;
		    }
		});

		mCaptureInputSurface.release();
		mCaptureInputSurfaceTexture.release();
		mCaptureInputSurface = null;
		mCaptureInputSurfaceTexture=null;
	    }
	}

	public void releaseCaptureSurface(){
		if(mCaptureSurface!=null){
			mCaptureSurface.release();
		mCaptureSurface = null;
	}
	}

    public void releaseInputSurface(){
	if(mInputSurface!=null){
	    // Same order as the capture input: detach the listener, delete the texture on the GPU
	    // thread (blocking), then release and clear the Surface and SurfaceTexture.
	    mInputSurfaceTexture.setOnFrameAvailableListener(null);
		waitGPUEvent(new Runnable() {
			@Override
			public void run() {
				GLES20.glDeleteTextures(1,inputTextureID,0);
				inputTextureID[0]=0;
			}
		});
	    mInputSurface.release();
	    mInputSurfaceTexture.release();
	    mInputSurface = null;
	    mInputSurfaceTexture=null;
	}
    }

	public void releaseRecordSurface(){
		if(mRecordSurface!=null){
			mRecordSurface.release();
		mRecordSurface = null;
	}
	}


}
