/*
 * Robolectric tests drive the reinforced-earth wall screens from the input form through the layer
 * table, strip choice, strip pricing and budget back to the menu, checking shown texts, colours,
 * toasts and the extras each screen passes to the next. The helpers fill Main3 from a
 * thirteen-value array in CAMPOS order, set spinners in OPCIONES order and then walk forward one
 * screen at a time, so a value's index in MURO must match its field's index in CAMPOS. Free-user
 * and subscriber runs are compared extra by extra. Stored data read through datos() is checked for
 * the chosen country and currency factor.
 */
package muro.contencion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/** Reinforced-earth wall: Main3 → Main31 → Main32 → Main33 → Main34 → Main35 → menu. */
public class TierraArmadaTest extends Prueba {

    /**
     * Main3's input fields in the order calcular writes them; position k receives MURO[k], so
     * con(k, ...) changes exactly this field.
     */
    private static final int[] CAMPOS = {R.id.sobrecarga, R.id.alturarelleno2, R.id.alturamuro,
            R.id.espaciamiento, R.id.anchomuro, R.id.nfrea, R.id.relleno, R.id.friccioninterna1,
            R.id.pesoespecifico1, R.id.cohesion1, R.id.friccioninterna2, R.id.pesoespecifico2, R.id.cohesion2};
    /**
     * Spinners set by calcular's varargs, in this order; passing fewer options leaves the later
     * spinners at their defaults, so calcular(..., 1, 0, 0, 0, 1) sets zone index 1 and the
     * seismic case only.
     */
    private static final int[] OPCIONES = {R.id.zonasismica, R.id.teoriadeempujes, R.id.teoriasismica,
            R.id.estadopasivo, R.id.casoaevaluar};
    /** q, h2, Hm, spacing, L, water, β, φ1, γ1, c1, φ2, γ2, c2: a 6 m wall, 0.75 m apart, 5 m strips. */
    private static final String[] MURO = {"1", "0.5", "6", "0.75", "5", "0", "0", "30", "1.8", "0", "30", "1.8", "0"};
    /** ZS3, Coulomb, Seed, 50 % passive, seismic case: every term of the design at work. */
    private static final int[] SISMICO = {2, 1, 1, 2, 1};
    /**
     * Spinner positions in a Main32 strip row: 0 is the 12 mm × 3 mm strip that fails MURO's last
     * layer, 15 the 25 mm × 10 mm strip that passes every layer.
     */
    private static final int FLEJE_12X3 = 0, FLEJE_25X10 = 15;

    private static String[] con(int campo, String valor) {
        // Cloning keeps the shared MURO array unchanged for the other tests; campo is an index
        // into CAMPOS.
        String[] v = MURO.clone();
        v[campo] = valor;
        return v;
    }

    /** Fills Main3 (opened from the menu with that subscription) and presses Calcular. */
    private static Main3Activity calcular(String suscripcion, String[] valores, int... opciones) {
        Main3Activity a = abrir(Main3Activity.class, suscripcion);
        for (int i = 0; i < CAMPOS.length; i++) escribir(a, CAMPOS[i], valores[i]);
        // Only the first opciones.length spinners are touched; with no options the form keeps its
        // defaults, which is the static case used below.
        for (int i = 0; i < opciones.length; i++) elegir(a, OPCIONES[i], opciones[i]);
        pulsar(a, "Calcular");
        return a;
    }

