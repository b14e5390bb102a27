/*
 * Robolectric tests of the Util helpers: SDK level checks, dp and px conversion, manifest version
 * data, image URL rewriting, bitmap width clamping and stack trace text.
 */
package com.valrora.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void isCompatSDKComparesWithRunningSdk() {
		// The test environment runs at SDK 35, so levels up to 35 are compatible and 36 is not.
		assertTrue(Util.isCompatSDK(34));
		assertTrue(Util.isCompatSDK(35));
		assertFalse(Util.isCompatSDK(36));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpAndPxRoundAtDensity() {
		// At hdpi the density is 1.5. So 3 dp gives 4.5, which rounds to 5 px, and 5 px gives
		// about 3.33, which rounds to 3 dp.
		assertEquals(5, Util.dp(context, 3));
		assertEquals(3, Util.px(context, 5));
	}

	@Test
	public void versionsAndPackageComeFromManifest() {
		// These values come from the test build's manifest.
		assertEquals("com.welderex.touhou", context.getPackageName());
		assertEquals(3, Util.getCurrVersionCode(context));
		assertEquals("2.1", Util.getCurrVersionName(context));
	}

	@Test
	public void getZoomImgUrlRewritesOnlyImageHosts() {
		// For the i-host URL a size segment is inserted before the file name, and the segment
		// differs for 100 and 1000. Another host is returned unchanged, and null gives null.
		assertEquals("http://i-host/p/KDEwMHgp/a.jpg", Util.getZoomImgUrl("http://i-host/p/a.jpg", 100));
		assertEquals("http://i-host/p/KDEwMDB4KQ==/a.jpg", Util.getZoomImgUrl("http://i-host/p/a.jpg", 1000));
		assertEquals("http://img/a.jpg", Util.getZoomImgUrl("http://img/a.jpg", 100));
		assertNull(Util.getZoomImgUrl(null, 100));
	}

	@Test
	public void compressBitmapClampsWidthKeepingRatio() {
		// For a limit of 200, a 60x40 bitmap comes back as 120x80 and a 400x100 one as 200x50,
		// each keeping its ratio. A 150-wide bitmap is returned as the same object.
		Bitmap narrow = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		Bitmap widened = Util.compressBitmap(narrow, 200);
		assertEquals(120, widened.getWidth());
		assertEquals(80, widened.getHeight());
		Bitmap narrowed = Util.compressBitmap(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888), 200);
		assertEquals(200, narrowed.getWidth());
		assertEquals(50, narrowed.getHeight());
		Bitmap inRange = Bitmap.createBitmap(150, 10, Bitmap.Config.ARGB_8888);
		assertSame(inRange, Util.compressBitmap(inRange, 200));
		assertNull(Util.compressBitmap(null, 200));
	}

	@Test
	public void getExceptionToStringGivesStackTrace() {
		// The text begins with the exception's toString and includes the frame of this test
		// method.
		String text = Util.getExceptionToString(new IllegalStateException("boom"));
		assertTrue(text.startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(text.contains("UtilTest.getExceptionToStringGivesStackTrace"));
	}
}
