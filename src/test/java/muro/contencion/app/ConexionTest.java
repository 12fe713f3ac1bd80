/*
 * Checks the two helpers behind the price pages. ConexionInternet reports through one of two
 * callbacks whether a connection exists. ConfirmarPaginaExterna shows a titled country dialog
 * whose Aceptar hands back the chosen country and the string passed in, then closes the dialog.
 */
package muro.contencion.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The connection check and the country dialog that the price pages go through. */
public class ConexionTest extends Prueba {

    /**
     * Set by whichever callback runs, so the test can see which branch was taken; each check
     * overwrites it.
     */
    private String resultado = "";

    /**
     * Runs the check for the given activity and calls esperar before the caller asserts on
     * resultado.
     */
    private void comprobar(Activity a) {
        new ConexionInternet(a, new ConexionInternet.EntoncesHacer() {
            public void cuandoHayInternet() { resultado = "con"; }
            public void cuandoNOHayInternet() { resultado = "sin"; }
        }).execute();
        esperar();
    }

    @Test
    public void conexionInternetAvisaSiHayRedOSiNoLaHay() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        comprobar(a);
        assertEquals("con", resultado);
        // After sinInternet the same activity must take the other branch.
        sinInternet();
        comprobar(a);
        assertEquals("sin", resultado);
    }

    @Test
    public void confirmarPaginaExternaEntregaElPaisElegidoYSuEtiqueta() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // An array, so the anonymous callback can write both values back.
        final String[] elegido = new String[2];
        new ConfirmarPaginaExterna(a, new ConfirmarPaginaExterna.actualizarpagina() {
            public void resultadopagina(String pais, String url) { elegido[0] = pais; elegido[1] = url; }
        }, txt(R.string.chile), "relleno");
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals(txt(R.string.PreReferencia) + " " + txt(R.string.Valrell),
                ((TextView) dialogo.findViewById(R.id.titpreref)).getText().toString());
        ((Spinner) dialogo.findViewById(R.id.pais_spinner)).setSelection(10);
        // Spinner index 10 is the entry the assertion below expects to be Mexico; the second value
        // is the constructor's string, passed back unchanged.
        dialogo.findViewById(R.id.aceptar).performClick();
        esperar();
        assertEquals(txt(R.string.mexico), elegido[0]);
        assertEquals("relleno", elegido[1]);
        assertEquals(false, dialogo.isShowing());
    }
}
