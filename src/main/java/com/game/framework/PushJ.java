/*
 * Push-notification plugin that adapts the JPush SDK to the InterfacePush contract. The
 * constructor records itself as the shared adapter, reads the JPUnload developer setting and debug
 * mode, and registers lifecycle callbacks with PluginWrapper. On the main thread it then registers
 * a receiver for a package-specific message action before initializing JPush. Alias and tag
 * requests go to JPush with callbacks. A 6002 timeout result re-queues the request on a
 * main-looper Handler 60 seconds later when the network is reachable, and each resend uses the
 * same callback, so retries continue while timeouts recur. Pause and resume are forwarded to
 * JPush, and destroy unregisters the receiver.
 */
package com.game.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class PushJ implements InterfacePush {

	private final static String PLUGIN_VERSION = "2.0.7_2.0.5";
	private final static String SDK_VERSION = "2.0.5";

	protected static String LOG_TAG = "PushJ";
	private static PushJ mPushJ = null;
	private static boolean isDebug = true;
	private static boolean bUnload = true;


	private final static int MSG_SET_ALIAS = 1001;
	private final static int MSG_SET_TAGS = 1002;
	
	/*
	 *获得自定义消息时，接受消息参数
	 */
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String KEY_TITLE="title";


	private MessageReceiver mMessageReceiver;
	public String MESSAGE_RECEIVED_ACTION = "";
	private Context mContext = null;

	public PushJ(Context context) {
		this.mContext = context;
		// Each new instance replaces any earlier one as the value getAdapter returns.
		mPushJ =this;
		// Only an exact "false" for JPUnload clears bUnload. Any other value, or none, makes
		// closePush unregister the message receiver.
		if("false".equals(Wrapper.getDeveloperInfo().get("JPUnload"))){
			bUnload=false;
		}
		isDebug = PluginHelper.getDebugModeStatus();
		setActivityCallback();
		// The action must be built before the posted runnable registers the receiver, because both
		// the filter and onReceive compare against this value.
		MESSAGE_RECEIVED_ACTION = mContext.getPackageName() + ".MESSAGE_RECEIVED_ACTION";
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {

				registerMessageReceiver();
				// isDebug is read only here, so a later setDebugMode call changes the stored flag
				// but never reaches JPush.
				JPushInterface.setDebugMode(isDebug);
				JPushInterface.init(mContext);
			}
		});
	}


	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The filter listens only for this package's MESSAGE_RECEIVED_ACTION, at the system high
		// priority.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		mContext.registerReceiver(mMessageReceiver, filter);
	}
	@Override
	public void setDebugMode(boolean isDebugMode) {
		LogD("setDebugMode invoked!");
		isDebug = isDebugMode;

	}

	@Override
	public String getSDKVersion() {
		LogD("getSDKVersion invoked!");
		return SDK_VERSION;
	}

	@Override
	public String getPluginVersion() {

		return PLUGIN_VERSION;
	}

	@Override
	public void startPush() {
		LogD("startPush invoked!");
		JPushInterface.resumePush(mContext);
	}

	@Override
	public void closePush() {
		LogD("closePush invoked!");
		// When JPUnload was "false", the receiver stays registered. Any unregister failure, such
		// as the receiver already being removed by onDestroy, is swallowed, and JPush is stopped
		// either way; startPush resumes it.
		if(bUnload){
			try{
				mContext.unregisterReceiver(mMessageReceiver);
			}catch(Exception e){
			}
		}
		JPushInterface.stopPush(mContext);
	}


	@Override
	public void setAlias(String alias) {
		// alias must not be null, because toString on it would throw before JPush is called.
		LogD("setAlias(" + alias.toString() + ")  invoked!");
		JPushInterface.setAlias(mContext,alias,mAliasCallback);
	}

	@Override
	public void delAlias(String alias) {
		LogD("delAlias doesn`t support");
	}

	@Override
	public void setTags(ArrayList<String> tags) {
		LogD("setTag(" + tags.toString() + ")  invoked!");
		// A LinkedHashSet drops duplicates but keeps first-seen order, so [a, b, a] becomes [a, b]
		// before it passes through filterValidTags and is sent.
		Set<String> tagsSet = new LinkedHashSet<String>();
		for (int i = 0;i < tags.size();i++) {
			tagsSet.add(tags.get(i));
		}
		JPushInterface.setTags(mContext,JPushInterface.filterValidTags(tagsSet),mTagsCallback);
	}

	@Override
	public void delTags(ArrayList<String> tags) {
		LogD("delTags doesn`t support");

	}


	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only matching broadcasts are handled, and the message extra is only logged.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String message = intent.getStringExtra(KEY_MESSAGE);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + message + "\n");

				LogD(showMsg.toString());
			}
		}
	}

	// set alias回调
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs ;
			switch (code) {
			case 0:
				logs = "Set  alias success";
				LogD(logs);
				break;
			case 6002:
				logs = "Failed to set alias due to timeout. Try again after 60s.";
				LogD(logs);
				if (PluginHelper.networkReachable(mContext)){
					// The alias rides in msg.obj so the handler can resend it; 1000 * 60 is a
					// delay of 60000 ms.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				} else {
					LogD("No network");
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
				LogD(logs);
				break;
			}
		}
	};


	// set tag回调
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias,Set<String> tags) {
			String logs ;
			switch (code) {
			case 0:
				logs = "Set tags  success";
				LogD(logs);
				break;

			case 6002:
				logs = "Failed to set tags due to timeout. Try again after 60s.";
				LogD(logs);
				if (PluginHelper.networkReachable(mContext)){
					// The tag set returned in this callback becomes msg.obj for the delayed
					// resend.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				} else {
					LogD("No network");
				}
				break;
				
			default:
				logs = "Failed with errorCode = " + code;
				LogD(logs);
			}

		}

	};

	/**
	 * Runs on the main looper. Each message type casts msg.obj back to the type queued for it: a
	 * String for aliases and a Set for tags.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				LogD("Set alias in handler.");
				// Null tags mean only the alias is resent; the tags case below passes a null alias
				// instead.
				JPushInterface.setAliasAndTags(mContext, ((String) msg.obj),
						null, mAliasCallback);
				break;
			case MSG_SET_TAGS:
				LogD("Set tags in handler.");
				JPushInterface.setAliasAndTags(mContext, null,
						((Set<String>) msg.obj), mTagsCallback);
				break;
			default:
				LogD("Unhandled msg - " + msg.what);
			}
		}
	};

	public static PushJ getAdapter() {
		return mPushJ;
	}

	// pause and resume
	protected void setActivityCallback() {
		// Among these callbacks, only pause, resume and destroy do anything. Destroy unregisters
		// the receiver whatever JPUnload says, and it swallows any failure.
		IActivityCallback activityCallback = new IActivityCallback()
		{

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {

			}

			@Override
			public void onDestroy() {
				try {
					mContext.unregisterReceiver(mMessageReceiver);
				} catch (Exception e) {

				}
			}

			@Override
			public void onNewIntent(Intent intent) {
			}

			@Override
			public void onPause() {
				JPushInterface.onPause(mContext);
			}

			@Override
			public void onRestart() {
			}

			@Override
			public void onResume() {
				JPushInterface.onResume(mContext);
			}

			@Override
			public void onStop() {
			}
		};

		PluginWrapper.setActivityCallback(activityCallback);
	}

	protected void LogE(String msg, Exception e) {

		// A null exception logs the message alone, without a stack trace.
		if(e== null) {
			PluginHelper.LogE(LOG_TAG, msg);
		} else {
			PluginHelper.LogE(LOG_TAG, msg, e);
		}
	}


	protected void LogD(String msg) 
	{
		// A failure while logging is routed to LogE instead of propagating to the caller.
		try {
			PluginHelper.LogD(LOG_TAG, msg);

		} catch (Exception e) {
			LogE("LogD error", e);
		}

	}

}
