/*
 * Static helpers that locate images, text, fonts and Android resource ids for a native GPU
 * library, and forward configuration to ZYNativeLib. InitResourcesUtils must run first: it stores
 * the Context, fills the sixteen default resource types and hands the context and AssetManager to
 * native code. Most lookups then share the stored context and two registries: asset image
 * subfolders (at most 20) and resource type names (at most 30). Bitmap and text lookups fall back
 * in a fixed order, from filesystem to resources to assets to registered subfolders, and return
 * null when every source fails.
 */
package com.zy.gpunodeslib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourcesUtils {
	public interface LibDebugCallback {
		void printMsg(String p1);
	}

	static {
		System.loadLibrary("gpunodes_native");
	}

	private static boolean isInitlized = false;
	private static int imageFolderCount = 0;
	/**
	 * Slots 0 to imageFolderCount-1 hold the registered asset subfolders, with no duplicates.
	 */
	private static String[] imageFolders = new String[20];
	private static int resFolderCount = 0;
	/**
	 * Slots 0 to resFolderCount-1 hold resource type names; InitResourcesUtils fills 16, leaving
	 * 14 for addResFolder.
	 */
	private static String[] resFolders = new String[30];
	private static Context mContext = null;
	private static String mPackageName = null;
	private static String mApkPath = null;
	private static LibDebugCallback mDebugCallback = null;
	private static boolean LibDebugPrintEnable = false;
	private static String version = "v2.0.35-java-beta";
	private static String version_info = "修复华为P9 vertex shader if语句无效果的问题";
	private static String _systemDefaultFontName = null;
	private static int debugSaveSkipCount = 0;

	/**
	 * The stored context is replaced on every non-null call, but the folder tables, package name,
	 * APK path and native context are set only on the first call after load or after close().
	 */
	public static void InitResourcesUtils(Context context) {
		if (context == null) {
			return;
		}
		mContext = context;
		if (!isInitlized) {
			imageFolderCount = 0;
			resFolders[0] = "color";
			resFolders[1] = "string";
			resFolders[2] = "layout";
			resFolders[3] = "dimen";
			resFolders[4] = "xml";
			resFolders[5] = "style";
			resFolders[6] = "anim";
			resFolders[7] = "array";
			resFolders[8] = "integer";
			resFolders[9] = "bool";
			resFolders[10] = "attr";
			resFolders[11] = "id";
			resFolders[12] = "font";
			resFolders[13] = "raw";
			resFolders[14] = "drawable";
			resFolders[15] = "mipmap";
			resFolderCount = 16;
			mPackageName = context.getPackageName();
			mApkPath = context.getApplicationInfo().sourceDir;
			ZYNativeLib.ZYSetNativeContext(context, context.getAssets());
			// Turns on logging automatically for debuggable builds; release builds stay silent
			// unless setEnablePrint is called.
			if (isApkInDebug(context)) {
				setEnablePrint(true);
			}

			isInitlized = true;
		}
	}


	/**
	 * The capacity check comes before the duplicate scan, so once 20 folders are registered even
	 * an existing name returns false. A duplicate returns true without calling native again, and
	 * null returns false.
	 */
	public static boolean addAssetImageFolder(String subFolder) {
		if (imageFolderCount >= 20) {
			return false;
		} else {
			if (subFolder != null) {
				for (int i = 0; i < imageFolderCount; ++i) {
					if (imageFolders[i].equals(subFolder)) {
						return true;
					}
				}

				imageFolders[imageFolderCount] = subFolder;
				++imageFolderCount;
				ZYNativeLib.ZYNativeAddAssetsSubFolder(subFolder);
				return true;
			}

			return false;
		}
	}

	public static void addGlobalSearchPath(String path) {
		if (path != null) {
			ZYNativeLib.ZYNativeAddGlobalSearchPath(path);
		}

	}

	/**
	 * Registers a type name for getResId and getImageResId only; nothing is passed to native code.
	 * The capacity check comes before the duplicate scan, as in addAssetImageFolder.
	 */
	public static boolean addResFolder(String folderName) {
		if (resFolderCount >= 30) {
			return false;
		} else {
			if (folderName != null) {
				for (int i = 0; i < resFolderCount; ++i) {
					if (resFolders[i].equals(folderName)) {
						return true;
					}
				}

				resFolders[resFolderCount] = folderName;
				++resFolderCount;
				return true;
			}

			return false;
		}
	}

	public static String cachePathWithName(String name) {
		// Without a context the name comes back unchanged, so "a.png" stays "a.png"; otherwise it
		// becomes the external cache directory plus separator plus name.
		return mContext == null ? name : new StringBuilder().append(mContext.getExternalCacheDir().getAbsolutePath()).append(File.separator).append(name).toString();
	}

	/**
	 * Resets only the context, the init flag and the image folder count; resFolders keeps its
	 * entries until the next InitResourcesUtils rewrites the first 16 and resets the count.
	 */
	public static void close() {
		mContext = null;
		isInitlized = false;
		imageFolderCount = 0;
		ZYNativeLib.ZYSetNativeContext(null, null);
	}

	/**
	 * Decodes the bytes with currCodeSet and re-encodes them with targetSet; an unknown charset
	 * name for either step returns null.
	 */
	public static byte[] conversionEncoding(byte[] data, String currCodeSet, String targetSet) {
		try {
			return (new String(data, currCodeSet)).getBytes(targetSet);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void debugBitmap(Bitmap bitmap) {
		pprintln("ResourcesUtils", "debug bitmap[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "]...");
		ZYNativeLib.nodeProjectionSetInputDebug(1L, false);
		ZYNativeLib.nodeProjectionSetOutputDebug(1L, false);
	}

	/**
	 * pixels must hold at least width*height*4 bytes for the ARGB_8888 copy to fill the bitmap.
	 */
	private static void debugImagePixels(byte[] pixels, int width, int height) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(pixels);
		((Buffer) byteBuffer).rewind();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(byteBuffer);
		int state = debugSaveSkipCount;
		// The counter is checked before it is incremented, so debug.png is written only on the
		// 301st call and never after that.
		if (state == 300) {
			savePngBitmapToPath(bitmap, filePathWithName("debug.png"));
		}

		++debugSaveSkipCount;
		pprintln("ResourcesUtils", "debug pixels[" + width + "x" + height + "]...");
		ZYNativeLib.nodeProjectionSetInputDebug(1L, false);
		ZYNativeLib.nodeProjectionSetOutputDebug(1L, false);
	}

	/**
	 * Unlike pprintln, this prints even when printing is disabled, and it logs at error level when
	 * no callback is set.
	 */
	public static void expprint(String tag, String log) {
		if (mDebugCallback != null) {
			mDebugCallback.printMsg(tag + ": " + log);
		} else {
			Log.e(tag, log);
		}

	}

	public static String filePathWithName(String name) {
		return mContext == null ? name : new StringBuilder().append(mContext.getExternalFilesDir(null).getAbsolutePath()).append(File.separator).append(name).toString();
	}

	public static int getAnimId(Context context, String table) {
		return getIdentifierByType(context, table, "anim");
	}

	public static int getArrayId(Context context, String table) {
		return getIdentifierByType(context, table, "array");
	}

	/**
	 * Null name returns null before the init check. Lookup order: asset root, then each registered
	 * subfolder inside assets, then the same relative subfolder path on the filesystem.
	 */
	public static Bitmap getAssetBitmap(String imgName) throws IOException {
		if (imgName == null) {
			return null;
		} else if (mContext == null) {
			throw new IOException("getAssetBitmap failed! ResourcesUtils not initlized!");
		} else {
			InputStream inputStream = null;
			Bitmap bitmap = null;

			try {
				// Asset open failures are swallowed so the subfolder searches below still run.
				inputStream = mContext.getAssets().open(imgName);
				if (inputStream != null) {
					bitmap = BitmapFactory.decodeStream(inputStream);
				}
			} catch (IOException e) {
				bitmap = null;
			} finally {
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}

			}

			int i;
			for (i = 0; bitmap == null && i < imageFolderCount; ++i) {
				String t = imageFolders[i] + "/" + imgName;

				try {
					inputStream = mContext.getAssets().open(t);
					if (inputStream != null) {
						bitmap = BitmapFactory.decodeStream(inputStream);
					}
				} catch (IOException e) {
					// not in this folder, try the next one
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}

				}
			}

			// These paths are relative, so File resolves them against the process working
			// directory, not the assets.
			for (i = 0; bitmap == null && i < imageFolderCount; ++i) {
				String file = imageFolders[i] + "/" + imgName;

				try {
					File imageFile = new File(file);
					if (imageFile.exists()) {
						bitmap = BitmapFactory.decodeFile(file);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return bitmap;
		}
	}

	/**
	 * A trailing '/' names a directory and throws; an empty path, no context, or any openFd
	 * failure returns null.
	 */
	public static AssetFileDescriptor getAssetsFileDescriptor(String pathName) {
		if (mContext == null) {
			return null;
		} else if (TextUtils.isEmpty(pathName)) {
			return null;
		} else if (pathName.charAt(pathName.length() - 1) == '/') {
			throw new RuntimeException("getAssetsDescriptor invalide path: " + pathName);
		} else {
			try {
				return mContext.getAssets().openFd(pathName);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	private static String getAssetsPath() {
		return mApkPath;
	}

	public static int getAttrId(Context context, String table) {
		return getIdentifierByType(context, table, "attr");
	}

	/**
	 * Tries the name as a filesystem path, then as a resource name via getResBitmap, then as an
	 * asset via getAssetBitmap. The IOExceptions those throw when uninitialized are printed and
	 * the next source is tried.
	 */
	public static Bitmap getBitmap(String name) {
		Object bitmap = null;

		try {
			File file = new File(name);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bitmap == null) {
			try {
				bitmap = getResBitmap(name);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (bitmap == null) {
			try {
				bitmap = getAssetBitmap(name);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (bitmap == null) {
			pprintln("ResourcesUtils", "---------- get image: " + name + " failed!");
		}

		return (Bitmap) bitmap;
	}

	public static int getBoolId(Context context, String table) {
		return getIdentifierByType(context, table, "bool");
	}

	public static int getColorId(Context context, String table) {
		return getIdentifierByType(context, table, "color");
	}

	public static int getDPI() {
		// Falls back to 160 when no context is stored.
		return mContext != null ? mContext.getResources().getDisplayMetrics().densityDpi : 160;
	}

	public static int getDimenId(Context context, String table) {
		return getIdentifierByType(context, table, "dimen");
	}

	public static int getDrawableId(Context context, String table) {
		return getIdentifierByType(context, table, "drawable");
	}

	public static int getFontId(Context context, String table) {
		return getIdentifierByType(context, table, "font");
	}

	public static int getId(Context context, String table) {
		return getIdentifierByType(context, table, "id");
	}

	/**
	 * Resources.getIdentifier returns 0 when no resource of that name and type exists in the
	 * context's package.
	 */
	private static int getIdentifierByType(Context context, String table, String type) {
		Resources resources = context.getResources();
		return resources.getIdentifier(table, type, context.getPackageName());
	}

	public static int getImageResId(Context context, String table) {
		// Also initializes on first use, so resFolders is filled before the scan.
		InitResourcesUtils(context);

		// search only the image-capable folders (index 12 and above), newest first
		int resId = 0;
		// The first match wins, so with the defaults a name present as both mipmap and drawable
		// resolves to mipmap, and any folder added by addResFolder is tried before mipmap.
		for (int i = resFolderCount - 1; i >= 12; --i) {
			resId = getIdentifierByType(context, table, resFolders[i]);
			if (resId != 0) {
				return resId;
			}
		}

		// A purely numeric name is taken as a raw id: "2131230720" yields 2131230720. isNumeric
		// also accepts "", and parseInt then throws, which is caught here and gives 0.
		if (resId == 0 && isNumeric(table)) {
			try {
				resId = Integer.parseInt(table);
			} catch (NumberFormatException e) {
				resId = 0;
			}
		}

		return resId;
	}

	public static int getIntegerId(Context context, String table) {
		return getIdentifierByType(context, table, "integer");
	}

	public static int getLayoutId(Context context, String table) {
		return getIdentifierByType(context, table, "layout");
	}

	public static int getMipmapId(Context context, String table) {
		return getIdentifierByType(context, table, "mipmap");
	}

	public static String getNativeVersion() {
		return ZYNativeLib.ZYGetNativeLibVersion();
	}

	public static String getNativeVersionInfo() {
		return ZYNativeLib.ZYGetNativeLibVersionInfo();
	}

	private static String getPackageName() {
		return mPackageName;
	}

	/**
	 * Allocates 4 bytes per pixel (a 2x3 bitmap gives 24 bytes) and copies the bitmap's raw pixel
	 * data into the array; null bitmap gives null.
	 */
	private static byte[] getPixels(Bitmap bitmap) {
		byte[] pixels = null;
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			pixels = new byte[width * height * 4];
			ByteBuffer byteBuffer = ByteBuffer.wrap(pixels);
			byteBuffer.order(ByteOrder.nativeOrder());
			bitmap.copyPixelsToBuffer(byteBuffer);
			return pixels;
		} else {
			return pixels;
		}
	}

	/**
	 * Null name returns null before the init check; names are resolved with getImageResId, so only
	 * image-capable types and numeric ids match.
	 */
	public static Bitmap getResBitmap(String name) throws IOException {
		if (name == null) {
			return null;
		} else if (mContext == null) {
			throw new IOException("getResBitmap failed! ResourcesUtils not initlized!");
		} else {
			int imgid = getImageResId(mContext, name);
			return imgid == 0 ? null : BitmapFactory.decodeResource(mContext.getResources(), imgid);
		}
	}

	/**
	 * A resid of 0 returns null even when uninitialized; otherwise a missing context throws
	 * NullPointerException.
	 */
	public static Bitmap getResBitmapById(int resid) {
		if (resid == 0) {
			return null;
		} else if (mContext == null) {
			throw new NullPointerException("getResBitmap failed! ResourcesUtils not initlized!");
		} else {
			return BitmapFactory.decodeResource(mContext.getResources(), resid);
		}
	}

	/**
	 * Walks all 30 array slots in fixed insertion order rather than stopping at resFolderCount, so
	 * "color" is tried before "drawable", the opposite of getImageResId.
	 */
	public static int getResId(Context context, String table) {
		InitResourcesUtils(context);
		String[] folders = resFolders;
		int count = folders.length;

		for (int i = 0; i < count; ++i) {
			String name = folders[i];
			int result = getIdentifierByType(context, table, name);
			if (result != 0) {
				return result;
			}
		}

		int resId = 0;
		// Unlike getImageResId, parseInt here is not guarded, so an empty or too-large numeric
		// string propagates NumberFormatException.
		if (isNumeric(table)) {
			resId = Integer.parseInt(table);
		}

		return resId;
	}

	public static int getStringId(Context context, String table) {
		return getIdentifierByType(context, table, "string");
	}

	public static int getStyleId(Context context, String table) {
		return getIdentifierByType(context, table, "style");
	}

	/**
	 * A found name is cached in _systemDefaultFontName; a null result is recomputed on every call.
	 */
	private static String getSystemDefaultFontName() {
		if (_systemDefaultFontName == null) {
			String[] fonts = getSystemFontNames();
			String defaultFontFileName = null;
			if (fonts != null) {
				long maxFontSize = 0;

				for (int fontFile = 0; fontFile < fonts.length; ++fontFile) {
					// A DroidSansFallback entry ends the scan and replaces any larger file picked
					// earlier in the list.
					if (fonts[fontFile].contains("DroidSansFallback")) {
						defaultFontFileName = (new File(fonts[fontFile])).getAbsolutePath();
						break;
					}

					// Otherwise the largest existing file whose name does not contain "emoji"
					// (case-insensitive) is kept; equal sizes keep the earlier one.
					if (!fonts[fontFile].toLowerCase().contains("emoji")) {
						File curFile = new File(fonts[fontFile]);
						if (curFile.exists() && curFile.length() > maxFontSize) {
							maxFontSize = curFile.length();
							defaultFontFileName = curFile.getAbsolutePath();
						}
					}
				}
			}

			_systemDefaultFontName = defaultFontFileName;
		}

		return _systemDefaultFontName;
	}

	/**
	 * Returns absolute paths under the system root's fonts directory, or null when that directory
	 * is missing or empty.
	 */
	private static String[] getSystemFontNames() {
		String fontPath = Environment.getRootDirectory() + "/fonts";
		File fontsDir = new File(fontPath);
		if (!fontsDir.exists()) {
			return null;
		} else {
			String[] fontFiles = fontsDir.list();
			String[] fontFileNames = null;
			if (fontFiles != null && fontFiles.length > 0) {
				fontFileNames = new String[fontFiles.length];

				for (int curFileItemIdx = 0; curFileItemIdx < fontFiles.length; ++curFileItemIdx) {
					fontFileNames[curFileItemIdx] = new StringBuilder().append(fontPath).append("/").append(fontFiles[curFileItemIdx]).toString();
				}
			}

			return fontFileNames;
		}
	}

	public static String getVersion() {
		return version;
	}

	public static String getVersionInfo() {
		return version_info;
	}

	public static boolean isApkInDebug(Context context) {
		if (context == null) {
			context = mContext;
		}

		if (context == null) {
			return false;
		} else {
			try {
				// Tests bit 0x2 of ApplicationInfo.flags; any exception from the lookup yields
				// false.
				return (context.getApplicationInfo().flags & 0x2) != 0;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Checks the filesystem first (directories count only when mayDir is true), then image
	 * resources, then assets. A miss on the filesystem throws IllegalStateException when
	 * uninitialized.
	 */
	public static boolean isFileExist(String fileName, boolean mayDir) {
		try {
			File file = new File(fileName);
			if (file.exists()) {
				if (!mayDir && file.isDirectory()) {
					return false;
				}

				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (mContext == null) {
			throw new IllegalStateException("isFileExist failed! ResourcesUtils not initlized!");
		} else {
			int imgid = getImageResId(mContext, fileName);
			if (imgid != 0) {
				return true;
			} else {
				InputStream inputStream = null;
				boolean exist = false;

				try {
					inputStream = mContext.getAssets().open(fileName);
					if (inputStream != null) {
						exist = true;
					}

					if (inputStream != null) {
						inputStream.close();
						inputStream = null;
					}
				} catch (IOException e) {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException closeError) {
							// ignore close failure
						}
					}
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException closeError) {
							// ignore close failure
						}

						inputStream = null;
					}

				}

				return exist;
			}
		}
	}

	/**
	 * Decodes the whole bitmap through getBitmap just to test existence, so the cost matches a
	 * full load.
	 */
	public static boolean isImageExist(String fileName) {
		if (mContext == null) {
			throw new IllegalStateException("isImageExist failed! ResourcesUtils not initlized!");
		} else {
			Bitmap image = getBitmap(fileName);
			return image != null;
		}
	}

	public static boolean isLutValidWithFileName(String lutSrcName) {
		return ZYNativeLib.isLutFileValidWithName(lutSrcName);
	}

	public static boolean isNumeric(String str) {
		// "[0-9]*" must match the whole string: "42" is true, "4a" and "-1" are false, and "" is
		// true.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return !isNum.matches() ? false : true;
	}

	public static Bitmap lut8BitmapForLutSourceFile(String lutSrcName) {
		return ZYNativeLib.lut8BitmapOfLutSrcFile(lutSrcName);
	}

	/**
	 * Prints only while printing is enabled; a registered callback receives "tag: log", otherwise
	 * Log.d is used.
	 */
	public static void pprintln(String tag, String log) {
		if (LibDebugPrintEnable) {
			if (mDebugCallback != null) {
				mDebugCallback.printMsg(tag + ": " + log);
			} else {
				Log.d(tag, log);
			}
		}

	}

	private static void println(String log) {
		if (LibDebugPrintEnable) {
			if (mDebugCallback != null) {
				mDebugCallback.printMsg(log);
			} else {
				// With no callback, the message goes to pprintln under the tag "---".
				pprintln("---", log);
			}
		}

	}

	/**
	 * A leading '/' reads from the filesystem, anything else from assets; an empty name or no
	 * stored context returns null.
	 */
	public static String readTextFile(String fileName) {
		if (mContext != null && !TextUtils.isEmpty(fileName)) {
			try {
				InputStream inputStream;
				if (fileName.charAt(0) == '/') {
					inputStream = new FileInputStream(fileName);
				} else {
					inputStream = mContext.getAssets().open(fileName);
				}

				InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
				BufferedReader bufReader = new BufferedReader(inputStreamReader);
				StringBuffer stringBuffer = new StringBuffer("");

				String str;
				try {
					while ((str = bufReader.readLine()) != null) {
						// readLine strips line terminators and each line gets "\n" back, so
						// "a\r\nb" returns "a\nb\n".
						stringBuffer.append(str).append("\n");
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						bufReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				return stringBuffer.toString();
			} catch (UnsupportedEncodingException e) {
				// fall through to the asset sub folders
			} catch (FileNotFoundException e) {
				// fall through to the asset sub folders
			} catch (IOException e) {
				e.printStackTrace();
			}

			// A relative name that was not found in the asset root is retried in each registered
			// image subfolder, and the first readable one wins.
			if (fileName.charAt(0) != '/') {
				for (int i = 0; i < imageFolderCount; ++i) {
					String str = imageFolders[i] + "/" + fileName;

					try {
						InputStream is = mContext.getAssets().open(str);
						InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
						BufferedReader bufReader = new BufferedReader(inputStreamReader);
						StringBuffer stringBuffer = new StringBuffer("");

						String r;
						try {
							while ((r = bufReader.readLine()) != null) {
								stringBuffer.append(r).append("\n");
							}
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							try {
								bufReader.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						return stringBuffer.toString();
					} catch (UnsupportedEncodingException e) {
						// try the next folder
					} catch (FileNotFoundException e) {
						// try the next folder
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return null;
		} else {
			return null;
		}
	}

	public static boolean saveJpgBitmapToPath(Bitmap bitmap, String path) {
		boolean ret = false;
		File file = new File(path);

		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 90; the return value is whatever compress reports, or false when the
			// file cannot be opened or written.
			ret = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return ret;
	}

	public static boolean savePngBitmapToPath(Bitmap bitmap, String path) {
		boolean ret = false;
		File file = new File(path);

		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 does not change the output.
			ret = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return ret;
	}

	/**
	 * A non-null callback receives every printed message instead of Logcat; pass null to restore
	 * Log output.
	 */
	public static void setDebugCallback(LibDebugCallback callback) {
		mDebugCallback = callback;
	}

	public static void setEnablePrint(boolean enable) {
		// Mirrors the flag to the native library so Java and native logging switch together.
		LibDebugPrintEnable = enable;
		ZYNativeLib.ZYSetEnablePrint(enable);
	}

	/**
	 * An instance method, unlike the rest of the class, so it needs a ResourcesUtils object; it
	 * only forwards the path to native code.
	 */
	public void setDefaultFontName(String systemDefaultFontName) {
		ZYNativeLib.ZYSetSystemDefaultFontName(systemDefaultFontName);
	}
}
