package muro.contencion.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import tienda.TiendaSuscripciones;

/**
 * Tells what a subscription gives and offers to buy it through the store. Opened with no extras
 * from the Premium items, and with "suscripcion" from Main0's geosynthetic button; neither is read.
 */
public class PremiumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        setTitle(R.string.Premium);
    }

    ///////////////////////// Boton suscribirse /////////////////////////

    public void Suscribirse(View view) {
        // The store answers whether the purchase went through; only a failed one needs a message.
        if (!TiendaSuscripciones.comprarSuscripcion(this)) {
            Toast.makeText(this, R.string.CompraNoCompletada, Toast.LENGTH_LONG).show();
        }
    }
}
