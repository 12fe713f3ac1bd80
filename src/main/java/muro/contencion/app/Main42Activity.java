/*
 * Shows a results table built from the intent that started this screen, and keeps that table in
 * step with unit settings stored in the "datos" preferences. The intent supplies the subscription
 * flag, the reinforcement type, a row count and the per-row arrays "z", "Ltot" and "area".
 * ActualizarUnidades reads the length unit and factor from preferences, then rebuilds the table
 * through Tabla1. It runs from onCreate, from every onResume and after every options-menu choice,
 * so a unit change made in the menu shows at once. onResume and onPause share a "tiempo" timestamp
 * that sends the app back to its splash screen after a long absence.
 */
package muro.contencion.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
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

public class Main42Activity extends AppCompatActivity {

    /**
     * Root layout of this screen; every table row built in ActualizarUnidades gets it.
     */
    ConstraintLayout layout;
    private Button boton2;
    /**
     * Subscription flag from the intent, taken as is; the ad is hidden for any value except "NO",
     * and the same text goes on to each table row.
     */
    String suscripcion;
    private AdView aviso;

    /**
     * Filled from preferences at the start of each ActualizarUnidades call, so they always hold
     * the unit strings from the latest rebuild.
     */
    private String longitud, areauni, faclongitud, facarea;
    private TableLayout tablarefuerzo;
    LinearLayout linearlayout;

