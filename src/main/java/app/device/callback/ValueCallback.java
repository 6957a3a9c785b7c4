/*
 * One-method callback interface that hands back a single result of type T.
 */
package app.device.callback;

public interface ValueCallback<T> {

    void onResult(T value);

}
