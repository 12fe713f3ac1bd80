/*
 * Builds a TableLayout of reinforcement price entries: a header row of labels ending in a button
 * that leads to an external product page, and data rows that each hold a resource label, a decimal
 * price field and a reference label. Each data row stores its price field in the shared precios
 * array at index numreff and rebinds a caller-supplied button to a listener that reads the first
 * reff fields of that array, so rows 0 to reff-1 must all be added before that button is clicked.
 * The price listener sums the prices, adds a fixed term scaled by fac, averages and launches
 * Main44Activity. Subscribers go straight through; others pass a connectivity check first.
 */
package muro.contencion.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Also serves as a page callback: resultadopagina opens any address it is given in a viewer
 * activity.
 */
class Tablaref1 implements ConfirmarPaginaExterna.actualizarpagina
{
    /**
     * Target table; every row built here is appended to it in call order.
     */
    private TableLayout tablavolc;
    /**
     * FILAS counts rows added, header rows included.
     */
    private int COLUMNAS,FILAS;
    private Activity actividad ;
    private Resources rs;
    /**
     * Rows in the same order they were added to tablavolc.
     */
    private ArrayList<TableRow> filas;
    /**
     * Price fields indexed by numreff, so numreff must stay below 1000. The array is handed by
     * reference to each price listener, so text typed after the listener is created is what the
     * click reads.
     */
    EditText precios[] = new EditText[1000];

    /**
     * Starts with no rows; nothing appears in the table until agregarCabecera or agregarFilaTabla
     * is called.
     */
    public Tablaref1(Activity a, TableLayout tvolc) {
        actividad = a;
        tablavolc=tvolc;
        rs=actividad.getResources();
        COLUMNAS=FILAS=0;
        filas=new ArrayList<>();
    }

