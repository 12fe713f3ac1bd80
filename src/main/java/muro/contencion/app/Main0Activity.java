/*
 * Shows the retaining-wall start screen and sends the user to one of six calculation screens.
 * Whether ads appear depends on the "suscripcion" intent extra: the value "NO" shows a banner and
 * an interstitial before each move, and any other value hides the banner and opens the screen at
 * once. The "datos" SharedPreferences store is shared with other screens. It holds currency and
 * unit settings, which are seeded on first run and changed from the options menu, plus a "tiempo"
 * timestamp that onCreate, onPause and onResume keep current so the app can restart from the
 * splash screen after a long absence. Drawer items open account, mail and share screens, or
 * external pages chosen through ConfirmarPaginaExterna and opened in resultadopagina.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

/**
 * Implements the drawer's item listener, and it is handed to ConfirmarPaginaExterna as the
 * actualizarpagina implementation together with its context.
 */
public class Main0Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConfirmarPaginaExterna.actualizarpagina {
    LinearLayout linearlayout;
    ConstraintLayout layout;
    /**
     * Banner ad at the bottom of the layout. It is loaded on every creation but hidden when the
     * user has a subscription.
     */
    private AdView aviso;

    /**
     * Subscription flag taken from the launching intent. "NO" means ads are shown. Every
     * navigation method reads it again from getIntent() and passes it on as the same extra.
     */
    String suscripcion;
    /**
     * Stored "idioma" value. onCreate uses it only to detect the first run, when no language has
     * been saved yet.
     */
    String idi;

