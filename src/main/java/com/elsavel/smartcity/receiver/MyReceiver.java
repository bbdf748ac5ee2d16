/*
 * Handles push broadcasts identified by cn.jpush action strings: each intent is first logged with
 * its extras, then dispatched on its action, and only the notification-opened action starts
 * anything. For that action the EXTRA JSON's "data" field picks the screen. Text containing "flag"
 * opens RegionalizationActivity. Anything else is parsed with Gson into a TwinningNotiBean, whose
 * clerk name, name and inpairs id are copied into a TwinningListBean and handed to
 * WaitTwinningActivity. Both launches mark "from" as "notify".
 */
package com.elsavel.smartcity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elsavel.smartcity.activity.dynamic.WaitTwinningActivity;
import com.elsavel.smartcity.activity.dynamic.modle.TwinningListBean;
import com.elsavel.smartcity.activity.dynamic.modle.TwinningNotiBean;
import com.elsavel.smartcity.activity.twinning.RegionalizationActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception here, including a null bundle or malformed extra JSON, is logged, and a bad
		// push opens nothing.
		try{
		Bundle bundle = intent.getExtras();
		// Extras are logged before any dispatch, so a null bundle makes printBundle throw at
		// keySet and control jumps to the catch before any branch runs.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				processCustomMessage(context, bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				// Bundle.getInt yields 0 when the id is absent, so a logged 0 means no id came
				// with the intent.
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

				// EXTRA must be a JSON object with a "data" member; getString throws JSONException
				// when it is missing, the outer catch logs it, and no screen opens.
				JSONObject jsonobject=new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
				String data=jsonobject.getString("data");
				Log.e(TAG, "onReceive: "+data );
				// This is a substring test on the raw text, not a key lookup: data {"flag":"1"}
				// goes to RegionalizationActivity, and so does any data whose values merely
				// contain the word.
				if(data.contains("flag")){
					Intent inte = new Intent(context, RegionalizationActivity.class);
					inte.putExtra("from", "notify"); //附加数据，以备在目标Activity中取出用于区分查询
					// NEW_TASK is needed because a receiver's context is not an Activity;
					// CLEAR_TOP drops activities above an existing instance of the target in that
					// task.
					inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(inte);
				}else{
					// Gson throws JsonSyntaxException for text that is not a matching JSON object,
					// caught below; fields absent from the JSON keep Gson's defaults in the bean.
					TwinningNotiBean bean = new Gson().fromJson(data, TwinningNotiBean.class);
					TwinningListBean listBean=new TwinningListBean();
					listBean.setLiaisonName(bean.getClerkName());
					listBean.setName(bean.getName());
					listBean.setId(bean.getInpairsId());
					Intent i = new Intent(context, WaitTwinningActivity.class);
					i.putExtra("bean", listBean);
					i.putExtra("from", "notify");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
				
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Read from the intent itself rather than the bundle; false when the extra is
				// absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		}catch(Exception e){
			Log.e(TAG, "[MyReceiver] onReceive failed", e);
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Typed keys use their own getter because getString on an int or boolean entry returns
		// null rather than the value.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if(key.equals("cn.jpush.android.EXTRA")) {
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						// Each member of the EXTRA object becomes its own line under the EXTRA
						// key, e.g. {"data":"x","n":1} yields two lines.
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// A malformed EXTRA loses only its own lines; the loop goes on with the
					// remaining keys.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
