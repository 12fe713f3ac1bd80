/*
 * Builds rows of an Android TableLayout and checks successive layers of bars against the steel
 * area each table row requires. agregarFilaTabla2 adds a five-cell row, keeps its cells in the
 * shared textos0..textos4 arrays and attaches nine listeners to the caller's buttons. Each of the
 * first eight listeners adds one layer. It subtracts the area of every applied layer from each
 * row's requirement, marks rows Ok or No, shows or hides the next layer, picks that layer's
 * figure, writes its own bar lengths and recomputes steel weight divided by section area. Layers
 * pass values through view text, so they must be applied in order. The ninth listener stops while
 * any row shows No, and otherwise sends a summary to Main53Activity.
 */
package muro.contencion.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import static java.lang.Double.parseDouble;
import static java.lang.Math.pow;

class Tabla2 {
    /**
     * Activity that supplies the Context for every view created here. agregarFilaTabla2 hands the
     * same object to each listener as the context for string lookups, toasts and the Intent for
     * the next screen.
     */
    private Activity actividad;
    /**
     * Table that receives every row built by the three add methods, appended at the end in call
     * order. Rows are only added, never removed.
     */
    private TableLayout tablavolc;
    private Resources rs;
    private int COLUMNAS;
    /**
     * Number of rows appended so far. Each add method increments it right after adding the row to
     * filas, so it stays equal to filas.size().
     */
    private int FILAS;
    /**
     * Every row this object has added, in insertion order, header rows included.
     */
    private ArrayList<TableRow> filas;

    /**
     * Only stores the activity and the target table, and fetches the activity's resources once.
     * Nothing is added to the table until an add method runs, and both counters start at zero.
     */
    public Tabla2 (Activity actividad, TableLayout tablavolc){
        this.actividad = actividad;
        this.tablavolc = tablavolc;
        rs = this.actividad.getResources();
        this.COLUMNAS = 0;
        this.FILAS = 0;
        this.filas = new ArrayList<TableRow>();
    }


