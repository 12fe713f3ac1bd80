/*
 * Shows a results screen: it reads safety factors, pass/fail texts and demand/capacity pairs from
 * the launching intent, colours each check green or red, and prints the numbers scaled to the unit
 * system saved in the "datos" shared preferences. ActualizarUnidades holds that scaling and runs
 * from onCreate, from onResume and after every options-menu choice, and each run starts again from
 * the intent's raw values. The options menu writes currency and unit keys into the same
 * preferences. onResume and onPause share a "tiempo" timestamp there that restarts the app at
 * MainSplashActivity after a long gap. Avanzar forwards quantities to Main12Activity, going
 * through ConexionInternet2 when the subscription extra is "NO".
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

public class Main11Activity extends AppCompatActivity {

    // Declaro las variables
    private AdView aviso;
    /**
     * Copied from the "suscripcion" intent extra; the value "NO" keeps the banner visible and
     * routes Avanzar through ConexionInternet2, and any other value skips both.
     */
    String suscripcion;
    /**
     * Unit labels and scale factors as strings, filled by ActualizarUnidades from the preferences
     * keys written by the stu and mks menu branches; the factor strings are parsed with
     * Double.parseDouble on every refresh, so they must hold numbers.
     */
    private String longitud,fuerza,faclongitud,facfuerza,sobrec,esfuerzo,pesespecifico, facpeso,facsobre,facfcilindrico,facesfuerzo;
    /**
     * Result cells, verification cells and column headers; the last six (descripcion through Tn)
     * are looked up again inside ActualizarUnidades, not here in onCreate.
     */
    private TextView volcamiento,verifvolc,fsv,deslizamiento,verifdesliz,fsd,esfuerzomaximo,esfuerzoadmisible,verifesfuerzo,corteutalon,esfuerzotutalon,cortectalon,verifcortetalon,traccionntalon,
            veriftracciontalon,corteupie,esfuerzotupie,cortecpie,verifcortepie,traccionnpie,veriftraccionpie,corteucuerpo,esfuerzotucuerpo,corteccuerpo,verifcortecuerpo,
            traccionncuerpo,veriftraccioncuerpo,descripcion,preciounitario,fsvolc,Fivc,Tu,Tn;
    /**
     * Never assigned in this class.
     */
    LinearLayout linearlayout;
    /**
     * Root view that anchors the snackbar shown by snackbarfuncion.
     */
    ConstraintLayout layout;

    /**
     * Runs once per instance: it fills the verification cells from the raw intent values, then
     * lets ActualizarUnidades write the scaled numbers, then prints the safety factors and their
     * texts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Mando al layout
        setContentView(R.layout.activity_main11);

        // Cambiar el título de la actividad
        setTitle(R.string.murodegravedad);

        // Publicidad
        MobileAds.initialize(this,getString(R.string.Ban));
        // Must be found before snackbarfuncion can run, because Snackbar.make needs a view in this
        // hierarchy.
        layout = findViewById(R.id.layout);
        aviso = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();

        // The ad request is sent before the subscription check, so subscribers still load the ad;
        // the check only hides the view.
        aviso.loadAd(request);

        //Consulto si se compró la suscripción
        suscripcion = getIntent().getStringExtra("suscripcion");
        // The comparison is on the extra itself, so a launch without the "suscripcion" extra fails
        // at this call; every caller has to supply it.
        if (!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }

        // Identifico las variables

        volcamiento = findViewById(R.id.volcamiento);
        verifvolc = findViewById(R.id.verifvolc);
        fsv = findViewById(R.id.fsv);
        deslizamiento = findViewById(R.id.deslizamiento);
        verifdesliz = findViewById(R.id.verifdesliz);
        // Several fields are bound to ids under other names (fsd to te, esfuerzomaximo to
        // relleno); keep these pairs when renaming layout ids.
        fsd = findViewById(R.id.te);
        esfuerzomaximo = findViewById(R.id.relleno);
        esfuerzoadmisible = findViewById(R.id.esfuerzoadmisible);
        verifesfuerzo = findViewById(R.id.verifesfuerzo);
        corteutalon = findViewById(R.id.corteutalon);
        esfuerzotutalon = findViewById(R.id.esfuerzotutalon);
        cortectalon = findViewById(R.id.cortectalon);
        verifcortetalon = findViewById(R.id.verifcortetalon);
        traccionntalon = findViewById(R.id.traccionntalon);
        veriftracciontalon = findViewById(R.id.veriftracciontalon);
        corteupie = findViewById(R.id.corteupie);
        esfuerzotupie = findViewById(R.id.esfuerzotupie);
        cortecpie = findViewById(R.id.cortecpie);
        verifcortepie = findViewById(R.id.verifcortepie);
        traccionnpie = findViewById(R.id.traccionnpie);
        veriftraccionpie = findViewById(R.id.veriftraccionpie);
        corteucuerpo = findViewById(R.id.corteucuerpo);
        esfuerzotucuerpo = findViewById(R.id.esfuerzotucuerpo);
        corteccuerpo = findViewById(R.id.corteccuerpo);
        verifcortecuerpo = findViewById(R.id.verifcortecuerpo);
        traccionncuerpo = findViewById(R.id.traccionncuerpo);
        veriftraccioncuerpo = findViewById(R.id.veriftraccioncuerpo);

        //Identifico los datos enviados del main anterior
        Intent intent = getIntent();
        // Inside onCreate this local double fsvolc hides the TextView field of the same name,
        // which ActualizarUnidades binds separately.
        double fsvolc = intent.getDoubleExtra("fsvolc", 0.0f);
        double FSdesliz = intent.getDoubleExtra("FSdesliz", 0.0f);
        String vvolc=intent.getStringExtra("vvolc");
        String vdesliz=intent.getStringExtra("vdesliz");
        String condicionvolc=intent.getStringExtra("condicionvolc");
        String condiciondesliz=intent.getStringExtra("condiciondesliz");
        // Localized pass and fail texts; the incoming vvolc and vdesliz strings are compared with
        // the pass text to pick a colour, so they must match it exactly.
        String verificadoyes=getString(R.string.Valcump);
        // Written into the six demand/capacity cells below whenever a check fails.
        String verificadono=getString(R.string.Valnocump);

        // Read here in raw intent units; the checks below compare these raw numbers, so changing
        // the display unit never changes a verdict.
        double pmax=intent.getDoubleExtra("pmax",0.0f);
        double esfadm=intent.getDoubleExtra("esfadm",0.0f);
        double vu=intent.getDoubleExtra("Vu", 0.0f);
        double esftraccionu=intent.getDoubleExtra("esftraccionu", 0.0f);
        double fiVc=intent.getDoubleExtra("fiVc", 0.0f);
        double fiesft=intent.getDoubleExtra("fiesft", 0.0f);
        double vupie=intent.getDoubleExtra("Vupie", 0.0f);
        double esftraccionupie=intent.getDoubleExtra("esftraccionupie", 0.0f);
        double fiVcpie=intent.getDoubleExtra("fiVcpie", 0.0f);
        double fiesftpie=intent.getDoubleExtra("fiesftpie", 0.0f);
        double vucuerpo=intent.getDoubleExtra("Vucuerpo", 0.0f);
        double esftraccionucuerpo=intent.getDoubleExtra("esftraccionucuerpo", 0.0f);
        double fiVccuerpo=intent.getDoubleExtra("fiVccuerpo", 0.0f);
        double fiesftcuerpo=intent.getDoubleExtra("fiesftcuerpo", 0.0f);

        //funcion verificación
        if(verificadoyes.equals(vvolc)==true){verifvolc.setBackgroundColor(Color.GREEN);}
        else{verifvolc.setBackgroundColor(Color.RED);}

        // equals is called on the resource string, so a missing vdesliz extra gives red instead of
        // an exception.
        if (verificadoyes.equals(vdesliz)==true){verifdesliz.setBackgroundColor(Color.GREEN);}
        else{verifdesliz.setBackgroundColor(Color.RED);}

        // Equality passes: pmax equal to esfadm shows the pass text in green.
        if(pmax<=esfadm){
            verifesfuerzo.setText(verificadoyes);
            verifesfuerzo.setBackgroundColor(Color.GREEN);
        }
        else{
            verifesfuerzo.setText(verificadono);
            verifesfuerzo.setBackgroundColor(Color.RED);
        }
        //Cvalon
        if(Math.abs(vu)<=fiVc){
            verifcortetalon.setText(verificadoyes);
            verifcortetalon.setBackgroundColor(Color.GREEN);
        }
        else{
            verifcortetalon.setText(verificadono);
            verifcortetalon.setBackgroundColor(Color.RED);
        }
        //Tnvalon
        if(Math.abs(esftraccionu)<=fiesft){
            veriftracciontalon.setText(verificadoyes);
            veriftracciontalon.setBackgroundColor(Color.GREEN);
        }
        else{
            veriftracciontalon.setText(verificadono);
            veriftracciontalon.setBackgroundColor(Color.RED);
        }
        //Cvalpie
        if(Math.abs(vupie)<=fiVcpie){
            verifcortepie.setText(verificadoyes);
            verifcortepie.setBackgroundColor(Color.GREEN);
        }
        else{
            verifcortepie.setText(verificadono);
            verifcortepie.setBackgroundColor(Color.RED);
        }
        //Tnvalpie
        if(Math.abs(esftraccionupie)<=fiesftpie){
            veriftraccionpie.setText(verificadoyes);
            veriftraccionpie.setBackgroundColor(Color.GREEN);
        }
        else{
            veriftraccionpie.setText(verificadono);
            veriftraccionpie.setBackgroundColor(Color.RED);
        }
        //Cvalcuerpo
        if(Math.abs(vucuerpo)<=fiVccuerpo){
            verifcortecuerpo.setText(verificadoyes);
            verifcortecuerpo.setBackgroundColor(Color.GREEN);
        }
        else{
            verifcortecuerpo.setText(verificadono);
            verifcortecuerpo.setBackgroundColor(Color.RED);
        }
        //Tnvalcuerpo
        if(Math.abs(esftraccionucuerpo)<=fiesftcuerpo){
            veriftraccioncuerpo.setText(verificadoyes);
            veriftraccioncuerpo.setBackgroundColor(Color.GREEN);
        }
        else{
            veriftraccioncuerpo.setText(verificadono);
            veriftraccioncuerpo.setBackgroundColor(Color.RED);
        }

        // Hago las conversiones y muestro los resultados en la interfaz


        ActualizarUnidades();

        //Redondeo los factores de seguridad a un decimal
        fsvolc=Math.round(fsvolc*10);
        FSdesliz=Math.round(FSdesliz*10);
        volcamiento.setText(String.valueOf(fsvolc/10));
        deslizamiento.setText((String.valueOf(FSdesliz/10)));
        //muestro la información pertinente
        verifvolc.setText(vvolc);
        verifdesliz.setText(vdesliz);
        fsv.setText(condicionvolc);
        fsd.setText(condiciondesliz);
    }
    //función que define y muestra el snackbar
    public void snackbarfuncion(){
        Snackbar mySnackbar = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        // The cast and snackbar_text lookup rely on the view layout that the Material Snackbar
        // library builds.
        Snackbar.SnackbarLayout sbview = (Snackbar.SnackbarLayout) mySnackbar.getView();
        TextView mTextView =  sbview.findViewById(R.id.snackbar_text);
        mTextView.setTextColor(Color.parseColor("#FFCDD2"));
        mTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        mySnackbar.show();
    }
    //Función para avanzar a la siguiente actividad
    public void Avanzar(View view){

        // Se identifican los datos recibidos
        Intent intent = getIntent();
        // These values are not used on this screen; they are read from this activity's own intent
        // only to pass them on.
        String horm = intent.getStringExtra("horm");
        double Hm=intent.getDoubleExtra("Hm",0.0f);
        double cantidad1=intent.getDoubleExtra("cantidad1",0.0f);
        double cantidad2=intent.getDoubleExtra("cantidad2",0.0f);
        double cantidad3=intent.getDoubleExtra("cantidad3",0.0f);

        // Se envían los dato ingresados al main Activity siguinte
        String proyecto = getString(R.string.Valrell);
        Intent siguiente = new Intent(this,Main12Activity.class);
        siguiente.putExtra("rell", proyecto);
        siguiente.putExtra("horm", horm);
        siguiente.putExtra("mold",getString(R.string.Valmold));
        // Fixed unit labels paired by number with cantidad1 to cantidad3; they are written as
        // literal text and ignore the unit system chosen in the menu.
        String uni1=new String("[m³/m]");
        String uni2=new String("[m³/m]");
        String uni3=new String("[m²/m]");
        siguiente.putExtra("uni1",uni1);
        siguiente.putExtra("uni2",uni2);
        siguiente.putExtra("uni3",uni3);
        siguiente.putExtra("cantidad1",cantidad1);
        siguiente.putExtra("cantidad2",cantidad2);
        siguiente.putExtra("cantidad3",cantidad3);

        //Envío consiguiente la altura para realizar dicho análisis
        siguiente.putExtra("Hm",Hm);

        //Conexión con el internet:
        suscripcion = getIntent().getStringExtra("suscripcion");
        // Subscribers go straight to Main12Activity; "NO" goes through ConexionInternet2, and the
        // subscription extra is attached in both paths so the next screen can repeat this same
        // check.
        if (!suscripcion.equals("NO")){
            siguiente.putExtra("suscripcion",suscripcion);
            startActivity(siguiente);
        }else{
            // Gets the prepared intent and two callbacks: the first adds the subscription and
            // starts the intent it is handed, and the second shows the snackbar.
            new ConexionInternet2(Main11Activity.this, siguiente, new ConexionInternet2.EntoncesHacer() {
                @Override
                public void cuandoHayInternet(Intent intent) {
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

    // Cuando estemos utilizando la app cierre después de  4 horas y media
    @Override
    protected void onResume(){
        // Shares the "tiempo" key with onPause, so the gap measured here is the time since the
        // last pause or resume.
        SharedPreferences datos = getSharedPreferences("datos", Context.MODE_PRIVATE);
        long tiempo = datos.getLong("tiempo",0);
        long tiempoactual = System.currentTimeMillis();
        // 16200000 ms is 4.5 hours (16200000 / 3600000). With no saved time the default 0 makes
        // the gap exceed this, so the app restarts at MainSplashActivity and finishAffinity closes
        // the activities in this task.
        if ((tiempoactual-tiempo)>16200000L){
        Intent intento = new Intent(this, MainSplashActivity.class);
        startActivity(intento);
        finishAffinity();
        }else {
            // Inside the limit the stamp is refreshed, so a long session with regular resumes
            // never times out; commit writes the value before returning.
            SharedPreferences.Editor editor = datos.edit();
            editor.putLong("tiempo",tiempoactual);
            editor.commit();
        }
        // Refreshes the labels and numbers in case the unit system was changed on another screen
        // while this one was paused.
        ActualizarUnidades();
        super.onResume();
    }

    //Guardo la hora en que se pausa la aplicación para controlar el tiempo de uso de 4 horas y media
    @Override
    protected void onPause() {
        // Saves the pause time that the next onResume measures against.
        SharedPreferences datos = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = datos.edit();
        editor.putLong("tiempo", System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    //Función para determinar las monedas y unidades, dependiendo lo que seleccione el usuario
    //Primero se definen las opciones
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }
    //Función de las opciones:
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Se identifican los ítems que se seleccionaron
        int id = item.getItemId();

        //Preferencias compartidas para almacenar las selecciones del usuario
        SharedPreferences datos = getSharedPreferences("datos", Context.MODE_PRIVATE);

        // Each currency branch writes the same five keys (factor, codigo, idioma, sigla, signo);
        // none of them is read in this activity, and the last choice made replaces the earlier
        // one.
        if (id == R.id.pesoargentino) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolaraustraliano) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "AU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.boliviano) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla", "BO");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.realbrasileno) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla", "BR");
            editor.putString("signo", "R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolarcanadiense) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "CA");
            editor.putString("signo", "C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.francosuizo) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla", "CH");
            editor.putString("signo", "CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesochileno) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CL");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesocolombiano) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CO");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesocubano) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesodominicano) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "DO");
            editor.putString("signo", "RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.euro) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo", "EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla", "ES");
            editor.putString("signo", "€");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesomexicano) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "MX");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.solperuano) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PE");
            editor.putString("signo", "S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.guarani) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PY");
            editor.putString("signo", "Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolarestadounidense) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "US");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesouruguayo) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla", "UY");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.bolivarsoberano) {
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla", "VE");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }

        else if (id == R.id.stu){
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "T");
            editor.putString("facfuer", "1");
            editor.putString("sobre","T/m²");
            editor.putString("esf","kg/cm²");
            editor.putString("fcili","kg/cm²");
            editor.putString("pesesp","T/m³");
            editor.putString("facpes","1");
            editor.putString("facsob","1");
            editor.putString("facfcili","1");
            editor.putString("facesf","1");
            editor.putString("are","mm²/m");
            editor.putString("facare", "1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.mks){
            SharedPreferences.Editor editor = datos.edit();
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "KN");
            editor.putString("facfuer", "9.8067");
            editor.putString("sobre","KPa");
            editor.putString("esf","KPa");
            editor.putString("fcili","MPa");
            editor.putString("pesesp","KN/m³");
            editor.putString("facpes","9.8067");
            editor.putString("facsob","9.8067");
            editor.putString("facfcili","0.098067");
            editor.putString("facesf","98.067");
            editor.putString("are","mm²/m");
            editor.putString("facare", "1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.Premium){
            Intent b=new Intent(this,PremiumActivity.class);
            startActivity(b);
        }

        // Runs for every item, including Premium and ids that no branch handles, so the screen is
        // redrawn from the saved units each time.
        ActualizarUnidades();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds every header and numeric cell from the saved unit keys and this activity's intent
     * values; it can be called any number of times.
     */
    public void ActualizarUnidades(){

        //Identifico el tipo de moneda y de unidades seleccionado en la actualización anterior
        SharedPreferences datos = getSharedPreferences("datos", Context.MODE_PRIVATE);

        // Missing keys return "" here, and the factor strings then reach Double.parseDouble, so a
        // unit branch of the menu must have saved them first.
        longitud = datos.getString("long", "");
        fuerza = datos.getString("fuer", "");
        faclongitud = datos.getString("faclong", "");
        facfuerza = datos.getString("facfuer","");
        sobrec = datos.getString("sobre", "");
        esfuerzo = datos.getString("esf", "");
        pesespecifico = datos.getString("pesesp","");
        facpeso = datos.getString("facpes","");
        facsobre = datos.getString("facsob","");
        facfcilindrico = datos.getString("facfcili","");
        facesfuerzo = datos.getString("facesf","");

        //Identafico los espacios para escribir el tipo de moneda y de unidad en los que se encuentran los datos
        descripcion = findViewById(R.id.descripcion);
        preciounitario = findViewById(R.id.preciounitario);
        fsvolc = findViewById(R.id.fsvolc);
        Fivc = findViewById(R.id.Fivc);
        Tu = findViewById(R.id.Tu);
        Tn = findViewById(R.id.Tn);

        //Jerarquía de datos mostrados en la interfaz final
        descripcion.setText(getString(R.string.EsfMax) + " [" + esfuerzo + "]");
        preciounitario.setText(getString(R.string.EsfAdm)+ " [" + esfuerzo + "]" );
        fsvolc.setText(getString(R.string.Vu) + " [" + fuerza + "/" + longitud + "]");
        Fivc.setText(getString(R.string.fiVc) + " [" + fuerza + "/" + longitud + "]");
        Tu.setText(getString(R.string.Tu) + " [" + esfuerzo + "]");
        Tn.setText(getString(R.string.fiTn) + " [" + esfuerzo + "]");

        // The values are re-read from the intent on every call, so switching units again starts
        // from the original numbers and the scale factors never compound.
        Intent intent = getIntent();
        double pmax=intent.getDoubleExtra("pmax",0.0f);
        double esfadm=intent.getDoubleExtra("esfadm",0.0f);
        double vu=intent.getDoubleExtra("Vu", 0.0f);
        double esftraccionu=intent.getDoubleExtra("esftraccionu", 0.0f);
        double fiVc=intent.getDoubleExtra("fiVc", 0.0f);
        double fiesft=intent.getDoubleExtra("fiesft", 0.0f);
        double vupie=intent.getDoubleExtra("Vupie", 0.0f);
        double esftraccionupie=intent.getDoubleExtra("esftraccionupie", 0.0f);
        double fiVcpie=intent.getDoubleExtra("fiVcpie", 0.0f);
        double fiesftpie=intent.getDoubleExtra("fiesftpie", 0.0f);
        double vucuerpo=intent.getDoubleExtra("Vucuerpo", 0.0f);
        double esftraccionucuerpo=intent.getDoubleExtra("esftraccionucuerpo", 0.0f);
        double fiVccuerpo=intent.getDoubleExtra("fiVccuerpo", 0.0f);
        double fiesftcuerpo=intent.getDoubleExtra("fiesftcuerpo", 0.0f);

        // Stresses are multiplied by facesf, rounded to a whole number, then divided by 10, so the
        // printed value is a tenth of the scaled value with one decimal: pmax 15.37 with factor 1
        // gives round(15.37)=15, shown as 1.5; with 98.067 it gives 1507.29, rounded 1507, shown
        // as 150.7.
        pmax = Math.round(pmax*Double.parseDouble(facesfuerzo));
        pmax = pmax/10;
        esfadm = Math.round(esfadm*Double.parseDouble(facesfuerzo));
        esfadm = esfadm/10;
        // Force-per-length values are multiplied by 10 before rounding, so only the rounding and
        // not the size changes: vu 3.456 with factors 1 and 1 gives 34.56, rounded 35, shown as
        // 3.5; with facfuer 9.8067 it gives 338.92, rounded 339, shown as 33.9.
        vu= Math.round(vu*10*Double.parseDouble(facfuerza)/Double.parseDouble(faclongitud));
        vu = vu/10;
        esftraccionu=Math.round(esftraccionu*Double.parseDouble(facesfuerzo));
        esftraccionu = esftraccionu/10;
        fiVc = Math.round(fiVc*10*Double.parseDouble(facfuerza)/Double.parseDouble(faclongitud));
        fiVc = fiVc/10;
        fiesft = Math.round(fiesft*Double.parseDouble(facesfuerzo));
        fiesft = fiesft/10;
        // Same force-per-length conversion as vu, split over three statements; the result is
        // identical.
        vupie = vupie*10*Double.parseDouble(facfuerza)/Double.parseDouble(faclongitud);
        vupie = Math.round(vupie);
        vupie = vupie/10;
        esftraccionupie = Math.round(Double.parseDouble(facesfuerzo)*esftraccionupie);
        esftraccionupie = esftraccionupie/10;
        fiVcpie = Math.round(fiVcpie*10*Double.parseDouble(facfuerza)/Double.parseDouble(faclongitud));
        fiVcpie = fiVcpie/10;
        fiesftpie = Math.round(Double.parseDouble(facesfuerzo)*fiesftpie);
        fiesftpie = fiesftpie/10;
        vucuerpo = Math.round(vucuerpo*10*Double.parseDouble(facfuerza)/Double.parseDouble(faclongitud));
        vucuerpo = vucuerpo/10;
        esftraccionucuerpo = Math.round(Double.parseDouble(facesfuerzo)*esftraccionucuerpo);
        esftraccionucuerpo = esftraccionucuerpo/10;
        fiVccuerpo = Math.round(fiVccuerpo*10*Double.parseDouble(facfuerza)/Double.parseDouble(faclongitud));
        fiVccuerpo = fiVccuerpo/10;
        fiesftcuerpo = Math.round(fiesftcuerpo*Double.parseDouble(facesfuerzo));
        fiesftcuerpo = fiesftcuerpo/10;

        // String.valueOf on a double always prints a decimal point, so a whole value such as 3
        // shows as 3.0.
        esfuerzomaximo.setText(String.valueOf(pmax));
        esfuerzoadmisible.setText(String.valueOf(esfadm));
        corteutalon.setText(String.valueOf(vu));
        esfuerzotutalon.setText(String.valueOf(esftraccionu));
        cortectalon.setText(String.valueOf(fiVc));
        traccionntalon.setText(String.valueOf(fiesft));
        corteupie.setText(String.valueOf(vupie));
        esfuerzotupie.setText(String.valueOf(esftraccionupie));
        cortecpie.setText(String.valueOf(fiVcpie));
        traccionnpie.setText(String.valueOf(fiesftpie));
        corteucuerpo.setText(String.valueOf(vucuerpo));
        esfuerzotucuerpo.setText(String.valueOf(esftraccionucuerpo));
        corteccuerpo.setText(String.valueOf(fiVccuerpo));
        traccionncuerpo.setText(String.valueOf(fiesftcuerpo));
    }
}
