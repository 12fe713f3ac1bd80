/*
 * Checks on a background thread whether the device has a mobile or Wi-Fi connection while a bare
 * spinner dialog covers the screen, then closes the dialog on the main thread and calls one of the
 * two EntoncesHacer callbacks. AsyncTask runs onPreExecute, doInBackground and onPostExecute in
 * that order, so the dialog field set in the first is set by the time the last dismisses it. A
 * caller builds an instance with a context that can host a dialog window and calls execute once.
 */
package muro.contencion.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ProgressBar;

//clase que implementa el método abstracto de AsyncTask "doInBackground" para ejecutar código en segundo plano
//y después ejecutar un código en el hilo principal
class ConexionInternet extends AsyncTask<Void, Void, Boolean> {

    /**
     * Exactly one of the two callbacks runs for each execution, on the main thread.
     */
    public interface EntoncesHacer {
        void cuandoHayInternet();
        void cuandoNOHayInternet();
    }

    private Context context;
    private EntoncesHacer accion;
    private ProgressDialog dialog;

    public ConexionInternet(Context context, EntoncesHacer accion) {
        this.context = context;
        this.accion = accion;
    }

    @Override
    protected void onPreExecute() {
        dialog=new ProgressDialog(context);
        // show builds and displays the dialog with no title or message; its content is then
        // replaced by a lone ProgressBar and the window made transparent, so only the spinner
        // appears.
        dialog = ProgressDialog.show(context, null, null);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Starts false, so no active network, or an active one whose mobile and Wi-Fi entries are
        // both disconnected, returns false.
        boolean connection = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        // A null active network means no connection at all, so the per-type checks are skipped.
        if (netInfo != null)
        {
            ConnectivityManager mobileManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager wifiManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //en dispositivos sin red móvil o sin wifi la información puede ser nula
            NetworkInfo mobileInfo = mobileManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = wifiManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            boolean isMobile = mobileInfo != null && mobileInfo.isConnected();
            boolean isWifi = wifiInfo != null && wifiInfo.isConnected();

            // Either type is enough: Wi-Fi connected with mobile off still gives true.
            if (isMobile || isWifi)
                connection = true;
        }
        return connection;
    }

    @Override
    protected void onPostExecute(Boolean resultado) {
        super.onPostExecute(resultado);
        // The spinner is closed before either callback runs; resultado cannot be null because
        // doInBackground always returns a boxed boolean.
        dialog.dismiss();
        if (resultado)
            accion.cuandoHayInternet();
        else
            accion.cuandoNOHayInternet();
    }


}
