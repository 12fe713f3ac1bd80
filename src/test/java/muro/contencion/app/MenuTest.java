/*
 * Drives the app's menu screen under Robolectric through the helpers it inherits. Each test opens
 * Main0Activity either directly with a "suscripcion" extra or through the launcher intent and the
 * splash screen, acts on buttons, toolbar options or drawer items, and then follows or inspects
 * the intents that were started. The shared "datos" preferences are the state the tests read:
 * currency and unit choices written by the options, and the "tiempo" stamp that the expiry tests
 * rewrite. Started intents are taken one at a time from the shadow's queue, so proxima and
 * siguiente calls must follow the order in which screens were started.
 */
package muro.contencion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The menu: its six wall buttons, currency and units, the drawer, and the session expiry. */
public class MenuTest extends Prueba {

    /**
     * Parallel to MUROS: the button at index i must open the activity at index i, and index 3, the
     * geosynthetic wall, is the one the free-user loop skips.
     */
    private static final String[] BOTONES = {"Muro de gravedad", "Muro de gaviones",
            "Muro de tierra armada", "Muro con geosintéticos", "Muro en cantilever", "Muro de tablestacas"};
    private static final List<Class<? extends Activity>> MUROS = Arrays.asList(MainActivity.class,
            Main2Activity.class, Main3Activity.class, Main4Activity.class, Main5Activity.class, Main6Activity.class);

    /** The menu as the launcher opens it: the store stand-in finds no subscription. */
    private static Main0Activity desdeLanzador() {
        // The launcher intent comes from the package manager, so the start follows the same path a
        // home-screen tap does. The menu the splash then opens carries "NO" in these tests.
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("muro.contencion.app");
        // siguiente checks that the splash started Main0Activity and opens the menu with that same
        // intent.
        MainSplashActivity splash = abrir(MainSplashActivity.class, lanzador);
        return siguiente(splash, Main0Activity.class);
    }

    /** Picks an item of the toolbar's options menu, as a user does. */
    private static void opcion(Main0Activity menu, int id) {
        // The items are read from the Toolbar's own menu, so they must have been inflated onto the
        // toolbar. performIdentifierAction with flags 0 dispatches the item through the menu's
        // selection callback.
        Menu opciones = ((Toolbar) menu.findViewById(R.id.toolbar)).getMenu();
        opciones.performIdentifierAction(id, 0);
        // Idling lets posted work, such as toasts and preference writes, finish before the caller
        // asserts.
        esperar();
    }

    /** Picks an item of the drawer, as a user does. */
    private static void cajon(Main0Activity menu, int id) {
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Drawer items may show dialogs or run connection checks whose results reach the main
        // looper, so the idle is needed before anything is read.
        esperar();
    }

    // ---------------------------------------------------------------- 1. The six wall buttons

    @Test
    public void unSuscriptorAbreCadaMuroDirectoAunSinInternet() {
        // Opening the menu with "SI" skips the splash. The network is off before the loop, so no
        // wall may depend on a connection check for a subscriber.
        Main0Activity menu = abrir(Main0Activity.class, "SI");
        sinInternet();
        for (int i = 0; i < BOTONES.length; i++) {
            pulsar(menu, BOTONES[i]);
            // The wall is opened with the forwarded intent, so a wall that finished itself during
            // creation would show up in isFinishing.
            Activity muro = siguiente(menu, MUROS.get(i));
            assertEquals("SI", muro.getIntent().getStringExtra("suscripcion"));
            assertFalse(BOTONES[i], muro.isFinishing());
        }
        // No snackbar means that no screen raised the no-connection notice for a subscriber.
        assertNull(snackbar(menu));
    }

    @Test
    public void unUsuarioGratuitoPasaPorLaConexionYElIntersticialHastaCadaMuro() {
        Main0Activity menu = desdeLanzador();
        for (int i = 0; i < BOTONES.length; i++) {
            // For a free user, index 3 leads to PremiumActivity rather than a wall, so it gets its
            // own test at 106.
            if (i == 3) continue; // geosynthetic: see the purchase check below
            // Resetting makes the latest dialog the one from this tap only.
            ShadowDialog.reset();
            pulsar(menu, BOTONES[i]);
            // The tap shows a progress dialog during the connection check, and it is dismissed by
            // the time the looper is idle.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Activity muro = siguiente(menu, MUROS.get(i));
            assertEquals("NO", muro.getIntent().getStringExtra("suscripcion"));
            assertFalse(BOTONES[i], muro.isFinishing());
        }
    }

