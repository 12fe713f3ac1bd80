/*
 * Shows a three-item budget (fill, concrete and formwork) with unit, unit price, quantity and line
 * totals, formatted as currency for the locale stored in the "datos" preferences. onCreate reads
 * the item data from the launching intent, loads currency settings through getApp, then computes
 * and fills every text view. The overflow menu rewrites currency or unit preferences, and every
 * selection then calls ActualizarDatos to redraw prices from the original intent extras. onPause
 * and onResume share a "tiempo" timestamp in the same preferences; after a long enough gap the app
 * returns to the splash screen. Menu returns to the main screen, checking connectivity first for
 * non-subscribers.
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

public class Main13Activity extends AppCompatActivity {

    /////Ads/////
    private AdView aviso;
    /**
     * Subscription flag passed in by the caller; "NO" means a free user. It is forwarded to
     * Main0Activity when leaving this screen.
     */
    String suscripcion;

    /**
     * Views filled once in onCreate; the price and total views, plus uni, tot and
     * totalpresupuesto, are rewritten again by ActualizarDatos on each menu selection.
     */
    private TextView relleno, hormigon, moldaje, unidad1, unidad2, unidad3, precio1, precio2, precio3, cantidad1, cantidad2, cantidad3, total1, total2, total3, totalfinal, uni, tot, totalpresupuesto;
    /**
     * Preference values copied by getApp in onCreate: idi and sig build the currency Locale, signo
     * and cod label headers, and fac is the currency factor at creation time. fac is never
     * refreshed afterwards, so it stays the base that ActualizarDatos divides by.
     */
    private String sig, idi, signo, cod, fac;
    /**
     * Root view, used as the anchor for the no-connection Snackbar.
     */
    ConstraintLayout layout;
    LinearLayout linearlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main13);
        setTitle(R.string.murodegravedad);

        /////Ads/////
        MobileAds.initialize(this, getString(R.string.Ban));
        // The banner is requested for every user; subscribers only have it hidden below.
        aviso = findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        aviso.loadAd(bannerRequest);

        /////Premium/////
        Intent intentA = getIntent();
        suscripcion = intentA.getStringExtra("suscripcion");
        // GONE rather than INVISIBLE, so the hidden banner also gives up its layout space.
        if (!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }

        // Must be assigned here before snackbarfuncion can run, since Snackbar.make needs a
        // non-null parent view.
        layout = (ConstraintLayout)findViewById(R.id.layout);

        //Identificador de texto en layout
        relleno = (TextView) findViewById(R.id.relleno);
        hormigon = (TextView) findViewById(R.id.hormigon);
        moldaje = (TextView) findViewById(R.id.moldaje);
        unidad1 = (TextView) findViewById(R.id.unidad1);
        unidad2 = (TextView) findViewById(R.id.unidad2);
        unidad3 = (TextView) findViewById(R.id.unidad3);
        precio1 = (TextView) findViewById(R.id.precio1);
        precio2 = (TextView) findViewById(R.id.precio2);
        precio3 = (TextView) findViewById(R.id.precio3);
        cantidad1 = (TextView) findViewById(R.id.cantidad1);
        cantidad2 = (TextView) findViewById(R.id.cantidad2);
        cantidad3 = (TextView) findViewById(R.id.cantidad3);
        total1 = (TextView) findViewById(R.id.total1);
        total2 = (TextView) findViewById(R.id.total2);
        total3 = (TextView) findViewById(R.id.total3);
        totalfinal = (TextView) findViewById(R.id.totalfinal);
        uni = (TextView) findViewById(R.id.uni);
        tot = (TextView) findViewById(R.id.tot);
        totalpresupuesto = (TextView) findViewById(R.id.totalpresupuesto);

        //Intent
        Intent intent = getIntent();
        // Item names and unit labels come as strings, prices as doubles defaulting to 0 when
        // absent, and quantities as strings that are parsed later.
        String rellen0 = intent.getStringExtra("rell");
        String hormig0n = intent.getStringExtra("horm");
        String moldaj3 = intent.getStringExtra("mold");
        String unidad1Text = intent.getStringExtra("uni1");
        String unidad2Text = intent.getStringExtra("uni2");
        String unidad3Text = intent.getStringExtra("uni3");
        double precioText1 = intent.getDoubleExtra("precio1",0);
        double precioText2 = intent.getDoubleExtra("precio2",0);
        double precioText3 = intent.getDoubleExtra("precio3",0);
        // Quantities must be plain decimal strings such as "2.5", because Double.parseDouble is
        // applied to each of them below.
        String cantidadText1 = intent.getStringExtra("cantidad1");
        String cantidadText2 = intent.getStringExtra("cantidad2");
        String cantidadText3 = intent.getStringExtra("cantidad3");

        // Has to run before the NumberFormat is built: idi and sig are only set inside getApp, and
        // a Locale cannot be created from null language or country values.
        getApp();

        //Formato de moneda
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale(idi, sig));

        //Calculo de total
        double total = precioText1 * Double.parseDouble(cantidadText1);
        // Each line total is price times parsed quantity. For example, a price of 1500 and a
        // quantity of "2.5" give 3750; adding line totals of 3750, 1000 and 250 gives a final
        // total of 5000.
        double subtotal2 = precioText2 * Double.parseDouble(cantidadText2);
        double subtotal3 = precioText3 * Double.parseDouble(cantidadText3);
        // This local shadows the totalfinal field, which is why the field is reached through
        // this.totalfinal further down.
        double totalfinal = total + subtotal2 + subtotal3;

        //Asignación de info. a layout
        relleno.setText(rellen0);
        hormigon.setText(hormig0n);
        moldaje.setText(moldaj3);
        unidad1.setText(unidad1Text);
        unidad2.setText(unidad2Text);
        unidad3.setText(unidad3Text);
        // Prices are shown exactly as received, with no conversion by the factor; conversion only
        // happens in ActualizarDatos.
        precio1.setText(String.valueOf(format.format(precioText1)));
        precio2.setText(String.valueOf(format.format(precioText2)));
        precio3.setText(String.valueOf(format.format(precioText3)));
        cantidad1.setText(cantidadText1);
        cantidad2.setText(cantidadText2);
        cantidad3.setText(cantidadText3);
        total1.setText(String.valueOf(format.format(total)));
        total2.setText(String.valueOf(format.format(subtotal2)));
        total3.setText(String.valueOf(format.format(subtotal3)));
        this.totalfinal.setText(String.valueOf(format.format(totalfinal)));
        // Column headers carry the currency symbol, so they are rebuilt whenever the currency
        // changes.
        uni.setText(getString(R.string.PreUni) + " " + signo);
        tot.setText(signo);
        // Produces a heading such as "<TotPres text> (CLP $/m)", giving the currency code and
        // symbol per metre.
        totalpresupuesto.setText(getString(R.string.TotPres) + " (" + cod + " " + signo + "/m)");

    }

    ///////////////////////// Obtener preferencia de valores /////////////////////////
    private void getApp(){
        // All five reads default to "" when a key is missing. fac in particular must hold a
        // numeric string, or the division in ActualizarDatos cannot parse it.
        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi = preferences.getString("idioma", "");
        sig = preferences.getString("sigla", "");
        cod = preferences.getString("codigo", "");
        signo = preferences.getString("signo", "");
        fac = preferences.getString("factor", "");
    }

    ///////////////////////// Snackbar /////////////////////////

    public void snackbarfuncion(){
        // Shown only when the connectivity check fails; the text view is looked up through the
        // Material library's snackbar_text id so that its colour and alignment can be changed.
        Snackbar mensaje = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View view = mensaje.getView();
        TextView txtmensaje = (TextView) view.findViewById(R.id.snackbar_text);
        txtmensaje.setTextColor(Color.parseColor("#FFCDD2"));
        txtmensaje.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        mensaje.show();
    }

    ///////////////////////// Ir al menu principal /////////////////////////

    public void Menu(View view) {

        // The extra is read again from the intent instead of trusting the field, and it is
        // forwarded so the main screen keeps the same subscription state.
        Intent intent = getIntent();
        suscripcion = intent.getStringExtra("suscripcion");

        // Subscribers go straight back to the main screen. Free users only navigate once
        // ConexionInternet reports a connection through its callbacks; otherwise they get the
        // Snackbar and stay here.
        if(!suscripcion.equals("NO")) {
            Intent activityMain = new Intent(Main13Activity.this, Main0Activity.class);
            activityMain.putExtra("suscripcion", suscripcion);
            startActivity(activityMain);
        } else {
            new ConexionInternet(this, new ConexionInternet.EntoncesHacer() {
                @Override
                public void cuandoHayInternet() {
                    Intent activityMain = new Intent(Main13Activity.this, Main0Activity.class);
                    activityMain.putExtra("suscripcion", suscripcion);
                    startActivity(activityMain);
                }

                @Override
                public void cuandoNOHayInternet() {
                    snackbarfuncion();
                }
            }).execute();
        }
    }

    ///////////////////////// onREsume /////////////////////////

    @Override
    protected void onResume() {
        // A missing timestamp defaults to 0, so the elapsed time equals the full current epoch
        // time and always exceeds the limit, sending the user to the splash screen.
        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);
        long tiempoguardado = preferences.getLong("tiempo", 0);

        long tiempoactual = System.currentTimeMillis();

        // Tras mas de 4,5 horas sin uso se vuelve a la pantalla de inicio
        if (tiempoactual - tiempoguardado > 16200000) {
            Intent activityinicio = new Intent(Main13Activity.this, MainSplashActivity.class);
            startActivity(activityinicio);
            // finishAffinity closes this activity and the ones below it in the task, so Back
            // cannot return to stale screens after the restart.
            finishAffinity();
        } else {
            // Within the limit the timestamp is refreshed, so the gap is measured from the latest
            // resume or pause.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("tiempo", tiempoactual);
            editor.commit();
        }
        super.onResume();
    }

    ///////////////////////// onPause /////////////////////////

    @Override
    protected void onPause() {
        // Saving the time on every pause lets onResume measure how long the app was in the
        // background.
        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        long tiempoactual = System.currentTimeMillis();
        editor.putLong("tiempo", tiempoactual);
        editor.commit();
        super.onPause();
    }

    ///////////////////////// Menu /////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the shared overflow menu holding the currency items, the unit-system items and
        // the Premium entry handled below.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.overflow, menu);
        return true;
    }

    ///////////////////////// Funcion menu /////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each branch edits the shared "datos" preferences. Currency items write five keys
        // (factor, codigo, idioma, sigla, signo); unit items write labels and factors that this
        // screen itself never reads.
        int id = item.getItemId();

        SharedPreferences preferences = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The factor comes from a string resource and must parse as a double, since
        // ActualizarDatos divides it by fac. commit writes synchronously, so the preferences read
        // back further down already hold the new values.
        if (id == R.id.pesoargentino) {
            editor.putString("factor", getString(R.string.ArgentinoPeso));
            editor.putString("codigo", "ARS");
            editor.putString("idioma", "es");
            editor.putString("sigla", "AR");
            editor.putString("signo", "$");
            editor.commit();
            Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
            mensaje.show();
        } else
            if (id == R.id.dolaraustraliano) {
                editor.putString("factor", getString(R.string.AustralianoDolar));
                editor.putString("codigo", "AUD");
                editor.putString("idioma", "en");
                editor.putString("sigla", "AU");
                editor.putString("signo", "$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.boliviano) {
                editor.putString("factor", getString(R.string.BolivianoMoneda));
                editor.putString("codigo", "BOB");
                editor.putString("idioma", "es");
                editor.putString("sigla", "BO");
                editor.putString("signo", "Bs");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.realbrasileno) {
                editor.putString("factor", getString(R.string.BrasilenoReal));
                editor.putString("codigo", "BRL");
                editor.putString("idioma", "pt");
                editor.putString("sigla", "BR");
                editor.putString("signo", "R$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.dolarcanadiense) {
                editor.putString("factor", getString(R.string.CanadienseDolar));
                editor.putString("codigo", "CAD");
                editor.putString("idioma", "en");
                editor.putString("sigla", "CA");
                editor.putString("signo", "C$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.francosuizo) {
                editor.putString("factor", getString(R.string.SuizoFranco));
                editor.putString("codigo", "CHF");
                editor.putString("idioma", "de");
                editor.putString("sigla", "CH");
                editor.putString("signo", "CHF");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.pesochileno) {
                editor.putString("factor", getString(R.string.ChilenoPeso));
                editor.putString("codigo", "CLP");
                editor.putString("idioma", "es");
                editor.putString("sigla", "CL");
                editor.putString("signo", "$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.pesocolombiano) {
                editor.putString("factor", getString(R.string.ColombianoPeso));
                editor.putString("codigo", "COP");
                editor.putString("idioma", "es");
                editor.putString("sigla", "CO");
                editor.putString("signo", "$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.pesocubano) {
                editor.putString("factor", getString(R.string.CubanoPeso));
                editor.putString("codigo", "CUP");
                editor.putString("idioma", "es");
                editor.putString("sigla", "CU");
                editor.putString("signo", "$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.pesodominicano) {
                editor.putString("factor", getString(R.string.DominicanoPeso));
                editor.putString("codigo", "DOP");
                editor.putString("idioma", "es");
                editor.putString("sigla", "DO");
                editor.putString("signo", "RD$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.euro) {
                // The euro is shown with Spanish formatting (es, ES), so the currency layout
                // follows that locale's conventions.
                editor.putString("factor", getString(R.string.EuroMoneda));
                editor.putString("codigo", "EUR");
                editor.putString("idioma", "es");
                editor.putString("sigla", "ES");
                editor.putString("signo", "€");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.pesomexicano) {
                editor.putString("factor", getString(R.string.MexicanoPeso));
                editor.putString("codigo", "MXN");
                editor.putString("idioma", "es");
                editor.putString("sigla", "MX");
                editor.putString("signo", "$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.solperuano) {
                editor.putString("factor", getString(R.string.PeruanoSol));
                editor.putString("codigo", "PEN");
                editor.putString("idioma", "es");
                editor.putString("sigla", "PE");
                editor.putString("signo", "S/");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.guarani) {
                editor.putString("factor", getString(R.string.GuaraniMoneda));
                editor.putString("codigo", "PYG");
                editor.putString("idioma", "es");
                editor.putString("sigla", "PY");
                editor.putString("signo", "Gs");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.dolarestadounidense) {
                editor.putString("factor", getString(R.string.EstadounidenseDolar));
                editor.putString("codigo", "USD");
                editor.putString("idioma", "en");
                editor.putString("sigla", "US");
                editor.putString("signo", "$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.pesouruguayo) {
                editor.putString("factor", getString(R.string.UruguayoPeso));
                editor.putString("codigo", "UYU");
                editor.putString("idioma", "es");
                editor.putString("sigla", "UY");
                editor.putString("signo", "$");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        } else
            if (id == R.id.bolivarsoberano) {
                editor.putString("factor", getString(R.string.SoberanoBolivar));
                editor.putString("codigo", "VEF");
                editor.putString("idioma", "es");
                editor.putString("sigla", "VE");
                editor.putString("signo", "Bs");
                editor.commit();
                Toast mensaje = Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT);
                mensaje.show();
        }

                else if (id == R.id.stu) {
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
                    editor.putString("facfcili", "1");
                    editor.putString("facesf", "1");
                    editor.putString("are", "mm²/m");
                    editor.putString("facare", "1");
                    editor.commit();
                    Toast mensaje = Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT);
                    mensaje.show();
                } else
                    if (id == R.id.mks) {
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
                        editor.putString("facfcili", "0.098067");
                        editor.putString("facesf", "98.067");
                        editor.putString("are", "mm²/m");
                        editor.putString("facare", "1");
                        editor.commit();
                        Toast mensaje = Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT);
                        mensaje.show();
                    }


        // Checked independently of both chains; after starting PremiumActivity, control still
        // falls through to the redraw below.
        if (id == R.id.Premium){
            Intent intent = new Intent(this, PremiumActivity.class);
            startActivity(intent);
        }

        // Re-read after the edits so the redraw uses the just-committed currency; this happens for
        // every menu item, including ones that changed no currency value.
        SharedPreferences preferencia = getSharedPreferences("datos", Context.MODE_PRIVATE);
        String idi = preferencia.getString("idioma", "");
        String sig = preferencia.getString("sigla", "");
        String signo = preferencia.getString("signo", "");
        String codigo = preferencia.getString("codigo", "");

        ActualizarDatos(idi, sig, signo, codigo);

        // The superclass result is returned, so the selection is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Redraws prices and totals for a new locale and symbol from the original intent extras,
     * converted by the new "factor" over the one read in onCreate. The arithmetic mirrors
     * onCreate, and both must change together.
     */
    public void ActualizarDatos(String idi, String sig, String signo, String cod){

        // Conversion ratio between the current factor and the factor captured in onCreate. For
        // example, with fac "1" and a new factor "800", a price of 10 becomes 8000. Because the
        // base prices are always re-read from the intent, switching currency several times does
        // not compound the rate.
        double cambio = Double.parseDouble(getSharedPreferences("datos", Context.MODE_PRIVATE).getString("factor", "")) / Double.parseDouble(fac);
        double precioText1 = getIntent().getDoubleExtra("precio1",0) * cambio;
        double precioText2 = getIntent().getDoubleExtra("precio2",0) * cambio;
        double precioText3 = getIntent().getDoubleExtra("precio3",0) * cambio;
        // Quantities are read again rather than taken from the views, so values keep the same
        // source as in onCreate and are never converted.
        String cantidadText1 = getIntent().getStringExtra("cantidad1");
        String cantidadText2 = getIntent().getStringExtra("cantidad2");
        String cantidadText3 = getIntent().getStringExtra("cantidad3");

        // A fresh formatter is needed because both the language and the country may have changed.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale(idi, sig));

        // Same arithmetic as onCreate, applied to the converted prices. With a ratio of 800,
        // quantity "2" and an original price of 10, the line total is 2 × 8000 = 16000.
        double total = Double.parseDouble(cantidadText1) * precioText1;
        double subtotal2 = Double.parseDouble(cantidadText2) * precioText2;
        double subtotal3 = Double.parseDouble(cantidadText3) * precioText3;
        double totalfinal = total + subtotal2 + subtotal3;

        // Only prices, totals and the currency labels are redrawn; names, units and quantities do
        // not depend on the currency and keep their onCreate text.
        precio1.setText(String.valueOf(format.format(precioText1)));
        precio2.setText(String.valueOf(format.format(precioText2)));
        precio3.setText(String.valueOf(format.format(precioText3)));

        total1.setText(String.valueOf(format.format(total)));
        total2.setText(String.valueOf(format.format(subtotal2)));
        total3.setText(String.valueOf(format.format(subtotal3)));
        this.totalfinal.setText(String.valueOf(format.format(totalfinal)));

        // Uses the symbol passed in by the caller, not the signo field, which still holds the
        // value read in onCreate.
        uni.setText(getString(R.string.PreUni) + " " + signo);
        tot.setText(signo);

        totalpresupuesto.setText(getString(R.string.TotPres) + " (" + cod + " " + signo + "/m)");
    }
}
