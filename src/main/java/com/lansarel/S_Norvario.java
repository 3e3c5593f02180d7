/*
 * Polls the server every minute from a Timer thread for the notifications of the user this device
 * is registered to, and posts the first one returned as a system notification. The timer starts in
 * onCreate and is cancelled in onDestroy, so polling lasts exactly as long as the service. Because
 * notificar always uses the same notification id, each poll that finds one replaces the one
 * already shown.
 */
package com.lansarel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import java.util.Timer;
import java.util.TimerTask;

import norvario.BLL.CommonClass;
import norvario.BLL.CommonClassMensajes;

public class S_Norvario extends Service {

    private static final long INTERVALO = 60000;
    private static final String CANAL = "norvario";
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't offered, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // At once and then every minute: the newest notification of the user this device is registered to
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                CommonClass common = new CommonClass();
                CommonClassMensajes mensajes = new CommonClassMensajes();
                // The && stops after a failed device lookup, so notifications are fetched only
                // with an id that the lookup filled in.
                if (common.selectbyid(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                        && mensajes.selectNotification(common.id)) {
                    notificar(mensajes.ct_nombre[0] + " " + mensajes.ct_apellido[0], mensajes.ct_mensaje[0]);
                }
            }
        };

        timer = new Timer();
        // A delay of 0 runs the first poll at once. The task runs on the Timer's own thread, which
        // keeps the blocking network calls off the main thread.
        timer.schedule(task, 0, INTERVALO);
    }

    private void notificar(String titulo, String texto) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists changes nothing, so repeating this on every
        // poll leaves the first channel as it was.
        manager.createNotificationChannel(new NotificationChannel(CANAL, "Notificaciones",
                NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(this, CANAL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(titulo)
                .setContentText(texto)
                .build();
        manager.notify(1, notification);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
