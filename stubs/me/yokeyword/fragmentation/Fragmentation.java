// Stand-in for Fragmentation(X)'s Fragmentation (not served): the global settings that
// builder()...install() makes; SupportActivity hands transaction errors to the handler.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    private static Fragmentation instance = new Fragmentation();

    private boolean debug;
    private ExceptionHandler handler;

    public static Fragmentation getDefault() {
        return instance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public boolean isDebug() {
        return debug;
    }

    public ExceptionHandler getHandler() {
        return handler;
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private ExceptionHandler handler;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            instance.debug = debug;
            instance.handler = handler;
            return instance;
        }
    }
}
