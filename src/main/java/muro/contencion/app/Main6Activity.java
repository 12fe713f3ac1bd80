/*
 * Sizes an embedded retaining wall, cantilevered or tied, from layer heights, soil properties,
 * surcharge and an optional seismic case, and sends the results to Main61Activity. Calcular checks
 * each field in turn and converts the entries with unit factors that ActualizarUnidades reads from
 * the "datos" preferences. It then gets pressure coefficients from valorka and valorkp and picks
 * one of four solutions by cohesion and tie choice. Non-subscribers see an interstitial first, and
 * its close listener recomputes the same results. The menu writes currency and unit settings, and
 * onResume/onPause share a timestamp that sends the user back to the splash screen after a long
 * absence.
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
 * Implements the dialog listener so DialogAceleracionMaxima can hand back a custom zone value
 * through applyTexts or a dismissal through negative.
 */
public class Main6Activity extends AppCompatActivity implements  DialogAceleracionMaxima.DialogAceleracionMaximaListener {
    private AdView aviso;
    /**
     * Subscription flag taken from the launching Intent. The value "NO" keeps the banner and the
     * interstitial, and any other value hides the banner and skips the interstitial.
     */
    String suscripcion;

    private EditText sobrecarga;
    private EditText ele1;
    private EditText ele2;
    private EditText friccioninterna1;
    private EditText pesoespecifico1;
    private EditText pesoespecificosat1;
    private EditText friccioninterna2;
    private EditText pesoespecifico2;
    private EditText cohesion2;
    private EditText ancho;
    private Spinner tirante;
    private Spinner zonasismica;
    private Spinner teoriadeempujes;
    private Spinner teoriasismica;
    private Spinner casoaevaluar;
    /**
     * Label views whose text ActualizarUnidades rewrites with the current unit names each time it
     * runs.
     */
    private TextView dimensionamiento;
    private TextView pesoespecificorelleno;
    private TextView pesoespecificorellenosat;
    private TextView pesoespecificosuelo;
    private TextView cohesionsuelo;
    /**
     * Unit labels and conversion factors, kept as the strings stored in "datos". Each typed value
     * is divided by its factor, so entries in the chosen units become the base units that every
     * formula below works in.
     */
    private String longitud;
    private String fuerza;
    private String faclongitud;
    private String facfuerza;
    private String sobrec;
    private String esfuerzo;
    private String fcilindrico;
    private String pesespecifico;
    /**
     * With the "mks" menu choice facpes is "9.8067", so a unit weight of 19.6 typed in KN/m³
     * becomes 19.6 / 9.8067 ≈ 2.0 in the base T/m³.
     */
    private String facpeso;
    private String facsobre;
    private String facfcilindrico;
    private String facesfuerzo;
    /**
     * False until the zone spinner reports its first selection, which is the initial one set by
     * the adapter. That first call is ignored so the custom-value dialog only opens on a real
     * choice.
     */
    private boolean bandera=false;
    /**
     * Interstitial shown between Calcular and the results screen for non-subscribers. Its close
     * listener starts the results screen itself.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Root view that the no-connection Snackbar is attached to.
     */
    ConstraintLayout layout;
    TableRow tablerow;

