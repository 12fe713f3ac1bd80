/*
 * Screen where the user enters a unit price for backfill and an optional wall length, then moves
 * on to Main45Activity with rounded quantities, unit labels and both prices. Quantities,
 * reinforcement type, reinforcement price and unit labels arrive as Intent extras from the
 * previous screen. Currency, locale and length unit come from the "datos" shared preferences,
 * which the overflow menu rewrites and ActualizarDatos and ActualizarUnidades read back into the
 * views. Non-subscribers see a banner and, when online, an interstitial whose close listener
 * carries out the pending navigation. A second button leads to an external cost-reference page for
 * the saved country through ConfirmarPaginaExterna, whose actualizarpagina callback is
 * resultadopagina; onPause and onResume time-stamp the session so a long absence restarts at the
 * splash screen.
 */
package muro.contencion.app;

import android.content.Context;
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
 * Implements ConfirmarPaginaExterna.actualizarpagina so that resultadopagina receives the chosen
 * country and opens the matching page.
 */
public class Main44Activity extends AppCompatActivity implements ConfirmarPaginaExterna.actualizarpagina {

    /**
     * View references filled in onCreate; ActualizarDatos and ActualizarUnidades write into them,
     * so both must run only after the lookups.
     */
    private TextView preuni, unidad1, unidad2, totalpresupuesto, precio2, refuerzo, relleno, verpreciorefuerzo;
    /**
     * idi, sig, fac, cod and signo mirror the "idioma", "sigla", "factor", "codigo" and "signo"
     * preferences; longitud holds the "long" preference and is refreshed before each use.
     */
    private String sig, idi, fac, cod, longitud, signo;
    private EditText precio1, largomuro;
    ConstraintLayout layout;
    LinearLayout linearlayout;
    private Button verpreciorelleno;
    /**
     * One interstitial per button: the first gates navigation from Avanzar, the second gates the
     * external price page from Verpreciorelleno.
     */
    private InterstitialAd mInterstitialAd1, mInterstitialAd2;

    private AdView aviso;

