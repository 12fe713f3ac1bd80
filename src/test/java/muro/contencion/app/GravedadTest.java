/*
 * Robolectric tests drive the gravity retaining-wall flow end to end: MainActivity's 18 inputs and
 * five spinners, then Calcular, the results screen Main11, the price screen Main12, the budget
 * screen Main13 and the menu. The static helpers fill fields by index from parallel arrays
 * (CAMPOS, AVISOS and the value sets), press buttons and read back the intent each screen starts.
 * Most tests therefore compare intent extras or displayed text rather than calling the calculation
 * directly. Subscriber ("SI") and free ("NO") runs are checked to hand on the same values.
 * Controllers kept from controlar let a test step back through earlier screens and check that unit
 * and currency choices made later still show there.
 */
package muro.contencion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Gravity wall: MainActivity -> Main11 -> Main12 -> Main13 -> menu. */
public class GravedadTest extends Prueba {

    /** The input fields in the order Calcular validates them, with their toasts. */
    private static final int[] CAMPOS = {R.id.sobrecarga, R.id.espesorsuperior, R.id.alturamuro,
            R.id.alturarelleno2, R.id.altofund, R.id.pie, R.id.talon, R.id.anchofund, R.id.nfrea,
            R.id.fcilin, R.id.relleno, R.id.paramento, R.id.friccioninterna1, R.id.pesoespecifico1,
            R.id.cohesion1, R.id.friccioninterna2, R.id.pesoespecifico2, R.id.cohesion2};
    /**
     * AVISOS[i] is the toast expected when CAMPOS[i] is empty, and EJEMPLO, ANCHO and OTRO give
     * CAMPOS[i]'s value at the same index, so all four arrays must keep the same order and length.
     */
    private static final int[] AVISOS = {R.string.Valq, R.string.Valesup, R.string.ValHm, R.string.Valh2,
            R.string.Valh, R.string.Vala, R.string.Valb, R.string.ValBm, R.string.Valhw, R.string.Valfpc,
            R.string.Valbeta, R.string.Valalpha, R.string.Valfi1, R.string.Valgamma1, R.string.Valc1,
            R.string.Valfi2, R.string.Valgamma2, R.string.Valc2};
    /** q 1, top 0.4, Hm 3, h2 0.5, h 0.5, toe 0.5, heel 0.8, B 2, water 0, f'c 210, β 0, α 80, 30/1.8/0 twice. */
    private static final String[] EJEMPLO = {"1", "0.4", "3", "0.5", "0.5", "0.5", "0.8", "2", "0",
            "210", "0", "80", "30", "1.8", "0", "30", "1.8", "0"};
    /** The example on a wider base (heel 1.2, B 2.6), which also stands the seismic cases. */
    private static final String[] ANCHO = {"1", "0.4", "3", "0.5", "0.5", "0.5", "1.2", "2.6", "0",
            "210", "0", "80", "30", "1.8", "0", "30", "1.8", "0"};
    /** Wide base with water above the footing, slope, cohesion in both soils, higher f'c. */
    private static final String[] OTRO = {"1", "0.4", "3", "0.5", "0.5", "0.5", "1.2", "2.6", "1",
            "250", "10", "80", "32", "1.9", "0.05", "30", "1.8", "0.1"};

    /**
     * Opens MainActivity with the given subscription flag and writes one value into each of the 18
     * fields; fewer than 18 values throws ArrayIndexOutOfBoundsException inside llenar.
     */
    private static MainActivity muro(String suscripcion, String... valores) {
        MainActivity a = abrir(MainActivity.class, suscripcion);
        llenar(a, valores);
        return a;
    }

    /**
     * Iterates over CAMPOS, not over valores, so any values past index 17 are ignored.
     */
    private static void llenar(Activity a, String... valores) {
        for (int i = 0; i < CAMPOS.length; i++) escribir(a, CAMPOS[i], valores[i]);
    }

    /** Calcular with the spinners at zone, theory, seismic theory, passive share and case; the intent it starts. */
    private static Intent calcular(String suscripcion, String[] valores, int... opciones) {
        // Only the first opciones.length spinners are set, in the order of the array below;
        // omitted ones keep their default, and passing more than five options overruns the
        // spinners array.
        MainActivity a = muro(suscripcion, valores);
        int[] spinners = {R.id.zonasismica, R.id.teoriadeempujes, R.id.teoriasismica, R.id.estadopasivo, R.id.casoaevaluar};
        for (int i = 0; i < opciones.length; i++) elegir(a, spinners[i], opciones[i]);
        pulsar(a, "Calcular");
        Intent i = proxima(a);
        // The failure message carries the last toast, so a validation that stopped Calcular names
        // itself.
        assertNotNull("Calcular no abrió Main11 (" + ultimoToast() + ")", i);
        return i;
    }

