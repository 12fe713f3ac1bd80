/*
 * Shows a three-line cost breakdown (fill, concrete, formwork) for a cantilever retaining wall,
 * taking names, units, unit prices and quantities from the launching Intent. onCreate multiplies
 * each price by its quantity, sums the three, and formats every amount with a currency format
 * built from the language and country stored in the "datos" preferences. The options menu rewrites
 * those preferences, then calls ActualizarDatos, which rescales the Intent prices by the new
 * stored factor over the factor read in onCreate and redraws the amounts. onPause and onResume
 * share a "tiempo" timestamp in the same preferences to send the user back to the splash screen
 * after a long absence.
 */
package muro.contencion.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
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

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Extras this screen needs from its caller: "suscripcion", "rell", "horm", "mold", "uni1" to
 * "uni3", double "precio1" to "precio3", and numeric strings "cantidad1" to "cantidad3".
 */
public class Main54Activity extends AppCompatActivity {


    /**
     * Row views: the three item names, their units, formatted unit prices, raw quantities and
     * formatted line totals, followed by the grand total and three header labels.
     */
    private TextView relleno;
    private TextView hormigon;
    private TextView moldaje;
    private TextView unidad1;
    private TextView unidad2;
    private TextView unidad3;
    private TextView precio1;
    private TextView precio2;
    private TextView precio3;
    private TextView cantidad1;
    private TextView cantidad2;
    private TextView cantidad3;
    private TextView total1;
    private TextView total2;
    private TextView total3;
    private TextView totalfinal;
    private TextView unit;
    private TextView tot;
    private TextView totalpresupuesto;



    /**
     * Currency settings from "datos" as read in onCreate. They are not reassigned afterwards,
     * because onOptionsItemSelected reads into locals of the same names, so fac remains the base
     * factor that ActualizarDatos divides by.
     */
    private String idi;
    private String sig;
    private String signo;
    private String cod;
    private String fac;

    // Banner de Suscripcion //
    String suscripcion;
    /**
     * Banner ad view; it is loaded in every case and then hidden when the subscription extra is
     * anything other than "NO".
     */
    private AdView aviso;

