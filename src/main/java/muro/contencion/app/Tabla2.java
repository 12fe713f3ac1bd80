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

/**
 * Builds the rows of one TableLayout. Every added row is appended both to the layout and to filas,
 * and FILAS counts them, header included.
 */
class Tabla2 {
    private Activity actividad;
    private TableLayout tablavolc;
    private Resources rs;
    private int COLUMNAS;
    private int FILAS;
    private ArrayList<TableRow> filas;

    public Tabla2 (Activity actividad, TableLayout tablavolc){
        this.actividad = actividad;
        this.tablavolc = tablavolc;
        rs = this.actividad.getResources();
        this.COLUMNAS = 0;
        this.FILAS = 0;
        this.filas = new ArrayList<TableRow>();
    }


    /**
     * Adds one header cell per entry of recursos, so the header has recursos.length columns. An
     * empty array still adds an empty row and counts it.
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
            texto.setGravity(Gravity.CENTER_HORIZONTAL);
            texto.setLayoutParams(layoutCelda);
            texto.setBackgroundColor(Color.parseColor("#CDDC39"));
            texto.setTextColor(Color.parseColor("#000000"));
            nuevaFila.addView(texto);
        }
        tablavolc.addView(nuevaFila);
        filas.add(nuevaFila);
        FILAS++;
    }

    /**
     * Adds a plain data row with one cell per list entry. The cells are not kept anywhere, unlike
     * those of agregarFilaTabla2.
     */
    public void agregarFilaTabla (ArrayList<String> recursos){
        TableRow.LayoutParams parametrosFila = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        TableRow nuevaFila = new TableRow(actividad);
        nuevaFila.setLayoutParams(parametrosFila);
        nuevaFila.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        for (int i = 0; i < recursos.size(); i++) {
            TextView texto = new TextView(actividad);
            TableRow.LayoutParams layoutCelda = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
            texto.setText(String.valueOf(recursos.get(i)));
            texto.setBackgroundColor(Color.parseColor("#ffffffff"));
            texto.setGravity(Gravity.CENTER_VERTICAL);
            texto.setGravity(Gravity.CENTER_HORIZONTAL);
            // setMinHeight takes pixels, so the row height varies with screen density.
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
        TableRow.LayoutParams parametrosFila1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        TableRow nuevaFila;
        nuevaFila = new TableRow(actividad);
        nuevaFila.setLayoutParams(parametrosFila1);
        nuevaFila.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


        TextView texto1;
        texto1 = new TextView(actividad);
        TableRow.LayoutParams layoutCelda1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
        texto1.setText(String.valueOf(recursos.get(0)));
        texto1.setBackgroundColor(Color.parseColor("#ffffffff"));
        texto1.setGravity(Gravity.CENTER_VERTICAL);
        texto1.setGravity(Gravity.CENTER_HORIZONTAL);
        texto1.setMinHeight(90);
        texto1.setLayoutParams(layoutCelda1);
        // Each cell is kept at index pos of its column array. Placing the same pos again
        // overwrites the earlier cell.
        textos0[pos]=texto1;
        nuevaFila.addView(texto1);


        TextView texto2;
        texto2 = new TextView(actividad);
        TableRow.LayoutParams layoutCelda2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,1);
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
        // The third and fifth cells go into textos2 and textos4, the two columns that the btn9
        // handler checks for "No".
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
        texto5.setBackgroundColor(Color.RED);
        texto5.setGravity(Gravity.CENTER_VERTICAL);
        texto5.setGravity(Gravity.CENTER_HORIZONTAL);
        texto5.setMinHeight(90);
        texto5.setLayoutParams(layoutCelda5);
        textos4[pos]=texto5;
        nuevaFila.addView(texto5);




        // setOnClickListener replaces any earlier listener, so after several rows each button acts
        // with the cant, pos and values of the row added last. The arrays are passed by reference,
        // so a handler sees cells stored after it was set.
        btn1.setOnClickListener(new Tabla2.Buttons1OnClickListener(actividad,hs1,hs2, hs3, hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6, spinner73, spinner75,spinner8,spinner9, t15,t16,t17,t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn2,btn3,btn4,btn5,btn6,btn7,btn8,t30,t31,t32,t33,t34,t35,t36,t37,t38,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t64,t65,t66,t67,t68,t69,t70,t71,t72,t73,t74,t75,t76,t77,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn2.setOnClickListener(new Tabla2.Buttons2OnClickListener(actividad,hs1,hs2, hs3, hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t15,t16,t17,t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn3,btn4,btn5,btn6,btn7,btn8,t33,t34,t35,t36,t37,t38,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t66,t67,t68,t69,t70,t71,t72,t73,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn3.setOnClickListener(new Tabla2.Buttons3OnClickListener(actividad,hs2, hs3, hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t16,t17,t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn4,btn5,btn6,btn7,btn8,t35,t36,t37,t38,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t68,t69,t70,t71,t72,t73,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn4.setOnClickListener(new Tabla2.Buttons4OnClickListener(actividad,hs3, hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t17,t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn5,btn6,btn7,btn8,t37,t38,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t70,t71,t72,t73,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn5.setOnClickListener(new Tabla2.Buttons5OnClickListener(actividad,hs4, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t18,t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn6,btn7,btn8,t39,t40,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t72,t73,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn6.setOnClickListener(new Tabla2.Buttons6OnClickListener(actividad, hs5, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t19,t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn7,btn8,t41,t42,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t74,t75,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn7.setOnClickListener(new Tabla2.Buttons7OnClickListener(actividad, hs6,hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t20,t21,t22,t23,t24,t25,t26,t27,t28,t29,btn8,t43,t44,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,t76,t77,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn8.setOnClickListener(new Tabla2.Buttons8OnClickListener(actividad, hs7,spinner1, spinner2, spinner3, spinner5, spinner6,spinner73, spinner75, spinner8,spinner9, t21,t22,t23,t24,t25,t26,t27,t28,t29,t45,t46,t47,t48,t49,t50,t51,t52,t53,t54,t55,t56,t57,t58,t59,t60,t61,t62,t63,textos0,textos1,textos2,textos3, textos4, cant, pos, col,hm2,mt1,mt2,mt3,ns,ng,t88));
        btn9.setOnClickListener(new Tabla2.Buttons9OnClickListener(actividad, textos2, textos4,cant,g,f, t88,hm2,cantidad1,cantidad2,cantidad3,cl, M));


        tablavolc.addView(nuevaFila);
        filas.add(nuevaFila);
        FILAS++;}

    /**
     * Shows the string R.string.SinCon on cl, with its text tinted and centered.
     */
    public void snackbarfuncion (ConstraintLayout cl){
        Snackbar mySnackbar = Snackbar.make(cl,R.string.SinCon, Toast.LENGTH_SHORT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) mySnackbar.getView();
        TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFCDD2"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        mySnackbar.show();}

    /**
     * Field initializers run before the constructor body, so these arrays exist before any row is
     * added. A slot stays null until a row with that pos is stored.
     */
    TextView [] textos0 = new TextView[1000];
    TextView [] textos1 = new TextView[1000];
    TextView [] textos2 = new TextView[1000];
    TextView [] textos3 = new TextView[1000];
    TextView [] textos4 = new TextView[1000];

    /**
     * Checks the kept columns and, if no row holds "No", opens Main53Activity with a concrete and
     * steel description and the quantities in the extras.
     */
    class Buttons9OnClickListener implements View.OnClickListener {
        Context context;
        TextView [] textos2;
        TextView [] textos4;
        String hor;
        String ace;
        int reff;
        TextView cuant;
        double Hm;
        double cantidad1;
        double cantidad2;
        double cantidad3;
        ConstraintLayout layout;
        String suscripcion;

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

        @Override
        public void onClick(View v) {
            String error="";
            // Scans indices 0 to reff+1, so reff = 3 checks five rows. Each of those slots must be
            // filled in both arrays. The single | evaluates both sides, so a null in either array
            // throws.
            for (int x=0;x<reff+2;x++){
                // alguna fila marcada como "No"
                if(textos2[x].getText().toString().equals("No") | textos4[x].getText().toString().equals("No") ){
                    error="0";
                }
            }

            // A single "No" in any scanned row blocks the whole action.
            if(error.equals("0")){
                Toast.makeText(context,R.string.Elerefprov, Toast.LENGTH_SHORT).show();

            }
            else{

                Intent intent=new Intent(context, Main53Activity.class);
                // hor must parse as a number, or this throws. Its tenth is rounded, so "250" gives
                // "G-25" and "255" gives "G-26".
                String h1= String.valueOf(Math.round(Double.parseDouble(hor)/10));
                String acero;
                // Only "2800" and "4200" map to a named grade. Any other value is shown as "A-"
                // followed by the raw text.
                if(ace.equals("2800")){
                    acero= "A440-280H";
                }
                else if(ace.equals("4200")){
                    acero= "A630-420H";
                }
                else{
                    acero="A-"+ace;
                }
                String hm=context.getString(R.string.HA)+" G-"+h1+" / "+acero+", "+context.getString(R.string.Cuantia)+": "+cuant.getText().toString() +"[kg/m³]";
                intent.putExtra("horm",hm);

                // These unit labels go with cantidad1 to cantidad3, in that order.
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
                // cuant must hold numeric text here. It appears as text in "horm" and as a number
                // in "cuant", so both show the same value.
                intent.putExtra("cuant",Double.parseDouble(cuant.getText().toString()));

                // suscripcion must not be null, or equals throws. Only the exact value "NO" goes
                // through the connectivity check. Any other value starts the activity at once.
                if(!suscripcion.equals("NO")){
                    //go directos
                    intent.putExtra("suscripcion",suscripcion);
                    context.startActivity(intent);
                }
                else{

                    // The same intent is passed in and handed back as intent2, which gets the
                    // suscripcion extra before the start. Without a connection only the snackbar
                    // is shown and nothing starts.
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

                    ci.execute();}

            }

        }


    }}
