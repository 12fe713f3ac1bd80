/*
 * Checks the stability of a retaining wall stacked from equal blocks, where row i from the top
 * holds i blocks, and passes the results to Main23Activity. Calcular reads the form and divides
 * each value by a unit factor that ActualizarUnidades loads from the "datos" preferences. It
 * validates the inputs one by one, then computes earth pressures (valorka, valorkp, valorps),
 * overturning and sliding factors for the whole wall and for each joint between rows, base
 * eccentricity, edge pressure and allowable bearing stress, all packed as Intent extras. When the
 * "suscripcion" extra is "NO", an internet check and a loaded interstitial come first, and the
 * interstitial's onAdClosed handler repeats the computation before opening the results. The zone
 * spinner and DialogAceleracionMaxima work together to add a typed acceleration, and onResume and
 * onPause share a "tiempo" timestamp that sends the user back to MainSplashActivity after a long
 * gap.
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
 * Implements DialogAceleracionMaxima's listener so the dialog opened by opendialog can report
 * back. applyTexts receives a typed acceleration and negative restores the default zone list, and
 * both rebuild the zonasismica adapter.
 */
public class Main22Activity extends AppCompatActivity implements DialogAceleracionMaxima.DialogAceleracionMaximaListener {

    /**
     * Form inputs, read as text on every calculation. Lengths, surcharge, unit weights and
     * cohesions are divided by the matching unit factor before use, while the two friction angles
     * and the backfill slope stay in degrees until they are converted to radians.
     */
    private EditText sobrecarga, alturarelleno2, alturamuro, alturabloque, anchomuro, anchobloque, nfrea, relleno,
            friccioninterna1, pesoespecifico1, cohesion1, friccioninterna2, pesoespecifico2, cohesion2;
    /**
     * Their selected items are compared by text, so the labels set in onCreate must stay identical
     * to the literals tested in valorka, valorkp, teosis, valorestadopasivo and valorao.
     */
    private Spinner zonasismica, teoriadeempujes, teoriasismica, estadopasivo, casoaevaluar;
    /**
     * Label views that ActualizarUnidades rewrites with the current unit appended.
     */
    private TextView dimensionamiento, nivelfreatico, pesoespecificorelleno, pesoespecificosuelo, cohesionsuelo, cohesionrelleno;
    /**
     * Banner ad, requested in onCreate for every user and hidden when the subscription value is
     * not "NO".
     */
    private AdView aviso;
    /**
     * Interstitial that Calcular shows only to non-subscribers with a connection; its close
     * handler builds and opens the result screen.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Taken from the launching Intent. The exact value "NO" means ads are shown and the internet
     * check runs; any other value skips both.
     */
    String suscripcion;
    TableRow tablerow;
    ConstraintLayout layout;


    /**
     * Unit labels and conversion factors kept as text from the "datos" preferences.
     * ActualizarUnidades fills them on every onResume and menu choice, and each calculation parses
     * the factor strings again with Double.parseDouble, so onResume must have run before Calcular
     * or the close handler.
     */
    private String longitud, fuerza, pesespecifico, faclongitud, facfuerza, sobrec, esfuerzo, facpeso, facsobre, facesfuerzo;

    /**
     * Stays false until the first zonasismica selection callback. That callback only sets the
     * flag, so only later selections can open the acceleration dialog.
     */
    private boolean bandera= false;

