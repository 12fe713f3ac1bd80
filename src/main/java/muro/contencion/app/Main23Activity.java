/*
 * Shows a results screen built from the launching Intent: two factors with their verdict texts, a
 * maximum and an allowed stress, and per-level factor arrays that fill two tables with a verdict
 * for each level. Verdict cells turn opaque green or red, and the stress check compares pmax with
 * esfadm directly. The "datos" preferences hold the shared state: the options menu writes currency
 * and unit entries, and ActualizarUnidades reads the stress factor from them to rescale the two
 * stress values. onPause stores a timestamp that onResume checks to send the user back to
 * MainSplashActivity after a long absence. Avanzar forwards two quantities to Main24Activity,
 * going through ConexionInternet2 first when suscripcion is "NO".
 */
package muro.contencion.app;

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

public class Main23Activity extends AppCompatActivity {

    /**
     * Root view used as the Snackbar anchor in snackbarfuncion; it is assigned in onCreate, so the
     * snackbar can only be shown after that.
     */
    ConstraintLayout layout;
    LinearLayout linearlayout;
    /**
     * Unit labels and factor strings copied from the "datos" preferences on every
     * ActualizarUnidades call; of these, only esfuerzo and facesfuerzo are read in this class.
     */
    private String longitud;
    private String fuerza;
    private String faclongitud;
    private String facfuerza;
    private String sobrec;
    private String esfuerzo;
    private String pesespecifico;
    private String facpeso;
    private String facsobre;
    private String facesfuerzo;
    private String areauni;
    private String facarea;
    /**
     * These two labels are looked up again on each ActualizarUnidades call, unlike the views
     * below, which are found once in onCreate.
     */
    private TextView descripcion;
    private TextView preciounitario;
    private TextView esfuerzomaximo;
    private TextView esfuerzoadmisible;

