/*
 * Collects wall geometry, backfill, foundation-soil and seismic inputs, checks them, and computes
 * a retaining wall with layered reinforcement. The computed results are lateral thrusts,
 * overturning and sliding safety factors, base pressure, allowable bearing stress, and a per-level
 * table of depth, length and area, all handed as extras to Main31Activity. Every typed value is
 * divided by a unit factor that ActualizarUnidades loads from the "datos" preferences, so those
 * factors must be loaded before any calculation runs. Calcular does the checks and the math; for
 * non-subscribers it may show an interstitial whose close callback repeats the same math and
 * starts the results screen. The static helpers supply the earth-pressure, seismic and bearing
 * coefficients, and onResume and onPause share a timestamp that sends a long-idle session back to
 * MainSplashActivity.
 */
package muro.contencion.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
 * Implements the DialogAceleracionMaxima listener so that the dialog can report back through
 * applyTexts, when a custom seismic value is entered, or negative, when it is dismissed.
 */
public class Main3Activity extends AppCompatActivity implements DialogAceleracionMaxima.DialogAceleracionMaximaListener {


    /**
     * Starts false so that the first onItemSelected call, which a Spinner fires when its adapter
     * is first laid out, is swallowed instead of opening the custom-value dialog.
     */
    private boolean bandera=false;
    TableRow tablerow;
    /**
     * Raw text inputs; lengths, unit weights, surcharge and cohesion are divided by the matching
     * fac* factor before use, while the three angle fields are read in degrees unscaled.
     */
    private EditText sobrecarga,alturarelleno2,alturamuro,espaciamiento,anchomuro,nfrea,relleno,friccioninterna1,pesoespecifico1,cohesion1,friccioninterna2,pesoespecifico2,cohesion2;
    private Spinner teoriadeempujes,zonasismica,teoriasismica,estadopasivo,casoaevaluar;
    /**
     * Copied from the launching intent; the value "NO" means ads are shown, and any other value
     * hides the banner and skips the interstitial.
     */
    String suscripcion;
    private TextView dimensionamiento,nivelfreatico,pesoespecificorelleno,pesoespecificosuelo,cohesionrelleno,cohesionsuelo;
    /**
     * Root view used only as the anchor for the no-connection Snackbar.
     */
    ConstraintLayout layout;
    /**
     * Unit labels and conversion factors kept as strings and parsed with Double.parseDouble at
     * each use; ActualizarUnidades refreshes them in onCreate, onResume and after each menu
     * choice.
     */
    private String facsobre,faclongitud,facpeso,facesfuerzo,facfuerza,fuerza,longitud,sobrec,pesespecifico,esfuerzo;
    /**
     * Interstitial requested once in onCreate and again after every close, so a loaded ad is
     * usually ready the next time Calcular succeeds.
     */
    private InterstitialAd mInterstitialAd;
    private AdView aviso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        setTitle(R.string.murodetierrarmada);



        // Initializes the ads library with the id from resources before the banner and
        // interstitial requests below are made.
        MobileAds.initialize(this, getString(R.string.Ban));

        // The banner request is sent for everyone; subscribers only get the view hidden below.
        aviso=(AdView)findViewById(R.id.adView);
        AdRequest request= new AdRequest.Builder().build();
        aviso.loadAd(request);

        Intent intent2=getIntent();
        // The caller must supply the "suscripcion" extra; if it is absent the field is null and
        // equals on the next line throws.
        suscripcion=intent2.getStringExtra("suscripcion");
        if(!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }


        layout=(ConstraintLayout)findViewById(R.id.layout);

