/*
 * Builds the rows of an Android TableLayout for a bar-selection screen and runs the two
 * calculations wired to those rows. agregarCabecera and agregarFilaTabla add plain text rows.
 * agregarFilaTablaSpinner adds an input row with a spinner of bar names, its own button and two
 * empty result cells, and stores the spinner and the status cell in the shared textos and spinners
 * arrays at the caller's index r. The row button computes a value from the chosen name and facarea
 * and marks the row as meeting or not meeting the number in its third cell. The external calculate
 * button is rebound on every spinner row; it validates all rows through the shared arrays, counts
 * bars per name, computes weights and sends everything to Main33Activity, either at once or
 * through a ConexionInternet3 callback.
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
 * Holds the activity used as Context for every view created here, the target table, and the
 * per-row widgets that the calculate listener reads later. The arrays that listener reads are the
 * same ones this instance fills.
 */
public class Tabla
{ private Activity actividad;
  private TableLayout tablavolc;
  private Resources  rs;
  private int COLUMNAS,FILAS;
  /**
   * Each added row, header included, is appended here and to the table in the same order, so
   * filas.size() stays equal to FILAS.
   */
  private ArrayList<TableRow> filas;
  /**
   * Slot r holds the status cell of the spinner row created with index r. Capacity is fixed at
   * 1000, so r must be 0..999 or agregarFilaTablaSpinner throws ArrayIndexOutOfBoundsException.
   * The array itself is handed to each Buttons2OnClickListener, so rows added after a listener is
   * made are visible to it.
   */
  TextView[] textos = new TextView[1000];
  /**
   * Indexed like textos: slot r holds row r's spinner, which the calculate listener reads to learn
   * that row's chosen bar name.
   */
  Spinner[] spinners = new Spinner[1000];


    /**
     * Starts with an empty row list and zero counters; no view reaches the table until one of the
     * agregar methods is called.
     */
    public Tabla(Activity a, TableLayout tv)
       {
           actividad = a;
           tablavolc= tv;

           rs = actividad.getResources();
           COLUMNAS = 0;
           FILAS = 0;
           filas = new ArrayList<TableRow>();
       }

    /**
     * Adds one header row with one cell per entry of titulos. Weight 1 makes the columns share the
     * row width, and the 300 px minimum keeps them from shrinking below that. An empty array still
     * adds an empty row and counts it in FILAS.
     */
    public void agregarCabecera(String[] titulos)
    { TableRow nuevaFila = new TableRow(actividad);
        nuevaFila.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
        for(int i = 0; i < titulos.length; i++)
    {   TextView etiqueta = new TextView(actividad);
        TableRow.LayoutParams layoutCelda = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f);
        etiqueta.setText(titulos[i]);
        etiqueta.setGravity(Gravity.CENTER_VERTICAL);
        etiqueta.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        etiqueta.setMinWidth(300);
        etiqueta.setLayoutParams(layoutCelda);
        etiqueta.setBackgroundColor(Color.parseColor("#CDDC39"));
        etiqueta.setTextColor(Color.parseColor("#000000"));
        nuevaFila.addView(etiqueta);
        }


