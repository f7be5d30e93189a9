/*
 * Static bridge that Unity calls into, with one entry point per return type: none, bool, int,
 * float and string. Each entry point first checks its own intercept map for a handler registered
 * under the message name, and that handler takes over the call. Messages with no return value are
 * posted to the UI thread of the GameApp main activity. There they are dispatched by name to the
 * sdk's advert, pay and analytics parts, or to platform actions such as toast, share, store page
 * and vibration. Any exception is printed there. The typed entry points run on the caller's thread
 * and, without a handler, return false, -1, -1 or the empty string. AppReadMeta reads one value
 * from the application's manifest meta-data.
 */
package com.calsanex.unity.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;

import com.calsanex.sdk_module_i.IUnityMsgIntercept;

import java.util.HashMap;

import org.json.JSONObject;

public class RedEyeBridge {
    public static final String TAG = "RedEyeBridge";
    public static final String Empty = "";//避免多次创建对象
    /**
     * One map per return type, filled outside this class; a registered handler replaces the
     * built-in handling of that message name for that return type only.
     */
    public static HashMap<String, IUnityMsgIntercept> interceptVoid = new HashMap<>();
    public static HashMap<String, IUnityMsgIntercept> interceptBool = new HashMap<>();
    public static HashMap<String, IUnityMsgIntercept> interceptInt = new HashMap<>();
    public static HashMap<String, IUnityMsgIntercept> interceptFloat = new HashMap<>();
    public static HashMap<String, IUnityMsgIntercept> interceptString = new HashMap<>();

