package muro.contencion.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tienda.TiendaSuscripciones;

/**
 * Launcher, with no layout. It asks the store whether a subscription is active and opens the main
 * menu with the "suscripcion" extra: "NO" for a free user, "SI" for a subscriber. Every screen
 * comes back here after 4.5 h idle, with no extras.
 */
public class MainSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /////Premium/////
        String suscripcion = "NO";
        if (TiendaSuscripciones.haySuscripcionActiva(this)) {
            suscripcion = "SI";
        }

        Intent intent = new Intent(this, Main0Activity.class);
        // Main0Activity calls equals on this extra, so it is never left null.
        intent.putExtra("suscripcion", suscripcion);
        startActivity(intent);
        // Back from the menu leaves the app instead of returning to this empty screen.
        finish();
    }
}
