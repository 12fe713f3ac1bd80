/*
 * Sizes a steel sheet pile wall. It takes the design moment from the launching Intent and derives
 * a required section modulus for the chosen steel grade. The user then picks a profile, whose
 * modulus is checked against that requirement, and on a pass a reference price range is shown in
 * the stored currency. Each step's rows stay hidden until the previous button succeeds, and
 * Avanzar reads that visibility to enforce the order. Currency, language and unit settings live in
 * the "datos" SharedPreferences: the options menu writes them, and ActualizarDatos and
 * ActualizarUnidades read them back. The "suscripcion" extra decides whether ads appear and
 * whether connectivity is checked before moving on.
 */
package muro.contencion.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import java.text.NumberFormat;
import java.util.Locale;

public class Main61Activity extends AppCompatActivity implements ConfirmarPaginaExterna.actualizarpagina {

    /**
     * Rows from modsec onward start hidden and are revealed by Aplicaracero and Aplicarperfil.
     * proftir, tirante, tentir and tension are shown only when the incoming tie depth is positive.
     */
    TextView proftir, tentir, tirante, tension, tablestaca, tablestacah, momento, modsec, modulo, nada, persel;
    Spinner refacero, perfil;
    /**
     * Cached preference values. idi, sig, fac, cod and signo are reread from "datos" before each
     * ActualizarDatos call in this class, and fuerza and facfuerza are reread by
     * ActualizarUnidades.
     */
    private String fuerza, facfuerza, idi, sig, fac, cod, signo;
    Button aplicarperfil, verpreciotablestaca;
    ConstraintLayout layout;
    TextView modprov, nada2, compmod, moduloprov, comp, nada3, preper, momtab;
    EditText precio1;
    private AdView aviso;
    /**
     * Read from the launching Intent. Any value other than "NO" hides the banner, skips the
     * interstitial and skips the connectivity check in Avanzar.
     */
    String suscripcion;
    /**
     * Shown before the external product page for non-subscribers. Its listener requests a new ad
     * after each close, so a later tap can show one again.
     */
    private InterstitialAd mInterstitialAd1;
    LinearLayout linearlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main61);
        setTitle(R.string.murodetablestacas);

        // The banner is requested for every user and then hidden below for subscribers.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = findViewById(R.id.adView);
        AdRequest cursoranuncio = new AdRequest.Builder().build();
        aviso.loadAd(cursoranuncio);

        Intent paquete = getIntent();
        suscripcion = paquete.getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")) {
            aviso.setVisibility(View.GONE);
        }

        // Root view, used as the Snackbar anchor in snackbarfuncion.
        layout = findViewById(R.id.layout);

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getString(R.string.Int));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
        // Closing the ad continues the flow started in Verpreciotablestaca: a fresh ad is
        // requested, then the page chooser opens with the stored country, defaulting to
        // R.string.chile.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                SharedPreferences preferenciasDatos = getSharedPreferences("datos" , Context.MODE_PRIVATE);
                String pais = preferenciasDatos.getString("pais", getString(R.string.chile));
                new ConfirmarPaginaExterna(Main61Activity.this, Main61Activity.this, pais, "tablestaca");
            }
        });

        proftir = findViewById(R.id.proftir);
        tentir = findViewById(R.id.tentir);
        tirante = findViewById(R.id.tirante);
        tension = findViewById(R.id.tension);
        tablestaca = findViewById(R.id.tablestaca);
        tablestacah = findViewById(R.id.tablestacah);
        momento = findViewById(R.id.momento);
        refacero = findViewById(R.id.refacero);
        modsec = findViewById(R.id.modsec);
        modulo = findViewById(R.id.modulo);
        nada = findViewById(R.id.nada);
        persel = findViewById(R.id.persel);
        perfil = findViewById(R.id.perfil);
        aplicarperfil = findViewById(R.id.aplicarperfil);
        modprov = findViewById(R.id.modprov);
        moduloprov = findViewById(R.id.moduloprov);
        nada2 = findViewById(R.id.nada2);
        compmod = findViewById(R.id.compmod);
        comp = findViewById(R.id.comp);
        nada3 = findViewById(R.id.nada3);
        preper = findViewById(R.id.preper);
        precio1 = findViewById(R.id.precio1);
        verpreciotablestaca = findViewById(R.id.verpreciotablestaca);

        // Fills both spinners and the values received from the previous screen before the result
        // rows are hidden. It runs again in onResume and after each menu choice.
        ActualizarUnidades();

        // Every step row starts hidden, and the grade button reveals the first group.
        modsec.setVisibility(View.GONE);
        modulo.setVisibility(View.GONE);
        nada.setVisibility(View.GONE);
        persel.setVisibility(View.GONE);
        perfil.setVisibility(View.GONE);
        aplicarperfil.setVisibility(View.GONE);
        modprov.setVisibility(View.GONE);
        moduloprov.setVisibility(View.GONE);
        nada2.setVisibility(View.GONE);
        compmod.setVisibility(View.GONE);
        comp.setVisibility(View.GONE);
        nada3.setVisibility(View.GONE);
        preper.setVisibility(View.GONE);
        precio1.setVisibility(View.GONE);
        verpreciotablestaca.setVisibility(View.GONE);
    }

    /**
     * Handles the steel-grade button. It first hides every later row, so changing the grade
     * discards any earlier profile check and price. It then maps the selected grade to its number
     * and computes the required modulus from the incoming moment.
     */
    public void Aplicaracero(View view) {

        modsec.setVisibility(View.GONE);
        modulo.setVisibility(View.GONE);
        nada.setVisibility(View.GONE);
        persel.setVisibility(View.GONE);
        perfil.setVisibility(View.GONE);
        aplicarperfil.setVisibility(View.GONE);
        modprov.setVisibility(View.GONE);
        moduloprov.setVisibility(View.GONE);
        nada2.setVisibility(View.GONE);
        compmod.setVisibility(View.GONE);
        comp.setVisibility(View.GONE);
        nada3.setVisibility(View.GONE);
        preper.setVisibility(View.GONE);
        precio1.setVisibility(View.GONE);
        verpreciotablestaca.setVisibility(View.GONE);

        int f=0;

        // Any item not matched here, including the "S 460 AP" entry built in ActualizarUnidades,
        // falls to the final branch and gives 460.
        if (refacero.getSelectedItem().toString().equals("S 240 GP")) {
            f=240;
        } else if (refacero.getSelectedItem().toString().equals("S 270 GP")) {
            f=270;
        } else if (refacero.getSelectedItem().toString().equals("S 320 GP")) {
            f=320;
        } else if (refacero.getSelectedItem().toString().equals("S 355 GP")) {
            f=355;
        } else if (refacero.getSelectedItem().toString().equals("S 390 GP")) {
            f=390;
        } else if (refacero.getSelectedItem().toString().equals("S 430 GP")) {
            f=430;
        } else {
            f=460;
        }

        Intent paquete = getIntent();
        double Mmax=paquete.getDoubleExtra("Mmax",0.0);
        Mmax=Mmax*10000;

        // Multiplying by 10 here, then rounding and dividing by 10.0, keeps one decimal. Example:
        // Mmax 20 becomes 200000 on the line above, 200000 / 240 is 833.33, times 10 is 8333.3,
        // which rounds to 8333 and shows as 833.3.
        double modulo=(Mmax/f)*10;
        // 5015 is the largest modulus in Aplicarperfil's table, so above it no profile could pass.
        // In that case a toast with the value is shown instead, and the rows stay hidden.
        if (Math.round(modulo)/10.0>5015){
            Toast.makeText(this, getString(2131755366)+" "+Math.round(modulo)/10.0+getString(2131755387), Toast.LENGTH_SHORT).show();
        } else {
            modsec.setVisibility(View.VISIBLE);
            // The local double named modulo hides the TextView field, so the view is reached
            // through this.modulo.
            this.modulo.setVisibility(View.VISIBLE);
            nada.setVisibility(View.VISIBLE);
            // Aplicarperfil parses this text back, so its check uses the rounded one-decimal value
            // shown, not the unrounded result.
            this.modulo.setText(String.valueOf(Math.round(modulo)/10.0));
            persel.setVisibility(View.VISIBLE);
            perfil.setVisibility(View.VISIBLE);
            aplicarperfil.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles the profile button. It maps the chosen profile to its tabulated modulus and compares
     * it with the required value shown by Aplicaracero. The price rows are revealed only when the
     * check passes.
     */
    public void Aplicarperfil(View view) {

        // The price rows are hidden first, so a failing check after an earlier pass does not leave
        // an old price on screen.
        preper.setVisibility(View.GONE);
        precio1.setVisibility(View.GONE);
        verpreciotablestaca.setVisibility(View.GONE);

        int mod=0;

        // Unmatched items, which with the list built in ActualizarUnidades means "AZ 50", take
        // 5015.
        if (perfil.getSelectedItem().toString().equals("AZ 12")) {
            mod=1200;
        } else if (perfil.getSelectedItem().toString().equals("AZ 13")) {
            mod=1300;
        } else if (perfil.getSelectedItem().toString().equals("AZ 14")) {
            mod=1400;
        } else if (perfil.getSelectedItem().toString().equals("AZ 17")) {
            mod=1665;
        } else if (perfil.getSelectedItem().toString().equals("AZ 18")) {
            mod=1800;
        } else if (perfil.getSelectedItem().toString().equals("AZ 19")) {
            mod=1944;
        } else if (perfil.getSelectedItem().toString().equals("AZ 25")) {
            mod=2455;
        } else if (perfil.getSelectedItem().toString().equals("AZ 26")) {
            mod=2600;
        } else if (perfil.getSelectedItem().toString().equals("AZ 28")) {
            mod=2755;
        } else if (perfil.getSelectedItem().toString().equals("AZ 46")) {
            mod=4595;
        } else if (perfil.getSelectedItem().toString().equals("AZ 48")) {
            mod=4800;
        } else {
            mod=5015;
        }

        modprov.setVisibility(View.VISIBLE);
        moduloprov.setVisibility(View.VISIBLE);
        moduloprov.setText(String.valueOf(mod));
        nada2.setVisibility(View.VISIBLE);
        compmod.setVisibility(View.VISIBLE);
        comp.setVisibility(View.VISIBLE);
        nada3.setVisibility(View.VISIBLE);

        // The required value comes from the modulo TextView, so this relies on Aplicaracero having
        // filled it. Example: a requirement of 833.3 against AZ 12's 1200 gives Ok.
        if (mod>=(Double.parseDouble(modulo.getText().toString()))) {
            // Avanzar tests for the exact text "No" to block moving on.
            comp.setText("Ok");
            comp.setBackgroundColor(Color.GREEN);
            preper.setVisibility(View.VISIBLE);
            precio1.setVisibility(View.VISIBLE);
            verpreciotablestaca.setVisibility(View.VISIBLE);
        } else {
            comp.setText("No");
            comp.setBackgroundColor(Color.RED);
        }

        // Preferences are reread here because ActualizarDatos fills the price only while
        // verpreciotablestaca is visible, which has just become true on an Ok result.
        SharedPreferences preferenciasDatos = getSharedPreferences("datos" , Context.MODE_PRIVATE);
        idi=preferenciasDatos.getString("idioma","");
        sig=preferenciasDatos.getString("sigla","");
        fac=preferenciasDatos.getString("factor","");
        cod=preferenciasDatos.getString("codigo","");
        signo=preferenciasDatos.getString("signo","");
        ActualizarDatos(idi, sig, fac, cod, signo);
    }

    /**
     * Runs a connectivity check through VerificarInternet before opening the external product page
     * chooser.
     */
    public void Verpreciotablestaca(View view) {

        new VerificarInternet(Main61Activity.this, new VerificarInternet.EntoncesHacer() {
            String nombre = getString(R.string.murodetablestacas);

            @Override
            public void cuandoHayInternet() {
                Intent paquete = getIntent();
                suscripcion = paquete.getStringExtra("suscripcion");
                // Subscribers go straight to the chooser. Non-subscribers see the interstitial
                // first when one is loaded, and its onAdClosed listener then opens the chooser, so
                // every connected path ends in the same ConfirmarPaginaExterna call.
                if (!suscripcion.equals("NO")) {
                    SharedPreferences preferenciasDatos = getSharedPreferences("datos" , Context.MODE_PRIVATE);
                    String pais = preferenciasDatos.getString("pais", getString(R.string.chile));
                    new ConfirmarPaginaExterna(Main61Activity.this, Main61Activity.this, pais, "tablestaca");
                } else {
                    // If no ad has finished loading, the chooser opens at once, so the tap is
                    // never left without effect.
                    if (mInterstitialAd1.isLoaded()) {
                        mInterstitialAd1.show();
                    } else {
                        SharedPreferences preferenciasDatos = getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String pais = preferenciasDatos.getString("pais", getString(R.string.chile));
                        new ConfirmarPaginaExterna(Main61Activity.this, Main61Activity.this, pais, "tablestaca");
                    }
                }
            }

            @Override
            public void cuandoNOHayInternet() {
                // Without a connection only a toast appears, and nothing is opened.
                Toast.makeText(Main61Activity.this, R.string.SinCon, Toast.LENGTH_SHORT).show();
            }
        }).execute();

    }

    /**
     * Shows the no-connection message for Avanzar's check in light red, centered text. It needs
     * layout, which onCreate sets.
     */
    public void snackbarfuncion() {
        Snackbar snackbar = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        // The message view is found through the Material library's own id for Snackbar text.
        TextView snackTextView = (TextView) snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTextColor(Color.parseColor("#FFCDD2"));
        snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Moves to Main62Activity after checking the steps in order: grade applied, profile applied,
     * profile passing, and a price entered. The first failing check shows its toast and stops.
     */
    public void Avanzar(View view) {
        if (modulo.getVisibility() != View.VISIBLE) {
            Toast.makeText(Main61Activity.this, R.string.AceUti, Toast.LENGTH_SHORT).show();
        } else if (moduloprov.getVisibility() != View.VISIBLE) {
            Toast.makeText(Main61Activity.this, R.string.PerSele, Toast.LENGTH_SHORT).show();
        } else if (comp.getText().toString().equals("No")) {
            Toast.makeText(Main61Activity.this, R.string.Modresreq, Toast.LENGTH_SHORT).show();
        } else if (precio1.getText().toString().isEmpty() | precio1.getText().toString().equals(".")) {
            Toast.makeText(Main61Activity.this, R.string.Valpreperfil, Toast.LENGTH_SHORT).show();
        } else {
            Intent paquete = new Intent(Main61Activity.this, Main62Activity.class);

            // Item labels and unit strings go out in matching pairs: rell with uni1, trans with
            // uni2, table with uni3 and tir with uni4. table also carries the chosen profile name.
            String rell=getString(R.string.Valrell);
            String trans=getString(R.string.Valtrans);
            String table=new String(getString(R.string.Valtable)+" "+perfil.getSelectedItem().toString());
            String tir=new String(getString(R.string.Valtir));

            paquete.putExtra("rell",rell);
            paquete.putExtra("trans",trans);
            paquete.putExtra("table",table);
            paquete.putExtra("tir",tir);

            String uni1=new String("[m\u00B3/m]");
            String uni2=new String("[Gl]");
            String uni3=new String("[m\u00B2/m]");
            String uni4=new String("[m/m]");

            paquete.putExtra("uni1",uni1);
            paquete.putExtra("uni2",uni2);
            paquete.putExtra("uni3",uni3);
            paquete.putExtra("uni4",uni4);

            double cantidad1;
            int cantidad2;
            double cantidad3;
            double cantidad4;

            // Quantities from the earlier screen are forwarded unchanged, and a missing extra
            // becomes 0.
            Intent paquete2 = getIntent();
            cantidad1=paquete2.getDoubleExtra("cantidad1",0);
            cantidad2=paquete2.getIntExtra("cantidad2",0);
            cantidad3=paquete2.getDoubleExtra("cantidad3",0);
            cantidad4=paquete2.getDoubleExtra("cantidad4",0);

            paquete.putExtra("cantidad1",cantidad1);
            paquete.putExtra("cantidad2",cantidad2);
            paquete.putExtra("cantidad3",cantidad3);
            paquete.putExtra("cantidad4",cantidad4);

            // The entered price, in the per-square-metre unit named in preper's label, is sent as
            // precio3.
            paquete.putExtra("precio3",Double.parseDouble(precio1.getText().toString()));

            // The incoming "tir" value is forwarded under the key "tira".
            paquete.putExtra("tira",paquete2.getDoubleExtra("tir",0));

            suscripcion = paquete2.getStringExtra("suscripcion");
            // Subscribers start the next screen directly. Others go through ConexionInternet2,
            // which passes the same Intent to cuandoHayInternet when connected and otherwise ends
            // in the snackbar.
            if (!suscripcion.equals("NO")) {
                paquete.putExtra("suscripcion", suscripcion);
                startActivity(paquete);
            } else {
                new ConexionInternet2(this, paquete, new ConexionInternet2.EntoncesHacer() {
                    @Override
                    public void cuandoHayInternet(Intent paquete) {
                        // suscripcion is forwarded so the next screen applies the same
                        // subscription rules.
                        paquete.putExtra("suscripcion", suscripcion);
                        startActivity(paquete);
                    }

                    @Override
                    public void cuandoNOHayInternet() {
                        snackbarfuncion();
                    }
                }).execute();
            }
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the price and unit texts in case preferences changed elsewhere. It then
        // applies a session timeout that shares the "tiempo" preference with onPause.
        SharedPreferences preferenciasDatos = getSharedPreferences("datos" , Context.MODE_PRIVATE);
        idi=preferenciasDatos.getString("idioma","");
        sig=preferenciasDatos.getString("sigla","");
        fac=preferenciasDatos.getString("factor","");
        cod=preferenciasDatos.getString("codigo","");
        signo=preferenciasDatos.getString("signo","");
        ActualizarDatos(idi, sig, fac, cod, signo);

        long tiempo = preferenciasDatos.getLong("tiempo", 0);
        long tiempoactual = System.currentTimeMillis();
        long diferencia = tiempoactual - tiempo;
        // 4.5 * 60 * 60 * 1000 is 16,200,000 ms, four and a half hours. If more time has passed,
        // the app restarts at MainSplashActivity and finishAffinity closes this task's activities.
        // A missing "tiempo" reads as 0, which also exceeds the limit.
        if (diferencia > 4.5 * 60 * 60 * 1000) {
            Intent paquete = new Intent(this, MainSplashActivity.class);
            startActivity(paquete);
            finishAffinity();
        } else {
            // Otherwise the current time is stored, so the window restarts from now. commit writes
            // synchronously.
            SharedPreferences.Editor editor = preferenciasDatos.edit();
            editor.putLong("tiempo", tiempoactual);
            editor.commit();
        }

        // Units are reapplied so that labels follow any unit change made on another screen.
        ActualizarUnidades();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stores the time of leaving, which onResume measures its gap from.
        SharedPreferences preferenciasDatos = getSharedPreferences("datos" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferenciasDatos.edit();
        editor.putLong("tiempo", System.currentTimeMillis());
        editor.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each currency item writes five preferences: the conversion factor from a string
        // resource, the currency code, the language and country used to build the formatting
        // Locale, and the symbol shown in preper's label.
        int id = item.getItemId();
        SharedPreferences preferenciasDatos = getSharedPreferences("datos" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferenciasDatos.edit();
        if (id == R.id.pesoargentino) {
            editor.putString("factor",getString(R.string.ArgentinoPeso));
            editor.putString("codigo","ARS");
            editor.putString("idioma","es");
            editor.putString("sigla","AR");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.dolaraustraliano) {
            editor.putString("factor",getString(R.string.AustralianoDolar));
            editor.putString("codigo","AUD");
            editor.putString("idioma","en");
            editor.putString("sigla","AU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.boliviano) {
            editor.putString("factor",getString(R.string.BolivianoMoneda));
            editor.putString("codigo","BOB");
            editor.putString("idioma","es");
            editor.putString("sigla","BO");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.realbrasileno) {
            editor.putString("factor",getString(R.string.BrasilenoReal));
            editor.putString("codigo","BRL");
            editor.putString("idioma","pt");
            editor.putString("sigla","BR");
            editor.putString("signo","R$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.dolarcanadiense) {
            editor.putString("factor",getString(R.string.CanadienseDolar));
            editor.putString("codigo","CAD");
            editor.putString("idioma","en");
            editor.putString("sigla","CA");
            editor.putString("signo","C$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.francosuizo) {
            editor.putString("factor",getString(R.string.SuizoFranco));
            editor.putString("codigo","CHF");
            editor.putString("idioma","de");
            editor.putString("sigla","CH");
            editor.putString("signo","CHF");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.pesochileno) {
            editor.putString("factor",getString(R.string.ChilenoPeso));
            editor.putString("codigo","CLP");
            editor.putString("idioma","es");
            editor.putString("sigla","CL");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.pesocolombiano) {
            editor.putString("factor",getString(R.string.ColombianoPeso));
            editor.putString("codigo","COP");
            editor.putString("idioma","es");
            editor.putString("sigla","CO");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.pesocubano) {
            editor.putString("factor",getString(R.string.CubanoPeso));
            editor.putString("codigo","CUP");
            editor.putString("idioma","es");
            editor.putString("sigla","CU");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.pesodominicano) {
            editor.putString("factor",getString(R.string.DominicanoPeso));
            editor.putString("codigo","DOP");
            editor.putString("idioma","es");
            editor.putString("sigla","DO");
            editor.putString("signo","RD$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.euro) {
            editor.putString("factor",getString(R.string.EuroMoneda));
            editor.putString("codigo","EUR");
            editor.putString("idioma","es");
            editor.putString("sigla","ES");
            editor.putString("signo","\u20AC");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.pesomexicano) {
            editor.putString("factor",getString(R.string.MexicanoPeso));
            editor.putString("codigo","MXN");
            editor.putString("idioma","es");
            editor.putString("sigla","MX");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.solperuano) {
            editor.putString("factor",getString(R.string.PeruanoSol));
            editor.putString("codigo","PEN");
            editor.putString("idioma","es");
            editor.putString("sigla","PE");
            editor.putString("signo","S/");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.guarani) {
            editor.putString("factor",getString(R.string.GuaraniMoneda));
            editor.putString("codigo","PYG");
            editor.putString("idioma","es");
            editor.putString("sigla","PY");
            editor.putString("signo","Gs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.dolarestadounidense) {
            editor.putString("factor",getString(R.string.EstadounidenseDolar));
            editor.putString("codigo","USD");
            editor.putString("idioma","en");
            editor.putString("sigla","US");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.pesouruguayo) {
            editor.putString("factor",getString(R.string.UruguayoPeso));
            editor.putString("codigo","UYU");
            editor.putString("idioma","es");
            editor.putString("sigla","UY");
            editor.putString("signo","$");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.bolivarsoberano) {
            editor.putString("factor",getString(R.string.SoberanoBolivar));
            editor.putString("codigo","VEF");
            editor.putString("idioma","es");
            editor.putString("sigla","VE");
            editor.putString("signo","Bs");
            editor.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();;
        }else if (id == R.id.stu) {
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","T");
            editor.putString("facfuer","1");
            editor.putString("sobre","T/m\u00B2");
            editor.putString("esf","kg/cm\u00B2");
            editor.putString("fcili","kg/cm\u00B2");
            editor.putString("pesesp","T/m\u00B3");
            editor.putString("facpes","1");
            editor.putString("facsob","1");
            editor.putString("facfcili","1");
            editor.putString("facesf","1");
            editor.putString("are","mm\u00B2/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();;
        } else if (id == R.id.mks) {
            editor.putString("long","m");
            editor.putString("faclong","1");
            editor.putString("fuer","KN");
            editor.putString("facfuer","9.8067");
            editor.putString("sobre","KPa");
            editor.putString("esf","KPa");
            editor.putString("fcili","MPa");
            editor.putString("pesesp","KN/m\u00B3");
            editor.putString("facpes","9.8067");
            editor.putString("facsob","9.8067");
            editor.putString("facfcili","0.098067");
            editor.putString("facesf","98.067");
            editor.putString("are","mm\u00B2/m");
            editor.putString("facare","1");
            editor.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();;
        } else if (id == R.id.Premium) {
            Intent myintent = new Intent(this, PremiumActivity.class);
            startActivity(myintent);
        }

        // After any item, the price and unit texts are rebuilt from the stored values.
        // ActualizarDatos still does nothing unless the price row is showing.
        ActualizarDatos(preferenciasDatos.getString("idioma",""), preferenciasDatos.getString("sigla",""), preferenciasDatos.getString("factor",""), preferenciasDatos.getString("codigo",""), preferenciasDatos.getString("signo",""));
        ActualizarUnidades();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the reference price range into verpreciotablestaca and the price label into preper,
     * but only after a profile has passed, while verpreciotablestaca is visible. Each range is a
     * constant low and high base for the profile, 10100 apart, scaled by a grade factor and by fac
     * parsed from its stored string.
     */
    public void ActualizarDatos(String idi, String sig, String fac, String cod, String signo) {
        if (verpreciotablestaca.getVisibility() == View.VISIBLE) {
            double f;
            // Grade multipliers rise in steps of 0.05 from 1 for "S 240 GP". Unmatched items,
            // including "S 460 AP", take 1.3.
            if (refacero.getSelectedItem().toString().equals("S 240 GP")) {
                f = 1;
            } else if (refacero.getSelectedItem().toString().equals("S 270 GP")) {
                f = 1.05;
            } else if (refacero.getSelectedItem().toString().equals("S 320 GP")) {
                f = 1.1;
            } else if (refacero.getSelectedItem().toString().equals("S 355 GP")) {
                f = 1.15;
            } else if (refacero.getSelectedItem().toString().equals("S 390 GP")) {
                f = 1.2;
            } else if (refacero.getSelectedItem().toString().equals("S 430 GP")) {
                f = 1.25;
            } else {
                f = 1.3;
            }

            // The Locale built from language and country sets the currency symbol, separators and
            // decimals of both formatted bounds.
            NumberFormat formatomoneda = NumberFormat.getCurrencyInstance(new Locale(idi, sig));
            if (perfil.getSelectedItem().toString().equals("AZ 12")) {
                // Example: AZ 12 with "S 355 GP" and a factor of 1 gives 8600 × 1.15 = 9890 and
                // 18700 × 1.15 = 21505, both in the chosen currency format.
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((8600.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((18700.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 13")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((9800.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((19900.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 14")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((10900.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((21000.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 17")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((13900.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((24000.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 18")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((15500.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((25600.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 19")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((17100.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((27200.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 25")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((23000.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((33100.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 26")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((24600.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((34700.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 28")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((26400.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((36500.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 46")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((47400.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((57500.0) * f * Double.parseDouble(fac)));
            } else if (perfil.getSelectedItem().toString().equals("AZ 48")) {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((49700.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((59800.0) * f * Double.parseDouble(fac)));
            } else {
                verpreciotablestaca.setText(getString(R.string.Valref) + formatomoneda.format((52200.0) * f * Double.parseDouble(fac)) + "-" + formatomoneda.format((62300.0) * f * Double.parseDouble(fac)));
            }
            // The label names the currency code and symbol per square metre, the unit in which
            // precio1 is entered.
            preper.setText(getString(R.string.PrePer) + " (" + cod + " " + signo + "/m\u00B2)");
        }
    }

    /**
     * Reapplies the stored force unit to the labels and rebuilds both spinners. It then shows the
     * values passed in by the previous screen, converting forces with the stored factor.
     */
    public void ActualizarUnidades() {
        SharedPreferences preferenciasDatos = getSharedPreferences("datos" , Context.MODE_PRIVATE);
        fuerza=preferenciasDatos.getString("fuer","");
        facfuerza=preferenciasDatos.getString("facfuer","");
        // tentir is looked up again, and momtab is looked up here for the first time, so momtab is
        // usable only after this method has run.
        tentir = findViewById(R.id.tentir);
        momtab = findViewById(R.id.momtab);
        tentir.setText(getString(R.string.TenTir)+" ["+fuerza+"/m]");
        momtab.setText(getString(R.string.MomTab)+" ["+fuerza+"m/m]");

        String aceros[]={"S 240 GP","S 270 GP","S 320 GP","S 355 GP","S 390 GP","S 430 GP","S 460 AP"};
        String perfiles[]={"AZ 12","AZ 13","AZ 14","AZ 17","AZ 18","AZ 19","AZ 25","AZ 26","AZ 28","AZ 46","AZ 48","AZ 50"};
        // Setting new adapters would put both spinners back on their first entry, so the current
        // choices are restored afterwards. The grade and profile strings here must match the ones
        // compared in Aplicaracero, Aplicarperfil and ActualizarDatos.
        ArrayAdapter<String> miadaptador2 = new ArrayAdapter<String>(Main61Activity.this, R.layout.spinner_item_consideraciones,aceros);
        ArrayAdapter<String> miadaptador3 = new ArrayAdapter<String>(Main61Activity.this, R.layout.spinner_item_consideraciones,perfiles);
        // getSelectedItemPosition returns -1 before any adapter is set, so Math.max keeps the
        // first call from onCreate at position 0.
        int posacero = Math.max(0, refacero.getSelectedItemPosition());
        int posperfil = Math.max(0, perfil.getSelectedItemPosition());
        refacero.setAdapter(miadaptador2);
        perfil.setAdapter(miadaptador3);
        refacero.setSelection(posacero);
        perfil.setSelection(posperfil);

        Intent paquete = getIntent();
        double tir=paquete.getDoubleExtra("tir",0);
        double f=paquete.getDoubleExtra("f",0);
        double D=paquete.getDoubleExtra("D",0);
        double tableh=paquete.getDoubleExtra("tableh",0);
        double Mmax=paquete.getDoubleExtra("Mmax",0);
        // Tie rows appear only for a positive tie depth. With 0, including a missing extra, they
        // are hidden.
        if (tir>0){
            proftir.setVisibility(View.VISIBLE);
            tirante.setVisibility(View.VISIBLE);
            tentir.setVisibility(View.VISIBLE);
            tension.setVisibility(View.VISIBLE);
            tirante.setText(String.valueOf(tir));
            // Force values are multiplied by facfuerza and rounded to one decimal. Example: f
            // 12.34 with the 9.8067 factor gives 121.0147, which times 10 rounds to 1210 and shows
            // as 121.0.
            tension.setText(String.valueOf(Math.round(f*Double.parseDouble(facfuerza)*10)/10.0));
        } else {
            proftir.setVisibility(View.GONE);
            tirante.setVisibility(View.GONE);
            tentir.setVisibility(View.GONE);
            tension.setVisibility(View.GONE);
        }
        tablestaca.setText(String.valueOf(D));
        tablestacah.setText(String.valueOf(tableh));
        // The moment is converted the same way, while D and tableh are shown exactly as received.
        momento.setText(String.valueOf(Math.round(Mmax*Double.parseDouble(facfuerza)*10)/10.0));
    }

    @Override
    public void resultadopagina(String pagina, String NoUsar) {
        SharedPreferences preferenciasDatos = getSharedPreferences("datos" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferenciasDatos.edit();
        editor.putString("pais", pagina);
        editor.commit();

        Uri uri = Uri.parse("https://constructalia.arcelormittal.com/es/productos/tablestacas_z");
        Intent paquete = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(paquete);
    }
}