    /**
     * Builds the screen: starts the ads, registers the interstitial close handler, binds the views
     * and fills the five spinners. Unit labels and factors are not loaded here; onResume loads
     * them right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);
        layout = findViewById(R.id.layout);

        setTitle(R.string.murodegavion);
        // MobileAds is initialised with an app id kept in resources before any ad request is made.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested for every user and only hidden afterwards for subscribers.
        aviso.loadAd(adRequest);

        suscripcion = getIntent().getStringExtra("suscripcion");
        // Any value other than exactly "NO" hides the banner.
        if (!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);
        }
        // The first interstitial is requested here, so one may already be loaded when Calcular
        // checks isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Int));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // show() is called only from Calcular, after every check has passed. This handler
        // therefore reruns that computation from the current field values and opens
        // Main23Activity. Its formulas must stay in step with Calcular's, because after an ad the
        // result screen is built from this copy.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad before anything else, so a later Calcular can show one
                // again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                String q = sobrecarga.getText().toString();
                String h2 = alturarelleno2.getText().toString();
                String bbloque = anchobloque.getText().toString();
                String hmuro = alturamuro.getText().toString();
                String bmuro = anchomuro.getText().toString();
                String hbloque = alturabloque.getText().toString();
                String hw = nfrea.getText().toString();
                String beta = relleno.getText().toString();
                String fi1 = friccioninterna1.getText().toString();
                String ga1 = pesoespecifico1.getText().toString();
                String c1 = cohesion1.getText().toString();
                String fi2 = friccioninterna2.getText().toString();
                String ga2 = pesoespecifico2.getText().toString();
                String c2 = cohesion2.getText().toString();

                // Spinner texts are read exactly as displayed; the theory, case and zone
                // comparisons below depend on them.
                String Stringzonasismica = zonasismica.getSelectedItem().toString();
                String Stringteoriadeempujes = teoriadeempujes.getSelectedItem().toString();
                String Stringteoriasismica = teoriasismica.getSelectedItem().toString();
                String Stringestadopasivo = estadopasivo.getSelectedItem().toString();
                String Stringcasoaevaluar = casoaevaluar.getSelectedItem().toString();

                // Each value is divided by its unit factor string. With the kN-based choice, a
                // 19.6 kPa surcharge gives 19.6 / 9.8067 ≈ 2.0, and with factor "1" lengths pass
                // through unchanged.
                final double fq = Double.parseDouble(q) / Double.parseDouble(facsobre);
                final double fhmuro = Double.parseDouble(hmuro) / Double.parseDouble(faclongitud);
                final double fhbloque = Double.parseDouble(hbloque) / Double.parseDouble(faclongitud);
                final double fh2 = Double.parseDouble(h2) / Double.parseDouble(faclongitud);
                final double fbbloque = Double.parseDouble(bbloque) / Double.parseDouble(faclongitud);
                final double fbmuro = Double.parseDouble(bmuro) / Double.parseDouble(faclongitud);
                final double fhw = Double.parseDouble(hw) / Double.parseDouble(faclongitud);
                // Angles are not scaled; only lengths, weights, surcharge and cohesions go through
                // the unit factors.
                final double fbeta = Double.parseDouble(beta);
                final double ffi1 = Double.parseDouble(fi1);
                final double fga1 = Double.parseDouble(ga1) / Double.parseDouble(facpeso);
                final double fc1 = Double.parseDouble(c1) / Double.parseDouble(facesfuerzo);
                final double ffi2 = Double.parseDouble(fi2);
                final double fga2 = Double.parseDouble(ga2) / Double.parseDouble(facpeso);

                // Sized 100 and filled from index 1. Calcular caps the row count at 10, so only
                // the first few slots are ever used.
                double[] x = new double[100];
                double[] Wi = new double[100];
                double[] Areas = new double[100];
                double[] FSvolc = new double[100];
                final double fc2 = Double.parseDouble(c2) / Double.parseDouble(facesfuerzo);
                // Degrees to radians with a literal π, so 30° becomes 0.5236.
                final double bbeta = fbeta * 3.14159265358979 / 180;
                final double bfi1 = ffi1 * 3.14159265358979 / 180;
                final double bfi2 = ffi2 * 3.14159265358979 / 180;
                final double pi1 = bfi1;
                final double pi2 = bfi2;
                // With α = π/2, sin α = 1 and sin(α ± x) becomes cos x in the Coulomb branches of
                // valorka and valorkp.
                final double alfa1 = 3.14159265358979 / 2;
                // Two thirds of each friction angle serves as the wall friction in the Coulomb and
                // Mononobe-Okabe formulas. The float 2/3f is 0.6666667, so 0.5236 rad becomes
                // about 0.3491.
                final double pi1r = pi1 * (2 / 3f);
                final double pi2r = pi2 * (2 / 3f);

                // No range or whole number checks run here; Calcular has run them, and the ratio
                // is rounded to the whole number they accepted.
                final double pisos = Math.round(fhmuro / fhbloque);

                Intent intent = new Intent(Main22Activity.this, Main23Activity.class);

                // Sent as a double extra, because the long that Math.round returns was widened to
                // double.
                intent.putExtra("pisos", pisos);

                // Active coefficient for the backfill slope and friction angle. Rankine with φ1 =
                // 30° and β = 0 gives 1/3.
                final double Ka = valorka(bbeta, bfi1, alfa1, pi1r, Stringteoriadeempujes);
                // Half of Ka·γ1, so the active thrust over a depth z is ekama·z²; the joint loop
                // reuses the same value.
                final double ekama = Ka * 0.5 * fga1;
                final double H = fhmuro + 0;

                // Ea = ½·Ka·γ1·H². With Ka = 1/3, γ1 = 1.8 and H = 3, ekama = 0.3 and Ea = 2.7.
                final double Ea = ekama * Math.pow(H, 2);
                // Cohesion is multiplied by 100·100 to go from per cm² to per m², then doubled.
                // Ebas then takes 2·c1·√Ka·H and divides by 1000. With c1 = 0.1, H = 3 and Ka =
                // 1/3, Eeas = 2000 and Ebas ≈ 3.46.
                final double Eeas = fc1 * 2 * 100 * 100;
                final double Ebas = Eeas * H * Math.pow(Ka, 0.5) / 1000;

                // Passive coefficient for the foundation soil. The Rankine branch ignores slope,
                // so φ2 = 30° gives 3.
                final double Kp = valorkp(bfi2, alfa1, pi2r, Stringteoriadeempujes);
                // Cohesive passive term 2·c2·√Kp·h2, with the same ×100×100 and /1000 conversion
                // as Ebas.
                final double Eepas = fc2 * 2 * 100 * 100 * fh2 * Math.pow(Kp, 0.5) / 1000;
                // Fraction of the passive resistance that is counted, taken from the percentage
                // spinner.
                final double m = valorestadopasivo(Stringestadopasivo);
                // Epas = ½·Kp·γ2·h2²·m. With Kp = 3, γ2 = 1.8, h2 = 1 and m = 0.5 it is 1.35. It
                // is exactly 0 when m = 0 or h2 = 0, and that choice selects the 1.5 thresholds
                // below.
                final double Epas = Kp * 0.5 * fga2 * fh2 * fh2 * m;
                // The cohesive passive term is scaled by the same fraction m.
                final double Eebpas = m * Eepas;

                // Seismic thrust for the whole wall; valorps returns 0 in the static case. The two
                // fixed 0.0 arguments become the wall angle given to valorkas and the extra height
                // that teosis adds to H.
                final double Es = valorps(Stringteoriasismica, Stringzonasismica, Stringcasoaevaluar, bbeta, bfi1, 0.0, pi1r, fga1, H, 0.0, Ea, Ebas);

                // Surcharge thrust q·H·Ka, which momm applies at mid-height.
                final double qka = fq * H * Ka;

                // Water term equal to hw times 1. It enters the sliding denominator as a force and
                // momm with the arm hw/3.
                final double Pw2 = fhw * 1;

                double SumX, SumAreas, SumV;
                SumX = SumAreas = SumV = 0;

                // Row i holds i blocks, so SumX ends at pisos·(pisos+1)/2, and each Areas[i] is
                // (2i−1)·i·bbloque/2. With pisos = 3 and a 1 m block, SumX = 6, Areas = 0.5, 3,
                // 7.5 and SumAreas = 11.
                for (int i = 1; i <= pisos; i++) {
                    x[i] = i;
                    SumX = x[i] + SumX;                                                                                                 //Cantidad total de bloques

                    Areas[i] = (2 * i - 1) * i * fbbloque / 2;                                                                          //Termino del momento resistente del piso i
                    SumAreas = SumAreas + Areas[i];                                                                                     //Sumatoria usada en el momento resistente
                }

                // Weight of one block: 1.8 times its height times its width.
                final double Wtotal = 1.8 * fhbloque * fbbloque;
                // With that example and a 1 m block height, Wtotal = 1.8 and peso = 6·1.8 = 10.8.
                final double peso = SumX * Wtotal;             //peso total del muro: cantidad de bloques por el peso de cada bloque
                final double peso1 = 0;
                // Dividing by the same 1.8 leaves SumX·hbloque·bbloque, which is 6 in the example.
                final double peso2 = peso / 1.8;


                // cant1 is always sent as 0.
                intent.putExtra("cant1", peso1);
                intent.putExtra("cant2", peso2);

                // With H = 3, Ea = 2.7 and every other driving term 0, momm is 2.7·1 = 2.7.
                final double momm = H / 3 * Ea + H * 0.6 * Es + qka * (H / 2) + fhw / 3 * Pw2;                            //Momentos de los empujes con repecto al punto de giro
                // The row terms times the block weight, plus the passive terms at h2/3 and h2/2
                // and the cohesion term Ebas at H/2. With SumAreas = 11, Wtotal = 1.8, no passive
                // resistance and Ebas = 3.46, momr = 19.8 + 5.19 ≈ 24.99.
                final double momr = SumAreas * Wtotal + fh2 / 3 * Epas + H / 2 * Ebas + fh2 / 2 * Eebpas;//Momentos de los pesos con repecto al punto de giro
                // In the example, 24.99 / 2.7 ≈ 9.26. If every driving term is 0, the double
                // division gives Infinity, which meets every threshold below.
                double FSvolcestatico = momr / momm;
                intent.putExtra("fsvolc", FSvolcestatico);
                // The threshold is 2 in the static case with passive resistance, 1.5 in the static
                // case without it, and 1.3 in the seismic case. "vvolc" gets the pass or fail text
                // and "condicionvolc" the matching rule text.
                if (Stringcasoaevaluar.equals(getString(R.string.CE)) && Epas > 0) {
                    if (FSvolcestatico >= 2) {
                        intent.putExtra("vvolc", getString(R.string.Valcump));
                    } else {
                        intent.putExtra("vvolc", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condicionvolc", getString(R.string.Valfsvolc2));
                } else if (Stringcasoaevaluar.equals(getString(R.string.CE)) && Epas == 0) {
                    if (FSvolcestatico >= 1.5) {
                        intent.putExtra("vvolc", getString(R.string.Valcump));
                    } else {
                        intent.putExtra("vvolc", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condicionvolc", getString(R.string.Valfsvolc15));
                } else {
                    if (FSvolcestatico >= 1.3) {
                        intent.putExtra("vvolc", getString(R.string.Valcump));
                    } else {
                        intent.putExtra("vvolc", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condicionvolc", getString(R.string.Valfsvolc13));
                }

                // Base friction: two thirds of the wall weight times tan φ2. With peso = 10.8 and
                // φ2 = 30° it is about 4.16.
                final double Epa = 2 / 3f * peso * Math.tan(bfi2);                                                 //Resistencia de la fundacion
                // Base adhesion over the full base width: 0.6·c2, converted per m², times bmuro,
                // divided by 1000. With c2 = 0.1 and bmuro = 3 it is 1.8.
                final double Ca = 0.6 * fc2 * 100 * 100 * fbmuro / 1000;                                                                //Adherencia
                // All resisting forces over all horizontal driving forces. With the figures above
                // and no passive or seismic terms, (4.16 + 1.8 + 3.46) / 2.7 ≈ 3.49.
                final double FSdeslizestatico = (Epa + Ca + Ebas + Epas + Eebpas) / (Ea + Es + qka + Pw2);//Factor de seguridad contra el deslizamiento
                intent.putExtra("fsdesliz", FSdeslizestatico);


                // Same three thresholds and the same case split as overturning, written to
                // "vdesliz" and "condiciondesliz".
                if (Stringcasoaevaluar.equals(getString(R.string.CE)) && Epas > 0) {
                    if (FSdeslizestatico >= 2) {
                        intent.putExtra("vdesliz", getString(R.string.Valcump));
                    } else {
                        intent.putExtra("vdesliz", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz2));
                } else if (Stringcasoaevaluar.equals(getString(R.string.CE)) && Epas == 0) {
                    if (FSdeslizestatico >= 1.5) {
                        intent.putExtra("vdesliz", getString(R.string.Valcump));
                    } else {
                        intent.putExtra("vdesliz", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz15));
                } else {
                    if (FSdeslizestatico >= 1.3) {
                        intent.putExtra("vdesliz", getString(R.string.Valcump));
                    } else {
                        intent.putExtra("vdesliz", getString(R.string.Valnocump));
                    }
                    intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz13));
                }

                // (momr − momm)/peso is the distance of the resultant from the turning point, and
                // e is its offset from mid-width. With bmuro = 3, momr = 24.99, momm = 2.7 and
                // peso = 10.8, e = 1.5 − 2.064 ≈ −0.56; later uses take |e|.
                final double e = fbmuro / 2 - (momr - momm) / peso;

                // Largest base pressure, sent as "pmax".
                final double pmax = valorpmax(e, fbmuro, peso);
                final double pmin = valorpmin(e, fbmuro, peso);

                intent.putExtra("pmax", pmax);

                // Bearing factor Nq = e^(π·tanφ2)·tan²(45° + φ2/2), written with literal e, π and
                // π/4. φ2 = 30° gives about 18.40.
                final double nf = Math.pow(2.71828182845905, Math.tan(bfi2) * 3.14159265358979) * Math.pow(Math.tan(0.7853981633974475 + bfi2 / 2), 2);
                // Nc from Nq; about 30.14 for φ2 = 30°.
                final double nc = valornc(bfi2, nf);
                // Base width reduced by twice the eccentricity.
                final double af = fbmuro - 2 * e;
                // qult adds three terms: cohesion times Nc, with c2 converted ×100×100/1000;
                // γ2·h2·Nq; and ½·γ2·af·Nγ, with Nγ = 2·(Nq + 1)·tanφ2, about 22.40 for 30°.
                final double qult = fc2 * 100 * 100 / 1000 * nc + fga2 * fh2 * nf + fga2 * 0.5 * af * (2 * (nf + 1) * Math.tan(bfi2));
                // Allowable stress is qult over 2.5 in the static case and over 1.5 in the seismic
                // case.
                if (Stringcasoaevaluar.equals(getString(R.string.CE))) {
                    intent.putExtra("esfadm", qult / 2.5);
                } else {
                    intent.putExtra("esfadm", qult / 1.5);
                }
                // Seismic coefficients for the joint loop: kh is half the zone acceleration and kv
                // is 0.7·kh, both 0 in the static case. Zone 0.3 gives kh = 0.15 and kv = 0.105.
                final double kh = 0.5 * valorao(Stringzonasismica, Stringcasoaevaluar);
                final double kv = 0.7 * kh;
                // Inertia angle atan(kh/(1 − kv)); 0.15/0.895 gives about 0.166 rad.
                final double psa = Math.atan(kh / (1 - kv));
                // Per-joint factors kept as text. Slots 1 to pisos − 1 are filled and every other
                // slot stays null.
                String[] MFSvolca = new String[100];
                String[] FFSdesliza = new String[100];
                double a, b, c, d, f, g, h;
                a = b = c = d = f = g = h = 0;

                // One pass per joint between rows, counted from the top: joint i lies at depth b =
                // i·hbloque. The base under the bottom row is covered by the whole-wall checks
                // above.
                for (int i = 1; i <= pisos - 1; i++) {
                    b = i * fhbloque;
                    c = b + 0;

                    // Active thrust above the joint, following the same ekama·z² law as Ea.
                    d = ekama * Math.pow(c, 2);                                                                 //empujes del metodo pseudosatico
                    // Cohesion term for depth c, 2·c1·√Ka·c/1000, as in Ebas.
                    f = Eeas * c * Math.pow(Ka, 0.5) / 1000;

                    // Seismic thrust is counted only in the seismic case. Mononobe-Okabe takes the
                    // dynamic thrust minus d plus f, as teosis does; any other theory uses
                    // 0.375·γ1·c² times the zone acceleration.
                    if (Stringcasoaevaluar.equals(getString(R.string.CS))) {
                        if (Stringteoriasismica.equals("Mononobe-Okabe")) {
                            g = fga1 * 0.5 * Math.pow(c, 2) * (1 - kv) * valorkas(bbeta, bfi1, psa, 0, pi1r) - d + f;
                        } else {
                            g = 0.375 * fga1 * Math.pow(c, 2) * valorao(Stringzonasismica, Stringcasoaevaluar);
                        }
                    } else {
                        g = 0;
                    }

                    // Surcharge thrust over the joint depth.
                    h = c * fq * Ka;
                    // Water acts on a joint only when the joint lies deeper than hmuro − hw. With
                    // hmuro = 3, hw = 1.5 and hbloque = 1, a is 0 at joint 1 and 0.5 at joint 2.
                    if (fhmuro - b < fhw) {
                        a = (b + fhw - fhmuro) * 1;
                    } else {
                        a = 0;
                    }

                    // SumV runs 1, 3, 6…, which is the number of blocks above joint i.
                    x[i] = i;
                    SumV = x[i] + SumV;                                              //cantidad de bloques acumulada

                    // Same row term as in the first loop. Areas[0] is never written, so the
                    // running sum below starts from 0 at i = 1.
                    Wi[i] = (2 * i - 1) * i * fbbloque / 2;
                    // Areas[i - 1] already holds the sum for the rows above, so after this line
                    // Areas[i] is the sum of Wi[1..i]. For i = 3 with a 1 m block it is 11.
                    Areas[i] = Areas[i - 1] + Wi[i];                                     //acumula el termino del piso i

                    // The arms follow the whole-wall check with H replaced by the joint depth:
                    // thrust at c/3, surcharge at c/2, water at a third of its own height, seismic
                    // thrust at 0.6·c, and the cohesion term resisting at c/2.
                    double FSvolciterativo = (Areas[i] * Wtotal + c / 2 * f) / (c / 3 * d + h * (c / 2) + (b + fhw - fhmuro) / 3 * a + c * 0.6 * g);

                    // Sliding at the joint: two thirds of the weight of the SumV blocks above,
                    // times tan φ2, plus the full adhesion Ca and the cohesion term f, over d + h
                    // + a + g.
                    double FSdeslizitertivo = (Wtotal * SumV * (2 / 3f) * Math.tan(bfi2) + Ca + f) / (d + h + a + g);

                    // Rounding to one decimal: 1.847 × 10 = 18.47 rounds to 18 and is stored as
                    // "1.8".
                    double FSvolcaux = FSvolciterativo * 10;
                    double FSdeslizaux = FSdeslizitertivo * 10;
                    MFSvolca[i] = String.valueOf(Math.round(FSvolcaux) / 10.0);
                    FFSdesliza[i] = String.valueOf(Math.round(FSdeslizaux) / 10.0);
                }
                // Sent as String arrays of length 100, holding values only at indices 1 to pisos −
                // 1.
                intent.putExtra("fsvolca", MFSvolca);
                intent.putExtra("FSdesliza", FFSdesliza);


                // Limits for the per-joint factors, 1.5 in the static case and 1.3 in the seismic
                // case, sent with their rule texts. No pass or fail text is computed for the
                // joints here.
                final double Varfsvolc, Varfsdesliz;
                String pccondicionvolc, pccondiciondesliz;
                if (Stringcasoaevaluar.equals(getString(R.string.CE))) {
                    Varfsvolc = 1.5;
                    Varfsdesliz = 1.5;
                    pccondicionvolc = getString(R.string.Valcondvolc15);
                    pccondiciondesliz = getString(R.string.Valconddesliz15);
                } else {
                    Varfsvolc = 1.3;
                    Varfsdesliz = 1.3;
                    pccondicionvolc = getString(R.string.Valcondvolc13);
                    pccondiciondesliz = getString(R.string.Valconddesliz13);
                }

                intent.putExtra("Varfsvolc", Varfsvolc);
                intent.putExtra("Varfsdesliz", Varfsdesliz);

                intent.putExtra("pccondicionvolc", pccondicionvolc);
                intent.putExtra("pccondiciondesliz", pccondiciondesliz);

                // The subscription value is passed on, so the result screen receives it too.
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);

            }
        });



        // Binding has to happen here in onCreate, before onResume calls ActualizarUnidades,
        // because that method sets hints on several of these fields.
        sobrecarga = findViewById(R.id.sobrecarga);
        alturarelleno2 = findViewById(R.id.alturarelleno2);
        alturamuro = findViewById(R.id.alturamuro);
        alturabloque = findViewById(R.id.alturabloque);
        anchomuro = findViewById(R.id.anchomuro);
        anchobloque = findViewById(R.id.anchobloque);
        nfrea = findViewById(R.id.nfrea);
        relleno = findViewById(R.id.relleno);
        friccioninterna1 = findViewById(R.id.friccioninterna1);
        pesoespecifico1 = findViewById(R.id.pesoespecifico1);
        cohesion1 = findViewById(R.id.cohesion1);
        friccioninterna2 = findViewById(R.id.friccioninterna2);
        pesoespecifico2 = findViewById(R.id.pesoespecifico2);
        cohesion2 = findViewById(R.id.cohesion2);

        zonasismica = findViewById(R.id.zonasismica);
        teoriadeempujes = findViewById(R.id.teoriadeempujes);
        teoriasismica = findViewById(R.id.teoriasismica);
        estadopasivo = findViewById(R.id.estadopasivo);
        casoaevaluar = findViewById(R.id.casoaevaluar);

        // The three fixed zones map to 0.2, 0.3 and 0.4 in valorao; the last entry opens
        // DialogAceleracionMaxima.
        String[] opzs = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4", getString(R.string.OtroValor)};
        // These texts are the exact literals that valorka, valorkp and teosis test; any change has
        // to be made in both places.
        String[] opte = new String[]{"Rankine", "Coulomb"};
        String[] opts = new String[]{"Mononobe-Okabe", "Seed"};
        // valorestadopasivo maps these to 0, 0.25, 0.5, 0.75 and 1.
        String[] opep = new String[]{"0%", "25%", "50%", "75%", "100%"};
        // The static label comes from resources, but valorps and valorao test the literals "Caso
        // Estático" and "Static Case". R.string.CE has to equal one of them in every language, or
        // those methods take their seismic branch during a static run.
        String[] opcae = new String[]{getString(R.string.CE), getString(R.string.CS)};
        ArrayAdapter<String> azs = new ArrayAdapter<>(this, R.layout.spinner_item_consideraciones, opzs);
        ArrayAdapter<String> ate = new ArrayAdapter<>(this, R.layout.spinner_item_consideraciones, opte);
        ArrayAdapter<String> ats = new ArrayAdapter<>(this, R.layout.spinner_item_consideraciones, opts);
        ArrayAdapter<String> aep = new ArrayAdapter<>(this, R.layout.spinner_item_consideraciones, opep);
        ArrayAdapter<String> acae = new ArrayAdapter<>(this, R.layout.spinner_item_consideraciones, opcae);
        zonasismica.setAdapter(azs);
        teoriadeempujes.setAdapter(ate);
        teoriasismica.setAdapter(ats);
        estadopasivo.setAdapter(aep);
        casoaevaluar.setAdapter(acae);
        // Opens the acceleration dialog when the user picks the last entry.
        zonasismica.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first callback only sets the flag and returns.
                if (!bandera) {
                    bandera = true;
                    return;
                }
                String selected = zonasismica.getSelectedItem().toString();
                // The match is by text, so it works whether the list has four entries or the five
                // that applyTexts creates.
                if (selected.equals(getString(R.string.OtroValor)))
                    opendialog();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });
    }

    /**
     * Shows DialogAceleracionMaxima under a fixed tag; the answer comes back through applyTexts or
     * negative.
     */
    public void opendialog() {
        DialogAceleracionMaxima dialogAceleracionMaxima = new DialogAceleracionMaxima();
        dialogAceleracionMaxima.show(getSupportFragmentManager(), "Dialogo Acel Max");
    }

