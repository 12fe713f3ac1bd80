package muro.contencion.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The listener keeps its own textos0 to textos4 fields, filled from its constructor. They hide
 * these arrays inside the listener.
 */
class Tabla2{
    TextView[] textos0 = new TextView[1000];
    TextView[] textos1 = new TextView[1000];
    TextView[] textos2 = new TextView [1000];
    TextView[] textos3 = new TextView [1000];
    TextView[] textos4 = new TextView [1000];

    class Buttons6OnClickListener implements View.OnClickListener{
        Context context;
        Spinner dia1_spinner, dia2_spinner, dia3_spinner, dia4_spinner, dia5_spinner, dia6_spinner,
                esp1_spinner, dia7_spinner, dia8_spinner;
        TextView fig6, fig7, fig8, esp6_textview, esp7_textview, esp8_textview, asprov1, asprov2, asprov3, asprov4, asprov5, asprov6, asprov7, asprov8, ref12, ref13, ref14, ref15, ref16, ref17, long1, long2, long3, long4, long5, long6, long7, long8, long9, long10, long11, long12, long13, long14, long15, long16, long17, cuant, nada30, nada31, nada32, nada33;
        TextView[] textos0, textos1, textos2, textos3, textos4;
        Button aplicar7, aplicar8;
        /**
         * reff, cont and the doubles are copied when the listener is built. Later changes made by
         * the caller are not seen by onClick.
         */
        int reff, cont;
        String[] asreqcuerpo;
        double Hm, Bm, a, b, h, esup;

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

        @Override
        public void onClick(View view) {
            // Every spinner selection must be numeric text, or parseDouble throws
            // NumberFormatException.
            double dia1 = Double.parseDouble(dia1_spinner.getSelectedItem().toString());
            double dia2 = Double.parseDouble(dia2_spinner.getSelectedItem().toString());
            double dia3 = Double.parseDouble(dia3_spinner.getSelectedItem().toString());
            double dia4 = Double.parseDouble(dia4_spinner.getSelectedItem().toString());
            double dia5 = Double.parseDouble(dia5_spinner.getSelectedItem().toString());
            double dia6 = Double.parseDouble(dia6_spinner.getSelectedItem().toString());
            double[] por_armar = {dia1, dia2, dia3, dia4, dia5, dia6};
            double esp = Double.parseDouble(esp1_spinner.getSelectedItem().toString());

            // dia6 is divided by 10 before squaring. Example: dia6 = 12, esp = 20 gives 100 * π *
            // 1.44 / 80 ≈ 5.65. An esp of 0 makes this Infinity, and then every row below reads
            // "Ok".
            double AsCap = 100 * Math.PI * Math.pow(dia6 / 10, 2) / (4 * esp);
            // Math.round(x * 100) / 100.0 keeps two decimals, with halves rounded up. The same
            // pattern is used for every displayed value below.
            asprov6.setText(String.valueOf(Math.round(AsCap * 100) / (double) 100));

            String bloqueo = "";

            double HO = Hm;

            // HO takes Hm minus textos0 of the last row whose residual, rounded to two decimals,
            // is zero or less. Example: if rows 0 and 2 qualify, HO = Hm - textos0[2]. If no row
            // qualifies, HO stays Hm.
            for (int i = 0; i < reff; i++) {
                // asprov1 to asprov5 are parsed again on every pass, so each must hold a number.
                // Empty text throws NumberFormatException.
                if (Math.round((Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString())
                        - Double.parseDouble(asprov2.getText().toString())
                        - Double.parseDouble(asprov3.getText().toString())
                        - Double.parseDouble(asprov4.getText().toString())
                        - Double.parseDouble(asprov5.getText().toString())) * 100) / (double) 100 <= 0) {
                    HO = Hm - Double.parseDouble(textos0[i].getText().toString());
                }
            }