    /** Each row of a screen's table, its cells joined by "|". */
    private static List<String> filas(Activity a) {
        List<String> filas = new ArrayList<>();
        // Rows come in layout order; on Main31 and Main32 row 0 is the header, row 1 the units and
        // data rows start at 2, while on Main33 data starts at row 1.
        TableLayout t = a.findViewById(R.id.tablarefuerzo);
        for (int i = 0; i < t.getChildCount(); i++) {
            TableRow r = (TableRow) t.getChildAt(i);
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < r.getChildCount(); j++) {
                View v = r.getChildAt(j);
                // Spinner cells add their selected item and text cells their trimmed text, so an
                // empty cell leaves two separators together, as in the trailing "||" of an
                // unapplied strip row.
                sb.append(j > 0 ? "|" : "").append(v instanceof Spinner ? ((Spinner) v).getSelectedItem()
                        : ((TextView) v).getText().toString().trim());
            }
            filas.add(sb.toString());
        }
        return filas;
    }

    private static View celda(Activity a, int fila, int columna) {
        // Row and column are counted over all children of tablarefuerzo, header rows included.
        return ((TableRow) ((TableLayout) a.findViewById(R.id.tablarefuerzo)).getChildAt(fila)).getChildAt(columna);
    }

    /** On Main32: picks a strip in a data row (0 = first layer) and presses its A.R. button. */
    private static void aplicar(Main32Activity a, int capa, int fleje) {
        ((Spinner) celda(a, capa + 2, 3)).setSelection(fleje);
        // Column 3 holds the strip spinner and column 4 the A.R. button; capa + 2 skips the header
        // and units rows, so layer 0 is table row 2.
        celda(a, capa + 2, 4).performClick();
        esperar();
    }

    private static Main32Activity hastaMain32(String suscripcion) {
        // MURO with no options, so Main32 shows the seven static layers.
        Main31Activity m31 = siguiente(calcular(suscripcion, MURO), Main31Activity.class);
        pulsar(m31, "Avanzar");
        return siguiente(m31, Main32Activity.class);
    }

    private static Main33Activity hastaMain33(String suscripcion) {
        Main32Activity m32 = hastaMain32(suscripcion);
        // Every layer gets the 25x10 strip, which makes each row pass, so button2 moves on to
        // Main33.
        for (int capa = 0; capa < 7; capa++) aplicar(m32, capa, FLEJE_25X10);
        pulsar(m32, R.id.button2);
        return siguiente(m32, Main33Activity.class);
    }

    /** Main34 as Tablaref starts it for the wall above: seven 25x10 strips at 5000 each. */
    private static Main34Activity abrirMain34(String suscripcion) {
        // These extras match what the pricing test asserts Main33 sends: precio2 53133.5 is 35000
        // + 7 × 11.775 × 220, with 30 m³/m of fill and 7 strips.
        return abrir(Main34Activity.class, suscripcion, "precio2", "53133.5", "cant1", 30.0, "cant2", 1.0,
                "cant3", 7.0, "cant4", 6.0, "ref", "7x'25x10'", "uni1", "[m³/m]", "uni2", "[Gl/m]",
                "uni3", "[Uni/m]", "uni4", "[m²/m]");
    }

    /** Every extra but "suscripcion" is the same; doubles to rounding. */
    private static void mismosExtras(Intent a, Intent b) {
        Bundle x = a.getExtras(), y = b.getExtras();
        // The key sets must be equal, so an extra sent only to subscribers or only to free users
        // fails the check.
        assertEquals(x.keySet(), y.keySet());
        for (String k : x.keySet()) {
            if (k.equals("suscripcion")) continue;
            Object u = x.get(k), v = y.get(k);
            // Doubles may differ by a billionth of the expected value; when that value is 0 the
            // tolerance is 0 too. Arrays and other objects are compared element by element with
            // deepEquals.
            if (u instanceof Double) assertEquals(k, (Double) u, (Double) v, 1e-9 * Math.abs((Double) u));
            else assertTrue(k, Objects.deepEquals(u, v));
        }
    }

    private static int color(Activity a, int id) {
        // The background is cast to ColorDrawable; 0xFF00FF00 in the checks below is opaque green.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    private static void aceptar() {
        // Presses Aceptar on the latest dialog, the one a price button opened, then waits.
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
        esperar();
    }

    // 1. Design

    @Test
    public void calcularMuestraLosChequeosYLaTablaDeCapas() {
        // Static design with MURO: overturning FS 4.9 and sliding FS 1.6 meet their limits, and
        // each verdict cell turns green.
        Main31Activity m31 = siguiente(calcular("SI", MURO), Main31Activity.class);

        assertEquals("4.9", texto(m31, R.id.volcamiento));
        assertEquals(txt(R.string.Valcump), texto(m31, R.id.verifvolc));
        assertEquals(0xFF00FF00, color(m31, R.id.verifvolc));
        assertEquals("FS ≥ 1.5", texto(m31, R.id.fsv));
        assertEquals("1.6", texto(m31, R.id.deslizamiento));
        assertEquals(txt(R.string.Valcump), texto(m31, R.id.verifdesliz));
        assertEquals(0xFF00FF00, color(m31, R.id.verifdesliz));
        assertEquals("1.7", texto(m31, R.id.relleno));
        assertEquals("3.9", texto(m31, R.id.esfuerzoadmisible));
        assertEquals(txt(R.string.Valcump), texto(m31, R.id.verifesfuerzo));
        assertEquals(0xFF00FF00, color(m31, R.id.verifesfuerzo));

        // Nine rows: header, units and seven layers; the first column steps 0.75 m, so 0.75 shows
        // as 0.8 and 7 × 0.75 = 5.25 as 5.3, while the required area grows from 53.6 to 238.2.
        List<String> filas = filas(m31);
        assertEquals(9, filas.size());
        assertEquals("[m]|[m]|[mm²/m]", filas.get(1));
        assertEquals("0.8|2.9|53.6", filas.get(2));
        assertEquals("5.3|1.4|238.2", filas.get(8));
    }

    @Test
    public void calcularAvisaElPrimerDatoVacioOFueraDeRangoYNoAvanza() {
        // Each case breaks one field of the valid MURO, so the toast must be that field's message
        // and no screen may open.
        Object[][] casos = {
                {con(0, ""), R.string.Valq}, {con(2, "."), R.string.ValHm}, {con(3, ""), R.string.Valh},
                {con(5, "7"), R.string.Valhw2}, {con(6, "25"), R.string.Valbeta2},
                {con(7, "50"), R.string.Valfi12}, {con(10, "20"), R.string.Valfi22},
                {con(12, ""), R.string.Valc2}, {con(3, "0.02"), R.string.MurAlt}};
        for (Object[] caso : casos) {
            Main3Activity a = calcular("SI", (String[]) caso[0]);
            assertEquals(txt((Integer) caso[1]), ultimoToast());
            assertNull(proxima(a));
        }
        // Strips of 0.5 m under the 6 m wall fail the contact check; the toast starts with Valexc
        // followed by a computed figure.
        Main3Activity a = calcular("SI", con(4, "0.5"));
        assertTrue(ultimoToast().startsWith(txt(R.string.Valexc)));
        assertNull(proxima(a));
        // ZS2 on the 5 m strips: the seismic resultant leaves 79.2 % of the base in contact.
        a = calcular("SI", MURO, 1, 0, 0, 0, 1);
        // The percentage appears with one decimal between the two message parts.
        assertEquals(txt(R.string.Valexc) + "79.2" + txt(R.string.Valexcc), ultimoToast());
        assertNull(proxima(a));
    }

    @Test
    public void usuarioGratuitoYSuscriptorRecibenLosMismosResultados() {
        // First the static MURO, then a wall with water, slope, cohesion, 6.5 m strips and every
        // seismic option, so both branches compare the free and subscriber paths.
        for (int[] opciones : new int[][]{{}, SISMICO}) {
            String[] muro = opciones.length == 0 ? MURO
                    : new String[]{"1", "0.5", "6", "0.75", "6.5", "2", "10", "30", "1.8", "0.1", "30", "1.8", "0.1"};
            Intent suscriptor = proxima(calcular("SI", muro, opciones));
            Intent gratuito = proxima(calcular("NO", muro, opciones));
            // Only suscripcion may differ, and it must carry the free user's value.
            assertEquals("NO", gratuito.getStringExtra("suscripcion"));
            mismosExtras(suscriptor, gratuito);
        }
        // Offline, a free user gets no screen and only the SinCon snackbar.
        sinInternet();
        Main3Activity a = calcular("NO", MURO);
        assertNull(proxima(a));
        assertEquals(txt(R.string.SinCon), snackbar(a));
    }

    @Test
    public void lasExigenciasDependenDelCasoYElCasoSismicoPideMasFleje() {
        Intent estatico = proxima(calcular("SI", MURO));
        // Option index 2 of estadopasivo turns on the passive case, which raises both demands to
        // 2.0; the seismic case lowers the sliding demand to 1.3 but gives a smaller overturning
        // FS.
        Intent pasivo = proxima(calcular("SI", MURO, 0, 0, 0, 2, 0));
        Intent sismico = proxima(calcular("SI", MURO, 0, 0, 0, 0, 1));
        assertEquals("FS ≥ 1.5", estatico.getStringExtra("condicionvolc"));
        assertEquals("FS ≥ 2.0", pasivo.getStringExtra("condicionvolc"));
        assertEquals("FS ≥ 2.0", pasivo.getStringExtra("condiciondesliz"));
        assertEquals("FS ≥ 1.3", sismico.getStringExtra("condiciondesliz"));
        assertTrue(sismico.getDoubleExtra("fsvolc", 0) < estatico.getDoubleExtra("fsvolc", 0));
        String[] a = estatico.getStringArrayExtra("area"), b = sismico.getStringArrayExtra("area");
        // Entries 1 to 7 of area are compared, and each seismic entry must need more steel than
        // the static one.
        for (int i = 1; i <= 7; i++) assertTrue(Double.parseDouble(b[i]) > Double.parseDouble(a[i]));
    }

    // 2. Custom seismic acceleration and water-level help

    @Test
    public void aceleracionPropiaYAyudaDelNivelFreatico() {
        Main3Activity a = abrir(Main3Activity.class, "SI");
        // The ? button shows the water-level help as a toast.
        pulsar(a, "?");
        assertEquals(txt(R.string.Altnf), ultimoToast());

        Spinner zona = a.findViewById(R.id.zonasismica);
        // The custom value 0.3 becomes a fifth, selected spinner item; with 5.5 m strips its
        // design must equal that of zone index 1 in the seismic case.
        otroValor(a, 3, "0.3");
        assertEquals("0.3", zona.getSelectedItem());
        assertEquals(5, zona.getCount());
        String[] muro = con(4, "5.5");
        for (int i = 0; i < CAMPOS.length; i++) escribir(a, CAMPOS[i], muro[i]);
        elegir(a, R.id.casoaevaluar, 1);
        pulsar(a, "Calcular");
        mismosExtras(proxima(calcular("SI", muro, 1, 0, 0, 0, 1)), proxima(a));

        // Cancelling the dialog removes the custom item and reselects the first zone, leaving four
        // items.
        otroValor(a, 4, null);
        assertEquals("ZS1=0.2", zona.getSelectedItem());
        assertEquals(4, zona.getCount());
        otroValorSinRespuesta(a, 3);
    }

    // 3. Strip choice

    @Test
    public void eleccionDeFlejesPorCapaAbreSuPrecio() {
        Main32Activity m32 = hastaMain32("SI");
        List<String> filas = filas(m32);
        assertEquals(9, filas.size());
        // Before A.R. is pressed the row shows the default 12x3 strip, and the area and verdict
        // cells are empty.
        assertEquals("0.8|2.9|53.6|A-270 ES 12mmX3mmX6m|A.R.||", filas.get(2));

        for (int capa = 0; capa < 7; capa++) aplicar(m32, capa, FLEJE_25X10);
        // 25 × 10 = 250 mm², above the last layer's 238.2, so the row reads Cumple.
        assertEquals("5.3|1.4|238.2|A-270 ES 25mmX10mmX6m|A.R.|250.0|Cumple", filas(m32).get(8));
        pulsar(m32, R.id.button2);

        Main33Activity m33 = siguiente(m32, Main33Activity.class);
        Intent i = m33.getIntent();
        // cont counts strips per spinner position, so all seven layers land on position 15.
        assertEquals(7, i.getIntArrayExtra("cont")[FLEJE_25X10]);
        assertEquals("'25x10'", i.getStringArrayExtra("nombreref")[FLEJE_25X10]);
        // One strip weighs 250 mm² × 6 m × 7850 kg/m³ / 1e6 = 11.775 kg.
        assertEquals(250 * 6 * 7850 / 1e6, i.getDoubleArrayExtra("peso")[6], 1e-4);
        // cant4 equals MURO's 6 m wall height.
        assertEquals(6.0, i.getDoubleExtra("cant4", 0), 0);
    }

    @Test
    public void flejesSinAplicarOInsuficientesNoAvanzan() {
        Main32Activity m32 = hastaMain32("NO");
        // Only six layers are applied, so button2 refuses with Valaplref.
        for (int capa = 0; capa < 6; capa++) aplicar(m32, capa, FLEJE_25X10);
        pulsar(m32, R.id.button2);
        assertEquals(txt(R.string.Valaplref), ultimoToast());
        // 12 × 3 = 36 mm², below the last layer's 238.2, so the row reads No Cumple and Avanzar
        // stops with Valareareq.
        aplicar(m32, 6, FLEJE_12X3);
        assertTrue(filas(m32).get(8).endsWith("|A.R.|36.0|No Cumple"));
        pulsar(m32, R.id.button2);
        assertEquals(txt(R.string.Valareareq), ultimoToast());
        assertNull(proxima(m32));
        aplicar(m32, 6, FLEJE_25X10);
        pulsar(m32, R.id.button2);
        assertEquals("NO", siguiente(m32, Main33Activity.class).getIntent().getStringExtra("suscripcion"));
    }

    @Test
    public void unaCapaDeMasDe2500mm2NoAvanza() {
        // q 50, spacing 1.5 and 12 m strips push one layer's required area past the limit, so
        // Main31 will not advance.
        String[] muro = con(0, "50");
        muro[3] = "1.5";
        muro[4] = "12";
        Main31Activity m31 = siguiente(calcular("SI", muro), Main31Activity.class);
        pulsar(m31, "Avanzar");
        assertEquals(txt(R.string.Valareatrareq), ultimoToast());
        assertNull(proxima(m31));
    }

    // 4. Strip pricing

    @Test
    public void preciosDeFlejesAbrenElPresupuesto() {
        Main33Activity m33 = hastaMain33("SI");
        List<String> filas = filas(m33);
        // A header plus one row per layer, each showing its strip, one piece, an empty price and
        // the CLP reference range.
        assertEquals(8, filas.size());
        assertEquals(txt(R.string.Valpreuni) + " ($)", filas.get(0).split("\\|")[2]);
        assertEquals("A-270 ES 25mmX10mmX6m|1||Ref(CLP): $8.831-$11.186", filas.get(1));

        // Rows 1 to 6 get prices and row 7 stays empty, which gives Valpreref.
        for (int f = 1; f < 7; f++) ((EditText) celda(m33, f, 2)).setText("5000");
        pulsar(m33, R.id.button2);
        assertEquals(txt(R.string.Valpreref), ultimoToast());
        assertNull(proxima(m33));
        ((EditText) celda(m33, 7, 2)).setText(".");
        pulsar(m33, R.id.button2);
        assertNull(proxima(m33));
        ((EditText) celda(m33, 7, 2)).setText("5000");
        pulsar(m33, R.id.button2);

        Intent i = siguiente(m33, Main34Activity.class).getIntent();
        // 7 strips × 5000 plus 7 × 11.775 kg × 220 per kg.
        assertEquals(35000 + 7 * 11.775 * 220, Double.parseDouble(i.getStringExtra("precio2")), 0.01);
        // ref joins the strip count and strip name as 7x'25x10'.
        assertEquals("7x'25x10'", i.getStringExtra("ref"));
        assertEquals(7.0, i.getDoubleExtra("cant3", 0), 0);
        assertEquals(30.0, i.getDoubleExtra("cant1", 0), 1e-9);
    }

    @Test
    public void elBotonDeCabeceraAbreLaPaginaDelProveedor() {
        for (String suscripcion : new String[]{"SI", "NO"}) {
            Main33Activity m33 = hastaMain33(suscripcion);
            // The header button's text has a space on each side, and pulsar must match it exactly.
            pulsar(m33, " " + txt(R.string.Valverpreref) + " ");
            Dialog dialogo = ShadowDialog.getLatestDialog();
            // For the supplier page the country row is hidden for both subscription kinds.
            assertEquals(View.GONE, dialogo.findViewById(R.id.tablerow).getVisibility());
            aceptar();
            Intent web = proxima(m33);
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertTrue(web.getDataString().contains("pletina-laminada-a-270"));
        }
    }

    // 5. Budget

    @Test
    public void presupuestoMultiplicaPrecioPorCantidadYVuelveAlMenu() {
        Main34Activity m34 = abrirMain34("SI");
        escribir(m34, R.id.precio1, "10000");
        escribir(m34, R.id.precio3, "2000");
        escribir(m34, R.id.precio4, "50000");
        // A length of 10 turns per-metre amounts into totals: 30 × 10 = 300 m³ at 10000 is
        // $3.000.000, 53133.5 × 10 is $531.335, 7 × 10 × 2000 is $140.000 and 6 × 10 × 50000 is
        // $3.000.000, for a total of $6.671.335.
        escribir(m34, R.id.largomuro, "10");
        pulsar(m34, "Avanzar");

        Main35Activity m35 = siguiente(m34, Main35Activity.class);
        assertEquals("[m³]", texto(m35, R.id.unidad1));
        assertEquals("300.0", texto(m35, R.id.cantidad1));
        assertEquals("$3.000.000", texto(m35, R.id.total1));
        assertEquals("$531.335", texto(m35, R.id.total2));
        assertEquals("$140.000", texto(m35, R.id.total3));
        assertEquals("$3.000.000", texto(m35, R.id.total4));
        assertEquals("$6.671.335", texto(m35, R.id.totalfinal));
        // The reinforcement label puts the strip family in front of the ref extra.
        assertEquals("Flejes A-270 ES - 7x'25x10'", texto(m35, R.id.refuerzo));

        pulsar(m35, "Menú");
        assertEquals("SI", siguiente(m35, Main0Activity.class).getIntent().getStringExtra("suscripcion"));
    }

    @Test
    public void presupuestoAvisaPreciosVaciosYDaLoMismoAlUsuarioGratuito() {
        Main34Activity a = abrirMain34("SI");
        int[] campos = {R.id.precio1, R.id.precio3, R.id.precio4};
        int[] avisos = {R.string.Valprerell, R.string.Valpreper, R.string.Valprepar};
        // Each price is required in turn: an empty or "." value shows its own toast, then 100 is
        // typed so the next check is reached.
        for (int i = 0; i < 3; i++) {
            pulsar(a, "Avanzar");
            assertEquals(txt(avisos[i]), ultimoToast());
            assertNull(proxima(a));
            escribir(a, campos[i], ".");
            pulsar(a, "Avanzar");
            assertEquals(txt(avisos[i]), ultimoToast());
            escribir(a, campos[i], "100");
        }
        // With an empty length or 12.5, subscriber and free user must get identical extras.
        for (String largo : new String[]{"", "12.5"}) {
            Intent[] intents = new Intent[2];
            String[] suscripciones = {"SI", "NO"};
            for (int s = 0; s < 2; s++) {
                Main34Activity m = abrirMain34(suscripciones[s]);
                for (int c : campos) escribir(m, c, "100");
                escribir(m, R.id.largomuro, largo);
                pulsar(m, "Avanzar");
                intents[s] = proxima(m);
            }
            mismosExtras(intents[0], intents[1]);
        }
    }

    // 6. Price pages

    @Test
    public void paginasDePreciosPasanPorLaConexionYElPais() {
        Main34Activity a = abrirMain34("SI");
        pulsar(a, R.id.verpreciorelleno);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // A subscriber's fill dialog shows the country row; index 13 is stored as peru and opens
        // that country's page.
        assertEquals(View.VISIBLE, dialogo.findViewById(R.id.tablerow).getVisibility());
        ((Spinner) dialogo.findViewById(R.id.pais_spinner)).setSelection(13);
        aceptar();
        assertEquals(txt(R.string.peru), datos().getString("pais", ""));
        assertTrue(proxima(a).getDataString().startsWith("http://www.peru.generadordeprecios.info/"));

        a = abrirMain34("NO");
        // The free user's bolt dialog has no country row and goes straight to the supplier page.
        pulsar(a, R.id.verprecioperno);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tablerow).getVisibility());
        aceptar();
        assertTrue(proxima(a).getDataString().contains("perno-hexagonal-a-325"));
        pulsar(a, R.id.verprecioparamento);
        aceptar();
        assertTrue(proxima(a).getDataString().contains("Paneles_prefabricados"));

        // Offline, a price button shows only SinCon and starts nothing.
        sinInternet();
        pulsar(a, R.id.verpreciorelleno);
        assertEquals(txt(R.string.SinCon), ultimoToast());
        assertNull(proxima(a));
    }

    // 7. Currency and units

    @Test
    public void monedaElegidaEnPantallaOLuegoSeVeAlVolver() {
        Main33Activity m33 = hastaMain33("SI");
        // Choosing AUD stores its rate string as the factor, and the CLP range 8.831–11.186 is
        // shown as 15.90–20.14.
        shadowOf(m33).clickMenuItem(R.id.dolaraustraliano);
        assertEquals(txt(R.string.AustralianoDolar), datos().getString("factor", ""));
        assertEquals("A-270 ES 25mmX10mmX6m|1||Ref(AUD): $15.90-$20.14", filas(m33).get(1));

        ActivityController<Main34Activity> c = Robolectric.buildActivity(Main34Activity.class,
                abrirMain34("SI").getIntent()).setup();
        // Main34 is paused and stopped while Main35 changes the currency, so the later restart
        // shows whether it picks up the euro.
        c.pause().stop();
        Main35Activity m35 = abrir(Main35Activity.class, "SI", "precio1", 100.0, "precio2", 200.0,
                "precio3", 300.0, "precio4", 400.0, "cant1", "1", "cant2", "1", "cant3", "1", "cant4", "1",
                "uni1", "[m³/m]", "uni2", "[Gl/m]", "uni3", "[Uni/m]", "uni4", "[m²/m]");
        shadowOf(m35).clickMenuItem(R.id.euro);
        // 1000 AUD converted to euros.
        assertEquals(NumberFormat.getCurrencyInstance(new Locale("es", "ES")).format(1000 * Double.parseDouble(txt(R.string.EuroMoneda))
                / Double.parseDouble(txt(R.string.AustralianoDolar))), texto(m35, R.id.totalfinal));
        assertEquals(txt(R.string.PreUni) + " €", texto(m35, R.id.preuni));
        c.restart().start().resume();
        esperar();
        assertEquals(txt(R.string.PreUni) + " €", texto(c.get(), R.id.preuni));
        // After the restart, the bolt reference is given in EUR with es-ES formatting.
        assertTrue(texto(c.get(), R.id.verprecioperno).endsWith("Ref(EUR):0,40\u00a0€"));
    }

    @Test
    public void unidadesDelSistemaInternacionalDanElMismoMuro() {
        Intent tecnico = proxima(calcular("SI", MURO));
        Main3Activity a = abrir(Main3Activity.class, "SI");
        shadowOf(a).clickMenuItem(R.id.mks);
        assertEquals("[KPa]", ((EditText) a.findViewById(R.id.sobrecarga)).getHint().toString());
        // The same wall entered in kN: q as 9.8067 kPa and both unit weights as 1.8 × 9.8067 =
        // 17.65206 kN/m³; all other fields stay as they are.
        String[] muro = MURO.clone();
        muro[0] = "9.8067";
        muro[8] = muro[11] = "17.65206";
        for (int i = 0; i < CAMPOS.length; i++) escribir(a, CAMPOS[i], muro[i]);
        pulsar(a, "Calcular");
        Intent si = proxima(a);
        // The extras equal those of the tonne run, so both unit systems give the same design.
        mismosExtras(tecnico, si);

        Main31Activity m31 = abrir(Main31Activity.class, si);
        assertEquals(txt(R.string.EsfMax) + " [KPa]", texto(m31, R.id.descripcion));
        // The SI extras show 170.9 in kPa; stu switches back to the 1.7 of the tonne run, and the
        // table keeps its nine rows.
        assertEquals("170.9", texto(m31, R.id.relleno));
        shadowOf(m31).clickMenuItem(R.id.stu);
        assertEquals("1.7", texto(m31, R.id.relleno));
        assertEquals(9, filas(m31).size());
    }
}