    /**
     * Receives the typed acceleration and rebuilds the zone list with it inserted before the last
     * entry, then selects it, so valorao later parses it with Double.parseDouble. Picking the last
     * entry again builds a new four-plus-one list, which replaces the earlier typed value.
     */
    @Override
    public void applyTexts(String valor) {
        // An empty entry becomes "0", which gives a zero acceleration.
        if (valor.equals("")) {
            valor = "0";
        }
        zonasismica = findViewById(R.id.zonasismica);
        String[] opzs2 = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4", valor, getString(R.string.OtroValor)};
        ArrayAdapter<String> azs2 = new ArrayAdapter<>(this, R.layout.spinner_item_consideraciones, opzs2);
        zonasismica.setAdapter(azs2);
        // Selecting the typed value fires the zone listener, but that entry is the number, not the
        // last-choice text, so no dialog opens.
        zonasismica.setSelection(3);
    }

    /**
     * The dialog was cancelled, so the original four zones come back with the first one (0.2)
     * selected, and the last-choice entry does not stay selected.
     */
    @Override
    public void negative() {
        zonasismica = findViewById(R.id.zonasismica);
        String[] opzs3 = new String[]{"ZS1=0.2", "ZS2=0.3", "ZS3=0.4", getString(R.string.OtroValor)};
        ArrayAdapter<String> azs3 = new ArrayAdapter<>(this, R.layout.spinner_item_consideraciones, opzs3);
        zonasismica.setAdapter(azs3);
        zonasismica.setSelection(0);
    }

