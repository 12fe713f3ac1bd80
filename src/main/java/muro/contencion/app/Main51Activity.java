package muro.contencion.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

/**
 * Results screen for the cantilever wall: overturning, sliding and bearing checks, plus the shear
 * table, all read from intent extras and shown in the units stored in "datos".
 */
public class Main51Activity extends AppCompatActivity {
    /**
     * These hold the unit labels and factor strings loaded by ActualizarUnidades.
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
    private String facfcilindrico;
    private String facesfuerzo;
    private TextView descripcion;
    private TextView preciounitario;
    private TextView volcamiento;
    private TextView verifvolc;
    private TextView fsv;
    private TextView deslizamiento;
    private TextView verifdesliz;
    private TextView fsd;
    private TextView esfuerzomaximo;
    private TextView esfuerzoadmisible;
    private TextView verifesfuerzo;

    private TableLayout tablacorte;

    ConstraintLayout layout; //Se declara para usarlo en el snackbar.
    LinearLayout linearlayout;
    private AdView aviso;

    String suscripcion;//Obtenemos el dato String de suscripcion en el caso que este suscrito en la version premium.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main51);
        setTitle(R.string.muroencantilever);

        //Inicializamos Admob.
        MobileAds.initialize(this, getString(R.string.Ban));
        //Agregamos el banner a esta clase pero primero necesitamos obtener el identificador. Se carga el banner
        //de admob.
        aviso = (AdView) findViewById(R.id.adView);
        // The ad request is built and loaded for every user; for subscribers it is only hidden
        // afterwards with GONE.
        AdRequest vermos = new AdRequest.Builder().build();
        aviso.loadAd(vermos);

        // The caller must always pass "suscripcion", since equals is called on it below. Any value
        // other than "NO" hides the banner.
        suscripcion = getIntent().getStringExtra("suscripcion");
        //Si la el intent me manda el string suscripcion igual a "NO" entonces si llamo banner de admob ya que el
        //usuario NO esta suscrito.
        if(!suscripcion.equals("NO")){
            //Por el contrario si me llega el string suscripcion diferente entonces no se muestra el banner de admob ya que
            // estaria suscrito el usuario.
            aviso.setVisibility(View.GONE);
        }

        //Set del layout que se utiliza en el snackbar.
        layout = (ConstraintLayout) findViewById(R.id.layout);
        volcamiento = (TextView) findViewById (R.id.volcamiento);
        verifvolc = (TextView) findViewById (R.id.verifvolc);
        fsv = (TextView) findViewById(R.id.fsv);
        deslizamiento = (TextView) findViewById (R.id.deslizamiento);
        verifdesliz = (TextView) findViewById (R.id.verifdesliz);
        fsd = (TextView) findViewById(R.id.te);
        esfuerzomaximo = (TextView) findViewById (R.id.relleno);
        esfuerzoadmisible = (TextView) findViewById (R.id.esfuerzoadmisible);
        verifesfuerzo = (TextView) findViewById (R.id.verifesfuerzo);

        // Missing numeric extras read as 0, so with both pmax and esfadm absent the bearing check
        // below passes.
        double volc=getIntent().getDoubleExtra("fsvolc",0);
        double desliz=getIntent().getDoubleExtra("FSdesliz",0);
        String vvolc=getIntent().getStringExtra("vvolc");
        String vdesliz=getIntent().getStringExtra("vdesliz");
        String condicionvolc=getIntent().getStringExtra("condicionvolc");
        String condiciondesliz=getIntent().getStringExtra("condiciondesliz");
        String val1=getString (R.string.Valcump);
        String val2=getString (R.string.Valnocump);
        double pmax=getIntent().getDoubleExtra("pmax",0);
        double esfadm=getIntent().getDoubleExtra("esfadm",0);

        // Any vvolc other than the Valcump text, including null, paints the cell red.
        if(val1.equals(vvolc)){
            verifvolc.setBackgroundColor(Color.GREEN);
        }else {
            verifvolc.setBackgroundColor(Color.RED);
        }
        if(val1.equals(vdesliz)){
            verifdesliz.setBackgroundColor(Color.GREEN);
        }else {
            verifdesliz.setBackgroundColor(Color.RED);
        }
        // Equality counts as passing: pmax equal to esfadm shows Valcump in green.
        if(pmax<=esfadm){
            verifesfuerzo.setText(val1);
            verifesfuerzo.setBackgroundColor(Color.GREEN);
        }else {
            verifesfuerzo.setText(val2);
            verifesfuerzo.setBackgroundColor(Color.RED);
        }

        // This must run after the TextViews above are bound, because it writes into esfuerzomaximo
        // and esfuerzoadmisible.
        ActualizarUnidades();

        // The value is rounded to one decimal, for example 1.84 becomes 18.4, then 18, then 1.8.
        volcamiento.setText(String.valueOf(Math.round(volc*10)/10.0));
        deslizamiento.setText(String.valueOf(Math.round(desliz*10)/10.0));
        verifvolc.setText(vvolc);
        verifdesliz.setText(vdesliz);
        fsv.setText(condicionvolc);
        fsd.setText(condiciondesliz);
    }

    //SNACKBAR

    public void snackbarfuncion(){

        //Snackbar que se muestra cuando no hay conexión a internet.
        Snackbar mensaje=Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        //Color y alineación del texto del Snackbar.
        Snackbar.SnackbarLayout snackBarView=(Snackbar.SnackbarLayout)mensaje.getView();
        // The snackbar's own text view is looked up so its color and alignment can be changed.
        TextView textview=(TextView)snackBarView.findViewById(R.id.snackbar_text);
        textview.setTextColor(Color.parseColor("#FFCDD2"));//Pongo color de texto
        textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        mensaje.show();

    }


    //BOTON AVANZAR

    //Metodo para el boton avanzar.
    public void Avanzar (View view){

        // Reads the geometry and reinforcement extras, applies the Asrt minimum to the shear
        // reinforcement, and forwards everything to Main52Activity. Only the Av values are
        // changed; the As values and prof pass through as received.
        double hm=getIntent().getDoubleExtra("Hm",0);
        double bm=getIntent().getDoubleExtra("Bm",0);
        double b=getIntent().getDoubleExtra("b",0);
        double a=getIntent().getDoubleExtra("a",0);
        double h=getIntent().getDoubleExtra("h",0);
        double esup=getIntent().getDoubleExtra("esup",0);
        String hor=getIntent().getStringExtra("hor");
        String ace=getIntent().getStringExtra("ace");
        double cantidad1=getIntent().getDoubleExtra("cantidad1",0);
        double cantidad2=getIntent().getDoubleExtra("cantidad2",0);
        double cantidad3=getIntent().getDoubleExtra("cantidad3",0);
        double[] prof=getIntent().getDoubleArrayExtra("prof");
        double[] Asreqcuerpo=getIntent().getDoubleArrayExtra("Asreqcuerpo");
        double Asreqtalon=getIntent().getDoubleExtra("Asreqtalon",0);
        double Asreqpie=getIntent().getDoubleExtra("Asreqpie",0);
        // A copy, so that raising it below leaves the received values for the table on return.
        double[] Avreqcuerpo=getIntent().getDoubleArrayExtra("Avreqcuerpo").clone();
        double Avreqtalon=getIntent().getDoubleExtra("Avreqtalon",0);
        double Avreqpie=getIntent().getDoubleExtra("Avreqpie",0);
        double Asrt=getIntent().getDoubleExtra("Asrt",0);
        double Hmh=getIntent().getDoubleExtra("Hmh",0);
        int entHm=getIntent().getIntExtra("entHm",0);

        // This is the count of body rows: entHm is rounded up whenever Hmh has a fractional part.
        // For example, Hmh = 3.4 and entHm = 3 give 4 rows, while Hmh = 3.0 keeps 3.
        int Hm=entHm;
        if (Hmh>entHm){
            Hm=Hm+1;
        }

        // Each body shear requirement is raised to at least Asrt before it is forwarded.
        // Avreqcuerpo must have at least Hm entries, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int x1= 0; x1<Hm;x1++){
            if(Asrt>Avreqcuerpo[x1]){
                Avreqcuerpo[x1]=Asrt;
            }
        }

        // The heel and toe requirements get the same Asrt floor as the body rows.
        if(Asrt>Avreqtalon){
            Avreqtalon=Asrt;
        }
        if(Asrt>Avreqpie){
            Avreqpie=Asrt;
        }


        //Me tengo que pasar al layout de la siguiente actividad.
        Intent pasar=new Intent(this,Main52Activity.class);
        // Hmh and entHm are forwarded so the next screen can rebuild the same row count.
        pasar.putExtra("Hmh",Hmh);
        pasar.putExtra("entHm",entHm);
        pasar.putExtra("prof",prof);
        pasar.putExtra("Asreqcuerpo",Asreqcuerpo);
        pasar.putExtra("Asreqtalon",Asreqtalon);
        pasar.putExtra("Asreqpie",Asreqpie);
        pasar.putExtra("Avreqcuerpo",Avreqcuerpo);
        pasar.putExtra("Avreqtalon",Avreqtalon);
        pasar.putExtra("Avreqpie",Avreqpie);
        pasar.putExtra("Hm",hm);
        pasar.putExtra("Bm",bm);
        pasar.putExtra("a",a);
        pasar.putExtra("b",b);
        pasar.putExtra("h",h);
        pasar.putExtra("esup",esup);
        pasar.putExtra("hor",hor);
        pasar.putExtra("ace",ace);
        pasar.putExtra("cantidad1",cantidad1);
        pasar.putExtra("cantidad2",cantidad2);
        pasar.putExtra("cantidad3",cantidad3);

        //Obtenemos el dato String de sucripcion.
        suscripcion=getIntent().getStringExtra("suscripcion");

        //Si la el intent me manda el string suscripcion igual a "NO" entonces si la sentencia if es false y se activara el else.
        if(!suscripcion.equals("NO")) {
            //Le agrego al intent el dato String de suscripción.
            pasar.putExtra("suscripcion", suscripcion);
            // Subscribers skip the connectivity test and go straight on.
            startActivity(pasar);
        }else{//Si me llega "NO" entonces la version no es premium.

            //Test de conexión a internet.
            new ConexionInternet2(Main51Activity.this,pasar, new ConexionInternet2.EntoncesHacer() {
                //Si hay internet se pasa a la siguiente actividad.
                @Override
                public void cuandoHayInternet(Intent intent) { //Si hay internet entoces paso del activity.

                    // This branch only runs when suscripcion is "NO", so "NO" is what gets
                    // forwarded.
                    intent.putExtra("suscripcion", suscripcion);

                    startActivity(intent);
                }

                //Si no hay internet entoces armo un snackbar.
                @Override
                public void cuandoNOHayInternet() {

                    // Without a connection the user stays on this screen and only the snackbar is
                    // shown.
                    snackbarfuncion();

                }
            }).execute();
        }
    }





    //METODO DE ON RESUME

    @Override
    protected void onResume() {

        //Metodo para volver a empezar la pantalla de carga luego de determinado tiempo
        SharedPreferences prefer= getSharedPreferences("datos",MODE_PRIVATE);
        // A missing "tiempo" reads as 0, so the elapsed time exceeds the limit and the splash
        // screen is started.
        long tiempoguardado=prefer.getLong("tiempo", 0);
        long tiempoactual= System.currentTimeMillis();
        //Si la diferencia del tiempo actual menos el tiempo de guardado es mayor a 4 horas y media.
        long espera = 10800000;//son los milisegundos en tres horas.
        // 10,800,000 ms is 3 h, half of that is 5,400,000 ms, and the sum is 16,200,000 ms, which
        // is 4.5 h.
        long espera90min=espera/2;
        long espera4h = espera+espera90min;//Se suma cuatro horas y media en milisegundos.
        if((tiempoactual-tiempoguardado)>espera4h){//Si el tiempo actual menos el tiempo guardado es mayor a 4h y media (espera4h).
            startActivity(new Intent(this, MainSplashActivity.class));//inicio la pantalla de carga.
            // This closes this activity and all the ones below it in the task, so back does not
            // return to stale results.
            finishAffinity();//y finalizo el activity de todas las ventanas anteriores.
        }else{
            // Refreshing the timestamp on each resume within the limit means only a single absence
            // longer than 4.5 h triggers the restart.
            SharedPreferences.Editor editor = prefer.edit();//modifico data del tiempo.
            editor.putLong("tiempo",tiempoactual);
            editor.commit();
        }

        // Units are reloaded so a unit change made on another screen shows up when returning here.
        ActualizarUnidades();

        super.onResume();
    }



    /**
     * Stores the pause time in "datos" under the same "tiempo" key that onResume reads.
     */
    @Override
    protected void onPause() {
        //Agrego la operacion del tiempo para que vuelva a comenzar el activity de la pantalla de carga luego de
        //espacio de cuatro horas y media.
        SharedPreferences actualiza = getSharedPreferences("datos", MODE_PRIVATE);
        // This is saved on every pause so that onResume measures the time spent away.
        long ultimo= System.currentTimeMillis();//Tiempo actual en milisegundos desde 1970.
        SharedPreferences.Editor editor= actualiza.edit();//Se guarda la data de ultimo tiempo.
        editor.putLong("tiempo",ultimo);
        editor.commit();//Con commit se guarda y te devuelve un boolean tambien.

        super.onPause();
    }

