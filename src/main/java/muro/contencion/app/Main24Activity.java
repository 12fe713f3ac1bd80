/*
 * Prices the fill and gabion volumes of a gabion retaining wall. It takes unit prices and an
 * optional wall length, scales the per-meter quantities it received, and forwards everything to
 * Main25Activity. Quantities arrive as the double extras cant1 and cant2, and the subscription
 * state arrives as suscripcion; any value other than NO hides the banner and skips every
 * interstitial. Currency, language and unit choices live in the "datos" SharedPreferences, where
 * the options menu writes them and ActualizarDatos and ActualizarUnidades read them back to
 * relabel the screen. The two reference-price buttons lead, through an optional interstitial and
 * the ConfirmarPaginaExterna dialog, to resultadopagina, which opens a country-specific price page
 * in a browser.
 */
package muro.contencion.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Implements ConfirmarPaginaExterna.actualizarpagina so the country dialog, created with this
 * activity as its listener, can hand the chosen country back to resultadopagina.
 */
public class Main24Activity extends AppCompatActivity implements ConfirmarPaginaExterna.actualizarpagina {

    /**
     * Row titles for fill and gabion, set from the rell and gav extras in onCreate.
     */
    private TextView relleno, gavion;
    /**
     * Volume units shown beside each row, taken from the uni1 and uni2 extras.
     */
    private TextView unidad1, unidad2;
    /**
     * Their text is the formatted reference price range built in ActualizarDatos; clicks go to
     * Verpreciorelleno and Verpreciogavion.
     */
    private Button verpreciorelleno, verpreciogavion;
    /**
     * Unit prices typed by the user, parsed with Double.parseDouble when moving on; an empty field
     * or a lone dot counts as missing.
     */
    private EditText precio1, precio2;
    private AdView aviso;
    /**
     * preuni shows the unit-price caption with the currency sign; totalpresupuesto shows the
     * wall-length caption and is assigned only inside ActualizarUnidades.
     */
    private TextView preuni,totalpresupuesto;
    /**
     * Subscription flag from the launching intent: the exact string NO means ads apply, and any
     * other value is treated as paid. It is re-read from the intent before each navigation.
     */
    String suscripcion;
    /**
     * Cached copies of the stored language, country, currency factor, currency code and sign, plus
     * the length unit, refreshed in onCreate, onResume and ActualizarUnidades.
     */
    private String idi, sig, fac, cod, signo, longitud;
    /**
     * Optional wall length; when filled it turns per-meter quantities into totals.
     */
    private EditText largomuro;
    /**
     * Fill row, emptied in onCreate when there is no fill quantity.
     */
    private TableRow tablarelleno;
    /**
     * One interstitial per action: 1 guards moving on to Main25Activity, 2 the fill reference page
     * and 3 the gabion reference page. Each listener finishes its action when its ad closes.
     */
    private InterstitialAd mInterstitialAd1, mInterstitialAd2, mInterstitialAd3;
    ConstraintLayout layout;
    LinearLayout linearlayout;
    /**
     * Sets up ads, reads the extras and stored preferences, and fills the labels. The views must
     * be found before ActualizarUnidades and ActualizarDatos write into them. The interstitial
     * listeners read precio1, precio2 and largomuro only later, when an ad closes, so registering
     * them before the lookups is fine.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main24);
        layout = findViewById(R.id.layout);
        setTitle(R.string.murodegavion);


        ///--------------------------Publicidad------------------------------

        MobileAds.initialize(this, getString(R.string.Ban));
        // The banner starts loading at once and is hidden just below for subscribers.
        aviso = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);


        // VALIDACION DE SUSCRIPCION PARA VER AVISOS EN LA APP_____

        Intent intent1 = getIntent();
        // The launching screen supplies this flag; only the exact string NO keeps the banner
        // visible.
        suscripcion = intent1.getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);
        }


        // Interstician 1________+++++++++++____________________
        mInterstitialAd1 = new InterstitialAd(this);
        // All three interstitials use the same ad unit string and start loading now, so one may be
        // ready by the time a button is pressed.
        mInterstitialAd1.setAdUnitId(getString(R.string.Int));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());

        // Interstician 2________+++++++++++____________________
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.Int));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());

        // Interstician 3________+++++++++++____________________
        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(getString(R.string.Int));
        mInterstitialAd3.loadAd(new AdRequest.Builder().build());

        // pasar al siguiente activity_________
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads first so the ad can be shown again on a later press. Then it repeats
                // Avanzar's intent building from the current field values, because navigation was
                // deferred until the ad closed.
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());

                //paso 1
                String valorprecio1 = precio1.getText().toString();
                String valorprecio2 = precio2.getText().toString();
                String Lmuro = largomuro.getText().toString();

                //paso2 (Creación de las variables)
                double cantidad1 = getIntent().getDoubleExtra("cant1", 0.00);
                double cantidad2 = getIntent().getDoubleExtra("cant2", 0.00);


                //Condición
                if (cantidad1 == 0.0) {
                    valorprecio1 = "0.0";
                }

                // The fields are read again here because this listener has no access to the intent
                // Avanzar built; Avanzar's empty-field checks ran before the ad was shown.
                double precio11 = Double.parseDouble(valorprecio1);
                double precio22 = Double.parseDouble(valorprecio2);
                String rellena = getString(R.string.Valrell);


                //Parte3_
                Intent intento = new Intent(Main24Activity.this, Main25Activity.class);
                intento.putExtra("rell", rellena);
                intento.putExtra("gav", getString(R.string.Valgav));

                // An empty length or a lone dot means the quantities stay per meter of wall, so
                // both units are [m³/m]. A given length turns them into totals in [m³].
                if (Lmuro.isEmpty() | Lmuro.equals(".")) {
                    String areal1 = new String("[m³/m]");
                    String areal2 = new String("[m³/m]");
                    intento.putExtra("uni1", areal1);
                    intento.putExtra("uni2", areal2);
                } else {
                    String areal1 = new String("[m³]");
                    String areal2 = new String("[m³]");
                    intento.putExtra("uni1", areal1);
                    intento.putExtra("uni2", areal2);
                }
                //paso4
                intento.putExtra("precio1", precio11);
                intento.putExtra("precio2", precio22);

                //paso5

                if (Lmuro.isEmpty() | Lmuro.equals(".")) {
                    // Rounds to two decimals. For example, 1.2345 becomes 123.45 after multiplying
                    // by 100, Math.round gives 123, and the cast and division give 1.23. The
                    // quantities leave as String extras, although they arrived as doubles.
                    intento.putExtra("cant1", String.valueOf((double) Math.round(cantidad1 * 100) / 100));
                    intento.putExtra("cant2", String.valueOf((double) Math.round(cantidad2 * 100) / 100));
                } else {
                    double largo = Double.parseDouble(Lmuro);

                    // Example: cantidad1 2.5 and largo 4.2 give 10.5, which becomes 1050 after
                    // multiplying by 100; rounding and dividing give 10.5, so Main25Activity
                    // receives "10.5".
                    intento.putExtra("cant1", String.valueOf((double) Math.round(cantidad1 * largo * 100) / 100));
                    intento.putExtra("cant2", String.valueOf((double) Math.round(largo * cantidad2 * 100) / 100));
                }
                // Forwarded so Main25Activity sees the same subscription state.
                intento.putExtra("suscripcion", suscripcion);
                startActivity(intento);
            }
        });
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Interstitial 2 is shown from Verpreciorelleno and closes here. After reloading
                // it, the country dialog opens with the saved country, defaulting to the chile
                // string, and the tag relleno makes resultadopagina pick the fill page.
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                ConfirmarPaginaExterna confirmarpagina;
                SharedPreferences prefe = getSharedPreferences("datos", MODE_PRIVATE);
                String pais = prefe.getString("pais", getString(R.string.chile));
                confirmarpagina=new ConfirmarPaginaExterna(Main24Activity.this,Main24Activity.this,pais,"relleno");

            }
        });
        mInterstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Same as the fill listener, but the tag gavion sends resultadopagina to the
                // gabion branch.
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());

                ConfirmarPaginaExterna confirmarpagina;
                SharedPreferences prefe = getSharedPreferences("datos", MODE_PRIVATE);
                String pais = prefe.getString("pais", getString(R.string.chile));
                confirmarpagina=new ConfirmarPaginaExterna(Main24Activity.this,Main24Activity.this,pais,"gavion");

            }
        });
        // ---------------------------------TEXTVIEW ---------------------------------
        relleno = (TextView) findViewById(R.id.relleno);
        gavion = (TextView) findViewById(R.id.gavion);

        unidad1 = (TextView) findViewById(R.id.unidad1);
        unidad2 = (TextView) findViewById(R.id.unidad2);
        // -----------------------------------BUTTON---------------------------------
        verpreciorelleno = (Button) findViewById(R.id.verpreciorelleno);
        verpreciogavion = (Button) findViewById(R.id.verpreciogavion);
        // --------------------------------------EDITTEXT--------------------------------
        precio1 = (EditText) findViewById(R.id.precio1);
        precio2 = (EditText) findViewById(R.id.precio2);
        largomuro = (EditText) findViewById(R.id.largomuro);

        //_____tablarelleno___
        tablarelleno = (TableRow) findViewById(R.id.tablarelleno);

        preuni = (TextView) findViewById(R.id.preuni);

        // Sets the wall-length caption with the stored length unit.
        ActualizarUnidades();// llama longitud
        // llamar unidades
        Intent intent = getIntent();
        String rell1 = intent.getStringExtra("rell");
        String gav1 = intent.getStringExtra("gav");
        String uni1 = intent.getStringExtra("uni1");
        String uni2 = intent.getStringExtra("uni2");
        //_________llamar factor de moneda_________
        SharedPreferences preferences = getSharedPreferences("datos", MODE_PRIVATE);
        idi = preferences.getString("idioma", "");
        sig = preferences.getString("sigla", "");
        fac = preferences.getString("factor", "");
        cod = preferences.getString("codigo", "");


        ActualizarDatos(idi, sig, fac, cod, signo);
        // ACTUALIZAR DATOS DE LA ACTIVITY
        relleno.setText(rell1);
        gavion.setText(gav1);
        unidad1.setText(uni1);
        unidad2.setText(uni2);

        // ESTO ES PARA LLAMAR EL SIGNO DE LA MONEDA
        signo = preferences.getString("signo", "");

        // With no fill quantity, the whole fill row is emptied so only the
        // gabion line remains.
        if (getIntent().getDoubleExtra("cant1", 0.0) == 0) {
            tablarelleno.removeAllViews();
        }

    }


    // mensaje en el snackbar
    public void snackbarfuncion() {

        // Shown when ConexionInternet2 reports no connection from Avanzar. It is anchored to the
        // root layout, and the text view inside the snackbar is recolored and centered before
        // display.
        Snackbar snackbar = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }
    // función BOTON AVANZAR (Este botón tiene dos partes)
    public void Avanzar(View view) {

        //paso 1
        String valorprecio1 = precio1.getText().toString();
        String valorprecio2 = precio2.getText().toString();
        String Lmuro = largomuro.getText().toString();


        //paso2 (Creación de las variables)
        Intent intento_largomuro = getIntent();
        double cantidad1 = intento_largomuro.getDoubleExtra("cant1", 0.00);
        double cantidad2 = intento_largomuro.getDoubleExtra("cant2", 0.00);

        //Condicionales
        if (cantidad1 == 0.0) {
            valorprecio1 = "0.0";
        }
        // 1parte: Hay un precio de relleno para pasar a la otra página?
        if (valorprecio1.isEmpty() | valorprecio1.equals(".")) {
            Toast t1 = Toast.makeText(this, R.string.Valprerell, Toast.LENGTH_SHORT);
            t1.show();
        } else {
            //2parte: ¿Hay un precio de gavion para pasar a la otra página?
            double getpiezarell = Double.parseDouble(valorprecio1);
            if (valorprecio2.isEmpty() | valorprecio2.equals(".")) {
                Toast t2 = Toast.makeText(this, R.string.Valpregab, Toast.LENGTH_SHORT);
                t2.show();
            } else {
                //Parte3_
                double getpiezagav = Double.parseDouble(valorprecio2);

                String rellena = getString(R.string.Valrell);

                Intent intento = new Intent(this, Main25Activity.class);
                intento.putExtra("rell", rellena);
                intento.putExtra("gav", getString(R.string.Valgav));

                // Same unit and rounding rules as the interstitial 1 listener; the two blocks must
                // stay in step, or the screen would send different data depending on whether an ad
                // was shown.
                if (Lmuro.isEmpty() | Lmuro.equals(".")) {
                    String areal1 = new String("[m³/m]");
                    String areal2 = new String("[m³/m]");
                    intento.putExtra("uni1", areal1);
                    intento.putExtra("uni2", areal2);
                } else {
                    String areal1 = new String("[m³]");
                    String areal2 = new String("[m³]");
                    intento.putExtra("uni1", areal1);
                    intento.putExtra("uni2", areal2);
                }
                //paso4
                intento.putExtra("precio1", getpiezarell);
                intento.putExtra("precio2", getpiezagav);

                //paso5
                if (Lmuro.isEmpty() | Lmuro.equals(".")) {
                    intento.putExtra("cant1", String.valueOf((double) Math.round(cantidad1 * 100) / 100));
                    intento.putExtra("cant2", String.valueOf((double) Math.round(cantidad2 * 100) / 100));
                } else {
                    double largo = Double.parseDouble(Lmuro);

                    intento.putExtra("cant1", String.valueOf((double) Math.round(cantidad1 * largo * 100) / 100));
                    intento.putExtra("cant2", String.valueOf((double) Math.round(largo * cantidad2 * 100) / 100));
                }



                //valor final
                // llamar datos de la persona
                Intent intent = getIntent();
                // Premium users go straight on; others first pass an asynchronous connectivity
                // check.
                suscripcion = intent.getStringExtra("suscripcion");
                //acá está el código para verificar que la persona compró la orden______
                if (!suscripcion.equals("NO")) {
                    intento.putExtra("suscripcion", suscripcion);
                    startActivity(intento);
                } else {
                    // Conectarse a internet
                    ConexionInternet2 conex = new ConexionInternet2(this, intento, new ConexionInternet2.EntoncesHacer() {
                        @Override
                        // cuando SI hay conexion va a hacer esto
                        public void cuandoHayInternet(Intent intent3) {
                            //Aqui va el intersticial y lo demás

                            if (mInterstitialAd1.isLoaded())
                                mInterstitialAd1.show();
                            else {
                                intent3.putExtra("suscripcion", suscripcion);
                                startActivity(intent3);
                            }

                        }

                        //Si NO había internet
                        @Override
                        public void cuandoNOHayInternet() {
                            // Offline there is no navigation, only the snackbar.
                            snackbarfuncion();
                        }
                    });
                    conex.execute();  // ejecuta la función
                }
            }
        }
    }


    // ----------------   Verprecio_________________
    public void Verpreciorelleno(View view) {
        // Conectarse a internet
        VerificarInternet internet = new VerificarInternet(this, new VerificarInternet.EntoncesHacer() {
            String nombre = getString(R.string.murodegavion);

            //  ____________ SI HAY INTERNET______________//
            @Override
            public void cuandoHayInternet() {
                // llamar datos de la persona
                Intent intent = getIntent();
                // Online handler for the fill reference button. Premium users get the country
                // dialog directly. Others see interstitial 2 if it is loaded, and its onAdClosed
                // opens the same dialog; if no ad is ready, the dialog opens at once.
                suscripcion = intent.getStringExtra("suscripcion");
                //acá está el código para verificar que la persona compró la orden______
                if (!suscripcion.equals("NO")) {
                    ConfirmarPaginaExterna confirmarpagina;

                    SharedPreferences prefe = getSharedPreferences("datos", MODE_PRIVATE);
                    String pais = prefe.getString("pais", getString(R.string.chile));
                    confirmarpagina=new ConfirmarPaginaExterna(Main24Activity.this,Main24Activity.this,pais,"relleno");



                } else { // SI NO TIENE PROD PREMIUM_________

                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                    } else {

                        ConfirmarPaginaExterna confirmarpagina;

                        SharedPreferences prefe = getSharedPreferences("datos", MODE_PRIVATE);
                        String pais = prefe.getString("pais", getString(R.string.chile));
                        confirmarpagina=new ConfirmarPaginaExterna(Main24Activity.this,Main24Activity.this,pais,"relleno");


                    }
                }// SI NO TIENE PREMIUM_________
            } //  ____________ SI NO HAY INTERNET______________//
            @Override
            public void cuandoNOHayInternet() {
                // Offline, the reference page is not offered and a short toast says so.
                Toast t3= Toast.makeText(Main24Activity.this, R.string.SinCon, Toast.LENGTH_SHORT);
                t3.show();
            }
        });
        // execute starts the asynchronous check, so the click handler returns immediately and the
        // callbacks run later.
        internet.execute();
    }
    /**
     * Mirrors Verpreciorelleno for the gabion button, using interstitial 3 and the gavion tag; if
     * the flow changes, both handlers need the same change.
     */
    public void Verpreciogavion(View view) {

        // Conectarse a internet
        VerificarInternet internet = new VerificarInternet(this, new VerificarInternet.EntoncesHacer() {
            String nombre = getString(R.string.murodegavion);

            // cuando SI hay conexion va a hacer esto
            @Override
            public void cuandoHayInternet() {
                // llamar datos de la persona_/suscripcion actualizada
                Intent intent = getIntent();
                suscripcion = intent.getStringExtra("suscripcion");
                //acá está el código para verificar que la persona compró la orden______
                if (!suscripcion.equals("NO")) {
                    // Realizar acción SI compro el Premium______
                    ConfirmarPaginaExterna confirmarpagina;
                    SharedPreferences prefe = getSharedPreferences("datos", MODE_PRIVATE);
                    String pais = prefe.getString("pais", getString(R.string.chile));
                    confirmarpagina=new ConfirmarPaginaExterna(Main24Activity.this,Main24Activity.this,pais,"gavion");

                }
                else {
                    if (mInterstitialAd3.isLoaded()) {
                        mInterstitialAd3.show();
                    }
                    else{

                        ConfirmarPaginaExterna confirmarpagina;
                        SharedPreferences prefe = getSharedPreferences("datos", MODE_PRIVATE);
                        String pais = prefe.getString("pais", getString(R.string.chile));
                        confirmarpagina=new ConfirmarPaginaExterna(Main24Activity.this,Main24Activity.this,pais,"gavion");

                    }
                }// SI NO TIENE PREMIUM_________
            }

            //  ____________ SI NO HAY INTERNET______________//
            @Override
            public void cuandoNOHayInternet() {
                Toast t5= Toast.makeText(Main24Activity.this, R.string.SinCon, Toast.LENGTH_SHORT);
                t5.show();
            }
        });
        internet.execute();
    }


