/*
 * Checks on a background thread whether Wi-Fi or mobile data is connected, showing a bare spinner
 * while it runs. It then reports the result on the main thread through one of two EntoncesHacer
 * callbacks. An active network of any other type still counts as not connected, and like any
 * AsyncTask each instance can be executed only once.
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

// ---> Conexion a Internet
class VerificarInternet extends AsyncTask<Void,Void,Boolean> {
    private Context context;
    private ProgressDialog dialog;
    private EntoncesHacer accion;

    public VerificarInternet(Context context, EntoncesHacer action){
        this.context=context;
        this.accion=action;
    }

    @Override
    protected void onPreExecute() {
        dialog=new ProgressDialog(context);
        // The field ends up holding the dialog returned by show, which is the one onPostExecute
        // dismisses. Replacing its content with a ProgressBar and clearing its background leaves
        // only the spinner visible.
        dialog=ProgressDialog.show(context,null,null);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onPreExecute();

    }
    @Override
    protected Boolean doInBackground(Void... params) {
        boolean conectado=false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        // The active network is null when there is no default network; in that case the result
        // stays false without the per-type checks.
        if(networkInfo!=null) {
            //conexion wifi
            NetworkInfo wifi = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //conexion datos
            NetworkInfo datos = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either type being connected is enough; both null or both disconnected gives false.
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
        // The dialog is dismissed before the callback runs, so the callback can open new screens
        // without the spinner remaining on top.
        dialog.dismiss();
        if (conectado) {
            accion.cuandoHayInternet();
        }else{
            accion.cuandoNOHayInternet();
        }
    }
    public interface EntoncesHacer{
        void cuandoHayInternet();
        void cuandoNOHayInternet();
    }
}
