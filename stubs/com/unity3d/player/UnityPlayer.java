// Stand-in for the Unity engine's com.unity3d.player.UnityPlayer (no engine here): holds the current activity
// and writes each message meant for the game to the log under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", "UnitySendMessage " + obj + " " + method + " " + msg);
    }
}
