package muro.contencion.app;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

//clase para la construccion de la tabla 2 de CALCULO
class Tabla2
{
    /**
     * Rows are addressed up to reff+1, so reff must stay below 999 with these sizes.
     */
    TextView [] textos0 = new TextView[1000];
    TextView []textos1= new TextView[1000];
    TextView [] textos2= new TextView[1000];
    TextView [] textos3= new TextView[1000];
    TextView [] textos4= new TextView[1000];

    /**
     * Click handler that computes figure 7's steel, marks each row Ok/No, sets up figure 8 and the
     * weight ratio. Hm, Bm, a, b, h, esup and reff are primitive copies taken at construction, so
     * later changes need a new listener.
     */
    class Buttons7OnClickListener implements View.OnClickListener{

        Context context;
        TextView fig7, fig8, esp7_textview, esp8_textview,ref14,ref15,ref16,ref17,
                long1,long2,long3,long4,long5,long6,long7,long8,long9,long10,long11,long12,long13,long14,long15,long16,long17,
                nada32,nada33,asprov1,asprov2,asprov3,asprov4,asprov5,asprov6,asprov7,asprov8;
        Spinner dia1_spinner,dia2_spinner,dia3_spinner,dia4_spinner,dia5_spinner, dia6_spinner, dia7_spinner, dia8_spinner, esp1_spinner;
        int reff,cont;
        String  [] asreqcuerpo;
        double Hm,Bm,a,b,h,esup;
        Button aplicar8;
        TextView cuant;
        /**
         * These arrays come from the constructor and hide the outer class's fields of the same
         * name.
         */
        TextView [] textos0;
        TextView []textos1;
        TextView [] textos2;
        TextView [] textos3;
        TextView [] textos4;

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
         * Every spinner item must parse as a number, or parseDouble throws before anything is
         * updated.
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

            // Index order must match kgm and the length groups below: dia[0] weighs long123, and
            // so on up to dia[6], which weighs long1415. dia8 is not read here.
            double[] dia = new double[7];
            dia[0] = dia1;
            dia[1] = dia2;
            dia[2] = dia3;
            dia[3] = dia4;
            dia[4] = dia5;
            dia[5] = dia6;
            dia[6] = dia7;

            double esp1 = Double.parseDouble(esp1_spinner.getSelectedItem().toString());

            //CALCULO DEL AREA PROVISTA POR LA FIGURA 7

            double asreq8 = 314.159265358979 * Math.pow(dia7/10,2)/(4*esp1);

            // Steel area per metre for figure 7. Diameter in mm is divided by 10 to give cm, and
            // 314.159… is 100·π, so this is π·d²/4 · 100/esp1. For example, dia7 = 12 and esp1 =
            // 20 give 314.159·1.44/80 = 5.65.
            asprov7.setText(String.valueOf(Math.round(asreq8*100)/100.));        //Redondeo a dos cifras decimales

