package muro.contencion.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

class Tabla2 {

    /**
     * The listener declares its own fields with these names, which shadow these arrays. onClick
     * only uses the arrays passed to its constructor.
     */
    TextView[] textos0 = new TextView[1000];
    TextView[] textos1 = new TextView[1000];
    TextView[] textos2 = new TextView[1000];
    TextView[] textos3 = new TextView[1000];
    TextView[] textos4 = new TextView[1000];


    /**
     * The doubles and reff/cont are copied at construction, so later changes to their sources are
     * not seen. The TextViews and spinners are read at click time.
     */
    class Buttons8OnClickListener implements View.OnClickListener {

        Context context;
        TextView fig8;
        TextView esp8_textview;
        TextView asprov1,  asprov2,  asprov3,  asprov4,  asprov5,  asprov6,  asprov7,  asprov8;
        TextView ref16, ref17;
        int cont;

        String[] asreqcuerpo;

        double Hm, Bm, a, b, h,esup;

        TextView cuant;

        Spinner dia1_spinner, dia2_spinner, dia3_spinner, dia4_spinner, dia5_spinner, dia6_spinner, dia7_spinner, dia8_spinner, esp1_spinner;

        TextView long1, long2, long3, long4, long5, long6, long7, long8, long9, long10, long11, long12, long13, long14, long15, long16, long17;
        TextView[] textos0, textos1, textos2, textos3, textos4;
        int reff;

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

        @Override
        public void onClick(View view) {

            // Every spinner entry must parse as a number, or parseDouble throws
            // NumberFormatException.
            double d1 = Double.parseDouble(dia1_spinner.getSelectedItem().toString());
            double d2 = Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double d3 = Double.parseDouble(dia3_spinner.getSelectedItem().toString());
            double d4 = Double.parseDouble(dia4_spinner.getSelectedItem().toString());
            double d5 = Double.parseDouble(dia5_spinner.getSelectedItem().toString());
            double d6 = Double.parseDouble(dia6_spinner.getSelectedItem().toString());
            double d7 = Double.parseDouble(dia7_spinner.getSelectedItem().toString());
            double d8 = Double.parseDouble(dia8_spinner.getSelectedItem().toString());

            double[] dias = new double[]{d1, d2, d3, d4, d5, d6, d7, d8};


            double esp1 = Double.parseDouble(esp1_spinner.getSelectedItem().toString());
            // Equals the area of a circle of diameter d8/10 times 100/esp1. For example, d8 = 12
            // and esp1 = 20 gives 314.159 × 1.44 / 80 ≈ 5.65. An esp1 of 0 gives Infinity.
            double asprovd = (314.159265358979 * Math.pow(d8 / 10.0, 2)) / (4 * esp1);
            // Multiplying by 100, rounding and dividing by 100 keeps two decimals. The same idiom
            // is used for every length below.
            asprov8.setText(String.valueOf((double) Math.round(asprovd * 100) / 100));


            double hspTopNuevo = Hm;

                // Bar 8 (asprovd) is left out of this check. There is no break, so the last j
                // whose remainder reaches zero or below decides hspTopNuevo. If no j qualifies,
                // hspTopNuevo stays Hm.
                for (int j = 0; j < reff; j++) {
                    // Rounding to two decimals before the comparison makes a floating residue such
                    // as 1e-15 count as zero.
                    double resto = (double) Math.round(100 * (Double.parseDouble(asreqcuerpo[j]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString())
                            - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString())
                            - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString())
                            - Double.parseDouble(asprov7.getText().toString()))) / 100;

                    if (resto <= 0) {
                        hspTopNuevo = Hm - Double.parseDouble(textos0[j].getText().toString());
                    }

                }

                String mostrar = "";


                // This reads indices up to reff + 1, so asreqcuerpo and textos1/textos2 need at
                // least reff + 2 entries.
                for (int k = 0; k < reff + 2; k++) {


                    // Unlike resto above, this value is not rounded, and it also subtracts
                    // asprovd.
                    double restoConBarra = (Double.parseDouble(asreqcuerpo[k]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString())
                            - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString())
                            - Double.parseDouble(asprov5.getText().toString()) - Double.parseDouble(asprov6.getText().toString())
                            - Double.parseDouble(asprov7.getText().toString()) - asprovd);