    /** Every extra of {@code esperado} is in {@code real} with the same value (doubles to 1e-9 relative). */
    private static void mismosExtras(Intent esperado, Intent real) {
        // The check runs one way: keys only in real are ignored, which is why callers remove
        // extras that are meant to differ, such as "suscripcion".
        Bundle e = esperado.getExtras(), r = real.getExtras();
        for (String k : e.keySet()) {
            assertTrue("falta " + k, r.containsKey(k));
            // The tolerance is relative to the expected value, so an expected 0.0 must match
            // exactly (delta 0), and 2.8 allows a gap of 2.8e-9.
            if (e.get(k) instanceof Double)
                assertEquals(k, e.getDouble(k), r.getDouble(k), Math.abs(e.getDouble(k)) * 1e-9);
            else assertEquals(k, e.get(k), r.get(k));
        }
    }

    private static int color(Activity a, int id) {
        // Reads the colour the results screen gives a verification row; a background that isn't a
        // ColorDrawable makes the cast throw ClassCastException.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    /**
     * Checks both the pass/fail text and its colour, since a row can show the right word in the
     * wrong colour.
     */
    private static void verificacion(Activity a, int id, String texto, int color) {
        assertEquals(texto, texto(a, id));
        assertEquals(color, color(a, id));
    }

    /** The country dialog if it is the latest dialog and showing. */
    private static Dialog dialogoPais() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The pais_spinner lookup tells the country dialog apart from other dialogs, such as the
        // custom-acceleration one; a dismissed dialog also yields null.
        return d != null && d.isShowing() && d.findViewById(R.id.pais_spinner) != null ? d : null;
    }

    private static <T extends Activity> ActivityController<T> controlar(Activity desde, Class<T> clase) {
        // The next screen must have been started from desde with an intent for clase; the
        // controller is then built from that same intent, so the new screen sees the extras desde
        // sent.
        Intent i = proxima(desde);
        assertNotNull("no se abrió " + clase.getSimpleName(), i);
        assertEquals(clase.getName(), i.getComponent().getClassName());
        // Returning the controller rather than the activity lets volver replay the lifecycle of
        // this screen later.
        ActivityController<T> c = Robolectric.buildActivity(clase, i).setup();
        esperar();
        return c;
    }

    /** The user comes back to a screen that another one covered. */
    private static void volver(ActivityController<?> c) {
        // Replays the callbacks of a screen that was covered and then shown again, so any state
        // read in onStart or onResume is refreshed.
        c.pause().stop().restart().start().resume();
        esperar();
    }

    @Test
    public void calcularMuestraFactoresPresionesYVerificacionesEnMain11() {
        Main11Activity r = abrir(Main11Activity.class, calcular("SI", EJEMPLO));
        // Each factor is checked against its required value: overturning 2.8 ≥ 1.5 passes green,
        // sliding 1.1 < 1.5 fails red, and each shear and stress row passes because its demand is
        // below its capacity, e.g. heel shear 4.3 against 25.3.
        int verde = Color.GREEN, rojo = Color.RED;
        String si = txt(R.string.Valcump), no = txt(R.string.Valnocump);
        assertEquals("2.8", texto(r, R.id.volcamiento));
        assertEquals("FS ≥ 1.5", texto(r, R.id.fsv));
        verificacion(r, R.id.verifvolc, si, verde);
        assertEquals("1.1", texto(r, R.id.deslizamiento));
        assertEquals("FS ≥ 1.5", texto(r, R.id.te));
        verificacion(r, R.id.verifdesliz, no, rojo);
        assertEquals("1.0", texto(r, R.id.relleno));
        assertEquals("1.2", texto(r, R.id.esfuerzoadmisible));
        verificacion(r, R.id.verifesfuerzo, si, verde);
        assertEquals("4.3", texto(r, R.id.corteutalon));
        assertEquals("25.3", texto(r, R.id.cortectalon));
        verificacion(r, R.id.verifcortetalon, si, verde);
        assertEquals("5.4", texto(r, R.id.corteupie));
        assertEquals("25.3", texto(r, R.id.cortecpie));
        verificacion(r, R.id.verifcortepie, si, verde);
        assertEquals("4.3", texto(r, R.id.corteucuerpo));
        assertEquals("36.9", texto(r, R.id.corteccuerpo));
        verificacion(r, R.id.verifcortecuerpo, si, verde);
        assertEquals("4.7", texto(r, R.id.esfuerzotutalon));
        assertEquals("18.8", texto(r, R.id.traccionntalon));
        verificacion(r, R.id.veriftracciontalon, si, verde);
        assertEquals("3.4", texto(r, R.id.esfuerzotupie));
        assertEquals("18.8", texto(r, R.id.traccionnpie));
        verificacion(r, R.id.veriftraccionpie, si, verde);
        assertEquals("5.1", texto(r, R.id.esfuerzotucuerpo));
        assertEquals("18.8", texto(r, R.id.traccionncuerpo));
        verificacion(r, R.id.veriftraccioncuerpo, si, verde);
        // The header labels carry the default units, kg/cm² for stress and T/m for shear.
        assertEquals(txt(R.string.EsfMax) + " [kg/cm²]", texto(r, R.id.descripcion));
        assertEquals(txt(R.string.Vu) + " [T/m]", texto(r, R.id.fsvolc));
    }

