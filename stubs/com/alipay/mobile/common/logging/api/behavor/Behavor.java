// Stand-in for the mPaaS behaviour event.
package com.alipay.mobile.common.logging.api.behavor;

import java.util.HashMap;
import java.util.Map;

public class Behavor {
    private String seedID;
    private String behaviourPro;
    private final Map<String, String> extParams = new HashMap<>();

    public String getSeedID() {
        return seedID;
    }

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public void setBehaviourPro(String behaviourPro) {
        this.behaviourPro = behaviourPro;
    }

    public void addExtParam(String key, String value) {
        extParams.put(key, value);
    }
}
