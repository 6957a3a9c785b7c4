package net.telecom;

import com.google.gson.JsonObject;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Requests to the number-lookup service. Its address is the setting held in the system property
 * {@link #SERVER_URL_PROPERTY}.
 */
public class TelecomIdentifier {

    public static final String SERVER_URL_PROPERTY = "telecom.server.url";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The request body: {"mobile": phone}.
     */
    public static RequestBody buildIdentifyJson(String phone) {
        JsonObject json = new JsonObject();
        json.addProperty("mobile", phone);
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * Posts the body to the number-lookup service; the callback runs on OkHttp's thread.
     */
    public static void postRequest(RequestBody body, Callback callback) {
        Request request = new Request.Builder()
                .url(System.getProperty(SERVER_URL_PROPERTY, ""))
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }
}