    @Test
    public void cadaCampoVacioOSoloPuntoMuestraSuAvisoEnOrdenYNoAbreNada() {
        // The activity opens with every field empty, so on each pass the fields before i are
        // already filled and Calcular must report field i first, which pins down the validation
        // order.
        MainActivity a = abrir(MainActivity.class, "SI");
        for (int i = 0; i < CAMPOS.length; i++) {
            pulsar(a, "Calcular");
            assertEquals(txt(AVISOS[i]), ultimoToast());
            // A lone "." has to fail the same way as an empty field instead of reaching number
            // parsing.
            escribir(a, CAMPOS[i], ".");
            pulsar(a, "Calcular");
            assertEquals(txt(AVISOS[i]), ultimoToast());
            assertNull(proxima(a));
            escribir(a, CAMPOS[i], EJEMPLO[i]);
        }
        // With all 18 fields filled from EJEMPLO, Calcular passes and starts the next screen.
        pulsar(a, "Calcular");
        assertNotNull(proxima(a));
    }

    @Test
    public void valoresFueraDeRangoMuestranSuAvisoYNoAbrenNada() {
        // Each case is {field index, value, toast}: water 3.5, β 25, α 40, φ1 20 and φ2 46 each
        // replace one EJEMPLO value and must give that field's range toast.
        Object[][] casos = {{8, "3.5", R.string.Valhw2}, {10, "25", R.string.Valbeta2}, {11, "40", R.string.Valalpha2},
                {12, "20", R.string.Valfi12}, {15, "46", R.string.Valfi22}};
        for (Object[] c : casos) {
            // Cloning keeps the shared EJEMPLO array unchanged between cases and between tests.
            String[] v = EJEMPLO.clone();
            v[(Integer) c[0]] = (String) c[1];
            MainActivity a = muro("SI", v);
            pulsar(a, "Calcular");
            assertEquals(txt((Integer) c[2]), ultimoToast());
            assertNull(proxima(a));
        }
    }

    @Test
    public void muroDemasiadoExcentricoMuestraValexcYNoAbreNada() {
        // B 1.5, toe 0.5, heel 0.3: the resultant leaves only 64.1 % of the base in contact.
        String[] v = EJEMPLO.clone();
        // Only the toe, heel and base width change, so the eccentricity check is the one that
        // fails while every range check still passes.
        v[5] = "0.5"; v[6] = "0.3"; v[7] = "1.5";
        MainActivity a = muro("SI", v);
        pulsar(a, "Calcular");
        // The toast reports the contact percentage with one decimal between two fixed strings.
        assertEquals(txt(R.string.Valexc) + "64.1" + txt(R.string.Valexcc), ultimoToast());
        assertNull(proxima(a));
    }

    @Test
    public void elMomentoDelPieEsElDeSuDiagramaDePresiones() {
        // B 3, 10 at the toe edge to 0 at the heel, a 1 m toe: 6.67·1²/2 + 3.33·1²/3.
        assertEquals(10 / 3.0 + 10 / 9.0, MainActivity.valorm1pie(0.5, 3, 10, 0, 1), 1e-9);
        // e 1.2: a 0.9 m contact triangle, its 4.5 at 0.3 from the edge, 0.7 from the stem.
        assertEquals(4.5 * 0.7, MainActivity.valorm1pie(1.2, 3, 10, 0, 1), 1e-9);
    }

