/*
 * Subclasses the JPush common service without changes, as the app's own service.
 */
package com.valrivia.hfmetro;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