    /**
     * Reloads all currency values because the stored ones may have changed since onCreate, for
     * example through the options menu, and then refreshes the price labels.
     */
    @Override
    protected void onResume() {
        SharedPreferences preferencesActualizadas = getSharedPreferences("datos", MODE_PRIVATE);
        idi = preferencesActualizadas.getString("idioma", "");
        sig = preferencesActualizadas.getString("sigla", "");
        fac = preferencesActualizadas.getString("factor", "");
        cod = preferencesActualizadas.getString("codigo", "");
        signo = preferencesActualizadas.getString("signo", "");

        ActualizarDatos(idi, sig, fac, cod, signo); // esto actualiza los TexView

        // _______Validar tiempo___________
        SharedPreferences prefe = getSharedPreferences("datos", MODE_PRIVATE);
        // Session timeout: 1000*60*60*4.5 is 16,200,000 ms, or 4.5 hours. If more time than that
        // has passed since the last stored stamp, the app restarts at MainSplashActivity and
        // finishAffinity closes this task's activities. A missing stamp reads as 0, so the gap
        // then counts as exceeded.
        long tiempo = prefe.getLong("tiempo", 0);
        long tiempoactual = System.currentTimeMillis();
        if (tiempoactual-tiempo>1000*60*60*4.5){
            Intent intent = new Intent(this, MainSplashActivity.class);
            startActivity(intent);
            finishAffinity();
        }else{
            // Otherwise the stamp is renewed, so only one continuous absence longer than the limit
            // triggers the restart; commit writes synchronously before continuing.
            SharedPreferences.Editor editor1 = prefe.edit();
            editor1.putLong("tiempo",tiempoactual);
            editor1.commit();
        }
        // Refreshes the length caption, since the unit menu items change the stored unit.
        ActualizarUnidades();// llama longitud

        super.onResume();
    }
    @Override
    protected void onPause() {
        SharedPreferences preferencesActualizadas = getSharedPreferences("datos", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesActualizadas.edit();
        // Stamps the moment the screen leaves the foreground; onResume measures the absence from
        // this value.
        editor.putLong("tiempo",System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }
    // ---------------------- Funciones del menu de opciones -----------------//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }
    /**
     * Each currency item stores five values as a set: a factor from a string resource, the ISO
     * code, a language, a country and a sign. The checks are independent ifs, but an item id
     * matches at most one of them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //____________________________Preferencias temporales ___________________//
        SharedPreferences presetting = getSharedPreferences("datos", MODE_PRIVATE);

        SharedPreferences.Editor editor = presetting.edit();
        // para las monedas
        if (id == R.id.pesoargentino) {
            // Example: with idioma es and sigla AR, ActualizarDatos builds the Locale es_AR and
            // formats amounts in that locale's currency style.
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.dolaraustraliano) {
            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "AU");
            editor.putString("signo", "$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.boliviano) {
            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla", "BO");
            editor.putString("signo", "Bs");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.realbrasileno) {
            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla", "BR");
            editor.putString("signo", "R$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.dolarcanadiense) {
            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "CA");
            editor.putString("signo", "C$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.francosuizo) {
            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla", "CH");
            editor.putString("signo", "CHF");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.pesochileno) {
            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CL");
            editor.putString("signo", "$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.pesocolombiano) {
            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CO");
            editor.putString("signo", "$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.pesocubano) {
            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CU");
            editor.putString("signo", "$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.pesodominicano) {
            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "DO");
            editor.putString("signo", "RD$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.euro) {
            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo", "EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla", "ES");
            editor.putString("signo", "€");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.pesomexicano) {
            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "MX");
            editor.putString("signo", "$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.solperuano) {
            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PE");
            editor.putString("signo", "S/");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.guarani) {
            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PY");
            editor.putString("signo", "Gs");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.dolarestadounidense) {
            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "US");
            editor.putString("signo", "$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.pesouruguayo) {
            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla", "UY");
            editor.putString("signo", "$");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.bolivarsoberano) {
            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla", "VE");
            editor.putString("signo", "Bs");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            t1.show();
        }
        // para las unidades
        if (id == R.id.stu) {
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "T");
            editor.putString("facfuer", "1");
            editor.putString("sobre", "T/m²");
            editor.putString("esf", "kg/cm²");
            editor.putString("fcili", "kg/cm²");
            editor.putString("pesesp", "T/m³");
            editor.putString("facpes", "1");
            editor.putString("facsob", "1");
            editor.putString("facfcili", "1");
            editor.putString("facesf", "1");
            editor.putString("are", "mm²/m");
            editor.putString("facare", "1");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT);
            t1.show();
        }
        if (id == R.id.mks) {
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "KN");
            editor.putString("facfuer", "9.8067");
            editor.putString("sobre", "KPa");
            editor.putString("esf", "KPa");
            editor.putString("fcili", "MPa");
            editor.putString("pesesp", "KN/m³");
            editor.putString("facpes", "9.8067");
            editor.putString("facsob", "9.8067");
            editor.putString("facfcili", "0.098067");
            editor.putString("facesf", "98.067");
            editor.putString("are", "mm²/m");
            editor.putString("facare", "1");
            editor.commit();

            Toast t1 = Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT);
            t1.show();
        }
        // Opens PremiumActivity. The subscription flag here still comes from this screen's intent,
        // so a purchase does not change it until the screen is launched anew.
        if (id == R.id.Premium) {
            Intent intent3 = new Intent(this, PremiumActivity.class);
            startActivity(intent3);
        }

        // Runs for every item, including Premium and the unit items, and re-reads the stored
        // values so the price labels follow a currency change immediately.
        ActualizarDatos(presetting.getString("idioma", ""), presetting.getString("sigla", ""),
                presetting.getString("factor", ""), presetting.getString("codigo", ""),
                presetting.getString("signo", "")); // esto actualiza los TexView
        return super.onOptionsItemSelected(item);
    }

    // Esta función llama al facto multiplicativo para modificar los parametros de los activityes.

    public void ActualizarDatos(String idi, String sig, String fac, String cod, String signo) {
        //Cambiar datos de los textView//
        Locale loc = new Locale(idi, sig);
        // The formatter uses the locale built from the stored language and country codes; for
        // example, idi en and sig US give that locale's currency style.
        NumberFormat numeroformato = NumberFormat.getCurrencyInstance(loc);

        double rangobajo, rangoalto;
        String valreferencia;


        // -_-_-_-_-_-_-_-_-_-_-_-_-_-_ EXCEPCIONES DE PRECIOS DE REFERENCIA_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_-_
        //Rango y formatos_relleno;
        // Rango 1: Precio estándar de referencia de relleno
        rangobajo = Double.parseDouble(fac) * (double) 1700;
        rangoalto = Double.parseDouble(fac) * (double) 17200;
        valreferencia = new String(getString(R.string.Valref) + " Ref(" + cod + "):" + numeroformato.format(rangobajo) + "-" + numeroformato.format(rangoalto));

        //Rango y formatos_gavión;
        // Rango 1: Precio estándar de referencia de gavión
        rangobajo = Double.parseDouble(fac) * (double) 43000;
        rangoalto = Double.parseDouble(fac) * (double) 46500;
        String valreferencia2 = new String(getString(R.string.Valref) + " Ref(" + cod + "):" + numeroformato.format(rangobajo) + "-" + numeroformato.format(rangoalto));


        verpreciorelleno.setText(valreferencia); // define el precio estandar
        verpreciogavion.setText(valreferencia2);

        // The unit-price caption uses the stored sign, which can differ from the symbol the locale
        // formatter prints in the ranges.
        String uniprecio = new String(getString(R.string.PreUni) + " " + signo);
        preuni.setText(uniprecio);




    }

    /**
     * totalpresupuesto is assigned only here, so this must run before anything else reads that
     * field. The caption puts the stored length unit in brackets, for example [m] after choosing
     * either stu or mks.
     */
    public void ActualizarUnidades() {

        totalpresupuesto = (TextView) findViewById(R.id.totalpresupuesto);
        SharedPreferences preferencesActualizadas = getSharedPreferences("datos", MODE_PRIVATE);
        longitud = preferencesActualizadas.getString("long", "");
        totalpresupuesto.setText(getString(R.string.LarMur) + " " + "[" + longitud + "]" + " " + getString(R.string.LargMuro));

    }

    /**
     * Callback from ConfirmarPaginaExterna. The chosen country is saved as the default for later
     * dialogs. Then decision picks the fill page (relleno) or the gabion page (any other value),
     * and the country picks the address.
     */
    @Override
    public void resultadopagina(String pais,String decision) {

        // commit writes the country synchronously, so the next dialog, opened from a button or an
        // onAdClosed, starts from it.
        SharedPreferences.Editor editor = getSharedPreferences("datos", MODE_PRIVATE).edit();
        editor.putString("pais", pais);
        editor.commit();
        String url = "";
        // Countries with their own host or path are matched first. For the rest, the subdomain is
        // the country name lowercased, decomposed with NFD and stripped of non-ASCII characters,
        // so accents drop off and a name like Perú becomes peru. In the fill branch, the final
        // else covers every country not matched earlier.
        if (decision.equals("relleno")) {
            //RELLENO
            if (pais.equals(getString(R.string.brasil)))//Brasil___
                url = "http://www.brasil.geradordeprecos.info/reabilitacao/Preparacao_do_terreno/Movimento_de_terras_em_edificacao/Bases__enchimentos_e_compactacoes/Enchimento_do_tardoz_de_muro.html#gsc.tab=0";
            else if (pais.equals(getString(R.string.chile)))//Chile___
                url = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/rehabilitacion/Movimientos_de_tierra/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
            else if (pais.equals(getString(R.string.ecuador)))//Ecuador___
                url = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/rehabilitacion/Adecuacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
            else if (pais.equals(getString(R.string.españa)))//España___
                url = "http://www.generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html#gsc.tab=0";
            else if (pais.equals(getString(R.string.francia)))//francia___
                url = "http://www.prix-construction.info/renovation/VRD_et_amenagements_exterieurs/Terrassement/Remblais_et_compactages/Remblai_a_l_arriere.html";
            else if (pais.equals(getString(R.string.guatemala)) || (pais.equals(getString(R.string.paraguay)) || (pais.equals(getString(R.string.uruguay))))) // Guatemala  Paraguay  Uruguay
                url = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/rehabilitacion/Preparacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
            else
                url = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";


        } else {
            //GAVIONES
            if (pais.equals(getString(R.string.brasil)))//Brasil
                url = "http://www.brasil.geradordeprecos.info/espacos_urbanos/Fundacoes/Contencoes/Muros_de_gabioes/Muro_de_gabioes.html#gsc.tab=0";
            else if (pais.equals(getString(R.string.chile)))//Chile
                url = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/espacios_urbanos/Fundaciones/Contenciones/Muros_de_gaviones/Muro_de_gaviones.html";
            else if ((pais.equals(getString(R.string.ecuador)) || (pais.equals(getString(R.string.mexico)) || (pais.equals(getString(R.string.colombia)) || (pais.equals(getString(R.string.bolivia)) || (pais.equals(getString(R.string.guatemala)))))))) //Ecuador   México   Colombia  Bolivia  Guatemala
                url = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/espacios_urbanos/Cimentaciones/Contenciones/Muros_de_gaviones/Muro_de_gaviones.html";
            else if (pais.equals(getString(R.string.españa)))//España
                url = "http://www.generadordeprecios.info/espacios_urbanos/Cimentaciones/Contenciones/Muros_de_gaviones/Muro_de_gaviones.html#gsc.tab=0";
            else if (pais.equals(getString(R.string.francia)))//Francia
                url = "http://www.prix-construction.info/espaces_urbains/Amenagements_exterieurs/Gros_oeuvre/Murs/Mur_en_gabions.html";
            else if ((pais.equals(getString(R.string.argentina)) || (pais.equals(getString(R.string.uruguay)) || (pais.equals(getString(R.string.panama)) || (pais.equals(getString(R.string.paraguay))))))) //Argentina   Uruguay   Panama    Paraguay
                url = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/espacios_urbanos/Fundaciones/Muros_de_contencion/Muros_de_gaviones/Muro_de_gaviones.html";
            else if (pais.equals(getString(R.string.honduras)) || (pais.equals(getString(R.string.peru))))
                // Honduras // Perú
                url = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/espacios_urbanos/Cimentaciones/Muros_de_contencion/Muros_de_gaviones/Muro_de_gaviones.html";

        }
        // The address is opened with ACTION_VIEW, so the system picks an app that handles web
        // links and this activity stays on the back stack.
        Uri uri= Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);

    }
}
