/*
 * Shows a notification when a broadcast arrives during one of four clock minutes: 06:10, 12:10,
 * 18:10 or 23:59 local time. onReceive stores the context in a field and checks the time.
 * createNotification then uses that stored context to build a high-priority notification whose tap
 * opens MainActivity.
 */
package com.evvalin.freegiftcodegenerator;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
	
	public static final String ONE_TIME = "onetime";
	private Calendar _calendar;
	Context context;
	String url;
	private int year,month;
	
	ArrayList<String> stMsg;
	ArrayList<String> dtEventDate;	

	@Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
       
        Calendar c=Calendar.getInstance();
        int hour=c.get(Calendar.HOUR_OF_DAY);
        int min=c.get(Calendar.MINUTE);
      
       
       // Only the hour and minute are compared, so any broadcast within those minutes notifies,
       // while one arriving at, say, 06:11 does nothing.
       if ((hour == 6 && min == 10) || (hour == 12 && min == 10) || (hour == 18 && min == 10) || (hour == 23 && min == 59)) 
       {
        createNotification();   
       }
      
    }

private void createNotification() {

      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
       
      Intent intent = new Intent(context, MainActivity.class);

      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
      // Request code 1 with FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same
      // code before the new one is made.
      PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context,1, intent,PendingIntent.FLAG_CANCEL_CURRENT);
      Notification.Builder builder = new Notification.Builder(context);

      builder.setContentTitle("Data Base has been Updated")
      .setContentText("Get Your Gift Code !!")
      .setSmallIcon(R.drawable.app_icon)
      .setLargeIcon(bitmap)
      .setAutoCancel(true)    
      .setPriority(Notification.PRIORITY_HIGH)
      .setContentIntent(pendingNotificationIntent);
       
      Notification notification = new Notification.BigTextStyle(builder).build();

      // With the fixed id 0, each new notification replaces one still showing instead of stacking.
      notificationManager.notify( 0 , notification);
  }

     
}