    //METODO PARA AGREGAR MENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //Para crear el Overflow del item de ActionBar:
        MenuInflater opciones= getMenuInflater();
        opciones.inflate(R.menu.overflow,menu);
        return true;
    }


    /**
     * Each branch writes its keys to "datos" and commits before the toast. The checks are
     * independent ifs, but only the branch matching the item id runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id=item.getItemId();

        //Llamo a la variable que recupera la data.
        SharedPreferences acceso = getSharedPreferences("datos", MODE_PRIVATE);
        //Llamo a primitiva de editor para poder guardar la información.
        SharedPreferences.Editor editor= acceso.edit();

        // A currency choice stores five keys together: factor, ISO code, language, country code
        // and symbol.
        if(id==R.id.pesoargentino){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");

            editor.commit();//Ya se va guardar la información.

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.dolaraustraliano){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.boliviano){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.realbrasileno){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.dolarcanadiense){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.francosuizo){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.pesochileno){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.pesocolombiano){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma", "es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.pesocubano){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.pesodominicano){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.euro){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.pesomexicano){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.solperuano){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.guarani){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla","PY");
            editor.putString("signo", "Gs");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.dolarestadounidense){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma", "en");
            editor.putString("sigla","US");
            editor.putString("signo","$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.pesouruguayo){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if(id==R.id.bolivarsoberano){
            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla","VE");
            editor.putString("signo", "Bs");

            editor.commit();

            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        // This is the base unit set: every factor is 1, so the values are shown as computed.
        if(id==R.id.stu){

            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("long", "m");
            editor.putString("faclong","1");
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
            editor.putString("are","mm\u00B2/m");
            editor.putString("facare","1");

            editor.commit();

            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }

        // Factors from the base set: 1 tonne-force is 9.8067 kN, 1 T/m² is 9.8067 kPa, 1 kg/cm² is
        // 98.067 kPa, and 1 kg/cm² is 0.098067 MPa.
        if(id==R.id.mks){

            //Al apretar ese item, un nuevo archivo va a guardar la info con la clave factor y el valor correspondiente.
            editor.putString("long", "m");
            editor.putString("faclong","1");
            editor.putString("fuer", "KN");
            editor.putString("facfuer", "9.8067");
            editor.putString("sobre", "KPa");
            editor.putString("esf", "KPa");
            editor.putString("fcili", "MPa");
            editor.putString("pesesp", "KN/m\u00B3");//Tambien podría ser KPa/m.
            editor.putString("facpes", "9.8067");
            editor.putString("facsob", "9.8067");
            editor.putString("facfcili", "0.098067");
            editor.putString("facesf", "98.067");
            editor.putString("are","mm\u00B2/m");
            editor.putString("facare","1");

            editor.commit();

            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }

        // This opens PremiumActivity; the unit refresh below still runs for this and every other
        // item.
        if(id==R.id.Premium){
            Intent pagar=new Intent(this,PremiumActivity.class);
            startActivity(pagar);
        }

        // The screen is redrawn right away so a new unit set takes effect without leaving the
        // activity.
        ActualizarUnidades();

        return super.onOptionsItemSelected(item);
    }

    //METODO PARA ACTUALIZAR LAS UNIDADES DE LA PANTALLA DE RESULTADO SEGUN LAS ELEGIDAS.

    public void ActualizarUnidades(){

        // This reads the same "datos" file that the menu writes. Before any unit set is chosen,
        // every value is the empty string.
        SharedPreferences compartida = getSharedPreferences("datos", MODE_PRIVATE);
        String longitud1 = compartida.getString("long","");
        String fuerza1 = compartida.getString("fuer","");
        String faclongitud1 = compartida.getString("faclong","");
        String facfuerza1 = compartida.getString("facfuer","");
        String sobre1 = compartida.getString("sobre","");
        String esfuerzo1 =compartida.getString("esf","");
        String pesesp1 = compartida.getString("pesesp","");
        String facpeso1 = compartida.getString("facpes","");
        String facsobre1 = compartida.getString("facsob","");
        String facfcili1 = compartida.getString("facfcili","");
        String facesfuerzo1 = compartida.getString("facesf","");

        // These fields keep the last loaded units for the table headers below.
        longitud=longitud1;
        fuerza=fuerza1;
        faclongitud=faclongitud1;
        facfuerza=facfuerza1;
        sobrec=sobre1;
        esfuerzo=esfuerzo1;
        pesespecifico=pesesp1;
        facpeso=facpeso1;
        facsobre=facsobre1;
        facfcilindrico=facfcili1;
        facesfuerzo=facesfuerzo1;

        descripcion=(TextView)findViewById(R.id.descripcion);
        preciounitario=(TextView)findViewById(R.id.preciounitario);

        // Both labels show the stress unit in brackets, for example "[kg/cm²]".
        descripcion.setText(getString(R.string.EsfMax)+" ["+esfuerzo+"]");
        preciounitario.setText(getString(R.string.EsfAdm)+" ["+esfuerzo+"]");

        double pmax=getIntent().getDoubleExtra("pmax",0);
        double esfadm=getIntent().getDoubleExtra("esfadm",0);

        // The stored factor multiplies the value before rounding, and the result is then divided
        // by 10. With "facesf" = "1", pmax = 25 shows 2.5; with "98.067" it shows
        // round(2451.675)/10 = 245.2. "facesf" must hold a number, because Double.parseDouble
        // throws NumberFormatException on anything else, including the empty default.
        esfuerzomaximo.setText(String.valueOf(Math.round(pmax*Double.parseDouble(facesfuerzo))/10.0));
        esfuerzoadmisible.setText(String.valueOf(Math.round(esfadm*Double.parseDouble(facesfuerzo))/10.0));

        //Se usa para la tabla de verificación de corte.
        tablacorte=(TableLayout)findViewById(R.id.tablacorte);
        // This method runs from onCreate, onResume and every menu selection. Clearing the table
        // first stops headers and rows from being added again on each call.
        tablacorte.removeAllViews();

        double Hmh=getIntent().getDoubleExtra("Hmh",0);
        int entHm=getIntent().getIntExtra("entHm",0);

        int Hm=entHm;
        if (Hmh>entHm){
            Hm=Hm+1;
        }

        //Profundidad.
        double prof[]=getIntent().getDoubleArrayExtra("prof");
        // These buffers hold one row per index, so Hm+2 must not exceed 1000. Prof, Vucuerpo,
        // fiVccuerpo, Avreqcuerpo and Asreqcuerpo must each have at least Hm entries.
        String[] profs=new String[1000];
        //Fuerza de corte última.
        double vucuerpo[]=getIntent().getDoubleArrayExtra("Vucuerpo");
        String[] vus=new String[1000];
        //Fuerza cortante de diseño  de resistencia del hormigón
        double fiVccuerpo[]=getIntent().getDoubleArrayExtra("fiVccuerpo");
        String[] fiVcs=new String[1000];
        //Avreq.
        double Avreqcuerpo[]=getIntent().getDoubleArrayExtra("Avreqcuerpo");
        String[] Avreqs=new String[1000];
        //Asreq.
        double Asreqcuerpo[]=getIntent().getDoubleArrayExtra("Asreqcuerpo");
        String[] Asreqs=new String[1000];


        //Generación de los strings que mostraremos en la tabla.
        for (int x1= 0; x1<Hm;x1++){

            profs[x1]=String.valueOf(Math.round(prof[x1]*10)/10.0);
            vus[x1]=String.valueOf(Math.round(vucuerpo[x1]*10)/10.0);
            fiVcs[x1]=String.valueOf(Math.round(fiVccuerpo[x1]*10)/10.0);
            Avreqs[x1]=String.valueOf(Math.round(Avreqcuerpo[x1]*100)/100.0);
            Asreqs[x1]=String.valueOf(Math.round(Asreqcuerpo[x1]*100)/100.0);

        }

        //Agregamos valores del talón en la penúltima fila de la tabla. (Hay 4 valores para el talón.)

        String tal=getString(R.string.Tal);//Lo hago de esta manera para que lea desde el recurso.

        // The heel row sits right after the last body row, and its label comes from a string
        // resource.
        profs[Hm]=tal;
        vus[Hm]=String.valueOf(Math.round(getIntent().getDoubleExtra("Vutalon",0)*10)/10.0);
        fiVcs[Hm]=String.valueOf(Math.round(getIntent().getDoubleExtra("fiVctalon",0)*10)/10.0);
        Avreqs[Hm]=String.valueOf(Math.round(getIntent().getDoubleExtra("Avreqtalon",0)*100)/100.0);
        Asreqs[Hm]=String.valueOf(Math.round(getIntent().getDoubleExtra("Asreqtalon",0)*100)/100.0);

        //Agregamos valores del pie en la última fila de la tabla. (Hay 4 valores para el pie.)

        String pie=getString(R.string.Pie);//Lo hago de esta manera para que lea desde el recurso.

        // The toe row is the last row, index Hm+1.
        profs[Hm+1]=pie;
        vus[Hm+1]=String.valueOf(Math.round(getIntent().getDoubleExtra("Vupie",0)*10)/10.0);
        fiVcs[Hm+1]=String.valueOf(Math.round(getIntent().getDoubleExtra("fiVcpie",0)*10)/10.0);
        Avreqs[Hm+1]=String.valueOf(Math.round(getIntent().getDoubleExtra("Avreqpie",0)*100)/100.0);
        Asreqs[Hm+1]=String.valueOf(Math.round(getIntent().getDoubleExtra("Asreqpie",0)*100)/100.0);

        //Genero un array de 5 elementos para usarlo como cabecera.
        String[] cabecera1=new String[5];
        String[] cabecera2=new String[5];
        //Los elementos del array.
        String Prof=getString(R.string.Prof);

        cabecera1[0]=" "+getString(R.string.Cue)+" "+Prof+" ";
        cabecera1[1]=" Vu ";
        cabecera1[2]=" \u03C6Vc ";
        cabecera1[3]=" Av/s,req ";
        cabecera1[4]=" As,req ";

        // The second header row shows units taken from preferences; the shear columns are force
        // per length, for example "[T/m]".
        cabecera2[0]="["+longitud+"]";
        cabecera2[1]="["+fuerza+"/"+longitud+"]";
        cabecera2[2]="["+fuerza+"/"+longitud+"]";
        cabecera2[3]="[cm\u00B2/cm m]";//Se podría hacer sin el cm.
        cabecera2[4]="[cm\u00B2/m]";

        //Variables que necesito para mostrar la tabla de corte.
        TableLayout tabladatos=(TableLayout) findViewById(R.id.tablacorte);

        //Creo un objeto Tabla2 con estas variables.
        Tabla2 tabla=new Tabla2(this,tabladatos);

        //Para generar la cabecera de la tabla y ubicarla en el row 0 de esta.
        tabla.agregarCabecera(cabecera1);

        //Segunda cabecera.
        tabla.agregarCabecera(cabecera2);

        // There are Hm body rows, then the heel row at index Hm and the toe row at Hm+1. Vu and
        // φVc are parsed back from strings already rounded to one decimal, so the force factor
        // applies to the rounded value. For example, 12.34 becomes "12.3", times 9.8067 is 120.62,
        // shown as 120.6. "facfuer" must parse as a number.
        for (int y1=0; y1<Hm+2; y1++) {

            //Lista con los valores de una fila de la tabla.
            ArrayList<String> elementos = new ArrayList<String>();

            //Profundidades.
            elementos.add(profs[y1]);

            //Vu convertido con el factor de fuerza.
            elementos.add(String.valueOf(Math.round(Double.parseDouble(vus[y1])*Double.parseDouble(facfuerza)*10)/10.0));

            //φVc convertido con el factor de fuerza.
            elementos.add(String.valueOf(Math.round(Double.parseDouble(fiVcs[y1])*Double.parseDouble(facfuerza)*10)/10.0));

            //Avreq.
            elementos.add(Avreqs[y1]);

            //Asreq.
            elementos.add(Asreqs[y1]);

            // Each row needs five entries, matching the five header columns.
            tabla.agregarFilaTabla(elementos);

        }//Fin del for de agregado de la tabla.

    }









}
