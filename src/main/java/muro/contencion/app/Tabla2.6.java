package muro.contencion.app;

import static java.lang.Double.parseDouble;
import static java.lang.Math.pow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

class Tabla2{
  /**
   * Each column holds up to 1000 rows. The loops reach index reff+1, so reff must stay below 999.
   */
  TextView[] textos0 = new TextView[1000];
  TextView[] textos1 = new TextView[1000];
  TextView[] textos2 = new TextView[1000];
  TextView[] textos3 = new TextView[1000];
  TextView[] textos4 = new TextView[1000];

  /*
   * Reads the diameter and spacing choices, computes the provided steel area and
   * the quantity of steel, and shows or hides the following rows of the table.
   */
  class Buttons4OnClickListener implements View.OnClickListener {
    Context context;
    String[] asreqcuerpo;
      double Hm;
      double Bm;
      double a;
      double b;
      double h;
      double esup;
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
     * reff, cont and the dimensions are copied as values when the listener is built, so later
     * changes to them in the caller do not reach it. The views and arrays are shared references.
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
      // The constant is 100·π, so this is the bar area π(d/10)²/4 times 100/es4. For d = 12 and
      // es4 = 20 it gives 314.159·1.44/80 = 5.65.
      double asp4=(314.159265358979*pow(as4/10,2)/(4*es4));
      // The value is rounded to two decimals, for example 5.6549 becomes 5.65. The unrounded asp4
      // is used below, while rows 1 to 3 are read back from their rounded text.
      asprov4.setText(String.valueOf((double)Math.round(asp4*100)/100));

      //altura de calculo donde el acero requerido ya queda cubierto
      double hcal1=Hm;
      // The last row hh whose remainder after rows 1 to 3 rounds to zero or below sets hcal1, so
      // later matches overwrite earlier ones. If no row matches, hcal1 stays Hm. Only rows below
      // reff are checked, and asp4 is not subtracted here.
      for(int hh=0; hh<reff; hh++){
        if((double)Math.round((parseDouble(asreqcuerpo[hh])-parseDouble(asprov1.getText().toString())-parseDouble(asprov2.getText().toString())-parseDouble(asprov3.getText().toString()))*100)/100<=0){
          hcal1=Hm-parseDouble(textos0[hh].getText().toString());
        }
      }

      // This becomes "No" if any of the reff+2 rows still lacks steel, and that decides whether
      // row 5 is shown.
      String respu="";
      //actualizacion de la columna asreq con la resta
      for(int kk=0; kk<reff+2; kk++){
        // asreqcuerpo, textos1 and textos2 need at least reff+2 entries. Any text that does not
        // parse throws NumberFormatException. A remainder of exactly zero still counts as "No",
        // because the test is >= 0 on the unrounded value.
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
        // Row 5 reuses the spacing chosen here.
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


      // The figure is chosen from the last three rows (reff-1, reff, reff+1), so reff must be at
      // least 1. The remainders shown are never negative. If all three are zero, no branch applies
      // and fig5 keeps its earlier text.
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
      }else if((parseDouble(textos1[reff-1].getText().toString())>0)){
        fig5.setText(context.getString(R.string.Fig) + " 8");
        ref11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
        long11.setBackgroundColor(Color.parseColor("#81AAAAAA"));
      }

      //cambios 4 fila del armadden
      if(fig4.getText().equals(context.getString(R.string.Fig) + " 2")){
        ref8.setText("4");
        ref9.setText("5");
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
        // Exact comparison works because the diameters come from parsed spinner labels. Any
        // diameter not listed gets 3.85.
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

      double ref8Cuant,ref9Cuant,ref10Cuant,ref11Cuant,ref12Cuant;
      // When long3 is empty, long1 and long2 are two separate references. When it is filled, long1
      // and long2 together form reference 8 and long3 is reference 9. An empty long1, long2,
      // long4, long6 or long8 throws on parse.
      if(long3.getText().toString().isEmpty()){
        ref8Cuant=parseDouble(long1.getText().toString());
        ref9Cuant=parseDouble(long2.getText().toString());
      }else{
        ref8Cuant=parseDouble(long1.getText().toString())+parseDouble(long2.getText().toString());
        ref9Cuant=parseDouble(long3.getText().toString());
      }
      ref10Cuant=long5.getText().toString().isEmpty()?parseDouble(long4.getText().toString()):parseDouble(long4.getText().toString())+parseDouble(long5.getText().toString());
      ref11Cuant=long7.getText().toString().isEmpty()?parseDouble(long6.getText().toString()):parseDouble(long6.getText().toString())+parseDouble(long7.getText().toString());
      ref12Cuant=long9.getText().toString().isEmpty()?parseDouble(long8.getText().toString()):parseDouble(long8.getText().toString())+parseDouble(long9.getText().toString());

      // Number of bars at spacing es4 along Bm and along Hm-h. For Bm = 2 and es4 = 20 this gives
      // 10. Both counts are scaled by 1.2 and doubled, then weighed with the first diameter.
      double lr11=(double)Math.round(Bm*100/es4);
      double lr12=(double)Math.round((Hm-h)*100/es4);
      double pr=(ref8Cuant+ref9Cuant+(lr11+lr12)*1.2*2)*peso[0]+(ref10Cuant)*peso[1]+(ref11Cuant)*peso[2]+(ref12Cuant)*peso[3];
      // Total weight is divided by the section area: a trapezoid of height Hm-h with widths esup
      // and Bm-a-b, plus the base Bm·h. If that area is zero, Math.round gives 0 for NaN or
      // Long.MAX_VALUE for infinity.
      cuant.setText(String.valueOf((Math.round(pr/(((double)Hm-(double)h)*((double)esup+(double)Bm-(double)a-(double)b)/2+(double)Bm*(double)h)))));

      //dejo en blanco asprov5 y las referencias y longitudes de esa fila, y oculto las filas siguientes
      asprov5.setText("");
      ref10.setText("");
      ref11.setText("");
      long10.setText("");
      long11.setText("");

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
}
