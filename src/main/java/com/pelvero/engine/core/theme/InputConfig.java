package com.pelvero.engine.core.theme;

public class InputConfig {

    public static class Touch {
        /**
         * Touch moves reach the listeners only while this is set; off until a script asks for them.
         */
        public static boolean moveEventsEnabled = false;
    }
}