    private TextView volcamiento;
    private TextView verifvolc;
    private TextView fsv;
    private TextView deslizamiento;
    private TextView verifdesliz;
    private TextView fsd;
    private TextView verifesfuerzo;
    private AdView aviso;
    /**
     * Copied from the "suscripcion" extra; the value "NO" keeps the banner visible and makes
     * Avanzar check the connection before moving on.
     */
    String suscripcion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main23);
        setTitle(R.string.murodegavion);

        // The ad request is built and loaded before the subscription check, so hiding the banner
        // only changes its visibility.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso= findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        // The "suscripcion" extra must be present, because equals is called on it directly; any
        // value other than "NO" hides the banner.
        suscripcion= getIntent().getStringExtra("suscripcion");
        if(!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }

        layout= (ConstraintLayout) findViewById(R.id.layout);
        volcamiento=findViewById(R.id.volcamiento);
        verifvolc=findViewById(R.id.verifvolc);
        fsv=findViewById(R.id.fsv);
        deslizamiento=findViewById(R.id.deslizamiento);
        verifdesliz=findViewById(R.id.verifdesliz);
        fsd=findViewById(R.id.te);
        // esfuerzomaximo and esfuerzoadmisible must be bound here, before ActualizarUnidades runs
        // below, because that method writes to them.
        esfuerzomaximo=findViewById(R.id.relleno);
        esfuerzoadmisible=findViewById(R.id.esfuerzoadmisible);
        verifesfuerzo=findViewById(R.id.verifesfuerzo);
        // Numeric extras default to 0 when absent; the string extras are shown as they are or used
        // as the third table header.
        double fsvolc= getIntent().getDoubleExtra("fsvolc",0);
        double fsdesliz= getIntent().getDoubleExtra("fsdesliz",0);
        String vvolc= getIntent().getStringExtra("vvolc");
        String vdesliz= getIntent().getStringExtra("vdesliz");
        String condicionvolc= getIntent().getStringExtra("condicionvolc");
        String condiciondesliz= getIntent().getStringExtra("condiciondesliz");
        String valcumple=getString(R.string.Valcump);
        String valnocumple=getString(R.string.Valnocump);
        double pmax=getIntent().getDoubleExtra("pmax",0);
        double esfadm=getIntent().getDoubleExtra("esfadm",0);
        // pisos arrives as a double and is cut to an int for array sizes, loop bounds and row
        // labels; a value of 0 or 1 gives no parsing and no table rows.
        double pisos=getIntent().getDoubleExtra("pisos",0);
        String[] fsvolca =getIntent().getStringArrayExtra("fsvolca");
        String pccondicionvolc=getIntent().getStringExtra("pccondicionvolc");
        double varfsvolc=getIntent().getDoubleExtra("Varfsvolc",0);
        String[] fdesliza= getIntent().getStringArrayExtra("FSdesliza");
        String pccondiciondesliz=getIntent().getStringExtra("pccondiciondesliz");
        double varfsdesliz=getIntent().getDoubleExtra("Varfsdesliz",0);

        // Index 0 of both arrays stays 0.0 and is never read; only indexes 1 to pisos-1 are filled
        // and compared. Both string arrays need at least (int)pisos entries, each of which must
        // parse as a double.
        double[] fsvolcadouble=new double[(int)pisos];
        double[] fdeslizadouble=new double[(int)pisos];

        for (int z=1; z<(int)pisos;z++){
            fsvolcadouble[z]=Double.parseDouble(fsvolca[z]);
            fdeslizadouble[z]=Double.parseDouble(fdesliza[z]);}


        // A verdict is green only when the passed text matches the Valcump resource string
        // exactly; any other text, including null, gives red.
        if (valcumple.equals(vvolc)){
            verifvolc.setBackgroundColor(0xFF00FF00);
        } else {verifvolc.setBackgroundColor(0xFFFF0000);}

        if (valcumple.equals(vdesliz)){
            verifdesliz.setBackgroundColor(0xFF00FF00);
        } else {verifdesliz.setBackgroundColor(0xFFFF0000);}

        // Compared in the Intent's own scale, before the preference factor used for display is
        // applied; equality counts as passing.
        if (pmax<=esfadm){
        verifesfuerzo.setText(valcumple);
        verifesfuerzo.setBackgroundColor(0xFF00FF00);}
        else {
            verifesfuerzo.setText(valnocumple);
            verifesfuerzo.setBackgroundColor(0xFFFF0000);
        }

        // Fills the stress labels and values using the current unit preferences; onResume and menu
        // selections call it again.
        ActualizarUnidades();

        // Rounds to one decimal: for example fsvolc 1.876 becomes round(18.76) = 19, which is then
        // divided to 1.9. The variable names do not match what they hold.
        double basecolumna=Math.round(fsvolc*10);
        basecolumna=basecolumna/10;
        double pesopropio=Math.round(fsdesliz*10);
        pesopropio=pesopropio/10;
        volcamiento.setText(String.valueOf(basecolumna));
        deslizamiento.setText(String.valueOf(pesopropio));
        verifvolc.setText(vvolc);
        verifdesliz.setText(vdesliz);
        fsv.setText(condicionvolc);
        fsd.setText(condiciondesliz);


        // Both tables share the first header; the third column title is supplied by the caller
        // through the pccondicion extras.
        String[] tablavolcamiento  =new String[3];
        tablavolcamiento[0] = getString(R.string.PC);
        tablavolcamiento[1] = getString(R.string.FSvolc);
        tablavolcamiento[2] = pccondicionvolc;
        String[] tabladeslizamiento=new String[3];
        tabladeslizamiento[0] = getString(R.string.PC);
        tabladeslizamiento[1] = getString(R.string.FSdesliz);
        tabladeslizamiento[2] = pccondiciondesliz;

        Tabla tablavolc=new Tabla(this, (TableLayout) findViewById(R.id.tablavolc));
        Tabla tabladesliz=new Tabla(this, (TableLayout) findViewById(R.id.tabladesliz));

        tablavolc.agregarCabecera(tablavolcamiento);
        tabladesliz.agregarCabecera(tabladeslizamiento);

        // Rows run from j = 0 to pisos-2 and read index j+1, while the label counts down. With
        // pisos 4, the rows read indexes 1, 2, 3 and are labelled 3, 2, 1.
        for (int j=0; j<((int)pisos-1);j++){
            ArrayList<String> arrayvolc= new ArrayList<>();
            ArrayList<String> arraydesliz= new ArrayList<>();
            arrayvolc.add(getString(R.string.Valpc)+" "+((int)pisos-1-j));
            arraydesliz.add(getString(R.string.Valpc)+" "+((int)pisos-1-j));
            // The raw string is displayed, while the comparison below uses its parsed double, so
            // the text shown and the verdict come from the same entry.
            arrayvolc.add(fsvolca[j+1]);
            arraydesliz.add(fdesliza[j+1]);

            // A value equal to the threshold passes: 1.5 against a Varfsvolc of 1.5 gives Valcump.
            if (fsvolcadouble[j+1]>=varfsvolc) {
                arrayvolc.add(getString(R.string.Valcump));
            } else {arrayvolc.add(getString(R.string.Valnocump));}

            if (fdeslizadouble[j+1]>=varfsdesliz) {
                arraydesliz.add(getString(R.string.Valcump));
            } else {arraydesliz.add(getString(R.string.Valnocump));}

            // The header array is passed again with each row, together with the three cells of
            // that row.
            tablavolc.agregarFilaTabla(arrayvolc,tablavolcamiento);
            tabladesliz.agregarFilaTabla(arraydesliz,tabladeslizamiento);



        }





    }

    /**
     * Shows the SinCon message for a long duration, with the snackbar's text view recoloured and
     * centred; Avanzar calls it when ConexionInternet2 reports no connection.
     */
    public void snackbarfuncion(){
        Snackbar snackbar =Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);
        TextView textView=(TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Takes a View parameter and builds the Intent for Main24Activity. It adds the Valrell and
     * Valgav labels, the same "[m³/m]" unit text for both quantities, and cant1 and cant2 copied
     * from this screen's Intent, with 0 when missing.
     */
    public void Avanzar(View view){
        String rell=getString(R.string.Valrell);
        Intent intent=new Intent(this, Main24Activity.class);
        intent.putExtra("rell",rell);
        intent.putExtra("gav",getString(R.string.Valgav));
        String uni1= new String("[m³/m]");
        String uni2= new String("[m³/m]");
        intent.putExtra("uni1",uni1);
        intent.putExtra("uni2",uni2);

        double cant1=getIntent().getDoubleExtra("cant1",0);
        double cant2=getIntent().getDoubleExtra("cant2",0);
        intent.putExtra("cant1",cant1);
        intent.putExtra("cant2",cant2);
        // Read again from the Intent, so the branch always follows the value this screen was
        // launched with.
        suscripcion= getIntent().getStringExtra("suscripcion");
        // Subscribers skip the connection check; with "NO", the start depends on the callback that
        // ConexionInternet2 chooses after execute().
        if(!suscripcion.equals("NO")){
            intent.putExtra("suscripcion",suscripcion);
            startActivity(intent);
        }else {
            new ConexionInternet2(Main23Activity.this,intent,new ConexionInternet2.EntoncesHacer() {
                @Override
                public void cuandoHayInternet(Intent intent) {
                    // The subscription value is added inside the callback on the intent it
                    // receives, so Main24Activity gets it on both paths.
                    intent.putExtra("suscripcion",suscripcion);
                    startActivity(intent);
                }
                @Override
                public void cuandoNOHayInternet() {
                    snackbarfuncion();
                }
            }).execute();

        }
    }

    /**
     * The limit is 60,000 ms × 270 = 16,200,000 ms. Because onPause stores the time, the gap
     * measured here is mostly the time spent away from the screen. With no stored time, the
     * default 0 makes the gap larger than the limit.
     */
    protected void onResume() {
        SharedPreferences preferences1 = getSharedPreferences("datos", MODE_PRIVATE);
        long tiempoanterior1 = preferences1.getLong("tiempo", 0);
        long tiempoactual = System.currentTimeMillis();
        long minuto = 1000 * 60;
        long milisegundos = minuto * 270;

        // Only a gap strictly greater than the limit restarts at the splash; otherwise the
        // timestamp is refreshed, so time spent in the foreground does not add up.
        if ((tiempoactual - tiempoanterior1) > milisegundos) {
            Intent intent1 = new Intent(this, MainSplashActivity.class);
            startActivity(intent1);
            // Closes this activity and those below it in the task after starting the splash.
            // ActualizarUnidades and super.onResume still run afterwards in this call.
            finishAffinity();
        } else {
            SharedPreferences.Editor editor1 = preferences1.edit();
            editor1.putLong("tiempo", tiempoactual);
            editor1.commit();
        }
        ActualizarUnidades();
        super.onResume();
    }

    /**
     * commit writes synchronously, so the timestamp is stored before the activity leaves the
     * foreground.
     */
    protected void onPause() {
        SharedPreferences preferences1 = getSharedPreferences("datos", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = preferences1.edit();
        editor1.putLong("tiempo", System.currentTimeMillis());
        editor1.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The same "datos" file is read by ActualizarUnidades and used for the timestamp in
        // onResume and onPause.
        SharedPreferences preferences= getSharedPreferences("datos", MODE_PRIVATE);
        SharedPreferences.Editor editor= preferences.edit();

        // Each currency item writes the same five keys (factor from a string resource, codigo,
        // idioma, sigla, signo), commits them, and shows the Moneda toast.
        if (id == R.id.pesoargentino){
            editor.putString("factor", getString(R.string.ArgentinoPeso)); editor.putString("codigo","ARS");
            editor.putString("idioma", "es"); editor.putString("sigla", "AR"); editor.putString("signo", "$");
            editor.commit(); Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.dolaraustraliano){
            editor.putString("factor", getString(R.string.AustralianoDolar));editor.putString("codigo","AUD");
            editor.putString("idioma", "en");editor.putString("sigla", "AU");editor.putString("signo", "$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.boliviano){
            editor.putString("factor", getString(R.string.BolivianoMoneda));editor.putString("codigo","BOB");
            editor.putString("idioma", "es");editor.putString("sigla", "BO");editor.putString("signo", "Bs");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.realbrasileno){
            editor.putString("factor", getString(R.string.BrasilenoReal));editor.putString("codigo","BRL");
            editor.putString("idioma", "pt");editor.putString("sigla", "BR");editor.putString("signo", "R$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.dolarcanadiense){
            editor.putString("factor", getString(R.string.CanadienseDolar));editor.putString("codigo","CAD");
            editor.putString("idioma", "en");editor.putString("sigla", "CA");editor.putString("signo", "C$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.francosuizo){
            editor.putString("factor", getString(R.string.SuizoFranco));editor.putString("codigo","CHF");
            editor.putString("idioma", "de");editor.putString("sigla", "CH");editor.putString("signo", "CHF");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.pesochileno){
            editor.putString("factor", getString(R.string.ChilenoPeso));editor.putString("codigo","CLP");
            editor.putString("idioma", "es");editor.putString("sigla", "CL");editor.putString("signo", "$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.pesocolombiano){
            editor.putString("factor", getString(R.string.ColombianoPeso));editor.putString("codigo","COP");
            editor.putString("idioma", "es");editor.putString("sigla", "CO");editor.putString("signo", "$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.pesocubano){
            editor.putString("factor", getString(R.string.CubanoPeso));editor.putString("codigo","CUP");
            editor.putString("idioma", "es");editor.putString("sigla", "CU");editor.putString("signo", "$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.pesodominicano){
            editor.putString("factor", getString(R.string.DominicanoPeso));editor.putString("codigo","DOP");
            editor.putString("idioma", "es");editor.putString("sigla", "DO");editor.putString("signo", "RD$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.euro){
            editor.putString("factor", getString(R.string.EuroMoneda));editor.putString("codigo","EUR");
            editor.putString("idioma", "es");editor.putString("sigla", "ES");editor.putString("signo", "€");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.pesomexicano){
            editor.putString("factor", getString(R.string.MexicanoPeso));editor.putString("codigo","MXN");
            editor.putString("idioma", "es");editor.putString("sigla", "MX");editor.putString("signo", "$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.solperuano){
            editor.putString("factor", getString(R.string.PeruanoSol));editor.putString("codigo","PEN");
            editor.putString("idioma", "es");editor.putString("sigla", "PE");editor.putString("signo", "S/");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.guarani){
            editor.putString("factor", getString(R.string.GuaraniMoneda));editor.putString("codigo","PYG");
            editor.putString("idioma", "es");editor.putString("sigla", "PY");editor.putString("signo", "Gs");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.dolarestadounidense){
            editor.putString("factor", getString(R.string.EstadounidenseDolar));editor.putString("codigo","USD");
            editor.putString("idioma", "en");editor.putString("sigla", "US");editor.putString("signo", "$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.pesouruguayo){
            editor.putString("factor", getString(R.string.UruguayoPeso));editor.putString("codigo","UYU");
            editor.putString("idioma", "es");editor.putString("sigla", "UY");editor.putString("signo", "$");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.bolivarsoberano){
            editor.putString("factor", getString(R.string.SoberanoBolivar));editor.putString("codigo","VEF");
            editor.putString("idioma", "es");editor.putString("sigla", "VE");editor.putString("signo", "Bs");
            editor.commit();Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.stu){
            editor.putString("long","m");    editor.putString("faclong","1");
            editor.putString("fuer","T");    editor.putString("facfuer","1");
            editor.putString("sobre","T/m²");  editor.putString("esf","kg/cm²"); editor.putString("fcili","kg/cm²");
            editor.putString("pesesp","T/m³");
            editor.putString("facpes","1");  editor.putString("facsob","1"); editor.putString("facfcili","1"); editor.putString("facesf","1");
            editor.putString("are","mm²/m"); editor.putString("facare","1");
            editor.commit();Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.mks){
            editor.putString("long","m");    editor.putString("faclong","1");
            editor.putString("fuer","KN");   editor.putString("facfuer","9.8067");
            editor.putString("sobre","KPa"); editor.putString("esf","KPa");  editor.putString("fcili","MPa");
            editor.putString("pesesp","KN/m³");
            editor.putString("facpes","9.8067");   editor.putString("facsob","9.8067"); editor.putString("facfcili","0.098067"); editor.putString("facesf","98.067");
            editor.putString("are","mm²/m"); editor.putString("facare","1");
            editor.commit();Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();}

        else if (id== R.id.Premium){
            Intent intent= new Intent(this, PremiumActivity.class);
            startActivity(intent);}

        // Runs after every menu selection, so a unit change shows at once in the stress labels and
        // values.
        ActualizarUnidades();

        // Always returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the unit strings from preferences, updates both label texts, and rescales pmax and
     * esfadm from the Intent by the stress factor. It expects facesf to hold a number, as written
     * by the stu or mks menu items.
     */
    public void ActualizarUnidades(){
        SharedPreferences preferences = getSharedPreferences("datos", MODE_PRIVATE);
        longitud = preferences.getString("long","");
        fuerza = preferences.getString("fuer","");
        faclongitud = preferences.getString("faclong","");
        facfuerza = preferences.getString("facfuer","");
        sobrec = preferences.getString("sobre","");
        esfuerzo = preferences.getString("esf","");
        pesespecifico = preferences.getString("pesesp","");
        facpeso = preferences.getString("facpes","");
        facsobre = preferences.getString("facsob","");
        facesfuerzo = preferences.getString("facesf","");
        areauni = preferences.getString("are","");
        facarea = preferences.getString("facare","");

        descripcion=findViewById(R.id.descripcion);
        preciounitario=findViewById(R.id.preciounitario);

        // Both headers use the stress unit label esfuerzo, enclosed in square brackets.
        descripcion.setText(getString(R.string.EsfMax)+" ["+esfuerzo+"]");
        preciounitario.setText(getString(R.string.EsfAdm)+" ["+esfuerzo+"]");

        double pmax=getIntent().getDoubleExtra("pmax",0);
        double esfadm=getIntent().getDoubleExtra("esfadm",0);


        // The result is round(value × factor) / 10: with facesf "1" and pmax 23.4, round(23.4) =
        // 23 is shown as 2.3.
        double x=Math.round(pmax*Double.parseDouble(facesfuerzo));
        x=x/10;
        double y=Math.round(esfadm*Double.parseDouble(facesfuerzo));
        y=y/10;

        esfuerzomaximo.setText(String.valueOf(x));
        esfuerzoadmisible.setText(String.valueOf(y));
    }

}
