/*
 * Shows a four-row budget whose units, quantities and unit prices arrive as Intent extras, and
 * fills in each row's total and the grand total. Prices are rescaled by the currently saved
 * "factor" preference divided by the one read in onCreate. They are then formatted with a currency
 * NumberFormat built from the saved language and country codes. Picking a currency or unit set in
 * the overflow menu writes new keys into the "datos" SharedPreferences and then runs
 * ActualizarDatos followed by ActualizarUnidades; onResume runs ActualizarUnidades again, so the
 * views follow whatever the preferences hold at that moment. onPause and onResume share a "tiempo"
 * timestamp in the same preferences, and a long enough gap between them sends the user back to
 * MainSplashActivity. A banner ad is shown only while the "suscripcion" extra equals NO, and for
 * those users the Menu handler goes through ConexionInternet before navigating.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import java.text.NumberFormat;
import java.util.Locale;

public class Main35Activity extends AppCompatActivity {

    /**
     * Language and country codes read from preferences in ActualizarUnidades; together they form
     * the Locale that sets the currency symbol, grouping and decimal separator of every formatted
     * amount.
     */
    private String idi;
    private String sig;
    /**
     * relleno, refuerzo, perno and paramento show the rell, ref, per and par extras exactly as
     * received and are never recomputed by the refresh methods.
     */
    private TextView relleno;
    private TextView refuerzo;
    private TextView perno;
    private TextView paramento;
    /**
     * Shows only the currency sign; both refresh methods set it from the stored "signo".
     */
    private TextView tot;
    /**
     * unidad1 to unidad4 show the uni1 to uni4 extras unchanged.
     */
    private TextView unidad1;
    private TextView unidad2;
    private TextView unidad3;
    private TextView unidad4;
    /**
     * precio1 to precio4 show the Intent prices after rescaling by the current factor over fac,
     * formatted as currency.
     */
    private TextView precio1;
    private TextView precio2;
    private TextView precio3;
    private TextView precio4;
    /**
     * cantidad1 to cantidad4 show the cant extras multiplied by the length factor and rounded to
     * one decimal.
     */
    private TextView cantidad1;
    private TextView cantidad2;
    private TextView cantidad3;
    private TextView cantidad4;
    /**
     * total1 to total4 hold each row's price times quantity; totalfinal holds the sum of the four
     * unrounded row totals.
     */
    private TextView total1;
    private TextView total2;
    private TextView total3;
    private TextView total4;
    private TextView totalfinal;
    private TextView preuni;
    /**
     * Heading that names the currency code and sign and ends with a length unit.
     */
    private TextView totalpresupuesto;
    /**
     * Length unit label and its factor, kept as the strings stored under "long" and "faclong";
     * faclongitud is parsed again at every use, so it must hold a number.
     */
    private String longitud;
    private String faclongitud;
    /**
     * Currency sign and code from preferences; they appear only in captions, never in the
     * formatted amounts, which take their symbol from the Locale.
     */
    private String signo;
    private String cod;
    /**
     * Baseline factor read once in onCreate and never updated by the menu, so every later
     * conversion is relative to the currency active when the screen opened; for example, fac "2"
     * with a later factor "4" doubles every price.
     */
    private String fac;
    /**
     * Banner view; it is loaded in onCreate and hidden there for subscribers.
     */
    private AdView aviso;
    /**
     * Root view used as the anchor for the no-connection Snackbar.
     */
    ConstraintLayout layout;
    LinearLayout linearlayout;
    /**
     * Copy of the "suscripcion" extra; any value other than the literal NO hides the banner and
     * skips the connection step in Menu.
     */
    String suscripcion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main35);
        setTitle(R.string.murodetierrarmada);

        //Banner
        MobileAds.initialize(this, getString(R.string.Ban));
        // The ad request is sent before the subscription check, so for subscribers the load still
        // happens; GONE only takes the banner out of the layout.
        aviso = (AdView) findViewById(R.id.adView);
        AdRequest advertisement = new AdRequest.Builder().build();
        aviso.loadAd(advertisement);
        //Se oculta el anuncio si hay suscripción
        suscripcion = getIntent().getStringExtra("suscripcion");
        // The extra must be present, since calling equals on a missing value throws; an empty or
        // any other string counts as subscribed.
        if (!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }

        // All views are bound before the first refresh, because ActualizarUnidades writes into
        // them at the end of onCreate.
        layout = (ConstraintLayout) findViewById(R.id.layout);
        relleno = (TextView) findViewById(R.id.relleno);
        refuerzo = (TextView) findViewById(R.id.refuerzo);
        perno = (TextView) findViewById(R.id.perno);
        paramento = (TextView) findViewById(R.id.paramento);
        unidad1 = (TextView) findViewById(R.id.unidad1);
        unidad2 = (TextView) findViewById(R.id.unidad2);
        unidad3 = (TextView) findViewById(R.id.unidad3);
        unidad4 = (TextView) findViewById(R.id.unidad4);
        precio1 = (TextView) findViewById(R.id.precio1);
        precio2 = (TextView) findViewById(R.id.precio2);
        precio3 = (TextView) findViewById(R.id.precio3);
        precio4 = (TextView) findViewById(R.id.precio4);
        cantidad1 = (TextView) findViewById(R.id.cantidad1);
        cantidad2 = (TextView) findViewById(R.id.cantidad2);
        cantidad3 = (TextView) findViewById(R.id.cantidad3);
        cantidad4 = (TextView) findViewById(R.id.cantidad4);
        total1 = (TextView) findViewById(R.id.total1);
        total2 = (TextView) findViewById(R.id.total2);
        total3 = (TextView) findViewById(R.id.total3);
        total4 = (TextView) findViewById(R.id.total4);
        totalfinal = (TextView) findViewById(R.id.totalfinal);
        preuni = (TextView) findViewById(R.id.preuni);
        tot = (TextView) findViewById(R.id.tot);
        totalpresupuesto = (TextView) findViewById(R.id.totalpresupuesto);

        //Para llamar los datos ingresados
        String rell=getIntent().getStringExtra("rell");
        // These four extras are display text only; unlike cant1 to cant4 they are never parsed, so
        // any string, including null, is simply passed to setText.
        String ref=getIntent().getStringExtra("ref");
        String per=getIntent().getStringExtra("per");
        String par=getIntent().getStringExtra("par");

        //Para setear los datos ingresados
        relleno.setText(rell);
        refuerzo.setText(ref);
        perno.setText(per);
        paramento.setText(par);

        //Inicio la actualización
        fac=getSharedPreferences("datos",Context.MODE_PRIVATE).getString("factor","");
        // fac has to be assigned before this call, since ActualizarUnidades divides by it; here
        // both factors come from the same preference string, so for a nonzero factor cambio is 1
        // and prices show as received.
        ActualizarUnidades();
    }

    /**
     * Shows a long Snackbar on the root layout with its message text recolored and centered; the
     * Menu handler calls it from the negative ConexionInternet callback.
     */
    public void snackbarfuncion()
    {
        //Aviso de falta de conexión a internet
        Snackbar mensaje = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        // From here the local named layout hides the field; Snackbar.make above already used the
        // field, and this local is the Snackbar's own view, searched for the Material text view
        // snackbar_text.
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) mensaje.getView();
        TextView text = (TextView) layout.findViewById(R.id.snackbar_text);
        text.setTextColor(Color.parseColor("#FFCDD2"));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        mensaje.show();
    }

    /**
     * Opens Main0Activity and forwards the subscription extra so the next screen receives the same
     * value; it takes a View as click handlers do.
     */
    public void Menu(View view) {
        // Reads the extra again from the Intent instead of relying on the field; both hold the
        // same source value.
        suscripcion = getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")) {
            // Subscribers navigate at once with no connection step.
            Intent intent = new Intent(this, Main0Activity.class);
            intent.putExtra("suscripcion", suscripcion);
            startActivity(intent);
        } else {
            // Without a subscription, navigation waits on ConexionInternet: cuandoHayInternet
            // starts Main0Activity and cuandoNOHayInternet shows the Snackbar, so the screen only
            // changes in the first case.
            ConexionInternet conexionInternet = new ConexionInternet(this, new ConexionInternet.EntoncesHacer()
            {
                @Override
                public void cuandoHayInternet() {
                    // Main35Activity.this is needed because plain this would be the anonymous
                    // callback, which is not a Context.
                    Intent intent = new Intent(Main35Activity.this, Main0Activity.class);
                    intent.putExtra("suscripcion", suscripcion);
                    startActivity(intent);
                }
                @Override
                public void cuandoNOHayInternet() {
                    snackbarfuncion();
                }
            });
            // Nothing runs until execute is called; one of the two callbacks then decides the
            // outcome.
            conexionInternet.execute();
        }
    }

    //Para que se actualice la información a cada vuelta a la activity
    @Override
    protected void onResume()
    {
        // "tiempo" is written by onPause and by the else branch below, so it marks the last pause
        // or resume of this screen.
        SharedPreferences preferences1 = getSharedPreferences("datos", Context.MODE_PRIVATE);
        // With no stored value the default 0 makes the difference far larger than the limit, so a
        // resume with no saved stamp goes to the splash screen.
        long tiempo = preferences1.getLong("tiempo", 0);
        long tiemponuevo = System.currentTimeMillis();

        //Si pasó demasiado tiempo se vuelve a la pantalla inicial
        if((tiemponuevo-tiempo)>16200000)
        {
            // A gap over 16200000 ms, that is 4.5 hours, restarts at MainSplashActivity;
            // finishAffinity closes this activity and the ones below it that share its affinity in
            // the task.
            Intent vuelta = new Intent(this,MainSplashActivity.class);
            startActivity(vuelta);
            finishAffinity();
        }
        else
        {
            //shared preference
            SharedPreferences.Editor dato = preferences1.edit();
            // Updating the stamp on resume means only the time since the last pause or resume is
            // measured, not the length of the whole session.
            dato.putLong("tiempo",tiemponuevo);
            // commit writes synchronously and returns only once the stamp is stored.
            dato.commit();
        }

        // Rebuilds every row from the preferences each time the screen comes back, so currency or
        // unit values stored in "datos" while away show up here.
        ActualizarUnidades();
        super.onResume();
    }

    //Para guardar algunos datos cuando se va a pause
    @Override
    protected void onPause()
    {
        //shared preference
        SharedPreferences preferences2 =  getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor dato = preferences2.edit();
        long tiempo2 = System.currentTimeMillis();
        // Stamp taken on pause; onResume compares against it to decide whether to restart.
        dato.putLong("tiempo",tiempo2);
        dato.commit();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        // Returning true makes the inflated overflow menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The currency items each write five keys: a factor string resource, an ISO currency code,
        // a language, a country and a sign; the two unit items write unit labels and factors;
        // Premium only opens a screen.
        int id = item.getItemId();

        // One editor serves every branch; Premium and unmatched items never call commit, so the
        // preferences stay as they were for them.
        SharedPreferences preferences = getSharedPreferences("datos",Context.MODE_PRIVATE);
        SharedPreferences.Editor dato = preferences.edit();

        //Monedas
        if (id == R.id.pesoargentino)
        {
            // The factor comes from a string resource and must parse as a double, because every
            // refresh divides it by fac.
            dato.putString("factor", getString(R.string.ArgentinoPeso));
            dato.putString("codigo", "ARS");
            dato.putString("idioma","es");
            dato.putString("sigla","AR");
            dato.putString("signo","$");
            dato.commit();
            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (id == R.id.dolaraustraliano)
            {
                dato.putString("factor", getString(R.string.AustralianoDolar));
                dato.putString("codigo","AUD");
                dato.putString("idioma","en");
                dato.putString("sigla","AU");
                dato.putString("signo","$");
                dato.commit();
                Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
            }
            else
            {
                if (id == R.id.boliviano)
                {
                    dato.putString("factor", getString(R.string.BolivianoMoneda));
                    dato.putString("codigo","BOB");
                    dato.putString("idioma","es");
                    dato.putString("sigla","BO");
                    dato.putString("signo","Bs");
                    dato.commit();
                    Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (id == R.id.realbrasileno)
                    {
                        dato.putString("factor", getString(R.string.BrasilenoReal));
                        dato.putString("codigo","BRL");
                        dato.putString("idioma","pt");
                        dato.putString("sigla","BR");
                        dato.putString("signo","R$");
                        dato.commit();
                        Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        if (id == R.id.dolarcanadiense)
                        {
                            dato.putString("factor", getString(R.string.CanadienseDolar));
                            dato.putString("codigo","CAD");
                            dato.putString("idioma","en");
                            dato.putString("sigla","CA");
                            dato.putString("signo","C$");
                            dato.commit();
                            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            if (id == R.id.francosuizo)
                            {
                                dato.putString("factor", getString(R.string.SuizoFranco));
                                dato.putString("codigo","CHF");
                                dato.putString("idioma","de");
                                dato.putString("sigla","CH");
                                dato.putString("signo","CHF");
                                dato.commit();
                                Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                if (id == R.id.pesochileno)
                                {
                                    dato.putString("factor", getString(R.string.ChilenoPeso));
                                    dato.putString("codigo","CLP");
                                    dato.putString("idioma","es");
                                    dato.putString("sigla","CL");
                                    dato.putString("signo","$");
                                    dato.commit();
                                    Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    if (id == R.id.pesocolombiano)
                                    {
                                        dato.putString("factor", getString(R.string.ColombianoPeso));
                                        dato.putString("codigo","COP");
                                        dato.putString("idioma","es");
                                        dato.putString("sigla","CO");
                                        dato.putString("signo","$");
                                        dato.commit();
                                        Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                    {
                                        if (id == R.id.pesocubano)
                                        {
                                            dato.putString("factor", getString(R.string.CubanoPeso));
                                            dato.putString("codigo","CUP");
                                            dato.putString("idioma","es");
                                            dato.putString("sigla","CU");
                                            dato.putString("signo","$");
                                            dato.commit();
                                            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            if (id == R.id.pesodominicano)
                                            {
                                                dato.putString("factor", getString(R.string.DominicanoPeso));
                                                dato.putString("codigo","DOP");
                                                dato.putString("idioma","es");
                                                dato.putString("sigla","DO");
                                                dato.putString("signo","RD$");
                                                dato.commit();
                                                Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                            }
                                            else
                                            {
                                                if (id == R.id.euro)
                                                {
                                                    dato.putString("factor", getString(R.string.EuroMoneda));
                                                    dato.putString("codigo","EUR");
                                                    // The euro is paired with language es and country
                                                    // ES, so amounts follow Spain's currency formatting.
                                                    dato.putString("idioma","es");
                                                    dato.putString("sigla","ES");
                                                    dato.putString("signo","€");
                                                    dato.commit();
                                                    Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                }
                                                else
                                                {
                                                    if (id == R.id.pesomexicano)
                                                    {
                                                        dato.putString("factor", getString(R.string.MexicanoPeso));
                                                        dato.putString("codigo","MXN");
                                                        dato.putString("idioma","es");
                                                        dato.putString("sigla","MX");
                                                        dato.putString("signo","$");
                                                        dato.commit();
                                                        Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                    }
                                                    else
                                                    {
                                                        if (id == R.id.solperuano)
                                                        {
                                                            dato.putString("factor", getString(R.string.PeruanoSol));
                                                            dato.putString("codigo","PEN");
                                                            dato.putString("idioma","es");
                                                            dato.putString("sigla","PE");
                                                            dato.putString("signo","S/");
                                                            dato.commit();
                                                            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                        }
                                                        else
                                                        {
                                                            if (id == R.id.guarani)
                                                            {
                                                                dato.putString("factor", getString(R.string.GuaraniMoneda));
                                                                dato.putString("codigo","PYG");
                                                                dato.putString("idioma","es");
                                                                dato.putString("sigla","PY");
                                                                dato.putString("signo","Gs");
                                                                dato.commit();
                                                                Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                            }
                                                            else
                                                            {
                                                                if (id == R.id.dolarestadounidense)
                                                                {
                                                                    dato.putString("factor", getString(R.string.EstadounidenseDolar));
                                                                    dato.putString("codigo","USD");
                                                                    dato.putString("idioma","en");
                                                                    dato.putString("sigla","US");
                                                                    dato.putString("signo","$");
                                                                    dato.commit();
                                                                    Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                                }
                                                                else
                                                                {
                                                                    if (id == R.id.pesouruguayo)
                                                                    {
                                                                        dato.putString("factor", getString(R.string.UruguayoPeso));
                                                                        dato.putString("codigo","UYU");
                                                                        dato.putString("idioma","es");
                                                                        dato.putString("sigla","UY");
                                                                        dato.putString("signo","$");
                                                                        dato.commit();
                                                                        Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                                    }
                                                                    else
                                                                    {
                                                                        if (id == R.id.bolivarsoberano)
                                                                        {
                                                                            dato.putString("factor", getString(R.string.SoberanoBolivar));
                                                                            dato.putString("codigo","VEF");
                                                                            dato.putString("idioma","es");
                                                                            dato.putString("sigla","VE");
                                                                            dato.putString("signo","Bs");
                                                                            dato.commit();
                                                                            Toast.makeText(this,R.string.Moneda,Toast.LENGTH_SHORT).show();
                                                                        }
                                                                        else
                                                                        {
                                                                            //Unidades
                                                                            if (id == R.id.stu)
                                                                            {
                                                                                // In this set every factor is 1; of these keys this
                                                                                // screen reads only "long" and "faclong", the rest
                                                                                // are stored but not read in this file.
                                                                                dato.putString("long","m");
                                                                                dato.putString("faclong","1");
                                                                                dato.putString("fuer","T");
                                                                                dato.putString("facfuer","1");
                                                                                dato.putString("sobre","T/m\u00B2");
                                                                                dato.putString("esf","kg/cm\u00B2");
                                                                                dato.putString("fcili","kg/cm\u00B2");
                                                                                dato.putString("pesesp","T/m\u00B3");
                                                                                dato.putString("facpes","1");
                                                                                dato.putString("facsob","1");
                                                                                dato.putString("facfcili","1");
                                                                                dato.putString("facesf","1");
                                                                                dato.putString("are","mm\u00B2/m");
                                                                                dato.putString("facare","1");
                                                                                dato.commit();
                                                                                Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
                                                                            }
                                                                            else
                                                                            {
                                                                                if (id == R.id.mks)
                                                                                {
                                                                                    // This set stores the same "long" and "faclong"
                                                                                    // values as the one above, so quantities and totals
                                                                                    // here are unchanged; the force, pressure and weight
                                                                                    // keys differ but are not read in this file.
                                                                                    dato.putString("long","m");dato.putString("faclong","1");
                                                                                    dato.putString("fuer","KN");dato.putString("facfuer","9.8067");
                                                                                    dato.putString("sobre","KPa");dato.putString("esf","KPa");dato.putString("fcili","MPa");
                                                                                    dato.putString("pesesp","KN/m\u00B3");dato.putString("facpes","9.8067");dato.putString("facsob","9.8067");
                                                                                    dato.putString("facfcili","0.098067");dato.putString("facesf","98.067");
                                                                                    dato.putString("are","mm\u00B2/m");dato.putString("facare","1");
                                                                                    dato.commit();
                                                                                    Toast.makeText(this,R.string.Unidad,Toast.LENGTH_SHORT).show();
                                                                                }
                                                                                else
                                                                                {
                                                                                    if (id == R.id.Premium)
                                                                                    {
                                                                                        // Opens PremiumActivity without committing anything;
                                                                                        // the refresh below still runs with the unchanged
                                                                                        // preferences.
                                                                                        Intent intent2 = new Intent(this,PremiumActivity.class);
                                                                                        startActivity(intent2);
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

        // Read after the chosen branch has committed, so these hold the new selection; for unit
        // items or Premium they are the values already stored.
        String idiping=preferences.getString("idioma", "");
        String siging=preferences.getString("sigla", "");
        String signing=preferences.getString("signo", "");
        String cod2=preferences.getString("codigo", "");

        // ActualizarDatos fills prices and totals without the length factor, then
        // ActualizarUnidades rewrites the same views with it, so the values left on screen are
        // those from ActualizarUnidades.
        ActualizarDatos(idiping,siging,signing,cod2);
        ActualizarUnidades();

        // Returns the superclass result rather than true for the handled items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives language, country, sign and code from the caller, but reads the length unit, factor
     * and every row value itself from preferences and the Intent.
     */
    public void ActualizarDatos(String idii,String sigl,String signii, String codi)
    {
        SharedPreferences preferences3 = getSharedPreferences("datos",Context.MODE_PRIVATE);
        longitud = preferences3.getString("long", "");
        // Prices are converted by the current "factor" over the one read in onCreate.
        double cambio=Double.parseDouble(preferences3.getString("factor",""))/Double.parseDouble(fac);
        // Worked case: fac "2" and a new factor "4" give cambio 2, so a precio1 extra of 10
        // becomes 20; a missing price extra counts as 0.0, and a factor that does not parse as a
        // number makes parseDouble throw NumberFormatException.
        double pre1=getIntent().getDoubleExtra("precio1",0.0)*cambio;
        double pre2=getIntent().getDoubleExtra("precio2",0.0)*cambio;
        double pre3=getIntent().getDoubleExtra("precio3",0.0)*cambio;
        double pre4=getIntent().getDoubleExtra("precio4",0.0)*cambio;
        String cant1=getIntent().getStringExtra("cant1");
        String cant2=getIntent().getStringExtra("cant2");
        String cant3=getIntent().getStringExtra("cant3");
        String cant4=getIntent().getStringExtra("cant4");
        // The Locale from language and country picks the currency symbol and separators, e.g.
        // language es with country AR.
        NumberFormat todo = NumberFormat.getCurrencyInstance(new Locale(idii, sigl));

        // The cant extras must be numeric strings; parseDouble throws NullPointerException when
        // one is missing and NumberFormatException when it is not a number.
        double cantidad1=Double.parseDouble(cant1);
        double cantidad2=Double.parseDouble(cant2);
        double cantidad3=Double.parseDouble(cant3);
        double cantidad4=Double.parseDouble(cant4);

        // Row totals here are converted price times quantity only, with no length factor.
        double tote1=pre1*cantidad1;
        double tote2=pre2*cantidad2;
        double tote3=pre3*cantidad3;
        double tote4=pre4*cantidad4;
        double totef=tote1+tote2+tote3+tote4;

        precio1.setText(String.valueOf(todo.format(pre1)));
        precio2.setText(String.valueOf(todo.format(pre2)));
        precio3.setText(String.valueOf(todo.format(pre3)));
        precio4.setText(String.valueOf(todo.format(pre4)));
        total1.setText(String.valueOf(todo.format(tote1)));
        total2.setText(String.valueOf(todo.format(tote2)));
        total3.setText(String.valueOf(todo.format(tote3)));
        total4.setText(String.valueOf(todo.format(tote4)));
        totalfinal.setText(String.valueOf(todo.format(totef)));
        // Caption for the unit price column followed by the sign passed in.
        preuni.setText(getString(R.string.PreUni)+" "+signii);
        tot.setText(signii);

        // The heading here ends with the stored length unit, e.g. "/m" when "long" is m.
        totalpresupuesto.setText(getString(R.string.TotPres)+" ("+codi+" "+signii+"/"+longitud+")");
    }

    /**
     * Main refresh: it stores the preference codes into the fields and recomputes every row from
     * the Intent extras, the current factor over fac, and the length factor, then writes all the
     * row views.
     */
    public void ActualizarUnidades()
    {
        SharedPreferences preferences4 = getSharedPreferences("datos",Context.MODE_PRIVATE);

        idi = preferences4.getString("idioma", "");
        sig = preferences4.getString("sigla", "");
        // Formatter shared by every amount below; NumberFormat also rounds each amount to that
        // currency's usual number of fraction digits.
        NumberFormat todo = NumberFormat.getCurrencyInstance(new Locale(idi, sig));

        longitud = preferences4.getString("long", "");
        faclongitud = preferences4.getString("faclong", "");
        signo= preferences4.getString("signo", "");
        cod= preferences4.getString("codigo", "");

        // Unit labels pass through unchanged to unidad1 to unidad4.
        String uni1=getIntent().getStringExtra("uni1");String uni2=getIntent().getStringExtra("uni2");String uni3=getIntent().getStringExtra("uni3");String uni4=getIntent().getStringExtra("uni4");

        String cant1=getIntent().getStringExtra("cant1");
        String cant2=getIntent().getStringExtra("cant2");
        String cant3=getIntent().getStringExtra("cant3");
        String cant4=getIntent().getStringExtra("cant4");

        // The same conversion as in ActualizarDatos; the current factor must be parseable, and fac
        // must be nonzero for a finite ratio.
        double cambio=Double.parseDouble(preferences4.getString("factor",""))/Double.parseDouble(fac);
        double pre1=getIntent().getDoubleExtra("precio1",0.0)*cambio;
        double pre2=getIntent().getDoubleExtra("precio2",0.0)*cambio;
        double pre3=getIntent().getDoubleExtra("precio3",0.0)*cambio;
        double pre4=getIntent().getDoubleExtra("precio4",0.0)*cambio;

        // Worked case: a converted price 20, cant "3" and faclong "1" give a row total of 60.
        double tot1=pre1*Double.parseDouble(cant1)*Double.parseDouble(faclongitud);
        double tot2=pre2*Double.parseDouble(cant2)*Double.parseDouble(faclongitud);
        double tot3=pre3*Double.parseDouble(cant3)*Double.parseDouble(faclongitud);
        double tot4=pre4*Double.parseDouble(cant4)*Double.parseDouble(faclongitud);
        double totfinal=tot1+tot2+tot3+tot4;

        // This heading is replaced at the end of the method, so it does not stay on screen.
        totalpresupuesto.setText(getString(R.string.TotPres)+" ("+cod+" "+signo+"/"+longitud+")");

        unidad1.setText(uni1);
        unidad2.setText(uni2);
        unidad3.setText(uni3);
        unidad4.setText(uni4);

        precio1.setText(String.valueOf(todo.format(pre1)));
        precio2.setText(String.valueOf(todo.format(pre2)));
        precio3.setText(String.valueOf(todo.format(pre3)));
        precio4.setText(String.valueOf(todo.format(pre4)));

        // Quantity times faclong is rounded to one decimal by scaling by 10: "12.345" with faclong
        // "1" gives 123.45, rounds to 123, then 12.3; String.valueOf prints a whole result as e.g.
        // "5.0".
        cantidad1.setText(String.valueOf((Math.round(10*Double.parseDouble(cant1)*Double.parseDouble(faclongitud))/10d)));
        cantidad2.setText(String.valueOf((Math.round(10*Double.parseDouble(cant2)*Double.parseDouble(faclongitud))/10d)));
        cantidad3.setText(String.valueOf((Math.round(10*Double.parseDouble(cant3)*Double.parseDouble(faclongitud))/10d)));
        cantidad4.setText(String.valueOf((Math.round(10*Double.parseDouble(cant4)*Double.parseDouble(faclongitud))/10d)));

        total1.setText(String.valueOf(todo.format(tot1)));
        total2.setText(String.valueOf(todo.format(tot2)));
        total3.setText(String.valueOf(todo.format(tot3)));
        total4.setText(String.valueOf(todo.format(tot4)));
        // The grand total adds the unrounded row totals, so it can differ by a cent from adding
        // the rounded amounts shown in total1 to total4.
        totalfinal.setText(String.valueOf(todo.format(totfinal)));

        // Caption for the unit price column followed by the stored sign.
        preuni.setText(getString(R.string.PreUni)+" "+signo);
        tot.setText(signo);

        // This is the heading that stays on screen; its length part is the literal m, not the
        // stored "long" value.
        totalpresupuesto.setText(getString(R.string.TotPres)+" ("+cod+" "+signo+"/m)");
    }
}
