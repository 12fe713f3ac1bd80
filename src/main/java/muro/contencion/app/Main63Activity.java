/*
 * Shows a cost table of four items and their total. Each item's name, unit, price and quantity
 * come from the launching Intent, and each row total is quantity times price. Amounts are
 * formatted as currency for a locale stored in the "datos" shared preferences. The overflow menu
 * writes currency or unit settings into those same preferences and then calls ActualizarDatos,
 * which reprices everything by the ratio of the new "factor" to the one captured in onCreate.
 * onPause and onResume share a "tiempo" timestamp so that after a long absence the app restarts at
 * its splash screen.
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
import java.util.Date;
import java.util.Locale;

public class Main63Activity extends AppCompatActivity{

    /**
     * onCreate fills these views and ActualizarDatos overwrites them. The precioN and totalN views
     * hold currency-formatted text, so their contents cannot be parsed back into numbers.
     */
    private TextView relleno,transporte,
            tablestaca,tirante, unidad1, unidad2, unidad3, unidad4,
            precio1, precio2, precio3, precio4, cantidad1, cantidad2, cantidad3, cantidad4,
            total1, total2, total3, total4, totalfinal, unit, tot, totalpresupuesto;

    private TableRow tabla;
    private AdView aviso;
    /**
     * idi and sig form the formatting Locale, and cod and signo feed the header labels. fac is
     * read only in onCreate and is never reassigned, so it stays the denominator of every later
     * conversion. That way each conversion starts from the Intent's original prices rather than
     * from a previously converted value.
     */
    private String idi,sig,signo,cod,suscripcion,fac;
    ConstraintLayout layout;
    LinearLayout linearlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main63);
        setTitle(R.string.murodetablestacas);

        // The SDK is initialized before the banner's request is built and loaded.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = (AdView)findViewById(R.id.adView);
        AdRequest oferta = new AdRequest.Builder().build();
        aviso.loadAd(oferta);

        //suscripcion: si no es "NO" se oculta el anuncio
        suscripcion = getIntent().getStringExtra("suscripcion");
        // The launching Intent must carry a "suscripcion" extra. Any value other than "NO" hides
        // the banner after loadAd has already been called.
        if(!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);
        }

        layout = (ConstraintLayout)findViewById(R.id.layout);

        relleno = (TextView) findViewById(R.id.relleno);
        transporte = (TextView) findViewById(R.id.transporte);
        tablestaca = (TextView) findViewById(R.id.tablestaca);
        tirante = (TextView) findViewById(R.id.tirante);
        unidad1 = (TextView) findViewById(R.id.unidad1);
        unidad2 = (TextView) findViewById(R.id.unidad2);
        unidad3 = (TextView) findViewById(R.id.unidad3);
        unidad4 = (TextView) findViewById(R.id.unidad4);
        precio1 = (TextView) findViewById(R.id.precio1);
        precio2 = (TextView) findViewById(R.id.precio2);
        precio3 = (TextView) findViewById(R.id.precio3);
        precio4 = (TextView) findViewById(R.id.precio4);
        cantidad1 = (TextView) findViewById(R.id.cantidad1);
        cantidad2 = (TextView) findViewById(R.id.cantidad2);
        cantidad3 = (TextView) findViewById(R.id.cantidad3);
        cantidad4 = (TextView) findViewById(R.id.cantidad4);
        total1 = (TextView) findViewById(R.id.total1);
        total2 = (TextView) findViewById(R.id.total2);
        total3 = (TextView) findViewById(R.id.total3);
        total4 = (TextView) findViewById(R.id.total4);
        totalfinal = (TextView) findViewById(R.id.totalfinal);
        tabla= (TableRow) findViewById(R.id.tabla);
        unit = (TextView) findViewById(R.id.unit);
        tot = (TextView) findViewById(R.id.tot);
        totalpresupuesto = (TextView) findViewById(R.id.totalpresupuesto);

        // The row labels and units are passed through unchanged as strings, and "tir" is display
        // text. The separate "tira" extra checked at the end of onCreate is a different key.
        String rel= getIntent().getStringExtra("rell");
        String tran= getIntent().getStringExtra("trans");
        String table= getIntent().getStringExtra("table");
        String tir= getIntent().getStringExtra("tir");
        String uni1= getIntent().getStringExtra("uni1");
        String uni2= getIntent().getStringExtra("uni2");
        String uni3= getIntent().getStringExtra("uni3");
        String uni4= getIntent().getStringExtra("uni4");
        // Prices arrive as doubles and default to 0 when absent, which makes that row's total 0.
        Double pre1= getIntent().getDoubleExtra("precio1", 0);
        Double pre2= getIntent().getDoubleExtra("precio2", 0);
        Double pre3= getIntent().getDoubleExtra("precio3", 0);
        Double pre4= getIntent().getDoubleExtra("precio4", 0);
        // Quantities arrive as strings and are parsed below, so each must hold a decimal number.
        String  cant1= getIntent().getStringExtra("cant1");
        String cant2= getIntent().getStringExtra("cant2");
        String cant3= getIntent().getStringExtra("cant3");
        String cant4= getIntent().getStringExtra("cant4");


        // Every preference in this class comes from the "datos" file. Each missing string defaults
        // to "", which the Locale and header text use as is.
        SharedPreferences preferencias = getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi=preferencias.getString("idioma","");
        sig=preferencias.getString("sigla","");
        cod=preferencias.getString("codigo","");
        fac=preferencias.getString("factor","");

        // The language and country come from the stored currency choice. For example, "en" and
        // "US" format 1234.5 as $1,234.50.
        NumberFormat nf6 = NumberFormat.getCurrencyInstance(new Locale(idi,sig));
        // Each row total is the parsed quantity times the price. For example, cant1 "12.5" with
        // pre1 40.0 gives tr1 = 500.0. A null or non-numeric quantity makes parseDouble throw, and
        // onCreate stops there.
        double tr1=Double.parseDouble(cant1)*pre1;
        double tr2=Double.parseDouble(cant2)*pre2;
        double tr3=Double.parseDouble(cant3)*pre3;
        double tr4=Double.parseDouble(cant4)*pre4;
        // The grand total is the plain sum of the four unrounded row totals. Rounding happens only
        // in the formatter.
        double trfinal=tr1+tr2+tr3+tr4;


        relleno.setText(rel);
        transporte.setText(tran);
        tablestaca.setText(table);
        tirante.setText(tir);
        unidad1.setText(uni1);
        unidad2.setText(uni2);
        unidad3.setText(uni3);
        unidad4.setText(uni4);
        precio1.setText(String.valueOf(nf6.format(pre1)));
        precio2.setText(String.valueOf(nf6.format(pre2)));
        precio3.setText(String.valueOf(nf6.format(pre3)));
        precio4.setText(String.valueOf(nf6.format(pre4)));
        cantidad1.setText(cant1);
        cantidad2.setText(cant2);
        cantidad3.setText(cant3);
        cantidad4.setText(cant4);
        total1.setText(String.valueOf(nf6.format(tr1)));
        total2.setText(String.valueOf(nf6.format(tr2)));
        total3.setText(String.valueOf(nf6.format(tr3)));
        total4.setText(String.valueOf(nf6.format(tr4)));
        totalfinal.setText(String.valueOf(nf6.format(trfinal)));

        // The symbol is read separately from the Locale, so the label text can differ from the
        // symbol the formatter prints.
        signo=preferencias.getString("signo","");
        unit.setText(getString(R.string.PreUni)+" "+signo);
        tot.setText(signo);
        // The header combines a string resource with the code and symbol. With cod "USD" and signo
        // "$" it ends in "(USD $/m)".
        totalpresupuesto.setText(getString(R.string.TotPres)+" ("+cod+" "+signo+"/m)");

        // When "tira" is 0 or absent, every child of the tabla row is removed, so that row shows
        // nothing.
        if (getIntent().getDoubleExtra("tira", 0)==0){
            tabla.removeAllViews();
        }

    }

    /**
     * This is the offline callback of Menu. The message is anchored to the root ConstraintLayout,
     * and its text is recolored and centered before it is shown.
     */
    public void snackbarfuncion(){
        Snackbar snackbar = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout)snackbar.getView();
        TextView textViewsnackbar = (TextView)snackbarLayout.findViewById(R.id.snackbar_text);
        textViewsnackbar.setTextColor(Color.parseColor("#FFCDD2"));
        textViewsnackbar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Navigation to Main0Activity is direct when suscripcion is not "NO". Otherwise it waits for a
     * connectivity check. The extra is re-read from the Intent and passed on so the next screen
     * gets the same value.
     */
    public void Menu(View view){

        suscripcion = getIntent().getStringExtra("suscripcion");
        if(! suscripcion.equals("NO")) {
            Intent miintent=new Intent(this,Main0Activity.class);
            miintent.putExtra("suscripcion",suscripcion);
            startActivity(miintent);
        }
        else {
            // The anonymous callback captures this activity. Navigation happens in
            // cuandoHayInternet only after the check finishes, and a failed check shows the
            // snackbar instead.
            ConexionInternet conexion  = new ConexionInternet(this, new ConexionInternet.EntoncesHacer() {
                @Override
                public void cuandoHayInternet() {
                    Intent miintent=new Intent(Main63Activity.this,Main0Activity.class);
                    miintent.putExtra("suscripcion",suscripcion);
                    startActivity(miintent);
                }

                @Override
                public void cuandoNOHayInternet() {
                    snackbarfuncion();
                }
            });
            // execute starts the check and returns, so Menu itself ends before either callback
            // runs.
            conexion.execute();
        }
    }

    /**
     * Compares now with the timestamp onPause stored. A missing "tiempo" defaults to 0, which
     * counts as a very long absence and triggers the restart.
     */
    @Override
    protected void onResume() {

        SharedPreferences datos = getSharedPreferences("datos", Context.MODE_PRIVATE);
        long tiempoguardado = datos.getLong("tiempo", 0);
        long tiempoactualizado = new Date().getTime();

        //4,5 horas
        if(((tiempoactualizado - tiempoguardado) > 16200000L)){
            startActivity(new Intent(this,MainSplashActivity.class));
            finishAffinity();
        }
        else{
            // Within the limit, the stored time is refreshed so the next check measures from this
            // resume.
            SharedPreferences.Editor editor = datos.edit();
            editor.putLong("tiempo",tiempoactualizado);
            // commit writes synchronously, so the value is in storage before the activity
            // continues.
            editor.commit();
        }
        super.onResume();
    }

    /**
     * Saving the time on every pause means the next onResume measures how long the app was away,
     * not how long it has been open.
     */
    @Override
    protected void onPause() {
        SharedPreferences datos = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = datos.edit();
        editor.putLong("tiempo",new Date().getTime());
        editor.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){ getMenuInflater().inflate(R.menu.overflow, menu); return true; }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {   int xid=item.getItemId();
        SharedPreferences preferencias=getSharedPreferences("datos",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferencias.edit();

        // Each currency branch stores a conversion "factor" string resource plus a code, language,
        // country and symbol. ActualizarDatos parses that factor as a double, so the resource must
        // be numeric.
        if (xid==R.id.pesoargentino) {editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.dolaraustraliano) {editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.boliviano) {editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.realbrasileno) {editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo", "R$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.dolarcanadiense) {editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo", "C$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.francosuizo) {editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo", "CHF");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.pesochileno) { editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.pesocolombiano) {editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.pesocubano) {editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.pesodominicano) {editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo", "RD$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        // The euro uses the "es"/"ES" Locale, so amounts are formatted with Spanish conventions.
        if (xid==R.id.euro) {editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo", "€");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.pesomexicano) {editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.solperuano) {editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo", "S/");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.guarani) {editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo", "Gs");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.dolarestadounidense) {editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.pesouruguayo) {editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        if (xid==R.id.bolivarsoberano) {editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Moneda, Toast.LENGTH_SHORT).show(); }
        // The two unit-system branches store labels and multipliers as strings. None of these keys
        // is read in this class, so choosing one does not change this screen's numbers.
        if (xid==R.id.stu) {editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "T");
            editor.putString("facfuer", "1");
            editor.putString("sobre", "T/m\u00B2");
            editor.putString("esf", "kg/cm\u00B2");
            editor.putString("fcili", "kg/cm\u00B2");
            editor.putString("pesesp", "T/m\u00B3");
            editor.putString("facpes", "1");
            editor.putString("facsob", "1");
            editor.putString("facfcili", "1");
            editor.putString("facesf", "1");
            editor.putString("are", "mm\u00B2/m");
            editor.putString("facare", "1");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Unidad, Toast.LENGTH_SHORT).show();}
        if (xid==R.id.mks) {editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "KN");
            editor.putString("facfuer", "9.8067");
            editor.putString("sobre", "KPa");
            editor.putString("esf", "KPa");
            editor.putString("fcili", "MPa");
            editor.putString("pesesp", "KN/m\u00B3");
            editor.putString("facpes", "9.8067");
            editor.putString("facsob", "9.8067");
            editor.putString("facfcili", "0.098067");
            editor.putString("facesf", "98.067");
            editor.putString("are", "mm\u00B2/m");
            editor.putString("facare", "1");
            editor.commit();
            Toast.makeText(Main63Activity.this,R.string.Unidad, Toast.LENGTH_SHORT).show(); }

        // Opens the purchase screen without touching preferences.
        if(xid==R.id.Premium){ //ir a la actividad para premium

            //logica cambio de pagina
            Intent miintent = new Intent(this,PremiumActivity.class);
            startActivity(miintent);

        }

        // These reads run after any item, including Premium and the unit items. In those cases the
        // factor is unchanged, the ratio is 1, and the table is simply redrawn with the stored
        // settings.
        String ISO = preferencias.getString("idioma","");
        String signoISO= preferencias.getString("sigla","");
        String sign= preferencias.getString("signo","");
        String COD= preferencias.getString("codigo","");

        ActualizarDatos(ISO,signoISO,sign,COD);

        // Returning the superclass result leaves standard handling of unmatched items to
        // AppCompatActivity.
        return super.onOptionsItemSelected(item);}

    /**
     * Recomputes from the launching Intent instead of the TextViews. The shown prices and totals
     * are already currency-formatted text, so the raw numbers only survive in the extras. The
     * prices are converted by the new "factor" over the one read in onCreate. The unit and
     * row-name views are left as onCreate set them.
     */
    public void ActualizarDatos(String idNN, String sir, String simb, String cd ){

        // Both factors must parse as doubles. For example, with fac "1" and a new factor "20",
        // cambio is 20 and a price of 15.0 becomes 300.0. An old factor of "0" makes cambio
        // infinite, or NaN if both factors are "0".
        double cambio = Double.parseDouble(getSharedPreferences("datos", Context.MODE_PRIVATE).getString("factor", "")) / Double.parseDouble(fac);
        Double pre1 = getIntent().getDoubleExtra("precio1", 0) * cambio;
        Double pre2 = getIntent().getDoubleExtra("precio2", 0) * cambio;
        Double pre3 = getIntent().getDoubleExtra("precio3", 0) * cambio;
        Double pre4 = getIntent().getDoubleExtra("precio4", 0) * cambio;
        // The quantities are not converted, since only prices change with currency. They must
        // still parse as numbers, as in onCreate.
        String cant1 = getIntent().getStringExtra("cant1");
        String cant2 = getIntent().getStringExtra("cant2");
        String cant3 = getIntent().getStringExtra("cant3");
        String cant4 = getIntent().getStringExtra("cant4");

        // The formatter uses the locale passed in rather than the fields, so the new currency
        // applies even though idi and sig keep their onCreate values.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale(idNN,sir));

        // The multiplication order differs between rows but does not change the results. The total
        // again sums the unrounded values.
        double tr1 = Double.parseDouble(cant1) * pre1;
        double tr2 = pre2 * Double.parseDouble(cant2);
        double tr3 = Double.parseDouble(cant3)* pre3;
        double tr4 = pre4 * Double.parseDouble(cant4);
        double totalfin=tr1+tr2+tr3+tr4;

        precio1.setText(String.valueOf(nf.format(pre1)));
        precio2.setText(String.valueOf(nf.format(pre2)));
        precio3.setText(String.valueOf(nf.format(pre3)));
        precio4.setText(String.valueOf(nf.format(pre4)));

        total1.setText(String.valueOf(nf.format(tr1)));
        total2.setText(String.valueOf(nf.format(tr2)));
        total3.setText(String.valueOf(nf.format(tr3)));
        total4.setText(String.valueOf(nf.format(tr4)));
        totalfinal.setText(String.valueOf(nf.format(totalfin)));

        // Uses the same label formats as onCreate, with the new symbol and code.
        unit.setText(getString(R.string.PreUni)+" "+simb);
        tot.setText(simb);
        totalpresupuesto.setText(getString(R.string.TotPres)+" ("+cd+" "+simb+"/m)");

    }



}
