/*
 * Shows a table of reinforcement items passed in through the launching Intent, with each item's
 * length turned into a count of 6-unit bars and its reference price range converted and formatted
 * in a currency chosen by the user. The chosen currency and unit system live in the "datos"
 * SharedPreferences, which the overflow menu writes and onResume reads, so the table is rebuilt
 * when the stored currency code changes. onPause and onResume share a stored timestamp that
 * restarts the app from the splash screen after a long absence. Closing the interstitial ad opens
 * a ConfirmarPaginaExterna dialog, whose callback resultadopagina stores the country and opens an
 * external web page.
 */
package muro.contencion.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public class Main33Activity extends AppCompatActivity  implements ConfirmarPaginaExterna.actualizarpagina{

    private TableLayout tablarefuerzo;
    private AdView aviso;
    private InterstitialAd mInterstitialAd1;
    /**
     * Cached copies of the "idioma", "sigla", "factor", "codigo" and "signo" preferences; codigo
     * also records which currency code the table was last built for, so onResume can skip
     * rebuilding when nothing changed.
     */
    private String idi,sig,fac,cod,signo,codigo="";
    ConstraintLayout layout;
    /**
     * Subscription flag from the Intent extra; the value "NO" keeps the banner visible, and it is
     * also handed to Tablaref for the header and every row.
     */
    String suscripcion;
    private Button boton2;
    LinearLayout linearlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main33);
        setTitle(R.string.murodetierrarmada);
        // The ad SDK is initialized before any ad view or interstitial in this activity requests
        // an ad.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested for every user; a subscriber only gets it hidden afterwards, on
        // the next lines.
        aviso.loadAd(adRequest);
        suscripcion =getIntent().getStringExtra("suscripcion");
        // Any value other than "NO" counts as subscribed and removes the banner from the layout
        // with GONE, so it takes no space.
        if (!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }
        layout =findViewById(R.id.layout);
        // The interstitial is handed to Tablaref in ActualizarDatos, which may show it; the
        // listener below reacts when it is dismissed.
        mInterstitialAd1 =  new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getString(R.string.Int));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A fresh ad is requested as soon as the current one closes, so another show later
                // has an ad ready.
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                SharedPreferences sharedPref = getSharedPreferences("datos",0);
                // The last country saved by resultadopagina is the default for the dialog, falling
                // back to the chile string resource the first time.
                String paisdefault=sharedPref.getString("pais", getString(R.string.chile));
                // This activity is passed both as the context and as the actualizarpagina
                // callback, so the dialog's answer comes back through resultadopagina.
                new ConfirmarPaginaExterna(Main33Activity.this,Main33Activity.this,paisdefault,"reftierraarmada");
            }
        });

    }


    @Override
    protected void onResume() {
        // The table view is looked up again on each resume, before anything below clears or fills
        // it.
        tablarefuerzo =findViewById(R.id.tablarefuerzo);
        SharedPreferences sharedPref = getSharedPreferences("datos",MODE_PRIVATE);
        long tiempo1=sharedPref.getLong("tiempo",0);
        long tiempo2=System.currentTimeMillis();
        // after 4.5 hours away, restart from the splash screen
        if ((tiempo2-tiempo1)>16200000){
            Intent intent=new Intent( this, MainSplashActivity.class);
            startActivity(intent);
            // finishAffinity closes this activity and the ones below it in the task, so back
            // navigation cannot return to stale screens.
            finishAffinity();
        }
        else{
            SharedPreferences.Editor editor = sharedPref.edit();
            // Refreshing the timestamp on a short absence makes the next check measure from this
            // resume.
            editor.putLong("tiempo",tiempo2);
            editor.commit();
        }
        idi=sharedPref.getString("idioma","");
        sig=sharedPref.getString("sigla","");
        fac=sharedPref.getString("factor","");
        cod=sharedPref.getString("codigo","");
        signo=sharedPref.getString("signo","");
        // The table is rebuilt only when the stored currency code differs from the one it was last
        // built with; the rebuild clears the old rows first because ActualizarDatos only appends.
        if (!codigo.equals(cod)){
            codigo=cod;
            tablarefuerzo.removeAllViews();
            ActualizarDatos(idi,sig,fac,cod,signo);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        SharedPreferences sharedPref = getSharedPreferences("datos",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Saving the time of leaving lets onResume measure how long the activity stayed in the
        // background.
        editor.putLong("tiempo",System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        SharedPreferences sharedPref = getSharedPreferences("datos",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Each currency branch below follows the same order: commit the five currency keys, clear
        // the table, set codigo so the next onResume does not rebuild again, then rebuild from the
        // values just committed.
        TableLayout tablarefuerzo1= findViewById(R.id.tablarefuerzo);
        if (id == R.id.pesoargentino) {
            // The factor is kept as a string resource and later read with Double.parseDouble, so
            // each currency's resource must hold a plain decimal number.
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            // idioma and sigla form the language and country of the Locale that ActualizarDatos
            // uses for currency formatting, here Spanish and Argentina.
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="ARS";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.dolaraustraliano) {
            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="AUD";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.boliviano) {
            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="BOB";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.realbrasileno) {
            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="BRL";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.dolarcanadiense) {
            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="CAD";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.francosuizo) {
            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="CHF";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.pesochileno){
            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="CLP";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.pesocolombiano){
            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="COP";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.pesocubano){
            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="CUP";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.pesodominicano){
            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="DOP";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.euro){
            editor.putString("factor",getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            // The euro is formatted with the Spanish language and Spain's country code.
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="EUR";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.pesomexicano){
            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="MXN";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.solperuano){
            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="PEN";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.guarani){
            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="PYG";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.dolarestadounidense){
            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="USD";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.pesouruguayo){
            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="UYU";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id == R.id.bolivarsoberano){
            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
            tablarefuerzo1.removeAllViews();
            codigo="VEF";
            ActualizarDatos(sharedPref.getString("idioma",""),sharedPref.getString("sigla",""),sharedPref.getString("factor",""),sharedPref.getString("codigo",""),sharedPref.getString("signo",""));
        }
        else if (id==R.id.stu) {
            editor.putString("long","m");
            // Every multiplier in this branch is "1", so values are shown in these base units
            // unchanged.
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
            Toast.makeText(this, R.string.Unidad,Toast.LENGTH_SHORT).show();
        }
        else if (id==R.id.mks) {
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","KN");
            // In this branch force, weight, load and stress get multipliers other than 1, while
            // length and area keep 1.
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
            Toast.makeText(this, R.string.Unidad,Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.Premium){
            // The premium screen is pushed on top of this one; returning from it runs onResume
            // again.
            Intent intent=new Intent(this, PremiumActivity.class);
            startActivity(intent);
        }
        // Every branch, handled or not, ends by returning the result of the superclass call.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the table for one currency: the Locale comes from idioma and sigla, prices are
     * multiplied by factor, the code shows in each reference text and signo in the price header.
     * The parameter codigo hides the field of the same name inside this method.
     */
    public void ActualizarDatos(String idioma,String sigla,String factor,String codigo,String signo){
        // The working arrays have a fixed size of 1000, so the item count cantRef must not exceed
        // 1000.
        double[] longitudes= new double[1000];
        String[] cantidades = new String[1000];
        String[] precionivel1=new String[1000];
        String[] precionivel2=new String[1000];
        String[] referencias=new String[1000];
        boton2=findViewById(R.id.button2);
        String[] seleccion=getIntent().getStringArrayExtra("seleccion");
        // The count arrives as a double extra and is truncated to an int; when the extra is
        // missing it is 0, and only the header is added.
        int cantRef=(int)getIntent().getDoubleExtra("ref",0);
        double[] refer1=getIntent().getDoubleArrayExtra("refer1");
        double[] refer2=getIntent().getDoubleArrayExtra("refer2");
        String[] ltot=getIntent().getStringArrayExtra("Ltot");
        int[] enteros=new int[1000];
        int[] cont=getIntent().getIntArrayExtra("cont");
        String[] nombrerefuerzos=getIntent().getStringArrayExtra("nombreref");
        double[] peso=getIntent().getDoubleArrayExtra("peso");

        NumberFormat defaultFormat = NumberFormat.getCurrencyInstance(new Locale(idioma,sigla));
        // The Intent arrays are read at index i, except ltot, which is read at i + 1, so ltot
        // needs at least cantRef + 1 entries and its entry 0 is never read.
        for (int i=0;i<cantRef;i++){
            longitudes[i]=Double.parseDouble(ltot[i+1]);
            // number of 6 m bars, rounded up
            enteros[i]=(int)(longitudes[i]/6);
            // A whole quotient keeps the count as it is, otherwise one more bar is added: a length
            // of 12 gives exactly 2, while 13.5 gives 2.25, truncated to 2 and then raised to 3.
            if (enteros[i]==(longitudes[i]/6)){
                cantidades[i]=String.valueOf(enteros[i]);
            }
            else {
                cantidades[i]=String.valueOf(enteros[i]+1);
            }
            // Each price is the reference value times the parsed factor, formatted with the
            // currency symbol and separators of the chosen Locale; for example 10 with factor 2 is
            // formatted from 20.
            precionivel1[i]=String.valueOf(defaultFormat.format(refer1[i]*Double.parseDouble(factor)));
            precionivel2[i]=String.valueOf(defaultFormat.format(refer2[i]*Double.parseDouble(factor)));
            // Each reference reads like "Ref(CLP): low-high", built from both formatted prices.
            referencias[i]="Ref("+codigo+"): "+precionivel1[i]+"-"+precionivel2[i];
        }
        double cant1=getIntent().getDoubleExtra("cant1",0);
        double cant2=getIntent().getDoubleExtra("cant2",0);
        double cant4=getIntent().getDoubleExtra("cant4",0);
        // The subscription flag is read again from the Intent so the table gets the same value
        // that onCreate used.
        suscripcion =getIntent().getStringExtra("suscripcion");
        String tituloviga= getString(R.string.murodetierrarmada);
        // The header labels are padded with spaces on both sides, and the currency sign goes in
        // the unit-price column title.
        String[] tablaFlotante={" "+getString(R.string.Valrefuerzo)+" "," "+getString(R.string.Valcantlongreq)+" "," "+getString(R.string.Valpreuni)+" ("+signo+") "};
        // Tablaref writes into the same TableLayout that callers clear before calling this method.
        Tablaref tabladatossec =new Tablaref(this,(TableLayout) findViewById(R.id.tablarefuerzo));
        // The interstitial and the subscription flag are passed to Tablaref along with the header
        // labels and title.
        tabladatossec.agregarCabecera(tablaFlotante,tituloviga, mInterstitialAd1,suscripcion);

        ArrayList<String> fila;
        for (int i=0;i<(cantRef);i++){
            // Each row holds two visible cells, the selected reference name and the rounded bar
            // count; the full arrays and the row index are passed as well, so Tablaref can reach
            // this row's data and the other rows' data.
            fila= new ArrayList();
            fila.add(seleccion[i]);
            fila.add(cantidades[i]);
            // The currency factor string, the root layout and the second button are passed to
            // every row together with the quantities cant1, cant2 and cant4 from the Intent.
            tabladatossec.agregarFilaTabla(fila,i, boton2,cantRef,referencias,cont,nombrerefuerzos,cantidades,peso,cant1,cant2,cant4,factor,layout, suscripcion);
        }
    }

    @Override
    public void resultadopagina(String pais, String suscripcion) {
        SharedPreferences sharedPref = getSharedPreferences("datos",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The chosen country is committed so the next interstitial close offers it as the default
        // in onCreate's listener.
        editor.putString("pais", pais);
        editor.commit();
        Uri uri;
        uri = Uri.parse("https://www.steel-shop.example/producto/pletina-laminada-a-270/");
        // An ACTION_VIEW Intent hands the fixed page address to whatever app on the device handles
        // web links.
        Intent web=new Intent(Intent.ACTION_VIEW, uri);
        startActivity(web);
    }
}
