package muro.contencion.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Base of the tests: the app's preferences as the menu seeds them, and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Prueba {

    @Before
    public void prepararDatos() {
        // The connection checks run at once; their result reaches the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // As the menu leaves them on a first run: CLP, technical units, a fresh session stamp.
        datos().edit().putString("factor", "1").putString("codigo", "CLP").putString("idioma", "es")
                .putString("sigla", "CL").putString("signo", "$").putString("long", "m")
                .putString("faclong", "1").putString("fuer", "T").putString("facfuer", "1")
                .putString("sobre", "T/m\u00B2").putString("esf", "kg/cm\u00B2")
                .putString("fcili", "kg/cm\u00B2").putString("pesesp", "T/m\u00B3")
                .putString("facpes", "1").putString("facsob", "1").putString("facfcili", "1")
                .putString("facesf", "1").putString("are", "mm\u00B2/m").putString("facare", "1")
                .putLong("tiempo", System.currentTimeMillis()).commit();
    }

    static SharedPreferences datos() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("datos", Context.MODE_PRIVATE);
    }

    static void sinInternet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Starts a screen as its caller does, with "suscripcion" and the extras given in pairs. */
    static <T extends Activity> T abrir(Class<T> clase, String suscripcion, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clase);
        intent.putExtra("suscripcion", suscripcion);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Double) intent.putExtra((String) extras[i], (Double) v);
            else if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof String[]) intent.putExtra((String) extras[i], (String[]) v);
            else if (v instanceof double[]) intent.putExtra((String) extras[i], (double[]) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return abrir(clase, intent);
    }

    static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        T a = Robolectric.buildActivity(clase, intent).setup().get();
        esperar();
        return a;
    }

    /** Follows the next screen that the given one started, as Android would open it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertNotNull("no se abrió " + clase.getSimpleName(), intent);
        org.junit.Assert.assertEquals(clase.getName(), intent.getComponent().getClassName());
        return abrir(clase, intent);
    }

    static Intent proxima(Activity desde) {
        return shadowOf(desde).getNextStartedActivity();
    }

    static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void elegir(Activity a, int id, int posicion) {
        ((Spinner) a.findViewById(id)).setSelection(posicion);
        esperar();
    }

    static String ultimoToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the snackbar shown over the screen, or null. */
    static String snackbar(Activity a) {
        TextView t = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Picks the seismic-zone item at posicion ("Otro valor") and answers the dialog it opens: the
     * value with Aplicar, or Cancelar when valor is null. Returns that dialog.
     */
    static android.app.Dialog otroValor(Activity a, int posicion, String valor) {
        elegir(a, R.id.zonasismica, posicion);
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(d.isShowing());
        if (valor == null) {
            d.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        } else {
            ((EditText) d.findViewById(R.id.acelmax)).setText(valor);
            d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        }
        esperar();
        return d;
    }

    /**
     * Picks "Otro valor" at posicion and closes its dialog with Back; Calcular then opens the
     * dialog again and nothing else. A lone "." typed there is taken as 0.
     */
    static void otroValorSinRespuesta(Activity a, int posicion) {
        elegir(a, R.id.zonasismica, posicion);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.cancel();
        esperar();
        pulsar(a, "Calcular");
        android.app.AlertDialog otro = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(otro != d && otro.isShowing());
        org.junit.Assert.assertNull(proxima(a));
        ((EditText) otro.findViewById(R.id.acelmax)).setText(".");
        otro.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        esperar();
        org.junit.Assert.assertEquals("0", ((Spinner) a.findViewById(R.id.zonasismica)).getSelectedItem().toString());
    }

    static String txt(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Clicks the view that shows the given text, as a user does. */
    static void pulsar(Activity a, String rotulo) {
        View v = buscar(a.getWindow().getDecorView(), rotulo);
        assertNotNull("no hay botón " + rotulo, v);
        v.performClick();
        esperar();
    }

    private static View buscar(View v, String rotulo) {
        if (v instanceof TextView && v.isShown() && rotulo.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View h = buscar(g.getChildAt(i), rotulo);
                if (h != null) return h;
            }
        }
        return null;
    }

    static void pulsar(Activity a, int id) {
        a.findViewById(id).performClick();
        esperar();
    }
}
