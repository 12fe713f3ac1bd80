package muro.contencion.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

/** Geosynthetic wall: Main4 -> Main41 -> Main42 -> Main43 -> Main44 -> Main45 -> menu. */
public class GeosinteticoTest extends Prueba {

    // A 5 m wall, 0.5 m spacing, 4 m reinforcement, with the gravity wall's soil.
    private static final Object[][] CAMPOS = {
            {R.id.sobrecarga, "1", R.string.Valq}, {R.id.alturamuro, "5", R.string.ValHm},
            {R.id.espaciamiento, "0.5", R.string.Valh}, {R.id.alturarelleno2, "0.5", R.string.Valh2},
            {R.id.anchomuro, "4", R.string.Vall}, {R.id.nfrea, "0", R.string.Valhw},
            {R.id.relleno, "0", R.string.Valbeta}, {R.id.paramento, "80", R.string.Valalpha},
            {R.id.friccioninterna1, "30", R.string.Valfi1}, {R.id.pesoespecifico1, "1.8", R.string.Valgamma1},
            {R.id.cohesion1, "0", R.string.Valc1}, {R.id.friccioninterna2, "30", R.string.Valfi2},
            {R.id.pesoespecifico2, "1.8", R.string.Valgamma2}, {R.id.cohesion2, "0", R.string.Valc2}};

    private static Main4Activity muro(String suscripcion, int refuerzo) {
        Main4Activity a = abrir(Main4Activity.class, suscripcion);
        for (Object[] c : CAMPOS) escribir(a, (Integer) c[0], (String) c[1]);
        elegir(a, R.id.tiporefuerzo, refuerzo);
        return a;
    }

    /** Texts of a table row's cells (TableLayout child i). */
    private static String[] fila(Activity a, int i) {
        TableRow f = (TableRow) ((TableLayout) a.findViewById(R.id.tablarefuerzo)).getChildAt(i);
        String[] t = new String[f.getChildCount()];
        for (int j = 0; j < t.length; j++)
            t[j] = f.getChildAt(j) instanceof TextView ? ((TextView) f.getChildAt(j)).getText().toString().trim() : "";
        return t;
    }

    private static TableRow celdas(Activity a, int i) {
        return (TableRow) ((TableLayout) a.findViewById(R.id.tablarefuerzo)).getChildAt(i);
    }

    private static int filas(Activity a) {
        return ((TableLayout) a.findViewById(R.id.tablarefuerzo)).getChildCount();
    }

