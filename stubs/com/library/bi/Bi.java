// Stand-in for the analytics SDK's entry (not served): events are handed over and recorded nowhere.
package com.library.bi;

public final class Bi {

    private Bi() {
    }

    public static void track(BiEventModel event) {
    }
}