                    // Once set, mostrar is never cleared. One row still short blocks the results,
                    // even though the negative rows after it are still marked Ok.
                    if (restoConBarra >= 0) {
                        mostrar = "0";

                    } else {

                        textos1[k].setText("0");
                        textos1[k].setGravity(Gravity.CENTER_HORIZONTAL);
                        textos1[k].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textos2[k].setText("Ok");
                        textos2[k].setGravity(Gravity.CENTER_HORIZONTAL);
                        textos2[k].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textos2[k].setBackgroundColor(Color.GREEN);

                    }

                }


                // When any row is short, only the toast is shown. Lengths and cuant keep their
                // previous contents.
                if (mostrar.equals("0")) {
                    Toast.makeText(context, R.string.Redref, Toast.LENGTH_SHORT).show();
                } else {

                    // The figure label chooses the reference numbers and the 1.2 × dimension
                    // lengths. For example, with hspTopNuevo = 3, Bm = 2, a = 0.5 and b = 0.3,
                    // long16 becomes 1.2 × 4.2 = 5.04. Branches that set only long16 leave long17
                    // as it was, and l10 below adds long17 whenever it is not empty.
                    if (fig8.getText().equals(context.getString(R.string.Fig) + " 2")) {
                        ref16.setText("4");
                        ref17.setText("5");
                        double le8a = (double) Math.round(100 * (1.2 * (hspTopNuevo + Bm - a - b))) / 100;
                        long16.setText(String.valueOf(le8a));
                        double le8 = (double) Math.round(100 * (1.2 * (b))) / 100;
                        long17.setText(String.valueOf(le8));

                    } else if (fig8.getText().equals(context.getString(R.string.Fig) + " 3")) {
                        ref16.setText("6");
                        double le8 = (double) Math.round((100 * (1.2 * (hspTopNuevo + (Bm - a - b))))) / 100;

                        long16.setText(String.valueOf(le8));
                    } else if (fig8.getText().equals(context.getString(R.string.Fig) + " 4")) {
                        ref16.setText("7");
                        double le8 = (double) Math.round((100 * (1.2 * (hspTopNuevo + (Bm - a - b) * 2)))) / 100;
                        long16.setText(String.valueOf(le8));
                    } else if (fig8.getText().equals(context.getString(R.string.Fig) + " 5")) {
                        ref16.setText("8");
                        ref17.setText("9");
                        // Here b goes into long16 and a into long17, the reverse of the figure 2
                        // branch.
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
                        ref16.setText("12");
                        double le8 = (double) Math.round((100 * (1.2 * (b)))) / 100;
                        long16.setText(String.valueOf(le8));
                    }

                    // weight per metre of each bar by its diameter
                    double[] esp = new double[8];

                    for (int i = 0; i < dias.length; i++) {

                        // The comparison is exact, and any diameter not listed, including values
                        // between the listed ones, takes 3.85.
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

                    // Either way l3 ends up as long1 + long2 (+ long3 if filled). long1 and long2
                    // must hold numbers, or parseDouble throws.
                    if (long3.getText().toString().isEmpty()) {
                        l1 = Double.parseDouble(long1.getText().toString());
                        l2 = Double.parseDouble(long2.getText().toString());

                    } else {
                        l1 = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());
                        l2 = Double.parseDouble(long3.getText().toString());
                    }

                    l3 = l1 + l2;


                    // Each pair works the same way: the second field is added only when it is not
                    // empty, and the first field must always parse.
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

                    // The counts round half up. For example, Hm = 3, h = 0.5 and esp1 = 20 gives
                    // 100 × 2.5 / 20 = 12.5, which becomes 13.
                    int neh = (int) Math.round(100 * (Hm - h) / esp1);
                    int nem = (int) Math.round(100 * (Bm) / esp1);
                    // Only bar 1 gets the extra 2 × 1.2 × (neh + nem) on top of l3. Every length
                    // is weighted by the per-metre value of its own diameter slot.
                    double car = ((l3 + (1.2 * (neh + nem)) * 2) * esp[0]) + (l4 * esp[1]) + (l5 * esp[2]) + (l6 * esp[3]) + (l7 * esp[4]) +
                                (l8 * esp[5]) + (l9 * esp[6]) + (l10 * esp[7]);

                    // A uses the mean of esup and Bm - a - b over the height Hm - h, and A1 is the
                    // Bm × h rectangle.
                    double A = ((esup + Bm - a - b) * (Hm - h)) / 2;
                    double A1 = Bm * h;

                    double total = A + A1;

                    // If total is 0, e is Infinity or NaN. Math.round then gives Long.MAX_VALUE or
                    // 0.
                    double e = car / total;

                    cuant.setText(String.valueOf(Math.round(e)));

                    }


        } //ONCLICK
    } //CLASE

}
