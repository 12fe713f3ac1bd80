package muro.contencion.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

class Tabla2
{
    TextView[] textos0 = new TextView[1000];
    TextView[] textos1 = new TextView[1000];
    TextView[] textos2 = new TextView[1000];
    TextView[] textos3 = new TextView[1000];
    TextView[] textos4 = new TextView[1000];

    // Listener for the fifth button: reads the bar diameters and spacing, fills in the result fields
    // and shows or hides rows.
    class Buttons5OnClickListener implements View.OnClickListener
    {
        Button aplicar6, aplicar7, aplicar8;
        String[] asreqcuerpo;
        Spinner dia1_spinner, dia2_spinner, dia3_spinner, dia4_spinner, dia5_spinner, dia6_spinner, dia7_spinner, dia8_spinner, esp1_spinner;

        TextView esp5_textview, esp6_textview, esp7_textview, esp8_textview, cuant;

        TextView asprov1, asprov2, asprov3, asprov4, asprov5, asprov6, asprov7, asprov8;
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
         * Hm, Bm, dimensionA, dimensionB, depth, esup and reff are copied once here. A later
         * change to them needs a new listener. The arrays and views are shared references, and
         * onClick writes into them.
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

        @Override
        public void onClick(View arg0)
        {
            // All five diameter spinners are parsed on every click, and their items must be
            // numeric text. Only dia55 sizes the new bar, but all five feed the weight sum below.
            double dia51 = Double.parseDouble(dia1_spinner.getSelectedItem().toString()), dia52 = Double.parseDouble(dia2_spinner.getSelectedItem().toString()), dia53 = Double.parseDouble(dia3_spinner.getSelectedItem().toString()), dia54 = Double.parseDouble(dia4_spinner.getSelectedItem().toString()), dia55 = Double.parseDouble(dia5_spinner.getSelectedItem().toString());
            double[] dia55s = { dia51, dia52, dia53, dia54, dia55 };
            double esp5 = Double.parseDouble(esp1_spinner.getSelectedItem().toString());

            // steel area provided by the fifth bar diameter at the selected spacing
            double asf5 = 314.159265358979 * Math.pow(dia55 / 10, 2) / (4 * esp5);
            asprov5.setText(String.valueOf(Math.round(asf5 * 100) / 100.0));
            // Falls back to the full height when no row below reff is already covered by bars 1 to
            // 4.
            Double al5min = Hm;

            // Only rows below reff are checked. Every row whose remainder after bars 1 to 4 rounds
            // to zero or less overwrites al5min, so the last such row wins. If none qualifies,
            // al5min stays Hm.
            for (int j = 0; j < reff; j++)
            {
                // The remainder is rounded to two decimals first, so a shortfall under 0.005
                // counts as covered.
                if (0 >= Math.round((Double.parseDouble(asreqcuerpo[j]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString())) * 100) / 100.0)
                {
                    al5min = Hm - Double.parseDouble(textos0[j].getText().toString());
                }
            }

            String nece5 = "";

            // Runs to reff+2, two rows past the loop above. asreqcuerpo, textos1 and textos2 must
            // each hold at least reff+2 entries, and asprov1 to asprov4 must hold parseable
            // numbers or this throws.
            for (int m = 0; m < reff + 2; m++)
            {
                // Uses the unrounded asf5 rather than the two-decimal text in asprov5. A remainder
                // of exactly zero takes this branch. A positive remainder under 0.005 is written
                // here as 0.0, which the checks at 204 read as zero.
                if (Double.parseDouble(asreqcuerpo[m]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - asf5 >= 0)
                {
                    textos1[m].setText(String.valueOf(Math.round((Double.parseDouble(asreqcuerpo[m]) - Double.parseDouble(asprov1.getText().toString()) - Double.parseDouble(asprov2.getText().toString()) - Double.parseDouble(asprov3.getText().toString()) - Double.parseDouble(asprov4.getText().toString()) - asf5) * 100) / 100.0));
                    textos1[m].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[m].setText("No");
                    textos2[m].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[m].setBackgroundColor(Color.RED);
                    textos2[m].setGravity(Gravity.CENTER_HORIZONTAL);
                    // Any single uncovered row is enough to open the sixth-bar row below.
                    nece5 = "No";
                }
                else
                {
                    // The "0" text is read back as a number by the figure checks below.
                    textos1[m].setText("0");
                    textos1[m].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos1[m].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[m].setText("Ok");
                    textos2[m].setGravity(Gravity.CENTER_HORIZONTAL);
                    textos2[m].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textos2[m].setBackgroundColor(Color.GREEN);
                }
            }

            if (nece5.equals("No"))
            {
                fig6.setVisibility(View.VISIBLE);
                dia6_spinner.setVisibility(View.VISIBLE);
                esp6_textview.setVisibility(View.VISIBLE);
                // The sixth bar takes the same spacing as the fifth.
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

            // Picks the sixth-bar figure from the last three rows, reff-1, reff and reff+1, by
            // which still show a shortfall. This needs reff >= 1. The single & evaluates every
            // parse, so all three texts must be numeric. When only row reff+1 or no row is
            // uncovered, no branch matches and fig6 and the backgrounds keep their previous
            // values.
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
            else if (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0)
            {
                fig6.setText(context.getString(R.string.Fig) + " 8");
                ref13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
                long13.setBackgroundColor(Color.parseColor("#81AAAAAA"));
            }

            // Branches on the label already on fig5. Any label other than Fig 2 to Fig 7 falls to
            // the last branch. Lengths are 1.2 times the span, rounded to two decimals. For
            // example, al5min = 3, Bm = 2, dimensionA = 0.5 and dimensionB = 0.3 give (3 + 1.2) ×
            // 1.2 = 5.04 under Fig 2.
            if (fig5.getText().equals(context.getString(R.string.Fig) + " 2"))
            {
                // Only Fig 2 and Fig 5 write ref11 and long11. Under the other figures long11
                // keeps its earlier text, and the sum at 349 adds it whenever that text is not
                // empty.
                ref10.setText("4");
                ref11.setText("5");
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
                // Same as Fig 3, but the Bm - dimensionA - dimensionB part is counted twice.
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

            // Unit weight per metre for each diameter, about d²/162 with d in mm; for example
            // 12²/162 ≈ 0.888. Any diameter not listed gets 3.85. Only indices 0 to 4 are filled
            // and read.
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

            // The split depends on whether long3 is empty, but long53 comes out as the sum of
            // every non-empty length either way. long51 and long52 are read only through that sum.
            // long1 and long2 must not be empty.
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

            // long10 was always written just above, so it is never empty here. long11 may be.
            if (long11.getText().toString().isEmpty())
            {
                long62 = Double.parseDouble(long10.getText().toString());
            }
            else
            {
                long62 = Double.parseDouble(long10.getText().toString()) + Double.parseDouble(long11.getText().toString());
            }

            // Bar count across the span at the chosen spacing. For example, Bm = 2 and esp5 = 20
            // give round(200 / 20) = 10.
            long63 = Math.round(Bm * 100 / esp5);

            long64 = Math.round((Hm - depth) * 100 / esp5);

            // total steel weight divided by the wall cross-section area
            cuant.setText(String.valueOf(Math.round(((long53 + (long63 + long64) * 1.2 * 2) * cima5[0] + (long54) * cima5[1] + (long55) * cima5[2] + (long61) * cima5[3] + (long62) * cima5[4]) / ((Hm - depth) * (esup + Bm - dimensionA - dimensionB) / 2 + Bm * depth))));

            // Clears the sixth-row results and hides steps seven and eight. After this step is
            // re-run, no values computed from the old fifth bar stay on screen.
            asprov6.setText("");
            ref12.setText("");
            ref13.setText("");
            long12.setText("");
            long13.setText("");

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
}
