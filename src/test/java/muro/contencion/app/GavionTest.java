/*
 * Drives the gabion-wall screens under Robolectric: the type menu opens one of two design screens,
 * Calcular starts the checks screen with the results as extras, Avanzar leads to prices and then
 * to the budget, and the budget returns to the menu. Most tests fill the fourteen design fields
 * through llenar, press a button, and read either the intent that was started or the toast shown
 * instead. Subscriber ("SI") and free ("NO") paths are compared extra by extra, and the free path
 * is also run without a connection. Unit and currency choices made on one screen are checked on
 * other screens after a lifecycle restart.
 */
package muro.contencion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/** The gabion wall: type choice, both designs, checks per tier, budget and price pages. */
public class GavionTest extends Prueba {

    /**
     * Field ids in the order llenar writes them; position i pairs with position i of MURO and of
     * every values array, so those arrays need at least fourteen entries. The indexes given to
     * muro follow this order: 0 is the surcharge, 2 the wall height and 4 the base width.
     */
    private static final int[] CAMPOS = {R.id.sobrecarga, R.id.alturarelleno2, R.id.alturamuro,
            R.id.alturabloque, R.id.anchomuro, R.id.anchobloque, R.id.nfrea, R.id.relleno,
            R.id.friccioninterna1, R.id.pesoespecifico1, R.id.cohesion1, R.id.friccioninterna2,
            R.id.pesoespecifico2, R.id.cohesion2};
    // q, h2, Hm, block height, B, block width, water, β, φ1, γ1, c1, φ2, γ2, c2: 3 m of 1 m blocks.
    private static final String[] MURO = {"1", "0.5", "3", "1", "3", "1", "0", "0", "30", "1.8", "0", "30", "1.9", "0"};
    /**
     * Opaque ARGB green and red, compared with the ColorDrawable background that the checks screen
     * gives each verdict and each table cell.
     */
    private static final int VERDE = 0xFF00FF00, ROJO = 0xFFFF0000;

    private static void llenar(Activity a, String... valores) {
        for (int i = 0; i < CAMPOS.length; i++) escribir(a, CAMPOS[i], valores[i]);
    }

    /**
     * Clones MURO before changing one position, so the shared constant stays intact for other
     * tests; for example, muro(2, "11") is MURO with an 11 m wall height.
     */
    private static String[] muro(int campo, String valor) {
        String[] v = MURO.clone();
        v[campo] = valor;
        return v;
    }

    /** Fills a design screen, presses Calcular and returns the results intent it started. */
    private static Intent calcular(Class<? extends Activity> clase, String suscripcion, String... valores) {
        // Callers pass a full fourteen-value array; when the calculation is refused, the result is
        // whatever proxima gives, which the other tests expect to be null.
        Activity a = abrir(clase, suscripcion);
        llenar(a, valores);
        pulsar(a, "Calcular");
        return proxima(a);
    }

