/*
 * Collects prices for a sheet-pile wall budget and passes them, with quantities scaled by an
 * optional wall length, to Main63Activity. The launching intent supplies per-metre quantities,
 * item texts, unit labels, a preset price for the sheet piles and the suscripcion flag. Avanzar
 * validates the typed prices and builds the outgoing intent; when suscripcion is "NO" an
 * interstitial is shown first, and its onAdClosed rebuilds the same intent. The three
 * reference-price buttons check connectivity, may show their own interstitial, and then ask
 * ConfirmarPaginaExterna for a country; resultadopagina builds a page URI from that answer.
 * Currency and unit settings live in the "datos" SharedPreferences: the options menu writes them,
 * ActualizarDatos and ActualizarUnidades read them, and onPause/onResume keep a "tiempo" timestamp
 * between visits.
 */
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
 * Implements ConfirmarPaginaExterna.actualizarpagina so that the confirmation object built by the
 * price buttons can hand the chosen country and the category back through resultadopagina.
 */
public class Main62Activity extends AppCompatActivity implements ConfirmarPaginaExterna.actualizarpagina {

    /**
     * Labels for the four budget lines and their units, plus preuni, totalpresupuesto and the
     * non-editable sheet-pile price precio3, which ActualizarDatos fills from the currency factor.
     */
    private TextView relleno, transporte, tablestaca, tirante, unidad1, unidad2, unidad3, unidad4, verpreciotablestaca, preuni, totalpresupuesto, precio3;
    /**
     * Buttons whose text ActualizarDatos overwrites with a reference price range; tapping one runs
     * Verpreciorelleno, Verpreciotransporte or Verpreciotirante.
     */
    private Button verpreciorelleno, verpreciotransporte, verpreciotirante;
    /**
     * User inputs: the fill, transport and anchor prices and the optional wall length; an empty or
     * lone "." length switches the whole output to per-metre figures.
     */
    private EditText precio1, precio2, precio4, largomuro;
    /**
     * Row holding the anchor line; onCreate empties it when the incoming "tira" extra is 0.
     */
    private TableRow tabla;
    /**
     * One interstitial per flow (advance, fill, transport, anchor), each with its own listener, so
     * each flow has its own loaded ad and reloads it independently after closing.
     */
    private InterstitialAd mInterstitialAd1, mInterstitialAd2, mInterstitialAd3, mInterstitialAd4;
    /**
     * Banner ad, always requested but hidden unless suscripcion equals "NO".
     */
    private AdView aviso;
    /**
     * Cached copies of the "datos" preferences that feed ActualizarDatos; suscripcion is re-read
     * from the intent before each use, and longitud holds the length unit symbol used in the
     * wall-length label.
     */
    private String idi, sig, fac, cod, signo, suscripcion, longitud;
    /**
     * Anchor view for the no-connection snackbar in snackbarfuncion.
     */
    ConstraintLayout layout;
    LinearLayout linearlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main62);
        setTitle(R.string.murodetablestacas);


        // The SDK is initialised with the app id resource before any ad is loaded on this screen.
        MobileAds.initialize(this,getString(R.string.Ban));
        aviso=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        aviso.loadAd(adRequest);
        // The launching intent must carry "suscripcion", because equals is called on it directly;
        // only the literal "NO" counts as a free user.
        suscripcion=getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }

        layout=findViewById(R.id.layout);

        // All four interstitials load up front so that a loaded ad is likely ready when a button
        // is tapped; show() is only attempted after isLoaded() returns true.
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

        // Closing this ad finishes Avanzar's free-user path: the intent built there is not kept,
        // so this listener rebuilds it from the current field contents.
        mInterstitialAd1.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Requests the next ad at once, so a later tap on Avanzar can show one again.
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                // These fields are parsed without Avanzar's empty checks; this ad is shown only
                // from Avanzar after those checks have passed.
                String precio1_valor=precio1.getText().toString();
                String precio2_valor=precio2.getText().toString();
                String precio4_valor=precio4.getText().toString();
                String longitud0=largomuro.getText().toString();

                // A "tira" of 0 means the budget has no anchor line, so the anchor price is forced
                // to 0.0 whatever the hidden field holds.
                double tira=getIntent().getDoubleExtra("tira",0);
                if (tira==0){precio4_valor="0.0";}

                // Quantities per metre of wall: cantidad2 is a whole count in [Gl] and is never
                // scaled by length, while the other three are doubles.
                double cant1=getIntent().getDoubleExtra("cantidad1",0);
                int cant2=getIntent().getIntExtra("cantidad2",0);
                double cant3=getIntent().getDoubleExtra("cantidad3",0);
                double cant4=getIntent().getDoubleExtra("cantidad4",0);
                double p1,p2,p4;
                p1=Double.parseDouble(precio1_valor);
                p2=Double.parseDouble(precio2_valor);
                p4=Double.parseDouble(precio4_valor);
                // The item texts are forwarded unchanged, so Main63Activity shows the same
                // descriptions this screen received.
                Intent intencion=new Intent(Main62Activity.this,Main63Activity.class);
                String rell=getIntent().getStringExtra("rell");
                String trans=getIntent().getStringExtra("trans");
                String tan=getIntent().getStringExtra("table");
                String tira0=getIntent().getStringExtra("tir");
                intencion.putExtra("rell",rell);
                intencion.putExtra("trans",trans);
                intencion.putExtra("table",tan);
                intencion.putExtra("tir",tira0);
                // Unit labels follow the length field: without a length every figure is per metre
                // of wall ([m³/m], [m²/m], [m/m]); with a length they become totals ([m³], [m²],
                // [m]). [Gl] stays the same in both cases.
                if (longitud0.isEmpty()|longitud0.equals(".")) {
                    String uni1 = new String("[m\u00B3/m]");
                    String uni2 = new String("[Gl]");
                    String uni3 = new String("[m\u00B2/m]");
                    String uni4 = new String("[m/m]");
                    intencion.putExtra("uni1",uni1);
                    intencion.putExtra("uni2",uni2);
                    intencion.putExtra("uni3",uni3);
                    intencion.putExtra("uni4",uni4);
                }
                else{
                    String uni1 = new String("[m\u00B3]");
                    String uni2 = new String("[Gl]");
                    String uni3 = new String("[m\u00B2]");
                    String uni4 = new String("[m]");
                    intencion.putExtra("uni1",uni1);
                    intencion.putExtra("uni2",uni2);
                    intencion.putExtra("uni3",uni3);
                    intencion.putExtra("uni4",uni4);
                }
                // precio3 is not read from a field; the incoming extra is forwarded, so the
                // displayed precio3 text (factor times 42800 plus this extra) never reaches the
                // next screen.
                intencion.putExtra("precio1",p1);
                intencion.putExtra("precio2",p2);
                intencion.putExtra("precio3",getIntent().getDoubleExtra("precio3",0));
                intencion.putExtra("precio4",p4);
                double texto1,texto2,texto3,texto4;
                // Quantities are rounded to two decimals by scaling by 100, rounding, then
                // dividing. Without a length, cantidad1 = 0.837 gives round(83.7) = 84, which is
                // sent as "0.84".
                if (longitud0.isEmpty()|longitud0.equals(".")) {
                    texto1=Math.round(cant1*100);
                    intencion.putExtra("cant1",String.valueOf(texto1/100));
                    intencion.putExtra("cant2",String.valueOf(cant2));
                    texto3=Math.round(cant3*100);
                    intencion.putExtra("cant3",String.valueOf(texto3/100));
                    texto4=Math.round(cant4*100);
                    intencion.putExtra("cant4",String.valueOf(texto4/100));
                }
                else{
                    // With a length, each quantity is multiplied by it before rounding: length
                    // 12.5 and cantidad1 0.837 give 12.5×0.837×100 = 1046.25, which rounds to 1046
                    // and is sent as "10.46". texto2 carries cantidad3 and texto3 carries
                    // cantidad4, mapped to cant3 and cant4.
                    double lon=Double.parseDouble(longitud0);
                    texto1=Math.round((lon*cant1*100));
                    texto2=Math.round((lon*cant3*100));
                    texto3=Math.round((lon*cant4*100));
                    intencion.putExtra("cant1",String.valueOf(texto1/100));
                    intencion.putExtra("cant2",String.valueOf(cant2));
                    intencion.putExtra("cant3",String.valueOf(texto2/100));
                    intencion.putExtra("cant4",String.valueOf(texto3/100));
                }

                // Forwards "tira" so the next screen can also tell whether the anchor line exists,
                // and forwards suscripcion so the ad logic carries on there.
                intencion.putExtra("tira",tira);
                intencion.putExtra("suscripcion",suscripcion);

                startActivity(intencion);
            }
        });

        // Closing the fill-price ad continues the flow that Verpreciorelleno started, going on to
        // the same confirmation step used when no ad is shown.
        mInterstitialAd2.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                // The last country chosen is remembered in "pais"; the chile string resource is
                // the default before any choice.
                SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                String pais=config.getString("pais",getString(R.string.chile));
                // The object is not stored; whatever it does starts in its constructor, and the
                // answer returns through resultadopagina with the category "relleno".
                ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"relleno");
            }
        });

        // Same continuation as the fill ad, but for the transport category.
        mInterstitialAd3.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());
                SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                String pais=config.getString("pais",getString(R.string.chile));
                ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"transporte");
            }
        });

        // Same continuation as the fill ad, but for the anchor category "tirante".
        mInterstitialAd4.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd4.loadAd(new AdRequest.Builder().build());
                SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                String pais=config.getString("pais",getString(R.string.chile));
                ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"tirante");
            }
        });

        // Views must be found before ActualizarDatos runs, because it writes into the buttons,
        // preuni and precio3.
        relleno=(TextView)findViewById(R.id.relleno);
        transporte=(TextView)findViewById(R.id.transporte);
        tablestaca=(TextView)findViewById(R.id.tablestaca);
        tirante=(TextView)findViewById(R.id.tirante);
        unidad1=(TextView)findViewById(R.id.unidad1);
        unidad2=(TextView)findViewById(R.id.unidad2);
        unidad3=(TextView)findViewById(R.id.unidad3);
        unidad4=(TextView)findViewById(R.id.unidad4);
        verpreciorelleno=(Button)findViewById(R.id.verpreciorelleno);
        verpreciotransporte=(Button)findViewById(R.id.verpreciotransporte);
        verpreciotablestaca=(TextView)findViewById(R.id.verpreciotablestaca);
        verpreciotirante=(Button)findViewById(R.id.verpreciotirante);
        precio1=(EditText)findViewById(R.id.precio1);
        precio2=(EditText)findViewById(R.id.precio2);
        precio3=(TextView)findViewById(R.id.precio3);
        precio4=(EditText)findViewById(R.id.precio4);
        largomuro=(EditText)findViewById(R.id.largomuro);
        tabla=(TableRow)findViewById(R.id.tabla);
        preuni=(TextView)findViewById(R.id.preuni);

        // Sets the wall-length label from the stored length unit before the extras fill the rest
        // of the screen.
        ActualizarUnidades();

        // Item descriptions come from the previous screen, under the same keys that Avanzar
        // forwards.
        String texto1=getIntent().getStringExtra("rell");
        String texto2=getIntent().getStringExtra("trans");
        String texto3=getIntent().getStringExtra("table");
        String texto4=getIntent().getStringExtra("tir");

        // Initial unit labels come from the caller; they are recomputed only when the budget moves
        // on to Main63Activity.
        String uni1=getIntent().getStringExtra("uni1");
        String uni2=getIntent().getStringExtra("uni2");
        String uni3=getIntent().getStringExtra("uni3");
        String uni4=getIntent().getStringExtra("uni4");

        // Currency settings are read from preferences; an empty "factor" would make
        // Double.parseDouble throw inside ActualizarDatos, so the preference must already hold a
        // number when this screen opens.
        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
        idi=config.getString("idioma","");
        sig=config.getString("sigla","");
        fac=config.getString("factor","");
        cod=config.getString("codigo","");
        signo=config.getString("signo","");
        ActualizarDatos(idi,sig,fac,cod,signo);

        relleno.setText(texto1);
        transporte.setText(texto2);
        tablestaca.setText(texto3);
        tirante.setText(texto4);
        unidad1.setText(uni1);
        unidad2.setText(uni2);
        unidad3.setText(uni3);
        unidad4.setText(uni4);
        // The sheet-pile price is fixed from the factor and the incoming precio3, so its column
        // shows a text resource rather than a reference-range button.
        verpreciotablestaca.setText(getString(R.string.Valprecio));

        // When the budget has no anchors, the anchor row's children are removed; Avanzar and the
        // ad listener then substitute 0.0 for its price.
        double tira=getIntent().getDoubleExtra("tira",0);
        if (tira==0){
            tabla.removeAllViews();
        }
    }

    /**
     * Shows the no-connection message in a long snackbar over the main layout, with its text
     * recoloured and centred; used when Avanzar's connectivity check fails.
     */
    public void snackbarfuncion(){
        Snackbar goodsnack=Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG);
        View vista=goodsnack.getView();
        // The snackbar's root view is cast to SnackbarLayout so that its built-in message TextView
        // can be found and styled.
        Snackbar.SnackbarLayout snack=(Snackbar.SnackbarLayout)vista;
        TextView text1=snack.findViewById(R.id.snackbar_text);
        text1.setTextColor(Color.parseColor("#FFCDD2"));
        text1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        goodsnack.show();
    }

    /**
     * Checks the three price fields in order (fill, transport, anchor) and shows a toast for the
     * first empty one, or lone ".", so only one message appears per tap; parseDouble throws on
     * either.
     */
    public void Avanzar(View view) {
        String precio1_valor=precio1.getText().toString();
        String precio2_valor=precio2.getText().toString();
        String precio4_valor=precio4.getText().toString();
        String longitud0=largomuro.getText().toString();

        // Same rule as in the ad listener: without anchors the anchor price check always passes,
        // because "0.0" is neither empty nor ".".
        double tira=getIntent().getDoubleExtra("tira",0);
        if (tira==0){precio4_valor="0.0";}

        double cant1=getIntent().getDoubleExtra("cantidad1",0);
        int cant2=getIntent().getIntExtra("cantidad2",0);
        double cant3=getIntent().getDoubleExtra("cantidad3",0);
        double cant4=getIntent().getDoubleExtra("cantidad4",0);

        // The non-short-circuit | evaluates both tests; both are side-effect free, so the result
        // matches ||.
        if (precio1_valor.isEmpty() | precio1_valor.equals(".")){
            Toast.makeText(Main62Activity.this,R.string.Valprerell,Toast.LENGTH_SHORT).show();
        }
        else {
            double p1=Double.parseDouble(precio1_valor);
            if (precio2_valor.isEmpty() | precio2_valor.equals(".")){
                Toast.makeText(Main62Activity.this,R.string.Valpretrans,Toast.LENGTH_SHORT).show();
            }
            else {
                double p2=Double.parseDouble(precio2_valor);
                if (precio4_valor.isEmpty() | precio4_valor.equals(".")){
                    Toast.makeText(Main62Activity.this,R.string.Valpretir,Toast.LENGTH_SHORT).show();
                }
                else{
                    double p4=Double.parseDouble(precio4_valor);
                    // The outgoing intent is built the same way as in mInterstitialAd1's
                    // onAdClosed; a change to keys, units or rounding has to be made in both
                    // places.
                    Intent intencion=new Intent(this,Main63Activity.class);
                    String rell=getIntent().getStringExtra("rell");
                    String trans=getIntent().getStringExtra("trans");
                    String tan=getIntent().getStringExtra("table");
                    String tira0=getIntent().getStringExtra("tir");
                    intencion.putExtra("rell",rell);
                    intencion.putExtra("trans",trans);
                    intencion.putExtra("table",tan);
                    intencion.putExtra("tir",tira0);
                    // Same choice as in the listener: empty or "." length means per-metre units,
                    // anything else is parsed as the wall length.
                    if (longitud0.isEmpty()|longitud0.equals(".")) {
                        String uni1 = new String("[m\u00B3/m]");
                        String uni2 = new String("[Gl]");
                        String uni3 = new String("[m\u00B2/m]");
                        String uni4 = new String("[m/m]");
                        intencion.putExtra("uni1",uni1);
                        intencion.putExtra("uni2",uni2);
                        intencion.putExtra("uni3",uni3);
                        intencion.putExtra("uni4",uni4);
                    }
                    else{
                        String uni1 = new String("[m\u00B3]");
                        String uni2 = new String("[Gl]");
                        String uni3 = new String("[m\u00B2]");
                        String uni4 = new String("[m]");
                        intencion.putExtra("uni1",uni1);
                        intencion.putExtra("uni2",uni2);
                        intencion.putExtra("uni3",uni3);
                        intencion.putExtra("uni4",uni4);
                    }
                    intencion.putExtra("precio1",p1);
                    intencion.putExtra("precio2",p2);
                    intencion.putExtra("precio3",getIntent().getDoubleExtra("precio3",0));
                    intencion.putExtra("precio4",p4);
                    double texto1,texto2,texto3,texto4;
                    // Same two-decimal rounding as in the listener; the length branch multiplies
                    // before rounding, so the totals are not per-metre values multiplied after
                    // rounding.
                    if (longitud0.isEmpty()|longitud0.equals(".")) {
                        texto1=Math.round(cant1*100);
                        intencion.putExtra("cant1",String.valueOf(texto1/100));
                        intencion.putExtra("cant2",String.valueOf(cant2));
                        texto3=Math.round(cant3*100);
                        intencion.putExtra("cant3",String.valueOf(texto3/100));
                        texto4=Math.round(cant4*100);
                        intencion.putExtra("cant4",String.valueOf(texto4/100));
                    }
                    else{
                        // Only the empty and "." cases are screened for the length, so any other
                        // text must parse as a double here.
                        double lon=Double.parseDouble(longitud0);
                        texto1=Math.round((lon*cant1*100));
                        texto2=Math.round((lon*cant3*100));
                        texto3=Math.round((lon*cant4*100));
                        intencion.putExtra("cant1",String.valueOf(texto1/100));
                        intencion.putExtra("cant2",String.valueOf(cant2));
                        intencion.putExtra("cant3",String.valueOf(texto2/100));
                        intencion.putExtra("cant4",String.valueOf(texto3/100));
                    }

                    intencion.putExtra("tira",tira);
                    // Re-reads suscripcion from the intent rather than trusting the field, which
                    // onCreate also set from the same extra.
                    suscripcion=getIntent().getStringExtra("suscripcion");

                    // Users with any suscripcion other than "NO" go straight to the next screen,
                    // without a connectivity check or an ad.
                    if (!suscripcion.equals("NO")){
                        intencion.putExtra("suscripcion",suscripcion);
                        startActivity(intencion);
                    }
                    else {
                        // Free users go through a connectivity check first; ConexionInternet2
                        // receives the intent and hands it back to cuandoHayInternet.
                        ConexionInternet2 internet1=new ConexionInternet2(Main62Activity.this,intencion, new ConexionInternet2.EntoncesHacer() {
                            @Override
                            public void cuandoHayInternet(Intent intencion) {
                                // With a loaded ad, navigation is deferred to mInterstitialAd1's
                                // onAdClosed, which rebuilds the intent; with no loaded ad the
                                // intent handed back here is used directly.
                                if (mInterstitialAd1.isLoaded()) {
                                    mInterstitialAd1.show();
                                } else {
                                    // suscripcion is added here, not before the check, so both the
                                    // direct path and the ad listener put it on the intent they
                                    // start.
                                    intencion.putExtra("suscripcion",suscripcion);
                                    startActivity(intencion);
                                }
                            }

                            @Override
                            public void cuandoNOHayInternet() {
                                snackbarfuncion();
                            }
                        });
                        // The check runs asynchronously; one of the two callbacks above runs when
                        // it finishes.
                        internet1.execute();
                    }
                }
            }
        }
    }

    /**
     * Opens the fill reference-price flow: connectivity check, then a direct confirmation for
     * subscribers, or mInterstitialAd2 first for free users, with its onAdClosed continuing to the
     * same confirmation.
     */
    public void Verpreciorelleno(View view) {
        // No ad or page is attempted offline; cuandoNOHayInternet only shows a short toast, unlike
        // Avanzar's snackbar.
        VerificarInternet verificar=new VerificarInternet(this, new VerificarInternet.EntoncesHacer() {
            @Override
            public void cuandoHayInternet() {
                suscripcion=getIntent().getStringExtra("suscripcion");
                if (!suscripcion.equals("NO")){
                    SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                    String pais=config.getString("pais",getString(R.string.chile));
                    ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"relleno");
                }
                else {
                    // A free user with no loaded ad is not blocked: the confirmation opens
                    // directly, as for subscribers.
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                    } else {
                        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                        String pais=config.getString("pais",getString(R.string.chile));
                        ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"relleno");
                    }
                }
            }

            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main62Activity.this, R.string.SinCon,Toast.LENGTH_SHORT).show();
            }
        });
        verificar.execute();
    }

    /**
     * Same flow as Verpreciorelleno for the transport category, using mInterstitialAd3.
     */
    public void Verpreciotransporte(View view) {
        VerificarInternet verificar=new VerificarInternet(this, new VerificarInternet.EntoncesHacer() {
            @Override
            public void cuandoHayInternet() {
                suscripcion=getIntent().getStringExtra("suscripcion");
                if (!suscripcion.equals("NO")){
                    SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                    String pais=config.getString("pais",getString(R.string.chile));
                    ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"transporte");
                }
                else {
                    if (mInterstitialAd3.isLoaded()) {
                        mInterstitialAd3.show();
                    } else {
                        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                        String pais=config.getString("pais",getString(R.string.chile));
                        ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"transporte");
                    }
                }
            }

            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main62Activity.this, R.string.SinCon,Toast.LENGTH_SHORT).show();
            }
        });
        verificar.execute();
    }

    /**
     * Same flow as Verpreciorelleno for the anchor category "tirante", using mInterstitialAd4.
     */
    public void Verpreciotirante(View view) {
        VerificarInternet verificar=new VerificarInternet(this, new VerificarInternet.EntoncesHacer() {
            @Override
            public void cuandoHayInternet() {
                suscripcion=getIntent().getStringExtra("suscripcion");
                if (!suscripcion.equals("NO")){
                    SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                    String pais=config.getString("pais",getString(R.string.chile));
                    ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"tirante");
                }
                else {
                    if (mInterstitialAd4.isLoaded()) {
                        mInterstitialAd4.show();
                    } else {
                        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
                        String pais=config.getString("pais",getString(R.string.chile));
                        ConfirmarPaginaExterna confirmar=new ConfirmarPaginaExterna(Main62Activity.this,Main62Activity.this,pais,"tirante");
                    }
                }
            }

            @Override
            public void cuandoNOHayInternet() {
                Toast.makeText(Main62Activity.this, R.string.SinCon,Toast.LENGTH_SHORT).show();
            }
        });
        verificar.execute();
    }

    /**
     * Refreshes the currency texts from preferences on every return, since another screen may have
     * changed the currency while this one was hidden.
     */
    @Override
    protected void onResume() {
        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
        idi=config.getString("idioma","");
        sig=config.getString("sigla","");
        fac=config.getString("factor","");
        cod=config.getString("codigo","");
        signo=config.getString("signo","");
        ActualizarDatos(idi,sig,fac,cod,signo);
        // "tiempo" is written by onPause and by the else branch below; a missing value defaults to
        // 0, so the gap then counts from the epoch.
        long tiempo=config.getLong("tiempo",0);
        long tiempoactual=System.currentTimeMillis();
        // After a long absence the app restarts from the splash screen
        if ((tiempoactual-tiempo)>16200000L){
            Intent intentar=new Intent(this, MainSplashActivity.class);
            startActivity(intentar);
            finishAffinity();
        }
        else {
            // Within the limit, the timestamp is refreshed, so the limit is measured from the most
            // recent pause or resume.
            SharedPreferences.Editor guardar=config.edit();
            guardar.putLong("tiempo",tiempoactual);
            guardar.commit();
        }
        // Reloads the length unit label too, since the unit system may have been changed
        // elsewhere.
        ActualizarUnidades();
        super.onResume();
    }

    @Override
    protected void onPause() {
        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
        SharedPreferences.Editor guardar=config.edit();
        long t=System.currentTimeMillis();
        guardar.putLong("tiempo",t);
        guardar.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
        SharedPreferences.Editor guardar=config.edit();
        // commit() writes synchronously, so the reads in the ActualizarDatos call after the chain
        // already see the new values.
        if (id == R.id.pesoargentino) {
            guardar.putString("factor",getString(R.string.ArgentinoPeso));
            guardar.putString("codigo","ARS");
            guardar.putString("idioma","es");
            guardar.putString("sigla","AR");
            guardar.putString("signo","$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dolaraustraliano) {
            guardar.putString("factor",getString(R.string.AustralianoDolar));
            guardar.putString("codigo","AUD");
            guardar.putString("idioma","en");
            guardar.putString("sigla","AU");
            guardar.putString("signo","$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.boliviano) {
            guardar.putString("factor",getString(R.string.BolivianoMoneda));
            guardar.putString("codigo","BOB");
            guardar.putString("idioma","es");
            guardar.putString("sigla","BO");
            guardar.putString("signo","Bs");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.realbrasileno) {
            guardar.putString("factor",getString(R.string.BrasilenoReal));
            guardar.putString("codigo","BRL");
            guardar.putString("idioma","pt");
            guardar.putString("sigla","BR");
            guardar.putString("signo","R$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dolarcanadiense) {
            guardar.putString("factor",getString(R.string.CanadienseDolar));
            guardar.putString("codigo","CAD");
            guardar.putString("idioma","en");
            guardar.putString("sigla","CA");
            guardar.putString("signo","C$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.francosuizo) {
            guardar.putString("factor",getString(R.string.SuizoFranco));
            guardar.putString("codigo","CHF");
            guardar.putString("idioma","de");
            guardar.putString("sigla","CH");
            guardar.putString("signo","CHF");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesochileno) {
            guardar.putString("factor",getString(R.string.ChilenoPeso));
            guardar.putString("codigo","CLP");
            guardar.putString("idioma","es");
            guardar.putString("sigla","CL");
            guardar.putString("signo","$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesocolombiano) {
            guardar.putString("factor",getString(R.string.ColombianoPeso));
            guardar.putString("codigo","COP");
            guardar.putString("idioma","es");
            guardar.putString("sigla","CO");
            guardar.putString("signo","$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesocubano) {
            guardar.putString("factor",getString(R.string.CubanoPeso));
            guardar.putString("codigo","CUP");
            guardar.putString("idioma","es");
            guardar.putString("sigla","CU");
            guardar.putString("signo","$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesodominicano) {
            guardar.putString("factor",getString(R.string.DominicanoPeso));
            guardar.putString("codigo","DOP");
            guardar.putString("idioma","es");
            guardar.putString("sigla","DO");
            guardar.putString("signo","RD$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.euro) {
            // The euro choice formats amounts with the Spanish language and region pair es/ES.
            guardar.putString("factor",getString(R.string.EuroMoneda));
            guardar.putString("codigo","EUR");
            guardar.putString("idioma","es");
            guardar.putString("sigla","ES");
            guardar.putString("signo","\u20ac");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesomexicano) {
            guardar.putString("factor",getString(R.string.MexicanoPeso));
            guardar.putString("codigo","MXN");
            guardar.putString("idioma","es");
            guardar.putString("sigla","MX");
            guardar.putString("signo","$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.solperuano) {
            guardar.putString("factor",getString(R.string.PeruanoSol));
            guardar.putString("codigo","PEN");
            guardar.putString("idioma","es");
            guardar.putString("sigla","PE");
            guardar.putString("signo","S/");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.guarani) {
            guardar.putString("factor",getString(R.string.GuaraniMoneda));
            guardar.putString("codigo","PYG");
            guardar.putString("idioma","es");
            guardar.putString("sigla","PY");
            guardar.putString("signo","Gs");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dolarestadounidense) {
            guardar.putString("factor",getString(R.string.EstadounidenseDolar));
            guardar.putString("codigo","USD");
            guardar.putString("idioma","en");
            guardar.putString("sigla","US");
            guardar.putString("signo","$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.pesouruguayo) {
            guardar.putString("factor",getString(R.string.UruguayoPeso));
            guardar.putString("codigo","UYU");
            guardar.putString("idioma","es");
            guardar.putString("sigla","UY");
            guardar.putString("signo","$");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.bolivarsoberano) {
            guardar.putString("factor",getString(R.string.SoberanoBolivar));
            guardar.putString("codigo","VEF");
            guardar.putString("idioma","es");
            guardar.putString("sigla","VE");
            guardar.putString("signo","Bs");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.stu) {
            guardar.putString("long","m");
            guardar.putString("faclong","1");
            guardar.putString("fuer","T");
            guardar.putString("facfuer","1");
            guardar.putString("sobre","T/m\u00B2");
            guardar.putString("esf","kg/cm\u00B2");
            guardar.putString("fcili","kg/cm\u00B2");
            guardar.putString("pesesp","T/m\u00B3");
            guardar.putString("facpes","1");
            guardar.putString("facsob","1");
            guardar.putString("facfcili","1");
            guardar.putString("facesf","1");
            guardar.putString("are","mm\u00B2/m");
            guardar.putString("facare","1");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.mks) {
            guardar.putString("long","m");
            guardar.putString("faclong","1");
            guardar.putString("fuer","KN");
            guardar.putString("facfuer","9.8067");
            guardar.putString("sobre","KPa");
            guardar.putString("esf","KPa");
            guardar.putString("fcili","MPa");
            guardar.putString("pesesp","KN/m\u00B3");
            guardar.putString("facpes","9.8067");
            guardar.putString("facsob","9.8067");
            guardar.putString("facfcili","0.098067");
            guardar.putString("facesf","98.067");
            guardar.putString("are","mm\u00B2/m");
            guardar.putString("facare","1");
            guardar.commit();
            Toast.makeText(Main62Activity.this,R.string.Unidad,Toast.LENGTH_SHORT).show();
        } else if (id == R.id.Premium) {
            Intent intencion=new Intent(this,PremiumActivity.class);
            startActivity(intencion);
        }

        // Runs after every menu choice, including ones that change nothing, so the texts always
        // match the stored currency and units.
        ActualizarDatos(config.getString("idioma",""),config.getString("sigla",""),config.getString("factor",""),config.getString("codigo",""),config.getString("signo",""));
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rewrites the three reference-price buttons, the unit-price header and the sheet-pile price
     * from a currency factor string and a locale. The factor must parse as a double; each range is
     * the factor times a pair of fixed amounts.
     */
    public void ActualizarDatos(String languaje,String region,String factor,String moneda,String signo){
        // The currency format comes from the Locale built from language and region, so separators
        // and symbol placement follow that locale rather than the signo argument.
        NumberFormat formatoMoneda=NumberFormat.getCurrencyInstance(new Locale(languaje,region));

        double limit1,limit2;
        // Fill range: with factor "1" this gives 1700 to 17200, and with factor "2" it gives 3400
        // to 34400, each formatted by formatoMoneda.
        limit1=Double.parseDouble(factor)*1700;
        limit2=Double.parseDouble(factor)*17200;

        // The label shows the currency code in "Ref(...)" followed by the formatted range, for
        // example Ref(CLP) and then the two limits joined by "-".
        String texto1=new String(getString(R.string.Valref)+" Ref("+moneda+"):"+formatoMoneda.format(limit1)+"-"+formatoMoneda.format(limit2));

        double limit3,limit4;
        limit3=Double.parseDouble(factor)*4900000;
        limit4=Double.parseDouble(factor)*5300000;

        String texto2=new String(getString(R.string.Valref)+" Ref("+moneda+"):"+formatoMoneda.format(limit3)+"-"+formatoMoneda.format(limit4));

        double limit5,limit6;
        limit5=Double.parseDouble(factor)*47700;
        limit6=Double.parseDouble(factor)*48900;

        String texto3=new String(getString(R.string.Valref)+" Ref("+moneda+"):"+formatoMoneda.format(limit5)+"-"+formatoMoneda.format(limit6));

        verpreciorelleno.setText(texto1);
        verpreciotransporte.setText(texto2);
        verpreciotirante.setText(texto3);
        // The unit-price column header uses the plain symbol from preferences, not the locale's
        // currency symbol.
        String texto5=new String(getString(R.string.PreUni)+" "+signo);
        preuni.setText(texto5);

        // Sheet-pile price: the factor times 42800 plus the incoming precio3 extra. Factor 2 with
        // no extra gives 85600, shown formatted with a trailing "*".
        double precio0=Double.parseDouble(factor)*42800.0;
        precio0=precio0+getIntent().getDoubleExtra("precio3",0);
        precio3.setText(formatoMoneda.format(precio0)+"*");
    }

    /**
     * Rebuilds the wall-length label with the stored length unit in brackets; before any unit
     * system is chosen, "long" is read as an empty string.
     */
    public void ActualizarUnidades(){
        totalpresupuesto=(TextView)findViewById(R.id.totalpresupuesto);
        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
        String long0=config.getString("long","");
        longitud=long0;
        String concatenar=getString(R.string.LarMur)+" "+"["+longitud+"] "+getString(R.string.LargMuro);
        totalpresupuesto.setText(concatenar);
    }

    @Override
    public void resultadopagina(String pais, String categoria) {
        SharedPreferences config=getSharedPreferences("datos",MODE_PRIVATE);
        SharedPreferences.Editor guardar=config.edit();
        // Saving "pais" here makes the chosen country the default that the next confirmation
        // reads.
        guardar.putString("pais",pais);
        guardar.commit();
        // enlace starts as a parsed URI and is replaced only by a branch whose country matches; a
        // country with no branch under transporte or the anchor category keeps this starting
        // value.
        Uri enlace=Uri.parse("");
        // Country strings are compared with string resources, so the matching follows the current
        // app language.
        if (categoria.equals("relleno")){
            if (pais.equals(getString(R.string.brasil))){
                enlace=Uri.parse("http://www.brasil.geradordeprecos.info/reabilitacao/Preparacao_do_terreno/Movimento_de_terras_em_edificacao/Bases__enchimentos_e_compactacoes/Enchimento_do_tardoz_de_muro.html#gsc.tab=0");
            }
            else if (pais.equals(getString(R.string.chile))){
                // Built hosts use the country name lowercased, NFD-decomposed and stripped of
                // non-ASCII characters, which drops accents: "México" becomes "mexico".
                // toLowerCase uses the default locale.
                enlace=Uri.parse("http://www."+Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                        +".generadordeprecios.info/rehabilitacion/Movimientos_de_tierra/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html");
            }
            else if (pais.equals(getString(R.string.ecuador))){
                enlace=Uri.parse("http://www."+Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                        +".generadordeprecios.info/rehabilitacion/Adecuacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html");
            }
            else if (pais.equals(getString(R.string.españa))){
                enlace=Uri.parse("http://www.generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html#gsc.tab=0");
            }
            else if (pais.equals(getString(R.string.francia))){
                enlace=Uri.parse("http://www.prix-construction.info/renovation/VRD_et_amenagements_exterieurs/Terrassement/Remblais_et_compactages/Remblai_a_l_arriere.html");
            }
            else if (pais.equals(getString(R.string.uruguay))||pais.equals(getString(R.string.paraguay))||pais.equals(getString(R.string.guatemala))) {
                enlace = Uri.parse("http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                        + ".generadordeprecios.info/rehabilitacion/Preparacion_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html");
            }
            else {
                enlace=Uri.parse("http://www."+Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                        +".generadordeprecios.info/rehabilitacion/Acondicionamiento_del_terreno/AD_Movimiento_de_tierras_en_edifi/Rellenos_y_compactaciones/Relleno_en_trasdos.html");
            }
        }
        else {
            // Transport pages: Brazil, Spain and France have fixed addresses, and the remaining
            // countries are grouped by which path variant their pages use.
            if (categoria.equals("transporte")){
                if (pais.equals(getString(R.string.brasil))){
                    enlace=Uri.parse("http://www.brasil.geradordeprecos.info/obra_nova/Fundacoes/Estacas-prancha/Paredes_autoportantes.html");
                }
                else {
                    if (pais.equals(getString(R.string.chile))) {
                        enlace = Uri.parse("http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                + ".generadordeprecios.info/obra_nueva/Fundaciones/Tablestacas/Pantallas_autosoportantes/CTA001_Transporte__puesta_en_obra_y_retira.html");
                    }
                    else if (pais.equals(getString(R.string.uruguay))||pais.equals(getString(R.string.argentina))||pais.equals(getString(R.string.panama))
                            ||pais.equals(getString(R.string.paraguay))){
                        enlace=Uri.parse("http://www."+ Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                +".generadordeprecios.info/obra_nueva/Fundaciones/Tablestacas/Pantallas_autoportantes/CTA001_Transporte__puesta_en_obra_y_retira.html");
                    }
                    else {
                        // These countries share the path variant with "Cimentaciones" instead of
                        // "Fundaciones".
                        if (pais.equals(getString(R.string.ecuador))||pais.equals(getString(R.string.mexico))||pais.equals(getString(R.string.honduras))||pais.equals(getString(R.string.colombia))||
                                pais.equals(getString(R.string.peru))||pais.equals(getString(R.string.bolivia))||pais.equals(getString(R.string.guatemala))) {
                            enlace = Uri.parse("http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                    + ".generadordeprecios.info/obra_nueva/Cimentaciones/Tablestacas/Pantallas_autoportantes/CTA001_Transporte__puesta_en_obra_y_retira.html");
                        }
                        else {
                            if (pais.equals(getString(R.string.españa))){
                                enlace=Uri.parse("http://www.generadordeprecios.info/obra_nueva/Cimentaciones/Tablestacas/Pantallas_autoportantes/CTA001_Transporte__puesta_en_obra_y_retira.html#gsc.tab=0");
                            }
                            else {
                                if (pais.equals(getString(R.string.francia))){
                                    enlace=Uri.parse("http://www.prix-construction.info/construction_neuve/Structure_et_gros_oeuvre/GS_Structures_enterrees_et_semi-e/Rideaux_de_palplanches/GSX010_Transport__mise_en_oeuvre_et_retrai.html");
                                }
                            }
                        }
                    }
                }
            }
            else {
                // Anchor pages, reached for any category other than "relleno" and "transporte";
                // each group of countries differs in path wording.
                if (pais.equals(getString(R.string.brasil))) {
                    enlace=Uri.parse("http://www.brasil.geradordeprecos.info/obra_nova/Fundacoes/Contencoes/Paredes_diafragma/CCP082_Ancoragem_permanente_de_parede_diaf.html");
                }
                else {
                    if (pais.equals(getString(R.string.chile))) {
                        enlace = Uri.parse("http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                + ".generadordeprecios.info/obra_nueva/Fundaciones/Contenciones/Muros_pantalla/Anclaje_permanente_de_muro_pantalla.html");
                    }
                    else if (pais.equals(getString(R.string.ecuador))||pais.equals(getString(R.string.mexico))||pais.equals(getString(R.string.colombia))||
                            pais.equals(getString(R.string.bolivia))||pais.equals(getString(R.string.guatemala))) {
                        enlace = Uri.parse("http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                + ".generadordeprecios.info/obra_nueva/Cimentaciones/Contenciones/Muros_pantalla/Anclaje_permanente_de_muro_pantalla.html");
                    }
                    else {
                        if (pais.equals(getString(R.string.españa))) {
                            enlace = Uri.parse("http://www.generadordeprecios.info/obra_nueva/Cimentaciones/Contenciones/Muros_pantalla/Anclaje_permanente_de_muro_pantalla.html");
                        }
                        else {
                            if (pais.equals(getString(R.string.francia))) {
                                enlace = Uri.parse("http://www.prix-construction.info/construction_neuve/Structure_et_gros_oeuvre/GS_Structures_enterrees_et_semi-e/Ouvrages_de_soutenement_en_BA/Ancrage_permanent_d_une_paroi_moulee.html");
                            }
                            else {
                                // Argentina and Uruguay share one anchor path; Honduras, Peru,
                                // Panama and Paraguay each follow with their own variants.
                                if (pais.equals(getString(R.string.argentina))||pais.equals(getString(R.string.uruguay))){
                                    enlace=Uri.parse("http://www."+Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                            +".generadordeprecios.info/obra_nueva/Fundaciones/Muros_de_contencion/Pantallas_continuas_de_hormigon/CCP082_Anclaje_permanente_de_pantalla_cont.html");
                                }
                                else {
                                    if (pais.equals(getString(R.string.honduras))||pais.equals(getString(R.string.peru))){
                                        enlace=Uri.parse("http://www."+Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                                +".generadordeprecios.info/obra_nueva/Cimentaciones/Muros_de_contencion/Muros_pantalla/Anclaje_permanente_de_muro_pantalla.html");
                                    }
                                    else {
                                        if (pais.equals(getString(R.string.panama))){
                                            enlace=Uri.parse("http://www."+Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                                    +".generadordeprecios.info/obra_nueva/Fundaciones/Muros_de_contencion/Muros_pantalla/Anclaje_permanente_de_muro_pantalla.html");
                                        }
                                        else {
                                            if (pais.equals(getString(R.string.paraguay))) {
                                                enlace = Uri.parse("http://www." + Normalizer.normalize(pais.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "")
                                                        + ".generadordeprecios.info/obra_nueva/Fundaciones/Muros_de_contencion/Pantallas_de_hormigon/CCP082_Anclaje_permanente_de_pantalla_de_h.html");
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

        // The chosen URI goes out as an ACTION_VIEW intent; whichever app handles it shows the
        // page.
        Intent intentar=new Intent(Intent.ACTION_VIEW, enlace);
        startActivity(intentar);
    }
}
