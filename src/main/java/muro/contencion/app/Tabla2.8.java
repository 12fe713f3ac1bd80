package muro.contencion.app;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The listener's own textos0 to textos4 fields hide these arrays; onClick only uses the arrays
 * handed to its constructor.
 */
class Tabla2 {

    TextView[] textos0 = new TextView[1000];
    TextView[] textos1 = new TextView[1000];
    TextView[] textos2 = new TextView[1000];
    TextView[] textos3 = new TextView[1000];
    TextView[] textos4 = new TextView[1000];

    /**
     * On click, recomputes asmin, the shortfall table in textos1/textos2, the fig3 label, the
     * ref4/long4 and ref5/long5 pair and cuant, then resets the rows after fig3.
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
         * Keeps references only, so writes to the textos arrays and views show up in the caller's
         * objects. reff, asreqcuerpo and the dimensions are fixed here, so changed inputs need a
         * new listener.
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

            // Spinner items must be numeric text, or parseDouble throws NumberFormatException.
            // dia[0] is dmen and dia[1] is dmay, matching the indexes used by pesokg1even below.
            double dmen = Double.parseDouble(dia1_spinner.getSelectedItem().toString());
            double dmay = Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double dia[] = {dmen, dmay};
            double espmenor = Double.parseDouble(esp1_spinner.getSelectedItem().toString());
            // Only dmay from dia2_spinner enters asmin; dmen plays no part. Example: dmay 12 and
            // espmenor 20 give π × 100 × 1.44 / 80 ≈ 5.65.
            double asmin = Math.PI * 100 * (Math.pow((dmay / 10), 2)) / (4 * espmenor);
            // Shown rounded to two decimals, while the loop below subtracts the unrounded asmin.
            asprov2.setText(String.valueOf(Math.round(asmin * 100) / 100d));
            // Hm minus the height of a section whose required area is already covered by asprov1
            double Hd = Hm;
            // Hd ends at the last row ii in [0, reff) whose rounded difference is at most 0; with
            // no such row it stays Hm. Rounding to two decimals lets residues like 1e-12 count as
            // covered.
            for (int ii = 0; ii < reff; ii++) {
                if (Math.round((Double.parseDouble(asreqcuerpo[ii]) - Double.parseDouble(asprov1.getText().toString())) * 100d) / 100d <= 0) {
                    Hd = Hm - Double.parseDouble(textos0[ii].getText().toString());
                }
            }


            String Fig34 = "";
            // Walks reff + 2 rows, two more than the loop above, so asreqcuerpo, textos1 and
            // textos2 need at least reff + 2 entries. Fig34 is never reset inside the loop, so one
            // short row is enough to show the fig3 row.
            for (int ii = 0; ii < reff + 2; ii++) {

                // A difference of exactly 0 takes this branch, so that row shows 0.0 and "No".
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
            // esp3 is prefilled with espmenor. asprov3, ref6, ref7, long6 and long7 are cleared
            // further down, so the fig3 row always starts empty after a click.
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


            // These read back the texts just written to textos1 by the loop above, so they must
            // stay after it. Rows reff-1, reff and reff+1 are the last three rows, which needs
            // reff of at least 1. A shortfall under 0.005 is displayed as 0.0 and counts as false
            // here.
            boolean f2b = Double.parseDouble(textos1[reff+1].getText().toString()) > 0;
            boolean f2c = Double.parseDouble(textos1[reff].getText().toString()) > 0;
            boolean f2d = Double.parseDouble(textos1[reff-1].getText().toString()) > 0;
            boolean figura2 = f2b & f2c & f2d;
            boolean figura3 = !f2b & f2c & f2d;
            boolean figura4 = f2b & !f2c & f2d;
            boolean figura5 = f2b & f2c & !f2d;
            boolean figura6 = !f2b & !f2c & f2d;
            // figura7 and figura8 each test a single flag, so they only act as fallbacks, and the
            // order of this chain decides which figure wins. When f2c and f2d are both false, no
            // branch runs, and fig3 and the ref7/long7 backgrounds keep whatever an earlier click
            // left.
            boolean figura7 = f2c;
            boolean figura8 = f2d;
            if (figura2) {
                fig3.setText(context.getString(R.string.Fig) + " 2");
                // ref7 and long7 stay white only for figures 2 and 5, the same two that fill a
                // second reference and length in the block below; the others get the shaded colour
                // with alpha 0x81.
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
            // Branches on fig2's current label, which this listener never sets. Any label not
            // matched, including Fig 8, falls to the last branch.
            if (this.fig2.getText().equals(context.getString(R.string.Fig) + " 2")) {

                ref4.setText("4");
                ref5.setText("5");

                // Every length here is the dimension times 1.2, rounded to two decimals. Example:
                // Hd 3, Bm 2, a 0.5 and b 0.3 give 4.2 × 1.2 = 5.04.
                long4.setText(String.valueOf(Math.round((Hd + Bm - a - b) * 1.2 * 100d) / 100d));
                long5.setText(String.valueOf(Math.round(b * 1.2 * 100d) / 100d));


            } else if (this.fig2.getText().equals(context.getString(R.string.Fig) + " 3")) {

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



            // Only slots 0 (dmen) and 1 (dmay) are filled. Exact equality works because the
            // spinner texts parse to whole numbers; any other diameter, such as 20 or 25, gets
            // 3.85.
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
            // long1 and long2 must hold numbers, or parseDouble throws NumberFormatException and
            // the texts already set above stay as they are; long3 is optional.
            double basa;
            if (long3.getText().toString().isEmpty()) {
                basa = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString());
            } else {
                basa = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString()) + Double.parseDouble(long3.getText().toString());
            }

            // long5 is only written for figures 2 and 5 below; for any other figure, non-empty
            // text it already held is still added to alturavast.
            double alturavast = long5.getText().toString().isEmpty() ? Double.parseDouble(long4.getText().toString()) : Double.parseDouble(long4.getText().toString()) + Double.parseDouble(long5.getText().toString());

            // Each count is rounded half up before scaling. Example: Bm 2, Hm - h 3.5 and espmenor
            // 20 give round(10) + round(17.5) = 28, and 28 × 1.2 × 2 = 67.2 is added to basa.
            double basavast = basa + ((double) Math.round(Bm * 100 / espmenor) + (double) Math.round((Hm - h) * 100 / espmenor)) * 1.2 * 2;

            // Trapezoid form with parallel sides esup and Bm - a - b over height Hm - h, plus the
            // rectangle Bm by h. Example: esup 0.3, Bm 2, a 0.5, b 0.3, Hm 4 and h 0.5 give 2.625
            // + 1.0 = 3.625.
            double Hc = (esup + Bm - a - b) * (Hm - h) / 2;
            double Bc = Bm * h;
            double vaco = Hc + Bc;

            // basavast is weighted by dmen's value and alturavast by dmay's.
            double resultado1d = ((basavast) * pesokg1even[0]) + (alturavast * pesokg1even[1]);

            // Math.round returns a long. If vaco is 0, the text shows Long.MAX_VALUE,
            // Long.MIN_VALUE or 0, depending on the sign of resultado1d.
            cuant.setText(String.valueOf(Math.round(resultado1d / vaco)));

            asprov3.setText("");
            ref6.setText("");
            ref7.setText("");
            long6.setText("");
            long7.setText("");

            // Every view of rows 4 to 8 is hidden on each click, whatever was shown before, so
            // only the fig3 row can remain visible after this apply.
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
}
