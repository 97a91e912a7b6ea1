// Stand-in for the Unity engine's com.unity3d.player.UnityPlayerActivity (no engine here): a plain activity that
// makes itself UnityPlayer.currentActivity when created.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        Log.i("Unity", "UnityPlayerActivity onCreate " + this);
    }
}