            //Altura reducida en los tramos donde el armado provisto ya cubre el requerido
            double hCuerpo = Hm;
            // Only the last row within reff whose rounded residual is zero or less sets hCuerpo,
            // because later matches overwrite earlier ones. If no row matches, hCuerpo stays Hm.
            for (int i = 0; i < reff; i++)
            {
                // The residual subtracts only asprov1 to asprov6. Figure 7's own area is compared
                // separately as asreq8. Every one of those fields must hold parseable text, or
                // parseDouble throws.
                double resta0 = Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString())- Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString());
                // Rounding to two decimals first means a residual below 0.005 counts as covered.
                if (Math.round(100*resta0)/100. <= 0)
                { hCuerpo = Hm - Double.parseDouble(textos0[i].getText().toString());
                }
            }

            String caso0a = "";
            // Checks two rows past reff, so asreqcuerpo, textos1 and textos2 must each hold at
            // least reff+2 entries.
            for (int i = 0; i < reff + 2; i++)
            {
                double resta0 = Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString())- Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString());

                // Compared unrounded. A residual exactly equal to asreq8 still counts as "No".
                if (resta0 - asreq8 >= 0)
                {
                    textos1[i].setText(String.valueOf(Math.round(100 * (Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString()) - asreq8)) / 100.));
                    textos1[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setText("No");
                    textos2[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setBackgroundColor(Color.RED);
                    textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    // caso0a is never reset inside the loop. One failing row is enough to show the
                    // figure 8 controls.
                    caso0a = "No";
                } else
                    {
                    // Written as "0" so the == 0 tests below can parse it.
                    textos1[i].setText("0");
                    textos1[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos1[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setText("Ok");
                    textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos2[i].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[i].setBackgroundColor(Color.GREEN);
                }
            }

            if (caso0a.equals("No"))
            {
                fig8.setVisibility(View.VISIBLE);
                dia8_spinner.setVisibility(View.VISIBLE);
                esp8_textview.setVisibility(View.VISIBLE);
                // Figure 8 takes the same spacing as the one chosen in esp1_spinner.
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

            // Picks figure 8 from which of the last three rows (reff-1, reff, reff+1) still need
            // steel. It reads back the text written in the loop above, so that loop must run
            // first. The single & evaluates and parses all three. reff must be at least 1. If none
            // of the branches matches, fig8 keeps its previous label.
            if ((Double.parseDouble(textos1[reff + 1].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0))
            {
                fig8.setText(context.getString(R.string.Fig) + " 2");
                // ref17 and long17 get white for figures 2 and 5 and translucent grey for the
                // rest.
                ref17.setBackgroundColor(Color.parseColor("#ffffffff"));          //Color Blanco
                long17.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            else if ((Double.parseDouble(textos1[reff + 1].getText().toString()) == 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0))
            {
                fig8.setText(context.getString(R.string.Fig) + " 3");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));          //Color Gris Transparente
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if ((Double.parseDouble(textos1[reff + 1].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) == 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0))
            {
                fig8.setText(context.getString(R.string.Fig) + " 4");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));          //Color Gris Transparente
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if ((Double.parseDouble(textos1[reff + 1].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) > 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) == 0))
            {
                fig8.setText(context.getString(R.string.Fig) + " 5");
                ref17.setBackgroundColor(Color.parseColor("#ffffffff"));          //Color Blanco
                long17.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            else if ((Double.parseDouble(textos1[reff + 1].getText().toString()) == 0)&
                    (Double.parseDouble(textos1[reff].getText().toString()) == 0)&
                    (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0))
            {
                fig8.setText(context.getString(R.string.Fig) + " 6");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));          //Color Gris Transparente
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (Double.parseDouble(textos1[reff].getText().toString())> 0)
                {       fig8.setText(context.getString(R.string.Fig) + " 7");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA")); }
            else if (Double.parseDouble(textos1[reff - 1].getText().toString())> 0)
                { fig8.setText(context.getString(R.string.Fig) + " 8");
                ref17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long17.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }

            // Matches fig7's label text exactly, built the same way as the labels set on fig8, so
            // the resource string and " n" format must stay identical.
            if (fig7.getText().equals(context.getString(R.string.Fig) + " 2"))
            {
                ref14.setText(String.valueOf(4));
                ref15.setText(String.valueOf(5));
                // Lengths are 1.2 times the dimension, rounded to two decimals. For example,
                // hCuerpo = 3, Bm = 2, a = 0.3 and b = 0.4 give 1.2·4.3 = 5.16.
                long14.setText(String.valueOf(Math.round(100*(1.2 * (hCuerpo + Bm - a - b)))/100.));
                // ref15 and long15 are written only for figures 2 and 5. In the other cases they
                // keep whatever they held before.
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
            // Unit weight in kg/m per diameter in mm. Any diameter not listed falls to 3.85. Exact
            // == works because the spinner values parse to whole numbers.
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
            // An empty long3 means only two lengths for the first bar. A non-empty field must
            // parse as a number.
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
            // Adds long15 only when it has text. An empty field means a single row.
            if (long15.getText().toString().isEmpty())
                long1415 = Double.parseDouble(long14.getText().toString());
            else// Si dos filas
                long1415 = Double.parseDouble(long14.getText().toString()) + Double.parseDouble(long15.getText().toString());

            //CUANTIA = Peso de todo el acero/ Volumen de hormigon

            double Beq = Math.round((Bm*100.)/esp1);
            // Bar counts along the base and the stem at spacing esp1. For example, Bm = 2 and esp1
            // = 20 give Beq = round(200/20) = 10.
            double Deq = Math.round(((Hm-h)*100.)/esp1);

            // Cuantía: total steel weight divided by the section area. The section is a trapezoid
            // of height Hm-h with parallel sides esup and Bm-a-b, plus a Bm·h rectangle. The extra
            // 1.2·(Beq+Deq)·2 metres are weighed with the first diameter. The result is rounded to
            // a whole number.
            cuant.setText(String.valueOf(Math.round((((long123 + 1.2*(Beq+Deq)*2)*kgm[0])+(long45*kgm[1])+(long67*kgm[2])+(long89*kgm[3])+(long1011*kgm[4])+(long1213*kgm[5])+(long1415*kgm[6]))/((Hm-h)*(esup+Bm-a-b)/2 + Bm*h)))) ;

            // Clears figure 8's results on every click, so they show only after figure 8's own
            // button is pressed again.
            asprov8.setText("");
            ref16.setText("");
            ref17.setText("");
            long16.setText("");
            long17.setText("");
        }
    }
}
