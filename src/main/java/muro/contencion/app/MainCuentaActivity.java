package muro.contencion.app;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Account screen, opened from Main0's drawer with the "suscripcion" extra. Like the other screens,
 * only the exact value "NO" counts as a free account.
 */
public class MainCuentaActivity extends AppCompatActivity {

    private TextView estado;
    String suscripcion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuenta);
        setTitle(R.string.Cuenta);

        estado = (TextView) findViewById(R.id.estado);

        /////Premium/////
        suscripcion = getIntent().getStringExtra("suscripcion");
        if (suscripcion.equals("NO")) {
            estado.setText(R.string.CuentaGratis);
        } else {
            estado.setText(R.string.CuentaSuscrita);
        }
    }
}
