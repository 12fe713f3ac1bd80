/*
 * Shows a table of reinforcement items with estimated price ranges in the user's chosen currency,
 * with banner and interstitial ads. onResume reads the currency settings from the "datos"
 * preferences and rebuilds the table through ActualizarDatos whenever the stored currency code
 * differs from the one last drawn. The overflow menu writes new currency or unit settings to the
 * same preferences, and a currency choice redraws the table at once. Closing the interstitial
 * opens a country confirmation dialog, whose callback resultadopagina saves the country and opens
 * an external product page. onResume and onPause share a "tiempo" timestamp that sends the user
 * back to the splash screen after a long absence.
 */
package muro.contencion.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the ConfirmarPaginaExterna.actualizarpagina callback so the dialog started after an
 * interstitial closes can report the confirmed country back to this activity.
 */
public class Main43Activity extends AppCompatActivity implements ConfirmarPaginaExterna.actualizarpagina {

    /**
     * Button looked up again on every ActualizarDatos call and handed to each table row.
     */
    private Button boton2;
    /**
     * Banner ad view; it is loaded in onCreate and hidden when the intent's "suscripcion" extra is
     * anything other than "NO".
     */
    private AdView aviso;
    /**
     * Interstitial created and loaded in onCreate, reloaded each time it closes, and passed to the
     * table header in ActualizarDatos.
     */
    private InterstitialAd mInterstitialAd1;
    /**
     * Table that holds the rows; it is emptied with removeAllViews before each rebuild so rows are
     * not stacked on top of earlier ones.
     */
    private TableLayout tablarefuerzo;
    /**
     * codigo holds the currency code the table was last drawn with and starts as "", while cod,
     * signo, fac, idi and sig hold the values read from preferences in onResume.
     */
    private String codigo="",cod,signo,fac,idi,sig;
    /**
     * Root layout passed to every table row.
     */
    ConstraintLayout layout;
    LinearLayout linearlayout;

    /**
     * Subscription flag from the launching intent, passed on to the table header and rows.
     */
    String suscripcion;

    /**
     * Sets up the layout, title and both ads; the table itself is built in onResume, which runs
     * after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main43);
        setTitle(R.string.murodegeosintetico);
        // The ad SDK is initialized before the first ad request is built.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        // The launching intent must carry a "suscripcion" extra, because equals is called on it
        // directly; only the exact value "NO" keeps the banner visible.
        suscripcion=getIntent().getStringExtra("suscripcion");
        if(!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);
        }

        layout=(ConstraintLayout) findViewById(R.id.layout);

        // The interstitial gets its unit id and first request here, and the listener below reloads
        // it after every close so another ad is ready next time.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getString(R.string.Int));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
        // The listener only reacts to the ad being closed, so the country dialog appears after the
        // user dismisses the interstitial, not when it loads.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next interstitial straight away, because a shown interstitial
                // cannot be shown again.
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                // The stored country falls back to the R.string.chile text when no "pais" entry
                // exists yet.
                SharedPreferences prefe= getSharedPreferences("datos", Context.MODE_PRIVATE);
                String pais=prefe.getString("pais",getString(R.string.chile));
                // Passes this activity twice, once as the context and once as the actualizarpagina
                // listener whose resultadopagina receives the result.
                new ConfirmarPaginaExterna(Main43Activity.this ,Main43Activity.this,pais,"refgeosintetico");

            }
        });



    }


    /**
     * Runs the inactivity check, then redraws the table only when the stored currency code has
     * changed since the last drawing.
     */
    @Override
    protected void onResume() {
        tablarefuerzo=(TableLayout) findViewById(R.id.tablarefuerzo);
        // "tiempo" is written in onPause and again below, so the difference measures how long the
        // app was away since its last pause or resume. A missing entry defaults to 0, which makes
        // the difference larger than the limit.
        SharedPreferences  prefe=getSharedPreferences("datos", Context.MODE_PRIVATE);
        long fechainicial=prefe.getLong("tiempo",0);
        long fechaactual=System.currentTimeMillis();
        // Example: paused at time T and resumed at T plus 5 hours gives 18000000 ms, which is
        // above 16200000, so the splash screen opens and every activity in this task is finished.
        // The method then carries on and reads the preferences below.
        if((fechaactual-fechainicial)>16200000) {    //4.5horas en milisegundos: 16200000
            Intent intent = new Intent(this,MainSplashActivity.class);
            startActivity(intent);
            finishAffinity();
        }
        else{
            // Inside the limit, the timestamp is refreshed so the next check is measured from this
            // resume.
            SharedPreferences.Editor editor = prefe.edit();
            editor.putLong("tiempo", fechaactual);
            editor.commit();
        }
        // Each key defaults to an empty string, so an unset currency leaves cod equal to codigo's
        // initial value and no table is built.
        idi=prefe.getString("idioma","");
        sig=prefe.getString("sigla","");
        fac=prefe.getString("factor","");
        cod=prefe.getString("codigo","");
        signo=prefe.getString("signo","");
        // Comparing against the last drawn code stops the table from being rebuilt on every
        // resume. For example, returning from another screen with "CLP" still stored does nothing,
        // while a code changed elsewhere to "USD" clears the rows and redraws them in dollars.
        if (!codigo.equals(cod)) {
            codigo=cod;
            tablarefuerzo.removeAllViews();
            ActualizarDatos(idi,sig,fac,cod,signo);
        }

        super.onResume();
    }

