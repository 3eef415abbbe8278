/*
 * Receives broadcast pushes and turns pass-through payloads into a custom notification. onReceive
 * switches on the integer action extra. For payload messages the bytes become a string, and
 * handleMessage parses it as MessageResult JSON, stores the unread count and posts a notification
 * that opens HomeActivity with the raw JSON attached.
 */
package cn.lanvelio.lyr.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.business.model.message.MessageResult;
import cn.lanvelio.lyr.log.Logger;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;

import com.alibaba.fastjson.JSON;

import java.util.Random;

public class PushMessageReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Logger.trace();
		Bundle bundle = intent.getExtras();
		int action = bundle.getInt("action");
		switch (action)
		{
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			if (payload != null)
			{
				// Decoded with the platform default charset.
				String data = new String(payload);
				Logger.log("data=" + data);

				handleMessage(context, data);
			}
			break;
		case 10002:
			String clientId = bundle.getString("clientid");
			break;
		default:
			break;
		}
	}
	
	private void handleMessage(Context context, String data)
	{
		if (StringUtils.isNullOrEmpty(data))
		{
			return;
		}
		// Any exception from parsing or posting ends the method with no notification and nothing
		// logged.
		try
		{
			MessageResult message = JSON.parseObject(data, MessageResult.class);
			if (message != null && message.getContent() != null)
			{
                // Saved before the notification is built, so the unread count is stored even if a
                // later step throws.
                Preferences.getDefault().setInt("noread_message_num",message.getContent().getNum(), true);
				NotificationManager noti = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				// From Android 8 a notification is shown only in a channel the app has created.
				if (Build.VERSION.SDK_INT >= 26) {
					// Creating a channel whose id already exists does not add a second channel, so
					// this can run on every message.
					noti.createNotificationChannel(new NotificationChannel("push", context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
				}
				// The channel id "push" must match the channel created above for API 26 and later.
				Notification notify = new NotificationCompat.Builder(context, "push").setSmallIcon(R.mipmap.ic_launcher).setTicker(message.getContent().getTitle()).setWhen(System.currentTimeMillis()).build();
				notify.defaults |= Notification.DEFAULT_LIGHTS;
				notify.defaults |= Notification.DEFAULT_SOUND;
				notify.flags |= Notification.FLAG_AUTO_CANCEL;
				// The custom layout replaces the standard content, so title and body are set on
				// its own views below.
				notify.contentView = new RemoteViews(
						context.getPackageName(),
						R.layout.notification_push);
				notify.contentView.setTextViewText(R.id.title, message.getContent().getTitle());
				notify.contentView.setTextViewText(R.id.content, message.getContent().getContent());
				
				Intent notificationIntent = new Intent(
						context, HomeActivity.class);
				notificationIntent.setFlags(
						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				notificationIntent.putExtra("push_notification", true);
				// HomeActivity receives the whole JSON string under push_data, with
				// push_notification set to true.
				notificationIntent.putExtra("push_data", data);
				// A random request code keeps PendingIntents for different messages apart; with
				// FLAG_UPDATE_CURRENT, a matching PendingIntent would have its extras replaced by
				// the newest message.
				PendingIntent contentIntent = PendingIntent.getActivity(
						context,
						new Random(System.currentTimeMillis()).nextInt(),
						notificationIntent, 
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				notify.contentIntent = contentIntent;
				
				// The message id, narrowed to int, is the notification id, so a message with the
				// same id replaces the earlier notification.
				noti.notify((int) message.getContent().getId(), notify);
			}
		}
		catch (Exception e)
		{
		}
	}
}
