/*
 * Sizes a stepped retaining wall built from stacked blocks. It validates the dimensions and soil
 * data, computes earth, surcharge, water and optional seismic thrusts, and checks overturning,
 * sliding and bearing for the whole wall and at each block joint. The results go as Intent extras
 * to Main23Activity. Calcular runs the checks and launches the results. For non-subscribers it
 * goes through a connectivity check and an interstitial ad, and when the ad closes the same
 * calculation is rerun from the current fields. Unit labels and conversion divisors come from the
 * shared "datos" preferences, which the options menu writes and ActualizarUnidades reads on every
 * resume.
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
 * Implements the dialog's listener so the custom seismic coefficient typed in
 * DialogAceleracionMaxima comes back through applyTexts, and a cancel comes back through negative.
 */
public class Main21Activity extends AppCompatActivity implements DialogAceleracionMaxima.DialogAceleracionMaximaListener {

    /**
     * Truncated value of pi used for every degree-to-radian conversion, for the PI/2 wall-back
     * angle passed to the Coulomb formulas, and as the exponent factor in the bearing factor Nq.
     */
    private static final double PI = 3.14159265358979;

    /**
     * Copied from the launching Intent's "suscripcion" extra and forwarded to the results screen.
     * Only the exact value "NO" keeps the banner visible and sends Calcular through the
     * connectivity check and interstitial path.
     */
    String suscripcion;
    /**
     * Input fields. Lengths are divided by faclongitud, unit weights by facpeso, cohesions by
     * facesfuerzo and the surcharge by facsobre. The three angle fields (backfill slope and the
     * two friction angles) are read directly in degrees.
     */
    private EditText relleno,friccioninterna1,pesoespecifico1,cohesion1,sobrecarga,alturarelleno2,alturabloque,anchobloque,friccioninterna2,pesoespecifico2,cohesion2,nfrea,alturamuro,anchomuro;
    /**
     * Option pickers whose selected labels are compared as text. The passive-state spinner is
     * mapped by valorestadopasivo, and the seismic zone is mapped by valorao, which falls back to
     * parsing a custom number.
     */
    private Spinner zonasismica,teoriadeempujes,teoriasismica,estadopasivo,casoaevaluar;
    private AdView aviso;
    /**
     * Unit labels and conversion divisors, stored as strings and filled by ActualizarUnidades from
     * the "datos" preferences. The divisors are parsed with Double.parseDouble on every
     * calculation, so ActualizarUnidades must have run before Calcular or onAdClosed.
     */
    private String fuerza,faclongitud,facfuerza,facesfuerzo,pesespecifico,esfuerzo,longitud,facsobre,facpeso,sobrec;
    TableRow tablerow;
    private TextView dimensionamiento,nivelfreatico,pesoespecificorelleno,pesoespecificosuelo,cohesionrelleno,cohesionsuelo;
    ConstraintLayout layout;
    /**
     * Set to true by the first onItemSelected call on the zone spinner, so the selection the
     * spinner reports when it is first laid out never opens the custom-value dialog. Only later
     * user selections of the last entry do.
     */
    private boolean bandera = false;

