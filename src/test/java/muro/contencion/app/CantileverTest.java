/*
 * Drives the cantilever wall screens end to end with Robolectric: it types a wall into Main5,
 * presses buttons by label or id, and reads tables, toasts, background colours and the intents
 * each screen starts. CAMPOS and MURO are parallel arrays, and muro builds variants by overwriting
 * chosen positions. The tests cover design results, the same data for free users and subscribers,
 * stem stirrups, input checks, the toe moment, a custom seismic value, bar-by-bar reinforcement,
 * the budget, price pages, and units and currency. Values that the screens show are compared as
 * the formatted strings they display.
 */
package muro.contencion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

/** The cantilever wall from its input screen to the budget: Main5 → Main51 → Main52 → Main53 → Main54. */
public class CantileverTest extends Prueba {

    /**
     * Position k here pairs with MURO[k]. For example, 0 is q, 2 the top thickness, 3 Hm, 4 the
     * footing, 5 the toe, 6 the heel and 7 B, so muro(2, "0.2") changes the top thickness.
     */
    private static final int[] CAMPOS = {R.id.sobrecarga, R.id.alturarelleno2, R.id.espesorsuperior, R.id.alturamuro,
            R.id.altofund, R.id.pie, R.id.talon, R.id.anchofund, R.id.nfrea, R.id.esfy, R.id.fcilin, R.id.relleno,
            R.id.paramento, R.id.friccioninterna1, R.id.pesoespecifico1, R.id.cohesion1, R.id.friccioninterna2,
            R.id.pesoespecifico2, R.id.cohesion2};
    /** q 1, h2 0.5, top 0.3, Hm 4, footing 0.5, toe 0.8, heel 1.5, B 2.8, no water, fy 4200, f'c 250, β 0, α 90, soils 30°/1.8/0. */
    private static final String[] MURO = {"1", "0.5", "0.3", "4", "0.5", "0.8", "1.5", "2.8", "0", "4200", "250",
            "0", "90", "30", "1.8", "0", "30", "1.8", "0"};
    /** A stem 0.2 thick from top to base: its own shear stays within φVc while the toe's does not. */
    private static final String[] CUERPO_20 = muro(2, "0.2", 5, "1", 7, "2.7");
    /** q 10 on a stem 0.1 at the top and 0.2 at the base, on a 4 m heel: the first section needs stirrups, the others fail flexure. */
    private static final String[] CUERPO_DELGADO = muro(0, "10", 2, "0.1", 6, "4", 7, "5");

    /**
     * The clone keeps MURO itself unchanged across tests. cambios must alternate an Integer index
     * and a String value; an odd count would read past the end at cambios[i + 1].
     */
    private static String[] muro(Object... cambios) {
        String[] m = MURO.clone();
        for (int i = 0; i < cambios.length; i += 2) m[(Integer) cambios[i]] = (String) cambios[i + 1];
        return m;
    }

    /**
     * Opens Main5 with the given suscripcion extra and types each value into the field at the same
     * index. valores needs at least CAMPOS.length entries.
     */
    private static Main5Activity llenar(String suscripcion, String[] valores) {
        Main5Activity a = abrir(Main5Activity.class, suscripcion);
        for (int i = 0; i < CAMPOS.length; i++) escribir(a, CAMPOS[i], valores[i]);
        return a;
    }

    /**
     * Returns the intent Main5 started after Calcular, without opening that screen.
     */
    private static Intent calcular(String suscripcion, String[] valores) {
        Main5Activity a = llenar(suscripcion, valores);
        pulsar(a, "Calcular");
        return proxima(a);
    }

    /**
     * Same input as calcular, but opens the started Main51 so its views can be read.
     */
    private static Main51Activity resultados(String suscripcion, String[] valores) {
        Main5Activity a = llenar(suscripcion, valores);
        pulsar(a, "Calcular");
        return siguiente(a, Main51Activity.class);
    }

    /**
     * Children 0 and 1 of the cut table are header rows; data starts at index 2.
     */
    private static TableRow renglon(Activity a, int tabla, int i) {
        return (TableRow) ((TableLayout) a.findViewById(tabla)).getChildAt(i);
    }

    /**
     * Every cell must be a TextView, or the cast fails.
     */
    private static String[] fila(Activity a, int tabla, int i) {
        TableRow r = renglon(a, tabla, i);
        String[] t = new String[r.getChildCount()];
        for (int k = 0; k < t.length; k++) t[k] = ((TextView) r.getChildAt(k)).getText().toString();
        return t;
    }