        tablavolc.addView(nuevaFila);
        filas.add(nuevaFila);
        FILAS++;
      }
    /**
     * Adds a read-only row with one cell per element of Laux; campos is not read. A cell whose
     * text is exactly "Cumple" or "Ok" turns green, "No Cumple" or "Fails" turns red, and anything
     * else is white. Matching is exact and case-sensitive.
     */
    public void agregarFilaTabla(ArrayList<String> Laux, String[] campos)

    {
        // These weighted params are applied to the row itself; each cell gets its own params
        // instance below.
        TableRow.LayoutParams layoutCelda = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f);


        TableRow nuevaFila = new TableRow(actividad);

        nuevaFila.setLayoutParams(layoutCelda);
        for(int i = 0; i < Laux.size(); i++)
        { TextView texto = new TextView(actividad);
            // String.valueOf turns a null element into the text "null" instead of throwing.
            texto.setText(String.valueOf(Laux.get(i)));
            // The non-short-circuit | evaluates both comparisons, but for boolean operands the
            // result is the same as with ||.
            if( String.valueOf(Laux.get(i)).equals("Cumple")| String.valueOf(Laux.get(i)).equals("Ok")) { texto.setBackgroundColor( Color.GREEN  );
            }
            else if( String.valueOf(Laux.get(i)).equals("No Cumple")| String.valueOf(Laux.get(i)).equals("Fails")) { texto.setBackgroundColor( Color.RED  );
            }

            else { texto.setBackgroundColor(  Color.parseColor("#ffffffff")  );
            }
            texto.setMinHeight(90);
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            texto.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));
            nuevaFila.addView(texto);

        }



        tablavolc.addView(nuevaFila);
        filas.add(nuevaFila);
        FILAS++;
    }
    /**
     * Builds one input row for index r. It holds text cells for Laux[0], Laux[1] and Laux[2], a
     * spinner over TU, a button, an empty result cell (texto2) and an empty status cell (texto3).
     * Laux needs at least three entries, and Laux[2] must parse as a number because the row button
     * compares against it. BtnCalc and the arguments after it are not used by the row itself; they
     * only go to the calculate listener.
     */
    public void agregarFilaTablaSpinner(ArrayList<String> Laux, ArrayAdapter<String> TU, int r, Button BtnCalc, int reff, double ref, String[] Ltot,double cant1,double cant2,double cant4, ConstraintLayout layout, String suscripcion,String facarea )

    {
        TableRow.LayoutParams layoutCelda = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f);


        TableRow nuevaFila = new TableRow(actividad);
        nuevaFila.setBackgroundColor(  Color.parseColor("#ffffffff")  );
        nuevaFila.setLayoutParams(layoutCelda);
        // Only the first two labels come from the loop; Laux[2] is added separately below with the
        // same setup, and the row button later reads that same element as its threshold.
        for(int i = 0; i < 2; i++)
        { TextView texto = new TextView(actividad);
            texto.setText(String.valueOf(Laux.get(i)));
            texto.setBackgroundColor(  Color.parseColor("#ffffffff")  );
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            texto.setMinHeight(90);
            texto.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));

            nuevaFila.addView(texto);
        }

        TextView texto = new TextView(actividad);
        texto.setText(String.valueOf(Laux.get(2)));
        texto.setBackgroundColor(  Color.parseColor("#ffffffff")  );
        texto.setGravity(Gravity.CENTER_VERTICAL);
        texto.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texto.setMinHeight(90);
        texto.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));

        nuevaFila.addView(texto);

        // All rows share the adapter TU, so every spinner offers the same names. The selected
        // item's toString() is the key that both listeners match against their fixed name strings.
        Spinner spinner = new Spinner(actividad);
        spinner.setAdapter(TU);
        spinner.setGravity(Gravity.CENTER_VERTICAL);
        spinner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        spinner.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));
        nuevaFila.addView(spinner);

    // Per-row button whose listener writes only into this row's texto2 and texto3.
    Button BtnAr = new Button(actividad);
    BtnAr.setText(" "+actividad.getString(R.string.AR)+" ");
    BtnAr.setGravity(Gravity.CENTER_VERTICAL);
    BtnAr.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    BtnAr.setAllCaps(false);
    BtnAr.setTextAppearance(actividad,R.style.Widget_AppCompat_Button);
    BtnAr.setTypeface(Typeface.create("casual", Typeface.BOLD));
    BtnAr.setBackgroundResource(R.drawable.boton_redondo);
    BtnAr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));
    nuevaFila.addView(BtnAr);

    // texto2 stays empty until BtnAr is clicked; then it shows the computed value.
    TextView texto2 = new TextView(actividad);
        texto2.setBackgroundColor(  Color.parseColor("#ffffffff")  );
        texto2.setGravity(Gravity.CENTER_VERTICAL);
        texto2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texto2.setMinHeight(90);
        texto2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));

        nuevaFila.addView(texto2);


        // texto3 also starts empty. The calculate listener treats an empty status as a row not yet
        // evaluated, so each row's BtnAr has to be clicked before the calculation proceeds.
        TextView texto3 = new TextView(actividad);
        texto3.setBackgroundColor(  Color.parseColor("#ffffffff")  );
        texto3.setGravity(Gravity.CENTER_VERTICAL);
        texto3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texto3.setMinHeight(90);
        texto3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f));
        // Storing by r lets the calculate listener reach this row's status and spinner. Calling
        // again with the same r replaces the earlier row's widgets in both arrays.
        textos[r]= texto3;
        spinners[r] = spinner;

        nuevaFila.addView(texto3);

        BtnAr.setOnClickListener(new Tabla.ButtonsOnClickListener(actividad,spinner,Laux,texto2,texto3,facarea));
        // BtnCalc gets a new listener on every call, so only the last spinner row's arguments take
        // effect: reff, ref, Ltot, the cant values, layout and suscripcion. reff must not exceed
        // the number of rows stored from index 0 upward, or the listener reads a null slot.
        BtnCalc.setOnClickListener(new Tabla.Buttons2OnClickListener(actividad,textos,reff,spinners,ref,Ltot,cant1,cant2,cant4,layout,suscripcion));



        // The row joins the table only after both listeners are attached.
        tablavolc.addView(nuevaFila);
        filas.add(nuevaFila);
        FILAS++;
    }


    /**
     * Listener for a row's own button. It keeps that row's spinner, its Laux list and its two
     * result cells, plus the facarea text that all rows share.
     */
    class  ButtonsOnClickListener implements View.OnClickListener
    {Context context ;
        Spinner spinner;
        ArrayList elementos;
        TextView texto2,texto3;
        String facarea;

        public ButtonsOnClickListener(Context context, Spinner spinner,ArrayList<String> elementos,TextView texto2,TextView texto3,String facarea)
        {this.context = context;
            this.spinner = spinner;
            this.elementos=elementos;
            this.texto2 = texto2;
            this.texto3 = texto3;
            this.facarea =facarea;
        }
        /**
         * Finds the selected name in the fixed list and sets lt to facarea times the product of
         * the name's first two dimensions, rounded to one decimal. Each multiplier is ten times
         * that product; Math.round gives a whole number and dividing by 10 restores the scale.
         * Example: facarea "2.5" with 20mmX5mm gives round(2500) = 2500, so lt = 250.0. An
         * unlisted name leaves lt at 0, and a non-numeric facarea makes parseDouble throw
         * NumberFormatException.
         */
        @Override
        public void onClick(View view)
        {   double lt = 0;
            // getSelectedItem() returns null when the spinner has no items, and calling toString()
            // on it then throws.
            String nombre = spinner.getSelectedItem().toString();

            // Each test is an independent if rather than else-if, but the names are all distinct,
            // so at most one branch assigns lt.
            if (nombre.equals("A-270 ES 12mmX3mmX6m")){lt=Math.round(Double.parseDouble(facarea)*360);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 12mmX5mmX6m")){lt=Math.round(Double.parseDouble(facarea)*600);lt=lt/10;
            }

            if (nombre.equals("A-270 ES 16mmX3mmX6m")){lt=Math.round(Double.parseDouble(facarea)*480);lt=lt/10;
            }

            if (nombre.equals("A-270 ES 16mmX5mmX6m")){lt=Math.round(Double.parseDouble(facarea)*800);lt=lt/10;
            }

            if (nombre.equals("A-270 ES 20mmX3mmX6m")){lt=Math.round(Double.parseDouble(facarea)*600);lt=lt/10;
            }

            if (nombre.equals("A-270 ES 20mmX5mmX6m")){lt=Math.round(Double.parseDouble(facarea)*1000);lt=lt/10;
            }

            if (nombre.equals("A-270 ES 20mmX6mmX6m")){lt=Math.round(Double.parseDouble(facarea)*1200);lt=lt/10;
            }

            if (nombre.equals("A-270 ES 20mmX8mmX6m")){lt=Math.round(Double.parseDouble(facarea)*1600);lt=lt/10;
            }

            if (nombre.equals("A-270 ES 20mmX10mmX6m")){lt=Math.round(Double.parseDouble(facarea)*2000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 20mmX11mmX6m")){lt=Math.round(Double.parseDouble(facarea)*2200);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 20mmX12mmX6m")){lt=Math.round(Double.parseDouble(facarea)*2400);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 25mmX3mmX6m")){lt=Math.round(Double.parseDouble(facarea)*750);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 25mmX5mmX6m")){lt=Math.round(Double.parseDouble(facarea)*1250);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 25mmX6mmX6m")){lt=Math.round(Double.parseDouble(facarea)*1500);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 25mmX8mmX6m")){lt=Math.round(Double.parseDouble(facarea)*2000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 25mmX10mmX6m")){lt=Math.round(Double.parseDouble(facarea)*2500);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 25mmX11mmX6m")){lt=Math.round(Double.parseDouble(facarea)*2750);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 25mmX12mmX6m")){lt=Math.round(Double.parseDouble(facarea)*3000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX3mmX6m")){lt=Math.round(Double.parseDouble(facarea)*1500);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX5mmX6m")){lt=Math.round(Double.parseDouble(facarea)*2500);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX6mmX6m")){lt=Math.round(Double.parseDouble(facarea)*3000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX8mmX6m")){lt=Math.round(Double.parseDouble(facarea)*4000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX10mmX6m")){lt=Math.round(Double.parseDouble(facarea)*5000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX11mmX6m")){lt=Math.round(Double.parseDouble(facarea)*5500);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX12mmX6m")){lt=Math.round(Double.parseDouble(facarea)*6000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX20mmX6m")){lt=Math.round(Double.parseDouble(facarea)*10000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 50mmX25mmX6m")){lt=Math.round(Double.parseDouble(facarea)*12500);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 75mmX5mmX6m")){lt=Math.round(Double.parseDouble(facarea)*3750);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 75mmX6mmX6m")){lt=Math.round(Double.parseDouble(facarea)*4500);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 75mmX8mmX6m")){lt=Math.round(Double.parseDouble(facarea)*6000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 75mmX10mmX6m")){lt=Math.round(Double.parseDouble(facarea)*7500);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 75mmX11mmX6m")){lt=Math.round(Double.parseDouble(facarea)*8250);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 75mmX12mmX6m")){lt=Math.round(Double.parseDouble(facarea)*9000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 75mmX20mmX6m")){lt=Math.round(Double.parseDouble(facarea)*15000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 75mmX25mmX6m")){lt=Math.round(Double.parseDouble(facarea)*18750);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 100mmX5mmX6m")){lt=Math.round(Double.parseDouble(facarea)*5000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 100mmX6mmX6m")){lt=Math.round(Double.parseDouble(facarea)*6000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 100mmX8mmX6m")){lt=Math.round(Double.parseDouble(facarea)*8000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 100mmX10mmX6m")){lt=Math.round(Double.parseDouble(facarea)*10000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 100mmX11mmX6m")){lt=Math.round(Double.parseDouble(facarea)*11000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 100mmX12mmX6m")){lt=Math.round(Double.parseDouble(facarea)*12000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 100mmX20mmX6m")){lt=Math.round(Double.parseDouble(facarea)*20000);lt=lt/10;
            }
            if (nombre.equals("A-270 ES 100mmX25mmX6m")){lt=Math.round(Double.parseDouble(facarea)*25000);lt=lt/10;
            }


            // The result cell shows the double's default text form, for example "250.0".
            texto2.setText(String.valueOf(lt));
            // The row meets its requirement when lt is at least the number in Laux[2]; equality
            // counts as meeting, so lt 250.0 against "250" shows the meeting text on green. The
            // calculate listener compares against exactly the not-meeting text set here.
            if(lt>=Double.valueOf(elementos.get(2).toString())) {texto3.setText(context.getString(R.string.Valcump)); texto3.setBackgroundColor(Color.GREEN);
            }else{texto3.setText(context.getString(R.string.Valnocump));texto3.setBackgroundColor(Color.RED);}

        }

    }

    /**
     * Listener for the shared calculate button. It holds the same textos and spinners arrays the
     * rows fill, the number reff of rows to read, the lengths in Ltot, and values it passes on
     * unchanged to Main33Activity.
     */
    class  Buttons2OnClickListener implements View.OnClickListener

    {Context context ;
        int reff;
        TextView[] textos;
        double ref,cant1,cant2,cant4;
        Spinner[] spinners;
        String[] Ltot;
        String suscripcion;
        ConstraintLayout layout;

        public Buttons2OnClickListener(Context context,TextView[] t ,int reff,Spinner[] s,double ref ,String[] Ltot,double cant1,double cant2,double cant4,ConstraintLayout layout,String suscripcion)
        {this.context = context;
            this.textos = t;
            this.reff= reff;
            this.spinners=s;
            this.ref = ref;
            this.Ltot = Ltot;
            this.cant1 = cant1;
            this.cant2 = cant2;
            this.cant4 = cant4;
            this.layout = layout;
            this.suscripcion = suscripcion;

        }
        /**
         * First checks the status of every row. Only if all rows passed does it compute per-row
         * bar counts and weights and launch the next screen. seleccion, peso, ReferenciaM and
         * Referenciamax use slots 0..reff-1; cont and nombreref have one slot for each of the 43
         * known names.
         */
        @Override
        public void onClick(View view)
        {   String[] seleccion = new String[1000];
            double[] peso = new double[1000];
            double[] ReferenciaM = new double[1000];
            double[] Referenciamax = new double[1000];
            // cont[k] accumulates bars of name k across all rows; nombreref[k] stays null for a
            // name no row chose.
            int[] cont = new int[43];
            String[] nombreref = new String[43];
            // "lleno" means no row failed. Rows overwrite valor in order, so the last offending
            // row decides which toast appears: an empty status sets " " and a not-meeting status
            // sets "No Cumple".
            String valor="lleno";
                     for (int r = 0; r < reff; r++)
                {
                    // Compares against the not-meeting text that ButtonsOnClickListener writes
                    // into texto3.
                    if(textos[r].getText().equals(context.getString(R.string.Valnocump))){valor="No Cumple";}
                    if(textos[r].getText().toString().isEmpty() ){valor=" ";}
                }
            // Either toast ends the click; no counts are computed and no activity starts.
            if(valor.equals(" ")){Toast.makeText(context, R.string.Valaplref, Toast.LENGTH_SHORT).show();}
            else{ if(valor.equals("No Cumple")){Toast.makeText(context, R.string.Valareareq, Toast.LENGTH_SHORT).show();}
                else {
                    // Declared outside the row loop, so M carries over from one row to the next.
                    int M = 0;
                    for (int r = 0; r < reff; r++) {
                        String nombre = spinners[r].getSelectedItem().toString();
                        seleccion[r] = nombre;

                         // Row r reads Ltot[r+1], so Ltot needs at least reff+1 entries and
                         // Ltot[0] is not read here. A non-numeric entry throws
                         // NumberFormatException.
                         double L = Double.parseDouble(Ltot[r+1]);
                        // number of 6 m bars needed, rounded up
                        int g =(int)(L / 6);
                    // Rounds L/6 up. L = 13 gives 13/6 ≈ 2.17, truncated to 2, not equal, so g =
                    // 3. L = 12 gives exactly 2, so g stays 2.
                    if (g == L / 6) {
                      g = (int)(L / 6);
                    } else {
                        g = (int)(L / 6)+1;
                    }
                     int g1 = g;

                        // M is the product of the name's first two dimensions (12 × 3 = 36 here)
                        // and feeds the weight formula below. The row's count g1 is added to this
                        // name's cont slot, so rows choosing the same name sum their counts. An
                        // unknown name adds to no counter and keeps the previous row's M, or 0 for
                        // the first row.
                        if (nombre.equals("A-270 ES 12mmX3mmX6m")) {
                            M = 36;
                            cont[0] = cont[0] + g1;
                            nombreref[0] = "'12x3'";
                        }
                        if (nombre.equals("A-270 ES 12mmX5mmX6m")) {
                            M = 60;
                            cont[1] = cont[1] + g1;
                            nombreref[1] = "'12x5'";
                        }
                        if (nombre.equals("A-270 ES 16mmX3mmX6m")) {
                            M = 48;
                            cont[2] = cont[2] + g1;
                            nombreref[2] = "'16x3'";
                        }
                        if (nombre.equals("A-270 ES 16mmX5mmX6m")) {
                            M = 80;
                            cont[3] = cont[3] + g1;
                            nombreref[3] = "'16x5'";
                        }
                        if (nombre.equals("A-270 ES 20mmX3mmX6m")) {
                            M = 60;
                            cont[4] = cont[4] + g1;
                            nombreref[4] = "'20x3'";
                        }
                        if (nombre.equals("A-270 ES 20mmX5mmX6m")) {
                            M = 100;
                            cont[5] = cont[5] + g1;
                            nombreref[5] = "'20x5'";
                        }
                        if (nombre.equals("A-270 ES 20mmX6mmX6m")) {
                            M = 120;
                            cont[6] = cont[6] + g1;
                            nombreref[6] = "'20x6'";
                        }
                        if (nombre.equals("A-270 ES 20mmX8mmX6m")) {
                            M = 160;
                            cont[7] = cont[7] + g1;
                            nombreref[7] = "'20x8'";
                        }
                        if (nombre.equals("A-270 ES 20mmX10mmX6m")) {
                            M = 200;
                            cont[8] = cont[8] + g1;
                            nombreref[8] = "'20x10'";
                        }

                        if (nombre.equals("A-270 ES 20mmX11mmX6m")) {
                            M = 220;
                            cont[9] = cont[9] + g1;
                            nombreref[9] = "'20x11'";
                        }
                        if (nombre.equals("A-270 ES 20mmX12mmX6m")) {
                            M = 240;
                            cont[10] = cont[10] + g1;
                            nombreref[10] = "'20x12'";
                        }
                        if (nombre.equals("A-270 ES 25mmX3mmX6m")) {
                            M = 75;
                            cont[11] = cont[11] + g1;
                            nombreref[11] = "'25x3'";
                        }
                        if (nombre.equals("A-270 ES 25mmX5mmX6m")) {
                            M = 125;
                            cont[12] = cont[12] + g1;
                            nombreref[12] = "'25x5'";
                        }
                        if (nombre.equals("A-270 ES 25mmX6mmX6m")) {
                            M = 150;
                            cont[13] = cont[13] + g1;
                            nombreref[13] = "'25x6'";
                        }
                        if (nombre.equals("A-270 ES 25mmX8mmX6m")) {
                            M = 200;
                            cont[14] = cont[14] + g1;
                            nombreref[14] = "'25x8'";
                        }
                        if (nombre.equals("A-270 ES 25mmX10mmX6m")) {
                            M = 250;
                            cont[15] = cont[15] + g1;
                            nombreref[15] = "'25x10'";
                        }
                        if (nombre.equals("A-270 ES 25mmX11mmX6m")) {
                            M = 275;
                            cont[16] = cont[16] + g1;
                            nombreref[16] = "'25x11'";
                        }
                        if (nombre.equals("A-270 ES 25mmX12mmX6m")) {
                            M = 300;
                            cont[17] = cont[17] + g1;
                            nombreref[17] = "'25x12'";
                        }

                        if (nombre.equals("A-270 ES 50mmX3mmX6m")) {
                            M = 150;
                            cont[18] = cont[18] + g1;
                            nombreref[18] = "'50x3'";
                        }
                        if (nombre.equals("A-270 ES 50mmX5mmX6m")) {
                            M = 250;
                            cont[19] = cont[19] + g1;
                            nombreref[19] = "'50x5'";
                        }
                        if (nombre.equals("A-270 ES 50mmX6mmX6m")) {
                            M = 300;
                            cont[20] = cont[20] + g1;
                            nombreref[20] = "'50x6'";
                        }
                        if (nombre.equals("A-270 ES 50mmX8mmX6m")) {
                            M = 400;
                            cont[21] = cont[21] + g1;
                            nombreref[21] = "'50x8'";
                        }
                        if (nombre.equals("A-270 ES 50mmX10mmX6m")) {
                            M = 500;
                            cont[22] = cont[22] + g1;
                            nombreref[22] = "'50x10'";
                        }
                        if (nombre.equals("A-270 ES 50mmX11mmX6m")) {
                            M = 550;
                            cont[23] = cont[23] + g1;
                            nombreref[23] = "'50x11'";
                        }
                        if (nombre.equals("A-270 ES 50mmX12mmX6m")) {
                            M = 600;
                            cont[24] = cont[24] + g1;
                            nombreref[24] = "'50x12'";
                        }
                        if (nombre.equals("A-270 ES 50mmX20mmX6m")) {
                            M = 1000;
                            cont[25] = cont[25] + g1;
                            nombreref[25] = "'50x20'";
                        }
                        if (nombre.equals("A-270 ES 50mmX25mmX6m")) {
                            M = 1250;
                            cont[26] = cont[26] + g1;
                            nombreref[26] = "'50x25'";
                        }
                        if (nombre.equals("A-270 ES 75mmX5mmX6m")) {
                            M = 375;
                            cont[27] = cont[27] + g1;
                            nombreref[27] = "'75x5'";
                        }
                        if (nombre.equals("A-270 ES 75mmX6mmX6m")) {
                            M = 450;
                            cont[28] = cont[28] + g1;
                            nombreref[28] = "'75x6'";
                        }
                        if (nombre.equals("A-270 ES 75mmX8mmX6m")) {
                            M = 600;
                            cont[29] = cont[29] + g1;
                            nombreref[29] = "'75x8'";
                        }
                        if (nombre.equals("A-270 ES 75mmX10mmX6m")) {
                            M = 750;
                            cont[30] = cont[30] + g1;
                            nombreref[30] = "'75x10'";
                        }
                        if (nombre.equals("A-270 ES 75mmX11mmX6m")) {
                            M = 825;
                            cont[31] = cont[31] + g1;
                            nombreref[31] = "'75x11'";
                        }
                        if (nombre.equals("A-270 ES 75mmX12mmX6m")) {
                            M = 900;
                            cont[32] = cont[32] + g1;
                            nombreref[32] = "'75x12'";
                        }
                        if (nombre.equals("A-270 ES 75mmX20mmX6m")) {
                            M = 1500;
                            cont[33] = cont[33] + g1;
                            nombreref[33] = "'75x20'";
                        }
                        if (nombre.equals("A-270 ES 75mmX25mmX6m")) {
                            M = 1875;
                            cont[34] = cont[34] + g1;
                            nombreref[34] = "'75x25'";
                        }

                        if (nombre.equals("A-270 ES 100mmX5mmX6m")) {
                            M = 500;
                            cont[35] = cont[35] + g1;
                            nombreref[35] = "'100x5'";
                        }
                        if (nombre.equals("A-270 ES 100mmX6mmX6m")) {
                            M = 600;
                            cont[36] = cont[36] + g1;
                            nombreref[36] = "'100x6'";
                        }
                        if (nombre.equals("A-270 ES 100mmX8mmX6m")) {
                            M = 800;
                            cont[37] = cont[37] + g1;
                            nombreref[37] = "'100x8'";
                        }
                        if (nombre.equals("A-270 ES 100mmX10mmX6m")) {
                            M = 1000;
                            cont[38] = cont[38] + g1;
                            nombreref[38] = "'100x10'";
                        }
                        if (nombre.equals("A-270 ES 100mmX11mmX6m")) {
                            M = 1100;
                            cont[39] = cont[39] + g1;
                            nombreref[39] = "'100x11'";
                        }
                        if (nombre.equals("A-270 ES 100mmX12mmX6m")) {
                            M = 1200;
                            cont[40] = cont[40] + g1;
                            nombreref[40] = "'100x12'";
                        }
                        if (nombre.equals("A-270 ES 100mmX20mmX6m")) {
                            M = 2000;
                            cont[41] = cont[41] + g1;
                            nombreref[41] = "'100x20'";
                        }
                        if (nombre.equals("A-270 ES 100mmX25mmX6m")) {
                            M = 2500;
                            cont[42] = cont[42] + g1;
                            nombreref[42] = "'100x25'";
                        }

                        // weight of a 6 m bar with steel density 7850 kg/m3
                        peso[r] = M / 1000f * 6f / 1000f * 7850f;

                        // Example: M = 100 gives peso = 100/1000 × 6/1000 × 7850 ≈ 4.71, computed
                        // in float and then widened to double. The fixed factors 750 and 950 scale
                        // that weight to ReferenciaM ≈ 3532.5 and Referenciamax ≈ 4474.5.
                        ReferenciaM[r] = peso[r] * 750;
                        Referenciamax[r] = peso[r] * 950;

                    }

                    // The arrays are sent at full length, 1000 or 43 slots; slots not written
                    // above stay null or zero.
                    Intent intencion = new Intent(context, Main33Activity.class);
                    intencion.putExtra("seleccion", seleccion);
                    intencion.putExtra("refer1", ReferenciaM);
                    intencion.putExtra("refer2", Referenciamax);
                    intencion.putExtra("ref", ref);
                    intencion.putExtra("Ltot", Ltot);
                    intencion.putExtra("cont", cont);
                    intencion.putExtra("nombreref", nombreref);
                    intencion.putExtra("peso", peso);
                    intencion.putExtra("cant1", cant1);
                    intencion.putExtra("cant2", cant2);
                    intencion.putExtra("cant4", cant4);
                    // Any value other than the exact string "NO" attaches suscripcion and starts
                    // the activity at once; a null suscripcion would make equals throw. "NO" goes
                    // through ConexionInternet3, whose callbacks either attach suscripcion and
                    // start the activity, or show the snackbar on layout.
                    if (!suscripcion.equals("NO")) {
                        intencion.putExtra("suscripcion", suscripcion);
                        context.startActivity(intencion);
                    }else {
                        ConexionInternet3 conexionNeto = new ConexionInternet3(context, intencion, layout, new ConexionInternet3.EntoncesHacer() {
                            @Override
                            public void cuandoHayInternet(Intent intent) {
                                intent.putExtra("suscripcion", suscripcion);
                                context.startActivity(intent);

                            }

                            @Override
                            public void cuandoNOHayInternet(ConstraintLayout layout) {
                                snackbarfuncion(layout);
                            }
                        });
                        // The activity starts inside the callback passed above, not on this line.
                        conexionNeto.execute();
                    }
                }
            }


        }
    }
    /**
     * Shows the long snackbar with the SinCon text on layout. It finds the text view through the
     * Material library id snackbar_text, then recolors and centers it before showing.
     */
    public void snackbarfuncion(ConstraintLayout layout){

        Snackbar sb = Snackbar.make(layout,R.string.SinCon,Snackbar.LENGTH_LONG) ;
        View view = sb.getView();
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#FFCDD2"));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        sb.show();
    }


}