    /**
     * The first option row leaves every spinner at index 0; the other two change zone, theory,
     * seismic theory, passive share and case together.
     */
    @Test
    public void gratuitoYSuscriptorEntreganAMain11LosMismosValores() {
        // Static (Rankine, M-O, 0 %) and seismic with the rest of the options changed.
        int[][] opciones = {{0, 0, 0, 0, 0}, {2, 1, 1, 2, 1}, {1, 0, 0, 4, 1}};
        // Six subscriber/free pairs in all: two value sets times three option rows.
        for (String[] valores : new String[][]{ANCHO, OTRO})
            for (int[] o : opciones) {
                Intent suscriptor = calcular("SI", valores, o);
                Intent gratuito = calcular("NO", valores, o);
                // The free path must still carry Hm, which it sets on a different path from the
                // subscriber's.
                assertEquals("NO", gratuito.getStringExtra("suscripcion"));
                assertTrue(gratuito.hasExtra("Hm"));
                // Both copies drop the one extra that is meant to differ before the values are
                // compared.
                gratuito.removeExtra("suscripcion");
                suscriptor.removeExtra("suscripcion");
                mismosExtras(gratuito, suscriptor);
            }
        // A 3 m wall falls in the G-21 concrete band, and the label is sent on as the "horm"
        // extra.
        assertEquals(txt(R.string.Valhor) + " G-21", calcular("SI", EJEMPLO).getStringExtra("horm"));
        // Without a connection a free user only sees the snackbar.
        sinInternet();
        MainActivity a = muro("NO", EJEMPLO);
        pulsar(a, "Calcular");
        assertNull(proxima(a));
        assertEquals(txt(R.string.SinCon), snackbar(a));
    }

    /**
     * All four runs use ANCHO, the wider base that the comment on that array says also stands the
     * seismic cases.
     */
    @Test
    public void elCasoYElEmpujePasivoEligenElFactorExigidoYElSismoLoBaja() {
        // Options are zone, theory, seismic theory, passive share and case: "pasivo" picks share
        // index 2, "sismico" zone 1 with case 1, and "seed" also switches the seismic theory.
        Intent estatico = calcular("SI", ANCHO);
        Intent pasivo = calcular("SI", ANCHO, 0, 0, 0, 2, 0);
        Intent sismico = calcular("SI", ANCHO, 1, 0, 0, 0, 1);
        Intent seed = calcular("SI", ANCHO, 1, 0, 1, 0, 1);
        assertEquals("FS ≥ 1.5", estatico.getStringExtra("condicionvolc"));
        // Counting passive thrust raises the required factor to 2.0 for both overturning and
        // sliding, and the seismic case lowers both to 1.3.
        assertEquals("FS ≥ 2.0", pasivo.getStringExtra("condicionvolc"));
        assertEquals("FS ≥ 2.0", pasivo.getStringExtra("condiciondesliz"));
        assertEquals("FS ≥ 1.3", sismico.getStringExtra("condicionvolc"));
        assertEquals("FS ≥ 1.3", sismico.getStringExtra("condiciondesliz"));
        double fs = estatico.getDoubleExtra("fsvolc", 0);
        // Passive resistance adds to both factors, while the earthquake lowers the overturning
        // factor and raises the shear at the stem.
        assertTrue(pasivo.getDoubleExtra("fsvolc", 0) > fs);
        assertTrue(pasivo.getDoubleExtra("FSdesliz", 0) > estatico.getDoubleExtra("FSdesliz", 0));
        assertTrue(sismico.getDoubleExtra("fsvolc", 0) < fs);
        assertTrue(sismico.getDoubleExtra("Vucuerpo", 0) > estatico.getDoubleExtra("Vucuerpo", 0));
        // The two seismic theories must give different factors, so the seismic theory spinner
        // really changes the result.
        assertNotEquals(sismico.getDoubleExtra("fsvolc", 0), seed.getDoubleExtra("fsvolc", 0), 1e-6);
    }

    @Test
    public void otroValorDeAceleracionSeAplicaAlCasoSismicoYCancelarVuelveAZS1() {
        MainActivity a = muro("SI", EJEMPLO);
        // The custom acceleration is set with the seismic case selected.
        elegir(a, R.id.casoaevaluar, 1);
        // Picks "other value" at zone position 3 and answers 0.3; the zone list then holds five
        // entries with 0.3 selected and the dialog is dismissed.
        Dialog d = otroValor(a, 3, "0.3");
        Spinner zona = a.findViewById(R.id.zonasismica);
        assertEquals(5, zona.getCount());
        assertEquals("0.3", zona.getSelectedItem());
        assertTrue(ShadowDialog.getLatestDialog() == d && !d.isShowing());
        pulsar(a, "Calcular");
        Intent propio = proxima(a);
        // A custom 0.3 gives exactly the extras of zone index 1, and differs from zone index 0.
        mismosExtras(calcular("SI", EJEMPLO, 1, 0, 0, 0, 1), propio);
        assertNotEquals(calcular("SI", EJEMPLO, 0, 0, 0, 0, 1).getDoubleExtra("fsvolc", 0),
                propio.getDoubleExtra("fsvolc", 0), 1e-6);

        // Choosing "other value" again, now at position 4, and cancelling drops the custom entry,
        // goes back to four entries with ZS1 selected and keeps "other value" at position 3.
        otroValor(a, 4, null);
        assertEquals(4, zona.getCount());
        assertEquals("ZS1=0.2", zona.getSelectedItem());
        assertEquals(txt(R.string.OtroValor), zona.getItemAtPosition(3));
        // A dialog left without an answer is checked by the base-class helper.
        otroValorSinRespuesta(a, 3);
    }

