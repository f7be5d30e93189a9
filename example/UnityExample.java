/*
 * Runs the app under Robolectric as a script. Each non-blank line of the calls file is split into
 * a name and arguments, then sent to the looper clock, the billing catalogue, the boolean bridge
 * path or Unity.call. After each line, the output that line produced is printed. Progress through
 * Unity's messages, the toast count and the last seen dialog carry over from line to line, so each
 * output is printed once.
 */
package com.zennerel.myths;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.calsanex.unity.app.RedEyeBridge;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays Unity's part: starts the app from its manifest, then sends each line of the file that the
 * system property "calls" names ("Name|arg1|arg2…") to the bridge, and prints what Unity receives
 * and what the app shows or starts. "Wait|ms" lets that much time pass, and
 * "Product|id|inapp or subs|price in micros|currency" puts a product into the store's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("started " + app.getClass().getSimpleName() + " and " + act.getLocalClassName());
        // Index into Unity.messages(); the loop below moves it past every message it prints, so
        // each line prints only messages added since the previous line.
        int received = 0;
        int toasts = 0;
        Dialog dialog = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            // A limit of -1 keeps trailing empty fields: "AppAnaly|AdReward1|" gives three parts,
            // so args is ["AdReward1", ""].
            String[] parts = line.split("\\|", -1);
            String name = parts[0];
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            // Wait and Product index args directly, so a line with too few fields throws and ends
            // the run.
            if (name.equals("Wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(args[0])));
            } else if (name.equals("Product")) {
                BillingClient.addProduct(args[0], args[1], Long.parseLong(args[2]), args[3]);
            } else if (name.endsWith("IsReady")) {
                System.out.println("  answer " + RedEyeBridge.OnMsgByUnityBool(0, name, args));
            } else {
                Unity.call(name, args);
            }
            List<String> messages = Unity.messages();
            for (; received < messages.size(); received++) {
                System.out.println("  Unity receives " + messages.get(received));
            }
            // Only the latest toast's text is printed, so when one line shows two toasts the first
            // text is skipped, though the count catches up.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
            }
            // getNextStartedActivity removes each intent it returns, so this drains every activity
            // started during the line.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("  starts " + started.toUri(0));
            }
            // Compared by identity, so a new dialog is reported once and a line that opens none
            // prints nothing.
            if (ShadowDialog.getLatestDialog() != dialog) {
                dialog = ShadowDialog.getLatestDialog();
                System.out.println("  shows a dialog: " + shadowOf(dialog).getTitle());
            }
        }
        System.out.println(act.isFinishing() ? "the activity is finishing" : "the activity runs");
    }
}