    /**
     * Sets up the banner and interstitial ads, the input views, the unit labels and the spinner
     * lists. No calculation runs here, only from Calcular or after an ad closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main6);

        setTitle(R.string.murodetablestacas);

        // Initialises the ads SDK with the id in R.string.Ban and loads the banner before the
        // subscription is known. The banner is then only hidden for subscribers.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().build();
        aviso.loadAd(adRequest);

        Intent recibidor=getIntent();
        // The screen expects the launching Intent to carry "suscripcion", since it is compared
        // with equals right away and again in Calcular.
        suscripcion = recibidor.getStringExtra("suscripcion");

        if (!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);
        }

        layout=findViewById(R.id.layout);


        // A first interstitial is requested here, and another after every close, so one can be
        // ready when Calcular runs.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Int));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // For non-subscribers the results screen is started here, after the ad is dismissed. The
        // whole calculation is redone from the current field contents rather than reusing the
        // Intent built in Calcular, so any change to the formulas in Calcular has to be repeated
        // in this copy for both paths to give the same results.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Reloaded before anything else so the next tap on Calcular can show an ad again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // Fields are read without the checks Calcular makes. This listener only runs after
                // an ad that Calcular showed once all of its checks had passed.
                String sobre = sobrecarga.getText().toString();
                String le1= ele1.getText().toString();
                String le2= ele2.getText().toString();
                String fi1= friccioninterna1.getText().toString();
                String pe1= pesoespecifico1.getText().toString();
                String pe1sat= pesoespecificosat1.getText().toString();
                String fi2= friccioninterna2.getText().toString();
                String pe2= pesoespecifico2.getText().toString();
                String c2= cohesion2.getText().toString();
                String anchomuelle= ancho.getText().toString();

                String tir= tirante.getSelectedItem().toString();
                String zonass= zonasismica.getSelectedItem().toString();
                String teo= teoriadeempujes.getSelectedItem().toString();
                String sismico= teoriasismica.getSelectedItem().toString();
                String situacion= casoaevaluar.getSelectedItem().toString();

                // Each entry is divided by its unit factor. The friction angles f1 and f2 stay in
                // degrees because no factor applies to angles.
                final double sobrecargat = Double.parseDouble(sobre)/Double.parseDouble(facsobre);
                final double l1m = Double.parseDouble(le1)/Double.parseDouble(faclongitud);
                final double l2m = Double.parseDouble(le2)/Double.parseDouble(faclongitud);
                final double f1 = Double.parseDouble(fi1);
                final double pe1t = Double.parseDouble(pe1)/Double.parseDouble(facpeso);
                final double pe1satt = Double.parseDouble(pe1sat)/Double.parseDouble(facpeso);
                final double f2 = Double.parseDouble(fi2);
                final double pe2t = Double.parseDouble(pe2)/Double.parseDouble(facpeso);
                final double c2t = Double.parseDouble(c2)/Double.parseDouble(facesfuerzo);
                final double a1m = Double.parseDouble(anchomuelle)/Double.parseDouble(faclongitud);

                // Degrees to radians with a fixed π. Wall friction delta1r is two thirds of the
                // fill friction angle, so 30° gives 0.5236 rad and δ = 0.3491 rad.
                final double f1r=f1*3.14159265358979/180;
                final double delta1r=f1r*2/3;
                final double f2r=f2*3.14159265358979/180;

                // Active coefficient for a level fill (Beta 0) against a vertical back (alpha
                // π/2), by whichever theory string the spinner holds.
                double ka1=valorka(0,f1r,3.14159265358979/2,delta1r,teo);

                // presiones activas al pie del relleno seco y al pie del relleno saturado
                double Fa1=pe1t*ka1*l1m;
                // W1 is the vertical stress at the foot of the upper layer of height l1m. W1sat
                // adds the lower layer of height l2m with its saturated weight reduced by 0.981.
                // For γ 1.8, l1 2, γsat 2.0 and l2 3: W1 = 3.6 and W1sat = 3.6 + 1.019·3 = 6.657.
                final double W1=pe1t*l1m;
                final double W1sat=W1+(pe1satt-0.981)*l2m;
                // Active pressure at the bottom of the lower layer, the level where the passive
                // soil begins.
                double Fa2=W1sat*ka1;

                // Passive coefficient of the lower soil, with its wall friction again two thirds
                // of its friction angle. f2r goes into the Beta parameter, which valorkp uses as
                // the friction angle.
                double kp1=valorkp(f2r,3.14159265358979/2,f2r*2/3,teo);
                // Lower-soil weight reduced by the same 0.981. It sets how fast the passive
                // resistance grows with depth in both sand cases.
                double pe2tsat=pe2t-0.981;

                // Value sent as "f". It is set only by the two tied branches and stays 0
                // otherwise.
                double f=0;
                double Fs1;
                double Fs2;

                // Seismic increments are added only when the chosen case is the R.string.CS item.
                // Otherwise Fs1 and Fs2 are 0 and the zone spinner is not read at all.
                if (situacion.equals(getString(R.string.CS))) {
                    double vh;
                    // The three fixed zone labels map to 0.2, 0.3 and 0.4. Any other item is read
                    // as a number, which is how a value added by applyTexts is used.
                    if (zonass.equals("ZS1=0.2")) {
                        vh=0.2;
                    } else if (zonass.equals("ZS2=0.3")) {
                        vh=0.3;
                    } else if (zonass.equals("ZS3=0.4")) {
                        vh=0.4;
                    } else {
                        vh= Double.parseDouble(zonass);
                    }

                    // The horizontal coefficient is half the zone value, the vertical factor is 1
                    // − 0.7·ah, and fincre is the inertia angle. For zone 0.4: ah = 0.2, znormal =
                    // 0.86, fincre = atan(0.2326) ≈ 0.2285 rad.
                    double ah=vh*0.5;
                    double znormal=1-0.7*ah;
                    double fincre = Math.atan(ah / znormal);
                    double fneto=f1r-fincre;
                    double kas1;
                    // Mononobe-Okabe dynamic active coefficient for a vertical wall and level fill
                    // (hence the cos(0) factors). When fneto is not positive the square-root term
                    // is left out, because its sin(fneto) factor would put a negative number under
                    // the root.
                    if (0 < fneto) {
                        kas1 = Math.pow(Math.cos(fneto), 2) / (Math.cos(fincre) * Math.pow(Math.cos(0), 2)
                                * Math.cos(delta1r + 0 + fincre)
                                * Math.pow(Math.pow(Math.sin(delta1r + f1r) * Math.sin(fneto) / (Math.cos(delta1r + fincre + 0) * Math.cos(0)), 0.5) + 1, 2));
                    } else {
                        kas1 = Math.pow(Math.cos(fneto), 2) / (Math.cos(fincre) * Math.pow(Math.cos(0), 2)
                                * Math.cos(delta1r + 0 + fincre));
                    }

                    // incrementos sismicos de presion
                    if (sismico.equals("Mononobe-Okabe")) {
                        // Mononobe-Okabe increments are the dynamic pressure, scaled by znormal,
                        // minus the static active pressure at the same level.
                        Fs1=W1*znormal*kas1-Fa1;
                        Fs2=znormal*W1sat*kas1-Fa2;
                    } else {
                        // Seed increments are 0.75·vh times the vertical stress at each level and
                        // do not use kas1.
                        Fs1=pe1t*0.75*l1m*vh;
                        Fs2=0.75*W1sat*vh;
                    }
                } else {
                    Fs1=0;
                    Fs2=0;
                }

                // Uniform lateral pressure from the surcharge, applied over the whole height H in
                // every branch.
                double F=sobrecargat*ka1;

                // Each branch below sets D, Mmax and yt and puts "D" into the Intent. The shared
                // extras are added after the branches.
                Intent i = new Intent(Main6Activity.this, Main61Activity.class);
                double D, Mmax, yt;

                // Four designs chosen by cohesion and tie: c = 0 untied, c = 0 tied (the
                // R.string.SI item), c ≠ 0 untied, and a final else for c ≠ 0 with any other tie
                // item.
                if (c2t==0 & tir.equals("NO")) {
                    // Pt is the net pressure at the bottom of the lower layer (active, seismic and
                    // surcharge). a is the depth below it where the passive gain kpe per unit
                    // depth cancels Pt, kept at 0 if negative. With Pt = 3 and kpe = 2, a = 1.5.
                    double Pt=Fa2+F+Fs2;
                    double dk=kp1-ka1;
                    double kpe=pe2tsat*dk;
                    double a=Pt/kpe;
                    if (a<0) {
                        a=0;}
                    // R adds the pressure-diagram areas down to the zero-pressure point: the upper
                    // triangle, the rectangle and trapezoid over the lower layer, the triangle
                    // over a, and the surcharge rectangle.
                    double Fh1=Fa1+Fs1;
                    double P2=Fh1*l2m;
                    double P3=Pt*a/2;
                    double H=l1m+l2m;
                    double Pq=F*H;
                    double R=Fh1*l1m/2+P2+(Fa2+Fs2-Fa1-Fs1)*l2m/2+P3+Pq;
                    // ybar is the height of R above the zero-pressure point, found as a moment sum
                    // divided by R. Static triangles act at one third of their height and seismic
                    // ones at 0.6 of it.
                    double ybar=(Fa1*l1m/2*(l1m/3+l2m+a)+Fs1*l1m/2*(l1m*0.6+l2m+a)+P2*(l2m/2+a)
                            +(Fa2-Fa1)*l2m/2*(l2m/3+a)+(Fs2-Fs1)*l2m/2*(0.6*l2m+a)+P3*(a*2/3)+Pq*(H/2+a))/R;
                    // pp combines W1sat·kp1 with the passive gain over a. coef1 to coef4 are the
                    // coefficients of x⁴ + coef1·x³ − coef2·x² − coef3·x − coef4 = 0 for the extra
                    // depth x below the zero-pressure point.
                    double pp=W1sat*kp1+pe2tsat*a*dk;
                    double coef1=pp/kpe;
                    double coef2=8*R/kpe;
                    double pe2cuad=pe2tsat*pe2tsat;
                    double coef3=R*6*(ybar*2*pe2tsat*dk+pp)/(Math.pow(dk,2)*pe2cuad);
                    double coef4=(6*ybar*pp+R*4)*R/(pe2cuad*Math.pow(dk,2));
                    // raiz de la ecuacion de cuarto grado de la profundidad de empotramiento
                    double x;
                    // x grows by 0.001 until the quartic stops being negative, so it is the first
                    // grid point at or past the root. A root near 5 costs about 5000 evaluations.
                    if (coef4<=0) {
                        x=0;
                    }else {
                        x=0;
                        while (Math.pow(x,4)+Math.pow(x,3)*coef1-Math.pow(x,2)*coef2-coef3*x-coef4<0){
                            x=x+0.001;
                        }}
                    // The depth below the lower layer is scaled by 1.3 and rounded to one decimal:
                    // D = 4.567 gives round(45.67) = 46, sent as 4.6.
                    D=(a+x)*1.3;
                    double Dr=Math.round(D*10);
                    i.putExtra("D",Dr/10);
                    // ym is the depth below the zero-pressure point where shear vanishes, from R =
                    // kpe·ym²/2. Mmax is the moment there, and since the last factor is about 1/3
                    // the subtracted term is kpe·ym³/6.
                    double ym=Math.pow(R*2/kpe,0.5);
                    Mmax=R*(ybar+ym)-pe2tsat*0.5*ym*ym*dk*0.3333333432674408*ym;
                    // No tie in this design, so the tie position sent as "tir" is 0.
                    yt=0;

                } else if (c2t==0 & tir.equals(getString(R.string.SI))){
                    // The tie sits at half the upper layer height. yt is that distance rounded to
                    // one decimal: l1m = 2.35 gives 1.175, round(11.75) = 12, and 1.2.
                    double half=l1m/2;
                    double yr=Math.round(half*10);
                    yt=yr/10;
                    double Pt=Fa2+F+Fs2;
                    double dk=kp1-ka1;
                    // Same zero-pressure depth as the untied case, written without kpe.
                    double a=Pt/(pe2tsat*dk);
                    if (a<0) {
                        a=0;}
                    double Fh1=Fa1+Fs1;
                    double P1=Fh1*l1m/2;
                    double P2=Fh1*l2m;
                    double dFh=Fa2+Fs2-Fa1-Fs1;
                    double P3=Pt*a/2;
                    double H=l1m+l2m;
                    double Pq=F*H;
                    double R=P1+P2+dFh*l2m/2+P3+Pq;
                    double Pa1=Fa1*l1m/2;
                    double ya1=l1m/3+l2m;
                    double Ps1=Fs1*l1m/2;
                    double ys1=l1m*0.6+l2m;
                    double dFa=Fa2-Fa1;
                    double dFs=Fs2-Fs1;
                    // ytie is the tie height above the bottom of the lower layer. Mo is −R times
                    // the distance from the tie down to the resultant, so it is negative and the
                    // passive wedge has to balance it.
                    double ytie=half+l2m;
                    // momento respecto al tirante
                    double Mo=-R*(ytie+a-((ya1+a)*Pa1+(ys1+a)*Ps1+P2*(l2m/2+a)+dFa*l2m/2*(l2m/3+a)
                            +dFs*l2m/2*(l2m*0.6+a)+P3*(a*2/3)+Pq*(H/2+a))/R);
                    double x;
                    // Compares the balance at x = 0 and x = 1. x is kept at 0 only if the passive
                    // term lowers the sum, which happens when dk·pe2tsat is negative.
                    if (Mo+dk*0*pe2tsat*0/2*(a+0+l2m+half)>Mo+dk*1*pe2tsat*1/2*(a+0.6666666865348816+l2m+half)){
                        x=0;
                    }else {
                        x=0;
                        // Steps x until the passive triangle, of force dk·γ'·x²/2 acting 2x/3
                        // below depth a, has a moment about the tie that cancels Mo.
                        while (Mo+x*dk*pe2tsat*x/2*(x*2/3+a+l2m+half)<0){
                            x=x+0.001;}
                    }
                    // The tie carries what the passive wedge leaves of R.
                    double Tie=R-dk*x*pe2tsat*x/2;
                    D=1.3*(a+x);
                    double Dr=Math.round(D*10);
                    i.putExtra("D",Dr/10);
                    // T1 is the tie force less the upper-layer triangle, which is the shear
                    // entering the lower layer.
                    double T1=Tie-P1;
                    double l2m2=l2m*2;
                    // punto de cortante nulo
                    double yc=0;
                    // The shear at height yc above the bottom of the lower layer is T1 minus the
                    // lower-layer pressure above yc and the surcharge over H − yc. The search runs
                    // only when that shear rises or stays level from yc = 0 to yc = 1.
                    if (!(T1-Fh1*l2m-Math.pow(l2m,2)*dFh/l2m2-H*F
                            >T1-Fh1*(l2m-1)-Math.pow(l2m-1,2)*dFh/l2m2-(H-1)*F)){
                        yc=0;
                        while (T1-Fh1*(l2m-yc)-Math.pow(l2m-yc,2)*dFh/l2m2-(H-yc)*F<0){
                            yc=yc+0.001;
                        }}
                    double yl=l2m-yc;
                    // Moment at the zero-shear height: the tie moment less each pressure resultant
                    // taken about yc.
                    Mmax=(ytie-yc)*Tie-Pa1*(ya1-yc)-Ps1*(ys1-yc)-Fh1*Math.pow(yl,2)/2
                            -dFa*Math.pow(yl,3)/(6*l2m)-dFs*0.6*Math.pow(yl,3)/l2m2-F*Math.pow(H-yc,2)/2;
                    // The tie force is what is sent as "f".
                    f=Tie;
                }
                else if (c2t!=0 & tir.equals("NO")){
                    // Cohesive lower soil without a tie. There is no zero-pressure depth a here,
                    // so R and ybar are taken about the bottom of the lower layer.
                    double Fh1=Fa1+Fs1;
                    double P2=Fh1*l2m;
                    double H=l1m+l2m;
                    double R=Fh1*l1m/2+P2+(Fa2+Fs2-Fa1-Fs1)*l2m/2+F*H;
                    double ybar=(Fa1*l1m/2*(l1m/3+l2m)+Fs1*l1m/2*(l1m*0.6+l2m)+P2*l2m/2+(Fa2-Fa1)*l2m*l2m/6
                            +(Fs2-Fs1)*0.6*l2m*l2m/2+F*Math.pow(H,2)/2)/R;
                    // c2t is in the stress unit that the "stu" setting labels kg/cm², and ×10
                    // turns it into T/m². qneta = 4c − W1sat is the net resistance per unit depth:
                    // c = 0.5 gives 20 − 6.657 = 13.343.
                    double qneta=4*c2t*10-W1sat;
                    double R2=R*2;
                    // c0 is the constant term of x²·qneta − 2R·x − c0 = 0 for the embedment x.
                    double c0=(R+12*c2t*10*ybar)*R/(W1sat+c2t*2*10);
                    double x;
                    if (qneta<=0){
                        x=0;
                    }else {
                        x=0;
                        while (x*x*qneta-x*R2-c0<0){
                            x=x+0.001;}
                    }
                    // Cohesive designs scale the depth by 1.6 instead of 1.3.
                    D=1.6*x;
                    double Dr=Math.round(D*10);
                    i.putExtra("D",Dr/10);
                    // ym = R/qneta is the zero-shear depth. Mmax is R's moment there less the
                    // resisting qneta·ym²/2.
                    double ym=R/qneta;
                    Mmax=R*(ym+ybar)-qneta*ym*ym/2;
                    yt=0;
                }else{
                    // Cohesive lower soil with a tie. The tie position and resultants match the
                    // tied sand case, minus a and P3.
                    double half=l1m/2;
                    double yr=Math.round(half*10);
                    double Fh1=Fa1+Fs1;
                    yt=yr/10;
                    double P1=Fh1*l1m/2;
                    double P2=Fh1*l2m;
                    double dFh=Fa2+Fs2-Fa1-Fs1;
                    double H=l1m+l2m;
                    double R=P1+P2+dFh*l2m/2+F*H;
                    double Pa1=Fa1*l1m/2;
                    double ya1=l1m/3+l2m;
                    double Ps1=Fs1*l1m/2;
                    double ys1=l1m*0.6+l2m;
                    double dFa=Fa2-Fa1;
                    // dFs already includes the 0.6 factor, so the Mmax line below divides by l2m·2
                    // without repeating it.
                    double dFs=(Fs2-Fs1)*0.6;
                    double ybar=(Pa1*ya1+Ps1*ys1+P2*l2m/2+dFa*l2m*l2m/6+dFs*l2m*l2m/2+Math.pow(H,2)*F/2)/R;
                    double qneta=c2t*4*10-W1sat;
                    double ytie=half+l2m;
                    // Mo is −R times the distance from the tie down to ybar.
                    double Mo=-R*(ytie-ybar);
                    double x;
                    // True only for negative qneta, where the resistance would add to the
                    // imbalance. In that case x is kept at 0.
                    if (Mo+0>Mo+1*qneta*(l2m+0.5+half)){
                        x=0;
                    }else {
                        x=0;
                        // Steps x until the uniform resistance qneta·x, acting x/2 below the
                        // bottom, balances Mo about the tie.
                        while (Mo+qneta*x*(x/2+l2m+half)<0){
                            x=x+0.001;}
                    }
                    // The tie force is R less the resistance over x.
                    f=R-qneta*x;
                    D=x*1.6;
                    double Dr=Math.round(D*10);
                    i.putExtra("D",Dr/10);
                    double yc=0;
                    // The zero-shear search starts at the bottom of the lower layer. When D is 0
                    // it is skipped and yc stays 0.
                    if (D!=0){
                        while (f-P1-Fh1*(l2m-yc)-Math.pow(l2m-yc,2)*dFh/(l2m*2)-(H-yc)*F<0){
                            yc=yc+0.001;
                        }
                    }
                    Mmax=(ytie-yc)*f-Pa1*(ya1-yc)-Ps1*(ys1-yc)-Fh1*Math.pow(l2m-yc,2)/2
                            -dFa*Math.pow(l2m-yc,3)/(6*l2m)-dFs*Math.pow(l2m-yc,3)/(l2m*2)-F*Math.pow(H-yc,2)/2;
                }

                // Total height is the embedment plus both layers, rounded to one decimal.
                double altura=Math.round((D+l1m+l2m)*10);
                i.putExtra("tableh", altura/10);

                // yt was already rounded where it was set, or is 0.
                i.putExtra("tir",yt);

                // f rounded to one decimal. It is 0 for the untied designs.
                double fr=Math.round(f*10);
                i.putExtra("f", fr/10);

                double Mmaxr=Math.round(Mmax*10);
                i.putExtra("Mmax", Mmaxr/10);

                // Fth1 is the height above the embedment. The four "cantidad" extras come from it
                // and the width a1m: a1m = 4 and Fth1 = 5 give 10, 1, 5 and 4.8.
                double Fth1=l1m+l2m;

                i.putExtra("cantidad1", a1m/2*Fth1);
                i.putExtra("cantidad2", 1);
                i.putExtra("cantidad3", Fth1);
                i.putExtra("cantidad4", 1.2*a1m);
                // suscripcion is passed on unchanged to the results screen.
                i.putExtra("suscripcion",suscripcion);

                startActivity(i);

            }

        });



        // Views are found after the ad listener is set, which is fine because the listener reads
        // them only when an ad closes.
        sobrecarga= (EditText) this.findViewById(R.id.sobrecarga);
        ele1= (EditText) this.findViewById(R.id.ele1);
        ele2= (EditText) this.findViewById(R.id.ele2);
        friccioninterna1= (EditText) this.findViewById(R.id.friccioninterna1);
        pesoespecifico1= (EditText) this.findViewById(R.id.pesoespecifico1);
        pesoespecificosat1= (EditText) this.findViewById(R.id.pesoespecificosat1);
        friccioninterna2= (EditText) this.findViewById(R.id.friccioninterna2);
        pesoespecifico2= (EditText) this.findViewById(R.id.pesoespecifico2);
        cohesion2= (EditText) this.findViewById(R.id.cohesion2);
        ancho= (EditText) this.findViewById(R.id.ancho);
        tirante=(Spinner)findViewById(R.id.tirante);
        zonasismica=(Spinner)findViewById(R.id.zonasismica);
        teoriadeempujes=(Spinner)findViewById(R.id.teoriadeempujes);
        teoriasismica=(Spinner)findViewById(R.id.teoriasismica);
        casoaevaluar=(Spinner)findViewById(R.id.casoaevaluar);

        // Must follow the lookups above, because it sets hints on sobrecarga and on the weight and
        // cohesion fields.
        ActualizarUnidades();

        // These item texts are the exact strings Calcular and the ad listener test with equals.
        // Renaming one here changes which branch runs.
        final String[] tirantes = {getString(R.string.SI), "NO"};
        String[] zonas={"ZS1=0.2","ZS2=0.3","ZS3=0.4",getString(R.string.OtroValor)};
        String[] teorias={"Rankine","Coulomb"};
        String[] teoriass={"Mononobe-Okabe","Seed"};
        String[] caso={getString(R.string.CE),getString(R.string.CS)};


        // All five spinners share one item layout. The zone list is rebuilt later by applyTexts
        // and negative.
        ArrayAdapter<String> adaptador1= new ArrayAdapter(this,R.layout.spinner_item_consideraciones,tirantes);
        ArrayAdapter<String> adaptador2= new ArrayAdapter(this,R.layout.spinner_item_consideraciones,zonas);
        ArrayAdapter<String> adaptador3= new ArrayAdapter(this,R.layout.spinner_item_consideraciones,teorias);
        ArrayAdapter<String> adaptador4= new ArrayAdapter(this,R.layout.spinner_item_consideraciones,teoriass);
        ArrayAdapter<String> adaptador5= new ArrayAdapter(this,R.layout.spinner_item_consideraciones,caso);

        tirante.setAdapter(adaptador1);
        zonasismica.setAdapter(adaptador2);
        teoriadeempujes.setAdapter(adaptador3);
        teoriasismica.setAdapter(adaptador4);
        casoaevaluar.setAdapter(adaptador5);

        // Opens the custom-value dialog when the R.string.OtroValor item is picked. Calcular also
        // opens it if that item is still selected in the seismic case.
        zonasismica.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // la primera seleccion es la inicial del spinner
                if (bandera){
                    String otrovalordezona= zonasismica.getSelectedItem().toString();
                    if (otrovalordezona.equals(getString(R.string.OtroValor))){
                        opendialog();
                    }
                }else{
                    bandera=true;}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows the dialog under the tag "Dialogo Acel Max". Its answer arrives in applyTexts or
     * negative.
     */
    public void opendialog(){
        DialogAceleracionMaxima dialogoaceleracion= new DialogAceleracionMaxima();
        dialogoaceleracion.show(getSupportFragmentManager(),"Dialogo Acel Max");
    }


