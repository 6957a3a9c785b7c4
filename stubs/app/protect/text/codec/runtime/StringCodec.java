// Stand-in for the string-protection tool's runtime (not served): it hands back its input unchanged and decodes nothing.
package app.protect.text.codec.runtime;

public final class StringCodec {

    public String decode(String data, String key) {
        return data;
    }
}