            // Runs to reff+1 inclusive, two rows past the first loop, so asreqcuerpo, textos1 and
            // textos2 need at least reff+2 entries. Unlike the loop above, the residual here also
            // subtracts AsCap and is not rounded first. A leftover of exactly 0, or one that
            // rounds to 0.0, still counts as "No".
            for (int i = 0; i < (reff + 2); i++) {
                if ((Double.parseDouble(asreqcuerpo[i]) - Double.parseDouble(asprov1.getText().toString())
                        - Double.parseDouble(asprov2.getText().toString())
                        - Double.parseDouble(asprov3.getText().toString())
                        - Double.parseDouble(asprov4.getText().toString())
                        - Double.parseDouble(asprov5.getText().toString()) - AsCap) >= 0) {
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

            // Row 7 is shown if any row up to reff+1 was marked "No"; otherwise it is hidden.
            // esp7_textview repeats the spacing chosen in esp1_spinner.
            if (bloqueo.equals("No")) {
                fig7.setVisibility(View.VISIBLE);
                dia7_spinner.setVisibility(View.VISIBLE);
                esp7_textview.setVisibility(View.VISIBLE);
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

            // These branches read back the values just written to textos1 at reff+1, reff and
            // reff-1, so reff must be at least 1. All values there are zero or positive. If none
            // of the branches matches (for example all three are zero), fig7's label and the
            // ref15/long15 backgrounds keep their earlier state.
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
                // Reached only when textos1[reff + 1] and textos1[reff - 1] are both zero.
                fig7.setText(context.getString(R.string.Fig) + " 7");
                ref15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            } else if (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0) {
                fig7.setText(context.getString(R.string.Fig) + " 8");
                ref15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long15.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }

            // Compares fig6's current label, not fig7's. Only the Fig 2 and Fig 5 cases write
            // ref13 and long13. In every other case long13 keeps its earlier text, and that text
            // is still added into longElse22 below when it is not empty.
            if (fig6.getText().equals(context.getString(R.string.Fig) + " 2")) {
                ref12.setText("4");
                ref13.setText("5");
                // Example: HO = 3, Bm = 2, a = 0.3, b = 0.5 gives 1.2 * 4.2 = 5.04.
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

            // Only indices 0 to 5 are filled; index 6 stays 0.0.
            double[] pesosMet = new double[7];

            for (int i = 0; i < 6; i++) {
                // Exact double comparison works because the spinner text parses to whole values
                // such as 8.0.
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
                    // Any diameter not listed above, not only 25, falls here.
                    pesosMet[i] = 3.85;
                }
            }

            double long6a16, long18a22mayor8, long24a28mayor8,
                    long32a36mayor8, longElse22,
                    longElse22mayor8, long1a3 = 0;

            // long3 may be empty, but long1 and long2 must parse. The same rule holds for each
            // pair below: the first field is required, the second is optional.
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

            // Each term is rounded on its own, with halves going up. Example: Bm = 2, Hm = 3, h =
            // 0.5, esp = 20 gives 10 + round(12.5) = 10 + 13 = 23.
            double nroEst = Math.round(Bm * 100 / esp) + Math.round((Hm - h) * 100 / esp);

            // The divisor is Bm*h plus (Hm - h) times (esup + Bm - a - b) / 2, and it uses Hm, not
            // HO. The result is rounded to a whole long, so no decimals are shown. A zero divisor
            // shows 0 when the numerator is also 0 (NaN rounds to 0), and Long.MAX_VALUE when it
            // is positive.
            cuant.setText(String.valueOf(Math.round(((long6a16 + 1.2 * nroEst * 2) * pesosMet[0] + long18a22mayor8 * pesosMet[1] + long24a28mayor8 * pesosMet[2] + long32a36mayor8 * pesosMet[3]
                    + longElse22mayor8 * pesosMet[4] + longElse22 * pesosMet[5]) /
                    ((Bm * h + (Hm - h) * (esup + Bm - a - b) / 2)))));

            // Row 7's outputs are emptied on every click, right after row 7 may have been made
            // visible. Results from an earlier aplicar7 press therefore do not carry over.
            asprov7.setText("");
            ref14.setText("");
            ref15.setText("");
            long14.setText("");
            long15.setText("");

            // Row 8 is hidden on every click, whichever way bloqueo went.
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
}