    /**
     * Turns the value typed in the dialog into a selectable zone. The list is rebuilt as the three
     * fixed zones, the value at position 3 and R.string.OtroValor last, and then position 3 is
     * selected. Each call starts from the fixed list, so only one custom value is ever listed.
     */
    @Override
    public void applyTexts(String valorestablecido) {
        zonasismica=(Spinner)findViewById(R.id.zonasismica);
        String valor=valorestablecido;
        // An empty entry becomes "0", so Calcular always finds a number at position 3.
        if (valor.equals("")){
            valor="0";
        }
        String[] velocidadsismica={"ZS1=0.2","ZS2=0.3","ZS3=0.4",valor,getString(R.string.OtroValor)};
        ArrayAdapter<String> adaptador2= new ArrayAdapter(this,R.layout.spinner_item_consideraciones,velocidadsismica);
        zonasismica.setAdapter(adaptador2);
        // If this selection reaches the zone listener, bandera is already true but the item is not
        // R.string.OtroValor, so the dialog is not reopened.
        zonasismica.setSelection(3);
    }

    /**
     * Dialog dismissed: restores the four-item list, dropping any earlier custom value, and
     * selects the first zone.
     */
    @Override
    public void negative(){
        zonasismica=(Spinner)findViewById(R.id.zonasismica);
        String[] velocidadsismica={"ZS1=0.2","ZS2=0.3","ZS3=0.4",getString(R.string.OtroValor)};
        ArrayAdapter<String> adaptador2 = new ArrayAdapter(this,R.layout.spinner_item_consideraciones,velocidadsismica);
        zonasismica.setAdapter(adaptador2);
        zonasismica.setSelection(0);
    }