    private static int color(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    /** Same extras apart from "suscripcion" (the free path hands "NO" on). */
    private static void mismosExtras(Intent esperado, Intent obtenido) {
        assertNotNull(obtenido);
        assertEquals(esperado.getComponent(), obtenido.getComponent());
        Bundle e = esperado.getExtras(), o = obtenido.getExtras();
        assertEquals(e.keySet(), o.keySet());
        for (String k : e.keySet())
            if (!k.equals("suscripcion")) assertTrue(k, java.util.Objects.deepEquals(e.get(k), o.get(k)));
    }

    /** Main4 -> Calcular -> Main41 -> Avanzar -> Main42 with the given reinforcement type. */
    private static Main42Activity productos(String suscripcion, int refuerzo) {
        Main4Activity a = muro(suscripcion, refuerzo);
        pulsar(a, "Calcular");
        Main41Activity b = siguiente(a, Main41Activity.class);
        pulsar(b, "Avanzar");
        return siguiente(b, Main42Activity.class);
    }

    /** Chooses product p in data row r of Main42 and presses its A.R. */
    private static void aplicar(Main42Activity c, int r, int p) {
        TableRow f = celdas(c, r + 2);
        ((Spinner) f.getChildAt(3)).setSelection(p);
        f.getChildAt(4).performClick();
        esperar();
    }

    /** Through Main43 with GDE 200 on every layer and a price of 1500 per layer. */
    private static Main44Activity presupuesto(String suscripcion) {
        Main42Activity c = productos(suscripcion, 0);
        for (int r = 0; r < 9; r++) aplicar(c, r, 7);
        pulsar(c, R.id.button2);
        Main43Activity d = siguiente(c, Main43Activity.class);
        for (int r = 1; r <= 9; r++) ((EditText) celdas(d, r).getChildAt(1)).setText("1500");
        pulsar(d, R.id.button2);
        return siguiente(d, Main44Activity.class);
    }

    private static String moneda(double v) {
        return NumberFormat.getCurrencyInstance(new Locale("es", "CL")).format(v);
    }

    // 1. Design with each reinforcement type: checks in green/red and the layer table.
    @Test
    public void disenoConCadaRefuerzoMuestraVerificacionesYCapas() {
        String[] primeraTension = {"32.0", "14.7", "52.9", "42.3"};
        String[] primerLargo = {"2.6", "2.6", "2.9", "2.9"};
        for (int r = 0; r < 4; r++) {
            Main4Activity a = muro("SI", r);
            pulsar(a, "Calcular");
            Main41Activity b = siguiente(a, Main41Activity.class);
            // W 36 T/m against Pa 7.5 and surcharge 1.67, no inertia in the static case: FS 4.3 and 1.5.
            assertEquals("4.3", texto(b, R.id.volcamiento));
            assertEquals(txt(R.string.Valfsvolc15), texto(b, R.id.fsv));
            assertEquals(txt(R.string.Valcump), texto(b, R.id.verifvolc));
            assertEquals(Color.GREEN, color(b, R.id.verifvolc));
            assertEquals("1.5", texto(b, R.id.deslizamiento));
            assertEquals(txt(R.string.Valcump), texto(b, R.id.verifdesliz));
            assertEquals(Color.GREEN, color(b, R.id.verifdesliz));
            assertEquals("1.5", texto(b, R.id.relleno));
            assertEquals("3.1", texto(b, R.id.esfuerzoadmisible));
            assertEquals(Color.GREEN, color(b, R.id.verifesfuerzo));
            // 5 / 0.5 - 1 = 9 layers after the two header rows.
            assertEquals(11, filas(b));
            assertEquals("[KN/m]", fila(b, 1)[2]);
            assertArrayEquals(new String[]{"0.5", primerLargo[r], primeraTension[r]}, fila(b, 2));
            assertEquals("4.5", fila(b, 10)[0]);
            // GDE: (z * 1.8 + 1) / 3 * 0.5 * 1.6 * 1.45 * 2.65 * 1.1 / 0.67 * 10, growing with depth.
            if (r == 0) assertArrayEquals(new String[]{"4.5", "1.3", "153.1"}, fila(b, 10));
        }
    }

    // 1. An empty field (or a lone ".") shows its own toast, in order, and nothing opens.
    @Test
    public void cadaCampoVacioMuestraSuAvisoYNoAbreNada() {
        Main4Activity a = muro("SI", 0);
        for (Object[] c : CAMPOS) {
            escribir(a, (Integer) c[0], "");
            pulsar(a, "Calcular");
            assertEquals(txt((Integer) c[2]), ultimoToast());
            assertNull(proxima(a));
            escribir(a, (Integer) c[0], ".");
            pulsar(a, "Calcular");
            assertEquals(txt((Integer) c[2]), ultimoToast());
            escribir(a, (Integer) c[0], (String) c[1]);
        }
        // Out of range values and a wall needing 200 layers or more also stop.
        escribir(a, R.id.nfrea, "6");
        pulsar(a, "Calcular");
        assertEquals(txt(R.string.Valhw2), ultimoToast());
        escribir(a, R.id.nfrea, "0");
        escribir(a, R.id.espaciamiento, "0.02");
        pulsar(a, "Calcular");
        assertEquals(txt(R.string.MurAlt), ultimoToast());
        assertNull(proxima(a));
        // ZS3 on the 4 m reinforcement: the seismic resultant leaves 53.8 % of the base in contact.
        escribir(a, R.id.espaciamiento, "0.5");
        elegir(a, R.id.casoaevaluar, 1);
        elegir(a, R.id.zonasismica, 2);
        pulsar(a, "Calcular");
        assertEquals(txt(R.string.Valexc) + "53.8" + txt(R.string.Valexcc), ultimoToast());
        assertNull(proxima(a));
    }

    // 1. Free users go through the connection check and the interstitial: same results.
    @Test
    public void usuarioGratuitoRecibeLosMismosResultadosEstaticoYSismico() {
        double estatico = 0;
        for (int caso = 0; caso < 2; caso++) {
            Main4Activity s = muro("SI", 3), n = muro("NO", 3);
            // A 5 m reinforcement keeps the seismic resultant within the eccentricity index.
            escribir(s, R.id.anchomuro, "5");
            escribir(n, R.id.anchomuro, "5");
            elegir(s, R.id.casoaevaluar, caso);
            elegir(n, R.id.casoaevaluar, caso);
            pulsar(s, "Calcular");
            Intent is = proxima(s);
            pulsar(n, "Calcular");
            Intent in = proxima(n);
            mismosExtras(is, in);
            assertEquals("NO", in.getStringExtra("suscripcion"));
            if (caso == 0) estatico = is.getDoubleExtra("fsvolc", 0);
            if (caso == 1) {
                // The seismic case: thrust added, lower thresholds, higher tension per layer.
                assertEquals(txt(R.string.Valfsvolc13), is.getStringExtra("condicionvolc"));
                assertTrue(is.getDoubleExtra("fsvolc", 0) < estatico);
                assertTrue(Double.parseDouble(is.getStringArrayExtra("area")[1]) > 42.3);
            }
        }
        // Without a connection, the free user only sees the snackbar.
        Main4Activity n = muro("NO", 0);
        sinInternet();
        pulsar(n, "Calcular");
        assertNull(proxima(n));
        TextView aviso = n.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(txt(R.string.SinCon), aviso.getText().toString());
    }

    // 2. "Otro valor" opens the acceleration dialog; Aplicar uses the value, Cancelar goes back to ZS1.
    // The "?" next to the water level shows its help.
    @Test
    public void aceleracionPropiaYAyudaDelNivelFreatico() {
        Main4Activity a = muro("SI", 0);
        escribir(a, R.id.anchomuro, "5");
        elegir(a, R.id.casoaevaluar, 1);
        Spinner zona = a.findViewById(R.id.zonasismica);
        otroValor(a, 3, "0.4");
        assertEquals(5, zona.getCount());
        assertEquals("0.4", zona.getSelectedItem());
        pulsar(a, "Calcular");
        Intent propia = proxima(a);
        // The typed 0.4 gives what ZS3=0.4 gives.
        elegir(a, R.id.zonasismica, 2);
        pulsar(a, "Calcular");
        mismosExtras(proxima(a), propia);

        otroValor(a, 4, null);
        assertEquals(4, zona.getCount());
        assertEquals("ZS1=0.2", zona.getSelectedItem());

        pulsar(a, "?");
        assertEquals(txt(R.string.Altnf), ultimoToast());
        otroValorSinRespuesta(a, 3);
    }

    // 3. Avanzar opens the product table; A.R. per layer; Continuar opens Main43.
    @Test
    public void productosPorCapaConAplicarRefuerzo() {
        Main42Activity c = productos("SI", 0);
        assertEquals(11, filas(c));
        String[] r1 = fila(c, 2);
        assertEquals(Arrays.asList("0.5", "2.6", "32.0"), Arrays.asList(r1).subList(0, 3));
        Spinner sp = (Spinner) celdas(c, 2).getChildAt(3);
        assertEquals(13, sp.getCount());
        assertEquals("GDE 1000", sp.getItemAtPosition(12));

        // Nothing applied yet.
        pulsar(c, R.id.button2);
        assertEquals(txt(R.string.Valaplref), ultimoToast());
        // GDE 20 is short of 32.0 on the first layer.
        aplicar(c, 0, 0);
        assertEquals("20", fila(c, 2)[5]);
        assertEquals(txt(R.string.Valnocump), fila(c, 2)[6]);
        for (int r = 1; r < 9; r++) aplicar(c, r, 7);
        pulsar(c, R.id.button2);
        assertEquals(txt(R.string.Valtensionreq), ultimoToast());
        assertNull(proxima(c));
        // GDE 40 meets it.
        aplicar(c, 0, 2);
        assertEquals("40", fila(c, 2)[5]);
        assertEquals(txt(R.string.Valcump), fila(c, 2)[6]);
        pulsar(c, R.id.button2);
        Main43Activity d = siguiente(c, Main43Activity.class);
        String[] sel = d.getIntent().getStringArrayExtra("seleccion");
        assertEquals("GDE 40", sel[0]);
        assertEquals("GDE 200", sel[8]);
        assertEquals(9.0, d.getIntent().getDoubleExtra("ref", 0), 0);
        assertEquals(20.0, d.getIntent().getDoubleExtra("cant1", 0), 1e-9);
    }

    // 3. A layer needing more than the strongest product of its type stops at Main41.
    @Test
    public void capaMasExigenteQueElMejorProductoSeDetiene() {
        int[] avisos = {R.string.resref1, R.string.resref2, R.string.resref3, R.string.resref4};
        for (int r = 0; r < 4; r++) {
            Main4Activity a = muro("SI", r);
            // 20 m with 2 m spacing and a 12 m reinforcement: about 1036 KN/m even for GG.
            escribir(a, R.id.alturamuro, "20");
            escribir(a, R.id.espaciamiento, "2");
            escribir(a, R.id.anchomuro, "12");
            pulsar(a, "Calcular");
            Main41Activity b = siguiente(a, Main41Activity.class);
            pulsar(b, "Avanzar");
            assertEquals(txt(avisos[r]), ultimoToast());
            assertNull(proxima(b));
        }
    }

    // 3. The free user's Main41 -> Main42 -> Main43 hands on the same values.
    @Test
    public void productosDelUsuarioGratuitoIgualesAlSuscriptor() {
        Intent[] siguientes = new Intent[4];
        String[] sus = {"SI", "NO"};
        for (int i = 0; i < 2; i++) {
            Main4Activity a = muro(sus[i], 1);
            pulsar(a, "Calcular");
            Main41Activity b = siguiente(a, Main41Activity.class);
            pulsar(b, "Avanzar");
            siguientes[i] = proxima(b);
            Main42Activity c = abrir(Main42Activity.class, siguientes[i]);
            for (int r = 0; r < 9; r++) aplicar(c, r, 6);
            pulsar(c, R.id.button2);
            siguientes[i + 2] = proxima(c);
        }
        mismosExtras(siguientes[0], siguientes[1]);
        mismosExtras(siguientes[2], siguientes[3]);
        assertEquals("NO", siguientes[3].getStringExtra("suscripcion"));
        assertEquals("GG 150", siguientes[2].getStringArrayExtra("seleccion")[0]);
    }

    // 4. Main43: reference ranges per product, the product page, and prices -> Main44.
    @Test
    public void preciosDeProductosAbrenElPresupuesto() {
        Main42Activity c = productos("SI", 0);
        for (int r = 0; r < 9; r++) aplicar(c, r, 7);
        pulsar(c, R.id.button2);
        Main43Activity d = siguiente(c, Main43Activity.class);
        assertEquals(10, filas(d));
        assertEquals("GDE 200", fila(d, 1)[0]);
        assertEquals("Ref($CLP): " + moneda(1400) + "-" + moneda(1800), fila(d, 1)[2]);
        assertTrue(fila(d, 0)[1].endsWith("($)"));

        // The header button checks the connection and confirms the product page.
        pulsar(d, " " + txt(R.string.Valverpreref) + " ");
        Dialog dialogo = ShadowDialog.getLatestDialog();
        dialogo.findViewById(R.id.aceptar).performClick();
        esperar();
        Intent web = proxima(d);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GDE", web.getDataString());

        // An empty price stops; all prices filled go on.
        for (int r = 1; r < 9; r++) ((EditText) celdas(d, r).getChildAt(1)).setText("1500");
        pulsar(d, R.id.button2);
        assertEquals(txt(R.string.Valpreref), ultimoToast());
        assertNull(proxima(d));
        ((EditText) celdas(d, 9).getChildAt(1)).setText(".");
        pulsar(d, R.id.button2);
        assertNull(proxima(d));
        ((EditText) celdas(d, 9).getChildAt(1)).setText("1500");
        pulsar(d, R.id.button2);
        Main44Activity e = siguiente(d, Main44Activity.class);
        // 9 layers at 1500 plus 7000 each in CLP: 8500 per layer.
        assertEquals("8500.0", e.getIntent().getStringExtra("precio2"));
        assertEquals(19.6, e.getIntent().getDoubleExtra("cant2", 0), 1e-9);
        assertEquals(moneda(8500) + "*", texto(e, R.id.precio2));
        assertEquals(txt(R.string.Valgeomalla), texto(e, R.id.refuerzo));
    }

    // 4. The free user's product page goes through the interstitial to the same page.
    @Test
    public void paginaDeProductoDelUsuarioGratuito() {
        Main42Activity c = productos("NO", 3);
        for (int r = 0; r < 9; r++) aplicar(c, r, 8);
        pulsar(c, R.id.button2);
        Main43Activity d = siguiente(c, Main43Activity.class);
        pulsar(d, " " + txt(R.string.Valverpreref) + " ");
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
        esperar();
        assertEquals("https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PET", proxima(d).getDataString());
        for (int r = 1; r <= 9; r++) ((EditText) celdas(d, r).getChildAt(1)).setText("1000");
        pulsar(d, R.id.button2);
        Intent e = proxima(d);
        assertEquals("8000.0", e.getStringExtra("precio2"));
        assertEquals("NO", e.getStringExtra("suscripcion"));
    }

    // 5. Budget: fill price, optional length -> Main45 totals -> menu.
    @Test
    public void presupuestoConYSinLargoYVueltaAlMenu() {
        Main44Activity e = presupuesto("SI");
        pulsar(e, "Avanzar");
        assertEquals(txt(R.string.Valprerell), ultimoToast());
        assertNull(proxima(e));

        escribir(e, R.id.precio1, "10000");
        pulsar(e, "Avanzar");
        Main45Activity f = siguiente(e, Main45Activity.class);
        assertEquals("[m³/m]", texto(f, R.id.unidad1));
        assertEquals("20.0", texto(f, R.id.cantidad1));
        assertEquals("19.6", texto(f, R.id.cantidad2));
        assertEquals(moneda(200000), texto(f, R.id.total1));
        assertEquals(moneda(166600), texto(f, R.id.total2));
        assertEquals(moneda(366600), texto(f, R.id.totalfinal));
        assertTrue(texto(f, R.id.refuerzo).startsWith(txt(R.string.Valgeomalla) + " GDE 200 - 1x2.6m"));

        escribir(e, R.id.largomuro, "10");
        pulsar(e, "Avanzar");
        f = siguiente(e, Main45Activity.class);
        assertEquals("[m³]", texto(f, R.id.unidad1));
        assertEquals("200.0", texto(f, R.id.cantidad1));
        assertEquals(moneda(3666000), texto(f, R.id.totalfinal));

        pulsar(f, "Menú");
        Main0Activity menu = siguiente(f, Main0Activity.class);
        assertEquals("SI", menu.getIntent().getStringExtra("suscripcion"));
    }

    // 5. The free user's budget comes from the interstitial's onAdClosed: same values.
    @Test
    public void presupuestoDelUsuarioGratuitoIgualAlSuscriptor() {
        Main44Activity s = presupuesto("SI"), n = presupuesto("NO");
        Intent[] siguientes = new Intent[2];
        for (String largo : new String[]{"", "12"}) {
            for (int i = 0; i < 2; i++) {
                Main44Activity e = i == 0 ? s : n;
                escribir(e, R.id.precio1, "9000");
                escribir(e, R.id.largomuro, largo);
                pulsar(e, "Avanzar");
                siguientes[i] = proxima(e);
            }
            mismosExtras(siguientes[0], siguientes[1]);
            assertEquals("NO", siguientes[1].getStringExtra("suscripcion"));
        }
        // The free user's Menu checks the connection and returns to the menu as a free user.
        Main45Activity f = abrir(Main45Activity.class, siguientes[1]);
        pulsar(f, "Menú");
        assertEquals("NO", siguiente(f, Main0Activity.class).getIntent().getStringExtra("suscripcion"));
    }

    // 6. Verpreciorelleno opens the chosen country's fill page, subscriber or free.
    @Test
    public void paginaDePrecioDelRelleno() {
        for (String sus : new String[]{"SI", "NO"}) {
            Main44Activity e = presupuesto(sus);
            assertEquals(txt(R.string.Valref) + " Ref(CLP):" + moneda(1700) + "-" + moneda(17200),
                    texto(e, R.id.verpreciorelleno));
            pulsar(e, R.id.verpreciorelleno);
            Dialog dialogo = ShadowDialog.getLatestDialog();
            ((Spinner) dialogo.findViewById(R.id.pais_spinner)).setSelection(13);
            dialogo.findViewById(R.id.aceptar).performClick();
            esperar();
            assertEquals(txt(R.string.peru), datos().getString("pais", ""));
            assertEquals("http://www.peru.generadordeprecios.info/rehabilitacion/Acondicionamiento_del_"
                    + "terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html",
                    proxima(e).getDataString());
        }
    }

    // 7. Currency and units follow a change on the screen, and one made later when coming back.
    @Test
    public void monedaYUnidadesEnEstasPantallas() {
        // Units: mks input equal to the stu input gives the same design, shown in KPa.
        Main4Activity a = muro("SI", 0);
        pulsar(a, "Calcular");
        Intent stu = proxima(a);
        shadowOf(a).clickMenuItem(R.id.mks);
        assertEquals(txt(R.string.Unidad), ultimoToast());
        assertTrue(texto(a, R.id.pesoespecificorelleno).endsWith("[KN/m³]"));
        escribir(a, R.id.sobrecarga, "9.8067");
        escribir(a, R.id.pesoespecifico1, "17.65206");
        escribir(a, R.id.pesoespecifico2, "17.65206");
        pulsar(a, "Calcular");
        Intent mks = proxima(a);
        assertEquals(stu.getDoubleExtra("fsvolc", 0), mks.getDoubleExtra("fsvolc", 1), 1e-9);
        assertArrayEquals(stu.getStringArrayExtra("area"), mks.getStringArrayExtra("area"));
        Main41Activity b = abrir(Main41Activity.class, mks);
        assertEquals(txt(R.string.EsfMax) + " [KPa]", texto(b, R.id.descripcion));
        assertEquals("149.6", texto(b, R.id.relleno));
        shadowOf(b).clickMenuItem(R.id.stu);
        assertEquals("1.5", texto(b, R.id.relleno));

        // Currency on Main43: the Australian dollar stores its own factor and the ranges follow.
        Main42Activity c = productos("SI", 0);
        for (int r = 0; r < 9; r++) aplicar(c, r, 7);
        pulsar(c, R.id.button2);
        Main43Activity d = siguiente(c, Main43Activity.class);
        shadowOf(d).clickMenuItem(R.id.dolaraustraliano);
        assertEquals(txt(R.string.AustralianoDolar), datos().getString("factor", ""));
        NumberFormat aud = NumberFormat.getCurrencyInstance(new Locale("en", "AU"));
        double f = Double.parseDouble(txt(R.string.AustralianoDolar));
        assertEquals("Ref($AUD): " + aud.format(1400 * f) + "-" + aud.format(1800 * f), fila(d, 1)[2]);

        // Main44 left for Main45, currency changed there, then back: the header follows.
        shadowOf(d).clickMenuItem(R.id.pesochileno);
        for (int r = 1; r <= 9; r++) ((EditText) celdas(d, r).getChildAt(1)).setText("1500");
        pulsar(d, R.id.button2);
        ActivityController<Main44Activity> ce = Robolectric.buildActivity(Main44Activity.class, proxima(d)).setup();
        Main44Activity e = ce.get();
        assertEquals(txt(R.string.PreUni) + " $", texto(e, R.id.preuni));
        escribir(e, R.id.precio1, "10000");
        pulsar(e, "Avanzar");
        ce.pause().stop();
        Main45Activity g = siguiente(e, Main45Activity.class);
        shadowOf(g).clickMenuItem(R.id.euro);
        assertEquals(txt(R.string.PreUni) + " €", texto(g, R.id.preuni));
        NumberFormat eur = NumberFormat.getCurrencyInstance(new Locale("es", "ES"));
        assertEquals(eur.format(20 * (10000 * Double.parseDouble(txt(R.string.EuroMoneda)))), texto(g, R.id.total1));
        ce.restart().start().resume();
        esperar();
        assertEquals(txt(R.string.PreUni) + " €", texto(e, R.id.preuni));
        assertTrue(texto(e, R.id.verpreciorelleno).contains("Ref(EUR):"));
    }
}
