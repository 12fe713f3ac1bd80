/*
 * Builds the rows of an Android TableLayout in which each reference row offers a product spinner,
 * a per-row button that checks the chosen product's load against the row's required value, and a
 * status cell showing whether it meets that value. agregarCabecera adds plain label rows.
 * agregarFilaTabla adds a data row and stores that row's status cell and spinner at index posi in
 * the shared textos and spinners arrays. The externally supplied button boton1 reads those arrays.
 * It opens Main43Activity only after every checked status cell is filled and none failed.
 */
package muro.contencion.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Keeps the target table, every row it has added, in insertion order, and a row counter that
 * includes header rows.
 */
class Tabla1 {
    private final Activity actividad;
    private TableLayout tablavolc;
    private int COLUMNAS;
    private int FILAS;
    private ArrayList<TableRow> filas;
    private Resources rs;

    public Tabla1(Activity actividad, TableLayout tablavolc) {
        this.actividad =actividad;
        this.tablavolc =tablavolc;
        rs = this.actividad.getResources();
        COLUMNAS=0;
        FILAS=0;
        filas = new ArrayList<TableRow>();
    }

    /**
     * Both arrays have 1000 fixed slots indexed by posi, so posi must stay within 0..999. The
     * shared button reads slots 0..reff-1, so every one of those slots must have been filled by a
     * row call before it is pressed.
     */
    TextView[] textos = new TextView[1000];
    Spinner[] spinners = new Spinner[1000];
    /**
     * Each header string becomes one TextView with weight 1f, so the columns share the row width
     * equally. The header row is counted in FILAS just like a data row.
     */
    public void agregarCabecera(String[] contenidoCabecera){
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
        tablavolc.addView(fila);
        filas.add(fila);
        FILAS++;
    }

    /**
     * contenidoFila needs at least three entries. The first two are shown as text, and the third
     * is the required value that the row button parses as a number and compares against. The cells
     * are added in this order: two texts, the required value, the product spinner, the A.R.
     * button, the load cell and the status cell.
     */
    public void agregarFilaTabla(ArrayList<String> contenidoFila,ArrayAdapter<String> spinner2, int posi,
                                 Button boton1,  int reff, double ref, String[] Ltot,double cant1, String tiporefuerzo,
                                 ConstraintLayout layout, String suscripcion){
        TextView texto;
        // The status cell's id is this base plus posi, for example posi 3 gives id 1003.
        final int id_Base = 1000;

        TableRow.LayoutParams layoutFila; //creación de las reglas de lo que debe cumplir cada fila (alto/ancho)
        layoutFila = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);

        TableRow fila = new TableRow(actividad);
        fila.setBackgroundColor(Color.parseColor("#ffffffff"));
        fila.setLayoutParams(layoutFila);

