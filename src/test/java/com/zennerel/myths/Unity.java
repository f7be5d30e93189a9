package com.zennerel.myths;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsanex.unity.app.RedEyeBridge;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part in the tests: sends calls through the bridge and reads what Unity received.
 */
public final class Unity {
    private static int seq;

    /** Sends the call and runs the main looper; returns the call's sequence number. */
    public static int call(String msg, String... args) {
        RedEyeBridge.OnMsgByUnity(++seq, msg, args);
        shadowOf(Looper.getMainLooper()).idle();
        return seq;
    }

    /** Each message Unity received, as "object method data". */
    public static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The data of the last message to the given method, or null when none came. */
    public static JSONObject last(String method) throws JSONException {
        List<String> messages = messages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            String[] parts = messages.get(i).split(" ", 3);
            if (parts[1].equals(method)) {
                return new JSONObject(parts[2]);
            }
        }
        return null;
    }

    /** Whether the tag logged a message that starts with the given text. */
    public static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
