/*
 * Displays results passed in through the launching Intent: two safety factors with their pass/fail
 * texts, a check of maximum stress against allowable stress, and a table with one row per entry of
 * the z, Ltot and area arrays. Unit labels and conversion factors are kept as strings in the
 * "datos" SharedPreferences. ActualizarUnidades re-reads them and redraws the stress values and
 * the table; it runs from onCreate, onResume and after every menu choice, and the overflow menu
 * writes a currency or unit system into those preferences. Avanzar forwards the arrays to
 * Main32Activity unless an area value exceeds 2500, and when suscripcion is "NO" it first checks
 * for an internet connection. onPause and onResume share a "tiempo" timestamp that sends the user
 * back to MainSplashActivity after a long absence.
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
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class Main31Activity extends AppCompatActivity {
    /**
     * Result views filled in onCreate and ActualizarUnidades; some are bound to ids unlike their
     * names, such as fsd to te and esfuerzomaximo to relleno.
     */
    private TextView volcamiento,verifvolc,fsv,deslizamiento,verifdesliz,fsd,esfuerzomaximo,esfuerzoadmisible,verifesfuerzo;
    /**
     * Unit labels and conversion factors copied from preferences by ActualizarUnidades; the
     * factors stay as text and are parsed each time they are applied.
     */
    private String longitud,fuerza,faclongitud,facfuerza,sobrec,esfuerzo,pesespecifico,facpeso,facsobre,facesfuerzo,areauni,facarea;

    /**
     * The value "NO" means ads stay visible and Avanzar checks for internet before leaving; any
     * other value hides the ad and skips that check.
     */
    String suscripcion;
    ConstraintLayout layout;
    LinearLayout linearlayout;
    //ads
    private AdView aviso;

    /**
     * Cleared and rebuilt on every ActualizarUnidades call, so repeated calls replace the rows
     * instead of adding more.
     */
    private TableLayout tablarefuerzo; //se crea tablalayout para crear la tabla
    private TextView descripcion, preciounitario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main31);
        setTitle(R.string.murodetierrarmada);
        MobileAds.initialize(this, getString(R.string.Ban));

        // The ad request is always sent, and the view is only hidden afterwards for subscribed
        // users.
        aviso = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        suscripcion = getIntent().getStringExtra("suscripcion");
        // The call is made on the extra itself, so the launching Intent must carry a "suscripcion"
        // string.
        if(!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }
        

        layout = findViewById(R.id.layout);
        // All result views must be found before ActualizarUnidades runs at the end, because it
        // writes into esfuerzomaximo and esfuerzoadmisible.
        volcamiento = (TextView) findViewById(R.id.volcamiento);
        verifvolc = (TextView) findViewById(R.id.verifvolc);
        fsv = (TextView) findViewById(R.id.fsv);
        deslizamiento = (TextView) findViewById(R.id.deslizamiento);
        verifdesliz = (TextView) findViewById(R.id.verifdesliz);
        fsd = (TextView) findViewById(R.id.te);
        esfuerzomaximo = (TextView) findViewById(R.id.relleno);
        esfuerzoadmisible = (TextView) findViewById(R.id.esfuerzoadmisible);
        verifesfuerzo = (TextView) findViewById(R.id.verifesfuerzo);

        // Missing numeric extras fall back to 0, which would show as 0.0 and, for the stress
        // check, count as passing.
        double fsvolc = getIntent().getDoubleExtra("fsvolc",0);
        double fsdesliz = getIntent().getDoubleExtra("FSdesliz",0);
        String vvolc = getIntent().getStringExtra("vvolc");
        String vdesliz = getIntent().getStringExtra("vdesliz");
        String condvolc = getIntent().getStringExtra("condicionvolc");
        String conddesliz = getIntent().getStringExtra("condiciondesliz");
        String valcump = getString(R.string.Valcump);
        String valnocump = getString(R.string.Valnocump);
        double pmax = getIntent().getDoubleExtra("pmax",0);
        double esfadm = getIntent().getDoubleExtra("esfadm",0);

        // The comparison is made on the resource string, so a missing vvolc colours the cell red
        // rather than failing.
        if(valcump.equals(vvolc)){
            verifvolc.setBackgroundColor(Color.GREEN);
        }else{
            verifvolc.setBackgroundColor(Color.RED);
        }

        if(valcump.equals(vdesliz)){
            verifdesliz.setBackgroundColor(Color.GREEN);
        }else{
            verifdesliz.setBackgroundColor(Color.RED);
        }

        // Raw Intent values are compared before any unit factor is applied, so the verdict is the
        // same in every unit system; equality counts as passing.
        if(pmax <= esfadm){
            verifesfuerzo.setText(valcump);
            verifesfuerzo.setBackgroundColor(Color.GREEN);
        }else{
            verifesfuerzo.setText(valnocump);
            verifesfuerzo.setBackgroundColor(Color.RED);
        }

        ActualizarUnidades();

        // Rounds to one decimal; for example fsvolc 2.346 gives round(23.46) = 23, shown as 2.3.
        volcamiento.setText(String.valueOf((Math.round(fsvolc*10))/(double)10));
        deslizamiento.setText(String.valueOf(((Math.round(fsdesliz*10))/(double)10)));
        verifvolc.setText(vvolc);
        verifdesliz.setText(vdesliz);
        fsv.setText(condvolc);
        fsd.setText(conddesliz);
    }

    public void snackbarfuncion(){
        // Anchored to the root layout; the message text is recoloured and centred by reaching into
        // the Snackbar's own text view.
        Snackbar snackbar = Snackbar.make(layout, R.string.SinCon , Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayoutView = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarLayoutView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Handler for the button that moves to Main32Activity, copying the quantities and arrays it
     * received unchanged into the new Intent.
     */
    public void Avanzar(View view) {
        double ref = getIntent().getDoubleExtra("ref",0);
        String[] zf = getIntent().getStringArrayExtra("z");
        String[] ltotal = getIntent().getStringArrayExtra("Ltot");
        String[] area = getIntent().getStringArrayExtra("area");
        double cant1 = getIntent().getDoubleExtra("cant1",0);
        double cant2 = getIntent().getDoubleExtra("cant2",0);
        double cant4 = getIntent().getDoubleExtra("cant4",0);
        Intent avanzarainfo = new Intent(this, Main32Activity.class);
        avanzarainfo.putExtra("cant1",cant1);
        avanzarainfo.putExtra("cant2",cant2);
        avanzarainfo.putExtra("cant4",cant4);
        avanzarainfo.putExtra("ref",ref);
        avanzarainfo.putExtra("z",zf);
        avanzarainfo.putExtra("Ltot",ltotal);
        avanzarainfo.putExtra("area",area);

        // Holds the area values parsed as numbers, with room for 1000 entries, so ref must not
        // exceed that and area needs at least ref + 1 elements.
        double[] refl = new double[1000];
        int resta2500 = 0;
        // Index 0 of each array is skipped and entries 1 to ref are read; with ref 2 and areas
        // 1200 and 2600, the second sets resta2500 and blocks navigation.
        for(int i=0; i<(int)ref;i++ ){
            refl[i] = Double.parseDouble(area[i+1]);
            if(refl[i] > 2500){
                resta2500 = 2500;
            }
        }

        // The 2500 limit is checked on raw values, before the facarea factor used for display.
        if(resta2500 == 2500){
            Toast.makeText(this, R.string.Valareatrareq, Toast.LENGTH_SHORT).show();
        }else {
            // Re-read from the Intent because the field may have been set before; it must still be
            // present here.
            suscripcion = getIntent().getStringExtra("suscripcion");
            if (!suscripcion.equals("NO")) {
                avanzarainfo.putExtra("suscripcion",suscripcion);
                startActivity(avanzarainfo);
            } else {
                // ConexionInternet2 runs the connectivity check and calls back one of the two
                // methods, so navigation or the Snackbar happens only after that result arrives.
                new ConexionInternet2(this, avanzarainfo, new ConexionInternet2.EntoncesHacer() {
                    @Override
                    public void cuandoHayInternet(Intent avanzarainfo) {
                        // The extra is added inside the callback, so it is attached only when the
                        // activity is actually started.
                        avanzarainfo.putExtra("suscripcion",suscripcion);
                        startActivity(avanzarainfo);
                    }

                    @Override
                    public void cuandoNOHayInternet() {
                        snackbarfuncion();
                    }
                }).execute();
            }
        }
    }

    @Override
    protected void onResume() {
        // Shares the "datos" file with the unit and currency settings; "tiempo" holds the moment
        // this activity was last paused or resumed.
        SharedPreferences prefs = getSharedPreferences("datos",Context.MODE_PRIVATE);
        long tiempo = prefs.getLong("tiempo",0);
        long actual = System.currentTimeMillis();
        // The limit is 18000000 - 1800000 = 16200000 ms, or four and a half hours; with no stored
        // time the default 0 makes the gap exceed it, so the splash screen opens.
        if( (actual-tiempo) > 18000000 -1800000){
            Intent principal = new Intent(this,MainSplashActivity.class);
            startActivity(principal);
            // Closes this activity and those below it in the task, so the user restarts from the
            // splash screen.
            finishAffinity();
        }else{
            // Refreshing the timestamp here restarts the idle window each time the screen comes
            // back within the limit.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("tiempo",actual);
            editor.commit();
        }
        // Redraws with the current units, which may have changed on another screen while this one
        // was paused.
        ActualizarUnidades();
        super.onResume();
    }

    @Override
    protected void onPause() {
        SharedPreferences prefs = getSharedPreferences("datos",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Saved on pause so that the next onResume measures how long the app was away.
        editor.putLong("tiempo",System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    //menu de monedas:
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared overflow menu that lists currencies, the two unit systems and the
        // premium entry.
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every branch writes to the same "datos" preferences, and commit stores the values before
        // ActualizarUnidades re-reads them at the end.
        SharedPreferences prefs = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Each currency branch stores five keys: an exchange factor taken from a string resource,
        // a code, a language, a country code and a symbol.
        if (id == R.id.pesoargentino) {
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }else if (id == R.id.dolaraustraliano) {
            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.boliviano) {
            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.realbrasileno) {
            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.dolarcanadiense) {
            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.francosuizo) {
            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesochileno) {
            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesocolombiano) {
            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesocubano) {
            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesodominicano) {
            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.euro) {
            editor.putString("factor",getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","\u20AC");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesomexicano) {
            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.solperuano) {
            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.guarani) {
            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.dolarestadounidense) {
            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesouruguayo) {
            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.bolivarsoberano) {
            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.stu) {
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
        }
        else if (id == R.id.mks) {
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
        }
        else if (id == R.id.Premium) {
            Intent premium = new Intent(this,PremiumActivity.class);
            startActivity(premium);
        }

        // Runs after every item, including ones none of the branches match, so the screen always
        // reflects the stored units.
        ActualizarUnidades();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds everything that depends on units: the stress headings and values and the
     * reinforcement table. Called from onCreate, onResume and onOptionsItemSelected.
     */
    public void ActualizarUnidades(){
        SharedPreferences prefs = getSharedPreferences("datos",Context.MODE_PRIVATE);
        longitud = prefs.getString("long","");
        fuerza = prefs.getString("fuer","");
        sobrec = prefs.getString("sobre","");
        esfuerzo = prefs.getString("esf","");
        pesespecifico = prefs.getString("pesesp","");

        // The factor entries must already hold numeric text, because Double.parseDouble below
        // throws on anything else.
        faclongitud = prefs.getString("faclong","");
        facfuerza = prefs.getString("facfuer","");
        facpeso = prefs.getString("facpes","");
        facsobre = prefs.getString("facsob","");
        facesfuerzo = prefs.getString("facesf","");
        areauni = prefs.getString("are","");
        facarea = prefs.getString("facare","");

        // Looked up again on every call; both headings show the stress unit in brackets.
        descripcion = (TextView) findViewById(R.id.descripcion);
        preciounitario = (TextView) findViewById(R.id.preciounitario);

        descripcion.setText(getString(R.string.EsfMax) + " [" + esfuerzo + "]");
        preciounitario.setText(getString(R.string.EsfAdm) + " [" + esfuerzo + "]");

        // Read again from the Intent rather than kept from onCreate, so each redraw starts from
        // the original values.
        double pmax = getIntent().getDoubleExtra("pmax",0);
        double esfadm = getIntent().getDoubleExtra("esfadm",0);
        // Unlike the other values, the product is not scaled by 10 before rounding, so factor 1
        // and pmax 25 display as 2.5.
        esfuerzomaximo.setText(String.valueOf((Math.round(pmax*Double.parseDouble(facesfuerzo)))/(double)10));
        esfuerzoadmisible.setText(String.valueOf((Math.round(esfadm*Double.parseDouble(facesfuerzo)))/(double)10));

        double ref = getIntent().getDoubleExtra("ref",0);
        String[] zf = getIntent().getStringArrayExtra("z");
        String[] ltotal = getIntent().getStringArrayExtra("Ltot");
        String[] area = getIntent().getStringArrayExtra("area");


        tablarefuerzo = (TableLayout) findViewById(R.id.tablarefuerzo);
        // Without clearing, each call from onCreate, onResume and the menu would stack another
        // copy of the header and rows.
        tablarefuerzo.removeAllViews();

        // Two header rows: the column titles, then their units, with length shared by the first
        // two columns.
        String[] cabecera = new String[3];
        String[] unidad = new String[3];
        cabecera[0] = " " + getString(R.string.Valprof) + " ";
        cabecera[1] = " " + getString(R.string.Vallarref) + " ";
        cabecera[2] = " " + getString(R.string.Valareatra) + " ";
        unidad[0] = "[" + longitud + "]";
        unidad[1] = "[" + longitud + "]";
        unidad[2] = "[" + areauni + "]";

        // Looks up the same TableLayout again as tablarefuerzo and hands it to Tabla, which
        // receives both header rows and then every data row.
        TableLayout tabla = findViewById(R.id.tablarefuerzo); //definir tabla layout
        Tabla objeto_tabla = new Tabla(this,tabla); //crear clase para agregar filas a los layout

        objeto_tabla.agregarCabecera(cabecera); //agregar el array de celdas al layout
        objeto_tabla.agregarCabecera(unidad);

        // Builds one row for each of entries 1 to ref, skipping index 0 as Avanzar does; the three
        // arrays need at least ref + 1 numeric strings.
        for(int i=0; i<(int)ref;i++ ){
            ArrayList<String> elementos = new ArrayList<String>();

            // Each cell is value × factor rounded to one decimal; a depth of 3.456 with faclong 1
            // gives round(34.56) = 35, shown as 3.5.
            elementos.add(String.valueOf((Math.round(Double.parseDouble(zf[i+1])*Double.parseDouble(faclongitud)*10))/(double)10));
            elementos.add(String.valueOf((Math.round(Double.parseDouble(ltotal[i+1])*Double.parseDouble(faclongitud)*10))/(double)10));
            elementos.add(String.valueOf((Math.round(Double.parseDouble(area[i+1])*Double.parseDouble(facarea)*10))/(double)10));

            // The header array is passed with each row, presumably so Tabla can match the column
            // layout.
            objeto_tabla.agregarFilaTabla(elementos,cabecera);
        }
    }
}