    /**
     * Six interstitials, one per destination button. Keeping them separate lets each close
     * listener know which screen to open next.
     */
    private InterstitialAd mInterstitialAd1;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;
    private InterstitialAd mInterstitialAd4;
    private InterstitialAd mInterstitialAd5;
    private InterstitialAd mInterstitialAd6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_lateral);

        // The SDK is initialized before any ad is requested. The application id comes from the Ban
        // string resource.
        MobileAds.initialize(this, getString(R.string.Ban));
        aviso = (AdView) findViewById(R.id.adView);
        AdRequest solicitud = new AdRequest.Builder()
                .build();
        aviso.loadAd(solicitud);
        // The flag is read without a null check, so the launcher must always supply this extra.
        suscripcion =  getIntent().getStringExtra("suscripcion");
        // Any value other than "NO", including an empty string, counts as subscribed and hides the
        // banner.
        if (!suscripcion.equals("NO")){
            aviso.setVisibility(View.GONE);
        }

        layout = findViewById(R.id.layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Clearing the tint list keeps the drawer icons in their own colors instead of the theme's
        // single tint.
        navigationView.setItemIconTintList(null);

        // All six interstitials share the Int ad unit and start loading here, so an ad can be
        // ready by the time the user taps.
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

        mInterstitialAd5 = new InterstitialAd(this);
        mInterstitialAd5.setAdUnitId(getString(R.string.Int));
        mInterstitialAd5.loadAd(new AdRequest.Builder().build());

        mInterstitialAd6 = new InterstitialAd(this);
        mInterstitialAd6.setAdUnitId(getString(R.string.Int));
        mInterstitialAd6.loadAd(new AdRequest.Builder().build());

        // Navigation for a non-subscriber who saw an ad happens here rather than in the button
        // handler, so the target screen opens only after the ad is dismissed.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading the next ad before leaving means a return to this screen and a second
                // tap can show a fresh ad. An interstitial that has been shown cannot be shown
                // again.
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(Main0Activity.this, MainActivity.class);
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(Main0Activity.this, Main2Activity.class);
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });
        mInterstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(Main0Activity.this, Main3Activity.class);
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });
        mInterstitialAd4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd4.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(Main0Activity.this, PremiumActivity.class);
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });
        mInterstitialAd5.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd5.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(Main0Activity.this, Main5Activity.class);
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });
        mInterstitialAd6.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd6.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(Main0Activity.this, Main6Activity.class);
                intent.putExtra("suscripcion", suscripcion);
                startActivity(intent);
            }
        });

        // A long toast appears on every creation, including a re-creation after rotation.
        Toast.makeText(Main0Activity.this, R.string.EleMuro, Toast.LENGTH_LONG).show();

        // "datos" is the preferences file that every screen reads for currency and unit settings.
        SharedPreferences factorconversion = getSharedPreferences("datos", Context.MODE_PRIVATE);
        idi = factorconversion.getString("idioma", "");
        SharedPreferences.Editor guardar = factorconversion.edit();
        // The timestamp is queued here and written by one of the two commit calls below. onResume
        // runs right after onCreate, so this fresh value keeps the first resume from tripping the
        // timeout.
        guardar.putLong("tiempo", System.currentTimeMillis());

        // An empty language marks the first run. The defaults are then Chilean pesos in Spanish
        // with the T/m unit set, where every factor is "1". These are the same unit values the stu
        // menu item writes.
        if (idi.isEmpty()){
            guardar.putString("factor", String.valueOf((1)));
            guardar.putString("codigo", "CLP");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "CL");
            guardar.putString("signo", "$");
            guardar.putString("long", "m");
            guardar.putString("faclong", String.valueOf(1));
            guardar.putString("fuer", "T");
            guardar.putString("facfuer", String.valueOf(1));
            guardar.putString("sobre", "T/m\u00B2");
            guardar.putString("esf", "kg/cm\u00B2");
            guardar.putString("fcili", "kg/cm\u00B2");
            guardar.putString("pesesp", "T/m\u00B3");
            guardar.putString("facpes", String.valueOf(1));
            guardar.putString("facsob", String.valueOf(1));
            guardar.putString("facfcili", String.valueOf(1));
            guardar.putString("facesf", String.valueOf(1));
            guardar.putString("are", "mm\u00B2/m");
            guardar.putString("facare", "1");
            // commit writes synchronously, so screens opened next read the seeded values right
            // away.
            guardar.commit();
        }
        else {
            // On later runs only the "tiempo" entry queued above is written, and saved settings
            // are left alone.
            guardar.commit();
        }
    }

    /**
     * Shown when the connectivity check fails. Snackbar.make needs a view in the hierarchy, so it
     * attaches to the layout found in onCreate.
     */
    public void snackbarfuncion(){
        Snackbar snackbar = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        // The material snackbar_text id reaches the message TextView so its color and centering
        // can be changed.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Opens MainActivity. Subscribers go straight there. Non-subscribers first go through a
     * connectivity check, then the ad if one is ready, and get no navigation at all when offline.
     */
    public void Murogravedad(View view) {
        // The flag is re-read from the intent on each tap instead of using the value cached in
        // onCreate.
        suscripcion =  getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("suscripcion", suscripcion);
            startActivity(intent);
        }
        else {
            // ConexionInternet calls back either cuandoHayInternet or cuandoNOHayInternet once
            // execute() runs.
            new ConexionInternet(Main0Activity.this, new ConexionInternet.EntoncesHacer() {
                public void cuandoHayInternet(){
                    // When an ad is showing, the screen change is left to mInterstitialAd1's
                    // onAdClosed listener.
                    if (mInterstitialAd1.isLoaded()) {
                        mInterstitialAd1.show();
                    }
                    else {
                        // If no ad has finished loading (for example, still loading or failed),
                        // the user goes on without one.
                        Intent intent = new Intent(Main0Activity.this, MainActivity.class);
                        intent.putExtra("suscripcion", suscripcion);
                        startActivity(intent);
                    }
                }
                // Offline non-subscribers stay on this screen and only see the snackbar.
                public void cuandoNOHayInternet(){
                    snackbarfuncion();
                }
            }).execute();
        }
    }

    /**
     * Same flow as Murogravedad, but for Main2Activity, using mInterstitialAd2 and its close
     * listener.
     */
    public void Murogavion(View view) {
        suscripcion =  getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")){
            Intent intent = new Intent(this, Main2Activity.class);
            intent.putExtra("suscripcion", suscripcion);
            startActivity(intent);
        }
        else {
            new ConexionInternet(Main0Activity.this, new ConexionInternet.EntoncesHacer() {
                public void cuandoHayInternet() {
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                    }
                    else {
                        Intent intent = new Intent(Main0Activity.this, Main2Activity.class);
                        intent.putExtra("suscripcion", suscripcion);
                        startActivity(intent);
                    }
                }
                public void cuandoNOHayInternet() {
                    snackbarfuncion();
                }
            }).execute();
        }
    }

    /**
     * Same flow again, leading to Main3Activity through mInterstitialAd3.
     */
    public void Murotierraarmada(View view) {
        suscripcion =  getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")){
            Intent intent = new Intent(this, Main3Activity.class);
            intent.putExtra("suscripcion", suscripcion);
            startActivity(intent);
        }
        else {
            new ConexionInternet(Main0Activity.this, new ConexionInternet.EntoncesHacer() {
                public void cuandoHayInternet(){
                    if (mInterstitialAd3.isLoaded()) {
                        mInterstitialAd3.show();
                    }
                    else {
                        Intent intent = new Intent(Main0Activity.this, Main3Activity.class);
                        intent.putExtra("suscripcion", suscripcion);
                        startActivity(intent);
                    }
                }
                public void cuandoNOHayInternet(){
                    snackbarfuncion();
                }
            }).execute();
        }
    }

    /**
     * Same flow, paired with mInterstitialAd4. Its subscriber branch, its no-ad branch and that
     * ad's close listener each name their own target activity.
     */
    public void Murogeosintetico(View view) {
        suscripcion =  getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")){
            Intent intent = new Intent(this, Main4Activity.class);
            intent.putExtra("suscripcion", suscripcion);
            startActivity(intent);
        }
        else {
            new ConexionInternet(Main0Activity.this, new ConexionInternet.EntoncesHacer() {
                public void cuandoHayInternet() {
                    if (mInterstitialAd4.isLoaded()) {
                        mInterstitialAd4.show();
                    }
                    else {
                        Intent intent = new Intent(Main0Activity.this, PremiumActivity.class);
                        intent.putExtra("suscripcion", suscripcion);
                        startActivity(intent);
                    }
                }
                public void cuandoNOHayInternet() {
                    snackbarfuncion();
                }
            }).execute();
        }
    }

    /**
     * Same flow, leading to Main5Activity through mInterstitialAd5.
     */
    public void Murocantilever(View view) {
        suscripcion =  getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")){
            Intent intent = new Intent(this, Main5Activity.class);
            intent.putExtra("suscripcion", suscripcion);
            startActivity(intent);
        }
        else {
            new ConexionInternet(Main0Activity.this, new ConexionInternet.EntoncesHacer() {
                public void cuandoHayInternet() {
                    if (mInterstitialAd5.isLoaded()) {
                        mInterstitialAd5.show();
                    }
                    else {
                        Intent intent = new Intent(Main0Activity.this, Main5Activity.class);
                        intent.putExtra("suscripcion", suscripcion);
                        startActivity(intent);
                    }
                }
                public void cuandoNOHayInternet(){
                    snackbarfuncion();
                }
            }).execute();
        }
    }

    /**
     * Same flow, leading to Main6Activity through mInterstitialAd6.
     */
    public void Murotablestaca(View view) {
        suscripcion =  getIntent().getStringExtra("suscripcion");
        if (!suscripcion.equals("NO")){
            Intent intent = new Intent(this, Main6Activity.class);
            intent.putExtra("suscripcion", suscripcion);
            startActivity(intent);
        }
        else {
            new ConexionInternet(Main0Activity.this, new ConexionInternet.EntoncesHacer() {
                public void cuandoHayInternet() {
                    if (mInterstitialAd6.isLoaded()) {
                        mInterstitialAd6.show();
                    }
                    else {
                        Intent intent = new Intent(Main0Activity.this, Main6Activity.class);
                        intent.putExtra("suscripcion", suscripcion);
                        startActivity(intent);
                    }
                }
                public void cuandoNOHayInternet(){
                    snackbarfuncion();
                }
            }).execute();
        }
    }

    /**
     * Restarts the whole task from the splash screen when the activity returns after more than 4.5
     * hours. Otherwise it refreshes the timestamp.
     */
    @Override
    protected void onResume() {
        SharedPreferences factorconversion = getSharedPreferences("datos", Context.MODE_PRIVATE);
        // A default of 0 would make any missing timestamp look very old. onCreate always writes
        // one first, so this default is not reached on the normal path.
        long inicial = factorconversion.getLong("tiempo", 0);
        long actual = System.currentTimeMillis();
        long diferencia = actual - inicial;

        // The limit is 1000 × 60 × 60 × 4.5 = 16,200,000 ms, and the long difference is compared
        // as a double. A pause followed by a resume 4 h 31 min later gives 16,260,000 ms, which is
        // over the limit, so the splash opens. A resume after 4 h 29 min just refreshes the
        // timestamp.
        if (diferencia > (1000 * 60 * 60 * 4.5)) {
            Intent intent2 = new Intent(this, MainSplashActivity.class);
            startActivity(intent2);
            // finishAffinity closes this activity and the ones below it in the task, so Back
            // cannot return to the stale screens.
            finishAffinity();
        } else {
            // Refreshing on resume, as well as on pause, measures the next gap from the most
            // recent time the screen was visible.
            SharedPreferences.Editor guardar = factorconversion.edit();
            guardar.putLong("tiempo", actual);
            guardar.commit();
        }
        // super.onResume() is called last, even after finishAffinity, so the framework's lifecycle
        // contract is still met.
        super.onResume();
    }

    /**
     * Saving the time when the screen leaves the foreground gives onResume the start of the
     * absence it measures.
     */
    @Override
    protected void onPause() {
        SharedPreferences factorconversion = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor guardar = factorconversion.edit();
        guardar.putLong("tiempo", System.currentTimeMillis());
        guardar.commit();
        super.onPause();
    }

    /**
     * When the drawer is open, Back only closes it. Otherwise Back behaves normally.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returning true makes the toolbar show the inflated currency and unit menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lateral, menu);
        return true;
    }

    /**
     * Writes settings to "datos" for the chosen item. Currency items change factor, codigo,
     * idioma, sigla and signo. Unit items change the unit labels and factor keys. Neither kind
     * touches the other's keys.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        SharedPreferences factorconversion = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor guardar = factorconversion.edit();

        if (id == R.id.pesoargentino) {
            // The conversion factor is stored as text taken from a string resource, so it can
            // change without code changes. Readers must parse it.
            guardar.putString("factor", getString(R.string.ArgentinoPeso));
            guardar.putString("codigo", "ARS");
            // Choosing a currency also sets the "idioma" value. After any choice that value is
            // non-empty, so onCreate no longer reseeds defaults.
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "AR");
            guardar.putString("signo", "$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolaraustraliano) {
            guardar.putString("factor", getString(R.string.AustralianoDolar));
            guardar.putString("codigo", "AUD");
            guardar.putString("idioma", "en");
            guardar.putString("sigla", "AU");
            guardar.putString("signo", "$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.boliviano) {
            guardar.putString("factor", getString(R.string.BolivianoMoneda));
            guardar.putString("codigo", "BOB");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "BO");
            guardar.putString("signo", "Bs");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.realbrasileno) {
            guardar.putString("factor", getString(R.string.BrasilenoReal));
            guardar.putString("codigo", "BRL");
            guardar.putString("idioma", "pt");
            guardar.putString("sigla", "BR");
            guardar.putString("signo", "R$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolarcanadiense) {
            guardar.putString("factor", getString(R.string.CanadienseDolar));
            guardar.putString("codigo", "CAD");
            guardar.putString("idioma", "en");
            guardar.putString("sigla", "CA");
            guardar.putString("signo", "C$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.francosuizo) {
            guardar.putString("factor", getString(R.string.SuizoFranco));
            guardar.putString("codigo", "CHF");
            guardar.putString("idioma", "de");
            guardar.putString("sigla", "CH");
            guardar.putString("signo", "CHF");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesochileno) {
            guardar.putString("factor", getString(R.string.ChilenoPeso));
            guardar.putString("codigo", "CLP");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "CL");
            guardar.putString("signo", "$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesocolombiano) {
            guardar.putString("factor", getString(R.string.ColombianoPeso));
            guardar.putString("codigo", "COP");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "CO");
            guardar.putString("signo", "$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesocubano) {
            guardar.putString("factor", getString(R.string.CubanoPeso));
            guardar.putString("codigo", "CUP");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "CU");
            guardar.putString("signo", "$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesodominicano) {
            guardar.putString("factor", getString(R.string.DominicanoPeso));
            guardar.putString("codigo", "DOP");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "DO");
            guardar.putString("signo", "RD$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.euro) {
            guardar.putString("factor", getString(R.string.EuroMoneda));
            guardar.putString("codigo", "EUR");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "ES");
            guardar.putString("signo", "\u20AC");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesomexicano) {
            guardar.putString("factor", getString(R.string.MexicanoPeso));
            guardar.putString("codigo", "MXN");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "MX");
            guardar.putString("signo", "$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.solperuano) {
            guardar.putString("factor", getString(R.string.PeruanoSol));
            guardar.putString("codigo", "PEN");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "PE");
            guardar.putString("signo", "S/");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.guarani) {
            guardar.putString("factor", getString(R.string.GuaraniMoneda));
            guardar.putString("codigo", "PYG");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "PY");
            guardar.putString("signo", "Gs");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.dolarestadounidense) {
            guardar.putString("factor", getString(R.string.EstadounidenseDolar));
            guardar.putString("codigo", "USD");
            guardar.putString("idioma", "en");
            guardar.putString("sigla", "US");
            guardar.putString("signo", "$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.pesouruguayo) {
            guardar.putString("factor", getString(R.string.UruguayoPeso));
            guardar.putString("codigo", "UYU");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "UY");
            guardar.putString("signo", "$");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.bolivarsoberano) {
            guardar.putString("factor", getString(R.string.SoberanoBolivar));
            guardar.putString("codigo", "VEF");
            guardar.putString("idioma", "es");
            guardar.putString("sigla", "VE");
            guardar.putString("signo", "Bs");
            guardar.commit();
            Toast.makeText(this, R.string.Moneda, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.stu) {
            guardar.putString("long", "m");
            guardar.putString("faclong", "1");
            guardar.putString("fuer", "T");
            guardar.putString("facfuer", "1");
            guardar.putString("sobre", "T/m\u00B2");
            guardar.putString("esf", "kg/cm\u00B2");
            guardar.putString("fcili", "kg/cm\u00B2");
            guardar.putString("pesesp", "T/m\u00B3");
            guardar.putString("facpes", "1");
            guardar.putString("facsob", "1");
            guardar.putString("facfcili", "1");
            guardar.putString("facesf", "1");
            guardar.putString("are", "mm\u00B2/m");
            guardar.putString("facare", "1");
            guardar.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.mks) {
            guardar.putString("long", "m");
            guardar.putString("faclong", "1");
            guardar.putString("fuer", "KN");
            guardar.putString("facfuer", "9.8067");
            guardar.putString("sobre", "KPa");
            guardar.putString("esf", "KPa");
            guardar.putString("fcili", "MPa");
            guardar.putString("pesesp", "KN/m\u00B3");
            guardar.putString("facpes", "9.8067");
            guardar.putString("facsob", "9.8067");
            guardar.putString("facfcili", "0.098067");
            guardar.putString("facesf", "98.067");
            guardar.putString("are", "mm\u00B2/m");
            guardar.putString("facare", "1");
            guardar.commit();
            Toast.makeText(this, R.string.Unidad, Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.Premium){
            Intent intent = new Intent(this, PremiumActivity.class);
            startActivity(intent);
        }
        // The superclass result is returned after any handled item too, so the framework still
        // gets a chance at the item.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        SharedPreferences factorconversion = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor guardar = factorconversion.edit();

        // The flag is refreshed here because the Cuenta branch forwards it.
        suscripcion =  getIntent().getStringExtra("suscripcion");
        if (id == R.id.Premium) {
            Intent intent = new Intent(this, PremiumActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.Calculos) {
            // If VerificarInternet reports a connection, the stored country is passed to
            // ConfirmarPaginaExterna with the key "calculo". Offline, only a short toast appears.
            new VerificarInternet(Main0Activity.this, new VerificarInternet.EntoncesHacer() {
                String nombre =  getString(R.string.app_name);
                public void cuandoHayInternet(){
                    // The country defaults to the localized chile string until resultadopagina
                    // saves a value.
                    String pais = factorconversion.getString("pais", getString(R.string.chile));
                    // This activity is passed twice, first as the context and then as the
                    // actualizarpagina implementation.
                    new ConfirmarPaginaExterna(Main0Activity.this, Main0Activity.this, pais, "calculo");
                }
                public void cuandoNOHayInternet() {
                    Toast.makeText(getApplicationContext(), R.string.SinCon, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        } else if (id == R.id.Version) {
            // Same check, with the key "version".
            new VerificarInternet(Main0Activity.this, new VerificarInternet.EntoncesHacer() {
                String nombre =  getString(R.string.app_name);
                public void cuandoHayInternet(){
                    String pais = factorconversion.getString("pais", getString(R.string.chile));
                    new ConfirmarPaginaExterna(Main0Activity.this, Main0Activity.this, pais, "version");
                }
                public void cuandoNOHayInternet() {
                    Toast.makeText(getApplicationContext(), R.string.SinCon, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        } else if (id == R.id.Terminos) {
            // Same check, with the key "terminos".
            new VerificarInternet(Main0Activity.this, new VerificarInternet.EntoncesHacer() {
                String nombre =  getString(R.string.app_name);
                public void cuandoHayInternet(){
                    String pais = factorconversion.getString("pais", getString(R.string.chile));
                    new ConfirmarPaginaExterna(Main0Activity.this, Main0Activity.this, pais, "terminos");
                }
                public void cuandoNOHayInternet() {
                    Toast.makeText(getApplicationContext(), R.string.SinCon, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        } else if (id == R.id.Politica) {
            // Same check, with the key "politica".
            new VerificarInternet(Main0Activity.this, new VerificarInternet.EntoncesHacer() {
                String nombre =  getString(R.string.app_name);
                public void cuandoHayInternet(){
                    String pais = factorconversion.getString("pais", getString(R.string.chile));
                    new ConfirmarPaginaExterna(Main0Activity.this, Main0Activity.this, pais, "politica");
                }
                public void cuandoNOHayInternet() {
                    Toast.makeText(getApplicationContext(), R.string.SinCon, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        } else if (id == R.id.Contactar) {
            Intent intent = new Intent(this, MainMailActivity.class);
            startActivity(intent);
        } else if (id == R.id.Compartir) {
            // Builds a plain-text share intent. The subject is the app name, and the body is a
            // localized prompt followed by the store listing address built from this package's
            // name.
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String sAux = getString(R.string.Descargar) + " MuroContencionApp\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName() + "";
            intent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            startActivity(intent);
        } else if (id == R.id.Cuenta) {
            // Account is the only drawer destination that receives the subscription extra.
            Intent intent = new Intent(this, MainCuentaActivity.class);
            intent.putExtra("suscripcion", suscripcion);
            startActivity(intent);
        } else if (id == R.id.Cancelar) {
            // Same check, with the key "cancelar", which resultadopagina maps to the store's
            // subscription page.
            new VerificarInternet(Main0Activity.this, new VerificarInternet.EntoncesHacer() {
                String nombre =  getString(R.string.app_name);
                public void cuandoHayInternet(){
                    String pais = factorconversion.getString("pais", getString(R.string.chile));
                    new ConfirmarPaginaExterna(Main0Activity.this, Main0Activity.this, pais, "cancelar");
                }
                public void cuandoNOHayInternet() {
                    Toast.makeText(getApplicationContext(), R.string.SinCon, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Closing here covers every branch, including one that only started an asynchronous check.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so the drawer shows it as selected.
        return true;
    }

    /**
     * Saves the given country for the next drawer request, then opens the page that matches the
     * key set in onNavigationItemSelected. The keys are "calculo", "version", "terminos",
     * "politica" and "cancelar", and each maps to one fixed address.
     */
    public void resultadopagina(String pais, String ventas){
        SharedPreferences factorconversion = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor guardar = factorconversion.edit();

        guardar.putString("pais", pais);
        // Committing before the browser opens means the chosen country is already stored when this
        // screen is left.
        guardar.commit();

        // A key other than the five listed leaves this empty, and the empty string is then parsed
        // as the Uri.
        String ir = "";
        if (ventas.equals("calculo")) {
            ir = "https://calcsite.example/informaci%C3%B3n-de-c%C3%A1lculos";
        } else if (ventas.equals("version")) {
            ir = "https://calcsite.example/versiones";
        } else if (ventas.equals("terminos")) {
            ir = "https://calcsite.example/pol%C3%ADticas-y-condiciones/t%C3%A9rminos-y-condiciones-de-uso";
        } else if (ventas.equals("politica")) {
            ir = "https://calcsite.example/pol%C3%ADticas-y-condiciones/pol%C3%ADtica-de-privacidad";
        }
        else if (ventas.equals("cancelar")) {
            ir = "https://play.google.com/store/account/subscriptions";
        }

        // ACTION_VIEW hands the address to whichever app on the device handles links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ir));
        startActivity(intent);
    }
}
