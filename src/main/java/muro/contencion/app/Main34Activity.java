package muro.contencion.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Implements ConfirmarPaginaExterna.actualizarpagina so that each ConfirmarPaginaExterna created
 * here, with this activity as its second argument, can report the chosen country back through
 * resultadopagina.
 */
public class Main34Activity extends AppCompatActivity implements ConfirmarPaginaExterna.actualizarpagina {
    /**
     * Row captions and unit labels; precio2 shows the refuerzo price taken from the intent, preuni
     * the unit-price header with the currency sign, and totalpresupuesto the wall-length caption
     * written by ActualizarUnidades.
     */
    private TextView relleno,refuerzo,perno,paramento,unidad1,unidad2,unidad3,unidad4,precio2,totalpresupuesto,preuni;
    /**
     * Buttons whose captions ActualizarDatos replaces with formatted reference prices;
     * Verpreciorelleno, Verprecioperno and Verprecioparamento take a View, the signature used for
     * layout click handlers.
     */
    private Button verpreciorelleno,verprecioperno,verprecioparamento;
    /**
     * Refuerzo has a plain caption instead of a price button, set once in onCreate.
     */
    private TextView verpreciorefuerzo;
    /**
     * Cached preference strings read from "datos"; longitud holds the length unit that
     * ActualizarUnidades and Avanzar use to build unit labels.
     */
    private String fac,signo,cod,sig,idi,longitud;
    /**
     * Value of the "suscripcion" intent extra; any value other than "NO" hides the banner, skips
     * every interstitial and is forwarded to Main35Activity.
     */
    String suscripcion;
    /**
     * Unit-price inputs for relleno, perno and paramento plus the optional wall length; an empty
     * entry or a lone "." counts as missing.
     */
    private EditText precio1,precio3,precio4,largomuro;
    private AdView aviso;
    /**
     * One interstitial per action so each can reload on its own and carry its own close listener:
     * the first leads to Main35Activity, the second to the relleno page, the third to perno and
     * the fourth to paramento.
     */
    private InterstitialAd mInterstitialAd,mInterstitialAd2,mInterstitialAd3,mInterstitialAd4 ;
    /**
     * Anchor view for the no-connection Snackbar.
     */
    ConstraintLayout layout;
    LinearLayout linearlayout;
    private TableRow tablarelleno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main34);
        setTitle(R.string.murodetierrarmada);
        // Initialises the Mobile Ads SDK with the id from R.string.Ban before any ad view loads.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = (AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        // The banner request is sent before the subscription check, so for subscribers the ad
        // loads and is then hidden with GONE, which also removes its layout space.
        aviso.loadAd(request);
        suscripcion=getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);}
        layout = (ConstraintLayout)findViewById(R.id.layout);
        // All four interstitials use the same ad unit and start loading now, so one may be ready
        // when its button is pressed; if an ad has not loaded yet, the caller performs the action
        // directly instead.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Int));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.Int));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(getString(R.string.Int));
        mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        mInterstitialAd4 = new InterstitialAd(this);
        mInterstitialAd4.setAdUnitId(getString(R.string.Int));
        mInterstitialAd4.loadAd(new AdRequest.Builder().build());
        // Closing this ad is when the Avanzar navigation actually happens; the listener cannot
        // reach the intent Avanzar prepared, so it reads the fields and the intent extras again
        // and rebuilds the same kind of intent.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Reloads at once so the next press can show an ad again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                String p1=precio1.getText().toString();
                String p3=precio3.getText().toString();
                String p4=precio4.getText().toString();
                String larg=largomuro.getText().toString();
                // Per-unit-length quantities from the launching intent; each is 0 when its extra
                // is missing.
                double c1=getIntent().getDoubleExtra("cant1", 0);
                double c2=getIntent().getDoubleExtra("cant2", 0);
                double c3=getIntent().getDoubleExtra("cant3", 0);
                double c4=getIntent().getDoubleExtra("cant4", 0);
                // Parses with no empty or "." checks: this ad is shown only from Avanzar, and only
                // after those checks have passed.
                double pr1= Double.parseDouble(p1);
                double pr3=Double.parseDouble(p3);
                double pr4=Double.parseDouble(p4);
                Intent alturas = new Intent(Main34Activity.this, Main35Activity.class);
                String rell=getString(R.string.Valrell);
                String ref=getString(R.string.Valrefuerzo)+"s A-270 ES - "+getIntent().getStringExtra("ref");
                String per=getString(R.string.Valper)+" A-325 1/2 - 1 1/4";
                String par=getString(R.string.Valpar);
                alturas.putExtra("rell",rell);
                alturas.putExtra("ref",ref);
                alturas.putExtra("per",per);
                alturas.putExtra("par",par);
                // The unit labels here are literal metre strings, while Avanzar builds them from
                // the "long" preference.
                if(larg.isEmpty()|larg.equals("."))
                {String uni1=new String("[m³/m]");
                    String uni2=new String("[Gl/m]");
                    String uni3=new String("[Uni/m]");
                    String uni4=new String("[m²/m]");
                    alturas.putExtra("uni1",uni1);
                    alturas.putExtra("uni2",uni2);
                    alturas.putExtra("uni3",uni3);
                    alturas.putExtra("uni4",uni4);}
                else
                {String uni1=new String("[m³]");
                    String uni2=new String("[Gl]");
                    String uni3=new String("[Uni]");
                    String uni4=new String("[m²]");
                    alturas.putExtra("uni1",uni1);
                    alturas.putExtra("uni2",uni2);
                    alturas.putExtra("uni3",uni3);
                    alturas.putExtra("uni4",uni4);}
                alturas.putExtra("precio1", pr1);
                // precio2 arrives as a string extra and is converted to a double, so it must hold
                // a parseable number or Double.parseDouble throws NumberFormatException.
                alturas.putExtra("precio2", Double.parseDouble(getIntent().getStringExtra("precio2")));
                alturas.putExtra("precio3", pr3);
                alturas.putExtra("precio4", pr4);

                if(larg.isEmpty()|larg.equals("."))
                {
                    // Without a length, each quantity is rounded to two decimals per unit length:
                    // c1 = 1.237 gives Math.round(123.7) = 124, which is sent as the string
                    // "1.24".
                    double redondeo=Math.round(c1*100);
                    alturas.putExtra("cant1", String.valueOf(redondeo/100));
                    redondeo=Math.round(c2*100);
                    alturas.putExtra("cant2", String.valueOf(redondeo/100));
                    redondeo=Math.round(c3*100);
                    alturas.putExtra("cant3", String.valueOf(redondeo/100));
                    redondeo=Math.round(c4*100);
                    alturas.putExtra("cant4", String.valueOf(redondeo/100));}
                else
                {
                    // With a length, each total is rounded after multiplying: c1 = 1.237 and
                    // length "10" give Math.round(1237.0) / 100, sent as "12.37".
                    double l= Double.parseDouble(larg);
                    double redondeo=Math.round(c1*l*100);
                    alturas.putExtra("cant1", String.valueOf(redondeo/100));
                    redondeo=Math.round(c2*l*100);
                    alturas.putExtra("cant2", String.valueOf(redondeo/100));
                    redondeo=Math.round(c3*l*100);
                    alturas.putExtra("cant3", String.valueOf(redondeo/100));
                    redondeo=Math.round(c4*l*100);
                    alturas.putExtra("cant4", String.valueOf(redondeo/100));}
                // Only the free path shows this ad, so the value forwarded here is "NO".
                alturas.putExtra("suscripcion",suscripcion);
                startActivity(alturas);
            }
        });
        // Each of the three page listeners reloads its ad and then requests the page, passing the
        // saved "pais" (default R.string.chile) and a tipo tag that resultadopagina later switches
        // on.
        mInterstitialAd2.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Reloaded before the page request so a later press finds an ad loading again.
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                // No reference is kept; the activity is passed both as the context and as the
                // actualizarpagina listener that receives the result.
                new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"relleno");
            }
        });
        mInterstitialAd3.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Same reload-then-request step, tagged "perno".
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());
                String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"perno");
            }

        });
        mInterstitialAd4.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Same reload-then-request step, tagged "paramento".
                mInterstitialAd4.loadAd(new AdRequest.Builder().build());
                String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"paramento");
            }

        });
        // Views are looked up after the listeners are set; the listeners read these fields only
        // when an ad closes, and by then they are assigned.
        relleno=(TextView)findViewById(R.id.relleno);
        refuerzo=(TextView)findViewById(R.id.refuerzo);
        perno=(TextView)findViewById(R.id.perno);
        paramento=(TextView)findViewById(R.id.paramento);
        unidad1=(TextView)findViewById(R.id.unidad1);
        unidad2=(TextView)findViewById(R.id.unidad2);
        unidad3=(TextView)findViewById(R.id.unidad3);
        unidad4=(TextView)findViewById(R.id.unidad4);
        precio2=(TextView)findViewById(R.id.precio2);
        verpreciorelleno=(Button)findViewById(R.id.verpreciorelleno);
        verprecioperno=(Button)findViewById(R.id.verprecioperno);
        verprecioparamento=(Button) findViewById(R.id.verprecioparamento);
        verpreciorefuerzo=(TextView)findViewById(R.id.verpreciorefuerzo);
        precio1=(EditText)findViewById(R.id.precio1);
        precio3=(EditText)findViewById(R.id.precio3);
        precio4=(EditText)findViewById(R.id.precio4);
        largomuro=(EditText)findViewById(R.id.largomuro);
        preuni=(TextView)findViewById(R.id.preuni);
        // Row captions; perno and refuerzo get fixed designations appended to their string
        // resources.
        String rell=getString(R.string.Valrell);
        String per=getString(R.string.Valper) + " A-325 1/2 - 1 1/4";
        String par=getString(R.string.Valpar);
        // Must follow the lookups above because ActualizarUnidades writes into unidad1 to unidad4.
        ActualizarUnidades();
        SharedPreferences prefs = getSharedPreferences("datos", this.MODE_PRIVATE);
        idi = prefs.getString("idioma","");
        sig=prefs.getString("sigla","");
        fac=prefs.getString("factor","");
        cod=prefs.getString("codigo","");
        // Fills the reference-price buttons, preuni and precio2 from the cached currency
        // preferences.
        ActualizarDatos(idi,sig,fac,cod,signo);
        relleno.setText(rell);
        refuerzo.setText(getString(R.string.Valrefuerzo)+"s A-270 ES");
        perno.setText(per);
        paramento.setText(par);
        verpreciorefuerzo.setText(getString(R.string.Valprecio));
        signo = prefs.getString("signo","");
    }
    /**
     * Shows the no-connection message as a long Snackbar on layout, reaching into the Material
     * snackbar_text view to tint and center it; Avanzar's offline callback uses it.
     */
    public void snackbarfuncion()
    {Snackbar snackbar = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();}
    /**
     * Checks the three unit prices in order and stops at the first missing one with its own Toast,
     * so at most one message appears per press; the wall length is optional. It then builds the
     * Main35Activity intent with captions, units, prices and rounded quantities. Subscribers go
     * there directly, while free users go through ConexionInternet2 and the first interstitial.
     */
    public void Avanzar(View v)
    {

        String p1=precio1.getText().toString();
        String p3=precio3.getText().toString();
        String p4=precio4.getText().toString();
        String larg=largomuro.getText().toString();
        final double c1=getIntent().getDoubleExtra("cant1", 0);
        final double c2=getIntent().getDoubleExtra("cant2", 0);
        final double c3=getIntent().getDoubleExtra("cant3", 0);
        final double c4=getIntent().getDoubleExtra("cant4", 0);
        // Empty text and a lone "." are rejected here because Double.parseDouble throws on both.
        if(p1.isEmpty()|p1.equals("."))
        {Toast.makeText(this, R.string.Valprerell, Toast.LENGTH_SHORT).show();}
        else
        {
            double pr1= Double.parseDouble(p1);
            if(p3.isEmpty()|p3.equals("."))
            {Toast.makeText(this, R.string.Valpreper, Toast.LENGTH_SHORT).show();}
            else
            {
                final double pr3=Double.parseDouble(p3);
                if(p4.isEmpty()|p4.equals("."))
                {Toast.makeText(this, R.string.Valprepar, Toast.LENGTH_SHORT).show();}
                else
                {
                    double pr4=Double.parseDouble(p4);
                    // The length unit is read at press time so the labels reflect the latest menu
                    // choice.
                    SharedPreferences prefs = getSharedPreferences("datos", this.MODE_PRIVATE);
                    // Length unit used in the labels below: with "m", the rows read "[m³/m]" when
                    // no length is given and "[m³]" when one is.
                    longitud = prefs.getString("long","");
                    final Intent alturas = new Intent(Main34Activity.this, Main35Activity.class);
                    String rell=getString(R.string.Valrell);
                    String ref=getString(R.string.Valrefuerzo)+"s A-270 ES - "+getIntent().getStringExtra("ref");
                    String per=getString(R.string.Valper)+" A-325 1/2 - 1 1/4";
                    String par=getString(R.string.Valpar);
                    alturas.putExtra("rell",rell);
                    alturas.putExtra("ref",ref);
                    alturas.putExtra("per",per);
                    alturas.putExtra("par",par);
                    if(larg.isEmpty()|larg.equals("."))
                    {String uni1=new String("["+longitud+"³/"+longitud+"]");
                        String uni2=new String("[Gl/"+longitud+"]");
                        String uni3=new String("[Uni/"+longitud+"]");
                        String uni4=new String("["+longitud+"²/"+longitud+"]");
                        alturas.putExtra("uni1",uni1);
                        alturas.putExtra("uni2",uni2);
                        alturas.putExtra("uni3",uni3);
                        alturas.putExtra("uni4",uni4);}
                    else
                    {String uni1=new String("["+longitud+"³]");
                        String uni2=new String("[Gl]");
                        String uni3=new String("[Uni]");
                        String uni4=new String("["+longitud+"²]");
                        alturas.putExtra("uni1",uni1);
                        alturas.putExtra("uni2",uni2);
                        alturas.putExtra("uni3",uni3);
                        alturas.putExtra("uni4",uni4);}
                    // Extras differ in type: prices are put as doubles and quantities below as
                    // two-decimal strings.
                    alturas.putExtra("precio1", pr1);
                    alturas.putExtra("precio2", Double.parseDouble(getIntent().getStringExtra("precio2")));
                    alturas.putExtra("precio3", pr3);
                    alturas.putExtra("precio4", pr4);

                    // Same rounding rule as the ad listener: per unit length without a length,
                    // totals with one.
                    if(larg.isEmpty()|larg.equals("."))
                    {
                        double redondeo=Math.round(c1*100);
                        alturas.putExtra("cant1", String.valueOf(redondeo/100));
                        redondeo=Math.round(c2*100);
                        alturas.putExtra("cant2", String.valueOf(redondeo/100));
                        redondeo=Math.round(c3*100);
                        alturas.putExtra("cant3", String.valueOf(redondeo/100));
                        redondeo=Math.round(c4*100);
                        alturas.putExtra("cant4", String.valueOf(redondeo/100));}
                    else
                    {
                        double l= Double.parseDouble(larg);
                        double redondeo=Math.round(c1*l*100);
                        alturas.putExtra("cant1", String.valueOf(redondeo/100));
                        redondeo=Math.round(c2*l*100);
                        alturas.putExtra("cant2", String.valueOf(redondeo/100));
                        redondeo=Math.round(c3*l*100);
                        alturas.putExtra("cant3", String.valueOf(redondeo/100));
                        redondeo=Math.round(c4*l*100);
                        alturas.putExtra("cant4", String.valueOf(redondeo/100));}
                    // Read from the intent again on each press; any value other than "NO" skips
                    // the ad and starts Main35Activity at once.
                    suscripcion=getIntent().getStringExtra("suscripcion");
                    if (!suscripcion.equals("NO")) {alturas.putExtra("suscripcion",suscripcion);
                        startActivity(alturas); }
                    else{
                        // Free users pass the finished intent to ConexionInternet2; execute()
                        // starts it, and its callbacks choose between showing the ad, navigating
                        // directly or showing the Snackbar.
                        ConexionInternet2 vr = new ConexionInternet2(this, alturas,
                                new ConexionInternet2.EntoncesHacer() {
                                    @Override
                                    public void cuandoHayInternet(Intent intent) {
                                        // A ready interstitial is shown, and navigation then
                                        // happens in its onAdClosed listener, which rebuilds the
                                        // intent; otherwise the intent handed to this callback
                                        // starts right away.
                                        if(mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();}
                                        else{
                                            // suscripcion is added here and in the subscriber
                                            // branch because the intent was built before the
                                            // subscription check.
                                            intent.putExtra("suscripcion",suscripcion);
                                            startActivity(intent);}
                                    }

                                    @Override
                                    public void cuandoNOHayInternet() {
                                        // Offline free users get the Snackbar rather than the
                                        // Toast used by the price-page buttons.
                                        snackbarfuncion();

                                    }
                                }
                        );
                        vr.execute();

                    }

                }
            }
        }
    }
    /**
     * Opens the relleno price page. When VerificarInternet calls cuandoHayInternet, subscribers
     * request the page at once, and free users see mInterstitialAd2 first if it is loaded; its
     * close listener then makes the request, so the page is requested once either way.
     */
    public void Verpreciorelleno (View v) {
        VerificarInternet vr = new VerificarInternet(this,
                new VerificarInternet.EntoncesHacer() {
                    String nombre= getString(R.string.murodegravedad);
                    @Override
                    public void cuandoHayInternet() {
                        // Re-read on each call, as Avanzar does, instead of trusting the value
                        // cached in onCreate.
                        suscripcion=getIntent().getStringExtra("suscripcion");
                        if (!suscripcion.equals("NO")) {String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                        // Subscribers skip the ad and go straight to the page request.
                        new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"relleno"); }
                        else{if(mInterstitialAd2.isLoaded()) {
                            mInterstitialAd2.show();}
                        else{
                            // No ad is ready, so the page is requested without waiting for one.
                            String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                            new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"relleno");}}
                    }

                    @Override
                    public void cuandoNOHayInternet() {
                        // Short Toast on the activity, not the Snackbar used by Avanzar.
                        Toast.makeText(Main34Activity.this, R.string.SinCon, Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // The check starts with execute(); the callbacks above decide what happens next.
        vr.execute();
    }
    /**
     * Same flow as Verpreciorelleno, with mInterstitialAd3 and the "perno" tag; resultadopagina
     * maps that tag to one fixed product page for every country.
     */
    public void Verprecioperno (View v) {
        VerificarInternet vr = new VerificarInternet(this,
                new VerificarInternet.EntoncesHacer() {
                    String nombre= getString(R.string.murodegravedad);
                    @Override
                    public void cuandoHayInternet() {
                        suscripcion=getIntent().getStringExtra("suscripcion");
                        if (!suscripcion.equals("NO")) {String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                        new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"perno"); }
                        else{if(mInterstitialAd3.isLoaded()) {
                            mInterstitialAd3.show();}
                        else{
                            String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                            new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"perno");}}
                    }

                    @Override
                    public void cuandoNOHayInternet() {
                        Toast.makeText(Main34Activity.this, R.string.SinCon, Toast.LENGTH_SHORT).show();
                    }
                }
        );

        vr.execute();

    }
    /**
     * Same flow with mInterstitialAd4 and the "paramento" tag; resultadopagina chooses its page by
     * country.
     */
    public void Verprecioparamento(View v) {
        VerificarInternet vr = new VerificarInternet(this,
                new VerificarInternet.EntoncesHacer() {
                    String nombre= getString(R.string.murodegravedad);
                    @Override
                    public void cuandoHayInternet() {
                        suscripcion=getIntent().getStringExtra("suscripcion");
                        if (!suscripcion.equals("NO")) {String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                        new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"paramento"); }
                        else{if(mInterstitialAd4.isLoaded()) {
                            mInterstitialAd4.show();}
                        else{
                            String sig2=getSharedPreferences("datos", MODE_PRIVATE).getString("pais", getString(R.string.chile));
                            new ConfirmarPaginaExterna(Main34Activity.this,Main34Activity.this,sig2,"paramento");}}
                    }

                    @Override
                    public void cuandoNOHayInternet() {
                        Toast.makeText(Main34Activity.this, R.string.SinCon, Toast.LENGTH_SHORT).show();
                    }
                }
        );

        vr.execute();

    }
    /**
     * Reloads currency settings from "datos" and refreshes the price texts on every return, then
     * checks how long the app was away using the "tiempo" stamp that onPause writes.
     */
    @Override
    protected void onResume() {
        SharedPreferences prefs = getSharedPreferences("datos", this.MODE_PRIVATE);
        idi= prefs.getString("idioma","");
        sig=prefs.getString("sigla","");
        fac=prefs.getString("factor","");
        cod=prefs.getString("codigo","");
        signo=prefs.getString("signo","");
        ActualizarDatos(idi,sig,fac,cod,signo);
        // A missing stamp reads as 0, so the difference is far above the limit and the splash
        // screen opens.
        long ultimavez= prefs.getLong("tiempo",0);
        long inicio=System.currentTimeMillis();
        // after 4.5 hours away, restart from the splash screen
        if((inicio-ultimavez)>16200000) {
            Intent intent = new Intent(Main34Activity.this, MainSplashActivity.class);
            startActivity(intent);
            // finishAffinity closes this activity and the ones below it in the task, so the splash
            // screen starts fresh.
            finishAffinity();}
        else{
            // Inside the window the stamp is renewed, so the count starts again from now.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("tiempo",inicio);
            // commit() writes synchronously; ActualizarUnidades then redraws the labels from the
            // current "long" value.
            editor.commit();}ActualizarUnidades();
        super.onResume();
    }
    @Override
    protected void onPause() {
        SharedPreferences prefs = getSharedPreferences("datos", this.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Records when the user left; onResume compares against this value.
        long tiempo=System.currentTimeMillis();
        editor.putLong("tiempo",tiempo);
        editor.commit();
        super.onPause();}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // for overflow menu
        getMenuInflater().inflate(R.menu.overflow, menu);
        // Returning true makes the inflated overflow menu visible.
        return true;
    }
    /**
     * Each currency item writes five keys together: factor from a string resource, currency code,
     * the language and country used to build the Locale, and the display sign. The stu and mks
     * items write unit labels and scale factors as strings, and Premium only opens
     * PremiumActivity. Every branch commits before the shared refresh at the end, so the new
     * values are read back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        SharedPreferences prefs = getSharedPreferences("datos", this.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // commit() is synchronous, so the prefs.getString calls at the end of the method see these
        // values.
        if (id == R.id.pesoargentino) {
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolaraustraliano) {
            editor.putString("factor", getString(R.string.AustralianoDolar));
            editor.putString("codigo", "AUD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "AU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.boliviano) {
            editor.putString("factor", getString(R.string.BolivianoMoneda));
            editor.putString("codigo", "BOB");
            editor.putString("idioma", "es");
            editor.putString("sigla", "BO");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.realbrasileno) {
            editor.putString("factor", getString(R.string.BrasilenoReal));
            editor.putString("codigo", "BRL");
            editor.putString("idioma", "pt");
            editor.putString("sigla", "BR");
            editor.putString("signo", "R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolarcanadiense) {
            editor.putString("factor", getString(R.string.CanadienseDolar));
            editor.putString("codigo", "CAD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "CA");
            editor.putString("signo", "C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.francosuizo) {
            editor.putString("factor", getString(R.string.SuizoFranco));
            editor.putString("codigo", "CHF");
            editor.putString("idioma", "de");
            editor.putString("sigla", "CH");
            editor.putString("signo", "CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesochileno) {
            editor.putString("factor", getString(R.string.ChilenoPeso));
            editor.putString("codigo", "CLP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CL");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesocolombiano) {
            editor.putString("factor", getString(R.string.ColombianoPeso));
            editor.putString("codigo", "COP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CO");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesocubano) {
            editor.putString("factor", getString(R.string.CubanoPeso));
            editor.putString("codigo", "CUP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "CU");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesodominicano) {
            editor.putString("factor", getString(R.string.DominicanoPeso));
            editor.putString("codigo", "DOP");
            editor.putString("idioma", "es");
            editor.putString("sigla", "DO");
            editor.putString("signo", "RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.euro) {
            editor.putString("factor", getString(R.string.EuroMoneda));
            editor.putString("codigo", "EUR");
            editor.putString("idioma", "es");
            editor.putString("sigla", "ES");
            editor.putString("signo", "€");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesomexicano) {
            editor.putString("factor", getString(R.string.MexicanoPeso));
            editor.putString("codigo", "MXN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "MX");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.solperuano) {
            editor.putString("factor", getString(R.string.PeruanoSol));
            editor.putString("codigo", "PEN");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PE");
            editor.putString("signo", "S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.guarani) {
            editor.putString("factor", getString(R.string.GuaraniMoneda));
            editor.putString("codigo", "PYG");
            editor.putString("idioma", "es");
            editor.putString("sigla", "PY");
            editor.putString("signo", "Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolarestadounidense) {
            editor.putString("factor", getString(R.string.EstadounidenseDolar));
            editor.putString("codigo", "USD");
            editor.putString("idioma", "en");
            editor.putString("sigla", "US");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesouruguayo) {
            editor.putString("factor", getString(R.string.UruguayoPeso));
            editor.putString("codigo", "UYU");
            editor.putString("idioma", "es");
            editor.putString("sigla", "UY");
            editor.putString("signo", "$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.bolivarsoberano) {
            editor.putString("factor", getString(R.string.SoberanoBolivar));
            editor.putString("codigo", "VEF");
            editor.putString("idioma", "es");
            editor.putString("sigla", "VE");
            editor.putString("signo", "Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id== R.id.stu) {
            // stu stores every scale factor as "1", with labels T, T/m², kg/cm² and T/m³.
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
            editor.putString("facfcili","1");
            editor.putString("facesf","1");
            editor.putString("are","mm²/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id== R.id.mks) {
            // mks stores kN, kPa and MPa labels with factors other than 1; both systems use "m"
            // for length, so the unit labels on this screen look the same under either.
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
            editor.putString("facfcili","0.098067");
            editor.putString("facesf","98.067");
            editor.putString("are","mm²/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.Premium) {
            // Premium only navigates; the refresh below still runs and reloads the unchanged
            // values.
            Intent premium = new Intent(Main34Activity.this, PremiumActivity.class);
            startActivity(premium); }
        // Runs for every item, including ones that match no branch, so the screen always matches
        // the stored preferences.
        ActualizarDatos(prefs.getString("idioma",""),prefs.getString("sigla",""),prefs.getString("factor",""),prefs.getString("codigo",""),prefs.getString("signo",""));
        ActualizarUnidades();
        // Passes the item on to the default handling after the refresh.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Formats the reference prices in the chosen currency. factor must parse as a double because
     * each figure is factor times a fixed base: with factor "2", the relleno button shows a range
     * from 3400 to 34400, perno 700 and paramento 78800 to 180200, each formatted with
     * NumberFormat and prefixed with "Ref(" code "):".
     */
    public void ActualizarDatos(String idio,String si, String factor, String co, String signo){
        // Locale(language, country) sets the currency symbol, grouping marks and decimals, so
        // amounts follow the chosen country's currency style.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale(idio,si));
        double rel1=Double.parseDouble(factor)*1700;
        double rel2=Double.parseDouble(factor)*17200;
        String valrel= new String(getString(R.string.Valref)+" " +"Ref("+co+"):"+format.format(rel1)+"-"+format.format(rel2));
        rel1=Double.parseDouble(factor)*350;
        String valper=new String(getString(R.string.Valref)+" " + "Ref("+co+"):"+format.format(rel1));
        rel1=Double.parseDouble(factor)*39400;
        rel2=Double.parseDouble(factor)*90100;
        String valpar= new String(getString(R.string.Valref)+" " +"Ref("+co+"):"+format.format(rel1)+"-"+format.format(rel2));
        verpreciorelleno.setText(valrel);
        verprecioperno.setText(valper);
        verprecioparamento.setText(valpar);
        // signo is appended to the unit-price header as given.
        preuni.setText(getString(R.string.PreUni)+" "+signo);
        // The refuerzo price is not scaled by factor; it is only formatted in the current locale
        // and marked with "*".
        rel1=Double.parseDouble(getIntent().getStringExtra("precio2"));
        precio2.setText(format.format(rel1)+"*");

    }
    /**
     * Rebuilds the per-length unit labels and the length caption from the "long" preference; with
     * "m" the rows read [m³/m], [Gl/m], [Uni/m] and [m²/m].
     */
    public void ActualizarUnidades(){
        // totalpresupuesto is looked up here, not in onCreate, so each call does its own
        // findViewById.
        totalpresupuesto=(TextView)findViewById(R.id.totalpresupuesto);
        SharedPreferences prefs = getSharedPreferences("datos", this.MODE_PRIVATE);
        longitud = prefs.getString("long","");
        String uni1=new String("["+longitud+"³/"+longitud+"]");
        String uni2=new String("[Gl/"+longitud+"]");
        String uni3=new String("[Uni/"+longitud+"]");
        String uni4=new String("["+longitud+"²/"+longitud+"]");
        totalpresupuesto.setText(getString(R.string.LarMur)+" ["+longitud+"] "+getString(R.string.LargMuro));
        unidad1.setText(uni1);
        unidad2.setText(uni2);
        unidad3.setText(uni3);
        unidad4.setText(uni4);
    }

    /**
     * Receives the country and the tipo tag that were given to ConfirmarPaginaExterna. It saves
     * the country as "pais" so that later requests start from it, chooses a web address by tipo
     * and country, and opens it with an ACTION_VIEW intent.
     */
    @Override
    public void resultadopagina(String pais, String tipo) {
        SharedPreferences prefs = getSharedPreferences("datos", this.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pais",pais);
        editor.commit();
        // Every branch assigns url, including the final else, which handles any tipo other than
        // relleno and paramento, here perno.
        String url;
        // For most countries the subdomain is the country name in lower case with accents removed:
        // NFD splits "ú" into "u" plus a combining mark and the regex drops non-ASCII characters,
        // so "Perú" becomes "peru". Some countries use fixed addresses or different path segments
        // instead.
        if(tipo.equals("relleno")){
            if(pais.equals(getString(R.string.brasil)))
            {url="http://www.brasil.geradordeprecos.info/reabilitacao/Preparacao_do_terreno/Movimento_de_terras_em_edificacao/Bases__enchimentos_e_compactacoes/Enchimento_do_tardoz_de_muro.html#gsc.tab=0";}
            else if(pais.equals(getString(R.string.chile)))
            {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/rehabilitacion/Movimientos_de_tierra/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html"; }
            else if(pais.equals(getString(R.string.ecuador)))
            {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/rehabilitacion/Adecuacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html"; }
            else if(pais.equals(getString(R.string.españa)))
            {url="http://www.generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html#gsc.tab=0"; }
            else if(pais.equals(getString(R.string.francia)))
            {url="http://www.prix-construction.info/renovation/VRD_et_amenagements_exterieurs/Terrassement/Remblais_et_compactages/Remblai_a_l_arriere.html";}
            else if(pais.equals(getString(R.string.guatemala))||pais.equals(getString(R.string.paraguay))||pais.equals(getString(R.string.uruguay)))
            {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/rehabilitacion/Preparacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";}
            else
            {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html"; }
        }
        else if(tipo.equals("paramento"))
        {if(pais.equals(getString(R.string.brasil)))
        {url="http://www.brasil.geradordeprecos.info/obra_nova/F_Fachadas__paredes__divisorias_e_pro/Fachadas_pesadas/Paineis_pre-fabricados_de_concreto/FPP020_Fachada_pesada_de_paineis_pre-fabri.html#gsc.tab=0";}
        else if(pais.equals(getString(R.string.chile))||pais.equals(getString(R.string.argentina))||pais.equals(getString(R.string.uruguay)))
        {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/obra_nueva/Fachadas_y_tabiques/Fachadas_pesadas/Paneles_prefabricados_de_hormigon/FPP020_Fachada_pesada_de_paneles_prefabric.html";}
        else if(pais.equals(getString(R.string.paraguay))||pais.equals(getString(R.string.ecuador)))
        {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/obra_nueva/Fachadas_y_particiones/Fachadas_pesadas/Paneles_prefabricados_de_hormigon/FPP020_Fachada_pesada_de_paneles_prefabric.html";}
        else if(pais.equals(getString(R.string.españa)))
        {url="http://www.generadordeprecios.info/obra_nueva/Fachadas_y_particiones/Fachadas_pesadas/Paneles_prefabricados_de_hormigon/FPP020_Fachada_pesada_de_paneles_prefabric.html#gsc.tab=0";}
        else if(pais.equals(getString(R.string.francia)))
        {url="http://www.prix-construction.info/construction_neuve/Structure_et_gros_oeuvre/Murs/Panneaux_en_beton/GMX010_Mur_de_facade_en_panneaux_prefabriq.html";}
        else if(pais.equals(getString(R.string.mexico))||pais.equals(getString(R.string.colombia)))
        {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/obra_nueva/Fachadas_y_muros_divisorios/Fachadas_pesadas/Paneles_prefabricados_de_concreto/FPP020_Fachada_pesada_de_paneles_prefabric.html";}
        else if(pais.equals(getString(R.string.honduras)))
        {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/obra_nueva/Muros_exteriores_e_interiores/Fachadas_pesadas/Paneles_prefabricados_de_concreto/FPP020_Fachada_pesada_de_paneles_prefabric.html";}
        else if(pais.equals(getString(R.string.peru)))
        {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/obra_nueva/Fachadas_y_tabiques/Fachadas_pesadas/Paneles_prefabricados_de_concreto/FPP020_Fachada_pesada_de_paneles_prefabric.html";}
        else if(pais.equals(getString(R.string.panama)))
        {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/obra_nueva/Fachadas_y_paredes/Fachadas_pesadas/Paneles_prefabricados_de_concreto/FPP020_Fachada_pesada_de_paneles_prefabric.html";}
        else if(pais.equals(getString(R.string.bolivia)))
        {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/obra_nueva/Fachadas_y_muros_divisorios/Fachadas_pesadas/Paneles_prefabricados_de_hormigon/FPP020_Fachada_pesada_de_paneles_prefabric.html";}
        else if(pais.equals(getString(R.string.guatemala)))
        {url="http://www."+ Normalizer.normalize(pais.toLowerCase(),Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","")+".generadordeprecios.info/obra_nueva/Fachadas_y_particiones/Fachadas_pesadas/Paneles_prefabricados_de_concreto/FPP020_Fachada_pesada_de_paneles_prefabric.html";}
        else{url=""; }}
        else{url="https://www.pernoval.cl/Product/perno-hexagonal-a-325-galvanizado-1-2-x-1-1-2-p-PHE0070"; }
        Uri webaddress = Uri.parse(url);
        // ACTION_VIEW lets the system pick an app that can open the address.
        Intent gotoWeb = new Intent(Intent.ACTION_VIEW, webaddress);
        startActivity(gotoWeb);
    }
}