    @Test
    public void laAyudaDelNivelFreaticoMuestraAltnf() {
        MainActivity a = abrir(MainActivity.class, "NO");
        // The help button only shows a toast and starts nothing.
        pulsar(a, "?");
        assertEquals(txt(R.string.Altnf), ultimoToast());
        assertNull(proxima(a));
    }

    @Test
    public void presupuestoDeUnUsuarioGratuitoDeCalcularHastaElMenu() {
        MainActivity a = muro("NO", EJEMPLO);
        pulsar(a, "Calcular");
        Main11Activity r = siguiente(a, Main11Activity.class);
        pulsar(r, "Avanzar");
        Main12Activity p = siguiente(r, Main12Activity.class);
        // The reference ranges are in CLP with a dot as the thousands separator, and the concrete
        // range belongs to the G-21 band of a 3 m wall.
        assertEquals("Precio Ref(CLP):$1.700-$17.200", texto(p, R.id.verpreciorelleno));
        assertEquals("Precio Ref(CLP):$56.000-$68.000", texto(p, R.id.verpreciohormigon));
        assertEquals("Precio Ref(CLP):$5.000-$6.200", texto(p, R.id.verpreciomoldaje));
        assertEquals(txt(R.string.PreUni) + " $", texto(p, R.id.preuni));
        assertEquals("Hormigón G-21", texto(p, R.id.hormigon));
        assertEquals("[m³/m]", texto(p, R.id.unidad2));
        escribir(p, R.id.precio1, "8000");
        escribir(p, R.id.precio2, "60000");
        escribir(p, R.id.precio3, "5500");
        // With a length of 10 m the quantities are per wall, not per metre.
        escribir(p, R.id.largomuro, "10");
        pulsar(p, "Avanzar");
        Main13Activity t = siguiente(p, Main13Activity.class);
        // Each row is unit, unit price, quantity and total: 8000 · 25.51 = 204,080, 60000 · 23.75
        // = 1,425,000 and 5500 · 25 = 137,500.
        String[][] filas = {{"[m³]", "$8.000", "25.51", "$204.080"}, {"[m³]", "$60.000", "23.75", "$1.425.000"},
                {"[m²]", "$5.500", "25.0", "$137.500"}};
        int[][] ids = {{R.id.unidad1, R.id.precio1, R.id.cantidad1, R.id.total1},
                {R.id.unidad2, R.id.precio2, R.id.cantidad2, R.id.total2}, {R.id.unidad3, R.id.precio3, R.id.cantidad3, R.id.total3}};
        for (int f = 0; f < 3; f++)
            for (int c = 0; c < 4; c++) assertEquals(filas[f][c], texto(t, ids[f][c]));
        // 204,080 + 1,425,000 + 137,500 = 1,766,580.
        assertEquals("$1.766.580", texto(t, R.id.totalfinal));
        assertEquals("Hormigón G-21", texto(t, R.id.hormigon));
        pulsar(t, "Menú");
        Main0Activity m = siguiente(t, Main0Activity.class);
        // The menu gets the free flag passed all the way down the chain of screens.
        assertEquals("NO", m.getIntent().getStringExtra("suscripcion"));
    }