    @Test
    public void sinInternetUnUsuarioGratuitoSoloVeElAviso() {
        sinInternet();
        for (String boton : BOTONES) {
            // A fresh menu for each button ties every snackbar read to that one button.
            Main0Activity menu = abrir(Main0Activity.class, "NO");
            pulsar(menu, boton);
            // Nothing is started at all, neither the wall nor any step on the way to it.
            assertNull(boton, proxima(menu));
            assertEquals(boton, txt(R.string.SinCon), snackbar(menu));
        }
    }

    @Test
    public void elGeosinteticoGratuitoLlevaAPremiumYLaCompraNoPasa() {
        Main0Activity menu = desdeLanzador();
        pulsar(menu, "Muro con geosintéticos");
        PremiumActivity premium = siguiente(menu, PremiumActivity.class);
        // In the test environment the purchase fails: it shows CompraNoCompletada and starts no
        // screen.
        pulsar(premium, txt(R.string.Suscribirse));
        assertEquals(txt(R.string.CompraNoCompletada), ultimoToast());
        assertNull(proxima(premium));
        // Neither a later tap nor a new start from the launcher passes the check.
        pulsar(menu, "Muro con geosintéticos");
        // proxima only peeks at the intent without opening it, so the menu stays the current
        // screen for the next tap.
        assertEquals(PremiumActivity.class.getName(), proxima(menu).getComponent().getClassName());
        // A new launcher start shows that the failed purchase left nothing the splash would read
        // as a subscription.
        Main0Activity otraVez = desdeLanzador();
        pulsar(otraVez, "Muro con geosintéticos");
        assertEquals(PremiumActivity.class.getName(), proxima(otraVez).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- 2. Currency and units

    /** Per toolbar item: factor resource, codigo, idioma, sigla, signo. */
    private static final Object[][] MONEDAS = {
            {R.id.pesoargentino, R.string.ArgentinoPeso, "ARS", "es", "AR", "$"},
            {R.id.dolaraustraliano, R.string.AustralianoDolar, "AUD", "en", "AU", "$"},
            {R.id.boliviano, R.string.BolivianoMoneda, "BOB", "es", "BO", "Bs"},
            {R.id.realbrasileno, R.string.BrasilenoReal, "BRL", "pt", "BR", "R$"},
            {R.id.dolarcanadiense, R.string.CanadienseDolar, "CAD", "en", "CA", "C$"},
            {R.id.francosuizo, R.string.SuizoFranco, "CHF", "de", "CH", "CHF"},
            {R.id.pesochileno, R.string.ChilenoPeso, "CLP", "es", "CL", "$"},
            {R.id.pesocolombiano, R.string.ColombianoPeso, "COP", "es", "CO", "$"},
            {R.id.pesocubano, R.string.CubanoPeso, "CUP", "es", "CU", "$"},
            {R.id.pesodominicano, R.string.DominicanoPeso, "DOP", "es", "DO", "RD$"},
            {R.id.euro, R.string.EuroMoneda, "EUR", "es", "ES", "\u20AC"},
            {R.id.pesomexicano, R.string.MexicanoPeso, "MXN", "es", "MX", "$"},
            {R.id.solperuano, R.string.PeruanoSol, "PEN", "es", "PE", "S/"},
            {R.id.guarani, R.string.GuaraniMoneda, "PYG", "es", "PY", "Gs"},
            {R.id.dolarestadounidense, R.string.EstadounidenseDolar, "USD", "en", "US", "$"},
            {R.id.pesouruguayo, R.string.UruguayoPeso, "UYU", "es", "UY", "$"},
            {R.id.bolivarsoberano, R.string.SoberanoBolivar, "VEF", "es", "VE", "Bs"}};

    @Test
    public void cadaMonedaGuardaSusDatosYAvisa() {
        Main0Activity menu = desdeLanzador();
        // Assumes that the currency submenu sits under the first toolbar item.
        Menu monedas = ((Toolbar) menu.findViewById(R.id.toolbar)).getMenu().getItem(0).getSubMenu();
        // Checking the size here and each id at 151 ties both the set and the order of the submenu
        // items to the rows of MONEDAS.
        assertEquals(MONEDAS.length, monedas.size());
        for (int i = 0; i < MONEDAS.length; i++) {
            Object[] m = MONEDAS[i];
            assertEquals(m[0], monedas.getItem(i).getItemId());
            // For example, the first row's title must contain "(ARS)".
            assertTrue(monedas.getItem(i).getTitle().toString().contains("(" + m[2] + ")"));
            ShadowToast.reset();
            opcion(menu, (Integer) m[0]);
            // The factor is compared with the text of the row's string resource, so the stored
            // factor is that text.
            String[] esperado = {txt((Integer) m[1]), (String) m[2], (String) m[3], (String) m[4], (String) m[5]};
            String[] guardado = {datos().getString("factor", ""), datos().getString("codigo", ""),
                    datos().getString("idioma", ""), datos().getString("sigla", ""), datos().getString("signo", "")};
            // Joining the values gives one message that shows all five fields, for example
            // "<factor> ARS es AR $" for the first row.
            assertEquals(String.join(" ", esperado), String.join(" ", guardado));
            assertEquals(txt(R.string.Moneda), ultimoToast());
        }
        // The units are not touched by a currency.
        assertEquals("T", datos().getString("fuer", ""));
    }

    @Test
    public void primeraVezSiembraCLPYUnidadesTecnicasYLasUnidadesSeCambian() {
        // Clearing undoes the base seed, so only the menu's own first-run values are read
        // afterwards.
        datos().edit().clear().commit();
        Main0Activity menu = desdeLanzador();
        assertEquals("1 CLP es CL $", datos().getString("factor", "") + " " + datos().getString("codigo", "")
                + " " + datos().getString("idioma", "") + " " + datos().getString("sigla", "")
                + " " + datos().getString("signo", ""));
        String tecnicas = unidades();
        // The pairs follow the order of unidades: long, fuer, sobre, esf, fcili, pesesp and are,
        // each followed by its factor, and every technical factor is 1.
        assertEquals("m 1 T 1 T/m\u00B2 1 kg/cm\u00B2 1 kg/cm\u00B2 1 T/m\u00B3 1 mm\u00B2/m 1", tecnicas);
        // The session stamp must have been written within the last minute.
        assertTrue(System.currentTimeMillis() - datos().getLong("tiempo", 0) < 60000);

        ShadowToast.reset();
        opcion(menu, R.id.mks);
        assertEquals(txt(R.string.Unidad), ultimoToast());
        // After mks the length and area entries keep factor 1. Force becomes KN 9.8067, pressure
        // KPa 9.8067, esf KPa 98.067, fcili MPa 0.098067 and unit weight KN/m³ 9.8067.
        assertEquals("m 1 KN 9.8067 KPa 9.8067 KPa 98.067 MPa 0.098067 KN/m\u00B3 9.8067 mm\u00B2/m 1", unidades());
        // A later start keeps what was chosen; it seeds only the first time.
        opcion(menu, R.id.dolarestadounidense);
        // The second menu is discarded; only the preferences it might reseed are checked.
        desdeLanzador();
        assertEquals("USD", datos().getString("codigo", ""));
        assertEquals("KN", datos().getString("fuer", ""));

        ShadowToast.reset();
        // stu brings back the exact technical string, and the currency stays USD, so units and
        // currency are stored apart.
        opcion(menu, R.id.stu);
        assertEquals(txt(R.string.Unidad), ultimoToast());
        assertEquals(tecnicas, unidades());
        assertEquals("USD", datos().getString("codigo", ""));
    }

    /**
     * Builds "unit factor" pairs in a fixed order. A missing key shows as "?", so an absent entry
     * is visible in the failure text.
     */
    private static String unidades() {
        String[][] pares = {{"long", "faclong"}, {"fuer", "facfuer"}, {"sobre", "facsob"}, {"esf", "facesf"},
                {"fcili", "facfcili"}, {"pesesp", "facpes"}, {"are", "facare"}};
        StringBuilder s = new StringBuilder();
        for (String[] p : pares)
            s.append(s.length() == 0 ? "" : " ").append(datos().getString(p[0], "?"))
                    .append(" ").append(datos().getString(p[1], "?"));
        return s.toString();
    }

    // ---------------------------------------------------------------- 3. Drawer pages

    private static final Object[][] PAGINAS = {
            {R.id.Calculos, R.string.Calculos, "https://calcsite.example/informaci%C3%B3n-de-c%C3%A1lculos"},
            {R.id.Version, R.string.Version, "https://calcsite.example/versiones"},
            {R.id.Terminos, R.string.Terminos,
                    "https://calcsite.example/pol%C3%ADticas-y-condiciones/t%C3%A9rminos-y-condiciones-de-uso"},
            {R.id.Politica, R.string.Politica,
                    "https://calcsite.example/pol%C3%ADticas-y-condiciones/pol%C3%ADtica-de-privacidad"},
            {R.id.Cancelar, R.string.CancelarSus, "https://play.google.com/store/account/subscriptions"}};

    @Test
    public void lasPaginasDelCajonConfirmanYAbrenSuDireccion() {
        Main0Activity menu = desdeLanzador();
        for (Object[] p : PAGINAS) {
            // A page item first opens a confirmation dialog whose titpreref view shows the page
            // title. No browser opens yet, which 222 checks.
            cajon(menu, (Integer) p[0]);
            Dialog dialogo = ShadowDialog.getLatestDialog();
            assertTrue(dialogo.isShowing());
            assertEquals(txt((Integer) p[1]), ((TextView) dialogo.findViewById(R.id.titpreref)).getText().toString());
            assertNull(proxima(menu));
            // Accepting starts an ACTION_VIEW for the row's exact percent-encoded address and
            // closes the dialog.
            dialogo.findViewById(R.id.aceptar).performClick();
            esperar();
            Intent web = proxima(menu);
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(p[2], web.getDataString());
            assertFalse(dialogo.isShowing());
        }
        // The base seed does not set "pais", so this value is written by the app itself.
        assertEquals(txt(R.string.chile), datos().getString("pais", ""));
    }

    @Test
    public void sinInternetLasPaginasDelCajonSoloAvisan() {
        Main0Activity menu = desdeLanzador();
        sinInternet();
        for (Object[] p : PAGINAS) {
            // Both resets tie the toast and the dialog read below to this one item.
            ShadowToast.reset();
            ShadowDialog.reset();
            cajon(menu, (Integer) p[0]);
            assertEquals(txt(R.string.SinCon), ultimoToast());
            // The progress dialog is still created for the check even though the page never opens.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertNull(proxima(menu));
        }
    }

    // ---------------------------------------------------------------- 4. Drawer screens

    @Test
    public void compartirContactarCuentaYPremiumAbrenSuPantalla() {
        Main0Activity menu = desdeLanzador();
        // The share intent is plain text, uses the app name as its subject, and its text ends with
        // the store listing for this package.
        cajon(menu, R.id.Compartir);
        Intent compartir = proxima(menu);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertEquals("text/plain", compartir.getType());
        assertEquals(txt(R.string.app_name), compartir.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=muro.contencion.app"));

        // Contactar, Premium and Cuenta are followed in the order they start, because siguiente
        // takes intents from the queue one by one.
        cajon(menu, R.id.Contactar);
        siguiente(menu, MainMailActivity.class);
        cajon(menu, R.id.Premium);
        siguiente(menu, PremiumActivity.class);
        cajon(menu, R.id.Cuenta);
        MainCuentaActivity cuenta = siguiente(menu, MainCuentaActivity.class);
        // An account screen reached from the launcher receives "NO" and shows CuentaGratis in
        // estado.
        assertEquals("NO", cuenta.getIntent().getStringExtra("suscripcion"));
        assertEquals(txt(R.string.CuentaGratis), texto(cuenta, R.id.estado));
    }

    @Test
    public void laCuentaDeUnSuscriptorDiceQueEstaSuscrita() {
        Main0Activity menu = abrir(Main0Activity.class, "SI");
        cajon(menu, R.id.Cuenta);
        MainCuentaActivity cuenta = siguiente(menu, MainCuentaActivity.class);
        assertEquals("SI", cuenta.getIntent().getStringExtra("suscripcion"));
        assertEquals(txt(R.string.CuentaSuscrita), texto(cuenta, R.id.estado));
    }

    @Test
    public void atrasCierraElCajonAntesDeSalir() {
        Main0Activity menu = desdeLanzador();
        DrawerLayout cajon = menu.findViewById(R.id.drawer_layout);
        // With animation off, the drawer is open at once.
        cajon.openDrawer(GravityCompat.START, false);
        // The first Back must close the drawer and not finish the menu.
        menu.onBackPressed();
        // The slide ends in a frame's computeScroll, which Robolectric's windows never draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cajon.computeScroll();
        esperar();
        assertFalse(menu.isFinishing());
        assertFalse(cajon.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, a second Back finishes the menu.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void elCorreoVacioAvisaYElEscritoVaAlCorreoDeContacto() {
        MainMailActivity mail = siguienteDelCajon(R.id.Contactar, MainMailActivity.class);
        // Sending an empty message only shows MensajeVacio and starts nothing.
        pulsar(mail, txt(R.string.Enviar));
        assertEquals(txt(R.string.MensajeVacio), ultimoToast());
        assertNull(proxima(mail));

        escribir(mail, R.id.mensaje, "Hola, una consulta");
        pulsar(mail, txt(R.string.Enviar));
        // The mail intent is ACTION_SENDTO to "mailto:" plus the contact string, with the app name
        // as subject and exactly the typed text as body.
        Intent correo = proxima(mail);
        assertEquals(Intent.ACTION_SENDTO, correo.getAction());
        assertEquals("mailto:" + txt(R.string.correo_contacto), correo.getDataString());
        assertEquals(txt(R.string.app_name), correo.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hola, una consulta", correo.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Starts a fresh menu from the launcher, picks the drawer item and follows it to the expected
     * screen.
     */
    private static <T extends Activity> T siguienteDelCajon(int id, Class<T> clase) {
        Main0Activity menu = desdeLanzador();
        cajon(menu, id);
        return siguiente(menu, clase);
    }

    // ---------------------------------------------------------------- 5. Session expiry

    private static final long HORA = 60 * 60 * 1000L;

    /** Leaves the screen, lets the given time pass since its stamp, and comes back. */
    private static void volverTras(ActivityController<?> pantalla, long ausencia) {
        // Stopping before the stamp is rewritten means the restart, start and resume path reads
        // the back-dated value on return.
        pantalla.pause().stop();
        // The stamp is set to now minus the absence, so the screen sees exactly that much time
        // gone.
        datos().edit().putLong("tiempo", System.currentTimeMillis() - ausencia).commit();
        pantalla.restart().start().resume();
        esperar();
    }

    @Test
    public void elMenuCaducaTrasCuatroHorasYMediaYVuelveAEmpezar() {
        ActivityController<Main0Activity> c = Robolectric.buildActivity(Main0Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Main0Activity.class).putExtra("suscripcion", "NO"))
                .setup();
        Main0Activity menu = c.get();
        // Four hours stays under the limit: nothing starts, the menu keeps running, and 338 shows
        // that the stamp was refreshed to now.
        volverTras(c, 4 * HORA);
        assertNull(proxima(menu));
        assertFalse(menu.isFinishing());
        assertTrue(System.currentTimeMillis() - datos().getLong("tiempo", 0) < 60000);

        // Five hours goes past the limit: the menu finishes and starts the splash, which opens a
        // new menu that still carries "NO".
        volverTras(c, 5 * HORA);
        assertTrue(menu.isFinishing());
        MainSplashActivity splash = siguiente(menu, MainSplashActivity.class);
        Main0Activity nuevo = siguiente(splash, Main0Activity.class);
        assertEquals("NO", nuevo.getIntent().getStringExtra("suscripcion"));
    }

    @Test
    public void unaCalculadoraTambienCaduca() {
        // The same expiry check runs on a calculator screen opened directly with "SI".
        ActivityController<Main2Activity> c = Robolectric.buildActivity(Main2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("suscripcion", "SI"))
                .setup();
        volverTras(c, 4 * HORA);
        assertNull(proxima(c.get()));
        assertFalse(c.get().isFinishing());

        // After five hours the calculator finishes and starts the splash; the test does not follow
        // it further.
        volverTras(c, 5 * HORA);
        assertTrue(c.get().isFinishing());
        siguiente(c.get(), MainSplashActivity.class);
    }
}
