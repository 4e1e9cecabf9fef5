/*
 * Exposes the renderer's calls as static methods keyed by long handles, and no method does more
 * than return. Creators answer 0L, checks answer false, and getters answer 0, 0f, 0d or null;
 * methods given an out array leave it as it was. The class has no fields, so no call keeps state,
 * depends on an earlier call or changes a later one, and any order of calls gives the same
 * results. ZYSticker keeps its own Java copies of what it sends, so its fields are the only record
 * of a sticker's frame, angle, scale, alpha, tag and subview order.
 */
package com.zy.gpunodeslib;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.nio.ByteBuffer;

/**
 * The Java face of the gpunodes_native renderer, which is not part of this tree. Written as the
 * project's missing class with plain Java members: nothing is loaded, every call returns without
 * effect and answers a neutral value (0 handles, false, null), so the Java around it runs on a host
 * without the renderer.
 */
public class ZYNativeLib {
    public static void actionNotifyToGenerateTarget(long p0) { }
    public static void actionNotifyToRemoveTarget(long p0, long p1) { }
    /**
     * None of the animation and base-animation setters through baseAnimationSetTimeFuncType stores
     * its argument, and the class has no getter for any of them, so duration, repeat count, start
     * time and time function type cannot be read back from the Java side.
     */
    public static void animationAddBaseAnimation(long p0, long p1) { }
    public static void animationSetDiscreteTimeWithDefault(long p0) { }
    public static void animationSetDiscreteTimeWithLinear(long p0) { }
    public static void animationSetDiscreteTimeWithSinFunc(long p0, int p1, float p2, float p3) { }
    public static void animationSetDiscreteTimeWithSmoothCoeffDuration(long p0, float p1, float p2, float p3) { }
    public static void animationSetDiscreteTimeWithSmoothConstDuration(long p0, float p1, float p2, float p3) { }
    public static void animationSetDiscreteTimeWithSmoothFunc(long p0, float p1, float p2) { }
    public static void baseAnimationSetAutoreverses(long p0, boolean p1) { }
    public static void baseAnimationSetDuration(long p0, float p1) { }
    public static void baseAnimationSetRepeatCount(long p0, int p1) { }
    public static void baseAnimationSetRepeatDuration(long p0, float p1) { }
    public static void baseAnimationSetStartTime(long p0, float p1) { }
    public static void baseAnimationSetTimeFuncType(long p0, int p1) { }
    public static void cameraEditorAddFilter(long p0, long p1) { }
    /**
     * Answers false for any program text, and cameraEditorSet3DLut below answers false for any
     * path, so callers that branch on success always take the failure branch.
     */
    public static boolean cameraEditorAddGLProgram(long p0, String p1, String p2, String p3) { return false; }
    public static void cameraEditorAllowCapture(long p0, boolean p1) { }
    public static void cameraEditorAllowRecord(long p0, boolean p1) { }
    public static void cameraEditorDrawRects(long p0, RectF[] p1) { }
    /**
     * Answers 0f for any effect parameter name, even one just set through
     * cameraEditorSetEffectParamValue, because that setter stores nothing.
     */
    public static float cameraEditorGetEffectParamFloatValue(long p0, String p1) { return 0f; }
    public static void cameraEditorInputTextureWithRotation(long p0, int p1, int p2, int p3, int p4, float p5) { }
    public static void cameraEditorReflush(long p0, float p1) { }
    public static void cameraEditorRemoveFilter(long p0, long p1) { }
    public static boolean cameraEditorSet3DLut(long p0, String p1) { return false; }
    public static void cameraEditorSetCaptureRotation(long p0, int p1) { }
    public static void cameraEditorSetEffect(long p0, String p1) { }
    public static void cameraEditorSetEffectImageParam(long p0, String p1, Bitmap p2, boolean p3) { }
    public static void cameraEditorSetEffectParamValue(long p0, String p1, long p2) { }
    public static void cameraEditorSetInputMatrix(long p0, float[] p1) { }
    public static void cameraEditorSetInputRotation(long p0, int p1) { }
    public static void cameraEditorSetLutStrength(long p0, float p1) { }
    public static void cameraEditorSetRecordRotation(long p0, int p1) { }
    public static void cameraEditorSetScaleRect(long p0, float p1, float p2, float p3, float p4) { }
    /**
     * Returns null instead of the byte array passed last, and never writes into that array. A
     * caller that reuses its buffer finds no result there; the same holds for
     * cpuConvertPixelsFormatToRGB and gpuConvertBitmapToYUV420.
     */
    public static byte[] cpuConvertBitmapToYUV420(Bitmap p0, int p1, int p2, byte[] p3) { return null; }
    /**
     * Both bitmap conversions, this one and gpuConvertPixelsFormatToBitmap, return null whatever
     * the ByteBuffer holds, and leave the buffer's position and contents untouched.
     */
    public static Bitmap cpuConvertPixelsFormatToBitmap(ByteBuffer p0, int p1, int p2, int p3, int p4, int p5, float p6) { return null; }
    public static byte[] cpuConvertPixelsFormatToRGB(ByteBuffer p0, int p1, int p2, int p3, int p4, int p5, float p6, int p7, byte[] p8) { return null; }
    /**
     * Every creator from here down to createZYView answers 0L, so every object made gets the same
     * handle and comparing handles cannot tell two objects apart.
     */
    public static long create3DView(float p0, float p1, float p2, float p3) { return 0L; }
    public static long createCameraEditor() { return 0L; }
    public static long createDirectLight() { return 0L; }
    public static long createMatrix3D() { return 0L; }
    public static long createMatrix3DFromTwoVecRotation(float[] p0, float[] p1) { return 0L; }
    public static long createMatrix3DWithRotation(float p0, float p1, float p2, float p3) { return 0L; }
    public static long createMatrix3DWithRotationQuaternion(float[] p0) { return 0L; }
    public static long createMatrix3DWithRotationX(float p0) { return 0L; }
    public static long createMatrix3DWithRotationY(float p0) { return 0L; }
    public static long createMatrix3DWithRotationZ(float p0) { return 0L; }
    public static long createMatrix3DWithScale(float p0, float p1, float p2) { return 0L; }
    public static long createMatrix3DWithTranslation(float p0, float p1, float p2) { return 0L; }
    public static long createMatrix3DWithValues(float[] p0) { return 0L; }
    public static long creatematrix3DWithVecRotation(float[] p0, float[] p1) { return 0L; }
    public static long createPointLight() { return 0L; }
    public static long createSpotLight() { return 0L; }
    public static long createVideoEditorProjection(boolean p0) { return 0L; }
    public static long createZYAction(ZYAction p0) { return 0L; }
    public static long createZYAnimation() { return 0L; }
    public static long createZYFilterNode(String p0, String p1, String p2) { return 0L; }
    public static long createZYFilterNodeWithEffectName(String p0) { return 0L; }
    public static long createZYGifAnimation() { return 0L; }
    public static long createZYImageView(float p0, float p1, float p2, float p3) { return 0L; }
    public static long createZYKeyframeAnimation() { return 0L; }
    public static long createZYMosaic(float p0, float p1, float p2, float p3) { return 0L; }
    /**
     * A value made here does not round-trip through the matching getter:
     * createZYValueWithFloat(2.5f) gives 0L, and valueGetFloatValue(0L) gives 0f, not 2.5f.
     */
    public static long createZYValueWith3FPoint(float p0, float p1, float p2) { return 0L; }
    public static long createZYValueWithColor(float p0, float p1, float p2, float p3) { return 0L; }
    public static long createZYValueWithData(byte[] p0, int p1) { return 0L; }
    public static long createZYValueWithFloat(float p0) { return 0L; }
    public static long createZYValueWithInteger(int p0) { return 0L; }
    public static long createZYValueWithMatrix3(float[] p0) { return 0L; }
    public static long createZYValueWithMatrix4(float[] p0) { return 0L; }
    public static long createZYValueWithNativeObject(long p0) { return 0L; }
    public static long createZYValueWithNativeObjectAndRelease(long p0, boolean p1) { return 0L; }
    public static long createZYValueWithPoint(float p0, float p1) { return 0L; }
    public static long createZYValueWithRect(float p0, float p1, float p2, float p3) { return 0L; }
    public static long createZYValueWithSize(int p0, int p1) { return 0L; }
    public static long createZYValueWithString(String p0) { return 0L; }
    /**
     * ZYSticker(RectF) reaches this through its default createViewNodeWithRect with left, top,
     * width and height, and the 0L answer becomes the sticker's node. A rect from (10, 20) to
     * (110, 70) sends 10, 20, 100, 50.
     */
    public static long createZYView(float p0, float p1, float p2, float p3) { return 0L; }
    /**
     * The light getters here, pointLightGetPosition and the spotLight getters fill no array. A
     * caller's array keeps what it held, all zeros if newly allocated, so a direction or position
     * that was set is never seen again.
     */
    public static void directLightGetDirection(long p0, float[] p1) { }
    public static void directLightSetDirection(long p0, float p1, float p2, float p3) { }
    /**
     * Returns null, not the input bitmap, so the result must be null-checked before use even when
     * the source bitmap was valid.
     */
    public static Bitmap filterNodeFilterImage(long p0, Bitmap p1) { return null; }
    public static String filterNodeGetEffectName(long p0) { return null; }
    /**
     * Reports false for every handle, even right after filterNodeSetBypass(handle, true).
     */
    public static boolean filterNodeIsBypass(long p0) { return false; }
    public static void filterNodeSetBypass(long p0, boolean p1) { }
    public static void filterNodeSetForceOutputSize(long p0, int p1, int p2) { }
    public static void filterNodeSetParam(long p0, String p1, long p2) { }
    /**
     * The three framebuffer-to-bitmap calls return null and leave their int and long arrays
     * unchanged.
     */
    public static Bitmap framebufferToHistogramBitmap(long p0, int p1, int p2, int[] p3, int[] p4) { return null; }
    public static Bitmap framebufferToScopeBitmapWithComponentAndColors(long p0, int p1, int p2, int[] p3) { return null; }
    public static Bitmap framebufferToVectorScopeBitmapCorrectWithRes(long p0, float p1, int p2, int p3, long[] p4) { return null; }
    /**
     * Reads 0f for every handle, whatever path gifAnimationSetGifPath was given, and gifIsValid
     * rejects every path. A rate computed as frames / duration gives Infinity or NaN in float
     * arithmetic rather than throwing.
     */
    public static float gifAnimationGetDuration(long p0) { return 0f; }
    public static void gifAnimationSetGifPath(long p0, String p1) { }
    public static boolean gifIsValid(String p0) { return false; }
    public static byte[] gpuConvertBitmapToYUV420(Bitmap p0, int p1, int p2, byte[] p3) { return null; }
    public static Bitmap gpuConvertPixelsFormatToBitmap(ByteBuffer p0, int p1, int p2, int p3, int p4, int p5, float p6) { return null; }
    public static void imageViewFetchFirstAnimationFrame(long p0, long p1) { }
    public static void imageViewSetContentMode(long p0, int p1) { }
    public static void imageViewSetImageWithBitmap(long p0, Bitmap p1) { }
    /**
     * Rejects every LUT name, and lut8BitmapOfLutSrcFile answers null for every file, so no path
     * through these calls yields a LUT bitmap.
     */
    public static boolean isLutFileValidWithName(String p0) { return false; }
    public static void keyframeAnimationAddKeyFrameWithBitmap(long p0, Bitmap p1) { }
    public static void keyframeAnimationAddKeyFrameWithImageName(long p0, String p1) { }
    public static void keyframeAnimationClear(long p0) { }
    /**
     * ZYLabel.validateFontName reaches this only for a non-null, non-empty name, and with this
     * answering false it answers false for every input.
     */
    public static boolean labelIsFontValid(String p0) { return false; }
    public static void lightAnimationUpdateTime(long p0, float p1) { }
    public static void lightEndAnimation(long p0) { }
    public static void lightGetCoordinateSystem(float[] p0) { }
    /**
     * Answers false at every time, whether or not lightStartAnimation or lightEndAnimation was
     * called, so a loop that polls it for the end of a light's animation does not stop.
     */
    public static boolean lightIsAnimationEndedAtTime(long p0, float p1) { return false; }
    public static void lightRemove(long p0) { }
    public static void lightSetAnimation(long p0, long p1) { }
    public static void lightSetCenter(long p0, float p1, float p2) { }
    /**
     * lightGetCoordinateSystem does not give back what was set here: it leaves its array as the
     * caller passed it.
     */
    public static void lightSetCoordinateSystem(float p0, float p1, float p2, float p3) { }
    public static void lightSetHidden(long p0, boolean p1) { }
    public static void lightSetTimeline(long p0, float p1, float p2) { }
    public static void lightStartAnimation(long p0) { }
    public static Bitmap lut8BitmapOfLutSrcFile(String p0) { return null; }
    public static void matrix3DAddMatrix(long p0, long p1) { }
    public static void matrix3DAddScaler(long p0, float p1) { }
    /**
     * Answers false and writes none of its three arrays. matrix3DInverse below also answers false
     * for whatever matrix the handle names.
     */
    public static boolean matrix3DDecompose(long p0, float[] p1, float[] p2, float[] p3) { return false; }
    /**
     * The determinant reads 0f for every matrix, including one just reset with
     * matrix3DSetIdentity, and matrix3DIsIdentity answers false for that matrix too.
     */
    public static float matrix3DDeterminant(long p0) { return 0f; }
    /**
     * The inverse, negated and transposed forms come back as 0L, like the operator results further
     * down, and the given matrix is left as it was.
     */
    public static long matrix3DGetInversed(long p0) { return 0L; }
    public static long matrix3DGetNegated(long p0) { return 0L; }
    public static void matrix3DGetRotation(long p0, float[] p1) { }
    public static void matrix3DGetScale(long p0, float[] p1) { }
    public static void matrix3DGetTranslation(long p0, float[] p1) { }
    public static long matrix3DGetTransposed(long p0) { return 0L; }
    /**
     * Leaves the array as passed: filling an array with 1f and calling this leaves 1f in every
     * slot, not the matrix's values.
     */
    public static void matrix3DGetValues(long p0, float[] p1) { }
    public static boolean matrix3DInverse(long p0) { return false; }
    public static boolean matrix3DIsIdentity(long p0) { return false; }
    /**
     * Neither point mapper writes its array, so {3, 4, 5} stays {3, 4, 5} after matrix3DMapPoint
     * or matrix3DTransformPoint.
     */
    public static void matrix3DMapPoint(long p0, float[] p1) { }
    public static void matrix3DMapSwapRule(long p0) { }
    public static void matrix3DMultiply(long p0, long p1) { }
    public static void matrix3DMultiplyScale(long p0, float p1) { }
    public static void matrix3DNegate(long p0) { }
    public static long matrix3DOperatorAdd(long p0, long p1) { return 0L; }
    public static long matrix3DOperatorMultiply(long p0, long p1) { return 0L; }
    public static long matrix3DOpertatorSubtract(long p0, long p1) { return 0L; }
    public static void matrix3DRemap(long p0, int p1, int p2, int p3) { }
    public static void matrix3DRemapRotations(long p0, int p1, int p2, int p3) { }
    /**
     * The rotation, scaling and translation calls from here on accumulate nothing, so a matrix
     * built up by any sequence of them reads back through the getters above just as before.
     */
    public static void matrix3DRotate(long p0, float p1, float p2, float p3, float p4) { }
    public static void matrix3DRotateAxis(long p0, float p1, float p2, float p3, float p4) { }
    public static void matrix3DRotateAxisTo(long p0, float p1, float p2, float p3, float p4, long p5) { }
    public static void matrix3DRotateX(long p0, float p1) { }
    public static void matrix3DRotateY(long p0, float p1) { }
    public static void matrix3DRotateZ(long p0, float p1) { }
    public static void matrix3DScale(long p0, float p1) { }
    public static void matrix3DScaleXYZ(long p0, float p1, float p2, float p3) { }
    public static void matrix3DSetIdentity(long p0) { }
    public static void matrix3DSetMatrix(long p0, long p1) { }
    public static void matrix3DSetValues(long p0, float[] p1) { }
    public static void matrix3DSetZero(long p0) { }
    public static void matrix3DSubtract(long p0, long p1) { }
    public static void matrix3DSwapRuleForAxis(long p0, int p1) { }
    public static void matrix3DTransformPoint(long p0, float[] p1) { }
    public static void matrix3DTranslate(long p0, float p1, float p2, float p3) { }
    public static void matrix3DTranspose(long p0) { }
    /**
     * The mosaic setters store nothing, so alpha, blur type, strength, rect and timeline sent here
     * exist only where the caller keeps them.
     */
    public static void mosaicSetAlpha(long p0, float p1) { }
    public static void mosaicSetAnimation(long p0, long p1) { }
    public static void mosaicSetBlurType(long p0, int p1) { }
    public static void mosaicSetCenter(long p0, float p1, float p2) { }
    public static void mosaicSetHidden(long p0, boolean p1) { }
    public static void mosaicSetRect(long p0, float p1, float p2, float p3, float p4) { }
    public static void mosaicSetRectType(long p0, int p1) { }
    public static void mosaicSetStrength(long p0, float p1) { }
    public static void mosaicSetTimeline(long p0, float p1, float p2) { }
    /**
     * Answers 0L for any path and times, so every added video shares one handle and the video*
     * calls below cannot tell clips apart by it.
     */
    public static long nodeProjectionAddVideo(long p0, String p1, float p2, float p3) { return 0L; }
    public static void nodeProjectionAddView(long p0, long p1, int p2) { }
    public static void nodeProjectionAnimationUpdate(long p0) { }
    public static void nodeProjectionBringViewToFront(long p0, long p1) { }
    public static void nodeProjectionDestroy(long p0) { }
    public static void nodeProjectionDisplay(long p0, boolean p1) { }
    /**
     * The timeline's current time reads 0f whatever was prepared with
     * nodeProjectionPrepareInputAtTime, as does videoGetBaseTime further down for any video.
     */
    public static float nodeProjectionGetTimelineCurrentTime(long p0) { return 0f; }
    public static void nodeProjectionMakeCurrent(long p0) { }
    public static void nodeProjectionPrepareInputAtTime(long p0, float p1) { }
    public static void nodeProjectionRemoveLight(long p0, long p1) { }
    public static void nodeProjectionRemoveMosaic(long p0, long p1) { }
    public static void nodeProjectionRemoveVideo(long p0, long p1) { }
    /**
     * Takes the editor as an Object and does not keep it, so this call holds no reference to the
     * editor after returning.
     */
    public static void nodeProjectionSetEditor(long p0, Object p1) { }
    public static void nodeProjectionSetInputDebug(long p0, boolean p1) { }
    public static void nodeProjectionSetNeedDisplay(long p0) { }
    public static void nodeProjectionSetOutputDebug(long p0, boolean p1) { }
    public static void nodeProjectionVideoReflush(long p0) { }
    public static void pointLightGetPosition(long p0, float[] p1) { }
    public static void pointLightSetPosition(long p0, float p1, float p2, float p3) { }
    public static void pointLightSetReduce(long p0, float p1) { }
    /**
     * Answers 0 for every mode passed in, so flipping twice gives back the starting mode only when
     * that mode was 0.
     */
    public static int rotationModeByVerticalFlip(int p0) { return 0; }
    public static void spotLightGetDirection(long p0, float[] p1) { }
    /**
     * Inner and outer angles and the reduce factor read 0f for every light, so an outer angle
     * never compares larger than the inner one.
     */
    public static float spotLightGetInnerAngle(long p0) { return 0f; }
    public static float spotLightGetOuterAngle(long p0) { return 0f; }
    public static void spotLightGetPosition(long p0, float[] p1) { }
    public static float spotLightGetReduce(long p0) { return 0f; }
    public static void spotLightSetDirection(long p0, float p1, float p2, float p3) { }
    public static void spotLightSetInnerAngle(long p0, float p1) { }
    public static void spotLightSetOuterAngle(long p0, float p1) { }
    public static void spotLightSetPosition(long p0, float p1, float p2, float p3) { }
    public static void spotLightSetReduce(long p0, float p1) { }
    /**
     * Each array-returning getter from here to valueGetStringValue answers null, so code that
     * indexes the result, such as valueGetPointValue(v)[0], throws NullPointerException. The
     * scalar getters answer 0, 0f or 0L instead.
     */
    public static float[] valueGet3FPointValue(long p0) { return null; }
    public static float[] valueGetColorValue(long p0) { return null; }
    public static byte[] valueGetDataValue(long p0) { return null; }
    public static float valueGetFloatValue(long p0) { return 0f; }
    public static int valueGetIntValue(long p0) { return 0; }
    public static float[] valueGetMatrix3Value(long p0) { return null; }
    public static float[] valueGetMatrix4Value(long p0) { return null; }
    public static long valueGetNativeObject(long p0) { return 0L; }
    /**
     * Answers null even for a value made with createZYValueWithNativeObject, whose creator also
     * answered 0L.
     */
    public static Object valueGetObjectValue(long p0) { return null; }
    public static float[] valueGetPointValue(long p0) { return null; }
    public static float[] valueGetRectValue(long p0) { return null; }
    public static float[] valueGetSizeValue(long p0) { return null; }
    public static String valueGetStringValue(long p0) { return null; }
    public static float videoGetBaseTime(long p0) { return 0f; }
    /**
     * Seeking does not move the time videoGetBaseTime reports, which stays 0f.
     */
    public static void videoSeekAtTime(long p0, float p1) { }
    public static void videoSetCropRect(long p0, float p1, float p2, float p3, float p4) { }
    public static void videoSetExposureTone(long p0, float p1, float p2, float p3, float p4, float p5) { }
    /**
     * The filter, LUT and transition setters keep nothing, so a filter set with videoSetFilter or
     * a strength from videoSetLutStrength leaves no trace a later call could read.
     */
    public static void videoSetFilter(long p0, long p1) { }
    public static void videoSetFilterParam(long p0, String p1, String p2, long p3) { }
    public static void videoSetFilterWithEffectGroup(long p0, int p1, String p2) { }
    public static void videoSetFilterWithEffectName(long p0, int p1, String p2) { }
    public static void videoSetInputTexture(long p0, int p1) { }
    public static void videoSetLut(long p0, int p1, String p2, int p3, float p4) { }
    public static void videoSetLutStrength(long p0, float p1) { }
    public static void videoSetTime(long p0, float p1, float p2) { }
    public static void videoSetTransition(long p0, String p1, String p2) { }
    public static void videoSetTransitionDuration(long p0, float p1) { }
    /**
     * The 3D map calls ignore the bitmap and sizes they get, and view3DStartTransform followed by
     * view3DTransform moves nothing.
     */
    public static void view3DSetHalfMap(long p0, boolean p1) { }
    public static void view3DSetMap(long p0, Bitmap p1, int p2) { }
    public static void view3DSetMapSize(long p0, float p1) { }
    public static void view3DStartTransform(long p0) { }
    public static void view3DTransform(long p0, float p1, float p2) { }
    /**
     * ZYSticker.addSubview first removes the sticker from its own list and appends it, so the list
     * holds it once, at the end. It then calls this on every add, including a re-add of a child
     * already present.
     */
    public static void viewAddSubview(long p0, long p1) { }
    public static void viewAnimationUpdateTime(long p0, float p1) { }
    public static void viewBringSubviewToFront(long p0, long p1) { }
    /**
     * ZYSticker's default hooks use this both to end an animation and to restore state, so
     * restoreState and endAnimation send the same call; only endAnimation also drops the sticker
     * from the timer.
     */
    public static void viewEndAnimation(long p0) { }
    /**
     * ZYSticker passes the moving sticker's node second and the reference sticker's node third:
     * insertSubviewAboveView(a, b) sends (node, b, a), and viewInsertSubviewBelowView gets them in
     * the same order.
     */
    public static void viewInsertSubviewAboveView(long p0, long p1, long p2) { }
    /**
     * Gets the index exactly as ZYSticker received it; the sticker clamps only its own list
     * position. Index 9 with two other children puts the Java entry at 2 but still sends 9.
     */
    public static void viewInsertSubviewAtIndex(long p0, long p1, int p2) { }
    public static void viewInsertSubviewBelowView(long p0, long p1, long p2) { }
    /**
     * Answers false at every time, so ZYSticker's default hooks make isAnimationEndAtTime false
     * for any sticker that has an animation set and true only for one without.
     */
    public static boolean viewIsAnimationEndedAtTime(long p0, float p1) { return false; }
    public static void viewRemoveAllSubviews(long p0) { }
    public static void viewRemoveFromSuperview(long p0) { }
    public static void viewSetAlpha(long p0, float p1) { }
    /**
     * ZYSticker sends absolute values, not steps: rotateAngle(15) on a sticker at 30 sends 45
     * here, and scale(2) at scale 1.5 sends 3 to viewSetScale.
     */
    public static void viewSetAngle(long p0, float p1) { }
    public static void viewSetAnimation(long p0, long p1) { }
    /**
     * ZYSticker.setBackgroundColor forwards r, g, b, a in that order and keeps no copy, so unlike
     * alpha the colour has no Java record at all.
     */
    public static void viewSetBackgroundColor(long p0, float p1, float p2, float p3, float p4) { }
    /**
     * The default viewNodeSetCenter sends the new display center after ZYSticker has offset its
     * translation and matrix by the difference. assignCenter, setTranslation, translation and move
     * all arrive here by that path.
     */
    public static void viewSetCenter(long p0, float p1, float p2) { }
    public static void viewSetClipToBounds(long p0, boolean p1) { }
    /**
     * The default ZYSticker hooks send left, top, width and height here, not right and bottom: a
     * frame from (50, 50) to (150, 100) sends 50, 50, 100, 50.
     */
    public static void viewSetFrame(long p0, float p1, float p2, float p3, float p4) { }
    public static void viewSetHidden(long p0, boolean p1) { }
    public static void viewSetScale(long p0, float p1) { }
    /**
     * ZYSticker.isVisible reads _startTime and _endTime from its own fields, never from here, so
     * the span given to setTimeline decides visibility on the Java side alone.
     */
    public static void viewSetTimeline(long p0, float p1, float p2) { }
    /**
     * Through the default hook, ZYSticker.startAnimation returns early when no animation is set
     * and adds the sticker to the animation timer first, so this is reached only when _animation
     * is set.
     */
    public static void viewStartAnimation(long p0) { }
    /**
     * ZYSticker.updateTime calls this first, and calls viewAnimationUpdateTime after it only when
     * an animation is set.
     */
    public static void viewUpdateTime(long p0, float p1) { }
    /**
     * ZYClassRelease, ZYRelease and ZYRetain store nothing, so any number of calls in any order
     * leaves nothing to balance.
     */
    public static void ZYClassRelease(long p0) { }
    /**
     * Copies answer 0L and ZYFramebufferReadBitmap answers null, so reading back a copied
     * framebuffer yields null.
     */
    public static long ZYCopyFramebuffer(long p0, int p1, int p2) { return 0L; }
    public static long ZYCopyTextureToFramebufferWithRotation(int p0, int p1, int p2, float[] p3, int p4) { return 0L; }
    public static Bitmap ZYFramebufferReadBitmap(long p0) { return null; }
    /**
     * Leaves the int array untouched, so a new int[n] stays all zeros.
     */
    public static void ZYGenTexture(int[] p0, int p1) { }
    /**
     * Answers 0d on every call, so the difference between two readings taken around any work is 0.
     */
    public static double ZYGetCPUTime() { return 0d; }
    /**
     * Both version calls answer null, so the string must be null-checked before use, for example
     * before calling length() on it.
     */
    public static String ZYGetNativeLibVersion() { return null; }
    public static String ZYGetNativeLibVersionInfo() { return null; }
    /**
     * ZYGPUViewSetRecordType, ZYGPUViewStop and ZYSetOutputResolution take their target as an
     * Object and hold no reference to it after returning.
     */
    public static void ZYGPUViewSetRecordType(Object p0, int p1) { }
    public static void ZYGPUViewStop(Object p0) { }
    public static void ZYNativeAddAssetsSubFolder(String p0) { }
    public static void ZYNativeAddGlobalSearchPath(String p0) { }
    public static void ZYOnce(long p0) { }
    public static void ZYRelease(long p0) { }
    public static void ZYRetain(long p0) { }
    public static void ZYSetEnablePrint(boolean p0) { }
    /**
     * Stores neither the Context nor the AssetManager, so this call holds no reference to either.
     * ZYNativeAddAssetsSubFolder and ZYNativeAddGlobalSearchPath likewise keep no paths.
     */
    public static void ZYSetNativeContext(Context p0, AssetManager p1) { }
    public static void ZYSetOutputResolution(Object p0, int p1, int p2) { }
    /**
     * Keeps no name, so ZYLabel.validateFontName still answers false for every font after a
     * default is set here.
     */
    public static void ZYSetSystemDefaultFontName(String p0) { }
    public static void ZYSetTag(long p0, int p1) { }
}
