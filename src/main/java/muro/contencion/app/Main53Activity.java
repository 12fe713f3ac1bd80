/*
 * Shows the budget step for a wall. The screen lists reference price ranges for three items
 * (relleno, hormigon, moldaje), takes a unit price for each and an optional wall length, and
 * forwards everything to Main54Activity. Quantities, the hormigon label, unit labels, Hm, cuant
 * and the subscription flag come in as intent extras. Currency, number locale and length unit come
 * from the shared "datos" preferences, which the overflow menu rewrites. When suscripcion is "NO",
 * each forward or price-page action first shows its own interstitial, and that ad's close listener
 * finishes the action. The price buttons lead through ConfirmarPaginaExterna to resultadopagina,
 * which opens an external page chosen by country and item.
 */
package muro.contencion.app;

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
 * Implements ConfirmarPaginaExterna.actualizarpagina so the activity can pass itself to
 * ConfirmarPaginaExterna, and its resultadopagina method opens the chosen page. Most price data
 * lives in intent extras and the "datos" preferences rather than in fields, so most handlers read
 * them again on each call.
 */
public class Main53Activity extends AppCompatActivity implements ConfirmarPaginaExterna.actualizarpagina {
    LinearLayout linearlayout;
    private TextView relleno, hormigon, moldaje;
    /**
     * These inputs are read as strings when a button is tapped. precio1 to precio3 line up with
     * relleno, hormigon and moldaje in that order. largomuro is optional: empty or "." keeps the
     * quantities per unit length.
     */
    private EditText precio1, precio2, precio3, largomuro;
    /**
     * Cached copies of the "idioma", "sigla", "factor", "codigo" and "signo" preferences. onCreate
     * and onResume load them before calling ActualizarDatos.
     */
    private String idi,sig,fac,cod,signo;
    /**
     * Subscription flag taken from the launching intent. The exact string "NO" turns ads on; any
     * other value hides the banner and skips interstitials. Handlers read it again from the intent
     * and pass it on to Main54Activity.
     */
    String suscripcion;
    private TextView preuni;
    private TextView totalpresupuesto,unidad1,unidad2,unidad3;
    private String longitud;
    private Button verpreciorelleno, verpreciohormigon, verpreciomoldaje;
    ConstraintLayout layout;
    /**
     * One interstitial per action. Ad 1 guards the forward to Main54Activity, and ads 2 to 4 guard
     * the relleno, hormigon and moldaje price pages. Because they are separate, each close
     * listener knows which action to finish.
     */
    private InterstitialAd mInterstitialAd1;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;
    private InterstitialAd mInterstitialAd4;
    /**
     * Banner view; it is loaded for everyone and hidden for subscribers.
     */
    private AdView aviso;