        //PARTE INTERSTICIAL DE LA PROPAGANDA
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Int));
        AdRequest adRequest1=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.setAdListener(new AdListener(){
            // Requests the next ad first, then rebuilds the whole result set from the current
            // fields and launches Main31Activity with its own intent.
            public void onAdClosed(){
                AdRequest adRequest1=new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest1);
                // No input checks here: the ad is shown only from Calcular's innermost branch,
                // after every field has passed its checks and the eccentricity test.
                String q=sobrecarga.getText().toString();
                String hw=alturarelleno2.getText().toString();
                String h=espaciamiento.getText().toString();
                String hm=alturamuro.getText().toString();
                String Lm=anchomuro.getText().toString();
                String nf=nfrea.getText().toString();
                String Beta=relleno.getText().toString();
                String fi1=friccioninterna1.getText().toString();
                String gamma1=pesoespecifico1.getText().toString();
                String c1=cohesion1.getText().toString();
                String fi2=friccioninterna2.getText().toString();
                String gamma2=pesoespecifico2.getText().toString();
                String c2=cohesion2.getText().toString();
                String ZS=zonasismica.getSelectedItem().toString();
                String TE=teoriadeempujes.getSelectedItem().toString();
                String TS=teoriasismica.getSelectedItem().toString();
                String EP=estadopasivo.getSelectedItem().toString();
                String CAE=casoaevaluar.getSelectedItem().toString();
                // Converts to the internal units by dividing by the stored factor; with the mks
                // factors a surcharge of 9.8067 becomes 1.0, and with the stu factors values pass
                // through unchanged.
                double q_=Double.parseDouble(q)/Double.parseDouble(facsobre);

                double h_=Double.parseDouble(h)/Double.parseDouble(faclongitud);
                double hm_=Double.parseDouble(hm)/Double.parseDouble(faclongitud);
                double hw_=Double.parseDouble(hw)/Double.parseDouble(faclongitud);
                double Lm_=Double.parseDouble(Lm)/Double.parseDouble(faclongitud);
                double nf_=Double.parseDouble(nf)/Double.parseDouble(faclongitud);
                double Beta_=Double.parseDouble(Beta);
                double fi1_=Double.parseDouble(fi1);
                double gamma1_=Double.parseDouble(gamma1)/Double.parseDouble(facpeso);
                double c1_=Double.parseDouble(c1)/Double.parseDouble(facesfuerzo);

                double fi2_=Double.parseDouble(fi2);
                double gamma2_=Double.parseDouble(gamma2)/Double.parseDouble(facpeso);

                // Fixed arrays of 1000 slots indexed from 1, so slot 0 stays 0 and each level i
                // uses slot i.
                double hipotenusa[]=new double[1000];
                double pa_[]=new double[1000];
                double fex_[]=new double[1000];
                double majon[]=new double[1000];
                double wi[]=new double[1000];
                double L[]=new double[1000];
                double AS[]=new double[1000];

                double c2_=Double.parseDouble(c2)/Double.parseDouble(facesfuerzo);

                // Degrees to radians; delta, the wall-soil friction angle, is taken as two thirds
                // of the backfill friction angle, so 30° gives 20°.
                double Beta__=(Beta_*3.14159265358979)/180;
                double fi1__=(fi1_*3.14159265358979)/180;
                double delta=fi1__*(2f/3);
                double fi2__=(fi2_*3.14159265358979)/180;
                // The wall back is passed as pi/2, which is vertical; TE selects Rankine or
                // Coulomb by the spinner label text.
                double ka=valorka(Beta__,fi1__,pi/2,delta,TE);
                // Rise of the sloping backfill over the base width, added to the wall height to
                // give the total height h3 on which the thrusts act.
                double altura=Lm_*Tan(Beta__);
                double h3=hm_+altura;
                // Active soil thrust ½·ka·γ·h3²; with ka = 1/3, γ = 1.8 and h3 = 6 it is 10.8.
                double pgamma=ka*0.5*gamma1_*Pot(h3,2);
                // Cohesion resisting term 2·c·h3·√ka, where ·100·100/1000 multiplies the cohesion
                // by 10 to bring it into the same unit as the other thrusts.
                double pc=c1_*2*100*100*h3*Pot(ka,0.5)/1000;
                // The passive coefficient uses the foundation soil's friction angle, with its own
                // wall friction of two thirds of fi2.
                double kp=valorkp(fi2__,pi/2,fi2__*(2f/3),TE);
                double pgammap2=c2_*2*100*100*hw_*Pot(kp,0.5)/1000;
                // F_ is the passive fraction chosen in the spinner (0, 0.25, 0.5, 0.75 or 1) and
                // scales both passive terms; the reinforcement loop later reuses the variable as a
                // different factor.
                double F_=valorestadopasivo(EP);
                double pcp2_=F_*pgammap2;
                double pgammap2_=F_*kp*0.5*gamma2_*hw_*hw_;
                // Seismic thrust increment from valorps; it is 0 when CAE is one of the two fixed
                // static-case labels that valorps checks.
                double pgamma2=valorps(TS,ZS,CAE,Beta__,fi1__,0.0,delta,gamma1_,hm_,altura,pgamma,pc);
                // Seismic wedge coefficient (1.45 − A0)·A0/2·γ. With A0 = 0.3 it is 0.1725·γ,
                // applied as as·h3² and acting at h3/2. It is zero for case R.string.CE.
                double as=CAE.equals(getString(R.string.CE))?0.0:(1.45-valorao(ZS))*0.5*(valorao(ZS))*gamma1_;
                // Seismic thrust of the backfill wedge, as·h3², taken to act at mid-height in the
                // overturning moment.
                double pgammap00_=as*h3*h3;
                // Surcharge thrust q·ka·h3, uniform over the height, so its moment arm is h3/2.
                double pq=q_*h3*ka;
                // The water-level value enters directly as a force in the sliding denominator, and
                // as (nf_/3)·nf_ in the overturning moment.
                double h_w=nf_*1.0;


                // Weight per unit length as areas: the rectangle hm·Lm plus the triangle of
                // sloping fill on top, times the backfill unit weight.
                double wpared=hm_*Lm_;
                double wtalud=altura*Lm_/2;
                double w=(wpared+wtalud)*gamma1_;

                Intent intent3=new Intent(Main3Activity.this,Main31Activity.class);
                // cant1 is the total area (w/γ equals wpared + wtalud), cant2 is fixed at 1, and
                // cant4 is the wall height; Main31Activity receives them as extras.
                double cant1=w/gamma1_;
                double cant2=1;
                double cant4=hm_;
                intent3.putExtra("cant1",cant1);
                intent3.putExtra("cant2",cant2);

                intent3.putExtra("cant4",cant4);

                // Overturning moment about the toe, with arms h3/3 for the active thrust, 0.6·h3
                // for the seismic increment, h3/2 for surcharge and wedge load, and nf_/3 for the
                // water term.
                double ML=(h3/3)*pgamma+(h3*0.6)*pgamma2+(pq)*h3/2+(nf_/3)*h_w+pgammap00_*h3/2;
                // Resisting moment: the rectangle weight acts at Lm/2 and the slope triangle at
                // 2·Lm/3; dividing and then multiplying by w leaves that product unchanged
                // whenever w is nonzero; passive terms act at hw/3 and hw/2, and cohesion at h3/2.
                double MR=(wpared*Lm_/2+wtalud*2*Lm_/3)*gamma1_/w*w+(hw_*pgammap2_/3)+(h3/2)*pc+(hw_/2)*pcp2_;
                double FSvolc=MR/ML;
                intent3.putExtra("fsvolc",FSvolc);

                // Required factor by case: 2 for the R.string.CE case with passive resistance, 1.5
                // for that case without it (EP "0%" or zero embedment), and 1.3 for the other
                // case; for example, FSvolc = 1.7 passes only in the last two.
                if (CAE.equals(getString(R.string.CE))&&pgammap2_>0){
                    if(FSvolc>=2){
                        intent3.putExtra("vvolc",getString(R.string.Valcump));
                    }else{intent3.putExtra("vvolc",getString(R.string.Valnocump));}
                    intent3.putExtra("condicionvolc",getString(R.string.Valfsvolc2));}
                else if (CAE.equals(getString(R.string.CE))&&pgammap2_==0){
                    if(FSvolc>=1.5){
                        intent3.putExtra("vvolc",getString(R.string.Valcump));
                    }else{intent3.putExtra("vvolc",getString(R.string.Valnocump));}
                    intent3.putExtra("condicionvolc",getString(R.string.Valfsvolc15));}
                else {
                    if(FSvolc>=1.3){
                        intent3.putExtra("vvolc",getString(R.string.Valcump));
                    }else{intent3.putExtra("vvolc",getString(R.string.Valnocump));}
                    intent3.putExtra("condicionvolc",getString(R.string.Valfsvolc13));}

                // Sliding factor: base friction on two thirds of the weight, 0.6 of the base
                // cohesion over width Lm, plus cohesion and passive terms, divided by the sum of
                // every driving force.
                double FSdesliz=((2f/3)*w*Tan(fi2__)+0.6*c2_*100*100*Lm_/1000+pc+pgammap2_+pcp2_)/(pgamma+pgamma2+pq+h_w+pgammap00_);
                intent3.putExtra("FSdesliz",FSdesliz);

                if (CAE.equals(getString(R.string.CE))&&pgammap2_>0){
                    if(FSdesliz>=2){
                        intent3.putExtra("vdesliz",getString(R.string.Valcump));
                    }else{intent3.putExtra("vdesliz",getString(R.string.Valnocump));}
                    intent3.putExtra("condiciondesliz",getString(R.string.Valfsdesliz2));}
                else if (CAE.equals(getString(R.string.CE))&&pgammap2_==0){
                    if(FSdesliz>=1.5){
                        intent3.putExtra("vdesliz",getString(R.string.Valcump));
                    }else{intent3.putExtra("vdesliz",getString(R.string.Valnocump));}
                    intent3.putExtra("condiciondesliz",getString(R.string.Valfsdesliz15));}
                else {
                    if(FSdesliz>=1.3){
                        intent3.putExtra("vdesliz",getString(R.string.Valcump));
                    }else{intent3.putExtra("vdesliz",getString(R.string.Valnocump));}
                    intent3.putExtra("condiciondesliz",getString(R.string.Valfsdesliz13));}


                // Eccentricity of the base reaction: the resultant sits (MR − ML)/w from the toe;
                // with Lm = 4, w = 40, MR = 100 and ML = 40 it is 1.5 from the toe, so e = 0.5.
                double e=Lm_/2-((MR-ML)/w);
                // Base pressure from the eccentricity; only pmax goes into the intent.
                double pmax=valorpmax(e,Lm_,w);
                double pmin=valorpmin(e,Lm_,w);

                intent3.putExtra("pmax",pmax);

                // Bearing factor Nq = e^(π·tanφ)·tan²(45° + φ/2); for φ = 30° this is about 6.13 ×
                // 3 = 18.4.
                double nexp=Pot(2.71828182845905,(pi*Tan(fi2__)));
                double nq=nexp*Pot(Tan(pi/4+fi2__/2),2);
                // Nc from Nq, with the φ = 0 case handled inside valornc.
                double nc=valornc(fi2__,nq);


                // Ultimate bearing over the effective width Lm − 2e: a width term with Nγ = 2(Nq +
                // 1)·tanφ, an embedment term hw·γ·Nq, and cohesion ×10 times Nc.
                double qd=0.5*(gamma2_)*(Lm_-e*2)*((nq+1)*2*Tan(fi2__))+hw_*gamma2_*nq+c2_*100*100*nc/1000;

                // Allowable stress divides by 2.5 in the R.string.CE case and by 1.5 otherwise.
                if (CAE.equals(getString(R.string.CE))){
                    intent3.putExtra("esfadm",qd/2.5);}
                else {
                    intent3.putExtra("esfadm",qd/1.5);
                }

                // Count of reinforcement levels; with hm = 6 and spacing 0.8 it is 6.5, so the
                // loops run i = 1…6 (i ≤ 6.5).
                double ref=hm_/h_-1;
                intent3.putExtra("ref",ref);

                // Length used to split the levels into two zones below; with β = 0 it equals hm,
                // and a steeper slope lengthens it through 0.3·tanβ/(1 − 0.3·tanβ).
                double Lmuerto=hm_+0.3*hm_*Tan(Beta__)/(1-0.3*Tan(Beta__));
                String zz[]=new String[1000];
                String Ltt[]=new String[1000];
                String ArrEs[]=new String[1000];



                double wi_t=0;
                // Depth of level i is i·h; levels no deeper than Lmuerto/2 get 0.3·Lmuerto, and
                // deeper ones get (Lmuerto − z)·tan(45° − φ/2). For hm = 6, φ = 30° and z = 4 this
                // is 2 × 0.577 = 1.15, against 1.8 in the upper half.
                for(int i=1;i<=ref;i++){
                    hipotenusa[i]=(h_*i);
                    if(hipotenusa[i]<=Lmuerto/2){
                        wi[i]=0.3*Lmuerto;
                    }else{wi[i]=(Lmuerto-hipotenusa[i])*Tan(pi/4-fi1__/2);}
                    wi_t=wi_t+wi[i];
                }




                // tan(π/2 − (π/4 + φ/2)) equals tan(45° − φ/2), so for hm = 6 and φ = 30° the
                // wedge term is 36 × 0.577 / 2 ≈ 10.4.
                double cuna=Pot(hm_,2)*Tan(pi/2-(pi/4+fi1__/2))/2;
                // Total seismic force on that wedge, later shared among levels in proportion
                // wi/wi_t.
                double Fs=(1.45-valorao(ZS))*(valorao(ZS))*gamma1_*cuna;
                // Per level: the active pressure (γz + q)·ka over one spacing, times 1.6; the
                // other case adds that level's share of Fs, also times 1.6.
                for(int i=1;i<=ref;i++){
                    pa_[i]=(gamma1_*hipotenusa[i]+q_)*ka;
                    fex_[i]=pa_[i]*h_*1.6;
                    majon[i]=wi[i]/wi_t;


                    if(CAE.equals(getString(R.string.CE))){
                        F_=0.90;
                    }else{
                        fex_[i]=fex_[i]+majon[i]*Fs*1.6;
                        F_=1;
                    }
                    // Area for the level from its factored force, scaled by 1000·1000/17550.
                    AS[i]=(fex_[i]*1000*1000)/17550;
                    // Anchorage length from friction on both faces (the 2·1) with cohesion ×10 and
                    // γ·z·tanδ, using 0.90 in the R.string.CE case and 1 otherwise. For example
                    // fex = 1.96, c = 0, γ = 1.8, z = 2 and tanδ = 0.364 give about 0.83.
                    double L_=((fex_[i])/(F_*2*1*(c1_*10+gamma1_*hipotenusa[i]*Tan(delta))));
                    // Anchorage below 1 is raised to 1, so the example above yields L = wi + 1.
                    if(L_<1)L_=1;
                    L[i]=wi[i]+L_;

                    // Rounded to one decimal as text, e.g. 2.345 → 23.45 → 23 → 2.3; slot 0 of
                    // each String array stays null.
                    zz[i]=String.valueOf((double)Math.round(hipotenusa[i]*10)/10);
                    Ltt[i]=String.valueOf((double)Math.round(L[i]*10)/10);
                    ArrEs[i]=String.valueOf((double)Math.round(AS[i]*10)/10);

                }
                intent3.putExtra("z",zz);
                intent3.putExtra("Ltot",Ltt);
                intent3.putExtra("area",ArrEs);


                // Passes the subscription flag on so the results screen receives the same value.
                intent3.putExtra("suscripcion",suscripcion);
                startActivity(intent3);
            }});


        // The views are looked up after the listener is set, which works because the listener runs
        // only later; ActualizarUnidades must come after these lookups since it sets hints on
        // them.
        sobrecarga=(EditText)findViewById (R.id.sobrecarga);
        alturarelleno2=(EditText)findViewById (R.id.alturarelleno2);
        alturamuro=(EditText)findViewById (R.id.alturamuro);
        espaciamiento=(EditText)findViewById (R.id.espaciamiento);
        anchomuro=(EditText)findViewById (R.id.anchomuro);
        nfrea=(EditText)findViewById (R.id.nfrea);
        relleno=(EditText)findViewById (R.id.relleno);
        friccioninterna1=(EditText)findViewById (R.id.friccioninterna1);
        pesoespecifico1=(EditText)findViewById (R.id.pesoespecifico1);
        cohesion1=(EditText)findViewById (R.id.cohesion1);
        friccioninterna2=(EditText)findViewById (R.id.friccioninterna2);
        pesoespecifico2=(EditText)findViewById (R.id.pesoespecifico2);
        cohesion2=(EditText)findViewById (R.id.cohesion2);
        zonasismica=(Spinner)findViewById (R.id.zonasismica);
        teoriadeempujes=(Spinner)findViewById (R.id.teoriadeempujes);
        teoriasismica=(Spinner)findViewById (R.id.teoriasismica);
        estadopasivo=(Spinner)findViewById (R.id.estadopasivo);
        casoaevaluar=(Spinner)findViewById (R.id.casoaevaluar);

        ActualizarUnidades();

        // The helper methods match these labels literally ("ZS1=0.2", "Rankine", "Mononobe-Okabe",
        // "25%" and so on), so renaming an entry changes the computed values.
        String ZonaSismica1[]= new String[]{
                "ZS1=0.2",
                "ZS2=0.3",
                "ZS3=0.4",
                getString(R.string.OtroValor)
        };

        String TeoriadeEmpujes[]= new String[]{
                "Rankine",
                "Coulomb"
        };

        String TeoriaSismica[]= new String[]{
                "Mononobe-Okabe",
                "Seed"
        };

        String EstadoPasivo[]= new String[]{
                "0%",
                "25%",
                "50%",
                "75%",
                "100%"
        };

        // The two case labels come from resources and are compared with getString(R.string.CE) at
        // calculation time, so they follow the device language.
        String CasoAEvaluar[]= new String[]{
                getString(R.string.CE),
                getString(R.string.CS)
        };




        ArrayAdapter<String> preferenciasZonaSismica=new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, ZonaSismica1);

        ArrayAdapter<String> preferenciasTeoriadeEmpujes=new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, TeoriadeEmpujes);
        ArrayAdapter<String> preferenciasTeoriaSismica=new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, TeoriaSismica);
        ArrayAdapter<String> preferenciasEstadoPasivo=new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, EstadoPasivo);
        ArrayAdapter<String> preferenciasCasoAEvaluar=new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, CasoAEvaluar);


        zonasismica.setAdapter(preferenciasZonaSismica);
        teoriadeempujes.setAdapter(preferenciasTeoriadeEmpujes);
        teoriasismica.setAdapter(preferenciasTeoriaSismica);
        estadopasivo.setAdapter(preferenciasEstadoPasivo);
        casoaevaluar.setAdapter(preferenciasCasoAEvaluar);

        zonasismica.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips the initial automatic selection; after that, picking the
                // R.string.OtroValor entry opens the custom-value dialog.
                if(!bandera){
                    bandera=true;
                } else {
                    String x = zonasismica.getSelectedItem().toString();
                    if (x.equals(getString(R.string.OtroValor))) {
                        opendialog();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Shows the dialog whose answer arrives through applyTexts or negative.
     */
    public void opendialog(){
        DialogAceleracionMaxima acelerdialog=new DialogAceleracionMaxima();
        acelerdialog.show(getSupportFragmentManager(),"Dialogo Acel Max");
    }


    @Override
    public void applyTexts(String zonasismicaactual) {
     if(zonasismicaactual.equals(""))zonasismicaactual="0";

        zonasismica=(Spinner)findViewById (R.id.zonasismica);
        // Rebuilds the list with the entered value at index 3, ahead of R.string.OtroValor, and
        // selects it so valorao later parses it as the acceleration.
        String ZonaSismica1[]= new String[]{
                "ZS1=0.2",
                "ZS2=0.3",
                "ZS3=0.4",
                zonasismicaactual,
                getString(R.string.OtroValor)
        };
        ArrayAdapter<String> preferenciasZonaSismica=new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, ZonaSismica1);
        zonasismica.setAdapter(preferenciasZonaSismica);
       zonasismica.setSelection(3);
    }

    @Override
    public void negative() {
        zonasismica=(Spinner)findViewById (R.id.zonasismica);
        String ZonaSismica1[]= new String[]{
                "ZS1=0.2",
                "ZS2=0.3",
                "ZS3=0.4",
                getString(R.string.OtroValor)
        };
        ArrayAdapter<String> preferenciasZonaSismica=new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones, ZonaSismica1);
        zonasismica.setAdapter(preferenciasZonaSismica);
        zonasismica.setSelection(0);
    }

    /**
     * Active coefficient. For Rankine with β = 0 and φ = 30°: √(1 − 0.75) = 0.5, so ka = 1·(1 −
     * 0.5)/(1 + 0.5) = 1/3. Calcular's ranges (β ≤ 20°, φ ≥ 22°) keep cos²β − cos²φ positive; the
     * Coulomb branch uses the parameter pi as the wall angle, shadowing the constant.
     */
    public static double valorka(double Beta, double fi, double pi, double delt, String TE){
        double ka1xx,ka2xx,ka3xx,kaxx;

        if (TE.equals("Rankine")) {
            ka1xx=Cos(Beta)*(Cos(Beta)-Pot((Pot(Cos(Beta),2)-Pot(Cos(fi),2)),0.5));
            ka2xx=Cos(Beta)+Pot((Pot(Cos(Beta),2)-Pot(Cos(fi),2)),0.5);
            kaxx=ka1xx/ka2xx;}
        else{
            ka1xx=Pot(Sin(pi+fi),2);
            ka2xx=Pot(Sin(pi),2)*Sin(pi-delt);
            ka3xx=Pot(Sin(delt+fi)*Sin(fi-Beta)/(Sin(pi-delt)*Sin(pi+Beta)),0.5);
            kaxx=ka1xx/(ka2xx*Pot(1+ka3xx,2));}
        return kaxx;}

    /**
     * Passive coefficient for level ground in front (0.0 in place of a slope). For Rankine with φ
     * = 30°: (1 + 0.5)/(1 − 0.5) = 3. The Coulomb branch uses the passive form with wall friction
     * delt and a minus sign before the root.
     */
    public static double valorkp(double fi, double pi, double delt, String TE){
        double kp1xx,kp2xx,kp3xx,kpxx;

        if (TE.equals("Rankine")) {
            kp1xx=Cos(0.0)*(Cos(0.0)+Pot((Pot(Cos(0.0),2)-Pot(Cos(fi),2)),0.5));
            kp2xx=Cos(0.0)-Pot((Pot(Cos(0.0),2)-Pot(Cos(fi),2)),0.5);
            kpxx=kp1xx/kp2xx;}
        else{
            kp1xx=Pot(Sin(pi-fi),2);
            kp2xx=Pot(Sin(pi),2)*Sin(pi+delt);
            kp3xx=Pot(Sin(delt+fi)*Sin(fi+0.0)/(Sin(pi+delt)*Sin(pi+0.0)),0.5);
            kpxx=kp1xx/(kp2xx*Pot(1-kp3xx,2));}
        return kpxx;}

    /**
     * Maps the spinner percentage to a fraction; any label other than the first four gives 1.0.
     */
    public static double valorestadopasivo(String EP){
        double FXX;
        if(EP.equals("0%")){FXX=0.0;}
        else if(EP.equals("25%")){FXX=0.25;}
        else if(EP.equals("50%")){FXX=0.5;}
        else if(EP.equals("75%")){FXX=0.75;}
        else{FXX=1.0;}
        return FXX;}


    /**
     * Returns 0 for either fixed static-case label, in English or Spanish. Otherwise kh = A0/2 and
     * kv = 0.7·kh, and the seismic angle s = atan(kh/(1 − kv)); for A0 = 0.3 that is
     * atan(0.15/0.895) ≈ 9.5°. The seismic coefficient and the theory then give the thrust.
     */
    public static double valorps(String TS,String ZS, String CAE,Double b,Double f,Double a,Double d,Double g, Double h3, Double h4, Double pg, Double pc){
        double Ps_;
        boolean CAE2=CAE.equals("Caso Est" + (char) (225) +"tico");
        if(CAE.equals("Static Case")|CAE2){
            Ps_=0.0;
        }
        else{
            double AO=valorao(ZS);
            double kh=AO*0.5;
            double kv=0.7*kh;

            double s=Atan(kh/(1-kv));
            double ka=valorkas(b,f,s,a,d);


            double F=(1.45-AO)*(AO);
            Ps_=teosis(TS,g,h3,h4,pg,pc,kv,ka,F);
        }
        return Ps_;}

    /**
     * The three preset labels map to 0.2, 0.3 and 0.4; any other text must be a plain number, such
     * as a dialog value like "0.35", or parseDouble throws.
     */
    public static double valorao(String ZS){
        double AOo;
        if(ZS.equals("ZS1=0.2")){
            AOo=0.2;
        }else if(ZS.equals("ZS2=0.3")){AOo=0.3;}
        else if(ZS.equals("ZS3=0.4")){AOo=0.4;}
        else{AOo=Double.parseDouble(ZS);}
        return AOo;
    }
    /**
     * Seismic active coefficient. When b ≥ f − s, sin(f − s − b) is not positive, so the branch
     * drops the square-root term rather than take the root of a negative product.
     */
    public static double valorkas(double b,double f,double s,double a,double d){
        double kas_;
        if(b<f-s){
            double kas1=Pot(Cos(f-s-a),2);
            double kas2=Cos(s)*Pot(Cos(a),2)*Cos(d+a+s);
            double kas3=Sin(d+f)*Sin(f-s-b);
            double kas4=Cos(d+s+a)*Cos(b-a);
            double kas5=Pot(1+Pot(kas3/kas4,0.5),2);
            kas_=kas1/(kas2*kas5);
        }else{
            double kas1=Pot(Cos(f-s-a),2);
            double kas2=Cos(s)*Pot(Cos(a),2)*Cos(d+a+s);
            kas_=kas1/kas2;}
        return kas_;}

    /**
     * In the Mononobe-Okabe branch, the thrust with inertia, minus the static thrust, plus the
     * cohesion term, is halved; the F argument is replaced by 0.5 there. The Seed branch scales
     * 0.1875·γ·H² by the passed F = (1.45 − A0)·A0, e.g. 0.345 for A0 = 0.3.
     */
    public static double teosis(String TS, Double g,Double h3,Double h4,Double pgamma,Double pc, Double kv, Double ka, double F){
        double PS2;
        if(TS.equals("Mononobe-Okabe")){
            double PS1=ka*g*(1-kv)*0.5*(h3+h4)*(h3+h4)-pgamma+pc;
            F=0.5;
            PS2=F*PS1;
        }else{
            double PS1=g*0.1875*(h3+h4)*(h3+h4);
            PS2=F*PS1;
        }
        return PS2;}

    /**
     * Trapezoidal pressure while |e| ≤ L/6, triangular beyond. With w = 10 and L = 2: e = 0.2
     * gives 5 × 1.6 = 8, and e = 0.5 gives 20/(3 × 0.5) ≈ 13.3.
     */
    public static double valorpmax(double e,double L,double w){
        double pmax_;
        if(Math.abs(e)<=(L/6)){
            pmax_=(w/L)*(1+((Math.abs(e)*6)/L));
        }else{
            pmax_=(2*w)/(3*(L/2-Math.abs(e)));
        }
        return pmax_;}

    /**
     * Companion to valorpmax: e = 0.2 with w = 10 and L = 2 gives 5 × 0.4 = 2, and any |e| past
     * L/6 gives 0, since the base is then partly unloaded.
     */
    public static double valorpmin(double e,double L,double w){
        double pmin_;
        if(Math.abs(e)<=(L/6)){
            pmin_=(w/L)*(1-((Math.abs(e)*6)/L));
        }else{
            pmin_=0;
        }
        return pmin_;}

    /**
     * Nc = (Nq − 1)/tanφ, about 17.4/0.577 ≈ 30.1 at 30°; φ = 0 would divide by zero, so the fixed
     * value 5.14 is used.
     */
    public static double valornc(double f,double nf){
        double nc_;
        if(f==0){
            nc_=5.14;
        }else{nc_=(nf-1)/(Tan(f));}
        return nc_;}

    /**
     * Thin wrappers over java.lang.Math so the formulas read closer to their written form.
     */
    private static double Pot(double a,double b){
        return Math.pow(a,b);}

    private static double Tan(double a){
        return Math.tan(a);}

    private static double Cos(double a){
        return Math.cos(a);}

    private static double Sin(double a){
        return Math.sin(a);}

    private static double Atan(double a){
        return Math.atan(a);}

    /**
     * Same value as the literal used for degree-to-radian conversion in both calculations; valorka
     * and valorkp have a parameter of the same name that hides it.
     */
    public static final double pi = 3.14159265358979;

    /**
     * Button handler, public and taking a View as a layout onClick method must. It checks each
     * field in turn, shows the first failing message, and stops; only when all pass does it
     * compute the same results as onAdClosed and start Main31Activity, either directly or through
     * the ad.
     */
    public void Calcular(View view){
        final Intent intent=new Intent(this,Main31Activity.class);
        String q=sobrecarga.getText().toString();
        String hw=alturarelleno2.getText().toString();
        String h=espaciamiento.getText().toString();
        String hm=alturamuro.getText().toString();
        String Lm=anchomuro.getText().toString();
        String nf=nfrea.getText().toString();
        String Beta=relleno.getText().toString();
        String fi1=friccioninterna1.getText().toString();
        String gamma1=pesoespecifico1.getText().toString();
        String c1=cohesion1.getText().toString();
        String fi2=friccioninterna2.getText().toString();
        String gamma2=pesoespecifico2.getText().toString();
        String c2=cohesion2.getText().toString();
        String ZS=zonasismica.getSelectedItem().toString();
        String TE=teoriadeempujes.getSelectedItem().toString();
        String TS=teoriasismica.getSelectedItem().toString();
        String EP=estadopasivo.getSelectedItem().toString();
        String CAE=casoaevaluar.getSelectedItem().toString();
        // The custom-value entry has no number to parse, so the dialog is opened and nothing is
        // computed until a value is chosen.
        if (ZS.equals(getString(R.string.OtroValor))){
            opendialog();
            return;
        }

        // Empty text and a lone "." are rejected with a toast; other text that parseDouble cannot
        // read still throws NumberFormatException.
        if((q.isEmpty())|(q.equals("."))){
            Toast.makeText(this,R.string.Valq,Toast.LENGTH_SHORT).show();
        }
        else{

            double q_=Double.parseDouble(q)/Double.parseDouble(facsobre);

            if((hm.isEmpty())|(hm.equals("."))){
                Toast.makeText(this,R.string.ValHm,Toast.LENGTH_SHORT).show();
            }
            else{

                double hm_=Double.parseDouble(hm)/Double.parseDouble(faclongitud);

                if((h.isEmpty())|(h.equals("."))){
                    Toast.makeText(this,R.string.Valh,Toast.LENGTH_SHORT).show();
                }
                else{

                    double h_=Double.parseDouble(h)/Double.parseDouble(faclongitud);

                    if((hw.isEmpty())|(hw.equals("."))){
                        Toast.makeText(this,R.string.Valh2,Toast.LENGTH_SHORT).show();
                    }
                    else{

                        double hw_=Double.parseDouble(hw)/Double.parseDouble(faclongitud);

                        if((Lm.isEmpty())|(Lm.equals("."))){
                            Toast.makeText(this,R.string.Vall,Toast.LENGTH_SHORT).show();
                        }
                        else{


                            double Lm_=Double.parseDouble(Lm)/Double.parseDouble(faclongitud);

                            if((nf.isEmpty())|(nf.equals("."))){
                                Toast.makeText(this,R.string.Valhw,Toast.LENGTH_SHORT).show();
                            }
                            else{
                                double nf_=Double.parseDouble(nf)/Double.parseDouble(faclongitud);
                                // The water level may not exceed the wall height; equal values are
                                // allowed.
                                if(nf_>hm_){
                                    Toast.makeText(this,R.string.Valhw2,Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    if((Beta.isEmpty())|(Beta.equals("."))){
                                        Toast.makeText(this,R.string.Valbeta,Toast.LENGTH_SHORT).show();
                                    }
                                    else{

                                        double Beta_=Double.parseDouble(Beta);
                                        // Slope limited to 0°–20°, which keeps the Rankine root
                                        // real for any allowed friction angle.
                                        if(Beta_<0.0||Beta_>20){
                                            Toast.makeText(this,R.string.Valbeta2,Toast.LENGTH_SHORT).show();
                                        }
                                        else{


                                            if((fi1.isEmpty())|(fi1.equals("."))){
                                                Toast.makeText(this,R.string.Valfi1,Toast.LENGTH_SHORT).show();
                                            }
                                            else{

                                                double fi1_=Double.parseDouble(fi1);
                                                // Backfill friction angle must lie in 22°–45°,
                                                // inclusive at both ends.
                                                if(fi1_<22||fi1_>45){
                                                    Toast.makeText(this,R.string.Valfi12,Toast.LENGTH_SHORT).show();
                                                }
                                                else{


                                                    if((gamma1.isEmpty())|(gamma1.equals("."))){
                                                        Toast.makeText(this,R.string.Valgamma1,Toast.LENGTH_SHORT).show();
                                                    }
                                                    else{


                                                        double gamma1_=Double.parseDouble(gamma1)/Double.parseDouble(facpeso);
                                                        if((c1.isEmpty())|(c1.equals("."))){
                                                            Toast.makeText(this,R.string.Valc1,Toast.LENGTH_SHORT).show();
                                                        }
                                                        else{

                                                            double c1_=Double.parseDouble(c1)/Double.parseDouble(facesfuerzo);


                                                            if((fi2.isEmpty())|(fi2.equals("."))){
                                                                Toast.makeText(this,R.string.Valfi2,Toast.LENGTH_SHORT).show();
                                                            }
                                                            else{
                                                                double fi2_=Double.parseDouble(fi2);

                                                                // Foundation-soil friction angle uses the same
                                                                // 22°–45° range.
                                                                if(fi2_<22||fi2_>45){
                                                                    Toast.makeText(this,R.string.Valfi22,Toast.LENGTH_SHORT).show();
                                                                }
                                                                else{


                                                                    if((gamma2.isEmpty())|(gamma2.equals("."))){
                                                                        Toast.makeText(this,R.string.Valgamma2,Toast.LENGTH_SHORT).show();
                                                                    }
                                                                    else{


                                                                        double gamma2_=Double.parseDouble(gamma2)/Double.parseDouble(facpeso);
                                                                        if((c2.isEmpty())|(c2.equals("."))){
                                                                            Toast.makeText(this,R.string.Valc2,Toast.LENGTH_SHORT).show();
                                                                        }
                                                                        else{
                                                                            // Declared here, inside the innermost branch, so the
                                                                            // arrays are allocated only after every input check
                                                                            // has passed.
                                                                            double hipotenusa[]=new double[1000];
                                                                            double pa_[]=new double[1000];
                                                                            double fex_[]=new double[1000];
                                                                            double majon[]=new double[1000];
                                                                            double wi[]=new double[1000];
                                                                            double L[]=new double[1000];
                                                                            double AS[]=new double[1000];


                                                                            double c2_=Double.parseDouble(c2)/Double.parseDouble(facesfuerzo);

                                                                            double Beta__=(Beta_*3.14159265358979)/180;
                                                                            double fi1__=(fi1_*3.14159265358979)/180;
                                                                            double delta=fi1__*(2f/3);
                                                                            double fi2__=(fi2_*3.14159265358979)/180;
                                                                            double ka=valorka(Beta__,fi1__,pi/2,delta,TE);
                                                                            // Same as altura in onAdClosed; both copies of the
                                                                            // calculation must be changed together.
                                                                            double h4=Lm_*Tan(Beta__);
                                                                            double h3=hm_+h4;

                                                                            double pgamma=ka*0.5*gamma1_*Pot(h3,2);
                                                                            double pc=c1_*2*100*100*h3*Pot(ka,0.5)/1000;
                                                                            double kp=valorkp(fi2__,pi/2,fi2__*(2f/3),TE);
                                                                            double pgammap2=c2_*2*100*100*hw_*Pot(kp,0.5)/1000;
                                                                            double F_=valorestadopasivo(EP);
                                                                            double pcp2_=F_*pgammap2;
                                                                            double pgammap2_=F_*kp*0.5*gamma2_*hw_*hw_;
                                                                            double pgamma2=valorps(TS,ZS,CAE,Beta__,fi1__,0.0,delta,gamma1_,hm_,h4,pgamma,pc);
                                                                            // Same seismic wedge coefficient as in onAdClosed,
                                                                            // zero in the R.string.CE case.
                                                                            double as=CAE.equals(getString(R.string.CE))?0.0:(1.45-valorao(ZS))*0.5*(valorao(ZS))*gamma1_;
                                                                            double pgammap00_=as*h3*h3;
                                                                            double pq=q_*h3*ka;
                                                                            double h_w=nf_*1.0;


                                                                            double wpared=hm_*Lm_;
                                                                            double wtalud=h4*Lm_/2;
                                                                            double w=(wpared+wtalud)*gamma1_;

                                                                            double cant1=w/gamma1_;
                                                                            double cant2=1;
                                                                            double cant4=hm_;
                                                                            intent.putExtra("cant1",cant1);
                                                                            intent.putExtra("cant2",cant2);

                                                                            intent.putExtra("cant4",cant4);

                                                                            double ML=(h3/3)*pgamma+(h3*0.6)*pgamma2+(pq)*h3/2+(nf_/3)*h_w+pgammap00_*h3/2;

                                                                            double MR=(wpared*Lm_/2+wtalud*2*Lm_/3)*gamma1_/w*w+pgammap2_*hw_/3+pc*h3/2+pcp2_*hw_/2;

                                                                            double FSvolc=MR/ML;
                                                                            intent.putExtra("fsvolc",FSvolc);

                                                                            if (CAE.equals(getString(R.string.CE))&&pgammap2_>0){
                                                                                if(FSvolc>=2){
                                                                                    intent.putExtra("vvolc",getString(R.string.Valcump));
                                                                                }else{intent.putExtra("vvolc",getString(R.string.Valnocump));}
                                                                                intent.putExtra("condicionvolc",getString(R.string.Valfsvolc2));}
                                                                            else if (CAE.equals(getString(R.string.CE))&&pgammap2_==0){
                                                                                if(FSvolc>=1.5){
                                                                                    intent.putExtra("vvolc",getString(R.string.Valcump));
                                                                                }else{intent.putExtra("vvolc",getString(R.string.Valnocump));}
                                                                                intent.putExtra("condicionvolc",getString(R.string.Valfsvolc15));}
                                                                            else {
                                                                                if(FSvolc>=1.3){
                                                                                    intent.putExtra("vvolc",getString(R.string.Valcump));
                                                                                }else{intent.putExtra("vvolc",getString(R.string.Valnocump));}
                                                                                intent.putExtra("condicionvolc",getString(R.string.Valfsvolc13));}

                                                                            double FSdesliz=((2f/3)*w*Tan(fi2__)+0.6*c2_*100*100*Lm_/1000+pc+pgammap2_+pcp2_)/(pgamma+pgamma2+pq+h_w+pgammap00_);
                                                                            intent.putExtra("FSdesliz",FSdesliz);

                                                                            if (CAE.equals(getString(R.string.CE))&&pgammap2_>0){
                                                                                if(FSdesliz>=2){
                                                                                    intent.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                }else{intent.putExtra("vdesliz",getString(R.string.Valnocump));}
                                                                                intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz2));}
                                                                            else if (CAE.equals(getString(R.string.CE))&&pgammap2_==0){
                                                                                if(FSdesliz>=1.5){
                                                                                    intent.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                }else{intent.putExtra("vdesliz",getString(R.string.Valnocump));}
                                                                                intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz15));}
                                                                            else {
                                                                                if(FSdesliz>=1.3){
                                                                                    intent.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                }else{intent.putExtra("vdesliz",getString(R.string.Valnocump));}
                                                                                intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz13));}


                                                                            // Same resultant position as in onAdClosed, computed
                                                                            // before the eccentricity check.
                                                                            double e=Lm_/2-((MR-ML)/w);
                                                                            // Compressed fraction of the base under a triangular
                                                                            // distribution, 3·(L/2 − |e|)/L. With L = 4, e = 0.5
                                                                            // it is 1.125 and passes; with e = 1.0 it is 0.75
                                                                            // and fails.
                                                                            double chequeoe=(3*(Lm_/2-Math.abs(e))/Lm_);
                                                                            if(chequeoe<0.80){
                                                                                // Shown as a percentage with one decimal, e.g. 0.75
                                                                                // × 1000 = 750, rounded, then /10 = 75.0.
                                                                                double i=(double)Math.round(chequeoe*100*10)/10;
                                                                                Toast.makeText(this,getString(R.string.Valexc)+Double.toString(i)+getString(R.string.Valexcc),Toast.LENGTH_SHORT).show();
                                                                            } else{
                                                                                double pmax=valorpmax(e,Lm_,w);
                                                                                double pmin=valorpmin(e,Lm_,w);

                                                                                intent.putExtra("pmax",pmax);

                                                                                double nexp=Pot(2.71828182845905,(pi*Tan(fi2__)));
                                                                                double nq=nexp*Pot(Tan(pi/4+fi2__/2),2);
                                                                                double nc=valornc(fi2__,nq);
                                                                                double qd=0.5*(gamma2_)*(Lm_-e*2)*((nq+1)*2*Tan(fi2__))+hw_*gamma2_*nq+c2_*100*100*nc/1000;

                                                                                if (CAE.equals(getString(R.string.CE))){
                                                                                    intent.putExtra("esfadm",qd/2.5);}
                                                                                else {
                                                                                    intent.putExtra("esfadm",qd/1.5);
                                                                                }
                                                                                double ref=hm_/h_-1;
                                                                                // Above 200 levels the toast is shown instead; this
                                                                                // check keeps the level loops well inside the
                                                                                // 1000-slot arrays.
                                                                                if((int)ref<200){
                                                                                    intent.putExtra("ref",ref);

                                                                                    double Lmuerto=hm_+0.3*hm_*Tan(Beta__)/(1-0.3*Tan(Beta__));
                                                                                    String zz[]=new String[1000];
                                                                                    String Ltt[]=new String[1000];
                                                                                    String ArrEs[]=new String[1000];


                                                                                    double wi_t=0;
                                                                                    for(int i=1;i<=ref;i++){
                                                                                        hipotenusa[i]=(h_*i);
                                                                                        if(hipotenusa[i]<=Lmuerto/2){
                                                                                            wi[i]=0.3*Lmuerto;
                                                                                        }else{wi[i]=(Lmuerto-hipotenusa[i])*Tan(pi/4-fi1__/2);}
                                                                                        wi_t=wi_t+wi[i];
                                                                                    }


                                                                                    double cuna=Pot(hm_,2)*Tan(pi/2-(pi/4+fi1__/2))/2;
                                                                                    double Fs=(1.45-valorao(ZS))*(valorao(ZS))*gamma1_*cuna;
                                                                                    for(int i=1;i<=ref;i++){
                                                                                        pa_[i]=(gamma1_*hipotenusa[i]+q_)*ka;
                                                                                        fex_[i]=pa_[i]*h_*1.6;
                                                                                        majon[i]=wi[i]/wi_t;


                                                                                        if(CAE.equals(getString(R.string.CE))){
                                                                                            F_=0.90;
                                                                                        }else{
                                                                                            fex_[i]=fex_[i]+majon[i]*Fs*1.6;
                                                                                            F_=1;
                                                                                        }
                                                                                        AS[i]=(fex_[i]*1000*1000)/17550;
                                                                                        double L_=((fex_[i])/(F_*2*1*(c1_*10+gamma1_*hipotenusa[i]*Tan(delta))));
                                                                                        if(L_<1)L_=1;
                                                                                        L[i]=wi[i]+L_;

                                                                                        zz[i]=String.valueOf((double)Math.round(hipotenusa[i]*10)/10);
                                                                                        Ltt[i]=String.valueOf((double)Math.round(L[i]*10)/10);
                                                                                        ArrEs[i]=String.valueOf((double)Math.round(AS[i]*10)/10);

                                                                                    }
                                                                                    intent.putExtra("z",zz);
                                                                                    intent.putExtra("Ltot",Ltt);
                                                                                    intent.putExtra("area",ArrEs);

                                                                                    // Re-reads the flag from the launching intent right
                                                                                    // before choosing how to start the results.
                                                                                    Intent intent2=getIntent();
                                                                                    suscripcion=intent2.getStringExtra("suscripcion");

                                                                                    // Subscribers go straight to the results screen with
                                                                                    // no connection check or ad.
                                                                                    if(!suscripcion.equals("NO")){
                                                                                        intent.putExtra("suscripcion",suscripcion);
                                                                                        startActivity(intent);
                                                                                    }else{

                                                                                        // Non-subscribers go through ConexionInternet2,
                                                                                        // which is given the results intent and this
                                                                                        // activity, and answers through the two callbacks
                                                                                        // below.
                                                                                        new ConexionInternet2(this, intent, new ConexionInternet2.EntoncesHacer() {
                                                                                            @Override
                                                                                            public void cuandoHayInternet(Intent intent) {
                                                                                                // A loaded ad is shown and the results are started
                                                                                                // later from onAdClosed with its own intent; with no
                                                                                                // ad ready, the intent built here is started at
                                                                                                // once.
                                                                                                if(mInterstitialAd.isLoaded()){
                                                                                                    mInterstitialAd.show();
                                                                                                }
                                                                                                else{
                                                                                                    intent.putExtra("suscripcion",suscripcion);
                                                                                                    startActivity(intent);
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void cuandoNOHayInternet() {
                                                                                                // With no connection, only the Snackbar is shown and
                                                                                                // the results screen is not opened.
                                                                                                snackbarfuncion();
                                                                                            }
                                                                                        }).execute();
                                                                                    }

                                                                                }else{Toast.makeText(this,R.string.MurAlt,Toast.LENGTH_SHORT).show();}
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




    public void snackbarfuncion(){

        // Anchored to the root layout and styled through the library's own text view id, centring
        // the message and setting its colour.
        Snackbar snackbar=Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);
        View vista=snackbar.getView();
        TextView text=(TextView)vista.findViewById(R.id.snackbar_text);
        text.setTextColor(Color.parseColor("#FFCDD2"));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();

    }

    /**
     * Layout click handler that only shows the help text for the water-level field.
     */
    public void nf(View vista){Toast.makeText(this,getString(R.string.Altnf),Toast.LENGTH_SHORT).show();}

    @Override
    protected void onResume() {
        // Shares the "tiempo" timestamp with onPause. If more than 16200000 ms have passed since
        // it was stored, the app restarts at MainSplashActivity and closes every activity in this
        // task; otherwise the time is refreshed. With no stored time, the default 0 always
        // triggers the restart.
        SharedPreferences prefe=getSharedPreferences("datos",Context.MODE_PRIVATE);
        long fecha=prefe.getLong("tiempo",0);
        long ahora=System.currentTimeMillis();
        if (ahora-fecha>16200000){
            Intent intent5=new Intent(this,MainSplashActivity.class);
            startActivity(intent5);
            finishAffinity();
        }else{
            SharedPreferences.Editor editor=prefe.edit();
            editor.putLong("tiempo",ahora);
            editor.commit();
        }
        // Reloads units on return in case another screen changed them.
        ActualizarUnidades();
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Saves the leave time synchronously with commit so the next onResume can measure the gap.
        SharedPreferences.Editor editor=getSharedPreferences("datos",Context.MODE_PRIVATE).edit();
        editor.putLong("tiempo",System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    // VOY A CREAR EL MENU
    // AQUI CREAMOS EL MENU SUPERIOR RELACIONANDO EL OVERFLOW (LOS PUNTITOS) CON EL MENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the toolbar overflow from R.menu.overflow; returning true makes it visible.
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.overflow,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Esto es para poner la accion que va a programarse al hacer clic en los botones del menu
        switch(item.getItemId()){
            // Each currency entry writes the same five keys (factor, codigo, idioma, sigla, signo)
            // to "datos" and shows a toast; ActualizarUnidades, called at the end, reads only unit
            // keys.
            case R.id.pesoargentino:
                SharedPreferences prefe=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=prefe.edit();
                editor.putString("factor",getString(R.string.ArgentinoPeso));
                editor.putString("codigo","ARS");
                editor.putString("idioma","es");
                editor.putString("sigla","AR");
                editor.putString("signo","$");
                editor.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.dolaraustraliano:
                SharedPreferences prefe1=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1=prefe1.edit();
                editor1.putString("factor",getString(R.string.AustralianoDolar));
                editor1.putString("codigo","AUD");
                editor1.putString("idioma","en");
                editor1.putString("sigla","AU");
                editor1.putString("signo","$");
                editor1.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.boliviano:
                SharedPreferences prefe2=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2=prefe2.edit();
                editor2.putString("factor",getString(R.string.BolivianoMoneda));
                editor2.putString("codigo","BOB");
                editor2.putString("idioma","es");
                editor2.putString("sigla","BO");
                editor2.putString("signo","Bs");
                editor2.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.realbrasileno:
                SharedPreferences prefe3=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3=prefe3.edit();
                editor3.putString("factor",getString(R.string.BrasilenoReal));
                editor3.putString("codigo","BRL");
                editor3.putString("idioma","pt");
                editor3.putString("sigla","BR");
                editor3.putString("signo","R$");
                editor3.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.dolarcanadiense:
                SharedPreferences prefe4=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor4=prefe4.edit();
                editor4.putString("factor",getString(R.string.CanadienseDolar));
                editor4.putString("codigo","CAD");
                editor4.putString("idioma","en");
                editor4.putString("sigla","CA");
                editor4.putString("signo","C$");
                editor4.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.francosuizo:
                SharedPreferences prefe5=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor5=prefe5.edit();
                editor5.putString("factor",getString(R.string.SuizoFranco));
                editor5.putString("codigo","CHF");
                editor5.putString("idioma","de");
                editor5.putString("sigla","CH");
                editor5.putString("signo","CHF");
                editor5.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.pesochileno:
                SharedPreferences prefe6=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor6=prefe6.edit();
                editor6.putString("factor",getString(R.string.ChilenoPeso));
                editor6.putString("codigo","CLP");
                editor6.putString("idioma","es");
                editor6.putString("sigla","CL");
                editor6.putString("signo","$");
                editor6.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.pesocolombiano:
                SharedPreferences prefe7=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor7=prefe7.edit();
                editor7.putString("factor",getString(R.string.ColombianoPeso));
                editor7.putString("codigo","COP");
                editor7.putString("idioma","es");
                editor7.putString("sigla","CO");
                editor7.putString("signo","$");
                editor7.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.pesocubano:
                SharedPreferences prefe8=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor8=prefe8.edit();
                editor8.putString("factor",getString(R.string.CubanoPeso));
                editor8.putString("codigo","CUP");
                editor8.putString("idioma","es");
                editor8.putString("sigla","CU");
                editor8.putString("signo","$");
                editor8.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.pesodominicano:
                SharedPreferences prefe9=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor9=prefe9.edit();
                editor9.putString("factor",getString(R.string.DominicanoPeso));
                editor9.putString("codigo","DOP");
                editor9.putString("idioma","es");
                editor9.putString("sigla","DO");
                editor9.putString("signo","RD$");
                editor9.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.euro:
                SharedPreferences prefe10=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor10=prefe10.edit();
                editor10.putString("factor",getString(R.string.EuroMoneda));
                editor10.putString("codigo","EUR");
                editor10.putString("idioma","es");
                editor10.putString("sigla","ES");
                editor10.putString("signo","€");
                editor10.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.pesomexicano:
                SharedPreferences prefe11=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor11=prefe11.edit();
                editor11.putString("factor",getString(R.string.MexicanoPeso));
                editor11.putString("codigo","MXN");
                editor11.putString("idioma","es");
                editor11.putString("sigla","MX");
                editor11.putString("signo","$");
                editor11.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.solperuano:
                SharedPreferences prefe12=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor12=prefe12.edit();
                editor12.putString("factor",getString(R.string.PeruanoSol));
                editor12.putString("codigo","PEN");
                editor12.putString("idioma","es");
                editor12.putString("sigla","PE");
                editor12.putString("signo","S/");
                editor12.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.guarani:
                SharedPreferences prefe13=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor13=prefe13.edit();
                editor13.putString("factor",getString(R.string.GuaraniMoneda));
                editor13.putString("codigo","PYG");
                editor13.putString("idioma","es");
                editor13.putString("sigla","PY");
                editor13.putString("signo","Gs");
                editor13.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.dolarestadounidense:
                SharedPreferences prefe14=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor14=prefe14.edit();
                editor14.putString("factor",getString(R.string.EstadounidenseDolar));
                editor14.putString("codigo","USD");
                editor14.putString("idioma","en");
                editor14.putString("sigla","US");
                editor14.putString("signo","$");
                editor14.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.pesouruguayo:
                SharedPreferences prefe15=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor15=prefe15.edit();
                editor15.putString("factor",getString(R.string.UruguayoPeso));
                editor15.putString("codigo","UYU");
                editor15.putString("idioma","es");
                editor15.putString("sigla","UY");
                editor15.putString("signo","$");
                editor15.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            case R.id.bolivarsoberano:
                SharedPreferences prefe16=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor16=prefe16.edit();
                editor16.putString("factor",getString(R.string.SoberanoBolivar));
                editor16.putString("codigo","VEF");
                editor16.putString("idioma","es");
                editor16.putString("sigla","VE");
                editor16.putString("signo","Bs");
                editor16.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                break;
            // One unit set: every factor is "1", so inputs are used as typed.
            case R.id.stu:
                SharedPreferences prefe17=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor17=prefe17.edit();
                editor17.putString("long", "m");
                editor17.putString("faclong", "1");
                editor17.putString("fuer", "T");
                editor17.putString("facfuer", "1");
                editor17.putString("sobre", "T/m" + (char) (178));
                editor17.putString("esf", "kg/cm" + (char) (178));
                editor17.putString("fcili", "kg/cm" + (char) (178));
                editor17.putString("pesesp", "T/m" + (char) (179));
                editor17.putString("facpes", "1");
                editor17.putString("facsob", "1");
                editor17.putString("facfcili", "1");
                editor17.putString("facesf", "1");
                editor17.putString("are", "mm" + (char) (178) + "/m");
                editor17.putString("facare", "1");
                editor17.commit();
                Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
                break;
            // Other unit set: inputs are divided by 9.8067 for force, unit weight and surcharge,
            // and by 98.067 for stress, to reach the internal units; the length factor stays 1.
            case R.id.mks:
                SharedPreferences prefe18=getSharedPreferences("datos",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor18=prefe18.edit();
                editor18.putString("long", "m");
                editor18.putString("faclong", "1");
                editor18.putString("fuer", "KN");
                editor18.putString("facfuer", "9.8067");
                editor18.putString("sobre", "KPa");
                editor18.putString("esf","KPa");
                editor18.putString("fcili", "MPa");
                editor18.putString("pesesp","KN/m" + (char) (179));
                editor18.putString("facpes","9.8067");
                editor18.putString("facsob","9.8067");
                editor18.putString("facfcili","0.098067");
                editor18.putString("facesf","98.067");
                editor18.putString("are","mm" + (char) (178) + "/m");
                editor18.putString("facare","1");
                editor18.commit();
                Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
                break;
            // Last case, so it reaches the end of the switch without a break.
            case R.id.Premium:
                Intent premium=new Intent(this,PremiumActivity.class);
                startActivity(premium);

        }
        // Runs after every menu choice, Premium included, so labels and hints match the stored
        // units at once.
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the ten unit strings from "datos" into the fields, then writes units into labels and
     * hints. The spacing hint shows 0.8 × faclong to one decimal, e.g. 0.8 for factor 1.
     */
    public void ActualizarUnidades() {
        //ESTA PARTE PARA ACTUALIZAR LAS UNIDADES DE MEDIDA SEGUN LAS GUARDADAS EN EL SHARED PREFERENCE
        SharedPreferences prefe=this.getSharedPreferences("datos",Context.MODE_PRIVATE);
        longitud=prefe.getString("long","");
        fuerza=prefe.getString("fuer","");
        faclongitud=prefe.getString("faclong","");
        facfuerza=prefe.getString("facfuer","");
        sobrec=prefe.getString("sobre","");
        esfuerzo=prefe.getString("esf","");
        pesespecifico=prefe.getString("pesesp","");
        facpeso=prefe.getString("facpes","");
        facsobre=prefe.getString("facsob","");
        facesfuerzo=prefe.getString("facesf","");


        //FINAL DE PARTE DE LA ACTUALIZACION DE LAS ACTUALIZACIONES DE MEDIDA DE SHARED PREFERENCE

        dimensionamiento=(TextView)findViewById(R.id.dimensionamiento);
        nivelfreatico=(TextView)findViewById(R.id.nivelfreatico);
        pesoespecificorelleno=(TextView)findViewById(R.id.pesoespecificorelleno);
        pesoespecificosuelo=(TextView)findViewById(R.id.pesoespecificosuelo);

        cohesionrelleno=(TextView)findViewById(R.id.cohesionrelleno);
        cohesionsuelo=(TextView)findViewById(R.id.cohesionsuelo);

        dimensionamiento.setText(getString(R.string.Dim)+longitud+"]");

        sobrecarga.setHint("["+sobrec+"]");

        alturamuro.setHint("["+longitud+"]");
        espaciamiento.setHint(getString(R.string.Esp)+String.valueOf((double)Math.round(0.8*Double.parseDouble(faclongitud)*10)/10)+" ["+longitud+"]");
        alturarelleno2.setHint("["+longitud+"]");

        nivelfreatico.setText(getString(R.string.NivFrea)+" ["+longitud+"]");

        pesoespecificorelleno.setText(getString(R.string.PesEsp1)+" ["+pesespecifico+"]");
        pesoespecificosuelo.setText(getString(R.string.PesoEsp2)+" ["+pesespecifico+"]");

        cohesionrelleno.setText(getString(R.string.Coh1)+" ["+esfuerzo+"]");
        cohesionsuelo.setText(getString(R.string.Coh2)+" ["+esfuerzo+"]");


        // Typical-range hints chosen by the force factor; for any other factor value the hints
        // keep whatever they showed before.
        if(facfuerza.equals("1")){ //Tn
            pesoespecifico1.setHint("1.5-3.5");
            pesoespecifico2.setHint("1.5-3.5");
            cohesion1.setHint("0-1");
            cohesion2.setHint("0-1");
        }else if(facfuerza.equals("9.8067")){ //KN
            pesoespecifico1.setHint("14.7-34.3");
            pesoespecifico2.setHint("14.7-34.3");
            cohesion1.setHint("0-100");
            cohesion2.setHint("0-100");
        }else if(facfuerza.equals("2.2046")){ //lb
            pesoespecifico1.setHint("94.5-220.5");
            pesoespecifico2.setHint("94.5-220.5");
            cohesion1.setHint("0-15");
            cohesion2.setHint("0-15");
        }



    }
}
