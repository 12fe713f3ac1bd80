/*
 * Shows a reinforcement table for a retaining wall, built from dimensions and required steel areas
 * passed in by the launching Intent. onCreate finds every widget, fills the diameter and spacing
 * spinners, and formats the per-segment depth, As and Av values. It adds two more rows labelled by
 * the Tal and Pie strings, then hands each row, with the same large set of widgets and inputs, to
 * Tabla2. onResume and onPause share the "tiempo" key in the "datos" preferences to send the user
 * back to the splash screen after a long absence. The overflow menu writes currency and unit
 * settings into that same preferences file.
 */
package muro.contencion.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Keeps no computed state of its own: the widget fields are found once in onCreate and are
 * otherwise only forwarded to Tabla2, together with the Intent values.
 */
public class Main52Activity extends AppCompatActivity{

    /**
     * Read from the "suscripcion" extra in onCreate and compared with "NO" without a null check,
     * so the launching Intent must always include it. It is also forwarded unchanged to every
     * Tabla2 row.
     */
    String suscripcion;


    private AdView aviso;

    /**
     * Seventeen ref and, below, seventeen long TextViews plus fourteen nada views (nada20 to
     * nada33), all looked up by matching ids in activity_main52.
     */
    private TextView ref1,ref2,ref3,ref4,ref5,ref6,ref7,ref8,ref9,ref10,ref11,ref12,ref13,ref14,ref15,ref16,ref17;
    ConstraintLayout layout;

    /**
     * button2 and the eight aplicar buttons are only looked up here and passed to Tabla2; no
     * listener is attached in this class.
     */
    private Button button2, aplicar1, aplicar2, aplicar3, aplicar4, aplicar5, aplicar6, aplicar7, aplicar8;

    private TextView fig2, fig3, fig4, fig5, fig6, fig7, fig8;
    /**
     * fig1 is the only fig view whose text this class sets, while fig2 to fig8 are only forwarded.
     * esp2 to esp8 are TextViews, unlike esp1.
     */
    private TextView fig1,esp2, esp3, esp4, esp5, esp6, esp7, esp8;
    private TextView long1,long2,long3,long4,long5,long6,long7,long8,long9,long10,long11,long12,long13,long14,long15,long16,long17;
    private TextView asprov1, asprov2, asprov3, asprov4, asprov5, asprov6, asprov7, asprov8;
    private TextView cuant;
    private TextView nada20,nada21,nada22,nada23,nada24,nada25,nada26,nada27,nada28,nada29,nada30,nada31,nada32,nada33;