    /**
     * Loaded in onCreate and reloaded after each close. Calcular shows it only when it has
     * finished loading. Otherwise the results screen opens directly.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main21);
        setTitle(R.string.murodegavion);

        // Initialises the Mobile Ads SDK with the identifier kept in the string resource before
        // the banner and interstitial requests below are made.
        MobileAds.initialize(this,getString(R.string.Ban));
        aviso = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        // The launching Intent must carry this extra. The equals call on the next line runs on
        // whatever value it returns.
        suscripcion = getIntent().getStringExtra("suscripcion");

        // For subscribers the banner is only hidden with GONE; its load request above has already
        // been issued.
        if (!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }

        // Root layout, kept as the anchor view for the no-connection Snackbar in snackbarfuncion.
        layout = findViewById(R.id.layout);

        //Inicio de intertial
        mInterstitialAd = new InterstitialAd(Main21Activity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.Int));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The ad is shown only from the end of Calcular, after every input check (including the
        // eccentricity limit) has passed. So this listener rebuilds the results Intent from the
        // current fields without validating them again, and then opens the results screen.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Requests the next interstitial right away, so a later calculation can show an ad
                // again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // From here to the Intent launch, the code repeats Calcular's computation step by
                // step. Any change to a formula there has to be mirrored here, or the results seen
                // after an ad will differ from those seen without one.
                String val1 = sobrecarga.getText().toString();
                double val21,val2 = Double.parseDouble(val1);
                double val4,val5,val6,val7,val8,val10,val11,val12,val13,val15,val16,val17,val18;
                String val = zonasismica.getSelectedItem().toString();
                String teoria = teoriadeempujes.getSelectedItem().toString();
                String teoria2 = teoriasismica.getSelectedItem().toString();
                String val14 = estadopasivo.getSelectedItem().toString();
                String val19 = casoaevaluar.getSelectedItem().toString();

                val21 = val2/Double.parseDouble(facsobre);

                String val51S = alturamuro.getText().toString();
                val5 = Double.parseDouble(val51S)/Double.parseDouble(faclongitud);

                String val61S = alturabloque.getText().toString();
                val6 = Double.parseDouble(val61S)/Double.parseDouble(faclongitud);

                String val41S = alturarelleno2.getText().toString();
                val4 = Double.parseDouble(val41S)/Double.parseDouble(faclongitud);

                String val71S = anchobloque.getText().toString();
                val7 = Double.parseDouble(val71S)/Double.parseDouble(faclongitud);

                String val81S = anchomuro.getText().toString();
                val8 = Double.parseDouble(val81S)/Double.parseDouble(faclongitud);

                String val101S = nfrea.getText().toString();
                val10 = Double.parseDouble(val101S)/Double.parseDouble(faclongitud);

                String val11S = relleno.getText().toString();
                val11 = Double.parseDouble(val11S);

                String val12S = friccioninterna1.getText().toString();
                val12 = Double.parseDouble(val12S);

                String val13S = pesoespecifico1.getText().toString();
                val13 = Double.parseDouble(val13S)/Double.parseDouble(facpeso);

                String val15S = cohesion1.getText().toString();
                val15 = Double.parseDouble(val15S)/Double.parseDouble(facesfuerzo);

                String val16S = friccioninterna2.getText().toString();
                val16 = Double.parseDouble(val16S);

                String val17S = pesoespecifico2.getText().toString();
                val17 = Double.parseDouble(val17S)/Double.parseDouble(facpeso);

                // Indexed from 1 up to pisos. Calcular rejects more than 10 layers, so a size of
                // 100 is never exceeded. Index 0 stays unused.
                double pesmax[] = new double[100];
                double pesmin[] = new double[100];
                double pes1[] = new double[100];
                double mom1[] = new double[100];
                double mom2[] = new double[100];

                String val18S = cohesion2.getText().toString();
                val18 = Double.parseDouble(val18S)/Double.parseDouble(facesfuerzo);

                // Angles arrive in degrees. The wall friction angles are taken as two thirds of
                // each soil's friction angle. Because (float)2/3 is computed in float, the factor
                // is 0.6666667 rather than the full double value.
                double val11rad = val11*PI/180;
                double val12rad = val12*PI/180;
                double deltaact = val12rad*((float)2/3);
                double val16rad = val16*PI/180;
                double deltapas = val16rad*((float)2/3);
                // Number of block layers: wall height over block height. It is rounded here, while
                // Calcular first requires the ratio to be within 1e-9 of an integer.
                double pisos = Math.round(val5/val6);
                Intent act = new Intent(Main21Activity.this,Main23Activity.class);

                act.putExtra("pisos",pisos);

                // Active coefficient for backfill slope val11rad and backfill friction angle
                // val12rad, with a vertical wall back (PI/2) and the two-thirds wall friction. The
                // Rankine or Coulomb form is chosen by the spinner text.
                double ka = valorka(val11rad,val12rad,PI/2,deltaact,teoria);
                // Each layer above the first is set back by half a block width, so the sloping
                // backfill rises tan(beta)*val7/2 per extra layer. With beta = 10°, val7 = 1 and
                // pisos = 3, the rise is 0.1763*1/2*2 = 0.1763, and this is added to the wall
                // height in asumt.
                double dif1 = Math.tan(val11rad)*val7;
                double dif = dif1/2*(pisos-1);
                double tka = 0.5*ka*val13;
                double asumt = val5+dif;
                // Static active thrust 0.5*Ka*gamma*H², using the effective height asumt that
                // includes the slope rise.
                double pact = tka*Math.pow(asumt,2);
                double alphacohesionact = 100*100*2*val15;
                // Cohesion term 2*c*H*sqrt(Ka) times the fixed factor 100*100/1000 that the code
                // applies to every cohesion. It later adds to the resisting side of both checks.
                double cohesionact = alphacohesionact*asumt*Math.pow(ka,0.5)/1000;
                // Passive coefficient for the foundation soil's friction angle, with the same
                // theory choice as the active side and its own two-thirds wall friction.
                double kp = valorkp(val16rad,PI/2,deltapas,teoria);
                double alphacohesionpas = 100*100*2*val18;
                double cohesionpas1 = alphacohesionpas* val4*Math.pow(kp,0.5)/1000;
                double cohesionpas = cohesionpas1;
                // Fraction of full passive resistance taken into account: 0, 0.25, 0.5, 0.75 or 1
                // from the spinner. It scales both the passive thrust and the passive cohesion, so
                // 0% removes every passive term.
                double k = valorestadopasivo(val14);
                double alphapas = 0.5*k;
                // Passive thrust 0.5*k*Kp*gamma2*Df² over the embedment depth val4. It is exactly
                // 0 when k is 0, and that zero selects the factor-of-safety threshold below.
                double pppas = alphapas*kp* val17*val4*val4;
                double cohesionpasreal = k*cohesionpas;
                // Seismic thrust increment. It is 0 for the static case label. Otherwise it is the
                // Mononobe-Okabe or Seed value computed by valorps from the static thrust pact and
                // the cohesion term.
                double kas = valorps(teoria2,val,val19,val11rad,val12rad,0.0,deltaact,val13,val5,dif,pact,cohesionact);

                // Surcharge thrust q*H*Ka over the effective height.
                double sobreact = val21*asumt*ka;
                // Water thrust, taken as the water height times 1. The overturning arm val10/3 is
                // applied further on.
                double agua = val10*1;
                double sval = 0;
                double sval1 = 0;
                double sval2 = 0;
                double sval3 = 0;
                // Layer i from the top has i blocks. So sval sums the block counts 1+2+…+n, and
                // sval1 sums 0+1+…+(n-1), which counts the half-width steps carrying soil. For
                // pisos = 3, sval = 6 and sval1 = 3. pes1 and mom2 collect the lever-arm sums used
                // by the resisting moment.
                for (int i=1; i<=pisos; i++){
                    pesmax[i] = i;
                    sval += pesmax[i];
                    pesmin[i] = i-1;
                    sval1 += pesmin[i];
                    pes1[i]= pesmax[i]*pisos*val7/2;
                    sval2+=pes1[i];
                    mom1[i]=pisos*val7-pesmin[i]*val7/4;
                    mom2[i]=mom1[i]*pesmin[i]*val13*val6*val7/2;
                    sval3+=mom2[i];
                }

                // Weight of one block: the constant 1.8 times block height times block width
                // ("Peso del bloque real" in Calcular). Multiplied by the total block count it
                // gives the whole wall weight.
                double pesmuro = 1.8*val6*val7;
                double smpesmuro = pesmuro*sval;

                // Soil resting on the steps: one half-block-wide prism per step, sval1 of them,
                // times gamma1. psuelo1 adds the triangular wedge from the sloping backfill, which
                // grows with (pisos-1)².
                double psuelo = val6*val7/2*sval1*val13;
                double psuelo1 = Math.pow(pisos-1,2)*(val7*val7/8)*Math.tan(val11rad)*val13;
                double psuelo2 = psuelo+psuelo1;

                double kp1, xmp2, fsdesliz, xm;
                // xmp2 and kp1 are volumes (soil weight over gamma1, and wall weight over the
                // block constant 1.8) sent as quantities "cant1" and "cant2". xmp2 is then reused
                // for the sliding resistance.
                xmp2 = psuelo2/val13;
                act.putExtra("cant1",xmp2);
                kp1=smpesmuro/1.8;
                act.putExtra("cant2",kp1);

                // Overturning moment about the toe: static thrust at H/3, seismic increment at
                // 0.6H, surcharge at H/2 and water at val10/3.
                double mdespren = asumt/3*pact+asumt*0.6*kas+sobreact*(asumt/2)+val10/3*agua;
                // Resisting moment: block weights on their arms, soil on the steps and the slope
                // wedge on its centroid arm, passive thrust at Df/3, active cohesion at H/2 and
                // passive cohesion at Df/2.
                double mestab = sval2*pesmuro+(sval3+(val7/2*(pisos-1)*2/3+(pisos+1)*val7/2)*psuelo1)+val4/3*pppas+asumt/2*cohesionact+cohesionpasreal*(val4/2);
                double fsvolc = mestab/mdespren;
                act.putExtra("fsvolc",fsvolc);

                // Required overturning factor: 2 for the static case with some passive resistance,
                // 1.5 for the static case without it, and 1.3 for any other case. The matching
                // condition text is sent alongside the pass/fail label.
                if (val19.equals(getString(R.string.CE)) && pppas>0){
                    if (fsvolc>=2){
                        act.putExtra("vvolc",getString(R.string.Valcump));
                    }else {
                        act.putExtra("vvolc",getString(R.string.Valnocump));
                    }
                    act.putExtra("condicionvolc",getString(R.string.Valfsvolc2));
                }else{
                    if (val19.equals(getString(R.string.CE)) && pppas==0){
                        if (fsvolc>=1.5){
                            act.putExtra("vvolc",getString(R.string.Valcump));
                        }else {
                            act.putExtra("vvolc",getString(R.string.Valnocump));
                        }
                        act.putExtra("condicionvolc",getString(R.string.Valfsvolc15));
                    }else {
                        if (fsvolc>=1.3){
                            act.putExtra("vvolc",getString(R.string.Valcump));
                        }else {
                            act.putExtra("vvolc",getString(R.string.Valnocump));
                        }
                        act.putExtra("condicionvolc",getString(R.string.Valfsvolc13));
                    }
                }

                // Total vertical load on the base: wall weight plus soil on the steps plus the
                // slope wedge. It serves as the normal force for sliding, eccentricity and base
                // pressure.
                xm=smpesmuro+psuelo+psuelo1;
                // Base friction is taken as two thirds of the total load times tan(phi2), the
                // tangent of the full foundation friction angle.
                xmp2= (float)2/3*xm*Math.tan(val16rad);
                // Base adhesion: 0.6 times the foundation cohesion over the base width val8, with
                // the same 100*100/1000 factor as the other cohesion terms.
                double cohesionbase = 0.6*val18*100*100*val8/1000;
                // Sliding factor: base friction, adhesion, active cohesion and the passive terms,
                // over the sum of all horizontal thrusts.
                fsdesliz = (xmp2+cohesionbase+cohesionact+pppas+cohesionpasreal)/(pact+kas+sobreact+agua);
                act.putExtra("fsdesliz",fsdesliz);

                // Same threshold selection as for overturning (2, 1.5 or 1.3), applied to the
                // sliding factor.
                if (val19.equals(getString(R.string.CE)) && pppas>0){
                    if (fsdesliz>=2){
                        act.putExtra("vdesliz",getString(R.string.Valcump));
                    }else {
                        act.putExtra("vdesliz",getString(R.string.Valnocump));
                    }
                    act.putExtra("condiciondesliz",getString(R.string.Valfsdesliz2));
                }else {
                    if (val19.equals(getString(R.string.CE)) && pppas==0){
                        if (fsdesliz>=1.5){
                            act.putExtra("vdesliz",getString(R.string.Valcump));
                        }else {
                            act.putExtra("vdesliz",getString(R.string.Valnocump));
                        }
                        act.putExtra("condiciondesliz",getString(R.string.Valfsdesliz15));
                    }else {
                        if (fsdesliz>=1.3){
                            act.putExtra("vdesliz",getString(R.string.Valcump));
                        }else {
                            act.putExtra("vdesliz",getString(R.string.Valnocump));
                        }
                        act.putExtra("condiciondesliz",getString(R.string.Valfsdesliz13));
                    }
                }

                // Eccentricity of the resultant from the base centre: B/2 minus the net moment
                // over the vertical load. With B = 3, a net moment of 12 and a load of 10, e = 1.5
                // - 1.2 = 0.3.
                double exc = val8/2-(mestab-mdespren)/xm;//Excentricidad
                // Peak base pressure. valorpmax chooses the trapezoidal or triangular distribution
                // from |e| against B/6.
                double pmax = valorpmax(exc,val8,xm);
                valorpmin(exc,val8,xm);
                act.putExtra("pmax",pmax);
                // Bearing factor Nq = e^(pi*tan(phi2))*tan²(pi/4 + phi2/2). For phi2 = 30°, tan =
                // 0.5774, so e^1.814 = 6.13 and tan²(60°) = 3, giving Nq ≈ 18.4.
                double nt = Math.pow(2.71828182845905,Math.tan(val16rad)*PI);
                double nt2 = Math.pow(Math.tan(PI/4+val16rad/2),2);
                double nq = nt*nt2;
                double nc1 = val18*100*100;
                // Cohesion term c*Nc, with the cohesion scaled by 100*100/1000 and Nc from
                // valornc. The overburden term gamma2*Df*Nq follows.
                double nc = nc1/1000*valornc(val16rad,nq);
                double nc2 = val17*val4*nq;
                double nv2 = nq+1;
                double nv3 = 2*Math.tan(val16rad);
                // Self-weight term 0.5*gamma2*B'*Ngamma, with Ngamma = 2(Nq+1)tan(phi2) and the
                // effective width B' = B - 2e, so eccentric loads shrink the bearing width.
                double nv1 = val17*0.5*(val8-2*exc)*(nv2*nv3);
                double nNq = nc + nc2 + nv1;
                double esfads;
                // Allowable bearing pressure: the ultimate value divided by 2.5 for the static
                // label and by 1.5 for any other case.
                if (val19.equals(getString(R.string.CE))){
                    esfads = nNq/2.5;
                    act.putExtra("esfadm",esfads);
                }else{
                    esfads = nNq/1.5;
                    act.putExtra("esfadm",esfads);
                }

                // Horizontal seismic coefficient kh = 0.5*Ao. The vertical factor is 1 - 0.7*kh,
                // and the Mononobe-Okabe seismic angle is atan(kh/(1-0.7kh)). For Ao = 0.4, kh =
                // 0.2, the vertical factor is 0.86 and the angle is atan(0.2326) ≈ 13.1°. The
                // static case gives Ao = 0, so the angle is 0.
                double aasis = valorao(val,val19)*0.5;
                double val22 = 1-0.7*aasis;
                double esis = Math.atan(aasis/val22);
                // Per-joint factors are kept in double arrays and then stored as text. Only
                // indices 1 to pisos-1 are filled; the remaining slots of the String arrays sent
                // to the results screen stay null.
                String[] fsV = new String[100];
                String[] fsD = new String[100];
                double [] fsA1 = new double[100];
                double [] fsA2 = new double[100];
                double as1 = 0.0;

                //Factores de seguridad por cada nivel del muro
                for (int i=1; i<=pisos-1; i++){
                    double as2 = val7/2*(i-1);
                    double as3 = Math.tan(val11rad)*as2;
                    double hb = val6*i;
                    double altura = hb+as3;
                    double as4 = Math.pow(altura,2)*tka;
                    double asumt1 = alphacohesionact*altura*Math.pow(ka,0.5)/1000;
                    double xkas1;//Empuje activo con sismo

                    // Joint seismic thrust, only for the seismic label. For Mononobe-Okabe it is
                    // the full seismic thrust minus the static one plus the cohesion term. For
                    // Seed it is 0.375*gamma*h²*Ao.
                    if (val19.equals(getString(R.string.CS))){
                        if (teoria2.equals("Mononobe-Okabe")){
                            xkas1 = val13*0.5*Math.pow(altura,2)*val22*valorkas(val11rad,val12rad,esis,0.0,deltaact)-as4+asumt1;
                        }else{
                            xkas1 = 0.375*val13*Math.pow(altura,2);
                            xkas1 = valorao(val,val19)*xkas1;
                        }
                    }else {
                        xkas1 = 0;
                    }

                    double as5 = val21*altura*ka;//Empuje de la sobrecarga
                    // Water acts on a joint only when it rises above it, that is when the water
                    // height exceeds val5 - hb. With val5 = 3, val10 = 1.5 and hb = 2, the water
                    // above the joint is 0.5.
                    double as6 = val5-hb;
                    double agua1;

                    if(as6<val10){
                        agua1 = (hb+val10-val5)*1;
                    }else{
                        agua1 = 0;
                    }

                    // as1 accumulates 1+2+…+i, the number of blocks in the top i layers. It runs
                    // across the loop, so iterations must go in increasing i.
                    pesmax[i] = i;
                    as1 += pesmax[i];
                    pes1[i] = as1*i*val7/2;
                    double pesmuro1 = pesmuro*as1;
                    double sval4 = 0;

                    // Rebuilds the step-soil moment sum for the top i layers only, with arms
                    // measured from the width of layer i, overwriting the slots the whole-wall
                    // loop left.
                    for(int i1=1;i1<=i;i1++){
                        pesmin[i1]=i1-1;
                        mom1[i1]= i*val7-pesmin[i1]*val7/4;
                        mom2[i1]=mom1[i1]*pesmin[i1]*val13*val6*val7/2;
                        sval4+=mom2[i1];
                    }

                    // Slot i of mom1 is reused to hold the soil weight on the steps of layer i,
                    // which is added to the block weight in the joint sliding factor.
                    mom1[i]=pesmin[i]*val13*val6*val7/2;
                    double as7 = Math.pow(i-1,2)*(val7*val7/8)*Math.tan(val11rad)*val13;
                    double as8 = as2*2/3+(i+1)*val7/2;
                    double as9 = altura/2;

                    // Joint overturning factor: block and step-soil moments plus cohesion, over
                    // the moments of the static, surcharge, water and seismic thrusts at height
                    // altura.
                    fsA1[i] = (pes1[i]*pesmuro+as9*asumt1+(sval4+as7*as8))/(altura/3*as4+as5*as9+(hb+val10-val5)/3*agua1+altura*0.6*xkas1);
                    fsA2[i] = ((pesmuro1+mom1[i])*((float)2/3)*Math.tan(val16rad)+cohesionbase+asumt1)/(as4+as5+agua1+xkas1);

                    // Rounded to one decimal before being stored as text. For example, 1.2345
                    // becomes round(12.345)/10 = 1.2.
                    fsA1[i] = ((double)Math.round(fsA1[i]*10))/10;
                    fsA2[i] = ((double) Math.round(fsA2[i]*10))/10;

                    fsV[i]=fsA1[i]+"";
                    fsD[i]=fsA2[i]+"";
                }


                act.putExtra("fsvolca",fsV);
                act.putExtra("FSdesliza",fsD);

                double varfdes, varfvolc;
                String conv, cond;

                // The per-joint factors are judged against 1.5 for the static label and 1.3
                // otherwise. Unlike the whole-wall check, there is no stricter threshold when
                // passive resistance is counted.
                if (val19.equals(getString(R.string.CE))){
                    varfdes=1.5;
                    varfvolc=1.5;
                    conv=getString(R.string.Valcondvolc15);
                    cond=getString(R.string.Valconddesliz15);
                }else{
                    varfdes=1.3;
                    varfvolc=1.3;
                    conv=getString(R.string.Valcondvolc13);
                    cond=getString(R.string.Valconddesliz13);
                }

                act.putExtra("pccondicionvolc",conv);
                act.putExtra("Varfsvolc",varfvolc);
                act.putExtra("pccondiciondesliz",cond);
                act.putExtra("Varfsdesliz",varfdes);
                // Forwarded so the results screen applies the same ad behaviour.
                act.putExtra("suscripcion",suscripcion);

                startActivity(act);
            }


        });


        sobrecarga = (EditText) findViewById(R.id.sobrecarga);
        alturarelleno2 = (EditText) findViewById(R.id.alturarelleno2);
        alturamuro = (EditText) findViewById(R.id.alturamuro);
        alturabloque = (EditText) findViewById(R.id.alturabloque);
        anchomuro = (EditText) findViewById(R.id.anchomuro);
        anchobloque = (EditText) findViewById(R.id.anchobloque);
        nfrea = (EditText) findViewById(R.id.nfrea);
        relleno = (EditText) findViewById(R.id.relleno);
        friccioninterna1 = (EditText) findViewById(R.id.friccioninterna1);
        pesoespecifico1 = (EditText) findViewById(R.id.pesoespecifico1);
        cohesion1 = (EditText) findViewById(R.id.cohesion1);
        friccioninterna2 = (EditText) findViewById(R.id.friccioninterna2);
        pesoespecifico2 = (EditText) findViewById(R.id.pesoespecifico2);
        cohesion2 = (EditText) findViewById(R.id.cohesion2);
        zonasismica = (Spinner) findViewById(R.id.zonasismica);
        teoriadeempujes = (Spinner) findViewById(R.id.teoriadeempujes);
        teoriasismica = (Spinner) findViewById(R.id.teoriasismica);
        estadopasivo = (Spinner) findViewById(R.id.estadopasivo);
        casoaevaluar = (Spinner) findViewById(R.id.casoaevaluar);

        // Three fixed zone coefficients and a last entry that opens the custom-value dialog.
        // valorao matches the first three by their exact text, so the labels must not be changed
        // on their own.
        String[] items = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4",getString(R.string.OtroValor)};
        String[] items1 = new String[]{"Rankine", "Coulomb"};
        String[] items2 = new String[]{"Mononobe-Okabe", "Seed"};
        String[] items3 = new String[]{"0%", "25%", "50%","75%","100%"};
        // valorps and valorao recognise the static case only by the literal texts "Caso Estático"
        // or "Static Case". The CE resource must resolve to one of these, or static runs will try
        // to compute a seismic thrust.
        String[] items4 = new String[]{getString(R.string.CE), getString(R.string.CS)};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones, items);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones, items1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones, items2);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones, items3);
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones, items4);

        zonasismica.setAdapter(adapter);
        teoriadeempujes.setAdapter(adapter1);
        teoriasismica.setAdapter(adapter2);
        estadopasivo.setAdapter(adapter3);
        casoaevaluar.setAdapter(adapter4);

        // Opens the custom-coefficient dialog when the user picks the last entry, after the
        // initial callback has been consumed via bandera.
        zonasismica.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!bandera){
                    bandera = true;
                }else {
                    if (zonasismica.getSelectedItem().toString().equals(getString(R.string.OtroValor))){
                        opendialog();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows the custom-coefficient dialog. Its answer returns asynchronously through applyTexts or
     * negative.
     */
    public void opendialog() {
        DialogAceleracionMaxima dialogAceleracionMaxima = new DialogAceleracionMaxima();
        dialogAceleracionMaxima.show(getSupportFragmentManager(),"Dialogo Acel Max");
    }

