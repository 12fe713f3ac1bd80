package muro.contencion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.Locale;

/** Sheet-pile wall: Main6 → Main61 → Main62 → Main63 → menu. */
public class TablestacaTest extends Prueba {

    private static final int CON_TIRANTE = 0, SIN_TIRANTE = 1;

    /** Main6's fields in the order llenar fills them: q, l1, l2, φ1, γ1, γsat1, φ2, γ2, c2, width. */
    private static final int[] CAMPOS = {R.id.sobrecarga, R.id.ele1, R.id.ele2, R.id.friccioninterna1,
            R.id.pesoespecifico1, R.id.pesoespecificosat1, R.id.friccioninterna2, R.id.pesoespecifico2,
            R.id.cohesion2, R.id.ancho};

    /** The example wall: q 1, l1 2, l2 3, φ1 30, γ1 1.8, γsat1 2, φ2 32, γ2 2, width 1. */
    private static void llenar(Main6Activity a, int tirante, String c2) {
        llenar(a, tirante, "1", "2", "3", "30", "1.8", "2", "32", "2", c2, "1");
    }

    private static void llenar(Main6Activity a, int tirante, String... valores) {
        for (int k = 0; k < CAMPOS.length; k++) escribir(a, CAMPOS[k], valores[k]);
        elegir(a, R.id.tirante, tirante);
    }

    private static Main6Activity muro(String suscripcion, int tirante, String c2) {
        Main6Activity a = abrir(Main6Activity.class, suscripcion);
        llenar(a, tirante, c2);
        return a;
    }

    /** Main61 as Main6 opens it for the example wall with a tie (Mmax 7.8 T·m/m). */
    private static Main61Activity resultados(String suscripcion) {
        Main6Activity a = muro(suscripcion, CON_TIRANTE, "0");
        pulsar(a, "Calcular");
        return siguiente(a, Main61Activity.class);
    }

    /** Applies grade and profile on Main61 and enters the profile price. */
    private static void perfil(Main61Activity r, int acero, int perfil, String precio) {
        elegir(r, R.id.refacero, acero);
        pulsar(r, "Aplicar");
        elegir(r, R.id.perfil, perfil);
        pulsar(r, R.id.aplicarperfil);
        if (precio != null) escribir(r, R.id.precio1, precio);
    }

    /** Main62 as Main61 opens it: S 240 GP, AZ 12 at 30000 per m². */
    private static Main62Activity presupuesto(String suscripcion) {
        Main61Activity r = resultados(suscripcion);
        perfil(r, 0, 0, "30000");
        pulsar(r, "Avanzar");
        return siguiente(r, Main62Activity.class);
    }

    private static String moneda(String idioma, String pais, double v) {
        return NumberFormat.getCurrencyInstance(new Locale(idioma, pais)).format(v);
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        esperar();
    }

    private static void assertMismosNumeros(Intent esperado, Intent obtenido) {
        Bundle e = esperado.getExtras(), o = obtenido.getExtras();
        int dobles = 0;
        for (String k : e.keySet()) {
            if (e.get(k) instanceof Double) {
                assertEquals(k, e.getDouble(k), o.getDouble(k, Double.NaN), 0);
                dobles++;
            }
        }
        assertEquals(8, dobles);
    }

    private static Intent paginaAbierta(Activity a, int boton, int pais) {
        pulsar(a, boton);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        if (pais >= 0) ((Spinner) d.findViewById(R.id.pais_spinner)).setSelection(pais);
        d.findViewById(R.id.aceptar).performClick();
        esperar();
        Intent web = proxima(a);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        return web;
    }

