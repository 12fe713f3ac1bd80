/*
 * Builds a price-entry table in an Android TableLayout. The header row ends with a button that
 * opens an external reference page, and when suscripcion is "NO" it first shows a loaded
 * interstitial ad. Each data row adds a decimal EditText stored at index posi in the shared
 * precios array. The externally supplied button boton1 gets a new Buttons2OnClickListener on every
 * row call. When pressed, it totals prices times quantities plus a weight-based term, summarises
 * the used references, and opens Main34Activity directly or after a connectivity check.
 * resultadopagina is the ConfirmarPaginaExterna callback and opens a browser Intent.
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
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
 * Implements the page callback so an external-page confirmation can end in resultadopagina.
 */
public class Tablaref implements ConfirmarPaginaExterna.actualizarpagina{
    private final Activity actividad;
    private TableLayout tablavolc;
    private int COLUMNAS;
    private int FILAS;
    private ArrayList<TableRow> filas;
    private Resources rs;

    public Tablaref(Activity actividad, TableLayout tablavolc) {
        this.actividad =actividad;
        this.tablavolc =tablavolc;
        rs = this.actividad.getResources();
        COLUMNAS=0;
        FILAS=0;
        filas = new ArrayList<TableRow>();
    }

    /**
     * There are 1000 price inputs indexed by posi. The continue button reads slots 0..reff-1, so
     * those must all be filled before it is pressed.
     */
    EditText[] precios = new EditText[1000];
    /**
     * Header labels share the width equally via weight 1f, and the page button is appended as the
     * last cell of the same row.
     */
    public void agregarCabecera(String[] contenidoCabecera, String nombreboton, InterstitialAd mInterstitialAd1, String suscripcion){
        TableRow.LayoutParams layoutCelda;
        TextView texto;
        TableRow fila = new TableRow(actividad);
        TableRow.LayoutParams layoutFila = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT);

        fila.setLayoutParams(layoutFila);

