// Stand-in for the Unity engine's UnityPlayer: no engine runs here, so a message to a game object
// is logged under the tag "Unity" as object.method(arg).
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.d("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