    // 1. Design: from the menu, Calcular opens Main61 with embedment, length and moment, and the
    //    tie's depth and force when there is one.
    @Test
    public void disenoMuestraEmpotramientoLargoYMomentoConYSinTirante() {
        Main0Activity menu = abrir(Main0Activity.class, "SI");
        pulsar(menu, "Muro de tablestacas");
        Main6Activity a = siguiente(menu, Main6Activity.class);
        llenar(a, CON_TIRANTE, "0");
        pulsar(a, "Calcular");
        Main61Activity r = siguiente(a, Main61Activity.class);
        assertEquals("3.1", texto(r, R.id.tablestaca));
        assertEquals("8.1", texto(r, R.id.tablestacah));
        assertEquals("7.8", texto(r, R.id.momento));
        assertTrue(visible(r, R.id.tirante) && visible(r, R.id.tension));
        assertEquals("1.0", texto(r, R.id.tirante));
        assertEquals("5.5", texto(r, R.id.tension));

        // Cantilever: embedment from the quartic (about 8.5 m for 5 m retained), no tie rows.
        elegir(a, R.id.tirante, SIN_TIRANTE);
        pulsar(a, "Calcular");
        r = siguiente(a, Main61Activity.class);
        assertEquals("8.6", texto(r, R.id.tablestaca));
        assertEquals("13.6", texto(r, R.id.tablestacah));
        assertEquals("38.0", texto(r, R.id.momento));
        assertEquals(View.GONE, r.findViewById(R.id.tirante).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.tension).getVisibility());
    }

    // Cohesive foundation soil: the cantilever's embedment comes from its quadratic, the tied
    // wall's from the moment about the tie.
    @Test
    public void sueloCohesivoDaEmpotramientoConYSinTirante() {
        Main6Activity a = muro("SI", SIN_TIRANTE, "0.5");
        pulsar(a, "Calcular");
        Intent i = proxima(a);
        assertEquals(4.5, i.getDoubleExtra("D", 0), 0);
        assertEquals(9.5, i.getDoubleExtra("tableh", 0), 0);
        assertEquals(0.0, i.getDoubleExtra("tir", -1), 0);
        elegir(a, R.id.tirante, CON_TIRANTE);
        pulsar(a, "Calcular");
        i = proxima(a);
        assertEquals(0.5, i.getDoubleExtra("D", 0), 0);
        assertEquals(1.0, i.getDoubleExtra("tir", 0), 0);
        assertEquals(4.0, i.getDoubleExtra("f", 0), 0);
    }

    // Clay with a tie: the largest moment is taken at the zero-shear height, as on sand, for a
    // free user and a subscriber; the clay cantilever's moment stays as it was.
    @Test
    public void momentoEnArcillaConTiranteEsElDeCorteNulo() {
        for (String suscripcion : new String[]{"SI", "NO"}) {
            Main6Activity a = abrir(Main6Activity.class, suscripcion);
            llenar(a, CON_TIRANTE, "1.2", "2.5", "3.5", "32", "1.85", "2.05", "30", "2", "0.6", "1.5");
            pulsar(a, "Calcular");
            Main61Activity r = siguiente(a, Main61Activity.class);
            assertEquals("0.6", texto(r, R.id.tablestaca));
            assertEquals("5.5", texto(r, R.id.tension));
            assertEquals("6.4", texto(r, R.id.momento));
        }
        Main6Activity a = muro("SI", SIN_TIRANTE, "0.5");
        pulsar(a, "Calcular");
        assertEquals(17.9, proxima(a).getDoubleExtra("Mmax", 0), 0);
    }

    @Test
    public void disenoRechazaAngulosYPesosFueraDeRango() {
        Main6Activity a = muro("SI", CON_TIRANTE, "0");
        Object[][] casos = {
                {R.id.friccioninterna1, "21", R.string.Valfi12},
                {R.id.friccioninterna1, "46", R.string.Valfi12},
                {R.id.pesoespecifico1, "0.9", R.string.Valgamma12},
                {R.id.pesoespecificosat1, "0.9", R.string.Valgammasat12},
                {R.id.friccioninterna2, "21.5", R.string.Valfi22},
                {R.id.pesoespecifico2, "0.9", R.string.Valgammasat22},
        };
        for (Object[] c : casos) {
            llenar(a, CON_TIRANTE, "0");
            escribir(a, (Integer) c[0], (String) c[1]);
            pulsar(a, "Calcular");
            assertEquals(txt((Integer) c[2]), ultimoToast());
            assertNull(proxima(a));
        }
        // The bound of 1 applies after conversion: 9.5 kN/m³ is below 1 T/m³.
        menu(a, R.id.mks);
        llenar(a, CON_TIRANTE, "0");
        escribir(a, R.id.pesoespecifico1, "9.5");
        escribir(a, R.id.pesoespecificosat1, "19.6");
        escribir(a, R.id.pesoespecifico2, "19.6");
        pulsar(a, "Calcular");
        assertEquals(txt(R.string.Valgamma12), ultimoToast());
        assertNull(proxima(a));
    }

    // A free user's Main61 comes from onAdClosed; it must match the subscriber's Calcular in
    // every branch (tie or not, cohesive or not), in the seismic case. Offline, only a snackbar.
    @Test
    public void usuarioGratuitoObtieneLosMismosResultadosQueElSuscriptor() {
        Object[][] casos = {{CON_TIRANTE, "0", 0}, {SIN_TIRANTE, "0", 1}, {CON_TIRANTE, "0.5", 1},
                {SIN_TIRANTE, "0.5", 0}};
        for (Object[] c : casos) {
            Intent[] abiertos = new Intent[2];
            String[] suscripciones = {"SI", "NO"};
            for (int k = 0; k < 2; k++) {
                Main6Activity a = muro(suscripciones[k], (Integer) c[0], (String) c[1]);
                elegir(a, R.id.zonasismica, 1);
                elegir(a, R.id.teoriadeempujes, 1);
                elegir(a, R.id.teoriasismica, (Integer) c[2]);
                elegir(a, R.id.casoaevaluar, 1);
                pulsar(a, "Calcular");
                abiertos[k] = proxima(a);
                assertNotNull(abiertos[k]);
                assertEquals(Main61Activity.class.getName(), abiertos[k].getComponent().getClassName());
                assertEquals(suscripciones[k], abiertos[k].getStringExtra("suscripcion"));
            }
            assertMismosNumeros(abiertos[0], abiertos[1]);
        }

        sinInternet();
        Main6Activity a = muro("NO", CON_TIRANTE, "0");
        pulsar(a, "Calcular");
        assertNull(proxima(a));
        TextView aviso = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(txt(R.string.SinCon), aviso.getText().toString());
    }

    // 2. Custom seismic acceleration: "Otro valor" opens the dialog; the value typed is used as the
    //    zone value, and Cancelar goes back to the first zone.
    @Test
    public void aceleracionSismicaPropiaSeUsaComoZona() {
        Main6Activity a = muro("SI", CON_TIRANTE, "0");
        elegir(a, R.id.casoaevaluar, 1);
        elegir(a, R.id.zonasismica, 1);
        pulsar(a, "Calcular");
        Intent zona2 = proxima(a);

        otroValor(a, 3, "0.3");
        Spinner zona = a.findViewById(R.id.zonasismica);
        assertEquals("0.3", zona.getSelectedItem());
        pulsar(a, "Calcular");
        assertMismosNumeros(zona2, proxima(a));

        otroValor(a, 4, null);
        assertEquals("ZS1=0.2", zona.getSelectedItem());
        assertEquals(4, zona.getCount());
        otroValorSinRespuesta(a, 3);
    }

    // 3. Grade and profile: the required modulus, the profile's modulus and Ok, its price range,
    //    then Avanzar opens Main62 with the quantities, the profile and its price.
    @Test
    public void aceroYPerfilLlevanAlPresupuesto() {
        Main61Activity r = resultados("SI");
        elegir(r, R.id.refacero, 0);
        pulsar(r, "Aplicar");
        assertEquals("325.0", texto(r, R.id.modulo));
        assertTrue(visible(r, R.id.perfil));
        elegir(r, R.id.perfil, 0);
        pulsar(r, R.id.aplicarperfil);
        assertEquals("1200", texto(r, R.id.moduloprov));
        assertEquals("Ok", texto(r, R.id.comp));
        assertTrue(visible(r, R.id.precio1));
        assertEquals(txt(R.string.PrePer) + " (CLP $/m\u00B2)", texto(r, R.id.preper));
        assertEquals(txt(R.string.Valref) + moneda("es", "CL", 8600) + "-" + moneda("es", "CL", 18700),
                texto(r, R.id.verpreciotablestaca));
        escribir(r, R.id.precio1, "30000");
        pulsar(r, "Avanzar");

        Main62Activity p = siguiente(r, Main62Activity.class);
        Intent i = p.getIntent();
        assertEquals(txt(R.string.Valtable) + " AZ 12", i.getStringExtra("table"));
        assertEquals(30000, i.getDoubleExtra("precio3", 0), 0);
        assertEquals(1.0, i.getDoubleExtra("tira", 0), 0);
        assertEquals(2.5, i.getDoubleExtra("cantidad1", 0), 0);
        assertEquals(1, i.getIntExtra("cantidad2", 0));
        assertEquals(5.0, i.getDoubleExtra("cantidad3", 0), 0);
        assertEquals(1.2, i.getDoubleExtra("cantidad4", 0), 1e-9);
        assertEquals("SI", i.getStringExtra("suscripcion"));
    }

    // Avanzar asks for each step in order; a failing profile shows No and no price; a modulus
    // beyond the largest profile keeps the rows hidden; the range grows with the grade.
    @Test
    public void avanzarPideCadaPasoYElModuloTieneLimite() {
        Main61Activity r = abrir(Main61Activity.class, "NO", "Mmax", 38.0, "D", 8.6, "tableh", 13.6,
                "tir", 0.0, "f", 0.0);
        pulsar(r, "Avanzar");
        assertEquals(txt(R.string.AceUti), ultimoToast());
        elegir(r, R.id.refacero, 0);
        pulsar(r, "Aplicar");
        assertEquals("1583.3", texto(r, R.id.modulo));
        pulsar(r, "Avanzar");
        assertEquals(txt(R.string.PerSele), ultimoToast());
        elegir(r, R.id.perfil, 2);
        pulsar(r, R.id.aplicarperfil);
        assertEquals("No", texto(r, R.id.comp));
        assertEquals(View.GONE, r.findViewById(R.id.precio1).getVisibility());
        pulsar(r, "Avanzar");
        assertEquals(txt(R.string.Modresreq), ultimoToast());
        elegir(r, R.id.perfil, 3);
        pulsar(r, R.id.aplicarperfil);
        assertEquals("Ok", texto(r, R.id.comp));
        pulsar(r, "Avanzar");
        assertEquals(txt(R.string.Valpreperfil), ultimoToast());
        assertNull(proxima(r));
        escribir(r, R.id.precio1, ".");
        pulsar(r, "Avanzar");
        assertNull(proxima(r));
        // Applying another grade hides the profile again. S 355 GP scales the range by 1.15.
        elegir(r, R.id.refacero, 3);
        pulsar(r, "Aplicar");
        assertEquals(View.GONE, r.findViewById(R.id.moduloprov).getVisibility());
        pulsar(r, "Avanzar");
        assertEquals(txt(R.string.PerSele), ultimoToast());
        pulsar(r, R.id.aplicarperfil);
        assertEquals(txt(R.string.Valref) + moneda("es", "CL", 13900 * 1.15) + "-" + moneda("es", "CL", 24000 * 1.15),
                texto(r, R.id.verpreciotablestaca));

        Main61Activity grande = abrir(Main61Activity.class, "SI", "Mmax", 200.0);
        elegir(grande, R.id.refacero, 0);
        pulsar(grande, "Aplicar");
        assertEquals(txt(2131755366) + " 8333.3" + txt(2131755387), ultimoToast());
        assertEquals(View.GONE, grande.findViewById(R.id.modulo).getVisibility());
        assertEquals(View.GONE, grande.findViewById(R.id.perfil).getVisibility());
    }

    // Back on the screen, the approved grade and profile stay chosen and go on with the price.
    @Test
    public void alVolverSiguenElAceroYElPerfilAprobados() {
        ActivityController<Main61Activity> c = Robolectric.buildActivity(Main61Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Main61Activity.class).putExtra("suscripcion", "SI")
                        .putExtra("Mmax", 38.0).putExtra("D", 8.6).putExtra("tableh", 13.6)).setup();
        Main61Activity r = c.get();
        elegir(r, R.id.refacero, 3);
        pulsar(r, "Aplicar");
        elegir(r, R.id.perfil, 3);
        pulsar(r, R.id.aplicarperfil);
        assertEquals("Ok", texto(r, R.id.comp));
        c.pause().stop().restart().start().resume();
        esperar();
        assertEquals("S 355 GP", ((Spinner) r.findViewById(R.id.refacero)).getSelectedItem());
        assertEquals("AZ 17", ((Spinner) r.findViewById(R.id.perfil)).getSelectedItem());
        escribir(r, R.id.precio1, "30000");
        pulsar(r, "Avanzar");
        assertEquals(txt(R.string.Valtable) + " AZ 17", proxima(r).getStringExtra("table"));
    }

    // 4. The profile's price page: a free user sees the interstitial, then the dialog (no country
    //    row), and Aceptar opens the page. Offline, only the SinCon toast.
    @Test
    public void precioDelPerfilAbreSuPaginaPorElDialogo() {
        Main61Activity r = resultados("NO");
        perfil(r, 0, 0, null);
        Intent web = paginaAbierta(r, R.id.verpreciotablestaca, -1);
        assertEquals("https://constructalia.arcelormittal.com/es/productos/tablestacas_z", web.getDataString());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(txt(R.string.PreReferencia) + " " + txt(R.string.Valtable),
                ((TextView) d.findViewById(R.id.titpreref)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.tablerow).getVisibility());

        sinInternet();
        pulsar(r, R.id.verpreciotablestaca);
        assertEquals(txt(R.string.SinCon), ultimoToast());
        assertNull(proxima(r));
    }

    // 5. Budget with a tie: Main62 shows each line's unit, Avanzar opens Main63 with unit price ×
    //    quantity per line and the total; Main63's Menu returns to the menu.
    @Test
    public void presupuestoConTiranteYVueltaAlMenu() {
        Main62Activity p = presupuesto("NO");
        assertEquals("[m\u00B2/m]", texto(p, R.id.unidad3));
        assertEquals("[m/m]", texto(p, R.id.unidad4));
        assertEquals(txt(R.string.Valtir), texto(p, R.id.tirante));
        escribir(p, R.id.precio1, "10000");
        escribir(p, R.id.precio2, "500000");
        escribir(p, R.id.precio4, "48000");
        pulsar(p, "Avanzar");

        Main63Activity b = siguiente(p, Main63Activity.class);
        assertEquals(txt(R.string.Valtable) + " AZ 12", texto(b, R.id.tablestaca));
        String[][] lineas = {
                {"2.5", "10000", "25000"}, {"1", "500000", "500000"}, {"5.0", "30000", "150000"}, {"1.2", "48000", "57600"}};
        int[][] ids = {{R.id.cantidad1, R.id.precio1, R.id.total1}, {R.id.cantidad2, R.id.precio2, R.id.total2},
                {R.id.cantidad3, R.id.precio3, R.id.total3}, {R.id.cantidad4, R.id.precio4, R.id.total4}};
        for (int k = 0; k < 4; k++) {
            assertEquals(lineas[k][0], texto(b, ids[k][0]));
            assertEquals(moneda("es", "CL", Double.parseDouble(lineas[k][1])), texto(b, ids[k][1]));
            assertEquals(moneda("es", "CL", Double.parseDouble(lineas[k][2])), texto(b, ids[k][2]));
        }
        assertEquals("[m/m]", texto(b, R.id.unidad4));
        assertEquals(moneda("es", "CL", 732600), texto(b, R.id.totalfinal));

        pulsar(b, "Men\u00fa");
        assertEquals("NO", siguiente(b, Main0Activity.class).getIntent().getStringExtra("suscripcion"));
    }

    // Without a tie its line is removed on both screens and left out of the total; a length turns
    // the amounts per metre into totals; an empty price shows its toast.
    @Test
    public void presupuestoSinTiranteConLargoYPreciosVacios() {
        Intent desde61 = new Intent(RuntimeEnvironment.getApplication(), Main62Activity.class)
                .putExtra("suscripcion", "SI").putExtra("rell", txt(R.string.Valrell))
                .putExtra("trans", txt(R.string.Valtrans)).putExtra("table", txt(R.string.Valtable) + " AZ 17")
                .putExtra("tir", txt(R.string.Valtir)).putExtra("uni1", "[m\u00B3/m]").putExtra("uni2", "[Gl]")
                .putExtra("uni3", "[m\u00B2/m]").putExtra("uni4", "[m/m]").putExtra("cantidad1", 2.5)
                .putExtra("cantidad2", 1).putExtra("cantidad3", 5.0).putExtra("cantidad4", 1.2)
                .putExtra("precio3", 40000.0).putExtra("tira", 0.0);
        Main62Activity p = abrir(Main62Activity.class, desde61);
        assertEquals(0, ((ViewGroup) p.findViewById(R.id.tabla)).getChildCount());
        pulsar(p, "Avanzar");
        assertEquals(txt(R.string.Valprerell), ultimoToast());
        escribir(p, R.id.precio1, "10000");
        pulsar(p, "Avanzar");
        assertEquals(txt(R.string.Valpretrans), ultimoToast());
        assertNull(proxima(p));
        escribir(p, R.id.precio2, ".");
        pulsar(p, "Avanzar");
        assertNull(proxima(p));
        escribir(p, R.id.precio2, "500000");
        escribir(p, R.id.largomuro, "10");
        pulsar(p, "Avanzar");

        Main63Activity b = siguiente(p, Main63Activity.class);
        assertEquals(0, ((ViewGroup) b.findViewById(R.id.tabla)).getChildCount());
        assertEquals("25.0", texto(b, R.id.cantidad1));
        assertEquals("[m\u00B3]", texto(b, R.id.unidad1));
        assertEquals("1", texto(b, R.id.cantidad2));
        assertEquals("50.0", texto(b, R.id.cantidad3));
        assertEquals(moneda("es", "CL", 2000000), texto(b, R.id.total3));
        assertEquals(moneda("es", "CL", 250000 + 500000 + 2000000), texto(b, R.id.totalfinal));

        desde61.putExtra("tira", 1.0);
        p = abrir(Main62Activity.class, desde61);
        escribir(p, R.id.precio1, "10000");
        escribir(p, R.id.precio2, "500000");
        pulsar(p, "Avanzar");
        assertEquals(txt(R.string.Valpretir), ultimoToast());
        assertNull(proxima(p));
    }

    // 6. The budget's price pages: each button (a free user, through its interstitial) opens the
    //    country dialog and Aceptar opens that country's page for the item.
    @Test
    public void paginasDePreciosDelPresupuestoSegunElPais() {
        Main62Activity p = presupuesto("NO");
        Intent web = paginaAbierta(p, R.id.verpreciorelleno, -1);
        assertEquals("http://www.chile.generadordeprecios.info/rehabilitacion/Movimientos_de_tierra/"
                + "AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html", web.getDataString());
        web = paginaAbierta(p, R.id.verpreciotransporte, 10);
        assertEquals("http://www.mexico.generadordeprecios.info/obra_nueva/Cimentaciones/Tablestacas/"
                + "Pantallas_autoportantes/CTA001_Transporte__puesta_en_obra_y_retira.html", web.getDataString());
        assertEquals(txt(R.string.mexico), datos().getString("pais", ""));
        web = paginaAbierta(p, R.id.verpreciotirante, 13);
        assertEquals("http://www.peru.generadordeprecios.info/obra_nueva/Cimentaciones/Muros_de_contencion/"
                + "Muros_pantalla/Anclaje_permanente_de_muro_pantalla.html", web.getDataString());
    }

    // Values typed in kN units give the same design as in tonnes; the labels follow the units.
    @Test
    public void unidadesKNDanElMismoDisenoQueEnToneladas() {
        Main6Activity a = muro("SI", SIN_TIRANTE, "0.5");
        pulsar(a, "Calcular");
        Intent enT = proxima(a);
        menu(a, R.id.mks);
        assertEquals(txt(R.string.Unidad), ultimoToast());
        assertTrue(texto(a, R.id.pesoespecificorelleno).endsWith("[KN/m\u00B3]"));
        assertTrue(texto(a, R.id.cohesionsuelo).endsWith("[KPa]"));
        escribir(a, R.id.sobrecarga, "9.8067");
        escribir(a, R.id.pesoespecifico1, String.valueOf(1.8 * 9.8067));
        escribir(a, R.id.pesoespecificosat1, "19.6134");
        escribir(a, R.id.pesoespecifico2, "19.6134");
        escribir(a, R.id.cohesion2, String.valueOf(0.5 * 98.067));
        pulsar(a, "Calcular");
        assertMismosNumeros(enT, proxima(a));
    }

    // 7. Currency and units: Main61 shows forces in the chosen units and its range in the chosen
    //    currency; Main62 and Main63 follow a change made on them, and Main62 follows one made on
    //    Main63 when the user comes back.
    @Test
    public void monedaYUnidadesEnLasPantallasDelPresupuesto() {
        Main61Activity r = resultados("SI");
        menu(r, R.id.mks);
        assertEquals(txt(R.string.TenTir) + " [KN/m]", texto(r, R.id.tentir));
        assertEquals("53.9", texto(r, R.id.tension));
        assertEquals("76.5", texto(r, R.id.momento));
        perfil(r, 0, 0, "30000");
        menu(r, R.id.dolarestadounidense);
        assertEquals(txt(R.string.Valref) + moneda("en", "US", 8600 * 0.00125) + "-" + moneda("en", "US", 18700 * 0.00125),
                texto(r, R.id.verpreciotablestaca));
        assertEquals(txt(R.string.PrePer) + " (USD $/m\u00B2)", texto(r, R.id.preper));
        pulsar(r, "Avanzar");

        ActivityController<Main62Activity> c = Robolectric.buildActivity(Main62Activity.class, proxima(r)).setup();
        Main62Activity p = c.get();
        menu(p, R.id.euro);
        assertEquals(txt(R.string.PreUni) + " \u20AC", texto(p, R.id.preuni));
        assertTrue(texto(p, R.id.verpreciorelleno).contains(moneda("es", "ES", 1700 * 0.00113)));
        escribir(p, R.id.precio1, "10");
        escribir(p, R.id.precio2, "500");
        escribir(p, R.id.precio4, "40");
        pulsar(p, "Avanzar");
        c.pause().stop();

        Main63Activity b = siguiente(p, Main63Activity.class);
        assertEquals(moneda("es", "ES", 25), texto(b, R.id.total1));
        menu(b, R.id.realbrasileno);
        // 25 € converted to reais.
        assertEquals(moneda("pt", "BR", 2.5 * (10 * (Double.parseDouble(txt(R.string.BrasilenoReal)) / 0.00113))),
                texto(b, R.id.total1));
        assertEquals(txt(R.string.TotPres) + " (BRL R$/m)", texto(b, R.id.totalpresupuesto));
        assertEquals(txt(R.string.PreUni) + " R$", texto(b, R.id.unit));

        c.restart().resume();
        esperar();
        assertEquals(txt(R.string.PreUni) + " R$", texto(p, R.id.preuni));
        assertTrue(texto(p, R.id.verpreciorelleno).contains("Ref(BRL)"));
    }
}
