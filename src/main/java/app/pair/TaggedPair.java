/*
 * Pairs an int tag with an androidx Pair so one event object carries a code and two values;
 * StorageScanner posts it with code 1016.
 */
package app.pair;

import app.text.StringDecoder;
import androidx.core.util.Pair;

/**
 * @description: 数据包对象
 */
public class TaggedPair<T1, T2> {

    public int code;
    public Pair<T1, T2> value;

    public TaggedPair(int code, Pair<T1, T2> value) {
        this.code = code;
        this.value = value;
    }

    public Pair<T1, T2> getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }


    @Override
    public String toString() {
        // Concatenates a decoded prefix, the code, a decoded separator and the Pair's own
        // toString, then a closing brace.
        return StringDecoder.decode("") + code + StringDecoder.decode("") + value + "}";
    }
}