    /**
     * Appends one header row with a cell per string, in array order. An empty array still adds an
     * empty row and still counts in FILAS. A null array throws NullPointerException before
     * anything reaches the table.
     */
    public void agregarCabecera (final String[] recursos){
        TableRow nuevaFila = new TableRow(actividad);
        nuevaFila.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams
                .MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < recursos.length; i++) {
            TextView texto = new TextView(actividad);
            TableRow.LayoutParams layoutCelda = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT,1);
            texto.setText(recursos[i]);
            texto.setGravity(Gravity.CENTER_VERTICAL);
            // setGravity replaces the whole gravity value rather than adding to it, so after these
            // two calls the text is centred horizontally only.
            texto.setGravity(Gravity.CENTER_HORIZONTAL);
            texto.setLayoutParams(layoutCelda);
            // Header cells get a lime background and black text, given as literal colour strings
            // that Color.parseColor turns into ints.
            texto.setBackgroundColor(Color.parseColor("#CDDC39"));
            texto.setTextColor(Color.parseColor("#000000"));
            nuevaFila.addView(texto);
        }
        // The row is attached to the table before it is recorded in filas. FILAS grows by exactly
        // one per call, whatever the number of cells.
        tablavolc.addView(nuevaFila);
        filas.add(nuevaFila);
        FILAS++;
    }

    /**
     * Appends one plain data row whose cells show each list element in order on a white
     * background. No cell is stored in the textos arrays, so listeners cannot rewrite these rows
     * by index the way they rewrite agregarFilaTabla2 rows.
     */
    public void agregarFilaTabla (ArrayList<String> recursos){
        TableRow.LayoutParams parametrosFila = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        TableRow nuevaFila = new TableRow(actividad);
        nuevaFila.setLayoutParams(parametrosFila);
        // Centre alignment is also set on the row itself, and each cell then gets its own gravity
        // below.
        nuevaFila.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        for (int i = 0; i < recursos.size(); i++) {
            TextView texto = new TextView(actividad);
            TableRow.LayoutParams layoutCelda = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
            // String.valueOf turns a null element into the text "null" instead of failing.
            texto.setText(String.valueOf(recursos.get(i)));
            texto.setBackgroundColor(Color.parseColor("#ffffffff"));
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setGravity(Gravity.CENTER_HORIZONTAL);
            // setMinHeight takes pixels, so every row is at least 90 px tall whatever the text
            // size or screen density.
            texto.setMinHeight(90);
            texto.setLayoutParams(layoutCelda);
            nuevaFila.addView(texto);
        }
        tablavolc.addView(nuevaFila);
        filas.add(nuevaFila);
        FILAS++;
    }

    //segunda tabla
    public void  agregarFilaTabla2(ArrayList<String> recursos, TextView hs1, TextView hs2, TextView hs3, TextView hs4,
                                   TextView hs5, TextView hs6, TextView hs7, Spinner spinner1, Spinner spinner2, Spinner spinner3,
                                   Spinner spinner5, Spinner spinner6, Spinner spinner73, Spinner spinner75, Spinner spinner8, Spinner spinner9, TextView t15,
                                   TextView t16, TextView t17, TextView t18, TextView t19, TextView t20, TextView t21, TextView t22,
                                   TextView t23, TextView t24, TextView t25, TextView t26, TextView t27, TextView t28, TextView t29,
                                   Button btn1, Button btn2, Button btn3, Button btn4, Button btn5, Button btn6, Button btn7, Button btn8,
                                   TextView t30, TextView t31, TextView t32, TextView t33, TextView t34, TextView t35, TextView t36, TextView t37,
                                   TextView t38, TextView t39, TextView t40, TextView t41, TextView t42,
                                   TextView t43, TextView t44, TextView t45, TextView t46, TextView t47, TextView t48,
                                   TextView t49, TextView t50, TextView t51, TextView t52, TextView t53, TextView t54, TextView t55,
                                   TextView t56, TextView t57, TextView t58, TextView t59, TextView t60, TextView t61, TextView t62, TextView t63, TextView t64,
                                   TextView t65, TextView t66, TextView t67, TextView t68, TextView t69, TextView t70, TextView t71,
                                   TextView t72, TextView t73, TextView t74, TextView t75, TextView t76, TextView t77, int cant, int pos, String[] col,
                                   double hm2, double mt1, double mt2, double mt3, double ns, double ng, String g, String f, TextView t88, Button btn9, double cantidad1, double cantidad2, double cantidad3,
                                   ConstraintLayout cl, String M){
        // Adds one row of the second table from the first five entries of recursos. Fewer than
        // five entries throws IndexOutOfBoundsException, and extra entries are ignored. Each cell
        // is also stored at index pos of textos0..textos4, and the listeners later read and
        // overwrite these cells by row index. So pos must lie in 0..999, and every row the
        // listeners touch, 0 to cant+1, must already have been added before any layer button is
        // clicked.
        TableRow.LayoutParams parametrosFila1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        TableRow nuevaFila;
        nuevaFila = new TableRow(actividad);
        nuevaFila.setLayoutParams(parametrosFila1);
        nuevaFila.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


        TextView texto1;
        texto1 = new TextView(actividad);
        TableRow.LayoutParams layoutCelda1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        // Column 0 (textos0) holds a number that the listeners subtract from hm2 to get the
        // reduced height used in bar lengths, so its text must parse as a double.
        texto1.setText(String.valueOf(recursos.get(0)));
        texto1.setBackgroundColor(Color.parseColor("#ffffffff"));
        texto1.setGravity(Gravity.CENTER_VERTICAL);
        texto1.setGravity(Gravity.CENTER_HORIZONTAL);
        texto1.setMinHeight(90);
        texto1.setLayoutParams(layoutCelda1);
        textos0[pos]=texto1;
        nuevaFila.addView(texto1);


        TextView texto2;
        texto2 = new TextView(actividad);
        TableRow.LayoutParams layoutCelda2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        // Column 1 (textos1) is overwritten by the layer listeners. It shows the area still
        // missing after the layers applied so far, or "0" when the row is covered.
        texto2.setText(String.valueOf(recursos.get(1)));
        texto2.setBackgroundColor(Color.parseColor("#ffffffff"));
        texto2.setGravity(Gravity.CENTER_VERTICAL);
        texto2.setGravity(Gravity.CENTER_HORIZONTAL);
        texto2.setMinHeight(90);
        texto2.setLayoutParams(layoutCelda2);
        textos1[pos]=texto2;
        nuevaFila.addView(texto2);

        TextView texto3;
        texto3 = new TextView(actividad);
        TableRow.LayoutParams layoutCelda3 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        texto3.setText(String.valueOf(recursos.get(2)));
        // Column 2 starts red and becomes the Ok/No status of that remaining area. The ninth
        // listener refuses to continue while any of these cells reads No.
        texto3.setBackgroundColor(Color.RED);
        texto3.setGravity(Gravity.CENTER_VERTICAL);
        texto3.setGravity(Gravity.CENTER_HORIZONTAL);
        texto3.setMinHeight(90);
        texto3.setLayoutParams(layoutCelda3);
        textos2[pos]=texto3;
        nuevaFila.addView(texto3);

        TextView texto4;
        texto4 = new TextView(actividad);
        TableRow.LayoutParams layoutCelda4 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        // Column 3 (textos3) is only read, by the first listener, which compares it with the area
        // provided by the first layer.
        texto4.setText(String.valueOf(recursos.get(3)));
        texto4.setBackgroundColor(Color.parseColor("#ffffffff"));
        texto4.setGravity(Gravity.CENTER_VERTICAL);
        texto4.setGravity(Gravity.CENTER_HORIZONTAL);
        texto4.setMinHeight(90);
        texto4.setLayoutParams(layoutCelda4);
        textos3[pos]=texto4;
        nuevaFila.addView(texto4);

        TextView texto5;
        texto5 = new TextView(actividad);
        TableRow.LayoutParams layoutCelda5 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        texto5.setText(String.valueOf(recursos.get(4)));
        // Column 4 starts red and receives the Ok/No result of that first-layer comparison. The
        // ninth listener checks it as well.
        texto5.setBackgroundColor(Color.RED);
        texto5.setGravity(Gravity.CENTER_VERTICAL);
        texto5.setGravity(Gravity.CENTER_HORIZONTAL);
        texto5.setMinHeight(90);
        texto5.setLayoutParams(layoutCelda5);
        textos4[pos]=texto5;
        nuevaFila.addView(texto5);




        // Listeners are built on every call, and setOnClickListener replaces the one set for the
        // previous row, so each button ends up with the listener from the latest call. This still
        // covers every row, because the textos arrays are shared fields passed by reference. cant
        // becomes reff, pos becomes cont and col becomes asreqcuerpo. hm2, mt1, mt2, mt3, ns and
        // ng become Hm, Bm, a, b, h and esup, and t88 is the cuant view.
        btn1.setOnClickListener(new Tabla2.Buttons1OnClickListener(actividad,hs1,hs2, hs3, hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6, spinner73, spinner75,spinner8,spinner9, t15,t16,t17,t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn2,btn3,btn4,btn5,btn6,btn7,btn8,t30,t31,t32,t33,t34,t35,t36,t37,t38,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t64,t65,t66,t67,t68,t69,t70,t71,t72,t73,t74,t75,t76,t77,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        // Layer n (n from 2 to 8) owns fig n, the n-th diameter spinner, asprov n, ref 2n and
        // 2n+1, long 2n and 2n+1, and nada 2n+16 and 2n+17. Layer one owns ref1..ref3 and
        // long1..long3. Each later listener receives the views of its own layer and the layers
        // after it, plus all provided-area labels and all length views. It reads earlier layers'
        // results from their text and clears or hides the later layers.
        btn2.setOnClickListener(new Tabla2.Buttons2OnClickListener(actividad,hs1,hs2, hs3, hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t15,t16,t17,t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn3,btn4,btn5,btn6,btn7,btn8,t33,t34,t35,t36,t37,t38,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t66,t67,t68,t69,t70,t71,t72,t73,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn3.setOnClickListener(new Tabla2.Buttons3OnClickListener(actividad,hs2, hs3, hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t16,t17,t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn4,btn5,btn6,btn7,btn8,t35,t36,t37,t38,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t68,t69,t70,t71,t72,t73,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn4.setOnClickListener(new Tabla2.Buttons4OnClickListener(actividad,hs3, hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t17,t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn5,btn6,btn7,btn8,t37,t38,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t70,t71,t72,t73,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn5.setOnClickListener(new Tabla2.Buttons5OnClickListener(actividad,hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn6,btn7,btn8,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t72,t73,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn6.setOnClickListener(new Tabla2.Buttons6OnClickListener(actividad, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn7,btn8,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn7.setOnClickListener(new Tabla2.Buttons7OnClickListener(actividad, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn8,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn8.setOnClickListener(new Tabla2.Buttons8OnClickListener(actividad, hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t21,t22,t23,t24,t25,t26,t27,t28,t29,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        // The ninth listener receives g and f as the concrete and steel strings and cant as its
        // row bound. All doubles are copied when the listener is built, so later changes in the
        // caller do not reach it.
        btn9.setOnClickListener(new Tabla2.Buttons9OnClickListener(actividad, textos2, textos4,cant,g,f, t88,hm2,cantidad1,cantidad2,cantidad3,cl, M));


        // The row is added to the table only after its cells are stored and the listeners
        // attached. FILAS counts it like the rows of the other add methods.
        tablavolc.addView(nuevaFila);
        filas.add(nuevaFila);
        FILAS++;}

    /**
     * Shows a long Snackbar with R.string.SinCon on cl, with its text recoloured and centred
     * through the library's snackbar_text view. The ninth listener calls it from
     * ConexionInternet3's cuandoNOHayInternet callback.
     */
    public void snackbarfuncion (ConstraintLayout cl){
        Snackbar mySnackbar = Snackbar.make(cl,R.string.SinCon, Snackbar.LENGTH_LONG);
        // The cast assumes the Snackbar's root view is a SnackbarLayout, and findViewById then
        // runs on that layout.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) mySnackbar.getView();
        TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        mySnackbar.show();}

    /**
     * Column stores shared by all rows and listeners: textosN[pos] is the column N cell of the row
     * added with that pos. Every listener holds these same arrays, so text written by one listener
     * is what the next one reads. Slots for positions never added stay null and throw
     * NullPointerException when a listener reaches them. A pos of 1000 or more throws
     * ArrayIndexOutOfBoundsException inside agregarFilaTabla2.
     */
    TextView [] textos0 = new TextView[1000];
    TextView [] textos1 = new TextView[1000];
    TextView [] textos2 = new TextView[1000];
    TextView [] textos3 = new TextView[1000];
    TextView [] textos4 = new TextView[1000];

    /**
     * Final step. It is allowed only when rows 0 to reff+1 show Ok in both status columns. It then
     * builds a text describing the concrete and steel, with the last computed cuantía, and opens
     * Main53Activity with the caller's quantities, either directly or from ConexionInternet3's
     * callback.
     */
    class Buttons9OnClickListener implements View.OnClickListener {
        Context context;
        TextView [] textos2;
        TextView [] textos4;
        String hor;
        String ace;
        /**
         * Row bound copied from cant. Rows 0 to reff+1 are inspected, the same range the layer
         * listeners write.
         */
        int reff;
        TextView cuant;
        double Hm;
        double cantidad1;
        double cantidad2;
        double cantidad3;
        ConstraintLayout layout;
        /**
         * Value that decides whether the activity starts at once or goes through
         * ConexionInternet3. The literal "NO" selects the second path.
         */
        String suscripcion;

        /**
         * Stores the values as given. hor and ace are parsed or compared only when a click passes
         * the status check, so bad values surface only then.
         */
        public Buttons9OnClickListener(Context context, TextView [] textos2,TextView [] textos4, int reff,String hor,String ace, TextView cuant,double Hm,double cantidad1,double cantidad2,double cantidad3, ConstraintLayout layout, String suscripcion) {
            this.context = context;
            this.textos2 = textos2;
            this.textos4 = textos4;
            this.reff=reff;
            this.hor=hor;
            this.ace=ace;
            this.cuant=cuant;
            this.Hm=Hm;
            this.cantidad1=cantidad1;
            this.cantidad2=cantidad2;
            this.cantidad3=cantidad3;
            this.layout=layout;
            this.suscripcion=suscripcion;
        }

        /**
         * Scans both status columns, then either shows a toast or assembles and launches the
         * Intent. Nothing is written back to the table.
         */
        @Override
        public void onClick(View v) {
            String error="";
            // Checks the same rows 0 to reff+1 the layer listeners write. The single | evaluates
            // both status cells of every row, and a No in either column is enough to fail.
            for (int x=0;x<reff+2;x++){
                // alguna fila marcada como "No"
                if(textos2[x].getText().toString().equals("No") | textos4[x].getText().toString().equals("No") ){
                    // error serves only as a flag. It stays empty unless some row fails, and
                    // nothing else is ever stored in it.
                    error="0";
                }
            }

            if(error.equals("0")){
                // On any failure the user only sees R.string.Elerefprov. No Intent is built and no
                // activity starts.
                Toast.makeText(context,R.string.Elerefprov, Toast.LENGTH_SHORT).show();

            }
            else{

                Intent intent=new Intent(context, Main53Activity.class);
                // hor is divided by ten and rounded half up. For example, "250" gives G-25, and
                // "255" gives 25.5, which rounds to G-26. A non-numeric hor throws
                // NumberFormatException here.
                String h1= String.valueOf(Math.round(Double.parseDouble(hor)/10));
                String acero;
                // Only the exact strings "2800" and "4200" map to named grades. Any other value is
                // shown as "A-" followed by the text, so "5000" gives A-5000.
                if(ace.equals("2800")){
                    acero= "A440-280H";
                }
                else if(ace.equals("4200")){
                    acero= "A630-420H";
                }
                else{
                    acero="A-"+ace;
                }
                // The description joins R.string.HA, the grade, R.string.Cuantia and the cuant
                // text with a [kg/m³] unit, for example "… G-25 / A630-420H, …: 23[kg/m³]".
                String hm=context.getString(R.string.HA)+" G-"+h1+" / "+acero+", "+context.getString(R.string.Cuantia)+": "+cuant.getText().toString() +"[kg/m³]";
                intent.putExtra("horm",hm);

                // Fixed unit labels sent alongside the three quantities, in the same order as
                // cantidad1 to cantidad3.
                String u1="[m³/m]";
                String u2="[m³/m]";
                String u3="[m²/m]";
                intent.putExtra("uni1",u1);
                intent.putExtra("uni2",u2);
                intent.putExtra("uni3",u3);
                intent.putExtra("cantidad1",cantidad1);
                intent.putExtra("cantidad2",cantidad2);
                intent.putExtra("cantidad3",cantidad3);
                intent.putExtra("Hm",Hm);
                // cuant is sent both inside the text and as a double. Parsing throws
                // NumberFormatException if no layer listener has written a number into the view
                // yet.
                intent.putExtra("cuant",Double.parseDouble(cuant.getText().toString()));

                // suscripcion must not be null, because equals is called on it. Any value other
                // than "NO" skips ConexionInternet3 and is forwarded with the Intent.
                if(!suscripcion.equals("NO")){
                    //go directos
                    intent.putExtra("suscripcion",suscripcion);
                    context.startActivity(intent);
                }
                else{

                    // The Intent is handed to ConexionInternet3, and here the activity starts only
                    // from these callbacks. cuandoHayInternet adds the subscription to the Intent
                    // it receives and starts it. cuandoNOHayInternet shows the snackbar on the
                    // layout it receives.
                    ConexionInternet3 ci = new ConexionInternet3(context,intent,layout, new ConexionInternet3.EntoncesHacer() {
                        @Override
                        public void cuandoHayInternet(Intent intent2) {
                            intent2.putExtra("suscripcion",suscripcion);
                            context.startActivity(intent2);
                        }

                        @Override
                        public void cuandoNOHayInternet(ConstraintLayout cl) {
                            snackbarfuncion(cl);
                        }
                    });

                    // Nothing after execute() depends on the outcome; the result is handled
                    // entirely in the callbacks above.
                    ci.execute();}

            }

        }


    }

    /**
     * Listener of the eighth and last layer. Unlike the earlier layers it never reveals a further
     * layer. If the eighth bars still leave any row short, it only shows R.string.Redref and
     * stops, so lengths and cuantía are written only when every row is covered.
     */
    class Buttons8OnClickListener implements View.OnClickListener {

        Context context;
        TextView fig8;
        TextView esp8_textview;
        /**
         * Provided-area labels of layers one to eight. The first seven are read as numbers, and
         * the eighth is written by this listener.
         */
        TextView asprov1,  asprov2,  asprov3,  asprov4,  asprov5,  asprov6,  asprov7,  asprov8;
        TextView ref16, ref17;
        int cont;

        String[] asreqcuerpo;

        double Hm, Bm, a, b, h,esup;

        TextView cuant;

        /**
         * The eight diameter spinners in layer order, plus the single spacing spinner that every
         * layer shares.
         */
        Spinner dia1_spinner, dia2_spinner, dia3_spinner, dia4_spinner, dia5_spinner, dia6_spinner, dia7_spinner, dia8_spinner, esp1_spinner;

        /**
         * Length views of all layers. long16 and long17 are written here, and the others are read
         * back as the earlier layers left them.
         */
        TextView long1, long2, long3, long4, long5, long6, long7, long8, long9, long10, long11, long12, long13, long14, long15, long16, long17;
        TextView[] textos0, textos1, textos2, textos3, textos4;
        int reff;

        /**
         * Stores the views and values as given. The spinners are read on each click, so the user's
         * latest choices are always used.
         */
        public Buttons8OnClickListener(Context context, TextView fig8,
                Spinner dia1_spinner, Spinner dia2_spinner, Spinner dia3_spinner, Spinner dia4_spinner, Spinner dia5_spinner, Spinner dia6_spinner, Spinner dia7_spinner, Spinner dia8_spinner, Spinner esp1_spinner,
                TextView esp8_textview, TextView asprov1, TextView asprov2, TextView asprov3, TextView asprov4, TextView asprov5, TextView asprov6, TextView asprov7, TextView asprov8,
                TextView ref16, TextView ref17,
                TextView long1, TextView long2, TextView long3, TextView long4, TextView long5, TextView long6, TextView long7, TextView long8, TextView long9, TextView long10,
                TextView long11, TextView long12, TextView long13, TextView long14, TextView long15, TextView long16, TextView long17, TextView[] textos0, TextView[] textos1, TextView[] textos2,
                TextView[] textos3, TextView[] textos4, int reff, int cont, String[] asreqcuerpo,
                double Hm, double Bm, double a, double b, double h,double esup, TextView cuant) {

            this.context = context;
            this.fig8 = fig8;
            this.dia1_spinner = dia1_spinner;
            this.dia2_spinner = dia2_spinner;
            this.dia3_spinner = dia3_spinner;
            this.dia4_spinner = dia4_spinner;
            this.dia5_spinner = dia5_spinner;
            this.dia6_spinner = dia6_spinner;
            this.dia7_spinner = dia7_spinner;
            this.dia8_spinner = dia8_spinner;
            this.esp1_spinner = esp1_spinner;
            this.esp8_textview = esp8_textview;

            this.asprov1 = asprov1;
            this.asprov2 = asprov2;
            this.asprov3 = asprov3;
            this.asprov4 = asprov4;
            this.asprov5 = asprov5;
            this.asprov6 = asprov6;
            this.asprov7 = asprov7;
            this.asprov8 = asprov8;

            this.ref16 = ref16;
            this.ref17 = ref17;

            this.long1 = long1;
            this.long2 = long2;
            this.long3 = long3;
            this.long4 = long4;
            this.long5 = long5;
            this.long6 = long6;
            this.long7 = long7;
            this.long8 = long8;
            this.long9 = long9;
            this.long10 = long10;
            this.long11 = long11;
            this.long12 = long12;
            this.long13 = long13;
            this.long14 = long14;
            this.long15 = long15;
            this.long16 = long16;
            this.long17 = long17;


            this.textos0 = textos0;
            this.textos1 = textos1;
            this.textos2 = textos2;
            this.textos3 = textos3;
            this.textos4 = textos4;
            this.reff = reff;

            this.cont = cont;
            this.asreqcuerpo = asreqcuerpo;

            this.Hm = Hm;
            this.Bm = Bm;
            this.a = a;
            this.b = b;
            this.h = h;
            this.esup = esup;

            this.cuant = cuant;


        }

        /**
         * Reads all eight diameters and computes this layer's area. It then finds the reduced
         * height from the first seven layers and checks every row with the eighth layer included.
         * Only if no row is short does it write this layer's bar lengths, using the figure
         * Buttons7 chose, and recompute the cuantía from all eight layers.
         */
        @Override
        public void onClick(View view) {

            // Spinner items must be numeric text. parseDouble throws NumberFormatException
            // otherwise, before anything is written.
            double d1 = Double.parseDouble(dia1_spinner.getSelectedItem().toString());
            double d2 = Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double d3 = Double.parseDouble(dia3_spinner.getSelectedItem().toString());
            double d4 = Double.parseDouble(dia4_spinner.getSelectedItem().toString());
            double d5 = Double.parseDouble(dia5_spinner.getSelectedItem().toString());
            double d6 = Double.parseDouble(dia6_spinner.getSelectedItem().toString());
            double d7 = Double.parseDouble(dia7_spinner.getSelectedItem().toString());
            double d8 = Double.parseDouble(dia8_spinner.getSelectedItem().toString());

            // Order matters: dias[i] is layer i+1, and the mass looked up from it multiplies that
            // layer's lengths.
            double[] dias = new double[]{d1, d2, d3, d4, d5, d6, d7, d8};


            // The same spacing spinner is used for every layer.
            double esp1 = Double.parseDouble(esp1_spinner.getSelectedItem().toString());
            // Per-metre area of bars of diameter d8 at spacing esp1, equal to π·(d8/10)²/4 per bar
            // times 100/esp1 bars. Example: d8 = 16 and esp1 = 20 give 314.159·2.56/80 = 10.053,
            // shown as 10.05.
            double asprovd = (314.159265358979 * Math.pow(d8 / 10.0, 2)) / (4 * esp1);
            asprov8.setText(String.valueOf((double) Math.round(asprovd * 100) / 100));


            // hspTopNuevo stays Hm when no row below reff is already covered by the first seven
            // layers.
            double hspTopNuevo = Hm;

                // Every covered row overwrites hspTopNuevo, so the last covered index below reff
                // decides it. For example, with Hm = 3 and rows 0 and 1 covered, whose column 0
                // reads 1.0 and 2.0, the result is 3 − 2.0 = 1.0. asprov1 to asprov7 must all hold
                // numbers, which is the case once layers one to seven have been applied in order.
                for (int j = 0; j < reff; j++) {
                    // The remainder is rounded to two decimals before the test, so a leftover of
                    // 0.004 rounds to 0 and counts as covered.
                    double resto = (double) Math.round(100 * (Double.parseDouble(asreqcuerpo[j]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString())
                            - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString())
                            - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString())
                            - Double.parseDouble(asprov7.getText().toString()))) / 100;

                    if (resto <= 0) {
                        hspTopNuevo = Hm - Double.parseDouble(textos0[j].getText().toString());
                    }

                }

                String mostrar = "";


                // Unlike the height loop, this loop runs to reff+1 and does not round, so a
                // leftover of 0.001 still counts as short.
                for (int k = 0; k < reff + 2; k++) {


                    double restoConBarra = (Double.parseDouble(asreqcuerpo[k]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString())
                            - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString())
                            - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString())
                            - Double.parseDouble(asprov7.getText().toString()) - asprovd);

                    // Short rows are left untouched in the table; only the flag is set.
                    if (restoConBarra >= 0) {
                        mostrar = "0";

                    } else {

                        // Covered rows are marked "0" and Ok, overwriting what Buttons7 wrote for
                        // them.
                        textos1[k].setText("0");
                        textos1[k].setGravity(Gravity.CENTER_HORIZONTAL);
                        textos1[k].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textos2[k].setText("Ok");
                        textos2[k].setGravity(Gravity.CENTER_HORIZONTAL);
                        textos2[k].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textos2[k].setBackgroundColor(Color.GREEN);

                    }

                }


                // Any short row ends the click here. Lengths and cuantía keep their previous
                // values, while asprov8 already shows the new area.
                if (mostrar.equals("0")) {
                    Toast.makeText(context, R.string.Redref, Toast.LENGTH_SHORT).show();
                } else {

                    // fig8 holds the figure Buttons7 chose from the last three rows. The text is
                    // compared with R.string.Fig plus a space and the number, so it has to match
                    // that form exactly.
                    if (fig8.getText().equals(context.getString(R.string.Fig) + " 2")) {
                        ref16.setText("4");
                        ref17.setText("5");
                        // Figure 2 has two pieces. Example: hspTopNuevo = 1.0, Bm = 2 and a = b =
                        // 0.5 give 1.2·(1 + 2 − 1) = 2.4 and 1.2·0.5 = 0.6, each rounded to two
                        // decimals.
                        double le8a = (double) Math.round(100 * (1.2 * (hspTopNuevo + Bm - a - b))) / 100;
                        long16.setText(String.valueOf(le8a));
                        double le8 = (double) Math.round(100 * (1.2 * (b))) / 100;
                        long17.setText(String.valueOf(le8));

                    } else if (fig8.getText().equals(context.getString(R.string.Fig) + " 3")) {
                        // Single-piece figures leave ref17 and long17 as Buttons7 cleared them,
                        // empty. That is why the weight sum below uses long16 alone for this
                        // layer.
                        ref16.setText("6");
                        double le8 = (double) Math.round((100 * (1.2 * (hspTopNuevo + (Bm - a - b))))) / 100;

                        long16.setText(String.valueOf(le8));
                    } else if (fig8.getText().equals(context.getString(R.string.Fig) + " 4")) {
                        ref16.setText("7");
                        // Figure 4 counts the Bm − a − b span twice, so the numbers above give
                        // 1.2·(1.0 + 2·1.0) = 3.6.
                        double le8 = (double) Math.round((100 * (1.2 * (hspTopNuevo + (Bm - a - b) * 2)))) / 100;
                        long16.setText(String.valueOf(le8));
                    } else if (fig8.getText().equals(context.getString(R.string.Fig) + " 5")) {
                        ref16.setText("8");
                        ref17.setText("9");
                        // Figure 5 rounds in two steps, but the result equals the one-step
                        // rounding of the other branches.
                        double le9a = 100 * (1.2 * (b));
                        le9a = (double) Math.round(le9a) / 100;
                        long16.setText(String.valueOf(le9a));
                        double le8 = 100 * (1.2 * (a));
                        le8 = (double) Math.round(le8) / 100;
                        long17.setText(String.valueOf(le8));
                    } else if (fig8.getText().equals(context.getString(R.string.Fig) + " 6")) {
                        ref16.setText("10");
                        double le8 = (double) Math.round((100 * (1.2 * (hspTopNuevo)))) / 100;
                        long16.setText(String.valueOf(le8));

                    } else if (fig8.getText().equals(context.getString(R.string.Fig) + " 7")) {
                        ref16.setText("11");
                        double le8 = (double) Math.round((100 * (1.2 * (a)))) / 100;
                        long16.setText(String.valueOf(le8));
                    } else {
                        // Figure 8 and any label text not matched above take this branch.
                        ref16.setText("12");
                        double le8 = (double) Math.round((100 * (1.2 * (b)))) / 100;
                        long16.setText(String.valueOf(le8));
                    }

                    // weight per metre of each bar by its diameter
                    double[] esp = new double[8];

                    // Any diameter other than 8, 10, 12, 16, 18 or 22, such as 25, gets 3.85.
                    for (int i = 0; i < dias.length; i++) {

                        if (dias[i] == 8) {
                            esp[i] = 0.395;
                        } else if (dias[i] == 10) {
                            esp[i] = 0.617;
                        } else if (dias[i] == 12) {
                            esp[i] = 0.888;
                        } else if (dias[i] == 16) {
                            esp[i] = 1.58;
                        } else if (dias[i] == 18) {
                            esp[i] = 2.0;
                        } else if (dias[i] == 22) {
                            esp[i] = 2.98;
                        } else {
                            esp[i] = 3.85;
                        }
                    }

                    double l1, l2, l3, l4, l5, l6, l7, l8, l9, l10;

                    // Both branches make l3 equal to long1 + long2 (+ long3); only the split into
                    // two partial sums differs. After the first listener has run, long3 always
                    // holds a number.
                    if (long3.getText().toString().isEmpty()) {
                        l1 = Double.parseDouble(long1.getText().toString());
                        l2 = Double.parseDouble(long2.getText().toString());

                    } else {
                        l1 = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());
                        l2 = Double.parseDouble(long3.getText().toString());
                    }

                    l3 = l1 + l2;


                    // A layer's second length is added only when its view is non-empty. This is
                    // how two-piece figures 2 and 5 differ from single-piece ones in the weight.
                    if (long5.getText().toString().isEmpty()) {
                        l4 = Double.parseDouble(long4.getText().toString());

                    } else {
                        l4 = Double.parseDouble(long4.getText().toString()) + Double.parseDouble(long5.getText().toString());
                    }

                    if (long7.getText().toString().isEmpty()) {
                        l5 = Double.parseDouble(long6.getText().toString());

                    } else {
                        l5 = Double.parseDouble(long6.getText().toString()) + Double.parseDouble(long7.getText().toString());
                    }

                    if (long9.getText().toString().isEmpty()) {
                        l6 = Double.parseDouble(long8.getText().toString());

                    } else {
                        l6 = Double.parseDouble(long8.getText().toString()) + Double.parseDouble(long9.getText().toString());
                    }

                    if (long11.getText().toString().isEmpty()) {
                        l7 = Double.parseDouble(long10.getText().toString());

                    } else {
                        l7 = Double.parseDouble(long10.getText().toString()) + Double.parseDouble(long11.getText().toString());
                    }

                    if (long13.getText().toString().isEmpty()) {
                        l8 = Double.parseDouble(long12.getText().toString());

                    } else {
                        l8 = Double.parseDouble(long12.getText().toString()) + Double.parseDouble(long13.getText().toString());
                    }

                    if (long15.getText().toString().isEmpty()) {
                        l9 = Double.parseDouble(long14.getText().toString());

                    } else {
                        l9 = Double.parseDouble(long14.getText().toString()) + Double.parseDouble(long15.getText().toString());
                    }

                    if (long17.getText().toString().isEmpty()) {
                        l10 = Double.parseDouble(long16.getText().toString());

                    } else {
                        l10 = Double.parseDouble(long16.getText().toString()) + Double.parseDouble(long17.getText().toString());
                    }

                    // Transverse bar counts over Hm − h and over Bm at the chosen spacing, rounded
                    // half up. For example, Hm = 3, h = 0.5 and esp1 = 20 give round(12.5) = 13,
                    // and Bm = 2 gives 10.
                    int neh = (int) Math.round(100 * (Hm - h) / esp1);
                    int nem = (int) Math.round(100 * (Bm) / esp1);
                    // Only the first layer's mass carries the transverse bars. Each counted bar
                    // adds 1.2·2 of length, so 23 bars add 55.2 to l3 before weighting.
                    double car = ((l3 + (1.2 * (neh + nem)) * 2) * esp[0]) + (l4 * esp[1]) + (l5 * esp[2]) + (l6 * esp[3]) + (l7 * esp[4]) +
                                (l8 * esp[5]) + (l9 * esp[6]) + (l10 * esp[7]);

                    // A is (esup + Bm − a − b)·(Hm − h)/2 and A1 is Bm·h. With esup = 0.3 and the
                    // numbers above, 1.3·2.5/2 = 1.625 plus 2·0.5 = 1.0 gives a total of 2.625.
                    double A = ((esup + Bm - a - b) * (Hm - h)) / 2;
                    double A1 = Bm * h;

                    double total = A + A1;

                    // If total is zero the quotient is infinite, or NaN when car is also zero.
                    // Math.round then yields Long.MAX_VALUE or 0 respectively.
                    double e = car / total;

                    // cuant receives a whole number as text, which Buttons9 later parses.
                    cuant.setText(String.valueOf(Math.round(e)));

                    }


        } //ONCLICK
    } //CLASE

    /**
     * Listener of the seventh layer. It tests the rows with layers one to seven and reveals the
     * eighth layer's controls when any row is still short. It then picks the eighth figure, writes
     * this layer's lengths for refs 14 and 15, recomputes the cuantía from seven layers, and
     * blanks the eighth layer's values.
     */
    class Buttons7OnClickListener implements View.OnClickListener{

        Context context;
        TextView fig7, fig8, esp7_textview, esp8_textview,ref14,ref15,ref16,ref17,
                long1,long2,long3,long4,long5,long6,long7,long8,long9,long10,long11,long12,long13,long14,long15,long16,long17,
                nada32,nada33,asprov1,asprov2,asprov3,asprov4,asprov5,asprov6,asprov7,asprov8;
        /**
         * Eight diameter spinners are kept, but only the first seven are read; dia8_spinner is
         * only shown or hidden.
         */
        Spinner dia1_spinner,dia2_spinner,dia3_spinner,dia4_spinner,dia5_spinner, dia6_spinner, dia7_spinner, dia8_spinner, esp1_spinner;
        int reff,cont;
        String  [] asreqcuerpo;
        double Hm,Bm,a,b,h,esup;
        Button aplicar8;
        TextView cuant;
        TextView [] textos0;
        TextView []textos1;
        TextView [] textos2;
        TextView [] textos3;
        TextView [] textos4;

        /**
         * nada32 and nada33 are only shown or hidden together with the eighth layer.
         */
        public Buttons7OnClickListener(Context context, TextView fig7, TextView fig8, Spinner dia1_spinner, Spinner dia2_spinner,
                                       Spinner dia3_spinner, Spinner dia4_spinner, Spinner dia5_spinner,
                                       Spinner dia6_spinner, Spinner dia7_spinner, Spinner dia8_spinner,
                                       Spinner esp1_spinner, TextView esp7_textview, TextView esp8_textview ,
                                       TextView asprov1, TextView asprov2, TextView asprov3,
                                       TextView asprov4, TextView asprov5, TextView asprov6, TextView asprov7, TextView asprov8,
                                       Button aplicar8,
                                       TextView ref14, TextView ref15, TextView ref16, TextView ref17,
                                       TextView long1, TextView long2, TextView long3, TextView long4, TextView long5,
                                       TextView long6, TextView long7, TextView long8, TextView long9, TextView long10,
                                       TextView long11, TextView long12, TextView long13, TextView long14, TextView long15,
                                       TextView long16, TextView long17,
                                       TextView nada32, TextView nada33, TextView[] textos0, TextView[] textos1, TextView[] textos2, TextView[] textos3, TextView[] textos4,
                                       int reff, int cont, String[] asreqcuerpo, double Hm, double Bm, double a, double b, double h, double esup, TextView cuant)
        {
            this.context = context;
            this.fig7 = fig7;
            this.fig8 = fig8;

            this.dia1_spinner=dia1_spinner;
            this.dia2_spinner=dia2_spinner;
            this.dia3_spinner=dia3_spinner;
            this.dia4_spinner=dia4_spinner;
            this.dia5_spinner=dia5_spinner;
            this.dia6_spinner=dia6_spinner;
            this.dia7_spinner=dia7_spinner;
            this.dia8_spinner=dia8_spinner;

            this.esp1_spinner=esp1_spinner;

            this.esp7_textview=esp7_textview;
            this.esp8_textview=esp8_textview;
            this.asprov1 = asprov1;
            this.asprov2 = asprov2;
            this.asprov3 = asprov3;
            this.asprov4 = asprov4;
            this.asprov5 = asprov5;
            this.asprov6 = asprov6;
            this.asprov7 = asprov7;
            this.asprov8 = asprov8;
            this.aplicar8 = aplicar8;
            this.ref14 = ref14;
            this.ref15 = ref15;
            this.ref16 = ref16;
            this.ref17 = ref17;
            this.long1 = long1;
            this.long2 = long2;
            this.long3 = long3;
            this.long4 = long4;
            this.long5 = long5;
            this.long6 = long6;
            this.long7 = long7;
            this.long8 = long8;
            this.long9 = long9;
            this.long10 = long10;
            this.long11 = long11;
            this.long12 = long12;
            this.long13 = long13;
            this.long14 = long14;
            this.long15 = long15;
            this.long16 = long16;
            this.long17 = long17;
            this.nada32 = nada32;
            this.nada33= nada33;

            this.textos0=textos0;
            this.textos1=textos1;
            this.textos2=textos2;
            this.textos3=textos3;
            this.textos4=textos4;

            this.reff = reff;
            this.cont = cont;
            this.asreqcuerpo = asreqcuerpo;
            this.Hm=Hm;
            this.Bm=Bm;
            this.a=a;
            this.b=b;
            this.h=h;
            this.esup=esup;
            this.cuant=cuant;


        }

        /**
         * Unlike the eighth layer, this listener updates every row's remainder and status and goes
         * on to lengths and cuantía even when rows remain short.
         */
        @Override
        public void onClick(View arg0)
        {
            //DIAMETROS ESCOGIDOS POR EL USUARIO
            double dia1 = Double.parseDouble(dia1_spinner.getSelectedItem().toString());//OJO -> RECOLECTA EL VALOR ESCOGIDO EN EL DESPLEGABLE
            double dia2 = Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double dia3 = Double.parseDouble(dia3_spinner.getSelectedItem().toString());
            double dia4 = Double.parseDouble(dia4_spinner.getSelectedItem().toString());
            double dia5 = Double.parseDouble(dia5_spinner.getSelectedItem().toString());
            double dia6 = Double.parseDouble(dia6_spinner.getSelectedItem().toString());
            double dia7 = Double.parseDouble(dia7_spinner.getSelectedItem().toString());

            // dia[i] is layer i+1. The eighth diameter is not read here, because that layer is not
            // counted yet.
            double[] dia = new double[7];
            dia[0] = dia1;
            dia[1] = dia2;
            dia[2] = dia3;
            dia[3] = dia4;
            dia[4] = dia5;
            dia[5] = dia6;
            dia[6] = dia7;

            // One spacing serves every layer. With dia7 = 12 and esp1 = 20, the area below is
            // 314.159·1.44/80 = 5.65.
            double esp1 = Double.parseDouble(esp1_spinner.getSelectedItem().toString());

            //CALCULO DEL AREA PROVISTA POR LA FIGURA 7

            double asreq8 = 314.159265358979 * Math.pow(dia7/10,2)/(4*esp1);

            asprov7.setText(String.valueOf(Math.round(asreq8*100)/100.));        //Redondeo a dos cifras decimales

            //Altura reducida en los tramos donde el armado provisto ya cubre el requerido
            double hCuerpo = Hm;
            // The last covered row below reff sets hCuerpo. It is checked against layers one to
            // six only, since this layer's own bars are not part of the reduced height.
            for (int i = 0; i < reff; i++)
            {
                double resta0 = Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString())- Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString());
                // Dividing by 100. keeps the rounded remainder a double with two decimals.
                if (Math.round(100*resta0)/100. <= 0)
                { hCuerpo = Hm - Double.parseDouble(textos0[i].getText().toString());
                }
            }

            String caso0a = "";
            // Rows reff and reff+1 are checked too, beyond the height loop. They are among the
            // rows the figure choice below reads.
            for (int i = 0; i < reff + 2; i++)
            {
                double resta0 = Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString())- Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString());

                // A remainder of exactly zero is still treated as short: the row gets No, with
                // "0.0" as its remainder.
                if (resta0 - asreq8 >= 0)
                {
                    textos1[i].setText(String.valueOf(Math.round(100 * (Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString()) - asreq8)) / 100.));
                    textos1[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setText("No");
                    textos2[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setBackgroundColor(Color.RED);
                    textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    caso0a = "No";
                } else
                    {
                    textos1[i].setText("0");
                    textos1[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos1[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setText("Ok");
                    textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos2[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setBackgroundColor(Color.GREEN);
                }
            }

            // caso0a is No when at least one row is short. The eighth layer then becomes visible,
            // and its spacing label copies esp1, since every layer shares that spinner.
            if (caso0a.equals("No"))
            {
                fig8.setVisibility(View.VISIBLE);
                dia8_spinner.setVisibility(View.VISIBLE);
                esp8_textview.setVisibility(View.VISIBLE);
                esp8_textview.setText(String.valueOf(esp1));
                asprov8.setVisibility(View.VISIBLE);
                aplicar8.setVisibility(View.VISIBLE);
                ref16.setVisibility(View.VISIBLE);
                ref17.setVisibility(View.VISIBLE);
                long16.setVisibility(View.VISIBLE);
                long17.setVisibility(View.VISIBLE);
                nada32.setVisibility(View.VISIBLE);
                nada33.setVisibility(View.VISIBLE);
            }
            else {
                // Otherwise the eighth layer is hidden. Its texts are cleared separately, at the
                // end of this method.
                fig8.setVisibility(View.GONE);
                dia8_spinner.setVisibility(View.GONE);
                esp8_textview.setVisibility(View.GONE);
                asprov8.setVisibility(View.GONE);
                aplicar8.setVisibility(View.GONE);
                ref16.setVisibility(View.GONE);
                ref17.setVisibility(View.GONE);
                long16.setVisibility(View.GONE);
                long17.setVisibility(View.GONE);
                nada32.setVisibility(View.GONE);
                nada33.setVisibility(View.GONE);
            }

            // The eighth figure depends on which of the last three rows (reff+1, reff and reff−1)
            // still show a positive remainder, so reff must be at least 1. The single & parses all
            // three texts on every test.
            if ((Double.parseDouble(textos1[reff + 1].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0))
            {
                // Two-piece figures 2 and 5 paint ref17 and long17 white, and single-piece figures
                // paint them grey. This matches whether Buttons8 will fill those cells.
                fig8.setText(context.getString(R.string.Fig) + " 2");
                ref17.setBackgroundColor(Color.parseColor("#ffffffff"));          //Color Blanco
                long17.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            else if ((Double.parseDouble(textos1[reff + 1].getText().toString()) == 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0))
            {
                // Figure 3: row reff+1 is covered, while rows reff and reff−1 are still short.
                fig8.setText(context.getString(R.string.Fig) + " 3");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));          //Color Gris Transparente
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if ((Double.parseDouble(textos1[reff + 1].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) == 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0))
            {
                // Figure 4: only the middle row, reff, is covered.
                fig8.setText(context.getString(R.string.Fig) + " 4");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));          //Color Gris Transparente
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if ((Double.parseDouble(textos1[reff + 1].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) == 0))
            {
                // Figure 5: only row reff−1 is covered, and the figure again has two pieces.
                fig8.setText(context.getString(R.string.Fig) + " 5");
                ref17.setBackgroundColor(Color.parseColor("#ffffffff"));          //Color Blanco
                long17.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            else if ((Double.parseDouble(textos1[reff + 1].getText().toString()) == 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) == 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0))
            {
                // Figure 6: only row reff−1 is still short.
                fig8.setText(context.getString(R.string.Fig) + " 6");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));          //Color Gris Transparente
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (Double.parseDouble(textos1[reff].getText().toString())> 0)
                {       fig8.setText(context.getString(R.string.Fig) + " 7");
                // With the five patterns above excluded, this branch means only row reff is
                // positive, and the next branch means only row reff+1 is. With none of the three
                // positive, fig8 keeps its previous text.
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA")); }
            else if (Double.parseDouble(textos1[reff + 1].getText().toString())> 0)
                { fig8.setText(context.getString(R.string.Fig) + " 8");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }

            // Layer seven's own lengths depend on fig7, the figure Buttons6 chose. For example,
            // figure 6 gives 1.2·hCuerpo, which is 1.2 when hCuerpo = 1.0.
            if (fig7.getText().equals(context.getString(R.string.Fig) + " 2"))
            {
                // String.valueOf turns the int reference numbers into the same "4" and "5" texts
                // the other listeners write as literals.
                ref14.setText(String.valueOf(4));
                ref15.setText(String.valueOf(5));
                long14.setText(String.valueOf(Math.round(100*(1.2 * (hCuerpo + Bm - a - b)))/100.));
                long15.setText(String.valueOf(Math.round(100*(1.2 * b))/100.));
            }
            else if (fig7.getText().equals(context.getString(R.string.Fig) + " 3"))
            {
                ref14.setText(String.valueOf(6));
                long14.setText(String.valueOf(Math.round( 100 * (1.2 * (hCuerpo + (Bm - a - b))))/100.));
            }
            else if  (fig7.getText().equals(context.getString(R.string.Fig) + " 4"))
            {
                ref14.setText(String.valueOf(7));
                long14.setText(String.valueOf(Math.round( 100 * (1.2 * (hCuerpo + (Bm - a - b) * 2)))/100.));
            }
            else if  (fig7.getText().equals(context.getString(R.string.Fig) + " 5"))
            {
                ref14.setText(String.valueOf(8));
                ref15.setText(String.valueOf(9));
                long14.setText(String.valueOf(Math.round(100*(1.2 * b))/100.));
                long15.setText(String.valueOf(Math.round(100*(1.2 * a))/100.));
            }
            else if  (fig7.getText().equals(context.getString(R.string.Fig) + " 6"))
            {
                ref14.setText(String.valueOf(10));
                long14.setText(String.valueOf(Math.round(100*(1.2 * hCuerpo))/100.));
            }
            else if  (fig7.getText().equals(context.getString(R.string.Fig) + " 7"))
            {
                ref14.setText(String.valueOf(11));
                long14.setText(String.valueOf(Math.round(100*(1.2 * a))/100.));
            }
            else
            {
                ref14.setText(String.valueOf(12));
                long14.setText(String.valueOf(Math.round(100*(1.2 * b))/100.));
            }

            // Calculo del peso
            double[] kgm = new double[7];
            // Only seven layers are weighted, with the same diameter-to-mass table the other
            // listeners use.
            for (int i = 0; i < 7; i++)
            {
                if (dia[i] == 8)
                    kgm[i] = 0.395;
                else if (dia[i] == 10)
                   kgm[i] = 0.617;
                else if (dia[i] == 12)
                   kgm[i] = 0.888;
                else if (dia[i] == 16)
                   kgm[i] = 1.58;
                else if (dia[i] == 18)
                   kgm[i] = 2.0;
                else if (dia[i] == 22)
                   kgm[i] = 2.98;
                else
                   kgm[i] = 3.85;
            }

            //Calculo de su peso total por cada tipo de barra
            double long123;
            // Here the first layer is a single sum of all its lengths, and an empty long3 just
            // drops the third term.
            if (long3.getText().toString().isEmpty())
                long123 = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());
            else
                long123 = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString()) + Double.parseDouble(long3.getText().toString());

            double long45;
            if (long5.getText().toString().isEmpty())
                long45 = Double.parseDouble(long4.getText().toString());
            else// Si dos filas
                long45 = Double.parseDouble(long4.getText().toString()) + Double.parseDouble(long5.getText().toString());

            double long67;
            if (long7.getText().toString().isEmpty())
                long67 = Double.parseDouble(long6.getText().toString());
            else// Si dos filas
                long67 = Double.parseDouble(long6.getText().toString()) + Double.parseDouble(long7.getText().toString());

            double long89;
            if (long9.getText().toString().isEmpty())
                long89 = Double.parseDouble(long8.getText().toString());
            else// Si dos filas
                long89 = Double.parseDouble(long8.getText().toString()) + Double.parseDouble(long9.getText().toString());

            double long1011;
            if (long11.getText().toString().isEmpty())
                long1011 = Double.parseDouble(long10.getText().toString());
            else// Si dos filas
                long1011 = Double.parseDouble(long10.getText().toString()) + Double.parseDouble(long11.getText().toString());

            double long1213;
            if (long13.getText().toString().isEmpty())
                long1213 = Double.parseDouble(long12.getText().toString());
            else// Si dos filas
                long1213 = Double.parseDouble(long12.getText().toString()) + Double.parseDouble(long13.getText().toString());

            double long1415;
            if (long15.getText().toString().isEmpty())
                long1415 = Double.parseDouble(long14.getText().toString());
            else// Si dos filas
                long1415 = Double.parseDouble(long14.getText().toString()) + Double.parseDouble(long15.getText().toString());

            //CUANTIA = Peso de todo el acero/ Volumen de hormigon

            double Beq = Math.round((Bm*100.)/esp1);
            double Deq = Math.round(((Hm-h)*100.)/esp1);

            // Same cuantía formula as the other layers, with seven terms. The denominator is Bm·h
            // + (Hm − h)·(esup + Bm − a − b)/2, and the quotient is rounded to a whole number.
            cuant.setText(String.valueOf(Math.round((((long123 + 1.2*(Beq+Deq)*2)*kgm[0])+(long45*kgm[1])+(long67*kgm[2])+(long89*kgm[3])+(long1011*kgm[4])+(long1213*kgm[5])+(long1415*kgm[6]))/((Hm-h)*(esup+Bm-a-b)/2 + Bm*h)))) ;

            // The eighth layer's results are blanked every time layer seven is reapplied. No value
            // from an earlier eighth click stays on show, and Buttons8 starts from empty
            // second-piece cells.
            asprov8.setText("");
            ref16.setText("");
            ref17.setText("");
            long16.setText("");
            long17.setText("");
        }
    }

    /**
     * Listener of the sixth layer. It follows the same sequence as the seventh with one layer
     * fewer: it picks fig7, writes lengths for refs 12 and 13, blanks layer seven and hides layer
     * eight.
     */
    class Buttons6OnClickListener implements View.OnClickListener{
        Context context;
        Spinner dia1_spinner, dia2_spinner, dia3_spinner, dia4_spinner, dia5_spinner, dia6_spinner,
                esp1_spinner, dia7_spinner, dia8_spinner;
        TextView fig6, fig7, fig8, esp6_textview, esp7_textview, esp8_textview, asprov1, asprov2, asprov3, asprov4, asprov5, asprov6, asprov7, asprov8, ref12, ref13, ref14, ref15, ref16, ref17, long1, long2, long3, long4, long5, long6, long7, long8, long9, long10, long11, long12, long13, long14, long15, long16, long17, cuant, nada30, nada31, nada32, nada33;
        TextView[] textos0, textos1, textos2, textos3, textos4;
        Button aplicar7, aplicar8;
        int reff, cont;
        String[] asreqcuerpo;
        double Hm, Bm, a, b, h, esup;

        /**
         * aplicar7 and aplicar8 are the buttons whose visibility this listener controls; it never
         * clicks them.
         */
        public Buttons6OnClickListener(Context context, TextView fig6, TextView fig7, TextView fig8, Spinner dia1_spinner, Spinner dia2_spinner,
                                       Spinner dia3_spinner, Spinner dia4_spinner, Spinner dia5_spinner, Spinner dia6_spinner, Spinner dia7_spinner,
                                       Spinner dia8_spinner, Spinner esp1_spinner, TextView esp6_textview, TextView esp7_textview, TextView esp8_textview,
                                       TextView asprov1, TextView asprov2, TextView asprov3, TextView asprov4, TextView asprov5, TextView asprov6, TextView asprov7,
                                       TextView asprov8, Button aplicar7, Button aplicar8, TextView ref12, TextView ref13, TextView ref14, TextView ref15,
                                       TextView ref16, TextView ref17, TextView long1, TextView long2, TextView long3, TextView long4, TextView long5,
                                       TextView long6, TextView long7, TextView long8, TextView long9, TextView long10, TextView long11, TextView long12,
                                       TextView long13, TextView long14,
                                TextView long15, TextView long16, TextView long17, TextView nada30, TextView nada31, TextView nada32, TextView nada33,
                                TextView[] textos0, TextView[] textos1, TextView[] textos2, TextView[] textos3, TextView[] textos4, int reff, int cont,
                                String[] asreqcuerpo, double Hm, double Bm, double a, double b, double h, double esup, TextView cuant) {
            this.context = context;
            this.fig6 = fig6;
            this.fig7 = fig7;
            this.fig8 = fig8;
            this.dia1_spinner = dia1_spinner;
            this.dia2_spinner = dia2_spinner;
            this.dia3_spinner = dia3_spinner;
            this.dia4_spinner = dia4_spinner;
            this.dia5_spinner = dia5_spinner;
            this.dia6_spinner = dia6_spinner;
            this.dia7_spinner = dia7_spinner;
            this.dia8_spinner = dia8_spinner;
            this.esp1_spinner = esp1_spinner;
            this.esp6_textview = esp6_textview;
            this.esp7_textview = esp7_textview;
            this.esp8_textview = esp8_textview;
            this.asprov1 = asprov1;
            this.asprov2 = asprov2;
            this.asprov3 = asprov3;
            this.asprov4 = asprov4;
            this.asprov5 = asprov5;
            this.asprov6 = asprov6;
            this.asprov7 = asprov7;
            this.asprov8 = asprov8;
            this.aplicar7 = aplicar7;
            this.aplicar8 = aplicar8;
            this.ref12 = ref12;
            this.ref13 = ref13;
            this.ref14 = ref14;
            this.ref15 = ref15;
            this.ref16 = ref16;
            this.ref17 = ref17;
            this.long1 = long1;
            this.long2 = long2;
            this.long3 = long3;
            this.long4 = long4;
            this.long5 = long5;
            this.long6 = long6;
            this.long7 = long7;
            this.long8 = long8;
            this.long9 = long9;
            this.long10 = long10;
            this.long11 = long11;
            this.long12 = long12;
            this.long13 = long13;
            this.long14 = long14;
            this.long15 = long15;
            this.long16 = long16;
            this.long17 = long17;
            this.nada30 = nada30;
            this.nada31 = nada31;
            this.nada32 = nada32;
            this.nada33 = nada33;
            this.textos0 = textos0;
            this.textos1 = textos1;
            this.textos2 = textos2;
            this.textos3 = textos3;
            this.textos4 = textos4;
            this.reff = reff;
            this.cont = cont;
            this.asreqcuerpo = asreqcuerpo;
            this.Hm = Hm;
            this.Bm = Bm;
            this.a = a;
            this.b = b;
            this.h = h;
            this.esup = esup;
            this.cuant = cuant;
        }

        /**
         * Reads six diameters and prices layer six, then rechecks the rows against layers one to
         * six and reveals or hides layer seven. It picks fig7, writes layer six's lengths and
         * recomputes the cuantía.
         */
        @Override
        public void onClick(View view) {
            double dia1 = Double.parseDouble(dia1_spinner.getSelectedItem().toString());
            double dia2 = Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double dia3 = Double.parseDouble(dia3_spinner.getSelectedItem().toString());
            double dia4 = Double.parseDouble(dia4_spinner.getSelectedItem().toString());
            double dia5 = Double.parseDouble(dia5_spinner.getSelectedItem().toString());
            double dia6 = Double.parseDouble(dia6_spinner.getSelectedItem().toString());
            // por_armar[i] is layer i+1 for the mass table. The seventh and eighth spinners are
            // not read.
            double[] por_armar = {dia1, dia2, dia3, dia4, dia5, dia6};
            double esp = Double.parseDouble(esp1_spinner.getSelectedItem().toString());

            // 100·Math.PI matches the 314.159265358979 constant used elsewhere to that precision.
            // Example: dia6 = 20 and esp = 15 give 100π·4/60 = 20.94.
            double AsCap = 100 * Math.PI * Math.pow(dia6 / 10, 2) / (4 * esp);
            asprov6.setText(String.valueOf(Math.round(AsCap * 100) / (double) 100));

            // bloqueo stays empty unless at least one row is still short after layer six.
            String bloqueo = "";

            // HO starts at Hm and is lowered by the last row below reff that layers one to five
            // already cover.
            double HO = Hm;

            for (int i = 0; i < reff; i++) {
                // The remainder goes through Math.round(…·100)/100.0, so a leftover of up to 0.004
                // counts as covered.
                if (Math.round((Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString())
                        - Double.parseDouble(asprov2.getText().toString())
                        - Double.parseDouble(asprov3.getText().toString())
                        - Double.parseDouble(asprov4.getText().toString())
                        - Double.parseDouble(asprov5.getText().toString())) * 100) / (double) 100 <= 0) {
                    HO = Hm - Double.parseDouble(textos0[i].getText().toString());
                }
            }

            // Rows 0 to reff+1 are tested with AsCap included. The comparison is unrounded, and ≥
            // 0 means still short.
            for (int i = 0; i < (reff + 2); i++) {
                if ((Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString())
                        - Double.parseDouble(asprov2.getText().toString())
                        - Double.parseDouble(asprov3.getText().toString())
                        - Double.parseDouble(asprov4.getText().toString())
                        - Double.parseDouble(asprov5.getText().toString()) - AsCap) >= 0) {
                    // The written remainder is rounded to two decimals, so 0.424 shows as 0.42.
                    textos1[i].setText(String.valueOf(Math.round((Double.parseDouble(asreqcuerpo[i]) -
                            Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString())
                            - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString())
                            - Double.parseDouble(asprov5.getText().toString()) - AsCap) * 100) / (double) 100));
                    textos1[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setText("No");
                    textos2[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setBackgroundColor(Color.RED);
                    textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    bloqueo = "No";
                } else {
                    textos1[i].setText("0");
                    textos1[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos1[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setText("Ok");
                    textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos2[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setBackgroundColor(Color.GREEN);
                }
            }

            if (bloqueo.equals("No")) {
                fig7.setVisibility(View.VISIBLE);
                dia7_spinner.setVisibility(View.VISIBLE);
                esp7_textview.setVisibility(View.VISIBLE);
                // Layer seven's spacing label copies esp. Its refs and lengths become visible but
                // stay empty, since they are cleared further down until layer seven is applied.
                esp7_textview.setText(String.valueOf(esp));
                asprov7.setVisibility(View.VISIBLE);
                aplicar7.setVisibility(View.VISIBLE);
                ref14.setVisibility(View.VISIBLE);
                ref15.setVisibility(View.VISIBLE);
                long14.setVisibility(View.VISIBLE);
                long15.setVisibility(View.VISIBLE);
                nada30.setVisibility(View.VISIBLE);
                nada31.setVisibility(View.VISIBLE);
            } else {
                fig7.setVisibility(View.GONE);
                dia7_spinner.setVisibility(View.GONE);
                esp7_textview.setVisibility(View.GONE);
                asprov7.setVisibility(View.GONE);
                aplicar7.setVisibility(View.GONE);
                ref14.setVisibility(View.GONE);
                ref15.setVisibility(View.GONE);
                long14.setVisibility(View.GONE);
                long15.setVisibility(View.GONE);
                nada30.setVisibility(View.GONE);
                nada31.setVisibility(View.GONE);
            }

            // fig7 is chosen from the last three rows in the same way each layer chooses the next
            // figure. ref15 and long15 are white only for figures 2 and 5.
            if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0 & Double.parseDouble(textos1[reff].getText().toString()) > 0
                    & Double.parseDouble(textos1[reff - 1].getText().toString()) > 0) {
                fig7.setText(context.getString(R.string.Fig) + " 2");
                ref15.setBackgroundColor(Color.parseColor("#ffffffff"));
                long15.setBackgroundColor(Color.parseColor("#ffffffff"));
            } else if (Double.parseDouble(textos1[reff + 1].getText().toString()) == 0 & Double.parseDouble(textos1[reff].getText().toString()) > 0
                    & Double.parseDouble(textos1[reff - 1].getText().toString()) > 0) {
                fig7.setText(context.getString(R.string.Fig) + " 3");
                ref15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            } else if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0 & Double.parseDouble(textos1[reff].getText().toString()) == 0
                    & Double.parseDouble(textos1[reff - 1].getText().toString()) > 0) {
                fig7.setText(context.getString(R.string.Fig) + " 4");
                ref15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            } else if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0 & Double.parseDouble(textos1[reff].getText().toString()) > 0
                    & Double.parseDouble(textos1[reff - 1].getText().toString()) == 0) {
                fig7.setText(context.getString(R.string.Fig) + " 5");
                ref15.setBackgroundColor(Color.parseColor("#ffffffff"));
                long15.setBackgroundColor(Color.parseColor("#ffffffff"));
            } else if (Double.parseDouble(textos1[reff + 1].getText().toString()) == 0 & Double.parseDouble(textos1[reff].getText().toString()) == 0
                    & Double.parseDouble(textos1[reff - 1].getText().toString()) > 0) {
                fig7.setText(context.getString(R.string.Fig) + " 6");
                ref15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            } else if (Double.parseDouble(textos1[reff].getText().toString()) > 0) {
                fig7.setText(context.getString(R.string.Fig) + " 7");
                ref15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            } else if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0) {
                fig7.setText(context.getString(R.string.Fig) + " 8");
                ref15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }

            // Layer six's lengths come from fig6, set by Buttons5, with HO as the reduced height.
            if (fig6.getText().equals(context.getString(R.string.Fig) + " 2")) {
                ref12.setText("4");
                ref13.setText("5");
                long12.setText(String.valueOf(Math.round(1.2 * (HO + Bm - a - b) * 100) / (double) 100));
                long13.setText(String.valueOf(Math.round(1.2 * b * 100) / (double) 100));
            } else if (fig6.getText().equals(context.getString(R.string.Fig) + " 3")) {
                ref12.setText("6");
                long12.setText(String.valueOf(Math.round(1.2 * (HO + (Bm - a - b)) * 100) / (double) 100));
            } else if (fig6.getText().equals(context.getString(R.string.Fig) + " 4")) {
                ref12.setText("7");
                long12.setText(String.valueOf(Math.round(1.2 * (HO + (Bm - a - b) * 2) * 100) / (double) 100));
            } else if (fig6.getText().equals(context.getString(R.string.Fig) + " 5")) {
                ref12.setText("8");
                ref13.setText("9");
                long12.setText(String.valueOf(Math.round(1.2 * b * 100) / (double) 100));
                long13.setText(String.valueOf(Math.round(1.2 * a * 100) / (double) 100));
            } else if (fig6.getText().equals(context.getString(R.string.Fig) + " 6")) {
                ref12.setText("10");
                long12.setText(String.valueOf(Math.round(1.2 * (HO) * 100) / (double) 100));
            } else if (fig6.getText().equals(context.getString(R.string.Fig) + " 7")) {
                ref12.setText("11");
                long12.setText(String.valueOf(Math.round(1.2 * a * 100) / (double) 100));
            } else {
                ref12.setText("12");
                long12.setText(String.valueOf(Math.round(1.2 * b * 100) / (double) 100));
            }

            // The array has seven slots, but only the first six are filled; the last stays 0.0.
            double[] pesosMet = new double[7];

            for (int i = 0; i < 6; i++) {
                if (por_armar[i] == 8) {
                    pesosMet[i] = 0.395;
                } else if (por_armar[i] == 10) {
                    pesosMet[i] = 0.617;
                } else if (por_armar[i] == 12) {
                    pesosMet[i] = 0.888;
                } else if (por_armar[i] == 16) {
                    pesosMet[i] = 1.58;
                } else if (por_armar[i] == 18) {
                    pesosMet[i] = 2.00;
                } else if (por_armar[i] == 22) {
                    pesosMet[i] = 2.98;
                } else {
                    pesosMet[i] = 3.85;
                }
            }

            // long6a16 holds layer one's total length, and the next five variables hold layers two
            // to six in order. The initial 0 of long1a3 is always overwritten.
            double long6a16, long18a22mayor8, long24a28mayor8,
                    long32a36mayor8, longElse22,
                    longElse22mayor8, long1a3 = 0;

            if (long3.getText().toString().isEmpty()) {
                long1a3 = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());
            } else {
                long1a3 = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString()) + Double.parseDouble(long3.getText().toString());
            }

            long6a16 = long1a3;
            if (long5.getText().toString().isEmpty()) {
                long18a22mayor8 = Double.parseDouble(long4.getText().toString());
            } else {
                long18a22mayor8 = Double.parseDouble(long4.getText().toString()) + Double.parseDouble(long5.getText().toString());
            }

            if (long7.getText().toString().isEmpty()) {
                long24a28mayor8 = Double.parseDouble(long6.getText().toString());
            } else {
                long24a28mayor8 = Double.parseDouble(long6.getText().toString()) + Double.parseDouble(long7.getText().toString());
            }

            if (long9.getText().toString().isEmpty()) {
                long32a36mayor8 = Double.parseDouble(long8.getText().toString());
            } else {
                long32a36mayor8 = Double.parseDouble(long8.getText().toString()) + Double.parseDouble(long9.getText().toString());
            }

            if (long11.getText().toString().isEmpty()) {
                longElse22mayor8 = Double.parseDouble(long10.getText().toString());
            } else {
                longElse22mayor8 = Double.parseDouble(long10.getText().toString()) + Double.parseDouble(long11.getText().toString());
            }

            if (long13.getText().toString().isEmpty()) {
                longElse22 = Double.parseDouble(long12.getText().toString());
            } else {
                longElse22 = Double.parseDouble(long12.getText().toString()) + Double.parseDouble(long13.getText().toString());
            }

            // nroEst is the combined transverse count, for example 10 + 13 = 23 with Bm = 2, Hm −
            // h = 2.5 and esp = 20.
            double nroEst = Math.round(Bm * 100 / esp) + Math.round((Hm - h) * 100 / esp);

            // Steel weight of six layers plus the transverse bars, divided by the section area and
            // rounded to a whole number.
            cuant.setText(String.valueOf(Math.round(((long6a16 + 1.2 * nroEst * 2) * pesosMet[0] + long18a22mayor8 * pesosMet[1] + long24a28mayor8 * pesosMet[2] + long32a36mayor8 * pesosMet[3]
                    + longElse22mayor8 * pesosMet[4] + longElse22 * pesosMet[5]) /
                    ((Bm * h + (Hm - h) * (esup + Bm - a - b) / 2)))));

            // Layer seven is blanked because its values came from the layer-six result just
            // replaced. Buttons7 fills them again.
            asprov7.setText("");
            ref14.setText("");
            ref15.setText("");
            long14.setText("");
            long15.setText("");

            // Layer eight is hidden outright, so layer seven must be reapplied before it can
            // reappear.
            fig8.setVisibility(View.GONE);
            dia8_spinner.setVisibility(View.GONE);
            esp8_textview.setVisibility(View.GONE);
            asprov8.setVisibility(View.GONE);
            aplicar8.setVisibility(View.GONE);
            ref16.setVisibility(View.GONE);
            ref17.setVisibility(View.GONE);
            long16.setVisibility(View.GONE);
            long17.setVisibility(View.GONE);
            nada32.setVisibility(View.GONE);
            nada33.setVisibility(View.GONE);
        }
    }

    // Listener for the fifth button: reads the bar diameters and spacing, fills in the result fields
    // and shows or hides rows.
    class Buttons5OnClickListener implements View.OnClickListener
    {
        Button aplicar6, aplicar7, aplicar8;
        String[] asreqcuerpo;
        Spinner dia1_spinner, dia2_spinner, dia3_spinner, dia4_spinner, dia5_spinner, dia6_spinner, dia7_spinner, dia8_spinner, esp1_spinner;

        TextView esp5_textview, esp6_textview, esp7_textview, esp8_textview, cuant;

        TextView asprov1, asprov2, asprov3, asprov4, asprov5, asprov6, asprov7, asprov8;
        /**
         * dimensionA, dimensionB and depth receive the values the other listeners call a, b and h
         * (mt2, mt3 and ns at the call site).
         */
        double depth, dimensionA, dimensionB, esup, Hm, Bm;

        TextView[] textos0;
        TextView[] textos1;
        TextView[] textos2;
        TextView[] textos3;
        TextView[] textos4;

        TextView fig5, fig6, fig7, fig8;
        TextView ref10, ref11, ref12, ref13, ref14, ref15, ref16, ref17;
        TextView long1, long2, long3, long4, long5, long6, long7, long8, long9, long10, long11, long12, long13, long14, long15, long16, long17;

        TextView nada28, nada29;
        TextView nada30, nada31, nada32, nada33;

        int cont, reff;
        Context context;

        /**
         * dimensionA, dimensionB and depth come after Hm and Bm, in the same slots that a, b and h
         * occupy in the other constructors.
         */
        public Buttons5OnClickListener(Context context, TextView fig5, TextView fig6, TextView fig7, TextView fig8, Spinner dia1_spinner, Spinner dia2_spinner, Spinner dia3_spinner, Spinner dia4_spinner, Spinner dia5_spinner, Spinner dia6_spinner, Spinner dia7_spinner, Spinner dia8_spinner, Spinner esp1_spinner, TextView esp5_textview, TextView esp6_textview, TextView esp7_textview, TextView esp8_textview, TextView asprov1, TextView asprov2, TextView asprov3, TextView asprov4, TextView asprov5, TextView asprov6, TextView asprov7, TextView asprov8, Button aplicar6, Button aplicar7, Button aplicar8, TextView ref10, TextView ref11, TextView ref12, TextView ref13, TextView ref14, TextView ref15, TextView ref16, TextView ref17, TextView long1, TextView long2, TextView long3, TextView long4, TextView long5, TextView long6, TextView long7, TextView long8, TextView long9, TextView long10, TextView long11, TextView long12, TextView long13, TextView long14, TextView long15, TextView long16, TextView long17, TextView nada28, TextView nada29, TextView nada30, TextView nada31, TextView nada32, TextView nada33, TextView[] textos0, TextView[] textos1, TextView[] textos2, TextView[] textos3, TextView[] textos4, int reff, int cont, String[] asreqcuerpo, double Hm, double Bm, double dimensionA, double dimensionB, double depth, double esup, TextView cuant)
        {
            this.context = context;
            this.fig5 = fig5;
            this.fig6 = fig6;
            this.fig7 = fig7;
            this.fig8 = fig8;
            this.dia1_spinner = dia1_spinner;
            this.dia2_spinner = dia2_spinner;
            this.dia3_spinner = dia3_spinner;
            this.dia4_spinner = dia4_spinner;
            this.dia5_spinner = dia5_spinner;
            this.dia6_spinner = dia6_spinner;
            this.dia7_spinner = dia7_spinner;
            this.dia8_spinner = dia8_spinner;
            this.esp1_spinner = esp1_spinner;
            this.esp5_textview = esp5_textview;
            this.esp6_textview = esp6_textview;
            this.esp7_textview = esp7_textview;
            this.esp8_textview = esp8_textview;
            this.asprov1 = asprov1;
            this.asprov2 = asprov2;
            this.asprov3 = asprov3;
            this.asprov4 = asprov4;
            this.asprov5 = asprov5;
            this.asprov6 = asprov6;
            this.asprov7 = asprov7;
            this.asprov8 = asprov8;
            this.aplicar6 = aplicar6;
            this.aplicar7 = aplicar7;
            this.aplicar8 = aplicar8;
            this.ref10 = ref10;
            this.ref11 = ref11;
            this.ref12 = ref12;
            this.ref13 = ref13;
            this.ref14 = ref14;
            this.ref15 = ref15;
            this.ref16 = ref16;
            this.ref17 = ref17;
            this.long1 = long1;
            this.long2 = long2;
            this.long3 = long3;
            this.long4 = long4;
            this.long5 = long5;
            this.long6 = long6;
            this.long7 = long7;
            this.long8 = long8;
            this.long9 = long9;
            this.long10 = long10;
            this.long11 = long11;
            this.long12 = long12;
            this.long13 = long13;
            this.long14 = long14;
            this.long15 = long15;
            this.long16 = long16;
            this.long17 = long17;
            this.nada28 = nada28;
            this.nada29 = nada29;
            this.nada30 = nada30;
            this.nada31 = nada31;
            this.nada32 = nada32;
            this.nada33 = nada33;
            this.textos0 = textos0;
            this.textos1 = textos1;
            this.textos2 = textos2;
            this.textos3 = textos3;
            this.textos4 = textos4;
            this.reff = reff;
            this.cont = cont;
            this.asreqcuerpo = asreqcuerpo;
            this.Hm = Hm;
            this.Bm = Bm;
            this.dimensionA = dimensionA;
            this.dimensionB = dimensionB;
            this.depth = depth;
            this.esup = esup;
            this.cuant = cuant;
        }

        /**
         * Prices layer five and rechecks the rows with layers one to five, then reveals or hides
         * layer six and picks fig6. It writes layer five's lengths for refs 10 and 11 and
         * recomputes the cuantía. Finally it blanks layer six and hides layers seven and eight.
         */
        @Override
        public void onClick(View arg0)
        {
            // Only the first five diameters are read. dia55 is both layer five's mass input and
            // the diameter of the area below.
            double dia51 = Double.parseDouble(dia1_spinner.getSelectedItem().toString()), dia52 = Double.parseDouble(dia2_spinner.getSelectedItem().toString()), dia53 = Double.parseDouble(dia3_spinner.getSelectedItem().toString()), dia54 = Double.parseDouble(dia4_spinner.getSelectedItem().toString()), dia55 = Double.parseDouble(dia5_spinner.getSelectedItem().toString());
            double[] dia55s = { dia51, dia52, dia53, dia54, dia55 };
            double esp5 = Double.parseDouble(esp1_spinner.getSelectedItem().toString());

            // steel area provided by the fifth bar diameter at the selected spacing
            double asf5 = 314.159265358979 * Math.pow(dia55 / 10, 2) / (4 * esp5);
            asprov5.setText(String.valueOf(Math.round(asf5 * 100) / 100.0));
            // al5min is a boxed Double that unboxes in the arithmetic below. It always holds Hm or
            // a computed value, never null.
            Double al5min = Hm;

            for (int j = 0; j < reff; j++)
            {
                // The test reads as zero ≥ the rounded remainder after layers one to four. The
                // last passing row below reff sets al5min.
                if (0 >= Math.round((Double.parseDouble(asreqcuerpo[j]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString())) * 100) / 100.0)
                {
                    al5min = Hm - Double.parseDouble(textos0[j].getText().toString());
                }
            }

            String nece5 = "";

            // Rows run to reff+1. A value ≥ 0 after subtracting asf5 marks a row short.
            for (int m = 0; m < reff + 2; m++)
            {
                if (Double.parseDouble(asreqcuerpo[m]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - asf5 >= 0)
                {
                    textos1[m].setText(String.valueOf(Math.round((Double.parseDouble(asreqcuerpo[m]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - asf5) * 100) / 100.0));
                    textos1[m].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[m].setText("No");
                    textos2[m].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[m].setBackgroundColor(Color.RED);
                    textos2[m].setGravity(Gravity.CENTER_HORIZONTAL);
                    nece5 = "No";
                }
                else
                {
                    textos1[m].setText("0");
                    textos1[m].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos1[m].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[m].setText("Ok");
                    textos2[m].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos2[m].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[m].setBackgroundColor(Color.GREEN);
                }
            }

            // Any short row shows layer six, and its spacing label copies esp5.
            if (nece5.equals("No"))
            {
                fig6.setVisibility(View.VISIBLE);
                dia6_spinner.setVisibility(View.VISIBLE);
                esp6_textview.setVisibility(View.VISIBLE);
                esp6_textview.setText(String.valueOf(esp5));
                asprov6.setVisibility(View.VISIBLE);
                aplicar6.setVisibility(View.VISIBLE);
                ref12.setVisibility(View.VISIBLE);
                ref13.setVisibility(View.VISIBLE);
                long12.setVisibility(View.VISIBLE);
                long13.setVisibility(View.VISIBLE);
                nada28.setVisibility(View.VISIBLE);
                nada29.setVisibility(View.VISIBLE);
            }
            else
            {
                fig6.setVisibility(View.GONE);
                dia6_spinner.setVisibility(View.GONE);
                esp6_textview.setVisibility(View.GONE);
                asprov6.setVisibility(View.GONE);
                aplicar6.setVisibility(View.GONE);
                ref12.setVisibility(View.GONE);
                ref13.setVisibility(View.GONE);
                long12.setVisibility(View.GONE);
                long13.setVisibility(View.GONE);
                nada28.setVisibility(View.GONE);
                nada29.setVisibility(View.GONE);
            }

            // Same last-three-rows figure choice, now for fig6. ref13 and long13 are white only
            // for figures 2 and 5.
            if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0 & Double.parseDouble(textos1[reff].getText().toString()) > 0 & Double.parseDouble(textos1[reff - 1].getText().toString()) > 0)
            {
                fig6.setText(context.getString(R.string.Fig) + " 2");
                ref13.setBackgroundColor(Color.parseColor("#ffffffff"));
                long13.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            else if (Double.parseDouble(textos1[reff + 1].getText().toString()) == 0 & Double.parseDouble(textos1[reff].getText().toString()) > 0 & Double.parseDouble(textos1[reff - 1].getText().toString()) > 0)
            {
                fig6.setText(context.getString(R.string.Fig) + " 3");
                ref13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0 & Double.parseDouble(textos1[reff].getText().toString()) == 0 & Double.parseDouble(textos1[reff - 1].getText().toString()) > 0)
            {
                fig6.setText(context.getString(R.string.Fig) + " 4");
                ref13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0 & Double.parseDouble(textos1[reff].getText().toString()) > 0 & Double.parseDouble(textos1[reff - 1].getText().toString()) == 0)
            {
                fig6.setText(context.getString(R.string.Fig) + " 5");
                ref13.setBackgroundColor(Color.parseColor("#ffffffff"));
                long13.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            else if (Double.parseDouble(textos1[reff + 1].getText().toString()) == 0 & Double.parseDouble(textos1[reff].getText().toString()) == 0 & Double.parseDouble(textos1[reff - 1].getText().toString()) > 0)
            {
                fig6.setText(context.getString(R.string.Fig) + " 6");
                ref13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (Double.parseDouble(textos1[reff].getText().toString()) > 0)
            {
                fig6.setText(context.getString(R.string.Fig) + " 7");
                ref13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0)
            {
                fig6.setText(context.getString(R.string.Fig) + " 8");
                ref13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }

            // fig5, chosen by Buttons4, decides layer five's references and lengths. The 1.2
            // factor and the two-decimal rounding match the other layers.
            if (fig5.getText().equals(context.getString(R.string.Fig) + " 2"))
            {
                ref10.setText("4");
                ref11.setText("5");
                // Example: al5min = 1.0, Bm = 2 and dimensionA = dimensionB = 0.5 give
                // round(2.0·1.2·100)/100 = 2.4.
                long10.setText(String.valueOf(Math.round((al5min + Bm - dimensionA - dimensionB) * 1.2 * 100) / 100.0));
                long11.setText(String.valueOf(Math.round(dimensionB * 1.2 * 100) / 100.0));
            }
            else if (fig5.getText().equals(context.getString(R.string.Fig) + " 3"))
            {
                ref10.setText("6");
                long10.setText(String.valueOf(Math.round((al5min + (Bm - dimensionA - dimensionB)) * 1.2 * 100) / 100.0));
            }
            else if (fig5.getText().equals(context.getString(R.string.Fig) + " 4"))
            {
                ref10.setText("7");
                long10.setText(String.valueOf(Math.round((al5min + (Bm - dimensionA - dimensionB) * 2) * 1.2 * 100) / 100.0));
            }
            else if (fig5.getText().equals(context.getString(R.string.Fig) + " 5"))
            {
                ref10.setText("8");
                ref11.setText("9");
                long10.setText(String.valueOf(Math.round(dimensionB * 1.2 * 100) / 100.0));
                long11.setText(String.valueOf(Math.round(dimensionA * 1.2 * 100) / 100.0));
            }
            else if (fig5.getText().equals(context.getString(R.string.Fig) + " 6"))
            {
                ref10.setText("10");
                long10.setText(String.valueOf(Math.round(al5min * 1.2 * 100) / 100.0));
            }
            else if (fig5.getText().equals(context.getString(R.string.Fig) + " 7"))
            {
                ref10.setText("11");
                long10.setText(String.valueOf(Math.round(dimensionA * 1.2 * 100) / 100.0));
            }
            else
            {
                ref10.setText("12");
                long10.setText(String.valueOf(Math.round(dimensionB * 1.2 * 100) / 100.0));
            }

            // The array has seven slots but is filled for five layers only.
            double[] cima5 = new double[7];

            for (int i = 0; i < 5; i++)
            {
                if (dia55s[i] == 8)
                    cima5[i] = 0.395;
                else if (dia55s[i] == 10)
                    cima5[i] = 0.617;
                else if (dia55s[i] == 12)
                    cima5[i] = 0.888;
                else if (dia55s[i] == 16)
                    cima5[i] = 1.58;
                else if (dia55s[i] == 18)
                    cima5[i] = 2.0;
                else if (dia55s[i] == 22)
                    cima5[i] = 2.98;
                else
                    cima5[i] = 3.85;
            }

            double long51, long52, long53, long54, long55, long61, long62, long63, long64;

            // Only long1 + long2 + long3 matters here, since long53 adds both parts.
            if (long3.getText().toString().isEmpty())
            {
                long51 = Double.parseDouble(long1.getText().toString());
                long52 = Double.parseDouble(long2.getText().toString());
            }
            else
            {
                long51 = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());
                long52 = Double.parseDouble(long3.getText().toString());
            }

            long53 = long51 + long52;

            if (long5.getText().toString().isEmpty())
            {
                long54 = Double.parseDouble(long4.getText().toString());
            }
            else
            {
                long54 = Double.parseDouble(long4.getText().toString()) + Double.parseDouble(long5.getText().toString());
            }

            if (long7.getText().toString().isEmpty())
            {
                long55 = Double.parseDouble(long6.getText().toString());
            }
            else
            {
                long55 = Double.parseDouble(long6.getText().toString()) + Double.parseDouble(long7.getText().toString());
            }

            if (long9.getText().toString().isEmpty())
            {
                long61 = Double.parseDouble(long8.getText().toString());
            }
            else
            {
                long61 = Double.parseDouble(long8.getText().toString()) + Double.parseDouble(long9.getText().toString());
            }

            if (long11.getText().toString().isEmpty())
            {
                long62 = Double.parseDouble(long10.getText().toString());
            }
            else
            {
                long62 = Double.parseDouble(long10.getText().toString()) + Double.parseDouble(long11.getText().toString());
            }

            // long63 and long64 hold transverse bar counts, not lengths, for example round(200/20)
            // = 10 and round(250/20) = 13.
            long63 = Math.round(Bm * 100 / esp5);

            long64 = Math.round((Hm - depth) * 100 / esp5);

            // total steel weight divided by the wall cross-section area
            cuant.setText(String.valueOf(Math.round(((long53 + (long63 + long64) * 1.2 * 2) * cima5[0] + (long54) * cima5[1] + (long55) * cima5[2] + (long61) * cima5[3] + (long62) * cima5[4]) / ((Hm - depth) * (esup + Bm - dimensionA - dimensionB) / 2 + Bm * depth))));

            // Layer six is blanked, ready for its own listener to fill.
            asprov6.setText("");
            ref12.setText("");
            ref13.setText("");
            long12.setText("");
            long13.setText("");

            // Layers seven and eight are hidden; they can be reached again only through layer six.
            fig7.setVisibility(View.GONE);
            fig8.setVisibility(View.GONE);
            dia7_spinner.setVisibility(View.GONE);
            dia8_spinner.setVisibility(View.GONE);
            esp7_textview.setVisibility(View.GONE);
            esp8_textview.setVisibility(View.GONE);
            asprov7.setVisibility(View.GONE);
            asprov8.setVisibility(View.GONE);
            aplicar7.setVisibility(View.GONE);
            aplicar8.setVisibility(View.GONE);
            ref14.setVisibility(View.GONE);
            ref15.setVisibility(View.GONE);
            ref16.setVisibility(View.GONE);
            ref17.setVisibility(View.GONE);
            long14.setVisibility(View.GONE);
            long15.setVisibility(View.GONE);
            long16.setVisibility(View.GONE);
            long17.setVisibility(View.GONE);
            nada30.setVisibility(View.GONE);
            nada31.setVisibility(View.GONE);
            nada32.setVisibility(View.GONE);
            nada33.setVisibility(View.GONE);
        }
    }

  /*
   * Reads the diameter and spacing choices, computes the provided steel area and
   * the quantity of steel, and shows or hides the following rows of the table.
   */
  class Buttons4OnClickListener implements View.OnClickListener {
    Context context;
    /**
     * Required area per row, as text. Entries 0 to reff+1 are parsed on every click, so the array
     * must hold at least reff+2 entries.
     */
    String[] asreqcuerpo;
      double Hm;
      double Bm;
      double a;
      double b;
      double h;
      double esup;
    /**
     * cuant is the shared result view that every layer listener overwrites, so the last click
     * decides what Buttons9 sends.
     */
    TextView fig4,fig5,fig6,fig7,fig8,esp4_textview,esp5_textview,esp6_textview,esp7_textview,esp8_textview,asprov1,asprov2,asprov3,asprov4,asprov5,asprov6,asprov7,asprov8,ref8,ref9,ref10,ref11,ref12,ref13,ref14,ref15,ref16,ref17,long1,long2,long3,long4,long5,long6,long7,long8,long9,long10,long11,long12,long13,long14,long15,long16,long17,nada26,nada27,nada28,nada29,nada30,nada31,nada32,nada33,cuant;
    Button aplicar5,aplicar6,aplicar7,aplicar8;
    Spinner dia1_spinner,dia2_spinner,dia3_spinner,dia4_spinner,dia5_spinner,dia6_spinner,dia7_spinner,dia8_spinner,esp1_spinner;
    TextView[] textos0;
    TextView[] textos1;
    TextView[] textos2;
    TextView[] textos3;
    TextView[] textos4;
    int reff,cont;

    /**
     * Stores references only. The spinners and label texts are read at click time.
     */
    public Buttons4OnClickListener(Context context, TextView fig4, TextView fig5, TextView fig6, TextView fig7, TextView fig8, Spinner dia1_spinner, Spinner dia2_spinner, Spinner dia3_spinner, Spinner dia4_spinner, Spinner dia5_spinner, Spinner dia6_spinner, Spinner dia7_spinner, Spinner dia8_spinner, Spinner esp1_spinner, TextView esp4_textview, TextView esp5_textview, TextView esp6_textview, TextView esp7_textview, TextView esp8_textview, TextView asprov1, TextView asprov2, TextView asprov3, TextView asprov4, TextView asprov5, TextView asprov6, TextView asprov7, TextView asprov8, Button aplicar5, Button aplicar6, Button aplicar7, Button aplicar8, TextView ref8, TextView ref9, TextView ref10, TextView ref11, TextView ref12, TextView ref13, TextView ref14, TextView ref15, TextView ref16, TextView ref17, TextView long1, TextView long2, TextView long3, TextView long4, TextView long5, TextView long6, TextView long7, TextView long8, TextView long9, TextView long10, TextView long11, TextView long12, TextView long13, TextView long14, TextView long15, TextView long16, TextView long17, TextView nada26, TextView nada27, TextView nada28, TextView nada29, TextView nada30, TextView nada31, TextView nada32, TextView nada33, TextView[] textos0, TextView[] textos1, TextView[] textos2, TextView[] textos3, TextView[] textos4, int reff, int cont, String[] asreqcuerpo, double Hm, double Bm, double a, double b, double h, double esup, TextView cuant) {
      this.context = context;
      this.fig4 = fig4;
      this.fig5 = fig5;
      this.fig6 = fig6;
      this.fig7 = fig7;
      this.fig8 = fig8;
      this.dia1_spinner = dia1_spinner;
      this.dia2_spinner = dia2_spinner;
      this.dia3_spinner = dia3_spinner;
      this.dia4_spinner = dia4_spinner;
      this.dia5_spinner = dia5_spinner;
      this.dia6_spinner = dia6_spinner;
      this.dia7_spinner = dia7_spinner;
      this.dia8_spinner = dia8_spinner;
      this.esp1_spinner = esp1_spinner;
      this.esp4_textview = esp4_textview;
      this.esp5_textview = esp5_textview;
      this.esp6_textview = esp6_textview;
      this.esp7_textview = esp7_textview;
      this.esp8_textview = esp8_textview;
      this.asprov1 = asprov1;
      this.asprov2 = asprov2;
      this.asprov3 = asprov3;
      this.asprov4 = asprov4;
      this.asprov5 = asprov5;
      this.asprov6 = asprov6;
      this.asprov7 = asprov7;
      this.asprov8 = asprov8;
      this.aplicar5 = aplicar5;
      this.aplicar6 = aplicar6;
      this.aplicar7 = aplicar7;
      this.aplicar8 = aplicar8;
      this.ref8 = ref8;
      this.ref9 = ref9;
      this.ref10 = ref10;
      this.ref11 = ref11;
      this.ref12 = ref12;
      this.ref13 = ref13;
      this.ref14 = ref14;
      this.ref15 = ref15;
      this.ref16 = ref16;
      this.ref17 = ref17;
      this.long1 = long1;
      this.long2 = long2;
      this.long3 = long3;
      this.long4 = long4;
      this.long5 = long5;
      this.long6 = long6;
      this.long7 = long7;
      this.long8 = long8;
      this.long9 = long9;
      this.long10 = long10;
      this.long11 = long11;
      this.long12 = long12;
      this.long13 = long13;
      this.long14 = long14;
      this.long15 = long15;
      this.long16 = long16;
      this.long17 = long17;
      this.nada26 = nada26;
      this.nada27 = nada27;
      this.nada28 = nada28;
      this.nada29 = nada29;
      this.nada30 = nada30;
      this.nada31 = nada31;
      this.nada32 = nada32;
      this.nada33 = nada33;
      this.textos0 = textos0;
      this.textos1 = textos1;
      this.textos2 = textos2;
      this.textos3 = textos3;
      this.textos4 = textos4;
      this.reff = reff;
      this.cont = cont;
      this.asreqcuerpo = asreqcuerpo;
      this.Hm = Hm;
      this.Bm = Bm;
      this.a = a;
      this.b = b;
      this.h = h;
      this.esup = esup;
      this.cuant = cuant;
    }

    /**
     * Prices layer four from the fourth diameter and rechecks every row with four layers. It
     * reveals or hides layer five, picks fig5, writes layer four's lengths for refs 8 and 9,
     * recomputes the cuantía, then resets layers five to eight.
     */
    @Override
    public void onClick(View arg0) {
    //asignar los diametros
      double as1=parseDouble(dia1_spinner.getSelectedItem().toString());
      double as2=parseDouble(dia2_spinner.getSelectedItem().toString());
      double as3=parseDouble(dia3_spinner.getSelectedItem().toString());
      double as4=parseDouble(dia4_spinner.getSelectedItem().toString());
      double[] as={as1,as2,as3,as4};
      //asignar el espaciamiento
      double es4=parseDouble(esp1_spinner.getSelectedItem().toString());
      // Example: as4 = 16 and es4 = 25 give 314.159·2.56/100 = 8.04.
      double asp4=(314.159265358979*pow(as4/10,2)/(4*es4));
      // The cast to double before dividing keeps two decimals. Without it, the long from
      // Math.round would go through integer division.
      asprov4.setText(String.valueOf((double)Math.round(asp4*100)/100));

      //altura de calculo donde el acero requerido ya queda cubierto
      double hcal1=Hm;
      // The last row below reff whose rounded remainder after layers one to three is not positive
      // sets hcal1; otherwise hcal1 stays Hm.
      for(int hh=0; hh<reff; hh++){
        if((double)Math.round((parseDouble(asreqcuerpo[hh])-parseDouble(asprov1.getText().toString())-parseDouble(asprov2.getText().toString())-parseDouble(asprov3.getText().toString()))*100)/100<=0){
          hcal1=Hm-parseDouble(textos0[hh].getText().toString());
        }
      }

      String respu="";
      //actualizacion de la columna asreq con la resta
      for(int kk=0; kk<reff+2; kk++){
        // Unrounded test with asp4 included. Zero or more left over means the row is still short.
        if(parseDouble(asreqcuerpo[kk])-parseDouble(asprov1.getText().toString())-parseDouble(asprov2.getText().toString())-parseDouble(asprov3.getText().toString())-asp4>=0){
          textos1[kk].setText(String.valueOf((double)Math.round((parseDouble(asreqcuerpo[kk])-parseDouble(asprov1.getText().toString())-parseDouble(asprov2.getText().toString())-parseDouble(asprov3.getText().toString())-asp4)*100)/100));
          textos1[kk].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
          textos2[kk].setText("No");
          textos2[kk].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
          textos2[kk].setBackgroundColor(Color.RED);
          textos2[kk].setGravity(Gravity.CENTER_HORIZONTAL);
          respu="No";
        }else{
          textos1[kk].setText("0");
          textos1[kk].setGravity(Gravity.CENTER_HORIZONTAL);
          textos1[kk].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
          textos2[kk].setText("Ok");
          textos2[kk].setGravity(Gravity.CENTER_HORIZONTAL);
          textos2[kk].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
          textos2[kk].setBackgroundColor(Color.GREEN);
        }
      }


      //Mostrar la siguiente fila si aun falta acero
      if(respu.equals("No")) {
        fig5.setVisibility(View.VISIBLE);
        dia5_spinner.setVisibility(View.VISIBLE);
        esp5_textview.setVisibility(View.VISIBLE);
        // Layer five's spacing label copies es4. Its refs and lengths stay blank, because this
        // method clears them further down.
        esp5_textview.setText(String.valueOf(es4));
        asprov5.setVisibility(View.VISIBLE);
        aplicar5.setVisibility(View.VISIBLE);
        ref10.setVisibility(View.VISIBLE);
        ref11.setVisibility(View.VISIBLE);
        long10.setVisibility(View.VISIBLE);
        long11.setVisibility(View.VISIBLE);
        nada26.setVisibility(View.VISIBLE);
        nada27.setVisibility(View.VISIBLE);
      }else{
        fig5.setVisibility(View.GONE);
        dia5_spinner.setVisibility(View.GONE);
        esp5_textview.setVisibility(View.GONE);
        asprov5.setVisibility(View.GONE);
        aplicar5.setVisibility(View.GONE);
        ref10.setVisibility(View.GONE);
        ref11.setVisibility(View.GONE);
        long10.setVisibility(View.GONE);
        long11.setVisibility(View.GONE);
        nada26.setVisibility(View.GONE);
        nada27.setVisibility(View.GONE);
      }


      // fig5 is chosen from whether rows reff+1, reff and reff−1 still have a positive remainder.
      // A row showing "0.0" counts as zero.
      if((parseDouble(textos1[reff+1].getText().toString())>0)&(parseDouble(textos1[reff].getText().toString())>0)&(parseDouble(textos1[reff-1].getText().toString())>0)){
        fig5.setText(context.getString(R.string.Fig) + " 2");
        ref11.setBackgroundColor(Color.parseColor("#ffffffff"));
        long11.setBackgroundColor(Color.parseColor("#ffffffff"));
      }else if((parseDouble(textos1[reff+1].getText().toString())==0)&(parseDouble(textos1[reff].getText().toString())>0)&(parseDouble(textos1[reff-1].getText().toString())>0)) {
        fig5.setText(context.getString(R.string.Fig) + " 3");
        ref11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
        long11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
      }else if((parseDouble(textos1[reff+1].getText().toString())>0)&(parseDouble(textos1[reff].getText().toString())==0)&(parseDouble(textos1[reff-1].getText().toString())>0)) {
        fig5.setText(context.getString(R.string.Fig) + " 4");
        ref11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
        long11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
      }else if((parseDouble(textos1[reff+1].getText().toString())>0)&(parseDouble(textos1[reff].getText().toString())>0)&(parseDouble(textos1[reff-1].getText().toString())==0)) {
        fig5.setText(context.getString(R.string.Fig) + " 5");
        ref11.setBackgroundColor(Color.parseColor("#ffffffff"));
        long11.setBackgroundColor(Color.parseColor("#ffffffff"));
      }else if((parseDouble(textos1[reff+1].getText().toString())==0)&(parseDouble(textos1[reff].getText().toString())==0)&(parseDouble(textos1[reff-1].getText().toString())>0)){
        fig5.setText(context.getString(R.string.Fig) + " 6");
        ref11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
        long11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
      }else if((parseDouble(textos1[reff].getText().toString())>0)){
        fig5.setText(context.getString(R.string.Fig) + " 7");
        ref11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
        long11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
      }else if((parseDouble(textos1[reff+1].getText().toString())>0)){
        fig5.setText(context.getString(R.string.Fig) + " 8");
        ref11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
        long11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
      }

      //cambios 4 fila del armadden
      if(fig4.getText().equals(context.getString(R.string.Fig) + " 2")){
        ref8.setText("4");
        ref9.setText("5");
        // Example for figure 2: hcal1 = 1.0, Bm = 2 and a = b = 0.5 give 2.4 and 0.6.
        long8.setText(String.valueOf((double)Math.round((hcal1+Bm-a-b)*1.2*100)/100));
        long9.setText(String.valueOf((double)Math.round(b*1.2*100)/100));
      }else if(fig4.getText().equals(context.getString(R.string.Fig) + " 3")) {
        ref8.setText("6");
        long8.setText(String.valueOf((double)Math.round((hcal1+(Bm-a-b))*1.2*100)/100));
      }else if(fig4.getText().equals(context.getString(R.string.Fig) + " 4")) {
        ref8.setText("7");
        long8.setText(String.valueOf((double)Math.round((hcal1+(Bm-a-b)*2)*1.2*100)/100));
      }else if(fig4.getText().equals(context.getString(R.string.Fig) + " 5")) {
        ref8.setText("8");
        ref9.setText("9");
        long8.setText(String.valueOf((double)Math.round(b*1.2*100)/100));
        long9.setText(String.valueOf((double)Math.round(a*1.2*100)/100));
      }else if(fig4.getText().equals(context.getString(R.string.Fig) + " 6")) {
        ref8.setText("10");
        long8.setText(String.valueOf((double)Math.round(hcal1*1.2*100)/100));
      }else if(fig4.getText().equals(context.getString(R.string.Fig) + " 7")) {
        ref8.setText("11");
        long8.setText(String.valueOf((double) Math.round(a*1.2*100)/100));
      }else{
        ref8.setText("12");
        long8.setText(String.valueOf((double) Math.round(b*1.2*100)/100));
      }

      //asignar valores para el calculo de la cuantificacion
      double[] peso={0,0,0,0,0,0,0};

      //calculo de peso por metro segun el diametro
      for(int r=0; r<4;r++) {
        if (as[r] == 8) {
          peso[r] = 0.395;
        } else if (as[r] == 10) {
          peso[r] = 0.617;
        } else if (as[r] == 12) {
          peso[r] = 0.888;
        } else if (as[r] == 16) {
          peso[r] = 1.58;
        } else if (as[r] == 18) {
          peso[r] = 2.0;
        } else if (as[r] == 22) {
          peso[r] = 2.98;
        } else {
          peso[r] = 3.85;
        }
      }

      // ref8Cuant plus ref9Cuant hold layer one's total length. ref10Cuant, ref11Cuant and
      // ref12Cuant hold layers two, three and four.
      double ref8Cuant,ref9Cuant,ref10Cuant,ref11Cuant,ref12Cuant;
      if(long3.getText().toString().isEmpty()){
        ref8Cuant=parseDouble(long1.getText().toString());
        ref9Cuant=parseDouble(long2.getText().toString());
      }else{
        ref8Cuant=parseDouble(long1.getText().toString())+parseDouble(long2.getText().toString());
        ref9Cuant=parseDouble(long3.getText().toString());
      }
      // A layer's second length counts only when its view is non-empty.
      ref10Cuant=long5.getText().toString().isEmpty()?parseDouble(long4.getText().toString()):parseDouble(long4.getText().toString())+parseDouble(long5.getText().toString());
      ref11Cuant=long7.getText().toString().isEmpty()?parseDouble(long6.getText().toString()):parseDouble(long6.getText().toString())+parseDouble(long7.getText().toString());
      ref12Cuant=long9.getText().toString().isEmpty()?parseDouble(long8.getText().toString()):parseDouble(long8.getText().toString())+parseDouble(long9.getText().toString());

      // Transverse counts, rounded half up and kept as doubles.
      double lr11=(double)Math.round(Bm*100/es4);
      double lr12=(double)Math.round((Hm-h)*100/es4);
      // pr is the total steel weight. It takes layer one's lengths plus 1.2·2 per transverse bar
      // at the first mass, then adds each later layer's length times its own mass.
      double pr=(ref8Cuant+ref9Cuant+(lr11+lr12)*1.2*2)*peso[0]+(ref10Cuant)*peso[1]+(ref11Cuant)*peso[2]+(ref12Cuant)*peso[3];
      // Dividing by the section area and rounding gives the whole number shown in cuant.
      cuant.setText(String.valueOf((Math.round(pr/(((double)Hm-(double)h)*((double)esup+(double)Bm-(double)a-(double)b)/2+(double)Bm*(double)h)))));

      //dejo en blanco asprov5 y las referencias y longitudes de esa fila, y oculto las filas siguientes
      asprov5.setText("");
      ref10.setText("");
      ref11.setText("");
      long10.setText("");
      long11.setText("");

      // Layers six to eight are hidden because they depend on layer five, which has just been
      // reset.
      fig6.setVisibility(View.GONE);
      fig7.setVisibility(View.GONE);
      fig8.setVisibility(View.GONE);
      dia6_spinner.setVisibility(View.GONE);
      dia7_spinner.setVisibility(View.GONE);
      dia8_spinner.setVisibility(View.GONE);
      esp6_textview.setVisibility(View.GONE);
      esp7_textview.setVisibility(View.GONE);
      esp8_textview.setVisibility(View.GONE);
      asprov6.setVisibility(View.GONE);
      asprov7.setVisibility(View.GONE);
      asprov8.setVisibility(View.GONE);
      aplicar6.setVisibility(View.GONE);
      aplicar7.setVisibility(View.GONE);
      aplicar8.setVisibility(View.GONE);
      ref12.setVisibility(View.GONE);
      ref13.setVisibility(View.GONE);
      ref14.setVisibility(View.GONE);
      ref15.setVisibility(View.GONE);
      ref16.setVisibility(View.GONE);
      ref17.setVisibility(View.GONE);
      long12.setVisibility(View.GONE);
      long13.setVisibility(View.GONE);
      long14.setVisibility(View.GONE);
      long15.setVisibility(View.GONE);
      long16.setVisibility(View.GONE);
      long17.setVisibility(View.GONE);
      nada28.setVisibility(View.GONE);
      nada29.setVisibility(View.GONE);
      nada30.setVisibility(View.GONE);
      nada31.setVisibility(View.GONE);
      nada32.setVisibility(View.GONE);
      nada33.setVisibility(View.GONE);
    }
  }

    /**
     * Listener of the third layer. It prices layer three, rechecks the rows with three layers,
     * reveals or hides layer four and picks fig4. It writes layer three's lengths for refs 6 and
     * 7, recomputes the cuantía, and resets layers four to eight.
     */
    class Buttons3OnClickListener implements View.OnClickListener {
        Spinner dia1_spinner, dia2_spinner,dia3_spinner,dia4_spinner,dia5_spinner,dia6_spinner, dia7_spinner,dia8_spinner, esp1_spinner;
        TextView esp3_textview,esp4_textview,esp5_textview,esp6_textview,esp7_textview,esp8_textview,ref6,ref7,ref8,ref9,ref10,ref11,
                ref12,ref13,ref14,ref15,ref16,ref17,long1,long2,long3,long4,long5,long6,long7,long8,long9,long10,long11,long12,long13,long14,
                long15,long16,long17,nada24,nada25,nada26,nada27,nada28,nada29,nada30,nada31,nada32,nada33,fig3,fig4,fig5,fig6,fig7,fig8;
        Context context;
        String[] asreqcuerpo;
        TextView[] textos0,textos1,textos2,textos3,textos4;
        TextView asprov1,asprov2,asprov4,asprov5,asprov6,asprov7,asprov8,asprov3;
        Button aplicar4,aplicar5,aplicar6,aplicar7,aplicar8;
        int reff, cont;
        double Hm,Bm, a, b, h, esup;
        TextView cuant;

        /**
         * The constructor takes every later layer's views so that one click can blank or hide them
         * all.
         */
        public Buttons3OnClickListener(Context context, TextView fig3, TextView fig4, TextView fig5, TextView fig6, TextView fig7, TextView fig8, Spinner dia1_spinner, Spinner dia2_spinner, Spinner dia3_spinner, Spinner dia4_spinner, Spinner dia5_spinner, Spinner dia6_spinner, Spinner dia7_spinner, Spinner dia8_spinner, Spinner esp1_spinner,
                                       TextView esp3_textview, TextView esp4_textview, TextView esp5_textview, TextView esp6_textview, TextView esp7_textview, TextView esp8_textview,
                                       TextView asprov1, TextView asprov2, TextView asprov3, TextView asprov4, TextView asprov5, TextView asprov6, TextView asprov7, TextView asprov8,
                                       Button aplicar4,Button aplicar5,Button aplicar6,Button aplicar7,Button aplicar8,TextView ref6, TextView ref7, TextView ref8, TextView ref9, TextView ref10,
                                       TextView ref11, TextView ref12, TextView ref13, TextView ref14, TextView ref15, TextView ref16, TextView ref17,TextView long1, TextView long2, TextView long3,
                                       TextView long4, TextView long5, TextView long6, TextView long7, TextView long8, TextView long9, TextView long10,TextView long11, TextView long12,
                                       TextView long13, TextView long14, TextView long15, TextView long16, TextView long17, TextView nada24, TextView nada25, TextView nada26, TextView nada27,
                                       TextView nada28, TextView nada29, TextView nada30, TextView nada31, TextView nada32, TextView nada33,TextView[] textos0,TextView[] textos1,TextView[] textos2,
                                       TextView[] textos3,TextView[] textos4,int reff, int cont, String[] asreqcuerpo, double Hm, double Bm, double a, double b, double h, double esup, TextView cuant) {
            this.context = context;this.fig3 = fig3;this.fig4 = fig4;this.fig5 = fig5; this.fig6 = fig6;this.fig7 = fig7;this.fig8 = fig8;
            this.dia1_spinner = dia1_spinner;this.dia2_spinner = dia2_spinner;this.dia3_spinner = dia3_spinner;this.dia4_spinner = dia4_spinner;this.dia5_spinner = dia5_spinner;this.dia6_spinner = dia6_spinner;this.dia7_spinner = dia7_spinner;this.dia8_spinner = dia8_spinner;
            this.esp1_spinner = esp1_spinner;
            this.esp3_textview = esp3_textview;this.esp4_textview = esp4_textview;this.esp5_textview = esp5_textview;this.esp6_textview = esp6_textview;this.esp7_textview = esp7_textview;this.esp8_textview = esp8_textview;
            this.asprov1 = asprov1;this.asprov2 = asprov2;this.asprov3 = asprov3;this.asprov4 = asprov4;this.asprov5 = asprov5;this.asprov6 = asprov6;this.asprov7 = asprov7;this.asprov8 = asprov8;
            this.aplicar4 = aplicar4;this.aplicar5 = aplicar5;this.aplicar6 = aplicar6;this.aplicar7 = aplicar7;this.aplicar8 = aplicar8;
            this.ref6 = ref6;this.ref7 = ref7;this.ref8 = ref8;this.ref9 = ref9;this.ref10 = ref10;this.ref11 = ref11;this.ref12 = ref12;this.ref13 = ref13;this.ref14 = ref14;this.ref15 = ref15;this.ref16 = ref16;this.ref17 = ref17;
            this.long1 = long1;this.long2 = long2;this.long3 = long3;this.long4 = long4;this.long5 = long5;this.long6 = long6;this.long7 = long7;this.long8 = long8;this.long9 = long9;this.long10 = long10;this.long11 = long11;this.long12 = long12;this.long13 = long13;this.long14 = long14;this.long15 = long15;this.long16 = long16;this.long17 = long17;
            this.nada24 = nada24;this.nada25 = nada25;this.nada26 = nada26;this.nada27 = nada27;this.nada28 = nada28;this.nada29 = nada29;this.nada30 = nada30;this.nada31 = nada31;this.nada32 = nada32;this.nada33 = nada33;
            this.textos0=textos0;this.textos1=textos1;this.textos2=textos2;this.textos3=textos3;this.textos4=textos4;
            this.reff=reff;this.cont=cont;this.asreqcuerpo=asreqcuerpo;this.Hm=Hm; this.Bm=Bm; this.a=a; this.b=b; this.h=h; this.esup=esup;this.cuant=cuant;
        }
        @Override
        public void onClick(View v) {
            // rl1 keeps the three diameters in layer order for the mass lookup.
            double dia1=Double.parseDouble(dia1_spinner.getSelectedItem().toString());
            double dia2=Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double dia3=Double.parseDouble(dia3_spinner.getSelectedItem().toString());
            double []rl1={dia1,dia2,dia3};
            double esp1= Double.parseDouble(esp1_spinner.getSelectedItem().toString());
            // Example: dia3 = 10 and esp1 = 20 give 314.159·1/80 = 3.93.
            double A1=(314.159265358979*Math.pow((dia3/10),2))/(4*esp1);
            asprov3.setText(String.valueOf((Math.round(A1*100.0))/100.0));
            double Mcal1=Hm;
            for (int i=0; i <reff; i++) {
                // The rounded remainder after layers one and two decides coverage, and the last
                // covered row below reff sets Mcal1.
                if (((Math.round(((Double.parseDouble(asreqcuerpo[i])-Double.parseDouble(asprov1.getText().toString())-Double.parseDouble(asprov2.getText().toString()))*100.0))/100.0)<=0)==true){
                    Mcal1 =(Hm- Double.parseDouble(textos0[i].getText().toString()));
                }
            }
            String falla = "";
            for (int i=0; i < reff +2; i++) {
                // A1 is included, and ≥ 0 means still short, so a remainder of exactly zero shows
                // as 0.0 with No.
                if (((Double.parseDouble(asreqcuerpo[i])-Double.parseDouble(asprov1.getText().toString())-Double.parseDouble(asprov2.getText().toString())-A1)>=0)==true){
                    textos1[i].setText(String.valueOf((Math.round((Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString())-A1) * 100.0)) / 100.0));
                    // Literal 4 is View.TEXT_ALIGNMENT_CENTER, and literal 1 in setGravity is
                    // Gravity.CENTER_HORIZONTAL. These are the same settings the other listeners
                    // name.
                    textos1[i].setTextAlignment(4);
                    textos2[i].setText("No");
                    textos2[i].setTextAlignment(4);
                    textos2[i].setBackgroundColor(Color.RED);
                    textos2[i].setGravity(1);
                    falla = "No";
                }
                else{
                    textos1[i].setText("0");
                    textos1[i].setGravity(1);
                    textos1[i].setTextAlignment(4);
                    textos2[i].setText("Ok");
                    textos2[i].setGravity(1);
                    textos2[i].setTextAlignment(4);
                    textos2[i].setBackgroundColor(Color.GREEN);
                }
            }

            // Layer four's controls appear only if some row is short, and its spacing label copies
            // esp1.
            if (falla.equals("No")){
                fig4.setVisibility(View.VISIBLE);
                dia4_spinner.setVisibility(View.VISIBLE);
                esp4_textview.setVisibility(View.VISIBLE);
                esp4_textview.setText(String.valueOf(esp1));
                asprov4.setVisibility(View.VISIBLE);
                aplicar4.setVisibility(View.VISIBLE);
                ref8.setVisibility(View.VISIBLE);
                ref9.setVisibility(View.VISIBLE);
                long8.setVisibility(View.VISIBLE);
                long9.setVisibility(View.VISIBLE);
                nada24.setVisibility(View.VISIBLE);
                nada25.setVisibility(View.VISIBLE);

            }
            else {
                fig4.setVisibility(View.GONE);
                dia4_spinner.setVisibility(View.GONE);
                esp4_textview.setVisibility(View.GONE);
                asprov4.setVisibility(View.GONE);
                aplicar4.setVisibility(View.GONE);
                ref8.setVisibility(View.GONE);
                ref9.setVisibility(View.GONE);
                long8.setVisibility(View.GONE);
                long9.setVisibility(View.GONE);
                nada24.setVisibility(View.GONE);
                nada25.setVisibility(View.GONE);

            }

            // Figure chosen from which of the last three rows still lack steel
            double NC=Double.parseDouble(textos1[reff+1].getText().toString());
            // NC, UN and C8 are the remainders of rows reff+1, reff and reff−1. The chain below
            // maps their zero/positive pattern to a figure number.
            double UN=Double.parseDouble(textos1[reff].getText().toString());
            double C8=Double.parseDouble(textos1[reff-1].getText().toString());
            // Example: remainders 0.42, 0.1 and 1.3 give figure 2; 0, 0.1 and 1.3 give figure 3;
            // 0, 0 and 1.3 give figure 6.
            if (NC>0 & UN>0 & C8>0)
            {
                fig4.setText(context.getString(R.string.Fig)+" 2");
                ref9.setBackgroundColor(Color.parseColor("#ffffffff"));
                long9.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            else if (NC==0 & UN>0 & C8>0){
                fig4.setText(context.getString(R.string.Fig)+" 3");
                ref9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (NC>0 & UN==0 & C8>0)
            {
                fig4.setText(context.getString(R.string.Fig)+" 4");
                ref9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (NC>0 & UN>0 & C8==0)
            {
                fig4.setText(context.getString(R.string.Fig)+" 5");
                ref9.setBackgroundColor(Color.parseColor("#ffffffff"));
                long9.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            else if (NC==0 & UN==0 & C8>0)
            {
                fig4.setText(context.getString(R.string.Fig)+" 6");
                ref9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (UN>0)
            {
                // Only UN positive reaches this branch, and only NC positive reaches the next one.
                // If all three are zero, fig4 is left unchanged.
                fig4.setText(context.getString(R.string.Fig)+" 7");
                ref9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (NC>0)
            {
                fig4.setText(context.getString(R.string.Fig)+" 8");
                ref9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long9.setBackgroundColor(Color.parseColor("#81AAAAAA"));

            }

            // Layer three's lengths follow fig3, which Buttons2 chose, with Mcal1 as the reduced
            // height.
            if (fig3.getText().equals(context.getString(R.string.Fig)+" 2"))
            {ref6.setText("4");ref7.setText("5");
                long6.setText(String.valueOf((Math.round(((Mcal1 +Bm-a-b)*1.2)*100.0))/100.0));
                long7.setText(String.valueOf((Math.round((b*1.2)*100.0))/100.0));}
            else if (fig3.getText().equals(context.getString(R.string.Fig)+" 3"))
            {ref6.setText("6");
                long6.setText(String.valueOf((Math.round((((Mcal1 +(Bm-a-b)))*1.2)*100.0))/100.0));}
            else if (fig3.getText().equals(context.getString(R.string.Fig)+" 4"))
            {ref6.setText("7");
                long6.setText(String.valueOf((Math.round((((Mcal1 +(Bm-a-b)*2))*1.2)*100.0))/100.0));}
            else if (fig3.getText().equals(context.getString(R.string.Fig)+" 5"))
            {ref6.setText("8");ref7.setText("9");
                long6.setText(String.valueOf((Math.round((b*1.2)*100.0))/100.0));
                long7.setText(String.valueOf((Math.round((a*1.2)*100.0))/100.0));}
            else if (fig3.getText().equals(context.getString(R.string.Fig)+" 6"))
            {ref6.setText("10");
                long6.setText(String.valueOf((Math.round((Mcal1*1.2)*100.0))/100.0));}
            else if (fig3.getText().equals(context.getString(R.string.Fig)+" 7"))
            {ref6.setText("11");
                long6.setText(String.valueOf((Math.round((a*1.2)*100.0))/100.0));}
            else
            {ref6.setText("12");
                long6.setText(String.valueOf((Math.round((b*1.2)*100.0))/100.0));}
            //Rendimiento acero
            double[] rdh=new double[7];
            // Same mass table as the other listeners, written as nested ifs. Only three entries of
            // rdh are filled.
            for (int ii=0; ii <3; ii++) {
                if  (rl1[ii]==8.0){
                    rdh[ii]= 0.395;
                }
                else{
                    if (rl1[ii]==10){
                        rdh[ii]=0.617;
                    }
                    else {
                        if (rl1[ii]==12){
                            rdh[ii]=0.888;}
                        else {
                            if (rl1[ii]==16){
                                rdh[ii]=1.58;}
                            else {
                                if (rl1[ii]==18){
                                    rdh[ii]=2.0;}
                                else {
                                    if (rl1[ii]==22){
                                        rdh[ii]=2.98;}
                                    else
                                        rdh[ii]=3.85;
                                }
                            }
                        }
                    }
                }

            }
            double acemt;
            // acemt is layer one's total length. acemu and acemd include layer two's and layer
            // three's second pieces only when those are present.
            if (long3.getText().toString().isEmpty())
            {acemt = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());}
            else {acemt = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString())+Double.parseDouble(long3.getText().toString());}
            double acemu=long5.getText().toString().isEmpty()?Double.parseDouble(long4.getText().toString()):Double.parseDouble(long4.getText().toString())+Double.parseDouble(long5.getText().toString());
            double acemd=long7.getText().toString().isEmpty()?Double.parseDouble(long6.getText().toString()):Double.parseDouble(long6.getText().toString())+Double.parseDouble(long7.getText().toString());
            // bfvd and ancho are the transverse counts over Hm − h and over Bm at spacing esp1.
            double bfvd=Math.round(((Hm-h)*100.0)/esp1);
            double ancho=Math.round((Bm*100.0)/esp1);
            // vol adds the transverse bars and layer one at the first mass, then layers two and
            // three at their own masses.
            double vol=((ancho+bfvd)*1.2*2+acemt)*rdh[0]+acemu*rdh[1]+acemd*rdh[2];
            // voluB divides by the section area and rounds. The long is shown as it is.
            long voluB=Math.round((vol/(Bm*h+((Hm-h))*(esup+Bm-a-b)/2)));
            cuant.setText(String.valueOf(voluB));
            // Layer four's values are blanked, and Buttons4 refills them using the figure picked
            // above.
            asprov4.setText("");//limpio
            ref8.setText("");
            ref9.setText("");
            long8.setText("");
            long9.setText("");
            // Layers five to eight are hidden, and nada26..nada33 go with them. nada24 and nada25
            // follow layer four's visibility set earlier.
            fig5.setVisibility(View.GONE);
            fig6.setVisibility(View.GONE);
            fig7.setVisibility(View.GONE);
            fig8.setVisibility(View.GONE);
            dia5_spinner.setVisibility(View.GONE);
            dia6_spinner.setVisibility(View.GONE);
            dia7_spinner.setVisibility(View.GONE);
            dia8_spinner.setVisibility(View.GONE);
            esp5_textview.setVisibility(View.GONE);
            esp6_textview.setVisibility(View.GONE);
            esp7_textview.setVisibility(View.GONE);
            esp8_textview.setVisibility(View.GONE);
            asprov5.setVisibility(View.GONE);
            asprov6.setVisibility(View.GONE);
            asprov7.setVisibility(View.GONE);
            asprov8.setVisibility(View.GONE);
            aplicar5.setVisibility(View.GONE);
            aplicar6.setVisibility(View.GONE);
            aplicar7.setVisibility(View.GONE);
            aplicar8.setVisibility(View.GONE);
            ref10.setVisibility(View.GONE);
            ref11.setVisibility(View.GONE);
            ref12.setVisibility(View.GONE);
            ref13.setVisibility(View.GONE);
            ref14.setVisibility(View.GONE);
            ref15.setVisibility(View.GONE);
            ref16.setVisibility(View.GONE);
            ref17.setVisibility(View.GONE);

            long10.setVisibility(View.GONE);
            long11.setVisibility(View.GONE);
            long12.setVisibility(View.GONE);
            long13.setVisibility(View.GONE);
            long14.setVisibility(View.GONE);
            long15.setVisibility(View.GONE);
            long16.setVisibility(View.GONE);
            long17.setVisibility(View.GONE);

            nada26.setVisibility(View.GONE);
            nada27.setVisibility(View.GONE);
            nada28.setVisibility(View.GONE);
            nada29.setVisibility(View.GONE);
            nada30.setVisibility(View.GONE);
            nada31.setVisibility(View.GONE);
            nada32.setVisibility(View.GONE);
            nada33.setVisibility(View.GONE);

        }
    }

    /**
     * Listener of the second layer. It prices layer two from the second diameter, rechecks every
     * row with layers one and two, reveals or hides layer three and picks fig3. It writes layer
     * two's lengths for refs 4 and 5, recomputes the cuantía, then resets layers three to eight.
     */
    class Buttons2OnClickListener implements View.OnClickListener {

        Spinner esp1_spinner;
        Spinner dia1_spinner;
        Spinner dia2_spinner;
        Spinner dia3_spinner;
        Spinner dia4_spinner;
        Spinner dia5_spinner;
        Spinner dia6_spinner;
        Spinner dia7_spinner;
        Spinner dia8_spinner;
        TextView asprov1;
        TextView asprov2;
        TextView esp2_textview;
        TextView esp3_textview;
        TextView esp4_textview;
        TextView esp5_textview;
        TextView esp6_textview;
        TextView esp7_textview;
        TextView esp8_textview;
        TextView ref4;
        TextView ref5;
        TextView ref6;
        TextView ref7;
        TextView ref8;
        TextView ref9;
        TextView ref10;
        TextView ref11;
        TextView ref12;
        TextView ref13;
        TextView ref14;
        TextView ref15;
        TextView ref16;
        TextView ref17;
        TextView long1;
        TextView long2;
        TextView long3;
        TextView long4;
        TextView long5;
        TextView long6;
        TextView long7;
        TextView long8;
        TextView long9;
        TextView long10;
        TextView long11;
        TextView long12;
        TextView long13;
        TextView long14;
        TextView long15;
        TextView long16;
        TextView long17;

        TextView asprov3;
        TextView asprov4;
        TextView asprov5;
        TextView asprov6;
        TextView asprov7;
        TextView asprov8;
        TextView fig2;
        TextView fig3;
        TextView fig4;
        TextView fig5;
        TextView fig6;
        TextView fig7;
        TextView fig8;
        TextView nada22;
        TextView nada23;
        TextView nada24;
        TextView nada25;
        TextView nada26;
        TextView nada27;
        TextView nada28;
        TextView nada29;
        TextView nada30;
        TextView nada31;
        TextView nada32;
        TextView nada33;


        Button aplicar3;
        Button aplicar4;
        Button aplicar5;
        Button aplicar6;
        Button aplicar7;
        Button aplicar8;
        Context context;
        TextView[] textos0;
        TextView[] textos1;
        TextView[] textos2;
        TextView[] textos3;
        TextView[] textos4;
        int reff;
        int cont;
        String[] asreqcuerpo;
        double Hm;
        double Bm;
        double a;
        double b;
        double h;
        double esup;
        TextView cuant;

        /**
         * Parameters with a nuevo prefix are copied to the same-named fields, and the last five
         * parameters already carry the field names.
         */
        public Buttons2OnClickListener(Context nuevocontext, TextView nuevofig2, TextView nuevofig3, TextView nuevofig4, TextView nuevofig5, TextView nuevofig6, TextView nuevofig7, TextView nuevofig8, Spinner nuevodia1_spinner, Spinner nuevodia2_spinner, Spinner nuevodia3_spinner, Spinner nuevodia4_spinner, Spinner nuevodia5_spinner, Spinner nuevodia6_spinner, Spinner nuevodia7_spinner, Spinner nuevodia8_spinner, Spinner nuevoesp1_spinner, TextView nuevoesp2_textview, TextView nuevoesp3_textview, TextView nuevoesp4_textview, TextView nuevoesp5_textview, TextView nuevoesp6_textview, TextView nuevoesp7_textview, TextView nuevoesp8_textview, TextView nuevoasprov1, TextView nuevoasprov2, TextView nuevoasprov3, TextView nuevoasprov4, TextView nuevoasprov5, TextView nuevoasprov6, TextView nuevoasprov7, TextView nuevoasprov8, Button nuevoaplicar3, Button nuevoaplicar4, Button nuevoaplicar5, Button nuevoaplicar6, Button nuevoaplicar7, Button nuevoaplicar8, TextView nuevoref4, TextView nuevoref5, TextView nuevoref6, TextView nuevoref7, TextView nuevoref8, TextView nuevoref9, TextView nuevoref10, TextView nuevoref11, TextView nuevoref12, TextView nuevoref13, TextView nuevoref14, TextView nuevoref15, TextView nuevoref16, TextView nuevoref17, TextView nuevolong1, TextView nuevolong2, TextView nuevolong3, TextView nuevolong4, TextView nuevolong5, TextView nuevolong6, TextView nuevolong7, TextView nuevolong8, TextView nuevolong9, TextView nuevolong10, TextView nuevolong11, TextView nuevolong12, TextView nuevolong13, TextView nuevolong14, TextView nuevolong15, TextView nuevolong16, TextView nuevolong17, TextView nuevonada22, TextView nuevonada23, TextView nuevonada24, TextView nuevonada25, TextView nuevonada26, TextView nuevonada27, TextView nuevonada28, TextView nuevonada29, TextView nuevonada30, TextView nuevonada31, TextView nuevonada32, TextView nuevonada33, TextView[] nuevotextos0, TextView[] nuevotextos1, TextView[] nuevotextos2, TextView[] nuevotextos3, TextView[] nuevotextos4, int nuevoreff, int nuevocont, String[] nuevoasreqcuerpo ,double nuevoHm,double nuevoBm, double a, double b, double h,double esup, TextView cuant) {
            this.context = nuevocontext;
            this.fig2 = nuevofig2;
            this.fig3 = nuevofig3;
            this.fig4 = nuevofig4;
            this.fig5 = nuevofig5;
            this.fig6 = nuevofig6;
            this.fig7 = nuevofig7;
            this.fig8 = nuevofig8;
            this.dia1_spinner = nuevodia1_spinner;
            this.dia2_spinner = nuevodia2_spinner;
            this.dia3_spinner = nuevodia3_spinner;
            this.dia4_spinner = nuevodia4_spinner;
            this.dia5_spinner = nuevodia5_spinner;
            this.dia6_spinner = nuevodia6_spinner;
            this.dia7_spinner = nuevodia7_spinner;
            this.dia8_spinner = nuevodia8_spinner;
            this.esp1_spinner = nuevoesp1_spinner;
            this.esp2_textview = nuevoesp2_textview;
            this.esp3_textview = nuevoesp3_textview;
            this.esp4_textview = nuevoesp4_textview;
            this.esp5_textview = nuevoesp5_textview;
            this.esp6_textview = nuevoesp6_textview;
            this.esp7_textview = nuevoesp7_textview;
            this.esp8_textview = nuevoesp8_textview;
            this.asprov1 = nuevoasprov1;
            this.asprov2 = nuevoasprov2;
            this.asprov3 = nuevoasprov3;
            this.asprov4 = nuevoasprov4;
            this.asprov5 = nuevoasprov5;
            this.asprov6 = nuevoasprov6;
            this.asprov7 = nuevoasprov7;
            this.asprov8 = nuevoasprov8;
            this.aplicar3 = nuevoaplicar3;
            this.aplicar4 = nuevoaplicar4;
            this.aplicar5 = nuevoaplicar5;
            this.aplicar6 = nuevoaplicar6;
            this.aplicar7 = nuevoaplicar7;
            this.aplicar8 = nuevoaplicar8;
            this.ref4 = nuevoref4;
            this.ref5 = nuevoref5;
            this.ref6 = nuevoref6;
            this.ref7 = nuevoref7;
            this.ref8 = nuevoref8;
            this.ref9 = nuevoref9;
            this.ref10 = nuevoref10;
            this.ref11 = nuevoref11;
            this.ref12 = nuevoref12;
            this.ref13 = nuevoref13;
            this.ref14 = nuevoref14;
            this.ref15 = nuevoref15;
            this.ref16 = nuevoref16;
            this.ref17 = nuevoref17;
            this.long1 = nuevolong1;
            this.long2 = nuevolong2;
            this.long3 = nuevolong3;
            this.long4 = nuevolong4;
            this.long5 = nuevolong5;
            this.long6 = nuevolong6;
            this.long7 = nuevolong7;
            this.long8 = nuevolong8;
            this.long9 = nuevolong9;
            this.long10 = nuevolong10;
            this.long11 = nuevolong11;
            this.long12 = nuevolong12;
            this.long13 = nuevolong13;
            this.long14 = nuevolong14;
            this.long15 = nuevolong15;
            this.long16 = nuevolong16;
            this.long17 = nuevolong17;
            this.nada22 = nuevonada22;
            this.nada23 = nuevonada23;
            this.nada24 = nuevonada24;
            this.nada25 = nuevonada25;
            this.nada26 = nuevonada26;
            this.nada27 = nuevonada27;
            this.nada28 = nuevonada28;
            this.nada29 = nuevonada29;
            this.nada30 = nuevonada30;
            this.nada31 = nuevonada31;
            this.nada32 = nuevonada32;
            this.nada33 = nuevonada33;

            this.textos0 = nuevotextos0;
            this.textos1 = nuevotextos1;
            this.textos2 = nuevotextos2;
            this.textos3 = nuevotextos3;
            this.textos4 = nuevotextos4;
            this.reff = nuevoreff;
            this.cont = nuevocont;
            this.asreqcuerpo = nuevoasreqcuerpo;

            this.Hm = nuevoHm;
            this.Bm = nuevoBm;
            this.a = a;
            this.b = b;
            this.h = h;
            this.esup = esup;
            this.cuant = cuant;
        }

        @Override
        public void onClick(View view) {

            // dmen is the first layer's diameter and is used only for its mass. dmay is layer
            // two's diameter and sets the area.
            double dmen = Double.parseDouble(dia1_spinner.getSelectedItem().toString());
            double dmay = Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double dia[] = {dmen, dmay};
            double espmenor = Double.parseDouble(esp1_spinner.getSelectedItem().toString());
            // Example: dmay = 10 and espmenor = 20 give 100π·1/80 = 3.93.
            double asmin = Math.PI * 100 * (Math.pow((dmay / 10), 2)) / (4 * espmenor);
            asprov2.setText(String.valueOf(Math.round(asmin * 100) / 100d));
            // Hm minus the height of a section whose required area is already covered by asprov1
            double Hd = Hm;
            for (int ii = 0; ii < reff; ii++) {
                // Only asprov1 is subtracted here, because the reduced height for layer two
                // depends on the rows layer one alone already covers.
                if (Math.round((Double.parseDouble(asreqcuerpo[ii]) - Double.parseDouble(asprov1.getText().toString())) * 100d) / 100d <= 0) {
                    Hd = Hm - Double.parseDouble(textos0[ii].getText().toString());
                }
            }


            // Fig34 stays empty unless some row is still short after layer two.
            String Fig34 = "";
            // Rows up to reff+1 are rechecked. Example: a requirement of 10.0 with 5.65 and 3.93
            // provided leaves 0.42 and No, while 8.0 leaves −1.58 and gets Ok with "0".
            for (int ii = 0; ii < reff + 2; ii++) {

                if (Double.parseDouble(asreqcuerpo[ii]) - Double.parseDouble(asprov1.getText().toString()) - asmin >= 0) {
                    textos1[ii].setText(String.valueOf(Math.round((Double.parseDouble(asreqcuerpo[ii]) - Double.parseDouble(asprov1.getText().toString()) - asmin) * 100d) / 100d));
                    textos1[ii].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[ii].setText("No");
                    textos2[ii].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[ii].setBackgroundColor(Color.RED);
                    textos2[ii].setGravity(Gravity.CENTER_HORIZONTAL);
                    Fig34 = "No";

                } else {
                    textos1[ii].setText("0");
                    textos1[ii].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos1[ii].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[ii].setText("Ok");
                    textos2[ii].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos2[ii].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[ii].setBackgroundColor(Color.GREEN);
                }
            }
            // Layer three appears only when some row is short, with espmenor copied into its
            // spacing label.
            if (Fig34.equals("No")) {
                fig3.setVisibility(View.VISIBLE);
                dia3_spinner.setVisibility(View.VISIBLE);
                esp3_textview.setVisibility(View.VISIBLE);
                esp3_textview.setText(String.valueOf(espmenor));
                asprov3.setVisibility(View.VISIBLE);
                aplicar3.setVisibility(View.VISIBLE);
                ref6.setVisibility(View.VISIBLE);
                ref7.setVisibility(View.VISIBLE);
                long6.setVisibility(View.VISIBLE);
                long7.setVisibility(View.VISIBLE);
                nada22.setVisibility(View.VISIBLE);
                nada23.setVisibility(View.VISIBLE);
            } else {
                fig3.setVisibility(View.GONE);
                dia3_spinner.setVisibility(View.GONE);
                esp3_textview.setVisibility(View.GONE);
                asprov3.setVisibility(View.GONE);
                aplicar3.setVisibility(View.GONE);
                ref6.setVisibility(View.GONE);
                ref7.setVisibility(View.GONE);
                long6.setVisibility(View.GONE);
                long7.setVisibility(View.GONE);
                nada22.setVisibility(View.GONE);
                nada23.setVisibility(View.GONE);
            }


            // The flags read the texts just written, so they reflect layer two's result.
            boolean f2b = Double.parseDouble(textos1[reff+1].getText().toString()) > 0;
            boolean f2c = Double.parseDouble(textos1[reff].getText().toString()) > 0;
            boolean f2d = Double.parseDouble(textos1[reff-1].getText().toString()) > 0;
            boolean figura2 = f2b & f2c & f2d;
            boolean figura3 = !f2b & f2c & f2d;
            boolean figura4 = f2b & !f2c & f2d;
            boolean figura5 = f2b & f2c & !f2d;
            boolean figura6 = !f2b & !f2c & f2d;
            // figura7 and figura8 each test a single flag, so they only act as fallbacks, and the
            // order of this chain decides which figure wins. When no row is short, no branch runs,
            // and fig3 and the ref7/long7 backgrounds keep whatever an earlier click left.
            boolean figura7 = f2c;
            boolean figura8 = f2b;
            if (figura2) {
                fig3.setText(context.getString(R.string.Fig) + " 2");
                ref7.setBackgroundColor(Color.parseColor("#ffffffff"));
                long7.setBackgroundColor(Color.parseColor("#ffffffff"));
            } else if (figura3) {
                fig3.setText(context.getString(R.string.Fig) + " 3");

                ref7.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long7.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            } else if (figura4) {
                fig3.setText(context.getString(R.string.Fig) + " 4");
                ref7.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long7.setBackgroundColor(Color.parseColor("#81AAAAAA"));

            } else if (figura5) {

                fig3.setText(context.getString(R.string.Fig) + " 5");
                ref7.setBackgroundColor(Color.parseColor("#ffffffff"));
                long7.setBackgroundColor(Color.parseColor("#ffffffff"));
            } else if (figura6) {
                fig3.setText(context.getString(R.string.Fig) + " 6");
                ref7.setBackgroundColor(Color.parseColor("#81AAAAAA"));

                long7.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            } else if (figura7) {
                fig3.setText(context.getString(R.string.Fig) + " 7");
                ref7.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long7.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            } else if (figura8) {
                fig3.setText(context.getString(R.string.Fig) + " 8");
                ref7.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long7.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            // Layer two's lengths come from fig2, which Buttons1 chose. Example for figure 2: Hd =
            // 1.0, Bm = 2 and a = b = 0.5 give 2.4 and 0.6.
            if (this.fig2.getText().equals(context.getString(R.string.Fig) + " 2")) {

                ref4.setText("4");
                ref5.setText("5");

                long4.setText(String.valueOf(Math.round((Hd + Bm - a - b) * 1.2 * 100d) / 100d));
                long5.setText(String.valueOf(Math.round(b * 1.2 * 100d) / 100d));


            } else if (this.fig2.getText().equals(context.getString(R.string.Fig) + " 3")) {

                // Figure 3 leaves long5 empty, as Buttons1 blanked it, so alturavast below uses
                // long4 alone.
                ref4.setText("6");
                long4.setText(String.valueOf(Math.round((Hd + (Bm - a - b)) * 1.2 * 100d) / 100d));

            } else if (this.fig2.getText().equals(context.getString(R.string.Fig) + " 4")) {

                ref4.setText("7");
                long4.setText(String.valueOf(Math.round((Hd + ((Bm - a - b) * 2)) * 1.2 * 100d) / 100d));


            } else if (this.fig2.getText().equals(context.getString(R.string.Fig) + " 5")) {
                ref4.setText("8");
                ref5.setText("9");
                long4.setText(String.valueOf(Math.round(b * 1.2 * 100d) / 100d));
                long5.setText(String.valueOf(Math.round(a * 1.2 * 100d) / 100d));

            } else if (this.fig2.getText().equals(context.getString(R.string.Fig) + " 6")) {

                ref4.setText("10");
                long4.setText(String.valueOf(Math.round(Hd * 1.2 * 100d) / 100d));

            } else if (this.fig2.getText().equals(context.getString(R.string.Fig) + " 7")) {
                ref4.setText("11");
                long4.setText(String.valueOf(Math.round(a * 1.2 * 100d) / 100d));

            } else  {

                ref4.setText("12");
                long4.setText(String.valueOf(Math.round(b * 1.2 * 100d) / 100d));
            }



            // Only the first two entries are filled, for layers one and two.
            double pesokg1even[] = new double[7];

            for (int ii = 0; ii < 2; ii++) {
                if (dia[ii] == 8) {
                    pesokg1even[ii] = .395;
                } else if (dia[ii] == 10) {
                    pesokg1even[ii] = .617;
                } else if (dia[ii] == 12) {
                    pesokg1even[ii] = .888;
                } else if (dia[ii] == 16) {
                    pesokg1even[ii] = 1.58;
                } else if (dia[ii] == 18) {
                    pesokg1even[ii] = 2.0;
                } else if (dia[ii] == 22) {
                    pesokg1even[ii] = 2.98;
                } else {
                    pesokg1even[ii] = 3.85;
                }
            }
            // basa is layer one's total length, read back from the texts Buttons1 wrote.
            double basa;
            if (long3.getText().toString().isEmpty()) {
                basa = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());
            } else {
                basa = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString()) + Double.parseDouble(long3.getText().toString());
            }

            // Layer two's length is long4, plus long5 when figure 2 or 5 filled it, for example
            // 2.4 + 0.6 = 3.0.
            double alturavast = long5.getText().toString().isEmpty() ? Double.parseDouble(long4.getText().toString()) : Double.parseDouble(long4.getText().toString()) + Double.parseDouble(long5.getText().toString());

            // Each transverse bar adds 1.2·2 to layer one's length, for example 13.2 + (10 +
            // 13)·2.4 = 68.4.
            double basavast = basa + ((double) Math.round(Bm * 100 / espmenor) + (double) Math.round((Hm - h) * 100 / espmenor)) * 1.2 * 2;

            // Hc + Bc is the section area, for example 1.3·2.5/2 + 2·0.5 = 2.625.
            double Hc = (esup + Bm - a - b) * (Hm - h) / 2;
            double Bc = Bm * h;
            double vaco = Hc + Bc;

            double resultado1d = ((basavast) * pesokg1even[0]) + (alturavast * pesokg1even[1]);

            // Example: 68.4·0.888 + 3.0·0.617 = 62.59; divided by 2.625 this gives 23.84, shown as
            // 24.
            cuant.setText(String.valueOf(Math.round(resultado1d / vaco)));

            // Layer three is blanked, and its own listener refills it.
            asprov3.setText("");
            ref6.setText("");
            ref7.setText("");
            long6.setText("");
            long7.setText("");

            // Layers four to eight are hidden, since their values depended on the layer two that
            // was just replaced.
            fig4.setVisibility(View.GONE);
            fig5.setVisibility(View.GONE);
            fig6.setVisibility(View.GONE);
            fig7.setVisibility(View.GONE);
            fig8.setVisibility(View.GONE);
            dia4_spinner.setVisibility(View.GONE);
            dia5_spinner.setVisibility(View.GONE);
            dia6_spinner.setVisibility(View.GONE);
            dia7_spinner.setVisibility(View.GONE);
            dia8_spinner.setVisibility(View.GONE);
            esp4_textview.setVisibility(View.GONE);
            esp5_textview.setVisibility(View.GONE);
            esp6_textview.setVisibility(View.GONE);
            esp7_textview.setVisibility(View.GONE);
            esp8_textview.setVisibility(View.GONE);
            asprov4.setVisibility(View.GONE);
            asprov5.setVisibility(View.GONE);
            asprov6.setVisibility(View.GONE);
            asprov7.setVisibility(View.GONE);
            asprov8.setVisibility(View.GONE);
            aplicar4.setVisibility(View.GONE);
            aplicar5.setVisibility(View.GONE);
            aplicar6.setVisibility(View.GONE);
            aplicar7.setVisibility(View.GONE);
            aplicar8.setVisibility(View.GONE);
            ref8.setVisibility(View.GONE);
            ref9.setVisibility(View.GONE);
            ref10.setVisibility(View.GONE);
            ref11.setVisibility(View.GONE);
            ref12.setVisibility(View.GONE);
            ref13.setVisibility(View.GONE);
            ref14.setVisibility(View.GONE);
            ref15.setVisibility(View.GONE);
            ref16.setVisibility(View.GONE);
            ref17.setVisibility(View.GONE);
            long8.setVisibility(View.GONE);
            long9.setVisibility(View.GONE);
            long10.setVisibility(View.GONE);
            long11.setVisibility(View.GONE);
            long12.setVisibility(View.GONE);
            long13.setVisibility(View.GONE);
            long14.setVisibility(View.GONE);
            long15.setVisibility(View.GONE);
            long16.setVisibility(View.GONE);
            long17.setVisibility(View.GONE);
            nada24.setVisibility(View.GONE);
            nada25.setVisibility(View.GONE);
            nada26.setVisibility(View.GONE);
            nada27.setVisibility(View.GONE);
            nada28.setVisibility(View.GONE);
            nada29.setVisibility(View.GONE);
            nada30.setVisibility(View.GONE);
            nada31.setVisibility(View.GONE);
            nada32.setVisibility(View.GONE);
            nada33.setVisibility(View.GONE);

        }
    }

	// Checks the first bar set against the required areas and shows or hides the next rows.
	class Buttons1OnClickListener implements View.OnClickListener
	{
		/**
		 * context supplies the Fig string and the toast. fig2..fig8 are the figure labels of
		 * layers two to eight.
		 */
		Context context;
		TextView fig2;
		TextView fig3;
		TextView fig4;
		TextView fig5;
		TextView fig6;
		TextView fig7;
		TextView fig8;
		Spinner dia1_spinner;
		Spinner dia2_spinner;
		Spinner dia3_spinner;
		Spinner dia4_spinner;
		Spinner dia5_spinner;
		Spinner dia6_spinner;
		Spinner dia7_spinner;
		Spinner dia8_spinner;
		Spinner esp1_spinner;
		TextView esp2_textview;
		TextView esp3_textview;
		TextView esp4_textview;
		TextView esp5_textview;
		TextView esp6_textview;
		TextView esp7_textview;
		TextView esp8_textview;
		TextView asprov1;
		TextView asprov2;
		TextView asprov3;
		TextView asprov4;
		TextView asprov5;
		TextView asprov6;
		TextView asprov7;
		TextView asprov8;
		Button aplicar2;
		Button aplicar3;
		Button aplicar4;
		Button aplicar5;
		Button aplicar6;
		Button aplicar7;
		Button aplicar8;
		TextView ref1;
		TextView ref2;
		TextView ref3;
		TextView ref4;
		TextView ref5;
		TextView ref6;
		TextView ref7;
		TextView ref8;
		TextView ref9;
		TextView ref10;
		TextView ref11;
		TextView ref12;
		TextView ref13;
		TextView ref14;
		TextView ref15;
		TextView ref16;
		TextView ref17;
		TextView long1;
		TextView long2;
		TextView long3;
		TextView long4;
		TextView long5;
		TextView long6;
		TextView long7;
		TextView long8;
		TextView long9;
		TextView long10;
		TextView long11;
		TextView long12;
		TextView long13;
		TextView long14;
		TextView long15;
		TextView long16;
		TextView long17;
		TextView nada20;
		TextView nada21;
		TextView nada22;
		TextView nada23;
		TextView nada24;
		TextView nada25;
		TextView nada26;
		TextView nada27;
		TextView nada28;
		TextView nada29;
		TextView nada30;
		TextView nada31;
		TextView nada32;
		TextView nada33;
		/**
		 * There is no textos0 here, because layer one's lengths use Hm directly rather than a
		 * reduced height.
		 */
		TextView[] textos1;
		TextView[] textos2;
		TextView[] textos3;
		TextView[] textos4;
		int reff;
		int cont;
		String[] asreqcuerpo;
		double Hm;
		double Bm;
		double a;
		double b;
		double h;
		double esup;
		TextView cuant;

		/**
		 * Holds references to every later layer's views, so a first-layer click can reset them
		 * all.
		 */
		public Buttons1OnClickListener(Context context, TextView fig2, TextView fig3, TextView fig4, TextView fig5, TextView fig6, TextView fig7, TextView fig8, Spinner dia1_spinner, Spinner dia2_spinner, Spinner dia3_spinner, Spinner dia4_spinner, Spinner dia5_spinner, Spinner dia6_spinner, Spinner dia7_spinner, Spinner dia8_spinner, Spinner esp1_spinner, TextView esp2_textview, TextView esp3_textview, TextView esp4_textview, TextView esp5_textview, TextView esp6_textview, TextView esp7_textview, TextView esp8_textview, TextView asprov1, TextView asprov2, TextView asprov3, TextView asprov4, TextView asprov5, TextView asprov6, TextView asprov7, TextView asprov8, Button aplicar2, Button aplicar3, Button aplicar4, Button aplicar5, Button aplicar6, Button aplicar7, Button aplicar8, TextView ref1, TextView ref2, TextView ref3, TextView ref4, TextView ref5, TextView ref6, TextView ref7, TextView ref8, TextView ref9, TextView ref10, TextView ref11, TextView ref12, TextView ref13, TextView ref14, TextView ref15, TextView ref16, TextView ref17, TextView long1, TextView long2, TextView long3, TextView long4, TextView long5, TextView long6, TextView long7, TextView long8, TextView long9, TextView long10, TextView long11, TextView long12, TextView long13, TextView long14, TextView long15, TextView long16, TextView long17, TextView nada20, TextView nada21, TextView nada22, TextView nada23, TextView nada24, TextView nada25, TextView nada26, TextView nada27, TextView nada28, TextView nada29, TextView nada30, TextView nada31, TextView nada32, TextView nada33, TextView[] textos1, TextView[] textos2, TextView[] textos3, TextView[] textos4, int reff, int cont, String[] asreqcuerpo, double Hm, double Bm, double a, double b, double h, double esup, TextView cuant)
		{
			this.context = context;
			this.fig2 = fig2;
			this.fig3 = fig3;
			this.fig4 = fig4;
			this.fig5 = fig5;
			this.fig6 = fig6;
			this.fig7 = fig7;
			this.fig8 = fig8;
			this.dia1_spinner = dia1_spinner;
			this.dia2_spinner = dia2_spinner;
			this.dia3_spinner = dia3_spinner;
			this.dia4_spinner = dia4_spinner;
			this.dia5_spinner = dia5_spinner;
			this.dia6_spinner = dia6_spinner;
			this.dia7_spinner = dia7_spinner;
			this.dia8_spinner = dia8_spinner;
			this.esp1_spinner = esp1_spinner;
			this.esp2_textview = esp2_textview;
			this.esp3_textview = esp3_textview;
			this.esp4_textview = esp4_textview;
			this.esp5_textview = esp5_textview;
			this.esp6_textview = esp6_textview;
			this.esp7_textview = esp7_textview;
			this.esp8_textview = esp8_textview;
			this.asprov1 = asprov1;
			this.asprov2 = asprov2;
			this.asprov3 = asprov3;
			this.asprov4 = asprov4;
			this.asprov5 = asprov5;
			this.asprov6 = asprov6;
			this.asprov7 = asprov7;
			this.asprov8 = asprov8;
			this.aplicar2 = aplicar2;
			this.aplicar3 = aplicar3;
			this.aplicar4 = aplicar4;
			this.aplicar5 = aplicar5;
			this.aplicar6 = aplicar6;
			this.aplicar7 = aplicar7;
			this.aplicar8 = aplicar8;
			this.ref1 = ref1;
			this.ref2 = ref2;
			this.ref3 = ref3;
			this.ref4 = ref4;
			this.ref5 = ref5;
			this.ref6 = ref6;
			this.ref7 = ref7;
			this.ref8 = ref8;
			this.ref9 = ref9;
			this.ref10 = ref10;
			this.ref11 = ref11;
			this.ref12 = ref12;
			this.ref13 = ref13;
			this.ref14 = ref14;
			this.ref15 = ref15;
			this.ref16 = ref16;
			this.ref17 = ref17;
			this.long1 = long1;
			this.long2 = long2;
			this.long3 = long3;
			this.long4 = long4;
			this.long5 = long5;
			this.long6 = long6;
			this.long7 = long7;
			this.long8 = long8;
			this.long9 = long9;
			this.long10 = long10;
			this.long11 = long11;
			this.long12 = long12;
			this.long13 = long13;
			this.long14 = long14;
			this.long15 = long15;
			this.long16 = long16;
			this.long17 = long17;
			this.nada20 = nada20;
			this.nada21 = nada21;
			this.nada22 = nada22;
			this.nada23 = nada23;
			this.nada24 = nada24;
			this.nada25 = nada25;
			this.nada26 = nada26;
			this.nada27 = nada27;
			this.nada28 = nada28;
			this.nada29 = nada29;
			this.nada30 = nada30;
			this.nada31 = nada31;
			this.nada32 = nada32;
			this.nada33 = nada33;
			this.textos1 = textos1;
			this.textos2 = textos2;
			this.textos3 = textos3;
			this.textos4 = textos4;
			this.reff = reff;
			this.cont = cont;
			this.asreqcuerpo = asreqcuerpo;
			this.Hm = Hm;
			this.Bm = Bm;
			this.a = a;
			this.b = b;
			this.h = h;
			this.esup = esup;
			this.cuant = cuant;
		}

		/**
		 * First layer. It compares its area with column 3 of every row, and if any row exceeds it,
		 * everything after layer one is hidden. Otherwise it writes remainders and statuses, shows
		 * layer two when needed and picks fig2. It then writes layer one's three lengths and the
		 * cuantía, and resets layers two to eight.
		 */
		@Override
		public void onClick(View v) 
		{
			double diam1 = Double.parseDouble(dia1_spinner.getSelectedItem().toString());
			double dist2 = Double.parseDouble(esp1_spinner.getSelectedItem().toString());
			// Example: diam1 = 12 and dist2 = 20 give 314.159·1.44/80 = 5.6549.
			Double areq1 = ((314.159265358979 * Math.pow((diam1 / 10.0), 2))/(4 * dist2));
			// The label shows 5.65. The tests in this method use the unrounded areq1, while later
			// layers subtract the rounded label value.
			asprov1.setText(String.valueOf( Math.round(areq1 * 100) / 100d));
			String cont_no1 = "";
			// Column 3 must not exceed the first layer's area. A value equal to areq1 still passes
			// as Ok.
			for (int i = 0; i < reff + 2; i++)
			{
				if (Double.parseDouble(textos3[i].getText().toString()) <= areq1) 
				{
					textos4[i].setText("Ok");
					textos4[i].setBackgroundColor(Color.GREEN);
					textos4[i].setGravity(Gravity.CENTER_HORIZONTAL);
					textos4[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
				} else
				{
					textos4[i].setText("No");
					textos4[i].setBackgroundColor(Color.RED);
					textos4[i].setGravity(Gravity.CENTER_HORIZONTAL);
					textos4[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
					cont_no1 = "No";
				}
			}
			// On any failure the later layers are hidden and R.string.RefCorte is shown.
			// Remainders, lengths and cuant keep their earlier values, though column 4 already
			// shows the new statuses.
			if (cont_no1.equals("No"))
	        {
				fig2.setVisibility(View.GONE);
				fig3.setVisibility(View.GONE);
				fig4.setVisibility(View.GONE);
				fig5.setVisibility(View.GONE);
				fig6.setVisibility(View.GONE);
				fig7.setVisibility(View.GONE);
				fig8.setVisibility(View.GONE);
				dia2_spinner.setVisibility(View.GONE);
				dia3_spinner.setVisibility(View.GONE);
				dia4_spinner.setVisibility(View.GONE);
				dia5_spinner.setVisibility(View.GONE);
				dia6_spinner.setVisibility(View.GONE);
				dia7_spinner.setVisibility(View.GONE);
				dia8_spinner.setVisibility(View.GONE);
				esp2_textview.setVisibility(View.GONE);
				esp3_textview.setVisibility(View.GONE);
				esp4_textview.setVisibility(View.GONE);
				esp5_textview.setVisibility(View.GONE);
				esp6_textview.setVisibility(View.GONE);
				esp7_textview.setVisibility(View.GONE);
				esp8_textview.setVisibility(View.GONE);
				asprov2.setVisibility(View.GONE);
				asprov3.setVisibility(View.GONE);
				asprov4.setVisibility(View.GONE);
				asprov5.setVisibility(View.GONE);
				asprov6.setVisibility(View.GONE);
				asprov7.setVisibility(View.GONE);
				asprov8.setVisibility(View.GONE);
				aplicar2.setVisibility(View.GONE);
				aplicar3.setVisibility(View.GONE);
				aplicar4.setVisibility(View.GONE);
				aplicar5.setVisibility(View.GONE);
				aplicar6.setVisibility(View.GONE);
				aplicar7.setVisibility(View.GONE);
				aplicar8.setVisibility(View.GONE);
				ref4.setVisibility(View.GONE);
				ref5.setVisibility(View.GONE);
				ref6.setVisibility(View.GONE);
				ref7.setVisibility(View.GONE);
				ref8.setVisibility(View.GONE);
				ref9.setVisibility(View.GONE);
				ref10.setVisibility(View.GONE);
				ref11.setVisibility(View.GONE);
				ref12.setVisibility(View.GONE);
				ref13.setVisibility(View.GONE);
				ref14.setVisibility(View.GONE);
				ref15.setVisibility(View.GONE);
				ref16.setVisibility(View.GONE);
				ref17.setVisibility(View.GONE);
				long4.setVisibility(View.GONE);
				long5.setVisibility(View.GONE);
				long6.setVisibility(View.GONE);
				long7.setVisibility(View.GONE);
				long8.setVisibility(View.GONE);
				long9.setVisibility(View.GONE);
				long10.setVisibility(View.GONE);
				long11.setVisibility(View.GONE);
				long12.setVisibility(View.GONE);
				long13.setVisibility(View.GONE);
				long14.setVisibility(View.GONE);
				long15.setVisibility(View.GONE);
				long16.setVisibility(View.GONE);
				long17.setVisibility(View.GONE);
				nada20.setVisibility(View.GONE);
				nada21.setVisibility(View.GONE);
				nada22.setVisibility(View.GONE);
				nada23.setVisibility(View.GONE);
				nada24.setVisibility(View.GONE);
				nada25.setVisibility(View.GONE);
				nada26.setVisibility(View.GONE);
				nada27.setVisibility(View.GONE);
				nada28.setVisibility(View.GONE);
				nada29.setVisibility(View.GONE);
				nada30.setVisibility(View.GONE);
				nada31.setVisibility(View.GONE);
				nada32.setVisibility(View.GONE);
				nada33.setVisibility(View.GONE);
				Toast.makeText(context, R.string.RefCorte, Toast.LENGTH_SHORT).show();
	        } else
			{
				// Remainders are written only on this path. A value ≥ 0 still counts as short, so
				// an exact match shows 0.0 with No.
				String cont_no2 = "";
				for (int i = 0; i < reff + 2; i++) 
				{
					if (Double.parseDouble(asreqcuerpo[i]) - areq1 >= 0) 
					{
						textos1[i].setGravity(Gravity.CENTER_HORIZONTAL);
						textos1[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
						textos1[i].setText(String.valueOf(Math.round((Double.parseDouble(asreqcuerpo[i]) - areq1) * 100) / 100d));
						textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
						textos2[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
						textos2[i].setText("No");
						textos2[i].setBackgroundColor(Color.RED);
						cont_no2 = "No";
					} else
					{
						textos1[i].setGravity(Gravity.CENTER_HORIZONTAL);
						textos1[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
						textos1[i].setText("0");
						textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
						textos2[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
						textos2[i].setText("Ok");
						textos2[i].setBackgroundColor(Color.GREEN);
					}
				}
				// Layer two appears with dist2 copied into its spacing label, and layer two's own
				// listener reads the same spinner.
				if (cont_no2.equals("No"))
				{
					fig2.setVisibility(View.VISIBLE);
					dia2_spinner.setVisibility(View.VISIBLE);
					esp2_textview.setVisibility(View.VISIBLE);
					esp2_textview.setText(String.valueOf(dist2));
					asprov2.setVisibility(View.VISIBLE);
					aplicar2.setVisibility(View.VISIBLE);
					ref4.setVisibility(View.VISIBLE);
					ref5.setVisibility(View.VISIBLE);
					long4.setVisibility(View.VISIBLE);
					long5.setVisibility(View.VISIBLE);
					nada20.setVisibility(View.VISIBLE);
					nada21.setVisibility(View.VISIBLE);
				}else
				{
					fig2.setVisibility(View.GONE);
					dia2_spinner.setVisibility(View.GONE);
					esp2_textview.setVisibility(View.GONE);
					asprov2.setVisibility(View.GONE);
					aplicar2.setVisibility(View.GONE);
					ref4.setVisibility(View.GONE);
					ref5.setVisibility(View.GONE);
					long4.setVisibility(View.GONE);
					long5.setVisibility(View.GONE);
					nada20.setVisibility(View.GONE);
					nada21.setVisibility(View.GONE);
				}
		        boolean cerro;
		        boolean izq;
		        boolean der;
		        // cerro, der and izq are the positive-remainder flags for rows reff+1, reff and
		        // reff−1, so reff must be at least 1.
		        cerro = Double.parseDouble(textos1[reff + 1].getText().toString()) > 0;
		        der = Double.parseDouble(textos1[reff].getText().toString()) > 0;
		        izq = Double.parseDouble(textos1[reff - 1].getText().toString()) > 0;
		        if (cerro & der & izq) 
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 2");
		        	ref5.setBackgroundColor(Color.parseColor("#ffffffff"));
		        	long5.setBackgroundColor(Color.parseColor("#ffffffff"));
		        } else if (!cerro & der & izq) 
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 3");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        } else if (cerro & !der & izq)
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 4");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        } else if (cerro & der & !izq) 
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 5");
		        	ref5.setBackgroundColor(Color.parseColor("#ffffffff"));
		        	long5.setBackgroundColor(Color.parseColor("#ffffffff"));
		        } else if (!cerro & !der & izq) 
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 6");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        } else if (Double.parseDouble(textos1[reff].getText().toString()) > 0)
		        {
		        	// Reaching this branch means only row reff is positive, and the next branch
		        	// means only row reff+1 is. If none of the three is positive, fig2 keeps its
		        	// earlier text, even when layer two was shown because a row below reff−1 is
		        	// short.
		        	fig2.setText(context.getString(R.string.Fig) + " 7");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        } else if (Double.parseDouble(textos1[reff + 1].getText().toString()) > 0) 
				{
		        	fig2.setText(context.getString(R.string.Fig) + " 8");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
				}
		        // Layer one always uses references 1, 2 and 3.
		        ref1.setText("1");
		        ref2.setText("2");
		        ref3.setText("3");
		        // Example: Hm = 3, Bm = 2 and b = 0.5 give 1.2·4.5 = 5.4. With a = 0.5, long2 is
		        // also 5.4, and long3 is 1.2·2 = 2.4.
		        long1.setText(String.valueOf(Math.round((Hm + Bm - b) * 1.2 * 100) / 100d));
		        long2.setText(String.valueOf(Math.round((Hm + Bm - a) * 1.2 * 100) / 100d));
		        long3.setText(String.valueOf(Math.round(Bm * 1.2 * 100) / 100d));
		        // weight per metre of the chosen bar diameter
		        Double pesolin = 0.0;
		        // pesolin is a boxed Double that starts at 0.0 and is always replaced by one of
		        // the branches.
		        if (diam1 == 8) 
		        {
		        	pesolin = 0.395;
		        } else if (diam1 == 10)
		        {
		        	pesolin = 0.617;
		        } else if (diam1 == 12)
		        {
		        	pesolin = 0.888;
		        } else if (diam1 == 16)
		        {
		        	pesolin = 1.58;
		        } else if (diam1 == 18)
		        {
		        	pesolin = 2.0;
		        } else if (diam1 == 22)
		        {
		        	pesolin = 2.98;
		        } else
		        {
		        	pesolin = 3.85;
		        }
		        // The total is read back from the rounded texts, so it uses the two-decimal values
		        // shown: 5.4 + 5.4 + 2.4 = 13.2.
		        Double pestot = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString()) + Double.parseDouble(long3.getText().toString());
		        // Transverse counts: round(200/20) = 10 and round(250/20) = 13, with Bm = 2, Hm −
		        // h = 2.5 and dist2 = 20.
		        Double aspro2est = (double) (Math.round(Bm * 100 / dist2));
		        Double aspro2cua = (double) (Math.round((Hm - h) * 100 / dist2));
		        // Example: (13.2 + 2.4·23)·0.888 = 60.74, which over 2.625 gives 23.14, shown as
		        // 23. Dividing the long by 1 leaves it unchanged.
		        cuant.setText(String.valueOf(Math.round((pestot + (1.2 * 2 * (aspro2est + aspro2cua))) * pesolin / (((Bm * h) + ((esup + Bm - a - b) * (Hm - h) / 2)))) / 1));
		        // Layer two is blanked so its listener starts from empty second-piece cells.
		        asprov2.setText("");
		        ref4.setText("");
		        ref5.setText("");
		        long4.setText("");
		        long5.setText("");
		        // Layers three to eight are hidden, since their values depended on the first layer
		        // just replaced.
		        fig3.setVisibility(View.GONE);
				fig4.setVisibility(View.GONE);
				fig5.setVisibility(View.GONE);
				fig6.setVisibility(View.GONE);
				fig7.setVisibility(View.GONE);
				fig8.setVisibility(View.GONE);
				dia3_spinner.setVisibility(View.GONE);
				dia4_spinner.setVisibility(View.GONE);
				dia5_spinner.setVisibility(View.GONE);
				dia6_spinner.setVisibility(View.GONE);
				dia7_spinner.setVisibility(View.GONE);
				dia8_spinner.setVisibility(View.GONE);
				esp3_textview.setVisibility(View.GONE);
				esp4_textview.setVisibility(View.GONE);
				esp5_textview.setVisibility(View.GONE);
				esp6_textview.setVisibility(View.GONE);
				esp7_textview.setVisibility(View.GONE);
				esp8_textview.setVisibility(View.GONE);
				asprov3.setVisibility(View.GONE);
				asprov4.setVisibility(View.GONE);
				asprov5.setVisibility(View.GONE);
				asprov6.setVisibility(View.GONE);
				asprov7.setVisibility(View.GONE);
				asprov8.setVisibility(View.GONE);
				aplicar3.setVisibility(View.GONE);
				aplicar4.setVisibility(View.GONE);
				aplicar5.setVisibility(View.GONE);
				aplicar6.setVisibility(View.GONE);
				aplicar7.setVisibility(View.GONE);
				aplicar8.setVisibility(View.GONE);
				ref6.setVisibility(View.GONE);
				ref7.setVisibility(View.GONE);
				ref8.setVisibility(View.GONE);
				ref9.setVisibility(View.GONE);
				ref10.setVisibility(View.GONE);
				ref11.setVisibility(View.GONE);
				ref12.setVisibility(View.GONE);
				ref13.setVisibility(View.GONE);
				ref14.setVisibility(View.GONE);
				ref15.setVisibility(View.GONE);
				ref16.setVisibility(View.GONE);
				ref17.setVisibility(View.GONE);
				long6.setVisibility(View.GONE);
				long7.setVisibility(View.GONE);
				long8.setVisibility(View.GONE);
				long9.setVisibility(View.GONE);
				long10.setVisibility(View.GONE);
				long11.setVisibility(View.GONE);
				long12.setVisibility(View.GONE);
				long13.setVisibility(View.GONE);
				long14.setVisibility(View.GONE);
				long15.setVisibility(View.GONE);
				long16.setVisibility(View.GONE);
				long17.setVisibility(View.GONE);
				nada22.setVisibility(View.GONE);
				nada23.setVisibility(View.GONE);
				nada24.setVisibility(View.GONE);
				nada25.setVisibility(View.GONE);
				nada26.setVisibility(View.GONE);
				nada27.setVisibility(View.GONE);
				nada28.setVisibility(View.GONE);
				nada29.setVisibility(View.GONE);
				nada30.setVisibility(View.GONE);
				nada31.setVisibility(View.GONE);
				nada32.setVisibility(View.GONE);
				nada33.setVisibility(View.GONE);
			}
		}	
	}
}