    @Test
    public void precioVacioMuestraSuAvisoYSinLargoLasCantidadesSonPorMetro() {
        Main11Activity r = abrir(Main11Activity.class, calcular("SI", EJEMPLO));
        pulsar(r, "Avanzar");
        Main12Activity p = siguiente(r, Main12Activity.class);
        int[] precios = {R.id.precio1, R.id.precio2, R.id.precio3};
        int[] avisos = {R.string.Valprerell, R.string.Valprehor, R.string.Valpremold};
        // Prices are checked in order: fill, soil (relleno), concrete (hormigón), formwork
        // (moldaje); each blank or "." price blocks Avanzar with its own toast until it is set to
        // 1000.
        for (int i = 0; i < 3; i++) {
            pulsar(p, "Avanzar");
            assertEquals(txt(avisos[i]), ultimoToast());
            assertNull(proxima(p));
            escribir(p, precios[i], ".");
            pulsar(p, "Avanzar");
            assertEquals(txt(avisos[i]), ultimoToast());
            escribir(p, precios[i], "1000");
        }
        pulsar(p, "Avanzar");
        Main13Activity t = siguiente(p, Main13Activity.class);
        assertEquals("[m³/m]", texto(t, R.id.unidad1));
        assertEquals("[m²/m]", texto(t, R.id.unidad3));
        // With no length the quantities are per metre: 25.51 / 10 → 2.55 and 23.75 / 10 → 2.38.
        assertEquals("2.55", texto(t, R.id.cantidad1));
        assertEquals("2.38", texto(t, R.id.cantidad2));
        // The total matches the rounded quantities: 1000 · (2.55 + 2.38 + 2.50) = 7430.
        assertEquals("$7.430", texto(t, R.id.totalfinal));
    }

    @Test
    public void unMuroDeMasDeTresMetrosTomaLaOtraBandaDelHormigon() {
        // Hm comes from Calcular for a subscriber, and from onAdClosed for a free user.
        String[] alto = EJEMPLO.clone();
        // Hm 4 moves the wall out of the 3 m band, and the base is widened to ANCHO's heel and
        // width.
        alto[2] = "4"; alto[6] = "1.2"; alto[7] = "2.6";
        for (String suscripcion : new String[]{"SI", "NO"}) {
            Main11Activity r = abrir(Main11Activity.class, calcular(suscripcion, alto));
            pulsar(r, "Avanzar");
            Main12Activity p = siguiente(r, Main12Activity.class);
            // The concrete range changes from the 3 m wall's 56,000–68,000 to 63,000–65,000.
            assertEquals("Precio Ref(CLP):$63.000-$65.000", texto(p, R.id.verpreciohormigon));
        }
    }

    @Test
    public void main12AbreMain13IgualConAnuncioSinAnuncioYParaElSuscriptor() throws Exception {
        // Case 0 is a subscriber, case 1 a free user with no interstitial and case 2 a free user
        // whose interstitial field holds a new InterstitialAd set by reflection.
        Intent[] aMain13 = new Intent[3];
        for (int caso = 0; caso < 3; caso++) {
            Intent i = calcular("SI", EJEMPLO);
            // The intent from a subscriber Calcular is reused, and only the flag decides how
            // Main11 and the later screens treat the user.
            i.putExtra("suscripcion", caso == 0 ? "SI" : "NO");
            Main11Activity r = abrir(Main11Activity.class, i);
            pulsar(r, "Avanzar");
            Main12Activity p = siguiente(r, Main12Activity.class);
            if (caso == 2) {
                Field f = Main12Activity.class.getDeclaredField("mInterstitialAd1");
                f.setAccessible(true);
                // Reflection is needed because the ad field is private to Main12Activity.
                f.set(p, new InterstitialAd(p));
            }
            escribir(p, R.id.precio1, "8000");
            escribir(p, R.id.precio2, "60000");
            escribir(p, R.id.precio3, "5500");
            escribir(p, R.id.largomuro, "10");
            pulsar(p, "Avanzar");
            Main13Activity t = siguiente(p, Main13Activity.class);
            assertEquals("$1.766.580", texto(t, R.id.totalfinal));
            aMain13[caso] = t.getIntent();
        }
        assertEquals("NO", aMain13[2].getStringExtra("suscripcion"));
        // With or without the ad, a free user reaches Main13 with identical extras.
        mismosExtras(aMain13[1], aMain13[2]);
        // The subscriber's flag is removed; case 1's "NO" flag is an extra key that mismosExtras
        // ignores.
        aMain13[0].removeExtra("suscripcion");
        mismosExtras(aMain13[0], aMain13[1]);
    }

