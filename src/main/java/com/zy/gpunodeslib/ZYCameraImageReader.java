/*
 * Receives frames from an Android ImageReader surface and turns each one into the output form a
 * listener asks for: the raw Image, a Bitmap, I420 bytes, packed ARGB ints or RGB bytes, rotated
 * by mRotation where the branch supports it. Each output goes to the listener with a microsecond
 * timestamp. The frame callback acquires the newest image while holding mCloseLock. It then
 * converts it inline or posts the conversion to the background Handler, and outputImage closes the
 * Image once the listener returns. When acquiring throws UnsupportedOperationException, the reader
 * is rebuilt in the next format of a YUV_420_888, RGBA_8888, RGBX_8888 cycle, and its surface is
 * swapped in ZYCameraEditorUtils.cameraEditor when that is set. close(), start() and stop() gate
 * delivery; getSurface() needs a live reader, so it must be called before close().
 */
package com.zy.gpunodeslib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Fields are touched from the caller's thread and from the thread running the reader callbacks.
 * Only frame delivery and reader teardown are serialized, through mCloseLock; the plain flags and
 * mRotation are read without it.
 */
public class ZYCameraImageReader {
    /**
     * Every call into this interface made in this class happens inside the frame callback chain
     * while mCloseLock is held. A close() from another thread therefore waits until the current
     * callback returns.
     */
    public interface ZYCameraImageReaderListener{
        /**
         * Queried once per else-if test in outputImage, so one frame may call it several times; it
         * must keep returning the same value for the whole frame or a later branch can be chosen.
         */
        CameraImageReaderType cameraImageReaderOfType();

        /**
         * bitmapLs always holds one element whose class follows the requested type: Bitmap,
         * ByteBuffer, IntBuffer or the Image itself. Image objects, and RGBA_BYTES buffers that
         * view the plane, stay valid only until this call returns, because outputImage closes the
         * Image right afterwards.
         */
        void cameraImageReaderDataAvailble(Object[] bitmapLs,int w,int h,int format,long timeStamp);

        /**
         * Called after the replacement reader is installed and registered with the editor; oldf
         * and newf are ImageFormat/PixelFormat codes such as YUV_420_888 and RGBA_8888.
         */
        boolean cameraImageReaderEndFormatChanged(int oldf,int newf);

        /**
         * Called whenever acquireLatestImage throws, before any format switch is tried.
         */
        void cameraImageReaderFailed();
    }

    /**
     * Public and read without locking; each callback copies it into a local once, so a single
     * frame never switches listeners halfway even if setListener runs at the same time.
     */
    public ZYCameraImageReaderListener listener;

    // 测试是否支持YUV_420_888格式
    private boolean testing = false;
    /**
     * Result of the probe in mTestListener: starts true and is cleared only when acquiring fails
     * during a probe with an exception that is not a plain IllegalStateException.
     */
    private boolean testSuccessed = true;
    /**
     * Set by the first acquire failure mTestListener sees, even outside a probe; after that
     * testSuccessed can no longer change.
     */
    private boolean testDone = false;

    /**
     * Requested reader size, reused for every rebuilt reader and for the editor's target; the size
     * that outputImage reports comes from the Image or the converted result instead.
     */
    private int mWidth;

    private int mHeight;

    /**
     * Format of the live ImageReader. The constructor always overwrites this default, and
     * tryToChangeOtherFormat advances it through the fallback cycle.
     */
    private int mReaderFormat = PixelFormat.RGBA_8888;

    /**
     * Bit set of formats already tried: 0x01 YUV_420_888, 0x02 RGBA_8888, 0x04 RGBX_8888. For
     * example a Camera source starts at 1, then goes to 3 after one switch and 7 after two, and a
     * value of 7 or more stops further switching.
     */
    private int formatTryFlag = 0;

    /**
     * Null after close(); tryToChangeOtherFormat replaces it with a new reader.
     */
    private ImageReader mImageReader;

    /**
     * Handler that receives onImageAvailable and also runs the posted conversions. With null,
     * Android delivers callbacks on the constructing thread's Looper and conversion runs inline.
     */
    private Handler mBackgroundHandler = null;

    /**
     * Degrees used by the converters. Only 90, -90, 180, -180, 270 and -270 move pixels, and any
     * other value, including 0, leaves the frame as is. The quarter turns swap the reported width
     * and height.
     */
    private int mRotation = 0;

    /**
     * Counts frames passed on to outputImage or to the handler; stopped, null and failed
     * acquisitions are not counted.
     */
    private long receiveCount = 0;

    /**
     * Chooses the constructor's starting format: Camera starts at YUV_420_888, while Others and
     * XRGBColor start at RGBA_8888.
     */
    public enum CameraImageSource{
        Camera(0),
        Others(1),
        XRGBColor(2);

        final int source;
        private CameraImageSource(int source){
            this.source = source;
        }
    }

    public int histogramBackgroundColor = Color.argb(255,10,10,10);

    public int histogramWaveColor = Color.argb(255,255,255,255);

    public float frameRateScale = 1.0f;

    /**
     * Set only by the constructor, which maps a null argument to Camera.
     */
    public CameraImageSource imageSource = null;

    public int debugType = 0;


    /**
     * Output form requested through cameraImageReaderOfType. For each incoming image format,
     * outputImage maps the value to an element type, and values a branch does not handle (for
     * example RGBA_BYTES on YUV input) fall through to passing the raw Image.
     */
    public enum CameraImageReaderType{
        Image(0),
        Bitmap(1),
        YUV_I420(2),
        RGBA_8888(3),
        RGB(4),
        RGBA_BYTES(5),
        RGB_BYTES(6);
        final int type;
        private CameraImageReaderType(int type){
            this.type = type;
        }
    }

