/*
 * Android entry activity for a Cocos game that hosts the GL view and hands every lifecycle event
 * to SDKWrapper, ControlCenter, the HbAd ad SDK and the Umeng analytics agents. The JS layer
 * drives it through the static openAd, which maps a numeric code to an ad action or an analytics
 * event. Each ad slot keeps one HbAd instance that is created on first request and reused after
 * that. Listener callbacks report results back to JS by calling
 * Cocos2dxJavascriptJavaBridge.evalString on the GL thread, often after a short Timer delay. The
 * back key opens the MtPay exit confirmation instead of closing the activity directly.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.mt.pay.callback.ExitCallback;
import com.mt.util.ControlCenter;
import com.mt.util.MtPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Static handle to the running activity, set in onCreate. The static openAd and the ad
     * listeners reach instance state only through it, so it must be set before JS calls openAd.
     */
    private static AppActivity app;
    // 插屏
    public static String insertCode = "100000642";
    /**
     * Slot code for the second interstitial, hbInsertAd1. It is used only by openAd code 20.
     */
    public static String insertCode_1 = "100000744";
    // banner
    public static String bannerCode = "100000641";
    // video
    public static String videoCode = "100000644";
    /**
     * Slot code for the second video instance, hbVideoAd1. Code 31 loads it and code 30 shows it.
     */
    public static String videoCode1 = "100000658";
    // 信息流飘窗
    public static String feedCode = "100000646";
    // 开屏
    public static String splashCode = "100000643";
    // 声明 全屏视频广告
    private HbAd hbVideoAd;
    /**
     * Each HbAd field stays null until the method that creates its slot first runs. That is why
     * every lifecycle callback null-checks each one.
     */
    private HbAd hbVideoAd1;
    // 声明 插屏广告
    private HbAd hbInsertAd;
    private HbAd hbInsertAd1;
    // 声明 banner
    private HbAd hbBannerAd;

    // 信息流贴片
    public static String infeedCode = "100000645";
    // 声明 信息流贴片
    private HbAd hbInfeedAd;
    // 声明信息流飘窗
    private HbAd hbFeedAd;

    // 广告容器
    private RelativeLayout mContainner;
    private RelativeLayout informationFlowView = null;

    // 点击时间限制
    private static long mVideoTime;
    /**
     * Time in milliseconds of the last reload attempt for each retry path, with 0 meaning none
     * yet. The fields are static, so they keep their values across activity instances in the same
     * process.
     */
    private static long mVideo1Time;
    private static long mBannerTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any SDK init so the static entry points already resolve to this
        // instance.
        app = this;
        SDKWrapper.getInstance().init(this);
        MtPay.start(this);
        HbAdEntry.onActivityCreate(AppActivity.this);
        // The Umeng common configuration is initialised before the game analytics agent.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // Gives SDKWrapper both the GL view and this activity before the view is returned to the
        // engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        // Slots the JS layer never requested are still null, so only created ads receive onResume.
        if (hbInsertAd != null) {
            hbInsertAd.onResume();
        }
        if (hbBannerAd != null) {
            hbBannerAd.onResume();
        }
        if (hbVideoAd != null) {
            hbVideoAd.onResume();
        }
        if (hbInfeedAd != null) {
            hbInfeedAd.onResume();
        }
        if (hbFeedAd != null) {
            hbFeedAd.onResume();
        }
        if (hbVideoAd1 != null){
            hbVideoAd1.onResume();
        }
        if (hbInsertAd1 != null){
            hbInsertAd1.onResume();
        }

        ControlCenter.onResume(this);

        // Umeng session tracking relies on this onResume being paired with the onPause calls in
        // onPause.
        MobclickAgent.onResume(this);
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        if (hbInsertAd != null) {
            hbInsertAd.onPause();
        }
        if (hbBannerAd != null) {
            hbBannerAd.onPause();
        }
        if (hbVideoAd != null) {
            hbVideoAd.onPause();
        }
        if (hbInfeedAd != null) {
            hbInfeedAd.onPause();
        }
        if (hbFeedAd != null) {
            hbFeedAd.onPause();
        }
        if (hbVideoAd1 != null){
            hbVideoAd1.onPause();
        }
        if (hbInsertAd1 != null){
            hbInsertAd1.onPause();
        }

        ControlCenter.onPause(this);
        MobclickAgent.onPause(this);
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // ControlCenter is torn down before super.onDestroy, while SDKWrapper and the ads are torn
        // down after it.
        ControlCenter.onDestroy(this);
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        if (hbInsertAd != null) {
            // onDestory is the method name the HbAd API uses.
            hbInsertAd.onDestory();
        }
        if (hbBannerAd != null) {
            hbBannerAd.onDestory();
        }
        if (hbVideoAd != null) {
            hbVideoAd.onDestory();
        }
        if (hbInfeedAd != null) {
            hbInfeedAd.onDestory();
        }
        if (hbFeedAd != null) {
            hbFeedAd.onDestory();
        }
        if (hbVideoAd1 != null){
            hbVideoAd1.onDestory();
        }
        if (hbInsertAd1 != null){
            hbInsertAd1.onDestory();
        }
        // Global ad SDK teardown runs after every slot instance has been destroyed, and it pairs
        // with HbAdEntry.onActivityCreate in onCreate.
        HbAdEntry.onDestory(AppActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, intent);
        ControlCenter.onActivityResult(this, requestCode, resultCode, intent);
        // Each SDK gets the same result triple, so any one of them may claim its own request code.
        HbAdEntry.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        // ControlCenter gets the new intent after SDKWrapper.
        ControlCenter.onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        ControlCenter.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stop order matches onPause: SDKWrapper first, then each created ad, then ControlCenter.
        SDKWrapper.getInstance().onStop();
        if (hbInsertAd != null) {
            hbInsertAd.onStop();
        }
        if (hbBannerAd != null) {
            hbBannerAd.onStop();
        }
        if (hbVideoAd != null) {
            hbVideoAd.onStop();
        }
        if (hbInfeedAd != null) {
            hbInfeedAd.onStop();
        }
        if (hbFeedAd != null) {
            hbFeedAd.onStop();
        }
        if (hbVideoAd1 != null){
            hbVideoAd1.onStop();
        }
        if (hbInsertAd1 != null){
            hbInsertAd1.onStop();
        }

        ControlCenter.onStop(this);
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before the default handling finishes the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper is notified before the superclass applies the new configuration.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // SDKWrapper reads the saved bundle before the superclass restores view state.
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper writes into outState before the superclass adds its own state.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper starts before super.onStart, while ControlCenter starts after it.
        SDKWrapper.getInstance().onStart();
        super.onStart();

        ControlCenter.onStart(this);
    }

    // 拦截返回键，弹出退出确认
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This logs every key event, not only the back key.
        Log.e("liuliu", "退出开始");
        // Both ACTION_DOWN and ACTION_UP of the back key return true, so super.dispatchKeyEvent
        // never receives back-key events. Only the key-up opens the exit flow, which gives one
        // confirmation per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 捕获返回(退出键)
            if (event.getAction() == KeyEvent.ACTION_UP) {// 只在按键抬起时处理
                Log.e("liuliu", "开始退出2");
                // 实现回调
                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // MtPay.exitSdk decides between the two callbacks below.
                        MtPay.exitSdk(app, new ExitCallback() {
                            @Override
                            public void onConfirmExit() {
                                Log.e("liuliu", "成功调用");
                                // On confirmation the activity finishes and the process is killed
                                // outright. Cancelling only logs, and the game keeps running.
                                AppActivity.this.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }

                            @Override
                            public void onCancelExit() {
                                Log.e("liuliu", "失败调用");
                            }

                        });
                    }
                });
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // 供JS层调用，code 为操作编号
    public static void openAd(int code, String value) {
        // Every request is logged with its code before dispatch.
        Log.e("liuliu", "开始调用" + code);
        // The switch dispatches JS requests by number. Codes not listed fall through with no
        // effect, and value is read only by the analytics codes 51 to 54.
        switch (code) {
            // 显示或者加载插屏
            case 1:
                // Uses the static app, so this relies on onCreate having already run.
                app.showInsert();
                break;
            // 显示或者加载banner
            case 2:
                app.showBanner();
                break;
            case 3:
                // 加载视频
                Log.e("liuliu", "加载视屏");
                // Code 3 must come before code 4, because showVideoAd does nothing while hbVideoAd
                // is still null.
                app.LoadVideo();
                break;
            case 4:
                Log.e("liuliu", "显示视频");
                app.showVideoAd();
                break;
            // 显示或者隐藏信息流贴片
            case 5:// 信息流贴片相关操作
                Log.e("liuliu", "加载贴片");
                // Code 5 creates and shows the infeed slot. Codes 6 and 7 have no effect until
                // then.
                app.showInfeed();
                break;
            case 6:
                Log.e("liuliu", "显示贴片");
                app.setInfeedVisibility();
                break;
            case 7:
                Log.e("liuliu", "隐藏贴片");
                app.setInfeedInvisibility();
                break;
            case 8:
                // Unlike the infeed and feed visibility codes, code 8 also tries a throttled
                // banner reload when no banner exists yet.
                app.setBannerVisibility();
                break;
            case 9:
                app.setBannerInvisibility();
                break;
            case 10:
                Log.e("liuliu", "加载信息流");
                app.showFeed();
                break;
            case 11:
                Log.e("liuliu", "显示信息流");
                app.setFeedVisibility();
                break;
            case 12:
                Log.e("liuliu", "隐藏信息流");
                app.setFeedInvisibility();
                break;
            case 20:// 第二个插屏
                // This is the only way to reach the second interstitial, which reports failures to
                // JS as well as dismissals.
                app.showInsert1();
                break;
            case 30:    // 显示全屏视频
                Log.e("liuliu", "显示全屏视频");
                app.showVideoAd1();
                break;
            case 31:
                Log.e("liuliu", "加载全屏视频");
                app.LoadVideo1();
                break;
            case 51:
                Log.e("liuliu", "startLevel = " + value);
                // The level name is built from value, so "3" becomes "level-3". The same prefix is
                // used in codes 52 and 53, so a start and its finish or failure share one name.
                UMGameAgent.startLevel("level-" + value);
                break;
            case 52:
                Log.e("liuliu", "finishLevel = " + value);
                UMGameAgent.finishLevel("level-" + value);
                break;
            case 53:
                Log.e("liuliu", "failLevel = " + value);
                UMGameAgent.failLevel("level-" + value);
                break;
            case 54:
                Log.e("liuliu", "setPlayerLevel = " + value);
                // value must be a decimal integer: "12" becomes 12, and a non-numeric or null
                // value throws NumberFormatException out of openAd.
                UMGameAgent.setPlayerLevel(Integer.parseInt(value));
                break;
        }
    }


    //显示或加载banner操作
    private void showBanner() {
        // The banner is built once and reused. Its listener only logs, so JS gets no banner
        // callbacks.
        if (hbBannerAd == null) {
            //  初始化banner
            hbBannerAd = new HbAd(this, new IHbAdListener() {
                // 广告展示失败时回调
                @Override
                public void onAdFailed(HbAdError error) {
                    Log.e("liuliu", "banner失败回调:" + error.toString());
                }

                // 广告展示时回调
                @Override
                public void onAdShow() {
                    Log.e("liuliu", "banner广告展示时回调");
                }

                //广告加载准备好的回调
                @Override
                public void onAdReady() {
                    Log.e("liuliu", "banner广告加载准备好回调");
                }

                // 广告被点击时回调
                @Override
                public void onAdClick() {
                    Log.e("liuliu", "banner点击广告回调");
                }

                // 广告关闭时回调
                @Override
                public void onAdDismissed() {
                    Log.e("liuliu", "banner关闭广告回调");
                }

                //广告奖励回调
                @Override
                public void onAdReward() {
                    Log.e("liuliu", "banner广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                }

            }, HbAdType.BANNER);
        }
        Log.e("liuliu", "展示横幅广告---->");
        // showAd runs on every call, including calls after the banner already exists.
        hbBannerAd.showAd(bannerCode);
    }

    // banner 显示相关操作
    public void setBannerVisibility() {
        if (hbBannerAd != null) {
            hbBannerAd.setVisibility(true);
        } else {
            Log.e("liuliu", "baaner没有没加载，重新加载");
            long time = System.currentTimeMillis();
            // The first retry is always allowed because mBannerTime starts at 0. After that, a
            // retry needs a gap of more than 3000 ms. With the last retry at 8000, a call at 10000
            // (gap 2000) is skipped, a call at 11000 (gap exactly 3000) is also skipped, and a
            // call at 11001 goes ahead.
            boolean retryAllowed = 0 == mBannerTime || time - mBannerTime > 3 * 1000;
            if (retryAllowed) {
                mBannerTime = time;
                showBanner();
            }
        }
    }

    // banner隐藏
    public void setBannerInvisibility() {
        if (hbBannerAd != null) {
            // This has no effect when the banner was never created. Nothing is reloaded here.
            hbBannerAd.setVisibility(false);
        }
    }

    //展示或加载插屏广告
    private void showInsert() {
        // The interstitial instance is built once. Its listener reports only dismissals back to
        // JS.
        if (hbInsertAd == null) {
            //  初始化insert
            hbInsertAd = new HbAd(this, new IHbAdListener() {

                @Override
                public void onAdFailed(HbAdError error) {
                    Log.e("liuliu", "insert失败回调:" + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.e("liuliu", "insert广告加载准备好回调");
                }

                @Override
                public void onAdShow() {
                    Log.e("liuliu", "insert广告展示时回调");
                }

                //  回调给cocos层
                @Override
                public void onAdDismissed() {
                    Log.e("liuliu", "insert关闭广告回调");
                    Log.e("liuliu", "insert广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                    Timer timer = new Timer();
                    // Waits 500 ms on a Timer thread, then hops to the GL thread, because
                    // evalString must run on the Cocos GL thread and not on the ad callback's
                    // thread. Each dismissal creates a new Timer, which ends once its task runs.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The evaluated JS looks up the node Canvas/GameController and
                                    // calls LookFinishAds on its ThirdPluginCtrl component, so
                                    // that node path and component name must exist in the running
                                    // scene.
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").LookFinishAds()");
                                    Log.e("liuliu", "执行插屏广告回调完毕");
                                }
                            });
                        }
                    }, 500);
                }

                @Override
                public void onAdReward() {
                    Log.e("liuliu", "insert广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                }

                @Override
                public void onAdClick() {
                    Log.e("liuliu", "insert点击广告回调");
                }

            }, HbAdType.INTERSTIAL);
        }
        Log.e("liuliu", "展示插屏---->");
        // The interstitial is shown on every call, and a failure is only logged.
        hbInsertAd.showAd(insertCode);
    }

    //  第二个插屏
    private void showInsert1() {
        // Unlike the first interstitial, this one also tells JS about failures through InsertFail.
        // That lets the game continue when no ad appears.
        if (hbInsertAd1 == null) {
            //  初始化insert
            hbInsertAd1 = new HbAd(this, new IHbAdListener() {

                @Override
                public void onAdFailed(HbAdError error) {
                    Log.e("liuliu", "insert失败回调:" + error.toString());
                    // 回调给cocos层
                    Timer timer = new Timer();
                    // Same 500 ms Timer to GL thread hop as the dismissal path, so JS calls always
                    // run on the GL thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").InsertFail()");
                                    Log.e("liuliu", "insert--1--执行插屏失败回调完毕");
                                }
                            });
                        }
                    }, 500);
                }

                @Override
                public void onAdReady() {
                    Log.e("liuliu", "insert--1--广告加载准备好回调");
                }

                @Override
                public void onAdShow() {
                    Log.e("liuliu", "insert--1--广告展示时回调");
                }

                //  回调给cocos层
                @Override
                public void onAdDismissed() {
                    Log.e("liuliu", "insert--1--关闭广告回调");
                    Log.e("liuliu", "insert--1--广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A dismissed second interstitial reports the same
                                    // LookFinishAds as the first, so JS cannot tell the two apart.
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").LookFinishAds()");
                                    Log.e("liuliu", "insert--1--执行插屏广告回调完毕");
                                }
                            });
                        }
                    }, 500);
                }

                @Override
                public void onAdReward() {
                    Log.e("liuliu", "insert--1--insert广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                }

                @Override
                public void onAdClick() {
                    Log.e("liuliu", "insert--1--点击广告回调");
                }

            }, HbAdType.INTERSTIAL);
        }
        Log.e("liuliu", "展示插屏---->");
        // Uses the slot code insertCode_1, not insertCode.
        hbInsertAd1.showAd(insertCode_1);
    }



    //加载视屏广告
    private void LoadVideo() {
        // This only creates and loads the video. Showing it is a separate request, code 4.
        Log.e("liuliu", "开始加载");
        if (hbVideoAd == null) {
            hbVideoAd = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdFailed(HbAdError error) {
                    Log.e("liuliu", "video失败回调:" + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.e("liuliu", "video广告加载准备好回调");
                }

                @Override
                public void onAdShow() {
                    Log.e("liuliu", "video广告展示时回调");
                }

                @Override
                public void onAdClick() {
                    Log.e("liuliu", "video点击广告回调");
                }

                @Override
                public void onAdDismissed() {
                    Log.e("liuliu", "video关闭广告回调");
                    // After each dismissal the next video is requested at once, so a later code 4
                    // can usually show it without waiting.
                    app.loadVideoAd();
                }

                //  回调给cocos层
                @Override
                public void onAdReward() {
                    Log.e("liuliu", "video广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                    // JS learns that the video finished only from the reward callback and not from
                    // dismissal, so a video closed without a reward sends nothing to JS.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").LookFinishAds()");
                                    Log.e("liuliu", "执行广告回调完毕");
                                }
                            });
                        }
                    }, 500);
                }

            }, HbAdType.VIDEO);
        }
        Log.e("liuliu", "加载视频广告...");
        // loadAd runs on every code 3, even when a video is already loaded.
        hbVideoAd.loadAd(videoCode);
    }

    // 视频加载
    public void loadVideoAd() {
        // Called from the dismissal listener, which exists only after LoadVideo has created
        // hbVideoAd. A reload is skipped when a video is already ready.
        if (!hbVideoAd.isReady()) {
            hbVideoAd.loadAd(videoCode);
        }
    }

    // 视频显示
    public void showVideoAd() {
        // When code 3 has never run, this returns silently and JS receives no tip.
        if (hbVideoAd != null) {
            if (hbVideoAd.isReady()) {
                Log.e("liuliu", "展示视频广告...");
                hbVideoAd.showAd(videoCode);

            } else {
                Log.e("liuliu", "广告没加载");
                // JS is told through JavaReturnTip with the key toast_ads that no video is
                // available. This posts straight to the GL thread without a Timer delay.
                app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").JavaReturnTip(\"toast_ads\")");
                        Log.e("liuliu", "执行广告回调完毕");
                    }
                });
                Log.e("liuliu", "广告没有没加载，重新加载");
                long time = System.currentTimeMillis();
                // Same 3000 ms throttle as the banner, but tracked separately in mVideoTime, so
                // video and banner retries do not block each other.
                boolean retryAllowed = 0 == mVideoTime || time - mVideoTime > 3 * 1000;
                if (retryAllowed) {
                    mVideoTime = time;
                    hbVideoAd.loadAd(videoCode);
                }
            }
        }
    }


    //加载视屏广告（全屏视频）
    private void LoadVideo1() {
        Log.e("liuliu", "开始加载");
        // Mirrors LoadVideo for the second video slot and keeps its own instance, slot code and
        // throttle time.
        if (hbVideoAd1 == null) {
            hbVideoAd1 = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdFailed(HbAdError error) {
                    Log.e("liuliu", "video失败回调:" + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.e("liuliu", "video广告加载准备好回调");
                }

                @Override
                public void onAdShow() {
                    Log.e("liuliu", "video广告展示时回调");
                }

                @Override
                public void onAdClick() {
                    Log.e("liuliu", "video点击广告回调");
                }

                //  广告关闭时回调，刷新广告（缓存广告，刷新后可以再次展示）
                @Override
                public void onAdDismissed() {
                    Log.e("liuliu", "video关闭广告回调");
                    // Reloads the second slot, hbVideoAd1, and not hbVideoAd.
                    app.loadVideoAd1();
                }

                //  回调给cocos层
                @Override
                public void onAdReward() {
                    Log.e("liuliu", "video广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                    // As with the first video, only the reward callback triggers LookFinishAds in
                    // JS.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").LookFinishAds()");
                                    Log.e("liuliu", "执行广告回调完毕");
                                }
                            });
                        }
                    }, 500);
                }

            }, HbAdType.VIDEO);
        }
        Log.e("liuliu", "加载视频广告...");
        hbVideoAd1.loadAd(videoCode1);
    }

    // 视频加载（全屏视频）
    public void loadVideoAd1() {
        // Reached only from hbVideoAd1's own dismissal listener, so the instance already exists at
        // this point.
        if (!hbVideoAd1.isReady()) {
            hbVideoAd1.loadAd(videoCode1);
        }
    }

    // 视频显示（全屏视频）
    public void showVideoAd1() {
        if (hbVideoAd1 != null) {
            if (hbVideoAd1.isReady()) {
                Log.e("liuliu", "展示视频广告...");
                // Shows the second slot using videoCode1.
                hbVideoAd1.showAd(videoCode1);

            } else {
                Log.e("liuliu", "广告没加载");
                app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").JavaReturnTip(\"toast_ads\")");
                        Log.e("liuliu", "执行广告回调完毕");
                    }
                });
                Log.e("liuliu", "广告没有没加载，重新加载");
                long time = System.currentTimeMillis();
                // Throttled by mVideo1Time, separate from mVideoTime, so each video slot may retry
                // once per 3000 ms on its own.
                boolean retryAllowed = 0 == mVideo1Time || time - mVideo1Time > 3 * 1000;
                if (retryAllowed) {
                    mVideo1Time = time;
                    hbVideoAd1.loadAd(videoCode1);
                }
            }
        }
    }


    //加载信息流贴片广告
    private void showInfeed() {
        // The infeed listener only logs, so JS is never told whether the infeed loaded or failed.
        if (hbInfeedAd == null) {
            //  初始化infeed
            hbInfeedAd = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdFailed(HbAdError error) {
                    Log.e("liuliu", "infeed失败回调:" + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.e("liuliu", "infeed广告加载准备好回调");
                }

                @Override
                public void onAdShow() {
                    Log.e("liuliu", "infeed广告展示时回调");
                }

                @Override
                public void onAdClick() {
                    Log.e("liuliu", "infeed点击广告回调");
                }

                @Override
                public void onAdDismissed() {
                    Log.e("liuliu", "infeed关闭广告回调");
                }

                @Override
                public void onAdReward() {
                    Log.e("liuliu", "infeed广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                }

            }, HbAdType.INFEED);
        }
        Log.e("liuliu", "展示贴片广告...");
        // showAd runs on every code 5, including repeat calls.
        hbInfeedAd.showAd(infeedCode);
    }

    // 信息流贴片显示相关操作
    private void setInfeedVisibility() {
        // Visibility changes are ignored until code 5 has created the infeed.
        if (hbInfeedAd != null) {
            hbInfeedAd.setVisibility(true);
        }
    }

    // 信息流贴片隐藏相关操作
    private void setInfeedInvisibility() {
        if (hbInfeedAd != null) {
            hbInfeedAd.setVisibility(false);
        }
    }

    //加载信息流飘窗广告
    private void showFeed() {
        // The feed slot is created once and shown by codes 10 and any call from CreatorView.
        if (hbFeedAd == null) {
            //  初始化feed
            hbFeedAd = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdFailed(HbAdError error) {
                    Log.e("liuliu", "信息流 显示失败feed show fail:" + error.toString());
                }


                @Override
                public void onAdReady() {
                    // When a feed ad becomes ready, JS is asked to run HideAds after 250 ms
                    // instead of the 500 ms used elsewhere, again via a Timer then the GL thread.
                    Log.e("liuliu", "信息流加载好了feed ad ready");
                    // 回调给cocos层
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            app.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").HideAds()");
                                    Log.e("liuliu", "信息流加载好了隐藏掉");
                                }
                            });
                        }
                    }, 250);

                }


                @Override
                public void onAdShow() {
                    Log.e("liuliu", "feed ad show 显示信息流");
                }

                @Override
                public void onAdClick() {

                    Log.e("liuliu", "信息流点击广告feed ad click");
                }

                @Override
                public void onAdDismissed() {
                    Log.e("liuliu", "信息流关闭feed ad dismiss");

                }

                @Override
                public void onAdReward() {
                    Log.e("liuliu", "信息流获得奖励");
                }
            }, HbAdType.FEED);
        }
        // showAd runs on every call, including repeat calls, and returns before the listener
        // reports ready.
        hbFeedAd.showAd(feedCode);
    }

    // 创建容器的相关操作
    private void CreatorView() {
        // View changes must happen on the UI thread, so the container setup is posted there.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 创建全屏容器
                RelativeLayout mFullScreenContainner = new RelativeLayout(app);
                // A transparent full-screen layout is added on top of the existing content, and
                // the ad box is positioned inside it.
                AppActivity.this.addContentView(mFullScreenContainner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // 创建广告容器
                RelativeLayout adContainner = new RelativeLayout(app);
                //屏幕宽度减去120像素
                int w = getResources().getDisplayMetrics().widthPixels - 120;
                //广告容器宽高比约16:9
                double h = w / 1.78;
                //水平居中，贴底并留出100像素边距
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, (int) h);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = 100;
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                //将广告容器加载至全屏容器中
                mFullScreenContainner.addView(adContainner, params);
                // The new container is stored on the activity before showFeed runs, so it exists
                // by the time the feed ad is requested.
                AppActivity.app.mContainner = adContainner;
                app.showFeed();
            }
        });
    }

    // 信息流飘窗显示相关操作
    public void setFeedVisibility() {
        if (hbFeedAd != null) {
            // Has no effect until showFeed has created the feed.
            hbFeedAd.setVisibility(true);
        }

    }

    // 信息流飘窗隐藏相关操作
    public void setFeedInvisibility() {
        if (hbFeedAd != null) {
            // Has no effect when the feed was never created. It only hides the ad and does not
            // destroy it.
            hbFeedAd.setVisibility(false);
        }
    }


}
