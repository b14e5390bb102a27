/*
 * Checks that a LogUtil built with false writes nothing. A LogUtil built with true writes each of
 * its six methods, in call order, under the given tag at the matching android.util.Log priority,
 * with wtf mapped to ASSERT.
 */
package com.valrora.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

	private static void logAll(LogUtil log) {
		log.v("v");
		log.d("d");
		log.i("i");
		log.w("w");
		log.e("e");
		log.wtf("wtf");
	}

	@Test
	public void eachLevelLogsUnderTagOnlyWhenSwitchedOn() {
		logAll(new LogUtil(false, "Off"));
		assertTrue(ShadowLog.getLogsForTag("Off").isEmpty());

		logAll(new LogUtil(true, "On"));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("On");
		// Index i in both arrays matches the i-th call in logAll.
		int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT};
		String[] msgs = {"v", "d", "i", "w", "e", "wtf"};
		assertEquals(6, logs.size());
		for (int i = 0; i < 6; i++) {
			assertEquals(levels[i], logs.get(i).type);
			assertEquals(msgs[i], logs.get(i).msg);
		}
	}
}