    /**
     * Long Snackbar with R.string.SinCon on the root layout, its text recoloured and centred. It
     * is used when the connection check before the ad fails.
     */
    public void snackbarfuncion(){
        Snackbar snackbarcontact = Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);
        View viewsnackbar = snackbarcontact.getView();
        TextView textViewcontact=(TextView)viewsnackbar.findViewById(R.id.snackbar_text);
        textViewcontact.setTextColor(Color.parseColor("#FFCDD2"));
        textViewcontact.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbarcontact.show();
    }

    /**
     * Click handler that checks the fields in order and stops at the first problem with a Toast.
     * It then computes the design and starts Main61Activity, directly for subscribers or through
     * the interstitial otherwise. Empty text or a lone "." is refused because Double.parseDouble
     * cannot read either.
     */
    public void Calcular(View view) {

        String sobre= sobrecarga.getText().toString();
        String le1= ele1.getText().toString();
        String le2= ele2.getText().toString();
        String fi1= friccioninterna1.getText().toString();
        String pe1= pesoespecifico1.getText().toString();
        String pe1sat= pesoespecificosat1.getText().toString();
        String fi2= friccioninterna2.getText().toString();
        String pe2= pesoespecifico2.getText().toString();
        String c2= cohesion2.getText().toString();
        String anchomuelle= ancho.getText().toString();

        String tir= tirante.getSelectedItem().toString();
        String zonass= zonasismica.getSelectedItem().toString();
        String teo= teoriadeempujes.getSelectedItem().toString();
        String sismico= teoriasismica.getSelectedItem().toString();
        String situacion= casoaevaluar.getSelectedItem().toString();

        // The single | evaluates both tests. Each check nests the next, so a later field is never
        // parsed when an earlier one fails.
        if (sobre.isEmpty() |sobre.equals(".")){
            Toast.makeText(this,R.string.Valq, Toast.LENGTH_SHORT).show();
        }else{
            final double sobrecargat = Double.parseDouble(sobre)/Double.parseDouble(facsobre);
            if (le1.isEmpty() | le1.equals(".")){
                Toast.makeText(this,R.string.Vall1, Toast.LENGTH_SHORT).show();
            }else{
                final double l1m = Double.parseDouble(le1)/Double.parseDouble(faclongitud);

                if (le2.isEmpty() | le2.equals(".")){
                    Toast.makeText(this,R.string.Vall2, Toast.LENGTH_SHORT).show();
                }else{
                    final double l2m = Double.parseDouble(le2)/Double.parseDouble(faclongitud);
                    if (fi1.isEmpty() | fi1.equals(".")){
                        Toast.makeText(this,R.string.Valfi1, Toast.LENGTH_SHORT).show();
                    }else {
                        final double f1 = Double.parseDouble(fi1);
                        // Range checked on the degrees as typed, since angles are not converted.
                        // Both 22 and 45 themselves pass.
                        if (f1<22 | f1>45){
                            Toast.makeText(this,R.string.Valfi12, Toast.LENGTH_SHORT).show();
                        }else{
                            if (pe1.isEmpty() | pe1.equals(".")){
                                Toast.makeText(this,R.string.Valgamma1, Toast.LENGTH_SHORT).show();
                            }else{
                                final double pe1t = Double.parseDouble(pe1)/Double.parseDouble(facpeso);
                                // Checked after conversion, against the base unit. In "mks", 9.8
                                // typed gives 9.8 / 9.8067 ≈ 0.9993 and is refused.
                                if (pe1t<1) {
                                    Toast.makeText(this,R.string.Valgamma12, Toast.LENGTH_SHORT).show();
                                }else{
                                    if (pe1sat.isEmpty() | pe1sat.equals(".")){
                                        Toast.makeText(this,R.string.Valgammasat1, Toast.LENGTH_SHORT).show();
                                    }else{
                                        final double pe1satt = Double.parseDouble(pe1sat)/Double.parseDouble(facpeso);
                                        if (pe1satt<1) {
                                            Toast.makeText(this,R.string.Valgammasat12, Toast.LENGTH_SHORT).show();
                                        }else{
                                            if (fi2.isEmpty() | fi2.equals(".")){
                                                Toast.makeText(this,R.string.Valfi2, Toast.LENGTH_SHORT).show();
                                            }else {
                                                final double f2 = Double.parseDouble(fi2);
                                                if (f2<22|f2>45){
                                                    Toast.makeText(this,R.string.Valfi22, Toast.LENGTH_SHORT).show();
                                                }else{
                                                    if (pe2.isEmpty() | pe2.equals(".")){
                                                        Toast.makeText(this,R.string.Valgammasat2, Toast.LENGTH_SHORT).show();
                                                    }else{
                                                        final double pe2t = Double.parseDouble(pe2)/Double.parseDouble(facpeso);
                                                        if (pe2t<1) {
                                                            Toast.makeText(this,R.string.Valgammasat22, Toast.LENGTH_SHORT).show();
                                                        }else{
                                                            if (c2.isEmpty() | c2.equals(".")){
                                                                Toast.makeText(this,R.string.Valc2, Toast.LENGTH_SHORT).show();
                                                            }else{
                                                                // Cohesion gets no range check. Whether it is 0
                                                                // picks the design branch below.
                                                                final double c2t = Double.parseDouble(c2)/Double.parseDouble(facesfuerzo);
                                                                if (anchomuelle.isEmpty() | anchomuelle.equals(".")){
                                                                    Toast.makeText(this,R.string.Valanchomuelle, Toast.LENGTH_SHORT).show();
                                                                }else{
                                                                    final double a1m = Double.parseDouble(anchomuelle)/Double.parseDouble(faclongitud);

                                                                    // 35° gives 0.6109 rad and δ = 0.4072 rad.
                                                                    final double f1r=f1*3.14159265358979/180;
                                                                    final double delta1r=f1r*2/3;
                                                                    final double f2r=f2*3.14159265358979/180;

                                                                    // With Rankine and Beta 0 the coefficient reduces to
                                                                    // (1 − sinφ)/(1 + sinφ): 30° gives 0.5 / 1.5 =
                                                                    // 0.333.
                                                                    double ka1=valorka(0,f1r,3.14159265358979/2,delta1r,teo);
                                                                    double pe2tsat=pe2t-0.981;

                                                                    // presiones activas al pie del relleno seco y al pie del relleno saturado
                                                                    double Fa1=pe1t*ka1*l1m;
                                                                    // With ka 0.333, γ 1.8 and l1 2, Fa1 = 1.2 and W1 =
                                                                    // 3.6.
                                                                    final double W1=pe1t*l1m;
                                                                    final double W1sat=W1+(pe1satt-0.981)*l2m;
                                                                    double Fa2=W1sat*ka1;

                                                                    // Rankine passive for 30° is (1 + 0.5)/(1 − 0.5) =
                                                                    // 3, so dk below is 3 − 0.333 = 2.667.
                                                                    double kp1=valorkp(f2r,3.14159265358979/2,f2r*2/3,teo);

                                                                    double f=0;
                                                                    double Fs1;
                                                                    double Fs2;

                                                                    // The zone spinner is read only in this case, so a
                                                                    // custom value matters only when the R.string.CS
                                                                    // item is chosen.
                                                                    if (situacion.equals(getString(R.string.CS))) {
                                                                        double vh;
                                                                        if (zonass.equals("ZS1=0.2")) {
                                                                            vh=0.2;
                                                                        } else if (zonass.equals("ZS2=0.3")) {
                                                                            vh=0.3;
                                                                        } else if (zonass.equals("ZS3=0.4")) {
                                                                            vh=0.4;
                                                                        } else if (zonass.equals(getString(R.string.OtroValor))) {
                                                                            opendialog();
                                                                            return;
                                                                        } else {
                                                                            // Any remaining item is parsed as a number. It
                                                                            // is the value that applyTexts inserted at
                                                                            // position 3.
                                                                            vh= Double.parseDouble(zonass);
                                                                        }

                                                                        // Zone 0.3: ah = 0.15, znormal = 0.895, fincre =
                                                                        // atan(0.1676) ≈ 0.1661 rad.
                                                                        double ah=vh*0.5;
                                                                        double znormal=1-0.7*ah;
                                                                        double fincre = Math.atan(ah / znormal);
                                                                        double fneto=f1r-fincre;
                                                                        double kas1;
                                                                        // For φ = 35° and fincre 0.1661 rad, fneto ≈ 0.4448
                                                                        // rad, so the full expression with the square root
                                                                        // applies.
                                                                        if (0 < fneto) {
                                                                            kas1 = Math.pow(Math.cos(fneto), 2) / (Math.cos(fincre) * Math.pow(Math.cos(0), 2)
                                                                                    * Math.cos(delta1r + 0 + fincre)
                                                                                    * Math.pow(Math.pow(Math.sin(delta1r + f1r) * Math.sin(fneto) / (Math.cos(delta1r + fincre + 0) * Math.cos(0)), 0.5) + 1, 2));
                                                                        } else {
                                                                            kas1 = Math.pow(Math.cos(fneto), 2) / (Math.cos(fincre) * Math.pow(Math.cos(0), 2)
                                                                                    * Math.cos(delta1r + 0 + fincre));
                                                                        }

                                                                        // incrementos sismicos de presion
                                                                        if (sismico.equals("Mononobe-Okabe")) {
                                                                            // Both increments are measured against the static
                                                                            // Fa1 and Fa2 computed above, so those must be found
                                                                            // first.
                                                                            Fs1=W1*znormal*kas1-Fa1;
                                                                            Fs2=znormal*W1sat*kas1-Fa2;
                                                                        } else {
                                                                            // Seed at zone 0.3 with γ 1.8 and l1 2 gives Fs1 =
                                                                            // 1.8·0.75·2·0.3 = 0.81.
                                                                            Fs1=pe1t*0.75*l1m*vh;
                                                                            Fs2=0.75*W1sat*vh;
                                                                        }
                                                                    } else {
                                                                        Fs1=0;
                                                                        Fs2=0;
                                                                    }

                                                                    // A surcharge of 1 with ka 0.333 gives F = 0.333
                                                                    // over the whole height.
                                                                    double F=sobrecargat*ka1;

                                                                    Intent i = new Intent(Main6Activity.this, Main61Activity.class);
                                                                    double D, Mmax, yt;

                                                                    // Static example with W1sat 6.657, ka 0.333, γ'
                                                                    // 1.019 and dk 2.667: Fa2 ≈ 2.219 and Pt ≈ 2.552.
                                                                    // That gives kpe ≈ 2.718 and a ≈ 0.939.
                                                                    if (c2t==0 & tir.equals("NO")) {
                                                                        double Pt=Fa2+F+Fs2;
                                                                        double dk=kp1-ka1;
                                                                        double kpe=pe2tsat*dk;
                                                                        double a=Pt/kpe;
                                                                        if (a<0) {
                                                                            a=0;}
                                                                        double Fh1=Fa1+Fs1;
                                                                        double P2=Fh1*l2m;
                                                                        // With those numbers P3 = 2.552·0.939/2 ≈ 1.198.
                                                                        double P3=Pt*a/2;
                                                                        double H=l1m+l2m;
                                                                        double Pq=F*H;
                                                                        double R=Fh1*l1m/2+P2+(Fa2+Fs2-Fa1-Fs1)*l2m/2+P3+Pq;
                                                                        double ybar=(Fa1*l1m/2*(l1m/3+l2m+a)+Fs1*l1m/2*(l1m*0.6+l2m+a)+P2*(l2m/2+a)
                                                                                +(Fa2-Fa1)*l2m/2*(l2m/3+a)+(Fs2-Fs1)*l2m/2*(0.6*l2m+a)+P3*(a*2/3)+Pq*(H/2+a))/R;
                                                                        double pp=W1sat*kp1+pe2tsat*a*dk;
                                                                        double coef1=pp/kpe;
                                                                        double coef2=8*R/kpe;
                                                                        double pe2cuad=pe2tsat*pe2tsat;
                                                                        double coef3=R*6*(ybar*2*pe2tsat*dk+pp)/(Math.pow(dk,2)*pe2cuad);
                                                                        double coef4=(6*ybar*pp+R*4)*R/(pe2cuad*Math.pow(dk,2));
                                                                        // raiz de la ecuacion de cuarto grado de la profundidad de empotramiento
                                                                        double x;
                                                                        // The quartic is −coef4 at x = 0. When that is not
                                                                        // negative, x is taken as 0. Otherwise the x⁴ term
                                                                        // makes it reach zero further on, so the search
                                                                        // runs.
                                                                        if (coef4<=0) {
                                                                            x=0;
                                                                        }else {
                                                                            x=0;
                                                                            while (Math.pow(x,4)+Math.pow(x,3)*coef1-Math.pow(x,2)*coef2-coef3*x-coef4<0){
                                                                                x=x+0.001;
                                                                            }}
                                                                        // a = 0.939 and x = 3.2 give D = 1.3·4.139 = 5.381,
                                                                        // sent as 5.4.
                                                                        D=(a+x)*1.3;
                                                                        double Dr=Math.round(D*10);
                                                                        i.putExtra("D",Dr/10);
                                                                        // ym² = 2R/kpe, so R = 10 and kpe = 2.718 give ym ≈
                                                                        // 2.712.
                                                                        double ym=Math.pow(R*2/kpe,0.5);
                                                                        Mmax=R*(ybar+ym)-pe2tsat*0.5*ym*ym*dk*0.3333333432674408*ym;
                                                                        yt=0;

                                                                    } else if (c2t==0 & tir.equals(getString(R.string.SI))){
                                                                        // For l1m = 3 the tie is 1.5 from the top of the
                                                                        // upper layer and yt = 1.5.
                                                                        double half=l1m/2;
                                                                        double yr=Math.round(half*10);
                                                                        yt=yr/10;
                                                                        double Pt=Fa2+F+Fs2;
                                                                        double dk=kp1-ka1;
                                                                        double a=Pt/(pe2tsat*dk);
                                                                        if (a<0) {
                                                                            a=0;}
                                                                        double Fh1=Fa1+Fs1;
                                                                        double P1=Fh1*l1m/2;
                                                                        double P2=Fh1*l2m;
                                                                        double dFh=Fa2+Fs2-Fa1-Fs1;
                                                                        double P3=Pt*a/2;
                                                                        double H=l1m+l2m;
                                                                        double Pq=F*H;
                                                                        double R=P1+P2+dFh*l2m/2+P3+Pq;
                                                                        double Pa1=Fa1*l1m/2;
                                                                        double ya1=l1m/3+l2m;
                                                                        double Ps1=Fs1*l1m/2;
                                                                        double ys1=l1m*0.6+l2m;
                                                                        double dFa=Fa2-Fa1;
                                                                        double dFs=Fs2-Fs1;
                                                                        double ytie=half+l2m;
                                                                        // momento respecto al tirante
                                                                        double Mo=-R*(ytie+a-((ya1+a)*Pa1+(ys1+a)*Ps1+P2*(l2m/2+a)+dFa*l2m/2*(l2m/3+a)
                                                                                +dFs*l2m/2*(l2m*0.6+a)+P3*(a*2/3)+Pq*(H/2+a))/R);
                                                                        double x;
                                                                        // With dk·γ' = 2.718 the value at x = 1 exceeds that
                                                                        // at x = 0, so the search runs.
                                                                        if (Mo+dk*0*pe2tsat*0/2*(a+0+l2m+half)>Mo+dk*1*pe2tsat*1/2*(a+0.6666666865348816+l2m+half)){
                                                                            x=0;
                                                                        }else {
                                                                            x=0;
                                                                            while (Mo+x*dk*pe2tsat*x/2*(x*2/3+a+l2m+half)<0){
                                                                                x=x+0.001;}
                                                                        }
                                                                        // With R = 10, x = 2 and dk·γ' 2.718, Tie = 10 −
                                                                        // 2.718·4/2 = 4.564.
                                                                        double Tie=R-dk*x*pe2tsat*x/2;
                                                                        D=1.3*(a+x);
                                                                        double Dr=Math.round(D*10);
                                                                        i.putExtra("D",Dr/10);
                                                                        double T1=Tie-P1;
                                                                        double l2m2=l2m*2;
                                                                        // punto de cortante nulo
                                                                        double yc=0;
                                                                        // Searches upward from the bottom of the lower layer
                                                                        // and stops at the first height where the shear is
                                                                        // no longer negative.
                                                                        if (!(T1-Fh1*l2m-Math.pow(l2m,2)*dFh/l2m2-H*F
                                                                                >T1-Fh1*(l2m-1)-Math.pow(l2m-1,2)*dFh/l2m2-(H-1)*F)){
                                                                            yc=0;
                                                                            while (T1-Fh1*(l2m-yc)-Math.pow(l2m-yc,2)*dFh/l2m2-(H-yc)*F<0){
                                                                                yc=yc+0.001;
                                                                            }}
                                                                        double yl=l2m-yc;
                                                                        Mmax=(ytie-yc)*Tie-Pa1*(ya1-yc)-Ps1*(ys1-yc)-Fh1*Math.pow(yl,2)/2
                                                                                -dFa*Math.pow(yl,3)/(6*l2m)-dFs*0.6*Math.pow(yl,3)/l2m2-F*Math.pow(H-yc,2)/2;
                                                                        f=Tie;
                                                                    }
                                                                    else if (c2t!=0 & tir.equals("NO")){
                                                                        // Cohesive untied example with R = 10, c = 0.5 and
                                                                        // W1sat 6.657: qneta = 13.343 and ym = R/qneta ≈
                                                                        // 0.749.
                                                                        double Fh1=Fa1+Fs1;
                                                                        double P2=Fh1*l2m;
                                                                        double H=l1m+l2m;
                                                                        double R=Fh1*l1m/2+P2+(Fa2+Fs2-Fa1-Fs1)*l2m/2+F*H;
                                                                        double ybar=(Fa1*l1m/2*(l1m/3+l2m)+Fs1*l1m/2*(l1m*0.6+l2m)+P2*l2m/2+(Fa2-Fa1)*l2m*l2m/6
                                                                                +(Fs2-Fs1)*0.6*l2m*l2m/2+F*Math.pow(H,2)/2)/R;
                                                                        double qneta=4*c2t*10-W1sat;
                                                                        double R2=R*2;
                                                                        double c0=(R+12*c2t*10*ybar)*R/(W1sat+c2t*2*10);
                                                                        double x;
                                                                        // With qneta ≤ 0 the quadratic has no positive root,
                                                                        // and then x = 0. The quadratic is searched only
                                                                        // when 4·c·10 − W1sat is positive.
                                                                        if (qneta<=0){
                                                                            x=0;
                                                                        }else {
                                                                            x=0;
                                                                            while (x*x*qneta-x*R2-c0<0){
                                                                                x=x+0.001;}
                                                                        }
                                                                        // x = 2.5 gives D = 4.0.
                                                                        D=1.6*x;
                                                                        double Dr=Math.round(D*10);
                                                                        i.putExtra("D",Dr/10);
                                                                        double ym=R/qneta;
                                                                        Mmax=R*(ym+ybar)-qneta*ym*ym/2;
                                                                        yt=0;
                                                                    }else{
                                                                        // For l1m = 4.06, half = 2.03, round(20.3) = 20, and
                                                                        // yt = 2.0.
                                                                        double half=l1m/2;
                                                                        double yr=Math.round(half*10);
                                                                        double Fh1=Fa1+Fs1;
                                                                        yt=yr/10;
                                                                        double P1=Fh1*l1m/2;
                                                                        double P2=Fh1*l2m;
                                                                        double dFh=Fa2+Fs2-Fa1-Fs1;
                                                                        double H=l1m+l2m;
                                                                        double R=P1+P2+dFh*l2m/2+F*H;
                                                                        double Pa1=Fa1*l1m/2;
                                                                        double ya1=l1m/3+l2m;
                                                                        double Ps1=Fs1*l1m/2;
                                                                        double ys1=l1m*0.6+l2m;
                                                                        double dFa=Fa2-Fa1;
                                                                        double dFs=(Fs2-Fs1)*0.6;
                                                                        double ybar=(Pa1*ya1+Ps1*ys1+P2*l2m/2+dFa*l2m*l2m/6+dFs*l2m*l2m/2+Math.pow(H,2)*F/2)/R;
                                                                        double qneta=c2t*4*10-W1sat;
                                                                        double ytie=half+l2m;
                                                                        double Mo=-R*(ytie-ybar);
                                                                        double x;
                                                                        if (Mo+0>Mo+1*qneta*(l2m+0.5+half)){
                                                                            x=0;
                                                                        }else {
                                                                            x=0;
                                                                            while (Mo+qneta*x*(x/2+l2m+half)<0){
                                                                                x=x+0.001;}
                                                                        }
                                                                        // With R = 10, qneta 13.343 and x = 0.3, f = 10 −
                                                                        // 4.003 = 5.997.
                                                                        f=R-qneta*x;
                                                                        D=x*1.6;
                                                                        double Dr=Math.round(D*10);
                                                                        i.putExtra("D",Dr/10);
                                                                        double yc=0;
                                                                        // The moment formula below also works when this loop
                                                                        // is skipped and yc stays 0.
                                                                        if (D!=0){
                                                                            while (f-P1-Fh1*(l2m-yc)-Math.pow(l2m-yc,2)*dFh/(l2m*2)-(H-yc)*F<0){
                                                                                yc=yc+0.001;
                                                                            }
                                                                        }
                                                                        // This moment is taken at the zero-shear height yc.
                                                                        Mmax=(ytie-yc)*f-Pa1*(ya1-yc)-Ps1*(ys1-yc)-Fh1*Math.pow(l2m-yc,2)/2
                                                                                -dFa*Math.pow(l2m-yc,3)/(6*l2m)-dFs*Math.pow(l2m-yc,3)/(l2m*2)-F*Math.pow(H-yc,2)/2;
                                                                    }

                                                                    // D = 5.4, l1m = 2 and l2m = 3 give 10.4.
                                                                    double altura=Math.round((D+l1m+l2m)*10);
                                                                    i.putExtra("tableh", altura/10);

                                                                    i.putExtra("tir",yt);

                                                                    double fr=Math.round(f*10);
                                                                    i.putExtra("f", fr/10);

                                                                    double Mmaxr=Math.round(Mmax*10);
                                                                    i.putExtra("Mmax", Mmaxr/10);

                                                                    double Fth1=l1m+l2m;

                                                                    // With a1m = 6 and Fth1 = 5: cantidad1 = 15,
                                                                    // cantidad2 = 1, cantidad3 = 5 and cantidad4 = 7.2.
                                                                    i.putExtra("cantidad1", a1m/2*Fth1);
                                                                    i.putExtra("cantidad2", 1);
                                                                    i.putExtra("cantidad3", Fth1);
                                                                    i.putExtra("cantidad4", 1.2*a1m);


                                                                    // Re-read from the launching Intent. Any value other
                                                                    // than "NO" starts the results screen right away.
                                                                    suscripcion = getIntent().getStringExtra("suscripcion");
                                                                    if (!suscripcion.equals("NO")) {
                                                                        i.putExtra("suscripcion",suscripcion);
                                                                        startActivity(i);
                                                                    }else{
                                                                        // ConexionInternet2 is given the Intent i and calls
                                                                        // back either cuandoHayInternet or
                                                                        // cuandoNOHayInternet. Showing a loaded ad hands the
                                                                        // launch to onAdClosed, which builds its own Intent.
                                                                        // Without a loaded ad, the Intent passed back is
                                                                        // started here.
                                                                        ConexionInternet2 checkInternet = new ConexionInternet2(this, i, new ConexionInternet2.EntoncesHacer() {
                                                                            @Override
                                                                            public void cuandoHayInternet(Intent intent) {

                                                                                if (mInterstitialAd.isLoaded()) {
                                                                                    mInterstitialAd.show();

                                                                                }else {
                                                                                    // suscripcion is added only on this path, just as
                                                                                    // the subscriber path adds it right before starting.
                                                                                    intent.putExtra("suscripcion",suscripcion);
                                                                                    startActivity(intent);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void cuandoNOHayInternet() {
                                                                                snackbarfuncion();
                                                                            }

                                                                        });
                                                                        // execute starts the check, and the callbacks above
                                                                        // decide what follows.
                                                                        checkInternet.execute();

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
     * Active earth-pressure coefficient, with all angles in radians. "Rankine" uses the
     * sloped-fill formula with slope Beta and ignores alpha and deltar. Any other string gives
     * Coulomb's formula with wall angle alpha and wall friction deltar: φ 30°, δ 20°, α 90° and β
     * 0 give about 0.297.
     */
    public static double valorka(double Beta,double phir,double alpha, double deltar, String teoria){

        double am;
        double an;

        // With Beta 0 this reduces to (1 − sinφ)/(1 + sinφ). The square root needs Beta no larger
        // than phir.
        if (teoria.equals("Rankine")) {
            am = Math.cos(Beta) * (Math.cos(Beta) - Math.pow((Math.pow(Math.cos(Beta), 2) - Math.pow(Math.cos(phir), 2)), 0.5));
            an = Math.cos(Beta) + Math.pow((Math.pow(Math.cos(Beta), 2) - Math.pow(Math.cos(phir), 2)), 0.5);
        } else {
            // Coulomb numerator and denominator. Using sin(phir − Beta) under the root requires
            // phir ≥ Beta.
            am = Math.pow(Math.sin(alpha + phir), 2);
            an = Math.pow(Math.sin(alpha), 2) * Math.sin(alpha - deltar) * Math.pow(Math.pow(Math.sin(deltar + phir) * Math.sin(phir - Beta) / (Math.sin(alpha - deltar) * Math.sin(alpha + Beta)), 0.5) + 1, 2);
        }

        return am / an;
    }

    /**
     * Passive coefficient, where Beta carries the soil friction angle. The Rankine branch uses
     * only Beta and gives (1 + sinφ)/(1 − sinφ), which is 3 for 30°. Coulomb uses wall angle alpha
     * and wall friction deltar for a level surface: φ 30° with δ 20° gives about 6.1.
     */
    public static double valorkp(double Beta,double alpha, double deltar, String teoria){
        double am;
        double an;

        // The cos(0) factors describe a level surface, so the result depends only on cos(Beta).
        if (teoria.equals("Rankine")) {
            am = Math.cos(0) * (Math.cos(0) + Math.pow(Math.pow(Math.cos(0), 2) - Math.pow(Math.cos(Beta), 2), 0.5));
            an = Math.cos(0) - Math.pow((Math.pow(Math.cos(0), 2) - Math.pow(Math.cos(Beta), 2)), 0.5);
        } else {
            am = Math.pow(Math.sin(alpha - Beta),2);
            an = Math.pow(Math.sin(alpha),2)*Math.sin(alpha+deltar)*Math.pow(1-Math.pow((Math.sin(deltar+Beta)*Math.sin(Beta+0)/(Math.sin(alpha+deltar)*Math.sin(alpha+0))),0.5),2);
        }
        return am / an;
    }

    /**
     * Session timeout shared with onPause through the "tiempo" key. If the gap since the stored
     * time passes the limit, the splash screen opens and finishAffinity closes this activity and
     * those below it in the task. Otherwise the stored time is refreshed.
     */
    @Override
    protected void onResume() {
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        long oldTime=preferences.getLong("tiempo", 0);
        long newTime=System.currentTimeMillis();
        long diferencia=newTime-oldTime;
        // 10800000 + 5400000 ms = 16,200,000 ms, which is 4.5 hours. With no stored time the
        // default 0 makes the gap exceed it.
        long duracion = 10800000l + 5400000l;
        if (diferencia>duracion){
            Intent intent=new Intent(this,MainSplashActivity.class);
            startActivity(intent);
            finishAffinity();
        }else {
            SharedPreferences.Editor editor=preferences.edit();
            editor.putLong("tiempo", newTime);
            editor.commit();
        }

        // Labels are refreshed on every resume so they follow the current "datos" values.
        ActualizarUnidades();
        super.onResume();
    }

    /**
     * Stores the time of leaving, which onResume measures against.
     */
    @Override
    protected void onPause() {
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putLong("tiempo", System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow,menu);
        return true;
    }

    /**
     * Each currency item stores a factor string, code, language, region and symbol under fixed
     * keys. The unit items store the labels and factors that ActualizarUnidades reads, and commit
     * writes them before the Toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        SharedPreferences monedas=getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=monedas.edit();

        if (id==R.id.pesoargentino){

            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        } else if (id==R.id.dolaraustraliano){

            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.boliviano){

            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.realbrasileno){

            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.dolarcanadiense){

            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.francosuizo){

            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.pesochileno){

            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.pesocolombiano){

            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.pesocubano){

            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.pesodominicano){

            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.euro){

            editor.putString("factor",getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","€");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.pesomexicano){

            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.solperuano){

            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.guarani){

            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.dolarestadounidense){

            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.pesouruguayo){

            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.bolivarsoberano){

            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this,R.string.Moneda, Toast.LENGTH_SHORT).show();

        }else if(id==R.id.stu){
            // Base units: every factor is "1", so typed values are used as entered.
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
            Toast.makeText(this,R.string.Unidad, Toast.LENGTH_SHORT).show();

        }else if(id==R.id.mks){
            // Forces and unit weights are divided by 9.8067 and stresses by 98.067, so 98.067 KPa
            // of cohesion becomes 1 in the base stress unit.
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
            Toast.makeText(this,R.string.Unidad, Toast.LENGTH_SHORT).show();

        }else if (id==R.id.Premium){

            // Opens the premium screen and changes no settings.
            Intent intent=new Intent(this,PremiumActivity.class);
            startActivity(intent);

        }

        // Runs for every item, currency and Premium included, and refreshes the labels from
        // whatever is stored.
        ActualizarUnidades();

        return super.onOptionsItemSelected(item);
    }



    /**
     * Loads the unit labels and the factors that Calcular and the ad listener divide by, then
     * rewrites the field labels and hints to show the active units.
     */
    public void ActualizarUnidades(){
        SharedPreferences preferences=getSharedPreferences("datos", Context.MODE_PRIVATE);


        longitud = preferences.getString("long","");
        fuerza = preferences.getString("fuer","");
        faclongitud = preferences.getString("faclong","");
        facfuerza = preferences.getString("facfuer","");
        sobrec = preferences.getString("sobre","");
        esfuerzo = preferences.getString("esf","");
        fcilindrico = preferences.getString("fcili","");
        pesespecifico = preferences.getString("pesesp","");
        facpeso = preferences.getString("facpes","");
        facsobre = preferences.getString("facsob","");
        facfcilindrico = preferences.getString("facfcili","");
        facesfuerzo = preferences.getString("facesf","");

        // The labels are found here. onCreate calls this method after the input fields are
        // assigned, because the hints below need them.
        dimensionamiento = (TextView) this.findViewById(R.id.dimensionamiento);
        pesoespecificorelleno = (TextView) this.findViewById(R.id.pesoespecificorelleno);
        pesoespecificorellenosat = (TextView) this.findViewById(R.id.pesoespecificorellenosat);
        pesoespecificosuelo = (TextView) this.findViewById(R.id.pesoespecificosuelo);
        cohesionsuelo = (TextView) this.findViewById(R.id.cohesionsuelo);

        dimensionamiento.setText(getString(R.string.Dim)+ longitud +"]");
        sobrecarga.setHint("["+sobrec+"]");
        pesoespecificorelleno.setText(getString(R.string.PesEsp1)+" ["+pesespecifico+"]");
        pesoespecificorellenosat.setText(getString(R.string.PesEsp2Sat)+ " ["+pesespecifico+"]");
        pesoespecificosuelo.setText(getString(R.string.PesoEsp2)+" ["+pesespecifico+"]");
        cohesionsuelo.setText(getString(R.string.Coh2)+" ["+esfuerzo+"]");

        // Hints give the expected range in the active units: 1.5-3.5 and 0-1 for factor "1", and
        // 14.7-34.3 and 0-100 for "9.8067" (1.5·9.8067 ≈ 14.7). Any other factor leaves the hints
        // unchanged.
        if (facfuerza.equals("1")){
            pesoespecifico1.setHint("1.5-3.5");
            pesoespecificosat1.setHint("1.5-3.5");
            pesoespecifico2.setHint("1.5-3.5");
            cohesion2.setHint("0-1");
        }else if (facfuerza.equals("9.8067")){
            pesoespecifico1.setHint("14.7-34.3");
            pesoespecificosat1.setHint("14.7-34.3");
            pesoespecifico2.setHint("14.7-34.3");
            cohesion2.setHint("0-100");
        }


    }


}
