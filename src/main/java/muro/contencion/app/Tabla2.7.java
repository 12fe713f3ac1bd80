package muro.contencion.app;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

class Tabla2 {
    /**
     * Buttons3OnClickListener declares its own fields with these names, which shadow these arrays
     * inside it.
     */
    TextView[] textos0=new TextView[1000];
    TextView[] textos1=new TextView[1000];
    TextView[] textos2=new TextView[1000];
    TextView[] textos3=new TextView[1000];
    TextView[] textos4=new TextView[1000];

    /**
     * Click handler for the third bar set. It computes asprov3, marks each row Ok or No, shows the
     * fourth set if any row falls short, picks its figure, and writes lengths and the steel ratio
     * into cuant.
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
         * Doubles and ints are copied when the listener is built, so later changes to Hm, Bm, a,
         * b, h, esup or reff do not reach it.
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
            // Spinner items and the asprov1/asprov2 texts must be numeric strings, or parseDouble
            // throws.
            double dia1=Double.parseDouble(dia1_spinner.getSelectedItem().toString());
            double dia2=Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double dia3=Double.parseDouble(dia3_spinner.getSelectedItem().toString());
            double []rl1={dia1,dia2,dia3};
            double esp1= Double.parseDouble(esp1_spinner.getSelectedItem().toString());
            // 314.159265358979 is 100*pi, so this is pi*(dia3/10)^2/4 scaled by 100/esp1. For
            // example, dia3=12 and esp1=20 give 314.159*1.44/80 = 5.65.
            double A1=(314.159265358979*Math.pow((dia3/10),2))/(4*esp1);
            asprov3.setText(String.valueOf((Math.round(A1*100.0))/100.0));
            double Mcal1=Hm;
            // Mcal1 ends as Hm minus textos0 of the last row among the first reff whose rounded
            // residual after asprov1 and asprov2 is <= 0. Later matches overwrite earlier ones,
            // and with no match it stays Hm.
            for (int i=0; i <reff; i++) {
                if (((Math.round(((Double.parseDouble(asreqcuerpo[i])-Double.parseDouble(asprov1.getText().toString())-Double.parseDouble(asprov2.getText().toString()))*100.0))/100.0)<=0)==true){
                    Mcal1 =(Hm- Double.parseDouble(textos0[i].getText().toString()));
                }
            }
            String falla = "";
            // Runs through index reff+1, so asreqcuerpo needs at least reff+2 entries. Unlike the
            // loop above, this one also subtracts A1 and tests the unrounded value with >=, so a
            // residual of exactly 0 is still marked No and written as 0.0.
            for (int i=0; i < reff +2; i++) {
                if (((Double.parseDouble(asreqcuerpo[i])-Double.parseDouble(asprov1.getText().toString())-Double.parseDouble(asprov2.getText().toString())-A1)>=0)==true){
                    textos1[i].setText(String.valueOf((Math.round((Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString())-A1) * 100.0)) / 100.0));
                    // 4 is View.TEXT_ALIGNMENT_CENTER, and gravity 1 is Gravity.CENTER_HORIZONTAL.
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

            // falla is set by any failing row and never cleared inside the loop. One No among all
            // rows reveals the fourth set of controls, prefilled with spacing esp1.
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
            // These indices need reff >= 1. Each text is either "0" or a residual rounded to two
            // decimals, so a residual under 0.005 also reads as 0 here.
            double UN=Double.parseDouble(textos1[reff].getText().toString());
            double C8=Double.parseDouble(textos1[reff-1].getText().toString());
            // If all three are 0, no branch runs, and fig4 text and the ref9/long9 backgrounds
            // keep whatever an earlier click set.
            if (NC>0 & UN>0 & C8>0)
            {
                fig4.setText(context.getString(R.string.Fig)+" 2");
                // "#ffffffff" is opaque white. "#81AAAAAA" below is a translucent grey with alpha
                // 0x81.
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
                fig4.setText(context.getString(R.string.Fig)+" 7");
                ref9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }
            else if (C8>0)
            {
                fig4.setText(context.getString(R.string.Fig)+" 8");
                ref9.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long9.setBackgroundColor(Color.parseColor("#81AAAAAA"));

            }

            // These lengths follow fig3, which this listener never sets, not the fig4 chosen
            // above. Each is multiplied by 1.2 and rounded to two decimals. For Fig 2 with
            // Mcal1=2, Bm=1.5, a=0.3 and b=0.4, that gives 2.8*1.2 = 3.36.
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
            // Maps bar diameter to nominal mass per metre, for example 8 to 0.395 and 10 to 0.617.
            // Any diameter not listed, such as 14 or 20, gets 3.85. Only rdh[0..2] are filled.
            // Exact == comparison works because the values come parsed from spinner text.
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
            // long3, long5 and long7 are optional and skipped when blank. long1, long2, long4 and
            // long6 must hold numbers or parseDouble throws.
            double acemt;
            if (long3.getText().toString().isEmpty())
            {acemt = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());}
            else {acemt = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString())+Double.parseDouble(long3.getText().toString());}
            double acemu=long5.getText().toString().isEmpty()?Double.parseDouble(long4.getText().toString()):Double.parseDouble(long4.getText().toString())+Double.parseDouble(long5.getText().toString());
            double acemd=long7.getText().toString().isEmpty()?Double.parseDouble(long6.getText().toString()):Double.parseDouble(long6.getText().toString())+Double.parseDouble(long7.getText().toString());
            // Bar counts at spacing esp1. Hm=3, h=0.4 and esp1=20 give round(260/20) = 13. ancho
            // with Bm=1.5 gives round(7.5) = 8, since Math.round rounds halves up.
            double bfvd=Math.round(((Hm-h)*100.0)/esp1);
            double ancho=Math.round((Bm*100.0)/esp1);
            // The counted bars are 1.2 long each and taken twice, then the summed lengths are
            // added. Each group is weighted by its own diameter's mass: dia1 first, then dia2 and
            // dia3.
            double vol=((ancho+bfvd)*1.2*2+acemt)*rdh[0]+acemu*rdh[1]+acemd*rdh[2];
            // Divides the steel weight by the section area Bm*h plus (Hm-h)*(esup+Bm-a-b)/2. If
            // that area is 0, the quotient is infinite or NaN, and Math.round then returns
            // Long.MAX_VALUE, Long.MIN_VALUE or 0 instead of throwing.
            long voluB=Math.round((vol/(Bm*h+((Hm-h))*(esup+Bm-a-b)/2)));
            cuant.setText(String.valueOf(voluB));
            // Clears the fourth-stage outputs and hides stages five to eight, so their results
            // must be recomputed after this click. Only nada26 onward are hidden; nada24 and
            // nada25 follow the Ok/No result above.
            asprov4.setText("");//limpio
            ref8.setText("");
            ref9.setText("");
            long8.setText("");
            long9.setText("");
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
}
