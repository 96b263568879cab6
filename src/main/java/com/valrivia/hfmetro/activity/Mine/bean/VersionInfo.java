/*
 * Its fields are private with getters only, so they can be filled only by reflection-based parsing
 * and are read-only afterwards.
 */
package com.valrivia.hfmetro.activity.Mine.bean;

/**
 * The newest app version as sent to the update screen.
 */
public class VersionInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        /**
         * A primitive boolean, so it reads false when the answer leaves the field out.
         */
        private boolean mustUpdate;
        private String downloadUrl;

        public String getVersion() {
            return version;
        }

        public boolean isMustUpdate() {
            return mustUpdate;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
