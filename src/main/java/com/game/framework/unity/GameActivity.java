/*
 * Unity player activity that starts the plugin framework and forwards each lifecycle event to
 * PluginWrapper. The PluginProtocol native library loads when the class initializes, so
 * nativeLoadPlugins in onCreate can be called; it runs after Unity's base creation and
 * PluginWrapper.init. Each forwarded event reaches PluginWrapper before the superclass handles it.
 */
package com.game.framework.unity;

import android.content.Intent;
import android.os.Bundle;

import com.game.framework.PluginWrapper;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 此类的作用是 1.是游戏的Activity入口 2.发送事件给插件
 * 
 */

public class GameActivity extends UnityPlayerActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
	    super.onCreate(savedInstanceState);
	    PluginWrapper.init(this);
	    GameActivity.nativeLoadPlugins();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		PluginWrapper.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {

		PluginWrapper.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		PluginWrapper.onResume();
		super.onResume();
	}


	protected void onRestart() {
		PluginWrapper.onRestart();
		super.onRestart();
	}
	
	@Override
	protected void onStop() {
		PluginWrapper.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		PluginWrapper.onDestroy();
		super.onDestroy();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		PluginWrapper.onActivityResult(requestCode, resultCode, data);			
        super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Its native code lives in PluginProtocol, which the static block below loads when the class
	 * initializes, before any call here can happen.
	 */
	public static native void nativeLoadPlugins();
	
	static {
		
		//C++应用框架加载
		System.loadLibrary("PluginProtocol");
		
	}
}
