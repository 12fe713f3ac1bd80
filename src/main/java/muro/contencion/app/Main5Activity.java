/*
 * Designs a cantilever retaining wall from the values typed on one screen and sends the results to
 * Main51Activity. Calcular reads every field and stops with a Toast at the first empty or
 * out-of-range value. It converts inputs to the internal metres, tonnes and kg/cm² using the unit
 * factors that ActualizarUnidades loads from the "datos" preferences. It then works out earth
 * pressures, overturning and sliding safety factors, soil bearing, footing and stem reinforcement,
 * and packs them as Intent extras. For non-subscribers a connection check and, when one is loaded,
 * an interstitial come first, and the interstitial's close handler repeats the same calculation
 * before starting the results screen. The static helpers supply pressure coefficients, base
 * contact stresses and bearing factors, while the menu rewrites shared unit and currency
 * preferences and onResume/onPause keep a timestamp that sends the user back to the splash after a
 * long absence.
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

import static java.lang.Math.abs;
import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.tan;

/**
 * Implements DialogAceleracionMaxima's listener so the dialog opened for a custom seismic
 * coefficient can return the typed value through applyTexts or report a cancel through negative.
 */
public class Main5Activity extends AppCompatActivity implements DialogAceleracionMaxima.DialogAceleracionMaximaListener {

    /**
     * Input boxes for geometry, surcharge, strengths and soil properties. Their raw text is
     * divided by the current unit factors before use, and Calcular rejects empty text or a lone
     * "." before any parse.
     */
    private EditText sobrecarga,espesorsuperior,alturamuro,alturarelleno2,altofund,pie,nfrea,esfy,fcilin,
            relleno,paramento,friccioninterna1,pesoespecifico1,cohesion1,friccioninterna2,pesoespecifico2,
            cohesion2,talon,anchofund;
    /**
     * Option lists whose selected label text, not position, steers the calculation. Helpers
     * compare it against literals such as "Rankine", "Mononobe-Okabe" and "0%", so the adapters
     * built in onCreate must keep exactly those spellings.
     */
    private Spinner casoaevaluar,estadopasivo,teoriadeempujes,teoriasismica,zonasismica;
    /**
     * Unit labels and conversion factors copied from the "datos" preferences by
     * ActualizarUnidades. The fac* strings are parsed at every calculation and each raw input is
     * divided by its factor, so "1" leaves a value unchanged; they must hold numbers before
     * Calcular runs.
     */
    private String longitud,fuerza,faclongitud,sobrec,esfuerzo,fcilindrico,pesespecifico,facfuerza,facpeso,
            facsobre,facfcilindrico,facesfuerzo;
    /**
     * Field captions whose unit suffixes ActualizarUnidades rewrites whenever the unit system
     * changes.
     */
    private TextView dimensionamiento,nivelfreatico,esfuerzofluencia,esfuerzocilindrico,pesoespecificorelleno,
            pesoespecificosuelo,cohesionrelleno,cohesionsuelo;