    @SuppressLint({"SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main42);
        setTitle(R.string.murodegeosintetico);

        // The app id for the ads SDK comes from a string resource; the banner is then requested
        // before the subscription check, which can only hide it.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        Intent intt = getIntent();
        suscripcion= intt.getStringExtra("suscripcion");
        // Only the exact text "NO" keeps the banner visible; any other value sets it to GONE,
        // which also frees its space in the layout.
        if(!(suscripcion.equals("NO"))){
            aviso.setVisibility(View.GONE);
        }

        // This must be assigned before ActualizarUnidades runs, because each row it builds is
        // handed this layout.
        layout = findViewById(R.id.layout);

        // The first table build happens here; onResume rebuilds it again right after, because that
        // method calls ActualizarUnidades too.
        ActualizarUnidades();

    }

    /**
     * Returns the label list for one reinforcement type by comparing a with three string resources
     * in order. A value matching none of them, whatever it is, gets the fourth list. The lists
     * differ in length: 13, 13, 12 and 14 entries. Each row's adapter in ActualizarUnidades is
     * built from the array returned here.
     */
    public static String [] spinnerrefuerzo(Activity activity, String a){
        String[] refuerzou;
        if (a.equals(activity.getString(R.string.ref1))){
            refuerzou = new String [] {"GDE 20","GDE 30","GDE 40","GDE 60","GDE 80","GDE 100","GDE 150","GDE 200"
                    ,"GDE 300","GDE 400","GDE 600","GDE 800","GDE 1000"};
        }else if(a.equals(activity.getString(R.string.ref2))){
            refuerzou = new String [] {"GG 20","GG 30","GG 40","GG 60","GG 80","GG 100","GG 150","GG 200","GG 300",
                    "GG 400","GG 600","GG 800","GG 1000"};
        }else if (a.equals(activity.getString(R.string.ref3))){
            refuerzou = new String [] {"PP 20","PP 30","PP 40","PP 60","PP 80","PP 100","PP 150","PP 200","PP 300",
                    "PP 400","PP 600","PP 750"};
        }else{
            refuerzou = new String [] {"PET 20","PET 30","PET 40","PET 60","PET 80","PET 100"
                    ,"PET 150","PET 200","PET 300","PET 400","PET 600","PET 800","PET 1000","PET 1200"};
        }
        return refuerzou;
    }


    @Override
    protected void onResume() {
        /*Inhabilitación del ingreso por historial a la aplicación*/
        SharedPreferences prefs = getSharedPreferences("datos",Context.MODE_PRIVATE);
        long tiempo = prefs.getLong("tiempo",0);
        long tiempoActualmilis = System.currentTimeMillis();
        // The limit is 4*60*60*1000 + 30*60*1000 = 14,400,000 + 1,800,000 = 16,200,000 ms, which
        // still fits in an int before the long comparison. If "tiempo" was never stored, the
        // default 0 makes the gap larger than the limit, so that case also goes to the splash
        // screen.
        if(tiempoActualmilis - tiempo > 4*60*60*1000+30*60*1000){//timpo de cierre de la aplicación (4hrs 30min)
            Intent j = new Intent(this,MainSplashActivity.class);
            startActivity(j);
            // finishAffinity closes this activity and the ones below it in the task, so going back
            // cannot return to the old screens.
            finishAffinity();
        }else{
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("tiempo",tiempoActualmilis);
            // The new time is stored only when the limit was not passed, so each resume within the
            // window starts a fresh 4.5 hour count.
            editor.commit();
        }
        /*Fin de Inhabilitación*/
        ActualizarUnidades();
        super.onResume();
    }


    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onPause() {
        SharedPreferences prefs = getSharedPreferences("datos",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Storing the time on every pause gives onResume the moment the user left. An absence is
        // then measured from leaving, not from the last resume.
        editor.putLong("tiempo",System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // One editor serves all branches; each preference branch commits its own values. The
        // Premium branch writes nothing.
        SharedPreferences prefs = getSharedPreferences("datos",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Each currency branch stores five keys: a conversion factor from a string resource, a
        // currency code, a language, a country code and a symbol. The euro branch uses the
        // "es"/"ES" pair.
        if (id == R.id.pesoargentino) {

            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.dolaraustraliano) {

            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "AU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.boliviano) {

            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla", "BO");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.realbrasileno) {

            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla", "BR");
            editor.putString("signo", "R$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.dolarcanadiense) {

            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "CA");
            editor.putString("signo", "C$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.francosuizo) {

            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla", "CH");
            editor.putString("signo", "CHF");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesochileno) {

            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CL");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesocolombiano) {

            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CO");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesocubano) {

            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesodominicano) {

            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "DO");
            editor.putString("signo", "RD$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.euro) {

            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo", "EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla", "ES");
            editor.putString("signo", "€");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesomexicano) {

            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "MX");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.solperuano) {

            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PE");
            editor.putString("signo", "S/");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.guarani) {

            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PY");
            editor.putString("signo", "Gs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.dolarestadounidense) {

            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "US");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.pesouruguayo) {

            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla", "UY");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.bolivarsoberano) {

            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla", "VE");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.stu) {

            // This unit set writes "1" as every factor, so lengths pass through ActualizarUnidades
            // unchanged. All factors are stored as text; ActualizarUnidades parses "faclong" with
            // Double.parseDouble.
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "T");
            editor.putString("facfuer", "1");
            editor.putString("sobre", "T/m²");
            editor.putString("esf", "kg/cm²");
            editor.putString("fcili", "kg/cm²");
            editor.putString("pesesp", "T/m³");
            editor.putString("facpes", "1");
            editor.putString("facsob", "1");
            editor.putString("facfcili", "1");
            editor.putString("facesf", "1");
            editor.putString("are", "mm²/m");
            editor.putString("facare", "1");
            editor.commit();
            Toast.makeText(this,R.string.Unidad, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.mks) {

            // The length unit and "faclong" stay the same as in the other set, so the depth and
            // length columns do not change between the two. Only the force, pressure and weight
            // keys differ.
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "KN");
            editor.putString("facfuer", "9.8067");
            editor.putString("sobre", "KPa");
            editor.putString("esf", "KPa");
            editor.putString("fcili", "MPa");
            editor.putString("pesesp", "KN/m³");
            editor.putString("facpes", "9.8067");
            editor.putString("facsob", "9.8067");
            editor.putString("facfcili", "0.098067");
            editor.putString("facesf", "98.067");
            editor.putString("are", "mm²/m");
            editor.putString("facare", "1");
            editor.commit();
            Toast.makeText(this,R.string.Unidad, Toast.LENGTH_SHORT).show();

        }else if (id == R.id.Premium) {

            // This only opens the premium screen; the table is still rebuilt below, but no
            // preference has changed.
            Intent t = new Intent(this,PremiumActivity.class);
            startActivity(t);

        }

        // Rebuilding after every item makes a new unit set show at once, because the headers and
        // scaled columns are read from preferences again.
        ActualizarUnidades();

        return super.onOptionsItemSelected(item);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @SuppressLint("SetTextI18n")
    public void ActualizarUnidades(){

        SharedPreferences prefs = getSharedPreferences("datos", Context.MODE_PRIVATE);
        // Missing keys read as empty strings. The rows then need "faclong" to hold a number,
        // because parseDouble rejects "" and throws NumberFormatException.
        longitud = prefs.getString("long", "");
        faclongitud = prefs.getString("faclong", "");
        areauni = prefs.getString("are", "");
        facarea = prefs.getString("facare", "");

        /*Generación de la Salida de Datos*/
        tablarefuerzo = findViewById(R.id.tablarefuerzo);
        // Without this clear, each call would add a second set of headers and rows under the
        // first, since this method runs on create, resume and menu use.
        tablarefuerzo.removeAllViews();

        Intent int6 = getIntent();
        String tiporefuerzo = int6.getStringExtra("tiporefuerzo");
        String [] tref = spinnerrefuerzo(this,tiporefuerzo);
        double cant = int6.getDoubleExtra("ref",0);
        // The count arrives as a double and is cut toward zero, e.g. 3.9 gives 3 rows.
        int cant1 = (int) cant;
        // The three arrays are read from index 1, so index 0 is never shown. Each must hold at
        // least cant1 + 1 entries, or row r throws ArrayIndexOutOfBoundsException.
        String [] z = int6.getStringArrayExtra("z");
        String [] Ltot = int6.getStringArrayExtra("Ltot");
        String [] area = int6.getStringArrayExtra("area");
        double cant2 = int6.getDoubleExtra("cant1",0);
        boton2 = findViewById(R.id.button2);

        String[] cabecera = new String[7];
        String[]subcabecera = new String[7];

        cabecera[0] = " " + getString(R.string.Valprof) + " ";
        cabecera[1] = " " + getString(R.string.Vallarref) + " ";
        cabecera[2] = " " + getString(R.string.Valtenreq) + " ";
        cabecera[3] = " " + getString(R.string.Valrefuerzo) + " ";
        cabecera[4] = " " + getString(R.string.AR) + " ";
        cabecera[5] = " " + getString(R.string.Valtenprov) + " ";
        cabecera[6] = " " + getString(R.string.Valcomp) + " ";

        subcabecera[0] = "[" + longitud + "]";
        subcabecera[1] = "[" + longitud + "]";
        // The force part of the unit text stays fixed as "KN" whichever unit set is chosen; only
        // the length unit follows the preferences.
        subcabecera[2] = "[KN" + "/" + longitud + "]";
        subcabecera[3] = " ";
        subcabecera[4] = " ";
        subcabecera[5] = "[KN" + "/" + longitud + "]";
        subcabecera[6] = " ";

        // Tabla1 wraps the same TableLayout that was just cleared, so its headers and rows land in
        // the empty table.
        Tabla1 tabla =new Tabla1(this,(TableLayout)
                findViewById(R.id.tablarefuerzo));

        tabla.agregarCabecera(cabecera);
        // Two header rows are added: the column titles, then their unit strings, in the same
        // seven-column order.
        tabla.agregarCabecera(subcabecera);

        for (int r = 0; r < cant1; r++) {
            ArrayList<String> elementos = new ArrayList<>();
            // A new adapter over the labels for this reinforcement type is made for each row and
            // given to that row.
            ArrayAdapter<String> adapt = new ArrayAdapter<>(this,
                    R.layout.spinner_item_consideraciones,  (tref));
            // The depth is scaled by the length factor and rounded to one decimal. For example, z
            // = "3.27" and faclong = "1" give 32.7, Math.round makes 33, and 33 / 10 gives 3.3.
            // The cast to double before dividing keeps the tenths.
            elementos.add(String.valueOf((double) Math.round(Double.parseDouble(z[r + 1]) * Double.parseDouble(faclongitud) * 10d) / 10));
            elementos.add(String.valueOf((double) Math.round(Double.parseDouble(Ltot[r + 1]) * Double.parseDouble(faclongitud) * 10d) / 10));
            // The area value goes into the row as the text received, with no scaling or rounding.
            elementos.add(area[r + 1]);
            adapt.addAll();
            // Each row gets its index, the full counts and the Ltot array, as well as this row's
            // three values, so Tabla1 can work with all rows.
            tabla.agregarFilaTabla(elementos,adapt,r,boton2,cant1,cant,Ltot,cant2,tiporefuerzo,layout,suscripcion);
        }
        /*Fin del Código Salida de Datos*/

    }

}