        for (int i = 0; i < contenidoCabecera.length; i++){
            texto = new TextView(actividad);
            layoutCelda = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT,
                    1f);
            texto.setText(contenidoCabecera[i]);
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            texto.setLayoutParams(layoutCelda);
            texto.setBackgroundColor(Color.parseColor("#CDDC39"));
            texto.setTextColor(Color.parseColor("#000000"));
            fila.addView(texto);
        }

        Button boton1 = new Button(actividad);
        boton1.setText(" "+ actividad.getString(R.string.Valverpreref)+" ");
        boton1.setGravity(Gravity.CENTER_VERTICAL);
        boton1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        boton1.setAllCaps(false);
        boton1.setTypeface(Typeface.create("casual", Typeface.BOLD));
        boton1.setBackgroundResource(R.drawable.boton_redondo);
        layoutCelda = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);
        boton1.setLayoutParams(layoutCelda);
        fila.addView(boton1);

        boton1.setOnClickListener(new ButtonsOnClickListener(actividad,nombreboton,mInterstitialAd1,suscripcion));

        tablavolc.addView(fila);
        filas.add(fila);
        FILAS++;
    }

    class ButtonsOnClickListener implements View.OnClickListener {

        final Context context;
        String nombre;
        InterstitialAd mInterstitialAd1;
        final String suscripcion;

        public ButtonsOnClickListener(Context context,String nombre, InterstitialAd mInterstitialAd1,
                                      String suscripcion) {
            this.context = context;
            this.nombre = nombre;
            this.mInterstitialAd1=mInterstitialAd1;
            this.suscripcion = suscripcion;

        }

        @Override
        public void onClick(View vista) {

            // VerificarInternet is executed and calls back with either the connected branch or the
            // no-connection branch. No connection shows a short SinCon toast.
            new VerificarInternet(context, new VerificarInternet.EntoncesHacer() {
                String tit = nombre;
                @Override
                public void cuandoHayInternet() {

                    // When suscripcion is not "NO", the page is requested immediately. The country
                    // comes from the "datos" preferences key "pais", defaulting to R.string.chile.
                    // The activity must implement ConfirmarPaginaExterna.actualizarpagina, or the
                    // cast throws ClassCastException.
                    if (!suscripcion.equals("NO"))
                    {
                        SharedPreferences abrir =context.
                                getSharedPreferences("datos", Context.MODE_PRIVATE);
                        String pais = abrir.getString("pais",context.getString(R.string.chile));
                        new ConfirmarPaginaExterna(context, (ConfirmarPaginaExterna.actualizarpagina) actividad,
                                pais,"reftierraarmada");
                    }
                    else
                    {

                        // When suscripcion is "NO", a loaded ad is shown in place of the page
                        // request. If the ad is not loaded, the page is requested exactly as in
                        // the other branch.
                        if(mInterstitialAd1.isLoaded()){
                            mInterstitialAd1.show();
                        }
                        else{
                            SharedPreferences abrir =context.
                                    getSharedPreferences("datos", Context.MODE_PRIVATE);
                            String pais = abrir.getString("pais",context.getString(R.string.chile));
                            new ConfirmarPaginaExterna(context, (ConfirmarPaginaExterna.actualizarpagina) actividad,
                                    pais,"reftierraarmada");
                        }

                    }


                }

                @Override
                public void cuandoNOHayInternet() {
                    Toast.makeText(context, R.string.SinCon, Toast.LENGTH_SHORT).show();

                }
            }).execute();

        }

    }

    /**
     * Adds one price row: the first two entries of contenidoFila, a price input, and the reference
     * name nombrefila[posi] styled like a header. The arrays passed here are captured by the
     * continue button's listener.
     */
    public void agregarFilaTabla(ArrayList<String> contenidoFila, int posi, Button boton1, int reff, String[] nombrefila,
                                 int[] Cont, String[] nombreref,
                                 String[] cant_string,double[] peso, double cant1,double cant2,
                                 double cant4, String fac,
                                 ConstraintLayout layout, String suscripcion){

        TextView texto;

        TableRow.LayoutParams layoutFila; //creación de las reglas de lo que debe cumplir cada fila (alto/ancho)
        layoutFila = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);

        TableRow fila = new TableRow(actividad);
        fila.setBackgroundColor(Color.parseColor("#ffffffff"));
        fila.setLayoutParams(layoutFila);

        for (int i = 0; i < 2; i++) {
            TableRow.LayoutParams layoutCelda2;
            texto= new TextView(actividad);
            texto.setText(String.valueOf(contenidoFila.get(i)));
            texto.setBackgroundColor(Color.parseColor("#ffffffff"));
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            layoutCelda2 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT,
                    1f);
            texto.setLayoutParams(layoutCelda2);
            fila.addView(texto);
        }
        //INSERTAR TEXTO PARA EDITAR COMO INPUT EL PRECIO
        EditText edittext1=new EditText(actividad);
        edittext1.setGravity(Gravity.CENTER_VERTICAL);
        // The numeric input type with the decimal flag lets the user type a lone ".". The continue
        // button treats that the same as an empty field.
        edittext1.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        edittext1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        TableRow.LayoutParams layoutCelda2;
        layoutCelda2 = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);
        edittext1.setLayoutParams(layoutCelda2);
        fila.addView(edittext1);
        //-------------------------------------------------------------------------------

        //INSERTAR TEXTO CON EL NOMBRE DE LA REFERENCIA DE LA FILA.
        texto= new TextView(actividad);
        texto.setText(nombrefila[posi]);
        texto.setBackgroundColor(Color.parseColor("#CDDC39"));
        texto.setGravity(Gravity.CENTER_VERTICAL);
        texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texto.setTypeface(null, Typeface.ITALIC);
        texto.setTextColor(Color.parseColor("#000000"));
        layoutCelda2 = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);
        texto.setLayoutParams(layoutCelda2);
        fila.addView(texto);
        //-------------------------------------------------------------------------------

        precios[posi]= edittext1;

        // Each row call replaces boton1's listener, so the arguments of the most recent call are
        // the ones used. Earlier rows stay reachable through the shared precios array.
        boton1.setOnClickListener(new Buttons2OnClickListener(actividad,precios,reff,Cont,nombreref,cant_string,peso,cant1,
                cant2,cant4,fac,layout,suscripcion));

        //añade la fila al final de la tabla (al final del layout
        tablavolc.addView(fila);
        filas.add(fila);    //se añade a "filas" que es un ArrayList
        FILAS++;    //se incrementa la variable de control de número de filas
    }

    /**
     * Totals the prices of the first reff rows and passes the result, the quantity values and a
     * reference summary to Main34Activity.
     */
    class Buttons2OnClickListener implements View.OnClickListener {

        final Context context;
        EditText[] precios;
        ConstraintLayout layout;
        int reff;
        int[] cont;
        String[] nombreref;
        String[] cant_string;
        double[] peso;
        double cant1;
        double cant2;
        double cant4;
        String fac;
        String suscripcion;

        public Buttons2OnClickListener(Context context, EditText[] precios ,int reff, int[] cont,String[] nombreref,
                                       String[] cant_string,double[] peso, double cant1,
                                       double cant2, double cant4, String fac,
                                       ConstraintLayout layout, String suscripcion) {
            this.context = context;
            this.precios=precios;
            this.reff=reff;
            this.cont = cont;
            this.nombreref = nombreref;
            this.cant_string = cant_string;
            this.peso = peso;
            this.cant1=cant1;
            this.cant2=cant2;
            this.cant4=cant4;
            this.fac=fac;
            this.layout=layout;
            this.suscripcion = suscripcion;
        }

        @Override
        public void onClick(View vista) {
            //creacion de variables a utilizar
            int[] Cant=new int[1000];
            double precio2=0;
            double Rtot=0;
            String producto = "no llenadas";
            // SE AVERIGUA LA CANTIDAD DE DIAMETROS UTILIZADOS Y EL PRECIO QUE VA SALIENDO DE CADA DIAMETRO
            for (int g=0;g<reff;g++){
                if (precios[g].getText().toString().isEmpty() | precios[g].getText().toString().equals("."))
                { producto=" ";}
                else{
                    Cant[g] = Integer.parseInt(cant_string[g]);
                    precio2 += Double.parseDouble(precios[g].getText().toString()) * Cant[g];
                    Rtot+=peso[g]*Cant[g];
                }
            }
            //SI EL PRECIO NO FUE COMPLETADO, ENTONCES SE AVISA A USUARIO POR MEDIO DE UN MENSAJE.
            if (producto.equals(" ")) {
                Toast.makeText(context, R.string.Valpreref, Toast.LENGTH_SHORT).show();
            } else {
                //PASO DE VARIABLES A MAIN_34
                Intent intent = new Intent(context, Main34Activity.class);

                // These four unit labels are sent as extras for the next screen to display.
                String uni1 = new String("[m³/m]");
                String uni2 = new String("[Gl/m]");
                String uni3 = new String("[Uni/m]");
                String uni4 = new String("[m²/m]");
                intent.putExtra("uni1",uni1);
                intent.putExtra("uni2",uni2);
                intent.putExtra("uni3",uni3);
                intent.putExtra("uni4",uni4);

                // The weight total is scaled by 220 and by fac parsed as a double, then added to
                // the price. With Rtot 9.8 and fac "1.1", this adds 2371.6, so 23 becomes 2394.6,
                // which is sent as a String.
                precio2=precio2+Rtot*220*Double.parseDouble(fac);
                intent.putExtra("precio2", String.valueOf(precio2));
                //se unen todos los diametros utilizados en un String
                double cant3=0;
                String diam="",diam2="";
                // The first 43 entries of cont and nombreref are scanned, so both arrays need at
                // least 43 entries. Every positive count adds "countxname / " and adds to cant3.
                // For example, counts 3 and 1 for names A and B give "3xA / 1xB / " and cant3 4.
                for (int g=0;g<43;g++){
                    if (cont[g]>0){
                        diam2=diam2+String.valueOf(cont[g])+"x"+nombreref[g]+" / ";
                        cant3+=cont[g];
                    }
                }
                // All but the last three characters are copied, which drops the trailing " / ".
                // "3xA / 1xB / " becomes "3xA / 1xB". With no positive counts the string is empty
                // and the loop does not run, so diam stays "".
                for (int i=0;i<diam2.length()-3;i++){diam=diam+diam2.charAt(i);}
                // se pasan todas las variables antes creadas a la siguiente pantalla
                intent.putExtra("cant1", cant1);
                intent.putExtra("cant2", cant2);
                intent.putExtra("cant3", cant3);
                intent.putExtra("cant4",cant4);
                intent.putExtra("ref",diam);

                // Any suscripcion other than "NO" starts Main34Activity at once. "NO" waits for
                // ConexionInternet3, which either starts it with suscripcion added or shows the
                // snackbar.
                if (!suscripcion.equals("NO"))
                {
                    intent.putExtra("suscripcion", suscripcion);
                    context.startActivity(intent);
                }
                else
                {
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
     * Shows the long SinCon Snackbar on the given layout, with the message recolored and centered.
     * The cast assumes getView returns a SnackbarLayout.
     */
    public void snackbarfuncion(ConstraintLayout layout) {
        Snackbar sn = Snackbar.make(layout, R.string.SinCon, Snackbar.LENGTH_LONG);
        View view = sn.getView();
        Snackbar.SnackbarLayout vista = (Snackbar.SnackbarLayout) view;
        TextView mensaje = vista.findViewById(R.id.snackbar_text);
        mensaje.setTextColor(Color.parseColor("#FFCDD2"));
        mensaje.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        sn.show();
    }

    /**
     * This callback opens the fixed address parsed here in a viewer chosen by the system via
     * ACTION_VIEW, started from the host activity.
     */
    @Override
    public void resultadopagina(String url,String pais) {
        Uri uri = Uri.parse("https://www.e-multiaceros.cl/producto/pletina-laminada-a-270/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        actividad.startActivity(intent);
    }
}
