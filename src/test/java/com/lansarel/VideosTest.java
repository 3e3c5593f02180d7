/*
 * Exercises the menu's video entries and the radio lookup against the stub data. menu builds
 * MainActivityMenu with a rol extra, which shows entry 0 at once, and tap clicks a list row and
 * returns the activity it started, if any. The rol decides which videos or station the server
 * returns: one rol has videos and the other has none.
 */
package com.lansarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import norvario.BLL.CommonClassVideos;

public class VideosTest extends ConServidor {

    private MainActivityMenu menu(String rol) {
        Intent intent = new Intent(app, MainActivityMenu.class).putExtra(P_Login.srol, rol);
        return Robolectric.buildActivity(MainActivityMenu.class, intent).setup().get();
    }

    private Intent tap(ListView list, int position) {
        // No row view is passed, and the position doubles as the row id; the click listener
        // receives them as they are.
        list.performItemClick(null, position, position);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuShowsVideoTitlesAndTheTappedVideoPlays() {
        MainActivityMenu menu = menu("miembro");
        ListView list = menu.findViewById(R.id.list);
        // F_Videos is on screen from onCreate, with one row for each title the server returns for
        // this rol.
        assertEquals(2, list.getCount());
        assertEquals("Culto dominical", list.getItemAtPosition(0));
        assertEquals("Estudio biblico", list.getItemAtPosition(1));

        Intent intent = tap(list, 1);
        assertEquals(P_Videos.class.getName(), intent.getComponent().getClassName());
        // The player intent carries the rol onward along with the video key.
        assertEquals("miembro", intent.getStringExtra(P_Login.srol));
        P_Videos player = Robolectric.buildActivity(P_Videos.class, intent).setup().get();
        WebView webView = player.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/embed/Bn8Rk2wZcE4", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void youtubeEntryListsTheSameVideosAndOpensThePlayer() {
        MainActivityMenu menu = menu("miembro");
        // Tapping entry 1 of the side menu replaces the fragment with F_Youtube. Idling the main
        // looper lets the committed transaction run before its list is looked up, since commit
        // doesn't apply it at once.
        tap(menu.findViewById(R.id.list_slidermenu), 1);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = menu.findViewById(R.id.lvItems);
        assertEquals(2, list.getCount());
        // Its rows are Bridge objects, each with the title behind a prefix and the youtube
        // drawable as its image.
        assertEquals("Titulo: Culto dominical", ((Bridge) list.getItemAtPosition(0)).getNombre());
        assertEquals(R.drawable.youtube, ((Bridge) list.getItemAtPosition(0)).getImagen());
        assertEquals("Xq3Vt7pLmA0", tap(list, 0).getStringExtra(P_Videos.sadd));
    }

    @Test
    public void rolWithoutVideosShowsPlaceholderThatOpensNothing() {
        ListView list = menu("visitante").findViewById(R.id.list);
        assertEquals(1, list.getCount());
        // With no videos, the list shows a single placeholder row and the toast carries the msg
        // from selectVideos. Tapping that row starts no activity.
        assertEquals("No hay mensajes disponibles", list.getItemAtPosition(0));
        assertEquals("No hay Videos...", ShadowToast.getTextOfLatestToast());
        assertNull(tap(list, 0));
    }

    @Test
    public void radioGivesTheRolsStationOrSaysThereIsNone() {
        CommonClassVideos common = new CommonClassVideos();
        // The radio fields come from the first station that the server lists for the rol.
        assertTrue(common.selectRadio("miembro"));
        assertEquals("Radio Norvario", common.ct_titulo);
        assertEquals("http://radio.norvario.example/stream", common.ct_estacion);

        assertFalse(common.selectRadio("visitante"));
        assertEquals("No hay Estacion de Radio...", common.msg);
    }
}
