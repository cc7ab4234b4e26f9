/*
 * Lazily created singleton whose Func sends "success" to the VedioCallBack method of the Unity
 * GameObject named Main.
 */
package com.example.mylibrary;

import com.unity3d.player.UnityPlayer;

public class Test {
    public static Test instance;
    //单例模式,获取类本身
    public static Test Instance(){
        if(instance==null){
            instance=new Test();
        }
        return instance;
    }

    public void Func(){
        UnityPlayer.UnitySendMessage("Main","VedioCallBack","success");
    }

}
