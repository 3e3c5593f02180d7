/*
 * Drives the start of the app. S_Screen checks the version and the device and then starts P_Login
 * or P_Error, and P_Login either goes on to the menu at once or waits for the form. Each test
 * reads the intents the app starts and the toasts it shows, with the stub server answering. The
 * device is registered unless a test sets another ANDROID_ID.
 */
package com.lansarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import norvario.BLL.CommonClass;
import norvario.BLL.CommonClassLogin;

public class SplashLoginTest extends ConServidor {

    private Intent splash() throws InterruptedException {
        // setup runs the splash through create, start and resume. Its next activity is then
        // awaited, and the splash must finish itself.
        ActivityController<S_Screen> controller = Robolectric.buildActivity(S_Screen.class).setup();
        Intent next = nextStarted();
        assertTrue(finishes(controller.get()));
        return next;
    }

    /**
     * This fills the id and password fields and presses the login button, and the result shows up
     * as a toast and as the next started activity.
     */
    private P_Login login(Intent intent, String id, String password) {
        P_Login login = Robolectric.buildActivity(P_Login.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_input)).setText(id);
        ((EditText) login.findViewById(R.id.login_password_input)).setText(password);
        login.findViewById(R.id.parse_login_button).performClick();
        return login;
    }

    @Test
    public void registeredDeviceGoesFromSplashThroughLoginToMenu() throws Exception {
        Intent intent = splash();
        assertEquals(P_Login.class.getName(), intent.getComponent().getClassName());
        // A registered device's splash hands over the user's id and name as extras.
        assertEquals("1001", intent.getStringExtra(P_Login.sid));
        assertEquals("Ana", intent.getStringExtra(P_Login.sname));

        // With an id in the intent, P_Login skips the form: it starts S_Norvario, then the menu
        // with the user's rol, and finishes.
        P_Login login = Robolectric.buildActivity(P_Login.class, intent).setup().get();
        assertEquals(S_Norvario.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent menu = nextStarted();
        assertEquals(MainActivityMenu.class.getName(), menu.getComponent().getClassName());
        assertEquals("miembro", menu.getStringExtra(P_Login.srol));
        assertEquals("Bienvenido Ana", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void unregisteredDeviceLogsInThroughTheFormAndIsRegistered() throws Exception {
        setDevice("dispositivo-nuevo");
        Intent intent = splash();
        // An unregistered device gets "N/A" as its id, which makes P_Login wait for the form.
        assertEquals("N/A", intent.getStringExtra(P_Login.sid));

        login(intent, "1002", "clave1002");
        Intent menu = nextStarted();
        assertEquals(MainActivityMenu.class.getName(), menu.getComponent().getClassName());
        assertEquals("1002", menu.getStringExtra(P_Login.sid));
        assertEquals("Luis", menu.getStringExtra(P_Login.sname));
        assertEquals("Bienvenido Luis", ShadowToast.getTextOfLatestToast());

        // The login is checked directly with the same id, password and device, and the device
        // lookup now finds user 1002, so logging in registered the device.
        CommonClassLogin byLogin = new CommonClassLogin();
        assertTrue(byLogin.selectbyid("1002", "clave1002", "dispositivo-nuevo"));
        assertEquals("1002 Luis miembro", byLogin.id + " " + byLogin.name + " " + byLogin.rol);

        CommonClass common = new CommonClass();
        assertTrue(common.selectbyid("dispositivo-nuevo"));
        assertEquals("1002", common.id);
    }

    @Test
    public void loginRejectsWrongPasswordAndEmptyId() throws Exception {
        // An empty sid is enough to make P_Login show the form, so the same intent serves both
        // cases.
        Intent intent = new Intent(app, P_Login.class).putExtra(P_Login.sid, "");
        // The pairs tried are a password that belongs to another user and an empty id. Each must
        // show the error toast, start nothing and leave the login open.
        for (String[] form : new String[][] {{"1002", "clave1001"}, {"", "clave1002"}}) {
            P_Login login = login(intent, form[0], form[1]);
            assertEquals("Usuario o Constraseña Incorrecta.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void splashOpensErrorScreenWhenServerIsDownOrVersionIsWrong() throws Exception {
        Path datos = Files.createTempFile("appIn", ".tsv");
        // A copy of the stub data with the version changed makes the server answer a version other
        // than the app's own. select then fails with its mismatch text, which the splash passes to
        // P_Error under smes.
        Files.writeString(datos, Files.readString(Paths.get("stubs/appin/appIn.tsv")).replace("1.0.0.0", "2.0.0.0"));
        server.stop();
        startServer(datos.toString());
        Intent intent = splash();
        assertEquals(P_Error.class.getName(), intent.getComponent().getClassName());
        assertEquals("Version de la aplicacion incorrecta verifique o vuelva a descargarla / Version:1.0.0.0",
                intent.getStringExtra(S_Screen.smes));

        // With the server stopped, post returns null, so the message is the connection error.
        server.stop();
        assertEquals("Error con la coneccion con el Servidor!!", splash().getStringExtra(S_Screen.smes));
    }

    @Test
    public void errorScreenToastsItsMessageAndClosesAfterSixSeconds() throws Exception {
        Intent intent = new Intent(app, P_Error.class).putExtra(S_Screen.smes, "Error con la coneccion con el Servidor!!");
        P_Error error = Robolectric.buildActivity(P_Error.class, intent).setup().get();
        assertEquals("Error con la coneccion con el Servidor!!", ShadowToast.getTextOfLatestToast());
        // The screen must still be open after 5 s. finishes then polls for up to about 10 s more,
        // so the close must come between those times.
        Thread.sleep(5000);
        assertFalse(error.isFinishing());
        assertTrue(finishes(error));
    }
}
