// Stand-in for the Facebook SDK (no Facebook app or server here): a graph request that, run, calls back
// on the main thread with an error and no JSON.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final String graphPath;
    private Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        Log.d(FacebookSdk.TAG, "GraphRequest " + httpMethod + " " + graphPath);
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(null, response));
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** No graph API version is set here. */
    public String getVersion() {
        return null;
    }

    /**
     * Returns nothing here, unlike the SDK, whose executeAsync returns the running
     * GraphRequestAsyncTask.
     */
    public void executeAsync() {
        Log.d(FacebookSdk.TAG, "GraphRequest.executeAsync " + graphPath + " " + parameters + ": no Facebook server");
        final GraphResponse response = new GraphResponse(
                new FacebookRequestError("FacebookStub", "no Facebook server here"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null)
                callback.onCompleted(response);
        });
    }
}