    /**
     * Adds one header row: one equal-weight cell per entry of textos, plus a final button that
     * opens the product page matching tiporefuerzo. The ad and suscripcion are captured by that
     * button's listener.
     */
    public void agregarCabecera(String[] textos, String recystring, String tiporefuerzo, InterstitialAd mInterstitialAd1, String suscripcion)
    {
        TableRow.LayoutParams params;
        TableRow fila = new TableRow(actividad);
        fila.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT));

        for (int c = 0; c < textos.length; c++)
        {
            TextView texto = new TextView(actividad);

            params=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT, 1);
            texto.setText(textos[c]);
            // Minimum width in pixels, so that header cells do not collapse when their text is
            // short.
            texto.setMinWidth(280);
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            texto.setLayoutParams(params);
            texto.setBackgroundColor(Color.parseColor("#CDDC39"));
            texto.setTextColor(Color.parseColor("#000000"));
            fila.addView(texto);
        }

        Button botonVerref = new Button(actividad);
        botonVerref.setText(" "+ actividad.getString(R.string.Valverpreref) + " ");
        botonVerref.setGravity(Gravity.CENTER_VERTICAL);
        botonVerref.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        botonVerref.setAllCaps(false);
        botonVerref.setTypeface(Typeface.create("casual",Typeface.BOLD));
        botonVerref.setBackgroundResource(R.drawable.boton_redondo);
        botonVerref.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, 1));
        fila.addView(botonVerref);
        // The listener keeps recystring, tiporefuerzo, the ad and the subscription flag as they
        // are at this call; later calls build new listeners and do not change this one.
        botonVerref.setOnClickListener(new ButtonsOnClickListener(actividad, recystring, tiporefuerzo, mInterstitialAd1, suscripcion));
        tablavolc.addView(fila);
        filas.add(fila);
        FILAS++;
    }

    /**
     * Adds one data row and rebinds b1. Recurso must have at least one element, seleccion needs an
     * index numreff, and the reff, Cant1, Cant2, Ltot, reffselect and fac given in the latest call
     * are the ones b1 uses, because each call replaces b1's listener.
     */
    public void agregarFilaTabla(ArrayList<String> Recurso,int numreff, Button b1, final int reff, String[]seleccion, double Cant1,
                                 double Cant2,String tiporefuerzo,String [] Ltot, String[] reffselect, String fac, final ConstraintLayout layout, String sus) {

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, 1);

        TableRow row = new TableRow(actividad);
        row.setBackgroundColor(Color.parseColor("#ffffffff"));
        row.setLayoutParams(params);

        // Runs exactly once, so only Recurso.get(0) is shown and any further elements are ignored.
        for (int i = 0; i < 1; i++)
        {
            TextView texto = new TextView(actividad);
            texto.setText(String.valueOf(Recurso.get(i)));
            texto.setBackgroundColor(Color.parseColor("#ffffffff"));
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            texto.setMinHeight(90);
            texto.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT, 1));
            row.addView(texto);
        }

        EditText editpre = new EditText(actividad);// text box precio
        editpre.setGravity(Gravity.CENTER_VERTICAL);
        // Digits plus one decimal point, which still lets the field be empty or hold just ".". The
        // price listener treats both cases as missing.
        editpre.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editpre.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editpre.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, 1));
        row.addView(editpre);

        TextView texto = new TextView(actividad);
        texto.setText(seleccion[numreff]);// text de referencia
        texto.setBackgroundColor(Color.parseColor("#CDDC39"));
        texto.setGravity(Gravity.CENTER_VERTICAL);
        texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texto.setTypeface(null, Typeface.ITALIC);
        texto.setMinHeight(90);
        texto.setTextColor(Color.parseColor("#000000"));
        texto.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, 1));
        row.addView(texto);

        // A later row with the same numreff replaces the field stored here, and only that later
        // field is read on click.
        precios[numreff]=editpre;
        // b1 keeps only the listener from the most recent call, but because precios is shared it
        // still sees the fields from every earlier row.
        b1.setOnClickListener(new Buttons2OnClickListener(actividad,precios,reff, Cant1, Cant2, tiporefuerzo, Ltot, reffselect,fac, layout, sus));
        tablavolc.addView(row);
        filas.add(row);
        FILAS++;
    }

    /**
     * Validates the first reff price fields and, if all are filled, sends the average price and
     * the reinforcement summary to Main44Activity.
     */
    class Buttons2OnClickListener implements View.OnClickListener {

        EditText[] precios;
        final Context context;
        int reff;
        double Cant1, Cant2;
        String tiporefuerzo,fac;
        String[] Ltot, seleccion;
        ConstraintLayout layout;
        /**
         * The value "NO" marks a non-subscriber, who must pass a connectivity check before the
         * screen opens.
         */
        final String suscripcion;

        public Buttons2OnClickListener(Context context, EditText[] precios, int reff, double Cant1, double Cant2, String tiporefuerzo,
                                       String[] Ltot, String[] reffselect, String fac, ConstraintLayout layout, String sus) {
            this.context = context;
            this.precios = precios;
            this.reff = reff;
            this.Cant1 = Cant1;
            this.Cant2 = Cant2;
            this.tiporefuerzo = tiporefuerzo;
            this.Ltot = Ltot;
            this.seleccion = reffselect;
            this.fac = fac;
            this.layout = layout;
            this.suscripcion = sus;
        }

        @Override
        public void onClick(View v) {
            String lleno="lleno";
            Double Prefuer=0.0; String Refue="";
            // Every index below reff must have a registered field, or precios[i] is null when it
            // is read.
            for (int i=0;i<reff;i++) {
                // An empty price or a lone "." does not stop the loop; it only marks the form as
                // incomplete, so the screen is not opened.
                if (precios[i].getText().toString().isEmpty() | precios[i].getText().toString().equals(".")) {
                    lleno = " ";
                }else{
                    Prefuer+=Double.parseDouble(precios[i].getText().toString());
                    // Adds one entry per filled price, using Ltot shifted by one, so Ltot needs
                    // reff+1 elements and Ltot[0] is never read. For example, seleccion[0]="A" and
                    // Ltot[1]="3" give "A - 1x3m / ".
                    Refue=Refue+seleccion[i]+" - 1x"+Ltot[i+1]+"m / ";
                }
            }

            if(lleno.equals(" ")){
                Toast.makeText(context, R.string.Valpreref,Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, Main44Activity.class);
                intent.putExtra("tiporef", tiporefuerzo);

                String unidades1 = new String("[m³/m]");
                String unidades2 = new String("[m²/m]");
                intent.putExtra("uni1", unidades1);
                intent.putExtra("uni2", unidades2);

                // For example, with reff=2, prices 100 and 200, and fac "0.5": 0.5*14000 + 300 =
                // 7300, divided by 2 gives 3650. That equals fac*7000 plus the mean price. fac
                // must parse as a number, and if reff is 0 the division gives NaN.
                double PrefuerHormigon=(7000*reff);
                Prefuer=Double.parseDouble(fac)*PrefuerHormigon+Prefuer;
                Prefuer=Prefuer/reff;// el precio promedio de las capas de refuerzo
                intent.putExtra("precio2", String.valueOf(Prefuer));
                String Refuerzo=" "+Refue;
                String Refue2="";
                // Copies all but the last three characters, which strips the trailing " / ". For
                // example, " A - 1x3m / " becomes " A - 1x3m". If Refue is empty, the length is 1,
                // the loop never runs and the result is "".
                for (int i=0;i<Refuerzo.length()-3;i++){
                    Refue2=Refue2+Refuerzo.charAt(i);
                }
                intent.putExtra("cant1", Cant1);
                intent.putExtra("cant2", Cant2);
                intent.putExtra("refue",Refue2);


                // Both branches put the subscription value on the intent just before starting. On
                // the non-subscriber path the intent is handed through ConexionInternet3 and comes
                // back to its callback.
                if(!suscripcion.equals("NO")) {
                    intent.putExtra("suscripcion", suscripcion);
                    context.startActivity(intent);
                }else {
                    new ConexionInternet3(context, intent, layout, new ConexionInternet3.EntoncesHacer() {
                        @Override
                        public void cuandoHayInternet(Intent intent) {
                            intent.putExtra("suscripcion", suscripcion);
                            context.startActivity(intent);
                        }

                        @Override
                        public void cuandoNOHayInternet(ConstraintLayout layout) {

                            snackbarfuncion(layout);
                        }
                    }).execute();
                }
            }
        }
    }

    /**
     * Shows the long no-connection message on the given layout, with its text recolored and
     * centered through the material library's text view id.
     */
    public void snackbarfuncion(ConstraintLayout layout){
        Snackbar snackbar  = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout6 = (Snackbar.SnackbarLayout)snackbar.getView();
        TextView textView2 = (TextView) layout6.findViewById(R.id.snackbar_text);
        textView2.setTextColor(Color.parseColor("#FFCDD2"));
        textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * Header-button listener: it picks the product page for the reinforcement type, checks
     * connectivity, then either asks for confirmation or shows an ad.
     */
    class ButtonsOnClickListener implements View.OnClickListener {
        Context context;
        String nombre,tiporefuerzo;
        InterstitialAd mInterstitialAd1;
        final String suscripcion;

        public ButtonsOnClickListener(Context context, String recystring, String tiporefuerzo, InterstitialAd mInterstitialAd1, String suscripcion1) {
            this.context = context;
            this.nombre = recystring;
            this.tiporefuerzo = tiporefuerzo;
            this.mInterstitialAd1 = mInterstitialAd1;
            suscripcion = suscripcion1;
        }

        @Override
        public void onClick(View v) {

            String sitioweb;
            // The type is compared with four localized strings; any other value gives an empty
            // address, which is still passed to the check.
            if (tiporefuerzo.equals(context.getString(R.string.ref1))) {
                sitioweb = "https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GDE";

            } else if (tiporefuerzo.equals(context.getString(R.string.ref2))) {
                sitioweb = "https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GG";

            } else if (tiporefuerzo.equals(context.getString(R.string.ref3))) {
                sitioweb = "https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PP";

            } else if (tiporefuerzo.equals(context.getString(R.string.ref4))) {
                sitioweb = "https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PET";

            } else {

                sitioweb ="";

            }
            // The address chosen above is carried through the check and returned unchanged to
            // whichever callback runs.
            new VerificarInternet2(context, sitioweb, new VerificarInternet2.EntoncesHacer() {

                String tit=nombre;//task title

                @Override
                public void cuandoHayInternet(String sitioweb) {
                    // Subscribers read the saved country, which falls back to R.string.chile when
                    // unset. The hosting activity is cast to the page callback, so it must
                    // implement ConfirmarPaginaExterna.actualizarpagina or the cast throws.
                    if(!suscripcion.equals("NO")) {
                        SharedPreferences datos = context.getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String pais = datos.getString("pais", context.getString(R.string.chile));
                        new ConfirmarPaginaExterna(context,
                                (ConfirmarPaginaExterna.actualizarpagina) actividad,
                                pais, sitioweb);
                    }else{
                        // When the ad is loaded it is only shown, and no page request is made
                        // here. When it is not loaded, the constant "refgeosintetico" is passed in
                        // place of the address.
                        if(mInterstitialAd1.isLoaded()){
                            mInterstitialAd1.show();
                        }else {
                            SharedPreferences datos = context.getSharedPreferences("datos", Context.MODE_PRIVATE);
                            String pais = datos.getString("pais", context.getString(R.string.chile));
                            new ConfirmarPaginaExterna(context,
                                    (ConfirmarPaginaExterna.actualizarpagina) actividad,
                                    pais, "refgeosintetico");
                        }
                    }
                }

                @Override
                public void cuandoNOHayInternet(String sitioweb) {
                    Toast.makeText(context, R.string.SinCon, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        }
    }

    /**
     * Ignores pais and starts a view intent on the parsed address through the hosting activity.
     */
    @Override
    public void resultadopagina(String pais, String sitioweb) {
        Uri uri = Uri.parse(sitioweb);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        actividad.startActivity(intent);
    }
}
