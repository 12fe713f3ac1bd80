/*
 * Starts the app the way Android does, from the package's launch intent, and follows it through
 * the splash to the menu with Robolectric. The test checks that a free user gets "NO" on the menu,
 * then walks the menu's view tree to count its buttons and checks that the ad banner is visible.
 */
package muro.contencion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The start: the manifest's launcher, followed to the menu, as Android starts the app. */
public class ArranqueTest extends Prueba {

    @Test
    public void elLanzadorAbreElMenuDeUnUsuarioGratuitoConSuBanner() {
        // Resolving the launch intent through the package manager tests whichever activity the
        // manifest marks as launcher, not a class named here.
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("muro.contencion.app");
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, lanzador).setup().get();
        // The splash finishes itself in onCreate, so this already holds right after setup.
        assertTrue(splash.isFinishing());
        Main0Activity menu = siguiente(splash, Main0Activity.class);
        // No subscription is active in the test environment, so the splash must hand on the free
        // value.
        assertEquals("NO", menu.getIntent().getStringExtra("suscripcion"));

        List<String> botones = new ArrayList<>();
        juntarBotones(menu.findViewById(R.id.layout), botones);
        boolean banner = menu.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
        System.out.println("Menú: " + menu.getTitle());
        System.out.println("Botones: " + botones);
        System.out.println("Banner: " + (banner ? "visible" : "oculto"));
        // Six buttons are expected for a free user's menu, together with the visible banner.
        assertEquals(6, botones.size());
        assertTrue(banner);
    }

    /**
     * Pre-order walk, so the list follows layout order. A Button is not a ViewGroup, so the walk
     * stops at it; any other group is searched child by child.
     */
    private static void juntarBotones(View v, List<String> botones) {
        if (v instanceof Button) botones.add(((Button) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                juntarBotones(((ViewGroup) v).getChildAt(i), botones);
    }
}