    /**
     * Puts the typed coefficient into slot 3 of a rebuilt zone list and selects it, so valorao
     * later parses it as a number. An empty answer becomes "0". Only the latest custom value is
     * kept. The resulting selection is not the last entry, so the dialog does not reopen.
     */
    @Override
    public void applyTexts(String Azs) {
        if(Azs.equals("")){
            Azs = "0";
        }
        zonasismica = (Spinner) findViewById(R.id.zonasismica);

        String[] items = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4",Azs,getString(R.string.OtroValor)};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones, items);

        zonasismica.setAdapter(adapter);
        zonasismica.setSelection(3);
    }

    /**
     * Cancel path: restores the default zone list and selects the first zone, so "other value"
     * does not stay selected without a number behind it.
     */
    @Override
    public void negative() {
        zonasismica = (Spinner) findViewById(R.id.zonasismica);

        String[] items = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4",getString(R.string.OtroValor)};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.spinner_item_consideraciones, items);

        zonasismica.setAdapter(adapter);
        zonasismica.setSelection(0);
    }

    /**
     * Long Snackbar on the root layout with centred text in a custom colour, shown when the
     * connectivity check reports no internet.
     */
    public void snackbarfuncion(){
        final Snackbar snackbar = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout sbview = (Snackbar.SnackbarLayout)snackbar.getView();
        TextView tv = (TextView) sbview.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#FFCDD2"));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();

    }