    /**
     * Holds only for views whose background was set as a plain colour, as the check cells are.
     */
    private static int fondo(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Every extra but "suscripcion" equal; "hor" is read as a number downstream, so it is compared as one. */
    private static void mismosExtras(Intent esperado, Intent real) {
        // Key sets must match exactly, including "suscripcion"; only that key's value is skipped,
        // since it differs between free users and subscribers.
        Bundle e = esperado.getExtras(), r = real.getExtras();
        assertEquals(e.keySet(), r.keySet());
        for (String k : e.keySet()) {
            if (k.equals("suscripcion")) continue;
            Object x = e.get(k), y = r.get(k);
            // double arrays are compared by content, because equals on arrays compares identity.
            if (k.equals("hor")) assertEquals(Double.valueOf((String) x), Double.valueOf((String) y));
            else if (x instanceof double[]) assertTrue(k, Arrays.equals((double[]) x, (double[]) y));
            else assertEquals(k, x, y);
        }
    }

    private static String moneda(String idioma, String pais, double valor) {
        // Expected amounts are built with the JDK's currency format for the locale, so the symbol
        // and separators match what the screens show.
        return NumberFormat.getCurrencyInstance(new Locale(idioma, pais)).format(valor);
    }

    // ---- 1. Design ----

    @Test
    public void calcularMuestraEstabilidadPresionesYLaTablaDeCortePorProfundidad() {
        // A subscriber goes straight from Calcular to Main51.
        Main51Activity r = resultados("SI", MURO);

        assertEquals("3.1", texto(r, R.id.volcamiento));
        assertEquals("FS ≥ 1.5", texto(r, R.id.fsv));
        assertEquals(txt(R.string.Valcump), texto(r, R.id.verifvolc));
        assertEquals(Color.GREEN, fondo(r.findViewById(R.id.verifvolc)));
        assertEquals("1.0", texto(r, R.id.deslizamiento));
        assertEquals(txt(R.string.Valnocump), texto(r, R.id.verifdesliz));
        assertEquals(Color.RED, fondo(r.findViewById(R.id.verifdesliz)));
        assertEquals("0.9", texto(r, R.id.relleno));
        assertEquals("1.2", texto(r, R.id.esfuerzoadmisible));
        assertEquals(txt(R.string.Valcump), texto(r, R.id.verifesfuerzo));

        // Two header rows, the stem at 1, 2, 3 and 3.5 m, then the heel and the toe.
        TableLayout t = r.findViewById(R.id.tablacorte);
        // 8 = 2 headers + stem rows at 1, 2, 3 and 3.5 m + heel + toe.
        assertEquals(8, t.getChildCount());
        assertEquals("[T/m]", fila(r, R.id.tablacorte, 1)[1]);
        // Vu = 1.6·(ka·γ·x²/2 + q·ka·x): 1.01 at 1 m; φVc = 3.975·√250·(0.2/3.5 + 0.23).
        assertEquals(Arrays.asList("1.0", "1.0", "18.0", "0.0", "2.87"), Arrays.asList(fila(r, R.id.tablacorte, 2)));
        // 3.5 m is the stem's full height: Hm 4 minus the 0.5 footing.
        assertEquals(Arrays.asList("3.5", "7.7", "27.0", "0.0", "8.43"), Arrays.asList(fila(r, R.id.tablacorte, 5)));
        assertEquals(Arrays.asList("Talón", "7.5", "27.7", "0.0", "5.6"), Arrays.asList(fila(r, R.id.tablacorte, 6)));
        // The toe takes the minimum 0.001·d: 4.4 cm²/m for d = 0.44.
        assertEquals(Arrays.asList("Pie", "8.1", "27.7", "0.0", "4.4"), Arrays.asList(fila(r, R.id.tablacorte, 7)));
    }

    @Test
    public void unGratuitoRecibeDeOnAdClosedLoMismoQueUnSuscriptorDeCalcular() {
        // Three walls, covering a passing stem, a 0.2 stem and a thin stem that fails flexure, so
        // both routes are compared on every branch of Calcular.
        for (String[] m : new String[][]{MURO, CUERPO_20, CUERPO_DELGADO}) {
            Intent suscriptor = calcular("SI", m);
            Intent gratuito = calcular("NO", m);
            // The free route must end on the same screen, still marked "NO", and carry every other
            // extra unchanged.
            assertEquals(Main51Activity.class.getName(), gratuito.getComponent().getClassName());
            assertEquals("NO", gratuito.getStringExtra("suscripcion"));
            mismosExtras(suscriptor, gratuito);
        }
    }

    @Test
    public void alVolverDespuesDeAvanzarLaTablaMuestraLoRecibido() {
        // The controller is kept so the screen can be stopped and restarted later, as when coming
        // back from Main52.
        ActivityController<Main51Activity> c = Robolectric.buildActivity(Main51Activity.class, calcular("SI", MURO)).setup();
        String[] antes = fila(c.get(), R.id.tablacorte, 2);
        pulsar(c.get(), "Avanzar");
        // Avanzar hands on each body row raised to the minimum stirrups.
        assertTrue(proxima(c.get()).getDoubleArrayExtra("Avreqcuerpo")[0] > 0);
        // Simulates leaving for Main52 and returning; the row must read the same as before
        // Avanzar.
        c.pause().stop().restart().start().resume();
        esperar();
        assertEquals(Arrays.asList(antes), Arrays.asList(fila(c.get(), R.id.tablacorte, 2)));
    }

    @Test
    public void elEstriboDelCuerpoSeMideConSuPropioCorteYUnaSeccionDelgadaQuedaEnCero() {
        // Stem 0.2: the toe's shear exceeds the stem's φVc, but each section's own Vu does not.
        Intent i = calcular("SI", CUERPO_20);
        double[] vu = i.getDoubleArrayExtra("Vucuerpo"), vc = i.getDoubleArrayExtra("fiVccuerpo");
        // Index 3 is the section at 3.5 m, where the stem's φVc is compared with the toe's larger
        // shear.
        assertTrue(i.getDoubleExtra("Vupie", 0) > vc[3]);
        for (int k = 0; k < 4; k++) {
            assertTrue(vu[k] <= vc[k]);
            assertEquals(0, i.getDoubleArrayExtra("Avreqcuerpo")[k], 0);
        }

        // Stem 0.1–0.2 under q 10: the sections at 2, 3 and 3.5 m fail the flexure root check.
        Main5Activity a = llenar("SI", CUERPO_DELGADO);
        pulsar(a, "Calcular");
        // Unlike the input checks below, this toast still lets Main51 open.
        assertEquals(txt(R.string.Valflexcuerpo), ultimoToast());
        Main51Activity r = siguiente(a, Main51Activity.class);
        // Only their Vu shows; depth, φVc, Av/s and As stay at zero.
        for (int k = 3; k <= 5; k++) {
            String[] f = fila(r, R.id.tablacorte, k);
            assertEquals(Arrays.asList("0.0", "0.0", "0.0", "0.0"), Arrays.asList(f[0], f[2], f[3], f[4]));
        }
        // At 1 m the section 0.1 + 0.1/3.5 − 0.07 needs stirrups for its own Vu over φVc.
        i = r.getIntent();
        vu = i.getDoubleArrayExtra("Vucuerpo");
        vc = i.getDoubleArrayExtra("fiVccuerpo");
        // Thickness at 1 m: top 0.1 plus the taper (0.2 − 0.1)·1/3.5, minus 0.07 of cover, so d ≈
        // 0.0586 m.
        double d = 0.1 / 3.5 + 0.1 - 0.07;
        // Av/s = (Vu − φVc)·10/(0.75·fy·d). Here 0.75·4200·0.0586 ≈ 184.5, and the table shows the
        // result as 0.12.
        assertEquals((vu[0] - vc[0]) * 10 / (0.75 * 4200 * d), i.getDoubleArrayExtra("Avreqcuerpo")[0], 1e-9);
        assertEquals("5.8", fila(r, R.id.tablacorte, 2)[1]);
        assertEquals("0.12", fila(r, R.id.tablacorte, 2)[3]);
    }

    @Test
    public void unCampoVacioOUnaZapataDelgadaMuestranSuAvisoYNoAbrenNada() {
        // Each case is {field index, typed value, expected toast}: empty q, a lone "." as Hm, an
        // empty friction angle, and a 0.1 footing that fails heel flexure.
        Object[][] casos = {{0, "", R.string.Valq}, {3, ".", R.string.ValHm}, {13, "", R.string.Valfi1},
                {4, "0.1", R.string.Valflextalon}};
        for (Object[] c : casos) {
            Main5Activity a = llenar("SI", muro(c[0], c[1]));
            pulsar(a, "Calcular");
            assertEquals(txt((Integer) c[2]), ultimoToast());
            // No intent may be started when an input check fails.
            assertNull(proxima(a));
        }
        // q 8 on a 2.5 m heel: the resultant leaves 66.3 % of the 3.5 m base in contact.
        Main5Activity a = llenar("SI", muro(0, "8", 2, "0.1", 6, "2.5", 7, "3.5"));
        pulsar(a, "Calcular");
        assertEquals(txt(R.string.Valexc) + "66.3" + txt(R.string.Valexcc), ultimoToast());
        assertNull(proxima(a));
    }

    @Test
    public void elMomentoDelPieEsElDeSuDiagramaDePresiones() {
        // B 3, 10 at the toe edge to 0 at the heel, a 1 m toe: 6.67·1²/2 + 3.33·1²/3.
        assertEquals(10 / 3.0 + 10 / 9.0, Main5Activity.valorm1pie(0.5, 3, 10, 0, 1), 1e-9);
        // e 1.2: a 0.9 m contact triangle, its 4.5 at 0.3 from the edge, 0.7 from the stem.
        assertEquals(4.5 * 0.7, Main5Activity.valorm1pie(1.2, 3, 10, 0, 1), 1e-9);
    }

    // ---- 2. Custom seismic acceleration and water-level help ----

    @Test
    public void otroValorDeAceleracionEntraEnLaListaYElCasoSismicoLoUsa() {
        Main5Activity a = llenar("SI", MURO);
        Spinner zona = a.findViewById(R.id.zonasismica);
        // Typing 0.3 as the custom value adds it to the four listed zones and selects it.
        otroValor(a, 3, "0.3");
        assertEquals(5, zona.getCount());
        assertEquals("0.3", zona.getSelectedItem());
        // Choosing the second evaluation case makes Calcular use the seismic acceleration.
        elegir(a, R.id.casoaevaluar, 1);
        pulsar(a, "Calcular");
        Intent propia = proxima(a);

        // The same 0.3 as the listed zone ZS2 gives the same seismic design, and a lower FS than static.
        elegir(a, R.id.zonasismica, 1);
        pulsar(a, "Calcular");
        mismosExtras(proxima(a), propia);
        // The seismic run must give a lower overturning FS than the static MURO run.
        assertTrue(propia.getDoubleExtra("fsvolc", 0) < calcular("SI", MURO).getDoubleExtra("fsvolc", 0));

        // Cancelar puts the list back at ZS1; the "?" beside the water level explains it.
        otroValor(a, 4, null);
        assertEquals(4, zona.getCount());
        assertEquals("ZS1=0.2", zona.getSelectedItem());
        pulsar(a, "?");
        assertEquals(txt(R.string.Altnf), ultimoToast());
        otroValorSinRespuesta(a, 3);
    }

    // ---- 3. Stem bar layout ----

    @Test
    public void laArmaduraSeEligeBarraPorBarraHastaQueTodoCumpleYContinuarAbreElPresupuesto() {
        // A free user: each step goes through the connection check.
        Main51Activity r = resultados("NO", MURO);
        pulsar(r, "Avanzar");
        Main52Activity b = siguiente(r, Main52Activity.class);
        // At first only bar 1's controls are shown, and the later bar sets and their lengths are
        // hidden.
        for (int id : new int[]{R.id.fig2, R.id.dia2, R.id.aplicar2, R.id.fig8, R.id.dia8, R.id.aplicar8, R.id.long17})
            assertTrue(!visible(b, id));
        // Continuing before any bar is applied is refused with Elerefprov.
        pulsar(b, R.id.button2);
        assertEquals(txt(R.string.Elerefprov), ultimoToast());

        // Bar 1: Ø10 every 15 cm gives 5.24 cm²/m, enough for every Av/s (raised to 4.4 on Main51).
        elegir(b, R.id.dia1, 1);
        elegir(b, R.id.esp1, 3);
        pulsar(b, R.id.aplicar1);
        // Ø10 has 0.785 cm² of area; 0.785·100/15 = 5.24 cm²/m.
        assertEquals("5.24", texto(b, R.id.asprov1));
        // Column 2 is the flexure check and column 4 the shear check; later tests read the same
        // columns.
        assertEquals(Arrays.asList("1.0", "0", "Ok", "4.4", "Ok"), Arrays.asList(fila(b, R.id.tablaflexion, 2)));
        assertEquals(Color.GREEN, fondo(renglon(b, R.id.tablaflexion, 2).getChildAt(2)));
        assertEquals(Arrays.asList("3.5", "3.19", "No", "4.4", "Ok"), Arrays.asList(fila(b, R.id.tablaflexion, 5)));
        assertEquals(Color.RED, fondo(renglon(b, R.id.tablaflexion, 5).getChildAt(2)));
        assertEquals("0.36", fila(b, R.id.tablaflexion, 6)[1]);
        assertEquals("Ok", fila(b, R.id.tablaflexion, 7)[2]);
        // Stem and heel short, toe not: the next set is Fig. 3; bars 1–3 are 1.2·(Hm+B−b), 1.2·(Hm+B−a), 1.2·B.
        assertTrue(visible(b, R.id.fig2) && visible(b, R.id.aplicar2));
        assertEquals("Fig. 3", texto(b, R.id.fig2));
        assertEquals("15.0", texto(b, R.id.esp2));
        // With Hm 4, B 2.8, heel 1.5 and toe 0.8: 1.2·5.3 = 6.36, 1.2·6 = 7.2 and 1.2·2.8 = 3.36.
        assertEquals(Arrays.asList("6.36", "7.2", "3.36"),
                Arrays.asList(texto(b, R.id.long1), texto(b, R.id.long2), texto(b, R.id.long3)));
        assertEquals("26", texto(b, R.id.cuant));
        pulsar(b, R.id.button2);
        assertEquals(txt(R.string.Elerefprov), ultimoToast());
        // While any row is short, Continuar starts nothing.
        assertNull(proxima(b));

        // Bar 2: Ø16 at the same spacing covers the rest.
        elegir(b, R.id.dia2, 3);
        pulsar(b, R.id.aplicar2);
        // Ø16 has 2.01 cm² of area; 2.01·100/15 = 13.4 cm²/m.
        assertEquals("13.4", texto(b, R.id.asprov2));
        for (int k = 2; k < 8; k++) assertEquals("Ok", fila(b, R.id.tablaflexion, k)[2]);
        assertTrue(!visible(b, R.id.fig3));
        assertEquals("6", texto(b, R.id.ref4));
        // The quantity shown is captured so it can be matched with the "cuant" extra and the
        // concrete header on the next screen.
        String cuantia = texto(b, R.id.cuant);
        pulsar(b, R.id.button2);
        Main53Activity p = siguiente(b, Main53Activity.class);
        assertEquals(txt(R.string.HA) + " G-25 / A630-420H, " + txt(R.string.Cuantia) + ": " + cuantia + "[kg/m³]",
                texto(p, R.id.hormigon));
        assertEquals(Double.parseDouble(cuantia), p.getIntent().getDoubleExtra("cuant", 0), 0);
        assertEquals("NO", p.getIntent().getStringExtra("suscripcion"));
    }

    @Test
    public void sinCorteLaPrimeraBarraSeRechazaYSiSoloFaltaElPieCadaBarraEsFig8HastaRedref() {
        // What Main51 hands on for a wall whose toe alone needs much steel.
        Main52Activity b = abrir(Main52Activity.class, "SI", "Hmh", 2.5, "entHm", 2,
                "prof", new double[]{1, 2, 2.5}, "Asreqcuerpo", new double[]{1.2, 1.4, 1.5},
                "Avreqcuerpo", new double[]{2, 2, 2}, "Asreqtalon", 1.5, "Avreqtalon", 2.0,
                "Asreqpie", 20.0, "Avreqpie", 2.0, "Hm", 3.0, "Bm", 2.5, "a", 0.8, "b", 1.2, "h", 0.5,
                "esup", 0.3, "hor", "250", "ace", "4200", "cantidad1", 3.6, "cantidad2", 2.0, "cantidad3", 2.5);

        // Ø8 every 32 cm (1.57) is under Av/s 2: the first bar fails shear and nothing else opens.
        elegir(b, R.id.esp1, 13);
        pulsar(b, R.id.aplicar1);
        assertEquals(txt(R.string.RefCorte), ultimoToast());
        // The shear column fails, and the flexure table is updated even though the next bar set
        // stays hidden.
        assertEquals("No", fila(b, R.id.tablaflexion, 2)[4]);
        assertTrue(!visible(b, R.id.fig2));

        // Ø8 every 25 cm (2.01) passes; only the toe stays short after each bar, up to bar 7.
        elegir(b, R.id.esp1, 9);
        int[] aplicar = {R.id.aplicar1, R.id.aplicar2, R.id.aplicar3, R.id.aplicar4, R.id.aplicar5, R.id.aplicar6, R.id.aplicar7};
        int[] figura = {R.id.fig2, R.id.fig3, R.id.fig4, R.id.fig5, R.id.fig6, R.id.fig7, R.id.fig8};
        // After each bar from 1 to 7, rows 5 and 6 show the stem passing and the toe failing, and
        // the next set opens as Fig. 8.
        for (int k = 0; k < 7; k++) {
            pulsar(b, aplicar[k]);
            assertEquals("Ok", fila(b, R.id.tablaflexion, 5)[2]);
            assertEquals("No", fila(b, R.id.tablaflexion, 6)[2]);
            assertTrue(visible(b, figura[k]));
            assertEquals("barra " + (k + 2), "Fig. 8", texto(b, figura[k]));
        }
        // Bar 8 still leaves the toe short.
        pulsar(b, R.id.aplicar8);
        // Bar 8 is the last one, so a short toe here gives Redref instead of opening another set.
        assertEquals(txt(R.string.Redref), ultimoToast());
        pulsar(b, R.id.button2);
        assertEquals(txt(R.string.Elerefprov), ultimoToast());
        assertNull(proxima(b));

        // A Ø25 bar 8 closes the toe: as a Fig. 8 bar it is mark 12, 1.2·b long, and the budget opens.
        elegir(b, R.id.dia8, 6);
        pulsar(b, R.id.aplicar8);
        assertEquals("Ok", fila(b, R.id.tablaflexion, 6)[2]);
        // Long 16 is 1.2·b = 1.2·1.2 = 1.44.
        assertEquals(Arrays.asList("12", "1.44"), Arrays.asList(texto(b, R.id.ref16), texto(b, R.id.long16)));
        String cuantia = texto(b, R.id.cuant);
        pulsar(b, R.id.button2);
        assertEquals(Double.parseDouble(cuantia), siguiente(b, Main53Activity.class).getIntent().getDoubleExtra("cuant", 0), 0);
    }

    // ---- 4. Budget ----

    private static Intent presupuesto(String suscripcion) {
        // Builds Main53's extras directly, so budget tests do not depend on the design screens.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Main53Activity.class);
        i.putExtra("suscripcion", suscripcion);
        i.putExtra("horm", "Hormigón armado G-25 / A630-420H, Cuantía: 55[kg/m³]");
        i.putExtra("uni1", "[m³/m]").putExtra("uni2", "[m³/m]").putExtra("uni3", "[m²/m]");
        i.putExtra("cantidad1", 5.25).putExtra("cantidad2", 2.8).putExtra("cantidad3", 3.5);
        i.putExtra("Hm", 4.0).putExtra("cuant", 55.0);
        return i;
    }

    /**
     * An empty length gives totals per meter, as the heading "€/m" shows later.
     */
    private static void precios(Main53Activity p, String largo) {
        escribir(p, R.id.precio1, "10000");
        escribir(p, R.id.precio2, "80000");
        escribir(p, R.id.precio3, "5000");
        escribir(p, R.id.largomuro, largo);
    }

    @Test
    public void elPresupuestoMultiplicaPreciosPorCantidadesYMenuVuelveAlMenu() {
        Main53Activity p = abrir(Main53Activity.class, presupuesto("SI"));
        String ref = txt(R.string.Valref) + " Ref(CLP):";
        assertEquals(ref + moneda("es", "CL", 1700) + "-" + moneda("es", "CL", 17200), texto(p, R.id.verpreciorelleno));
        // A 4 m wall with 55 kg/m³ of steel.
        assertEquals(ref + moneda("es", "CL", 88100) + "-" + moneda("es", "CL", 110700), texto(p, R.id.verpreciohormigon));
        assertEquals(ref + moneda("es", "CL", 5000) + "-" + moneda("es", "CL", 6200), texto(p, R.id.verpreciomoldaje));
        assertEquals(txt(R.string.PreUni) + " $", texto(p, R.id.preuni));

        // The checks run in order: a lone "." in precio1 fails first, and once precio1 is valid,
        // the still-empty precio2 fails next.
        escribir(p, R.id.precio1, ".");
        pulsar(p, "Avanzar");
        assertEquals(txt(R.string.Valprerell), ultimoToast());
        escribir(p, R.id.precio1, "10000");
        pulsar(p, "Avanzar");
        assertEquals(txt(R.string.Valprehor), ultimoToast());
        assertNull(proxima(p));

        // Length 10 scales each quantity: 5.25 → 52.5, 2.8 → 28 and 3.5 → 35. The totals are then
        // 10000·52.5, 80000·28 and 5000·35, which sum to 2940000.
        precios(p, "10");
        pulsar(p, "Avanzar");
        Main54Activity t = siguiente(p, Main54Activity.class);
        assertEquals(Arrays.asList("52.5", "28.0", "35.0"),
                Arrays.asList(texto(t, R.id.cantidad1), texto(t, R.id.cantidad2), texto(t, R.id.cantidad3)));
        assertEquals(" [m³] ", texto(t, R.id.unidad1));
        assertEquals(moneda("es", "CL", 525000), texto(t, R.id.total1));
        assertEquals(moneda("es", "CL", 2240000), texto(t, R.id.total2));
        assertEquals(moneda("es", "CL", 175000), texto(t, R.id.total3));
        assertEquals(moneda("es", "CL", 2940000), texto(t, R.id.totalfinal));
        pulsar(t, "Menú");
        assertEquals("SI", siguiente(t, Main0Activity.class).getIntent().getStringExtra("suscripcion"));
    }

    @Test
    public void unGratuitoLlegaAlTotalConYSinAnuncioCargado() throws Exception {
        Main53Activity s = abrir(Main53Activity.class, presupuesto("SI"));
        precios(s, "");
        pulsar(s, "Avanzar");
        Intent suscriptor = proxima(s);

        Main53Activity p = abrir(Main53Activity.class, presupuesto("NO"));
        precios(p, "");
        pulsar(p, "Avanzar");
        // The free route with the ad must forward the same extras as the subscriber's direct
        // route.
        Intent conAnuncio = proxima(p);
        mismosExtras(suscriptor, conAnuncio);
        assertEquals("NO", conAnuncio.getStringExtra("suscripcion"));

        // No interstitial loaded: the intent is started at once, and must still carry "suscripcion".
        Field f = Main53Activity.class.getDeclaredField("mInterstitialAd1");
        f.setAccessible(true);
        f.set(p, new InterstitialAd(p));
        pulsar(p, "Avanzar");
        Main54Activity t = siguiente(p, Main54Activity.class);
        mismosExtras(suscriptor, t.getIntent());
        assertEquals("NO", t.getIntent().getStringExtra("suscripcion"));
        // Per meter: 52500 + 224000 + 17500.
        assertEquals(moneda("es", "CL", 10000 * 5.25 + 80000 * 2.8 + 5000 * 3.5), texto(t, R.id.totalfinal));
    }

    // ---- 5. Price pages ----

    @Test
    public void cadaBotonDePrecioAbreLaPaginaDelPaisElegido() {
        Main53Activity p = abrir(Main53Activity.class, presupuesto("NO"));
        int[] botones = {R.id.verpreciorelleno, R.id.verpreciohormigon, R.id.verpreciomoldaje};
        String[] paginas = {"chile.generadordeprecios.info/rehabilitacion/Movimientos_de_tierra",
                "mexico.generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM020",
                "mexico.generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM021"};
        for (int k = 0; k < 3; k++) {
            pulsar(p, botones[k]);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            // Only the concrete dialog changes country. The third button still reaches a Mexican
            // page, so each dialog starts at the saved choice.
            if (k == 1) ((Spinner) d.findViewById(R.id.pais_spinner)).setSelection(10);
            d.findViewById(R.id.aceptar).performClick();
            esperar();
            Intent web = proxima(p);
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertTrue(web.getDataString(), web.getDataString().contains(paginas[k]));
        }
        // The chosen country is kept in stored data under "pais".
        assertEquals(txt(R.string.mexico), datos().getString("pais", ""));

        // Offline, the button shows SinCon and opens no page.
        sinInternet();
        pulsar(p, R.id.verpreciomoldaje);
        assertEquals(txt(R.string.SinCon), ultimoToast());
        assertNull(proxima(p));
    }

    // ---- 6. Currency and units ----

    @Test
    public void lasUnidadesElegidasCambianRotulosYValoresSinCambiarElDiseno() {
        Main5Activity a = abrir(Main5Activity.class, "SI");
        // The units menu item changes labels and hints at once, before any calculation.
        shadowOf(a).clickMenuItem(R.id.mks);
        assertEquals(txt(R.string.Unidad), ultimoToast());
        assertEquals(txt(R.string.Coh1) + " [KPa]", texto(a, R.id.cohesionrelleno));
        assertEquals("280-420", ((EditText) a.findViewById(R.id.esfy)).getHint().toString());
        // The same wall in kN, kPa and MPa.
        String[] si = muro(0, "9.8067", 9, "411.8814", 10, "24.51675", 14, "17.65206", 17, "17.65206");
        for (int i = 0; i < CAMPOS.length; i++) escribir(a, CAMPOS[i], si[i]);
        pulsar(a, "Calcular");
        Main51Activity r = siguiente(a, Main51Activity.class);
        // FS has no units, so it matches the technical-unit run.
        assertEquals("3.1", texto(r, R.id.volcamiento));
        assertEquals(txt(R.string.EsfMax) + " [KPa]", texto(r, R.id.descripcion));
        assertEquals("87.6", texto(r, R.id.relleno));
        assertEquals("[KN/m]", fila(r, R.id.tablacorte, 1)[1]);
        assertEquals("9.8", fila(r, R.id.tablacorte, 2)[1]);

        // Back to technical units on Main51 itself.
        shadowOf(r).clickMenuItem(R.id.stu);
        // Switching units on Main51 rewrites the values already shown.
        assertEquals("0.9", texto(r, R.id.relleno));
        assertEquals("1.0", fila(r, R.id.tablacorte, 2)[1]);
    }

    @Test
    public void laMonedaSigueAlCambioEnEstaPantallaYAlHechoEnLaSiguiente() {
        // The controller lets Main53 be stopped and resumed around the visit to Main54.
        ActivityController<Main53Activity> c = Robolectric.buildActivity(Main53Activity.class, presupuesto("SI")).setup();
        Main53Activity p = c.get();
        shadowOf(p).clickMenuItem(R.id.realbrasileno);
        assertEquals(txt(R.string.PreUni) + " R$", texto(p, R.id.preuni));
        // The exchange rate is read from a string resource, so the expected amounts follow
        // whatever rate is configured there.
        double real = Double.parseDouble(txt(R.string.BrasilenoReal));
        assertEquals(txt(R.string.Valref) + " Ref(BRL):" + moneda("pt", "BR", real * 5000) + "-" + moneda("pt", "BR", real * 6200),
                texto(p, R.id.verpreciomoldaje));

        precios(p, "");
        pulsar(p, "Avanzar");
        // Main53 is stopped as it would be when Main54 covers it.
        c.pause().stop();
        Main54Activity t = siguiente(p, Main54Activity.class);
        assertEquals(moneda("pt", "BR", 10000 * 5.25), texto(t, R.id.total1));
        shadowOf(t).clickMenuItem(R.id.euro);
        assertEquals(txt(R.string.PreUni) + " €", texto(t, R.id.unit));
        // The amounts typed in reais are converted to euros.
        assertEquals(moneda("es", "ES", 5.25 * (10000 * (Double.parseDouble(txt(R.string.EuroMoneda)) / real))),
                texto(t, R.id.total1));
        assertEquals(txt(R.string.TotPres) + " (EUR €/m)", texto(t, R.id.totalpresupuesto));

        // Back on Main53 the header and the ranges follow the euro chosen on Main54.
        c.restart().start().resume();
        esperar();
        assertEquals(txt(R.string.PreUni) + " €", texto(p, R.id.preuni));
        double euro = Double.parseDouble(txt(R.string.EuroMoneda));
        assertEquals(txt(R.string.Valref) + " Ref(EUR):" + moneda("es", "ES", euro * 5000) + "-" + moneda("es", "ES", euro * 6200),
                texto(p, R.id.verpreciomoldaje));
    }
}
