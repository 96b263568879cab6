// Stand-in for the mPaaS logging SDK (analytics upload): events are written to the local log only
// (their type, none of their values); flush and upload have nowhere to send to.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import com.alipay.mobile.common.logging.api.behavor.Behavor;

public class LoggerFactory {

    private static final String TAG = "mPaaS";

    public static class BehavorLogger {
        public void event(String name, Behavor behavor) {
            Log.d(TAG, name + " " + behavor.getSeedID());
        }
    }

    public static class LogContext {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void notifyClientEvent(String event, Object param) {
            Log.d(TAG, event);
        }

        public void flush(boolean sync) {
        }

        public void uploadAfterSync(String type) {
        }
    }

    private static final BehavorLogger BEHAVOR_LOGGER = new BehavorLogger();
    private static final LogContext LOG_CONTEXT = new LogContext();

    public static BehavorLogger getBehavorLogger() {
        return BEHAVOR_LOGGER;
    }

    public static LogContext getLogContext() {
        return LOG_CONTEXT;
    }
}
