/*
 * Runs one step of a cost calculation for the relleno, hormigon and moldaje items. The user enters
 * a unit price for each item and, optionally, a length. The per-length quantities that arrived as
 * extras are scaled by that length, or kept per metre when it is blank, and are sent with the
 * prices and unit labels to Main13Activity. Three buttons show a reference price range in the
 * chosen currency and open a country-specific price page through ConfirmarPaginaExterna, whose
 * callback is resultadopagina. The "datos" preferences hold the currency, unit system, country and
 * last-pause time shared by these methods. The "suscripcion" extra value "NO" turns on the banner
 * and the interstitial ads.
 */
package muro.contencion.app;

import android.annotation.SuppressLint;
import android.content.Context;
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
 * Implements ConfirmarPaginaExterna.actualizarpagina so that it can pass itself as the listener
 * whose resultadopagina receives the chosen country and item type. The onclick-style methods
 * Avanzar, Verpreciorelleno, Verpreciohormigon and Verpreciomoldaje each take a View and are not
 * wired up in the code shown.
 */
public class Main12Activity extends AppCompatActivity
        implements ConfirmarPaginaExterna.actualizarpagina {
    /**
     * largomuro holds the optional length. precio1, precio2 and precio3 hold the unit prices for
     * relleno, hormigon and moldaje, in that order, matching cantidad1..3 and uni1..3 in the
     * outgoing intent.
     */
    private EditText largomuro, precio1, precio2, precio3;
    /**
     * preuni is the caption before the price fields and carries the currency sign. unidad1..3 show
     * the unit labels received as extras. totalpresupuesto is looked up again on each
     * ActualizarUnidades call.
     */
    private TextView totalpresupuesto, relleno, hormigon, moldaje,preuni,unidad1, unidad2, unidad3;
    /**
     * The text of each button is replaced by ActualizarDatos with a reference price range. Its
     * click opens the matching price page.
     */
    private Button verpreciorelleno, verpreciohormigon, verpreciomoldaje;
    /**
     * Cache the "datos" values idioma, sigla, factor, codigo and signo for ActualizarDatos, plus
     * the length unit label "long" read by ActualizarUnidades. All of them are empty strings when
     * a key has never been written.
     */
    private String idi, sig, fac, cod, signo, longitud;
    /**
     * One interstitial per action. Number 1 guards Avanzar, and 2, 3 and 4 guard the relleno,
     * hormigon and moldaje price pages. Each close listener reloads its own ad and then carries
     * out the action the ad interrupted.
     */
    private InterstitialAd mInterstitialAd1, mInterstitialAd2, mInterstitialAd3, mInterstitialAd4;
    /**
     * Anchor view for the no-connection Snackbar built in snackbarfuncion.
     */
    ConstraintLayout layout;
    LinearLayout linearlayout;
    /**
     * Banner ad. It is loaded in onCreate and hidden there when the user has a subscription.
     */
    private AdView aviso;
    /**
     * Subscription flag taken from the "suscripcion" extra. Only the exact value "NO" shows ads.
     * Any other value hides the banner and skips every interstitial.
     */
    String suscripcion;



    /**
     * Sets up ads, views and labels in a fixed order. The views must be found before
     * ActualizarUnidades and ActualizarDatos run, because both write into them.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main12);
        setTitle(R.string.murodegravedad);
        // Initialises the Mobile Ads library with the application id held in the Ban string
        // resource, before any ad request is made.
        MobileAds.initialize(this,
                getString(R.string.Ban));
        layout=(ConstraintLayout)findViewById(R.id.layout);
        aviso=(AdView)findViewById(R.id.adView);
        // The banner request is sent for every user. The subscription check just below only hides
        // the view afterwards.
        AdRequest adRequest=new AdRequest.Builder().build();
        aviso.loadAd(adRequest);
        suscripcion=getIntent().getStringExtra("suscripcion");
        // Any value other than "NO" counts as subscribed and hides the banner with GONE, so it
        // also frees its layout space.
        if(!suscripcion.equals("NO"))
            aviso.setVisibility(LinearLayout.GONE);


        /////////////////////ANUNCIO INTERSTECIALES
        mInterstitialAd1 = new InterstitialAd(this);
        // All four interstitials use the same ad unit from the Int resource. Each starts loading
        // at once so it is more likely to be ready when its button is pressed.
        mInterstitialAd1.setAdUnitId(getString(R.string.Int));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.Int));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(getString(R.string.Int));
        mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        mInterstitialAd4 = new InterstitialAd(this);
        mInterstitialAd4.setAdUnitId(getString(R.string.Int));
        mInterstitialAd4.loadAd(new AdRequest.Builder().build());

        // Completes Avanzar after the ad is dismissed. mInterstitialAd1.show() is called only from
        // Avanzar, and only after all three price fields passed its checks. That is why the prices
        // are parsed here without checking them again.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial is shown once per load, so a new request is started before
                // anything else so the next press can show an ad again.
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                String ls1= precio1.getText().toString();
                String ls2= precio2.getText().toString();
                String ls3= precio3.getText().toString();
                String ls4=largomuro.getText().toString();
                double precioini1=Double.parseDouble(ls1);
                double precioini2=Double.parseDouble(ls2);
                double precioini3=Double.parseDouble(ls3);
                // The hormigon label and the three per-length quantities come from the intent that
                // started this screen. A missing quantity becomes 0.
                String horm = getIntent().getStringExtra("horm");
                double can1=getIntent().getDoubleExtra("cantidad1",0);
                double can2=getIntent().getDoubleExtra("cantidad2",0);
                double can3=getIntent().getDoubleExtra("cantidad3",0);
                // The relleno and moldaje labels sent on come from this screen's own string
                // resources, while hormigon is forwarded from the incoming extra.
                String rell=getString(R.string.Valrell);
                Intent I13 = new Intent(Main12Activity.this, Main13Activity.class);
                I13.putExtra("rell", rell);
                I13.putExtra("horm", horm);
                I13.putExtra("mold", getString(R.string.Valmold));

                // An empty length, or a lone ".", means no length was given, so the labels stay
                // per metre ([m³/m], [m³/m], [m²/m]). Any other text switches to absolute [m³] and
                // [m²].
                if(ls4.isEmpty()|ls4.equals(".")){
                    String  u1="[m\u00B3/m]";
                    String  u2="[m\u00B3/m]";
                    String  u4="[m\u00B2/m]";
                    I13.putExtra("uni1",u1);
                    I13.putExtra("uni2",u2);
                    I13.putExtra("uni3",u4); }
                else{
                    String  u1="[m\u00B3]";
                    String  u2="[m\u00B3]";
                    String  u4="[m\u00B2]";
                    I13.putExtra("uni1",u1);
                    I13.putExtra("uni2",u2);
                    I13.putExtra("uni3",u4); }

                I13.putExtra("precio1",precioini1);
                I13.putExtra("precio2",precioini2);
                I13.putExtra("precio3",precioini3);
                // Without a length each quantity is only rounded to two decimals. For example,
                // can1 = 2.345 gives Math.round(234.5) = 235, sent as the string "2.35".
                if(ls4.isEmpty()|ls4.equals(".")) {
                    I13.putExtra("cantidad1", String .valueOf (Math.round(can1 * 100) / 100.0));
                    I13.putExtra("cantidad2", String .valueOf (Math.round(can2 * 100) / 100.0));
                    I13.putExtra("cantidad3", String .valueOf (Math.round(can3 * 100) / 100.0));}
                else {
                    // With a length each quantity is first multiplied by it. For example, length
                    // 10 and can1 = 2.345 gives 23.45, then Math.round(2345.0) / 100.0 = 23.45.
                    // The values are sent as strings, not doubles.
                    double largo = Double.parseDouble(ls4);
                    double total1 = largo * can1;
                    double total2 = largo * can2;
                    double total3 = largo * can3;
                    I13.putExtra("cantidad1", String .valueOf (Math.round(total1 * 100) / 100.0));
                    I13.putExtra("cantidad2", String .valueOf (Math.round(total2 * 100) / 100.0));
                    I13.putExtra("cantidad3", String .valueOf (Math.round(total3 * 100) / 100.0));}
                    // The subscription flag is passed on so the next screen receives the same
                    // value this one got.
                    I13.putExtra("suscripcion", suscripcion);
                    startActivity(I13);

            }
        });

        // After the relleno ad closes, the price-page flow opens. The saved country defaults to
        // the chile string resource, and this activity is passed as the actualizarpagina listener.
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
            String pak=preferen.getString("pais",getString(R.string.chile));
            ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main12Activity.this,Main12Activity.this,pak,"relleno");
            }
        });
        // Same flow as the relleno listener, but for the hormigon page, after the third
        // interstitial closes.
        mInterstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());
                SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
                String pa=preferen.getString("pais",getString(R.string.chile));
                ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main12Activity.this,Main12Activity.this,pa,"hormigon");
            }
        });
        // Same flow again for the moldaje page, after the fourth interstitial closes.
        mInterstitialAd4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd4.loadAd(new AdRequest.Builder().build());
                SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
                String pais=preferen.getString("pais",getString(R.string.chile));
                ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main12Activity.this,Main12Activity.this,pais,"moldaje");
            }
        });

        relleno=(TextView)findViewById(R.id.relleno);
        hormigon=(TextView)findViewById(R.id.hormigon);
        moldaje=(TextView)findViewById(R.id.moldaje);
        unidad1=(TextView)findViewById(R.id.unidad1);
        unidad2=(TextView)findViewById(R.id.unidad2);
        unidad3=(TextView)findViewById(R.id.unidad3);
        verpreciorelleno=(Button)findViewById(R.id.verpreciorelleno);
        verpreciohormigon=(Button)findViewById(R.id.verpreciohormigon);
        verpreciomoldaje=(Button)findViewById(R.id.verpreciomoldaje);
        precio1=(EditText)findViewById(R.id.precio1);
        precio2=(EditText)findViewById(R.id.precio2);
        precio3=(EditText)findViewById(R.id.precio3);
        largomuro=(EditText)findViewById(R.id.largomuro);
        preuni=(TextView)findViewById(R.id.preuni);
        // Labels and units prepared by the previous screen. A missing extra gives null, which
        // setText shows as empty text.
        String rell=getIntent().getStringExtra("rell");
        String horm = getIntent().getStringExtra("horm");
        String mold = getIntent().getStringExtra("mold");
        String  u1=getIntent().getStringExtra("uni1");
        String  u2=getIntent().getStringExtra("uni2");
        String  u3=getIntent().getStringExtra("uni3");
        // Writes the length caption into totalpresupuesto. It is called again in onResume and
        // after each menu choice.
        ActualizarUnidades();
        // Loads the currency settings and fills the three reference-price buttons and the price
        // caption. This requires the button and preuni views to be found first.
        SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi=preferen.getString("idioma","");
        sig=preferen.getString("sigla","");
        fac=preferen.getString("factor","");
        cod=preferen.getString("codigo","");
        signo=preferen.getString("signo","");
        ActualizarDatos(idi,sig,fac,cod,signo);

        relleno.setText(rell);
        hormigon.setText(horm);
        moldaje.setText(mold);
        unidad1.setText(u1);
        unidad2.setText(u2);
        unidad3.setText(u3);
        SharedPreferences pref = getSharedPreferences("datos", Context.MODE_PRIVATE);
        signo=pref.getString("signo","");

    }

    /**
     * Shows the SinCon message in a long Snackbar over layout. The library's snackbar_text view is
     * fetched so its text colour and centring can be changed before showing.
     */
    public void snackbarfuncion(){
        Snackbar snacknointernet=Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snacknointernet.getView();
        TextView snackbarTextView = (TextView)snackbarLayout.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.parseColor("#FFCDD2"));
        snackbarTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snacknointernet.show();
    }
    /**
     * Checks the three price fields in order (relleno, then hormigon, then moldaje) and toasts
     * only the first one that is empty or a lone ".". Only when all three pass is the intent for
     * Main13Activity built. That intent carries the same extras and rounding as the
     * mInterstitialAd1 close listener.
     */
    public void Avanzar (View view){
        String ls1= precio1.getText().toString();
        String ls2= precio2.getText().toString();
        String ls3= precio3.getText().toString();
        String ls4=largomuro.getText().toString();
        if(ls1.isEmpty()|ls1.equals(".")){
            Toast.makeText(this,R.string.Valprerell,Toast.LENGTH_SHORT).show();}
        else{
            double precio_ini1=Double.parseDouble(ls1);
        if(ls2.isEmpty()|ls2.equals(".")){
            Toast.makeText(this,R.string.Valprehor,Toast.LENGTH_SHORT).show();}
        else{
            double precio_ini2=Double.parseDouble(ls2);
            if(ls3.isEmpty()|ls3.equals(".")){
                Toast.makeText(this,R.string.Valpremold,Toast.LENGTH_SHORT).show();}
            else {
                double precio_ini3=Double.parseDouble(ls3);
        String horm = getIntent().getStringExtra("horm");
        double can1=getIntent().getDoubleExtra("cantidad1",0);
        double can2=getIntent().getDoubleExtra("cantidad2",0);
        double can3=getIntent().getDoubleExtra("cantidad3",0);
        String rell=getString(R.string.Valrell);
        Intent I13 = new Intent(Main12Activity.this, Main13Activity.class);
        I13.putExtra("rell", rell);
        I13.putExtra("horm", horm);
        I13.putExtra("mold",getString(R.string.Valmold));
        // Same unit choice as in the ad listener. An empty length or "." keeps the per-metre
        // labels.
        if(ls4.isEmpty()|ls4.equals(".")){
            String u1="[m\u00B3/m]";
            String u2="[m\u00B3/m]";
            String u3="[m\u00B2/m]";
            I13.putExtra("uni1",u1);
            I13.putExtra("uni2",u2);
            I13.putExtra("uni3",u3);}
        else{
            String u1="[m\u00B3]";
            String u2="[m\u00B3]";
            String u3="[m\u00B2]";
            I13.putExtra("uni1",u1);
            I13.putExtra("uni2",u2);
            I13.putExtra("uni3",u3);}

        I13.putExtra("precio1",precio_ini1);
        I13.putExtra("precio2",precio_ini2);
        I13.putExtra("precio3",precio_ini3);
        // Builds the same quantities as the ad listener. For example, length 4 and can2 = 1.25
        // gives 5.0, and no length gives 1.25.
        if(ls4.isEmpty()|ls4.equals(".")){
            I13.putExtra("cantidad1", String .valueOf (Math.round(can1 * 100) / 100.0));
            I13.putExtra("cantidad2", String .valueOf (Math.round(can2 * 100) / 100.0));
            I13.putExtra("cantidad3", String .valueOf (Math.round(can3 * 100) / 100.0));}
        else {
            double largo = Double.parseDouble(ls4);
            double total1 = largo * can1;
            double total2 = largo * can2;
            double total3 = largo * can3;
            I13.putExtra("cantidad1", String .valueOf (Math.round(total1 * 100) / 100.0));
            I13.putExtra("cantidad2", String .valueOf (Math.round(total2 * 100) / 100.0));
            I13.putExtra("cantidad3", String .valueOf (Math.round(total3 * 100) / 100.0));
        }
                // The flag is read again from the intent rather than trusting the field, and any
                // value except "NO" starts Main13Activity directly with no connection check.
                suscripcion=getIntent().getStringExtra("suscripcion");
        if(!suscripcion.equals("NO")){
            I13.putExtra("suscripcion", suscripcion);
            startActivity(I13);
        }else {
            // Users without a subscription go through ConexionInternet2, which is given the
            // prepared intent. When ad 1 is loaded it is shown, and its close listener rebuilds
            // and starts the intent itself. Otherwise the intent received in the callback is
            // started directly.
            ConexionInternet2 conexionInternet2=new ConexionInternet2(this, I13, new ConexionInternet2.EntoncesHacer() {
                @Override
                public void cuandoHayInternet(Intent intent) {
                    if(mInterstitialAd1.isLoaded()){
                        mInterstitialAd1.show();}
                    else{
                        intent.putExtra("suscripcion", suscripcion);
                        startActivity(intent);
                    }
                }

                @Override
                public void cuandoNOHayInternet() {
                    // Without a connection only the Snackbar appears, and the prepared intent is
                    // not started.
                    snackbarfuncion();
                }
            });
            conexionInternet2.execute();
            }
        }
        }
        }
    }
    /**
     * Checks connectivity through VerificarInternet, then opens the relleno price flow.
     * Subscribers go straight to ConfirmarPaginaExterna. Other users see interstitial 2 when it is
     * loaded, and its close listener then opens the flow; otherwise the flow opens at once. With
     * no connection there is only a toast.
     */
    public void Verpreciorelleno (View view){
        VerificarInternet verificarInternet=new VerificarInternet(Main12Activity.this, new VerificarInternet.EntoncesHacer() {
            private String nombre=getString(R.string.murodegravedad);

            @Override
            public void cuandoHayInternet() {
                // The subscription flag is re-read from the intent inside the callback, so the
                // decision uses the extra as it is now.
                suscripcion = getIntent().getStringExtra("suscripcion");
                if (!suscripcion.equals("NO")) {
                    SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
                    String pais = preferen.getString("pais", getString(R.string.chile));
                    ConfirmarPaginaExterna confirmar = new ConfirmarPaginaExterna(Main12Activity.this, Main12Activity.this, pais, "relleno");
                } else {
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                    } else {
                        SharedPreferences prefe = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String pak = prefe.getString("pais", getString(R.string.chile));
                        ConfirmarPaginaExterna confirmar = new ConfirmarPaginaExterna(Main12Activity.this, Main12Activity.this, pak, "relleno");


                    }
                }
            }

            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main12Activity.this,R.string.SinCon,Toast.LENGTH_SHORT).show();

            }


        });verificarInternet.execute();
    }
    /**
     * Same sequence as Verpreciorelleno, using interstitial 3 and the item type "hormigon".
     */
    public void Verpreciohormigon (View view){

        VerificarInternet verificarInternet=new VerificarInternet(Main12Activity.this, new VerificarInternet.EntoncesHacer() {
            private String nombre=getString(R.string.murodegravedad);

            @Override
            public void cuandoHayInternet() {
                suscripcion = getIntent().getStringExtra("suscripcion");
                if (!suscripcion.equals("NO")) {
                    SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
                    String pais = preferen.getString("pais", getString(R.string.chile));
                    ConfirmarPaginaExterna confirmar = new ConfirmarPaginaExterna(Main12Activity.this, Main12Activity.this, pais, "hormigon");
                } else {
                    if (mInterstitialAd3.isLoaded()) {
                        mInterstitialAd3.show();
                    } else {
                        SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String pais = preferen.getString("pais", getString(R.string.chile));
                        ConfirmarPaginaExterna confirmar = new ConfirmarPaginaExterna(Main12Activity.this, Main12Activity.this, pais, "hormigon");
                    }
                }
            }

            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main12Activity.this,R.string.SinCon,Toast.LENGTH_SHORT).show();

            }


        });verificarInternet.execute();

    }
    /**
     * Same sequence as Verpreciorelleno, using interstitial 4 and the item type "moldaje".
     */
    public void Verpreciomoldaje (View view){
        VerificarInternet verificarInternet=new VerificarInternet(Main12Activity.this, new VerificarInternet.EntoncesHacer() {
            private String nombre=getString(R.string.murodegravedad);

            @Override
            public void cuandoHayInternet() {
                suscripcion = getIntent().getStringExtra("suscripcion");
                if (!suscripcion.equals("NO")) {
                    SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
                    String pak = preferen.getString("pais", getString(R.string.chile));
                    ConfirmarPaginaExterna confirmar = new ConfirmarPaginaExterna(Main12Activity.this, Main12Activity.this, pak, "moldaje");
                } else {
                    if (mInterstitialAd4.isLoaded()) {
                        mInterstitialAd4.show();
                    } else {
                        SharedPreferences prei = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String pak = prei.getString("pais", getString(R.string.chile));
                        ConfirmarPaginaExterna confirmar = new ConfirmarPaginaExterna(Main12Activity.this, Main12Activity.this, pak, "moldaje");
                    }
                }
            }
            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main12Activity.this,R.string.SinCon,Toast.LENGTH_SHORT).show();

            }

        });verificarInternet.execute();

    }
    /**
     * Refreshes the currency labels from "datos" so they follow whatever the preferences now hold.
     * It then applies the inactivity rule using the "tiempo" stamp written by onPause, and
     * refreshes the length caption.
     */
    @Override
    protected void onResume() {
        SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi=preferen.getString("idioma","");
        sig=preferen.getString("sigla","");
        fac=preferen.getString("factor","");
        cod=preferen.getString("codigo","");
        signo=preferen.getString("signo","");
        ActualizarDatos(idi,sig,fac,cod,signo);
        //codigo para cerrar totalmente el activity
        long tiempo = preferen.getLong("tiempo",0);
        long tiempoactual = System.currentTimeMillis();
        // 4*3600*1000 + 30*60*1000 = 14,400,000 + 1,800,000 = 16,200,000 ms.
        long tiempotranscurrido =  4*3600*1000 + 30*60*1000;//tiempo en que se cierra la app por inactividad  eq 4horas 30 min
        // For example, a pause five hours earlier gives 18,000,000 ms, which is more than
        // 16,200,000. The splash activity then starts, and finishAffinity closes this activity and
        // those below it in the task that share its affinity.
        if((tiempoactual - tiempo)>tiempotranscurrido)
        {
            Intent iniciocerrado=new Intent(this,MainSplashActivity.class);
            startActivity(iniciocerrado);
            this.finishAffinity();
        }
        else{
            // Within the limit the stamp is moved to now, so the inactivity window counts again
            // from this resume. commit writes synchronously before continuing.
            SharedPreferences.Editor edi = preferen.edit(); //obtienes el editor
            edi.putLong("tiempo", tiempoactual); // guardas el dato del tiempo actual
            edi.commit(); //guardas
        }
        ////////fin cerrado///////////////////////////////////
        ActualizarUnidades();
        super.onResume();
    }

    /**
     * Records the moment the screen leaves the foreground. The next onResume compares against this
     * stamp to decide whether to restart from the splash screen.
     */
    @Override
    protected void onPause() {
        ///////inicio codigo cerrado automatico///////
        SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor edi = preferen.edit(); //obtienes el editor
        edi.putLong("tiempo", System.currentTimeMillis()); // guardas el dato del tiempo actual
        edi.commit(); //guardas
        ///////fin codigo cerrado automatico
        super.onPause();
    }

    //////////////ACTIONBAR///////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the overflow menu be displayed.
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }
    /**
     * Handles the overflow menu. Each currency item writes five "datos" keys: factor, codigo,
     * idioma, sigla and signo. The stu and mks items write unit labels with their factors as
     * strings, and Premium opens PremiumActivity. Afterwards the labels are refreshed for any
     * item, including ids not listed here.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// Obtenemos el id del item seleccionado
        int id = item.getItemId();
        SharedPreferences preferencias = getSharedPreferences("datos",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        if (id == R.id.pesoargentino) {
            // The factor is stored as the text of a string resource. ActualizarDatos later parses
            // it with Double.parseDouble and multiplies the reference prices by it.
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            // idioma and sigla together build the Locale that ActualizarDatos uses for
            // NumberFormat.getCurrencyInstance, so this pair decides the number format. signo is
            // only the sign shown in preuni.
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else {
            if (id == R.id.dolaraustraliano) {
                editor.putString("factor",getString(R.string.AustralianoDolar));
                editor.putString("codigo","AUD");
                editor.putString("idioma","en");
                editor.putString("sigla","AU");
                editor.putString("signo","$");
                editor.commit();
                Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
            } else {
                if (id == R.id.boliviano) {
                    editor.putString("factor",getString(R.string.BolivianoMoneda));
                    editor.putString("codigo","BOB");
                    editor.putString("idioma","es");
                    editor.putString("sigla","BO");
                    editor.putString("signo","Bs");
                    editor.commit();
                    Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                } else {
                    if (id == R.id.realbrasileno) {
                        editor.putString("factor",getString(R.string.BrasilenoReal));
                        editor.putString("codigo","BRL");
                        editor.putString("idioma","pt");
                        editor.putString("sigla","BR");
                        editor.putString("signo","R$");
                        editor.commit();
                        Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                    } else {
                        if (id == R.id.dolarcanadiense) {
                            editor.putString("factor",getString(R.string.CanadienseDolar));
                            editor.putString("codigo","CAD");
                            editor.putString("idioma","en");
                            editor.putString("sigla","CA");
                            editor.putString("signo","C$");
                            editor.commit();
                            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                        } else {
                            if (id == R.id.francosuizo) {
                                editor.putString("factor",getString(R.string.SuizoFranco));
                                editor.putString("codigo","CHF");
                                editor.putString("idioma","de");
                                editor.putString("sigla","CH");
                                editor.putString("signo","CHF");
                                editor.commit();
                                Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                            } else {
                                if (id == R.id.pesochileno) {
                                    editor.putString("factor",getString(R.string.ChilenoPeso));
                                    editor.putString("codigo","CLP");
                                    editor.putString("idioma","es");
                                    editor.putString("sigla","CL");
                                    editor.putString("signo","$");
                                    editor.commit();
                                    Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                } else {
                                    if (id == R.id.pesocolombiano) {
                                        editor.putString("factor",getString(R.string.ColombianoPeso));
                                        editor.putString("codigo","COP");
                                        editor.putString("idioma","es");
                                        editor.putString("sigla","CO");
                                        editor.putString("signo","$");
                                        editor.commit();
                                        Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (id == R.id.pesocubano) {
                                            editor.putString("factor",getString(R.string.CubanoPeso));
                                            editor.putString("codigo","CUP");
                                            editor.putString("idioma","es");
                                            editor.putString("sigla","CU");
                                            editor.putString("signo","$");
                                            editor.commit();
                                            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (id == R.id.pesodominicano) {
                                                editor.putString("factor",getString(R.string.DominicanoPeso));
                                                editor.putString("codigo","DOP");
                                                editor.putString("idioma","es");
                                                editor.putString("sigla","DO");
                                                editor.putString("signo","RD$");
                                                editor.commit();
                                                Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (id == R.id.euro) {
                                                    // The euro item pairs language "es" with region
                                                    // "ES", so prices are formatted with that locale's
                                                    // currency pattern.
                                                    editor.putString("factor",getString(R.string.EuroMoneda));
                                                    editor.putString("codigo","EUR");
                                                    editor.putString("idioma","es");
                                                    editor.putString("sigla","ES");
                                                    editor.putString("signo","\u20ac");
                                                    editor.commit();
                                                    Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (id == R.id.pesomexicano) {
                                                        editor.putString("factor",getString(R.string.MexicanoPeso));
                                                        editor.putString("codigo","MXN");
                                                        editor.putString("idioma","es");
                                                        editor.putString("sigla","MX");
                                                        editor.putString("signo","$");
                                                        editor.commit();
                                                        Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (id == R.id.solperuano) {
                                                            editor.putString("factor",getString(R.string.PeruanoSol));
                                                            editor.putString("codigo","PEN");
                                                            editor.putString("idioma","es");
                                                            editor.putString("sigla","PE");
                                                            editor.putString("signo","S/");
                                                            editor.commit();
                                                            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            if (id == R.id.guarani) {
                                                                editor.putString("factor",getString(R.string.GuaraniMoneda));
                                                                editor.putString("codigo","PYG");
                                                                editor.putString("idioma","es");
                                                                editor.putString("sigla","PY");
                                                                editor.putString("signo","Gs");
                                                                editor.commit();
                                                                Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                if (id == R.id.dolarestadounidense) {
                                                                    editor.putString("factor",getString(R.string.EstadounidenseDolar));
                                                                    editor.putString("codigo","USD");
                                                                    editor.putString("idioma","en");
                                                                    editor.putString("sigla","US");
                                                                    editor.putString("signo","$");
                                                                    editor.commit();
                                                                    Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    if (id == R.id.pesouruguayo) {
                                                                        editor.putString("factor",getString(R.string.UruguayoPeso));
                                                                        editor.putString("codigo","UYU");
                                                                        editor.putString("idioma","es");
                                                                        editor.putString("sigla","UY");
                                                                        editor.putString("signo","$");
                                                                        editor.commit();
                                                                        Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        if (id == R.id.bolivarsoberano) {
                                                                            editor.putString("factor",getString(R.string.SoberanoBolivar));
                                                                            editor.putString("codigo","VEF");
                                                                            editor.putString("idioma","es");
                                                                            editor.putString("sigla","VE");
                                                                            editor.putString("signo","Bs");
                                                                            editor.commit();
                                                                            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            // The stu item switches units, not currency. It
                                                                            // stores labels for length, force, surcharge,
                                                                            // stress, fcili, specific weight and area, each with
                                                                            // a factor of "1".
                                                                            if (id == R.id.stu) {
                                                                                editor.putString("long", "m");
                                                                                editor.putString("faclong", "1");
                                                                                editor.putString("fuer", "T");
                                                                                editor.putString("facfuer","1");
                                                                                editor.putString("sobre", "T/m\u00B2");
                                                                                editor.putString("esf", "kg/cm\u00B2");
                                                                                editor.putString("fcili", "kg/cm\u00B2");
                                                                                editor.putString("pesesp","T/m\u00B3");
                                                                                editor.putString("facpes","1");
                                                                                editor.putString("facsob", "1");
                                                                                editor.putString("facfcili", "1");
                                                                                editor.putString("facesf", "1");
                                                                                editor.putString("are", "mm\u00B2/m");
                                                                                editor.putString("facare","1");
                                                                                editor.commit();
                                                                                Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                // The mks item stores the same set of keys as stu
                                                                                // but with different labels. Its factors are written
                                                                                // as strings too, so readers must parse them.
                                                                                if (id == R.id.mks) {
                                                                                    editor.putString("long", "m");
                                                                                    editor.putString("faclong", "1");
                                                                                    editor.putString("fuer", "KN");
                                                                                    editor.putString("facfuer","9.8067");
                                                                                    editor.putString("sobre", "KPa");
                                                                                    editor.putString("esf", "KPa");
                                                                                    editor.putString("fcili", "MPa");
                                                                                    editor.putString("pesesp","KN/m\u00B3");
                                                                                    editor.putString("facpes","9.8067");
                                                                                    editor.putString("facsob","9.8067");
                                                                                    editor.putString("facfcili", "0.098067");
                                                                                    editor.putString("facesf", "98.067");
                                                                                    editor.putString("are", "mm\u00B2/m");
                                                                                    editor.putString("facare","1");
                                                                                    editor.commit();
                                                                                    Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
                                                                                } else {
                                                                                    // Premium only opens PremiumActivity and writes
                                                                                    // nothing. The editor was created but is not
                                                                                    // committed on this path.
                                                                                    if(id == R.id.Premium){
                                                                                        Intent Premium=new Intent(this,PremiumActivity.class);
                                                                                        startActivity(Premium);
                                                                                    }}}}}}}}}}}}}}}}}}}}
        // Runs after every menu item, so a newly chosen currency or length unit appears on this
        // screen immediately. The values are read into locals here, not into the fields.
        SharedPreferences preferen = getSharedPreferences("datos", Context.MODE_PRIVATE);
        String idi=preferen.getString("idioma","");
        String sig=preferen.getString("sigla","");
        String fac=preferen.getString("factor","");
        String cod=preferen.getString("codigo","");
        String signo=preferen.getString("signo","");
        ActualizarDatos(idi,sig,fac,cod,signo);
        ActualizarUnidades();

        // The menu result is delegated to the superclass, which does not consume these item ids.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills each reference-price button as "Valref Ref(code): min-max", with both bounds formatted
     * in the locale's currency. Each bound is a fixed base multiplied by the parsed factor. For
     * example, factor "2" gives 3,400 and 34,400 for relleno.
     */
    public void ActualizarDatos(String idioma, String sigla, String factor, String codigo, String sign){
        // new Locale(idioma, sigla) with, for example, "es" and "CL" selects the format for that
        // language and region.
        NumberFormat formato = NumberFormat.getCurrencyInstance(new Locale(idioma,sigla));//precio ref
        double valmenrell=(Double.parseDouble(factor))*1700;//valor minimo relleno
        double valmayrell=(Double.parseDouble(factor))*17200;//valor maximo relleno
        String r1=new String(getString(R.string.Valref)+" Ref("+codigo+"):"+formato.format(valmenrell)+"-"+formato.format(valmayrell));

        // The Hm extra chooses the hormigon range, and a missing value reads as 0. For example,
        // with factor 1, Hm = 2.5 gives 56,000 to 68,000, while Hm = 4 gives 63,000 to 65,000.
        double v3=getIntent().getDoubleExtra("Hm",0);
        double valmenhorm;
        double valmayhorm;
        if(v3<=3){valmenhorm=(Double.parseDouble(factor))*56000;
            valmayhorm=(Double.parseDouble(factor))*68000;}
        else{valmenhorm=(Double.parseDouble(factor))*63000;
            valmayhorm=(Double.parseDouble(factor))*65000;}
        String r2=new String(getString(R.string.Valref)+" Ref("+codigo+"):"+formato.format(valmenhorm)+"-"+formato.format(valmayhorm));

        // The moldaje range uses the same factor. For example, factor "2" gives 10,000 to 12,400.
        double valmenmoldaje=(Double.parseDouble(factor))*5000;//valor minimo moldaje
        double valmaxmoldaje=(Double.parseDouble(factor))*6200; //valor maximo moldaje
        String r3=new String(getString(R.string.Valref)+" Ref("+codigo+"):"+formato.format(valmenmoldaje)+"-"+formato.format(valmaxmoldaje));

        verpreciorelleno.setText(r1);
        verpreciohormigon.setText(r2);
        verpreciomoldaje.setText(r3);
        // The currency sign is passed in separately because the caption shows the stored signo,
        // not the locale's own symbol.
        preuni.setText(getString(R.string.PreUni)+" "+sign);

    }
    /**
     * Looks up totalpresupuesto on each call before writing it, so the caption can be set before
     * any other code has found that view. The unit comes from the "long" key written by the stu
     * and mks menu items.
     */
    public void ActualizarUnidades(){
        totalpresupuesto=(TextView)findViewById(R.id.totalpresupuesto);
        SharedPreferences  pr= getSharedPreferences("datos", Context.MODE_PRIVATE);
        longitud=pr.getString("long","");
        // For example, "long" = "m" gives the LarMur text, then " [m] ", then the LargMuro text.
        // With the key never written the brackets are empty.
        totalpresupuesto.setText(getString(R.string.LarMur)+" ["+longitud+"] "+getString(R.string.LargMuro));
    }

    /**
     * Called with the country chosen for a price page and the item type given to
     * ConfirmarPaginaExterna. It saves the country, chooses a country-specific price page for that
     * item, and opens it.
     */
    @Override
    public void resultadopagina(String pais, String tipo) {
        // The country is saved first, with commit, so the next price-page request starts from this
        // choice as its default.
        SharedPreferences.Editor ed = getSharedPreferences("datos", Context.MODE_PRIVATE).edit();
        ed.putString("pais", pais);
        ed.commit();
        String link="";
        // Most branches build the host from the country name: it is lowercased, decomposed with
        // NFD, and every non-ASCII character is dropped. For example, "Perú" becomes "peru".
        // Countries with their own domain get a fixed address instead.
        if(tipo.equals("relleno")){
            if(pais.equals(getString(R.string.brasil)))
                link="http://www.brasil.geradordeprecos.info/reabilitacao/Preparacao_do_terreno/Movimento_de_terras_em_edificacao/Bases__enchimentos_e_compactacoes/Enchimento_do_tardoz_de_muro.html#gsc.tab=0";
            else if (pais.equals(getString(R.string.chile)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/rehabilitacion/Movimientos_de_tierra/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
            else if (pais.equals(getString(R.string.ecuador)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/rehabilitacion/Adecuacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
            else if (pais.equals(getString(R.string.españa)))
                link="http://www.generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html#gsc.tab=0";
            else if (pais.equals(getString(R.string.francia)))
                link="http://www.prix-construction.info/renovation/VRD_et_amenagements_exterieurs/Terrassement/Remblais_et_compactages/Remblai_a_l_arriere.html";
            else if (pais.equals(getString(R.string.guatemala))|pais.equals(getString(R.string.paraguay))|pais.equals(getString(R.string.uruguay)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/rehabilitacion/Preparacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
            else
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";

        }else if (tipo.equals("hormigon")){
            // The hormigon chain groups countries that share a page path through one condition
            // joined with "|". Countries not listed fall to the final else, whose path is also
            // built from the normalised name.
            if(pais.equals(getString(R.string.brasil)))
                link="http://www.brasil.geradordeprecos.info/obra_nova/Urbanizacao_interna_do_lote/Contencoes/Muros_de_contencao/Muro_de_contencao_de_concreto_armado.html#gsc.tab=0";
            else if (pais.equals(getString(R.string.chile)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_lote/Contenciones/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
            else if (pais.equals(getString(R.string.ecuador)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
            else if (pais.equals(getString(R.string.españa)))
                link="http://www.generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
            else if (pais.equals(getString(R.string.francia)))
                link="http://www.prix-construction.info/construction_neuve/VRD_et_amenagements_exterieurs/Terrassement/Murs_de_soutenement/Mur_de_soutenement_en_beton_arme.html";
            else if (pais.equals(getString(R.string.argentina))|pais.equals(getString(R.string.uruguay)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_lote/Muros_de_contencion/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
            else if (pais.equals(getString(R.string.mexico)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM020_Muro_de_contencion_de_concreto_refo.html";
            else if (pais.equals(getString(R.string.honduras)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Muros_de_contencion/Muros_de_contencion/UNM020_Muro_de_contencion_de_concreto_refo.html";
            else if (pais.equals(getString(R.string.colombia)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Contenciones/Muros_de_contencion/Muro_de_contencion_de_concreto_armado.html";
            else if (pais.equals(getString(R.string.peru))|pais.equals(getString(R.string.panama)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Muros_de_contencion/Muros_de_contencion/Muro_de_contencion_de_concreto_armado.html";
            else if (pais.equals(getString(R.string.bolivia)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
            else if (pais.equals(getString(R.string.paraguay)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Muros_de_contencion/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
            else
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/UNM020_Muro_de_contencion_de_concreto_refo.html";

        }else{
            // Every item type other than "relleno" or "hormigon" ends up here, which in the code
            // shown is "moldaje". Unlike the two chains above, this one has no final else, so a
            // country outside the list keeps the empty link.
            if(pais.equals(getString(R.string.brasil)))
                link="http://www.brasil.geradordeprecos.info/obra_nova/Urbanizacao_interna_do_lote/Contencoes/Muros_de_contencao/UNM021_Sistema_de_escoramento_e_formas_par.html#gsc.tab=0";
            else if (pais.equals(getString(R.string.chile)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_lote/Contenciones/Muros_de_contencion/UNM021_Sistema_de_moldaje_para_muro_de_con.html";
            else if (pais.equals(getString(R.string.ecuador)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
            else if (pais.equals(getString(R.string.españa)))
                link="http://www.generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
            else if (pais.equals(getString(R.string.francia)))
                link="http://www.prix-construction.info/construction_neuve/VRD_et_amenagements_exterieurs/Terrassement/Murs_de_soutenement/ATS040_Systeme_de_coffrage_pour_mur_de_sou.html";
            else if (pais.equals(getString(R.string.argentina))|pais.equals(getString(R.string.uruguay)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_lote/Muros_de_contencion/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
            else if (pais.equals(getString(R.string.mexico)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM021_Sistema_de_cimbra_para_muro_de_cont.html";
            else if (pais.equals(getString(R.string.honduras))|pais.equals(getString(R.string.peru)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Muros_de_contencion/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
            else if (pais.equals(getString(R.string.colombia)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Contenciones/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
            else if (pais.equals(getString(R.string.panama)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Muros_de_contencion/Muros_de_contencion/UNM021_Sistema_de_cimbra_para_muro_de_cont.html";
            else if (pais.equals(getString(R.string.bolivia))|pais.equals(getString(R.string.guatemala)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
            else if (pais.equals(getString(R.string.paraguay)))
                link="http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Muros_de_contencion/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";

        }
        // The page opens with ACTION_VIEW, so the system passes it to whatever app handles the
        // address, such as a browser.
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

}
