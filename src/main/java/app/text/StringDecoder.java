package app.text;

import app.protect.text.codec.runtime.StringCodec;

public final class StringDecoder {

    public static final StringCodec decoder = new StringCodec();

    /**
     * Decode the string
     * @param s The string that needs to be decoded
     * @return The string that have been decoded
     */
    public static String decode(String s) {
        return decoder.decode(s, "000o\u0101\u088e\u010300\u035e\u0101000Oo\u035e\u0101\u088e000\u0101o000o0Oo\u035e\u0101000Oo\u035e\u0101\u088eOo\u0101\u088e\u01030o000\u01000O0\u0103");
    }

}
