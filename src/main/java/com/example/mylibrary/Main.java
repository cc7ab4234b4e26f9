/*
 * Android Application subclass that, on process start, installs multidex and then initializes the
 * shared SdkManager with itself; it also offers methods that send a Unity message or ask
 * SdkManager to show a rewarded ad.
 */
package com.example.mylibrary;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.unity3d.player.UnityPlayer;

public class Main extends Application {


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // 程序创建的时候执行
        super.onCreate();
        MultiDex.install(this);

        // Must run after super.onCreate, because SdkManager.Init stores this Application for
        // InitAd to read ad configuration resources later.
        Init();
    }

    public void Init() {
        // 联运SDK初始化
        SdkManager.GetInstance().Init(this);
    }

    public void TestAd(){
        // Sends "success" to the VedioCallBack method of the Unity GameObject named Main, without
        // involving any ad.
        UnityPlayer.UnitySendMessage("Main","VedioCallBack","success");
    }


    //展示奖励广告
    public void ShowRewardAd() {
        // Relies on SdkManager.InitAd having run first, since the show call passes the activity
        // stored there.
        SdkManager.GetInstance().ShowRewardAd();
    }
}
