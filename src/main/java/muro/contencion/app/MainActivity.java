/*
 * Runs a gravity retaining-wall check: it reads wall geometry, soil data and seismic options from
 * input fields and spinners, converts them to base units using factors stored in the "datos"
 * preferences, and computes earth pressures, safety factors against overturning and sliding,
 * bearing pressure and ultimate shear and bending stress in heel, toe and stem. Calcular validates
 * the inputs. For premium users it opens Main11Activity directly, with every result as an Intent
 * extra. Other users first pass a connectivity check and an interstitial ad, and the ad's close
 * handler repeats the calculation before opening the results. The static helpers hold the
 * coefficient and soil-pressure formulas that both paths share. The options menu writes currency
 * or unit-system choices to the same preferences, and ActualizarUnidades reloads them into the
 * factors, hints and labels.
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
 * Implements the max-acceleration dialog's listener, so the dialog can hand a custom seismic
 * coefficient back through applyTexts or report a cancel through negative.
 */
public class MainActivity extends AppCompatActivity implements DialogAceleracionMaxima.DialogAceleracionMaximaListener{
    /**
     * Copied from the launching Intent in onCreate and again in Calcular; the value "NO" marks a
     * user who sees ads, and the value is forwarded to the results screen.
     */
    String suscripcion;
    /**
     * Stays false until the seismic-zone spinner delivers its first selection callback, which
     * Android fires when the adapter is attached; that first callback only flips the flag, so the
     * dialog does not open on start-up.
     */
    private boolean bandera=false;
    private AdView aviso;
    /**
     * Loaded in onCreate and reloaded every time it closes; for non-premium users its close
     * listener is the only place the results screen is opened when an ad was shown.
     */
    private InterstitialAd mInterstitialAd;
    ConstraintLayout layout;
    /**
     * Raw user input in the currently chosen unit system; the text is parsed only when a
     * calculation runs, never on entry.
     */
    private EditText sobrecarga,alturarelleno2,espesorsuperior,alturamuro,altofund,pie,talon,anchofund,nfrea,fcilin,relleno,paramento,friccioninterna1
            ,pesoespecifico1,cohesion1,friccioninterna2,pesoespecifico2,cohesion2;
    private Spinner zonasismica,teoriadeempujes,teoriasismica,estadopasivo,casoaevaluar;
    /**
     * Unit labels and conversion factors kept as the text stored in preferences; inputs are
     * divided by the fac values, e.g. 19.6 KN/m³ with facpeso "9.8067" becomes about 2.0 in base
     * units.
     */
    private String longitud,fuerza,esfuerzo,sobrec,fcilindrico,pesespecifico,faclongitud,facfuerza,facpeso,facsobre,facesfuerzo,facfcilindrico;
    /**
     * Labels whose text ActualizarUnidades rewrites with the current unit suffix.
     */
    private TextView dimensionamiento,nivelfreatico,esfuerzocilindrico,pesoespecificorelleno,pesoespecificosuelo,cohesionrelleno,cohesionsuelo;
    TableRow tablerow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call below can return the views.
        setContentView(R.layout.activity_main);
        setTitle(R.string.murodegravedad);
        //Inicializamos anuncios
        MobileAds.initialize(this,getString(R.string.Ban));
        aviso=(AdView)findViewById(R.id.adView);
        //cargamos anuncios y lo mostramos
        AdRequest adRequest=new AdRequest.Builder().build();
        aviso.loadAd(adRequest);
        //recuperamos datos de otra actividad
        suscripcion=getIntent().getStringExtra("suscripcion");
        //Validando usuario premium
        if (!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }
        //establecemos constrait layout
        layout=findViewById(R.id.layout);
        //Inicializamos el anuncio intersticial
        mInterstitialAd=new InterstitialAd(this);
        // The interstitial gets a separate unit id and begins loading now, so that one is usually
        // ready when Calcular wants to show it.
        mInterstitialAd.setAdUnitId(getString(R.string.Int));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //Administrar anuncio intersticial: al cerrarlo se calcula y se muestran los resultados
        mInterstitialAd.setAdListener(new AdListener(){
            // Runs only after Calcular has shown the ad, which it does only once every input check
            // has passed, so this handler re-reads the same fields without validating them again.
            // It rebuilds the whole calculation from scratch, and every formula change made in
            // Calcular has to be repeated here, or the two paths will send different extras for
            // the same inputs.
            @Override
            public void onAdClosed() {
                //cargamos otro aviso para la proxima vez que se abra el activity
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                //obtenemos valores para calculos
                String sobrecarga1 = sobrecarga.getText().toString();
                String hs2 = alturarelleno2.getText().toString();
                String esup = espesorsuperior.getText().toString();
                String Hm = alturamuro.getText().toString();
                String hc = altofund.getText().toString();
                String acorona = pie.getText().toString();
                String acorona2 = talon.getText().toString();
                String Bm = anchofund.getText().toString();
                String hw = nfrea.getText().toString();
                String fpc = fcilin.getText().toString();
                String beta = relleno.getText().toString();
                String alpha = paramento.getText().toString();
                String fi1 = friccioninterna1.getText().toString();
                String ogamma1 = pesoespecifico1.getText().toString();
                String c1 = cohesion1.getText().toString();
                String fi2 = friccioninterna2.getText().toString();
                String ogamma2 = pesoespecifico2.getText().toString();
                String c2 = cohesion2.getText().toString();
                String ao = zonasismica.getSelectedItem().toString();
                String teoria = teoriadeempujes.getSelectedItem().toString();
                String teoriasis = teoriasismica.getSelectedItem().toString();
                String porcenpasivo = estadopasivo.getSelectedItem().toString();
                String caso = casoaevaluar.getSelectedItem().toString();
                // Each value is divided by the factor for its kind of unit: lengths by
                // faclongitud, surcharge by facsobre, unit weights by facpeso, cohesion by
                // facesfuerzo. With the "1" factors of the first unit system, values pass through
                // unchanged. Angles are parsed as degrees with no factor.
                double q = (Double.parseDouble(sobrecarga1) / Double.parseDouble(facsobre));
                double esupr = (Double.parseDouble(esup) / Double.parseDouble(faclongitud));
                double Hmuro = (Double.parseDouble(Hm) / Double.parseDouble(faclongitud));
                double h2 = (Double.parseDouble(hs2) / Double.parseDouble(faclongitud));
                double apie = (Double.parseDouble(acorona) / Double.parseDouble(faclongitud));
                double atalon = (Double.parseDouble(acorona2) / Double.parseDouble(faclongitud));
                double anchofund = (Double.parseDouble(Bm) / Double.parseDouble(faclongitud));
                double hfund = (Double.parseDouble(hc) / Double.parseDouble(faclongitud));
                double altanf = (Double.parseDouble(hw) / Double.parseDouble(faclongitud));
                // The cylinder strength is converted and rounded to a whole number, e.g. 25 MPa /
                // 0.098067 = 254.9, which becomes 255.
                double resistencia = (Math.round(Double.parseDouble(fpc) / Double.parseDouble(facfcilindrico)));
                double anguloc = Double.parseDouble(beta);
                double angulocr = Double.parseDouble(alpha);
                double fir = Double.parseDouble(fi1);
                double gammar = (Double.parseDouble(ogamma1) / Double.parseDouble(facpeso));
                double cr = (Double.parseDouble(c1) / Double.parseDouble(facesfuerzo));
                double fis = Double.parseDouble(fi2);
                double gammas = (Double.parseDouble(ogamma2) / Double.parseDouble(facpeso));
                double cs1 = (Double.parseDouble(c2) / Double.parseDouble(facesfuerzo));
                // Multiplying by π/180 turns degrees into radians; every trigonometric call below
                // works in radians.
                double angulo1 = (anguloc * 3.14159265358979 / 180);//convertimos el angulo a radianes
                //angulo que forma el paramento interior del muro con la horizontal
                double ang = (angulocr * 3.14159265358979 / 180);//convertimos el angulo a radianes
                // π/2 minus the face angle from the horizontal gives the face angle from the
                // vertical, e.g. 80° becomes 10°.
                double delta = (1.570796326794895 - ang);//delta=angulo que forma el paramento interior con la vertical
                //Angulo de friccion del suelo de relleno
                double fi = (fir * 3.14159265358979 / 180);//convertimos a radianes
                // 0.6666666865348816 is 2/3 at float precision, so wall friction is two thirds of
                // the backfill friction angle, e.g. 30° gives 20°.
                double delta1 = (fi * 0.6666666865348816);
                double fis1 = (fis * 3.14159265358979 / 180);
                // Width left for the stem base after removing toe and heel, e.g. 3.0 − 0.5 − 1.0 =
                // 1.5; hf1 and B11 are slab depth and stem width reduced by 0.06 for the shear
                // capacities further down.
                double B1 = (anchofund - apie - atalon);
                double hf1 = (hfund - 0.06);
                double B11 = (B1 - 0.06);
                //coeficiente de empuje activo
                double ka = valorka(angulo1, fi, ang, delta1, teoria);
                double h1 = (Hmuro - hfund);//altura del cuerpo del muro
                // Rise of the sloping backfill over the horizontal run from the stem top to the
                // heel end (h1/tanα + heel). With α = 90° that run is about the heel alone, e.g.
                // tan10° × 1.0 ≈ 0.176.
                double a1 = (Math.tan(angulo1) * (h1 / Math.tan(ang) + atalon));
                double ha = (Hmuro + a1);
                // Active thrust ½·ka·γ·ha² over the full height plus the slope rise, e.g. ka =
                // 1/3, γ = 1.8, ha = 5 gives 7.5.
                double frs = ka * 0.5 * gammar * Math.pow(ha, 2);//fuerza debido al suelo
                // Cohesion is scaled by 2·100·100 and later divided by 1000. For a cohesion of 0.1
                // that gives 2000, then fc = 2·ha·√ka; the result is added to the resisting side.
                double ccoh = cr * 2 * 100 * 100;
                double fc = ccoh * ha * Math.pow(ka, 0.5) / 1000;//fuerza debido a la cohesion
                //coeficiente de empuje pasivo
                double kp = valorkp(fis1, ang, fis1 * 0.6666666865348816, teoria);
                // Passive depth is the fill height in front of the wall plus the slab depth.
                double hp = (h2 + hfund);
                double fcp = cs1 * 2 * 100 * 100 * hp * Math.pow(kp, 0.5) / 1000;
                // ep scales both passive terms. "0%" makes frp exactly zero, which later selects
                // the 1.5 static threshold instead of 2.
                double ep = valorestadopasivo(porcenpasivo);
                double frp = kp * 0.5 * gammas * hp * hp * ep;//empuje pasivo del suelo
                double fcpr = ep * fcp;//empuje pasivo debido a la cohesion
                // Zero for a static case; the positional arguments reach valorps as kd = delta and
                // as = delta1, and valorps passes them on so they line up again in valorkas.
                double ps = valorps(teoriasis, ao, caso, angulo1, fi, delta, delta1, gammar, Hmuro, a1, frs, fc);//presion sismica
                double fq = q * ha * ka;//fuerza debido a la sobrecarga
                // fw takes the water level value directly, and its overturning arm further down is
                // a third of that level.
                double fw = altanf * 1.0;
                double Bsum = B1 + esupr;
                //peso del muro de hormigon
                double Pvm = h1 * 2.4 * Bsum / 2;
                //peso de la fundacion
                double Pcf = anchofund * 2.4 * hfund;
                //peso de la cuña de suelo
                double Pc = 1 / Math.tan(ang) * h1 * h1 * gammar / 2 + gammar * atalon * h1
                        + (h1 / Math.tan(ang) + atalon) * gammar * a1 / 2;
                // Lever arms: half of ha for uniform loads (surcharge, cohesion), a third of hp
                // for triangular passive thrust and half of hp for passive cohesion.
                double yha = ha / 2;
                double yp3 = hp / 3;
                double yp2 = hp / 2;
                double Bdif = B1 - esupr;
                // First moment of the stem section about the toe, split into the front triangle
                // and the top rectangle; xPvm adds the back triangle and divides by the trapezoid
                // area, giving the centroid's distance from the toe.
                double sMx = (Bdif - h1 / Math.tan(ang)) * h1 / 2
                        * (apie + (Bdif - h1 / Math.tan(ang)) * 0.6666666865348816)
                        + esupr * h1 * (apie + B1 - esupr - h1 / Math.tan(ang) + esupr / 2);
                double h1cuad = h1 * h1;
                //brazo del peso del muro
                double xPvm = (sMx
                        + h1cuad / Math.tan(ang) / 2 * (h1 / Math.tan(ang) / 3 + B1 - h1 / Math.tan(ang) + apie))
                        / (h1 * Bsum / 2);
                // The slab is a rectangle, so its weight acts at mid-width.
                double xmed = anchofund / 2;
                // Same first-moment approach for the soil wedge. xPc divides by the wedge's total
                // area, which is the Pc area without γ.
                double sMc = (h1 / Math.tan(ang) + atalon) * a1 / 2
                        * ((h1 / Math.tan(ang) + atalon) * 0.6666666865348816 + B1 + apie - h1 / Math.tan(ang))
                        + h1cuad / Math.tan(ang) / 2 * (h1 / Math.tan(ang) * 2 / 3 + B1 + apie - h1 / Math.tan(ang));
                double A2 = h1 * atalon;
                //brazo del peso de la cuña
                double xPc = (sMc + (atalon / 2 + B1 + apie) * A2)
                        / (1 / Math.tan(ang) * h1 * h1 / 2 + A2 + (h1 / Math.tan(ang) + atalon) * a1 / 2);
                //momentos volcadores
                double Mfrs = ha / 3 * frs;
                double Mps = ha * 0.6 * ps;
                double Mfq = fq * yha;
                double Mfw = altanf / 3 * fw;
                double Mvolc = Mfrs + Mps + Mfq + Mfw;
                //momentos estabilizadores
                double MPvm = xPvm * Pvm;
                double MPcf = Pcf * xmed;
                double MPc = Pc * xPc;
                double Mfrp = yp3 * frp;
                double Mfcp = yp2 * fcpr;
                double Mfc = yha * fc;
                double Mest = MPvm + MPcf + MPc + Mfrp + Mfcp + Mfc;
                //determinamos el coeficiente de seguridad al volcamiento.
                double fsvolc = Mest / Mvolc;
                // The Intent is created early and filled with extras as each result is computed.
                Intent intent = new Intent(MainActivity.this, Main11Activity.class);
                intent.putExtra("fsvolc", fsvolc);
                double fwc = 0;
                // Thresholds: 2.0 for a static case with passive resistance, 1.5 for a static case
                // with frp exactly 0, and 1.3 for any other case text, i.e. seismic.
                if (caso.equals(getString(R.string.CE)) && frp > 0) {
                    if (fsvolc >= 2) {
                        intent.putExtra("vvolc", getString(R.string.Valcump));
                    } else {
                        intent.putExtra("vvolc", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condicionvolc", getString(R.string.Valfsvolc2));
                }else if (caso.equals(getString(R.string.CE)) && frp==0){
                    if(fsvolc>=1.5){
                        intent.putExtra("vvolc", getString(R.string.Valcump));
                    }else{
                        intent.putExtra("vvolc", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condicionvolc", getString(R.string.Valfsvolc15));
                }else{
                    if(fsvolc>=1.3){
                        intent.putExtra("vvolc", getString(R.string.Valcump));
                    }else{
                        intent.putExtra("vvolc", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condicionvolc", getString(R.string.Valfsvolc13));
                }
                //Determinamos del Coef de Seguridad al deslizamiento
                double pesototal = Pvm + Pcf + Pc;//definimos el peso total
                // Resisting: base friction 2/3·W·tanφ, base adhesion 0.6·c·10·B, backfill cohesion
                // and passive terms. Driving: thrust, seismic push, surcharge and water.
                double fsdeslz1 = (0.6666666865348816 * pesototal * Math.tan(fis1) + cs1 * 0.6 * 100 * 100 * anchofund / 1000
                        + fc + frp + fcpr) / (frs + ps + fq + fw);
                intent.putExtra("FSdesliz", fsdeslz1);
                if (caso.equals(getString(R.string.CE)) && frp > 0) {
                    if (fsdeslz1 >= 2) {
                        intent.putExtra("vdesliz", getString(R.string.Valcump));
                    } else {
                        intent.putExtra("vdesliz", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz2));
                }else if (caso.equals(getString(R.string.CE)) && frp==0){
                    if(fsdeslz1>=1.5){
                        intent.putExtra("vdesliz", getString(R.string.Valcump));
                    }else{
                        intent.putExtra("vdesliz", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz15));
                }else{
                    if(fsdeslz1>=1.3){
                        intent.putExtra("vdesliz", getString(R.string.Valcump));
                    }else{
                        intent.putExtra("vdesliz", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz13));
                }
                //Determinamos las presiones en el suelo de fundacion
                //determinar la excentricidad
                double e = xmed - (Mest - Mvolc) / pesototal;
                // Peak soil pressure; with e at the kern limit, as in the example above, the
                // trapezoidal formula still applies.
                double pmax = valorpmax(e, anchofund, pesototal);
                valorpmin(e, anchofund, pesototal);
                intent.putExtra("pmax", pmax);
                //obtenemos el esfuerzo admisible
                double Bef = anchofund - e * 2;//ancho efectivo de la fundacion
                // Bearing factor Nq = e^(π·tanφ)·tan²(45° + φ/2); 0.785398… is π/4.
                double Nq = Math.pow(2.71828182845905, Math.tan(fis1) * 3.14159265358979)
                        * Math.pow(Math.tan(0.7853981633974475 + fis1 / 2), 2);
                // Nc = (Nq − 1)/tanφ, and Ng = 2·(Nq + 1)·tanφ, both from the foundation soil's
                // friction angle.
                double Nc = valornc(fis1, Nq);
                double Ng = (Nq + 1) * 2 * Math.tan(fis1);
                // Depth ratio from valork; it feeds both the depth factor dq = 1 + 2·tanφ·(1 −
                // sinφ)²·k and the 0.4·k term of the cohesion part.
                double k = valork(hfund, h2, Bef);
                double dq = k * 2 * Math.tan(fis1) * Math.pow(1 - Math.sin(fis1), 2) + 1;
                // Load inclination is taken as the angle of the active thrust against the total
                // weight.
                double inc = Math.atan(frs / pesototal);//inclinacion de la carga
                // 282.7433… equals 90·π, so ic = 1 − (inclination in degrees)/90, e.g. 0.1 rad =
                // 5.73° gives 0.936.
                double ic = 1 - 180 * inc / 282.7433388230811;
                // Ultimate capacity is the sum of a cohesion term, an overburden term at depth hp
                // and a self-weight term on Bef. The first two are reduced by ic², the last by (1
                // − inc/φ)².
                double qu = cs1 * 100 * 100 / 1000 * Nc * (0.4 * k + 1) * Math.pow(ic, 2)
                        + hp * gammas * Nq * dq * Math.pow(ic, 2)
                        + gammas * 0.5 * Bef * Ng * 1.0 * Math.pow(1 - inc / fis1, 2);
                // The allowable stress divides qu by 3 in the static case and by 2 otherwise.
                if (caso.equals(getString(R.string.CE))) {
                    intent.putExtra("esfadm", qu / 3);
                } else {
                    intent.putExtra("esfadm", qu / 2);
                }
                //cargas ultimas
                double pesou = pesototal * 1.2;
                double eu = xmed - (MPvm * 1.2 + MPcf * 1.2 + MPc * 1.2 + Mfrp * 1.6 + Mfc * 1.6 + Mfcp * 1.6
                        - (Mfrs * 1.6 + (Mps + Mfq + Mfw) * 1.6)) / pesou;
                double pmaxu = valorpmaxu(eu, anchofund, pesou);
                double pminu = valorpminu(eu, anchofund, pesou);
                // v1 and m1 are the factored soil reaction under the heel and its moment about the
                // heel root.
                double v1 = valorv1(eu, anchofund, pmaxu, pminu, atalon);
                double m1 = valorm1(eu, anchofund, pmaxu, pminu, atalon);
                //cargas sobre el talon
                double a1t = a1 * h1 / Math.tan(ang) / (h1 / Math.tan(ang) + atalon);
                double fz1 = a1t * atalon;
                double fz2 = (a1 - a1t) * atalon / 2;
                double fz3 = A2 * gammar;
                double atalon2 = atalon * atalon;
                // Net heel shear: factored fill and heel-slab weight pushing down, minus the
                // upward reaction v1. The magnitude is sent, so the sign is dropped.
                intent.putExtra("Vu", Math.abs(((fz1 + fz2) * gammar + fz3) * 1.2 + atalon * hfund * 2.4 * 1.2 - v1));
                double yf = hfund / 2;
                // 0.0833333358… is 1/12 at float precision; with y = h/2, stress = M·(h/2)/(h³/12)
                // = 6M/h² for a unit-width slab.
                double inercia = 0.0833333358168602 * hfund * hfund * hfund;
                intent.putExtra("esftraccionu", Math.abs(((fz1 * gammar + fz3) * 1.2 * atalon / 2
                        + fz2 * gammar * 1.2 * 2 * atalon / 3 + atalon2 / 2 * hfund * 2.4 * 1.2 - m1) * yf / inercia));
                // Shear and tension capacities grow with √fc; the slab uses its depth reduced by
                // 0.06.
                double fiVc = 10 * (Math.pow(resistencia, 0.5) * 0.3975 * hf1);
                intent.putExtra("fiVc", fiVc);
                double fiesft = Math.pow(resistencia, 0.5) * 13;
                intent.putExtra("fiesft", fiesft);
                //Analizamos su comportamiento hacia el lado de pie de la base de fundacion
                double v1pie = valorv1pie(eu, anchofund, pmaxu, pminu, apie);
                double m1pie = valorm1pie(eu, anchofund, pmaxu, pminu, apie);
                double vpie = Math.abs(apie * hfund * 2.4 * 1.2 - v1pie);
                double mpie = Math.abs(apie * apie * hfund * 2.4 * 1.2 / 2 - m1pie);
                intent.putExtra("Vupie", Math.abs(vpie));
                intent.putExtra("esftraccionupie", Math.abs(mpie * yf / inercia));
                intent.putExtra("fiVcpie", fiVc);
                intent.putExtra("fiesftpie", fiesft);
                //Analizamos el cuerpo del muro
                double hcu = h1 + a1;
                double E1 = 0.8 * ka * gammar * Math.pow(hcu, 2);
                double E2 = 0.6000000000000001 * gammar * Math.pow(hcu, 2) * valorao(ao, caso);
                double E3 = q * 1.6 * hcu * ka;
                // Water load on the stem exists only for the part of the level above the slab.
                if (altanf > hfund) {
                    fwc = 1.6 * (altanf - hfund);
                }
                double Ec = 1.6 * (ccoh * hcu * Math.pow(ka, 0.5)) / 1000;
                intent.putExtra("Vucuerpo", Math.abs(E1 + E2 + E3 + fwc - Ec));
                // Stem shear capacity uses the stem base width reduced by 0.06.
                intent.putExtra("fiVccuerpo", Math.pow(resistencia, 0.5) * 3.975 * B11);
                double hcuerpo = ha - hfund;
                double ymed = hcuerpo / 2;
                // Bending stress at the stem base: E1 at a third, E2 at 0.6, E3 and Ec at
                // mid-height, water at a third of its height above the slab, on a section of width
                // B1 with I = B1³/12.
                intent.putExtra("esftraccionucuerpo", Math.abs((E1 * (hcuerpo / 3) + E2 * (hcuerpo * 0.6) + E3 * ymed
                        + fwc * ((altanf - hfund) / 3) - Ec * ymed) * (B1 / 2) / (Math.pow(B1, 3) * 0.0833333358168602)));
                intent.putExtra("fiesftcuerpo", Math.abs(fiesft));
                // Concrete grade label from the rounded strength, e.g. 255 / 10 = 25.5, which
                // rounds to G-26.
                String horm = getString(R.string.Valhor) + " G-" + String.valueOf(Math.round(resistencia / 10));
                intent.putExtra("horm", horm);
                intent.putExtra("Hm", Hmuro);
                // The reinforcement range text is chosen only by whether the wall is at most 3
                // tall.
                if (Hmuro <= 3) {
                    intent.putExtra("ref2", getString(R.string.Valref) + " 56.000-68.000");
                } else {
                    intent.putExtra("ref2", getString(R.string.Valref) + " 63.000-65.000");
                }
                // cantidad1 = h1²/(2·tanα) + h1·heel + heel²·tanβ. cantidad2 is the slab rectangle
                // plus the stem trapezoid, and cantidad3 is the stem height.
                intent.putExtra("cantidad1", Math.pow(h1, 2) / (Math.tan(ang) * 2) + A2 + atalon2 * Math.tan(angulo1));
                intent.putExtra("cantidad2", hfund * anchofund + Bsum / 2 * h1);
                intent.putExtra("cantidad3", h1);
                // The results screen receives the subscription state so it can decide on its own
                // ads.
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });
        //obtenemos el id de los cuadros de textos
        sobrecarga = (EditText) findViewById(R.id.sobrecarga);
        alturarelleno2 = (EditText) findViewById(R.id.alturarelleno2);
        espesorsuperior = (EditText) findViewById(R.id.espesorsuperior);
        alturamuro = (EditText) findViewById(R.id.alturamuro);
        altofund = (EditText) findViewById(R.id.altofund);
        pie = (EditText) findViewById(R.id.pie);
        talon = (EditText) findViewById(R.id.talon);
        anchofund = (EditText) findViewById(R.id.anchofund);
        nfrea = (EditText) findViewById(R.id.nfrea);
        fcilin = (EditText) findViewById(R.id.fcilin);
        relleno = (EditText) findViewById(R.id.relleno);
        paramento = (EditText) findViewById(R.id.paramento);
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
        //actualizamos unidades
        ActualizarUnidades();
        //establecer zonas sismicas
        String[] datoszs = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4", getString(R.string.OtroValor)};
        //creamos un array para la teoria de empujes
        String[] datosteoriae = new String[]{"Rankine", "Coulomb"};
        //creamos un array para la teoria sismica
        String[] datosteoriasis = new String[]{"Mononobe-Okabe", "Seed"};
        //creamos un array para porcentajes del estado pasivo
        String[] datosporcentaje = new String[]{"0%", "25%", "50%", "75%", "100%"};
        //creacion de array de string para los tipos de casos a evaluar
        String[] datoscaso = new String[]{getString(R.string.CE), getString(R.string.CS)};
        //crear adaptadores que aceptaran las entradas de los arrays
        ArrayAdapter adapterzs = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, datoszs);
        ArrayAdapter adapterteoriae = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, datosteoriae);
        ArrayAdapter adapterteoriasis = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, datosteoriasis);
        ArrayAdapter adapterporcentaje = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, datosporcentaje);
        ArrayAdapter adaptercaso = new ArrayAdapter<String>(this, R.layout.spinner_item_consideraciones, datoscaso);
        //aplicar el adaptador a los spinners
        zonasismica.setAdapter(adapterzs);
        teoriadeempujes.setAdapter(adapterteoriae);
        teoriasismica.setAdapter(adapterteoriasis);
        estadopasivo.setAdapter(adapterporcentaje);
        casoaevaluar.setAdapter(adaptercaso);
        // asignar funciones; la primera seleccion (al cargar) se ignora
        zonasismica.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // After the start-up callback, picking "other value" opens the dialog; any other
                // pick just stays selected.
                if (bandera) {
                    String nombre = zonasismica.getSelectedItem().toString();
                    if (nombre.equals(getString(R.string.OtroValor))) {
                        opendialog();

                    }
                } else {
                    bandera = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the acceleration dialog; since this activity implements the dialog's listener
     * interface, its answer returns through applyTexts or negative.
     */
    public void opendialog(){
        DialogAceleracionMaxima dialogAceleracionMaxima=new DialogAceleracionMaxima();
        dialogAceleracionMaxima.show(getSupportFragmentManager(),"Dialogo Acel Max");
    }

    @Override
    public void applyTexts(String num) {
        // An empty answer becomes "0", so valorao later parses a zero coefficient instead of
        // failing.
        if (num.equals("")){
            num="0";
        }
        zonasismica=(Spinner)findViewById(R.id.zonasismica);
        // The custom value goes at index 3 and is selected. Since it is not the "other value"
        // text, the selection listener does not reopen the dialog.
        String[] datoszs = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4", num,getString(R.string.OtroValor)};
        //crear adaptadores que aceptaran las entradas de los arrays
        ArrayAdapter adapterzs = new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones,datoszs);
        zonasismica.setAdapter(adapterzs);
        zonasismica.setSelection(3);
    }

    @Override
    public void negative() {
        // Cancelling rebuilds the standard list and falls back to the first zone, so "other value"
        // is never left selected.
        zonasismica=(Spinner)findViewById(R.id.zonasismica);
        String[] datoszs = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4",getString(R.string.OtroValor)};
        //crear adaptadores que aceptaran las entradas de los arrays
        ArrayAdapter adapterzs = new ArrayAdapter<String>(this,R.layout.spinner_item_consideraciones,datoszs);
        zonasismica.setAdapter(adapterzs);
        zonasismica.setSelection(0);
    }

    /**
     * Long snackbar on the root layout telling the user there is no connection, with the text
     * recoloured and centred.
     */
    public void snackbarfuncion(){
        Snackbar snackbar=Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);
        View view=snackbar.getView();
        Snackbar.SnackbarLayout layout1 = (Snackbar.SnackbarLayout) view;
        TextView textView = (TextView) layout1.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Handles the calculate button: validates every input in screen order, computes all results,
     * then opens them directly or through the ad flow.
     */
    public void Calcular(View view) {
        //obtenemos valores para calculos
        String sobrecarga1 = sobrecarga.getText().toString();
        String hs2 = alturarelleno2.getText().toString();
        String esup = espesorsuperior.getText().toString();
        String Hm = alturamuro.getText().toString();
        String hc = altofund.getText().toString();
        String acorona = pie.getText().toString();
        String acorona2 = talon.getText().toString();
        String Bm = anchofund.getText().toString();
        String hw = nfrea.getText().toString();
        String fpc = fcilin.getText().toString();
        String beta = relleno.getText().toString();
        String alpha = paramento.getText().toString();
        String fi1 = friccioninterna1.getText().toString();
        String ogamma1 = pesoespecifico1.getText().toString();
        String c1 = cohesion1.getText().toString();
        String fi2 = friccioninterna2.getText().toString();
        String ogamma2 = pesoespecifico2.getText().toString();
        String c2 = cohesion2.getText().toString();
        String ao = zonasismica.getSelectedItem().toString();
        String teoria = teoriadeempujes.getSelectedItem().toString();
        String teoriasis = teoriasismica.getSelectedItem().toString();
        String porcenpasivo = estadopasivo.getSelectedItem().toString();
        String caso = casoaevaluar.getSelectedItem().toString();
        // A seismic case with "other value" still selected would make valorao parse the label
        // text, so the dialog is reopened instead. Static cases never parse the zone, which is why
        // they are let through.
        if (ao.equals(getString(R.string.OtroValor)) && caso.equals(getString(R.string.CS))){
            opendialog();
            return;
        }
        //validamos los datos y hacemos las correcciones de unidades
        if (sobrecarga1.isEmpty() | sobrecarga1.equals(".")) {
            Toast.makeText(this, R.string.Valq, Toast.LENGTH_SHORT).show();
        } else {
            double q = (Double.parseDouble(sobrecarga1) / Double.parseDouble(facsobre));
        if (esup.isEmpty() | esup.equals(".")) {
            Toast.makeText(this, R.string.Valesup, Toast.LENGTH_SHORT).show();
        } else {
            double esupr = (Double.parseDouble(esup) / Double.parseDouble(faclongitud));
        if (Hm.isEmpty() | Hm.equals(".")) {
            Toast.makeText(this, R.string.ValHm, Toast.LENGTH_SHORT).show();
        } else {
            double Hmuro = (Double.parseDouble(Hm) / Double.parseDouble(faclongitud));
        if (hs2.isEmpty() | hs2.equals(".")) {
            Toast.makeText(this, R.string.Valh2, Toast.LENGTH_SHORT).show();
        } else {
            double h2 = (Double.parseDouble(hs2) / Double.parseDouble(faclongitud));
        if (hc.isEmpty() | hc.equals(".")) {
            Toast.makeText(this, R.string.Valh, Toast.LENGTH_SHORT).show();
        } else {
            double hfund = (Double.parseDouble(hc) / Double.parseDouble(faclongitud));
        if (acorona.isEmpty() | acorona.equals(".")) {
            Toast.makeText(this, R.string.Vala, Toast.LENGTH_SHORT).show();
        } else {
            double apie = (Double.parseDouble(acorona) / Double.parseDouble(faclongitud));
        if (acorona2.isEmpty() | acorona2.equals(".")) {
            Toast.makeText(this, R.string.Valb, Toast.LENGTH_SHORT).show();
        } else {
            double atalon = (Double.parseDouble(acorona2) / Double.parseDouble(faclongitud));
        if (Bm.isEmpty() | Bm.equals(".")) {
            Toast.makeText(this, R.string.ValBm, Toast.LENGTH_SHORT).show();
        } else {
            double anchofund = (Double.parseDouble(Bm) / Double.parseDouble(faclongitud));
        if (hw.isEmpty() | hw.equals(".")) {
            Toast.makeText(this, R.string.Valhw, Toast.LENGTH_SHORT).show();
        } else {
            double altanf = (Double.parseDouble(hw) / Double.parseDouble(faclongitud));
            //determinar si el nivel freatico supera a la altura del muro
            if (altanf > Hmuro) {
                Toast.makeText(this, R.string.Valhw2, Toast.LENGTH_SHORT).show();
            } else {
        if (fpc.isEmpty() | fpc.equals(".")) {
            Toast.makeText(this, R.string.Valfpc, Toast.LENGTH_SHORT).show();
        } else {
            double resistencia = (Math.round(Double.parseDouble(fpc) / Double.parseDouble(facfcilindrico)));
        if (beta.isEmpty() | beta.equals(".")) {
            Toast.makeText(this, R.string.Valbeta, Toast.LENGTH_SHORT).show();
        } else {
            double anguloc = Double.parseDouble(beta);
            //validacion del angulo beta
            if (anguloc < 0 | anguloc > 20) {
                Toast.makeText(this, R.string.Valbeta2, Toast.LENGTH_SHORT).show();
            } else {
                //validacion angulo alpha
        if (alpha.isEmpty() | alpha.equals(".")) {
            Toast.makeText(this, R.string.Valalpha, Toast.LENGTH_SHORT).show();
        } else {
            double angulocr = Double.parseDouble(alpha);
            //validacion de alpha
            if (angulocr < 45 | angulocr > 90) {
                Toast.makeText(this, R.string.Valalpha2, Toast.LENGTH_SHORT).show();
            } else {
                //validacion del angulo de friccion
        if (fi1.isEmpty() | fi1.equals(".")) {
            Toast.makeText(this, R.string.Valfi1, Toast.LENGTH_SHORT).show();
        } else {
            double fir = Double.parseDouble(fi1);
            //validacion del angulo
            if (fir < 22 | fir > 45) {
                Toast.makeText(this, R.string.Valfi12, Toast.LENGTH_SHORT).show();
            } else {
                //validacion de peso especifico
        if (ogamma1.isEmpty() | ogamma1.equals(".")) {
            Toast.makeText(this, R.string.Valgamma1, Toast.LENGTH_SHORT).show();
        } else {
            double gammar = (Double.parseDouble(ogamma1) / Double.parseDouble(facpeso));
            //Validacion de c1
        if (c1.isEmpty() | c1.equals(".")) {
            Toast.makeText(this, R.string.Valc1, Toast.LENGTH_SHORT).show();
        } else {
            double cr = (Double.parseDouble(c1) / Double.parseDouble(facesfuerzo));
            //Validacion del angulo de friccion fi2
        if (fi2.isEmpty() | fi2.equals(".")) {
            Toast.makeText(this, R.string.Valfi2, Toast.LENGTH_SHORT).show();
        } else {
            double fis = Double.parseDouble(fi2);
            //validacion de angulo
            if (fis < 22 | fis > 45) {
                Toast.makeText(this, R.string.Valfi22, Toast.LENGTH_SHORT).show();
            } else {
                //VALIDACION DEL PESO ESPECIFICO DEL SUELO
        if (ogamma2.isEmpty() | ogamma2.equals(".")) {
            Toast.makeText(this, R.string.Valgamma2, Toast.LENGTH_SHORT).show();
        } else {
            double gammas = (Double.parseDouble(ogamma2) / Double.parseDouble(facpeso));
            //Validacion de la cohesion 2
        if (c2.isEmpty() | c2.equals(".")) {
            Toast.makeText(this, R.string.Valc2, Toast.LENGTH_SHORT).show();
        } else {
            double cs1 = (Double.parseDouble(c2) / Double.parseDouble(facesfuerzo));
            // From here on, the chain of geometry, pressures, moments and safety factors matches
            // the ad-close handler.
            double angulo1 = (anguloc * 3.14159265358979 / 180);//convertimos el angulo a radianes
            //angulo que forma el paramento interior del muro con la horizontal
            double ang = (angulocr * 3.14159265358979 / 180);//convertimos el angulo a radianes
            double delta = (1.570796326794895 - ang);//delta=angulo que forma el paramento interior con la vertical
            //Angulo de friccion del suelo de relleno
            double fi = (fir * 3.14159265358979 / 180);//convertimos a radianes
            double delta1 = (fi * 0.6666666865348816);
            double fis1 = (fis * 3.14159265358979 / 180);
            double B1 = (anchofund - apie - atalon);
            double hf1 = (hfund - 0.06);
            double B11 = (B1 - 0.06);
            //coeficiente de empuje activo
            double ka = valorka(angulo1, fi, ang, delta1, teoria);
            double h1 = (Hmuro - hfund);//altura del cuerpo del muro
            double a1 = (Math.tan(angulo1) * (h1 / Math.tan(ang) + atalon));
            double ha = (Hmuro + a1);
            double frs = ka * 0.5 * gammar * Math.pow(ha, 2);//fuerza debido al suelo
            double ccoh = cr * 2 * 100 * 100;
            double fc = ccoh * ha * Math.pow(ka, 0.5) / 1000;//fuerza debido a la cohesion
            //coeficiente de empuje pasivo
            double kp = valorkp(fis1, ang, fis1 * 0.6666666865348816, teoria);
            double hp = (h2 + hfund);
            double fcp = cs1 * 2 * 100 * 100 * hp * Math.pow(kp, 0.5) / 1000;
            double ep = valorestadopasivo(porcenpasivo);
            double frp = kp * 0.5 * gammas * hp * hp * ep;//empuje pasivo del suelo
            double fcpr = ep * fcp;//empuje pasivo debido a la cohesion
            double ps = valorps(teoriasis, ao, caso, angulo1, fi, delta, delta1, gammar, Hmuro, a1, frs, fc);//presion sismica
            double fq = q * ha * ka;//fuerza debido a la sobrecarga
            double fw = altanf * 1.0;
            double Bsum = B1 + esupr;
            //peso del muro de hormigon
            double Pvm = h1 * 2.4 * Bsum / 2;
            //peso de la fundacion
            double Pcf = anchofund * 2.4 * hfund;
            //peso de la cuña de suelo
            double Pc = 1 / Math.tan(ang) * h1 * h1 * gammar / 2 + gammar * atalon * h1
                    + (h1 / Math.tan(ang) + atalon) * gammar * a1 / 2;
            double yha = ha / 2;
            double yp3 = hp / 3;
            double yp2 = hp / 2;
            double Bdif = B1 - esupr;
            double sMx = (Bdif - h1 / Math.tan(ang)) * h1 / 2
                    * (apie + (Bdif - h1 / Math.tan(ang)) * 0.6666666865348816)
                    + esupr * h1 * (apie + B1 - esupr - h1 / Math.tan(ang) + esupr / 2);
            double h1cuad = h1 * h1;
            //brazo del peso del muro
            double xPvm = (sMx
                    + h1cuad / Math.tan(ang) / 2 * (h1 / Math.tan(ang) / 3 + B1 - h1 / Math.tan(ang) + apie))
                    / (h1 * Bsum / 2);
            double xmed = anchofund / 2;
            double sMc = (h1 / Math.tan(ang) + atalon) * a1 / 2
                    * ((h1 / Math.tan(ang) + atalon) * 0.6666666865348816 + B1 + apie - h1 / Math.tan(ang))
                    + h1cuad / Math.tan(ang) / 2 * (h1 / Math.tan(ang) * 2 / 3 + B1 + apie - h1 / Math.tan(ang));
            double A2 = h1 * atalon;
            //brazo del peso de la cuña
            double xPc = (sMc + (atalon / 2 + B1 + apie) * A2)
                    / (1 / Math.tan(ang) * h1 * h1 / 2 + A2 + (h1 / Math.tan(ang) + atalon) * a1 / 2);
            //momentos volcadores
            double Mfrs = ha / 3 * frs;
            double Mps = ha * 0.6 * ps;
            double Mfq = fq * yha;
            double Mfw = altanf / 3 * fw;
            double Mvolc = Mfrs + Mps + Mfq + Mfw;
            //momentos estabilizadores
            double MPvm = xPvm * Pvm;
            double MPcf = Pcf * xmed;
            double MPc = Pc * xPc;
            double Mfrp = yp3 * frp;
            double Mfcp = yp2 * fcpr;
            double Mfc = yha * fc;
            double Mest = MPvm + MPcf + MPc + Mfrp + Mfcp + Mfc;
            //determinamos el coeficiente de seguridad al volcamiento.
            double fsvolc = Mest / Mvolc;
            //Validando coeficiente con caso elegido
            Intent intent = new Intent(this, Main11Activity.class);
            intent.putExtra("fsvolc", fsvolc);
            if (caso.equals(getString(R.string.CE)) && frp > 0) {
                if (fsvolc >= 2) {
                    intent.putExtra("vvolc", getString(R.string.Valcump));
                } else {
                    intent.putExtra("vvolc", getString(R.string.Valnocump));
                }
                intent.putExtra("condicionvolc", getString(R.string.Valfsvolc2));
            }else if (caso.equals(getString(R.string.CE)) && frp==0){
                if(fsvolc>=1.5){
                    intent.putExtra("vvolc", getString(R.string.Valcump));
                }else{
                    intent.putExtra("vvolc", getString(R.string.Valnocump));
                }
                intent.putExtra("condicionvolc", getString(R.string.Valfsvolc15));
            }else{
                if(fsvolc>=1.3){
                    intent.putExtra("vvolc", getString(R.string.Valcump));
                }else{
                    intent.putExtra("vvolc", getString(R.string.Valnocump));
                }
                intent.putExtra("condicionvolc", getString(R.string.Valfsvolc13));
            }
            //Determinamos del Coef de Seguridad al deslizamiento
            double pesototal = Pvm + Pcf + Pc;//definimos el peso total
            double fsdeslz1 = (0.6666666865348816 * pesototal * Math.tan(fis1) + 0.6 * cs1 * 100 * 100 * anchofund / 1000
                    + fc + frp + fcpr) / (frs + ps + fq + fw);
            intent.putExtra("FSdesliz", fsdeslz1);
            if (caso.equals(getString(R.string.CE)) && frp > 0) {
                if (fsdeslz1 >= 2) {
                    intent.putExtra("vdesliz", getString(R.string.Valcump));
                } else {
                    intent.putExtra("vdesliz", getString(R.string.Valnocump));
                }
                intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz2));
            }else if (caso.equals(getString(R.string.CE)) && frp==0){
                if(fsdeslz1>=1.5){
                    intent.putExtra("vdesliz", getString(R.string.Valcump));
                }else{
                    intent.putExtra("vdesliz", getString(R.string.Valnocump));
                }
                intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz15));
            }else{
                if(fsdeslz1>=1.3){
                    intent.putExtra("vdesliz", getString(R.string.Valcump));
                }else{
                    intent.putExtra("vdesliz", getString(R.string.Valnocump));
                }
                intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz13));
            }
            //Determinamos las presiones en el suelo de fundacion
            //determinar la excentricidad
            double e = xmed - (Mest - Mvolc) / pesototal;
            // v is the resultant's distance from the nearer edge over B, and 3v is the share of
            // the base in contact. E.g. B = 3, e = 0.8: v = 0.233 and 3v = 0.70, below 0.8, so the
            // warning shows 70.0 and no results open.
            double v=((xmed-Math.abs(e))/anchofund);
            if ((3*v)<0.8){
                double xprint1=(3*v);
                // Times 100 for a percentage, then ×10, round and /10 in the message keep one
                // decimal.
                xprint1=Math.round((xprint1*100)*10);

                Toast.makeText(this, getString(R.string.Valexc)+Double.toString(xprint1/10)+getString(R.string.Valexcc), Toast.LENGTH_SHORT).show();
            }else{
            //determinar la presion maxima
            double pmax = valorpmax(e, anchofund, pesototal);
            valorpmin(e, anchofund, pesototal);
            intent.putExtra("pmax", pmax);
            //obtenemos el esfuerzo admisible
            double Bef = anchofund - e * 2;//ancho efectivo de la fundacion
            double Nq = Math.pow(2.71828182845905, Math.tan(fis1) * 3.14159265358979)
                    * Math.pow(Math.tan(0.7853981633974475 + fis1 / 2), 2);
            double Nc = valornc(fis1, Nq);
            double Ng = (Nq + 1) * 2 * Math.tan(fis1);
            double k = valork(hfund, h2, Bef);
            double dq = k * 2 * Math.tan(fis1) * Math.pow(1 - Math.sin(fis1), 2) + 1;
            double inc = Math.atan(frs / pesototal);//inclinacion de la carga
            double ic = 1 - 180 * inc / 282.7433388230811;
            double qu = cs1 * 100 * 100 / 1000 * Nc * (0.4 * k + 1) * Math.pow(ic, 2)
                    + hp * gammas * Nq * dq * Math.pow(ic, 2)
                    + gammas * 0.5 * Bef * Ng * 1.0 * Math.pow(1 - inc / fis1, 2);
            if (caso.equals(getString(R.string.CE))) {
                intent.putExtra("esfadm", qu / 3);
            } else {
                intent.putExtra("esfadm", qu / 2);
            }
            //cargas ultimas
            double pesou = pesototal * 1.2;
            double eu = xmed - (MPvm * 1.2 + MPcf * 1.2 + MPc * 1.2 + Mfrp * 1.6 + Mfc * 1.6 + Mfcp * 1.6
                    - (Mfrs * 1.6 + (Mps + Mfq + Mfw) * 1.6)) / pesou;
            double pmaxu = valorpmaxu(eu, anchofund, pesou);
            double pminu = valorpminu(eu, anchofund, pesou);
            double v1 = valorv1(eu, anchofund, pmaxu, pminu, atalon);
            double m1 = valorm1(eu, anchofund, pmaxu, pminu, atalon);
            //cargas sobre el talon
            double a1t = a1 * h1 / Math.tan(ang) / (h1 / Math.tan(ang) + atalon);
            double fz1 = a1t * atalon;
            double fz2 = (a1 - a1t) * atalon / 2;
            double fz3 = A2 * gammar;
            double atalon2 = atalon * atalon;
            intent.putExtra("Vu", Math.abs(((fz1 + fz2) * gammar + fz3) * 1.2 + atalon * hfund * 2.4 * 1.2 - v1));
            double yf = hfund / 2;
            double inercia = 0.0833333358168602 * hfund * hfund * hfund;
            intent.putExtra("esftraccionu", Math.abs(((fz1 * gammar + fz3) * 1.2 * atalon / 2
                    + fz2 * gammar * 1.2 * 2 * atalon / 3 + atalon2 / 2 * hfund * 2.4 * 1.2 - m1) * yf / inercia));
            double fiVc = 10 * (Math.pow(resistencia, 0.5) * 0.3975 * hf1);
            intent.putExtra("fiVc", fiVc);
            double fiesft = Math.pow(resistencia, 0.5) * 13;
            intent.putExtra("fiesft", fiesft);
            //Analizamos su comportamiento hacia el lado de pie de la base de fundacion
            double v1pie = valorv1pie(eu, anchofund, pmaxu, pminu, apie);
            double m1pie = valorm1pie(eu, anchofund, pmaxu, pminu, apie);
            double vpie = Math.abs(apie * hfund * 2.4 * 1.2 - v1pie);
            double mpie = Math.abs(apie * apie * hfund * 2.4 * 1.2 / 2 - m1pie);
            intent.putExtra("Vupie", Math.abs(vpie));
            intent.putExtra("esftraccionupie", Math.abs(mpie * yf / inercia));
            intent.putExtra("fiVcpie", fiVc);
            intent.putExtra("fiesftpie", fiesft);
            //Analizamos el cuerpo del muro
            double hcu = h1 + a1;
            double E1 = 0.8 * ka * gammar * Math.pow(hcu, 2);
            double E2 = 0.6000000000000001 * gammar * Math.pow(hcu, 2) * valorao(ao, caso);
            double E3 = q * 1.6 * hcu * ka;
            double Ec = ccoh * hcu * Math.pow(ka, 0.5) * 1.6 / 1000;
            double fwc = 0;
            if (altanf > hfund) {
                fwc = 1.6 * (altanf - hfund);
            }
            intent.putExtra("Vucuerpo", Math.abs(E1 + E2 + E3 + fwc - Ec));
            intent.putExtra("fiVccuerpo", Math.pow(resistencia, 0.5) * 3.975 * B11);
            double hcuerpo = ha - hfund;
            double ymed = hcuerpo / 2;
            intent.putExtra("esftraccionucuerpo", Math.abs((E1 * (hcuerpo / 3) + E2 * (hcuerpo * 0.6) + E3 * ymed
                    + fwc * ((altanf - hfund) / 3) - Ec * ymed) * (B1 / 2) / (Math.pow(B1, 3) * 0.0833333358168602)));
            intent.putExtra("fiesftcuerpo", Math.abs(fiesft));
            String horm = getString(R.string.Valhor) + " G-" + String.valueOf(Math.round(resistencia / 10));
            intent.putExtra("horm", horm);
            intent.putExtra("Hm", Hmuro);
            if (Hmuro <= 3) {
                intent.putExtra("ref2", getString(R.string.Valref) + " 56.000-68.000");
            } else {
                intent.putExtra("ref2", getString(R.string.Valref) + " 63.000-65.000");
            }
            intent.putExtra("cantidad1", Math.pow(h1, 2) / (Math.tan(ang) * 2) + A2 + atalon2 * Math.tan(angulo1));
            intent.putExtra("cantidad2", hfund * anchofund + Bsum / 2 * h1);
            intent.putExtra("cantidad3", h1);
            // The subscription state is read again from the launching Intent before deciding how
            // to open the results.
            suscripcion=getIntent().getStringExtra("suscripcion");
            //Verificamos si es usuario PREMIUM
            if (!suscripcion.equals("NO")){
                intent.putExtra("suscripcion",suscripcion);
                startActivity(intent);
            }else{
                //se comprueba la conexion antes de mostrar el anuncio
                ConexionInternet2.EntoncesHacer accion = new ConexionInternet2.EntoncesHacer() {
                    @Override
                    public void cuandoHayInternet(Intent intentResultados) {
                        if (mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                        }else{
                            intentResultados.putExtra("suscripcion",suscripcion);
                            startActivity(intentResultados);
                        }
                    }

                    @Override
                    public void cuandoNOHayInternet() {
                        snackbarfuncion();
                    }
                };
                // The checker gets this activity, the filled Intent and the callback.
                new ConexionInternet2(this, intent, accion).execute(new Void[0]);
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

    //metodo valorka
    public static double valorka(double beta, double fi, double as, double kd, String teoria) {
        // Rankine: ka = cosβ·(cosβ − √(cos²β − cos²φ))/(cosβ + √(cos²β − cos²φ)), e.g. β = 0, φ =
        // 30° gives (1 − 0.5)/(1 + 0.5) = 1/3. Coulomb uses as as the back-face angle from the
        // horizontal and kd as the wall friction.
        double ka;
        double ka1;
        if (teoria.equals("Rankine")) {
            ka1 = Math.cos(beta) * (Math.cos(beta) - Math.pow(
                    (Math.pow(Math.cos(beta), 2) - Math.pow(Math.cos(fi), 2))
                    , 0.5));
            ka = ka1 / (Math.cos(beta) + Math.pow(
                    (Math.pow(Math.cos(beta), 2) - Math.pow(Math.cos(fi), 2))
                    , 0.5));
        } else {
            ka1 = Math.pow(Math.sin(as + fi), 2);
            double ka2 = Math.pow(Math.sin(as), 2) * Math.sin(as - kd)
                    * Math.pow((1 + Math.pow(((Math.sin(fi + kd) * Math.sin(fi - beta))
                    / (Math.sin(as - kd) * Math.sin(as + beta))), 0.5)), 2);
            ka = ka1 / ka2;
        }
        return ka;
    }
    //metodo valor kp
    public static double valorkp(double beta, double kd1, double kfi1, String teoria) {
        // Rankine puts cos0 = 1 in place of a slope, so kp = (1 + sinφ)/(1 − sinφ) and depends on
        // the friction angle alone, e.g. 30° gives 3. Coulomb uses kd1 as the face angle and kfi1
        // as the wall friction, with the slope fixed at zero.
        double kp1;
        double kp;//variable de salida
        double kp2;
        if (teoria.equals("Rankine")) {
            kp1 = Math.cos(0) * (Math.cos(0) + Math.pow(
                    (Math.pow(Math.cos(0), 2) - Math.pow(Math.cos(beta), 2))
                    , 0.5));
            kp2 = Math.cos(0) - Math.pow((Math.pow(Math.cos(0), 2) -
                    Math.pow(Math.cos(beta), 2)), 0.5);
        } else {
            kp1 = Math.pow(Math.sin(kd1 - beta), 2);
            kp2 = Math.pow(Math.sin(kd1), 2) * Math.sin(kd1 + kfi1)
                    * Math.pow((1 - Math.pow((Math.sin(kfi1 + beta) * Math.sin(beta + 0)) / (Math.sin(kd1 + kfi1) * Math.sin(kd1 + 0)), 0.5)), 2);
        }
        kp = kp1 / kp2;
        return kp;
    }

    /**
     * Maps the percentage text to a factor: 0, 0.25, 0.5, 0.75, and 1 for "100%" or any unlisted
     * text.
     */
    public static double valorestadopasivo(String pp) {
        double ep = 0;//variable de salida
            if (pp.equals("0%")) {
                ep = 0;
            } else {
                if (pp.equals("25%")) {
                    ep = 0.25;
                } else {
                    if (pp.equals("50%")) {
                        ep = 0.5;
                    } else {
                        if (pp.equals("75%")) {
                            ep = 0.75;
                        } else {
                            ep=1;
                        }
                    }
                }
            }
        return ep;
    }

    public static double valorps(String teoriasis, String zonasis,String caso , Double beta, Double fi, Double kd, Double as, Double gamamr, Double h, Double h3, Double frs, Double fc  ) {
        // Only these two exact texts mean static and return zero. Any other case text is treated
        // as seismic.
        Boolean caso1= caso.equals("Caso Est\u00e1tico");
        Boolean caso2= caso.equals("Static Case");
        double ps = 0;//variable de salida
        if(caso1|caso2){
            ps = 0;
        }else{
            // kh is half the peak acceleration and kh1 is 70% of kh, e.g. ao = 0.4 gives kh = 0.2,
            // kh1 = 0.14 and ah = atan(0.2/0.86) ≈ 0.2285 rad.
            double ao = valorao(zonasis,caso);//coeficiente sismico de aceleracion maxima
            double kh=(0.5*ao);//coeficiente de aceleracion horizontal sismica
            double kh1 = (0.7 * kh);//reduccion del coeficiente de aceleracion horizontal por la resistencia elastoplastica de los muros
            double ah = Math.atan(kh / (1-kh1));//angulo de inclinacion de la cuña sismica
            double kas = valorkas(beta, fi, ah, kd, as);//coeficiente sismico que genera ka
            ps=teosis(teoriasis, gamamr, h, h3, frs, fc, kh1, kas, ao);//presion sismica
        }
        return ps;
    }

    /**
     * A static case returns 0 before the zone text is looked at, so the "other value" label is
     * never parsed there.
     */
    public static double valorao(String za, String cc) {
        //metodo para identificar el ao
        double ao = 0;//parametro de salida
            Boolean cc1 = cc.equals("Caso Est\u00e1tico");
            Boolean cc2 =cc.equals("Static Case");
            if (cc1 | cc2) {
                ao = 0;
            } else {
                if (za.equals("ZS1=0.2")) {
                    ao = 0.2;
                } else {
                    if (za.equals("ZS2=0.3")) {
                        ao = 0.3;
                    } else {
                        if (za.equals("ZS3=0.4")) {
                            ao = 0.4;
                        } else {
                            // Any text other than the three zones is parsed as a number, which is
                            // how a custom value from applyTexts, such as "0.35", becomes the
                            // coefficient.
                            ao = Double.parseDouble(za);
                        }
                    }
                }
            }
        return ao;
    }

    /**
     * Seismic active coefficient. Here ao receives the inclination ah, as the face angle from
     * vertical and kd the wall friction. When β ≥ φ − ah, the square-root term is left out, so the
     * root never sees a negative sine.
     */
    public static double valorkas(double be, double fi, double ao, double as, double kd) {
        //metodo para obtener el coeficiente sismico que afecta al ka
        double kas = 0;//parametro de salida
        double numerador, denominador;
        if (be < (fi - ao)) {
                numerador = Math.pow(Math.cos(fi - ao - as), 2);
                denominador = Math.cos(ao) * (Math.pow(Math.cos(as), 2)) * Math.cos(kd + as + ao)
                        * (Math.pow(1 + Math.pow((Math.sin(kd + fi) * Math.sin(fi - ao - be) / (Math.cos(kd + ao + as) * Math.cos(be - as))), 0.5), 2));
                kas = numerador / denominador;
        } else {
            numerador = Math.pow(Math.cos(fi - ao - as), 2);
            denominador = Math.cos(ao) * Math.pow(Math.cos(as), 2) * Math.cos(kd + as + ao);
            kas = numerador / denominador;
        }
        return kas;
    }

    /**
     * Mononobe-Okabe: ½·γ·(H + a1)²·(1 − kh)·kas minus the static thrust plus cohesion, where kh
     * holds kh1. Seed: 0.375·γ·(H + a1)²·ao, e.g. 1.8, 5, 0, 0.3 gives 5.0625.
     */
    public static double teosis(String teoriasis, Double gammas, Double h, Double h3, Double frs, Double fc, Double kh, Double kas, Double ao) {
        //metodo para obtener la presion sismica
        double p = 0;//parametro de salida
            if (teoriasis.equals("Mononobe-Okabe")) {
                p = gammas * 0.5 * (h + h3) * (h + h3) * (1 - kh) * kas - frs + fc;
            } else {
                p = gammas * 0.375 * (h + h3) * (h + h3) * ao;
            }
        return p;
    }
    //determinar pmax
    public static double valorpmax(double e,double B, double p){
        // Inside the kern (|e| ≤ B/6), pressure is trapezoidal: P/B·(1 + 6|e|/B). Outside it is
        // triangular: 2P/(3·(B/2 − |e|)). E.g. B = 3, P = 30: e = 0.3 gives 16, e = 0.6 gives
        // 22.2.
        double Qmax;
        if(Math.abs(e)<=B/6){
            Qmax=(p/B*(Math.abs(e)*6/B+1));
        }else{
            Qmax=((2*p/(3*(B/2-Math.abs(e)))));
        }
        return Qmax;
    }
    //determinar la Qmin
    public static double valorpmin(double e,double B, double p) {
        // Minimum pressure P/B·(1 − 6|e|/B) inside the kern; outside, part of the base lifts, so
        // it is 0.
        double Qmin;
        if (Math.abs(e) <= B / 6) {
            Qmin=(p/B*(1-Math.abs(e)*6/B));
        }else{
            Qmin=0;
        }
        return Qmin;
    }
    //Valor de la cohesion Nc
    public static double valornc(double fi, double kp) {
        // fi exactly 0 returns the fixed 5.14; otherwise (Nq − 1)/tanφ, with Nq arriving in the kp
        // parameter.
        double nc;//parametro de salida
        if(fi==0){
            nc = 5.14;
        }else{
            nc = (kp - 1) / Math.tan(fi);
        }
        return nc;
    }
    //determinar factor de forma
    public static double valork(double hf, double h2, double B){
        // The ratio (depth + front fill)/width is used as is up to 1, and as its arctangent in
        // radians above that, e.g. 1.5 gives 0.983.
        double k=0;//parametro de salida
        double cociente,angulo;
        cociente=((hf+h2)/B);
        if(cociente<=1)  {
            k=cociente;
        }else{
            angulo=Math.atan(cociente);
            k=angulo;
        }
        return k;
    }

    //determinar pmax presiones ultimas
    public static double valorpmaxu(double e,double B, double p){
        // Same trapezoid/triangle rule as valorpmax, applied to factored loads and eccentricity.
        double Qmax;
        if(Math.abs(e)<=B/6){
            Qmax=(p/B*(Math.abs(e)*6/B+1));
        }else{
            Qmax=((2*p/(3*(B/2-Math.abs(e)))));
        }
        return Qmax;
    }
    //determinar la Qmin ultimas
    public static double valorpminu(double e,double B, double p) {
        // Same as valorpmin, for factored loads.
        double Qmin;
        if (Math.abs(e) <= B / 6) {
            Qmin=(p/B*(1-Math.abs(e)*6/B));
        }else{
            Qmin=0;
        }
        return Qmin;
    }

    /**
     * Inside the kern, pressure rises linearly from qmin at the heel end, so the heel load is
     * qmin·heel + (qmax − qmin)·heel²/(2B). Outside it, contact spans 3(B/2 − e) from the toe, and
     * only the part reaching past B − heel loads the heel.
     */
    public double valorv1(double e,double B, double qmax, double qmin, double atalon){
        //este metodo devuelve el valor de las cargas aplicadas del talon
        double v1;
        if (Math.abs(e) <= (B / 6)) {
            v1 = qmin * atalon + (qmax - qmin) * atalon / B * atalon / 2;
        } else {
            double hd, hw3, aca;
            // hd uses signed e, unlike the kern test. E.g. B = 3, e = 0.8, heel 1.0: contact 2.1,
            // overlap 0.1.
            hd = (B / 2 - e);
            hw3 = (hd * 3);
            if ((hw3 > (B - atalon))) {
                aca = hw3 - B + atalon;
                v1 = qmax / hw3 * aca / 2 * aca;
            } else {
                v1 = 0;
            }
        }
        return v1;
    }
    //Determina el momento de la carga aplicada al talon de base
    public static double valorm1(double e,double B, double qmax, double qmin, double atalon){
        // Moment of the heel reaction about the heel root: uniform part at heel/2 and linear part
        // at heel/3. Outside the kern, the overlap triangle has moment qmax/hw3·aca³/6.
        double m1;
        if (Math.abs(e) <= (B / 6)) {
            m1 = (qmin * atalon*atalon / 2 +
                    (qmax - qmin) * atalon / B * atalon*atalon/6);
        } else {
            double hd, hw3, aca;
            hd = (B / 2 - e);
            hw3 = (hd * 3);
            if ((hw3 > (B - atalon))) {
                aca = hw3 - B + atalon;
                m1 = qmax / hw3 * aca / 6 * Math.pow(aca, 2);
            } else {
                m1 = 0;
            }
        }
        return m1;
    }
    //determinar la carga vertical que actua por delante de pie
    public static double valorv1pie(double e,double b,double qmax, double qmin, double pie){
        // Inside the kern, dp is the rise from qmin to the toe's inner edge, so the load is the
        // trapezoid under the toe. Outside it, a contact longer than the toe gives a trapezoid; a
        // shorter one puts the whole triangle qmax·hw3/2 on the toe.
        double vpie;
        if (Math.abs(e)<=(b/6)){
            double dq = qmax - qmin;
            double dp = (b - pie) * dq / b;
            vpie=qmin * pie + dp * pie + (dq - dp) * pie / 2;
        }else{
            double hd,hw3,aca;
            hd=(b/2-e);
            hw3=hd*3;
            if ((hw3>pie)){
                aca=hw3-pie;
                vpie=(qmax/hw3)*aca*pie+(qmax-(qmax/hw3)*aca)*pie/2;
            }else{
                vpie=qmax*hw3/2;
            }
        }
        return vpie;
    }

    //determinar el M1pie
    public static double valorm1pie(double e,double b,double qmax, double qmin, double pie){
        // Moments of the toe loads about the toe root: rectangles at pie/2 and triangles at pie/3.
        // In the short-contact case the triangle load is multiplied by pie − hd.
        double mpie;
        if (Math.abs(e)<=(b/(double)6)){
            double dq = qmax - qmin;
            double dp = (b - pie) * dq / b;
            mpie=qmin * pie*pie / 2 + dp * pie*pie/2 + (dq - dp) * pie*pie/3;
        }else{
            double hd,hw3,aca;
            hd=(b/2-e);
            hw3=hd*3;
            if ((hw3>pie)){
                aca=hw3-pie;
                mpie=(qmax/hw3)*aca*pie*pie/2+(qmax-(qmax/hw3)*aca)*pie*pie/3;
            }else{
                mpie=(qmax*hw3/2)*(pie-hd);
            }
        }
        return mpie;
    }
///////////////////////////////////////////////////////////Menu del activity/////////////////////////////////
    public void nf(View view) {
        // Shows the water-level hint; the View parameter matches the signature Android needs for
        // layout click handlers.
        Toast.makeText(this, getString(R.string.Altnf), Toast.LENGTH_SHORT).show();
    }

    //el metodo se ejecutara cada vez que se vuelva a este activity
    @Override
    protected void onResume() {
        //aqui se invoca el metodo actualizarunidades
        ActualizarUnidades();
        // Units are reloaded before super.onResume, so factor changes made on another screen apply
        // to the next calculation.
        super.onResume();
    }
    //metodo para mostrar el menu
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the overflow menu holding the currency, unit-system and premium entries.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.overflow, menu);
        return true;
    }
    //metodo para seleccionar opciones dentro del menu
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each currency item stores its factor, code, language, country and symbol; each unit item
        // stores labels and factors; the premium item only opens PremiumActivity.
        int wid = item.getItemId();
        // Same "datos" file that ActualizarUnidades reads, so a stored choice is used on the next
        // refresh.
        SharedPreferences preferense = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferense.edit();

        if (wid == R.id.pesoargentino) {
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            // commit writes synchronously, so the ActualizarUnidades call at the end of this
            // method already sees the new values.
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.dolaraustraliano) {
            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "AU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.boliviano) {
            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla", "BO");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.realbrasileno) {
            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla", "BR");
            editor.putString("signo", "R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.dolarcanadiense) {
            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "CA");
            editor.putString("signo", "C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.francosuizo) {
            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla", "CH");
            editor.putString("signo", "CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.pesochileno) {
            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CL");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.pesocolombiano) {
            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CO");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.pesocubano) {
            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.pesodominicano) {
            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "DO");
            editor.putString("signo", "RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.euro) {
            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo", "EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla", "ES");
            editor.putString("signo", "\u20AC");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.pesomexicano) {
            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "MX");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.solperuano) {
            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PE");
            editor.putString("signo", "S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.guarani) {
            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PY");
            editor.putString("signo", "Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.dolarestadounidense) {
            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "US");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.pesouruguayo) {
            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla", "UY");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.bolivarsoberano) {
            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla", "VE");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (wid == R.id.stu) {
            //establecemos los datos referentes a las unidades de medidas
            editor.putString("long", "m");
            // Base system: every factor is "1", so inputs are used unchanged.
            editor.putString("faclong", "1");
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
            editor.putString("are", "mm\u00B2/m");
            editor.putString("facare", "1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        } else if (wid == R.id.mks) {
            editor.putString("long", "m");
            editor.putString("faclong", "1");
            editor.putString("fuer", "KN");
            // KN system: forces, weights and surcharge divide by 9.8067, fc by 0.098067 and
            // cohesion by 98.067, e.g. 49.03 KPa becomes 0.5.
            editor.putString("facfuer", "9.8067");
            editor.putString("sobre", "KPa");
            editor.putString("esf", "KPa");
            editor.putString("fcili", "MPa");
            editor.putString("pesesp", "KN/m\u00B3");
            editor.putString("facpes", "9.8067");
            editor.putString("facsob", "9.8067");
            editor.putString("facfcili", "0.098067");
            editor.putString("facesf", "98.067");
            editor.putString("are", "mm\u00B2/m");
            editor.putString("facare", "1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        } else if (wid==R.id.Premium){
            Intent intent=new Intent(MainActivity.this,PremiumActivity.class);
            startActivity(intent);
        }

        // Called after every menu pick, including the premium item, so labels and factors always
        // match the stored system.
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);
    }

    public void ActualizarUnidades() {
        // Reloads the unit labels and factors. The empty defaults are not numbers, so a unit
        // system must already be stored before the hint below parses faclong.
        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);
        //obtenemos los valores que se guardaron
        longitud = preferences.getString("long", "");
        fuerza = preferences.getString("fuer", "");
        faclongitud=preferences.getString("faclong","");
        facfuerza=preferences.getString("facfuer","");
        sobrec = preferences.getString("sobre", "");
        esfuerzo = preferences.getString("esf", "");
        fcilindrico = preferences.getString("fcili", "");
        pesespecifico = preferences.getString("pesesp", "");
        facpeso=preferences.getString("facpes","");
        facsobre=preferences.getString("facsob","");
        facfcilindrico=preferences.getString("facfcili","");
        facesfuerzo=preferences.getString("facesf","");
        //Mandamos los valores a los TextViews
        dimensionamiento = (TextView) findViewById(R.id.dimensionamiento);
        nivelfreatico = (TextView) findViewById(R.id.nivelfreatico);
        esfuerzocilindrico = (TextView) findViewById(R.id.esfuerzocilindrico);
        pesoespecificorelleno = (TextView) findViewById(R.id.pesoespecificorelleno);
        pesoespecificosuelo = (TextView) findViewById(R.id.pesoespecificosuelo);
        cohesionrelleno = (TextView) findViewById(R.id.cohesionrelleno);
        cohesionsuelo = (TextView) findViewById(R.id.cohesionsuelo);
        //Modificando los TextView
        dimensionamiento.setText(getString(R.string.Dim) + longitud + "]");
        sobrecarga.setHint("[" + sobrec + "]");
        // The suggested top width is 0.4 times the length factor, rounded to one decimal, e.g.
        // factor 1 gives 0.4.
        espesorsuperior.setHint(String.valueOf(Math.round(Double.parseDouble(faclongitud)*0.4*10.0)/10d)+"["+longitud+"] "+getString(R.string.EspSup));
        alturamuro.setHint("[" + longitud + "]");
        alturarelleno2.setHint("[" + longitud + "]");
        nivelfreatico.setText(getString(R.string.NivFrea) + " [" + longitud + "]");
        esfuerzocilindrico.setText(getString(R.string.EsfCilin) + " [" + fcilindrico + "]");
        pesoespecificorelleno.setText(getString(R.string.PesEsp1) + " [" + pesespecifico + "]");
        pesoespecificosuelo.setText(getString(R.string.PesoEsp2) + " [" + pesespecifico + "]");
        cohesionrelleno.setText(getString(R.string.Coh1) + " [" + esfuerzo + "]");
        cohesionsuelo.setText(getString(R.string.Coh2) + " [" + esfuerzo + "]");
        //rangos sugeridos segun el sistema de unidades
        if(facfuerza.equals("1")){
            fcilin.setHint("150-350");
            pesoespecifico1.setHint("1.5-3.5");
            pesoespecifico2.setHint("1.5-3.5");
            cohesion1.setHint("0-1");
            cohesion2.setHint("0-1");
        }else if(facfuerza.equals("9.8067")){
            fcilin.setHint("15-35");
            pesoespecifico1.setHint("14.7-34.3");
            pesoespecifico2.setHint("14.7-34.3");
            cohesion1.setHint("0-100");
            cohesion2.setHint("0-100");
        }
    }
}