    /**
     * Subscription flag taken from the launching Intent; only the exact value "NO" means ads are
     * shown, any other value skips them.
     */
    String suscripcion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main44);
        setTitle(R.string.murodegeosintetico);
        // Ads are initialised before the banner is requested; the banner loads even for
        // subscribers and is then only hidden.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        // Every Intent that leaves this screen forwards this value so later screens apply the same
        // ad rules.
        suscripcion = getIntent().getStringExtra("suscripcion");

        // Any value other than "NO" counts as a subscriber, so the banner view is removed from
        // layout entirely.
        if (!suscripcion.equals("NO")){

            aviso.setVisibility(View.GONE);

        }
        layout = findViewById(R.id.layout);
        // Both interstitials use the same ad unit and are preloaded now so that isLoaded() can be
        // true by the time a button is pressed.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getString(R.string.Int));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.Int));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());

        // Closing the first interstitial completes the navigation that Avanzar postponed; it
        // rebuilds the Intent from the current field contents because the Intent built in Avanzar
        // is not kept.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad straight away so the next press of the button can show one
                // again.
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                String lar = precio1.getText().toString();
                String larmu = largomuro.getText().toString();
                double can1 = getIntent().getDoubleExtra("cant1", 0);
                double can2 = getIntent().getDoubleExtra("cant2", 0);
                double precio1 = Double.parseDouble(lar);
                Intent intent = new Intent(Main44Activity.this, Main45Activity.class);
                String tiporef = getIntent().getStringExtra("tiporef");
                String rell = getString(R.string.Valrell);
                // Uses the non-short-circuit | operator, so both comparisons run; a tiporef
                // matching either reference string selects the geogrid label, anything else
                // selects the geotextile label.
                String ref = (tiporef.equals(getString(R.string.ref1)) | tiporef.equals(getString(R.string.ref2)))? getString(R.string.Valgeomalla):getString(R.string.Valgeotextil);
                // Appends the "refue" extra to the reinforcement label passed on to the next
                // screen.
                ref = ref + getIntent().getStringExtra("refue");
                intent.putExtra("rell", rell);
                intent.putExtra("ref", ref);
                String uni1;
                String uni2;
                // An empty or lone "." length means no wall length was given, so quantities stay
                // per unit length and the labels carry "/m"; these labels are fixed to metres
                // here, unlike Avanzar, which builds them from the "long" preference.
                if ((larmu.isEmpty())|larmu.equals(".")){
                    uni1 = new String("[m³/m]");
                    uni2 = new String("[m²/m]");
                    intent.putExtra("uni1", uni1);
                    intent.putExtra("uni2", uni2);
                }
                else{
                    uni1 = new String("[m³]");
                    uni2 = new String("[m²]");
                    intent.putExtra("uni1", uni1);
                    intent.putExtra("uni2", uni2);
                }
                // The typed price is stored in the Intent before precio1 is reused below as a
                // scratch variable for rounding, so this line must stay ahead of that reuse.
                intent.putExtra("precio1", precio1);
                // The reinforcement price arrives as a String extra and is parsed so
                // Main45Activity gets a double.
                double precioref = Double.parseDouble(getIntent().getStringExtra("precio2"));
                intent.putExtra("precio2", precioref);
                if ((larmu.isEmpty())|larmu.equals(".")){
                    // Rounds to two decimals: can1 = 2.346 gives Math.round(234.6) = 235, and 235
                    // / 100 = 2.35 because precio1 is a double, so the division is not integer
                    // division.
                    precio1 = Math.round(can1*100);
                    can1=precio1 / 100;
                    precio1 = Math.round(can2*100);
                    can2 = precio1 / 100;
                    intent.putExtra("cant1", String.valueOf(can1));
                    intent.putExtra("cant2", String.valueOf(can2));

                }
                else{
                    // With a length, per-metre quantities become totals: length 10 and can1 =
                    // 2.346 give 23.46, which rounds to 23.46.
                    double larg = Double.parseDouble(larmu);
                    double ar = larg * can1;
                    precio1 = Math.round(ar*100);
                    ar = precio1 / 100;
                    double fu = larg * can2;
                    precio1 = Math.round(fu*100);
                    fu = precio1 / 100;
                    intent.putExtra("cant1", String.valueOf(ar));
                    intent.putExtra("cant2", String.valueOf(fu));
                }
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });

        // Closing the second interstitial continues the step Verpreciorelleno postponed: it reads
        // the saved country and opens the confirmation for the backfill page.
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());

                SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
                // Falls back to the Chile string resource when no country has been saved yet.
                String pais = preferences.getString("pais",getString(R.string.chile));

                ConfirmarPaginaExterna confirmacionpagina;

                confirmacionpagina = new ConfirmarPaginaExterna(Main44Activity.this, Main44Activity.this, pais, "relleno");

            }
        });

        // Views are looked up only after the listeners are registered; that is fine because the
        // listeners read precio1 and largomuro only when an ad closes, well after onCreate.
        relleno = findViewById(R.id.relleno);
        refuerzo = findViewById(R.id.refuerzo);
        unidad1 = findViewById(R.id.unidad1);
        unidad2 = findViewById(R.id.unidad2);
        precio2 = findViewById(R.id.precio2);
        verpreciorelleno = findViewById(R.id.verpreciorelleno);
        verpreciorefuerzo = findViewById(R.id.verpreciorefuerzo);
        precio1 = findViewById(R.id.precio1);
        largomuro = findViewById(R.id.largomuro);
        preuni = findViewById(R.id.preuni);

        String relleno = getString(R.string.Valrell);
        // Same geogrid or geotextile choice as in the listeners, decided by the "tiporef" extra.
        String refuerzo = (getIntent().getStringExtra("tiporef").equals(getString(R.string.ref1)) | getIntent().getStringExtra("tiporef").equals(getString(R.string.ref2)))? getString(R.string.Valgeomalla): getString(R.string.Valgeotextil);
        // Shows the incoming unit labels and the length-unit prompt before the price texts are
        // filled.
        ActualizarUnidades();
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi = preferences.getString("idioma","");
        sig = preferences.getString("sigla","");
        fac = preferences.getString("factor","");
        cod = preferences.getString("codigo","");
        // Builds the reference range and price texts from the stored currency settings; factor
        // must already hold a parseable number, otherwise Double.parseDouble throws.
        ActualizarDatos(idi, sig, fac, cod, signo);

        // this. is needed because the local Strings relleno and refuerzo shadow the view fields of
        // the same names.
        this.relleno.setText(relleno);
        this.refuerzo.setText(refuerzo);
        this.verpreciorefuerzo.setText(getString(R.string.Valprecio));
        signo = preferences.getString("signo","");

    }

    /**
     * Shows the no-connection message in a long Snackbar attached to layout, with its text
     * recoloured and centred; layout must already be set by onCreate.
     */
    public void snackbarfuncion(){

        Snackbar s = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View snackbarView = s.getView();

        // Reaches the Snackbar's own text view through the Material library's snackbar_text id to
        // restyle it.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        s.show();

    }

    /**
     * Click handler for the advance button: checks the price, builds the Intent for
     * Main45Activity, then either starts it at once or routes it through the connectivity check
     * and interstitial.
     */
    public void Avanzar(View view){

        String lar = precio1.getText().toString();
        String larmu = largomuro.getText().toString();
        double can1 = getIntent().getDoubleExtra("cant1", 0);
        double can2 = getIntent().getDoubleExtra("cant2", 0);

        // An empty field or a lone "." cannot be parsed as a number, so only a toast is shown and
        // nothing else happens.
        if (lar.isEmpty() | lar.equals(".")){

            Toast.makeText(this, R.string.Valprerell, Toast.LENGTH_SHORT).show();

        }
        else{

            double precio1 = Double.parseDouble(lar);

            SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
            // Unit labels below are built from the stored length unit: with "m" they become
            // "[m³/m]" and "[m²/m]" without a length, or "[m³]" and "[m²]" with one.
            longitud = preferences.getString("long","");
            Intent intent = new Intent(Main44Activity.this, Main45Activity.class);
            String tiporef = getIntent().getStringExtra("tiporef");
            String rell = getString(R.string.Valrell);
            String ref = (tiporef.equals(getString(R.string.ref1)) | tiporef.equals(getString(R.string.ref2)))? getString(R.string.Valgeomalla):getString(R.string.Valgeotextil);
            ref = ref + getIntent().getStringExtra("refue");
            intent.putExtra("rell", rell);
            intent.putExtra("ref", ref);
            String uni1;
            String uni2;
            if ((larmu.isEmpty())|larmu.equals(".")){
                uni1 = new String("["+longitud+"³"+"/"+longitud+"]");
                uni2 = new String("["+longitud+"²"+"/"+longitud+"]");
                intent.putExtra("uni1", uni1);
                intent.putExtra("uni2", uni2);
            }
            else{
                uni1 = new String("["+longitud+"³"+"]");
                uni2 = new String("["+longitud+"²"+"]");
                intent.putExtra("uni1", uni1);
                intent.putExtra("uni2", uni2);
            }
            // As in the ad listener, the price goes into the Intent before precio1 is reused for
            // rounding.
            intent.putExtra("precio1", precio1);
            double precioref = Double.parseDouble(getIntent().getStringExtra("precio2"));
            intent.putExtra("precio2", precioref);
            // Quantities are rounded to two decimals, and multiplied by the wall length first when
            // one was entered.
            if ((larmu.isEmpty())|larmu.equals(".")){
                precio1 = Math.round(can1*100);
                can1=precio1 / 100;
                precio1 = Math.round(can2*100);
                can2 = precio1 / 100;
                intent.putExtra("cant1", String.valueOf(can1));
                intent.putExtra("cant2", String.valueOf(can2));

            }
            else{
                double larg = Double.parseDouble(larmu);
                double ar = larg * can1;
                precio1 = Math.round(ar*100);
                ar = precio1 / 100;
                double fu = larg * can2;
                precio1 = Math.round(fu*100);
                fu = precio1 / 100;
                intent.putExtra("cant1", String.valueOf(ar));
                intent.putExtra("cant2", String.valueOf(fu));
            }
            suscripcion = getIntent().getStringExtra("suscripcion");

            // Subscribers skip both the connectivity check and the interstitial.
            if (!suscripcion.equals("NO")){

                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);

            }
            else{

                // ConexionInternet2 receives the prepared Intent and hands it back to
                // cuandoHayInternet once connectivity is confirmed.
                new ConexionInternet2(this, intent, new ConexionInternet2.EntoncesHacer() {
                    @Override
                    public void cuandoHayInternet(Intent intent) {

                        // When an ad is ready it is shown and navigation continues in
                        // mInterstitialAd1's onAdClosed, which rebuilds the Intent from the
                        // fields; otherwise this Intent is used directly.
                        if(mInterstitialAd1.isLoaded()){
                            mInterstitialAd1.show();
                        }
                        else{
                            intent.putExtra("suscripcion", suscripcion);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void cuandoNOHayInternet() {

                        // Offline, the Intent is dropped and only the Snackbar appears.
                        snackbarfuncion();

                    }
                }).execute();
            }
        }
    }

    /**
     * Click handler for the reference-price button; it needs a connection, then follows the same
     * subscriber or interstitial split as Avanzar before asking ConfirmarPaginaExterna about the
     * external page.
     */
    public void Verpreciorelleno(View view){


        new VerificarInternet(Main44Activity.this, new VerificarInternet.EntoncesHacer() {

            ConfirmarPaginaExterna confirmacionpagina;
            String nombre = Main44Activity.this.getString(R.string.murodegravedad);

            @Override
            public void cuandoHayInternet() {

                suscripcion = getIntent().getStringExtra("suscripcion");

                // Subscribers go straight to the confirmation with the saved country.
                if (!suscripcion.equals("NO")){

                    SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
                    String pais = preferences.getString("pais",getString(R.string.chile));

                    confirmacionpagina = new ConfirmarPaginaExterna(Main44Activity.this, Main44Activity.this, pais, "relleno");

                }
                else{

                    // When an ad is ready, the confirmation step moves to mInterstitialAd2's
                    // onAdClosed; otherwise it runs here directly.
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                    } else {

                        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String pais = preferences.getString("pais",getString(R.string.chile));

                        confirmacionpagina = new ConfirmarPaginaExterna(Main44Activity.this, Main44Activity.this, pais, "relleno");

                    }

                }
            }

            @Override
            public void cuandoNOHayInternet() {

                // Without a connection only a short toast is shown, unlike Avanzar, which uses the
                // Snackbar.
                Toast.makeText(Main44Activity.this, R.string.SinCon, Toast.LENGTH_SHORT).show();

            }
        }).execute();

    }

    /**
     * Reloads the currency settings first, since the menu or another screen may have changed them
     * while this one was hidden.
     */
    protected void onResume(){

        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi = preferences.getString("idioma","");
        sig = preferences.getString("sigla","");
        fac = preferences.getString("factor","");
        cod = preferences.getString("codigo","");
        signo = preferences.getString("signo","");
        ActualizarDatos(idi, sig, fac, cod, signo);

        long timerecuperado=preferences.getLong("tiempo", 0);
        long time=System.currentTimeMillis();

        long valor=time-timerecuperado;

        // More than 16,200,000 ms (4.5 hours) since the last stored time restarts the app at the
        // splash screen and closes every activity in this task through finishAffinity.
        if (valor>16200000){

            Intent inicial=new Intent(this,MainSplashActivity.class);

            startActivity(inicial);

            finishAffinity();

        }else{
            // Otherwise the stored time is moved forward so the gap is measured from this resume.
            SharedPreferences.Editor editortiempo;
            editortiempo=preferences.edit();
            editortiempo.putLong("tiempo",time);
            // commit() writes synchronously, so the time-stamp is on disk before the method
            // continues.
            editortiempo.commit();

        }
        ActualizarUnidades();
        super.onResume();
    }

    /**
     * Records when the screen left the foreground; onResume compares against this value.
     */
    protected void onPause(){

        SharedPreferences preferences= getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorpausa=preferences.edit();
        long tiempo=System.currentTimeMillis();
        editorpausa.putLong("tiempo", tiempo);
        editorpausa.commit();
        super.onPause();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu opciones) {
        // Inflar el menú
        getMenuInflater().inflate(R.menu.overflow, opciones);
        return true;
    }

    /**
     * Each currency item stores five linked settings that ActualizarDatos reads back together: the
     * conversion factor from resources, the ISO code, a language and country pair for the Locale,
     * and the currency sign.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tratamiento de los ítems del menú
        int id = item.getItemId();
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();

        if (id == R.id.pesoargentino) {
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.dolaraustraliano) {
            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "AU");
            editor.putString("signo", "$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.boliviano) {
            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla", "BO");
            editor.putString("signo", "Bs");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.realbrasileno) {
            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla", "BR");
            editor.putString("signo", "R$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.dolarcanadiense) {
            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "CA");
            editor.putString("signo", "C$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.francosuizo) {
            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla", "CH");
            editor.putString("signo", "CHF");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.pesochileno) {
            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CL");
            editor.putString("signo", "$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.pesocolombiano) {
            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CO");
            editor.putString("signo", "$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.pesocubano) {
            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CU");
            editor.putString("signo", "$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.pesodominicano) {
            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "DO");
            editor.putString("signo", "RD$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.euro) {
            // The euro entry uses the Spanish language and Spain country codes, so amounts are
            // formatted the way that Locale formats them.
            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo", "EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla", "ES");
            editor.putString("signo", "€");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.pesomexicano) {
            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "MX");
            editor.putString("signo", "$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.solperuano) {
            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PE");
            editor.putString("signo", "S/");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.guarani) {
            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PY");
            editor.putString("signo", "Gs");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.dolarestadounidense) {
            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "US");
            editor.putString("signo", "$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.pesouruguayo) {
            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla", "UY");
            editor.putString("signo", "$");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.bolivarsoberano) {
            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla", "VE");
            editor.putString("signo", "Bs");
            editor.commit();

            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.stu) {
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

            Toast.makeText(this,R.string.Unidad, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.mks) {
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

            Toast.makeText(this,R.string.Unidad, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.Premium) {
            // Premium opens its own screen; no settings are written here.
            Intent premium = new Intent(this, PremiumActivity.class);
            startActivity(premium);
        }
        // Runs after any item, even one that changed nothing, so the texts on screen always match
        // the stored preferences.
        ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""), preferences.getString("codigo",""), preferences.getString("signo",""));
        ActualizarUnidades();
        // Returns the superclass result rather than true, so selections still pass through the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats amounts in the chosen currency through a Locale built from idioma and sigla; factor
     * and the "precio2" extra must both parse as numbers.
     */
    public void ActualizarDatos(String idioma, String sigla, String factor, String codigo, String signo){

        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale(idioma, sigla));

        // The fixed bounds 1700 and 17200 are scaled by the currency factor: factor "2" gives a
        // range of 3400 to 34400, each formatted with the currency formatter.
        double dolar1 = 1700 * Double.parseDouble(factor);

        double dolar2 = 17200* Double.parseDouble(factor);

        String valref = new String(getString(R.string.Valref) + " Ref(" + codigo + "):" + formatter.format(dolar1) + "-" + formatter.format(dolar2));

        verpreciorelleno.setText(valref);

        // Puts the stored currency sign next to the unit-price label.
        preuni.setText(getString(R.string.PreUni)+" "+signo);

        double precio = Double.parseDouble(getIntent().getStringExtra("precio2"));
        // Shows the incoming reinforcement price in the current currency format, followed by an
        // asterisk.
        precio2.setText(formatter.format(precio)+"*");

    }

    /**
     * Refreshes the labels that depend on the length unit; it also reassigns totalpresupuesto on
     * every call, since onCreate does not look that view up.
     */
    public void ActualizarUnidades(){

        totalpresupuesto = findViewById(R.id.totalpresupuesto);
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        longitud = preferences.getString("long","");
        // The incoming uni1 and uni2 extras are displayed unchanged; the labels sent onward are
        // built separately in Avanzar.
        String ar = getIntent().getStringExtra("uni1");
        String fu = getIntent().getStringExtra("uni2");
        totalpresupuesto.setText(getString(R.string.LarMur) + " ["+longitud+"] " + getString(R.string.LargMuro));
        unidad1.setText(ar);
        unidad2.setText(fu);
    }

    @Override
    public void resultadopagina(String pais, String syn) {

        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorpais = preferences.edit();
        editorpais.putString("pais", pais);
        editorpais.commit();

        // A chain of conditionals picks the page by country: Brasil, Chile, Ecuador, España and
        // Francia each have their own path, Guatemala, Paraguay and Uruguay share one, and every
        // other country takes the last one. Where the host comes from the country name, that name
        // is lower-cased, split by NFD normalisation and stripped of non-ASCII marks, so a name
        // such as "Perú" becomes "peru".
        Uri uri = pais.equals(getString(R.string.brasil)) ?
                Uri.parse(
                        "http://www.brasil.geradordeprecos.info/reabilitacao/Preparacao_do_terreno/"
                                + "Movimento_de_terras_em_edificacao/Bases__enchimentos_e_compactacoes/"
                                + "Enchimento_do_tardoz_de_muro.html#gsc.tab=0"): pais.equals(getString(R.string.chile))?
                Uri.parse(
                        "http://www."+ Normalizer.normalize(pais.toLowerCase(),
                                Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                +".generadordeprecios.info/rehabilitacion/Movimientos_de_tierra/"
                                + "AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/"
                                + "Relleno_en_trasdos.html"): pais.equals(getString(R.string.ecuador))?
                Uri.parse(
                        "http://www."+ Normalizer.normalize(pais.toLowerCase(),
                                Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                +".generadordeprecios.info/rehabilitacion/Adecuacion_del_terreno/"
                                + "AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/"
                                + "Relleno_en_trasdos.html"): pais.equals(getString(R.string.españa))?
                Uri.parse(
                        "http://www.generadordeprecios.info/rehabilitacion/Acondicionamiento_del_"
                                + "terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/"
                                + "Relleno_en_trasdos.html#gsc.tab=0"): pais.equals(
                        getString(R.string.francia))?
                Uri.parse("http://www.prix-construction.info/renovation/VRD_et_amenagements_exterieurs/"
                        + "Terrassement/Remblais_et_compactages/Remblai_a_l_arriere.html"): (pais.equals(
                                getString(R.string.guatemala)) | pais.equals(getString(R.string.paraguay)) | pais.equals(getString(R.string.uruguay)))?
                Uri.parse(
                        "http://www."+ Normalizer.normalize(pais.toLowerCase(),
                                Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                +".generadordeprecios.info/rehabilitacion/Preparacion_del_terreno/"
                                + "AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/"
                                + "Relleno_en_trasdos.html"):
                Uri.parse(
                        "http://www."+ Normalizer.normalize(pais.toLowerCase(),
                                Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                +".generadordeprecios.info/rehabilitacion/Acondicionamiento_del_"
                                + "terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_"
                                + "compactaciones/Relleno_en_trasdos.html");

        // ACTION_VIEW hands the URI to whatever app the system picks to show web pages.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
