/*
 * Robolectric tests of SPUtil, which saves and reads SharedPreferences values chosen by a type
 * constant, in either the default file or a named one. They cover every scalar type, map writes,
 * switching the default file name, and the fallback results for null values, missing keys and
 * unknown types. The default name is reset to config after each test because the setting outlives
 * a single test.
 */
package com.valrora.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void resetDefaultName() {
		SPUtil.setDefaultSPName("config");
	}

	@Test
	public void eachTypeRoundTripsThroughDefaultAndNamedFile() {
		Object[][] cases = {
				{SPUtil.VALUE_INT, 7},
				{SPUtil.VALUE_STRING, "s"},
				{SPUtil.VALUE_BOOLEAN, true},
				{SPUtil.VALUE_LONG, 8L},
				{SPUtil.VALUE_FLOAT, 1.5f},
		};
		for (Object[] c : cases) {
			int type = (Integer) c[0];
			// The key carries the type constant, for example k0 for VALUE_INT, so each type gets
			// its own key in the same file.
			assertTrue(SPUtil.saveSP(context, "k" + type, c[1], type));
			assertEquals(c[1], SPUtil.getSP(context, "k" + type, type));
			assertTrue(SPUtil.saveSP(context, "other", "n" + type, c[1], type));
			assertEquals(c[1], SPUtil.getSP(context, "other", "n" + type, type));
		}
		// Reading k0 straight from the config file confirms that the overloads without a file name
		// write to config.
		assertEquals(7, context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("k0", 0));
	}

	@Test
	public void mapWritesEachEntryAndReadsWholeFile() {
		Map<String, String> map = new HashMap<>();
		map.put("a", "1");
		map.put("b", "2");
		SPUtil.saveSP(context, "m", "k", 3, SPUtil.VALUE_INT);
		// For VALUE_MAP the key argument is ignored and each entry is stored under its own key.
		// The file then holds k, a and b, which gives the size of 3 below.
		assertTrue(SPUtil.saveSP(context, "m", "ignored", map, SPUtil.VALUE_MAP));
		Map<?, ?> all = (Map<?, ?>) SPUtil.getSP(context, "m", "any", SPUtil.VALUE_MAP);
		assertEquals(3, all.size());
		assertEquals("1", all.get("a"));
		assertEquals("2", all.get("b"));
	}

	@Test
	public void setDefaultSPNameRedirectsOverloads() {
		SPUtil.setDefaultSPName("second");
		SPUtil.saveSP(context, "x", "v", SPUtil.VALUE_STRING);
		assertEquals("v", SPUtil.getSP(context, "second", "x", SPUtil.VALUE_STRING));
		assertNull(SPUtil.getSP(context, "config", "x", SPUtil.VALUE_STRING));
	}

	@Test
	public void nullsMissingKeysAndUnknownType() {
		assertFalse(SPUtil.saveSP(context, "k", null, SPUtil.VALUE_STRING));
		// Missing keys fall back to -1 for an int and null for a string.
		assertEquals(-1, SPUtil.getSP(context, "none", SPUtil.VALUE_INT));
		assertNull(SPUtil.getSP(context, "none", SPUtil.VALUE_STRING));
		// An unknown type 99 still reports success, yet it reads back as null, and reading the
		// same key as an int gives the -1 default.
		assertTrue(SPUtil.saveSP(context, "u", 1, 99));
		assertNull(SPUtil.getSP(context, "u", 99));
		assertEquals(-1, SPUtil.getSP(context, "u", SPUtil.VALUE_INT));
	}
}
