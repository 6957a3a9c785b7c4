package app.device.callback;

public interface ValueCallback<T1> {

    void onResult(T1 t1);

}