    /**
     * The cast means a view without a plain colour background fails with ClassCastException rather
     * than a colour mismatch.
     */
    private static int color(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /**
     * Row 0 of each table is the header, so data rows start at 1; the assertions read column 0 as
     * the tier label, 1 as the factor and 2 as the verdict.
     */
    private static String celda(Activity a, int tabla, int fila, int columna) {
        TableRow f = (TableRow) ((TableLayout) a.findViewById(tabla)).getChildAt(fila);
        return ((TextView) f.getChildAt(columna)).getText().toString();
    }

    private static int colorCelda(Activity a, int tabla, int fila, int columna) {
        return color(((TableRow) ((TableLayout) a.findViewById(tabla)).getChildAt(fila)).getChildAt(columna));
    }

    /**
     * The key sets must match, suscripcion included; only that key's value is skipped, because one
     * intent carries SI and the other NO. deepEquals also compares array extras element by
     * element.
     */
    private static void mismosExtras(Intent esperado, Intent obtenido) {
        Bundle x = esperado.getExtras(), y = obtenido.getExtras();
        assertEquals(x.keySet(), y.keySet());
        for (String k : x.keySet()) if (!k.equals("suscripcion")) assertTrue(k, Objects.deepEquals(x.get(k), y.get(k)));
    }

    /**
     * Chilean peso formatting, so expected amounts match the text on the price and budget screens.
     */
    private static String moneda(double valor) {
        return NumberFormat.getCurrencyInstance(new Locale("es", "CL")).format(valor);
    }

    @Test
    public void elTipoElegidoAbreSuDisenoParaSuscriptorYUsuarioGratuito() {
        // Opening the type menu shows the EleGavion toast before any button is pressed.
        Main2Activity tipos = abrir(Main2Activity.class, "SI");
        assertEquals(txt(R.string.EleGavion), ultimoToast());
        pulsar(tipos, "Gavión tipo 1");
        siguiente(tipos, Main21Activity.class);
        pulsar(tipos, "Gavión tipo 2");
        siguiente(tipos, Main22Activity.class);

        // The free path must carry NO on to the design screen.
        Main2Activity gratis = abrir(Main2Activity.class, "NO");
        pulsar(gratis, "Gavión tipo 2");
        assertEquals("NO", siguiente(gratis, Main22Activity.class).getIntent().getStringExtra("suscripcion"));
    }

    @Test
    public void sinConexionElUsuarioGratuitoVeElAvisoYNoAvanza() {
        // The connection is cut before any screen opens, so every button below is pressed without
        // a network.
        sinInternet();
        // The price and budget screens get the quantities they read from the intent: doubles for
        // Main24, strings for Main25.
        Activity[] pantallas = {abrir(Main2Activity.class, "NO"), abrir(Main21Activity.class, "NO"),
                abrir(Main22Activity.class, "NO"), abrir(Main24Activity.class, "NO", "cant1", 1.5, "cant2", 6.0),
                abrir(Main25Activity.class, "NO", "cant1", "1.5", "cant2", "6.0"),
                abrir(Main23Activity.class, "NO", "pisos", 1.0)};
        // Index-aligned with pantallas: entry i is the button pressed on screen i.
        String[] botones = {"Gavión tipo 1", "Calcular", "Calcular", "Avanzar", "Menú", "Avanzar"};
        for (int i = 0; i < pantallas.length; i++) {
            Activity a = pantallas[i];
            // Design screens get the complete MURO input and the price screen gets both prices, so
            // the inputs give no reason to stop and only the missing connection remains.
            if (i == 1 || i == 2) llenar(a, MURO);
            if (i == 3) { escribir(a, R.id.precio1, "10000"); escribir(a, R.id.precio2, "45000"); }
            pulsar(a, botones[i]);
            // The screen's class name labels any failure; the snackbar must carry the SinCon text.
            assertEquals(a.getClass().getSimpleName(), txt(R.string.SinCon), snackbar(a));
            assertNull(proxima(a));
        }
    }

    @Test
    public void gavionTipo1MuestraSusFactoresYLasTablasPorHilera() {
        Main21Activity diseno = abrir(Main21Activity.class, "SI");
        llenar(diseno, MURO);
        pulsar(diseno, "Calcular");
        Main23Activity r = siguiente(diseno, Main23Activity.class);

        // Overturning 23.175/4.2, sliding 5.196/3.7; pressure 5.35 T/m² against 30.9 T/m².
        assertEquals("5.5", texto(r, R.id.volcamiento));
        // 23.175 / 4.2 = 5.52, shown as 5.5, clears the 1.5 static requirement, so the verdict
        // reads Valcump on green.
        assertEquals(txt(R.string.Valcump), texto(r, R.id.verifvolc));
        assertEquals(VERDE, color(r.findViewById(R.id.verifvolc)));
        assertEquals("1.4", texto(r, R.id.deslizamiento));
        // 5.196 / 3.7 = 1.40, shown as 1.4, falls short of the sliding requirement and is marked
        // Valnocump on red.
        assertEquals(txt(R.string.Valnocump), texto(r, R.id.verifdesliz));
        assertEquals(ROJO, color(r.findViewById(R.id.verifdesliz)));
        // Pressures appear divided by ten and rounded to one decimal: 5.35 T/m² as 0.5 and the
        // allowable 30.9 T/m² as 3.1, so the stress check passes.
        assertEquals("0.5", texto(r, R.id.relleno));
        assertEquals("3.1", texto(r, R.id.esfuerzoadmisible));
        assertEquals(txt(R.string.Valcump), texto(r, R.id.verifesfuerzo));
        assertEquals(VERDE, color(r.findViewById(R.id.verifesfuerzo)));

        // Two tiers above the base, the top one first.
        assertEquals(3, ((TableLayout) r.findViewById(R.id.tablavolc)).getChildCount());
        // A 3 m wall of 1 m blocks has three tiers; the table holds a header plus one row per tier
        // above the base, and row 1 is labelled with tier 2.
        assertEquals(txt(R.string.Valpc) + " 2", celda(r, R.id.tablavolc, 1, 0));
        assertEquals("3.4", celda(r, R.id.tablavolc, 1, 1));
        assertEquals("4.8", celda(r, R.id.tablavolc, 2, 1));
        // The lower tier's 4.8 overturning factor is marked green, while its 1.3 sliding factor is
        // marked red.
        assertEquals(VERDE, colorCelda(r, R.id.tablavolc, 2, 2));
        assertEquals("1.1", celda(r, R.id.tabladesliz, 1, 1));
        assertEquals("1.3", celda(r, R.id.tabladesliz, 2, 1));
        assertEquals(txt(R.string.Valnocump), celda(r, R.id.tabladesliz, 2, 2));
        assertEquals(ROJO, colorCelda(r, R.id.tabladesliz, 2, 2));
    }

    @Test
    public void gavionTipo2MuestraSusFactoresYLasTablasPorHilera() {
        Main22Activity diseno = abrir(Main22Activity.class, "SI");
        llenar(diseno, MURO);
        pulsar(diseno, "Calcular");
        Main23Activity r = siguiente(diseno, Main23Activity.class);

        // Overturning 19.8/4.2, sliding 4.157/3.7.
        assertEquals("4.7", texto(r, R.id.volcamiento));
        // 19.8 / 4.2 = 4.71 shows as 4.7 and still passes; 4.157 / 3.7 = 1.12 shows as 1.1 and
        // fails, as in type 1 but with smaller values.
        assertEquals(VERDE, color(r.findViewById(R.id.verifvolc)));
        assertEquals("1.1", texto(r, R.id.deslizamiento));
        assertEquals(ROJO, color(r.findViewById(R.id.verifdesliz)));
        assertEquals(txt(R.string.Valcump), texto(r, R.id.verifesfuerzo));

        // The top tier gives the same 3.4 as type 1, while the lower tier's factors differ between
        // the two types.
        assertEquals("3.4", celda(r, R.id.tablavolc, 1, 1));
        assertEquals("4.3", celda(r, R.id.tablavolc, 2, 1));
        assertEquals(txt(R.string.Valcump), celda(r, R.id.tablavolc, 1, 2));
        assertEquals(VERDE, colorCelda(r, R.id.tablavolc, 1, 2));
        assertEquals("1.1", celda(r, R.id.tabladesliz, 2, 1));
        assertEquals(ROJO, colorCelda(r, R.id.tabladesliz, 2, 2));
    }

    @Test
    public void lasReglasDeGeometriaYLosCamposVaciosMuestranSuAviso() {
        // Each case pairs a full input array with the text its toast must start with, so text
        // appended after the message is allowed. The first five change one position of MURO: an
        // empty height, an 11 m height, a 2.5 m height that is not a whole number of 1 m blocks, a
        // 2.5 m base and a 2 m base. The sixth is a single 1 m block with a surcharge of 5.
        Object[][] casos = {
                {muro(2, ""), txt(R.string.ValHm)},
                {muro(2, "11"), txt(R.string.Altmuro)},
                {muro(2, "2.5"), txt(R.string.Altmuraltbloq)},
                {muro(4, "2.5"), txt(R.string.Ancmurancbloq)},
                {muro(4, "2"), txt(R.string.Bloq)},
                {new String[]{"5", "0", "1", "1", "1", "1", "0", "0", "30", "1.8", "0", "30", "1.9", "0"}, txt(R.string.Valexc)},
                // q 8 on the 3 m wall: the resultant leaves less than 80 % of the base in contact.
                {muro(0, "8"), txt(R.string.Valexc)},
        };
        // Both design screens must apply the same rules, so every case runs on each class with a
        // fresh activity.
        for (Class<? extends Activity> clase : new Class[]{Main21Activity.class, Main22Activity.class}) {
            for (Object[] caso : casos) {
                Activity a = abrir(clase, "SI");
                llenar(a, (String[]) caso[0]);
                pulsar(a, "Calcular");
                assertTrue(clase.getSimpleName() + ": " + ultimoToast(), ultimoToast().startsWith((String) caso[1]));
                // A refused calculation starts no activity.
                assertNull(proxima(a));
            }
            // 0.9 m of 0.3 m blocks is three whole tiers on a base three blocks wide.
            Intent decimal = calcular(clase, "SI", "1", "0.5", "0.9", "0.3", "0.9", "0.3", "0", "0", "30", "1.8", "0", "30", "1.9", "0");
            // Delta 0 demands exactly 3.0 tiers for 0.9 / 0.3, so a count a little below or above
            // 3 would fail.
            assertEquals(3.0, decimal.getDoubleExtra("pisos", 0), 0);
        }
    }

    @Test
    public void suscriptorYUsuarioGratuitoObtienenLosMismosResultados() {
        // Sloped fill, cohesion, and water 2.5 m high that reaches both tiers above the base.
        String[] conAgua = {"1", "0.5", "3", "1", "3", "1", "2.5", "10", "30", "1.8", "0.1", "30", "1.9", "0.1"};
        // For each class and case, the same input goes through the subscriber and free paths, and
        // the two result intents must carry equal extras.
        for (Class<? extends Activity> clase : new Class[]{Main21Activity.class, Main22Activity.class}) {
            // Static with Rankine, seismic Mononobe-Okabe with Coulomb, seismic Seed.
            for (int caso = 0; caso < 3; caso++) {
                Intent[] resultados = new Intent[2];
                String[] suscripciones = {"SI", "NO"};
                for (int s = 0; s < 2; s++) {
                    Activity a = abrir(clase, suscripciones[s]);
                    llenar(a, conAgua);
                    // Spinner indexes per case: case 0 sets all three to 0; case 1 sets the
                    // seismic case and the second thrust theory; case 2 sets the seismic case and
                    // the second seismic theory. Passive state index 4 is chosen in every case.
                    elegir(a, R.id.casoaevaluar, caso > 0 ? 1 : 0);
                    elegir(a, R.id.teoriadeempujes, caso == 1 ? 1 : 0);
                    elegir(a, R.id.teoriasismica, caso == 2 ? 1 : 0);
                    elegir(a, R.id.estadopasivo, 4);
                    pulsar(a, "Calcular");
                    resultados[s] = proxima(a);
                    // The free path must also reach the results screen, and each intent keeps its
                    // own subscription value.
                    assertNotNull(clase.getSimpleName(), resultados[s]);
                    assertEquals(suscripciones[s], resultados[s].getStringExtra("suscripcion"));
                }
                mismosExtras(resultados[0], resultados[1]);
            }
        }
    }

    @Test
    public void elCasoSismicoYElEmpujePasivoFijanLasExigencias() {
        for (Class<? extends Activity> clase : new Class[]{Main21Activity.class, Main22Activity.class}) {
            Activity a = abrir(clase, "SI");
            llenar(a, MURO);
            pulsar(a, "Calcular");
            // With MURO and the default spinners, the static case asks for 1.5 on overturning.
            Intent estatico = proxima(a);
            assertEquals(txt(R.string.Valfsvolc15), estatico.getStringExtra("condicionvolc"));
            assertEquals(1.5, estatico.getDoubleExtra("Varfsvolc", 0), 0);

            // Spinner choices stay on the same activity, so the seismic run below still has
            // passive state 4 selected.
            elegir(a, R.id.estadopasivo, 4);
            pulsar(a, "Calcular");
            Intent pasivo = proxima(a);
            // Passive state 4 raises both requirements to the Valfsvolc2 and Valfsdesliz2 levels.
            assertEquals(txt(R.string.Valfsvolc2), pasivo.getStringExtra("condicionvolc"));
            assertEquals(txt(R.string.Valfsdesliz2), pasivo.getStringExtra("condiciondesliz"));

            elegir(a, R.id.casoaevaluar, 1);
            pulsar(a, "Calcular");
            Intent sismico = proxima(a);
            // The seismic case lowers the requirement to 1.3 and also gives a lower overturning
            // factor than the passive static run; the defaults 9 and 0 make a missing extra fail
            // the comparison.
            assertEquals(txt(R.string.Valfsvolc13), sismico.getStringExtra("condicionvolc"));
            assertEquals(1.3, sismico.getDoubleExtra("Varfsdesliz", 0), 0);
            assertTrue(sismico.getDoubleExtra("fsvolc", 9) < pasivo.getDoubleExtra("fsvolc", 0));
        }
    }

    @Test
    public void otroValorDeAceleracionYAyudaDelNivelFreatico() {
        for (Class<? extends AppCompatActivity> clase : new Class[]{Main21Activity.class, Main22Activity.class}) {
            AppCompatActivity a = abrir(clase, "SI");
            // The help button next to the water level shows the Altnf toast.
            pulsar(a, "?");
            assertEquals(txt(R.string.Altnf), ultimoToast());

            // Typing 0.35 through the entry at index 3 puts that value in the spinner as the
            // selected item.
            otroValor(a, 3, "0.35");
            Spinner zona = a.findViewById(R.id.zonasismica);
            assertEquals("0.35", zona.getSelectedItem().toString());

            llenar(a, MURO);
            // In the seismic case the typed 0.35 gives a higher overturning factor than spinner
            // index 2, which shows the typed value is the one used.
            elegir(a, R.id.casoaevaluar, 1);
            pulsar(a, "Calcular");
            double propio = proxima(a).getDoubleExtra("fsvolc", 0);
            elegir(a, R.id.zonasismica, 2);
            pulsar(a, "Calcular");
            assertTrue(propio > proxima(a).getDoubleExtra("fsvolc", 0));
            otroValorSinRespuesta(a, 4);
        }
    }

    @Test
    public void presupuestoDelTipo1MultiplicaPrecioPorCantidadYVuelveAlMenu() {
        Main21Activity diseno = abrir(Main21Activity.class, "SI");
        llenar(diseno, MURO);
        pulsar(diseno, "Calcular");
        Main23Activity resultados = siguiente(diseno, Main23Activity.class);
        pulsar(resultados, "Avanzar");
        Main24Activity precios = siguiente(resultados, Main24Activity.class);

        // Reference ranges are shown in Chilean pesos after the Valref prefix, and the unit price
        // label ends with the peso sign.
        assertEquals(txt(R.string.Valref) + " Ref(CLP):" + moneda(1700) + "-" + moneda(17200),
                texto(precios, R.id.verpreciorelleno));
        assertEquals(txt(R.string.Valref) + " Ref(CLP):" + moneda(43000) + "-" + moneda(46500),
                texto(precios, R.id.verpreciogavion));
        assertEquals(txt(R.string.PreUni) + " $", texto(precios, R.id.preuni));

        escribir(precios, R.id.precio1, "10000");
        escribir(precios, R.id.precio2, "45000");
        escribir(precios, R.id.largomuro, "10");
        pulsar(precios, "Avanzar");
        Main25Activity presupuesto = siguiente(precios, Main25Activity.class);
        // 1.5 m³/m of fill and 6 m³/m of gabions over 10 m.
        assertEquals("15.0", texto(presupuesto, R.id.cantidad1));
        assertEquals("60.0", texto(presupuesto, R.id.cantidad2));
        // With a length given, the unit becomes total volume in m³ instead of per metre.
        assertEquals("[m³]", texto(presupuesto, R.id.unidad1));
        // 10 m gives 15 m³ and 60 m³; 15 × 10000 = 150,000 and 60 × 45000 = 2,700,000, which sum
        // to 2,850,000.
        assertEquals(moneda(150000), texto(presupuesto, R.id.total1));
        assertEquals(moneda(2700000), texto(presupuesto, R.id.total2));
        assertEquals(moneda(2850000), texto(presupuesto, R.id.totalfinal));

        pulsar(presupuesto, "Menú");
        // Menú returns to the main menu still as a subscriber.
        assertEquals("SI", siguiente(presupuesto, Main0Activity.class).getIntent().getStringExtra("suscripcion"));
    }

    @Test
    public void presupuestoDelTipo2OmiteElRellenoYUnPrecioVacioAvisa() {
        Main22Activity diseno = abrir(Main22Activity.class, "NO");
        llenar(diseno, MURO);
        pulsar(diseno, "Calcular");
        Main23Activity resultados = siguiente(diseno, Main23Activity.class);
        pulsar(resultados, "Avanzar");
        Main24Activity precios = siguiente(resultados, Main24Activity.class);
        // Type 2 has no fill, so the fill price row holds no views.
        assertEquals(0, ((TableRow) precios.findViewById(R.id.tablarelleno)).getChildCount());

        // An empty gabion price shows Valpregab and opens nothing; a lone dot is refused as well.
        pulsar(precios, "Avanzar");
        assertEquals(txt(R.string.Valpregab), ultimoToast());
        assertNull(proxima(precios));
        escribir(precios, R.id.precio2, ".");
        pulsar(precios, "Avanzar");
        assertNull(proxima(precios));
        escribir(precios, R.id.precio2, "45000");
        pulsar(precios, "Avanzar");
        Main25Activity presupuesto = siguiente(precios, Main25Activity.class);
        assertEquals(0, ((TableRow) presupuesto.findViewById(R.id.tablarelleno)).getChildCount());
        // Without a length the budget stays per metre: 6 m³/m × 45000 = 270,000.
        assertEquals("[m³/m]", texto(presupuesto, R.id.unidad2));
        assertEquals(moneda(270000), texto(presupuesto, R.id.totalfinal));

        // With fill, even under 1 m³/m (2 tiers of type 1), an empty fill price is refused first.
        Main24Activity conRelleno = abrir(Main24Activity.class, "SI", "cant1", 0.5, "cant2", 3.0);
        // A nonzero fill quantity puts four views in the row, and its empty price is refused with
        // Valprerell even though the gabion price is set.
        assertEquals(4, ((TableRow) conRelleno.findViewById(R.id.tablarelleno)).getChildCount());
        escribir(conRelleno, R.id.precio2, "45000");
        pulsar(conRelleno, "Avanzar");
        assertEquals(txt(R.string.Valprerell), ultimoToast());
        assertNull(proxima(conRelleno));
    }

    @Test
    public void lasPaginasDePrecioAbrenLaReferenciaDelPaisElegido() {
        // Both subscription paths must open the same country page.
        for (String suscripcion : new String[]{"SI", "NO"}) {
            Main24Activity precios = abrir(Main24Activity.class, suscripcion, "cant1", 1.5, "cant2", 6.0);
            pulsar(precios, R.id.verpreciorelleno);
            Dialog dialogo = ShadowDialog.getLatestDialog();
            assertEquals(txt(R.string.PreReferencia) + " " + txt(R.string.Valrell),
                    ((TextView) dialogo.findViewById(R.id.titpreref)).getText().toString());
            ((Spinner) dialogo.findViewById(R.id.pais_spinner)).setSelection(10);
            dialogo.findViewById(R.id.aceptar).performClick();
            esperar();
            Intent pagina = proxima(precios);
            // The page opens as an ACTION_VIEW intent whose address starts with the Mexican host
            // and ends with the fill page.
            assertEquals(Intent.ACTION_VIEW, pagina.getAction());
            assertTrue(pagina.getDataString(), pagina.getDataString().startsWith("http://www.mexico.generadordeprecios.info/"));
            assertTrue(pagina.getDataString().endsWith("Relleno_en_trasdos.html"));

            // The chosen country comes first next time.
            pulsar(precios, R.id.verpreciogavion);
            dialogo = ShadowDialog.getLatestDialog();
            // The chosen country is kept in datos under the key pais, which preselects it in the
            // next dialog.
            assertEquals(txt(R.string.mexico), ((Spinner) dialogo.findViewById(R.id.pais_spinner)).getSelectedItem());
            dialogo.findViewById(R.id.aceptar).performClick();
            esperar();
            assertTrue(proxima(precios).getDataString().endsWith("/Muros_de_gaviones/Muro_de_gaviones.html"));
            // Removing pais resets the preselection so the next pass starts from the default
            // country; commit writes the change synchronously.
            datos().edit().remove("pais").commit();
        }
        // Without a connection the price page shows the SinCon toast rather than a snackbar, and
        // opens nothing.
        sinInternet();
        Main24Activity precios = abrir(Main24Activity.class, "SI", "cant1", 1.5, "cant2", 6.0);
        pulsar(precios, R.id.verpreciogavion);
        assertEquals(txt(R.string.SinCon), ultimoToast());
        assertNull(proxima(precios));
    }

    @Test
    public void monedaYUnidadesSiguenLosCambiosDeLaPantallaYDeLaSiguiente() {
        // Units on the design screen and on the results, also when coming back to them.
        Intent resultados = calcular(Main21Activity.class, "SI", MURO);
        // A separate design activity is built so its controller can be restarted after the units
        // change on the results screen.
        ActivityController<Main21Activity> diseno = Robolectric.buildActivity(Main21Activity.class,
                new Intent().putExtra("suscripcion", "SI")).setup();
        // Switching to mks relabels the design fields in KN/m³, and the results screen built
        // afterwards from the stu intent shows KPa, so the choice reaches later screens.
        shadowOf(diseno.get()).clickMenuItem(R.id.mks);
        assertEquals(txt(R.string.PesEsp1) + " [KN/m³]", texto(diseno.get(), R.id.pesoespecificorelleno));
        ActivityController<Main23Activity> checks = Robolectric.buildActivity(Main23Activity.class, resultados).setup();
        // 5.35 T/m² is 52.5 KPa.
        assertEquals("52.5", texto(checks.get(), R.id.relleno));
        assertEquals(txt(R.string.EsfMax) + " [KPa]", texto(checks.get(), R.id.descripcion));
        // Switching back to stu on the results screen shows 0.5 again, and restarting the design
        // screen picks up that change, labelling cohesion in kg/cm².
        shadowOf(checks.get()).clickMenuItem(R.id.stu);
        assertEquals("0.5", texto(checks.get(), R.id.relleno));
        diseno.pause().stop().restart().start().resume();
        assertEquals(txt(R.string.Coh1) + " [kg/cm²]", texto(diseno.get(), R.id.cohesionrelleno));

        // Currency on the price screen, and after a change on the budget when coming back.
        ActivityController<Main24Activity> precios = Robolectric.buildActivity(Main24Activity.class,
                new Intent().putExtra("suscripcion", "SI").putExtra("cant1", 1.5).putExtra("cant2", 6.0)).setup();
        Main24Activity p = precios.get();
        // Choosing euro relabels both the unit price and the reference ranges in EUR.
        shadowOf(p).clickMenuItem(R.id.euro);
        assertEquals(txt(R.string.PreUni) + " €", texto(p, R.id.preuni));
        assertTrue(texto(p, R.id.verpreciogavion).contains("Ref(EUR)"));
        escribir(p, R.id.precio1, "10");
        escribir(p, R.id.precio2, "50");
        pulsar(p, "Avanzar");
        Main25Activity presupuesto = siguiente(p, Main25Activity.class);
        // The currency changes to soles on the budget screen; c is the ratio of the PeruanoSol and
        // EuroMoneda factors, and the total is (1.5 × 10 + 6 × 50) = 315 euros times c, formatted
        // for Peru.
        shadowOf(presupuesto).clickMenuItem(R.id.solperuano);
        NumberFormat soles = NumberFormat.getCurrencyInstance(new Locale("es", "PE"));
        // 315 € converted to soles.
        double c = Double.parseDouble(txt(R.string.PeruanoSol)) / Double.parseDouble(txt(R.string.EuroMoneda));
        assertEquals(soles.format(1.5 * (10 * c) + 6.0 * (50 * c)), texto(presupuesto, R.id.totalfinal));
        assertEquals(txt(R.string.TotPres) + " (PEN S//m)", texto(presupuesto, R.id.totalpresupuesto));
        // After the restart the price screen follows the choice made on the budget screen, showing
        // S/ and PEN.
        precios.pause().stop().restart().start().resume();
        assertEquals(txt(R.string.PreUni) + " S/", texto(p, R.id.preuni));
        assertTrue(texto(p, R.id.verpreciogavion).contains("Ref(PEN)"));
    }

    @Test
    public void enUnidadesDelSIElMismoMuroDaLosMismosFactores() {
        // The surcharge and unit weights are the technical values times 9.8067 (1 → 9.8067, 1.8 →
        // 17.65206, 1.9 → 18.63273), cohesion 0.1 → 9.8067 is a factor of 98.067, and heights,
        // angles and water level are unchanged.
        String[] si = {"9.8067", "0.5", "3", "1", "3", "1", "2.5", "0", "30", "17.65206", "9.8067", "30", "18.63273", "9.8067"};
        String[] tecnico = {"1", "0.5", "3", "1", "3", "1", "2.5", "0", "30", "1.8", "0.1", "30", "1.9", "0.1"};
        for (Class<? extends Activity> clase : new Class[]{Main21Activity.class, Main22Activity.class}) {
            Intent t = calcular(clase, "SI", tecnico);
            Activity a = abrir(clase, "SI");
            shadowOf(a).clickMenuItem(R.id.mks);
            llenar(a, si);
            pulsar(a, "Calcular");
            Intent s = proxima(a);
            // Factors, pressures and quantities must agree within 1e-6; the defaults -1 and -2
            // differ, so a missing extra fails.
            for (String k : new String[]{"fsvolc", "fsdesliz", "pmax", "esfadm", "cant1", "cant2"})
                assertEquals(clase.getSimpleName() + " " + k, t.getDoubleExtra(k, -1), s.getDoubleExtra(k, -2), 1e-6);
            // The per-tier overturning strings must match exactly.
            assertEquals(Arrays.asList(t.getStringArrayExtra("fsvolca")),
                    Arrays.asList(s.getStringArrayExtra("fsvolca")));
            // The mks choice made above outlives this activity, as the units test shows, so the
            // data are prepared again before the next class computes its technical-unit reference.
            prepararDatos();
        }
    }
}