    /**
     * Root view that the no-connection Snackbar attaches to.
     */
    ConstraintLayout layout;
    TableRow tablerow;
    /**
     * Starts false so that the zone spinner's first selection callback, which a Spinner fires once
     * when its adapter is first laid out, is swallowed instead of being treated as a user choice.
     */
    private boolean bandera=false;
    /**
     * Full-screen ad for non-subscribers; on that path its close listener, not Calcular,
     * recomputes and launches the results screen.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Banner view, loaded for everyone and collapsed for subscribers.
     */
    private AdView aviso;
    /**
     * Subscription flag passed in by the starting Intent and forwarded to Main51Activity; only the
     * exact value "NO" means ads are shown.
     */
    String suscripcion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_main5);

        //BARRA TITULO//
        setTitle(R.string.muroencantilever);


        // AD//

        MobileAds.initialize(this, getString(R.string.Ban));
        // The banner request is sent even when the view is collapsed a few lines later, so
        // visibility alone decides whether a subscriber sees it.
        aviso=findViewById(R.id.adView);
        AdRequest solicitudvariable= new AdRequest.Builder().build();
        aviso.loadAd(solicitudvariable);

        // The starting Intent must carry this extra, since the next line calls equals on it;
        // Calcular reads it again from the same Intent later.
        suscripcion =getIntent().getStringExtra("suscripcion");

        // Any value other than "NO" collapses the banner with GONE, which also frees its space in
        // the layout.
        if (!suscripcion.equals("NO")){ //SI NO ES NO QUITE EL AVISO
            aviso.setVisibility(View.GONE);
        }

        // SNACKBAR//
        layout=findViewById(R.id.layout);

        // INTERTIAL AD //
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial is requested up front so that by the time Calculate is pressed isLoaded
        // can already be true; otherwise Calcular opens the results directly without an ad.
        mInterstitialAd.setAdUnitId(getString(R.string.Int));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed is overridden, so an ad that never loads simply stays unloaded and
        // Calcular takes its no-ad path.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            //LO QUE GENERAMOS CUANDO CERRAMOS UN PUBLICIDAD
            public void onAdClosed() {

                // A new ad is requested before anything else so that the next press of Calculate
                // can find one ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                //CREAMOS LOS STRINGS DE LAS VARIABLE ELEGIDAS//
                String sobre=sobrecarga.getText().toString();
                // This mirrors the calculation in Calcular. The only place the interstitial is
                // shown is inside Calcular, after every empty-field, range, eccentricity and
                // footing flexure check has passed, so the inputs read here have already passed
                // those checks. A stem section failing its flexure check does not stop Calcular,
                // so that check is repeated below.
                String helevacion2=alturarelleno2.getText().toString();
                String espesor=espesorsuperior.getText().toString();
                String hmuro=alturamuro.getText().toString();
                String hfund=altofund.getText().toString();
                String a=pie.getText().toString();
                String b=talon.getText().toString();
                String Bmuro=anchofund.getText().toString();
                String hwni=nfrea.getText().toString();
                String esf_fluencia=esfy.getText().toString();
                String esf_cilindrico=fcilin.getText().toString();
                String beta=relleno.getText().toString();
                String alpha=paramento.getText().toString();
                String fi=friccioninterna1.getText().toString();
                String peso=pesoespecifico1.getText().toString();
                String cohe=cohesion1.getText().toString();
                String fi2=friccioninterna2.getText().toString();
                String peso2=pesoespecifico2.getText().toString();
                String cohe2=cohesion2.getText().toString();
                // zona may be a custom numeric label added by applyTexts; in the seismic case
                // valorao reads it with Double.parseDouble.
                String zona=zonasismica.getSelectedItem().toString();
                String empuje=teoriadeempujes.getSelectedItem().toString();
                String ts=teoriasismica.getSelectedItem().toString();
                String estado=estadopasivo.getSelectedItem().toString();
                String caso=casoaevaluar.getSelectedItem().toString();

                //CREAMOS LOS DOUBLES INICIALES//
                double qcons=Double.parseDouble(sobre)/Double.parseDouble(facsobre);
                // Every length is divided by faclongitud; both unit systems in the menu store "1"
                // for it, so 4.5 typed stays 4.5 metres.
                double esup=Double.parseDouble(espesor)/Double.parseDouble(faclongitud);
                double Hmuro=Double.parseDouble(hmuro)/Double.parseDouble(faclongitud);
                double h2=Double.parseDouble(helevacion2)/Double.parseDouble(faclongitud);
                double a1=Double.parseDouble(a)/Double.parseDouble(faclongitud);
                double b1=Double.parseDouble(b)/Double.parseDouble(faclongitud);
                double Bm=Double.parseDouble(Bmuro)/Double.parseDouble(faclongitud);
                double hfnd=Double.parseDouble(hfund)/Double.parseDouble(faclongitud);
                double hwn=Double.parseDouble(hwni)/Double.parseDouble(faclongitud);
                // Both fc (from esfy) and fcp (from fcilin) are divided by the cylinder-stress
                // factor: with the mks factor 0.098067, 420 typed becomes about 4282.8, rounded
                // further down to 4283 on the internal kg/cm² scale.
                double fc=Double.parseDouble(esf_fluencia)/Double.parseDouble(facfcilindrico);
                double fcp=Double.parseDouble(esf_cilindrico)/Double.parseDouble(facfcilindrico);
                // The four angles are read in degrees with no unit factor and converted to radians
                // a few lines below.
                double β=Double.parseDouble(beta);
                double α=Double.parseDouble(alpha);
                double Φ=Double.parseDouble(fi);
                // Unit weights use facpeso: 19.6 typed with the mks factor 9.8067 becomes about
                // 2.0 on the internal T/m³ scale.
                double γ=Double.parseDouble(peso)/Double.parseDouble(facpeso);
                double C=Double.parseDouble(cohe)/Double.parseDouble(facesfuerzo);
                double Φ2=Double.parseDouble(fi2);
                double γ2=Double.parseDouble(peso2)/Double.parseDouble(facpeso);
                // Cohesions use facesfuerzo: 98.067 typed with the mks factor 98.067 becomes 1
                // kg/cm².
                double C2=Double.parseDouble(cohe2)/Double.parseDouble(facesfuerzo);

                //CREAMOS LOS DOUBLES FINALES//
                fc=Math.round(fc);
                // Rounding to whole numbers matches Calcular, which rounds fc and fcp when it
                // parses them, so both paths feed identical strengths to the reinforcement
                // formulas.
                fcp=Math.round(fcp);
                // Multiplying by π/180 turns degrees into the radians that Math.tan, sin and cos
                // expect.
                β=β*3.14159265358979/180;
                α=α*3.14159265358979/180;
                // α1 is π/2 minus α: 90° gives α1 = 0 and 60° gives about 0.5236. valorps and
                // valorkas take this complement rather than α itself.
                double α1=1.570796326794895-α;
                Φ=Φ*3.14159265358979/180;
                // δ, the fill-on-wall friction angle used by the Coulomb and seismic formulas, is
                // two thirds of Φ; the constant is 2/3 at float precision, so Φ = 30° gives δ of
                // about 20°.
                double δ=Φ*0.6666666865348816;
                Φ2=Φ2*3.14159265358979/180;
                // e is the footing length left between toe a1 and heel b1, that is, the width
                // under the stem; it also serves as the stem's bottom thickness in c, W2 and einc.
                double e=Bm-a1-b1;
                // Footing effective depth is the slab thickness less 0.06: a 0.5 slab gives d =
                // 0.44.
                double d=hfnd-0.06;
                // ka uses the Rankine or Coulomb formula picked in the earth-pressure spinner.
                double ka=valorka(β,Φ,α,δ,empuje);
                double z1=Math.tan(β);
                // z3 = tan α sets the batter of the back face: Hp/z3 is its horizontal run. 90°
                // converts to a value just short of π/2 whose tangent is huge but finite, so Hp/z3
                // becomes practically zero instead of failing.
                double z3=Math.tan(α);
                // Hmuro 6 and hfnd 0.6 give Hp = 5.4; its whole-metre part later sets how many
                // stem sections are designed.
                double Hp=Hmuro-hfnd; //ALTURA DE LA PANTALLA
                // z5 is how far the sloping fill rises over the run from the stem top to the heel
                // end, tan β times (Hp/z3 + b1); level fill (β = 0) gives z5 = 0.
                double z5=z1*(Hp/z3+b1);
                // He, the height on which the active thrust acts, adds that rise to the wall
                // height: Hmuro 6 and z5 0.5 give 6.5.
                double He=Hmuro+z5;
                // ka1 is the active thrust ½·ka·γ·He²: ka 1/3, γ 1.8 and He 6 give 10.8.
                double ka1=ka*0.5*γ*Math.pow(He,2);
                // f1 is twice the fill cohesion converted from kg/cm² to kg/m² by 100·100; C = 0.1
                // gives 2000.
                double f1=C*2*100*100;
                // f2, the cohesion force 2·C·√ka·He in tonnes (÷1000), counts as resisting: f1
                // 2000, He 6 and ka 1/3 give about 6.93.
                double f2=f1*He*Math.pow(ka,0.5)/1000;
                // kp belongs to the foundation soil, with its own wall friction of two thirds of
                // Φ2; the Rankine branch ignores α and δ.
                double kp=valorkp(Φ2,α,Φ2*0.6666666865348816,empuje);
                // hep is the soil depth in front of the wall that resists passively: fill height
                // h2 plus the slab thickness.
                double hep=h2+hfnd;
                double f3=C2*2*100*100;
                // Ea is the cohesive part of that passive resistance, 2·C2·√kp·hep in tonnes.
                double Ea=f3*hep*Math.pow(kp,0.5)/1000;
                // f4 is the fraction of passive resistance allowed, 0 to 1 from the percentage
                // spinner.
                double f4=valorestadopasivo(estado);
                // Ep = ½·kp·γ2·hep²·f4; with non-zero kp, γ2 and hep it is zero exactly when "0%"
                // is chosen, which is how the safety checks below tell their two static cases
                // apart.
                double Ep=kp*0.5*γ2*hep*hep*f4;
                // Ep1 scales the cohesive passive term by the same fraction.
                double Ep1=f4*Ea;
                // σs is the extra seismic thrust; valorps returns 0 for the static case, so the
                // static checks share the same formulas.
                double σs=valorps(ts,zona,caso,β,Φ,α1,δ,γ,Hmuro,z5,ka1,f2);
                // Eq is the surcharge thrust, the uniform pressure qcons·ka over height He.
                double Eq=qcons*He*ka;
                // Ew is the water term, numerically the water-table height hwn times 1.0.
                double Ew=hwn*1.0;
                double c=e+esup;
                // W2 is the stem weight: the trapezoid area (esup + e)/2·Hp times 2.5. esup 0.3, e
                // 0.5 and Hp 5.4 give 5.4.
                double W2=Hp*2.5*c/2.0;
                // W3 is the footing slab, Bm·hfnd·2.5.
                double W3=Bm*2.5*hfnd;
                double relleno1W4=1/z3*Hp*Hp*γ/2;
                double relleno2W4=γ*b1*Hp;
                double relleno2W5=(Hp/z3+b1)*γ*z5/2;
                // W4 sums the fill in three pieces: the triangle behind a battered back face (run
                // Hp/z3), the rectangle b1·Hp over the heel, and the sloping wedge of rise z5 on
                // top.
                double W4=relleno1W4+relleno2W4+relleno2W5;
                Intent intent=new Intent(Main5Activity.this,Main51Activity.class);
                // gamahr is the total stem-and-slab weight, reused for the area extra and for the
                // base normal force W.
                double gamahr=W2+W3;
                // cantidad1 and cantidad2 divide the weights back by γ and 2.5, giving the fill
                // and wall cross-section areas; cantidad3 is the stem height.
                intent.putExtra("cantidad1",W4/γ);
                intent.putExtra("cantidad2",gamahr/2.5);
                intent.putExtra("cantidad3",Hp);
                //MOMENTOS PARA VOLCAMIENTO//
                double Es1=He/2;
                // Lever arms above the base: surcharge and fill cohesion act at He/2 (Es1, set
                // just above), the triangular passive thrust at hep/3 and its uniform cohesive
                // part at hep/2.
                double Ep2=hep/3;
                double Ep21=hep/2;
                // einc is how much thicker the stem is at its base than at its top.
                double einc=e-esup;
                // momento1 takes moments about the toe edge of the stem section, split into a
                // triangle of width einc − Hp/z3 (centroid two thirds along it) and a rectangle
                // esup wide; momento2a adds the triangle under the battered back face.
                double momento1=(einc-Hp/z3)*Hp/2*(a1+(einc-Hp/z3)*0.6666666865348816)+esup*Hp*(a1+e-esup-Hp/z3+esup/2);
                double momento2a=Hp*Hp/z3/2*(Hp/z3/3+e-Hp/z3+a1);
                // Dividing those moments by the stem area c·Hp/2 gives the stem weight's lever arm
                // measured from the toe.
                double brazoW2=(momento1+momento2a)/(c*Hp/2);
                // The slab is uniform, so its arm is half the base.
                double brazoW3=Bm/2;
                // momento2b takes moments about the toe of the sloping wedge (centroid two thirds
                // along its run) and of the triangle behind the battered back face.
                double momento2b=(Hp/z3+b1)*z5/2*((Hp/z3+b1)*0.6666666865348816+e+a1-Hp/z3)+Hp*Hp/z3/2*(Hp/z3*2/3+e+a1-Hp/z3);
                double rellenoW4=Hp*b1;
                // Adding the heel rectangle's moment (arm b1/2 + e + a1) and dividing by the total
                // fill area gives one lever arm for all of W4.
                double brazoW4=(momento2b+(b1/2+e+a1)*rellenoW4)/(1/z3*Hp*Hp/2+rellenoW4+(Hp/z3+b1)*z5/2);
                //MOMENTOS VOLCANTES//
                double mka1=He/3*ka1;
                // Overturning moments about the toe: active thrust at He/3 (mka1, set just above),
                // seismic thrust at 0.6·He, surcharge at He/2 and water at hwn/3.
                double mps=0.6*He*σs;
                double meq=Eq*Es1;
                double mew=hwn/3*Ew;
                // momento5 is the total overturning moment, momento10 further down the total
                // resisting one.
                double momento5=mka1+mps+meq+mew;
                //MOMENTOS RESISTENTES//
                double mW2=W2*brazoW2;
                // Resisting moments about the toe: each weight times its arm, the passive forces
                // times their heights and the fill cohesion force at He/2.
                double mW3=W3*brazoW3;
                double mW4=W4*brazoW4;
                double mEp=Ep2*Ep;
                double mEp1=Ep21*Ep1;
                double mf2=Es1*f2;
                double momento10=mW2+mW3+mW4+mEp+mEp1+mf2;
                // FSvolc is resisting over overturning: 120 against 60 gives 2.0.
                double FSvolc=momento10/momento5;
                intent.putExtra("fsvolc",FSvolc);
                intent.putExtra("Hm",Hmuro);
                intent.putExtra("Bm",Bm);
                intent.putExtra("a",a1);
                intent.putExtra("b",b1);
                intent.putExtra("h",hfnd);
                intent.putExtra("esup",esup);

                // fcp and fc travel as rounded strings under "hor" and "ace".
                intent.putExtra("hor",String.valueOf(Math.round(fcp)));
                intent.putExtra("ace",String.valueOf(Math.round(fc)));
                //INGRESAMOS EL ESTADO DE VOLCAMIENTO//
                if (caso.equals(getString(R.string.CE)) && Ep>0){ //CASO ESTATICO CON VALOR//
                    if (FSvolc>=2.0){
                        intent.putExtra("vvolc",getString(R.string.Valcump)); //COMPRUEBA
                    }else{
                        intent.putExtra("vvolc",getString(R.string.Valnocump)); //NO COMPRUEBA
                    }
                    intent.putExtra("condicionvolc",getString(R.string.Valfsvolc2)); //EXPLICACION

                }else if (caso.equals(getString(R.string.CE)) && Ep==0){ //CASO ESTATICO SIN VALOR//
                    if (FSvolc>=1.5){
                        intent.putExtra("vvolc",getString(R.string.Valcump)); //COMPRUEBA
                    }else{
                        intent.putExtra("vvolc",getString(R.string.Valnocump)); //NO COMPRUEBA
                    }
                    intent.putExtra("condicionvolc",getString(R.string.Valfsvolc15)); //EXPLICACION

                }else{
                    if (FSvolc>=1.3){
                        intent.putExtra("vvolc",getString(R.string.Valcump)); //COMPRUEBA
                    }else{
                        intent.putExtra("vvolc",getString(R.string.Valnocump)); //NO COMPRUEBA
                    }
                    intent.putExtra("condicionvolc",getString(R.string.Valfsvolc13)); //EXPLICACION
                }
                //MOMENTOS PARA DESLIZAMIENTO//
                double odeslizamiento=0.6*C2*100*100*Bm/1000;
                // W is the total vertical load on the base: stem, slab and fill.
                double W=gamahr+W4;
                // Sliding resistance is base friction with two thirds of tan Φ2, base adhesion
                // 0.6·C2 over Bm in tonnes (computed just above), fill cohesion f2 and both
                // passive terms; the driving side adds the active, seismic, surcharge and water
                // thrusts.
                double FSdesliz=(0.6666666865348816*W*Math.tan(Φ2)+odeslizamiento+f2+Ep+Ep1)/(ka1+σs+Eq+Ew);
                intent.putExtra("FSdesliz",FSdesliz);

                //INGRESAMOS EL ESTADO DE DESLIZAMIENTO//
                if (caso.equals(getString(R.string.CE)) && Ep>0){  //CASO ESTATICO CON VALOR//
                    if (FSdesliz>=2.0){
                        intent.putExtra("vdesliz",getString(R.string.Valcump)); //COMPRUEBA

                    }else{
                        intent.putExtra("vdesliz",getString(R.string.Valnocump)); //NO COMPRUEBA
                    }
                    intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz2)); //EXPLICACION

                }else if (caso.equals(getString(R.string.CE)) && Ep==0){ //CASO ESTATICO SIN VALOR//
                    if (FSdesliz>=1.5){
                        intent.putExtra("vdesliz",getString(R.string.Valcump)); //COMPRUEBA
                    }else{
                        intent.putExtra("vdesliz",getString(R.string.Valnocump)); //NO COMPRUEBA
                    }
                    intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz15)); //EXPLICACION

                }else{  // CASO SISMICO //
                    if (FSdesliz>=1.3){
                        intent.putExtra("vdesliz",getString(R.string.Valcump)); //COMPRUEBA
                    }else{
                        intent.putExtra("vdesliz",getString(R.string.Valnocump)); //NO COMPRUEBA
                    }
                    intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz13)); //EXPLICACION
                }


                // Eccentricity of the base resultant: half the base minus the resultant's distance
                // from the toe, (resisting − overturning)/W. Bm 3, moments 150 and 60 and W 45
                // give 1.5 − 2 = −0.5.
                double excentricidad=brazoW3-(momento10-momento5)/W;
                double esfmax=valorpmax(excentricidad,Bm,W);
                double esfmin=valorpmin(excentricidad,Bm,W);

                intent.putExtra("pmax",esfmax);

                // Effective base width Bm − 2·e: 3 − 2·0.25 = 2.5.
                double B=Bm-(excentricidad*2);

                //CAPACIDAD PORTANTE//
                double Nq=Math.pow(2.71828182845905,Math.tan(Φ2)*3.14159265358979)*Math.pow(Math.tan(0.7853981633974475+Φ2/2),2);
                // Bearing capacity uses the same expressions as in Calcular, where the worked
                // numbers are given.
                double Nc=valornc(Φ2,Nq);
                double Nyy=(Nq+1)*2*Math.tan(Φ2);
                double k=valork(hfnd,h2,B);
                double Fqs=k*2*Math.tan(Φ2)*Math.pow(1-Math.sin(Φ2),2)+1;
                double inclinacion=Math.atan(ka1/W);
                double i2=1-180*inclinacion/282.7433388230811;
                double qu=C2*100*100/1000*Nc*(0.4*k+1)*Math.pow(i2,2)+hep*γ2*Nq*Fqs*Math.pow(i2,2)+γ2*0.5*B*Nyy*1*Math.pow(1-inclinacion/Φ2,2);


                // Allowable pressure uses qu/3 for the static case and qu/2 otherwise.
                if (caso.equals(getString(R.string.CE))){
                    intent.putExtra("esfadm",qu/3); //SI ES ESTATICO USAR FS=3
                }else{
                    intent.putExtra("esfadm",qu/2); //SI NO ES ESTATICO USAR FS=2
                }


                //COMPROBAR ESTADO ULTIMO//
                double We=W*1.2;
                // Factored eccentricity, exactly as in Calcular.
                double eu=Bm/2-(mW2*1.2+mW3*1.2+mW4*1.2+mEp*1.6+mf2*1.6+mEp1*1.6-(mka1*1.6+(mps+meq+mew)*1.6))/We;
                double esfmaxu=valorpmaxu(eu,Bm,We);
                double esfminu=valorpminu(eu,Bm,We);
                // Heel reaction force and moment from the factored pressures; see valorv1 and
                // valorm1.
                double v1=valorv1(eu,Bm,esfmaxu,esfminu,b1);
                double m1=valorm1(eu,Bm,esfmaxu,esfminu,b1);

                //CALCULO DEL TRAMO Vu Y Mu
                double ondu=z5*Hp/z3/(Hp/z3+b1);
                double ww=ondu*b1;
                double eee=(z5-ondu)*b1/2;
                double wrelleno=rellenoW4*γ;
                double vu=((ww+eee)*γ+wrelleno)*1.2+b1*hfnd*2.5*1.2-v1;
                double mu=Math.abs((ww*γ+wrelleno)*1.2*b1/2+eee*γ*1.2*2*b1/3+b1*b1/2*hfnd*2.5*1.2-m1);

                intent.putExtra("Vutalon",Math.abs(vu));

                // fac and factor also feed the toe and stem steel below.
                double fac=8500*fcp/fc;
                double factor=fac*d;
                double Munit=mu*2.622*Math.pow(10,5);
                double d1=d*100;
                double h1=d1*100*d1*fcp;
                double Asfinal=(1-Math.pow(1-Munit/h1,0.5))*factor;
                double Asmin=Math.pow(fcp,0.5)*0.8/fc*d*100*100;
                double c14=14/fc;
                double Asmin3=c14*d*100*100;
                if (!(Asmin>Asmin3)){
                    Asmin=Asmin3;
                }
                double Asrt=0.002*d*100*100/2;
                intent.putExtra("Asrt",Asrt);
                // Same choice among As, Asmin and Asrt as in Calcular.
                if (!((Asfinal>=Asmin)&(Asfinal>=Asrt))){
                    if (!((Asfinal>=Asmin)&(Asfinal<Asrt))){
                        Asfinal*=1.33;
                        if (!(Asfinal>Asrt)){
                            Asfinal=Asrt;
                        }
                    }else{
                        Asfinal=Asrt;
                    }
                }
                intent.putExtra("Asreqtalon",Asfinal);
                // Same footing shear capacity as in Calcular, also reused for the toe.
                double Ve=Math.pow(fcp,0.5)*3.975*d;
                intent.putExtra("fiVctalon",Ve);

                double Av;
                if (vu<=Ve){
                    Av=0;
                }else{
                    Av=(vu-Ve)*10/(0.75*fc*d);
                }
                intent.putExtra("Avreqtalon",Av);
                double v1pie=valorv1pie(eu,Bm,esfmaxu,esfminu,a1);
                double m1pie=valorm1pie(eu,Bm,esfmaxu,esfminu,a1);
                // Toe shear and moment, computed as in Calcular.
                double vru=Math.abs(a1*hfnd*2.5*1.2-v1pie);
                double Muvpr=Math.abs(a1*a1*hfnd*2.5*1.2/2-m1pie);
                intent.putExtra("Vupie",Math.abs(vru));
                double Aspie=(1-Math.pow(1-Muvpr*2.622*Math.pow(10,5)/h1,0.5))*factor;
                if (!((Aspie>=Asmin)&(Aspie>=Asrt))){
                    if (!((Aspie>=Asmin)&(Aspie<Asrt))){
                        Aspie*=1.33;
                        if (!(Aspie>Asrt)){
                            Aspie=Asrt;
                        }
                    }else{
                        Aspie=Asrt;
                    }
                }
                intent.putExtra("Asreqpie",Aspie);
                intent.putExtra("fiVcpie",Ve);

                double Avp;
                if (vru<=Ve){
                    Avp=0;
                }else{
                    Avp=(vru-Ve)*10/(0.75*fc*d);
                }
                intent.putExtra("Avreqpie",Avp);

                // Number of whole one-metre stem sections: Hp 5.4 gives 5.
                int nradios=(int)Hp;
                intent.putExtra("Hmh",Hp);
                intent.putExtra("entHm",nradios);


                // Fixed 1000-slot arrays are sent whole to Main51Activity; slots of skipped
                // sections stay 0, and nradios must stay below 1000.
                double[] profundidad=new double[1000];
                double[] vucuerpo=new double[1000];
                double[] vccuerpo=new double[1000];
                double[] Avreqcuerpo=new double[1000];
                double[] Asreqcuerpo=new double[1000];

                double es=0;
                double y=0;
                //TRAMOS DE UN METRO DEL CUERPO DEL MURO
                for(int i=0; i<nradios; i++){
                    // Same per-section stem design as in Calcular; the Toast here is given
                    // Main5Activity.this because this code runs inside the listener, where this is
                    // the listener.
                    double x=z5+i+1;
                    double h3=0.8*ka*γ*Math.pow(x,2);
                    double f=f1*x*Math.pow(ka,0.5)*1.6/1000;
                    if(caso.equals(getString(R.string.CS))){
                        if(ts.equals("Mononobe-Okabe")){
                            es=0.8*γ*Math.pow(x,2)*(1-valorao(zona,caso)*0.35)*valorkas(β,Φ,Math.atan(valorao(zona,caso)*0.5/(1-valorao(zona,caso)*0.35)),α1,δ)-h3+f;
                        }else{
                            es=0.6000000000000001*γ*Math.pow(x,2)*valorao(zona,caso);
                        }
                    }
                    double ee=1.6*qcons*x*ka;
                    double emn=i+1;
                    if ((Hmuro-emn)<hwn){
                        y=1.6*(hwn+emn-Hmuro);
                    }
                    double mus11=x/3;
                    double mus33=x/2;
                    double mus2n=x*0.6;

                    vucuerpo[i]=Math.abs(h3+es+ee-f);
                    double mus1=Math.abs(h3*mus11+mus2n*es+ee*mus33+(hwn+emn-Hmuro)/3*y-f*mus33);
                    double mus2=emn*einc/Hp+esup-0.07;
                    double mus3=Math.pow(fcp,0.5)*0.3975*100*100*mus2/1000;
                    double mus5=mus1*2.622*Math.pow(10,5);
                    double dcm=Math.pow(mus2*100,2)*100;
                    if (mus5>=dcm*fcp){
                        Toast.makeText(Main5Activity.this,R.string.Valflexcuerpo,Toast.LENGTH_SHORT).show();
                    }else{
                        double Ascuerpo=fac*mus2*(1-Math.pow(1-mus5/(dcm*fcp),0.5));
                        double Asmincuerpo=Math.pow(fcp,0.5)*0.8/fc*mus2*100*100;
                        double Asmin3cuerpo=c14*mus2*100*100;
                        if (!(Asmincuerpo>Asmin3cuerpo)){
                            Asmincuerpo=Asmin3cuerpo;
                        }
                        double Asrtcuerpo=0.002*mus2*100*100/2;
                        if ((Ascuerpo>=Asmincuerpo)&(Ascuerpo>=Asrtcuerpo)){
                            Asreqcuerpo[i]=Ascuerpo;
                        }else if ((Ascuerpo>=Asmincuerpo)&(Ascuerpo<Asrtcuerpo)){
                            Asreqcuerpo[i]=Asrtcuerpo;
                        }else{
                            double As133=Ascuerpo*1.33;
                            if (As133>Asrtcuerpo){
                                Asreqcuerpo[i]=As133;
                            }else{
                                Asreqcuerpo[i]=Asrtcuerpo;
                            }
                        }
                        if (vucuerpo[i]<=mus3){
                            Avreqcuerpo[i]=0;
                        }else{
                            Avreqcuerpo[i]=(vucuerpo[i]-mus3)*10/(0.75*fc*mus2);
                        }
                        profundidad[i]=emn;
                        vccuerpo[i]=mus3;
                    }
                }

                //Iteración para verificar al final del cuerpo del muro
                if (Hp>nradios){
                    // Base-of-stem section for a fractional Hp, as in Calcular.
                    double x=He-hfnd;
                    double h3=0.8*ka*γ*Math.pow(x,2);
                    double f=1.6*(f1*x*Math.pow(ka,0.5))/1000;
                    if(caso.equals(getString(R.string.CS))){
                        if(ts.equals("Mononobe-Okabe")){
                            es=0.8*γ*Math.pow(x,2)*(1-valorao(zona,caso)*0.35)*valorkas(β,Φ,Math.atan(valorao(zona,caso)*0.5/(1-valorao(zona,caso)*0.35)),α1,δ)-h3+f;
                        }else{
                            es=0.6000000000000001*γ*Math.pow(x,2)*valorao(zona,caso);
                        }
                    }
                    double ee2=1.6*qcons*x*ka;
                    double y2;
                    if (Hmuro-Hp<hwn){
                        y2=1.6*(hwn+Hp-Hmuro);
                    }else{
                        y2=0;
                    }
                    double mus11=x/3;
                    double mus33=x/2;
                    double mus2n=x*0.6;
                    double mus44=(hwn+Hp-Hmuro)/3;

                    vucuerpo[nradios]=Math.abs(h3+es+ee2+y2-f);
                    double mus1=Math.abs(h3*mus11+es*mus2n+ee2*mus33+y2*mus44-f*mus33);
                    double mus2=Hp*einc/Hp+esup-0.07;
                    double mus3=Math.pow(fcp,0.5)*0.3975*100*100*mus2/1000;
                    double mus5=mus1*2.622*Math.pow(10,5);
                    double dcm=Math.pow(mus2*100,2)*100;
                    if (mus5>=dcm*fcp){
                        Toast.makeText(Main5Activity.this,R.string.Valflexcuerpo,Toast.LENGTH_SHORT).show();
                    }else{
                        double Ascuerpo=fac*mus2*(1-Math.pow(1-mus5/(dcm*fcp),0.5));
                        double Asmincuerpo=Math.pow(fcp,0.5)*0.8/fc*mus2*100*100;
                        double Asmin3cuerpo=c14*mus2*100*100;
                        if (!(Asmincuerpo>Asmin3cuerpo)){
                            Asmincuerpo=Asmin3cuerpo;
                        }
                        double Asrtcuerpo=0.002*mus2*100*100/2;
                        if ((Ascuerpo>=Asmincuerpo)&(Ascuerpo>=Asrtcuerpo)){
                            Asreqcuerpo[nradios]=Ascuerpo;
                        }else if ((Ascuerpo>=Asmincuerpo)&(Ascuerpo<Asrtcuerpo)){
                            Asreqcuerpo[nradios]=Asrtcuerpo;
                        }else{
                            double As133=Ascuerpo*1.33;
                            if (As133>Asrtcuerpo){
                                Asreqcuerpo[nradios]=As133;
                            }else{
                                Asreqcuerpo[nradios]=Asrtcuerpo;
                            }
                        }
                        if (vucuerpo[nradios]<=mus3){
                            Avreqcuerpo[nradios]=0;
                        }else{
                            Avreqcuerpo[nradios]=(vucuerpo[nradios]-mus3)*10/(0.75*fc*mus2);
                        }
                        profundidad[nradios]=Hp;
                        vccuerpo[nradios]=mus3;
                    }
                }

                // Arrays and the flag go as extras; the results screen starts only after the ad
                // has been dismissed.
                intent.putExtra("prof",profundidad);
                intent.putExtra("Vucuerpo",vucuerpo);
                intent.putExtra("fiVccuerpo",vccuerpo);
                intent.putExtra("Avreqcuerpo",Avreqcuerpo);
                intent.putExtra("Asreqcuerpo",Asreqcuerpo);
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });
        //VARIABLES INGRESADAS//
        sobrecarga=findViewById(R.id.sobrecarga);
        alturarelleno2=findViewById(R.id.alturarelleno2);
        espesorsuperior=findViewById(R.id.espesorsuperior);
        alturamuro=findViewById(R.id.alturamuro);
        altofund=findViewById(R.id.altofund);
        pie=findViewById(R.id.pie);
        talon=findViewById(R.id.talon);
        anchofund=findViewById(R.id.anchofund);
        nfrea=findViewById(R.id.nfrea);
        esfy=findViewById(R.id.esfy);
        fcilin=findViewById(R.id.fcilin);
        relleno=findViewById(R.id.relleno);
        paramento=findViewById(R.id.paramento);
        friccioninterna1=findViewById(R.id.friccioninterna1);
        pesoespecifico1=findViewById(R.id.pesoespecifico1);
        cohesion1=findViewById(R.id.cohesion1);
        friccioninterna2=findViewById(R.id.friccioninterna2);
        pesoespecifico2=findViewById(R.id.pesoespecifico2);
        cohesion2=findViewById(R.id.cohesion2);
        zonasismica=findViewById(R.id.zonasismica);
        teoriadeempujes=findViewById(R.id.teoriadeempujes);
        teoriasismica=findViewById(R.id.teoriasismica);
        estadopasivo=findViewById(R.id.estadopasivo);
        casoaevaluar=findViewById(R.id.casoaevaluar);
        // Units are loaded now so the hints and fac* fields are set before Calculate can be
        // pressed.
        ActualizarUnidades();

        // Zone choices: valorao matches the first three labels literally, and the last opens the
        // custom-coefficient dialog.
        String[] zona={"ZS1=0.2","ZS2=0.3","ZS3=0.4",getString(R.string.OtroValor)};
        String[] teoria={"Rankine","Coulomb"};
        String[] sismico={"Mononobe-Okabe","Seed"};
        // Labels must match valorestadopasivo's literals; any other label would count as 100%.
        String[] estado1={"0%","25%","50%","75%","100%"};
        // Case labels come from resources, while valorps and valorao recognise the static case
        // only by the literals "Caso Estático" and "Static Case", so the resource text must be one
        // of those two.
        String[] caso={getString(R.string.CE),getString(R.string.CS)};
        ArrayAdapter<String> adapterzona=new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones,zona);
        ArrayAdapter<String> adaptertipo=new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones,teoria);
        ArrayAdapter<String> adapterubicacion=new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones,sismico);
        ArrayAdapter<String> adapterestado=new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones,estado1);
        ArrayAdapter<String> adaptercaso=new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones,caso);

        zonasismica.setAdapter(adapterzona);
        teoriadeempujes.setAdapter(adaptertipo);
        teoriasismica.setAdapter(adapterubicacion);
        estadopasivo.setAdapter(adapterestado);
        casoaevaluar.setAdapter(adaptercaso);

        // Reacts only to the zone spinner; the other spinners are read when Calculate is pressed.
        zonasismica.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            //LO QUE SUCEDE CUANDO SELECCIONO LA POSICION//
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The first callback comes from the initial layout, not the user, and only arms
                // the flag. The setSelection calls in applyTexts and negative arrive later and
                // pick a numeric entry or the first zone, so they never reopen the dialog.
                if(!bandera){
                    bandera=true;
                    return;
                }else{
                    String tipo=zonasismica.getSelectedItem().toString();
                    // Picking the last entry asks for a custom coefficient.
                    if (tipo.equals(getString(R.string.OtroValor))  ){ //SI ELIGE OTRO VALOR

                        opendialog();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




    }
    //CREA UN DIALOGO//
    public void opendialog(){
        // The dialog is shown under a fixed tag, and its answer comes back through applyTexts or
        // negative.
        DialogAceleracionMaxima ad=new DialogAceleracionMaxima();
        ad.show(getSupportFragmentManager(),"Dialogo Acel Max");
    }
    //AGREGAR UN NUEVO VALOR//
    @Override
    public void applyTexts(String Ao) {
        //SI Ao ESTÁ VACÍO LO COLOCAMOS CERO//
        if (Ao.equals("")){
            // An empty answer becomes "0", so valorao later reads it as a zero coefficient.
            Ao="0";
        }

        //HACEMOS TODO EL PROCESO DE VUELTA//
        zonasismica=findViewById(R.id.zonasismica);
        // The typed value becomes the fourth entry, before the "other" entry, so the list still
        // offers a way to ask again; index 3 selects it. Each call rebuilds the list, replacing
        // any earlier custom value, and "0.25" makes valorao return 0.25 in the seismic case.
        String[] zona={"ZS1=0.2","ZS2=0.3","ZS3=0.4",Ao,getString(R.string.OtroValor)};
        ArrayAdapter<String> adapterzona=new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones,zona);
        zonasismica.setAdapter(adapterzona);
        zonasismica.setSelection(3);
    }
    @Override
    public void negative() {
        // Cancelling rebuilds the original four-entry list and selects the first zone, so the
        // "other" entry is not left selected; in the seismic case Calcular would answer that
        // selection by reopening the dialog.
        zonasismica=findViewById(R.id.zonasismica);
        String[] zona={"ZS1=0.2","ZS2=0.3","ZS3=0.4",getString(R.string.OtroValor)};
        ArrayAdapter<String> adapterzona=new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones,zona);
        zonasismica.setAdapter(adapterzona);
        zonasismica.setSelection(0);
    }
    //LLAMADA PARA LA FUNCIÓN SNACKBAR
    public void snackbarfuncion(){
        Snackbar mensaje= Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);
        // The Snackbar's own text view is found through the material library's snackbar_text id so
        // it can be recoloured and centred.
        TextView a=mensaje.getView().findViewById(R.id.snackbar_text);
        a.setTextColor(Color.parseColor("#FFCDD2"));
        a.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        mensaje.show();
    }
    //CALCULOS//
    public void Calcular(View view) {
        //CREAMOS LOS STRINGS DE LAS VARIABLE ELEGIDAS//
        String sobre=sobrecarga.getText().toString();
        // Calcular is the Calculate button handler. Every value is read again from the views at
        // each press, and nothing carries over from an earlier press.
        String helevacion2=alturarelleno2.getText().toString();
        String espesor=espesorsuperior.getText().toString();
        String hmuro=alturamuro.getText().toString();
        String hfund=altofund.getText().toString();
        String a=pie.getText().toString();
        String b=talon.getText().toString();
        String Bmuro=anchofund.getText().toString();
        String hwni=nfrea.getText().toString();
        String esf_fluencia=esfy.getText().toString();
        String esf_cilindrico=fcilin.getText().toString();
        String beta=relleno.getText().toString();
        String alpha=paramento.getText().toString();
        String fi=friccioninterna1.getText().toString();
        String peso=pesoespecifico1.getText().toString();
        String cohe=cohesion1.getText().toString();
        String fi2=friccioninterna2.getText().toString();
        String peso2=pesoespecifico2.getText().toString();
        String cohe2=cohesion2.getText().toString();
        String zona=zonasismica.getSelectedItem().toString();
        String empuje=teoriadeempujes.getSelectedItem().toString();
        String ts=teoriasismica.getSelectedItem().toString();
        String estado=estadopasivo.getSelectedItem().toString();
        String caso=casoaevaluar.getSelectedItem().toString();
        // A seismic case with the "other" zone still selected needs a coefficient first: the
        // dialog opens and the calculation stops, and the user presses Calculate again afterwards.
        if (zona.equals(getString(R.string.OtroValor)) && caso.equals(getString(R.string.CS))){
            opendialog();
            return;
        }
        //CREAMOS LOS DOUBLES INICIALES//
        if (sobre.isEmpty()|sobre.equals(".")){
            Toast.makeText(this,R.string.Valq,Toast.LENGTH_SHORT).show();
        }else{
            // The guard above rejects empty text and a lone ".", which Double.parseDouble cannot
            // read; every field below is guarded the same way in this fixed order, and the first
            // failure shows its own Toast and ends the method.
            double qcons=Double.parseDouble(sobre)/Double.parseDouble(facsobre);
            if (espesor.isEmpty()|espesor.equals(".")){
                Toast.makeText(this,R.string.Valesup,Toast.LENGTH_SHORT).show();
            }else{
                double  esup=Double.parseDouble(espesor)/Double.parseDouble(faclongitud);
                if (hmuro.isEmpty()|hmuro.equals(".")){
                    Toast.makeText(this,R.string.ValHm,Toast.LENGTH_SHORT).show();
                }else{
                    double  Hmuro=Double.parseDouble(hmuro)/Double.parseDouble(faclongitud);
                    if (helevacion2.isEmpty()|helevacion2.equals(".")){
                        Toast.makeText(this,R.string.Valh2,Toast.LENGTH_SHORT).show();
                    }else{
                        double h2=Double.parseDouble(helevacion2)/Double.parseDouble(faclongitud);
                        if (hfund.isEmpty()|hfund.equals(".")){
                            Toast.makeText(this,R.string.Valh,Toast.LENGTH_SHORT).show();
                        }else{
                            double hfnd=Double.parseDouble(hfund)/Double.parseDouble(faclongitud);
                            if (a.isEmpty()|a.equals(".")){
                                Toast.makeText(this,R.string.Vala,Toast.LENGTH_SHORT).show();
                            }else{
                                double a1=Double.parseDouble(a)/Double.parseDouble(faclongitud);
                                if (b.isEmpty()|b.equals(".")){
                                    Toast.makeText(this,R.string.Valb,Toast.LENGTH_SHORT).show();
                                }else{
                                    double b1=Double.parseDouble(b)/Double.parseDouble(faclongitud);
                                    if (Bmuro.isEmpty()|Bmuro.equals(".")){
                                        Toast.makeText(this,R.string.ValBm,Toast.LENGTH_SHORT).show();
                                    }else{
                                        double Bm=Double.parseDouble(Bmuro)/Double.parseDouble(faclongitud);
                                        if (hwni.isEmpty()|hwni.equals(".")){
                                            Toast.makeText( this,R.string.Valhw,Toast.LENGTH_SHORT).show();
                                        }else{
                                            double hwn=Double.parseDouble(hwni)/Double.parseDouble(faclongitud);
                                            // The water table may not sit above the wall top: hwn
                                            // 7 with Hmuro 6 stops here.
                                            if (hwn>Hmuro){
                                                Toast.makeText(this,R.string.Valhw2,Toast.LENGTH_SHORT).show();
                                            }else{
                                                if (esf_fluencia.isEmpty()|esf_fluencia.equals(".")){
                                                    Toast.makeText( this,R.string.Valfy,Toast.LENGTH_SHORT).show();
                                                }else{
                                                    // fc and fcp are rounded to whole numbers as soon as
                                                    // they are converted.
                                                    double fc=Math.round(Double.parseDouble(esf_fluencia)/Double.parseDouble(facfcilindrico));
                                                    if (esf_cilindrico.isEmpty()|esf_cilindrico.equals(".")){
                                                        Toast.makeText( this,R.string.Valfpc,Toast.LENGTH_SHORT).show();
                                                    }else{
                                                        double fcp=Math.round(Double.parseDouble(esf_cilindrico)/Double.parseDouble(facfcilindrico));
                                                        if (beta.isEmpty()|beta.equals(".")){
                                                            Toast.makeText( this,R.string.Valbeta,Toast.LENGTH_SHORT).show();
                                                        }else{
                                                            double β=Double.parseDouble(beta);
                                                            // Range checks run on the degree values before
                                                            // conversion: fill slope 0–20°, back face 45–90°,
                                                            // friction angles 22–45°, with the bounds themselves
                                                            // accepted.
                                                            if (β<0|β>20){
                                                                Toast.makeText(this,R.string.Valbeta2,Toast.LENGTH_SHORT).show();
                                                            }else{

                                                                if (alpha.isEmpty()|alpha.equals(".")){
                                                                    Toast.makeText( this,R.string.Valalpha,Toast.LENGTH_SHORT).show();
                                                                }else{
                                                                    double α=Double.parseDouble(alpha);
                                                                    if (α<45|α>90){
                                                                        Toast.makeText(this,R.string.Valalpha2,Toast.LENGTH_SHORT).show();
                                                                    }else{
                                                                        if (fi.isEmpty()|fi.equals(".")){
                                                                            Toast.makeText( this,R.string.Valfi1,Toast.LENGTH_SHORT).show();
                                                                        }else{
                                                                            double  Φ=Double.parseDouble(fi);
                                                                            // This Φ range, together with β ≤ 20°, keeps the
                                                                            // Rankine square root in valorka real.
                                                                            if (Φ<22|Φ>45){
                                                                                Toast.makeText(this,R.string.Valfi12,Toast.LENGTH_SHORT).show();
                                                                            }else{
                                                                                if (peso.isEmpty()|peso.equals(".")){
                                                                                    Toast.makeText( this,R.string.Valgamma1,Toast.LENGTH_SHORT).show();
                                                                                }else{
                                                                                    double  γ=Double.parseDouble(peso)/Double.parseDouble(facpeso);
                                                                                    if (cohe.isEmpty()|cohe.equals(".")){
                                                                                        Toast.makeText( this,R.string.Valc1,Toast.LENGTH_SHORT).show();
                                                                                    }else{
                                                                                        double  C=Double.parseDouble(cohe)/Double.parseDouble(facesfuerzo);
                                                                                        if (fi2.isEmpty()|fi2.equals(".")){
                                                                                            Toast.makeText( this,R.string.Valfi2,Toast.LENGTH_SHORT).show();
                                                                                        }else{
                                                                                            double  Φ2=Double.parseDouble(fi2);
                                                                                            // The same 22–45° range keeps valornc off its Φ2 = 0
                                                                                            // branch.
                                                                                            if (Φ2<22|Φ2>45){
                                                                                                Toast.makeText(this,R.string.Valfi22, Toast.LENGTH_SHORT).show();
                                                                                            }else{
                                                                                                if (peso2.isEmpty()|peso2.equals(".")){
                                                                                                    Toast.makeText( this,R.string.Valgamma2,Toast.LENGTH_SHORT).show();
                                                                                                }else{
                                                                                                    double  γ2=Double.parseDouble(peso2)/Double.parseDouble(facpeso);
                                                                                                    if (cohe2.isEmpty()|cohe2.equals(".")){
                                                                                                        Toast.makeText( this,R.string.Valc2,Toast.LENGTH_SHORT).show();
                                                                                                    }else{
                                                                                                        double  C2=Double.parseDouble(cohe2)/Double.parseDouble(facesfuerzo);
                                                                                                        //CREAMOS LOS DOUBLES FINALES//
                                                                                                        β=β*3.14159265358979/180;
                                                                                                        // From here to the eccentricity test the steps match
                                                                                                        // onAdClosed step for step, and a formula changed in
                                                                                                        // one copy must be changed in the other or the ad
                                                                                                        // path reports different results.
                                                                                                        α=α*3.14159265358979/180;
                                                                                                        double α1=1.570796326794895-α;
                                                                                                        Φ=Φ*3.14159265358979/180;
                                                                                                        double δ=Φ*0.6666666865348816;
                                                                                                        Φ2=Φ2*3.14159265358979/180;
                                                                                                        double e=Bm-a1-b1;
                                                                                                        double d=hfnd-0.06;
                                                                                                        double ka=valorka(β,Φ,α,δ,empuje);
                                                                                                        double z1=Math.tan(β);
                                                                                                        double z3=Math.tan(α);
                                                                                                        double Hp=Hmuro-hfnd; //ALTURA DE LA PANTALLA
                                                                                                        double z5=z1*(Hp/z3+b1);
                                                                                                        double He=Hmuro+z5;
                                                                                                        double ka1=ka*0.5*γ*Math.pow(He,2);
                                                                                                        double f1=C*2*100*100;
                                                                                                        double f2=f1*He*Math.pow(ka,0.5)/1000;
                                                                                                        // The passive wall friction is two thirds of Φ2, as
                                                                                                        // in onAdClosed.
                                                                                                        double kp=valorkp(Φ2,α,0.6666666865348816*Φ2,empuje);
                                                                                                        double hep=h2+hfnd;
                                                                                                        double f3=C2*2*100*100;
                                                                                                        double Ea=f3*hep*Math.pow(kp,0.5)/1000;
                                                                                                        double f4=valorestadopasivo(estado);
                                                                                                        double Ep=kp*0.5*γ2*hep*hep*f4;
                                                                                                        double Ep1=f4*Ea;
                                                                                                        // The spinner labels pass straight through; in the
                                                                                                        // static case valorps returns before any zone text
                                                                                                        // is parsed.
                                                                                                        double σs=valorps(ts,zona,caso,β,Φ,α1,δ,γ,Hmuro,z5,ka1,f2);
                                                                                                        double Eq=qcons*He*ka;
                                                                                                        double Ew=hwn*1.0;
                                                                                                        double c=e+esup;
                                                                                                        double W2=Hp*2.5*c/2.0;
                                                                                                        double W3=Bm*2.5*hfnd;
                                                                                                        double relleno1W4=1/z3*Hp*Hp*γ/2;
                                                                                                        double relleno2W4=γ*b1*Hp;
                                                                                                        double relleno2W5=(Hp/z3+b1)*γ*z5/2;
                                                                                                        double W4=relleno1W4+relleno2W4+relleno2W5;
                                                                                                        // The Intent is created here and filled as each
                                                                                                        // result becomes ready, but it is started only at
                                                                                                        // the very end, after every stopping check has
                                                                                                        // passed.
                                                                                                        Intent intent=new Intent(this,Main51Activity.class);
                                                                                                        double gamahr=W2+W3;
                                                                                                        intent.putExtra("cantidad1",W4/γ);
                                                                                                        intent.putExtra("cantidad2",gamahr/2.5);
                                                                                                        intent.putExtra("cantidad3",Hp);
                                                                                                        //MOMENTOS PARA VOLCAMIENTO//
                                                                                                        double Es1=He/2;
                                                                                                        double Ep2=hep/3;
                                                                                                        double Ep21=hep/2;
                                                                                                        double einc=e-esup;
                                                                                                        double momento1=(einc-Hp/z3)*Hp/2*(a1+(einc-Hp/z3)*0.6666666865348816)+esup*Hp*(a1+e-esup-Hp/z3+esup/2);
                                                                                                        double momento2a=Hp*Hp/z3/2*(Hp/z3/3+e-Hp/z3+a1);
                                                                                                        double brazoW2=(momento1+momento2a)/(c*Hp/2);
                                                                                                        double brazoW3=Bm/2;
                                                                                                        double momento2b=(Hp/z3+b1)*z5/2*((Hp/z3+b1)*0.6666666865348816+e+a1-Hp/z3)+Hp*Hp/z3/2*(Hp/z3*2/3+e+a1-Hp/z3);
                                                                                                        double rellenoW4=Hp*b1;
                                                                                                        double brazoW4=(momento2b+(b1/2+e+a1)*rellenoW4)/(1/z3*Hp*Hp/2+rellenoW4+(Hp/z3+b1)*z5/2);
                                                                                                        //MOMENTOS VOLCANTES//
                                                                                                        double mka1=He/3*ka1;
                                                                                                        double mps=He*0.6*σs;
                                                                                                        double meq=Eq*Es1;
                                                                                                        double mew=hwn/3*Ew;
                                                                                                        double momento5=mka1+mps+meq+mew;
                                                                                                        //MOMENTOS RESISTENTES//
                                                                                                        double mW2=W2*brazoW2;
                                                                                                        double mW3=W3*brazoW3;
                                                                                                        double mW4=brazoW4*W4;
                                                                                                        double mEp=Ep2*Ep;
                                                                                                        double mEp1=Ep21*Ep1;
                                                                                                        double mf2=Es1*f2;
                                                                                                        double momento10=mW2+mW3+mW4+mEp+mEp1+mf2;
                                                                                                        double FSvolc=momento10/momento5;
                                                                                                        intent.putExtra("fsvolc",FSvolc);
                                                                                                        intent.putExtra("Hm",Hmuro);
                                                                                                        intent.putExtra("Bm",Bm);
                                                                                                        intent.putExtra("a",a1);
                                                                                                        intent.putExtra("b",b1);
                                                                                                        intent.putExtra("h",hfnd);
                                                                                                        intent.putExtra("esup",esup);

                                                                                                        intent.putExtra("hor",String.valueOf(Math.round(fcp)));
                                                                                                        intent.putExtra("ace",String.valueOf(Math.round(fc)));

                                                                                                        // Thresholds 2.0, 1.5 and 1.3 depend on the case and
                                                                                                        // on whether passive resistance counts, as in
                                                                                                        // onAdClosed.
                                                                                                        if (caso.equals(getString(R.string.CE)) && Ep>0){
                                                                                                            if (FSvolc>=2.0){
                                                                                                                intent.putExtra("vvolc",getString(R.string.Valcump)); //COMPRUEBA
                                                                                                            }else{
                                                                                                                intent.putExtra("vvolc",getString(R.string.Valnocump)); //NO COMPRUEBA
                                                                                                            }
                                                                                                            intent.putExtra("condicionvolc",getString(R.string.Valfsvolc2)); //EXPLICACION
                                                                                                        }else if (caso.equals(getString(R.string.CE)) && Ep==0){
                                                                                                            if (FSvolc>=1.5){
                                                                                                                intent.putExtra("vvolc",getString(R.string.Valcump)); //COMPRUEBA
                                                                                                            }else{
                                                                                                                intent.putExtra("vvolc",getString(R.string.Valnocump)); //NO COMPRUEBA
                                                                                                            }
                                                                                                            intent.putExtra("condicionvolc",getString(R.string.Valfsvolc15)); //EXPLICACION
                                                                                                        }else{
                                                                                                            if (FSvolc>=1.3){
                                                                                                                intent.putExtra("vvolc",getString(R.string.Valcump)); //COMPRUEBA
                                                                                                            }else{
                                                                                                                intent.putExtra("vvolc",getString(R.string.Valnocump)); //NO COMPRUEBA
                                                                                                            }
                                                                                                            intent.putExtra("condicionvolc",getString(R.string.Valfsvolc13)); //EXPLICACION
                                                                                                        }
                                                                                                        //MOMENTOS PARA DESLIZAMIENTO//
                                                                                                        double odeslizamiento=0.6*C2*100*100*Bm/1000;
                                                                                                        // W, the total vertical load, feeds sliding,
                                                                                                        // eccentricity and the bearing inclination below.
                                                                                                        double W=gamahr+W4;
                                                                                                        double FSdesliz=(0.6666666865348816*W*Math.tan(Φ2)+odeslizamiento+f2+Ep+Ep1)/(ka1+σs+Eq+Ew);
                                                                                                        intent.putExtra("FSdesliz",FSdesliz);
                                                                                                        if (caso.equals(getString(R.string.CE)) && Ep>0){
                                                                                                            if (FSdesliz>=2.0){
                                                                                                                intent.putExtra("vdesliz",getString(R.string.Valcump)); //COMPRUEBA

                                                                                                            }else{
                                                                                                                intent.putExtra("vdesliz",getString(R.string.Valnocump)); //NO COMPRUEBA
                                                                                                            }
                                                                                                            intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz2)); //EXPLICACION
                                                                                                        }else if (caso.equals(getString(R.string.CE)) && Ep==0){
                                                                                                            if (FSdesliz>=1.5){
                                                                                                                intent.putExtra("vdesliz",getString(R.string.Valcump)); //COMPRUEBA
                                                                                                            }else{
                                                                                                                intent.putExtra("vdesliz",getString(R.string.Valnocump)); //NO COMPRUEBA
                                                                                                            }
                                                                                                            intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz15)); //EXPLICACION
                                                                                                        }else{
                                                                                                            if (FSdesliz>=1.3){
                                                                                                                intent.putExtra("vdesliz",getString(R.string.Valcump)); //COMPRUEBA
                                                                                                            }else{
                                                                                                                intent.putExtra("vdesliz",getString(R.string.Valnocump)); //NO COMPRUEBA
                                                                                                            }
                                                                                                            intent.putExtra("condiciondesliz",getString(R.string.Valfsdesliz13)); //EXPLICACION
                                                                                                        }
                                                                                                        // Resultant eccentricity from the toe moments, as in
                                                                                                        // onAdClosed.
                                                                                                        double excentricidad=brazoW3-(momento10-momento5)/W;
                                                                                                        // (Bm/2 − |e|)·3/Bm is the share of the base still
                                                                                                        // bearing on soil once the resultant leaves the
                                                                                                        // middle third; it equals 1 at |e| = Bm/6. Below 0.8
                                                                                                        // the calculation stops, so Bm 3 and e 0.8 give
                                                                                                        // 0.7·3/3 = 0.7 and stop here.
                                                                                                        if((Bm/2-Math.abs(excentricidad))/Bm*3<0.8){
                                                                                                            // The share is shown as a percentage with one
                                                                                                            // decimal: 0.7 gives round(700) = 700, then 70.0.
                                                                                                            double redondeo=Math.round((Bm/2-Math.abs(excentricidad))/Bm*3*100*10);
                                                                                                            Toast.makeText(this,getString(R.string.Valexc)+Double.toString(redondeo/10)+getString(R.string.Valexcc),Toast.LENGTH_SHORT).show();

                                                                                                        }else{
                                                                                                            // Service-load edge pressures come from valorpmax
                                                                                                            // and valorpmin; only pmax is sent on.
                                                                                                            double esfmax=valorpmax(excentricidad,Bm,W);
                                                                                                            double esfmin=valorpmin(excentricidad,Bm,W);
                                                                                                            intent.putExtra("pmax",esfmax);
                                                                                                            // Effective width for bearing, Bm less twice the
                                                                                                            // eccentricity.
                                                                                                            double B=Bm-(excentricidad*2);
                                                                                                            //CAPACIDAD PORTANTE//
                                                                                                            double Nq=Math.pow(2.71828182845905,Math.tan(Φ2)*3.14159265358979)*Math.pow(Math.tan(0.7853981633974475+Φ2/2),2);
                                                                                                            // Nq, computed just above as e^(π·tanΦ2)·tan²(45° +
                                                                                                            // Φ2/2) with π/4 for 45°, is about 18.4 for Φ2 =
                                                                                                            // 30°, and Nc = (Nq − 1)/tanΦ2 is then about 30.1.
                                                                                                            double Nc=valornc(Φ2,Nq);
                                                                                                            // Nγ = 2·(Nq + 1)·tanΦ2, about 22.4 for 30°.
                                                                                                            double Nyy=(Nq+1)*2*Math.tan(Φ2);
                                                                                                            // k is the depth-to-width term: (hfnd + h2)/B when
                                                                                                            // at most 1, otherwise its arctangent.
                                                                                                            double k=valork(hfnd,h2,B);
                                                                                                            // Depth factor 1 + 2·tanΦ2·(1 − sinΦ2)²·k: Φ2 = 30°
                                                                                                            // and k = 0.5 give about 1.144.
                                                                                                            double Fqs=k*2*Math.tan(Φ2)*Math.pow(1-Math.sin(Φ2),2)+1;
                                                                                                            // Inclination, in radians, of the resultant from the
                                                                                                            // active thrust against the vertical load:
                                                                                                            // atan(10.8/45) is about 0.235.
                                                                                                            double inclinacion=Math.atan(ka1/W);
                                                                                                            // The divisor is 90·π, so i2 = 1 − (angle in
                                                                                                            // degrees)/90; 0.235 rad (13.5°) gives about 0.85.
                                                                                                            double i2=1-180*inclinacion/282.7433388230811;
                                                                                                            // qu adds a cohesion term (C2 in tonnes per square
                                                                                                            // metre times Nc and 1 + 0.4·k), an overburden term
                                                                                                            // hep·γ2·Nq·Fqs, both reduced by i2², and a width
                                                                                                            // term ½·γ2·B·Nγ reduced by (1 − inclination/Φ2)².
                                                                                                            double qu=C2*100*100/1000*Nc*(0.4*k+1)*Math.pow(i2,2)+hep*γ2*Nq*Fqs*Math.pow(i2,2)+γ2*0.5*B*Nyy*1*Math.pow(1-inclinacion/Φ2,2);

                                                                                                            // Allowable pressure divides qu by 3 for the static
                                                                                                            // case and by 2 otherwise.
                                                                                                            if (caso.equals(getString(R.string.CE))){
                                                                                                                intent.putExtra("esfadm",qu/3); //SI ES ESTATICO USAR FS=3
                                                                                                            }else{
                                                                                                                intent.putExtra("esfadm",qu/2); //SI NO ES ESTATICO USAR FS=2
                                                                                                            }

                                                                                                            //COMPROBAR ESTADO ULTIMO//
                                                                                                            double We=W*1.2;
                                                                                                            // Factored eccentricity: weight moments take 1.2,
                                                                                                            // passive and cohesion moments 1.6 and overturning
                                                                                                            // moments 1.6, and the net moment over We = 1.2·W
                                                                                                            // (computed just above) locates the factored
                                                                                                            // resultant from the toe.
                                                                                                            double eu=Bm/2-(mW2*1.2+mW3*1.2+mW4*1.2+mEp*1.6+mf2*1.6+mEp1*1.6-(mka1*1.6+(mps+meq+mew)*1.6))/We;
                                                                                                            // Factored edge pressures follow the same
                                                                                                            // middle-third rule as the service ones.
                                                                                                            double esfmaxu=valorpmaxu(eu,Bm,We);
                                                                                                            double esfminu=valorpminu(eu,Bm,We);
                                                                                                            // Upward soil force and moment on the b1-wide heel
                                                                                                            // under the factored pressure; see valorv1 and
                                                                                                            // valorm1.
                                                                                                            double v1=valorv1(eu,Bm,esfmaxu,esfminu,b1);
                                                                                                            double m1=valorm1(eu,Bm,esfmaxu,esfminu,b1);
                                                                                                            //CALCULO DEL TRAMO Vu Y Mu
                                                                                                            double ondu=z5*Hp/z3/(Hp/z3+b1);
                                                                                                            // ondu, computed just above, is how far the sloping
                                                                                                            // fill has risen at the heel root; ww is the fill
                                                                                                            // rectangle of that height over the heel and eee the
                                                                                                            // triangle of the remaining rise z5 − ondu, and both
                                                                                                            // are 0 when β = 0.
                                                                                                            double ww=ondu*b1;
                                                                                                            double eee=(z5-ondu)*b1/2;
                                                                                                            // wrelleno is the fill column Hp high over the heel.
                                                                                                            double wrelleno=rellenoW4*γ;
                                                                                                            // Factored heel shear: fill and heel-slab weights
                                                                                                            // times 1.2, less the factored upward reaction v1.
                                                                                                            double vu=((ww+eee)*γ+wrelleno)*1.2+b1*hfnd*2.5*1.2-v1;
                                                                                                            // Heel moment about its root: rectangular loads at
                                                                                                            // b1/2, the slope triangle at 2·b1/3, less the
                                                                                                            // reaction moment m1; only the magnitude is kept.
                                                                                                            double mu=Math.abs((ww*γ+wrelleno)*1.2*b1/2+eee*γ*1.2*2*b1/3+b1*b1/2*hfnd*2.5*1.2-m1);
                                                                                                            intent.putExtra("Vutalon",Math.abs(vu));
                                                                                                            double Mu=mu*2.622;
                                                                                                            // The moment is scaled by 2.622 and then by 10⁵, and
                                                                                                            // h1 = 100·d²·fcp with d in centimetres.
                                                                                                            double Munit=Math.pow(10,5)*Mu;
                                                                                                            double d1=d*100;
                                                                                                            double h1=d1*100*d1*fcp;
                                                                                                            // When the scaled moment reaches h1 the square root
                                                                                                            // in the steel formula would turn negative, so the
                                                                                                            // heel flexure message appears and the calculation
                                                                                                            // stops.
                                                                                                            if (Munit>=h1){
                                                                                                                Toast.makeText(this,R.string.Valflextalon,Toast.LENGTH_SHORT).show();
                                                                                                            }else {
                                                                                                                // fac = 8500·fcp/fc, and factor multiplies it by d
                                                                                                                // so that As = factor·(1 − √(1 − Mu·10⁵/h1)).
                                                                                                                double fac=8500*fcp/fc;
                                                                                                                double factor=fac*d;
                                                                                                                double Asfinal=(1-Math.pow(1-Mu*Math.pow(10,5)/h1,0.5))*factor;
                                                                                                                // Minimum steel is the larger of 0.8·√fcp/fc and
                                                                                                                // 14/fc, times d·100·100: fcp 210, fc 4200 and d
                                                                                                                // 0.44 give 12.1 against 14.7, so Asmin = 14.7.
                                                                                                                double Asmin=Math.pow(fcp,0.5)*0.8/fc*d*100*100;
                                                                                                                double c14=14/fc;
                                                                                                                double Asmin3=c14*d*100*100;
                                                                                                                if (!(Asmin>Asmin3)){
                                                                                                                    Asmin=Asmin3;
                                                                                                                }
                                                                                                                // Asrt = 0.002·d·100·100/2, 4.4 for d = 0.44; it is
                                                                                                                // also sent on by itself.
                                                                                                                double Asrt=0.002*d*100*100/2;
                                                                                                                intent.putExtra("Asrt",Asrt);
                                                                                                                // The chosen steel is As when it meets both Asmin
                                                                                                                // and Asrt, Asrt when it meets only Asmin, and below
                                                                                                                // Asmin the larger of 1.33·As and Asrt; As = 10 with
                                                                                                                // the numbers above gives 13.3.
                                                                                                                if (!((Asfinal>=Asmin)&(Asfinal>=Asrt))){
                                                                                                                    if (!((Asfinal>=Asmin)&(Asfinal<Asrt))){
                                                                                                                        Asfinal*=1.33;
                                                                                                                        if (!(Asfinal>Asrt)){
                                                                                                                            Asfinal=Asrt;
                                                                                                                        }
                                                                                                                    }else{
                                                                                                                        Asfinal=Asrt;
                                                                                                                    }
                                                                                                                }
                                                                                                                intent.putExtra("Asreqtalon",Asfinal);
                                                                                                                // Footing shear capacity √fcp·3.975·d: fcp 210 and d
                                                                                                                // 0.44 give about 25.3.
                                                                                                                double Ve=Math.pow(fcp,0.5)*3.975*d;
                                                                                                                intent.putExtra("fiVctalon",Ve);
                                                                                                                // Stirrups are needed only when the shear exceeds
                                                                                                                // that capacity, and then Av = (vu −
                                                                                                                // Ve)·10/(0.75·fc·d).
                                                                                                                double Av;
                                                                                                                if (vu<=Ve){
                                                                                                                    Av=0;
                                                                                                                }else{
                                                                                                                    Av=(vu-Ve)*10/(0.75*fc*d);
                                                                                                                }
                                                                                                                intent.putExtra("Avreqtalon",Av);
                                                                                                                // Same approach for the a1-wide toe; its only
                                                                                                                // downward load is its own slab weight, hfnd·2.5·1.2
                                                                                                                // per unit length.
                                                                                                                double v1pie=valorv1pie(eu,Bm,esfmaxu,esfminu,a1);
                                                                                                                double m1pie=valorm1pie(eu,Bm,esfmaxu,esfminu,a1);
                                                                                                                // Toe shear and moment (arm a1/2) are the slab load
                                                                                                                // less the soil reaction terms, kept as magnitudes.
                                                                                                                double vru=Math.abs(a1*hfnd*2.5*1.2-v1pie);

                                                                                                                double Muvpr=Math.abs(a1*a1*hfnd*2.5*1.2/2-m1pie);
                                                                                                                intent.putExtra("Vupie",Math.abs(vru));

                                                                                                                double Mur=Muvpr*2.622;
                                                                                                                // The toe flexure check mirrors the heel's and also
                                                                                                                // stops the calculation.
                                                                                                                if (Math.pow(10,5)*Mur>=h1){
                                                                                                                    Toast.makeText(this,R.string.Valflexpie,Toast.LENGTH_SHORT).show();
                                                                                                                }else{
                                                                                                                    // The toe shares the slab depth d, so it reuses the
                                                                                                                    // heel's factor, Asmin and Asrt and the same
                                                                                                                    // selection rule.
                                                                                                                    double Aspie=(1-Math.pow(1-Mur*Math.pow(10,5)/h1,0.5))*factor;
                                                                                                                    if (!((Aspie>=Asmin)&(Aspie>=Asrt))){
                                                                                                                        if (!((Aspie>=Asmin)&(Aspie<Asrt))){
                                                                                                                            Aspie*=1.33;
                                                                                                                            if (!(Aspie>Asrt)){
                                                                                                                                Aspie=Asrt;
                                                                                                                            }
                                                                                                                        }else{
                                                                                                                            Aspie=Asrt;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    intent.putExtra("Asreqpie",Aspie);
                                                                                                                    // For the same reason the toe's shear capacity is
                                                                                                                    // the heel's Ve.
                                                                                                                    intent.putExtra("fiVcpie",Ve);

                                                                                                                    double Avp;
                                                                                                                    if (vru<=Ve){
                                                                                                                        Avp=0;
                                                                                                                    }else{
                                                                                                                        Avp=(vru-Ve)*10/(0.75*fc*d);
                                                                                                                    }
                                                                                                                    intent.putExtra("Avreqpie",Avp);

                                                                                                                    // (int) truncates: Hp 5.4 gives five sections 1 to 5
                                                                                                                    // m below the stem top and a sixth at the base after
                                                                                                                    // the loop, while a whole Hp such as 5 needs no
                                                                                                                    // extra section.
                                                                                                                    int nradios=(int)Hp;
                                                                                                                    intent.putExtra("Hmh",Hp);
                                                                                                                    intent.putExtra("entHm",nradios);


                                                                                                                    // Arrays are indexed by section; only sections that
                                                                                                                    // pass the flexure test get values, so a failed
                                                                                                                    // section keeps zeros, its depth included.
                                                                                                                    double[] profundidad=new double[1000];
                                                                                                                    double[] vucuerpo=new double[1000];
                                                                                                                    double[] vccuerpo=new double[1000];
                                                                                                                    double[] Avreqcuerpo=new double[1000];
                                                                                                                    double[] Asreqcuerpo=new double[1000];

                                                                                                                    // es stays 0 in the static case. Because Hmuro − emn
                                                                                                                    // shrinks as emn grows, once y is set it is set
                                                                                                                    // again at every later section.
                                                                                                                    double es=0;
                                                                                                                    double y=0;
                                                                                                                    //TRAMOS DE UN METRO DEL CUERPO DEL MURO
                                                                                                                    for(int i=0; i<nradios; i++){
                                                                                                                        // x is the depth below the top of the retained fill
                                                                                                                        // (z5 included), while emn = i + 1 is the depth
                                                                                                                        // below the stem top.
                                                                                                                        double x=z5+i+1;
                                                                                                                        // Factored active thrust down to x: 1.6·½·ka·γ·x².
                                                                                                                        double h3=0.8*ka*γ*Math.pow(x,2);
                                                                                                                        // Factored fill cohesion down to x, 1.6·2C·√ka·x in
                                                                                                                        // tonnes, taken off the thrust below.
                                                                                                                        double f=f1*x*Math.pow(ka,0.5)*1.6/1000;
                                                                                                                        if(caso.equals(getString(R.string.CS))){
                                                                                                                            if(ts.equals("Mononobe-Okabe")){
                                                                                                                                // Mononobe-Okabe section thrust 1.6·½·γ·x²·(1 −
                                                                                                                                // kv)·kas, with kv = 0.35·ao and θ = atan(0.5·ao/(1
                                                                                                                                // − 0.35·ao)), which match valorps' kh = 0.5·ao and
                                                                                                                                // kv = 0.7·kh; the static part h3 is taken off and f
                                                                                                                                // added back.
                                                                                                                                es=0.8*γ*Math.pow(x,2)*(1-valorao(zona,caso)*0.35)*valorkas(β,Φ,Math.atan(valorao(zona,caso)*0.5/(1-valorao(zona,caso)*0.35)),α1,δ)-h3+f;
                                                                                                                            }else{
                                                                                                                                // Seed: 0.6000000000000001 is 1.6·0.375 as it
                                                                                                                                // evaluates in floating point, the factored form of
                                                                                                                                // teosis' 0.375·γ·H²·ao.
                                                                                                                                es=0.6000000000000001*γ*Math.pow(x,2)*valorao(zona,caso);
                                                                                                                            }
                                                                                                                        }
                                                                                                                        // Factored surcharge thrust.
                                                                                                                        double ee=1.6*qcons*x*ka;
                                                                                                                        double emn=i+1;
                                                                                                                        // The water term starts once the section lies below
                                                                                                                        // the water-table top: Hmuro 6, hwn 3 and emn 4 give
                                                                                                                        // Hmuro − emn = 2 < 3, so y = 1.6·1 = 1.6.
                                                                                                                        if ((Hmuro-emn)<hwn){
                                                                                                                            y=1.6*(hwn+emn-Hmuro);
                                                                                                                        }
                                                                                                                        double mus11=x/3;
                                                                                                                        double mus33=x/2;
                                                                                                                        double mus2n=x*0.6;

                                                                                                                        // Section shear is the thrusts less cohesion, as a
                                                                                                                        // magnitude.
                                                                                                                        vucuerpo[i]=Math.abs(h3+es+ee-f);
                                                                                                                        // Section moment: active thrust at x/3, seismic at
                                                                                                                        // 0.6·x, surcharge and cohesion at x/2, water with
                                                                                                                        // arm (hwn + emn − Hmuro)/3.
                                                                                                                        double mus1=Math.abs(h3*mus11+mus2n*es+ee*mus33+(hwn+emn-Hmuro)/3*y-f*mus33);
                                                                                                                        // Effective depth at this section: thickness grows
                                                                                                                        // linearly from esup at the top by einc over Hp,
                                                                                                                        // less 0.07. esup 0.3, einc 0.3, Hp 3 and emn 1 give
                                                                                                                        // 0.1 + 0.3 − 0.07 = 0.33.
                                                                                                                        double mus2=emn*einc/Hp+esup-0.07;
                                                                                                                        // Stem shear capacity is the footing's
                                                                                                                        // √fcp·3.975·depth formula, written here as
                                                                                                                        // 0.3975·100·100/1000.
                                                                                                                        double mus3=Math.pow(fcp,0.5)*0.3975*100*100*mus2/1000;
                                                                                                                        double mus4=mus1*2.622;
                                                                                                                        double mus5=Math.pow(10,5)*mus4;
                                                                                                                        double dcm=mus2*100;

                                                                                                                        // Same flexure test as the heel, with dcm the depth
                                                                                                                        // in centimetres; a failing section only shows a
                                                                                                                        // Toast and the loop moves on to deeper sections.
                                                                                                                        if (mus5>=dcm*100*dcm*fcp){
                                                                                                                            Toast.makeText(this,R.string.Valflexcuerpo,Toast.LENGTH_SHORT).show();
                                                                                                                        }else{
                                                                                                                            // Steel for this section uses the footing's fac with
                                                                                                                            // this section's own depth mus2.
                                                                                                                            double Ascuerpo=fac*mus2*(1-Math.pow(1-mus4*Math.pow(10,5)/(Math.pow(dcm,2)*100*fcp),0.5));
                                                                                                                            // Limits are recomputed from mus2 but chosen by the
                                                                                                                            // footing's rule: As if it meets both, Asrt if it
                                                                                                                            // meets only the minimum, otherwise the larger of
                                                                                                                            // 1.33·As and Asrt.
                                                                                                                            double Asmincuerpo=Math.pow(fcp,0.5)*0.8/fc*mus2*100*100;
                                                                                                                            double Asmin3cuerpo=c14*mus2*100*100;
                                                                                                                            if (!(Asmincuerpo>Asmin3cuerpo)){
                                                                                                                                Asmincuerpo=Asmin3cuerpo;
                                                                                                                            }
                                                                                                                            double Asrtcuerpo=0.002*mus2*100*100/2;
                                                                                                                            if ((Ascuerpo>=Asmincuerpo)&(Ascuerpo>=Asrtcuerpo)){
                                                                                                                                Asreqcuerpo[i]=Ascuerpo;
                                                                                                                            }else if ((Ascuerpo>=Asmincuerpo)&(Ascuerpo<Asrtcuerpo)){
                                                                                                                                Asreqcuerpo[i]=Asrtcuerpo;
                                                                                                                            }else{
                                                                                                                                double As133=Ascuerpo*1.33;
                                                                                                                                if (As133>Asrtcuerpo){
                                                                                                                                    Asreqcuerpo[i]=As133;
                                                                                                                                }else{
                                                                                                                                    Asreqcuerpo[i]=Asrtcuerpo;
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Stirrups follow the footing formula with mus2 as
                                                                                                                            // the depth.
                                                                                                                            if (vucuerpo[i]<=mus3){
                                                                                                                                Avreqcuerpo[i]=0;
                                                                                                                            }else{
                                                                                                                                Avreqcuerpo[i]=(vucuerpo[i]-mus3)*10/(0.75*fc*mus2);
                                                                                                                            }
                                                                                                                            // profundidad stores emn, the depth below the stem
                                                                                                                            // top, not x.
                                                                                                                            profundidad[i]=emn;
                                                                                                                            vccuerpo[i]=mus3;
                                                                                                                        }
                                                                                                                    }

                                                                                                                    //Iteración para verificar al final del cuerpo del muro
                                                                                                                    if (Hp>nradios){
                                                                                                                        // Base-of-stem section for a fractional Hp: x = He −
                                                                                                                        // hfnd equals Hp + z5, and the result goes to index
                                                                                                                        // nradios with depth Hp.
                                                                                                                        double x=He-hfnd;
                                                                                                                        double h3=0.8*ka*γ*Math.pow(x,2);
                                                                                                                        double f=f1*x*Math.pow(ka,0.5)*1.6/1000;
                                                                                                                        if(caso.equals(getString(R.string.CS))){
                                                                                                                            if(ts.equals("Mononobe-Okabe")){
                                                                                                                                es=0.8*γ*Math.pow(x,2)*(1-valorao(zona,caso)*0.35)*valorkas(β,Φ,Math.atan(valorao(zona,caso)*0.5/(1-valorao(zona,caso)*0.35)),α1,δ)-h3+f;
                                                                                                                            }else{
                                                                                                                                es=0.6000000000000001*γ*Math.pow(x,2)*valorao(zona,caso);
                                                                                                                            }
                                                                                                                        }
                                                                                                                        double ee2=1.6*qcons*x*ka;
                                                                                                                        double y2;
                                                                                                                        // The water load is worked out afresh from the full
                                                                                                                        // stem height, 0 when the table is lower, and here
                                                                                                                        // it enters both shear and moment.
                                                                                                                        if (Hmuro-Hp<hwn){
                                                                                                                            y2=1.6*(hwn+Hp-Hmuro);
                                                                                                                        }else{
                                                                                                                            y2=0;
                                                                                                                        }
                                                                                                                        double mus11=x/3;
                                                                                                                        double mus33=x/2;
                                                                                                                        double mus2n=x*0.6;
                                                                                                                        double mus44=(hwn+Hp-Hmuro)/3;

                                                                                                                        vucuerpo[nradios]=Math.abs(h3+es+ee2+y2-f);
                                                                                                                        double mus1=Math.abs(h3*mus11+es*mus2n+ee2*mus33+y2*mus44-f*mus33);
                                                                                                                        // Hp·einc/Hp reduces to einc, so the base depth is
                                                                                                                        // esup + einc − 0.07.
                                                                                                                        double mus2=Hp*einc/Hp+esup-0.07;
                                                                                                                        double mus3=Math.pow(fcp,0.5)*0.3975*100*100*mus2/1000;
                                                                                                                        double mus4=mus1*2.622;
                                                                                                                        double mus5=Math.pow(10,5)*mus4;
                                                                                                                        double dcm=mus2*100;

                                                                                                                        if (mus5>=dcm*100*dcm*fcp){
                                                                                                                            Toast.makeText(this,R.string.Valflexcuerpo,Toast.LENGTH_SHORT).show();
                                                                                                                        }else{
                                                                                                                            double Ascuerpo=fac*mus2*(1-Math.pow(1-mus4*Math.pow(10,5)/(Math.pow(dcm,2)*100*fcp),0.5));
                                                                                                                            double Asmincuerpo=Math.pow(fcp,0.5)*0.8/fc*mus2*100*100;
                                                                                                                            double Asmin3cuerpo=c14*mus2*100*100;
                                                                                                                            if (!(Asmincuerpo>Asmin3cuerpo)){
                                                                                                                                Asmincuerpo=Asmin3cuerpo;
                                                                                                                            }
                                                                                                                            double Asrtcuerpo=0.002*mus2*100*100/2;
                                                                                                                            if ((Ascuerpo>=Asmincuerpo)&(Ascuerpo>=Asrtcuerpo)){
                                                                                                                                Asreqcuerpo[nradios]=Ascuerpo;
                                                                                                                            }else if ((Ascuerpo>=Asmincuerpo)&(Ascuerpo<Asrtcuerpo)){
                                                                                                                                Asreqcuerpo[nradios]=Asrtcuerpo;
                                                                                                                            }else{
                                                                                                                                double As133=Ascuerpo*1.33;
                                                                                                                                if (As133>Asrtcuerpo){
                                                                                                                                    Asreqcuerpo[nradios]=As133;
                                                                                                                                }else{
                                                                                                                                    Asreqcuerpo[nradios]=Asrtcuerpo;
                                                                                                                                }
                                                                                                                            }
                                                                                                                            if (vucuerpo[nradios]<=mus3){
                                                                                                                                Avreqcuerpo[nradios]=0;
                                                                                                                            }else{
                                                                                                                                Avreqcuerpo[nradios]=(vucuerpo[nradios]-mus3)*10/(fc*0.75*mus2);
                                                                                                                            }
                                                                                                                            profundidad[nradios]=Hp;
                                                                                                                            vccuerpo[nradios]=mus3;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // The arrays go whole; entHm, sent earlier, tells
                                                                                                                    // the results screen how many whole sections there
                                                                                                                    // are.
                                                                                                                    intent.putExtra("prof",profundidad);
                                                                                                                    intent.putExtra("Vucuerpo",vucuerpo);
                                                                                                                    intent.putExtra("fiVccuerpo",vccuerpo);
                                                                                                                    intent.putExtra("Avreqcuerpo",Avreqcuerpo);
                                                                                                                    intent.putExtra("Asreqcuerpo",Asreqcuerpo);


                                                                                                                    // The subscription flag is read again from the
                                                                                                                    // starting Intent.
                                                                                                                    suscripcion=getIntent().getStringExtra("suscripcion");
                                                                                                                    // Non-subscribers go through ConexionInternet2,
                                                                                                                    // which is handed the filled Intent and two
                                                                                                                    // callbacks, one for a connection and one for none.
                                                                                                                    if (suscripcion.equals("NO")){
                                                                                                                        //SI HAY INTERNET SE MUESTRA EL ANUNCIO, SI NO SE AVISA CON EL SNACKBAR
                                                                                                                        new ConexionInternet2(this,intent,
                                                                                                                                new ConexionInternet2.EntoncesHacer() {
                                                                                                                                    @Override
                                                                                                                                    public void cuandoHayInternet(Intent intent) {

                                                                                                                                        // With a connection, a loaded interstitial is shown
                                                                                                                                        // and its onAdClosed recomputes and starts the
                                                                                                                                        // results itself, so this Intent is not used;
                                                                                                                                        // without a loaded ad the results open at once.
                                                                                                                                        if (mInterstitialAd.isLoaded()){

                                                                                                                                            mInterstitialAd.show();
                                                                                                                                        }else{
                                                                                                                                            // The flag is forwarded so the next screen can
                                                                                                                                            // decide about ads the same way.
                                                                                                                                            intent.putExtra("suscripcion", suscripcion);

                                                                                                                                            startActivity(intent);
                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void cuandoNOHayInternet() {
                                                                                                                                        // Without a connection only the Snackbar appears and
                                                                                                                                        // no results screen opens.
                                                                                                                                        snackbarfuncion();
                                                                                                                                    }

                                                                                                                                }
                                                                                                                        ).execute();

                                                                                                                    }else{
                                                                                                                        // Subscribers skip both the check and the ad.
                                                                                                                        intent.putExtra("suscripcion", suscripcion);

                                                                                                                        startActivity(intent);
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

                        }

                    }


                }

            }

        }




    }
    //CREAR EL METODO ONRESUME //
    @Override
    protected void onResume() {

        // Measures the gap since the time last stored in "datos". A missing value reads as 0,
        // which makes the gap the whole current epoch time, always past the limit.
        long inicio = 0;
        long fin=0;
        long diferencia=0;
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        inicio = preferences.getLong("tiempo",0);
        fin = System.currentTimeMillis();
        diferencia = fin - inicio;
        // The limit is 1000·60·60·4.5 = 16,200,000 ms, four and a half hours. Past it the app
        // restarts at the splash screen and finishAffinity closes this activity and those below it
        // in the task; otherwise the time is refreshed so the gap counts from now.
        if ( diferencia > 1000*60*60*4.5 ) {
            Intent intent=new Intent(Main5Activity.this,MainSplashActivity.class);
            startActivity(intent);
            finishAffinity();
        }else{
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("tiempo", fin);
            // commit writes synchronously, so the time is stored before onResume goes on.
            editor.commit();
        }

        // Units are reloaded because the menu may have changed them while this screen was hidden.
        ActualizarUnidades();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stores the leave time that onResume compares against, again with a synchronous commit.
        SharedPreferences file = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = file.edit();
        editor.putLong("tiempo",  System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }


    //CALCULA EL VALOR Ka//
    public static double valorka(double β, double Φ, double α, double δ,String empuje) {
        double ka;
        // Rankine for sloping fill: cosβ·(cosβ − √(cos²β − cos²Φ))/(cosβ + √(…)), ignoring α and
        // δ. With β = 0 it reduces to (1 − sinΦ)/(1 + sinΦ), 1/3 for Φ = 30°, and the root stays
        // real while β ≤ Φ.
        if (empuje.equals("Rankine")){
            ka=(cos(β)*(cos(β)-(Math.pow((Math.pow(cos(β),2)-Math.pow(cos(Φ),2)),0.5))))/(cos(β)+(Math.pow((Math.pow(cos(β),2)-Math.pow(cos(Φ),2)),0.5)));}
        else{
            // Any other label uses the Coulomb expression with back-face angle α and wall friction
            // δ: α 90°, β 0, Φ 30° and δ 20° give about 0.297.
            ka=Math.pow(sin(α+Φ),2)/(Math.pow(sin(α),2)*sin(α-δ)*Math.pow((1+Math.pow((sin(Φ+δ)*sin(Φ-β)/(sin(α-δ)*sin(α+β))),0.5)),2));
        }
        return ka;
    }
    //CALCULA EL VALOR Kp//
    public static  double valorkp(double Φ2, double α, double δ,String empuje){
        double kp;
        if (empuje.equals("Rankine")){
            // Rankine passive for a level front: every cos(0) is 1, so this is (1 + sinΦ2)/(1 −
            // sinΦ2), 3 for Φ2 = 30°.
            kp=(cos(0)*(cos(0)+Math.pow((Math.pow(cos(0),2)-Math.pow(cos(Φ2),2)),0.5)))/(cos(0)-Math.pow((Math.pow(cos(0),2)-Math.pow(cos(Φ2),2)),0.5));}
        else{
            // Coulomb passive for a level front (the +0 angles) with wall friction δ.
            kp=Math.pow(sin(α-Φ2),2)/(Math.pow(sin(α),2)*sin(α+δ)*Math.pow((1-Math.pow((sin(Φ2+δ)*sin(Φ2+0)/(sin(α+δ)*sin(α+0))),0.5)),2));
        }
        return kp;
    }
    //FRACCIÓN DEL ESTADO PASIVO CONSIDERADA//
    public static double valorestadopasivo(String estado){
        double f4;
        // Exact label match; any label other than the first four, "100%" included, returns 1.
        if(estado.equals("0%")){
            f4=0;
        }else if(estado.equals("25%")){
            f4=0.25;
        }else if(estado.equals("50%")){
            f4=0.5;
        }else if(estado.equals("75%")){
            f4=0.75;
        }else{
            f4=1;
        }
        return f4;
    }

    //CALCULA EL EMPUJE SÍSMICO//
    public static  double valorps(String ts,String zona, String caso,Double β, Double Φ,Double α1, Double δ,Double γ,Double Hmuro,Double z5,Double ka1,Double c){
        double σs;
        // The static case, recognised by its two literal labels, has no seismic thrust.
        if (caso.equals("Caso Estático")|caso.equals("Static Case")) {
            σs=0;}
        else {
            double ao=valorao(zona,caso);
            // kh = ao/2 and kv = 0.7·kh: ao 0.3 gives kh 0.15, kv 0.105 and θ = atan(0.15/0.895) ≈
            // 0.166 rad.
            double kh=0.5*ao;
            double kv=0.7*kh;
            double θ=atan(kh/(1-kv));
            double kas=valorkas(β,Φ,θ,α1,δ);
            // The last argument, named c here, is the fill cohesion force f2 passed in by the
            // callers.
            σs=teosis(ts,γ,Hmuro,z5,ka1,c,kv,kas,ao);
        }
        return σs;
    }
    //VALOR Ao//
    public static double valorao(String zona, String caso){
        double ao;
        // The static case gives 0 whatever zone is selected.
        if (caso.equals("Caso Estático")|caso.equals("Static Case")) {
            ao=0;}
        else if(zona.equals("ZS1=0.2")) {
            ao=0.20;
        }else if(zona.equals("ZS2=0.3")) {
            ao=0.30;
        }else if(zona.equals("ZS3=0.4")) {
            ao=0.40;}
        else{
            // Any other label is taken as the custom coefficient from applyTexts;
            // Double.parseDouble throws NumberFormatException for text that is not a number, such
            // as the "other value" label itself.
            double num=Double.parseDouble(zona);
            ao=num;
        }
        return ao;
    }

    //COEFICIENTE Kas PARA EL CASO SÍSMICO//
    public static  double valorkas(double β, double φ, double θ, double α1,double δ){
        double ks;
        // fi is the fill friction angle reduced by the seismic angle θ.
        double fi=φ-θ;
        // While β stays below fi, sin(fi − β) is positive and the form with the square-root term
        // applies; otherwise that term is dropped, which keeps the root from going negative.
        if (β<fi){
            ks=(pow(cos(fi-α1),2))/(cos(θ)*pow(cos(α1),2)*cos(δ+α1+θ)*pow((Math.pow((sin(δ+φ)*sin(fi-β)/(cos(δ+θ+α1)*cos(β-α1))),0.5)+1),2));
        }else{ks=(pow(cos(fi-α1),2))/(cos(θ)*pow(cos(α1),2)*cos(δ+α1+θ));
        }
        return ks;
    }
    //TIPO DE EMPUJE SÍSMICO//
    public static  double teosis(String ts,Double γ, Double Hmuro,Double z5,Double ka1,Double c, Double kv, Double kas,Double ao){
        double σs;
        if (ts.equals("Mononobe-Okabe")){
            // Mononobe-Okabe: total thrust ½·γ·He²·(1 − kv)·kas, less the static thrust ka1, plus
            // c, giving the increment over the static case.
            σs=γ*0.5*(Hmuro+z5)*(Hmuro+z5)*(1-kv)*kas-ka1+c;}
        else{
            // Seed: 0.375·γ·He²·ao, straight from the zone coefficient.
            σs=γ*0.375*(Hmuro+z5)*(Hmuro+z5)*ao;
        }
        return σs;
    }

    //VALORES DE PRESION EN CONDICIÓN DE RIGIDEZ//
    public static double valorpmax(double e, double Bm, double W){
        double esfmax;
        // Inside the middle third (|e| ≤ Bm/6) pressure is trapezoidal, W/Bm·(1 + 6|e|/Bm): Bm 3,
        // W 30 and e 0.25 give 10·1.5 = 15.
        if(abs(e)<=Bm/6){
            esfmax=(W/Bm)*((6*abs(e)/Bm)+1);}
        else{
            // Outside it contact is triangular over 3·(Bm/2 − |e|): e = 0.75 gives 60/(3·0.75) ≈
            // 26.7.
            esfmax=2*W/(3*((Bm/2)-abs(e)));
        }
        return esfmax;
    }
    public static double valorpmin(double e, double Bm, double W){
        double esfmin;
        // The matching minimum is 10·0.5 = 5 for the same example, and 0 once the resultant leaves
        // the middle third, where part of the base carries no pressure.
        if (abs(e)<=Bm/6){
            esfmin=(W/Bm)*(1-(6*abs(e)/Bm));}
        else {esfmin=0;}
        return esfmin;
    }

    //FALLA POR CORTANTE//
    public static double  valornc( double Φ2, double Nq){
        double Nc;
        // Φ2 = 0 would divide by tan 0 = 0, so 5.14 is used there instead.
        if(Φ2==0){
            Nc=5.14;}
        else{
            Nc=(Nq-1)/tan(Φ2);
        }
        return Nc;
    }
    public static double  valork( double hfnd,double h2,double B){
        double k;
        // (hfnd + h2)/B: 1.5/3 = 0.5 is used as it is, while 4/2 = 2 becomes atan 2 ≈ 1.107
        // radians.
        if(((hfnd+h2)/B)<=1){
            k=(hfnd+h2)/B;}
        else{
            k=atan((hfnd+h2)/B);
        }
        return k;
    }
    //VALORES DE PRESION EN CONDICIÓN DE ÚLTIMO//
    public static double  valorpmaxu( double eu, double Bm,double We){
        double esfmaxu;
        // Same rule as valorpmax, applied to the factored eccentricity and load.
        if (abs(eu)<=Bm/6){
            esfmaxu=(We/Bm)*((6*abs(eu)/Bm)+1);}
        else{esfmaxu=2*We/(3*((Bm/2)-abs(eu)));
        }
        return esfmaxu;
    }
    public static double  valorpminu( double eu, double Bm, double We){
        double esfminu;
        // Same as valorpmin for the factored load.
        if(abs(eu)<=Bm/6){

            esfminu=(We/Bm)*(1-(6*abs(eu)/Bm));}
        else{
            esfminu=0;
        }
        return esfminu;
    }

    //REACCIÓN DEL SUELO BAJO EL TALÓN//
    public double  valorv1(double eu, double Bm, double esfmaxu, double esfminu, double b1){
        double v1;
        // Within the middle third the heel end carries esfminu and pressure rises by (esfmaxu −
        // esfminu)/Bm per unit length, so over b1 the force is a rectangle plus a triangle: Bm 3,
        // b1 1.5, 15 and 5 give 7.5 + 3.75 = 11.25.
        if (abs(eu)<=Bm/6){
            v1=esfminu*b1+(esfmaxu-esfminu)*b1/Bm*b1/2;}
        else{
            // Otherwise contact spans bt = 3·(Bm/2 − eu) from the toe. Only when it reaches past
            // the heel root (bt > Bm − b1) does the heel get the triangle tip b = bt − Bm + b1
            // long, with force esfmaxu/bt·b²/2; otherwise there is no reaction.
            double bt=3*(Bm/2-eu);
            if(bt>Bm-b1){
                double b =bt-Bm+b1;
                v1=esfmaxu/bt*b/2*b;
            }else{v1=0;}
        }
        return v1;
    }
    public static double valorm1(double eu, double Bm, double esfmaxu, double esfminu, double b1){
        double m1;
        if (abs(eu)<=Bm/6){
            // Moments about the heel root of the same shapes: rectangle at b1/2 and triangle at
            // b1/3, giving esfminu·b1²/2 + Δ·b1³/(6·Bm).
            m1=esfminu*b1*b1/2+(esfmaxu-esfminu)*b1/Bm*b1*b1/6;}
        else{
            double bt=3*(Bm/2-eu);
            if(bt>(Bm-b1)){
                double b=bt-Bm+b1;
                // The triangle tip's force times its arm b/3 gives esfmaxu·b³/(6·bt).
                m1=esfmaxu/bt*b/6*pow(b,2);
            }else{m1=0;}
        }
        return m1;
    }

    //REACCIÓN DEL SUELO BAJO EL PIE//
    public static double valorv1pie(double eu, double Bm, double esfmaxu, double esfminu, double a1){
        double v1pie;
        if (abs(eu)<=Bm/6){
            double dif=esfmaxu-esfminu;
            // q is the pressure gain from the heel end to the toe root, (Bm − a1)/Bm of the full
            // difference, so the toe carries esfminu + q at its root, rising to esfmaxu at its
            // tip.
            double q=(Bm-a1)*dif/Bm;
            // Rectangles esfminu·a1 and q·a1 plus the triangle (dif − q)·a1/2: Bm 3, a1 1, 15 and
            // 5 give q ≈ 6.67 and a force of 5 + 6.67 + 1.67 ≈ 13.33.
            v1pie=esfminu*a1+q*a1+(dif-q)*a1/2;}
        else{
            double bt=3*(Bm/2-eu);
            // With triangular contact, q is the pressure at the toe root when contact reaches past
            // it; when the whole contact length bt lies under the toe, the full triangle
            // esfmaxu·bt/2 acts there.
            if (bt>a1){
                double q=esfmaxu/bt*(bt-a1);
                v1pie=q*a1+(esfmaxu-q)*a1/2;}
            else{
                v1pie=esfmaxu*bt/2;
            }
        }
        return v1pie;
    }
    public static double valorm1pie(double eu, double Bm, double esfmaxu, double esfminu, double a1){
        double m1pie;
        if (abs(eu)<=Bm/6){
            double dif=esfmaxu-esfminu;
            double q=(Bm-a1)*dif/Bm;
            // Moments about the toe root: rectangles at a1/2 and the tip-heavy triangle at 2·a1/3,
            // which gives its a1²/3 term.
            m1pie=esfminu*a1*a1/2+q*a1*a1/2+(dif-q)*a1*a1/3;}
        else{
            double mitad=Bm/2-eu;
            double bt=mitad*3;
            if (bt>a1){
                double q=esfmaxu/bt*(bt-a1);
                m1pie=q*a1*a1/2+(esfmaxu-q)*a1*a1/3;}
            else{
                // The contact triangle's centroid lies bt/3 = mitad from the toe tip, so its arm
                // from the root is a1 − mitad.
                m1pie=esfmaxu*bt/2*(a1-mitad);
            }
        }
        return m1pie;
    }


    public void nf( View view) {
        // Shows a fixed help message; the View parameter lets the layout bind it as a click
        // handler.
        Toast.makeText( this,getString(R.string.Altnf),Toast.LENGTH_SHORT).show();
    }
    //AÑADIR UN MENÚ//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        // Returning true makes the inflated overflow menu visible.
        return true;
    }


    //SELECCIÓN DEL MENÚ//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Every branch writes into the same "datos" file that onResume, onPause and
        // ActualizarUnidades read.
        SharedPreferences file = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = file.edit();



        // Currency items each store a factor from resources, a currency code, a language code, a
        // country code and a symbol; this screen's calculation reads none of them.
        if (id == R.id.pesoargentino ) {
            editor.putString("factor",  getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dolaraustraliano ) {
            editor.putString("factor",  getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.boliviano ) {
            editor.putString("factor",  getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.realbrasileno) {
            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dolarcanadiense ) {
            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.francosuizo ) {
            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesochileno ) {
            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesocolombiano ) {
            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesocubano ) {
            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesodominicano ) {
            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.euro ) {
            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesomexicano ) {
            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.solperuano ) {
            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.guarani ) {
            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dolarestadounidense ) {
            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesouruguayo ) {
            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.bolivarsoberano) {
            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }else if (id == R.id.stu) {
            // The stu item uses metres, tonnes and kg/cm² with every factor "1", so typed values
            // enter the formulas unchanged.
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
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.mks) {//UNIDADES SISTEMA INTERNACIONAL//
            // The mks item keeps metres but switches the labels to KN-based units, and its factors
            // divide inputs back into internal units: 9.8067 for force, unit weight and surcharge,
            // 0.098067 for the MPa strengths and 98.067 for KPa cohesion.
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
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.Premium){
            Intent  intent = new Intent(Main5Activity.this,PremiumActivity.class);
            startActivity(intent);
        }
        // Labels and factors are reloaded after any item, so a unit change shows at once and the
        // next calculation uses it.
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);
    }
    //funcion ActualizarUnidades//
    public void ActualizarUnidades(){
        // Copies the unit preferences into the fields Calcular parses; a key never written comes
        // back as "", which the labels show as empty brackets.
        SharedPreferences miPreferencia= getSharedPreferences("datos", Context.MODE_PRIVATE);
        //obtener los datos
        longitud=miPreferencia.getString("long","");
        fuerza=miPreferencia.getString("fuer","");
        faclongitud=miPreferencia.getString("faclong","");
        facfuerza=miPreferencia.getString("facfuer","");
        sobrec=miPreferencia.getString("sobre","");
        esfuerzo=miPreferencia.getString("esf","");
        fcilindrico=miPreferencia.getString("fcili","");
        pesespecifico=miPreferencia.getString("pesesp","");
        facpeso=miPreferencia.getString("facpes","");
        facsobre=miPreferencia.getString("facsob","");
        facfcilindrico=miPreferencia.getString("facfcili","");
        facesfuerzo=miPreferencia.getString("facesf","");
        //ENCONTRAR IDS
        dimensionamiento=findViewById(R.id.dimensionamiento);
        // Captions are looked up on every call, which works because setContentView runs before the
        // first call in onCreate.
        nivelfreatico=findViewById(R.id.nivelfreatico);
        esfuerzofluencia=findViewById(R.id.esfuerzofluencia);
        esfuerzocilindrico=findViewById(R.id.esfuerzocilindrico);
        pesoespecificorelleno =findViewById(R.id.pesoespecificorelleno);
        pesoespecificosuelo =findViewById(R.id.pesoespecificosuelo);
        cohesionrelleno =findViewById(R.id.cohesionrelleno);
        cohesionsuelo =findViewById(R.id.cohesionsuelo);
        //Renombrar los ids
        dimensionamiento.setText(getString(R.string.Dim)+longitud+"]");
        // Hints show the unit in brackets, for example "[T/m²]" for the stu surcharge.
        sobrecarga.setHint("["+sobrec+"]");
        espesorsuperior.setHint(getString(R.string.EspeSupe));
        alturamuro.setHint("["+longitud+"]");
        alturarelleno2.setHint("["+longitud+"]");
        nivelfreatico.setText(getString(R.string.NivFrea)+" ["+longitud+"]");
        esfuerzofluencia.setText((getString(R.string.EsfFlu)+" ["+fcilindrico+"]"));
        esfuerzocilindrico.setText((getString(R.string.EsfCilin)+" ["+fcilindrico+"]"));
        pesoespecificorelleno.setText(getString(R.string.PesEsp1)+" ["+pesespecifico+"]");
        pesoespecificosuelo.setText(getString(R.string.PesoEsp2)+" ["+pesespecifico+"]");
        cohesionrelleno.setText(getString(R.string.Coh1)+" ["+esfuerzo+"]");
        cohesionsuelo.setText(getString(R.string.Coh2)+" ["+esfuerzo+"]");
        // Typical-range hints follow the force factor, "1" for tonnes and "9.8067" for KN; any
        // other value leaves the earlier hints in place.
        if (facfuerza.equals("1")) //EN ESTE CASO LA UNIDAD ELEGIDA ES T SINO ES KN
        {
            esfy.setHint("2800-4200");
            fcilin.setHint("150-350");
            pesoespecifico1.setHint("1.5-3.5");
            pesoespecifico2.setHint("1.5-3.5");
            cohesion1.setHint("0-1");
            cohesion2.setHint("0-1");
        }else if(facfuerza.equals("9.8067")){//EN ESTE CASO KN
            // The KN ranges are the tonne ranges scaled by about 0.098 for the strengths, 9.8 for
            // unit weights and 98 for cohesion.
            esfy.setHint("280-420");
            fcilin.setHint("15-35");
            pesoespecifico1.setHint("14.7-34.3");
            pesoespecifico2.setHint("14.7-34.3");
            cohesion1.setHint("0-100");
            cohesion2.setHint("0-100");
        }
    }
}