    /**
     * Records when the activity left the foreground, so the next onResume can tell how long it was
     * away.
     */
    @Override
    protected void onPause() {
        SharedPreferences prefe=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefe.edit();
        editor.putLong("tiempo",System.currentTimeMillis());
        editor.commit();

        super.onPause();
    }
    /**
     * Inflates the shared overflow menu that holds the currency choices, the unit systems and the
     * premium entry.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }
    /**
     * Each currency item commits five settings (factor, codigo, idioma, sigla, signo) and redraws
     * the table right away. The two unit items only store their labels and factors, and the
     * premium item opens another screen. The result is the superclass's return value whichever
     * item was picked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        SharedPreferences  preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor monedas= preferences.edit();
        // This local variable hides the field of the same name and is looked up fresh for the
        // redraws below.
        TableLayout tablarefuerzo = (TableLayout) findViewById(R.id.tablarefuerzo);
        // The currency branches differ only in their five values. idioma and sigla become the
        // Locale used for currency formatting, and factor comes from a string resource that
        // ActualizarDatos parses as a double.
        if (id == R.id.pesoargentino) {
            monedas.putString("factor", getString(R.string.ArgentinoPeso));
            monedas.putString("codigo","ARS");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "AR");
            monedas.putString("signo","$");
            // commit writes synchronously, so the getString calls on the same preferences in the
            // ActualizarDatos call below already see the new values.
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            // Setting codigo here makes the next onResume find the stored code unchanged, so the
            // table drawn here is not rebuilt a second time.
            codigo="ARS";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        } else if (id == R.id.dolaraustraliano) {
            monedas.putString("factor", getString(R.string.AustralianoDolar));
            monedas.putString("codigo","AUD");
            monedas.putString("idioma", "en");
            monedas.putString("sigla", "AU");
            monedas.putString("signo","$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="AUD";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }else if (id == R.id.boliviano) {
            monedas.putString("factor", getString(R.string.BolivianoMoneda));
            monedas.putString("codigo","BOB");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "BO");
            monedas.putString("signo","Bs");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="BOB";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.realbrasileno) {
            monedas.putString("factor", getString(R.string.BrasilenoReal));
            monedas.putString("codigo","BRL");
            monedas.putString("idioma", "pt");
            monedas.putString("sigla", "BR");
            monedas.putString("signo","R$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="BRL";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.dolarcanadiense) {
            monedas.putString("factor", getString(R.string.CanadienseDolar));
            monedas.putString("codigo","CAD");
            monedas.putString("idioma", "en");
            monedas.putString("sigla", "CA");
            monedas.putString("signo","C$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="CAD";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.francosuizo) {
            monedas.putString("factor", getString(R.string.SuizoFranco));
            monedas.putString("codigo","CHF");
            monedas.putString("idioma", "de");
            monedas.putString("sigla", "CH");
            monedas.putString("signo","CHF");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="CHF";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.pesochileno) {
            monedas.putString("factor", getString(R.string.ChilenoPeso));
            monedas.putString("codigo","CLP");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "CL");
            monedas.putString("signo", "$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="CLP";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.pesocolombiano) {
            monedas.putString("factor", getString(R.string.ColombianoPeso));
            monedas.putString("codigo","COP");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "CO");
            monedas.putString("signo", "$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="COP";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.pesocubano) {
            monedas.putString("factor", getString(R.string.CubanoPeso));
            monedas.putString("codigo","CUP");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "CU");
            monedas.putString("signo","$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="CUP";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.pesodominicano) {
            monedas.putString("factor", getString(R.string.DominicanoPeso));
            monedas.putString("codigo","DOP");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "DO");
            monedas.putString("signo", "RD$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="DOP";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.euro) {
            monedas.putString("factor", getString(R.string.EuroMoneda));
            monedas.putString("codigo","EUR");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "ES");
            monedas.putString("signo", "\u20AC");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="EUR";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.pesomexicano) {
            monedas.putString("factor", getString(R.string.MexicanoPeso));
            monedas.putString("codigo","MXN");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "MX");
            monedas.putString("signo", "$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="MXN";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.solperuano) {
            monedas.putString("factor", getString(R.string.PeruanoSol));
            monedas.putString("codigo","PEN");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "PE");
            monedas.putString("signo", "S/");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="PEN";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.guarani) {
            monedas.putString("factor", getString(R.string.GuaraniMoneda));
            monedas.putString("codigo","PYG");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "PY");
            monedas.putString("signo", "Gs");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="PYG";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }

        else if (id == R.id.dolarestadounidense) {
            monedas.putString("factor", getString(R.string.EstadounidenseDolar));
            monedas.putString("codigo","USD");
            monedas.putString("idioma", "en");
            monedas.putString("sigla", "US");
            monedas.putString("signo", "$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="USD";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.pesouruguayo) {
            monedas.putString("factor", getString(R.string.UruguayoPeso));
            monedas.putString("codigo","UYU");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "UY");
            monedas.putString("signo", "$");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="UYU";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.bolivarsoberano) {
            monedas.putString("factor", getString(R.string.SoberanoBolivar));
            monedas.putString("codigo","VEF");
            monedas.putString("idioma", "es");
            monedas.putString("sigla", "VE");
            monedas.putString("signo", "Bs");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            tablarefuerzo.removeAllViews();
            codigo="VEF";
            ActualizarDatos(preferences.getString("idioma",""), preferences.getString("sigla",""), preferences.getString("factor",""),preferences.getString("codigo",""),preferences.getString("signo",""));
        }
        else if (id == R.id.stu) {
            monedas.putString("long", "m");
            monedas.putString("faclong", "1");
            monedas.putString("fuer", "T");
            monedas.putString("facfuer", "1");
            monedas.putString("sobre", "T/m\u00B2");
            monedas.putString("esf", "kg/cm\u00B2");
            monedas.putString("fcili", "kg/cm\u00B2");
            monedas.putString("pesesp", "T/m\u00B3");
            monedas.putString("facpes", "1");
            monedas.putString("facsob", "1");
            monedas.putString("facfcili", "1");
            monedas.putString("facesf", "1");
            monedas.putString("are", "mm\u00B2/m");
            monedas.putString("facare", "1");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.mks) {
            monedas.putString("long", "m");
            monedas.putString("faclong", "1");
            monedas.putString("fuer", "KN");
            monedas.putString("facfuer", "9.8067");
            monedas.putString("sobre", "KPa");
            monedas.putString("esf", "KPa");
            monedas.putString("fcili", "MPa");
            monedas.putString("pesesp", "KN/m\u00B3");
            monedas.putString("facpes", "9.8067");
            monedas.putString("facsob", "9.8067");
            monedas.putString("facfcili", "0.098067");
            monedas.putString("are", "mm\u00B2/m");
            monedas.putString("facesf", "98.067");
            monedas.putString("facare", "1");
            monedas.commit();
            Toast.makeText(Main43Activity.this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id==R.id.Premium) {
            Intent intent = new Intent(this, PremiumActivity.class);
            startActivity(intent);
        }


        // Items handled above still fall through to the superclass call, whose result is returned
        // as is.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the header and one row per selected item. id and sigla form the formatting Locale,
     * moneda is the factor string, and cod and signo label each price. The table must be empty
     * before the call, because the rows are appended.
     */
    public void ActualizarDatos(String id, String sigla, String moneda, String cod, String signo) {
        boton2 = (Button) findViewById(R.id.button2);
        // seleccion holds the item labels that the chain below matches exactly, for example "GDE
        // 20" or "PET 1200".
        String seleccion[]=getIntent().getStringArrayExtra("seleccion");
        // The "ref" extra is a double and is truncated to an int count; a missing extra gives 0,
        // which leaves both loops empty and produces a header with no rows.
        int cantidadgde=(int) getIntent().getDoubleExtra("ref",0);
        String Ltot[]=getIntent().getStringArrayExtra("Ltot");
        // The work arrays hold 1000 entries, so the item count must not exceed 1000.
        double ancho[]=new double[1000];
        double ancho2=0;
        int s=0,w;
        // Ltot is read from index 1 up to the count, so its element 0 is never used. For example,
        // a count of 2 with Ltot[1]="3.5" and Ltot[2]="4" gives ancho[0]=3.5, ancho[1]=4 and a
        // total ancho2 of 7.5. Each entry must parse as a double.
        for(w=1;w<=cantidadgde;w++){
            ancho[w-1]=Double.parseDouble(Ltot[w]);
            ancho2+=ancho[w-1];
        }
        String preciotext[]=new String[1000];
        String ref[]=new String[1000];
        String minimo,maximo;
        // The currency format follows the chosen language and country, so symbols, separators and
        // decimal places depend on the menu choice.
        NumberFormat formato1= NumberFormat.getCurrencyInstance(new Locale(id, sigla));
        // For each item, the matching branch multiplies a fixed low and high base amount by the
        // factor and joins the two formatted results with "-". Every pair is 400 apart.
        for (s=0;s<cantidadgde;s++) {
            // Example: "GDE 20" with a factor of "2.5" gives 800 × 2.5 = 2000 and 1200 × 2.5 =
            // 3000, each formatted in the chosen currency. A label that matches no branch leaves
            // preciotext[s] null, and the concatenation below then shows the word null.
            if (seleccion[s].equals("GDE 20")){
                minimo=formato1.format(800*Double.parseDouble(moneda));
                maximo=formato1.format(1200*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 30")){
                minimo=formato1.format(900*Double.parseDouble(moneda));
                maximo=formato1.format(1300*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 40")){
                minimo=formato1.format(900*Double.parseDouble(moneda));
                maximo=formato1.format(1300*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 60")){
                minimo=formato1.format(1000*Double.parseDouble(moneda));
                maximo=formato1.format(1400*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 80")){
                minimo=formato1.format(1000*Double.parseDouble(moneda));
                maximo=formato1.format(1400*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 100")){
                minimo=formato1.format(1100*Double.parseDouble(moneda));
                maximo=formato1.format(1500*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 150")){
                minimo=formato1.format(1200*Double.parseDouble(moneda));
                maximo=formato1.format(1600*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 200")){
                minimo=formato1.format(1400*Double.parseDouble(moneda));
                maximo=formato1.format(1800*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 300")){
                minimo=formato1.format(1700*Double.parseDouble(moneda));
                maximo=formato1.format(2100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 400")){
                minimo=formato1.format(2000*Double.parseDouble(moneda));
                maximo=formato1.format(2400*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 600")){
                minimo=formato1.format(2500*Double.parseDouble(moneda));
                maximo=formato1.format(2900*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 800")){
                minimo=formato1.format(3100*Double.parseDouble(moneda));
                maximo=formato1.format(3500*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GDE 1000")){
                minimo=formato1.format(3700*Double.parseDouble(moneda));
                maximo=formato1.format(4100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 20")){
                minimo=formato1.format(1200*Double.parseDouble(moneda));
                maximo=formato1.format(1600*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 30")){
                minimo=formato1.format(1200*Double.parseDouble(moneda));
                maximo=formato1.format(1600*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 40")){
                minimo=formato1.format(1300*Double.parseDouble(moneda));
                maximo=formato1.format(1700*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 60")){
                minimo=formato1.format(1400*Double.parseDouble(moneda));
                maximo=formato1.format(1800*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 80")){
                minimo=formato1.format(1400*Double.parseDouble(moneda));
                maximo=formato1.format(1800*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 100")){
                minimo=formato1.format(1500*Double.parseDouble(moneda));
                maximo=formato1.format(1900*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 150")){
                minimo=formato1.format(1700*Double.parseDouble(moneda));
                maximo=formato1.format(2100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 200")){
                minimo=formato1.format(1900*Double.parseDouble(moneda));
                maximo=formato1.format(2300*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 300")){
                minimo=formato1.format(2300*Double.parseDouble(moneda));
                maximo=formato1.format(2700*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 400")){
                minimo=formato1.format(2700*Double.parseDouble(moneda));
                maximo=formato1.format(3100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 600")){
                minimo=formato1.format(3400*Double.parseDouble(moneda));
                maximo=formato1.format(3800*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 800")){
                minimo=formato1.format(4200*Double.parseDouble(moneda));
                maximo=formato1.format(4600*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("GG 1000")){
                minimo=formato1.format(5000*Double.parseDouble(moneda));
                maximo=formato1.format(5400*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 20")){
                minimo=formato1.format(500*Double.parseDouble(moneda));
                maximo=formato1.format(900*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 30")){
                minimo=formato1.format(500*Double.parseDouble(moneda));
                maximo=formato1.format(900*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 40")){
                minimo=formato1.format(500*Double.parseDouble(moneda));
                maximo=formato1.format(900*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 60")){
                minimo=formato1.format(600*Double.parseDouble(moneda));
                maximo=formato1.format(1000*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 80")){
                minimo=formato1.format(600*Double.parseDouble(moneda));
                maximo=formato1.format(1000*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 100")){
                minimo=formato1.format(700*Double.parseDouble(moneda));
                maximo=formato1.format(1100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 150")){
                minimo=formato1.format(800*Double.parseDouble(moneda));
                maximo=formato1.format(1200*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 200")){
                minimo=formato1.format(800*Double.parseDouble(moneda));
                maximo=formato1.format(1200*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 300")){
                minimo=formato1.format(1000*Double.parseDouble(moneda));
                maximo=formato1.format(1400*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 400")){
                minimo=formato1.format(1200*Double.parseDouble(moneda));
                maximo=formato1.format(1600*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 600")){
                minimo=formato1.format(1600*Double.parseDouble(moneda));
                maximo=formato1.format(2000*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PP 750")){
                minimo=formato1.format(1900*Double.parseDouble(moneda));
                maximo=formato1.format(2300*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 20")){
                minimo=formato1.format(700*Double.parseDouble(moneda));
                maximo=formato1.format(1100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 30")){
                minimo=formato1.format(700*Double.parseDouble(moneda));
                maximo=formato1.format(1100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 40")){
                minimo=formato1.format(800*Double.parseDouble(moneda));
                maximo=formato1.format(1200*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 60")){
                minimo=formato1.format(800*Double.parseDouble(moneda));
                maximo=formato1.format(1200*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 80")){
                minimo=formato1.format(900*Double.parseDouble(moneda));
                maximo=formato1.format(1300*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 100")){
                minimo=formato1.format(900*Double.parseDouble(moneda));
                maximo=formato1.format(1300*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 150")){
                minimo=formato1.format(1000*Double.parseDouble(moneda));
                maximo=formato1.format(1400*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 200")){
                minimo=formato1.format(1200*Double.parseDouble(moneda));
                maximo=formato1.format(1600*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 300")){
                minimo=formato1.format(1400*Double.parseDouble(moneda));
                maximo=formato1.format(1800*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 400")){
                minimo=formato1.format(1700*Double.parseDouble(moneda));
                maximo=formato1.format(2100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 600")){
                minimo=formato1.format(2200*Double.parseDouble(moneda));
                maximo=formato1.format(2600*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 800")){
                minimo=formato1.format(2700*Double.parseDouble(moneda));
                maximo=formato1.format(3100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 1000")){
                minimo=formato1.format(3200*Double.parseDouble(moneda));
                maximo=formato1.format(3600*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            if (seleccion[s].equals("PET 1200")){
                minimo=formato1.format(3700*Double.parseDouble(moneda));
                maximo=formato1.format(4100*Double.parseDouble(moneda));
                preciotext[s]=minimo+"-"+maximo;
            }
            // Every row's text is prefixed with the currency sign and code, for example
            // "Ref($CLP): " followed by the range.
            ref[s]="Ref("+signo+cod+"): "+preciotext[s];
        }
        // cant1 defaults to 0 when absent and is passed through unchanged to every row, together
        // with the length total and the factor string.
        double cant2=getIntent().getDoubleExtra("cant1",0);
        String tiporefuerzo=getIntent().getStringExtra("tiporefuerzo");
        suscripcion=getIntent().getStringExtra("suscripcion");

        String refuerzo=getString(R.string.murodegeosintetico);
        ArrayList<String> Textosref;
        // The second column heading shows the currency sign in parentheses, so it changes with
        // each menu selection.
        String[] columnas = {" " + getString(R.string.Valrefuerzo) + " ", " " + getString(R.string.Valpreuni) + " (" + signo + ") "};
        TableLayout tLayout = (TableLayout) findViewById(R.id.tablarefuerzo);
        // The header goes in first, followed by one row per item in seleccion order. Each row also
        // gets the full ref, Ltot and seleccion arrays, not only its own entry.
        Tablaref1 tabla1 = new Tablaref1(this, tLayout);
        tabla1.agregarCabecera(columnas, refuerzo,tiporefuerzo, mInterstitialAd1, suscripcion);
        // A new single-element list is created for each row, so no row shares its text list with
        // another.
        for (s = 0; s < cantidadgde; s++) {
            Textosref = new ArrayList<String>();
            Textosref.add(seleccion[s]);
            tabla1.agregarFilaTabla(Textosref, s, boton2, cantidadgde, ref, cant2, ancho2, tiporefuerzo, Ltot, seleccion, moneda, layout, suscripcion);

        }

    }

    /**
     * Called by the confirmation dialog: it saves the confirmed country under "pais" and then
     * opens a product page picked by the intent's "tiporefuerzo" extra.
     */
    @Override
    public void resultadopagina(String country, String acro) {
        SharedPreferences  prefe=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefe.edit();
        editor.putString("pais",country);
        editor.commit();
        // The reinforcement type is read from the launching intent again, so it matches the type
        // the table was built for.
        String tiporefuerzo=getIntent().getStringExtra("tiporefuerzo");
        Uri uri;
        // The type is compared with four string resources in turn, and each one selects its own
        // product page; any other value builds a Uri from an empty string.
        if (tiporefuerzo.equals(getString(R.string.ref1))){
            uri = Uri.parse("https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GDE");
        } else if (tiporefuerzo.equals(getString(R.string.ref2))){
            uri = Uri.parse("https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GG");
        } else if (tiporefuerzo.equals(getString(R.string.ref3))){
            uri = Uri.parse("https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PP");
        } else if (tiporefuerzo.equals(getString(R.string.ref4))){
            uri = Uri.parse("https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PET");
        } else {
            uri = Uri.parse("");
        }
        // Opens the chosen page through an implicit view intent, which the system routes to an app
        // able to display it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
