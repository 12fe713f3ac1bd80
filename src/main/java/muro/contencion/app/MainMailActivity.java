package muro.contencion.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Contact screen, opened from Main0's drawer with no extras. The message is handed to the user's
 * mail app, addressed to correo_contacto with the app name as subject.
 */
public class MainMailActivity extends AppCompatActivity {

    private EditText mensaje;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        setTitle(R.string.Contacto);

        mensaje = (EditText) findViewById(R.id.mensaje);
    }

    ///////////////////////// Boton enviar /////////////////////////

    public void Enviar(View view) {
        String texto = mensaje.getText().toString();
        if (texto.equals("")) {
            Toast.makeText(this, R.string.MensajeVacio, Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_SENDTO with a mailto: address leaves only mail apps to choose from.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + getString(R.string.correo_contacto)));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, texto);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.SinAppCorreo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