    @Test
    public void sinInternetUnUsuarioGratuitoNoAvanzaYVeElAviso() {
        Intent resultados = calcular("NO", EJEMPLO);
        Main11Activity r = abrir(Main11Activity.class, resultados);
        pulsar(r, "Avanzar");
        Main12Activity p = siguiente(r, Main12Activity.class);
        escribir(p, R.id.precio1, "1");
        escribir(p, R.id.precio2, "1");
        escribir(p, R.id.precio3, "1");
        pulsar(p, "Avanzar");
        Main13Activity t = siguiente(p, Main13Activity.class);
        // The connection is cut only after all three screens are open, so each one's own button is
        // tested offline.
        sinInternet();
        for (Activity a : new Activity[]{r, p, t}) {
            // Main11 and Main12 are tested on Avanzar, Main13 on Menú; none may start a screen,
            // and each shows the no-connection snackbar.
            pulsar(a, a == t ? "Menú" : "Avanzar");
            assertNull(proxima(a));
            assertEquals(txt(R.string.SinCon), snackbar(a));
        }
        // A price-page button offline gives a toast instead of a snackbar and never opens the
        // country dialog.
        pulsar(p, R.id.verpreciohormigon);
        assertEquals(txt(R.string.SinCon), ultimoToast());
        assertNull(dialogoPais());
    }

    @Test
    public void lasPaginasDePreciosPidenElPaisLoGuardanYAbrenSuPagina() {
        int[] botones = {R.id.verpreciorelleno, R.id.verpreciohormigon, R.id.verpreciomoldaje};
        int[] titulos = {R.string.Valrell, R.string.Valhor, R.string.Valmold};
        String[] paginas = {
                "http://www.mexico.generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html",
                "http://www.mexico.generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM020_Muro_de_contencion_de_concreto_refo.html",
                "http://www.mexico.generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM021_Sistema_de_cimbra_para_muro_de_cont.html"};
        for (String suscripcion : new String[]{"NO", "SI"}) {
            // Calcular runs as a subscriber, so no ad comes before Main11; the flag is then
            // overridden to test both kinds of user.
            Intent i = calcular("SI", EJEMPLO);
            i.putExtra("suscripcion", suscripcion);
            Main11Activity r = abrir(Main11Activity.class, i);
            pulsar(r, "Avanzar");
            Main12Activity p = siguiente(r, Main12Activity.class);
            // Clearing the saved country makes the first dialog start from Chile; the later
            // buttons then offer the México saved by the first one.
            datos().edit().remove("pais").commit();
            for (int b = 0; b < 3; b++) {
                pulsar(p, botones[b]);
                Dialog d = dialogoPais();
                assertNotNull(d);
                assertEquals(txt(R.string.PreReferencia) + " " + txt(titulos[b]),
                        ((TextView) d.findViewById(R.id.titpreref)).getText().toString());
                Spinner pais = d.findViewById(R.id.pais_spinner);
                // The saved country is offered first: Chile before any choice, then México.
                assertEquals(txt(b == 0 ? R.string.chile : R.string.mexico), pais.getSelectedItem());
                // Spinner position 10 is the entry saved as México, as the following assertion
                // checks.
                pais.setSelection(10);
                d.findViewById(R.id.aceptar).performClick();
                esperar();
                // Accepting stores the country under "pais" before the page opens.
                assertEquals(txt(R.string.mexico), datos().getString("pais", ""));
                // The page opens as an ACTION_VIEW intent, and fill, concrete and formwork each
                // have their own page.
                Intent web = proxima(p);
                assertEquals(Intent.ACTION_VIEW, web.getAction());
                assertEquals(paginas[b], web.getDataString());
            }
        }
    }

    @Test
    public void monedaYUnidadesSiguenEnCadaPantallaYAlVolver() {
        // This run keeps the default tonne units and is the reference for the kN run below.
        Intent enToneladas = calcular("SI", EJEMPLO);
        ActivityController<MainActivity> cm = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("suscripcion", "SI")).setup();
        MainActivity a = cm.get();
        // The mks menu item switches inputs to kN, kPa and MPa, which also changes the f'c hint
        // from 150-350 to 15-35.
        shadowOf(a).clickMenuItem(R.id.mks);
        assertEquals(txt(R.string.Unidad), ultimoToast());
        assertEquals(txt(R.string.EsfCilin) + " [MPa]", texto(a, R.id.esfuerzocilindrico));
        assertEquals(txt(R.string.PesEsp1) + " [KN/m³]", texto(a, R.id.pesoespecificorelleno));
        assertEquals(txt(R.string.Coh2) + " [KPa]", texto(a, R.id.cohesionsuelo));
        assertEquals("15-35", ((EditText) a.findViewById(R.id.fcilin)).getHint().toString());
        // The same wall in kN, kPa and MPa gives the same results.
        String[] enKN = EJEMPLO.clone();
        // Each value is the EJEMPLO value times 9.8067: q 1 → 9.8067 kPa, f'c 210 kg/cm² → 20.594
        // MPa and γ 1.8 T/m³ → 17.65206 kN/m³; cohesions are 0 and need no conversion.
        enKN[0] = "9.8067"; enKN[9] = "20.594"; enKN[13] = "17.65206"; enKN[16] = "17.65206";
        llenar(a, enKN);
        pulsar(a, "Calcular");
        ActivityController<Main11Activity> c11 = controlar(a, Main11Activity.class);
        Main11Activity r = c11.get();
        // The kN inputs are converted back, so the extras equal the tonne run.
        mismosExtras(enToneladas, r.getIntent());
        // Only the display uses the units: 93.4 kPa ≈ 0.95 kg/cm² shows as 1.0, and 42.0 kN/m ≈
        // 4.28 T/m shows as 4.3.
        assertEquals("93.4", texto(r, R.id.relleno));
        assertEquals("42.0", texto(r, R.id.corteutalon));
        assertEquals(txt(R.string.EsfMax) + " [KPa]", texto(r, R.id.descripcion));
        assertEquals(txt(R.string.Vu) + " [KN/m]", texto(r, R.id.fsvolc));
        shadowOf(r).clickMenuItem(R.id.stu);
        assertEquals("1.0", texto(r, R.id.relleno));
        assertEquals("4.3", texto(r, R.id.corteutalon));
        assertEquals(txt(R.string.Vu) + " [T/m]", texto(r, R.id.fsvolc));