    /**
     * Wires ads, views and labels, and the order matters. Ad listeners are attached before any
     * show() can run. Views are looked up before ActualizarDatos writes into the price buttons.
     * The "signo" preference is read only after that call, so preuni is set once more with the
     * stored sign.
     */
    @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_main53);
                setTitle(R.string.muroencantilever);

                // Initializes the ads library with the id from R.string.Ban before any ad request
                // is made.
                MobileAds.initialize(this, getString(R.string.Ban));
                aviso = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                // The banner is requested even for subscribers; the check below only hides it.
                aviso.loadAd(adRequest);

                Intent datos=getIntent();
                // The equals call below needs a non-null value here, so the launching screen has
                // to supply the "suscripcion" extra.
                suscripcion=datos.getStringExtra("suscripcion");

                if (!suscripcion.equals("NO")){
                    aviso.setVisibility(View.GONE);
                }

                // Root layout, kept as the anchor view for snackbarfuncion.
                layout=(ConstraintLayout) findViewById(R.id.layout);


                // All four interstitials use the same unit id and start loading now, so isLoaded()
                // may already be true when the user first taps.
                mInterstitialAd1 = new InterstitialAd(this);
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



                // Closing ad 1 finishes the forward that Avanzar started. Ad 1 is shown only from
                // Avanzar, after its three price checks have passed, so the fields are parsed here
                // without checking again. This block repeats Avanzar's intent building, and the
                // two must stay in step.
                mInterstitialAd1.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        // Reloading on close gives the next tap a fresh ad to show.
                        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                        // Guardando en las variables locales los valores de Precio corrida
                        String Precio11 = precio1.getText().toString();
                        String Precio22 = precio2.getText().toString();
                        String Precio33 = precio3.getText().toString();
                        String largo = largomuro.getText().toString();
                        // Se pasa a formato double
                        double P1 = Double.parseDouble(Precio11);
                        double P2 = Double.parseDouble(Precio22);
                        double P3 = Double.parseDouble(Precio33);

                        // Leyendo los valores del intent
                        String relleno1 = getString(R.string.Valrell);
                        // The hormigon label comes from the intent, while the relleno and moldaje
                        // labels are fixed resource strings.
                        String horm1 = getIntent().getStringExtra("horm");
                        String molda = getString(R.string.Valmold);
                        // Quantities per unit length from the previous screen; 0 when the extra is
                        // absent.
                        double cantidad1 = getIntent().getDoubleExtra("cantidad1", 0);
                        double cantidad2 = getIntent().getDoubleExtra("cantidad2", 0);
                        double cantidad3 = getIntent().getDoubleExtra("cantidad3", 0);


                        // Creando Intent para ir al Main 54
                        Intent mainInt5 = new Intent(Main53Activity.this, Main54Activity.class );

                        // Pasando los datos existentes al main 54
                        mainInt5.putExtra("rell",relleno1);
                        // Labels go out under "rell", "horm" and "mold"; the quantity and unit
                        // keys use the numbered names 1, 2 and 3 in the same item order.
                        mainInt5.putExtra("horm",horm1);
                        mainInt5.putExtra("mold",molda);
                        // The non-short-circuit | runs both tests, which is harmless because both
                        // calls are on a non-null string. With no usable length the per-length
                        // unit labels are sent; with a length, the total labels are sent.
                        if (largo.isEmpty() | largo.equals(".")){
                            String r = new String(" [m³/m] ");
                            String h = new String( " [m³/m] ");
                            String m = new String( " [m²/m] ");
                            mainInt5.putExtra("uni1",r);
                            mainInt5.putExtra("uni2",h);
                            mainInt5.putExtra("uni3",m);
                        }else{
                            String r = new String(" [m³] ");
                            String h = new String( " [m³] ");
                            String m = new String( " [m²] ");
                            mainInt5.putExtra("uni1",r);
                            mainInt5.putExtra("uni2",h);
                            mainInt5.putExtra("uni3",m);
                        }
                        // Prices are sent as doubles, while the quantities below are sent as
                        // Strings.
                        mainInt5.putExtra("precio1",P1);
                        mainInt5.putExtra("precio2",P2);
                        mainInt5.putExtra("precio3",P3);
                        // This is the same length test as above, so the unit labels always agree
                        // with the way the quantities are computed.
                        if (largo.isEmpty() | largo.equals(".") ) {
                            // Rounds to two decimals. For example 1.236 × 100 = 123.6, Math.round
                            // gives 124, and 124 / 100.0 = 1.24, which is sent as the String
                            // "1.24".
                            mainInt5.putExtra("cantidad1", String.valueOf(Math.round(cantidad1 * 100) / 100.0));
                            mainInt5.putExtra("cantidad2", String.valueOf(Math.round(cantidad2 * 100) / 100.0));
                            mainInt5.putExtra("cantidad3", String.valueOf(Math.round(cantidad3 * 100) / 100.0));
                        }else {
                            // Each quantity is scaled by the entered length before rounding. For
                            // example cantidad1 = 2.345 with length 10 gives 23.45 × 100 = 2345,
                            // so c1 = 23.45.
                            double Lar = Double.parseDouble(largo);
                            double c1 = (Math.round(cantidad1 * Lar * 100) / 100.0);
                            double c2 = (Math.round(cantidad2 * Lar * 100) / 100.0);
                            double c3 = (Math.round(Lar * cantidad3 * 100) / 100.0);
                            mainInt5.putExtra("cantidad1", String.valueOf(c1));
                            mainInt5.putExtra("cantidad2", String.valueOf(c2));
                            mainInt5.putExtra("cantidad3", String.valueOf(c3));
                        }
                        // Passed on so Main54Activity gets the same ad state.
                        mainInt5.putExtra("suscripcion",suscripcion);
                        startActivity(mainInt5);

                    }});
                // Closing ad 2 opens ConfirmarPaginaExterna with the tag "relleno". Ads 3 and 4
                // below do the same with "hormigon" and "moldaje", and these are the tags
                // resultadopagina checks.
                mInterstitialAd2.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                        // The stored "pais" value, with R.string.chile as the default, is what
                        // gets passed to ConfirmarPaginaExterna. resultadopagina writes the chosen
                        // country back under the same key.
                        SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String nombre = prefere2.getString("pais", getString(R.string.chile));

                        // The new object is not stored. The activity, which implements
                        // actualizarpagina, is passed in twice.
                        ConfirmarPaginaExterna confirmar1=new ConfirmarPaginaExterna(Main53Activity.this,Main53Activity.this, nombre,"relleno");

                    }});
                // Same as ad 2, but for the hormigon page.
                mInterstitialAd3.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        mInterstitialAd3.loadAd(new AdRequest.Builder().build());
                        SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String nombre = prefere2.getString("pais", getString(R.string.chile));

                        ConfirmarPaginaExterna confirmar1=new ConfirmarPaginaExterna(Main53Activity.this,Main53Activity.this, nombre,"hormigon");

                    }});
                // Same as ad 2, but for the moldaje page.
                mInterstitialAd4.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        mInterstitialAd4.loadAd(new AdRequest.Builder().build());
                        SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String nombre = prefere2.getString("pais", getString(R.string.chile));

                        ConfirmarPaginaExterna confirmar1=new ConfirmarPaginaExterna(Main53Activity.this,Main53Activity.this, nombre,"moldaje");

                    }});




                // These lookups must come before ActualizarDatos, which sets text on the three
                // verprecio buttons and on preuni.
                relleno = (TextView)  findViewById(R.id.relleno);
                hormigon = (TextView) findViewById(R.id.hormigon);
                moldaje = (TextView) findViewById(R.id.moldaje);
                unidad1 = (TextView)  findViewById(R.id.unidad1);
                unidad2 = (TextView) findViewById(R.id.unidad2);
                unidad3 = (TextView) findViewById(R.id.unidad3);
                verpreciorelleno= (Button) findViewById(R.id.verpreciorelleno);
                verpreciohormigon= (Button) findViewById(R.id.verpreciohormigon);
                verpreciomoldaje= (Button) findViewById(R.id.verpreciomoldaje);
                precio1 = (EditText) findViewById(R.id.precio1);
                precio2 = (EditText) findViewById(R.id.precio2);
                precio3 = (EditText) findViewById(R.id.precio3);
                largomuro = (EditText) findViewById(R.id.largomuro);
                preuni = (TextView) findViewById(R.id.preuni);

                // Row labels: relleno and moldaje come from resources, hormigon from the intent.
                String relleno1 = getString(R.string.Valrell);
                String horm1 = getIntent().getStringExtra("horm");
                String molda = getString(R.string.Valmold);

                // Unit suffixes for the three rows, exactly as the previous screen sent them.
                String unidad1read = getIntent().getStringExtra("uni1");
                String unidad2read = getIntent().getStringExtra("uni2");
                String unidad3read = getIntent().getStringExtra("uni3");


                // ActualizarDatos parses "factor" with Double.parseDouble and builds a Locale from
                // "idioma" and "sigla", so these keys need stored values before this screen opens.
                SharedPreferences prefere=getSharedPreferences("datos", Context.MODE_PRIVATE);
                idi=prefere.getString("idioma","");
                sig=prefere.getString("sigla","");
                fac=prefere.getString("factor","");
                cod=prefere.getString("codigo","");
                // signo has not been read yet at this point, so the preuni text this call sets is
                // replaced a few lines below.
                ActualizarDatos(idi,sig,fac,cod,signo);

                relleno.setText(relleno1);
                hormigon.setText(horm1);
                moldaje.setText(molda);
                unidad1.setText(unidad1read);
                unidad2.setText(unidad2read);
                unidad3.setText(unidad3read);

                SharedPreferences prefere2=getSharedPreferences("datos", Context.MODE_PRIVATE);
                signo=prefere2.getString("signo","");
                // Sets preuni again now that signo holds the stored sign.
                preuni.setText(getString(R.string.PreUni)+" "+signo);

                // Shows the length-unit label next to the wall-length field.
                ActualizarUnidades();
            }

    /**
     * Shows the no-connection message as a long snackbar anchored on the root layout, with
     * recoloured, centred text. Avanzar uses it when the connection check fails, while the three
     * price buttons use a toast instead.
     */
    public void snackbarfuncion(){
        Snackbar snackbar=Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);

        // The cast needs the snackbar's root view to be a SnackbarLayout; snackbar_text is the
        // library's own message TextView id.
        Snackbar.SnackbarLayout snackbarView=(Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView=(TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();}

    /**
     * Forward action, taking a View so it can serve as a click handler. It checks the three prices
     * in order and builds the intent for Main54Activity. Subscribers then start it at once. Free
     * users first pass the connection check, then see ad 1, whose close listener rebuilds the
     * intent and starts it.
     */
    public void Avanzar (View view) {
                // Guardando en las variables locales los valores de Precio corrida
                String Precio11 = precio1.getText().toString();
                String Precio22 = precio2.getText().toString();
                String Precio33 = precio3.getText().toString();
                String largo = largomuro.getText().toString();

                // Each price must be non-empty, and not a lone ".", before it is parsed. The
                // nesting means a missing fill price hides any message about the later fields.
                if (Precio11.isEmpty() | Precio11.equals(".")) {
                    // Each failing check shows its own toast and returns without starting
                    // anything. Because of the nesting, only the first bad field is reported.
                    Toast.makeText(this, R.string.Valprerell, Toast.LENGTH_SHORT).show();
                } else {
                    // Se pasa a formato double
                    double P1 = Double.parseDouble(Precio11);
                    if (Precio22.isEmpty() | Precio22.equals(".") ){
                        Toast.makeText(this, R.string.Valprehor, Toast.LENGTH_SHORT).show();
                    } else {
                        double P2 = Double.parseDouble(Precio22);
                        if (Precio33.isEmpty() | Precio33.equals(".")) {
                            Toast.makeText(this, R.string.Valpremold, Toast.LENGTH_SHORT).show();
                        } else {
                            double P3 = Double.parseDouble(Precio33);

                            // The same labels and quantities as in onCreate, read again from the
                            // intent because they are not kept in fields.
                            String relleno1 = getString(R.string.Valrell);
                            String horm1 = getIntent().getStringExtra("horm");
                            String molda = getString(R.string.Valmold);

                            // These are per-length values; they are scaled below only when a
                            // length was entered.
                            double cantidad1 = getIntent().getDoubleExtra("cantidad1", 0);
                            double cantidad2 = getIntent().getDoubleExtra("cantidad2", 0);
                            double cantidad3 = getIntent().getDoubleExtra("cantidad3", 0);

                            Intent mainInt5 = new Intent(Main53Activity.this, Main54Activity.class );
                            mainInt5.putExtra("rell",relleno1);
                            mainInt5.putExtra("horm",horm1);
                            mainInt5.putExtra("mold",molda);
                            // Same unit choice as in the ad 1 listener: per-length labels with no
                            // length, total labels otherwise.
                            if (largo.isEmpty() | largo.equals(".")){
                                String r = new String(" [m³/m] ");
                                String h = new String( " [m³/m] ");
                                String m = new String( " [m²/m] ");
                                mainInt5.putExtra("uni1",r);
                                mainInt5.putExtra("uni2",h);
                                mainInt5.putExtra("uni3",m);
                            }else{
                                String r = new String(" [m³] ");
                                String h = new String( " [m³] ");
                                String m = new String( " [m²] ");
                                mainInt5.putExtra("uni1",r);
                                mainInt5.putExtra("uni2",h);
                                mainInt5.putExtra("uni3",m);
                            }
                            // Prices go out as the doubles parsed above, before any ad or
                            // connection step.
                            mainInt5.putExtra("precio1",P1);
                            mainInt5.putExtra("precio2",P2);
                            mainInt5.putExtra("precio3",P3);


                                // Example with no length: cantidad2 = 0.125 gives 12.5, Math.round
                                // gives 13, and "0.13" is sent.
                                if (largo.isEmpty() | largo.equals(".") ) {
                                    mainInt5.putExtra("cantidad1", String.valueOf(Math.round(cantidad1 * 100) / 100.0));
                                    mainInt5.putExtra("cantidad2", String.valueOf(Math.round(cantidad2 * 100) / 100.0));
                                    mainInt5.putExtra("cantidad3", String.valueOf(Math.round(cantidad3 * 100) / 100.0));
                                }else {
                                    double Lar = Double.parseDouble(largo);
                                    double c1 = (Math.round(cantidad1 * Lar * 100) / 100.0);
                                    double c2 = (Math.round(cantidad2 * Lar * 100) / 100.0);
                                    double c3 = (Math.round(Lar * cantidad3 * 100) / 100.0);
                                    mainInt5.putExtra("cantidad1", String.valueOf(c1));
                                    mainInt5.putExtra("cantidad2", String.valueOf(c2));
                                    mainInt5.putExtra("cantidad3", String.valueOf(c3));
                                }


                            // suscripcion is read again from the intent, and the shared field is
                            // updated with it.
                            Intent datos=getIntent();
                            suscripcion=datos.getStringExtra("suscripcion");
                            // Only free users go through the connection check; the subscriber
                            // branch starts the activity without it.
                            if (suscripcion.equals("NO")) {
                                // The prepared intent is given to ConexionInternet2, and
                                // cuandoHayInternet receives an Intent as mainint5, which is the
                                // one started on the no-ad path.
                                new ConexionInternet2(this,mainInt5, new ConexionInternet2.EntoncesHacer() {
                                    @Override
                                    public void cuandoHayInternet(Intent mainint5) {
                                        // If ad 1 has not loaded, the user is not held up and the
                                        // activity starts directly. If it has loaded, only the ad
                                        // is shown, and its close listener does the start.
                                        if (mInterstitialAd1.isLoaded()) {
                                            mInterstitialAd1.show();
                                        } else {
                                            // On this path the flag is added here; on the ad path
                                            // the listener adds it.
                                            mainint5.putExtra("suscripcion", suscripcion);
                                            startActivity(mainint5);
                                        }

                                    }
                                    // When the check reports no connection, only the snackbar
                                    // appears and nothing is started.
                                    @Override
                                    public void cuandoNOHayInternet() {
                                        snackbarfuncion();

                                    }

                                }).execute();
                            }else{
                                // Subscribers skip both the connection check and the ads.
                                mainInt5.putExtra("suscripcion",suscripcion);

                                startActivity(mainInt5);
                            }

                        }
                    }
                }
            }

    /**
     * Price-page action for relleno. After VerificarInternet reports a connection, free users get
     * ad 2 first, and its close listener opens the confirmation. Subscribers, or free users whose
     * ad has not loaded, go straight to ConfirmarPaginaExterna with the tag "relleno".
     */
    public void Verpreciorelleno(View view) {

        // The field nombre inside the callback is set but never read by the callback methods.
        new VerificarInternet(Main53Activity.this, new VerificarInternet.EntoncesHacer() {
            String nombre = getString(R.string.muroencantilever);
            @Override
            public void cuandoHayInternet() {
                Intent datosverpre;
                datosverpre=getIntent();
                // Also refreshes the shared suscripcion field from the intent.
                suscripcion=datosverpre.getStringExtra("suscripcion");
                if (suscripcion.equals("NO")) {
                    // Shows ad 2 only when it has finished loading; otherwise the page flow runs
                    // at once, so the tap never does nothing.
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                    } else {
                        SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        // nombre2 is the last country stored under "pais", with R.string.chile as
                        // the default.
                        String nombre2 = prefere2.getString("pais", getString(R.string.chile));

                        ConfirmarPaginaExterna confirmar1 = new ConfirmarPaginaExterna(Main53Activity.this, Main53Activity.this, nombre2, "relleno");
                    }
                }else{
                    // The subscriber path goes to the same confirmation without any ad.
                    SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                    String nombre2 = prefere2.getString("pais", getString(R.string.chile));

                    ConfirmarPaginaExterna confirmar1 = new ConfirmarPaginaExterna(Main53Activity.this, Main53Activity.this, nombre2, "relleno");
                }
            }
            // With no connection, only a short toast appears and no ad or page is opened.
            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main53Activity.this, R.string.SinCon, Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }


    /**
     * Same flow as Verpreciorelleno, using ad 3 and the tag "hormigon", which selects the hormigon
     * branch in resultadopagina.
     */
    public void Verpreciohormigon(View view) {

        new VerificarInternet(Main53Activity.this, new VerificarInternet.EntoncesHacer() {
            String nombre=getString(R.string.muroencantilever);
            @Override
            public void cuandoHayInternet() {
                Intent datosverpre;
                datosverpre=getIntent();
                suscripcion=datosverpre.getStringExtra("suscripcion");
                // The ad 3 show and the fallback must both use "hormigon" so the page matches the
                // tapped button.
                if (suscripcion.equals("NO")) {

                    if (mInterstitialAd3.isLoaded()) {
                        mInterstitialAd3.show();
                    } else {
                        SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String nombre2 = prefere2.getString("pais", getString(R.string.chile));

                        ConfirmarPaginaExterna confirmar1 = new ConfirmarPaginaExterna(Main53Activity.this, Main53Activity.this, nombre2, "hormigon");
                    }
                }else{
                    SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                    String nombre2 = prefere2.getString("pais", getString(R.string.chile));

                    ConfirmarPaginaExterna confirmar1 = new ConfirmarPaginaExterna(Main53Activity.this, Main53Activity.this, nombre2, "hormigon");
                }
            }
            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main53Activity.this, R.string.SinCon, Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }


    /**
     * Same flow again, using ad 4 and the tag "moldaje". resultadopagina treats any tag other than
     * "relleno" or "hormigon" as this case.
     */
    public void Verpreciomoldaje(View view) {

        new VerificarInternet(Main53Activity.this, new VerificarInternet.EntoncesHacer() {
            String nombre=getString(R.string.muroencantilever);
            @Override
            public void cuandoHayInternet() {
                Intent datosverpre;
                datosverpre=getIntent();
                suscripcion=datosverpre.getStringExtra("suscripcion");
                // The ad 4 show and both direct paths lead to the same "moldaje" confirmation.
                if (suscripcion.equals("NO")) {
                    if (mInterstitialAd4.isLoaded()) {
                        mInterstitialAd4.show();
                    } else {

                        SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String nombre2 = prefere2.getString("pais", getString(R.string.chile));

                        ConfirmarPaginaExterna confirmar1 = new ConfirmarPaginaExterna(Main53Activity.this, Main53Activity.this, nombre2, "moldaje");
                    }
                }else{
                    SharedPreferences prefere2 = getSharedPreferences("datos", Context.MODE_PRIVATE);
                    String nombre2 = prefere2.getString("pais", getString(R.string.chile));

                    ConfirmarPaginaExterna confirmar1 = new ConfirmarPaginaExterna(Main53Activity.this, Main53Activity.this, nombre2, "moldaje");
                }
            }
            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main53Activity.this, R.string.SinCon, Toast.LENGTH_SHORT).show();
            }
        }).execute();

    }



    /**
     * Refreshes currency data, applies the idle timeout and refreshes the length unit, so
     * preference changes made elsewhere show on return. Unlike onCreate, signo is read before
     * ActualizarDatos here, so preuni gets the stored sign directly.
     */
    @Override
            protected void onResume() {
                SharedPreferences prefere=getSharedPreferences("datos", Context.MODE_PRIVATE);
                idi=prefere.getString("idioma","");
                sig=prefere.getString("sigla","");
                fac=prefere.getString("factor","");
                cod=prefere.getString("codigo","");
                signo=prefere.getString("signo","");
                ActualizarDatos(idi,sig,fac,cod,signo);
                //****Código para resetear la aplicación después de 4.5 horas****
            SharedPreferences prefe=getSharedPreferences("datos",Context.MODE_PRIVATE);
            // "tiempo" is written both here and in onPause. If it was never saved, the default 0
            // makes the difference below larger than the limit.
            long datoG=prefe.getLong("tiempo",0); //Débo guardar al cerrar la app
            long tiempoactual= System.currentTimeMillis();

            // 16200000 ms = 4.5 h × 3600 s × 1000 ms. When more than that has passed since the
            // stored time, the app restarts from MainSplashActivity.
            if (tiempoactual-datoG>16200000){
                Intent ventanaprincipal = new Intent(this,MainSplashActivity.class);
                startActivity(ventanaprincipal);
                // finishAffinity closes this activity and those below it in the task, so Back does
                // not lead to screens from the old session.
                finishAffinity();
            }else{
                // Within the limit, the current time is stored, so the timeout counts from the
                // latest resume or pause. commit writes it synchronously.
                SharedPreferences.Editor editar=prefe.edit();
                editar.putLong("tiempo",tiempoactual);
                editar.commit();
            }
            //****Fin Código para resetear la aplicación después de 4.5 horas****

                ActualizarUnidades();


                // The superclass call comes after the activity's own refresh and timeout check.
                super.onResume();
            }
            /**
             * Stores the time the screen is left, which onResume compares against. commit writes
             * it before the pause finishes.
             */
            protected void onPause() {
                SharedPreferences.Editor prefere=getSharedPreferences("datos", Context.MODE_PRIVATE).edit();
                prefere.putLong("tiempo",System.currentTimeMillis());
                prefere.commit();
                super.onPause();
            }


            /**
             * Inflates R.menu.overflow; returning true lets the menu be shown.
             */
            @Override
            public boolean onCreateOptionsMenu(Menu menu) {
                // Inflate the menu; this adds items to the action bar if it is present.
                getMenuInflater().inflate(R.menu.overflow, menu);
                return true;
            }

            /**
             * Each currency item writes five keys: "factor" from a resource string, the ISO
             * currency code, the language and country for the Locale, and the display sign. The
             * stu and mks items write unit names and their factors as strings. Premium opens
             * PremiumActivity. For every item, including unknown ones, the preferences are then
             * read again and both labels are refreshed.
             */
            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                // Handle item selection
                int id = item.getItemId();
                // These locals hide the fields with the same names, so the fields keep their old
                // values until the next onResume.
                String idi,sig,fac,cod,simb;
                SharedPreferences preferencias= getSharedPreferences("datos", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferencias.edit();

                // Example: pesoargentino stores "es" and "AR", so ActualizarDatos builds
                // Locale("es","AR") and formats the ranges in that locale's currency style, with
                // "ARS" inside the Ref label.
                if (id == R.id.pesoargentino) {
                    editor.putString("factor",getString(R.string.ArgentinoPeso));
                    editor.putString("codigo","ARS");
                    editor.putString("idioma","es");
                    editor.putString("sigla","AR");
                    editor.putString("signo","$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();}

                else if(id == R.id.dolaraustraliano) {
                    editor.putString("factor", getString(R.string.AustralianoDolar));
                    editor.putString("codigo", "AUD");
                    editor.putString("idioma", "en");
                    editor.putString("sigla", "AU");
                    editor.putString("signo", "$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.boliviano) {
                    editor.putString("factor",getString(R.string.BolivianoMoneda));
                    editor.putString("codigo","BOB");
                    editor.putString("idioma","es");
                    editor.putString("sigla","BO");
                    editor.putString("signo","Bs");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.realbrasileno) {
                    editor.putString("factor",getString(R.string.BrasilenoReal));
                    editor.putString("codigo","BRL");
                    editor.putString("idioma","pt");
                    editor.putString("sigla","BR");
                    editor.putString("signo","R$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.dolarcanadiense) {
                    editor.putString("factor", getString(R.string.CanadienseDolar));
                    editor.putString("codigo", "CAD");
                    editor.putString("idioma", "en");
                    editor.putString("sigla", "CA");
                    editor.putString("signo", "C$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                }

                else if(id == R.id.francosuizo) {
                    editor.putString("factor", getString(R.string.SuizoFranco));
                    editor.putString("codigo", "CHF");
                    editor.putString("idioma", "de");
                    editor.putString("sigla", "CH");
                    editor.putString("signo", "CHF");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.pesochileno) {
                    editor.putString("factor",getString(R.string.ChilenoPeso));
                    editor.putString("codigo","CLP");
                    editor.putString("idioma","es");
                    editor.putString("sigla","CL");
                    editor.putString("signo","$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }

                else if(id == R.id.pesocolombiano) {
                    editor.putString("factor",getString(R.string.ColombianoPeso));
                    editor.putString("codigo","COP");
                    editor.putString("idioma","es");
                    editor.putString("sigla","CO");
                    editor.putString("signo","$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.pesocubano) {
                    editor.putString("factor",getString(R.string.CubanoPeso));
                    editor.putString("codigo","CUP");
                    editor.putString("idioma","es");
                    editor.putString("sigla","CU");
                    editor.putString("signo","$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.pesodominicano) {
                    editor.putString("factor",getString(R.string.DominicanoPeso));
                    editor.putString("codigo","DOP");
                    editor.putString("idioma","es");
                    editor.putString("sigla","DO");
                    editor.putString("signo","RD$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.euro) {
                    editor.putString("factor",getString(R.string.EuroMoneda));
                    editor.putString("codigo","EUR");
                    editor.putString("idioma","es");
                    editor.putString("sigla","ES");
                    editor.putString("signo","€");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }

                else if(id == R.id.pesomexicano) {
                    editor.putString("factor",getString(R.string.MexicanoPeso));
                    editor.putString("codigo","MXN");
                    editor.putString("idioma","es");
                    editor.putString("sigla","MX");
                    editor.putString("signo","$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.solperuano) {
                    editor.putString("factor",getString(R.string.PeruanoSol));
                    editor.putString("codigo","PEN");
                    editor.putString("idioma","es");
                    editor.putString("sigla","PE");
                    editor.putString("signo","S/");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.guarani) {
                    editor.putString("factor",getString(R.string.GuaraniMoneda));
                    editor.putString("codigo","PYG");
                    editor.putString("idioma","es");
                    editor.putString("sigla","PY");
                    editor.putString("signo","Gs");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.dolarestadounidense) {
                    editor.putString("factor",getString(R.string.EstadounidenseDolar));
                    editor.putString("codigo","USD");
                    editor.putString("idioma","en");
                    editor.putString("sigla","US");
                    editor.putString("signo","$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.pesouruguayo) {
                    editor.putString("factor",getString(R.string.UruguayoPeso));
                    editor.putString("codigo","UYU");
                    editor.putString("idioma","es");
                    editor.putString("sigla","UY");
                    editor.putString("signo","$");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else if(id == R.id.bolivarsoberano){
                    editor.putString("factor",getString(R.string.SoberanoBolivar));
                    editor.putString("codigo","VEF");
                    editor.putString("idioma","es");
                    editor.putString("sigla","VE");
                    editor.putString("signo","Bs");
                    editor.commit();
                    Toast.makeText(this, R.string.Moneda,Toast.LENGTH_SHORT).show();}


                else if(id==R.id.stu){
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
                    Toast.makeText(this, R.string.Unidad,Toast.LENGTH_SHORT).show();
                }


                else if(id==R.id.mks){
                    editor.putString("long","m");
                    editor.putString("faclong","1");
                    editor.putString("fuer","KN");
                    // Factors are stored as Strings, so whatever reads them has to parse them.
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
                    Toast.makeText(this, R.string.Unidad,Toast.LENGTH_SHORT).show();}

                else if(id==R.id.Premium){
                    startActivity(new Intent(this,PremiumActivity.class));
                }

                // Read again after the commit above so the labels show the new choice at once.
                SharedPreferences prefe=getSharedPreferences("datos", Context.MODE_PRIVATE);
                idi=prefe.getString("idioma","");
                sig=prefe.getString("sigla","");
                fac=prefe.getString("factor","");
                cod=prefe.getString("codigo","");
                simb=prefe.getString("signo","");
                ActualizarDatos(idi,sig,fac,cod,simb);
                ActualizarUnidades();




                // No branch returns true by itself; the result always comes from the superclass.
                return super.onOptionsItemSelected(item);
            }


            /**
             * Fills the three reference-price buttons and the preuni label. The "factor"
             * preference scales fixed base ranges, and NumberFormat for Locale(idiom, sig) formats
             * both ends of each range. The hormigon range depends on Hm and cuant from the intent.
             */
            public void ActualizarDatos(String idiom,String sig,String fac,String codig,String simb){

                // The language and country come from the menu choices, for example "pt" and "BR".
                Locale locale=new Locale(idiom,sig);
                NumberFormat currency= NumberFormat.getCurrencyInstance(locale);
                // The factor is stored as a String, so it is parsed on every call.
                double factor=Double.parseDouble(fac);

                // Parámetros de Relleno
                double relleno1 = (factor*1700);
                // The relleno range runs from factor × 1700 to factor × 17200. With factor 2, the
                // button shows the Valref text, the currency code, and then 3400 to 34400 in the
                // locale's currency format.
                double relleno2 = (factor*17200);
            String rell = new String(getString(R.string.Valref)+" Ref(" + codig + "):" +currency.format(relleno1) +"-" + currency.format(relleno2));

            // horm1 starts at 0.0 because one branch below leaves it unset; horm1menor is set on
            // every path.
            Intent datoshor = getIntent();
            double horm1 = 0.0;
            double horm1menor;

            // Hm and cuant default to 0 when absent, which selects the first table and its first
            // band.
            double Hm = datoshor.getDoubleExtra("Hm", 0);
            double Cuant = datoshor.getDoubleExtra("cuant", 0);


                // Two tables of base values, split at Hm = 3, with 3 itself in the first table. In
                // each table, cuant is banded in steps of 10 up to 200, and each band sets a lower
                // end (horm1menor) and an upper end (horm1). Example: Hm = 4 and cuant = 25 use
                // the second table's "< 30" band, giving factor × 67500 to factor × 88400.
                if (Hm<=3){
                    if (Cuant<10) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 56100);
                        horm1 = (factor * 74900);
                    }else if (Cuant<20) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 62000);
                        horm1 = (factor * 82000);
                    }else if (Cuant<30) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 68600);
                        horm1 = (factor * 89200);
                    }else if (Cuant<40) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 75200);
                        horm1 = (factor * 96400);
                    }else if (Cuant<50) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 81800);
                        horm1 = (factor * 103600);
                    }else if (Cuant<60) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 88500);
                        horm1 = (factor * 110800);
                    }else if (Cuant<70) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 95100);
                        horm1 = (factor * 118000);
                    }else if (Cuant<80) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 101700);
                        horm1 = (factor * 125200);
                    }else if (Cuant<90) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 108300);
                        horm1 = (factor * 132400);
                    }else if (Cuant<100) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 114900);
                        horm1 = (factor * 139600);
                    }else if (Cuant<110) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 121500);
                        horm1 = (factor * 146800);
                    }else if (Cuant<120) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 128100);
                        horm1 = (factor * 154000);
                    }else if (Cuant<130) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 134700);
                        horm1 = (factor * 161200);
                    }else if (Cuant<140) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 141300);
                        horm1 = (factor * 168400);
                    }else if (Cuant<150) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 147900);
                        horm1 = (factor * 175600);
                    }else if (Cuant<160) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 154600);
                        horm1 = (factor * 182800);
                    }else if (Cuant<170) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 161200);
                        horm1 = (factor * 190000);
                    }else if (Cuant<180) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 167800);
                        horm1 = (factor * 197200);
                    }else if (Cuant<190) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 174400);
                        horm1 = (factor * 204400);
                    }else if (Cuant<200) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 181000);
                        horm1 = (factor * 211600);
                    }else {horm1menor = (factor * 187600);}

                }else {
                    // Same bands as above, with the base values used when Hm is above 3.
                    if (Cuant<10) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 54400);
                        horm1 = (factor * 73500);
                    }else if (Cuant<20) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 60600);
                        horm1 = (factor * 80900);
                    }else if (Cuant<30) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 67500);
                        horm1 = (factor * 88400);
                    }else if (Cuant<40) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 74400);
                        horm1 = (factor * 95800);
                    }else if (Cuant<50) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 81200);
                        horm1 = (factor * 103300);
                    }else if (Cuant<60) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 88100);
                        horm1 = (factor * 110700);
                    }else if (Cuant<70) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 95000);
                        horm1 = (factor * 118200);
                    }else if (Cuant<80) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 101800);
                        horm1 = (factor * 125700);
                    }else if (Cuant<90) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 108700);
                        horm1 = (factor * 133100);
                    }else if (Cuant<100) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 115600);
                        horm1 = (factor * 140600);
                    }else if (Cuant<110) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 122400);
                        horm1 = (factor * 148800);
                    }else if (Cuant<120) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 129300);
                        horm1 = (factor * 155500);
                    }else if (Cuant<130) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 136200);
                        horm1 = (factor * 162900);
                    }else if (Cuant<140) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 143100);
                        horm1 = (factor * 170400);
                    }else if (Cuant<150) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 149900);
                        horm1 = (factor * 177900);
                    }else if (Cuant<160) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 156800);
                        horm1 = (factor * 185300);
                    }else if (Cuant<170) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 163700);
                        horm1 = (factor * 192800);
                    }else if (Cuant<180) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 170500);
                        horm1 = (factor * 200200);
                    }else if (Cuant<190) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 177400);
                        horm1 = (factor * 207700);
                    }else if (Cuant<200) {
                        // Parámetros de Hormigón
                        horm1menor = (factor * 184300);
                        horm1 = (factor * 215100);
                    }else {horm1menor = (factor * 191100);}
                }

                // Parámetros de Hormigón



                String horm2;
                // The same 200 limit as the tables: below it the label shows a range, and from 200
                // up it shows only "> lower end".
                if (Cuant<200){
                horm2 = getString(R.string.Valref)+" Ref(" + codig + "):" + currency.format(horm1menor) +"-" + currency.format(horm1);
                }else{
                horm2 = getString(R.string.Valref)+" Ref(" + codig + "): >" + currency.format(horm1menor);
                }


            // Parámetros de Moldaje
            double molda1 = (factor*5000);
            // The moldaje range runs from factor × 5000 to factor × 6200 and does not depend on Hm
            // or cuant.
            double molda2 = (factor*6200);
            String molda=new String(getString(R.string.Valref)+" Ref(" + codig + "):" +currency.format(molda1) +"-" + currency.format(molda2));



            // These writes need the views looked up in onCreate, so this method must not run
            // before that point.
            verpreciorelleno.setText(rell);
            verpreciohormigon.setText(horm2);
            verpreciomoldaje.setText(molda);

                // simb is the display sign, placed after the PreUni text.
                preuni.setText(getString(R.string.PreUni)+" "+simb);


            }


    /**
     * Shows the current length unit from the "long" preference beside the wall-length prompt, so
     * it follows changes made by the stu and mks menu items.
     */
    public void ActualizarUnidades(){
                // The view is looked up again on every call and kept in a field.
                totalpresupuesto = (TextView) findViewById(R.id.totalpresupuesto);
                SharedPreferences inter = getSharedPreferences("datos", Context.MODE_PRIVATE);

                //Leyendo los valores desde prefs
                longitud = inter.getString("long", "");


                // For example, with "long" = "m" the text is LarMur, then " [m] ", then LargMuro.
                totalpresupuesto.setText(getString(R.string.LarMur)+" ["+longitud+"] "+getString(R.string.LargMuro));


            }



            /**
             * The actualizarpagina callback. It saves the chosen country under "pais", so the next
             * price tap passes that country on. It then builds a page address from the country and
             * the tag ("relleno", "hormigon", or any other value as moldaje) and opens it with an
             * ACTION_VIEW intent.
             */
            @Override
    public void resultadopagina(String pais, String donde) {

                // Committed before the page opens, so the next Verprecio call reads this country.
                SharedPreferences prefere2=getSharedPreferences("datos", Context.MODE_PRIVATE);
                SharedPreferences.Editor donde2=prefere2.edit();
                donde2.putString("pais",pais);
                donde2.commit();
                String dir = "";


                // Countries with their own site layout get a fixed address; the others build the
                // host name from the country name.
                if (donde.equals("relleno")){
                    if (pais.equals(getString(R.string.brasil))){
                        dir="http://www.brasil.geradordeprecos.info/reabilitacao/Preparacao_do_terreno/Movimento_de_terras_em_edificacao/Bases__enchimentos_e_compactacoes/Enchimento_do_tardoz_de_muro.html#gsc.tab=0";
                    }else if(pais.equals(getString(R.string.chile))){
                        // The country name becomes the subdomain. It is lowercased, NFD splits
                        // accented letters into a base letter and a combining mark, and the marks
                        // are removed as non-ASCII, so "Perú" becomes "peru".
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/rehabilitacion/Movimientos_de_tierra/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
                    }else if(pais.equals(getString(R.string.ecuador))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/rehabilitacion/Adecuacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
                    }else if(pais.equals(getString(R.string.españa))){
                        dir="http://www.generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html#gsc.tab=0";
                    }else if(pais.equals(getString(R.string.francia))){
                        dir="http://www.prix-construction.info/renovation/VRD_et_amenagements_exterieurs/Terrassement/Remblais_et_compactages/Remblai_a_l_arriere.html";
                    }else if(pais.equals(getString(R.string.guatemala))||pais.equals(getString(R.string.paraguay))||pais.equals(getString(R.string.uruguay))){
                        // These three countries share one path, and only the subdomain differs.
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/rehabilitacion/Preparacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
                    }
                    else{dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html";
                    }

                }else if(donde.equals("hormigon")) {
                    // hormigon pages differ by country in both the path segments and the page
                    // name, so this branch has more cases; the final else covers unlisted
                    // countries.
                    if (pais.equals(getString(R.string.brasil))) {
                        dir = "http://www.brasil.geradordeprecos.info/obra_nova/Urbanizacao_interna_do_lote/Contencoes/Muros_de_contencao/Muro_de_contencao_de_concreto_armado.html#gsc.tab=0";
                    } else if (pais.equals(getString(R.string.chile))) {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_lote/Contenciones/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
                    } else if (pais.equals(getString(R.string.ecuador))) {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
                    } else if (pais.equals(getString(R.string.españa))) {
                        dir = "http://www.generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
                    } else if (pais.equals(getString(R.string.francia))) {
                        dir = "http://www.prix-construction.info/construction_neuve/VRD_et_amenagements_exterieurs/Terrassement/Murs_de_soutenement/Mur_de_soutenement_en_beton_arme.html";
                    } else if (pais.equals(getString(R.string.argentina)) || pais.equals(getString(R.string.uruguay))) {
                        // Countries grouped with || share the same path; the name-derived
                        // subdomain still tells them apart.
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_lote/Muros_de_contencion/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
                    } else if (pais.equals(getString(R.string.mexico))) {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM020_Muro_de_contencion_de_concreto_refo.html";
                    } else if (pais.equals(getString(R.string.honduras))) {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Muros_de_contencion/Muros_de_contencion/UNM020_Muro_de_contencion_de_concreto_refo.html";
                    } else if (pais.equals(getString(R.string.colombia))) {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Contenciones/Muros_de_contencion/Muro_de_contencion_de_concreto_armado.html";
                    } else if (pais.equals(getString(R.string.peru)) || pais.equals(getString(R.string.panama))) {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Muros_de_contencion/Muros_de_contencion/Muro_de_contencion_de_concreto_armado.html";
                    } else if (pais.equals(getString(R.string.bolivia))) {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
                    } else if (pais.equals(getString(R.string.paraguay))) {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Muros_de_contencion/Muros_de_contencion/Muro_de_contencion_de_hormigon_armado.html";
                    } else {
                        dir = "http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + ".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/UNM020_Muro_de_contencion_de_concreto_refo.html";
                    }
                } else{
                    // moldaje pages, used for any tag that is neither "relleno" nor "hormigon".
                    if (pais.equals(getString(R.string.brasil))){
                        dir="http://www.brasil.geradordeprecos.info/obra_nova/Urbanizacao_interna_do_lote/Contencoes/Muros_de_contencao/UNM021_Sistema_de_escoramento_e_formas_par.html#gsc.tab=0";
                    }else if(pais.equals(getString(R.string.chile))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_lote/Contenciones/Muros_de_contencion/UNM021_Sistema_de_moldaje_para_muro_de_con.html";
                    }else if(pais.equals(getString(R.string.ecuador))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
                    }else if(pais.equals(getString(R.string.españa))){
                        dir="http://www.generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
                    }else if(pais.equals(getString(R.string.francia))){
                        dir="http://www.prix-construction.info/construction_neuve/VRD_et_amenagements_exterieurs/Terrassement/Murs_de_soutenement/ATS040_Systeme_de_coffrage_pour_mur_de_sou.html";
                    }else if(pais.equals(getString(R.string.argentina))||pais.equals(getString(R.string.uruguay))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_lote/Muros_de_contencion/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
                    }else if(pais.equals(getString(R.string.mexico))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_predio/Contenciones/Muros_de_contencion/UNM021_Sistema_de_cimbra_para_muro_de_cont.html";
                    }else if(pais.equals(getString(R.string.honduras))||pais.equals(getString(R.string.peru))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Muros_de_contencion/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
                    }else if(pais.equals(getString(R.string.colombia))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Contenciones/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
                    }else if(pais.equals(getString(R.string.panama))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_del_terreno/Muros_de_contencion/Muros_de_contencion/UNM021_Sistema_de_cimbra_para_muro_de_cont.html";
                    }else if(pais.equals(getString(R.string.bolivia))||pais.equals(getString(R.string.guatemala))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Contenciones/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
                    }else if(pais.equals(getString(R.string.paraguay))){
                        dir="http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")+".generadordeprecios.info/obra_nueva/Urbanizacion_interior_de_la_parcela/Muros_de_contencion/Muros_de_contencion/UNM021_Sistema_de_encofrado_para_muro_de_c.html";
                    }

                }


                // Uri.parse does no checking of the text; the result goes straight into an
                // ACTION_VIEW intent for an app that can open web addresses.
                Uri webaddress=Uri.parse(dir);
                Intent gotowebsite=new Intent(Intent.ACTION_VIEW, webaddress);
                // Opens the page outside this activity; on return, onResume runs the timeout check
                // and refreshes the labels.
                startActivity(gotowebsite);
    }


}
