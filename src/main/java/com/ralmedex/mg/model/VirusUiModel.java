/*
 * Holds one category code for a scan result row, and VirusType defines the codes 0, 1 and 2.
 * setVirusType returns this for chaining and does not check that the value is one of those codes.
 */
package com.ralmedex.mg.model;

import app.text.StringDecoder;

public class VirusUiModel {

    public int virusType;

    public static class VirusType {
        /**
         * 隐私
         */
        public static final int PRIVACY = 0;

        public static final int NETWORK = 1;

        /**
         * 安全
         */
        public static final int SECURITY = 2;

        /**
         * The constructor is private and throws, so VirusType cannot be instantiated, even through
         * reflection.
         */
        private VirusType() {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public int getVirusType() {
        return virusType;
    }

    public VirusUiModel setVirusType(int virusType) {
        this.virusType = virusType;
        return this;
    }

    @Override
    public String toString() {
        return
                StringDecoder.decode("") + virusType + '}';
    }
}