    /**
     * The one spacing selector, filled with the fourteen espaciados values from 10 to 32.
     */
    private Spinner esp1;
    /**
     * Eight diameter selectors, each with its own adapter over the seven sizes from 8 to 25, so
     * each starts on "8".
     */
    private Spinner dia1,dia2,dia3,dia4,dia5,dia6,dia7,dia8;
    LinearLayout linearlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.activity_main52);
        this.setTitle(R.string.muroencantilever);

        //Publicidad

        MobileAds.initialize(this, getString(R.string.Ban));

        // The ad is requested for every user. A subscriber only gets it hidden afterwards.
        aviso = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        suscripcion=getIntent().getStringExtra("suscripcion");
        // Any value other than exactly "NO" counts as subscribed. Case matters, so "no" also hides
        // the ad.
        if(!suscripcion.equals("NO")){

            aviso.setVisibility(View.GONE);
        }

        layout=(ConstraintLayout)findViewById(R.id.layout);

        fig1=(TextView)findViewById(R.id.fig1);

        fig2=(TextView)findViewById(R.id.fig2);
        fig3=(TextView)findViewById(R.id.fig3);
        fig4=(TextView)findViewById(R.id.fig4);
        fig5=(TextView)findViewById(R.id.fig5);
        fig6=(TextView)findViewById(R.id.fig6);
        fig7=(TextView)findViewById(R.id.fig7);
        fig8=(TextView)findViewById(R.id.fig8);

        dia1=(Spinner)findViewById(R.id.dia1);
        dia2=(Spinner)findViewById(R.id.dia2);
        dia3=(Spinner)findViewById(R.id.dia3);
        dia4=(Spinner)findViewById(R.id.dia4);
        dia5=(Spinner)findViewById(R.id.dia5);
        dia6=(Spinner)findViewById(R.id.dia6);
        dia7=(Spinner)findViewById(R.id.dia7);
        dia8=(Spinner)findViewById(R.id.dia8);

        esp1=(Spinner)findViewById(R.id.esp1);
        esp2=(TextView)findViewById(R.id.esp2);
        esp3=(TextView)findViewById(R.id.esp3);
        esp4=(TextView)findViewById(R.id.esp4);
        esp5=(TextView)findViewById(R.id.esp5);
        esp6=(TextView)findViewById(R.id.esp6);
        esp7=(TextView)findViewById(R.id.esp7);
        esp8=(TextView)findViewById(R.id.esp8);

        asprov1=(TextView)findViewById(R.id.asprov1);
        asprov2=(TextView)findViewById(R.id.asprov2);
        asprov3=(TextView)findViewById(R.id.asprov3);
        asprov4=(TextView)findViewById(R.id.asprov4);
        asprov5=(TextView)findViewById(R.id.asprov5);
        asprov6=(TextView)findViewById(R.id.asprov6);
        asprov7=(TextView)findViewById(R.id.asprov7);
        asprov8=(TextView)findViewById(R.id.asprov8);

        aplicar1=(Button)findViewById(R.id.aplicar1);
        aplicar2=(Button)findViewById(R.id.aplicar2);
        aplicar3=(Button)findViewById(R.id.aplicar3);
        aplicar4=(Button)findViewById(R.id.aplicar4);
        aplicar5=(Button)findViewById(R.id.aplicar5);
        aplicar6=(Button)findViewById(R.id.aplicar6);
        aplicar7=(Button)findViewById(R.id.aplicar7);
        aplicar8=(Button)findViewById(R.id.aplicar8);

        ref1=(TextView)findViewById(R.id.ref1);
        ref2=(TextView)findViewById(R.id.ref2);
        ref3=(TextView)findViewById(R.id.ref3);
        ref4=(TextView)findViewById(R.id.ref4);
        ref5=(TextView)findViewById(R.id.ref5);
        ref6=(TextView)findViewById(R.id.ref6);
        ref7=(TextView)findViewById(R.id.ref7);
        ref8=(TextView)findViewById(R.id.ref8);
        ref9=(TextView)findViewById(R.id.ref9);
        ref10=(TextView)findViewById(R.id.ref10);
        ref11=(TextView)findViewById(R.id.ref11);
        ref12=(TextView)findViewById(R.id.ref12);
        ref13=(TextView)findViewById(R.id.ref13);
        ref14=(TextView)findViewById(R.id.ref14);
        ref15=(TextView)findViewById(R.id.ref15);
        ref16=(TextView)findViewById(R.id.ref16);
        ref17=(TextView)findViewById(R.id.ref17);

        long1=(TextView)findViewById(R.id.long1);
        long2=(TextView)findViewById(R.id.long2);
        long3=(TextView)findViewById(R.id.long3);
        long4=(TextView)findViewById(R.id.long4);
        long5=(TextView)findViewById(R.id.long5);
        long6=(TextView)findViewById(R.id.long6);
        long7=(TextView)findViewById(R.id.long7);
        long8=(TextView)findViewById(R.id.long8);
        long9=(TextView)findViewById(R.id.long9);
        long10=(TextView)findViewById(R.id.long10);
        long11=(TextView)findViewById(R.id.long11);
        long12=(TextView)findViewById(R.id.long12);
        long13=(TextView)findViewById(R.id.long13);
        long14=(TextView)findViewById(R.id.long14);
        long15=(TextView)findViewById(R.id.long15);
        long16=(TextView)findViewById(R.id.long16);
        long17=(TextView)findViewById(R.id.long17);

        nada20=(TextView)findViewById(R.id.nada20);
        nada21=(TextView)findViewById(R.id.nada21);
        nada22=(TextView)findViewById(R.id.nada22);
        nada23=(TextView)findViewById(R.id.nada23);
        nada24=(TextView)findViewById(R.id.nada24);
        nada25=(TextView)findViewById(R.id.nada25);
        nada26=(TextView)findViewById(R.id.nada26);
        nada27=(TextView)findViewById(R.id.nada27);
        nada28=(TextView)findViewById(R.id.nada28);
        nada29=(TextView)findViewById(R.id.nada29);
        nada30=(TextView)findViewById(R.id.nada30);
        nada31=(TextView)findViewById(R.id.nada31);
        nada32=(TextView)findViewById(R.id.nada32);
        nada33=(TextView)findViewById(R.id.nada33);

        cuant=(TextView)findViewById(R.id.cuant);

        button2=(Button)findViewById(R.id.button2);

        //Recepción variables

        double Hm=getIntent().getDoubleExtra("Hm", 0);
        // Each numeric extra falls back to 0 if absent. These values are not used for the table
        // itself, only forwarded to Tabla2 for every row.
        double Bm=getIntent().getDoubleExtra("Bm", 0);
        double b=getIntent().getDoubleExtra("b", 0);
        double a=getIntent().getDoubleExtra("a", 0);
        double h=getIntent().getDoubleExtra("h", 0);
        double esup=getIntent().getDoubleExtra("esup", 0);
        // String extras have no default and are null when missing. hor and ace are passed on as
        // they are.
        String hor=getIntent().getStringExtra("hor");
        String ace=getIntent().getStringExtra("ace");


        // Three quantities forwarded to Tabla2 unchanged; a missing extra becomes 0.
        double cantidad1=getIntent().getDoubleExtra("cantidad1", 0);
        double cantidad2=getIntent().getDoubleExtra("cantidad2", 0);
        double cantidad3=getIntent().getDoubleExtra("cantidad3", 0);


        // Only the first figure label is set here, as the localized Fig string followed by " 1".
        fig1.setText(getString(R.string.Fig) + " 1");


        // Eight identical arrays, one per diameter spinner. Each spinner therefore gets its own
        // array and adapter, but all list the same seven values.
        String[] diametros1={"8", "10", "12", "16", "18", "22", "25"};
        String[] diametros2={"8", "10", "12", "16", "18", "22", "25"};
        String[] diametros3={"8", "10", "12", "16", "18", "22", "25"};
        String[] diametros4={"8", "10", "12", "16", "18", "22", "25"};
        String[] diametros5={"8", "10", "12", "16", "18", "22", "25"};
        String[] diametros6={"8", "10", "12", "16", "18", "22", "25"};
        String[] diametros7={"8", "10", "12", "16", "18", "22", "25"};
        String[] diametros8={"8", "10", "12", "16", "18", "22", "25"};

        // Spacing options in ascending order; the spinner selects "10" until the user picks
        // another value.
        String[] espaciados={"10", "12", "14", "15", "16", "18", "20", "22", "24", "25", "26", "28", "30", "32"};

        // All adapters use the spinner_item_consideraciones row layout, so the nine spinners share
        // one item style.
        ArrayAdapter<String> spinnerArray1 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, diametros1);
        ArrayAdapter<String> spinnerArray2 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, diametros2);
        ArrayAdapter<String> spinnerArray3 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, diametros3);
        ArrayAdapter<String> spinnerArray4 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, diametros4);
        ArrayAdapter<String> spinnerArray5 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, diametros5);
        ArrayAdapter<String> spinnerArray6 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, diametros6);
        ArrayAdapter<String> spinnerArray7 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, diametros7);
        ArrayAdapter<String> spinnerArray8 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, diametros8);

        ArrayAdapter<String> spinnerArray11 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, espaciados);

        dia1.setAdapter(spinnerArray1);
        dia2.setAdapter(spinnerArray2);
        dia3.setAdapter(spinnerArray3);
        dia4.setAdapter(spinnerArray4);
        dia5.setAdapter(spinnerArray5);
        dia6.setAdapter(spinnerArray6);
        dia7.setAdapter(spinnerArray7);
        dia8.setAdapter(spinnerArray8);

        esp1.setAdapter(spinnerArray11);

        // hm comes from the "Hmh" extra and entHm from "entHm". Together they decide how many
        // depth segments the table shows, in j below.
        double hm=getIntent().getDoubleExtra("Hmh",0);
        int entHm=getIntent().getIntExtra("entHm",0);
        // prof, As and Av must be non-null and hold at least j entries. The loop reads indices 0
        // to j-1 without checking length.
        double prof[]=getIntent().getDoubleArrayExtra("prof");

        double As[]=getIntent().getDoubleArrayExtra("Asreqcuerpo");
        double Av[]=getIntent().getDoubleArrayExtra("Avreqcuerpo");

        // Fixed 1000-slot buffers; only indices 0 to j+1 are filled and read, so j may be at most
        // 998.
        String profr[]=new String[1000];
        String Asr[]=new String[1000];
        String Avr[]=new String[1000];


        int i,j;


        // Si la altura tiene parte decimal se agrega un tramo más
        if (hm>entHm)j=entHm+1;
        else j=entHm;

        // Depths are rounded to one decimal and areas to two, via Math.round on a scaled value.
        // Example: prof 2.346 becomes 23.46, rounds to 23, then 2.3. As 5.678 becomes 567.8,
        // rounds to 568, then 5.68. String.valueOf keeps a trailing ".0", so 3 shows as "3.0".
        for (i=0;i<j;i++){
            profr[i]=String.valueOf(Math.round(prof[i]*10.0)/10.0);
            Asr[i]=String.valueOf(Math.round(As[i]*100.0)/100.0);
            Avr[i]=String.valueOf(Math.round(Av[i]*100.0)/100.0);
        }

        // Slot j, right after the last segment, holds the row labelled by the Tal string with its
        // own As and Av extras. A missing extra shows as "0.0".
        profr[j]=String.valueOf(getString(R.string.Tal));
        double Astal1=getIntent().getDoubleExtra("Asreqtalon",0);
        double Avtal1=getIntent().getDoubleExtra("Avreqtalon",0);
        Asr[j]=String.valueOf(Math.round(Astal1*100.0)/100.0);
        Avr[j]=String.valueOf(Math.round(Avtal1*100.0)/100.0);

        // Slot j+1 holds the row labelled by the Pie string, so the table always has j+2 rows.
        profr[j+1]=String.valueOf(getString(R.string.Pie));
        double Aspie1=getIntent().getDoubleExtra("Asreqpie",0);
        double Avpie1=getIntent().getDoubleExtra("Avreqpie",0);
        Asr[j+1]=String.valueOf(Math.round(Aspie1*100.0)/100.0);
        Avr[j+1]=String.valueOf(Math.round(Avpie1*100.0)/100.0);


        // Five column titles: depth, required As, a Valcomp check column, required Av/s, and a
        // second Valcomp column. Each data row below supplies exactly five values in this order.
        String[] textos = {" " + getString(R.string.Prof) + " ", " As,req ", " " + getString(R.string.Valcomp) + " ", " Av/s,req", " " + getString(R.string.Valcomp) + " "};
        // Units line up with the five titles. The two check columns have a blank unit.
        String[] unid = {" [m] ", " [cm\u00b2/m] ", " ", " [cm\u00b2/cm m] ", " "};


        TableLayout tabla11 = findViewById(R.id.tablaflexion);

        // Tabla2 writes its rows into the tablaflexion TableLayout from the layout.
        Tabla2 miTabla2 = new Tabla2(this, tabla11);

        // Formatear y agregar las cabeceras
        miTabla2.agregarCabecera(textos);
        // Headers are added before any data row, so the titles come first and the units row
        // second.
        miTabla2.agregarCabecera(unid);


        // Agregar una fila por tramo, más talón y pie
        for (i = 0; i < j+2; i++) {

            // A new list per iteration, so no row shares its values list with another.
            ArrayList<String> valoresFila = new ArrayList<>();

            // Agregar valores para cada columna
            valoresFila.add(profr[i]);
            valoresFila.add(Asr[i]);
            // Both check columns start as the literal "No" for every row; this class never changes
            // them.
            valoresFila.add("No");
            valoresFila.add(Avr[i]);
            valoresFila.add("No");

            // Every call passes the same widgets and Intent values. Only the row values and the
            // index i change, with i running from 0 to j+1 against the segment count j. The whole
            // Asr array is passed, not just this row's entry.
            miTabla2.agregarFilaTabla2(valoresFila, fig2, fig3, fig4, fig5, fig6, fig7, fig8,dia1,dia2,dia3,dia4,dia5,dia6,dia7,dia8,esp1,esp2,esp3,esp4,esp5,esp6,esp7,esp8,asprov1,asprov2,asprov3,asprov4,asprov5,asprov6,asprov7,asprov8,aplicar1,aplicar2,aplicar3,aplicar4,aplicar5,aplicar6,aplicar7,aplicar8,ref1,ref2,ref3,ref4,ref5,ref6,ref7,ref8, ref9, ref10, ref11, ref12, ref13, ref14, ref15, ref16, ref17, long1, long2, long3, long4, long5, long6, long7, long8, long9, long10, long11, long12, long13, long14, long15, long16, long17, nada20, nada21, nada22, nada23, nada24, nada25, nada26, nada27, nada28, nada29, nada30, nada31, nada32, nada33, j, i, Asr, Hm, Bm, a, b, h, esup, hor, ace, cuant, button2, cantidad1, cantidad2, cantidad3, layout, suscripcion);

        }


    }

    //controlar tiempo

    @Override
    protected void onResume(){
        // The last-active time shares the "datos" file with the menu settings. If "tiempo" was
        // never written, hora is 0, so the elapsed time exceeds the limit.
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        long hora = preferences.getLong("tiempo", 0);
        long time = System.currentTimeMillis();


        // 16200000 ms is 4.5 hours (16200000 / 3600000). A longer gap restarts at
        // MainSplashActivity and closes every activity of this task under it. A shorter one
        // refreshes the stamp to now.
        if (time-hora>16200000) {
            Intent intent = new Intent(Main52Activity.this, MainSplashActivity.class);
            startActivity(intent);
            finishAffinity();

        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("tiempo", time);
            // commit writes synchronously, so the new stamp is on disk before the activity
            // continues.
            editor.commit();

        }

        // super.onResume runs in both branches, after the check, even when the activity is already
        // finishing.
        super.onResume();

    }

    @Override
    protected void onPause(){
        // Stamping on pause means the 4.5-hour gap in onResume counts from when the user left this
        // screen.
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("tiempo", System.currentTimeMillis());
        editor.commit();

        super.onPause();
    }

    //Método para cargar el menú del overflow
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the overflow menu whose item ids are handled in onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // get selected item ID
        int itemId = item.getItemId();

        // Each branch writes through this one editor and commits on its own. Items that are not
        // matched, or Premium, commit nothing.
        SharedPreferences prefs = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // check item's ID
        if (itemId == R.id.pesoargentino) {

            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.dolaraustraliano) {

            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "AU");
            editor.putString("signo", "$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.boliviano) {

            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla", "BO");
            editor.putString("signo", "Bs");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.realbrasileno) {

            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla", "BR");
            editor.putString("signo", "R$");
            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.dolarcanadiense) {

            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "CA");
            editor.putString("signo", "C$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.francosuizo) {

            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla", "CH");
            editor.putString("signo", "CHF");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.pesochileno) {

            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CL");
            editor.putString("signo", "$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.pesocolombiano) {

            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CO");
            editor.putString("signo", "$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.pesocubano) {

            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CU");
            editor.putString("signo", "$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.pesodominicano) {

            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "DO");
            editor.putString("signo", "RD$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.euro) {

            // The euro branch uses Spanish language and the ES country code.
            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo", "EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla", "ES");
            editor.putString("signo", "€");

            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.pesomexicano) {

            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "MX");
            editor.putString("signo", "$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.solperuano) {

            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PE");
            editor.putString("signo", "S/");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.guarani) {

            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PY");
            editor.putString("signo", "Gs");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.dolarestadounidense) {

            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "US");
            editor.putString("signo", "$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.pesouruguayo) {

            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla", "UY");
            editor.putString("signo", "$");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.bolivarsoberano) {

            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla", "VE");
            editor.putString("signo", "Bs");

            editor.commit();

            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.stu) {

            // The stu branch stores tonne and metre labels with every factor "1", so values keep
            // their base units. Factors are stored as strings, not numbers.
            editor.putString("long", "m");
            editor.putString("faclong", "1");

            editor.putString("fuer", "T");
            editor.putString("facfuer", "1");

            editor.putString("sobre", "T/m\u00b2");
            editor.putString("esf", "kg/cm\u00b2");
            editor.putString("fcili", "kg/cm\u00b2");
            editor.putString("pesesp", "T/m\u00b3");

            editor.putString("facpes", "1");
            editor.putString("facsob", "1");
            editor.putString("facfcili", "1");

            editor.putString("facesf", "1");
            editor.putString("are", "mm\u00b2/m");
            editor.putString("facare", "1");

            editor.commit();

            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }


        else if (itemId == R.id.mks) {

            // The mks branch relabels to kN, kPa and MPa. It uses the standard gravity factor
            // 9.8067 for force, pressure and unit weight, 98.067 for kg/cm² to kPa, and 0.098067
            // for kg/cm² to MPa. Example: 2 kg/cm² gives 196.134 kPa or 0.196134 MPa. The area
            // label and factor match the stu branch.
            editor.putString("long", "m");
            editor.putString("faclong", "1");

            editor.putString("fuer", "KN");
            editor.putString("facfuer", "9.8067");

            editor.putString("sobre", "KPa");
            editor.putString("esf", "KPa");
            editor.putString("fcili", "MPa");
            editor.putString("pesesp", "KN/m\u00b3");

            editor.putString("facpes", "9.8067");
            editor.putString("facsob", "9.8067");
            editor.putString("facfcili", "0.098067");

            editor.putString("facesf", "98.067");
            editor.putString("are", "mm\u00b2/m");
            editor.putString("facare", "1");

            editor.commit();

            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }

        else if (itemId == R.id.Premium) {

            // Opens the premium screen with no extras and leaves this activity on the stack.
            Intent intent = new Intent(Main52Activity.this, PremiumActivity.class);
            startActivity(intent);
        }
        // No branch returns true itself; every selection, handled or not, returns the superclass
        // result.
        return super.onOptionsItemSelected (item);
    }
}
