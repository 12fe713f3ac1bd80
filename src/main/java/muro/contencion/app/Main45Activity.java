/*
 * Shows a priced breakdown for two items whose names, units, unit prices and quantities arrive as
 * extras on the launching Intent. Each price is multiplied by its quantity, and prices, line
 * totals and grand total are formatted in the currency set in the "datos" preferences. The
 * overflow menu rewrites currency or unit keys in those same preferences and then recomputes the
 * figures through ActualizarDatos, scaling the Intent prices by the ratio of the new "factor" to
 * the one read in onCreate. onPause and onResume share a "tiempo" timestamp there, and a gap over
 * 4.5 hours restarts the app from MainSplashActivity. The ad banner and the back-to-menu path both
 * depend on whether the "suscripcion" extra equals "NO".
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

import static android.widget.Toast.LENGTH_SHORT;

public class Main45Activity extends AppCompatActivity {

    /**
     * Root view of the layout, used as the anchor for the no-connection Snackbar.
     */
    ConstraintLayout layout;
    LinearLayout linearlayout;
    /**
     * Banner ad view; it always loads a request and is hidden afterwards for any subscription
     * value other than "NO".
     */
    private AdView aviso;
    /**
     * Currency settings read from preferences in onCreate. fac is never reread, so it stays the
     * base that every later conversion in ActualizarDatos divides by.
     */
    private String idi,sig,cod,signo,fac;
    private TextView relleno,refuerzo,unidad1,unidad2,precio1,precio2,cantidad1,cantidad2,total1,total2,totalfinal,
    preuni,tot,totalpresupuesto;
    private String longitud,faclongitud;
    /**
     * Copy of the "suscripcion" extra; Menu reads it again before each use.
     */
    String suscripcion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main45);


        setTitle(R.string.murodegeosintetico);
        // Initializes the ads SDK with the id held in the Ban string resource before the banner
        // requests an ad.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso= (AdView) findViewById(R.id.adView);
        //Creamos una solicitud de anuncio
        AdRequest adRequest=new AdRequest.Builder().build();
        //Cargamos el anuncio en el AdView
        aviso.loadAd(adRequest);
        // equals is called on this value below, so the launching Intent must supply "suscripcion".
        suscripcion=getIntent().getStringExtra("suscripcion");

        // Any value other than "NO", including different case, hides the banner with GONE, so it
        // also takes up no layout space.
        if(!suscripcion.equals("NO") ){
            aviso.setVisibility(View.GONE);
        }

        layout=(ConstraintLayout)findViewById(R.id.layout);

        relleno=(TextView)findViewById(R.id.relleno);
        refuerzo=(TextView)findViewById(R.id.refuerzo);
        unidad1=(TextView)findViewById(R.id.unidad1);
        unidad2=(TextView)findViewById(R.id.unidad2);
        precio1=(TextView)findViewById(R.id.precio1);
        precio2=(TextView)findViewById(R.id.precio2);
        cantidad1=(TextView)findViewById(R.id.cantidad1);
        cantidad2=(TextView)findViewById(R.id.cantidad2);
        total1=(TextView)findViewById(R.id.total1);
        total2=(TextView)findViewById(R.id.total2);
        totalfinal=(TextView)findViewById(R.id.totalfinal);

        preuni=(TextView)findViewById(R.id.preuni);
        tot=(TextView)findViewById(R.id.tot);
        totalpresupuesto=(TextView)findViewById(R.id.totalpresupuesto);

        /*Recibimos los datos de rell=Relleno, ref=Refuerzo, uni1=material, uni2=material, precio1=precio por metro
        , precio2=precio por metro, cant1=cantidad por metro, cant2=cantidad por metro */

        String rell=getIntent().getStringExtra("rell");
        String ref=getIntent().getStringExtra("ref");
        String uni1=getIntent().getStringExtra("uni1");
        String uni2=getIntent().getStringExtra("uni2");
        // A missing price extra defaults to 0, which yields zero totals instead of an error.
        double precio1 = getIntent().getDoubleExtra("precio1", 0);
        double precio2 = getIntent().getDoubleExtra("precio2", 0);
        // Quantities arrive as strings, are shown as received and are parsed only for the totals;
        // a null or non-numeric value makes Double.parseDouble throw.
        String cant1 = getIntent().getStringExtra("cant1");
        String cant2 = getIntent().getStringExtra("cant2");

        // The "datos" preferences hold the currency, unit and timestamp keys that every method in
        // this class reads or writes.
        SharedPreferences prefe = getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi=prefe.getString("idioma","");
        sig=prefe.getString("sigla","");
        cod= prefe.getString("codigo","");
        // The factor is kept as text and parsed only in ActualizarDatos, so it must hold a number
        // for a later menu selection to work.
        fac= prefe.getString("factor","");

        //Asignamos la moneda segun donde estemos
        NumberFormat dolar= NumberFormat.getCurrencyInstance(new Locale(idi,sig));
        //Calculo de Importes
        double tot1= Double.parseDouble(cant1)*precio1;
        // Line totals are quantity times unit price, for example a quantity of "2.5" at a price of
        // 100 gives 250, and the grand total is their sum.
        double tot2= Double.parseDouble(cant2)*precio2;

        relleno.setText(rell);
        refuerzo.setText(ref);
        unidad1.setText(uni1);
        unidad2.setText(uni2);
        // this. selects the TextView field, because the local double precio1 declared above
        // shadows it.
        this.precio1.setText(String.valueOf(dolar.format(precio1)));
        this.precio2.setText(String.valueOf(dolar.format(precio2)));
        cantidad1.setText(cant1);
        cantidad2.setText(cant2);
        total1.setText(String.valueOf(dolar.format(tot1)));
        total2.setText(String.valueOf(dolar.format(tot2)));
        totalfinal.setText(String.valueOf(dolar.format(tot1+tot2)));

        // The symbol is read only for the labels; the amounts get their symbol from the
        // locale-based NumberFormat.
        signo=prefe.getString("signo","");
        preuni.setText(getString(R.string.PreUni)+ " " + signo);
        tot.setText(signo);
        // Builds a header of the form TotPres text followed by "(ARS $/m)" when the code is ARS
        // and the symbol is $.
        totalpresupuesto.setText(getString(R.string.TotPres)+ " (" + cod + " " + signo+ "/m)");




    }

    /**
     * Shows the SinCon message for a long duration, anchored to layout; Menu calls it when its
     * connection check fails.
     */
    public void snackbarfuncion(){

        Snackbar snackbar=Snackbar.make(layout,R.string.SinCon, Snackbar.LENGTH_LONG);

        View snackbarview=snackbar.getView();
        // snackbar_text is the Material library id of the Snackbar's message view, which is looked
        // up to restyle the message text.
        TextView textView=(TextView) snackbarview.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Takes a View argument, the shape Android expects for a click handler declared in the layout.
     */
    public void Menu(View view) {
        suscripcion=getIntent().getStringExtra("suscripcion");

        // With any value other than "NO", Main0Activity opens at once with no connection check.
        if (!suscripcion.equals("NO")) {
            Intent menu = new Intent(this, Main0Activity.class);
            menu.putExtra("suscripcion",suscripcion);
            startActivity(menu);
        }else {

            // With "NO", navigation is handed to ConexionInternet: one callback opens
            // Main0Activity and the other shows the no-connection snackbar.
            ConexionInternet internet=new ConexionInternet(this, new ConexionInternet.EntoncesHacer() {
                @Override
                public void cuandoHayInternet() {
                    // Main45Activity.this is needed because a plain this here would refer to the
                    // anonymous callback, not to a Context.
                    Intent menu = new Intent(Main45Activity.this, Main0Activity.class);
                    // The subscription extra is passed on so that Main0Activity gets the same
                    // value this screen received.
                    menu.putExtra("suscripcion",suscripcion);
                    startActivity(menu);
                }

                @Override
                public void cuandoNOHayInternet() {
                    snackbarfuncion();

                }
            });
            internet.execute();

        }
    }


    /**
     * Restarts the app if the gap since the last stored "tiempo" exceeds 4.5*60*60*1000 =
     * 16,200,000 ms, which is 4.5 hours.
     */
    @Override
    protected void onResume() {
        SharedPreferences prefe=getSharedPreferences("datos", Context.MODE_PRIVATE);
        // With no stored time the default 0 makes the gap the whole epoch time, so the restart
        // branch is taken.
        long tiempoguardado=prefe.getLong("tiempo",0);
        long tiempoactual=System.currentTimeMillis();
        if(tiempoactual - tiempoguardado > 4.5*60*60*1000){
            startActivity(new Intent(this,MainSplashActivity.class));
            // finishAffinity closes this activity and the ones below it in the task, leaving only
            // the splash screen that was just started.
            finishAffinity();
        }else{
            // Within the limit the timestamp is refreshed, so only the time spent away between
            // onPause and onResume is measured.
            SharedPreferences.Editor editor=prefe.edit();
            editor.putLong("tiempo",tiempoactual);
            editor.commit();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Records the moment the screen leaves the foreground, for the gap check in onResume.
        SharedPreferences prefe=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefe.edit();
        editor.putLong("tiempo",System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This inflates the menu and adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        // Returning true makes the overflow menu display.
        return true;
    }

    /**
     * Each currency item writes five keys (factor from a string resource, ISO code, language and
     * country for the Locale, and symbol), commits them and shows a toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        SharedPreferences prefe=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefe.edit();

        if(id==R.id.pesoargentino){
            // The factor comes from a string resource, so it is parsed as a number in
            // ActualizarDatos.
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.dolaraustraliano){
            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.boliviano){
            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.realbrasileno){
            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.dolarcanadiense){
            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.francosuizo){
            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.pesochileno){
            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.pesocolombiano){
            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.pesocubano){
            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.pesodominicano){
            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.euro){
            editor.putString("factor",getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.pesomexicano){
            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.solperuano){
            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.guarani){
            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.dolarestadounidense){
            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.pesouruguayo){
            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.bolivarsoberano){
            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda,LENGTH_SHORT).show();
        }
        else if(id==R.id.stu){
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
            Toast.makeText(this,R.string.Unidad,LENGTH_SHORT).show();
        }
        else if(id==R.id.mks){
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","KN");
            // Each mks factor converts the stu unit to the labelled one, for example 1 kg/cm²
            // times 98.067 gives 98.067 KPa.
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
            Toast.makeText(this,R.string.Unidad,LENGTH_SHORT).show();
        }
        else if(id==R.id.Premium){
            // Opens the subscription screen without passing the "suscripcion" extra.
            Intent suscribir=new Intent(this,PremiumActivity.class);
            startActivity(suscribir);
        }

        // Runs after every item, including unit items and Premium; if the factor is unchanged the
        // ratio is 1 and the figures are redrawn unchanged.
        String idi=prefe.getString("idioma","");
        String sig=prefe.getString("sigla","");
        String sig2=prefe.getString("signo","");
        String codigo= prefe.getString("codigo","");
        ActualizarDatos(idi,sig,sig2,codigo);
        // The base class handles any item not matched above and supplies the return value.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The prices and quantities are read again from the intent, and the prices are converted by
     * the new "factor" over the one read in onCreate.
     */
    public void ActualizarDatos(String idi, String sig, String signo, String cod){

        // The ratio is the newly stored factor over the fac read in onCreate; for example 0.5 over
        // 1 gives 0.5. A stored base of 0 makes the ratio infinite, or NaN if the new factor is
        // also 0.
        double cambio = Double.parseDouble(getSharedPreferences("datos", Context.MODE_PRIVATE).getString("factor", "")) / Double.parseDouble(fac);
        // Prices always restart from the Intent values, not the displayed ones, so switching A to
        // B to C gives the ratio C/A with no compounding of earlier conversions.
        double precio1 = getIntent().getDoubleExtra("precio1", 0) * cambio;
        double precio2 = getIntent().getDoubleExtra("precio2", 0) * cambio;
        String cant1 = getIntent().getStringExtra("cant1");
        String cant2 = getIntent().getStringExtra("cant2");

        //Asignamos la moneda segun donde estemos
        NumberFormat dolar= NumberFormat.getCurrencyInstance(new Locale(idi,sig));
        //Calculo de Importes
        double tot1= Double.parseDouble(cant1)*precio1;
        // With the 0.5 ratio, a price of 100 becomes 50, and a quantity of 2 then gives a line
        // total of 100.
        double tot2= Double.parseDouble(cant2)*precio2;

        // Quantities and item names are not rewritten because a currency change does not alter
        // them.
        this.precio1.setText(String.valueOf(dolar.format(precio1)));
        this.precio2.setText(String.valueOf(dolar.format(precio2)));
        total1.setText(String.valueOf(dolar.format(tot1)));
        total2.setText(String.valueOf(dolar.format(tot2)));
        totalfinal.setText(String.valueOf(dolar.format(tot1+tot2)));

        // Labels are rebuilt with the passed symbol and code so that they match the newly selected
        // currency.
        preuni.setText(getString(R.string.PreUni)+ " " + signo);
        tot.setText(signo);
        totalpresupuesto.setText(getString(R.string.TotPres)+ " (" + cod + " " + signo+ "/m)");

    }

}
