/*
 * Builds a results table from arrays that the launching Intent carries: "z", "Ltot" and "area",
 * with a row count in "ref" and three quantities "cant1", "cant2" and "cant4". Each row is scaled
 * by unit factors kept in the "datos" SharedPreferences, and each row's spinner offers a fixed
 * list of product strings. ActualizarUnidades rebuilds the table in onCreate, again in every
 * onResume and after every options-menu choice, so a unit change shows at once. The menu writes
 * currency or unit settings into the same preferences, and Premium opens another screen. onPause
 * and onResume share the "tiempo" timestamp to send the user back to the splash screen after a
 * long absence.
 */
package muro.contencion.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class Main32Activity extends AppCompatActivity {
    /**
     * Comes from the "suscripcion" extra, and any value other than "NO" hides the ad; it is also
     * handed to every table row, and the extra must be present because equals is called on it
     * directly.
     */
    String suscripcion;
    /**
     * Unit label and factor text read from preferences on each rebuild; the factors stay strings
     * and are parsed once per cell.
     */
    private String longitud, faclongitud, areauni, facarea;
    private AdView aviso;
    private TableLayout tablarefuerzo;
    private Button boton2;
    ConstraintLayout layout;
    LinearLayout linearlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main32);
        setTitle(R.string.murodetierrarmada);
        // Ads are initialized before the banner request is built and loaded below.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso=(AdView) findViewById(R.id.adView);
        AdRequest adrequest=new AdRequest.Builder().build();
        aviso.loadAd(adrequest);
        suscripcion=getIntent().getStringExtra("suscripcion");
        // The ad is requested first and only hidden afterwards, so subscribers still trigger the
        // load but never see the view.
        if(!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }
        // layout must be found before the first rebuild because every row receives it.
        layout = (ConstraintLayout) findViewById(R.id.layout);
        // On a fresh start the table is built here and then again in onResume, since onResume
        // always follows onCreate.
        ActualizarUnidades();
    }
    @Override
    protected void onResume()
    {//tienen configuradas las ventanas para actividad más sesión de 4,5hs, mayor a eso a la splash directamente
        // The same "datos" preferences hold the timestamp, the currency settings and the unit
        // settings.
        SharedPreferences prefs = getSharedPreferences("datos", 0);
        long starttime = prefs.getLong("tiempo", 0);
        long currenttime = System.currentTimeMillis();
        // 16200000 ms / 3600000 = 4.5 h; with no stored "tiempo" the default of 0 makes the
        // difference larger than that, so a first visit with no stored timestamp also goes to the
        // splash.
        if ((currenttime - starttime) > 16200000) {//valor en milisegundos
            Intent intscreen = new Intent(this, MainSplashActivity.class);
            startActivity(intscreen);
            // finishAffinity closes this activity and the ones below it in the task, so Back
            // cannot return to stale results.
            finishAffinity();
        }
        else {
            // Within the window the timestamp is refreshed, so the 4.5 h limit counts from the
            // latest resume or pause, not from launch.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("tiempo", currenttime);
            editor.commit();
        }
        // Units may have changed on another screen while this one was paused, so the table is
        // re-read here.
        ActualizarUnidades();
        super.onResume();
    }
    @Override
    protected void onPause() {
        SharedPreferences prefs = getSharedPreferences("datos", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Stamping the time on pause lets onResume measure how long the app was away.
        editor.putLong("tiempo", System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }
    /**
     * Returning true is what makes the inflated overflow menu appear.
     */
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflador=getMenuInflater();//para que se visualice el menú
        inflador.inflate(R.menu.overflow, menu);
        return true;//para que se visualice el menú
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each currency branch stores a "factor" string resource with a code, language, country
        // code and symbol; this screen's table reads none of those keys.
        int id=item.getItemId();
        SharedPreferences varg= getSharedPreferences("datos", 0);
        SharedPreferences.Editor editor = varg.edit();
        if (id==R.id.pesoargentino){
            String s= getString(R.string.ArgentinoPeso);
            editor.putString("factor", s);
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            // commit writes synchronously, so the values are stored before the toast and the
            // rebuild at the end.
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id==R.id.dolaraustraliano){
            String s= getString(R.string.AustralianoDolar);
            editor.putString("factor", s);
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "AU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.boliviano){
            String s= getString(R.string.BolivianoMoneda);
            editor.putString("factor", s);
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla", "BO");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.realbrasileno){
            String s= getString(R.string.BrasilenoReal);
            editor.putString("factor", s);
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla", "BR");
            editor.putString("signo", "R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.dolarcanadiense){
            String s= getString(R.string.CanadienseDolar);
            editor.putString("factor", s);
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "CA");
            editor.putString("signo", "C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.francosuizo){
            String s= getString(R.string.SuizoFranco);
            editor.putString("factor", s);
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla", "CH");
            editor.putString("signo", "CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.pesochileno){
            String s= getString(R.string.ChilenoPeso);
            editor.putString("factor", s);
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CL");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.pesocolombiano){
            String s= getString(R.string.ColombianoPeso);
            editor.putString("factor", s);
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CO");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.pesocubano){
            String s= getString(R.string.CubanoPeso);
            editor.putString("factor", s);
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.pesodominicano){
            String s= getString(R.string.DominicanoPeso);
            editor.putString("factor", s);
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "DO");
            editor.putString("signo", "RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.euro){
            String s= getString(R.string.EuroMoneda);
            editor.putString("factor", s);
            editor.putString("codigo", "EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla", "ES");
            editor.putString("signo", "€");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.pesomexicano){
            String s= getString(R.string.MexicanoPeso);
            editor.putString("factor", s);
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "MX");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.solperuano){
            String s= getString(R.string.PeruanoSol);
            editor.putString("factor", s);
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PE");
            editor.putString("signo", "S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.guarani){
            String s= getString(R.string.GuaraniMoneda);
            editor.putString("factor", s);
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PY");
            editor.putString("signo", "Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if (id==R.id.dolarestadounidense){
            String s= getString(R.string.EstadounidenseDolar);
            editor.putString("factor", s);
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "US");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.pesouruguayo){
            String s= getString(R.string.UruguayoPeso);
            editor.putString("factor", s);
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla", "UY");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.bolivarsoberano){
            String s= getString(R.string.SoberanoBolivar);
            editor.putString("factor", s);
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla", "VE");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.stu){
            editor.putString("long", "m");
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
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();}
        else if(id==R.id.mks){
            editor.putString("long", "m");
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
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();}
        else if (id==R.id.Premium){
            Intent premium= new Intent(this, PremiumActivity.class);
            startActivity(premium);
        }
        // Every menu choice, including ones not handled above, rebuilds the table from the stored
        // units.
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);//método necesario para el funcionamiento del menú
    }
    /**
     * Rebuilds the whole table: reads units, clears the view, adds two header rows and then one
     * spinner row per element taken from the Intent.
     */
    public void ActualizarUnidades(){
        SharedPreferences varg= getSharedPreferences("datos", 0);
        // The row loop parses "faclong" and "facare" as numbers, so these must already hold
        // numeric text before any row is built.
        longitud=varg.getString("long", "");
        faclongitud=varg.getString("faclong", "");
        areauni=varg.getString("are", "");
        facarea=varg.getString("facare", "");
        tablarefuerzo =(TableLayout)findViewById(R.id.tablarefuerzo);
        // Without clearing, each rebuild from onResume or the menu would append another copy of
        // the headers and rows.
        tablarefuerzo.removeAllViews();//borro todo lo referido a la tabla, para refrescarla
        double refu=getIntent().getDoubleExtra("ref", 0);
        // The count arrives as a double and is truncated, for example 3.0 gives 3 rows.
        int n=(int)refu;
        // These arrays are read from index 1 to n, so each needs at least n+1 entries; index 0 is
        // skipped.
        String[] vectory=getIntent().getStringArrayExtra("z");//z toma valores de la 1 a la n
        String[] vectoryt=getIntent().getStringArrayExtra("Ltot");
        String[] vectorarea=getIntent().getStringArrayExtra("area");
        double cantidad1=getIntent().getDoubleExtra("cant1", 0);
        double cantidad2=getIntent().getDoubleExtra("cant2", 0);
        double cantidad4=getIntent().getDoubleExtra("cant4", 0);
        // The same product list fills every row's spinner.
        String[] tiporefuerzo={"A-270 ES 12mmX3mmX6m","A-270 ES 12mmX5mmX6m",
                "A-270 ES 16mmX3mmX6m", "A-270 ES 16mmX5mmX6m", "A-270 ES 20mmX3mmX6m",
                "A-270 ES 20mmX5mmX6m", "A-270 ES 20mmX6mmX6m", "A-270 ES 20mmX8mmX6m", "A-270 ES 20mmX10mmX6m",
                "A-270 ES 20mmX11mmX6m", "A-270 ES 20mmX12mmX6m", "A-270 ES 25mmX3mmX6m",
                "A-270 ES 25mmX5mmX6m","A-270 ES 25mmX6mmX6m","A-270 ES 25mmX8mmX6m","A-270 ES 25mmX10mmX6m",
                "A-270 ES 25mmX11mmX6m","A-270 ES 25mmX12mmX6m","A-270 ES 50mmX3mmX6m","A-270 ES 50mmX5mmX6m",
                "A-270 ES 50mmX6mmX6m","A-270 ES 50mmX8mmX6m","A-270 ES 50mmX10mmX6m","A-270 ES 50mmX11mmX6m",
                "A-270 ES 50mmX12mmX6m", "A-270 ES 50mmX20mmX6m","A-270 ES 50mmX25mmX6m",
                "A-270 ES 75mmX5mmX6m","A-270 ES 75mmX6mmX6m","A-270 ES 75mmX8mmX6m","A-270 ES 75mmX10mmX6m",
                "A-270 ES 75mmX11mmX6m","A-270 ES 75mmX12mmX6m","A-270 ES 75mmX20mmX6m","A-270 ES 75mmX25mmX6m",
                "A-270 ES 100mmX5mmX6m","A-270 ES 100mmX6mmX6m","A-270 ES 100mmX8mmX6m","A-270 ES 100mmX10mmX6m",
                "A-270 ES 100mmX11mmX6m","A-270 ES 100mmX12mmX6m",
                "A-270 ES 100mmX20mmX6m", "A-270 ES 100mmX25mmX6m"
        };
        // One shared button is passed to every row.
        boton2=(Button)findViewById(R.id.button2);
        // Seven column titles padded with spaces; their order sets the column order of each data
        // row.
        String[] nombrefuerzos= {" "+getString(R.string.Valprof)+" "," "+getString(R.string.Vallarref)+" ","" +
                " "+getString(R.string.Valarearequerida)+" "," "+getString(R.string.Valrefuerzo)+" ",
                " "+getString(R.string.AR)+" "," "+getString(R.string.Valareaprovista)+" ",
                " "+getString(R.string.Valcomp)+" "};
        // Unit row aligned with the seven titles: columns 0 and 1 take the length unit, 2 and 5
        // the area unit, the rest stay blank.
        String[] nombreunidades = {"["+longitud+"]","["+longitud+"]","["+areauni+"]"," "," ",
                "["+areauni+"]"," "};
        // Tabla writes into the same TableLayout that was cleared above.
        Tabla tablatir = new Tabla(this, (TableLayout)findViewById(R.id.tablarefuerzo));
        tablatir.agregarCabecera(nombrefuerzos);
        tablatir.agregarCabecera(nombreunidades);
        // fil runs from 0 to n-1 while the arrays are read at fil+1.
        for (int fil=0;fil<n;fil++){//en esta oportunidad no agregamos T0, porque lo que interesa es el tipo de producto
            //que se requiere, por lo que z, que referencia a T, apunta a T1,T2, ...Tn
            ArrayList<String> elementos=new ArrayList<String>();
            // A new adapter per row gives each spinner its own selection state.
            ArrayAdapter adaptador = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, tiporefuerzo);
            // Rounded to one decimal, for example 2.345 with factor 1 gives 23.45, Math.round
            // gives 23, and dividing by 10.0 gives 2.3.
            elementos.add(String.valueOf(Math.round(Double.parseDouble(vectory[fil+1]) * Double.parseDouble(faclongitud)*10)/10.0));
            // Same scaling and rounding as the depth column, using the "Ltot" array.
            elementos.add(String.valueOf(Math.round(Double.parseDouble(vectoryt[fil+1]) * Double.parseDouble(faclongitud)*10)/10.0));
            // Area uses "facarea" instead of the length factor, with the same one-decimal
            // rounding.
            elementos.add(String.valueOf(Math.round(Double.parseDouble(vectorarea[fil+1]) * Double.parseDouble(facarea)*10)/10.0));
            adaptador.addAll();
            // Besides the row's three values, Tabla gets the row index, the count, the whole
            // unscaled "Ltot" array, the three quantities, the layout, the subscription flag and
            // the area factor.
            tablatir.agregarFilaTablaSpinner(elementos, adaptador,fil, boton2, n, refu, vectoryt,
                    cantidad1,  cantidad2, cantidad4, layout, suscripcion, facarea);
        }
    }
}
