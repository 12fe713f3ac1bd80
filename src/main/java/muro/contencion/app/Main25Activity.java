/*
 * Shows a two-line cost estimate built from intent extras. Each line has a description, unit,
 * price and quantity, with line totals and a grand total formatted as currency for the locale
 * stored in the "datos" preferences. onCreate reads the extras and the stored currency settings,
 * fills the table and keeps the factor it started with. The overflow menu rewrites those settings,
 * and ActualizarDatos then re-derives every amount from the extras, scaled by the new factor over
 * the starting one. onPause and onResume share a "tiempo" timestamp in the same preferences to
 * send the user back to the splash screen after a long absence.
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
import android.widget.TableRow;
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

public class Main25Activity extends AppCompatActivity{

    ConstraintLayout layout;
    LinearLayout linearlayout;
    private TextView relleno;
    private TextView gavion;
    private TextView cantidad1;
    private TextView cantidad2;
    private TextView precio1;
    private TextView precio2;
    private TextView total1;
    private TextView total2;
    /**
     * Copy of the "suscripcion" extra. "NO" keeps the banner visible and routes Menu through the
     * internet check; any other value hides the banner and skips the check.
     */
    String suscripcion;
    /**
     * Currency settings read from "datos" in onCreate. fac keeps the factor in effect when the
     * screen opened and is never reassigned, so ActualizarDatos always converts relative to that
     * starting factor.
     */
    private String idi,sig,signo,cod,fac;
    private AdView aviso;
    private TextView totalfinal;
    private TextView preuni;
    private TextView tot;
    private TextView totalpresupuesto;
    private TextView unidad1;
    private TextView unidad2;
    /**
     * Row holding the first ("relleno") line; onCreate empties it when that line's quantity text
     * is "0.0".
     */
    private TableRow tablarelleno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main25);
        setTitle(R.string.murodegavion);

        // Initialises the ads SDK with the application id from resources before the banner
        // requests an ad.
        MobileAds.initialize(this, getString(R.string.Ban));

        aviso = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();


        // The ad is requested whatever the subscription flag; for subscribers it is loaded and
        // then hidden just below.
        aviso.loadAd(adRequest);


        Intent recibido = getIntent();
        suscripcion = recibido.getStringExtra("suscripcion");

        // The "suscripcion" extra must be present, because equals is called on it; an absent extra
        // throws a NullPointerException here.
        if(suscripcion.equals("NO")){
        }
        else{

            aviso.setVisibility(View.GONE);
        }


        layout = findViewById(R.id.layout);

        relleno = findViewById(R.id.relleno);
        gavion = findViewById(R.id.gavion);
        unidad1 = findViewById(R.id.unidad1);
        unidad2 = findViewById(R.id.unidad2);
        precio1 = findViewById(R.id.precio1);
        precio2 = findViewById(R.id.precio2);
        cantidad1 = findViewById(R.id.cantidad1);
        cantidad2 = findViewById(R.id.cantidad2);
        total1 = findViewById(R.id.total1);
        total2 = findViewById(R.id.total2);
        totalfinal = findViewById(R.id.totalfinal);
        tablarelleno = findViewById(R.id.tablarelleno);

        preuni = findViewById(R.id.preuni);
        tot = findViewById(R.id.tot);
        totalpresupuesto = findViewById(R.id.totalpresupuesto);


        // Prices arrive as doubles and default to 0 when absent. Quantities arrive as text and are
        // parsed below, so they must be numeric strings.
        String rell=getIntent().getStringExtra("rell");
        String gav=getIntent().getStringExtra("gav");
        String uni1 =getIntent().getStringExtra("uni1");
        String uni2 = getIntent().getStringExtra("uni2");
        double pre1 = getIntent().getDoubleExtra("precio1",0);
        double pre2 = getIntent().getDoubleExtra("precio2",0);
        String can1 = getIntent().getStringExtra("cant1");
        String can2 =getIntent().getStringExtra("cant2");

        SharedPreferences monedas = getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi = (monedas.getString("idioma", ""));
        sig =(monedas.getString("sigla", ""));
        cod =(monedas.getString("codigo", ""));
        fac =(monedas.getString("factor", ""));

        // Language plus country picks the currency formatting, e.g. "es" with "AR" after choosing
        // the Argentine peso option.
        NumberFormat ars = NumberFormat.getCurrencyInstance(new Locale(idi,sig));

        // Each line total is quantity times unit price; e.g. cant1 "10" with precio1 25.0 gives
        // 250.0. A null or non-numeric quantity throws here, before any view is filled.
        double tot1 = Double.parseDouble(can1) * pre1;
        double tot2 = Double.parseDouble(can2) * pre2;



        relleno.setText(rell);
        gavion.setText(gav);
        unidad1.setText(uni1);
        unidad2.setText(uni2);
        precio1.setText(String.valueOf(ars.format(pre1)));
        precio2.setText(String.valueOf(ars.format(pre2)));
        cantidad1.setText(can1);
        cantidad2.setText(can2);
        total1.setText((String.valueOf(ars.format(tot1))));
        total2.setText((String.valueOf(ars.format(tot2))));

        // The grand total is the plain sum of both lines. Continuing the example with cant2 "4"
        // and precio2 50.0, 250 + 200 = 450, formatted by ars.
        double totf = tot1 + tot2;

        totalfinal.setText((String.valueOf(ars.format(totf))));


        // The symbol is read separately for the column headings, which are plain text rather than
        // formatted amounts.
        signo=(monedas.getString("signo", ""));
        preuni.setText(getString(R.string.PreUni)+" "+signo);
        tot.setText(signo);
        // The heading appends the stored code and symbol per metre, e.g. "(ARS $/m)".
        totalpresupuesto.setText(getString(R.string.TotPres)+" ("+cod+" "+signo+"/m)");

        //Para ocultar la tabla de "relleno" cuando no hay datos.

        String cero = String.valueOf(can1);

        String cero1 = new String("0.0");
        // Only the exact text "0.0" empties the row; a quantity sent as "0" or "0.00" leaves it
        // filled. removeAllViews clears the row's children but keeps the row itself in the table.
        if (cero1.equals(cero)){

            tablarelleno.removeAllViews();
        }

    }
    /**
     * Shows the no-connection message on the root layout for a long duration. It recolours and
     * centres the Snackbar's own text view, found through the Material library's snackbar_text id.
     */
    public void snackbarfuncion(){

        Snackbar mSnackbar = Snackbar.make(layout, R.string.SinCon,  Snackbar.LENGTH_LONG);
        View view = mSnackbar.getView();
        TextView txtv = view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(Color.parseColor("#FFCDD2"));
        txtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        mSnackbar.show();
    }
    /**
     * Click handler that returns to Main0Activity and passes the subscription flag along. It reads
     * the flag again from the intent rather than relying on the field.
     */
    public void Menu(View view) {

        Intent cod = getIntent();
        suscripcion = cod.getStringExtra("suscripcion");

        // Non-subscribers only reach the menu when ConexionInternet reports a connection;
        // otherwise they stay here and see the Snackbar.
        if(suscripcion.equals("NO")) {


            ConexionInternet worker = new ConexionInternet(this, new ConexionInternet.EntoncesHacer() {
                @Override
                public void cuandoHayInternet() {
                    Intent menu = new Intent(Main25Activity.this, Main0Activity.class);
                    menu.putExtra("suscripcion", suscripcion);

                    startActivity(menu);
                }

                @Override
                public void cuandoNOHayInternet() {

                    snackbarfuncion();

                }
            });
            // Starts the check; navigation happens in whichever callback it invokes, not on return
            // from this call.
            worker.execute();
        }
        else {
            // Subscribers navigate straight away, with no connectivity check.
            Intent menu = new Intent(Main25Activity.this, Main0Activity.class);
            menu.putExtra("suscripcion", suscripcion);

            startActivity(menu);
        }

    }
    @Override
    protected void onResume() {
        // Compares now with the timestamp onPause saved. More than 16200000 ms (4.5 hours) away
        // restarts from MainSplashActivity and finishes this activity and those below it with the
        // same affinity. With no stored time, the default 0 makes the gap exceed the limit.
        SharedPreferences preferencias = getSharedPreferences("datos", Context.MODE_PRIVATE);
        long tiempo = preferencias.getLong("tiempo", 0);
        long tiempoactual = System.currentTimeMillis();
        long difmilisegundos = tiempoactual - tiempo;
        if(difmilisegundos>16200000){
            startActivity(new Intent(this, MainSplashActivity.class));
            finishAffinity();
        }
        else{
            // Otherwise refreshes the timestamp, so the timeout counts from this resume.
            SharedPreferences.Editor part = preferencias.edit();
            part.putLong("tiempo",tiempoactual);
            part.commit();
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        SharedPreferences preferencias = getSharedPreferences("datos",Context.MODE_PRIVATE);
        SharedPreferences.Editor  editor = preferencias.edit();
        // Stamps the leaving time with a synchronous commit, so the next onResume measures the
        // time spent away.
        editor.putLong("tiempo",System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }
    //  onCreateOptionsMenu  ////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        // Returning true makes the inflated overflow menu show.
        return true;
    }
    // onOptionsItemSelected ////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Every branch edits the same "datos" preferences that onCreate and ActualizarDatos read.
        SharedPreferences monedas = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = monedas.edit();

        if (id == R.id.pesoargentino) {

            // Each currency branch stores five keys together: the factor from a string resource,
            // the ISO code, the language and country for the Locale, and the display symbol. They
            // are committed before the ActualizarDatos call after the chain reads them back.
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolaraustraliano) {

            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.boliviano) {

            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        }
        else if (id == R.id.realbrasileno) {

            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolarcanadiense) {

            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.francosuizo) {

            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesochileno) {

            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesocolombiano) {

            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesocubano) {

            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesodominicano) {

            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.euro) {

            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo", "EUR");
            // The euro is formatted with the Spanish locale.
            editor.putString("idioma", "es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesomexicano) {

            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.solperuano) {

            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.guarani) {

            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolarestadounidense) {

            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesouruguayo) {

            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.bolivarsoberano) {

            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.stu) {

            // The unit-system branches store labels and multipliers under keys this class never
            // reads; the stu branch sets every multiplier to "1".
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "T");
            editor.putString("facfuer", "1");
            editor.putString("sobre", "T/m\u00B2");
            editor.putString("esf","kg/cm\u00B2");
            editor.putString("fcili","kg/cm\u00B2");
            editor.putString("pesesp","T/m\u00B3");
            editor.putString("facpes", "1");
            editor.putString("facsob","1");
            editor.putString("facfcili","1");
            editor.putString("facesf","1");
            editor.putString("are", "mm\u00B2/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.mks) {
            // Uses the same keys as stu, but with non-unit multipliers. Currency keys stay
            // unchanged, so the refresh after the chain redraws amounts at the current factor.
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "KN");
            editor.putString("facfuer", "9.8067");
            editor.putString("sobre", "KPa");
            editor.putString("esf","KPa");
            editor.putString("fcili","MPa");
            editor.putString("pesesp","KN/m\u00B3");
            editor.putString("facpes", "9.8067");
            editor.putString("facsob","9.8067" );
            editor.putString("facfcili","0.098067");
            editor.putString("facesf","98.067");




            editor.putString("are", "mm\u00B2/m");
            editor.putString("facare","1");

            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.Premium) {



                // Opening the premium screen does not skip the refresh after the chain.
                Intent gopremium= new Intent(this,PremiumActivity.class);

                startActivity(gopremium);

        }
        // Runs after every item, including unit and premium choices and ids that no branch
        // matches. It redraws all amounts from the stored currency keys.
        ActualizarDatos(monedas.getString("idioma", ""),monedas.getString("sigla", ""),monedas.getString("signo", ""),monedas.getString("codigo", ""));
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recomputes every amount from the original intent extras, not from the text on screen, so
     * changing currency repeatedly never compounds. The prices are converted by the new "factor"
     * over the one read in onCreate.
     */
    public void ActualizarDatos(String idioma, String sigla,String signo, String cod){
        // Worked example: if fac was "2" and the chosen option stores "6", cambio is 3, so precio1
        // 100 becomes 300 and, with cant1 "2.5", total1 becomes 750. With the factor unchanged,
        // cambio is 1 and the amounts match onCreate's. A non-numeric factor throws here.
        double cambio = Double.parseDouble(getSharedPreferences("datos", Context.MODE_PRIVATE).getString("factor", "")) / Double.parseDouble(fac);
        double pre1 = getIntent().getDoubleExtra("precio1",0) * cambio;
        double pre2 = getIntent().getDoubleExtra("precio2",0) * cambio;
        // Quantities are not scaled; only prices change with the currency.
        String cant1 = getIntent().getStringExtra("cant1");
        String cant2 =getIntent().getStringExtra("cant2");

        // Formatting uses the language and country passed in by the caller, not the idi and sig
        // fields, which stay as read in onCreate.
        NumberFormat ars = NumberFormat.getCurrencyInstance(new Locale(idioma,sigla));


        double tot1 = Double.parseDouble(cant1) * pre1;
        double tot2 = Double.parseDouble(cant2) * pre2;


        precio1.setText(String.valueOf(ars.format(pre1)));
        precio2.setText(String.valueOf(ars.format(pre2)));
        total1.setText((String.valueOf(ars.format(tot1))));
        total2.setText((String.valueOf(ars.format(tot2))));
        double totf = tot1 + tot2;
        totalfinal.setText((String.valueOf(ars.format(totf))));
        // The cod parameter shadows the field, so the heading shows the newly chosen code together
        // with the new symbol.
        preuni.setText(getString(R.string.PreUni)+" "+signo);
        tot.setText(signo);
        totalpresupuesto.setText(getString(R.string.TotPres)+" ("+cod+" "+signo+"/m)");
    }






}
