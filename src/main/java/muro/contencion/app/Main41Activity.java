/*
 * Displays results handed over in the launching intent: two safety factors with their pass/fail
 * texts, a maximum-versus-allowable stress check, and a table of reinforcement layers built from
 * the z, Ltot and area string arrays. Unit labels and conversion factors live in the "datos"
 * shared preferences; ActualizarUnidades reads them and redraws every unit-dependent view, and it
 * runs from onCreate, onResume and after each options-menu choice, which is what writes those
 * preferences. Avanzar checks each layer's area against a limit for the chosen reinforcement type
 * and either shows a warning or forwards the data to Main42Activity. onResume and onPause share a
 * "tiempo" timestamp that sends the user back to the splash screen after a long absence.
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

public class Main41Activity extends AppCompatActivity {

    /**
     * Result views. fsd is bound to the view with id te and esfuerzomaximo to the view with id
     * relleno, so these ids do not match the field names; descripcion and preciounitario are bound
     * later, in ActualizarUnidades.
     */
    private TextView volcamiento,deslizamiento,verifvolc,verifdesliz,fsv,fsd,esfuerzomaximo,esfuerzoadmisible,verifesfuerzo,descripcion,preciounitario;
    private TableLayout tablarefuerzo;
    private AdView aviso;
    ConstraintLayout layout;
    /**
     * Unit labels and conversion factors kept as strings, copied from the "datos" preferences by
     * ActualizarUnidades; factors are parsed with Double.parseDouble at each use.
     */
    private String sobrec,esfuerzo,longitud,fuerza,pesespecifico,faclongitud,facfuerza,facpeso,facsobre,facesfuerzo,areauni,facarea;
    LinearLayout linearlayout;
    /**
     * Subscription flag from the intent: the value "NO" keeps the ad banner and routes navigation
     * through the connectivity check in Avanzar.
     */
    String suscripcion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main41);
        setTitle(R.string.murodegeosintetico);
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso= (AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        suscripcion = getIntent().getStringExtra("suscripcion");
        // Any value other than "NO" counts as subscribed; GONE removes the already loaded banner
        // so it also takes no layout space.
        if (!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);

        }



        layout=(ConstraintLayout)findViewById(R.id.layout);

        volcamiento=(TextView)findViewById(R.id.volcamiento);
        verifvolc=(TextView)findViewById(R.id.verifvolc);
        fsv=(TextView)findViewById(R.id.fsv);
        deslizamiento=(TextView)findViewById(R.id.deslizamiento);
        verifdesliz=(TextView)findViewById(R.id.verifdesliz);
        fsd=(TextView)findViewById(R.id.te);
        esfuerzomaximo=(TextView)findViewById(R.id.relleno);
        esfuerzoadmisible=(TextView)findViewById(R.id.esfuerzoadmisible);
        verifesfuerzo=(TextView)findViewById(R.id.verifesfuerzo);


        // Safety factors and verdict texts computed by the previous screen; a missing double extra
        // reads as 0.
        double fsvolc= getIntent().getDoubleExtra("fsvolc", 0);
        double fsdesliz= getIntent().getDoubleExtra("FSdesliz", 0);
        String validvolc=getIntent().getStringExtra("vvolc");
        String validdesliz=getIntent().getStringExtra("vdesliz");
        String condicionvolc=getIntent().getStringExtra("condicionvolc");
        String condiciondesliz=getIntent().getStringExtra("condiciondesliz");

        // Localized pass and fail texts; the incoming verdicts are compared with the pass text to
        // choose the color.
        String valcump=getString(R.string.Valcump);
        String valnocump=getString(R.string.Valnocump);

        double pmax= getIntent().getDoubleExtra("pmax", 0);
        double esfadm= getIntent().getDoubleExtra("esfadm", 0);

        double ref = getIntent().getDoubleExtra("ref", 0);
        final String[] z = getIntent().getStringArrayExtra("z");
        final String[] ltot = getIntent().getStringArrayExtra("Ltot");
        final String[] area = getIntent().getStringArrayExtra("area");





        // A verdict that is null or differs from the pass text in any way, including letter case,
        // is colored red.
        if (valcump.equals(validvolc)) {
            verifvolc.setBackgroundColor(Color.GREEN);

        }else {verifvolc.setBackgroundColor(Color.RED);}

        if (valcump.equals(validdesliz)) {
            verifdesliz.setBackgroundColor(Color.GREEN);

        }else{verifdesliz.setBackgroundColor(Color.RED);}

        // This check is decided here rather than passed in, and equal values pass: pmax 2.0 with
        // esfadm 2.0 gives the pass text on green.
        if (pmax<=esfadm) {
            verifesfuerzo.setText(valcump);
            verifesfuerzo.setBackgroundColor(Color.GREEN);
        }else {verifesfuerzo.setText(valnocump);verifesfuerzo.setBackgroundColor(Color.RED);}



        // Must run after the stress TextViews are bound above, since it writes into them.
        ActualizarUnidades();




        // Rounds to one decimal: 1.847 becomes round(18.47) = 18, shown as 1.8. Safety factors
        // carry no unit, so no conversion factor is applied.
        volcamiento.setText(String.valueOf(Math.round(fsvolc*10)/10d));
        deslizamiento.setText(String.valueOf(Math.round(fsdesliz*10)/10d));
        verifvolc.setText(validvolc);
        verifdesliz.setText(validdesliz);
        // fsv and fsd receive the condition texts, while volcamiento and deslizamiento hold the
        // numbers.
        fsv.setText(condicionvolc);
        fsd.setText(condiciondesliz);

    }

    /**
     * Called from the no-connection callback in Avanzar; shows a long snackbar with the SinCon
     * message anchored to the root ConstraintLayout, with recolored, centered text.
     */
    public void snackbarfuncion() {

        Snackbar snackbar = Snackbar
                .make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // The message TextView is reached through the material library's snackbar_text id.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();

    }

    /**
     * Takes a View so it can act as a click handler. Extras are re-read from the intent instead of
     * kept in fields, so the data forwarded is exactly what this screen received.
     */
    public void Avanzar(View view) {


        double ref = getIntent().getDoubleExtra("ref", 0);
        final String[] z = getIntent().getStringArrayExtra("z");
        final String[] ltot = getIntent().getStringArrayExtra("Ltot");
        final String[] area = getIntent().getStringArrayExtra("area");

        String tiporefuerzo = getIntent().getStringExtra("tiporefuerzo");
        double cant1 = getIntent().getDoubleExtra("cant1", 0);




        // Built before the limit check, but started only from the default branch of the switch
        // below.
        final Intent main42=new Intent(this,Main42Activity.class);
        main42.putExtra("cant1", cant1);
        main42.putExtra("ref", ref);
        main42.putExtra("z",z);
        main42.putExtra("Ltot",ltot);
        main42.putExtra("area",area);
        main42.putExtra("tiporefuerzo", tiporefuerzo);

        // Per-layer areas; index i reads area[i+1] because the received arrays start at index 1.
        double[] areamib = new double[1000];
        // 0 means no layer went over its limit; any other value is a code that selects the warning
        // toast.
        int areamaximarefuerzo=0;


        // For each of the ref layers, the area is tested against the limit of the selected type.
        // The type is fixed during the loop, so one layer over the limit sets the code and later
        // layers under it never reset it. Example: type ref3 and area "800" give 800 > 750, code
        // 750, toast resref3.
        for (int i = 0; i < (int) ref; i++) {
            areamib[i] = Double.parseDouble(area[i + 1]);

            // Types ref1 and ref2 share the 1000 threshold but record different codes, 1000 and
            // 10000, so the switch can tell their messages apart.
            if(areamib[i]>1000&& tiporefuerzo.equals(getString(R.string.ref1))) {areamaximarefuerzo=1000;  }
            else {  if (areamib[i]>1000&& tiporefuerzo.equals(getString(R.string.ref2))) {areamaximarefuerzo=10000; }

              else { if (areamib[i]>750&& tiporefuerzo.equals(getString(R.string.ref3))) { areamaximarefuerzo=750;}

                else { if (areamib[i]>1200&& tiporefuerzo.equals(getString(R.string.ref4))) { areamaximarefuerzo=1200;}
                }
                }
            }
        }

        // A nonzero code shows its warning and stays on this screen; only code 0 reaches the
        // default branch and navigates.
        switch (areamaximarefuerzo) {
            case 1000:
                Toast.makeText(this, R.string.resref1, Toast.LENGTH_SHORT).show();
                break;
            case 10000:
                Toast.makeText(this, R.string.resref2, Toast.LENGTH_SHORT).show();
                break;
            case 750:
                Toast.makeText(this, R.string.resref3, Toast.LENGTH_SHORT).show();
                break;
            case 1200:
                Toast.makeText(this, R.string.resref4, Toast.LENGTH_SHORT).show();
                break;
            default:
                // Subscribers skip the connectivity check, and the flag is forwarded so the next
                // screen can make the same choice.
                suscripcion = getIntent().getStringExtra("suscripcion");
                if (!suscripcion.equals("NO")) {
                    main42.putExtra("suscripcion", suscripcion);
                    startActivity(main42);


                } else {
                    // Non-subscribers: ConexionInternet2 gets main42 and answers through one of
                    // two callbacks; on success the intent handed back gets the flag and is
                    // started, otherwise the snackbar is shown.
                    new ConexionInternet2(Main41Activity.this, main42, new ConexionInternet2.EntoncesHacer() {
                        @Override
                        public void cuandoHayInternet(Intent i) {
                            i.putExtra("suscripcion", suscripcion);
                            startActivity(i);


                        }

                        @Override
                        public void cuandoNOHayInternet() {
                            snackbarfuncion();
                        }
                    }).execute();

                }

        }

    }


    /**
     * Session timeout: 4.5 h is 4.5 × 3600 × 1000 = 16,200,000 ms since the stamp last written by
     * onPause or onResume. When exceeded, the splash screen starts and finishAffinity closes this
     * task's activities. A missing stamp reads as 0, so the elapsed time equals the current epoch
     * time and the timeout fires.
     */
    @Override
    protected void onResume() {
        SharedPreferences preferences= getSharedPreferences("datos", Context.MODE_PRIVATE);
        long tiempo=preferences.getLong("tiempo", 0);
        long ahora = System.currentTimeMillis();
        if (ahora-tiempo > 4.5*3600*1000) {
            Intent main=new Intent(this, MainSplashActivity.class);
            startActivity(main);
            finishAffinity();
        }else {
            // Within the limit the stamp is refreshed, so the window restarts at every resume.
            SharedPreferences.Editor ed=preferences.edit();
            ed.putLong("tiempo", ahora);
            ed.commit();
        }
        // Redraws with current preferences so a unit change made on another screen appears on
        // return; this also runs on the first resume right after onCreate.
        ActualizarUnidades ();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Records when the screen was left; commit writes synchronously, so the stamp is stored
        // before the process might be killed.
        SharedPreferences.Editor ed = getSharedPreferences("datos", Context.MODE_PRIVATE).edit();
        ed.putLong("tiempo", System.currentTimeMillis());
        ed.commit();

        super.onPause();

    }
    /**
     * The shared overflow menu holds the currency, unit-system and premium items handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // One editor serves whichever item is chosen; each branch commits its own writes, and the
        // Premium item or an unknown id writes nothing.
        SharedPreferences.Editor ed= getSharedPreferences("datos", Context.MODE_PRIVATE).edit();

        // Each currency item stores the same five keys: a factor from a string resource, the ISO
        // currency code, a language code, a country code and a symbol. This screen never reads
        // them back.
        if (id == R.id.pesoargentino) {
            ed.putString("factor",getString(R.string.ArgentinoPeso));
            ed.putString("codigo","ARS");
            ed.putString("idioma","es");
            ed.putString("sigla","AR");
            ed.putString("signo","$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else{if (id == R.id.dolaraustraliano){


            ed.putString("factor",getString(R.string.AustralianoDolar));
            ed.putString("codigo","AUD");
            ed.putString("idioma","en");
            ed.putString("sigla","AU");
            ed.putString("signo","$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.boliviano){
            ed.putString("factor",getString(R.string.BolivianoMoneda));
            ed.putString("codigo","BOB");
            ed.putString("idioma","es");
            ed.putString("sigla","BO");
            ed.putString("signo","Bs");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.realbrasileno){
            ed.putString("factor",getString(R.string.BrasilenoReal));
            ed.putString("codigo","BRL");
            ed.putString("idioma","pt");
            ed.putString("sigla","BR");
            ed.putString("signo","R$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.dolarcanadiense){
            ed.putString("factor",getString(R.string.CanadienseDolar));
            ed.putString("codigo","CAD");
            ed.putString("idioma","en");
            ed.putString("sigla","CA");
            ed.putString("signo","C$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.francosuizo){
            ed.putString("factor",getString(R.string.SuizoFranco));
            ed.putString("codigo","CHF");
            ed.putString("idioma","de");
            ed.putString("sigla","CH");
            ed.putString("signo","CHF");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.pesochileno){
            ed.putString("factor",getString(R.string.ChilenoPeso));
            ed.putString("codigo","CLP");
            ed.putString("idioma","es");
            ed.putString("sigla","CL");
            ed.putString("signo","$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.pesocolombiano){
            ed.putString("factor",getString(R.string.ColombianoPeso));
            ed.putString("codigo","COP");
            ed.putString("idioma","es");
            ed.putString("sigla","CO");
            ed.putString("signo","$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.pesocubano){
            ed.putString("factor",getString(R.string.CubanoPeso));
            ed.putString("codigo","CUP");
            ed.putString("idioma","es");
            ed.putString("sigla","CU");
            ed.putString("signo","$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.pesodominicano){
            ed.putString("factor",getString(R.string.DominicanoPeso));
            ed.putString("codigo","DOP");
            ed.putString("idioma","es");
            ed.putString("sigla","DO");
            ed.putString("signo","RD$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.euro){
            ed.putString("factor",getString(R.string.EuroMoneda));
            ed.putString("codigo","EUR");
            ed.putString("idioma","es");
            ed.putString("sigla","ES");
            ed.putString("signo","€");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.pesomexicano){
            ed.putString("factor",getString(R.string.MexicanoPeso));
            ed.putString("codigo","MXN");
            ed.putString("idioma","es");
            ed.putString("sigla","MX");
            ed.putString("signo","$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.solperuano){
            ed.putString("factor",getString(R.string.PeruanoSol));
            ed.putString("codigo","PEN");
            ed.putString("idioma","es");
            ed.putString("sigla","PE");
            ed.putString("signo","S/");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.guarani){
            ed.putString("factor",getString(R.string.GuaraniMoneda));
            ed.putString("codigo","PYG");
            ed.putString("idioma","es");
            ed.putString("sigla","PY");
            ed.putString("signo","Gs");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.dolarestadounidense){
            ed.putString("factor",getString(R.string.EstadounidenseDolar));
            ed.putString("codigo","USD");
            ed.putString("idioma","en");
            ed.putString("sigla","US");
            ed.putString("signo","$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.pesouruguayo){
            ed.putString("factor",getString(R.string.UruguayoPeso));
            ed.putString("codigo","UYU");
            ed.putString("idioma","es");
            ed.putString("sigla","UY");
            ed.putString("signo","$");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.bolivarsoberano){
            ed.putString("factor",getString(R.string.SoberanoBolivar));
            ed.putString("codigo","VEF");
            ed.putString("idioma","es");
            ed.putString("sigla","VE");
            ed.putString("signo","Bs");
            ed.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.stu){
            ed.putString("long","m");
            ed.putString("faclong","1");
            ed.putString("fuer","T");
            ed.putString("facfuer","1");
            ed.putString("sobre","T/m²");
            ed.putString("esf","kg/cm²");
            ed.putString("fcili","kg/cm²");
            ed.putString("pesesp", "T/m³");
            ed.putString("facpes","1");
            ed.putString("facsob","1");
            ed.putString("facfcili","1");
            ed.putString("facesf","1");
            ed.putString("are","mm²/m");
            ed.putString("facare","1");
            ed.commit();
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.mks){
            ed.putString("long","m");
            ed.putString("faclong","1");
            ed.putString("fuer","KN");
            ed.putString("facfuer","9.8067");
            ed.putString("sobre","KPa");
            ed.putString("esf","KPa");
            ed.putString("fcili","MPa");
            ed.putString("pesesp", "KN/m³");
            ed.putString("facpes","9.8067");
            ed.putString("facsob","9.8067");
            ed.putString("facfcili","0.098067");
            ed.putString("facesf","98.067");
            ed.putString("are","mm²/m");
            ed.putString("facare","1");
            ed.commit();
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }else {if (id == R.id.Premium){
            Intent premium=new Intent(this, PremiumActivity.class);
            startActivity(premium);
        }}}}}}}}}}}}}}}}}}}}
        // Runs after every item, so a unit change redraws this screen at once.
        ActualizarUnidades ();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the unit preferences, then rewrites the stress headers and values and rebuilds the
     * layer table; a key that was never set reads as an empty string.
     */
    public void ActualizarUnidades () {
        SharedPreferences preferences = this.getSharedPreferences("datos", Context.MODE_PRIVATE);
        longitud = preferences.getString("long", "");
        fuerza = preferences.getString("fuer", "");
        faclongitud = preferences.getString("faclong", "");
        facfuerza = preferences.getString("facfuer", "");
        sobrec = preferences.getString("sobre", "");
        esfuerzo = preferences.getString("esf","");
        pesespecifico = preferences.getString("pesesp","");
        facpeso = preferences.getString("facpes","");
        facsobre = preferences.getString("facsob","");
        facesfuerzo = preferences.getString("facesf","");
        areauni = preferences.getString("are", "");
        facarea= preferences.getString("facare", "");

        // Looked up again on every call instead of once in onCreate.
        descripcion=(TextView)findViewById(R.id.descripcion);
        preciounitario=(TextView)findViewById(R.id.preciounitario);
        descripcion.setText(getString(R.string.EsfMax)+" ["+esfuerzo+"]");
        preciounitario.setText(getString(R.string.EsfAdm)+" ["+esfuerzo+"]");

        double pmax= getIntent().getDoubleExtra("pmax", 0);
        double esfadm= getIntent().getDoubleExtra("esfadm", 0);

        double ref = getIntent().getDoubleExtra("ref", 0);
        final String[] z = getIntent().getStringArrayExtra("z");
        final String[] ltot = getIntent().getStringArrayExtra("Ltot");
        final String[] area = getIntent().getStringArrayExtra("area");



        // The converted stress is rounded to a whole number and then divided by 10. Example: pmax
        // 25.3 with STU factor 1 gives round(25.3) = 25, shown as 2.5; with MKS factor 98.067,
        // 25.3 × 98.067 ≈ 2481.1, rounded to 2481, shown as 248.1.
        double pmaxp=Math.round(pmax*Double.parseDouble(facesfuerzo));
        double esfadmp=Math.round(esfadm*Double.parseDouble(facesfuerzo));
        esfuerzomaximo.setText(String.valueOf(pmaxp/10d));
        esfuerzoadmisible.setText(String.valueOf(esfadmp/10d));



        tablarefuerzo = findViewById(R.id.tablarefuerzo);
        // Clears earlier rows because this method runs several times (onCreate, onResume, menu
        // choices); otherwise headers and rows would pile up.
        tablarefuerzo.removeAllViews();




        // Column titles padded with spaces; they are handed to Tabla again with every row.
        final String []titulos = new String[]{" "+getString(R.string.Valprof)+" "," "+getString(R.string.Vallarref)+" "," "+getString(R.string.Valtenreq)+" "};
        // The first two columns use the length unit; the third is labeled in KN per length unit
        // whichever system is chosen.
        final String[] unidades = new String[]{"["+longitud+"]","["+longitud+"]","[KN/"+longitud+"]"};



        // Tabla wraps the same TableLayout that was just cleared; two header rows go in before the
        // data rows.
        Tabla tabla = new Tabla(this, (TableLayout)findViewById(R.id.tablarefuerzo));
        tabla.agregarCabecera(titulos);
        tabla.agregarCabecera(unidades);
        // One row per layer, ref rows in all, reading array slots 1 to ref.
        for(int i = 0; i < (int) ref;i++){
            ArrayList<String> elementos = new ArrayList<String>();

            //ATENCION DESFASAJE: los arreglos recibidos empiezan en el indice 1

            double z0=Math.round(Double.parseDouble(z[i+1])*Double.parseDouble(faclongitud)*10);
            elementos.add(String.valueOf(z0/10d));

            // Depth above and length here are multiplied by the length factor and rounded to one
            // decimal; for example 3.46 with factor 1 gives round(34.6) = 35, shown as 3.5.
            double l=Math.round(Double.parseDouble(ltot[i+1])*Double.parseDouble(faclongitud)*10);
            elementos.add(String.valueOf(l/10d));

            // The third column takes the area string as received, with no unit conversion or
            // rounding.
            elementos.add(area[i+1]);

            tabla.agregarFilaTabla(elementos,titulos);
        }

    }


}