    /**
     * Shows a long snackbar with the no-connection text in light red, centred; Calcular uses it
     * when the internet check fails.
     */
    public void snackbarfuncion() {

        Snackbar snackbar = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);

        View snackbarview = snackbar.getView();

        // The message view is found by the material library's snackbar_text id inside the
        // snackbar's layout.
        TextView mTextView = (TextView) ((Snackbar.SnackbarLayout) snackbarview).findViewById(R.id.snackbar_text);
        mTextView.setTextColor(Color.parseColor("#FFCDD2"));
        mTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();

    }

    /**
     * Button handler. It validates the inputs in turn, showing a toast for the first problem and
     * stopping there, then checks the block geometry and eccentricity. Finally it builds the
     * result Intent and either opens Main23Activity or goes through the internet check and the
     * interstitial.
     */
    public void Calcular(View v) {
        String q = sobrecarga.getText().toString();
        String h2 = alturarelleno2.getText().toString();
        String bbloque = anchobloque.getText().toString();
        String hmuro = alturamuro.getText().toString();
        String bmuro = anchomuro.getText().toString();
        String hbloque = alturabloque.getText().toString();
        String hw = nfrea.getText().toString();
        String beta = relleno.getText().toString();
        String fi1 = friccioninterna1.getText().toString();
        String ga1 = pesoespecifico1.getText().toString();
        String c1 = cohesion1.getText().toString();
        String fi2 = friccioninterna2.getText().toString();
        String ga2 = pesoespecifico2.getText().toString();
        String c2 = cohesion2.getText().toString();

        String Stringzonasismica = zonasismica.getSelectedItem().toString();
        String Stringteoriadeempujes = teoriadeempujes.getSelectedItem().toString();
        String Stringteoriasismica = teoriasismica.getSelectedItem().toString();
        String Stringestadopasivo = estadopasivo.getSelectedItem().toString();
        String Stringcasoaevaluar = casoaevaluar.getSelectedItem().toString();
        // A seismic run needs a number for a typed zone, so the dialog opens and nothing is
        // computed. In the static case the zone is never parsed, so the last-choice entry is
        // allowed there.
        if (Stringzonasismica.equals(getString(R.string.OtroValor)) && Stringcasoaevaluar.equals(getString(R.string.CS))){
            opendialog();
            return;
        }

        // An empty field or a lone "." is refused, because Double.parseDouble throws on both. Each
        // conversion runs only after its field has passed this test.
        if (q.isEmpty() | q.equals(".")) {
            Toast.makeText(this, R.string.Valq, Toast.LENGTH_SHORT).show();
        } else {
            final double fq = Double.parseDouble(q) / Double.parseDouble(facsobre);
            if (hmuro.isEmpty() | hmuro.equals(".")) {
                Toast.makeText(this, R.string.ValHm, Toast.LENGTH_SHORT).show();
            } else {
                final double fhmuro = Double.parseDouble(hmuro) / Double.parseDouble(faclongitud);
                if (hbloque.isEmpty() | hbloque.equals(".")) {
                    Toast.makeText(this, R.string.Valhbloque, Toast.LENGTH_SHORT).show();
                } else {
                    final double fhbloque = Double.parseDouble(hbloque) / Double.parseDouble(faclongitud);
                    if (h2.isEmpty() | h2.equals(".")) {
                        Toast.makeText(this, R.string.Valh2, Toast.LENGTH_SHORT).show();
                    } else {
                        final double fh2 = Double.parseDouble(h2) / Double.parseDouble(faclongitud);
                        if (bbloque.isEmpty() | bbloque.equals(".")) {
                            Toast.makeText(this, R.string.Valbbloque, Toast.LENGTH_SHORT).show();
                        } else {
                            final double fbbloque = Double.parseDouble(bbloque) / Double.parseDouble(faclongitud);
                            if (bmuro.isEmpty() | bmuro.equals(".")) {
                                Toast.makeText(this, R.string.ValBm, Toast.LENGTH_SHORT).show();
                            } else {
                                final double fbmuro = Double.parseDouble(bmuro) / Double.parseDouble(faclongitud);
                                if (hw.isEmpty() | hw.equals(".")) {
                                    Toast.makeText(this, getString(R.string.Valhw), Toast.LENGTH_SHORT).show();
                                } else {
                                    final double fhw = Double.parseDouble(hw) / Double.parseDouble(faclongitud);
                                    // The water level may not exceed the wall height; both are
                                    // compared after conversion.
                                    if (fhw > fhmuro) {
                                        Toast.makeText(this, R.string.Valhw2, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (beta.isEmpty() | beta.equals(".")) {
                                            Toast.makeText(this, R.string.Valbeta, Toast.LENGTH_SHORT).show();
                                        } else {
                                            final double fbeta = Double.parseDouble(beta);
                                            // The backfill slope must lie between 0 and 20
                                            // degrees.
                                            if (fbeta < 0 || fbeta > 20) {
                                                Toast.makeText(this, R.string.Valbeta2, Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (fi1.isEmpty() | fi1.equals(".")) {
                                                    Toast.makeText(this, R.string.Valfi1, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    final double ffi1 = Double.parseDouble(fi1);
                                                    // The backfill friction angle must lie between 22
                                                    // and 45 degrees; the foundation angle below uses
                                                    // the same range.
                                                    if (ffi1 < 22 || ffi1 > 45) {
                                                        Toast.makeText(this, R.string.Valfi12, Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (ga1.isEmpty() | ga1.equals(".")) {
                                                            Toast.makeText(this, R.string.Valgamma1, Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            final double fga1 = Double.parseDouble(ga1) / Double.parseDouble(facpeso);
                                                            if (c1.isEmpty() | c1.equals(".")) {
                                                                Toast.makeText(this, R.string.Valc1, Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                final double fc1 = Double.parseDouble(c1) / Double.parseDouble(facesfuerzo);
                                                                if (fi2.isEmpty() | fi2.equals(".")) {
                                                                    Toast.makeText(this, R.string.Valfi2, Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    final double ffi2 = Double.parseDouble(fi2);
                                                                    if (ffi2 < 22 || ffi2 > 45) {
                                                                        Toast.makeText(this, R.string.Valfi22, Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        if (ga2.isEmpty() | ga2.equals(".")) {
                                                                            Toast.makeText(this, R.string.Valgamma2, Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            final double fga2 = Double.parseDouble(ga2) / Double.parseDouble(facpeso);
                                                                            if (c2.isEmpty() | c2.equals(".")) {
                                                                                Toast.makeText(this, R.string.Valc2, Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                double[] x = new double[100];
                                                                                double[] Wi = new double[100];
                                                                                double[] Areas = new double[100];
                                                                                double[] FSvolc = new double[100];
                                                                                final double fc2 = Double.parseDouble(c2) / Double.parseDouble(facesfuerzo);
                                                                                final double bbeta = fbeta * 3.14159265358979 / 180;
                                                                                final double bfi1 = ffi1 * 3.14159265358979 / 180;
                                                                                final double bfi2 = ffi2 * 3.14159265358979 / 180;
                                                                                final double pi1 = bfi1;
                                                                                final double pi2 = bfi2;
                                                                                final double alfa1 = 3.14159265358979 / 2;
                                                                                final double pi1r = pi1 * (2 / 3f);
                                                                                final double pi2r = pi2 * (2 / 3f);

                                                                                // Number of rows; a ratio of 3.0 gives 3.
                                                                                final double pisos = Math.round(fhmuro / fhbloque);

                                                                                // More than 10 rows is refused, which also keeps
                                                                                // every array index far below 100.
                                                                                if (pisos > 10) {
                                                                                    Toast.makeText(this, R.string.Altmuro, Toast.LENGTH_SHORT).show();
                                                                                } else if (Math.abs(fhmuro / fhbloque - pisos) > 1e-9) {
                                                                                    Toast.makeText(this, R.string.Altmuraltbloq, Toast.LENGTH_SHORT).show();
                                                                                } else {
                                                                                    // The base width must also be a whole number of
                                                                                    // blocks, and that number must equal the row count,
                                                                                    // because the bottom row holds pisos blocks.
                                                                                    // Otherwise the Bloq toast at the end of this branch
                                                                                    // shows.
                                                                                    double bmuroentero = fbmuro / fbbloque;
                                                                                    if (Math.abs(bmuroentero - Math.round(bmuroentero)) > 1e-9) {
                                                                                        Toast.makeText(this, R.string.Ancmurancbloq, Toast.LENGTH_SHORT).show();
                                                                                    } else if (pisos == Math.round(bmuroentero)) {


                                                                                        Intent intent= new Intent(Main22Activity.this, Main23Activity.class);

                                                                                        intent.putExtra("pisos", pisos);

                                                                        // From here to the joint loop the computation
                                                                        // matches the interstitial close handler, and the
                                                                        // worked examples there apply; both copies have to
                                                                        // change together.
                                                                        final double Ka = valorka(bbeta, bfi1, alfa1, pi1r, Stringteoriadeempujes);
                                                                        final double ekama = Ka * 0.5 * fga1;
                                                                        final double H = fhmuro + 0;

                                                                        final double Ea = ekama * Math.pow(H, 2);
                                                                        final double Eeas = fc1 * 2 * 100 * 100;
                                                                        final double Ebas = Eeas * H * Math.pow(Ka, 0.5) / 1000;

                                                                        final double Kp = valorkp(bfi2, alfa1, pi2r, Stringteoriadeempujes);
                                                                        final double Eepas = fc2 * 2 * 100 * 100 * fh2 * Math.pow(Kp, 0.5) / 1000;
                                                                        final double m = valorestadopasivo(Stringestadopasivo);
                                                                        final double Epas = Kp * 0.5 * fga2 * fh2 * fh2 * m;
                                                                        final double Eebpas = m * Eepas;

                                                                        final double Es = valorps(Stringteoriasismica, Stringzonasismica, Stringcasoaevaluar, bbeta, bfi1, 0.0, pi1r, fga1, H, 0.0, Ea, Ebas);

                                                                        final double qka = fq * H * Ka;

                                                                        final double Pw2 = fhw * 1;

                                                                        double SumX, SumAreas, SumV;
                                                                        SumX = SumAreas = SumV = 0;

                                                                        for (int i = 1; i <= pisos; i++) {
                                                                            x[i] = i;
                                                                            SumX = x[i] + SumX;                                                                                                 //Cantidad total de bloques

                                                                            Areas[i] = (2 * i - 1) * i * fbbloque / 2;                                                                          //Termino del momento resistente del piso i
                                                                            SumAreas = SumAreas + Areas[i];                                                                                     //Sumatoria usada en el momento resistente
                                                                        }

                                                                        final double Wtotal = 1.8 * fhbloque * fbbloque;
                                                                        final double peso =SumX * Wtotal;             //peso total del muro: cantidad de bloques por el peso de cada bloque
                                                                        final double peso1 = 0;
                                                                        final double peso2 = peso/1.8;

                                                                        intent.putExtra("cant1", peso1);
                                                                        intent.putExtra("cant2", peso2);

                                                                        final double momm = H / 3 * Ea + H * 0.6 * Es + qka * (H / 2) + fhw / 3 * Pw2;                            //Momentos de los empujes con repecto al punto de giro
                                                                        final double momr = SumAreas * Wtotal + fh2 / 3 * Epas + H / 2 * Ebas + fh2 / 2 * Eebpas;//Momentos de los pesos con repecto al punto de giro
                                                                        double FSvolcestatico = momr / momm;
                                                                        intent.putExtra("fsvolc", FSvolcestatico);
                                                                        // Same threshold choice as in the close handler: 2,
                                                                        // 1.5 or 1.3, depending on the case and on Epas.
                                                                        if (Stringcasoaevaluar.equals(getString(R.string.CE)) && Epas > 0) {
                                                                            if (FSvolcestatico >= 2) {
                                                                                intent.putExtra("vvolc", getString(R.string.Valcump));
                                                                            } else {
                                                                                intent.putExtra("vvolc", getString(R.string.Valnocump));
                                                                            }
                                                                            intent.putExtra("condicionvolc", getString(R.string.Valfsvolc2));
                                                                        } else if (Stringcasoaevaluar.equals(getString(R.string.CE)) && Epas == 0) {
                                                                            if (FSvolcestatico >= 1.5) {
                                                                                intent.putExtra("vvolc", getString(R.string.Valcump));
                                                                            } else {
                                                                                intent.putExtra("vvolc", getString(R.string.Valnocump));
                                                                            }
                                                                            intent.putExtra("condicionvolc", getString(R.string.Valfsvolc15));
                                                                        } else {
                                                                            if (FSvolcestatico >= 1.3) {
                                                                                intent.putExtra("vvolc", getString(R.string.Valcump));
                                                                            } else {
                                                                                intent.putExtra("vvolc", getString(R.string.Valnocump));
                                                                            }
                                                                            intent.putExtra("condicionvolc", getString(R.string.Valfsvolc13));
                                                                        }

                                                                        // Base friction and adhesion feed the sliding factor
                                                                        // exactly as in the close handler.
                                                                        final double Epa = 2 / 3f * peso * Math.tan(bfi2);                                                 //Resistencia de la fundacion
                                                                        final double Ca = 0.6 * fc2 * 100 * 100 * fbmuro / 1000;                                                                //Adherencia
                                                                        final double FSdeslizestatico = (Epa + Ca + Ebas + Epas + Eebpas) / (Ea + Es + qka + Pw2);//Factor de seguridad contra el deslizamiento
                                                                        intent.putExtra("fsdesliz", FSdeslizestatico);


                                                                        if (Stringcasoaevaluar.equals(getString(R.string.CE)) && Epas > 0) {
                                                                            if (FSdeslizestatico >= 2) {
                                                                                intent.putExtra("vdesliz", getString(R.string.Valcump));
                                                                            } else {
                                                                                intent.putExtra("vdesliz", getString(R.string.Valnocump));
                                                                            }
                                                                            intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz2));
                                                                        } else if (Stringcasoaevaluar.equals(getString(R.string.CE)) && Epas == 0) {
                                                                            if (FSdeslizestatico >= 1.5) {
                                                                                intent.putExtra("vdesliz", getString(R.string.Valcump));
                                                                            } else {
                                                                                intent.putExtra("vdesliz", getString(R.string.Valnocump));
                                                                            }
                                                                            intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz15));
                                                                        } else {
                                                                            if (FSdeslizestatico >= 1.3) {
                                                                                intent.putExtra("vdesliz", getString(R.string.Valcump));
                                                                            } else {
                                                                                intent.putExtra("vdesliz", getString(R.string.Valnocump));
                                                                            }
                                                                            intent.putExtra("condiciondesliz", getString(R.string.Valfsdesliz13));
                                                                        }

                                                                        // Same eccentricity as in the close handler; only
                                                                        // Calcular refuses it below when it is too large.
                                                                        final double e = fbmuro / 2 - (momr - momm) / peso;
                                                                        // The eccentricity rule is rb = 3·(bmuro/2 −
                                                                        // |e|)/bmuro, and values under 0.8 are rejected.
                                                                        // With bmuro = 1 and e = 0.3, rb = 0.6 and the toast
                                                                        // shows 60.0.
                                                                        final double er = Math.abs(e);
                                                                        // Half the base width, which |e| is measured
                                                                        // against.
                                                                        final double B = fbmuro / 2;
                                                                        final double rb = (B - er) / fbmuro * 3;
                                                                        // rb < 0.8 means |e| > bmuro/2 − 0.8·bmuro/3 ≈
                                                                        // 0.233·bmuro, and rb is exactly 1 at |e| = bmuro/6.
                                                                        // The example e ≈ −0.56 with bmuro = 3 gives rb ≈
                                                                        // 0.94, so it is accepted.
                                                                        if (rb < 0.8) {
                                                                            // The toast shows rb as a percentage with one
                                                                            // decimal, rounded through a factor of 1000.
                                                                            double copy = rb * 100 * 10;
                                                                            Toast.makeText(this, getString(R.string.Valexc) + Double.toString(Math.round(copy) / 10.0) + getString(R.string.Valexcc), Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            // Accepted eccentricities go up to about
                                                                            // 0.233·bmuro, which is beyond bmuro/6, so valorpmax
                                                                            // may use its triangular branch here.
                                                                            final double pmax = valorpmax(e, fbmuro, peso);
                                                                            final double pmin = valorpmin(e, fbmuro, peso);

                                                                            intent.putExtra("pmax", pmax);

                                                                            // Nq, Nc and qult follow the same formulas as in the
                                                                            // close handler.
                                                                            final double nf = Math.pow(2.71828182845905, Math.tan(bfi2) * 3.14159265358979) * Math.pow(Math.tan(0.7853981633974475 + bfi2 / 2), 2);
                                                                            final double nc = valornc(bfi2, nf);
                                                                            final double af = fbmuro - 2 * e;
                                                                            final double qult = fc2 * 100 * 100 / 1000 * nc + fga2 * fh2 * nf + fga2 * 0.5 * af * (2 * (nf + 1) * Math.tan(bfi2));
                                                                            if (Stringcasoaevaluar.equals(getString(R.string.CE))) {
                                                                                intent.putExtra("esfadm", qult / 2.5);
                                                                            } else {
                                                                                intent.putExtra("esfadm", qult / 1.5);
                                                                            }
                                                                            final double kh = 0.5 * valorao(Stringzonasismica, Stringcasoaevaluar);
                                                                            final double kv = 0.7 * kh;
                                                                            final double psa = Math.atan(kh / (1 - kv));
                                                                            String[] MFSvolca = new String[100];
                                                                            String[] FFSdesliza = new String[100];
                                                                            double a, b, c, d, f, g, h;
                                                                            b = c = d = f = g = h = 0;

                                                                            // Per-joint factors are computed as in the close
                                                                            // handler; with pisos ≤ 10, at most nine slots are
                                                                            // filled.
                                                                            for (int i = 1; i <= pisos - 1; i++) {
                                                                                b = i * fhbloque;
                                                                                c = b + 0;

                                                                                d = ekama * Math.pow(c, 2);                                                                 //empujes del metodo pseudosatico
                                                                                f = Eeas * c * Math.pow(Ka, 0.5) / 1000;

                                                                                if (Stringcasoaevaluar.equals(getString(R.string.CS))) {
                                                                                    if (Stringteoriasismica.equals("Mononobe-Okabe")) {
                                                                                        g = fga1 * 0.5 * Math.pow(c, 2) * (1 - kv) * valorkas(bbeta, bfi1, psa, 0, pi1r) - d + f;
                                                                                    } else {
                                                                                        g = 0.375 * fga1 * Math.pow(c, 2) * valorao(Stringzonasismica, Stringcasoaevaluar);
                                                                                    }
                                                                                } else {
                                                                                    g = 0;
                                                                                }

                                                                                h = c * fq * Ka;
                                                                                // Water reaches a joint only once the joint is
                                                                                // deeper than hmuro − hw.
                                                                                if (fhmuro - b < fhw) {
                                                                                    a = (b + fhw - fhmuro) * 1;
                                                                                } else {
                                                                                    a = 0;
                                                                                }

                                                                                x[i] = i;
                                                                                SumV = x[i] + SumV;                                              //cantidad de bloques acumulada

                                                                                Wi[i] = (2 * i - 1) * i * fbbloque / 2;
                                                                                // Areas[i − 1] already holds the sum for the rows
                                                                                // above, so after this line Areas[i] is the sum of
                                                                                // Wi[1..i]. With i = 2 and a 1 m block it is
                                                                                // 0.5 + 3 = 3.5.
                                                                                Areas[i] = Areas[i - 1] + Wi[i];                                     //acumula el termino del piso i

                                                                                // Resisting moment of the blocks above the joint
                                                                                // plus the cohesion term, over the overturning
                                                                                // moments from the active thrust, surcharge, water
                                                                                // and seismic thrust, with the joint's own water a.
                                                                                double FSvolciterativo = (Areas[i] * Wtotal + c / 2 * f) / (c / 3 * d + h * (c / 2) + (b + fhw - fhmuro) / 3 * a + c * 0.6 * g);

                                                                                // Joint 1 of a three-row wall with 1 m blocks has
                                                                                // SumV = 1, so the weight term is 1.8·(2/3)·tan 30°
                                                                                // ≈ 0.69.
                                                                                double FSdeslizitertivo = (Wtotal * SumV * (2 / 3f) * Math.tan(bfi2) + Ca + f) / (d + h + a + g);

                                                                                double FSvolcaux = FSvolciterativo * 10;
                                                                                double FSdeslizaux = FSdeslizitertivo * 10;
                                                                                MFSvolca[i] = String.valueOf(Math.round(FSvolcaux) / 10.0);
                                                                                FFSdesliza[i] = String.valueOf(Math.round(FSdeslizaux) / 10.0);
                                                                            }
                                                                            intent.putExtra("fsvolca", MFSvolca);
                                                                            intent.putExtra("FSdesliza", FFSdesliza);

                                                                            final double Varfsvolc, Varfsdesliz;
                                                                            String pccondicionvolc, pccondiciondesliz;
                                                                            if (Stringcasoaevaluar.equals(getString(R.string.CE))) {
                                                                                Varfsvolc = 1.5;
                                                                                Varfsdesliz = 1.5;
                                                                                pccondicionvolc = getString(R.string.Valcondvolc15);
                                                                                pccondiciondesliz = getString(R.string.Valconddesliz15);
                                                                            } else {
                                                                                Varfsvolc = 1.3;
                                                                                Varfsdesliz = 1.3;
                                                                                pccondicionvolc = getString(R.string.Valcondvolc13);
                                                                                pccondiciondesliz = getString(R.string.Valconddesliz13);
                                                                            }

                                                                            intent.putExtra("Varfsvolc", Varfsvolc);
                                                                            intent.putExtra("Varfsdesliz", Varfsdesliz);

                                                                            intent.putExtra("pccondicionvolc", pccondicionvolc);
                                                                            intent.putExtra("pccondiciondesliz", pccondiciondesliz);

                                                                            // Read again from the launching Intent, with the
                                                                            // same "NO" rule as in onCreate.
                                                                            suscripcion = getIntent().getStringExtra("suscripcion");
                                                                            // Subscribers get the results at once, with no ad
                                                                            // and no connection check.
                                                                            if (!suscripcion.equals("NO")) {
                                                                                intent.putExtra("suscripcion", suscripcion);
                                                                                startActivity(intent);
                                                                            }else {
                                                                                // ConexionInternet2 receives this Activity, the
                                                                                // prepared Intent and two callbacks, and execute()
                                                                                // starts it. The callback it invokes decides what
                                                                                // happens next.
                                                                                ConexionInternet2 goInternet = new ConexionInternet2(Main22Activity.this, intent, new ConexionInternet2.EntoncesHacer() {
                                                                                    @Override
                                                                                    public void cuandoHayInternet(Intent intent) {
                                                                                        // If an ad is loaded, it is shown and this prepared
                                                                                        // Intent is not used; the close handler builds a new
                                                                                        // one from the fields. If no ad is loaded, the
                                                                                        // results open directly with this Intent.
                                                                                        if (mInterstitialAd.isLoaded()) {
                                                                                            mInterstitialAd.show();
                                                                                        } else {
                                                                                            intent.putExtra("suscripcion", suscripcion);
                                                                                            startActivity(intent);
                                                                                        }

                                                                                    }

                                                                                    @Override
                                                                                    public void cuandoNOHayInternet() {
                                                                                        // Without a connection only the snackbar appears,
                                                                                        // and no result screen opens.
                                                                                        snackbarfuncion();
                                                                                    }
                                                                                });
                                                                                goInternet.execute();
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Shown when the wall height and the base width hold
                                                                        // different numbers of blocks.
                                                                        Toast.makeText(this, R.string.Bloq, Toast.LENGTH_SHORT).show();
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
     * Active earth pressure coefficient. Rankine uses the backfill slope β: cosβ·(cosβ − √(cos²β −
     * cos²φ)) / (cosβ + √(cos²β − cos²φ)), which is (1 − sinφ)/(1 + sinφ) at β = 0. Any other text
     * takes Coulomb's form with wall angle alfa1 and wall friction pi1r; with α = π/2, φ = 30°, δ
     * = 20° and β = 0 the result is about 0.297.
     */
    public static double valorka(double sigma2, double pi1, double alfa1, double pi1r, String Teoria) {
        final double num, den;

        if (Teoria.equals("Rankine")) {
            num = Math.cos(sigma2) * (Math.cos(sigma2) - Math.pow(Math.pow(Math.cos(sigma2), 2) - Math.pow(Math.cos(pi1), 2), 0.5));
            den = Math.cos(sigma2) + Math.pow(Math.pow(Math.cos(sigma2), 2) - Math.pow(Math.cos(pi1), 2), 0.5);
        } else {
            num = Math.pow(Math.sin(alfa1 + pi1), 2);
            den = Math.pow(Math.sin(alfa1), 2) * Math.sin(alfa1 - pi1r) * Math.pow((Math.pow((Math.sin(pi1r + pi1) * Math.sin(pi1 - sigma2) / (Math.sin(alfa1 - pi1r) * Math.sin(alfa1 + sigma2))), 0.5)) + 1, 2);
        }
        return num / den;
    }

    /**
     * Passive earth pressure coefficient, always for a level surface. Rankine reduces to (1 +
     * sinφ)/(1 − sinφ), which is 3 for 30°. The Coulomb branch with α = π/2 and δ = 20° gives
     * about 6.1 for φ = 30°.
     */
    public static double valorkp(double pi2, double alfa2, double pi2r, String Teoria) {
        final double num, den;

        if (Teoria.equals("Rankine")) {
            num = Math.cos(0) * (Math.cos(0) + Math.pow(Math.pow(Math.cos(0), 2) - Math.pow(Math.cos(pi2), 2), 0.5));
            den = Math.cos(0) - Math.pow(Math.pow(Math.cos(0), 2) - Math.pow(Math.cos(pi2), 2), 0.5);
        } else {
            num = Math.pow(Math.sin(alfa2 - pi2), 2);
            den = Math.pow(Math.sin(alfa2), 2) * Math.sin(alfa2 + pi2r) * Math.pow(1 - (Math.pow((Math.sin(pi2r + pi2) * Math.sin(pi2 + 0) / (Math.sin(alfa2 + pi2r) * Math.sin(alfa2 + 0))), 0.5)), 2);
        }
        return num / den;
    }

    /**
     * Maps the percentage label to a fraction. Any text other than the first four falls to 1.0, so
     * "100%" and unknown labels alike count the full passive resistance.
     */
    public static double valorestadopasivo(String ep) {
        final double m;
        if (ep.equals("0%")) {
            m = 0;
        } else {
            if (ep.equals("25%")) {
                m = 0.25;
            } else {
                if (ep.equals("50%")) {
                    m = 0.5;
                } else {
                    if (ep.equals("75%")) {
                        m = 0.75;
                    } else {
                        m = 1.0;
                    }
                }
            }
        }
        return m;
    }

    /**
     * Seismic thrust for the whole wall, 0 in the static case. Otherwise kh = Ao/2, kv = 0.7·kh
     * and the inertia angle feed valorkas, and teosis applies the chosen theory. The boxed Double
     * parameters receive primitive arguments by autoboxing.
     */
    public static double valorps(String ts, String zs, String cae, Double sigma2, Double pi1, Double alfa1, Double pi1r, Double ga, Double H, Double qa, Double Ea, Double Eba) {
        final double Ess, Ao, kh, kv, psa, Kas;
        // Compared with these two literal texts, not with R.string.CE.
        if (cae.equals("Caso Est\u00e1tico") | cae.equals("Static Case")) {
            Ess = 0;
        } else {
            Ao = valorao(zs, cae);
            kh = 0.5 * Ao;
            kv = 0.7 * kh;
            psa = Math.atan(kh / (1 - kv));
            Kas = valorkas(sigma2, pi1, psa, alfa1, pi1r);
            Ess = teosis(ts, ga, H, qa, Ea, Eba, kv, Kas, Ao);
        }
        return Ess;
    }

    /**
     * Peak acceleration coefficient: 0 in the static case, the three fixed zones by their labels,
     * and any other label parsed as a number, which is how a value typed in the dialog arrives.
     */
    public static double valorao(String zs, String cae) {
        final double Aao;
        if (cae.equals("Caso Est\u00e1tico") | cae.equals("Static Case")) {
            Aao = 0;
        } else {
            if (zs.equals("ZS1=0.2")) {
                Aao = 0.2;
            } else {
                if (zs.equals("ZS2=0.3")) {
                    Aao = 0.3;
                } else {
                    if (zs.equals("ZS3=0.4")) {
                        Aao = 0.4;
                    } else {
                        // A label that isn't numeric throws NumberFormatException here. In the
                        // seismic case, Calcular stops the last-choice text from reaching this
                        // line.
                        Aao = Double.parseDouble(zs);
                    }
                }
            }
        }
        return Aao;
    }

    /**
     * Mononobe-Okabe seismic active coefficient with inertia angle psa. The square-root term is
     * kept only while the slope β is below φ − psa; otherwise its factor drops to 1. For φ = 30°,
     * δ = 20°, β = 0, α = 0 and psa ≈ 9.5°, the result is about 0.42.
     */
    public static double valorkas(double sigma2, double pi, double psa, double alfa1, double pir) {
        double eq, eq2;
        if (sigma2 < pi - psa) {
            eq = Math.pow(Math.cos(pi - psa - alfa1), 2);
            eq2 = Math.cos(psa) * Math.pow(Math.cos(alfa1), 2) * Math.cos(pir + alfa1 + psa) * Math.pow(Math.pow((Math.sin(pir + pi) * Math.sin(pi - psa - sigma2)) / (Math.cos(pir + psa + alfa1) * Math.cos(sigma2 - alfa1)), 0.5) + 1, 2);
        } else {
            eq = Math.pow(Math.cos(pi - psa - alfa1), 2);
            eq2 = Math.cos(psa) * Math.pow(Math.cos(alfa1), 2) * Math.cos(pir + alfa1 + psa);
        }
        return eq / eq2;
    }

    /**
     * Dynamic thrust over the height H + qq. Mononobe-Okabe gives ½·γ·(H+qq)²·(1 − kv)·Kas − Ea +
     * Eba; any other theory gives 0.375·γ·(H+qq)²·Ao. With γ = 1.8, H = 3 and Ao = 0.3, the second
     * form gives about 1.82.
     */
    public static double teosis(String ts, Double ga, Double H, Double qq, Double Ea, Double Eba, Double kv, Double Kas, Double Ao) {
        double teoriasismica;
        if (ts.equals("Mononobe-Okabe")) {
            teoriasismica = 0.5 * ga * (H + qq) * (H + qq) * (1 - kv) * Kas - Ea + Eba;
        } else {
            teoriasismica = 0.375 * ga * (H + qq) * (H + qq) * Ao;
        }
        return teoriasismica;
    }

    /**
     * Largest base pressure for load p over width b. While |e| ≤ b/6 the form is p/b·(1 + 6|e|/b):
     * p = 10, b = 3 and e = 0.25 give 5.0. Beyond that the form is 2p/(3·(b/2 − |e|)): p = 10.8, b
     * = 3 and |e| = 0.564 give about 7.69.
     */
    public static double valorpmax(double e, double b, double p) {
        final double p1;
        if (Math.abs(e) <= b / 6) {
            p1 = p / b * (6 * Math.abs(e) / b + 1);
        } else {
            p1 = 2 * p / (3 * (b / 2 - Math.abs(e)));
        }
        return p1;
    }

    /**
     * Smallest base pressure: p/b·(1 − 6|e|/b) while |e| ≤ b/6, about 1.67 for p = 10, b = 3 and e
     * = 0.25, and 0 beyond b/6.
     */
    public static double valorpmin(double e, double b, double p) {
        final double p0;
        if (Math.abs(e) <= b / 6) {
            p0 = p / b * (1 - 6 * Math.abs(e) / b);
        } else {
            p0 = 0;
        }
        return p0;
    }

    /**
     * Nc bearing factor: the fixed value 5.14 for φ = 0, where (Nq − 1)/tanφ would divide by zero,
     * and (Nq − 1)/tanφ otherwise.
     */
    public static double valornc(double fi, double nq) {
        final double nc;
        if (fi == 0) {
            nc = 5.14;
        } else {
            nc = (nq - 1) / Math.tan(fi);
        }
        return nc;
    }

    /**
     * Shows a fixed explanatory toast; the View parameter matches the signature of a layout click
     * handler.
     */
    public void nf(View view) {
        Toast.makeText(this, getString(R.string.Altnf), Toast.LENGTH_SHORT).show();
    }


    /**
     * Ends the session after a long absence by comparing now with the "tiempo" stamp that onPause
     * and this method write. A missing stamp reads as 0, so the gap is huge and the splash screen
     * opens. ActualizarUnidades runs on both paths, before super.onResume.
     */
    @Override
    protected void onResume() {
        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);

        long lastOpenMillis = preferences.getLong("tiempo", 0);
        long nowMillis = System.currentTimeMillis();

        //4,5 horas sin uso reinician la app desde la pantalla de inicio
        long limiteMillis = (long) (60 * 60 * 3 * 1000 * 1.5);
        // The limit is 60·60·3·1000·1.5 = 16,200,000 ms; the integer product before the factor 1.5
        // stays within int range.
        boolean expirado = nowMillis - lastOpenMillis > limiteMillis;

        // Expired: opens MainSplashActivity and closes every Activity of this task with
        // finishAffinity.
        if (expirado) {
            Intent intent = new Intent(this, MainSplashActivity.class);
            startActivity(intent);
            finishAffinity();
        } else {
            // Not expired: the stamp moves to now, and commit writes it synchronously.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("tiempo", nowMillis);
            editor.commit();
        }


        ActualizarUnidades();
        super.onResume();
    }

    /**
     * Stamps the time on leaving, so the next onResume measures the gap from this moment.
     */
    @Override
    protected void onPause() {
        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("tiempo", System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    /**
     * Inflates the shared overflow menu with currencies, unit systems and the premium entry.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    /**
     * Each menu id writes its own set of preferences and confirms with a toast. Currency entries
     * store a factor from resources plus code, language, country and symbol strings; unit entries
     * store labels and conversion factors; Premium opens PremiumActivity. ActualizarUnidades then
     * refreshes the labels and factors for every id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (id == R.id.pesoargentino) {
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        } else {
            if (id == R.id.dolaraustraliano) {
                editor.putString("factor", getString(R.string.AustralianoDolar));
                editor.putString("codigo", "AUD");
                editor.putString("idioma", "en");
                editor.putString("sigla", "AU");
                editor.putString("signo", "$");
                editor.commit();
                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
            } else {
                if (id == R.id.boliviano) {
                    editor.putString("factor", getString(R.string.BolivianoMoneda));
                    editor.putString("codigo", "BOB");
                    editor.putString("idioma", "es");
                    editor.putString("sigla", "BO");
                    editor.putString("signo", "Bs");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                } else {
                    if (id == R.id.realbrasileno) {
                        editor.putString("factor", getString(R.string.BrasilenoReal));
                        editor.putString("codigo", "BRL");
                        editor.putString("idioma", "pt");
                        editor.putString("sigla", "BR");
                        editor.putString("signo", "R$");
                        editor.commit();
                        Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                    } else {
                        if (id == R.id.dolarcanadiense) {
                            editor.putString("factor", getString(R.string.CanadienseDolar));
                            editor.putString("codigo", "CAD");
                            editor.putString("idioma", "en");
                            editor.putString("sigla", "CA");
                            editor.putString("signo", "C$");
                            editor.commit();
                            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                        } else {
                            if (id == R.id.francosuizo) {
                                editor.putString("factor", getString(R.string.SuizoFranco));
                                editor.putString("codigo", "CHF");
                                editor.putString("idioma", "de");
                                editor.putString("sigla", "CH");
                                editor.putString("signo", "CHF");
                                editor.commit();
                                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                            } else {
                                if (id == R.id.pesochileno) {
                                    editor.putString("factor", getString(R.string.ChilenoPeso));
                                    editor.putString("codigo", "CLP");
                                    editor.putString("idioma", "es");
                                    editor.putString("sigla", "CL");
                                    editor.putString("signo", "$");
                                    editor.commit();
                                    Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                } else {
                                    if (id == R.id.pesocolombiano) {
                                        editor.putString("factor", getString(R.string.ColombianoPeso));
                                        editor.putString("codigo", "COP");
                                        editor.putString("idioma", "es");
                                        editor.putString("sigla", "CO");
                                        editor.putString("signo", "$");
                                        editor.commit();
                                        Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (id == R.id.pesocubano) {
                                            editor.putString("factor", getString(R.string.CubanoPeso));
                                            editor.putString("codigo", "CUP");
                                            editor.putString("idioma", "es");
                                            editor.putString("sigla", "CU");
                                            editor.putString("signo", "$");
                                            editor.commit();
                                            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (id == R.id.pesodominicano) {
                                                editor.putString("factor", getString(R.string.DominicanoPeso));
                                                editor.putString("codigo", "DOP");
                                                editor.putString("idioma", "es");
                                                editor.putString("sigla", "DO");
                                                editor.putString("signo", "RD$");
                                                editor.commit();
                                                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (id == R.id.euro) {
                                                    editor.putString("factor", getString(R.string.EuroMoneda));
                                                    editor.putString("codigo", "EUR");
                                                    editor.putString("idioma", "es");
                                                    editor.putString("sigla", "ES");
                                                    editor.putString("signo", "\u20ac");
                                                    editor.commit();
                                                    Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (id == R.id.pesomexicano) {
                                                        editor.putString("factor", getString(R.string.MexicanoPeso));
                                                        editor.putString("codigo", "MXN");
                                                        editor.putString("idioma", "es");
                                                        editor.putString("sigla", "MX");
                                                        editor.putString("signo", "$");
                                                        editor.commit();
                                                        Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (id == R.id.solperuano) {
                                                            editor.putString("factor", getString(R.string.PeruanoSol));
                                                            editor.putString("codigo", "PEN");
                                                            editor.putString("idioma", "es");
                                                            editor.putString("sigla", "PE");
                                                            editor.putString("signo", "S/");
                                                            editor.commit();
                                                            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            if (id == R.id.guarani) {
                                                                editor.putString("factor", getString(R.string.GuaraniMoneda));
                                                                editor.putString("codigo", "PYG");
                                                                editor.putString("idioma", "es");
                                                                editor.putString("sigla", "PY");
                                                                editor.putString("signo", "Gs");
                                                                editor.commit();
                                                                Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                if (id == R.id.dolarestadounidense) {
                                                                    editor.putString("factor", getString(R.string.EstadounidenseDolar));
                                                                    editor.putString("codigo", "USD");
                                                                    editor.putString("idioma", "en");
                                                                    editor.putString("sigla", "US");
                                                                    editor.putString("signo", "$");
                                                                    editor.commit();
                                                                    Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    if (id == R.id.pesouruguayo) {
                                                                        editor.putString("factor", getString(R.string.UruguayoPeso));
                                                                        editor.putString("codigo", "UYU");
                                                                        editor.putString("idioma", "es");
                                                                        editor.putString("sigla", "UY");
                                                                        editor.putString("signo", "$");
                                                                        editor.commit();
                                                                        Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        if (id == R.id.bolivarsoberano) {
                                                                            editor.putString("factor", getString(R.string.SoberanoBolivar));
                                                                            editor.putString("codigo", "VEF");
                                                                            editor.putString("idioma", "es");
                                                                            editor.putString("sigla", "VE");
                                                                            editor.putString("signo", "Bs");
                                                                            editor.commit();
                                                                            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            // Base units: every factor is "1", so inputs are
                                                                            // used as typed, with lengths in m, forces in T and
                                                                            // stresses in kg/cm².
                                                                            if (id == R.id.stu) {
                                                                                editor.putString("long", "m");
                                                                                editor.putString("faclong", "1");
                                                                                editor.putString("fuer", "T");
                                                                                editor.putString("facfuer", "1");
                                                                                editor.putString("sobre", "T/m\u00b2");
                                                                                editor.putString("esf", "kg/cm\u00b2");
                                                                                editor.putString("fcili", "kg/cm\u00b2");
                                                                                editor.putString("pesesp", "T/m\u00b3");
                                                                                editor.putString("facpes", "1");
                                                                                editor.putString("facsob", "1");
                                                                                editor.putString("facfcili", "1");
                                                                                editor.putString("facesf", "1");
                                                                                editor.putString("are", "mm\u00b2/m");
                                                                                editor.putString("facare", "1");
                                                                                editor.commit();
                                                                                Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                // kN-based units: inputs are divided by these
                                                                                // factors, so a unit weight of 17.65 kN/m³ becomes
                                                                                // 17.65 / 9.8067 ≈ 1.8, and a cohesion of 98.067 kPa
                                                                                // becomes 1.
                                                                                if (id == R.id.mks) {
                                                                                    editor.putString("long", "m");
                                                                                    editor.putString("faclong", "1");
                                                                                    editor.putString("fuer", "KN");
                                                                                    editor.putString("facfuer", "9.8067");
                                                                                    editor.putString("sobre", "KPa");
                                                                                    editor.putString("esf", "KPa");
                                                                                    editor.putString("fcili", "MPa");
                                                                                    editor.putString("pesesp", "KN/m\u00b3");
                                                                                    editor.putString("facpes", "9.8067");
                                                                                    editor.putString("facsob", "9.8067");
                                                                                    editor.putString("facfcili", "0.098067");
                                                                                    editor.putString("facesf", "98.067");
                                                                                    editor.putString("are", "mm\u00b2/m");
                                                                                    editor.putString("facare", "1");
                                                                                    editor.commit();
                                                                                    Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
                                                                                } else {
                                                                                    // The premium entry only opens PremiumActivity; it
                                                                                    // writes no preferences.
                                                                                    if (id == R.id.Premium) {
                                                                                        Intent intent = new Intent(Main22Activity.this, PremiumActivity.class);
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


        // Runs for every item, so a new unit choice relabels the form at once; values already
        // typed are not converted.
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads the unit labels and factors from "datos" into fields and rewrites the labels and
     * hints. onResume and onOptionsItemSelected both call it, and both calculations depend on the
     * factors it sets.
     */
    public void ActualizarUnidades() {
        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);
        // Each key falls back to an empty string when it was never written.
        longitud = preferences.getString("long", "");
        fuerza = preferences.getString("fuer", "");
        faclongitud = preferences.getString("faclong", "");
        facfuerza = preferences.getString("facfuer", "");
        sobrec = preferences.getString("sobre", "");
        esfuerzo = preferences.getString("esf", "");
        pesespecifico = preferences.getString("pesesp", "");
        facpeso = preferences.getString("facpes", "");
        facsobre = preferences.getString("facsob", "");
        facesfuerzo = preferences.getString("facesf", "");


        dimensionamiento = findViewById(R.id.dimensionamiento);
        nivelfreatico = findViewById(R.id.nivelfreatico);
        pesoespecificorelleno = findViewById(R.id.pesoespecificorelleno);
        pesoespecificosuelo = findViewById(R.id.pesoespecificosuelo);
        cohesionrelleno = findViewById(R.id.cohesionrelleno);
        cohesionsuelo = findViewById(R.id.cohesionsuelo);


        // The Dim resource text is followed by the length unit and a closing bracket; the other
        // labels append " [unit]".
        dimensionamiento.setText(getString(R.string.Dim) + longitud + "]");
        nivelfreatico.setText(getString(R.string.NivFrea) + " [" + longitud + "]");
        sobrecarga.setHint("[" + sobrec + "]");
        pesoespecificorelleno.setText(getString(R.string.PesEsp1) + " [" + pesespecifico + "]");
        pesoespecificosuelo.setText(getString(R.string.PesoEsp2) + " [" + pesespecifico + "]");
        cohesionrelleno.setText(getString(R.string.Coh1) + " [" + esfuerzo + "]");
        cohesionsuelo.setText(getString(R.string.Coh2) + " [" + esfuerzo + "]");

        // Hint ranges follow the force factor. "1" shows the base ranges, "9.8067" shows them
        // scaled by 9.8067 (1.5 → 14.7), and "2.2046" shows a third set; any other factor leaves
        // the hints unchanged.
        if (facfuerza.equals("1")) {
            pesoespecifico1.setHint("1.5-3.5");
            pesoespecifico2.setHint("1.5-3.5");
            cohesion1.setHint("0-1");
            cohesion2.setHint("0-1");
        } else {
            if (facfuerza.equals("9.8067")) {
                pesoespecifico1.setHint("14.7-34.3");
                pesoespecifico2.setHint("14.7-34.3");
                cohesion1.setHint("0-100");
                cohesion2.setHint("0-100");
            } else {
                if (facfuerza.equals("2.2046")) {
                    pesoespecifico1.setHint("94.5-220.5");
                    pesoespecifico2.setHint("94.5-220.5");
                    cohesion1.setHint("0-15");
                    cohesion2.setHint("0-15");
                }
            }
        }
    }
}