        // The minimum height of 90 applies to the text cells, which keeps data rows from
        // collapsing before they have content.
        for (int i = 0; i < 2; i++) {
            TableRow.LayoutParams layoutCelda2;
            texto= new TextView(actividad);
            texto.setText(String.valueOf(contenidoFila.get(i)));
            texto.setBackgroundColor(Color.parseColor("#ffffffff"));
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            texto.setMinHeight(90);
            layoutCelda2 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT,
                    1f);
            texto.setLayoutParams(layoutCelda2);
            fila.addView(texto);
        }
        //INSERTAR TEXTO CON EL VALOR CON QUE SE COMPARA LA CARGA
        TableRow.LayoutParams layoutCelda;
        texto= new TextView(actividad);
        texto.setText(String.valueOf(contenidoFila.get(2)));
        texto.setBackgroundColor(Color.parseColor("#ffffffff"));
        texto.setGravity(Gravity.CENTER_VERTICAL);
        texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texto.setMinHeight(90);
        layoutCelda = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);
        texto.setLayoutParams(layoutCelda);
        fila.addView(texto);
        //-------------------------------------------------------------------------------

        //INSERTAR SPINNER CON LOS DISTINTOS TIPOS DE PRODUCTO.
        Spinner spinner1 = new Spinner(actividad);
        spinner1.setAdapter(spinner2);
        spinner1.setGravity(Gravity.CENTER_VERTICAL);
        spinner1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        layoutCelda = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);
        spinner1.setLayoutParams(layoutCelda);
        fila.addView(spinner1);
        //-------------------------------------------------------------------------------
        //creacion del boton A.R.
        Button boton = new Button(actividad);
        boton.setText(" "+ actividad.getString(R.string.AR)+" ");
        boton.setGravity(Gravity.CENTER_VERTICAL);
        boton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        boton.setAllCaps(false);
        boton.setTextAppearance(actividad, R.style.Widget_AppCompat_Button);
        boton.setTypeface(Typeface.create("casual", Typeface.BOLD));
        boton.setBackgroundResource(R.drawable.boton_redondo);
        layoutCelda = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);
        boton.setLayoutParams(layoutCelda);
        fila.addView(boton);


        TextView texto2,texto3;
        // The load cell starts empty and is written only when the row's A.R. button is pressed.
        texto2= new TextView(actividad); //TENSION ADMISIBLE
        texto2.setBackgroundColor(Color.parseColor("#ffffffff"));
        texto2.setGravity(Gravity.CENTER_VERTICAL);
        texto2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texto2.setMinHeight(90);
        layoutCelda = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);
        texto2.setLayoutParams(layoutCelda);
        fila.addView(texto2);

        texto3= new TextView(actividad); //ESTADO
        texto3.setId(id_Base + posi);
        texto3.setBackgroundColor(Color.parseColor("#ffffffff"));
        texto3.setGravity(Gravity.CENTER_VERTICAL);
        texto3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texto3.setMinHeight(90);
        layoutCelda = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT,
                1f);
        texto3.setLayoutParams(layoutCelda);
        // Both arrays are the same objects handed to every Buttons2OnClickListener, so rows added
        // after a listener was built are still visible to it.
        textos[posi]=texto3;
        spinners[posi]=spinner1;
        fila.addView(texto3);

        // The row button gets its own listener, bound to this row's spinner, contents and the two
        // result cells.
        boton.setOnClickListener(new ButtonsOnClickListener(actividad, spinner1, contenidoFila,texto2,texto3));
        // boton1 is given a new listener on every call, so the one from the most recent row is the
        // one that runs. Its reff, ref, Ltot, cant1, tiporefuerzo, layout and suscripcion values
        // come from that last call.
        boton1.setOnClickListener(new Buttons2OnClickListener(actividad, textos, reff, spinners,ref, Ltot,cant1,tiporefuerzo,layout,suscripcion));
        //añade la fila al final de la tabla (al final del layout
        tablavolc.addView(fila);
        filas.add(fila);    //se añade a "filas" que es un ArrayList
        FILAS++;    //se incrementa la variable de control de número de filas
    }

    /**
     * Handles one row's button. It maps the selected product label to a numeric load, writes the
     * load into the load cell, and colors the status cell green or red.
     */
    class ButtonsOnClickListener implements View.OnClickListener {

        final Context context;
        Spinner spinner;
        ArrayList elementos;
        TextView texto2, texto3;


        public ButtonsOnClickListener(Context context, Spinner spinner, ArrayList<String> elementite, TextView texto2, TextView texto3) {
            this.context = context;
            this.spinner = spinner;
            this.elementos = elementite;
            this.texto2 = texto2;
            this.texto3 = texto3;

        }

        @Override
        public void onClick(View vista) {
            String prod1="";
            int carga=0;
            // The selected item's text is matched against fixed labels, and each matched label
            // sets carga to the number in the label. A label that matches none of them leaves
            // carga at 0.
            prod1=spinner.getSelectedItem().toString();
            // For example, "GG 150" gives 150 and "PP 750" gives 750. Because each test is a
            // separate if, only the exact matching label assigns a value.
            if (prod1.equals("GDE 20")){carga=20;}
            if (prod1.equals("GDE 30")){carga=30;}
            if (prod1.equals("GDE 40")){carga=40;}
            if (prod1.equals("GDE 60")){carga=60;}
            if (prod1.equals("GDE 80")){carga=80;}
            if (prod1.equals("GDE 100")){carga=100;}
            if (prod1.equals("GDE 150")){carga=150;}
            if (prod1.equals("GDE 200")){carga=200;}
            if (prod1.equals("GDE 300")){carga=300;}
            if (prod1.equals("GDE 400")){carga=400;}
            if (prod1.equals("GDE 600")){carga=600;}
            if (prod1.equals("GDE 800")){carga=800;}
            if (prod1.equals("GDE 1000")){carga=1000;}
            if (prod1.equals("GG 20")){carga=20;}
            if (prod1.equals("GG 30")){carga=30;}
            if (prod1.equals("GG 40")){carga=40;}
            if (prod1.equals("GG 60")){carga=60;}
            if (prod1.equals("GG 80")){carga=80;}
            if (prod1.equals("GG 100")){carga=100;}
            if (prod1.equals("GG 150")){carga=150;}
            if (prod1.equals("GG 200")){carga=200;}
            if (prod1.equals("GG 300")){carga=300;}
            if (prod1.equals("GG 400")){carga=400;}
            if (prod1.equals("GG 600")){carga=600;}
            if (prod1.equals("GG 800")){carga=800;}
            if (prod1.equals("GG 1000")){carga=1000;}
            if (prod1.equals("PP 20")){carga=20;}
            if (prod1.equals("PP 30")){carga=30;}
            if (prod1.equals("PP 40")){carga=40;}
            if (prod1.equals("PP 60")){carga=60;}
            if (prod1.equals("PP 80")){carga=80;}
            if (prod1.equals("PP 100")){carga=100;}
            if (prod1.equals("PP 150")){carga=150;}
            if (prod1.equals("PP 200")){carga=200;}
            if (prod1.equals("PP 300")){carga=300;}
            if (prod1.equals("PP 400")){carga=400;}
            if (prod1.equals("PP 600")){carga=600;}
            if (prod1.equals("PP 750")){carga=750;}
            if (prod1.equals("PET 20")){carga=20;}
            if (prod1.equals("PET 30")){carga=30;}
            if (prod1.equals("PET 40")){carga=40;}
            if (prod1.equals("PET 60")){carga=60;}
            if (prod1.equals("PET 80")){carga=80;}
            if (prod1.equals("PET 100")){carga=100;}
            if (prod1.equals("PET 150")){carga=150;}
            if (prod1.equals("PET 200")){carga=200;}
            if (prod1.equals("PET 300")){carga=300;}
            if (prod1.equals("PET 400")){carga=400;}
            if (prod1.equals("PET 600")){carga=600;}
            if (prod1.equals("PET 800")){carga=800;}
            if (prod1.equals("PET 1000")){carga=1000;}
            if (prod1.equals("PET 1200")){carga=1200;}

            // The load is shown first, and then it is compared with the row's third entry parsed
            // as a double. With carga 150 and a required value of "120", the cell shows Valcump on
            // green. With a required value of "200", it shows Valnocump on red. A third entry that
            // does not parse throws NumberFormatException.
            texto2.setText(String.valueOf(carga));
            if (carga>=Double.valueOf((elementos.get(2).toString()))){
                texto3.setText(context.getString(R.string.Valcump));
                texto3.setBackgroundColor(Color.GREEN);}
            else
            {texto3.setText(context.getString(R.string.Valnocump));
                texto3.setBackgroundColor(Color.RED);}


        }
    }

    /**
     * Handles the shared continue button. It checks the status cells of the first reff rows and
     * then forwards the chosen products, plus the values captured at construction, to
     * Main43Activity.
     */
    class Buttons2OnClickListener implements View.OnClickListener {

        final Context context;
        TextView[] textos;
        Spinner[] spinners;
        ConstraintLayout layout;
        int reff;
        double ref;
        double cant1;
        String[] Ltot;
        String tiporefuerzo;
        String suscripcion;

        public Buttons2OnClickListener(Context context, TextView[] textos ,int reff, Spinner[] spinners, double ref,
                                       String[] Ltot, double cant1, String tiporefuerzo, ConstraintLayout layout,
                                       String suscripcion) {
            this.context = context;
            this.textos=textos;
            this.reff=reff;
            this.spinners=spinners;
            this.ref=ref;
            this.Ltot=Ltot;
            this.cant1=cant1;
            this.tiporefuerzo=tiporefuerzo;
            this.layout=layout;
            this.suscripcion = suscripcion;


        }

        @Override
        public void onClick(View vista) {
            // producto acts as a flag. "no llenadas" means every checked cell is filled and none
            // failed, "No Cumple" means a failure was seen, and " " means an empty cell was seen.
            // Within the loop the last hit wins. Cells [empty, failed] end as "No Cumple", while
            // cells [failed, empty] end as " ".
            String producto = "no llenadas";
            //ACCEDE AL TEXTO A, TEXTO B, ETC SI LA REFERENCIA CUMPLE/NO CUMPLE LO SOLICITADO, SI TODO CUMPLE --> continua
            for (int g=0;g<reff;g++) {

                if (textos[g].getText().equals(context.getString(R.string.Valnocump))){producto="No Cumple"; }
                if (textos[g].getText().toString().isEmpty()) {producto = " ";}
            }

            String[] texto;
            // Only the first reff slots are filled with selections. The remaining slots stay null,
            // and the whole 1000-slot array is put in the extra.
            texto=new String[1000];
            // An empty status cell asks the user to apply the references first. A failed cell
            // instead reports the required tension, and neither case starts the next screen.
            if (producto.equals(" ")) {
                Toast.makeText(context, R.string.Valaplref, Toast.LENGTH_SHORT).show();
            } else {
                if (producto.equals("No Cumple")) {
                    Toast.makeText(context, R.string.Valtensionreq, Toast.LENGTH_SHORT).show();
                }
                else {
                    //creacion de variable "texto" sera utilizada para almacenar las referencias seleccionadas en el spinner
                    for (int g = 0; g < reff; g++) {
                        texto[g] = spinners[g].getSelectedItem().toString();
                    }
                    // The extras "seleccion", "ref", "Ltot", "cant1" and "tiporefuerzo" are read
                    // by Main43Activity. "suscripcion" is added only just before the start.
                    Intent intent = new Intent(context, Main43Activity.class);
                    intent.putExtra("seleccion", texto);
                    intent.putExtra("ref", ref);
                    intent.putExtra("Ltot", Ltot);
                    intent.putExtra("cant1", cant1);
                    intent.putExtra("tiporefuerzo", tiporefuerzo);

                    // Any suscripcion other than "NO" starts the screen at once. "NO" first routes
                    // through the connectivity check.
                    if (!suscripcion.equals("NO"))
                    {
                        intent.putExtra("suscripcion", suscripcion);
                        context.startActivity(intent);
                    }
                    else
                    {
                        // ConexionInternet3 is executed and passes the intent back through
                        // cuandoHayInternet, where suscripcion is added and the activity started.
                        // When there is no connection, it hands back the layout so the snackbar
                        // can be shown on it.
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

    }

    /**
     * Shows the no-connection message as a long Snackbar on the given layout. It recolors and
     * centers the message text, which it finds through the snackbar_text id. The cast assumes
     * getView returns a SnackbarLayout.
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
}