        pulsar(r, "Avanzar");
        ActivityController<Main12Activity> c12 = controlar(r, Main12Activity.class);
        Main12Activity p = c12.get();
        // The euro menu item converts the CLP reference range with 0.00113: 1700 → 1,92 € and
        // 17200 → 19,44 €, in a locale with a comma decimal and a non-breaking space before €.
        shadowOf(p).clickMenuItem(R.id.euro);
        assertEquals(txt(R.string.Moneda), ultimoToast());
        assertEquals("Precio Ref(EUR):1,92\u00a0€-19,44\u00a0€", texto(p, R.id.verpreciorelleno));
        assertEquals(txt(R.string.PreUni) + " €", texto(p, R.id.preuni));
        escribir(p, R.id.precio1, "10");
        escribir(p, R.id.precio2, "70");
        escribir(p, R.id.precio3, "6");
        pulsar(p, "Avanzar");
        Main13Activity t = siguiente(p, Main13Activity.class);
        // Per-metre totals: 10 · 2.55 = 25,50 €; the whole budget is 25.50 + 70 · 2.38 + 6 · 2.5 =
        // 207,10 €.
        assertEquals("25,50\u00a0€", texto(t, R.id.total1));
        assertEquals(txt(R.string.TotPres) + " (EUR €/m)", texto(t, R.id.totalpresupuesto));
        shadowOf(t).clickMenuItem(R.id.dolarestadounidense);
        // 25,50 € and 207,10 € converted by 0.00125 / 0.00113.
        assertEquals("$28.21", texto(t, R.id.total1));
        // Each euro amount is multiplied by 0.00125 / 0.00113 ≈ 1.1062, giving 28.21 and 229.09.
        assertEquals("$229.09", texto(t, R.id.totalfinal));
        assertEquals(txt(R.string.PreUni) + " $", texto(t, R.id.uni));
        assertEquals(txt(R.string.TotPres) + " (USD $/m)", texto(t, R.id.totalpresupuesto));
        // Switching to kN on the last screen must show up on the earlier screens once they resume.
        shadowOf(t).clickMenuItem(R.id.mks);

        // Back on the earlier screens the new currency and units show.
        volver(c12);
        // The USD range is the CLP range times 0.00125: 1700 → 2.12 and 17200 → 21.50.
        assertEquals("Precio Ref(USD):$2.12-$21.50", texto(p, R.id.verpreciorelleno));
        assertEquals(txt(R.string.PreUni) + " $", texto(p, R.id.preuni));
        volver(c11);
        // Main11 had been switched back to tonnes before leaving, so its kPa display now comes
        // from the later screen's choice.
        assertEquals("93.4", texto(r, R.id.relleno));
        assertEquals(txt(R.string.Tu) + " [KPa]", texto(r, R.id.Tu));
        // Switching to tonnes here must also reach MainActivity when it resumes, back to kg/cm²
        // and the 150-350 hint.
        shadowOf(r).clickMenuItem(R.id.stu);
        volver(cm);
        assertEquals(txt(R.string.EsfCilin) + " [kg/cm²]", texto(a, R.id.esfuerzocilindrico));
        assertEquals("150-350", ((EditText) a.findViewById(R.id.fcilin)).getHint().toString());
    }
}
