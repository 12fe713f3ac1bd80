/*
 * Performs the mobile-or-Wi-Fi connectivity check in the background behind a transparent spinner
 * dialog and then routes to one of two callbacks. Both an Intent and a ConstraintLayout are
 * captured at construction: the Intent goes to cuandoHayInternet when a connection exists, and the
 * layout goes to cuandoNOHayInternet otherwise. The dialog is created in onPreExecute and
 * dismissed in onPostExecute before the chosen callback runs. Neither stored object is read here;
 * each is only passed back to the caller.
 */
package muro.contencion.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

class ConexionInternet3 extends AsyncTask<Void, Void, Boolean> {

    public interface EntoncesHacer {
        void cuandoHayInternet(Intent intent);
        /**
         * The wide parameter receives the layout given to the constructor, untouched.
         */
        void cuandoNOHayInternet(ConstraintLayout wide);
    }

    private Context context;
    private EntoncesHacer accion;
    private ProgressDialog dialog;
    Intent intent;
    /**
     * Stored only to be returned through the failure callback.
     */
    ConstraintLayout layout;

    public ConexionInternet3(Context context, Intent intent, ConstraintLayout layout, EntoncesHacer accion) {
        this.context = context;
        this.accion = accion;
        this.intent = intent;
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

        // Without an active network the per-type lookups are skipped and false is returned.
        if (netInfo != null)
        {
            ConnectivityManager mobileManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager wifiManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //en dispositivos sin red móvil o sin wifi la información puede ser nula
            NetworkInfo mobileInfo = mobileManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = wifiManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            boolean isMobile = mobileInfo != null && mobileInfo.isConnected();
            boolean isWifi = wifiInfo != null && wifiInfo.isConnected();

            // Either type connected yields true; neither connected keeps false.
            if (isMobile || isWifi)
                connection = true;
        }
        return connection;
    }

    @Override
    protected void onPostExecute(Boolean resultado) {
        super.onPostExecute(resultado);
        // Dismissal comes before the callback, so whichever branch runs works with the spinner
        // already gone.
        dialog.dismiss();
        if (resultado)
            accion.cuandoHayInternet(intent);
        else
            accion.cuandoNOHayInternet(layout);
    }


}