    LinearLayout linearlayout;
    ConstraintLayout layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main54);
        setTitle(R.string.muroencantilever);


        // The ad request is built and loaded before the subscription check, so the banner is only
        // made GONE after the load has already started.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);
        suscripcion = getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);
        }



        layout = findViewById(R.id.layout);
        relleno = findViewById(R.id.relleno);
        hormigon = findViewById(R.id.hormigon);
        moldaje = findViewById(R.id.moldaje);
        unidad1 = findViewById(R.id.unidad1);
        unidad2 = findViewById(R.id.unidad2);
        unidad3 = findViewById(R.id.unidad3);
        precio1 = findViewById(R.id.precio1);
        precio2 = findViewById(R.id.precio2);
        precio3 = findViewById(R.id.precio3);
        cantidad1 = findViewById(R.id.cantidad1);
        cantidad2 = findViewById(R.id.cantidad2);
        cantidad3 = findViewById(R.id.cantidad3);
        total1 = findViewById(R.id.total1);
        total2 = findViewById(R.id.total2);
        total3 = findViewById(R.id.total3);
        totalfinal = findViewById(R.id.totalfinal);
        unit = findViewById(R.id.unit);
        tot = findViewById(R.id.tot);
        totalpresupuesto = findViewById(R.id.totalpresupuesto);


        // The cost values come only from the Intent and are never stored, so ActualizarDatos reads
        // them again from getIntent() on each redraw.
        String Trell = getIntent().getStringExtra("rell");
        String Thorm = getIntent().getStringExtra("horm");
        String Tmold = getIntent().getStringExtra("mold");
        String Tuni1 = getIntent().getStringExtra("uni1");
        String Tuni2 = getIntent().getStringExtra("uni2");
        String Tuni3 = getIntent().getStringExtra("uni3");
        // A missing price extra reads as 0, which makes that row's total 0.
        double Tpre1 = getIntent().getDoubleExtra("precio1",0);
        double Tpre2 = getIntent().getDoubleExtra("precio2",0);
        double Tpre3 = getIntent().getDoubleExtra("precio3",0);
        String Tcant1 = getIntent().getStringExtra("cantidad1");
        String Tcant2 = getIntent().getStringExtra("cantidad2");
        String Tcant3 = getIntent().getStringExtra("cantidad3");



        SharedPreferences datos = getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi = datos.getString("idioma","");
        sig = datos.getString("sigla","");
        cod = datos.getString("codigo","");
        fac = datos.getString("factor","");
        // The formatter takes its currency and its separators from the stored language and
        // country, for example Locale("en","US") formats 1234.5 as "$1,234.50".
        NumberFormat pesos = NumberFormat.getCurrencyInstance(new Locale(idi, sig));


        // Quantities arrive as text and Double.parseDouble needs a dot decimal point. For example,
        // price 2.0 with quantity "3.5" gives a line total of 7.0.
        double x = Double.parseDouble(Tcant1);
        double cant1 = Tpre1 * x;
        double y = Double.parseDouble(Tcant2);
        double cant2 = Tpre2 * y;
        double z = Double.parseDouble(Tcant3);
        double cant3 = Tpre3 * z;

        // With line totals 7.0, 10.0 and 3.0, suma is 20.0 and is shown formatted in totalfinal.
        double suma = cant1 + cant2 + cant3;


        relleno.setText(Trell);
        hormigon.setText(Thorm);
        moldaje.setText(Tmold);
        unidad1.setText(Tuni1);
        unidad2.setText(Tuni2);
        unidad3.setText(Tuni3);
        // Prices are shown exactly as they arrived, with no conversion, because in onCreate the
        // stored factor and fac are the same value.
        precio1.setText(String.valueOf(pesos.format(Tpre1)));
        precio2.setText(String.valueOf(pesos.format(Tpre2)));
        precio3.setText(String.valueOf(pesos.format(Tpre3)));
        // Quantities are shown as the raw extra strings, not formatted, so they keep whatever
        // digits the caller sent.
        cantidad1.setText(Tcant1);
        cantidad2.setText(Tcant2);
        cantidad3.setText(Tcant3);
        total1.setText(String.valueOf(pesos.format(cant1)));
        total2.setText(String.valueOf(pesos.format(cant2)));
        total3.setText(String.valueOf(pesos.format(cant3)));
        totalfinal.setText(String.valueOf(pesos.format(suma)));


        // signo is read after the amounts are set because only the header labels use it, and it is
        // then combined with the currency code.
        signo = datos.getString("signo","");
        unit.setText(getString(R.string.PreUni) + " " + signo);
        tot.setText(signo);
        // With code "CLP" and sign "$" this label ends in " (CLP $/m)".
        totalpresupuesto.setText(getString(R.string.TotPres) + " (" + cod + " " + signo + "/m)");

    }


    /**
     * Shows the no-connection message as a long Snackbar anchored to the root layout, with the
     * Material text view recolored and centered.
     */
    public void snackbarfuncion(){
        Snackbar snackbar = Snackbar
                .make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // The text view is found by the Material library's own id inside the Snackbar view,
        // because Snackbar has no setter for text color or alignment.
        TextView tv = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#FFCDD2"));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }



    /**
     * Public with a single View parameter, the shape Android needs for a layout android:onClick
     * handler. It returns to Main0Activity and passes the subscription value along.
     */
    public void Menu(View view){


        // Any value other than "NO" counts as subscribed and skips the connectivity check.
        suscripcion = getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")) {
            Intent menu = new Intent(this, Main0Activity.class);
            menu.putExtra("suscripcion",suscripcion);
            startActivity(menu);
        }else{

            // Non-subscribers navigate only through ConexionInternet's callbacks:
            // cuandoHayInternet opens the menu, and cuandoNOHayInternet shows the Snackbar
            // instead.
            ConexionInternet avisointernet = new ConexionInternet(this,
                    new ConexionInternet.EntoncesHacer() {
                        @Override
                        public void cuandoHayInternet() {
                            // Main54Activity.this is required here because a plain this would
                            // refer to the anonymous callback object, not to a Context.
                            Intent menu = new Intent(Main54Activity.this, Main0Activity.class);
                            menu.putExtra("suscripcion",suscripcion);
                            startActivity(menu);
                        }

                        @Override
                        public void cuandoNOHayInternet() {
                            snackbarfuncion();
                        }
                    });
            // The navigation waits for the callbacks to run after execute(), so nothing after this
            // call can rely on the menu having been opened.
            avisointernet.execute();



        }


    }

    protected void onResume() {

        SharedPreferences sharedPreferences = getSharedPreferences("datos",Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, so the difference becomes the full epoch time and always
        // takes the splash branch.
        long tiempo = sharedPreferences.getLong("tiempo",0);

        long actual = System.currentTimeMillis();

        long diferencia = actual - tiempo;

        // 16200000 ms is 4.5 hours, so a gap longer than that restarts the session at the splash
        // screen.
        if (diferencia > 16200000) {
            Intent sesion = new Intent(this, MainSplashActivity.class);
            startActivity(sesion);
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so Back cannot return to this stale screen.
            finishAffinity();
        }else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("tiempo", actual);
            // Refreshing the timestamp here as well keeps a session alive while the user moves
            // between screens without pausing for long.
            editor.commit();
        }

        // The parent call comes last, after a possible startActivity, so both branches still
        // finish the lifecycle call.
        super.onResume();


    }

    /**
     * Saves the moment the screen leaves the foreground so that the next onResume can measure time
     * away.
     */
    protected void onPause() {

        SharedPreferences sharedPreferences = getSharedPreferences("datos",Context.MODE_PRIVATE);

        long tiempo = System.currentTimeMillis();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("tiempo",tiempo);
        // commit writes synchronously, so the timestamp is on disk before the process can be
        // stopped.
        editor.commit();


        super.onPause();

    }




    /**
     * Inflates the shared overflow menu that holds the currency, unit system and Premium entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }




    /**
     * Each currency item writes five keys (factor, codigo, idioma, sigla, signo). The unit items
     * write factors not used on this screen. After any item, including unmatched ones, the amounts
     * are redrawn from the stored currency.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Each branch writes through this one editor, and commit finishes before the keys are read
        // back below.
        SharedPreferences sp = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (id == R.id.pesoargentino) {
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            // commit is synchronous, which is required because sp.getString further down must
            // already see the new values.
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.dolaraustraliano) {
            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.boliviano) {
            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.realbrasileno) {
            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.dolarcanadiense) {
            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.francosuizo) {
            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.pesochileno) {
            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.pesocolombiano) {
            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.pesocubano) {
            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.pesodominicano) {
            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.euro) {
            // The euro uses the Spanish locale, so amounts follow Spain's conventions, such as a
            // comma decimal and a trailing € sign.
            editor.putString("factor",getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.pesomexicano) {
            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.solperuano) {
            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.guarani) {
            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.dolarestadounidense) {
            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.pesouruguayo) {
            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.bolivarsoberano) {
            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id == R.id.stu) {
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
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();


        }else if(id == R.id.mks) {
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
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();


        }else if(id == R.id.Premium){
            Intent premium = new Intent(this,PremiumActivity.class);
            startActivity(premium);
        }


        // These locals shadow the fields of the same names, so the fields keep the values read in
        // onCreate.
        String idi = sp.getString("idioma","");
        String sig = sp.getString("sigla","");
        String signo = sp.getString("signo","");
        String cod = sp.getString("codigo","");

        // The redraw runs for every item. For a non-currency item the stored factor is unchanged,
        // so the result is the same as the last currency chosen.
        ActualizarDatos(idi,sig,signo,cod);


        // The parent return value is passed on, so this handler does not claim the click itself.
        return super.onOptionsItemSelected(item);
    }


    /**
     * The numbers are reread from the Intent, not from the fields, and the prices are converted by
     * the new "factor" over the one read in onCreate. For example, 1000 CLP becomes 1000 × 0.00125
     * = 1.25 USD.
     */
    public void ActualizarDatos(String pais, String sigla, String signo,String codigo){


        // The ratio is always taken against fac from onCreate and applied to the original Intent
        // prices, so switching currencies many times never compounds. If the stored factor still
        // equals fac, cambio is 1.
        double cambio = Double.parseDouble(getSharedPreferences("datos", Context.MODE_PRIVATE).getString("factor", "")) / Double.parseDouble(fac);
        double Tpre1 = getIntent().getDoubleExtra("precio1",0) * cambio;
        double Tpre2 = getIntent().getDoubleExtra("precio2",0) * cambio;
        double Tpre3 = getIntent().getDoubleExtra("precio3",0) * cambio;
        String Tcant1 = getIntent().getStringExtra("cantidad1");
        String Tcant2 = getIntent().getStringExtra("cantidad2");
        String Tcant3 = getIntent().getStringExtra("cantidad3");


        // The formatter takes the language and country passed in, so both the symbol and the
        // separators follow the new currency.
        NumberFormat pesos= NumberFormat.getCurrencyInstance(new Locale(pais, sigla));


        // Quantities are never converted; only the prices are scaled, so each line total scales by
        // exactly cambio.
        double x = Double.parseDouble(Tcant1);

        double y = Double.parseDouble(Tcant2);

        double z = Double.parseDouble(Tcant3);

        // Each line total is computed from the already converted price, for example a converted
        // price of 1.25 with quantity 4 gives 5.00.
        precio1.setText(String.valueOf(pesos.format(Tpre1)));
        precio2.setText(String.valueOf(pesos.format(Tpre2)));
        precio3.setText(String.valueOf(pesos.format(Tpre3)));
        total1.setText(String.valueOf(pesos.format(x * Tpre1)));
        total2.setText(String.valueOf(pesos.format(y * Tpre2)));
        total3.setText(String.valueOf(pesos.format(z * Tpre3)));
        // This sum must stay the same as suma in onCreate so the total changes after a currency
        // switch only by the rate.
        totalfinal.setText(String.valueOf(pesos.format((x * Tpre1) + (y * Tpre2) + (z * Tpre3))));
        // The header labels are rebuilt from the new sign and code in the same format onCreate
        // uses.
        unit.setText(getString(R.string.PreUni) + " " + signo);
        tot.setText(signo);
        totalpresupuesto.setText(getString(R.string.TotPres) + " (" + codigo + " " + signo + "/m)");


    }




}