    /**
     * Button handler. Each input is checked in a fixed order, and the first empty or lone "."
     * field (or out-of-range value) shows its own toast and stops the run. Only a fully valid,
     * geometrically consistent wall reaches the results or ad path.
     */
    public void Calcular(View view) {
        String val1 = sobrecarga.getText().toString();
        String val = zonasismica.getSelectedItem().toString();
        String teoria = teoriadeempujes.getSelectedItem().toString();
        String teoria2 = teoriasismica.getSelectedItem().toString();
        String val14 = estadopasivo.getSelectedItem().toString();
        String val19 = casoaevaluar.getSelectedItem().toString();
        // In the seismic case a selected "other value" has no number to parse, so the dialog opens
        // first and the user must press calculate again. In the static case valorao returns 0
        // without reading the zone.
        if (val.equals(getString(R.string.OtroValor)) && val19.equals(getString(R.string.CS))){
            opendialog();
            return;
        }

        // Non-short-circuit | evaluates both tests. Neither can throw, so the result equals that
        // of ||.
        if (val1.isEmpty() | val1.equals(".")){
            Toast.makeText(this,R.string.Valq,Toast.LENGTH_SHORT).show();
        }else {
            double val2 = Double.parseDouble(val1);
            double val21 = val2/Double.parseDouble(facsobre);
            //5
            String val51S = alturamuro.getText().toString();
            if (val51S.isEmpty() | val51S.equals(".")){
                Toast.makeText(this,R.string.ValHm,Toast.LENGTH_SHORT).show();
            }else {
                double val5 = Double.parseDouble(val51S)/Double.parseDouble(faclongitud);
                //6
                String val61S = alturabloque.getText().toString();
                if (val61S.isEmpty() | val61S.equals(".")){
                    Toast.makeText(this,R.string.Valhbloque,Toast.LENGTH_SHORT).show();
                }else {
                    double val6 = Double.parseDouble(val61S)/Double.parseDouble(faclongitud);
                    //4
                    String val41S = alturarelleno2.getText().toString();
                    if (val41S.isEmpty() | val41S.equals(".")){
                        Toast.makeText(this,R.string.Valh2,Toast.LENGTH_SHORT).show();
                    }else {
                        double val4 = Double.parseDouble(val41S)/Double.parseDouble(faclongitud);
                        //7
                        String val71S = anchobloque.getText().toString();
                        if (val71S.isEmpty() | val71S.equals(".")){
                            Toast.makeText(this,R.string.Valbbloque,Toast.LENGTH_SHORT).show();
                        }else {
                            double val7 = Double.parseDouble(val71S)/Double.parseDouble(faclongitud);
                            //8
                            String val81S = anchomuro.getText().toString();
                            if (val81S.isEmpty() | val81S.equals(".")){
                                Toast.makeText(this,R.string.ValBm,Toast.LENGTH_SHORT).show();
                            }else {
                                double val8 = Double.parseDouble(val81S)/Double.parseDouble(faclongitud);
                                //10
                                String val101S = nfrea.getText().toString();
                                if (val101S.isEmpty() | val101S.equals(".")){
                                    Toast.makeText(this,getString(R.string.Valhw),Toast.LENGTH_SHORT).show();
                                }else {
                                    double val10 = Double.parseDouble(val101S)/Double.parseDouble(faclongitud);
                                    // The water table height is limited to the wall height.
                                    if (val10>val5){
                                        Toast.makeText(this,R.string.Valhw2,Toast.LENGTH_SHORT).show();
                                    }else{
                                        //11
                                        String val11S = relleno.getText().toString();
                                        if (val11S.isEmpty() | val11S.equals(".")){
                                            Toast.makeText(this,R.string.Valbeta,Toast.LENGTH_SHORT).show();
                                        }else {
                                            double val11 = Double.parseDouble(val11S);
                                            // The backfill slope is limited to 0–20° and the
                                            // friction angles, checked below, to 22–45°. This
                                            // keeps cos²(beta) - cos²(phi) positive inside the
                                            // square roots of valorka, and keeps phi away from 0
                                            // in valornc.
                                            if (val11<0|val11>20){
                                                Toast.makeText(this,R.string.Valbeta2,Toast.LENGTH_SHORT).show();
                                            }else {
                                                //12
                                                String val12S = friccioninterna1.getText().toString();
                                                if (val12S.isEmpty() | val12S.equals(".")){
                                                    Toast.makeText(this,R.string.Valfi1,Toast.LENGTH_SHORT).show();
                                                }else {
                                                    double val12 = Double.parseDouble(val12S);
                                                    if (val12<22|val12>45){
                                                        Toast.makeText(this,R.string.Valfi12,Toast.LENGTH_SHORT).show();
                                                    }else {
                                                        //13
                                                        String val13S = pesoespecifico1.getText().toString();
                                                        if (val13S.isEmpty() | val13S.equals(".")){
                                                            Toast.makeText(this,R.string.Valgamma1,Toast.LENGTH_SHORT).show();
                                                        }else {
                                                            double val13 = Double.parseDouble(val13S)/Double.parseDouble(facpeso);
                                                            //15
                                                            String val15S = cohesion1.getText().toString();
                                                            if (val15S.isEmpty() | val15S.equals(".")){
                                                                Toast.makeText(this,R.string.Valc1,Toast.LENGTH_SHORT).show();
                                                            }else {
                                                                double val15 = Double.parseDouble(val15S)/Double.parseDouble(facesfuerzo);
                                                                //16
                                                                String val16S = friccioninterna2.getText().toString();
                                                                if (val16S.isEmpty() | val16S.equals(".")){
                                                                    Toast.makeText(this,R.string.Valfi2,Toast.LENGTH_SHORT).show();
                                                                }else {
                                                                    double val16 = Double.parseDouble(val16S);
                                                                    if (val16<22|val16>45){
                                                                        Toast.makeText(this,R.string.Valfi22,Toast.LENGTH_SHORT).show();
                                                                    }else {
                                                                        //17
                                                                        String val17S = pesoespecifico2.getText().toString();
                                                                        if (val17S.isEmpty() | val17S.equals(".")){
                                                                            Toast.makeText(this,R.string.Valgamma2,Toast.LENGTH_SHORT).show();
                                                                        }else {
                                                                            double val17 = Double.parseDouble(val17S)/Double.parseDouble(facpeso);
                                                                            //18
                                                                            String val18S = cohesion2.getText().toString();
                                                                            if (val18S.isEmpty() | val18S.equals(".")){
                                                                                Toast.makeText(this,R.string.Valc2,Toast.LENGTH_SHORT).show();
                                                                            }else {
                                                                                double pesmax[] = new double[100];
                                                                                double pesmin[] = new double[100];
                                                                                double pes1[] = new double[100];
                                                                                double mom1[] = new double[100];
                                                                                double mom2[] = new double[100];
                                                                                double val18 = Double.parseDouble(val18S)/Double.parseDouble(facesfuerzo);
                                                                                //deg to rad transform
                                                                                double val11rad = val11*PI/180;
                                                                                double val12rad = val12*PI/180;
                                                                                double deltaact = val12rad*((float)2/3);
                                                                                double val16rad = val16*PI/180;
                                                                                double deltapas = val16rad*((float)2/3);
                                                                                // The layer count must not exceed 10 and must be a
                                                                                // whole number. The base must hold exactly as many
                                                                                // block widths as there are layers, matching the
                                                                                // triangular stacking the formulas assume.
                                                                                double pisos = val5/val6;
                                                                                if (pisos>10) {
                                                                                    Toast.makeText(this, R.string.Altmuro, Toast.LENGTH_SHORT).show();
                                                                                } else {
                                                                                    // A tolerance of 1e-9 absorbs floating-point
                                                                                    // division error. For example, 0.3/0.1 =
                                                                                    // 2.9999999999999996 is accepted and rounded to 3
                                                                                    // layers.
                                                                                    if (Math.abs(pisos - Math.round(pisos)) < 1e-9) {
                                                                                        pisos = Math.round(pisos);
                                                                                        if (Math.abs(val8/val7 - Math.round(val8/val7)) < 1e-9) {
                                                                                            // Example: H = 3 and h = 1 give 3 layers. B = 3 with
                                                                                            // b = 1 is accepted. B = 2 with b = 1 passes the
                                                                                            // integer test but fails this one, so the Bloq
                                                                                            // message is shown.
                                                                                            if (pisos == Math.round(val8/val7)) {
                                                                                                Intent act = new Intent(this, Main23Activity.class);
                                                                                                act.putExtra("pisos", pisos);

                                                                                                // From here the computation is the same as in the
                                                                                                // ad-close listener. Both copies have to be kept in
                                                                                                // step.
                                                                                                double ka = valorka(val11rad, val12rad, PI / 2, deltaact, teoria);//Calculo Kactivo
                                                                                                double dif1 = Math.tan(val11rad)*val7;//diferencia para simpliicar formula empuje
                                                                                                double dif = dif1/2*(pisos - 1);//diferencia para sumar empuje por cada bloque
                                                                                                double tka = 0.5 * ka * val13;
                                                                                                double asumt = val5+dif;//Dif para el empuje activo en cada bloque
                                                                                                double pact = tka*Math.pow(asumt,2);//Empuje activo
                                                                                                double alphacohesionact = 100*100*2*val15;
                                                                                                double cohesionact = alphacohesionact*asumt*Math.pow(ka,0.5)/1000;//Calculo Empuje activo cohesion
                                                                                                double kp = valorkp(val16rad, PI / 2, deltapas, teoria);//Calculo Kpasivo
                                                                                                double alphacohesionpas = 100*100*2*val18;
                                                                                                double cohesionpas1 = alphacohesionpas* val4*Math.pow(kp,0.5)/1000;
                                                                                                double cohesionpas = cohesionpas1;
                                                                                                double k = valorestadopasivo(val14); //k=e/es
                                                                                                double alphapas = 0.5*k;
                                                                                                double pppas = alphapas*kp* val17*val4*val4;//Empuje pasivo
                                                                                                double cohesionpasreal = k*cohesionpas;
                                                                                                double kas = valorps(teoria2, val, val19, val11rad, val12rad, 0.0, deltaact, val13, val5, dif, pact, cohesionact);//Sismo activo
                                                                                                double sobreact = val21*asumt*ka;//Empuje da la sobrecarga
                                                                                                double agua = val10*1;

                                                                                                double sval = 0;
                                                                                                double sval1 = 0;
                                                                                                double sval2 = 0;
                                                                                                double sval3 = 0;
                                                                                                for (int i=1; i<=pisos; i++){
                                                                                                    pesmax[i] = i;
                                                                                                    sval = sval+pesmax[i];
                                                                                                    pesmin[i] = i-1;
                                                                                                    sval1 = sval1+pesmin[i];

                                                                                                    //BLOQUE AL ENSAMBLE DE MURO

                                                                                                    pes1[i]= pesmax[i]*pisos*val7/2;//Momento por H real y C real
                                                                                                    sval2+=pes1[i];
                                                                                                    mom1[i]=pisos*val7-pesmin[i]*val7/4;
                                                                                                    mom2[i]=mom1[i]*pesmin[i]*val13*val6*val7/2;
                                                                                                    sval3+=mom2[i];

                                                                                                    //FIN BLOQUE

                                                                                                }

                                                                                                double pesmuro = 1.8*val6*val7; //Peso del bloque real
                                                                                                double smpesmuro = pesmuro*sval;//Peso Muro
                                                                                                double psuelo = val6*val7/2*sval1*val13;
                                                                                                double psuelo1 = Math.pow(pisos-1,2)*(val7*val7/8)*Math.tan(val11rad)*val13;
                                                                                                double psuelo2 = psuelo+psuelo1;//Peso del suelo sobre los bloques
                                                                                                double kp1, xmp2, fsdesliz, xm;
                                                                                                xmp2 = psuelo2/val13;//Calculo arena en m3 necesaria
                                                                                                act.putExtra("cant1",xmp2);
                                                                                                kp1=smpesmuro/1.8;//Cantidad total de volumen de muro
                                                                                                act.putExtra("cant2",kp1);

                                                                                                //volcamiento

                                                                                                double mdespren = asumt/3*pact+asumt*0.6*kas+sobreact*(asumt/2)+val10/3*agua;
                                                                                                double mestab = sval2*pesmuro+(sval3+(val7/2*(pisos-1)*2/3+(pisos+1)*val7/2)*psuelo1)+val4/3*pppas+asumt/2*cohesionact+cohesionpasreal*(val4/2);
                                                                                                double fsvolc = mestab/mdespren;
                                                                                                act.putExtra("fsvolc",fsvolc);
                                                                                                // Overturning verdict, using the same 2 / 1.5 / 1.3
                                                                                                // selection as the ad-close path.
                                                                                                if (val19.equals(getString(R.string.CE)) && pppas>0){
                                                                                                    if (fsvolc>=2){
                                                                                                        act.putExtra("vvolc",getString(R.string.Valcump));
                                                                                                    }else {
                                                                                                        act.putExtra("vvolc",getString(R.string.Valnocump));
                                                                                                    }
                                                                                                    act.putExtra("condicionvolc",getString(R.string.Valfsvolc2));
                                                                                                }else{
                                                                                                    if (val19.equals(getString(R.string.CE)) && pppas==0){
                                                                                                        if (fsvolc>=1.5){
                                                                                                            act.putExtra("vvolc",getString(R.string.Valcump));
                                                                                                        }else {
                                                                                                            act.putExtra("vvolc",getString(R.string.Valnocump));
                                                                                                        }
                                                                                                        act.putExtra("condicionvolc",getString(R.string.Valfsvolc15));
                                                                                                    }else {
                                                                                                        if (fsvolc>=1.3){
                                                                                                            act.putExtra("vvolc",getString(R.string.Valcump));
                                                                                                        }else {
                                                                                                            act.putExtra("vvolc",getString(R.string.Valnocump));
                                                                                                        }
                                                                                                        act.putExtra("condicionvolc",getString(R.string.Valfsvolc13));
                                                                                                    }
                                                                                                }

                                                                                                //deslizamiento

                                                                                                xm=smpesmuro+psuelo+psuelo1;
                                                                                                xmp2= (float)2/3*xm*Math.tan(val16rad);
                                                                                                double cohesionbase = 0.6*val18*100*100*val8/1000;
                                                                                                fsdesliz = (xmp2+cohesionbase+cohesionact+pppas+cohesionpasreal)/(pact+kas+sobreact+agua);
                                                                                                act.putExtra("fsdesliz",fsdesliz);
                                                                                                if (val19.equals(getString(R.string.CE)) && pppas>0){
                                                                                                    if (fsdesliz>=2){
                                                                                                        act.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                                    }else {
                                                                                                        act.putExtra("vdesliz",getString(R.string.Valnocump));
                                                                                                    }
                                                                                                    act.putExtra("condiciondesliz",getString(R.string.Valfsdesliz2));
                                                                                                }else {
                                                                                                    if (val19.equals(getString(R.string.CE)) && pppas==0){
                                                                                                        if (fsdesliz>=1.5){
                                                                                                            act.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                                        }else {
                                                                                                            act.putExtra("vdesliz",getString(R.string.Valnocump));
                                                                                                        }
                                                                                                        act.putExtra("condiciondesliz",getString(R.string.Valfsdesliz15));
                                                                                                    }else {
                                                                                                        if (fsdesliz>=1.3){
                                                                                                            act.putExtra("vdesliz",getString(R.string.Valcump));
                                                                                                        }else {
                                                                                                            act.putExtra("vdesliz",getString(R.string.Valnocump));
                                                                                                        }
                                                                                                        act.putExtra("condiciondesliz",getString(R.string.Valfsdesliz13));
                                                                                                    }
                                                                                                }
                                                                                                // Math.abs is applied to e below and in valorpmax,
                                                                                                // so a resultant on either side of the base centre
                                                                                                // is judged the same way.
                                                                                                double exc = val8/2-(mestab-mdespren)/xm;//Excentricidad
                                                                                                double pm=(val8/2-Math.abs(exc))/val8*3;
                                                                                                // Below 0.80, the computation stops with a message
                                                                                                // showing pm as a percentage with one decimal, and
                                                                                                // no results screen is opened. B = 3 and e = 0.25
                                                                                                // give pm = (1.5 − 0.25)/3·3 = 1.25, which passes.
                                                                                                if (pm<0.80){
                                                                                                    Toast.makeText(this,getString(R.string.Valexc)+ (double)Math.round((pm*100*10))/10+getString(R.string.Valexcc),Toast.LENGTH_SHORT).show();
                                                                                                }else{
                                                                                                    // Reached only when the eccentricity check passes.
                                                                                                    // This is why the ad-close recomputation, which
                                                                                                    // starts only after this branch, skips the check.
                                                                                                    double pmax = valorpmax(exc,val8,xm);
                                                                                                    valorpmin(exc,val8,xm);
                                                                                                    act.putExtra("pmax",pmax);
                                                                                                    double nt = Math.pow(2.71828182845905,Math.tan(val16rad)*PI);
                                                                                                    double nt2 = Math.pow(Math.tan(PI/4+val16rad/2),2);
                                                                                                    double nq = nt*nt2;
                                                                                                    double nc1 = val18*100*100;
                                                                                                    double nc = nc1/1000*valornc(val16rad,nq);
                                                                                                    double nc2 = val17*val4*nq;
                                                                                                    double nv2 = nq+1;
                                                                                                    double nv3 = 2*Math.tan(val16rad);
                                                                                                    double nv1 = val17*0.5*(val8-2*exc)*(nv2*nv3);
                                                                                                    double nNq = nc + nc2 + nv1;
                                                                                                    double esfads;
                                                                                                    if (val19.equals(getString(R.string.CE))){
                                                                                                        esfads = nNq/2.5;
                                                                                                        act.putExtra("esfadm",esfads);
                                                                                                    }else{
                                                                                                        esfads = nNq/1.5;
                                                                                                        act.putExtra("esfadm",esfads);
                                                                                                    }

                                                                                                    // Seismic coefficients for the per-joint checks,
                                                                                                    // zero in the static case.
                                                                                                    double aasis = valorao(val,val19)*0.5;
                                                                                                    double val22 = 1-0.7*aasis;
                                                                                                    double esis = Math.atan(aasis/val22);
                                                                                                    String[] fsV = new String[100];
                                                                                                    String[] fsD = new String[100];
                                                                                                    double [] fsA1 = new double[100];
                                                                                                    double [] fsA2 = new double[100];
                                                                                                    double as1 = 0.0;

                                                                                                    // Per-joint loop, identical to the one in the
                                                                                                    // ad-close listener.
                                                                                                    for (int i=1; i<=pisos-1; i++){//Factores de seguridad por cada nivel del muro
                                                                                                        double as2 = val7/2*(i-1);
                                                                                                        double as3 = Math.tan(val11rad)*as2;
                                                                                                        double hb = val6*i;
                                                                                                        double altura = hb+as3;
                                                                                                        double as4 = Math.pow(altura,2)*tka;
                                                                                                        double asumt1 = alphacohesionact*altura*Math.pow(ka,0.5)/1000;
                                                                                                        double xkas1;//Empuje activo con sismo
                                                                                                        if (val19.equals(getString(R.string.CS))){
                                                                                                            if (teoria2.equals("Mononobe-Okabe")){
                                                                                                                xkas1 = val13*0.5*Math.pow(altura,2)*val22*valorkas(val11rad,val12rad,esis,0.0,deltaact)-as4+asumt1;
                                                                                                            }else{
                                                                                                                xkas1 = 0.375*val13*Math.pow(altura,2);
                                                                                                                xkas1 = valorao(val,val19)*xkas1;
                                                                                                            }
                                                                                                        }else {
                                                                                                            xkas1 = 0;
                                                                                                        }

                                                                                                        double as5 = val21*altura*ka;//Empuje de la sobrecarga
                                                                                                        double as6 = val5-hb;
                                                                                                        double agua1;

                                                                                                        if(as6<val10){
                                                                                                            agua1 = (hb+val10-val5)*1;
                                                                                                        }else{
                                                                                                            agua1 = 0;
                                                                                                        }

                                                                                                            //BLOQUE AL ENSAMBLE DE MURO

                                                                                                    pesmax[i] = i;
                                                                                                    as1 = as1 + pesmax[i];
                                                                                                    pes1[i] = as1*i*val7/2;
                                                                                                    double pesmuro1 = pesmuro*as1;
                                                                                                    double sval4 = 0;

                                                                                                    for(int i1=1;i1<=i;i1++){
                                                                                                        pesmin[i1]=i1-1;
                                                                                                        mom1[i1]= i*val7-pesmin[i1]*val7/4;
                                                                                                        mom2[i1]=mom1[i1]*pesmin[i1]*val13*val6*val7/2;
                                                                                                        sval4+=mom2[i1];
                                                                                                    }
                                                                                                    mom1[i]=pesmin[i]*val13*val6*val7/2;
                                                                                                    double as7 = Math.pow(i-1,2)*(val7*val7/8)*Math.tan(val11rad)*val13;
                                                                                                    double as8 = as2*2/3+(i+1)*val7/2;
                                                                                                    double as9 = altura/2;
                                                                                                    fsA1[i] = (pes1[i]*pesmuro+as9*asumt1+(sval4+as7*as8))/(altura/3*as4+as5*as9+(hb+val10-val5)/3*agua1+altura*0.6*xkas1);
                                                                                                    fsA2[i] = ((pesmuro1+mom1[i])*((float)2/3)*Math.tan(val16rad)+cohesionbase+asumt1)/(as4+as5+agua1+xkas1);

                                                                                                    fsA1[i] = ((double)Math.round(fsA1[i]*10))/10;
                                                                                                    fsA2[i] = ((double) Math.round(fsA2[i]*10))/10;

                                                                                                    fsV[i]=fsA1[i]+"";
                                                                                                    fsD[i]=fsA2[i]+"";
                                                                                                    }

                                                                                                    act.putExtra("fsvolca",fsV);
                                                                                                    act.putExtra("FSdesliza",fsD);

                                                                                                    double varfdes, varfvolc;
                                                                                                    String conv, cond;

                                                                                                    if (val19.equals(getString(R.string.CE))){
                                                                                                        varfdes=1.5;
                                                                                                        varfvolc=1.5;
                                                                                                        conv=getString(R.string.Valcondvolc15);
                                                                                                        cond=getString(R.string.Valconddesliz15);
                                                                                                    }else{
                                                                                                        varfdes=1.3;
                                                                                                        varfvolc=1.3;
                                                                                                        conv=getString(R.string.Valcondvolc13);
                                                                                                        cond=getString(R.string.Valconddesliz13);
                                                                                                    }

                                                                                                    act.putExtra("pccondicionvolc",conv);
                                                                                                    act.putExtra("Varfsvolc",varfvolc);
                                                                                                    act.putExtra("pccondiciondesliz",cond);
                                                                                                    act.putExtra("Varfsdesliz",varfdes);
                                                                                                    // The subscription flag is re-read from the Intent
                                                                                                    // rather than trusting the field.
                                                                                                    suscripcion = getIntent().getStringExtra("suscripcion");

                                                                                                    // Non-subscribers go through ConexionInternet2. With
                                                                                                    // a connection, either the loaded interstitial is
                                                                                                    // shown (this Intent is then dropped, and onAdClosed
                                                                                                    // builds and starts a new one) or the results open
                                                                                                    // at once. Without a connection only the Snackbar
                                                                                                    // appears and no results open.
                                                                                                    if (suscripcion.equals("NO")){
                                                                                                        new ConexionInternet2(Main21Activity.this,act, new ConexionInternet2.EntoncesHacer() {
                                                                                                            @Override
                                                                                                            public void cuandoHayInternet(Intent act) {

                                                                                                                if (mInterstitialAd.isLoaded()){
                                                                                                                    mInterstitialAd.show();
                                                                                                                }else {
                                                                                                                    act.putExtra("suscripcion",suscripcion);
                                                                                                                    startActivity(act);
                                                                                                                }

                                                                                                            }

                                                                                                            @Override
                                                                                                            public void cuandoNOHayInternet() {
                                                                                                                snackbarfuncion();
                                                                                                            }
                                                                                                        }).execute();
                                                                                                    }else {
                                                                                                        act.putExtra("suscripcion",suscripcion);
                                                                                                        startActivity(act);
                                                                                                    }

                                                                                                }
                                                                                            } else {
                                                                                                // The integer block count of the base differs from
                                                                                                // the number of layers.
                                                                                                Toast.makeText(this, R.string.Bloq, Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        } else {
                                                                                            // Base width is not an integer multiple of the block
                                                                                            // width.
                                                                                            Toast.makeText(this, R.string.Ancmurancbloq, Toast.LENGTH_SHORT).show();
                                                                                        }
                                                                                    } else {
                                                                                        // Wall height is not an integer multiple of the
                                                                                        // block height.
                                                                                        Toast.makeText(this, R.string.Altmuraltbloq, Toast.LENGTH_SHORT).show();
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

    /**
     * Active pressure coefficient. Rankine: cos(beta)(cos(beta) - root)/(cos(beta) + root), with
     * root = sqrt(cos²(beta) - cos²(phi)); beta = 0 and phi = 30° give 1*0.5/1.5 = 0.333. Coulomb
     * uses the wall angle d2 and wall friction delta. Both forms need phi ≥ beta, or the roots
     * become NaN.
     */
    public static double valorka(double d1, double fi, double d2, double delta, String teoria) {
        double ka1, ka2;
        if (teoria.equals("Rankine")){
            ka1 = Math.cos(d1)*(Math.cos(d1)-Math.pow((Math.pow(Math.cos(d1),2))-Math.pow(Math.cos(fi),2),0.5));
            ka2 = Math.cos(d1)+Math.pow((Math.pow(Math.cos(d1),2))-Math.pow(Math.cos(fi),2),0.5);
        }else{
            ka1 = Math.pow(Math.sin(d2+fi),2);
            ka2 = Math.pow(Math.sin(d2),2)*Math.sin(d2-delta)*Math.pow((Math.pow((Math.sin(delta+fi)*Math.sin(fi-d1))/(Math.sin(d2-delta)*Math.sin(d2+d1)),0.5))+1 ,2);
        }
        return ka1/ka2;
    }

    /**
     * Passive pressure coefficient. The Rankine branch has the slope fixed at 0, so it reduces to
     * (1 + sin(phi))/(1 - sin(phi)); phi = 30° gives 1.5/0.5 = 3. The Coulomb branch uses wall
     * angle d1 and wall friction delta with a level ground surface.
     */
    public static double valorkp(double fi, double d1, double delta, String teoria) {
        double kp1, kp2;
        if (teoria.equals("Rankine")){
            kp1 = Math.cos(0.0)*(Math.cos(0.0)+Math.pow((Math.pow(Math.cos(0.0),2))-Math.pow(Math.cos(fi),2),0.5));
            kp2 = Math.cos(0.0)-Math.pow((Math.pow(Math.cos(0.0),2))-Math.pow(Math.cos(fi),2),0.5);
        }else {
            kp1 = Math.pow(Math.sin(d1-fi),2);
            kp2 = Math.pow(Math.sin(d1),2)*Math.sin(d1+delta)*Math.pow(1-Math.pow(((Math.sin(delta+fi)*Math.sin(fi+0.0))/(Math.sin(d1+delta)*Math.sin(d1+0.0))),0.5),2);
        }
        return kp1/kp2;
    }

    /**
     * Maps the passive-state label to the fraction of passive resistance counted. Any label other
     * than the first four, including "100%", gives 1.0.
     */
    public static double valorestadopasivo(String estadopasivo) {
        if (estadopasivo.equals("0%")){
            return 0.0;
        }else {
            if (estadopasivo.equals("25%")){
                return 0.25;
            }else {
                if (estadopasivo.equals("50%")){
                    return 0.50;
                }else {
                    if (estadopasivo.equals("75%")){
                        return 0.75;
                    }else {
                        return 1.0;
                    }
                }
            }
        }
    }

    /**
     * Seismic thrust increment on the whole wall. It is zero for the static labels. Otherwise it
     * derives kh = 0.5*Ao, the 0.7 vertical factor and the seismic angle, gets the Mononobe-Okabe
     * coefficient from valorkas and lets teosis apply the chosen theory. The kas argument actually
     * receives the static thrust pact.
     */
    public static double valorps(String tipo, String zona, String caso, Double d1, Double fi, Double d2, Double delta, Double val13, Double val5, Double dif, Double kas, Double cohesionact) {
        if (caso.equals("Caso Estático") | caso.equals("Static Case")) {
            return 0.0;
        } else {
            double val = valorao(zona,caso);
            double aasis = 0.5 * val;
            double akast = 0.7 * aasis;
            double val22 = 1 - akast;
            double esis = Math.atan(aasis / val22);
            double kps = valorkas(d1, fi, esis, d2, delta);
            return teosis(tipo,val13,val5,dif,kas,cohesionact,akast,kps,val);
        }
    }

    /**
     * Peak ground coefficient for the selected zone label, or 0 for the static case. An
     * unrecognised label is parsed as a number, which is how the custom value from the dialog is
     * read.
     */
    public static double valorao(String zona, String caso) {
        if (caso.equals("Caso Estático") | caso.equals("Static Case")){
            return 0;
        }else{
            if (zona.equals("ZS1=0.2")){
                return 0.2;
            }else {
                if (zona.equals("ZS2=0.3")){
                    return 0.3;
                }else {
                    if (zona.equals("ZS3=0.4")){
                        return 0.4;
                    }else {
                        return Double.parseDouble(zona);
                    }
                }
            }
        }
    }

    /**
     * Mononobe-Okabe active coefficient with slope d1, friction fi, seismic angle esis, wall
     * batter d2 and wall friction delta. If d1 ≥ fi - esis, the term under the root would be
     * negative, so the (1+root)² factor is left out. Example with fi = 30°, delta = 20° and other
     * angles 0: root = sqrt(0.383/0.940) = 0.638, so kas = 0.75/(0.940*2.684) ≈ 0.297.
     */
    public static double valorkas(double d1, double fi, double esis, double d2, double delta) {
        double al1 = fi-esis;
        double al,kas,siefi,al4;
        siefi = Math.sin(delta+fi);
        al4 = Math.cos(delta+esis+d2);
        al = (siefi*Math.sin(al1-d1)/(al4*Math.cos(d1-d2)));
        al=Math.pow(al,0.5);
        if (d1<al1) {
            kas = Math.pow(Math.cos(al1 - d2), 2);
            kas = kas / (Math.cos(esis) * Math.pow(Math.cos(d2), 2) * Math.cos(delta + d2 + esis) * Math.pow(1 + al, 2));
        }else {
            kas = Math.pow(Math.cos(al1 - d2), 2);
            kas = kas / (Math.cos(esis)*Math.pow(Math.cos(d2),2)*Math.cos(delta + d2 + esis));
        }
        return kas;
    }

    /**
     * Mononobe-Okabe: 0.5*gamma*(H+dif)²*(1-kv)*Kae minus the static thrust passed as sismo, plus
     * the cohesion term, which gives the seismic increment. Any other theory text gives Seed's
     * 0.375*gamma*(H+dif)²*Ao, with Ao passed as val9.
     */
    public static double teosis(String tipo, Double val13, Double val5, Double dif, Double sismo, Double cohesionact, Double akast, Double kas, Double val9) {
        double teosis;
        if (tipo.equals("Mononobe-Okabe")){
            teosis = val13*0.5*(val5+dif)*(val5+dif)*(1-akast)*kas-sismo+cohesionact;
            return teosis;
        }else{
            return (0.375)*val13*(val5+dif)*(val5+dif)*val9;
        }

    }

    /**
     * Peak base pressure. Here xm is the eccentricity and fuerzas the vertical load. Within the
     * middle third it is N/B(1 + 6|e|/B). Outside it is 2N/(3(B/2 - |e|)). Example B = 3, N = 30:
     * e = 0.25 gives 10*(1 + 0.5) = 15, and e = 0.8 gives 60/2.1 ≈ 28.6.
     */
    public static double valorpmax(double xm, double val8, double fuerzas) {
        if (Math.abs(xm) <= val8/6){
            return (fuerzas/val8)* ((6*Math.abs(xm))/(val8)+1);
        }else {
            return (2*fuerzas)/(3*(val8/2-Math.abs(xm)));
        }
    }

    /**
     * Minimum base pressure: N/B(1 - 6|e|/B) inside the middle third, and 0 once the resultant
     * leaves it and part of the base lifts off.
     */
    public static double valorpmin(double xm, double val8, double fuerzas) {
        if (Math.abs(xm) <= val8/6){
            return (fuerzas/val8)* (1-(6*Math.abs(xm))/(val8));
        }else {
            return 0;
        }
    }


    /**
     * Bearing factor Nc = (Nq - 1)/tan(phi). At phi = 0 the tangent is zero, so the limiting value
     * 5.14 is returned instead.
     */
    public static double valornc(double d, double nq) {
        if (d==0){
            return 5.14;
        }
        return (nq-1)/Math.tan(d);
    }

    /**
     * Click handler that shows an explanatory toast about the water table input.
     */
    public void nf(View view) {
        Toast.makeText(this, getString(R.string.Altnf), Toast.LENGTH_SHORT).show();
    }

    /**
     * If more than 4 h 30 min (16,200,000 ms) have passed since the stored timestamp, the app
     * restarts at the splash screen and finishAffinity closes this task. With no timestamp stored,
     * the default 0 always exceeds the limit. Otherwise the timestamp is refreshed.
     */
    @Override
    protected void onResume() {
        SharedPreferences preferences1 = getSharedPreferences("datos", Context.MODE_PRIVATE);
        long adt= preferences1.getLong("tiempo",0);
        long tda = System.currentTimeMillis();

        if ((tda-adt)>4*60*60*1000+30*60*1000){
            Intent i = new Intent(this, MainSplashActivity.class);
            startActivity(i);
            finishAffinity();

        }else {
            SharedPreferences.Editor editor = preferences1.edit();
            editor.putLong("tiempo",tda);
            editor.commit();
        }

        // Reloads the unit factors on every resume, so a unit change made on another screen is in
        // place before the next calculation.
        ActualizarUnidades();

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stamps the time of leaving, so the gap checked in onResume measures how long the app was
        // in the background.
        SharedPreferences preferencesTT = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorT = preferencesTT.edit();
        editorT.putLong("tiempo",System.currentTimeMillis());
        editorT.commit();

        super.onPause();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    /**
     * Each currency item stores a factor, code, language, country and sign in "datos", none of
     * which this class reads. The unit items rewrite every label and divisor. Several separate ifs
     * are used, but an item id matches at most one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        SharedPreferences preferences1 = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences1.edit();
        if (itemid == R.id.pesoargentino){
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.dolaraustraliano){
            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.boliviano){
            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.realbrasileno){
            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.dolarcanadiense){
            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.francosuizo){
            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.pesochileno){
            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.pesocolombiano){
            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.pesocubano){
            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.pesodominicano){
            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.euro){
            editor.putString("factor",getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.pesomexicano){
            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.solperuano){
            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.guarani){
            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.dolarestadounidense){
            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.pesouruguayo){
            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.bolivarsoberano){
            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }

        if (itemid == R.id.stu){
            // Base unit set: every divisor is "1", so typed values are used as entered, in the
            // labels shown here (m, T, T/m³, kg/cm²).
            editor.putString("long","m");editor.putString("faclong","1");
            editor.putString("fuer","T");editor.putString("facfuer","1");
            editor.putString("sobre","T/m\u00B2");editor.putString("esf","kg/cm\u00B2");
            editor.putString("fcili","kg/cm\u00B2");editor.putString("pesesp","T/m\u00B3");
            editor.putString("facpes","1");editor.putString("facsob","1");editor.putString("facfcili","1");
            editor.putString("facesf","1");
            editor.putString("are","mm\u00B2/m");editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.mks){
            editor.putString("long","m");editor.putString("faclong","1");
            // Force, surcharge and unit-weight inputs are divided by 9.8067 and cohesion by
            // 98.067. For example, 19.6 KN/m³ entered becomes 19.6/9.8067 ≈ 2.0 in the base unit
            // the formulas use.
            editor.putString("fuer","KN");editor.putString("facfuer","9.8067");
            editor.putString("sobre","KPa");editor.putString("esf","KPa");
            editor.putString("fcili","MPa");editor.putString("pesesp","KN/m\u00B3");
            editor.putString("facpes","9.8067");editor.putString("facsob","9.8067");
            editor.putString("facfcili","0.098067");editor.putString("facesf","98.067");
            editor.putString("are","mm\u00B2/m");editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        }
        if (itemid == R.id.Premium){
            Intent act2 = new Intent(this,PremiumActivity.class);
            startActivity(act2);
        }


        // Refreshes labels, hints and divisors right after any menu choice, so the screen matches
        // the stored units.
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Copies the unit labels and divisors from "datos" into the fields and rewrites the input
     * labels and hints. The suggested ranges change with the force divisor, and no hint is changed
     * when that divisor matches none of the three values.
     */
    public void ActualizarUnidades(){
        SharedPreferences pref = getSharedPreferences("datos", Context.MODE_PRIVATE);
        longitud = pref.getString("long","");
        fuerza = pref.getString("fuer","");
        faclongitud = pref.getString("faclong","");
        facfuerza = pref.getString("facfuer","");
        sobrec = pref.getString("sobre","");
        esfuerzo = pref.getString("esf","");
        pesespecifico = pref.getString("pesesp","");
        facpeso = pref.getString("facpes","");
        facsobre = pref.getString("facsob","");
        facesfuerzo = pref.getString("facesf","");


        dimensionamiento = (TextView) findViewById(R.id.dimensionamiento);
        nivelfreatico = (TextView) findViewById(R.id.nivelfreatico);
        pesoespecificorelleno = (TextView) findViewById(R.id.pesoespecificorelleno);
        pesoespecificosuelo = (TextView) findViewById(R.id.pesoespecificosuelo);
        cohesionrelleno = (TextView) findViewById(R.id.cohesionrelleno);
        cohesionsuelo = (TextView) findViewById(R.id.cohesionsuelo);

        dimensionamiento.setText(getString(R.string.Dim) + longitud + "]");
        nivelfreatico.setText(getString(R.string.NivFrea) + " [" + longitud + "]");
        sobrecarga.setHint("[" + sobrec + "]");
        pesoespecificorelleno.setText(getString(R.string.PesEsp1) + " [" + pesespecifico + "]");
        pesoespecificosuelo.setText(getString(R.string.PesoEsp2) + " [" + pesespecifico + "]");
        cohesionrelleno.setText(getString(R.string.Coh1) + " [" + esfuerzo + "]");
        cohesionsuelo.setText(getString(R.string.Coh2) + " [" + esfuerzo + "]");

        // Hints show the same physical range in each unit set. For example, unit weight 1.5–3.5
        // with divisor 1 becomes 14.7–34.3 with 9.8067.
        if (facfuerza.equals("1")){
            pesoespecifico1.setHint("1.5-3.5");
            pesoespecifico2.setHint("1.5-3.5");
            cohesion1.setHint("0-1");
            cohesion2.setHint("0-1");
        }else{
            if (facfuerza.equals("9.8067")){
                pesoespecifico1.setHint("14.7-34.3");
                pesoespecifico2.setHint("14.7-34.3");
                cohesion1.setHint("0-100");
                cohesion2.setHint("0-100");
            }else {
                if (facfuerza.equals("2.2046")){
                    pesoespecifico1.setHint("94.5-220.5");
                    pesoespecifico2.setHint("94.5-220.5");
                    cohesion1.setHint("0-15");
                    cohesion2.setHint("0-15");
                }
            }
        }


    }

}
