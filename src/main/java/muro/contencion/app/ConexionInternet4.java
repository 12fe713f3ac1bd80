/*
 * Checks for a mobile or Wi-Fi connection in the background while a transparent spinner dialog is
 * shown, then calls one of two callbacks on the main thread. Unlike the other connection tasks, it
 * does not dismiss the dialog itself: the ProgressDialog is passed to both callbacks, and the
 * failure callback also receives the ConstraintLayout captured at construction. Ownership of the
 * open dialog therefore moves to the callback, which decides when the spinner disappears.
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

import androidx.constraintlayout.widget.ConstraintLayout;

class ConexionInternet4 extends AsyncTask<Void, Void, Boolean> {

    public interface EntoncesHacer {
        /**
         * Whoever implements these must dismiss the dialog; if neither does, the spinner stays on
         * screen.
         */
        void cuandoHayInternet(ProgressDialog dialog);
        void cuandoNOHayInternet(ProgressDialog dialog, ConstraintLayout wide);
    }

    private Context context;
    private EntoncesHacer accion;
    private ProgressDialog dialog;
    /**
     * Returned only through cuandoNOHayInternet, alongside the dialog.
     */
    ConstraintLayout layout;

    public ConexionInternet4(Context context, ConstraintLayout layout, EntoncesHacer accion) {
        this.context = context;
        this.accion = accion;
        this.layout = layout;
    }

    @Override
    protected void onPreExecute() {
        dialog=new ProgressDialog(context);
        dialog = ProgressDialog.show(context, null, null);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean connection = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        // A null active network skips the type checks, leaving false.
        if (netInfo != null)
        {
            ConnectivityManager mobileManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager wifiManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //en dispositivos sin red móvil o sin wifi la información puede ser nula
            NetworkInfo mobileInfo = mobileManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = wifiManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            boolean isMobile = mobileInfo != null && mobileInfo.isConnected();
            boolean isWifi = wifiInfo != null && wifiInfo.isConnected();

            // Wi-Fi or mobile connected is enough for true.
            if (isMobile || isWifi)
                connection = true;
        }
        return connection;
    }

    @Override
    protected void onPostExecute(Boolean resultado) {
        super.onPostExecute(resultado);
        //el diálogo se entrega a quien llama para que lo cierre
        if (resultado)
            accion.cuandoHayInternet(dialog);
        else
            accion.cuandoNOHayInternet(dialog,layout);
    }


}