    /**
     * 接收Unity传来的消息(指令不需要返回数据)
     *
     * @param msg 消息名
     */
    public static void OnMsgByUnity(final int seq, final String msg, final String... args) {
        // Returns before the message is handled. Malformed arguments, such as a missing element or
        // unparsable number text, throw inside run and are only printed.
        GameApp.Ins().mainCtx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    OnMsgMainThread(seq, msg, args);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });
    }

    private static void OnMsgMainThread(final int seq, final String msg, final String... args) {
        // A name mapped to null still returns here, so it disables the built-in case without
        // handling the message.
        if (interceptVoid.containsKey(msg)) {
            IUnityMsgIntercept callback = interceptVoid.get(msg);
            if (callback != null) {
                callback.OnMsgByUnity(seq, msg, args);
            }
            return;
        }

        switch (msg) {
            case "AppToast"://弹出
            {
                String content = args[0];
                // The second argument is used as the Toast duration, such as Toast.LENGTH_SHORT
                // (0) or Toast.LENGTH_LONG (1).
                int length = Integer.parseInt(args[1]);
                Toast.makeText(GameApp.Ins().mainCtx, content, length).show();
                break;
            }
            case "AppGameExit":
                GameApp.Ins().sdk.ExitGame();
                break;
            case "AppLogo": {//闪屏结束
                GameApp.Ins().sdk.iApp.OnHideLogo();
                break;
            }
            case "AppRate": {//评价
                final String appPackageName = GameApp.Ins().getPackageName();
                try {
                    // First tries the Play Store market: link; if starting it throws, for example
                    // because no app handles that scheme, it falls back to the web store page for
                    // the same package.
                    GameApp.Ins().mainCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (Exception ignored) {
                    GameApp.Ins().mainCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            }
            case "AppAnaly": {//分析
                String event = args[0];
                String jsonData = args[1];
                JSONObject data = null;
                try {
                    // A null or empty second argument sends a null data object; invalid JSON
                    // throws before AnalysisLog, so that event is not logged.
                    if (jsonData != null && !Empty.equals(jsonData)) {
                        data = new JSONObject(jsonData);
                    }
                    GameApp.Ins().sdk.iAnaly.AnalysisLog(event, data);
                } catch (Exception err) {
                    err.printStackTrace();
                }
                break;
            }
            case "AppShare": {//分享
                String title = args[0];
                String text = args[1];
                Intent textIntent = new Intent();
                textIntent.setAction(Intent.ACTION_SEND);
                textIntent.putExtra(Intent.EXTRA_TEXT, text);
                textIntent.setType("text/plain");
                // The first argument becomes the chooser title and the second the shared plain
                // text.
                GameApp.Ins().mainCtx.startActivity(Intent.createChooser(textIntent, title));
                break;
            }
            case "AppSignRst": {//登录返回结果
                // The first argument must be integer text, or parseInt throws and the result is
                // not passed on.
                int code = Integer.parseInt(args[0]);
                String message = args[1];
                String name = args[2];
                GameApp.Ins().sdk.OnAppSignRst(code, message, name);
                break;
            }
            case "AppVibrate"://震动
            {
                long milliseconds = Long.parseLong(args[0]);
                Vibrator vibrator = (Vibrator) GameApp.Ins().mainCtx.getSystemService(Context.VIBRATOR_SERVICE);
                // Devices with no vibrator service skip the call.
                if (vibrator != null) {
                    vibrator.vibrate(milliseconds);
                }
                break;
            }
            case "AdInterstitialShow"://插页-展示
                GameApp.Ins().sdk.iAdvert.InterstitialShow(args[0]);
                break;
            case "AdRewardShow"://奖励-展示
                GameApp.Ins().sdk.iAdvert.RewardShow(args[0], args[1]);
                break;
            case "AdRewardBadgeCheck"://奖励-小角标检测
                GameApp.Ins().sdk.iAdvert.RewardBadgeCheck(args[0], args[1]);
                break;
            case "AdBannerShow"://横幅-展示
                GameApp.Ins().sdk.iAdvert.BannerShow(args[0]);
                break;
            case "AdBannerHide"://横幅-隐藏
                GameApp.Ins().sdk.iAdvert.BannerHide(args[0]);
                break;
            case "AdNativeShow"://原生-展示
                GameApp.Ins().sdk.iAdvert.NativeShow(args[0]);
                break;
            case "AdNativeHide"://原生-隐藏
                GameApp.Ins().sdk.iAdvert.NativeHide(args[0]);
                break;
            case "AdNoAD"://免广告
                GameApp.Ins().sdk.iAdvert.NoAD(Boolean.parseBoolean(args[0]));
                break;
            case "AdInterstitialIsReady"://插页-是否已准备
                // The readiness result is discarded on this path; only OnMsgByUnityBool returns it
                // to Unity.
                GameApp.Ins().sdk.iAdvert.InterstitialIsReady(args[0]);
                break;
            case "AdRewardIsReady"://奖励-是否已准备
                GameApp.Ins().sdk.iAdvert.RewardIsReady(args[0], args[1]);
                break;
            case "PayRestore"://支付-恢复
                GameApp.Ins().sdk.iPay.Restore(args[0]);
                break;
            case "PayConsumeBuy": {//消耗品-买货
                GameApp.Ins().sdk.iPay.ConsumeBuy(args[0]);
                break;
            }
            case "PayConsumeConsume"://消耗品-消费
            {
                GameApp.Ins().sdk.iPay.ConsumeConsume(args[0], args[1]);
                break;
            }
            case "PayConsumeQuery": {//消耗品-查询
                // Passes the whole argument array rather than one element, unlike the buy and
                // consume cases.
                GameApp.Ins().sdk.iPay.ConsumeQuery(args);
                break;
            }
            case "PaySubsBuy"://订阅-买货
            {
                GameApp.Ins().sdk.iPay.SubsBuy(args[0]);
                break;
            }
            case "PaySubsQuery": {//订阅-查询
                GameApp.Ins().sdk.iPay.SubsQuery(args);
                break;
            }
            case "PaySubsManager": {//订阅-管理
                GameApp.Ins().sdk.iPay.SubsManager(args[0]);
                break;
            }
            // Unknown message names are ignored without any log.
            default:
                break;
        }
    }

    /**
     * 接收Unity传来的消息(有bool返回值需求的)
     *
     * @param msg  消息名
     * @param args 附带参数
     * @return 执行结果
     */
    public static boolean OnMsgByUnityBool(final int seq, final String msg, final String... args) {
        // Unlike the no-return path, a name mapped to null falls through to the built-in cases
        // below.
        if (interceptBool.containsKey(msg)) {
            IUnityMsgIntercept callback = interceptBool.get(msg);
            if (callback != null) {
                return callback.OnMsgByUnityBool(seq, msg, args);
            }
        }

        switch (msg) {
            case "AdInterstitialIsReady"://插页-是否已准备
                return GameApp.Ins().sdk.iAdvert.InterstitialIsReady(args[0]);
            case "AdRewardIsReady"://奖励-是否已准备
                return GameApp.Ins().sdk.iAdvert.RewardIsReady(args[0], args[1]);
            default:
                // Any other message gives false.
                return false;
        }
    }

    /**
     * 接收Unity传来的消息(有int返回值需求的)
     *
     * @param msg  消息名
     * @param args 附带参数
     * @return 执行结果
     */
    public static int OnMsgByUnityInt(final int seq, final String msg, final String... args) {
        if (interceptInt.containsKey(msg)) {
            IUnityMsgIntercept callback = interceptInt.get(msg);
            if (callback != null) {
                return callback.OnMsgByUnityInt(seq, msg, args);
            }
        }
        // No int messages are built in, so -1 means that no handler is registered for the name.
        return -1;
    }

    /**
     * 接收Unity传来的消息(有float返回值需求的)
     *
     * @param msg  消息名
     * @param args 附带参数
     * @return 执行结果
     */
    public static float OnMsgByUnityFloat(final int seq, final String msg, final String... args) {
        if (interceptFloat.containsKey(msg)) {
            IUnityMsgIntercept callback = interceptFloat.get(msg);
            if (callback != null) {
                return callback.OnMsgByUnityFloat(seq, msg, args);
            }
        }
        // Same convention as the int path: -1 means no handler.
        return -1;
    }

    /**
     * 接收Unity传来的消息(有string返回值需求的)
     *
     * @param msg  消息名
     * @param args 附带参数
     * @return 执行结果
     */
    public static String OnMsgByUnityString(final int seq, final String msg, final String... args) {
        if (interceptString.containsKey(msg)) {
            IUnityMsgIntercept callback = interceptString.get(msg);
            if (callback != null) {
                return callback.OnMsgByUnityString(seq, msg, args);
            }
        }
        // The shared Empty constant is returned when no handler is registered.
        return Empty;
    }

    /**
     * 读取配置文件里的指定节点
     *
     * @param name 标识
     * @return 字串
     */
    public static String AppReadMeta(String name) {
        String value = Empty;
        try {
            ApplicationInfo appInfo = GameApp.Ins().mainCtx.getPackageManager()
                    .getApplicationInfo(GameApp.Ins().mainCtx.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getString returns null for a missing key, so the result is null in that case;
            // Empty is returned only when the package lookup throws.
            value = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
