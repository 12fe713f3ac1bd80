/*
 * Main2Activity is a screen with two choices, each opening a sub-screen. Users whose "suscripcion"
 * extra is "NO" see a banner ad and must pass an internet check, handled through ConexionInternet
 * callbacks, before moving on; other users skip both. The "datos" preferences file holds shared
 * state. onPause and onResume write a timestamp there, and onResume sends the user back to the
 * splash screen after a long gap. The overflow menu writes currency and unit settings into the
 * same file.
 */
package muro.contencion.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

public class Main2Activity extends AppCompatActivity {

    /**
     * Root view used as the Snackbar anchor; it is set in onCreate, so snackbarfuncion only works
     * after onCreate has run.
     */
    ConstraintLayout layout ;
    LinearLayout linearlayout;
    /**
     * Banner ad view. It is loaded for every user, then hidden for subscribers.
     */
    private AdView aviso;
    /**
     * Subscription flag copied from the launching Intent. "NO" marks a non-subscriber, and any
     * other value counts as subscribed. It is forwarded unchanged to the next screen so that
     * screen can apply the same rule.
     */
    String suscripcion;
    /**
     * Builds the screen, starts the ads SDK with an id from resources and requests a banner. Then
     * it reads the subscription extra, which must be present because equals is called on it
     * directly. Any value other than "NO" hides the banner with GONE, so it also takes no layout
     * space. Finally it stores the root layout for later Snackbars and shows a long welcome Toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);setTitle(R.string.murodegavion);
        MobileAds.initialize(this,getString(R.string.Ban));
        aviso=findViewById(R.id.adView);
        AdRequest anuncio=new AdRequest.Builder().build();
        aviso.loadAd(anuncio);
        suscripcion=getIntent().getStringExtra("suscripcion");
        if(!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }

        layout=findViewById(R.id.layout);
        Toast toast=Toast.makeText(this,R.string.EleGavion, Toast.LENGTH_LONG);
        toast.show();
    }

    //Función Snackbar
    public void snackbarfuncion(){
        // Shows the no-connection message at the bottom of the stored root layout. The inner
        // snackbar_text TextView is looked up so its colour and alignment can be changed, since
        // Snackbar.make only takes the text.
        Snackbar snackbar=Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View vista=snackbar.getView();
        TextView texto=(TextView) vista.findViewById(R.id.snackbar_text);
        texto.setTextColor(Color.parseColor("#FFCDD2"));
        texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();

    }
    //Función funcionalidad boton 1
    public void Opcion1 (View vista){
        // Click handler for the first option. It re-reads the flag from the Intent on each click.
        // Subscribers go straight to Main21Activity. Everyone else gets a ConexionInternet check,
        // and only its "internet available" callback opens the screen; the other callback shows
        // the Snackbar instead.
        suscripcion=getIntent().getStringExtra("suscripcion");
        if(!suscripcion.equals("NO")) {
            Intent intent = new Intent(this, Main21Activity.class);
            intent.putExtra("suscripcion",suscripcion);
            startActivity(intent);
        }else{
            // The anonymous callback uses Main2Activity.this because plain this would refer to the
            // callback object, not a Context. It reads the suscripcion field when it runs, not
            // when it was created.
            ConexionInternet coneccion= new ConexionInternet(this, new ConexionInternet.EntoncesHacer() {
                public void cuandoHayInternet() {
                    Intent intent=new Intent(Main2Activity.this,Main21Activity.class);
                    intent.putExtra("suscripcion",suscripcion);
                    startActivity(intent);
                }
                public void cuandoNOHayInternet() {

                    snackbarfuncion();
                }
            });
            // Nothing happens until execute is called; the callbacks above decide the outcome.
            coneccion.execute();

        }
    }

    //Función funcionalidad boton 2
    public void Opcion2 (View vista){
        // Click handler for the second option. It follows the same subscriber/non-subscriber split
        // as Opcion1 but targets Main22Activity, so a change to the gating rule has to be made in
        // both handlers.
        suscripcion=getIntent().getStringExtra("suscripcion");
        if(!suscripcion.equals("NO")) {
            Intent intent = new Intent(this, Main22Activity.class);
            intent.putExtra("suscripcion",suscripcion);
            startActivity(intent);
        }else{
            ConexionInternet conecto1= new ConexionInternet(this, new ConexionInternet.EntoncesHacer() {
                public void cuandoHayInternet() {
                    Intent intent=new Intent(Main2Activity.this,Main22Activity.class);
                    intent.putExtra("suscripcion",suscripcion);
                    startActivity(intent);
                }
                public void cuandoNOHayInternet() {

                    snackbarfuncion();
                }
            });
            conecto1.execute();

        }

    }

    // A continuación se muestra el codigo para detectar la inactividad

    //4 horas y 30 min --- Funcion onresume

    @Override
    protected void onResume() {
        // Compares now with the last saved timestamp. The limit is 16200000 ms = 4.5 h × 3600 s ×
        // 1000 ms. A missing key reads as 0, so with no saved time the gap is the whole epoch
        // offset and the splash screen is always opened. For example, if the time was saved 5
        // hours ago, the gap is 18000000 > 16200000, so the app restarts. If it was saved 1 hour
        // ago, the gap is 3600000, and the time is refreshed instead.
        SharedPreferences preferencias=getSharedPreferences("datos", Context.MODE_PRIVATE);
        long tiempoguardado=preferencias.getLong("tiempo",0);
        long tiempoactual=System.currentTimeMillis();
        long CUATROah30mgrande=16200000;

        if(tiempoactual-tiempoguardado>CUATROah30mgrande){
            Intent intent =new Intent(this, MainSplashActivity.class);
            startActivity(intent);
            // finishAffinity closes this activity and the ones below it in the task, so Back
            // cannot return to the stale screen after the splash opens.
            finishAffinity();
        }else{
            SharedPreferences.Editor editor=preferencias.edit();
            editor.putLong("tiempo",tiempoactual); //insercion del tiempo en milisegundos
            // commit writes synchronously and returns only after the value is saved, so the
            // timestamp is in place before the activity continues.
            editor.commit();
        }
        super.onResume();
    }
    //Funcion OnPause
    @Override
    protected void onPause(){
        // Saves the moment the screen loses focus. The next onResume measures inactivity from this
        // value, so the gap counts time spent away from the screen.
        SharedPreferences preferencias=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferencias.edit();
        long tiempo=System.currentTimeMillis(); //calculo e insercion del tiempo en milisegundos
        editor.putLong("tiempo",tiempo);
        editor.commit();
        super.onPause();
    }

    /**
     * Inflates the overflow menu whose item ids are matched in onOptionsItemSelected. Returning
     * true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater traserito =getMenuInflater();
        traserito.inflate(R.menu.overflow,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // Each menu id gets its own if block rather than an else-if chain. Each block writes a
        // fixed set of keys into "datos" and commits them immediately. Settings not touched by a
        // choice keep their earlier values.
        int paquetito = item.getItemId();
        SharedPreferences preferencias=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferencias.edit();

        //Moneda por Paises:

        if (paquetito == R.id.pesoargentino) {
            // A currency choice writes five keys. "factor" comes from a string resource rather
            // than a literal. The other four are the ISO 4217 code, the language tag, the country
            // code and the display symbol. All are stored as strings, so readers must parse
            // "factor" themselves.
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS"); //ARS => código ISO 4217
            editor.putString("idioma","es");  //es => idioma ISO 639-1
            editor.putString("sigla","AR"); //código de zona por países
            editor.putString("signo","$");  //signo
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.dolaraustraliano) {

            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.boliviano) {

            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.realbrasileno) {

            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.dolarcanadiense) {

            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.francosuizo) {

            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.pesochileno) {

            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.pesocolombiano) {

            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.pesocubano) {

            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.pesodominicano) {

            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.euro) {

            editor.putString("factor",getString(R.string.EuroMoneda));
            // The euro entry pairs EUR with the "es" language and "ES" region; the locale keys are
            // set independently of the currency code.
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.pesomexicano) {

            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.solperuano) {

            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.guarani) {

            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.dolarestadounidense) {

            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.pesouruguayo) {

            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.bolivarsoberano) {

            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT);
            toast.show();
        }

        //Unidades:
        if (paquetito == R.id.stu) {
            // The first unit system uses tonnes-force and kilograms-force per square centimetre.
            // All its "fac" keys are "1", meaning values are used as entered. Like the currency
            // keys, the factors are strings that readers must parse.
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","T");
            editor.putString("facfuer","1");
            editor.putString("sobre","T/m\u00B2");
            editor.putString("esf","kg/cm\u00B2");
            editor.putString("fcili","kg/cm\u00B2");
            editor.putString("pesesp","T/m\u00B3");
            editor.putString("facpes","1");
            editor.putString("facsob","1");
            editor.putString("facfcili","1");
            editor.putString("facesf","1");
            editor.putString("are","mm\u00B2/m");
            editor.putString("facare","1");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Unidad, Toast.LENGTH_SHORT);
            toast.show();
        }
        if (paquetito == R.id.mks) {
            // The second unit system uses SI units, with factors that convert from the first
            // system's units. For example, 1 T is about 9.8067 kN, so "facfuer", "facpes" and
            // "facsob" are 9.8067. Likewise 1 kg/cm² is about 98.067 kPa ("facesf") or 0.098067
            // MPa ("facfcili"). Length and area stay in m and mm²/m, with factor "1".
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","KN");
            editor.putString("facfuer","9.8067");
            editor.putString("sobre","KPa");
            editor.putString("esf","KPa");
            editor.putString("fcili","MPa");
            editor.putString("pesesp","KN/m\u00B3");
            editor.putString("facpes","9.8067");
            editor.putString("facsob","9.8067");
            editor.putString("facfcili","0.098067");
            editor.putString("facesf","98.067");
            editor.putString("are","mm\u00B2/m");
            editor.putString("facare","1");
            editor.commit();
            Toast toast=Toast.makeText(this,R.string.Unidad, Toast.LENGTH_SHORT);
            toast.show();
        }

        // The Premium item only opens PremiumActivity and writes no preferences. The editor
        // created above is left unused for this case.
        if (paquetito == R.id.Premium) {
            Intent intent=new Intent(this,PremiumActivity.class);
            startActivity(intent);
        }

        // Every path ends by returning the superclass result rather than true, including the paths
        // that handled the item here.
        return super.onOptionsItemSelected(item);
    }


}
