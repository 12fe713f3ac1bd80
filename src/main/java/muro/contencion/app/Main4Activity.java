/*
 * Collects the geometry, soil and seismic inputs for a geosynthetic-reinforced soil wall and
 * converts them with unit factors read from SharedPreferences. It then checks overturning,
 * sliding, eccentricity and bearing, sizes the reinforcement layers and sends the results to
 * Main41Activity. Calcular validates the fields and runs the calculation. When Calcular shows an
 * interstitial, the ad's close listener set in onCreate repeats the same formulas and launches the
 * results, so both copies must change together. onResume must run ActualizarUnidades before any
 * calculation, because the parsing divides by the factors it loads.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

/**
 * Implements DialogAceleracionMaximaListener so the dialog opened by opendialog can report back.
 * It answers through applyTexts with a custom design acceleration, or through negative, which
 * restores the default zone list.
 */
public class Main4Activity extends AppCompatActivity implements
        DialogAceleracionMaxima.DialogAceleracionMaximaListener{/*Pantalla de ingreso de datos para el
     dimensionamiento de un muro de suelo reforzado con geosintéticos. Calcula los factores de
     seguridad y la distribución de los refuerzos y envía los resultados a Main41Activity*/

    private Spinner tiporefuerzo, zonasismica, teoriadeempujes, teoriasismica, estadopasivo, casoaevaluar;
    //*********************************//
    private TextView dimensionamiento, nivelfreatico, pesoespecificorelleno, pesoespecificosuelo,
            cohesionrelleno, cohesionsuelo;
    //*********************************//
    private String longitud, fuerza, faclongitud, facfuerza, sobrec, esfuerzo, pesespecifico, facpeso;
    /**
     * Unit labels and conversion factors are kept as strings and filled by ActualizarUnidades.
     * Every dimensional input is divided by the matching factor: with a factor of "1" a value is
     * used as typed, and with facsobre "9.8067" a surcharge of 19.6 becomes 2.0. These fields stay
     * null until the first onResume.
     */
    private String facesfuerzo, facsobre;
    //*********************************//
    private EditText sobrecarga, espaciamiento, paramento, alturarelleno2, alturamuro, anchomuro, nfrea,

            relleno, friccioninterna1, pesoespecifico1, cohesion1, friccioninterna2,
            pesoespecifico2, cohesion2;
    //*********************************//
    private boolean bandera = false;
    //*********************************//
    ConstraintLayout layout;
    TableRow tablerow;
    //*********************************//
    //** Ads** //
    private AdView aviso;
    /**
     * Interstitial shown before the results screen to users whose subscription extra is "NO". Its
     * AdListener, set in onCreate, is what starts Main41Activity once the ad is closed.
     */
    private InterstitialAd mInterstitialAd;
    //*********************************//
    String suscripcion;
    //*********************************//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        setTitle(R.string.murodegeosintetico);
        //*********************************//
        MobileAds.initialize(this, getString(R.string.Ban));
        // The banner is requested for everyone and only hidden afterwards, so a subscribed user
        // still causes the load request but never sees the ad.
        aviso = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        aviso.loadAd(request);

        // The caller has to supply the "suscripcion" extra. The value is kept in the field and
        // passed on to Main41Activity. Any value other than "NO" hides the banner here and makes
        // Calcular skip the interstitial.
        suscripcion = getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);
        }
        //*********************************//
        layout = findViewById(R.id.layout);
        //*********************************//
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Int));
        // One interstitial is requested up front so that Calcular usually finds it loaded. When
        // isLoaded is false, Calcular falls back to starting the results directly.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad is requested as soon as the shown one closes, because an interstitial
                // is shown once per load. Without this request the next Calcular would find
                // nothing loaded and skip the ad.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                //*********************************//
                final String sobrecarga2 = sobrecarga.getText().toString();
                // Reads every field again, because the listener is created once in onCreate and
                // cannot see Calcular's locals. Calcular shows the ad only after validating these
                // same fields, which is what lets this code parse them without checks.
                final String  alturarelleno3=  alturarelleno2.getText().toString();
                final String espaciamiento2 = espaciamiento.getText().toString();
                final String alturamuro2 = alturamuro.getText().toString();
                final String anchomuro2 = anchomuro.getText().toString();
                final String nfrea2 = nfrea.getText().toString();
                final String relleno2 = relleno.getText().toString();
                final String paramento2 = paramento.getText().toString();
                final String friccioninterna3 = friccioninterna1.getText().toString();
                final String pesoespecifico3 = pesoespecifico1.getText().toString();
                final String cohesion3 = cohesion1.getText().toString();
                final String friccioninterna4 = friccioninterna2.getText().toString();
                final String pesoespecifico4 = pesoespecifico2.getText().toString();
                final String cohesion4 = cohesion2.getText().toString();
                final String tiporefuerzo2 = tiporefuerzo.getSelectedItem().toString();
                final String zonasismica2 = zonasismica.getSelectedItem().toString();
                final String teoriadeempujes2 = teoriadeempujes.getSelectedItem().toString();
                final String teoriasismica2 = teoriasismica.getSelectedItem().toString();
                final String estadopasivo2 = estadopasivo.getSelectedItem().toString();
                final String casoaevaluar2 = casoaevaluar.getSelectedItem().toString();
                //*********************************//
                final double sobrecargag = Double.parseDouble(sobrecarga2) / Double.parseDouble(facsobre);
                // Lengths are divided by faclongitud into the internal length unit. The angles
                // (relleno3, paramento3 and both friction angles) are used as typed, in degrees,
                // and are converted to radians further down.
                final double espaciamiento3 = Double.parseDouble(espaciamiento2) / Double.parseDouble(faclongitud);
                final double alturamuro3 = Double.parseDouble(alturamuro2) / Double.parseDouble(faclongitud);
                final double alturarelleno4 = Double.parseDouble(alturarelleno3)/Double.parseDouble(faclongitud);
                final double anchomuro3 = Double.parseDouble(anchomuro2) / Double.parseDouble(faclongitud);
                final double nfrea3 = Double.parseDouble(nfrea2) / Double.parseDouble(faclongitud);
                final double relleno3 = Double.parseDouble(relleno2);
                final double paramento3 = Double.parseDouble(paramento2);
                final double friccioninterna5 = Double.parseDouble(friccioninterna3);
                final double pesoespecifico5 = Double.parseDouble(pesoespecifico3)/Double.parseDouble(facpeso);
                final double cohesion5 = Double.parseDouble(cohesion3)/Double.parseDouble(facesfuerzo);
                final double friccioninterna6 = Double.parseDouble(friccioninterna4);
                final double pesoespecifico6 = Double.parseDouble(pesoespecifico4)/Double.parseDouble(facpeso);
                // Fixed 1000-slot buffers indexed from 1 up to N; slot 0 is left at zero.
                final double[] z = new double[1000], sh = new double[1000], fha = new double[1000], FS = new double[1000], Lcapa = new double[1000], Ltot = new double[1000], arelim = new double[1000];
                final double cohesion6 = Double.parseDouble(cohesion4)/Double.parseDouble(facesfuerzo);
                //*********************************//
                //se pasan a radianes Beta, Alfa, phi1 y phi2
                double beta2= (relleno3*3.14159265358979/180);
                // Degrees become radians using a 14-digit π. alfacompradian is the complement π/2
                // − α, so a vertical face (α 90°) gives 0.
                final double alfarad = (paramento3*3.14159265358979/180);
                final double alfacompradian = ((3.14159265358979/2)-alfarad);
                final double phi = (friccioninterna5*3.14159265358979/180);
                double phi2 = (friccioninterna6*3.14159265358979/180);
                final double psi1 = phi*(2f/3);
                //*********************************//
                //**********ka y Pa**********//
                double ka = valorka(beta2, phi, alfarad, psi1, teoriadeempujes2);
                double PA1=ka*0.5*pesoespecifico5*Math.pow((alturamuro3+(Math.tan(beta2)*anchomuro3)),2.0);
                //*********************************//
                //********** Pc1 **********//
                double numero = ((cohesion5*2)*100*100*(alturamuro3+(Math.tan(beta2)*anchomuro3))*Math.pow(ka,0.5))/1000;
                double PC1=numero;
                //*************************************//
                //**********kp, Pc2 y Pp**********//
                //*************************************//
                double kp = valorkp(phi2,alfarad,phi2*(2f/3),teoriadeempujes2);
                double PC2=((cohesion6*2)*100*100*alturarelleno4*Math.pow(kp,0.5))/1000;
                double estado = valorestadopasivo(estadopasivo2);
                final double PP = kp*0.5*pesoespecifico6*alturarelleno4*alturarelleno4*estado;
                final double PC0 = PC2*estado;
                // valorps returns 0 for the static case label, so PSS adds to the driving forces
                // only in the seismic case.
                double PSS = valorps(teoriasismica2,zonasismica2,casoaevaluar2,beta2,phi,alfacompradian,psi1,pesoespecifico5,alturamuro3,anchomuro3*Math.tan(beta2),PA1,PC1);
                double as = valorao(zonasismica2);
                // The same inertia term as in Calcular, measured on H' = H + B·tanβ and zero for
                // the static case.
                double as2= casoaevaluar2.equals(getString(R.string.CE)) ? 0.0 : (1.45-as)*0.5*as*pesoespecifico5*Math.pow(alturamuro3+anchomuro3*(Math.tan(beta2)),2.0);
                final double ps = sobrecargag*(alturamuro3+anchomuro3*(Math.tan(beta2)))*ka;
                final double pfreatico = nfrea3*1.0;
                //*********************************//
                //Peso del muro
                //*********************************//
                double peso1 = alturamuro3*anchomuro3; //area1
                double peso1b = anchomuro3*(Math.tan(beta2)*anchomuro3)/2;
                double peso1d = (peso1 + peso1b)*pesoespecifico5;
                // cant1 carries peso1d/pesoespecifico5, which is the cross-section area of the
                // reinforced block rather than its weight.
                Intent intentm = new Intent(Main4Activity.this, Main41Activity.class);
                intentm.putExtra("cant1",peso1d/pesoespecifico5);
                //*********************************//
                //Suma de momentos de vuelco en la base del muro//
                //*********************************//
                double sumaResistente = ((alturamuro3+(Math.tan(beta2)*anchomuro3))/3)*PA1+(0.6*(alturamuro3+(Math.tan(beta2)*anchomuro3)))*PSS+ps*(0.5*(alturamuro3+(Math.tan(beta2)*anchomuro3)))+(pfreatico/3)*pfreatico+as2*(0.5*(alturamuro3+(Math.tan(beta2)*anchomuro3)));
                //*********************************//
                //Suma de momentos resistentes     //
                //*********************************//
                double sumaVuelco = (peso1*anchomuro3/2+peso1b*2*anchomuro3/3)*pesoespecifico5/peso1d*peso1d
                        +(alturarelleno4/3)*PP+0.5*(alturamuro3+(Math.tan(beta2)*anchomuro3))*PC1+(alturarelleno4/2)*PC0;
                // The overturning factor and its verdict texts use the same three thresholds as in
                // Calcular: 2.0, 1.5 and 1.3.
                double factorVolcamiento = sumaVuelco/sumaResistente;
                intentm.putExtra("fsvolc",factorVolcamiento);
                if(casoaevaluar2.equals(getString(R.string.CE)) && PP>0.0){
                    if(factorVolcamiento>=2){
                        intentm.putExtra("vvolc",getString(R.string.Valcump));
                    }else{
                        intentm.putExtra("vvolc",getString(R.string.Valnocump));
                    }
                    intentm.putExtra("condicionvolc",getString(R.string.Valfsvolc2));
                }
                else if(casoaevaluar2.equals(getString(R.string.CE)) && PP==0.0){
                    if(factorVolcamiento>=1.5){
                        intentm.putExtra("vvolc",getString(R.string.Valcump));
                    }else{
                        intentm.putExtra("vvolc",getString(R.string.Valnocump));
                    }
                    intentm.putExtra("condicionvolc",getString(R.string.Valfsvolc15));
                }else{
                    if(factorVolcamiento>=1.3){
                        intentm.putExtra("vvolc",getString(R.string.Valcump));
                    }else{
                        intentm.putExtra("vvolc",getString(R.string.Valnocump));
                    }
                    intentm.putExtra("condicionvolc",getString(R.string.Valfsvolc13));
                }
                //*********************************//
                //SumaFuerzasResistentes---------------------------
                //***************************************//
                double sumaFuerzasResistentes = (2f/3)*peso1d*Math.tan(phi2); //Fr
                sumaFuerzasResistentes = sumaFuerzasResistentes + 0.6*cohesion6*100*100*anchomuro3/1000;
                sumaFuerzasResistentes = sumaFuerzasResistentes + PC1 + PP + PC0;
                //*********************************//
                //Calculo factor de seg. deslizamiento------
                //*********************************//
                double factDeseg1 = sumaFuerzasResistentes/(PA1+PSS+ps+pfreatico+as2);
                intentm.putExtra("FSdesliz",factDeseg1);
                if(casoaevaluar2.equals(getString(R.string.CE)) && PP>0.0){
                    if(factDeseg1>=2.0){
                        intentm.putExtra("vdesliz",getString(R.string.Valcump));
                    }else{
                        intentm.putExtra("vdesliz",getString(R.string.Valnocump));
                    }
                    intentm.putExtra("condiciondesliz",getString(R.string.Valfsdesliz2));
                }
                else if(casoaevaluar2.equals(getString(R.string.CE)) && PP==0.0){
                    if(factDeseg1>=1.5){
                        intentm.putExtra("vdesliz",getString(R.string.Valcump));
                    }else{
                        intentm.putExtra("vdesliz",getString(R.string.Valnocump));
                    }
                    intentm.putExtra("condiciondesliz",getString(R.string.Valfsdesliz15));
                }else{
                    if(factDeseg1>=1.3){
                        intentm.putExtra("vdesliz",getString(R.string.Valcump));
                    }else{
                        intentm.putExtra("vdesliz",getString(R.string.Valnocump));
                    }
                    intentm.putExtra("condiciondesliz",getString(R.string.Valfsdesliz13));
                }
                //**************************************//
                //Para calcular q max/min contacto
                double excentricidad = (anchomuro3/2)-(sumaVuelco-sumaResistente)/peso1d;
                // Calcular only shows the ad inside the branch where the eccentricity check and
                // the layer-count check passed. This listener therefore always works with an
                // eccentricity that was already accepted.
                double q_max = valorpmax(excentricidad,anchomuro3,peso1d);//pmax
                double q_min = valorpmin(excentricidad,anchomuro3,peso1d);//pmin
                intentm.putExtra("pmax",q_max);
                //Capacidad de carga admisible
                double man_Nq = Math.pow(2.71828182845905,(Math.tan(phi2)*3.14159265358979));
                man_Nq = man_Nq*Math.pow((Math.tan((3.14159265358979/4)+(phi2/2))),2.0);
                double numerador = (cohesion6*100*100)/1000 *valornc(phi2,man_Nq);
                numerador =numerador + (alturarelleno4*pesoespecifico6)*man_Nq + 0.5*pesoespecifico6*(anchomuro3-2*excentricidad)*((man_Nq+1)*2*Math.tan(phi2));
                if(casoaevaluar2.equals(getString(R.string.CE))){
                    intentm.putExtra("esfadm",numerador/2.5);
                }else{
                    intentm.putExtra("esfadm",numerador/1.5);
                }
                // N is the same layer count as in Calcular, where 200 or more stops the
                // calculation before the ad is shown. As a result, the 1000-slot arrays here hold
                // every layer.
                double N =alturamuro3/espaciamiento3 -1;//N
                intentm.putExtra("ref", N);
                //Longitud aproximada de trabajo
                double Lagro = alturamuro3+0.3*alturamuro3*Math.tan(beta2)/(1-(0.3*Math.tan(beta2)));
                //Coeficientes
                double Facdef=0,Facinst=0,Facdur=0,Facdana=0;
                if(tiporefuerzo2.equals(getString(R.string.ref1))){
                    Facdef=1.1;
                    Facinst=2.65;
                    Facdur=0.8;
                    if(pesoespecifico5>=2){
                        Facdana=1.2;
                    }
                    else{
                        Facdana=1.45;
                    }
                }
                else if(tiporefuerzo2.equals(getString(R.string.ref2))){
                    Facdef=1.1;
                    Facinst=1.61;
                    Facdur=0.8;
                    Facdana=1.1;
                }else if(tiporefuerzo2.equals(getString(R.string.ref3))){
                    Facdef=1.0;
                    Facinst=1.0;
                    Facdur=0.6;
                    Facdana=7.0;
                }else{
                    Facdef=1.6;
                    Facinst=2.5;
                    Facdur=0.6;
                    Facdana=1.4;
                }
                intentm.putExtra("tiporefuerzo",tiporefuerzo2);
                double sumatoria=0;
                // The layer layout, factor choice and string rounding below copy Calcular's loops;
                // the worked numbers are next to those loops in Calcular.
                for (int i = 1; i <= N; i++) {
                    z[i] = i*espaciamiento3;
                    if (z[i]<=Lagro/2) {
                        Lcapa[i] = 0.3 * Lagro;
                    } else {
                        Lcapa[i] = (Lagro-z[i])*Math.tan(((3.14159265358979/4))-((phi)/2));
                    }
                    sumatoria = sumatoria+Lcapa[i];
                }
                String[] Zm = new String[1000];
                String[] Ltotal = new String[1000];
                String[] arelan = new String[1000];
                double trans = (alturamuro3*alturamuro3)*Math.tan(((3.14159265358979/2))-(((3.14159265358979/4))+((phi)/2)))/2;
                double eaf=(1.45-as)*as*pesoespecifico5*trans;
                for (int j = 1; j <= N; j++) {
                    sh[j]=((z[j]*pesoespecifico5)+sobrecargag)*ka;
                    fha[j]=sh[j]*espaciamiento3*1.6;
                    double efsis=0;
                    double PR = (Lcapa[j]/sumatoria);
                    double IS2=0;
                    if(casoaevaluar2.equals(getString(R.string.CE))){
                        IS2=0.9;
                        efsis=0;
                    }else{
                        IS2=1.0;
                        efsis=(PR*eaf)*1.6;}
                    arelim[j]= (((fha[j]+efsis)*Facdana*Facinst*Facdef)/0.67)*10;
                    double Longefeq =(fha[j]+efsis)/ (IS2*2*Facdur*((cohesion5*10)+z[j]*pesoespecifico5*Math.tan(psi1)));
                    if(Longefeq<1.0){
                        Longefeq=1.0;}
                    Ltot[j]=Lcapa[j]+Longefeq;
                    double bufferz = Math.round((z[j]*10));
                    Zm[j] = String.valueOf(bufferz/10);
                    double buffer = Math.round(Ltot[j]*10);
                    Ltotal[j] = String.valueOf(buffer/10);
                    double buffera = Math.round(arelim[j]*10);
                    arelan[j] = String.valueOf(buffera/10);
                }
                intentm.putExtra("z",Zm);
                intentm.putExtra("Ltot", Ltotal);
                intentm.putExtra("area", arelan);
                intentm.putExtra("suscripcion",suscripcion);
                // Results are launched from here only when the interstitial was actually shown;
                // when no ad was loaded, Calcular starts its own intent.
                startActivity(intentm);
                //*********************************//
            }
        });
        //***************************************//
        //***************************************//
        sobrecarga = findViewById(R.id.sobrecarga);
        // Views must be bound here in onCreate, because ActualizarUnidades, called from onResume,
        // sets texts and hints on these fields.
        alturarelleno2= findViewById(R.id.alturarelleno2);
        alturamuro = findViewById(R.id.alturamuro);
        espaciamiento = findViewById(R.id.espaciamiento);
        anchomuro = findViewById(R.id.anchomuro);
        nfrea = findViewById(R.id.nfrea);
        //*********************************//
        relleno= findViewById(R.id.relleno);
        paramento = findViewById(R.id.paramento);
        //*********************************//
        friccioninterna1 = findViewById(R.id.friccioninterna1);
        pesoespecifico1= findViewById(R.id.pesoespecifico1);
        cohesion1 = findViewById(R.id.cohesion1);
        //*********************************//
        friccioninterna2 = findViewById(R.id.friccioninterna2);
        pesoespecifico2= findViewById(R.id.pesoespecifico2);
        cohesion2 = findViewById(R.id.cohesion2);
        //*********************************//
        //Spinner
        tiporefuerzo = (Spinner) findViewById(R.id.tiporefuerzo);
        // The spinner labels double as keys. valorka, valorkp, teosis, valorestadopasivo and
        // valorao compare the selected text with literal strings, so the option texts below cannot
        // be reworded without changing those methods.
        zonasismica= findViewById(R.id.zonasismica);
        teoriadeempujes = findViewById(R.id.teoriadeempujes);
        teoriasismica= findViewById(R.id.teoriasismica);
        estadopasivo = findViewById(R.id.estadopasivo);
        casoaevaluar = findViewById(R.id.casoaevaluar);
        //*********************************//
        final String ref1=getString(R.string.ref1);
        final String ref2=getString(R.string.ref2);
        final String ref3=getString(R.string.ref3);
        final String ref4=getString(R.string.ref4);
        //*********************************//
        final String[] refuerzo = {
                ref1,
                ref2,
                ref3,
                ref4
        };//Tipo de Refuerzo
        // valorao maps the three zone labels to 0.2, 0.3 and 0.4. Choosing the OtroValor entry
        // opens the dialog to enter a custom value instead.
        final String[] acelerodiseno = {     //Zona Sísmica
                "ZS1=0.2",
                "ZS2=0.3",
                "ZS3=0.4",
                getString(R.string.OtroValor)
        };
        //*********************************//
        final String[] teoriaempujes = {    //Teoría de empujes
                "Rankine",
                "Coulomb"
        };
        final String[] teoriasism = {       //Teoría Sísmica
                "Mononobe-Okabe",
                "Seed"
        };
        // valorestadopasivo turns these labels into a fraction from 0.0 to 1.0, which scales both
        // the passive resistance PP and the cohesive term PC0.
        final String[] estadopas = {        //Estado Pasivo
                "0%",
                "25%",
                "50%",
                "75%",
                "100%"
        };
        // The static and seismic labels come from resources, but valorps compares with the
        // literals "Caso Estático" and "Static Case". The CE string must therefore equal one of
        // those in every language for valorps to treat the case as static.
        String estatico=getString(R.string.CE);
        String sismico=getString(R.string.CS);
        final String[] caso ={
                estatico,
                sismico};//Caso a evaluar
        //*********************************//
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, refuerzo);
        final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, acelerodiseno);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, teoriaempujes);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, teoriasism);
        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, estadopas);
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, caso);
        tiporefuerzo.setAdapter(adapter);
        zonasismica.setAdapter(adapter1);
        teoriadeempujes.setAdapter(adapter2);
        teoriasismica.setAdapter(adapter3);
        estadopasivo.setAdapter(adapter4);
        casoaevaluar.setAdapter(adapter5);
        // Opens the acceleration dialog whenever OtroValor is picked in the zone spinner.
        zonasismica.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //La primera selección (al cargar el adaptador) se ignora
                if(!bandera){
                    // Setting an adapter fires onItemSelected once for the initial selection, and
                    // bandera swallows that first call so the dialog does not appear at start-up.
                    // bandera is never reset. The later adapter swaps in applyTexts and negative
                    // do reach this listener, but their selections (index 3 and index 0) are not
                    // OtroValor.
                    bandera = true;
                    return;
                }
                // Compares the selected text rather than the position, because applyTexts moves
                // OtroValor from index 3 to index 4.
                if(zonasismica.getSelectedItem().toString().equals(getString(R.string.OtroValor))){
                    opendialog();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Ningún item seleccionado
            }
        });
    }

    /**
     * Shows DialogAceleracionMaxima through the support fragment manager; its answer comes back in
     * applyTexts or negative.
     */
    public void opendialog(){
        DialogAceleracionMaxima dialogAceleracionMaxima = new DialogAceleracionMaxima();
        dialogAceleracionMaxima.show(getSupportFragmentManager(),"Dialogo Acel Max");
    }


    @Override
    public   void applyTexts (String aceleracionmaxima) {
        // An empty entry is stored as "0", which valorao parses as zero acceleration, so as2 and
        // eaf come out zero. Any other text goes into the list as typed and must be a number,
        // because valorao falls back to Double.parseDouble for labels it does not know.
        if (aceleracionmaxima.equals("")) {
            aceleracionmaxima = "0";}
        zonasismica = (Spinner) findViewById(R.id.zonasismica);
        final String[] acelerodiseno = {
                "ZS1=0.2",
                "ZS2=0.3",
                "ZS3=0.4",
                aceleracionmaxima,
                getString(R.string.OtroValor)
        };
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, acelerodiseno);
        zonasismica.setAdapter(adapter1);
        // The custom value is inserted at index 3, which pushes OtroValor to index 4. Selecting it
        // makes it the zonasismica2 that Calcular reads. The list is rebuilt from the three fixed
        // zones on every call, so a second custom entry replaces the first instead of piling up.
        zonasismica.setSelection(3);
    }
    @Override
    public   void negative () {
        zonasismica = (Spinner) findViewById(R.id.zonasismica);
        final String[] acelerodiseno = {
                "ZS1=0.2",
                "ZS2=0.3",
                "ZS3=0.4",
                getString(R.string.OtroValor)
        };
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, acelerodiseno);
        zonasismica.setAdapter(adapter1);
        // Restores the original four-entry list and selects ZS1. This keeps the spinner off
        // OtroValor, which Calcular would otherwise answer by reopening the dialog.
        zonasismica.setSelection(0);
    }

    /**
     * Called from Calcular's connection callback when no connection is reported. It is anchored to
     * the ConstraintLayout looked up in onCreate, so layout must be bound before it runs.
     */
    public  void snackbarfuncion(){
        Snackbar snackbar = Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        //textview del mensaje del snackbar
        TextView txtv = snackbarLayout.findViewById(R.id.snackbar_text);
        //color y texto centrado
        txtv.setTextColor(Color.parseColor("#FFCDD2"));
        txtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        //show
        snackbar.show();
    }

    //***************************************//
    //***************************************//
    // Se ejecuta al presionar el botón de cálculo
    public void Calcular (View view) {
        //***************************************//
        //***************************************//
        //***************************************//
        //**Rescatar valores tecleados en EditText**//
        //***************************************//
        final String sobrecarga2 = sobrecarga.getText().toString();
        // Calcular is public and takes a View so that the layout can bind it as the calculate
        // button's onClick handler. The spinners always return a selected item, because none of
        // their adapters is empty.
        final String  alturarelleno3=  alturarelleno2.getText().toString();
        final String espaciamiento2 = espaciamiento.getText().toString();
        final String alturamuro2 = alturamuro.getText().toString();
        final String anchomuro2 = anchomuro.getText().toString();
        final String nfrea2 = nfrea.getText().toString();
        //*********************************//
        final String relleno2 = relleno.getText().toString();
        final String paramento2 = paramento.getText().toString();
        //*********************************//
        final String friccioninterna3 = friccioninterna1.getText().toString();
        final String pesoespecifico3 = pesoespecifico1.getText().toString();
        final String cohesion3 = cohesion1.getText().toString();
        //*********************************//
        final String friccioninterna4 = friccioninterna2.getText().toString();
        final String pesoespecifico4 = pesoespecifico2.getText().toString();
        final String cohesion4 = cohesion2.getText().toString();
        //*********************************//
        //Spinner
        final String tiporefuerzo2 = tiporefuerzo.getSelectedItem().toString();
        final String zonasismica2 = zonasismica.getSelectedItem().toString();
        final String teoriadeempujes2 = teoriadeempujes.getSelectedItem().toString();
        final String teoriasismica2 = teoriasismica.getSelectedItem().toString();
        final String estadopasivo2 = estadopasivo.getSelectedItem().toString();
        final String casoaevaluar2 = casoaevaluar.getSelectedItem().toString();
        // While OtroValor is still selected there is no number for valorao to parse. The dialog is
        // opened instead, and the calculation waits until a value is entered or the default list
        // is restored.
        if (zonasismica2.equals(getString(R.string.OtroValor))){
            opendialog();
            return;
        }
        //***************************************//
        //***************************************//
        //**Validación de Datos**//
        //***************************************//
        if (sobrecarga2.isEmpty() |sobrecarga2.equals(".")==true) {
            Toast.makeText(this, R.string.Valq, Toast.LENGTH_SHORT).show();
        } else {
            // Example with the mks units: facsobre "9.8067" turns a surcharge of 19.6 into 19.6 /
            // 9.8067 ≈ 2.0 in the internal force-per-area unit.
            final double sobrecargag = Double.parseDouble(sobrecarga2) / Double.parseDouble(facsobre);
            //*********************************//
            if (alturamuro2.isEmpty()|alturamuro2.equals(".")==true) {
                Toast.makeText(this, R.string.ValHm, Toast.LENGTH_SHORT).show();
            } else {
                final double alturamuro3 = Double.parseDouble(alturamuro2) / Double.parseDouble(faclongitud);
                //*********************************//
                if (espaciamiento2.isEmpty()| espaciamiento2.equals(".")==true) {
                    Toast.makeText(this, R.string.Valh, Toast.LENGTH_SHORT).show();
                } else {
                    final double espaciamiento3 = Double.parseDouble(espaciamiento2) / Double.parseDouble(faclongitud);
                    //*********************************//
                    if (alturarelleno3.isEmpty()| alturarelleno3.equals(".")==true) {
                        Toast.makeText(this, R.string.Valh2, Toast.LENGTH_SHORT).show();
                    } else {
                        final double  alturarelleno4=  Double.parseDouble(alturarelleno3)/Double.parseDouble(faclongitud);
                        //*********************************//
                        if (anchomuro2.isEmpty()|anchomuro2.equals(".")==true) {
                            Toast.makeText(this, R.string.Vall, Toast.LENGTH_SHORT).show();
                        } else {
                            final double anchomuro3 = Double.parseDouble(anchomuro2) / Double.parseDouble(faclongitud);
                            //*********************************//
                            if (nfrea2.isEmpty()|nfrea2.equals(".")==true) {
                                Toast.makeText(this, R.string.Valhw, Toast.LENGTH_SHORT).show();
                            } else {
                                final double nfrea3 = Double.parseDouble(nfrea2) / Double.parseDouble(faclongitud);
                                // The water level may not exceed the wall height; a water level
                                // equal to the wall height is accepted.
                                if(nfrea3>alturamuro3){
                                    Toast.makeText(this, R.string.Valhw2, Toast.LENGTH_SHORT).show();
                                }
                                else  {
                                    if (relleno2.isEmpty()|relleno2.equals(".")==true) {
                                        Toast.makeText(this, R.string.Valbeta, Toast.LENGTH_SHORT).show();
                                    } else {
                                        final double relleno3 = Double.parseDouble(relleno2);
                                        //*********************************//
                                        if ((relleno3<0)||(relleno3>20)) {
                                            Toast.makeText(this, R.string.Valbeta2, Toast.LENGTH_SHORT).show();
                                        } else {
                                            //*********************************//
                                            if (paramento2.isEmpty()|paramento2.equals(".")==true) {
                                                Toast.makeText(this, R.string.Valalpha, Toast.LENGTH_SHORT).show();
                                            } else {
                                                final double paramento3 = Double.parseDouble(paramento2);
                                                //*********************************//
                                                if ((paramento3<45)||(paramento3>90)) {
                                                    Toast.makeText(this, R.string.Valalpha2, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    //*********************************//
                                                    if (friccioninterna3.isEmpty()|friccioninterna3.equals(".")==true) {
                                                        Toast.makeText(this, R.string.Valfi1, Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        final double friccioninterna5 = Double.parseDouble(friccioninterna3);
                                                        //*********************************//
                                                        if ((friccioninterna5<22)||(friccioninterna5>45)) {
                                                            Toast.makeText(this, R.string.Valfi12, Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            //*********************************//
                                                            if (pesoespecifico3.isEmpty()|pesoespecifico3.equals(".")==true) {
                                                                Toast.makeText(this, R.string.Valgamma1, Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                final double pesoespecifico5 = Double.parseDouble(pesoespecifico3)/Double.parseDouble(facpeso);
                                                                //*********************************//
                                                                if (cohesion3.isEmpty()|cohesion3.equals(".")==true) {
                                                                    Toast.makeText(this, R.string.Valc1, Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    final double cohesion5 = Double.parseDouble(cohesion3)/Double.parseDouble(facesfuerzo);
                                                                    //*********************************//
                                                                    if (friccioninterna4.isEmpty()|friccioninterna4.equals(".")==true) {
                                                                        Toast.makeText(this, R.string.Valfi2, Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        final double friccioninterna6 = Double.parseDouble(friccioninterna4);
                                                                        //*********************************//
                                                                        if ((friccioninterna6<22)||(friccioninterna6>45) ) {
                                                                            Toast.makeText(this, R.string.Valfi22, Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            //*********************************//
                                                                            if (pesoespecifico4.isEmpty()|pesoespecifico4.equals(".")==true) {
                                                                                Toast.makeText(this, R.string.Valgamma2, Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                final double pesoespecifico6 = Double.parseDouble(pesoespecifico4)/Double.parseDouble(facpeso);
                                                                                //*********************************//
                                                                                if (cohesion4.isEmpty()|cohesion4.equals(".")==true) {
                                                                                    Toast.makeText(this, R.string.Valc2, Toast.LENGTH_SHORT).show();
                                                                                }else {
                                                                                    // The buffers are 1000 long but filled only from
                                                                                    // index 1 to N. The check on N further down keeps N
                                                                                    // below 200.
                                                                                    final double[] z = new double[1000], sh = new double[1000], fha = new double[1000], FS = new double[1000], Lcapa = new double[1000], Ltot = new double[1000], arelim = new double[1000];
                                                                                    final double cohesion6 = Double.parseDouble(cohesion4)/Double.parseDouble(facesfuerzo);
                                                                                    //***************************************//
                                                                                    //se pasan a radianes Beta, Alfa, phi1 y phi2
                                                                                    double beta2= (relleno3*3.14159265358979/180);
                                                                                    // Example: α 80° gives alfarad ≈ 1.396 and
                                                                                    // alfacompradian ≈ 0.175 rad (10°). That complement
                                                                                    // is the tilt of the face from vertical that is
                                                                                    // passed to valorps.
                                                                                    final double alfarad = (paramento3*3.14159265358979/180);
                                                                                    final double alfacompradian = ((3.14159265358979/2)-alfarad);
                                                                                    final double phi = (friccioninterna5*3.14159265358979/180);
                                                                                    double phi2 = (friccioninterna6*3.14159265358979/180);
                                                                                    // ψ1 is two thirds of φ1; for φ1 30° it is 20°. It
                                                                                    // fills the wall-friction slot of the Coulomb and
                                                                                    // seismic coefficients and serves as the friction
                                                                                    // angle in the pull-out length.
                                                                                    final double psi1 = phi*(2f/3);
                                                                                    //*********************************//
                                                                                    //**********ka y Pa**********//
                                                                                    double ka = valorka(beta2, phi, alfarad, psi1, teoriadeempujes2);
                                                                                    // Active thrust on H' = H + B·tanβ, the wall height
                                                                                    // plus the rise of the sloping backfill over the
                                                                                    // base width. Example: H 6, B 4, β 0, γ 2 and ka 1/3
                                                                                    // give 1/3 · 0.5 · 2 · 36 = 12.
                                                                                    double PA1=ka*0.5*pesoespecifico5*Math.pow((alturamuro3+(Math.tan(beta2)*anchomuro3)),2.0);
                                                                                    //*********************************//
                                                                                    //********** Pc1 **********//
                                                                                    double numero = ((cohesion5*2)*100*100*(alturamuro3+(Math.tan(beta2)*anchomuro3))*Math.pow(ka,0.5))/1000;
                                                                                    // Cohesion term 2·c·H'·√ka. Multiplying c by
                                                                                    // 100·100/1000, that is by 10, turns kg/cm² into
                                                                                    // T/m². Example: c 0.1, H' 6 and ka 1/3 give 2 · 1 ·
                                                                                    // 6 · 0.577 ≈ 6.93. It is added on the resisting
                                                                                    // side below.
                                                                                    double PC1=numero;
                                                                                    //*************************************//
                                                                                    //**********kp, Pc2 y Pp**********//
                                                                                    //*************************************//
                                                                                    double kp = valorkp(phi2,alfarad,phi2*(2f/3),teoriadeempujes2);
                                                                                    // Passive cohesion 2·c2·D·√kp over the embedment
                                                                                    // depth alturarelleno4. Example: the Rankine kp of 3
                                                                                    // for φ2 30°, c2 0.1 and D 1 give 2 · 1 · 1 · 1.732
                                                                                    // ≈ 3.46.
                                                                                    double PC2=((cohesion6*2)*100*100*alturarelleno4*Math.pow(kp,0.5))/1000;
                                                                                    double estado = valorestadopasivo(estadopasivo2);
                                                                                    // The passive-state fraction scales both PP and PC0.
                                                                                    // "0%", or a depth D of 0, makes PP zero, which also
                                                                                    // switches the static thresholds below from 2.0 to
                                                                                    // 1.5, since they test PP > 0. Example: kp 3, γ2
                                                                                    // 1.8, D 1 and 50% give 3 · 0.5 · 1.8 · 1 · 0.5 =
                                                                                    // 1.35.
                                                                                    final double PP = kp*0.5*pesoespecifico6*alturarelleno4*alturarelleno4*estado;
                                                                                    final double PC0 = PC2*estado; //PC0
                                                                                    // PSS is 0 for the static case. In the seismic case
                                                                                    // it comes from valorps, which receives the backfill
                                                                                    // rise B·tanβ as the extra height.
                                                                                    double PSS = valorps(teoriasismica2,zonasismica2,casoaevaluar2,beta2,phi,alfacompradian,psi1,pesoespecifico5,alturamuro3,anchomuro3*Math.tan(beta2),PA1,PC1);
                                                                                    double as = valorao(zonasismica2);
                                                                                    // Seismic inertia force of the reinforced block.
                                                                                    // Example: as 0.2, gamma 2, H' 6 gives (1.25 * 0.2)
                                                                                    // * 0.5 * 2 * 36 = 9.0. It is zero in the static
                                                                                    // case.
                                                                                    double as2= casoaevaluar2.equals(getString(R.string.CE)) ? 0.0 : (1.45-as)*0.5*as*pesoespecifico5*Math.pow(alturamuro3+anchomuro3*(Math.tan(beta2)),2.0);
                                                                                    // Surcharge thrust q·H'·ka, spread evenly over the
                                                                                    // height, which is why it gets the H'/2 lever arm
                                                                                    // below. Example: q 1, H' 6 and ka 1/3 give 2.
                                                                                    final double ps = sobrecargag*(alturamuro3+anchomuro3*(Math.tan(beta2)))*ka;
                                                                                    // The water term is the water height itself. It
                                                                                    // enters the sliding sum as is and the overturning
                                                                                    // sum as hw · hw/3.
                                                                                    final double pfreatico = nfrea3*1.0;
                                                                                    //*********************************//
                                                                                    //Peso del muro
                                                                                    //*********************************//
                                                                                    double peso1 = alturamuro3*anchomuro3; //area1
                                                                                    // peso1 is the rectangle H·B, and peso1b is the
                                                                                    // triangle of backfill rising B·tanβ over the base.
                                                                                    // Their sum times γ is the block weight peso1d.
                                                                                    // Example: H 6, B 4, β 0 and γ 2 give 24 + 0 = 24
                                                                                    // and a peso1d of 48.
                                                                                    double peso1b = anchomuro3*(Math.tan(beta2)*anchomuro3)/2;
                                                                                    double peso1d = (peso1 + peso1b)*pesoespecifico5;
                                                                                    Intent intentm = new Intent(this, Main41Activity.class);
                                                                                    // cant1 is the area, peso1d divided back by γ; it is
                                                                                    // 24 in the example above.
                                                                                    intentm.putExtra("cant1",peso1d/pesoespecifico5);
                                                                                    //*********************************//
                                                                                    //Suma de momentos de vuelco en la base del muro//
                                                                                    //*********************************//
                                                                                    double sumaResistente = ((alturamuro3+(Math.tan(beta2)*anchomuro3))/3)*PA1+(0.6*(alturamuro3+(Math.tan(beta2)*anchomuro3)))*PSS+ps*(0.5*(alturamuro3+(Math.tan(beta2)*anchomuro3)))+(pfreatico/3)*pfreatico+as2*(0.5*(alturamuro3+(Math.tan(beta2)*anchomuro3)));
                                                                                    //*********************************//
                                                                                    //Suma de momentos resistentes     //
                                                                                    //*********************************//
                                                                                    double sumaVuelco = (peso1*anchomuro3/2+peso1b*2*anchomuro3/3)*pesoespecifico5/peso1d*peso1d
                                                                                            +(alturarelleno4/3)*PP+0.5*(alturamuro3+(Math.tan(beta2)*anchomuro3))*PC1+(alturarelleno4/2)*PC0;
                                                                                    // sumaResistente holds the driving moments: PA1 at
                                                                                    // H'/3, PSS at 0.6H', surcharge and inertia at H'/2,
                                                                                    // and water as hw²/3. sumaVuelco holds the weight
                                                                                    // moments (rectangle at B/2, triangle at 2B/3) plus
                                                                                    // PP at D/3, PC1 at H'/2 and PC0 at D/2. Example: H
                                                                                    // 6, B 4, γ 2, ka 1/3, q 1, everything else zero:
                                                                                    // driving 2·12 + 3·2 = 30, resisting 24·2·2 = 96,
                                                                                    // factor 3.2.
                                                                                    double factorVolcamiento = sumaVuelco/sumaResistente;
                                                                                    intentm.putExtra("fsvolc",factorVolcamiento);
                                                                                    // The required factor is 2.0 for the static case
                                                                                    // with passive resistance, 1.5 for the static case
                                                                                    // without it, and 1.3 for the seismic case. vvolc
                                                                                    // gets the met or not-met text, and condicionvolc
                                                                                    // gets the matching requirement text. The example's
                                                                                    // 3.2 meets 1.5.
                                                                                    if(casoaevaluar2.equals(getString(R.string.CE)) && PP>0.0){
                                                                                        if(factorVolcamiento>=2){
                                                                                            intentm.putExtra("vvolc",getString(R.string.Valcump));
                                                                                        }else{
                                                                                            intentm.putExtra("vvolc",getString(R.string.Valnocump));
                                                                                        }
                                                                                        intentm.putExtra("condicionvolc",getString(R.string.Valfsvolc2));
                                                                                    }
                                                                                    else if(casoaevaluar2.equals(getString(R.string.CE)) && PP==0.0){
                                                                                        if(factorVolcamiento>=1.5){
                                                                                            intentm.putExtra("vvolc",getString(R.string.Valcump));
                                                                                        }else{
                                                                                            intentm.putExtra("vvolc",getString(R.string.Valnocump));
                                                                                        }
                                                                                        intentm.putExtra("condicionvolc",getString(R.string.Valfsvolc15));
                                                                                    }else{
                                                                                        if(factorVolcamiento>=1.3){
                                                                                            intentm.putExtra("vvolc",getString(R.string.Valcump));
                                                                                        }else{
                                                                                            intentm.putExtra("vvolc",getString(R.string.Valnocump));
                                                                                        }
                                                                                        intentm.putExtra("condicionvolc",getString(R.string.Valfsvolc13));
                                                                                    }
                                                                                    //*********************************//
                                                                                    //SumaFuerzasResistentes---------------------------
                                                                                    //***************************************//
                                                                                    double sumaFuerzasResistentes = (2f/3)*peso1d*Math.tan(phi2); //Fr
                                                                                    // Base sliding resistance is two thirds of tan φ2
                                                                                    // times the weight, plus 0.6 of the foundation
                                                                                    // cohesion over the base width (c2·10·B), plus PC1,
                                                                                    // PP and PC0. Example: W 48, φ2 30° and c2 0 give
                                                                                    // 0.667 · 48 · 0.577 ≈ 18.5.
                                                                                    sumaFuerzasResistentes = sumaFuerzasResistentes + 0.6*cohesion6*100*100*anchomuro3/1000;
                                                                                    sumaFuerzasResistentes = sumaFuerzasResistentes + PC1 + PP + PC0;
                                                                                    //*********************************//
                                                                                    //Calculo factor de seg. deslizamiento------
                                                                                    //*********************************//
                                                                                    double factDeseg1 = sumaFuerzasResistentes/(PA1+PSS+ps+pfreatico+as2);
                                                                                    // The driving side is PA1 + PSS + ps + water +
                                                                                    // inertia. With the example's 12 + 2, the factor is
                                                                                    // 18.5 / 14 ≈ 1.32, below the 1.5 needed for a
                                                                                    // static case without passive resistance, so vdesliz
                                                                                    // gets the not-met text. The thresholds match the
                                                                                    // overturning check.
                                                                                    intentm.putExtra("FSdesliz",factDeseg1);
                                                                                    if(casoaevaluar2.equals(getString(R.string.CE)) && PP>0.0){
                                                                                        if(factDeseg1>=2.0){
                                                                                            intentm.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                        }else{
                                                                                            intentm.putExtra("vdesliz",getString(R.string.Valnocump));
                                                                                        }
                                                                                        intentm.putExtra("condiciondesliz",getString(R.string.Valfsdesliz2));
                                                                                    }
                                                                                    else if(casoaevaluar2.equals(getString(R.string.CE)) && PP==0.0){
                                                                                        if(factDeseg1>=1.5){
                                                                                            intentm.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                        }else{
                                                                                            intentm.putExtra("vdesliz",getString(R.string.Valnocump));
                                                                                        }
                                                                                        intentm.putExtra("condiciondesliz",getString(R.string.Valfsdesliz15));
                                                                                    }else{
                                                                                        if(factDeseg1>=1.3){
                                                                                            intentm.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                        }else{
                                                                                            intentm.putExtra("vdesliz",getString(R.string.Valnocump));
                                                                                        }
                                                                                        intentm.putExtra("condiciondesliz",getString(R.string.Valfsdesliz13));
                                                                                    }
                                                                                    //*********************************//
                                                                                    //Para calcular q max/min contacto
                                                                                    double excentricidad = (anchomuro3/2)-(sumaVuelco-sumaResistente)/peso1d;
                                                                                    // Calculation stops when ((B/2) - |e|) / B * 3 is
                                                                                    // below 0.8; the toast shows that value times 100,
                                                                                    // rounded to one decimal. Example: B 4, e 0.4 gives
                                                                                    // (2 - 0.4) / 4 * 3 = 1.2, which passes. B 4, e 1.0
                                                                                    // gives 0.75, and 75.0 is shown.
                                                                                    if (((anchomuro3/2)-Math.abs(excentricidad))/anchomuro3*3<0.8){
                                                                                        double cortar = Math.round(((anchomuro3/2)-Math.abs(excentricidad))/anchomuro3*3*100*10);
                                                                                        Toast.makeText(this, getString(R.string.Valexc) + Double.toString(cortar/10) +getString(R.string.Valexcc), Toast.LENGTH_SHORT).show();
                                                                                    }
                                                                                    else{
                                                                                        //*********************************//
                                                                                        double q_max = valorpmax(excentricidad,anchomuro3,peso1d);//pmax
                                                                                        // The eccentricity e = B/2 − (resisting −
                                                                                        // driving)/W. The example gives 2 − (96 − 30)/48 =
                                                                                        // 0.625, which is inside B/6 ≈ 0.667. valorpmax then
                                                                                        // returns 12 · (1 + 6·0.625/4) = 23.25 and valorpmin
                                                                                        // returns 0.75. Only q_max is put in the intent.
                                                                                        double q_min = valorpmin(excentricidad,anchomuro3,peso1d);//pmin
                                                                                        intentm.putExtra("pmax",q_max);
                                                                                        //*********************************//
                                                                                        //Capacidad de carga Admisible
                                                                                        double man_Nq = Math.pow(2.71828182845905,(Math.tan(phi2)*3.14159265358979));
                                                                                        // Bearing factor Nq = e^(π·tanφ2)·tan²(45° + φ2/2),
                                                                                        // with e and π written out as literals. For φ2 30°
                                                                                        // it is 6.13 · 3 ≈ 18.4.
                                                                                        man_Nq = man_Nq*Math.pow((Math.tan((3.14159265358979/4)+(phi2/2))),2.0);
                                                                                        // c2 times 10, in T/m², multiplied by Nc. For φ2
                                                                                        // 30°, Nc = (18.4 − 1)/0.577 ≈ 30.1.
                                                                                        double numerador = (cohesion6*100*100)/1000 *valornc(phi2,man_Nq);
                                                                                        // Adds the overburden D·γ2·Nq and the width term
                                                                                        // 0.5·γ2·(B − 2e)·Nγ, where Nγ = 2(Nq + 1)tanφ2 ≈
                                                                                        // 22.4 at 30°. The effective width B − 2e shrinks as
                                                                                        // e grows. Example: c2 0, D 1, γ2 1.8, B 4 and e
                                                                                        // 0.625 give 1.8 · 18.4 + 0.5 · 1.8 · 2.75 · 22.4 ≈
                                                                                        // 33.1 + 55.4 = 88.5.
                                                                                        numerador =numerador + (alturarelleno4*pesoespecifico6)*man_Nq + 0.5*pesoespecifico6*(anchomuro3-2*excentricidad)*((man_Nq+1)*2*Math.tan(phi2));
                                                                                        // The static case divides the ultimate value by 2.5
                                                                                        // and the seismic case by 1.5, so 88.5 becomes an
                                                                                        // esfadm of 35.4 or 59.0.
                                                                                        if(casoaevaluar2.equals(getString(R.string.CE))){
                                                                                            intentm.putExtra("esfadm",numerador/2.5);
                                                                                        }else{
                                                                                            intentm.putExtra("esfadm",numerador/1.5);
                                                                                        }
                                                                                        //*********************************//
                                                                                        double N =alturamuro3/espaciamiento3 -1;//N
                                                                                        // N = H/s − 1 counts the layers; for example, H 6
                                                                                        // and s 0.6 give 9. A zero spacing makes N infinite,
                                                                                        // (int) N then saturates at Integer.MAX_VALUE and
                                                                                        // the wall-too-tall toast is shown. Either way the
                                                                                        // loops never run past the 1000-slot arrays.
                                                                                        if((int) N >= 200){
                                                                                            Toast.makeText(this, R.string.MurAlt,Toast.LENGTH_SHORT).show();}
                                                                                        else{
                                                                                            // ref carries N as a double, which can be
                                                                                            // fractional: 6/0.8 − 1 = 6.5. The loops below fill
                                                                                            // only layers 1 to 6, because i ≤ N stops at the
                                                                                            // last whole number.
                                                                                            intentm.putExtra("ref", N);
                                                                                            //Longitud aproximada de trabajo
                                                                                            double Lagro = alturamuro3+0.3*alturamuro3*Math.tan(beta2)/(1-(0.3*Math.tan(beta2)));
                                                                                            //Coeficientes
                                                                                            double Facdef=0,Facinst=0,Facdur=0,Facdana=0;
                                                                                            // Reduction factors per reinforcement type, matched
                                                                                            // against the resource label chosen in the spinner.
                                                                                            // Facdana, Facinst and Facdef multiply into the
                                                                                            // required area, and Facdur divides the pull-out
                                                                                            // resistance.
                                                                                            if(tiporefuerzo2.equals(getString(R.string.ref1))){
                                                                                                Facdef=1.1;
                                                                                                Facinst=2.65;
                                                                                                Facdur=0.8;
                                                                                                // Only the first type depends on the fill: a unit
                                                                                                // weight of 2 or more, in the internal unit, gives
                                                                                                // 1.2, and lighter fill gives 1.45.
                                                                                                if(pesoespecifico5>=2){
                                                                                                    Facdana=1.2;
                                                                                                }
                                                                                                else{
                                                                                                    Facdana=1.45;
                                                                                                }
                                                                                            }
                                                                                            else if(tiporefuerzo2.equals(getString(R.string.ref2))){
                                                                                                Facdef=1.1;
                                                                                                Facinst=1.61;
                                                                                                Facdur=0.8;
                                                                                                Facdana=1.1;
                                                                                            }else if(tiporefuerzo2.equals(getString(R.string.ref3))){
                                                                                                Facdef=1.0;
                                                                                                Facinst=1.0;
                                                                                                Facdur=0.6;
                                                                                                Facdana=7.0;
                                                                                            }else{
                                                                                                // The final else covers ref4 and any label not
                                                                                                // matched above.
                                                                                                Facdef=1.6;
                                                                                                Facinst=2.5;
                                                                                                Facdur=0.6;
                                                                                                Facdana=1.4;
                                                                                            }
                                                                                            intentm.putExtra("tiporefuerzo",tiporefuerzo2);
                                                                                            double sumatoria=0;
                                                                                            // Lagro, computed above the factors, is the working
                                                                                            // height H + 0.3·H·tanβ / (1 − 0.3·tanβ), which
                                                                                            // equals H for a level backfill. z[i] = i·s puts
                                                                                            // layer i at that depth below the top, and sh grows
                                                                                            // with it. Example: H 6 and s 0.6 give depths 0.6,
                                                                                            // 1.2, … 5.4.
                                                                                            for (int i = 1; i <= N; i++) {
                                                                                                z[i] = i*espaciamiento3;
                                                                                                //Calculo de longitud Lcapa//
                                                                                                if (z[i]<=Lagro/2) {
                                                                                                    // In the upper half of the working height, the layer
                                                                                                    // length inside the active wedge is the constant
                                                                                                    // 0.3·L, which is 1.8 for L 6.
                                                                                                    Lcapa[i] = 0.3 * Lagro;
                                                                                                } else {
                                                                                                    // In the lower half, the wedge width shrinks
                                                                                                    // linearly to zero at the base: (L − z)·tan(45° −
                                                                                                    // φ1/2). Example: L 6, φ1 30° and z 3.6 give 2.4 ·
                                                                                                    // 0.577 ≈ 1.39.
                                                                                                    Lcapa[i] = (Lagro-z[i])*Math.tan(((3.14159265358979/4))-((phi)/2));
                                                                                                }
                                                                                                // sumatoria totals the wedge lengths so that each
                                                                                                // layer can take its share of the seismic force in
                                                                                                // the second loop. When N is below 1, neither loop
                                                                                                // runs and the string arrays stay all null.
                                                                                                sumatoria = sumatoria+Lcapa[i];
                                                                                            }
                                                                                            String[] Zm = new String[1000];
                                                                                            String[] Ltotal = new String[1000];
                                                                                            String[] arelan = new String[1000];
                                                                                            // trans = H²·tan(45° − φ1/2)/2, the area of the
                                                                                            // triangular active wedge. For H 6 and φ1 30° it is
                                                                                            // 36 · 0.577 / 2 ≈ 10.4.
                                                                                            double trans = (alturamuro3*alturamuro3)*Math.tan(((3.14159265358979/2))-(((3.14159265358979/4))+((phi)/2)))/2;
                                                                                            // eaf is the seismic inertia of that wedge, using
                                                                                            // the same (1.45 − as)·as coefficient as as2.
                                                                                            // Example: as 0.2 and γ 2 give 0.25 · 2 · 10.4 =
                                                                                            // 5.2.
                                                                                            double eaf=(1.45-as)*as*pesoespecifico5*trans;
                                                                                            for (int j = 1; j <= N; j++) {
                                                                                                //Calculo de los empujes
                                                                                                sh[j]=((z[j]*pesoespecifico5)+sobrecargag)*ka;
                                                                                                //Calculo de fuerzas horizontales
                                                                                                fha[j]=sh[j]*espaciamiento3*1.6;
                                                                                                //*********************************//
                                                                                                //Calculo de fuerzas sísmicas
                                                                                                double efsis=0;
                                                                                                //se reparte la carga sísmica en proporción a la longitud de cada capa
                                                                                                double PR = (Lcapa[j]/sumatoria);
                                                                                                // The static case uses 0.9 in the pull-out
                                                                                                // denominator and adds no seismic share. The seismic
                                                                                                // case uses 1.0 and adds PR·eaf·1.6, where PR =
                                                                                                // Lcapa[j]/sumatoria, so the shares of all layers
                                                                                                // sum to one. Example: an Lcapa of 1.8 out of a
                                                                                                // total of 12 gives PR 0.15 and efsis = 0.15 · 5.2 ·
                                                                                                // 1.6 ≈ 1.25.
                                                                                                double IS2=0;
                                                                                                if(casoaevaluar2.equals(getString(R.string.CE))){
                                                                                                    IS2=0.9;
                                                                                                    efsis=0;
                                                                                                }else{
                                                                                                    IS2=1.0;
                                                                                                    // Above this, the horizontal stress sh = (z·γ +
                                                                                                    // q)·ka is multiplied by the spacing and by 1.6 to
                                                                                                    // give the layer force fha. Example: z 3, γ 2, q 1
                                                                                                    // and ka 1/3 give 7/3, and fha = 2.333 · 0.6 · 1.6 ≈
                                                                                                    // 2.24.
                                                                                                    efsis=(PR*eaf)*1.6;}
                                                                                                //*********************************//
                                                                                                //Mínima área de refuerzo
                                                                                                //*********************************//
                                                                                                arelim[j]= (((fha[j]+efsis)*Facdana*Facinst*Facdef)/0.67)*10;
                                                                                                //*********************************//
                                                                                                //Longitud de refuerzo (capacidad de arranque) y longitud total
                                                                                                double Longefeq =(fha[j]+efsis)/ (IS2*2*Facdur*((cohesion5*10)+z[j]*pesoespecifico5*Math.tan(psi1)));
                                                                                                // Required area arelim = (fha +
                                                                                                // efsis)·Facdana·Facinst·Facdef/0.67·10; for the
                                                                                                // second type in the static example it is 2.24 ·
                                                                                                // 1.948 / 0.67 · 10 ≈ 65.1. The pull-out length
                                                                                                // divides the force by IS2·2·Facdur·(c1·10 +
                                                                                                // z·γ·tanψ1): 2.24 / (0.9 · 2 · 0.8 · 2.184) ≈ 0.71.
                                                                                                // Any result below 1.0 is raised to 1.0.
                                                                                                if(Longefeq<1.0){
                                                                                                    Longefeq=1.0;}
                                                                                                // Total length is the wedge part plus the anchored
                                                                                                // part: 1.8 + 1.0 = 2.8 in the example.
                                                                                                Ltot[j]=Lcapa[j]+Longefeq;
                                                                                                double bufferz = Math.round((z[j]*10));
                                                                                                // Each value is rounded to one decimal with
                                                                                                // Math.round(x·10)/10 before becoming a string, for
                                                                                                // example 2.84 → 28 → 2.8. Slot 0 and every slot
                                                                                                // above N stay null in the string arrays.
                                                                                                Zm[j] = String.valueOf(bufferz/10);
                                                                                                double buffer = Math.round(Ltot[j]*10);
                                                                                                Ltotal[j] = String.valueOf(buffer/10);
                                                                                                double buffera = Math.round(arelim[j]*10);
                                                                                                arelan[j] = String.valueOf(buffera/10);
                                                                                            }
                                                                                            // The three string arrays are sent whole, 1000
                                                                                            // entries each, with data only at indexes 1 to N.
                                                                                            intentm.putExtra("z",Zm);
                                                                                            intentm.putExtra("Ltot", Ltotal);
                                                                                            intentm.putExtra("area", arelan);
                                                                                            // Re-reads the subscription extra. Subscribers go
                                                                                            // straight to the results; everyone else goes
                                                                                            // through a connection check first.
                                                                                            suscripcion = getIntent().getStringExtra("suscripcion");
                                                                                            if (!suscripcion.equals("NO")) {
                                                                                                intentm.putExtra("suscripcion",suscripcion);
                                                                                                startActivity(intentm);
                                                                                            }else{
                                                                                                // ConexionInternet2 receives this activity and the
                                                                                                // built intent and answers through EntoncesHacer.
                                                                                                // The results intent is not started until one of the
                                                                                                // two callbacks is called.
                                                                                                ConexionInternet2 clientSendData = new ConexionInternet2(Main4Activity.this,intentm, new ConexionInternet2.EntoncesHacer() {
                                                                                                    @Override
                                                                                                    public void cuandoHayInternet(Intent suconexion) {
                                                                                                        // When the interstitial is ready, it is shown and
                                                                                                        // the intent handed back here is not used. The close
                                                                                                        // listener from onCreate then rebuilds the results
                                                                                                        // from the fields and starts Main41Activity. The
                                                                                                        // intent is started here only when no ad is loaded.
                                                                                                        if (mInterstitialAd.isLoaded()){
                                                                                                            mInterstitialAd.show();
                                                                                                        }else{
                                                                                                            suconexion.putExtra("suscripcion",suscripcion);
                                                                                                            startActivity(suconexion);
                                                                                                        }
                                                                                                    }
                                                                                                    @Override
                                                                                                    public void cuandoNOHayInternet() {
                                                                                                        // Without a connection, the results screen is not
                                                                                                        // opened and the SinCon snackbar is shown instead.
                                                                                                        snackbarfuncion();
                                                                                                    }
                                                                                                });clientSendData.execute();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    //*********************************//
    //***Funciones de cálculo****//
    //**************************************//
    //***//
    public static double valorka(double beta, double phi, double alfarad, double psi1,String teoriadeempujes2) {
        // Active coefficient. Any label other than "Rankine" selects Coulomb. Rankine uses only β
        // and φ: ka = cosβ·(cosβ − √(cos²β − cos²φ))/(cosβ + √(…)). Example: β 0 and φ 30° give (1
        // − 0.5)/(1 + 0.5) = 1/3.
        double ka = 0;
        if (teoriadeempujes2.equals("Rankine")) {
            double num1 = Math.cos(beta)*(Math.cos(beta)-Math.pow((Math.pow(Math.cos(beta),2.0)-Math.pow(Math.cos(phi),2.0)),0.5));
            double den1 = Math.cos(beta)+Math.pow((Math.pow(Math.cos(beta),2.0)-Math.pow(Math.cos(phi),2.0)),0.5);
            ka = num1/den1;
        }else{
            // Coulomb form with face angle α and wall friction ψ1: sin²(α + φ) / (sin²α·sin(α −
            // ψ1)·(1 + √(sin(ψ1 + φ)·sin(φ − β) / (sin(α − ψ1)·sin(α + β))))²). For α 90°, β 0, φ
            // 30° and ψ1 20° it gives about 0.297.
            double ka2 = Math.pow(Math.sin(alfarad + phi), 2.0);
            double ka3=Math.pow(Math.sin(alfarad),2.0);
            double ka3b=alfarad-psi1;
            double ka4= Math.pow(((Math.sin(psi1+phi)*Math.sin(phi-beta))/(Math.sin(alfarad-psi1)*Math.sin(alfarad+beta))),0.5);
            ka=ka2/(ka3*(Math.sin(ka3b))*Math.pow(ka4+1.0,2.0));
        }
        return ka;
    }
    //***//
    public static double valorkp(double phi2,double alfarad,double psi1,String teoriadeempujes2){
        // Passive coefficient with a level surface in front. The Rankine branch reduces to (1 +
        // sinφ2)/(1 − sinφ2), which is 3.0 for φ2 30°. The 22° minimum in Calcular keeps the
        // denominator away from zero.
        double kp =0;
        if(teoriadeempujes2.equals("Rankine")){
            double num1 = Math.cos(0.0)*(Math.cos(0.0)+Math.pow((Math.pow(Math.cos(0.0),2.0)-Math.pow(Math.cos(phi2),2.0)),0.5));
            double den1 = Math.cos(0.0)-Math.pow((Math.pow(Math.cos(0.0),2.0)-Math.pow(Math.cos(phi2),2.0)),0.5);
            kp = num1/den1;
        }else{
            // Coulomb passive form with β and θ fixed at 0 and the friction ψ passed in, which
            // both call sites set to two thirds of φ2: sin²(α − φ2) / (sin²α·sin(α + ψ)·(1 −
            // √(sin(ψ + φ2)·sinφ2 / (sin(α + ψ)·sinα)))²).
            double kp2 = Math.pow(Math.sin(alfarad- phi2), 2.0);
            double kp3 = Math.pow(Math.sin(alfarad),2.0);
            double kp3b = alfarad+psi1;
            double kp4 = Math.pow((Math.sin(psi1+phi2)*Math.sin(phi2+0.0))/(Math.sin(alfarad+psi1)*Math.sin(alfarad+0.0)),0.5);//theta =0
            kp = kp2/(kp3*Math.sin(kp3b)*Math.pow(1-kp4,2.0));
        }
        return kp;
    }
    //***//
    public static double valorestadopasivo(String estadopas) {
        // Maps the five percentage labels to 0, 0.25, 0.5, 0.75 and 1.0; any other text also gives
        // 1.0.
        double pasivecav;
        if (estadopas.equals("0%")){pasivecav=0.0;}
        else if(estadopas.equals("25%")){pasivecav=0.25;}
        else if(estadopas.equals("50%")){pasivecav=0.5;}
        else if(estadopas.equals("75%")){pasivecav=0.75;}
        else{pasivecav =1.0;}
        return pasivecav;
    }
    //**//
    /*Empuje sísmico; es cero en el caso estático*/
    public static double valorps(String teoriasism2,String zonasismica2,String casoevaluar2,Double beta2,Double phi,Double alfacompradian,Double psi1,Double pesoespecifico5,Double alturamuro3,Double tguancho,Double PA1,Double PC1){
        double PS=0;
        // Returns 0 unless the case label differs from both literals "Caso Estático" and "Static
        // Case". The single | evaluates both comparisons.
        if(!(casoevaluar2.equals("Caso Estático")|casoevaluar2.equals("Static Case"))){
            double as = valorao(zonasismica2);
            // kh is half the zone acceleration, kv is 0.7·kh, and θ = atan(kh/(1 − kv)). Example:
            // as 0.3 gives kh 0.15, kv 0.105 and θ = atan(0.15/0.895) ≈ 0.166 rad (9.5°). The
            // (1.45 − as)·as factor passed last is used only by the Seed branch of teosis.
            double kh = as*0.5;
            double kv = kh*(0.7);
            double theta = Math.atan(kh/(1-kv));
            double ktotal = valorkas(beta2,phi,theta,alfacompradian,psi1);
            PS = teosis(teoriasism2,pesoespecifico5,alturamuro3,tguancho,PA1,PC1,kv,ktotal,(1.45-as)*as);
        }
        return PS;
    }
    //***//
    public static double valorao(String zonasismica2){
        // Fixed labels map to their accelerations. Anything else, such as a value typed in the
        // dialog, is parsed as a number, so non-numeric text throws NumberFormatException.
        double as=0;
        if (zonasismica2.equals("ZS1=0.2")){ as=0.2;}
        else if (zonasismica2.equals("ZS2=0.3")){ as=0.3;}
        else if(zonasismica2.equals("ZS3=0.4")){as=0.4;}
        else{as = Double.parseDouble(zonasismica2);}
        return as;
    }
    //***//
    public static double valorkas(double beta,double phi,double theta,double alfacompradian,double psi1){
        // Seismic coefficient with θ added to the angles. The numerator is cos²(φ − θ − ω), with ω
        // being alfacompradian. For φ 30°, ψ1 20°, β 0, ω 0 and θ 9.5° the result is about 0.42.
        double ktotal1a = Math.cos(phi-theta-alfacompradian);
        double ktotal1 = Math.pow(ktotal1a,2.0)/(Math.cos(theta)*Math.pow(Math.cos(alfacompradian),2.0)*Math.cos(psi1+alfacompradian+theta));
        // The full denominator with the squared (1 + √…) bracket is used only while β < φ − θ.
        // Otherwise the bracket is left out, because sin(φ − θ − β) under the root would be zero
        // or negative.
        if(beta<(phi-theta)){
            ktotal1 = Math.pow(ktotal1a,2.0)/(Math.cos(theta)*Math.pow(Math.cos(alfacompradian),2.0)*Math.cos(psi1+alfacompradian+theta)*Math.pow(Math.pow((Math.sin(psi1+phi)*Math.sin(phi-theta-beta))/(Math.cos(psi1+theta+alfacompradian)*Math.cos(beta-alfacompradian)),0.5)+1.0,2.0));
        }
        return ktotal1;
    }
    //*//
    public static double teosis(String teoriasism2, Double pesoespecifico5, Double alturamuro3, Double tgbeta, Double PA1, Double PC1, Double kv, Double ktotal, double as){
        double PST;
        // Mononobe-Okabe: the total seismic thrust γ·0.5·H'²·(1 − kv)·K, minus the static PA1,
        // plus PC1. tgbeta here is the backfill rise B·tanβ added to the height. The as parameter
        // is overwritten with 0.5 in this branch, so the result is halved whatever factor was
        // passed.
        if(teoriasism2.equals("Mononobe-Okabe")){
            as = 0.5;
            PST = pesoespecifico5*0.5*(alturamuro3+tgbeta)*(alturamuro3+tgbeta)*(1-kv)*ktotal-PA1+PC1;
        }
        else{
            // Seed: γ·0.1875·H'², multiplied on return by the passed (1.45 − as)·as. Example: γ 2,
            // H' 6 and as 0.2 give 13.5 · 0.25 = 3.375.
            PST=pesoespecifico5*0.1875*(alturamuro3+tgbeta)*(alturamuro3+tgbeta);
        }
        return PST*as;
    }
    //*//
    public static double valorpmax(double e,double anchomuro3,double peso1d){
        // Contact pressure under a base of width B. Within the middle third (|e| ≤ B/6) it is
        // trapezoidal, W/B·(1 + 6|e|/B). Outside the middle third, a triangle of width 3(B/2 −
        // |e|) carries the load. Example: W 48, B 4 and e 0.8 give 96 / (3 · 1.2) ≈ 26.7.
        double q_max;
        if(Math.abs(e)<=anchomuro3/6){
            q_max = peso1d/anchomuro3*(1+(6*Math.abs(e))/anchomuro3);
        }else{
            q_max = (2*peso1d)/(3*((anchomuro3/2)-Math.abs(e)));
        }
        return q_max;
    }
    //*//
    public static double valorpmin(double e,double anchomuro3,double peso1d){
        // Mirrors valorpmax: W/B·(1 − 6|e|/B) inside the middle third, and 0 once the resultant
        // leaves it. Example: W 48, B 4 and e 0.625 give 12 · 0.0625 = 0.75.
        double q_min;
        if(Math.abs(e)<=anchomuro3/6){
            q_min = peso1d/anchomuro3*(1-(6*Math.abs(e))/anchomuro3);
        }else{
            q_min = 0.0;
        }
        return q_min;
    }
    //*//
    public static double valornc(double phi2, double man_Nq){
        double man_Nc;
        // At exactly φ 0 the fixed 5.14 replaces (Nq − 1)/tanφ, which would divide by zero.
        // Calcular's 22° minimum means the second branch is the one used there.
        if(phi2 == 0.0){ //rad
            man_Nc = 5.14;
        }else{
            man_Nc = (man_Nq-1)/(Math.tan(phi2));
        }
        return man_Nc;
    }
    //*//
    /*Ayudas*/
    //*//
    public void nf(View view) {
        // Help toast for the water-table field; the View parameter fits the android:onClick
        // signature.
        Toast.makeText(this, getString(R.string.Altnf), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        //*// Datos de SharedPreferences//*//
        SharedPreferences prefdatostiempo = getSharedPreferences("datos", Context.MODE_PRIVATE);
        // Session check shared with onPause: "tiempo" holds the last pause or resume time. A gap
        // above 16200000 ms (4.5 hours) sends the user to MainSplashActivity and finishes this
        // activity and those below it with the same affinity. No stored time also triggers it,
        // because the default 0 makes the gap huge.
        long tiempo = prefdatostiempo.getLong("tiempo",0);
        long ahora = System.currentTimeMillis();
        long diferencia = ahora-tiempo;
        if (diferencia>16200000){
            Intent intentdatos = new Intent(this, MainSplashActivity.class);
            startActivity(intentdatos);
            finishAffinity();

        }else{
            SharedPreferences.Editor editortiempo = prefdatostiempo.edit();
            // Otherwise the timestamp is refreshed, so only idle time between a pause and the next
            // resume counts. commit writes synchronously.
            editortiempo.putLong("tiempo",ahora);
            editortiempo.commit();
        }
        //*//
        ActualizarUnidades();
        // ActualizarUnidades runs even right after the splash was started, because finishAffinity
        // does not end this method. It depends on the views bound in onCreate.
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Storing the pause time means the gap measured by the next onResume is the time spent
        // away from this screen.
        SharedPreferences.Editor editortiempo = getSharedPreferences("datos", Context.MODE_PRIVATE).edit();
        editortiempo.putLong("tiempo",System.currentTimeMillis());
        editortiempo.commit();
        super.onPause();
    }

    //*// Menú overFlow
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflar el menú overflow
        getMenuInflater().inflate(R.menu.overflow,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //*// Escoger unidad seleccionada
        int id = item.getItemId();
        // Each currency item writes the same five keys into "datos": factor from a string
        // resource, code, language, country and symbol. ActualizarUnidades reads none of them.
        SharedPreferences prefunidad = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefunidad.edit();
        if (id == R.id.pesoargentino){
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.dolaraustraliano){
            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.boliviano){
            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.realbrasileno){
            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.dolarcanadiense){
            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.francosuizo){
            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.pesochileno){
            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.pesocolombiano){
            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.pesocubano){
            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.pesodominicano){
            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.euro){
            editor.putString("factor",getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.pesomexicano){
            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.solperuano){
            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.guarani){
            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.dolarestadounidense){
            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.pesouruguayo){
            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.bolivarsoberano){
            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        else if(id == R.id.stu){
            // Unit items write labels and factors. stu sets every factor to "1", so inputs are
            // used as typed in T, m and kg/cm².
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","T");
            editor.putString("facfuer","1");
            editor.putString("sobre","T/m²");
            editor.putString("esf","kg/cm²");
            editor.putString("fcili","kg/cm²");
            editor.putString("pesesp","T/m³");
            editor.putString("facpes","1");
            editor.putString("facsob","1");
            editor.putString("facfcili","1");
            editor.putString("facesf","1");
            editor.putString("are","mm²/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.mks){
            // mks factors convert from kN and kPa: facpes 9.8067 turns a unit weight of 19.6 kN/m³
            // into 2.0, and facesf 98.067 turns a cohesion of 49 kPa into about 0.5 kg/cm².
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","KN");
            editor.putString("facfuer","9.8067");
            editor.putString("sobre","KPa");
            editor.putString("esf","KPa");
            editor.putString("fcili","MPa");
            editor.putString("pesesp","KN/m³");
            editor.putString("facpes","9.8067");
            editor.putString("facsob","9.8067");
            editor.putString("facfcili","0.098067");
            editor.putString("facesf","98.067");
            editor.putString("are","mm²/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }
        else if(id == R.id.stu){
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","T");
            editor.putString("facfuer","1");
            editor.putString("sobre","T/m²");
            editor.putString("esf","kg/cm²");
            editor.putString("fcili","kg/cm²");
            editor.putString("pesesp","T/m³");
            editor.putString("facpes","1");
            editor.putString("facsob","1");
            editor.putString("facfcili","1");
            editor.putString("facesf","1");
            editor.putString("are","mm²/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }else if(id == R.id.mks){
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","KN");
            editor.putString("facfuer","9.8067");
            editor.putString("sobre","KPa");
            editor.putString("esf","KPa");
            editor.putString("fcili","MPa");
            editor.putString("pesesp","KN/m³");
            editor.putString("facpes","9.8067");
            editor.putString("facsob","9.8067");
            editor.putString("facfcili","0.098067");
            editor.putString("facesf","98.067");
            editor.putString("are","mm²/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        } else if(id == R.id.Premium){
            Intent in1 = new Intent(this, PremiumActivity.class);
            startActivity(in1);
        }
        // Runs after every item, including the currency and Premium items, so labels and hints
        // always reflect the stored units.
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);
    }
    //******* Actualizar unidades*********//
    public void ActualizarUnidades(){
        //Obtener datos de Shared Preferences
        SharedPreferences prefunidades = getSharedPreferences("datos", Context.MODE_PRIVATE);
        //String
        longitud = prefunidades.getString("long","");
        // Every key defaults to "". The labels would then read "[]" and the
        // Double.parseDouble(faclongitud) in the spacing hint would throw, so a unit set must
        // already be stored in "datos" when this screen resumes.
        fuerza = prefunidades.getString("fuer","");
        faclongitud = prefunidades.getString("faclong","");
        facfuerza = prefunidades.getString("facfuer","");
        sobrec = prefunidades.getString("sobre","");
        esfuerzo = prefunidades.getString("esf","");
        pesespecifico = prefunidades.getString("pesesp","");
        facpeso = prefunidades.getString("facpes","");
        facsobre = prefunidades.getString("facsob","");
        facesfuerzo = prefunidades.getString("facesf","");
        //*********************************//
        dimensionamiento = (TextView)findViewById(R.id.dimensionamiento);
        nivelfreatico= (TextView)findViewById(R.id.nivelfreatico);
        pesoespecificorelleno = (TextView)findViewById(R.id.pesoespecificorelleno);
        pesoespecificosuelo = (TextView)findViewById(R.id.pesoespecificosuelo);
        cohesionrelleno= (TextView)findViewById(R.id.cohesionrelleno);
        cohesionsuelo = (TextView)findViewById(R.id.cohesionsuelo);
        //*********************************//
        //Actualizar Textos y hint's
        dimensionamiento.setText(getString(R.string.Dim)+ longitud +"]");
        sobrecarga.setHint("[" + sobrec + "]");
        alturamuro.setHint("[" + longitud +"]");
        // The spacing hint suggests 0.8 in the internal length unit, converted with faclongitud
        // and rounded to one decimal; a factor of "1" shows 0.8.
        espaciamiento.setHint(getString(R.string.Esp)+ String.valueOf(Math.round(Double.parseDouble(faclongitud)*0.8*10)/10.0)+" [" + longitud +"]");
        alturarelleno2.setHint("[" + longitud +"]");
        nivelfreatico.setText(getString(R.string.NivFrea)+ " [" + longitud +"]");
        pesoespecificorelleno.setText(getString(R.string.PesEsp1)+" ["+pesespecifico+"]");
        pesoespecificosuelo.setText(getString(R.string.PesoEsp2)+" ["+pesespecifico+"]");
        cohesionrelleno.setText(getString(R.string.Coh1)+" ["+esfuerzo+"]");
        cohesionsuelo.setText(getString(R.string.Coh2)+" ["+esfuerzo+"]");
        //*********************************//
        // Verificar cambios realizados de unidades//
        if(facfuerza.equals("1")){
            // The range hints follow the force factor. "1" gives unit weight 1.5–3.5 and cohesion
            // 0–1, "9.8067" scales the unit weights by that factor, and "2.2046" has a third set.
            // Any other factor leaves the previous hints in place.
            pesoespecifico1.setHint("1.5-3.5");
            pesoespecifico2.setHint("1.5-3.5");
            cohesion1.setHint("0-1");
            cohesion2.setHint("0-1");
        }
        else if(facfuerza.equals("9.8067")){
            pesoespecifico1.setHint("14.7-34.3");
            pesoespecifico2.setHint("14.7-34.3");
            cohesion1.setHint("0-100");
            cohesion2.setHint("0-100");
        }
        else if(facfuerza.equals("2.2046")){
            pesoespecifico1.setHint("94.5-220.5");
            pesoespecifico2.setHint("94.5-220.5");
            cohesion1.setHint("0-15");
            cohesion2.setHint("0-15");
        }

    }
    //*****Fin actualizar unidades**********//
}
