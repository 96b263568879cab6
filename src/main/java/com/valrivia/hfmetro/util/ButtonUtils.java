/*
 * Debounces clicks using static state shared by all callers. A click counts as a repeat only when
 * it has the same button id as the last accepted click and arrives within the interval, which is
 * 1000 ms by default.
 */
package com.valrivia.hfmetro.util;

import android.content.Context;

public class ButtonUtils {

	private static long lastClickTime = 0;
	private static long DIFF = 1000;
	private static int lastButtonId = -1;

	/**
	 * 判断两次点击的间隔，如果小于1000，则认为是多次无效点击
	 */
	public static boolean isFastDoubleClick(Context context) {
		return isFastDoubleClick(-1, DIFF, context);
	}

	public static boolean isFastDoubleClick(int buttonId, Context context) {
		return isFastDoubleClick(buttonId, DIFF, context);
	}

	/**
	 * 判断两次点击的间隔，如果小于diff，则认为是多次无效点击
	 *
	 * @param diff
	 *            时间间隔
	 */
	public static boolean isFastDoubleClick(int buttonId, long diff, Context context) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click leaves lastClickTime unchanged. With a diff of 1000, a click at 1500
		// that follows one at 1000 is rejected, and a click at 2100 is accepted.
		if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
			return true;
		} else {
			lastClickTime = time;
			lastButtonId = buttonId;
			return false;
		}
	}
}
