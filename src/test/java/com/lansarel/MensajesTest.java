/*
 * Checks message sending, the user list and the notification service against the stub server's
 * data. What one test inserts is read back through the same class, and the service's first poll is
 * awaited on the notification manager.
 */
package com.lansarel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import norvario.BLL.CommonClassMensajes;

public class MensajesTest extends ConServidor {

    @Test
    public void messageAndImageSentReachTheReceiver() {
        CommonClassMensajes common = new CommonClassMensajes();
        common.insert("1003", "1002", "Bienvenido al coro");
        assertEquals("Mensaje enviado", common.msg);
        // An image goes as Base64 text of a few bytes, the form in which insertImage sends it.
        String imagen = Base64.getEncoder().encodeToString(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        common.insertImage("1001", "1002", imagen);
        assertEquals("Mensaje enviado", common.msg);

        assertTrue(common.selectMensajes("1002"));
        // Two lines means receiver 1002 had no messages in the stub data before these two.
        assertEquals(2, common.mensajes.length);
        // The date is matched loosely because the test doesn't fix its value, and the rest follows
        // the line format built in selectLista.
        assertTrue(List.of(common.mensajes).stream().anyMatch(l -> l.matches("Marta Gil \\(.*\\): Bienvenido al coro")));
        assertTrue(List.of(common.ct_mensaje).contains(imagen));
    }

    @Test
    public void usuariosListsTheOthersAndNotTheUser() {
        CommonClassMensajes common = new CommonClassMensajes();
        assertTrue(common.selectUsuarios("1002"));
        // The list for 1002 holds 1001 and 1003 in that order, and not 1002 itself.
        assertArrayEquals(new String[] {"1001", "1003"}, common.ct_id);
        assertArrayEquals(new String[] {"Ana", "Marta"}, common.ct_nombre);
    }

    @Test
    public void userWithNoMessagesGetsAnEmptyList() {
        CommonClassMensajes common = new CommonClassMensajes();
        // An empty list still replaces the arrays, so mensajes has length 0 rather than being
        // null.
        assertFalse(common.selectMensajes("1003"));
        assertEquals(0, common.mensajes.length);
        assertEquals("No hay Mensajes...", common.msg);
    }

    @Test
    public void serviceShowsTheNewestNotificationOfTheRegisteredUser() throws Exception {
        ServiceController<S_Norvario> service = Robolectric.buildService(S_Norvario.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first poll runs at once on the Timer thread, so the test waits up to about 10 s for
        // its notification.
        for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(100);
        }
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Luis Peña", shadowOf(notification).getContentTitle());
        assertEquals("Ensayo del coro a las 18:00", shadowOf(notification).getContentText());
        // Destroying the service cancels its Timer, which would otherwise keep polling after the
        // server stops.
        service.destroy();
    }
}