    /**
     * Probe listener that only acquires and at once closes frames, recording in testSuccessed
     * whether acquiring fails; it converts nothing and never calls the client listener.
     */
    private final ImageReader.OnImageAvailableListener mTestListener
            = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image img = null;
            try {
                img = reader.acquireLatestImage();
            } catch (Exception e) {
                if (!testDone && testing) {
                    // An UnsupportedOperationException, or any exception other than
                    // IllegalStateException, marks the format unsupported. A lone
                    // IllegalStateException, which acquire throws when all maxImages are already
                    // held, leaves the flag true.
                    if (e instanceof UnsupportedOperationException || !(e instanceof IllegalStateException)) {
                        testSuccessed = false;
                    }
                }
                testDone = true;
                return;
            }
            // Closing right away hands the buffer back to the reader so its three-image queue does
            // not fill.
            if (img != null) {
                img.close();
            }
        }
    };

    /**
     * Set by close() before it takes mCloseLock, so the frame callback can bail out without
     * blocking. tryToChangeOtherFormat clears it again once the new reader is installed.
     */
    private boolean mClosed = false;

    /**
     * While true, frames are still acquired but closed at once without conversion, so the producer
     * keeps draining into the reader.
     */
    public boolean mStop = false;

    /**
     * Lock held around acquiring, around both inline and posted outputImage calls, and around
     * reader teardown in close(). Java monitors are reentrant, so tryToChangeOtherFormat can call
     * close() from inside the callback that already holds it.
     */
    public final Object mCloseLock = new Object();

    /**
     * Main frame callback: acquires the newest image, handles acquire failures by notifying the
     * listener and possibly switching format, and routes each live frame to outputImage.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // Unlocked fast path. The check is repeated under the lock because close() may set
            // mClosed between the two reads.
            if (mClosed) {
                return;
            }
            synchronized (mCloseLock) {
                if (mClosed) {
                    return;
                }
                final Image tmpImage;
                try {
                    // acquireLatestImage drops older queued frames and returns only the newest, or
                    // null when nothing is ready.
                    tmpImage = reader.acquireLatestImage();
                } catch (Exception e) {
                    ZYCameraImageReaderListener l = listener;
                    if(l != null){
                        l.cameraImageReaderFailed();
                    }
                    // Only UnsupportedOperationException moves to another format. The switch runs
                    // right here, synchronously, while mCloseLock is still held.
                    if(e instanceof  UnsupportedOperationException) {
                        postChangeFormat();
                    }
                    return;
                }
                if(tmpImage == null){
                    return;
                }
                final Image img = tmpImage;
                // Paused frames are closed rather than left acquired, which keeps reader slots
                // free while stopped.
                if(mStop){
                    img.close();
                    return;
                }

                // The posted runnable retakes mCloseLock and rechecks mClosed, because close() may
                // run between posting and execution. Until the runnable runs, the Image keeps its
                // reader slot.
                if(mBackgroundHandler != null) {
                    mBackgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mCloseLock) {
                                if (mClosed) {
                                    return;
                                }
                                outputImage(img);
                            }
                        };
                    });
                }else{
                    outputImage(img);
                }
                // Counted once the frame is handed off, before any posted conversion has actually
                // run.
                receiveCount ++;
            }
        }
    };

    /**
     * Every CameraImageSource value creates a reader of width by height holding at most 3 images,
     * and its callbacks go to backHandle. getReaderSize can be used first to round the size.
     */
    public ZYCameraImageReader(CameraImageSource imageSource,int width, int height,Handler backHandle) {
        if(imageSource == null){
            this.imageSource = CameraImageSource.Camera;
        }else {
            this.imageSource = imageSource;
        }

        mWidth = width;
        mHeight = height;
        mBackgroundHandler = backHandle;

        if(this.imageSource == CameraImageSource.Camera){
            mReaderFormat = ImageFormat.YUV_420_888;
            // Marks YUV_420_888 as tried, so the fallback cycle stops once the other two formats
            // have failed too.
            formatTryFlag = formatTryFlag | 0x01;
            mImageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 3);
        } else if(this.imageSource == CameraImageSource.Others || this.imageSource == CameraImageSource.XRGBColor){
            mReaderFormat = PixelFormat.RGBA_8888;
            formatTryFlag = formatTryFlag | 0x02;
            mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3);
        }

        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, backHandle);
    }

    /**
     * Rounds width to the nearest multiple of 64, halves rounding up, and height to the nearest
     * multiple of 4, with a small-size floor. For example 1080x1921 gives (1112>>6)<<6 = 1088 and
     * (1922>>2)<<2 = 1920, while 1000x721 gives 1024x720.
     */
    public static Size getReaderSize(int width,int height){
        // abc(x)=((x+2^(a)-2^(b))>>a)<<a;
        // 如上所示，在x上加上aL个1裸露，然后右移aL位，然后再左移aL位，
        // 这样，x的低aL个二进制位就被置零（低a位被清除，）。
       int w = (int)(((width + 32) >> 6) << 6);

       // Adding 1 before clearing the low two bits rounds to the nearest multiple of 4, with
       // remainder 3 rounding up: 721 becomes 720 and 723 becomes 724.
       int h = (int)(((height + 1) >> 2) << 2);

        // Widths below 32 round down to 0 and are replaced by one 64-pixel block.
        if(w == 0){
            w = 64;
        }

        // Heights below 3 round down to 0 and are replaced by 2.
        if(h == 0){
            h = 2;
        }

       return new Size(w,h);
    }

    // 处理Image数据并回调listener
    private void outputImage(Image img){
        // Without a listener the frame is only closed, so its buffer returns to the reader.
        ZYCameraImageReaderListener l = listener;
        if(l == null){
            img.close();
            return;
        }
        int imgf = img.getFormat();
        // Image timestamps are in nanoseconds; dividing by 1000 passes microseconds, e.g.
        // 1,500,000,000 ns becomes 1,500,000.
        long timeStamp = img.getTimestamp()/1000;
        // YUV_420_888 frames arrive as three planes; the converters take the raw buffers plus
        // strides and apply mRotation themselves.
        if (ImageFormat.YUV_420_888 == imgf) {
            // YUV_420_888
            final Image.Plane[] planes = img.getPlanes();
            int planeSize = planes.length;

            // 数据
            final ByteBuffer yBuffer = planes[0].getBuffer();
            final ByteBuffer uBuffer = planes[1].getBuffer();
            final ByteBuffer vBuffer = planes[2].getBuffer();

            int width = img.getWidth();
            int height = img.getHeight();

            int yRowStride = planes[0].getRowStride();
            int yPixelStride = planes[0].getPixelStride();

            // Both chroma planes are indexed with the U plane's row and pixel strides.
            int uvRowStride = planes[1].getRowStride();
            int uvPixelStride = planes[1].getPixelStride();

            if(yRowStride < width){
                yRowStride = width;
            }

            // The reported size comes from the Bitmap, so quarter-turn rotation is already
            // reflected.
            if (l.cameraImageReaderOfType() == CameraImageReaderType.Bitmap) {
                Bitmap outBitmap = convert420ToBitmap(yBuffer, uBuffer, vBuffer,
                        width, height,yRowStride,yPixelStride,uvRowStride,uvPixelStride,mRotation);
                Bitmap[] outD = new Bitmap[]{outBitmap};
                l.cameraImageReaderDataAvailble(outD, outBitmap.getWidth(),outBitmap.getHeight(),imgf, timeStamp);
            } else if (l.cameraImageReaderOfType() == CameraImageReaderType.YUV_I420) {
                // This branch reports the unrotated width and height even for quarter turns,
                // unlike the RGBA_8888 and RGB branches below.
                ByteBuffer byteBuffer = convertImage420ToByteBuffer420(yBuffer, uBuffer, vBuffer,
                        width, height,yRowStride,yPixelStride,uvRowStride,uvPixelStride,mRotation);
                ByteBuffer[] outD = new ByteBuffer[]{byteBuffer};
                l.cameraImageReaderDataAvailble(outD, width,height,imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.RGBA_8888) {
                int[] intsArr = convert420ToRGBA8888(yBuffer, uBuffer, vBuffer,
                        width, height, yRowStride,yPixelStride,uvRowStride,uvPixelStride,mRotation);
                int w = width;
                int h = height;
                // Quarter turns produce a height-by-width buffer, so the reported dimensions are
                // swapped to match.
                if(mRotation == 90 || mRotation == 270 || mRotation == -90 || mRotation == -270){
                    w = height;
                    h = width;
                }
                IntBuffer intBuffer = IntBuffer.wrap(intsArr);
                IntBuffer[] outD = new IntBuffer[]{intBuffer};
                l.cameraImageReaderDataAvailble(outD, w,h,imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.RGB) {
                byte[] bytesArr = convert420ToRGB(yBuffer, uBuffer, vBuffer,
                        width, height, yRowStride,yPixelStride,uvRowStride,uvPixelStride,mRotation);
                int w = width;
                int h = height;
                if(mRotation == 90 || mRotation == 270 || mRotation == -90 || mRotation == -270){
                    w = height;
                    h = width;
                }
                ByteBuffer byteBuffer = ByteBuffer.wrap(bytesArr);
                ByteBuffer[] outD = new ByteBuffer[]{byteBuffer};
                l.cameraImageReaderDataAvailble(outD, w,h,imgf, timeStamp);
            }else{
                // 直接输出Image，外部可以访问yuv数据
                Image[] outD = new Image[]{img};
                // The Image is closed at the end of outputImage, so the consumer must finish
                // reading its planes inside the callback.
                l.cameraImageReaderDataAvailble(outD, width,height,imgf, timeStamp);
            }
        }else if(ImageFormat.JPEG == imgf){
            // JPEG
            final Image.Plane[] planes = img.getPlanes();

            // A JPEG image carries the whole compressed stream in plane 0; each branch below
            // decodes it into an ARGB Bitmap first, and mRotation is not applied.
            final ByteBuffer outByteBuffer = planes[0].getBuffer();
            if (l.cameraImageReaderOfType() == CameraImageReaderType.Bitmap) {
                Bitmap outBitmap = null;
                // Rewinding makes remaining() span the full stream, so the byte copy below starts
                // at offset 0.
                outByteBuffer.rewind();
                int size = outByteBuffer.remaining();
                byte[] jpegbytesArr = new byte[size];
                outByteBuffer.get(jpegbytesArr);
                outBitmap = BitmapFactory.decodeByteArray(jpegbytesArr, 0, jpegbytesArr.length);
                Bitmap[] outD = new Bitmap[]{outBitmap};
                l.cameraImageReaderDataAvailble(outD, outBitmap.getWidth(),outBitmap.getHeight(),imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.RGBA_8888) {
                int[] intsArr = null;
                outByteBuffer.rewind();
                int size = outByteBuffer.remaining();
                byte[] jpegbytesArr = new byte[size];
                outByteBuffer.get(jpegbytesArr);
                Bitmap outBitmap = BitmapFactory.decodeByteArray(jpegbytesArr, 0, jpegbytesArr.length);
                int pixSize = outBitmap.getHeight()*outBitmap.getWidth();
                intsArr = new int[pixSize];
                // getPixels fills the array row-major with stride equal to the bitmap width, as
                // packed ARGB ints.
                outBitmap.getPixels(intsArr,0,outBitmap.getWidth(),0,0,
                        outBitmap.getWidth(),outBitmap.getHeight());
                IntBuffer intBuffer = IntBuffer.wrap(intsArr);
                IntBuffer[] outD = new IntBuffer[]{intBuffer};
                l.cameraImageReaderDataAvailble(outD, outBitmap.getWidth(),outBitmap.getHeight(),imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.RGB) {
                int[] intsArr = null;
                outByteBuffer.rewind();
                int size = outByteBuffer.remaining();
                byte[] jpegbytesArr = new byte[size];
                outByteBuffer.get(jpegbytesArr);
                Bitmap outBitmap = BitmapFactory.decodeByteArray(jpegbytesArr, 0, jpegbytesArr.length);
                int pixSize = outBitmap.getHeight()*outBitmap.getWidth();
                intsArr = new int[pixSize];
                outBitmap.getPixels(intsArr,0,outBitmap.getWidth(),0,0,
                        outBitmap.getWidth(),outBitmap.getHeight());
                byte[] bytesArr = new byte[outBitmap.getHeight()*outBitmap.getWidth()*3];
                // Index k*height+i visits every value from 0 to width*height-1 exactly once, so
                // pixels keep their row-major order despite the swapped loop bounds.
                for(int k=0;k<outBitmap.getWidth();++k) {
                    for (int i = 0; i < outBitmap.getHeight(); ++i) {
                        int rgba = intsArr[k*outBitmap.getHeight()+i];
                        int index = (k*outBitmap.getHeight()+i)*3;
                        // Keeps red, green and blue from each ARGB int and drops alpha, three
                        // bytes per pixel.
                        bytesArr[index] = (byte) ((rgba >> 16) & 0xff);
                        bytesArr[index+1] = (byte) ((rgba >> 8) & 0xff);
                        bytesArr[index+2] = (byte) ((rgba >> 0) & 0xff);
                    }
                }
                ByteBuffer byteBuffer = ByteBuffer.wrap(bytesArr);
                ByteBuffer[] outD = new ByteBuffer[]{byteBuffer};
                l.cameraImageReaderDataAvailble(outD, outBitmap.getWidth(),outBitmap.getHeight(),imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.YUV_I420) {
                int[] intsArr = null;
                outByteBuffer.rewind();
                int size = outByteBuffer.remaining();
                byte[] jpegbytesArr = new byte[size];
                outByteBuffer.get(jpegbytesArr);
                Bitmap outBitmap = BitmapFactory.decodeByteArray(jpegbytesArr, 0, jpegbytesArr.length);
                int pixSize = outBitmap.getHeight()*outBitmap.getWidth();
                intsArr = new int[pixSize];
                outBitmap.getPixels(intsArr,0,outBitmap.getWidth(),0,0,
                        outBitmap.getWidth(),outBitmap.getHeight());

                // The decoded ARGB pixels are converted to I420; the callback then reports the
                // Image's size rather than the decoded Bitmap's.
                ByteBuffer byteBuffer = convertRGBA2YUVI420(IntBuffer.wrap(intsArr),outBitmap.getWidth(),outBitmap.getHeight());
                ByteBuffer[] outD = new ByteBuffer[]{byteBuffer};
                l.cameraImageReaderDataAvailble(outD, img.getWidth(),img.getHeight(),imgf, timeStamp);
            }else{
                Image[] outD = new Image[]{img};
                l.cameraImageReaderDataAvailble(outD, img.getWidth(),img.getHeight(),imgf, timeStamp);
            }
        }else if(PixelFormat.RGBX_8888 == imgf || PixelFormat.RGBA_8888 == imgf){
            // PixelFormat.RGBA_8888 / PixelFormat.RGBX_8888
            final Image.Plane[] planes = img.getPlanes();
            int width = img.getWidth();
            int height = img.getHeight();
            final ByteBuffer[] buffers = new ByteBuffer[4];
            buffers[0] = planes[0].getBuffer();
            if (l.cameraImageReaderOfType() == CameraImageReaderType.Bitmap) {
                IntBuffer ib = null;
                // The int view is rewound so the absolute reads below and any final bulk copy
                // start at pixel 0.
                ib = planes[0].getBuffer().asIntBuffer();
                ib.rewind();
                IntBuffer ib2 = null;
                // Each branch here swaps bytes while rotating. Source row y, column x lands at row
                // x, column y of a height-wide result, e.g. 4x2 input pixel (y=1, x=3) goes to
                // index 3*2+1 = 7.
                if(mRotation == 90){
                    // 旋转90
                    ib2 = IntBuffer.allocate(ib.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = ib.get(y*width+x);
                            // Swizzle: the lowest byte becomes red, byte 1 stays green, byte 2
                            // becomes blue and alpha is forced to 0xFF. For instance 0x11223344
                            // becomes 0xFF443322; the parts never overlap, so adding them equals
                            // OR-ing.
                            ib2.put(x*height+y,((rgba&0xff)<<16)+0xFF000000+((rgba>>8&0xff)<<8)+((rgba>>16&0xff)<<0));
                        }
                    }
                    ib2.rewind();

                    // Width and height swap for quarter turns so that the Bitmap below gets the
                    // rotated shape.
                    int tp = width;
                    width = height;
                    height = tp;
                    ib = ib2;
                }else if(mRotation == 270){
                    // 旋转270
                    ib2 = IntBuffer.allocate(ib.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = ib.get(y*width+x);
                            // Row y, column x goes to row width-1-x, column y of the height-wide
                            // result.
                            ib2.put((width-x-1)*height+y,((rgba&0xff)<<16)+0xFF000000+((rgba>>8&0xff)<<8)+((rgba>>16&0xff)<<0));
                        }
                    }
                    ib2.rewind();

                    int tp = width;
                    width = height;
                    height = tp;
                    ib = ib2;
                }else if(mRotation == -90){
                    // 旋转-90
                    ib2 = IntBuffer.allocate(ib.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = ib.get(y*width+x);
                            // Row y, column x goes to row x, column height-1-y.
                            ib2.put((height-y-1)+x*height,((rgba&0xff)<<16)+0xFF000000+((rgba>>8&0xff)<<8)+((rgba>>16&0xff)<<0));
                        }
                    }
                    ib2.rewind();

                    int tp = width;
                    width = height;
                    height = tp;
                    ib = ib2;
                }else if(mRotation == 180){
                    // 180：上下翻转
                    ib2 = IntBuffer.allocate(ib.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = ib.get(y*width+x);
                            // Rows are reversed and columns kept; width and height stay the same.
                            ib2.put((height-y-1)*width+x,((rgba&0xff)<<16)+0xFF000000+((rgba>>8&0xff)<<8)+((rgba>>16&0xff)<<0));
                        }
                    }

                    ib2.rewind();
                    ib = ib2;
                }else if(mRotation == -180){
                    // 旋转-180
                    ib2 = IntBuffer.allocate(ib.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = ib.get(y*width+x);
                            // Both rows and columns are reversed, the index runs back from the
                            // last pixel, and the size stays the same.
                            ib2.put((width-x-1)+(height-y-1)*width,((rgba&0xff)<<16)+0xFF000000+((rgba>>8&0xff)<<8)+((rgba>>16&0xff)<<0));
                        }
                    }

                    ib2.rewind();
                    ib = ib2;
                }else if(mRotation == -270){
                    // 旋转-270
                    ib2 = IntBuffer.allocate(ib.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = ib.get(y*width+x);
                            // Row y, column x goes to row width-1-x, column height-1-y, and the
                            // size swaps as in the other quarter turns.
                            ib2.put((height-y-1)+(width-x-1)*height,((rgba&0xff)<<16)+0xFF000000+((rgba>>8&0xff)<<8)+((rgba>>16&0xff)<<0));
                        }
                    }
                    ib2.rewind();

                    int tp = width;
                    width = height;
                    height = tp;
                    ib = ib2;
                }else {
                    // Unrotated frames are swizzled in place, writing the converted ints back into
                    // the Image's own plane buffer.
                    for(int k=0;k<width*height;++k){
                        int rgba = ib.get(k);
                        ib.put(k,((rgba&0xff)<<16)+0xFF000000+((rgba>>8&0xff)<<8)+((rgba>>16&0xff)<<0));
                    }
                }

                Bitmap outBitmap = null;
                // Buffers from IntBuffer.allocate are array-backed, so a rotated result is passed
                // straight through. Otherwise the ints are copied out; the absolute puts above did
                // not move the position, so get(iarr) starts at 0.
                if (ib.hasArray()) {
                    int[] iarr = ib.array();
                    outBitmap = Bitmap.createBitmap(iarr, width, height, Bitmap.Config.ARGB_8888);
                } else {
                    int sizes= width*height;
                    int[] iarr = new int[sizes];
                    ib.get(iarr);
                    outBitmap = Bitmap.createBitmap(iarr, width, height, Bitmap.Config.ARGB_8888);
                }

                Bitmap[] outD = new Bitmap[]{outBitmap};
                l.cameraImageReaderDataAvailble(outD, outBitmap.getWidth(),outBitmap.getHeight(),imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.RGBA_8888) {
                // Same index mappings as the Bitmap branch, but each int is kept exactly as read,
                // with no byte swap and no forced alpha.
                IntBuffer intBuffer = null;
                intBuffer = planes[0].getBuffer().asIntBuffer();
                intBuffer.rewind();
                IntBuffer ib2 = null;
                int tp = 0;
                if(mRotation == 90){
                    // 旋转90
                    ib2 = IntBuffer.allocate(intBuffer.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = intBuffer.get(y*width+x);
                            ib2.put(x*height+y,rgba);
                        }
                    }
                    ib2.rewind();

                    tp = width;
                    width = height;
                    height = tp;
                    intBuffer = ib2;
                }else if(mRotation == 270){
                    // 旋转270
                    ib2 = IntBuffer.allocate(intBuffer.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = intBuffer.get(y*width+x);
                            ib2.put((width-x-1)*height+y,rgba);
                        }
                    }
                    ib2.rewind();

                    tp = width;
                    width = height;
                    height = tp;
                    intBuffer = ib2;
                }else if(mRotation == -90){
                    // 旋转-90
                    ib2 = IntBuffer.allocate(intBuffer.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = intBuffer.get(y*width+x);
                            ib2.put((height-y-1)+x*height,rgba);
                        }
                    }
                    ib2.rewind();

                    tp = width;
                    width = height;
                    height = tp;
                    intBuffer = ib2;
                }else if(mRotation == 180){
                    // 180：上下翻转
                    ib2 = IntBuffer.allocate(intBuffer.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = intBuffer.get(y*width+x);
                            ib2.put((height-y-1)*width+x,rgba);
                        }
                    }

                    ib2.rewind();
                    intBuffer = ib2;
                }else if(mRotation == -180){
                    // 旋转-180
                    ib2 = IntBuffer.allocate(intBuffer.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = intBuffer.get(y*width+x);
                            ib2.put((width-x-1)+(height-y-1)*width,rgba);
                        }
                    }

                    ib2.rewind();
                    intBuffer = ib2;
                }else if(mRotation == -270){
                    // 旋转-270
                    ib2 = IntBuffer.allocate(intBuffer.limit());
                    for(int y=0;y<height;++y) {
                        for (int x = 0; x < width; ++x) {
                            int rgba = intBuffer.get(y*width+x);
                            ib2.put((height-y-1)+(width-x-1)*height,rgba);
                        }
                    }
                    ib2.rewind();

                    tp = width;
                    width = height;
                    height = tp;
                    intBuffer = ib2;
                }
                // With no rotation the callback gets the live view of the plane, which stays valid
                // only until img.close() below.
                IntBuffer[] outD = new IntBuffer[]{intBuffer};
                l.cameraImageReaderDataAvailble(outD, width,height,imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.RGB) {
                byte[] bytesArr = null;
                buffers[0].rewind();
                bytesArr = new byte[width*height*3];
                // Copies bytes 0-2 of each four-byte pixel; as in the JPEG branch, k*height+i
                // simply walks pixel indexes 0 to width*height-1 in order. mRotation is not
                // applied here.
                for(int k=0;k<width;++k) {
                    for (int i = 0; i < height; ++i) {
                        bytesArr[(k*height+i) * 3] = buffers[0].get((k*height+i)*4);
                        bytesArr[(k*height+i) * 3 + 1] = buffers[0].get((k*height+i)*4+1);
                        bytesArr[(k*height+i) * 3 + 2] = buffers[0].get((k*height+i)*4+2);
                    }
                }
                ByteBuffer byteBuffer = ByteBuffer.wrap(bytesArr);
                ByteBuffer[] outD = new ByteBuffer[]{byteBuffer};
                l.cameraImageReaderDataAvailble(outD, width,height,imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.RGBA_BYTES) {
                // The plane buffer itself is passed, with its position as the Image left it, and
                // it stays valid only until the Image is closed.
                ByteBuffer[] outD = new ByteBuffer[]{ buffers[0]};
                l.cameraImageReaderDataAvailble(outD, width,height,imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.RGB_BYTES) {
                byte[] bytesArr = null;
                // Same byte copy as the RGB branch; these absolute get calls ignore the buffer
                // position, so no rewind is needed.
                bytesArr = new byte[width*height*3];
                for(int k=0;k<width;++k) {
                    for (int i = 0; i < height; ++i) {
                        bytesArr[(k*height+i) * 3] = buffers[0].get((k*height+i)*4);
                        bytesArr[(k*height+i) * 3 + 1] = buffers[0].get((k*height+i)*4+1);
                        bytesArr[(k*height+i) * 3 + 2] = buffers[0].get((k*height+i)*4+2);
                    }
                }
                ByteBuffer byteBuffer = ByteBuffer.wrap(bytesArr);
                ByteBuffer[] outD = new ByteBuffer[]{byteBuffer};
                l.cameraImageReaderDataAvailble(outD, width,height,imgf, timeStamp);
            }else if (l.cameraImageReaderOfType() == CameraImageReaderType.YUV_I420) {
                // The plane ints go straight to the I420 converter without the byte swap or
                // rotation used for Bitmap output.
                ByteBuffer byteBuffer = convertRGBA2YUVI420(planes[0].getBuffer().asIntBuffer(),width,height);
                ByteBuffer[] outD = new ByteBuffer[]{byteBuffer};
                l.cameraImageReaderDataAvailble(outD, img.getWidth(),img.getHeight(),imgf, timeStamp);
            }else{
                Image[] outD = new Image[]{img};
                l.cameraImageReaderDataAvailble(outD, img.getWidth(),img.getHeight(),imgf, timeStamp);
            }
        }
        // Every path through outputImage ends here, including formats that match no branch, so
        // each frame that reaches this method hands its buffer back to the reader.
        img.close();
    }

    /**
     * Runs the switch synchronously on the calling thread, which in practice is the frame callback
     * holding mCloseLock.
     */
    private void postChangeFormat(){
        tryToChangeOtherFormat();
    }

    /**
     * Rebuilds the reader with the next format in the YUV_420_888, RGBA_8888, RGBX_8888 cycle,
     * updates the editor's target surface, and tells the listener. For example an Others source
     * starts with flags 2, moves to RGBX (flags 6), then to YUV (flags 7), after which further
     * calls return at once.
     */
    private void tryToChangeOtherFormat(){
        // 7 means all three format bits are set, so every format has been tried and no switch
        // happens.
        if(formatTryFlag >= 7){
            return;
        }

        int imgf = mReaderFormat;
        int oldf = mReaderFormat;
        if(mReaderFormat == ImageFormat.YUV_420_888){
            formatTryFlag = formatTryFlag | 0x02;
            imgf = PixelFormat.RGBA_8888;
        }else if(mReaderFormat == PixelFormat.RGBA_8888){
            formatTryFlag = formatTryFlag | 0x04;
            imgf = PixelFormat.RGBX_8888;
        }else if(mReaderFormat == PixelFormat.RGBX_8888){
            formatTryFlag = formatTryFlag | 0x01;
            imgf = ImageFormat.YUV_420_888;
        }else{
            formatTryFlag = formatTryFlag | 0x02;
            imgf = PixelFormat.RGBA_8888;
        }

        // The listener is captured before any state changes, so the final notification goes to
        // whoever was registered when the switch began.
        ZYCameraImageReaderListener listener = this.listener;
        mReaderFormat = imgf;
        // Saved because close() below may force mStop to true.
        boolean wasStopped = mStop;

        if(mImageReader != null){
            // The old reader is detached first so that it delivers no more frames while the swap
            // is under way.
            mImageReader.setOnImageAvailableListener(null,null);
        }
        ImageReader mt = ImageReader.newInstance(mWidth, mHeight, imgf, 3);
        mt.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);


        // With an editor, the old surface is removed from it before close(), because close() nulls
        // mImageReader and getSurface() reads it. close() also re-enters mCloseLock, which the
        // calling callback already holds.
        ZYCameraEditor editor = ZYCameraEditorUtils.cameraEditor;
        if(editor != null){
            if(mImageReader != null){
                editor.removeSourceDupTarget(getSurface());
                close();
            }
        }else if(mImageReader != null){
            // Without an editor the old reader is closed directly, and mClosed and mStop are left
            // untouched.
            mImageReader.close();
        }

        mImageReader = mt;
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);

        if(editor != null){
            // The new reader's surface is registered at the original requested size, so the editor
            // feeds it as it fed the old one.
            editor.addSourceDupTarget(getSurface(),mWidth,mHeight);
        }

        // close() may have set both flags, so mClosed is cleared and mStop keeps the caller's state.
        mClosed = false;
        mStop = wasStopped;

        if(listener != null){
            listener.cameraImageReaderEndFormatChanged(oldf,imgf);
        }
    }


    /**
     * Idempotent: returns at once if already closed or if there is no reader. Because mClosed is
     * set first, the frame callback's unlocked check bails out instead of queuing behind the lock.
     */
    public void close(){
        if(mClosed){
            return;
        }
        if(mImageReader == null){
            return;
        }

        mClosed = true;

        // Teardown happens under mCloseLock, so it waits for any in-progress acquisition or
        // conversion to finish before the reader is closed.
        synchronized (mCloseLock) {
            mStop = true;
            mImageReader.setOnImageAvailableListener(null,null);
            mImageReader.close();
            mImageReader = null;
        }
    }

    /**
     * Builds an opaque ARGB_8888 Bitmap from convert420ToRGBA8888's output; quarter turns give a
     * height-by-width bitmap.
     */
    public Bitmap convert420ToBitmap(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height,int yRowStride,int yPixelStride,int uvRowStride,int uvPixelStride,int rotation)
    {
        int w = width;
        int h = height;
        if(rotation == 90 || rotation == 270 || rotation == -90 || rotation == -270){
            w = height;
            h = width;
        }
        int[] rgba = convert420ToRGBA8888(yBuffer,uBuffer,vBuffer,width,height,
                yRowStride,yPixelStride,uvRowStride,uvPixelStride,rotation);
        return Bitmap.createBitmap(rgba, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Converts a YUV 4:2:0 frame into packed 8-bit R,G,B triples, w*h*3 bytes, with the rotation
     * applied while writing. Source pixel (row i, column j) reads luma through
     * YuvPlaneUtils.lumaAt and chroma from one sample shared by its 2x2 block.
     */
    public byte[] convert420ToRGB(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer,
                                  int width, int height,int yRowStride,int yPixelStride,int uvRowStride,int uvPixelStride,int rotation){
        // Rewinding does not change the absolute get calls below; it only resets the buffers'
        // positions.
        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();
        int w = width;
        int h = height;
        if(rotation == 90 || rotation == 270 || rotation == -90 || rotation == -270){
            w = height;
            h = width;
        }
        byte[] rgb = new byte[w*h*3];
        int y1,u,v;
        int r,g,b;
        // Row i, column j lands at row j, column i of the w-wide output; e.g. for 4x2 input, w=2
        // and pixel (i=0, j=3) goes to byte index (3*2+0)*3 = 18.
        if(rotation == 90) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    // One chroma sample covers a 2x2 block: with pixel stride 2 and row stride
                    // 640, pixel (i=3, j=5) reads index (3/2)*640 + (5/2)*2 = 644.
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    // Fixed float YUV-to-RGB coefficients on unsigned bytes, since &0xff undoes
                    // Java's signed byte. For example y=100, u=128, v=200 gives r=201, g=48, b=100
                    // after truncation.
                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    // Each channel is clamped to 0-255. For instance y=250, v=255 gives r=428,
                    // which clamps to 255; (int) truncates toward zero, so small negatives such as
                    // -0.5 are already 0.
                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }

                    // Three bytes per output pixel, in R,G,B order.
                    int rgbidx = (j*w + i) * 3;
                    rgb[rgbidx] = (byte)(r & 0xff);
                    rgb[rgbidx+1] = (byte)(g & 0xff);
                    rgb[rgbidx+2] = (byte)(b & 0xff);
                }
            }
        }else if(rotation == -90) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    int rgbidx = ((w-i-1)+j*w) * 3;
                    rgb[rgbidx] = (byte)(r & 0xff);
                    rgb[rgbidx+1] = (byte)(g & 0xff);
                    rgb[rgbidx+2] = (byte)(b & 0xff);
                }
            }
        }else if(rotation == 180) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    int rgbidx = (j+(h-i-1)*w) * 3;
                    rgb[rgbidx] = (byte)(r & 0xff);
                    rgb[rgbidx + 1] = (byte) (g & 0xff);
                    rgb[rgbidx + 2] = (byte) (b & 0xff);
                }
            }
        }else if(rotation == -180) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    int rgbidx = ((w-j-1)+(h-i-1)*w) * 3;
                    rgb[rgbidx] = (byte)(r & 0xff);
                    rgb[rgbidx + 1] = (byte) (g & 0xff);
                    rgb[rgbidx + 2] = (byte) (b & 0xff);
                }
            }
        }else if(rotation == 270) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    int rgbidx = ((h-j-1)*w+i) * 3;
                    rgb[rgbidx] = (byte)(r & 0xff);
                    rgb[rgbidx + 1] = (byte) (g & 0xff);
                    rgb[rgbidx + 2] = (byte) (b & 0xff);
                }
            }
        }else if(rotation == -270) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    int rgbidx = ((w-i-1)+(h-j-1)*w) * 3;
                    rgb[rgbidx] = (byte)(r & 0xff);
                    rgb[rgbidx + 1] = (byte) (g & 0xff);
                    rgb[rgbidx + 2] = (byte) (b & 0xff);
                }
            }
        }else{
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    int rgbidx = (j+i*w) * 3;
                    rgb[rgbidx] = (byte)(r & 0xff);
                    rgb[rgbidx + 1] = (byte) (g & 0xff);
                    rgb[rgbidx + 2] = (byte) (b & 0xff);
                }
            }
        }
        return rgb;
    }

    /**
     * Same sampling, colour math, clamping and rotation mappings as convert420ToRGB, but each
     * output pixel is one opaque ARGB int, ready for Bitmap.createBitmap or an IntBuffer.
     */
    public int[] convert420ToRGBA8888(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer,
                                      int width, int height,int yRowStride,int yPixelStride,int uvRowStride,int uvPixelStride,int rotation) {

        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();
        int w = width;
        int h = height;
        if(rotation == 90 || rotation == 270 || rotation == -90 || rotation == -270){
            w = height;
            h = width;
        }
        int[] rgba = new int[w*h];
        int y1,u,v;
        int r,g,b;
        if(rotation == 90) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    // Packs opaque ARGB: r=255, g=128, b=0 gives 0xFF000000 + 0xFF0000 + 0x8000 =
                    // 0xFFFF8000.
                    rgba[j*w+i] = (0xFF000000 + ((int)(r&0xff)<<16) + ((int)(g&0xff)<<8) + (int)(b&0xff));
                }
            }
        }else if(rotation == -90) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    rgba[(w-i-1)+j*w] = 0xFF000000 + ((int)(r&0xff)<<16) + ((int)(g&0xff)<<8) + (int)(b&0xff);
                }
            }
        }else if(rotation == 180) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    rgba[j+(h-i-1)*w] = (int)(0xFF000000 + ((int)(r&0xff)<<16) + ((int)(g&0xff)<<8) + (int)(b&0xff));
                }
            }
        }else if(rotation == -180) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    rgba[(w-j-1)+(h-i-1)*w] = (0xFF000000 + ((int)(r&0xff)<<16) + ((int)(g&0xff)<<8) + (int)(b&0xff));
                }
            }
        }else if(rotation == 270) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    rgba[(h-j-1)*w+i] = (int)(0xFF000000 + ((int)(r&0xff)<<16) + ((int)(g&0xff)<<8) + (int)(b&0xff));
                }
            }
        }else if(rotation == -270) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    rgba[(w-i-1)+(h-j-1)*w] = (0xFF000000 + ((int)(r&0xff)<<16) + ((int)(g&0xff)<<8) + (int)(b&0xff));
                }
            }
        }else{

            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    r = (int)((y1&0xff) + 1.4075f*((v&0xff) -128));
                    g = (int)((y1&0xff) - 0.3455f*((u&0xff)-128) - 0.7169f*((v&0xff)-128));
                    b = (int)((y1&0xff) + 1.779f*((u&0xff)-128));

                    if (r<0)
                    {
                        r=0;
                    }
                    else if (r>255)
                    {
                        r=255;
                    }

                    if (g<0)
                    {
                        g=0;
                    }
                    else if (g>255)
                    {
                        g=255;
                    }

                    if (b<0)
                    {
                        b=0;
                    }
                    else if (b>255)
                    {
                        b=255;
                    }
                    rgba[j+i*w] = (0xFF000000 + ((int)(r&0xff)<<16) + ((int)(g&0xff)<<8) + (int)(b&0xff));
                }
            }
        }
        return rgba;
    }

    /**
     * Takes effect on the next frame outputImage handles. It is written without locking, so a
     * frame already in conversion keeps the value it read.
     */
    public void setReaderRotationDegree(int degree)
    {
        mRotation = degree;
    }

    /**
     * Repacks a YUV 4:2:0 frame into planar I420: a w*h Y plane, then a quarter-size U plane, then
     * a V plane, with the rotation applied. Chroma for each output 2x2 block is rewritten once per
     * covered pixel, so the last pixel visited sets the stored value.
     */
    public ByteBuffer convertImage420ToByteBuffer420(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer,
                                                     int width, int height,int yRowStride,int yPixelStride,int uvRowStride,int uvPixelStride,int rotation) {

        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();

        int w = width;
        int h = height;
        if(rotation == 90 || rotation == 270 || rotation == -90 || rotation == -270){
            w = height;
            h = width;
        }
        // For a 4x2 frame, pixSize is 12, U starts at 8 and V at 10; odd sizes are rounded down by
        // the integer divisions.
        int pixSize = (w*h*3/2);
        byte[] yuv = new byte[pixSize];
        int u_pos = w*h;
        int v_pos = w*h+w*h/4;
        int y1,u,v;
        if(rotation == 90) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    // Source (row i, column j) maps to output row j, column i. Its chroma goes to
                    // block row j/2, column i/2 of the w/2-wide chroma plane; e.g. w=2, pixel
                    // (i=1, j=3) gives Y index 7, U index 9 and V index 11.
                    int uv_offset = (w/2) * (j/2) + i/2;
                    int dstYIndex = j * w + i + 0;

                    yuv[dstYIndex] = (byte) y1;
                    yuv[u_pos + uv_offset] = (byte) u;
                    yuv[v_pos + uv_offset] = (byte) v;
                }
            }
        }else if(rotation == -90) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u = uBuffer.get(uvy * uvRowStride + uvx);

                    // Row i, column j maps to row j, column w-1-i, and chroma to the matching
                    // block of that position.
                    int uv_offset = (w/2) * (j/2) + (w - i - 1)/2;
                    int dstYIndex = j * w + (w - i - 1) + 0;

                    yuv[dstYIndex] = (byte) y1;
                    yuv[u_pos + uv_offset] = (byte) u;
                    yuv[v_pos + uv_offset] = (byte) v;
                }
            }
        }else if(rotation == 180) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    // Rows are reversed and columns kept; chroma block row (h-1-i)/2.
                    int uv_offset = (w/2) * ((h - i - 1)/2) + j/2;
                    int dstYIndex = (h - i - 1) * w + j + 0;

                    yuv[dstYIndex] = (byte) y1;
                    yuv[u_pos + uv_offset] = (byte) u;
                    yuv[v_pos + uv_offset] = (byte) v;
                }
            }
        }else if(rotation == -180) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    // Both axes are reversed, for luma and for chroma blocks.
                    int uv_offset = (w/2) * ((h - i - 1)/2) + (w - j - 1)/2;
                    int dstYIndex = (h - i - 1) * w + (w - j - 1) + 0;

                    yuv[dstYIndex] = (byte) y1;
                    yuv[u_pos + uv_offset] = (byte) u;
                    yuv[v_pos + uv_offset] = (byte) v;
                }
            }
        }else if(rotation == 270) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    // Row i, column j maps to row h-1-j, column i.
                    int uv_offset = (w/2) * ((h - j - 1)/2) + i/2;
                    int dstYIndex = (h - j - 1) * w + i + 0;

                    yuv[dstYIndex] = (byte) y1;
                    yuv[u_pos + uv_offset] = (byte) u;
                    yuv[v_pos + uv_offset] = (byte) v;
                }
            }
        }else if(rotation == -270) {
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u = uBuffer.get(uvy * uvRowStride + uvx);

                    // Row i, column j maps to row h-1-j, column w-1-i.
                    int uv_offset = (w/2) * ((h - j - 1)/2) + (w - i - 1)/2;
                    int dstYIndex = (h - j - 1) * w + (w - i - 1) + 0;

                    yuv[dstYIndex] = (byte) y1;
                    yuv[u_pos + uv_offset] = (byte) u;
                    yuv[v_pos + uv_offset] = (byte) v;
                }
            }
        }else{
            for(int i=0;i<height;++i) {
                for(int j=0;j<width;++j) {
                    int uvx = j / 2 * uvPixelStride;
                    int uvy=i/2;
                    y1 = YuvPlaneUtils.lumaAt(i, yRowStride, j, yBuffer);
                    v = vBuffer.get(uvy * uvRowStride + uvx);
                    u=uBuffer.get(uvy*uvRowStride + uvx);

                    // Unrotated: every pixel of a 2x2 block writes the same source chroma sample
                    // to the same slot.
                    int uv_offset = (w/2) * (i/2) + j/2;
                    int dstYIndex = i * w + j + 0;

                    yuv[dstYIndex] = (byte) y1;
                    yuv[u_pos + uv_offset] = (byte) u;
                    yuv[v_pos + uv_offset] = (byte) v;
                }
            }
        }
        return ByteBuffer.wrap(yuv);
    }

    /**
     * Converts packed ARGB ints, read by absolute index so the buffer's position is ignored, into
     * a new I420 buffer of w*h*3/2 bytes. Luma is written per pixel; each chroma slot ends up with
     * the bottom-right pixel of its 2x2 block, the last one the loop visits.
     */
    public ByteBuffer convertRGBA2YUVI420(IntBuffer rgba,int w,int h) {
        int pixSize = (w*h*3/2);
        byte[] yuv = new byte[pixSize];
        int u_pos = w*h;
        int v_pos = w*h+w*h/4;
        int y,u,v;
        for(int i=0;i<h;++i) {
            for(int j=0;j<w;++j) {
                int argb = rgba.get(i*w+j);
                int red = (argb >> 16) & 0xFF;
                int green = (argb >> 8) & 0xFF;
                int blue = argb & 0xFF;

                // Integer weights that sum to 256, with +128 rounding before the shift: white
                // (255,255,255) gives Y=255, U=V=128, and pure red gives Y=77, U=85, V=255.
                y = ((77 * red + 150 * green + 29 * blue + 128) >> 8) & 0xFF;
                u = ((-43 * red + -84 * green + 127 * blue + 128) >> 8) + 128;
                v = ((127 * red + -106 * green + -21 * blue + 128) >> 8) + 128;

                int uv_offset = (w/2) * (i/2) + j/2;
                int dstYIndex = i * w + j + 0;

                yuv[dstYIndex] = (byte) y;
                yuv[u_pos + uv_offset] = (byte) u;
                yuv[v_pos + uv_offset] = (byte) v;
            }
        }

        return ByteBuffer.wrap(yuv);
    }

    /**
     * Needs a live reader: after close() mImageReader is null, so this must be called before
     * closing, as tryToChangeOtherFormat does.
     */
    public Surface getSurface(){
        Surface s = null;
        s = mImageReader.getSurface();
        return s;
    }

    /**
     * Resumes conversion for frames acquired after this call; frames dropped while stopped are not
     * replayed.
     */
    public void start() {
        mStop = false;
    }

    /**
     * Frames keep being acquired and closed, so the producer is not blocked while stopped.
     */
    public void stop(){
        mStop = true;
    }

    public boolean isStop(){
        return mStop;
    }

    /**
     * Returns the requested reader width, not the width of frames after rotation.
     */
    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * The new listener is picked up by the next callback, which reads the field once per frame.
     */
    public void setListener(ZYCameraImageReaderListener listener) {
        this.listener = listener;
    }
}
