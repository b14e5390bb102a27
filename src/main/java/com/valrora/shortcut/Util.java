/*
 * Groups standalone Android helpers: an SDK level check, density-based dp and pixel conversion,
 * reading the app's own version, rewriting image URLs with a Base64 size token, clamping bitmap
 * width, and turning a stack trace into text. The only shared state is a logger with logging
 * switched on.
 */
package com.valrora.shortcut;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class Util {
	
	private static final LogUtil LOG = new LogUtil(true, "Util");
	
	/**
	 * 判断SDK版本兼容性
	 * 
	 * @param versioncode
	 * @return
	 */
	public static boolean isCompatSDK(int versioncode) {
		return Build.VERSION.SDK_INT >= versioncode;
	}

	/**
	 * 根据屏幕转换dip -> pixel or pixel -> sip
	 * @param context
	 * @param dp
	 * @return px
	 */
	public static int dp(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive input to the nearest integer: 10.3 dp at
		// density 2.0 gives 20.6 + 0.5 = 21.1, so 21 px.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 根据屏幕转换dip -> pixel or pixel -> sip
	 * @param context
     * @param px
	 * @return dp
	 */
	public static int px(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 45 px at density 3.0 gives 15.0 + 0.5 = 15.5, so 15 dp.
		return (int) (px / scale + 0.5f);
	}

	public static void startAppStatistics(Context context, String url) {
		// The reply string is only logged through LOG; nothing is handed back to the caller.
		HttpUtil.openUrl(url, new HttpUtil.HttpCallbackString() {
			@Override
			public void result(String result) {
				LOG.d("startAppStatistics--result=" + result);
			}
		});
	}

	public static int getCurrVersionCode(Context context) {
		// 10 is returned when the package lookup fails.
		int vc = 10;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			if (pInfo != null) {
				vc = pInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return vc;
	}

	public static String getCurrVersionName(Context context) {
		String vn = "1.0";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			if (pInfo != null) {
				vn = pInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return vn;
	}

	public static String getZoomImgUrl(String imgUrl, int width) {
		if (imgUrl == null || imgUrl.length() < 9
				|| !imgUrl.substring(7, 9).equals("i-")) {
			return imgUrl;
		}

		int index = imgUrl.lastIndexOf('/');
		if (index != -1) {
			String subStart = imgUrl.substring(0, index + 1);
			String subEnd = imgUrl.substring(index, imgUrl.length());
			String subMid = getBase64("(" + width + "x)");
			return subStart + subMid + subEnd;
		} else {
			return imgUrl;
		}
	}

	private static String getBase64(String str) {
		// NO_WRAP leaves out the trailing newline, so the whole token is kept: "(1000x)" gives 12 chars.
		return str == null ? null : Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
	}

	public static Bitmap compressBitmap(Bitmap bitmap, int maxWidth) {
		if (bitmap == null) {
			return bitmap;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scale = (float) width / height;
		// Widths already within 120..maxWidth return the same bitmap; other widths are clamped
		// into that range and the height follows the original aspect ratio, so 2000x1000 with
		// maxWidth 720 gives 720x360.
		if (width >= 120 && width <= maxWidth) {
			return bitmap;
		}
		if (width < 120) {
			width = 120;
		} else if (width > maxWidth) {
			width = maxWidth;
		}
		if (scale <= 0) {
			scale = 1.0f;
		}
		return Bitmap.createScaledBitmap(bitmap, width, (int) (width / scale),
				true);

	}

	/**
	 * 获取异常信息
	 * 
	 * @param ex
	 * @return
	 */
	public static String getExceptionToString(Throwable ex) {
		// The trace is printed into an in-memory StringWriter, so the returned text is what
		// printStackTrace would write to a stream.
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		return writer.toString();
	}
}
