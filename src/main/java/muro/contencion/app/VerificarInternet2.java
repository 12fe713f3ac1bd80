/*
 * Runs the same Wi-Fi or mobile-data connectivity check on a background thread, but shows a
 * non-cancelable progress dialog with a message. It carries a site address that it does not touch
 * and hands unchanged to whichever EntoncesHacer callback fires on the main thread. The address
 * may be empty, and a single instance can be executed only once.
 */
package muro.contencion.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

// ---> Conexion a Internet
class VerificarInternet2 extends AsyncTask<Void,Void,Boolean> {
    private Context context;
    private ProgressDialog dialog;
    private EntoncesHacer accion;
    private String sitioweb;

    public VerificarInternet2(Context context, String sitioweb, EntoncesHacer action) {
        this.context = context;
        this.accion = action;
        this.sitioweb = sitioweb;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.VerConInt));
        // Because the dialog cannot be cancelled, the user cannot dismiss it; it closes only in
        // onPostExecute, once the result arrives.
        dialog.setCancelable(false);
        dialog.show();
        super.onPreExecute();

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean conectado = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, the Wi-Fi and mobile lookups are skipped and the result stays
        // false.
        if (networkInfo != null) {
            //conexion wifi
            NetworkInfo wifi = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //conexion datos
            NetworkInfo datos = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // True only when the Wi-Fi or the mobile NetworkInfo exists and reports connected.
            if ((wifi != null && wifi.isConnected()) || (datos != null && datos.isConnected())) {
                // hay conexion por wifi o por datos
                conectado = true;

            }

        }
        return conectado;
    }

    @Override
    protected void onPostExecute(Boolean conectado) {
        super.onPostExecute(conectado);
        // Dismissed before either callback so that the page flow started by the callback is not
        // covered by the dialog.
        dialog.dismiss();
        if (conectado) {
            accion.cuandoHayInternet(sitioweb);


        } else {
            accion.cuandoNOHayInternet(sitioweb);
        }
    }

    public interface EntoncesHacer {
        void cuandoHayInternet(String sitioweb);
        void cuandoNOHayInternet(String sitioweb);
    }
}
